/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Each method POSTs its request
 * object as the body to a path relative to SERVER_END and emits the decoded reply through an
 * RxJava 1 Observable. Many methods that add, edit, delete or switch data also append a menuId
 * query parameter, and none of the get, search, check or query methods do. Several paths are
 * shared by more than one method, so one server operation is reached through different request and
 * response classes.
 */
package com.chinamobile.iot.data.net;

import com.chinamobile.iot.data.net.request.AddImageMeterRequest;
import com.chinamobile.iot.data.net.request.AddManualMeterReadingRequest;
import com.chinamobile.iot.data.net.request.AddResourceInfoRequest;
import com.chinamobile.iot.data.net.request.AddSmartMeterRequest;
import com.chinamobile.iot.data.net.request.AddZhiLiuMeterRequest;
import com.chinamobile.iot.data.net.request.ChangeWarnStatusRequest;
import com.chinamobile.iot.data.net.request.CheckImageMeterDeviceNumRequest;
import com.chinamobile.iot.data.net.request.CheckMeterTypeRequest;
import com.chinamobile.iot.data.net.request.CheckSmartMeterSnRequest;
import com.chinamobile.iot.data.net.request.DelImgRequest;
import com.chinamobile.iot.data.net.request.DeleteManualMeterReadingRequest;
import com.chinamobile.iot.data.net.request.EditImageMeterRequest;
import com.chinamobile.iot.data.net.request.EditResourceInfoRequest;
import com.chinamobile.iot.data.net.request.EditSmartMeterRequest;
import com.chinamobile.iot.data.net.request.EditZhiLiuMeterRequest;
import com.chinamobile.iot.data.net.request.GetCitiesRequest;
import com.chinamobile.iot.data.net.request.GetDayElectricQuantifyListRequest;
import com.chinamobile.iot.data.net.request.GetDistrictsRequest;
import com.chinamobile.iot.data.net.request.GetManualListRequest;
import com.chinamobile.iot.data.net.request.GetManualMeterReadingRequest;
import com.chinamobile.iot.data.net.request.GetMeterCountByAreaRequest;
import com.chinamobile.iot.data.net.request.GetNowPowerRequest;
import com.chinamobile.iot.data.net.request.GetProvincesRequest;
import com.chinamobile.iot.data.net.request.GetResourceInfoRequest;
import com.chinamobile.iot.data.net.request.GetResourcesListRequest;
import com.chinamobile.iot.data.net.request.GetSmartMeterDetailRequest;
import com.chinamobile.iot.data.net.request.GetSmartMeterListRequest;
import com.chinamobile.iot.data.net.request.GetSportTypeRequest;
import com.chinamobile.iot.data.net.request.GetWarnListRequest;
import com.chinamobile.iot.data.net.request.GetWarnMenuRequest;
import com.chinamobile.iot.data.net.request.LoginRequest;
import com.chinamobile.iot.data.net.request.LogoutRequest;
import com.chinamobile.iot.data.net.request.ModifyDayElectricQuantifyRequest;
import com.chinamobile.iot.data.net.request.ModifyPasswordRequest;
import com.chinamobile.iot.data.net.request.QueryOrgRequest;
import com.chinamobile.iot.data.net.request.SearchSmartMeterRequest;
import com.chinamobile.iot.data.net.request.SearchWarnRequest;
import com.chinamobile.iot.data.net.request.SwitchSmartMeterRequest;
import com.chinamobile.iot.data.net.request.UpdateDayFreezeMeterValueRequest;
import com.chinamobile.iot.data.net.request.UpdateNowPowerValueRequest;
import com.chinamobile.iot.data.net.response.AddImageMeterResponse;
import com.chinamobile.iot.data.net.response.AddSmartMeterResponse;
import com.chinamobile.iot.data.net.response.ApiResponse;
import com.chinamobile.iot.data.net.response.CheckMeterTypeResponse;
import com.chinamobile.iot.data.net.response.EditImageMeterResponse;
import com.chinamobile.iot.data.net.response.EditSmartMeterResponse;
import com.chinamobile.iot.data.net.response.GetCitiesResponse;
import com.chinamobile.iot.data.net.response.GetDayElectricQuantifyListResponse;
import com.chinamobile.iot.data.net.response.GetDistrictsResponse;
import com.chinamobile.iot.data.net.response.GetHotPortsListResponse;
import com.chinamobile.iot.data.net.response.GetManualListResponse;
import com.chinamobile.iot.data.net.response.GetManualMeterReadingResponse;
import com.chinamobile.iot.data.net.response.GetMeterCountByAreaResponse;
import com.chinamobile.iot.data.net.response.GetMotorRoomsListResponse;
import com.chinamobile.iot.data.net.response.GetProvincesResponse;
import com.chinamobile.iot.data.net.response.GetResPortsListResponse;
import com.chinamobile.iot.data.net.response.GetResourceInfoResponse;
import com.chinamobile.iot.data.net.response.GetSmartMeterDetailResponse;
import com.chinamobile.iot.data.net.response.GetSmartMeterListResponse;
import com.chinamobile.iot.data.net.response.GetSportTypeResponse;
import com.chinamobile.iot.data.net.response.GetWarnListResponse;
import com.chinamobile.iot.data.net.response.GetWarnMenuResponse;
import com.chinamobile.iot.data.net.response.LoginResponse;
import com.chinamobile.iot.data.net.response.QueryOrgResponse;
import com.chinamobile.iot.data.net.response.SearchSmartMeterResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation from these annotations. Returning rx.Observable needs an
 * RxJava 1 call adapter on the Retrofit instance, and each request is sent only when its
 * Observable is subscribed.
 */
public interface ApiService {

    /**
     * Base URL that every relative path below resolves against; Retrofit requires it to end with a
     * slash, so app/login resolves to this value followed by app/login.
     */
    String SERVER_END = "https://api.example/rsms_2.0/";

    /**
     * Takes no menuId, unlike the write calls below.
     */
    @POST("app/login")
    Observable<LoginResponse> login(@Body LoginRequest loginRequest);

    /**
     * getResourceInfos sends the same request class and decodes the same response class, but posts
     * to app/querySpot instead of app/getSpotList.
     */
    @POST("app/getSpotList")
    Observable<GetResourceInfoResponse> getSpotsList(@Body GetResourceInfoRequest request);

    /**
     * app/getMeterRecord is also used by getManualReading and getNowPowerList; the three differ
     * only in the request class sent and the class the reply is decoded into.
     */
    @POST("app/getMeterRecord")
    Observable<GetDayElectricQuantifyListResponse> getDayElectricQuantifyList(@Body GetDayElectricQuantifyListRequest request);

    /**
     * Shares app/addMeterRecord with addManualMeterReading, though each sends its own request
     * class; both pass menuId and decode only the ApiResponse envelope.
     */
    @POST("app/addMeterRecord")
    Observable<ApiResponse> modifyDayElectricQuantify(@Body ModifyDayElectricQuantifyRequest request,
            @Query("menuId") int menuId);

    /**
     * The path is app/deleteRecord, while the add and modify calls for meter readings use
     * app/addMeterRecord.
     */
    @POST("app/deleteRecord")
    Observable<ApiResponse> deleteManualMeterReading(@Body DeleteManualMeterReadingRequest request,
            @Query("menuId") int menuId);

    @POST("app/getMeterRecord")
    Observable<GetManualMeterReadingResponse> getManualReading(@Body GetManualMeterReadingRequest request);

    @POST("app/addMeterRecord")
    Observable<ApiResponse> addManualMeterReading(@Body AddManualMeterReadingRequest request,
            @Query("menuId") int menuId);

    /**
     * Shares app/updateThisPageInfo with updateNowPowerValue, which sends
     * UpdateNowPowerValueRequest instead.
     */
    @POST("app/updateThisPageInfo")
    Observable<ApiResponse> updateDayFreezeMeterValue(@Body UpdateDayFreezeMeterValueRequest request,
            @Query("menuId") int menuId);

    /**
     * Adding and editing a resource map onto the server's spot paths, app/addSpot and
     * app/editSpot.
     */
    @POST("app/addSpot")
    Observable<ApiResponse> addResourceInfo(@Body AddResourceInfoRequest request,
                                            @Query("menuId") int menuId);

    @POST("app/editSpot")
    Observable<ApiResponse> editResourceInfo(@Body EditResourceInfoRequest request,
                                             @Query("menuId") int menuId);

    @POST("app/updateThisPageInfo")
    Observable<ApiResponse> updateNowPowerValue(@Body UpdateNowPowerValueRequest request,
                                                @Query("menuId") int menuId);

    /**
     * Posts to app/searchDevice even though the result is decoded as GetManualListResponse.
     */
    @POST("app/searchDevice")
    Observable<GetManualListResponse> getManualList(@Body GetManualListRequest request);

    /**
     * app/getDevicebyUserId also serves searchSmartMeter and getMeterCountByArea, each with its
     * own request and response classes.
     */
    @POST("app/getDevicebyUserId")
    Observable<GetSmartMeterListResponse> getSmartMeterList(@Body GetSmartMeterListRequest request);

    /**
     * One of the few paths outside the app/ prefix; it sits under spotType/.
     */
    @POST("spotType/getSpotTypeByEnterpriseId")
    Observable<GetSportTypeResponse> getSportTypeList(@Body GetSportTypeRequest request);

    /**
     * checkZhiLiuMeterNum sends this same CheckSmartMeterSnRequest class to
     * app/checkDirectCurrentMeterNum.
     */
    @POST("app/checkMeterNum")
    Observable<ApiResponse> checkSmartMeterSn(@Body CheckSmartMeterSnRequest request);

    /**
     * checkImageDevicesNum sends the same request class to app/checkImgDevice; this method targets
     * app/checkImgDeviceForAppAdd.
     */
    @POST("app/checkImgDeviceForAppAdd")
    Observable<ApiResponse> checkImgIMeterNum(@Body CheckImageMeterDeviceNumRequest request);

    /**
     * Smart and image meter add and edit calls decode dedicated response classes, while the ZhiLiu
     * add and edit calls decode only ApiResponse.
     */
    @POST("app/addIntelligentDevice")
    Observable<AddSmartMeterResponse> addSmartMeter(@Body AddSmartMeterRequest request,
                                                    @Query("menuId") int menuId);

    @POST("app/editDevice")
    Observable<EditSmartMeterResponse> editSmartMeter(@Body EditSmartMeterRequest request,
                                                      @Query("menuId") int menuId);

    /**
     * Posts to app/getDectionary, as the server path is spelled.
     */
    @POST("app/getDectionary")
    Observable<GetWarnMenuResponse> getWarnMenu(@Body GetWarnMenuRequest request);

    /**
     * This method and getWarnList post to different paths but both decode into
     * GetWarnListResponse.
     */
    @POST("app/getAllEmAlarm")
    Observable<GetWarnListResponse> searchWarnInfos(@Body SearchWarnRequest request);

    @POST("app/getEmAlarmLists")
    Observable<GetWarnListResponse> getWarnList(@Body GetWarnListRequest request);

    /**
     * Uses the emalarm/ prefix rather than app/.
     */
    @POST("emalarm/updateEmAlarmStatus")
    Observable<ApiResponse> changeWarnStatus(@Body ChangeWarnStatusRequest request,
                                             @Query("menuId") int menuId);

    @POST("app/addImgDevice")
    Observable<AddImageMeterResponse> addImageMeter(@Body AddImageMeterRequest request,
                                                    @Query("menuId") int menuId);

    @POST("app/editImgDevice")
    Observable<EditImageMeterResponse> editImageMeter(@Body EditImageMeterRequest request,
                                                      @Query("menuId") int menuId);

    /**
     * Posts to app/getDeviceType and decodes CheckMeterTypeResponse.
     */
    @POST("app/getDeviceType")
    Observable<CheckMeterTypeResponse> checkMeterType(@Body CheckMeterTypeRequest request);

    @POST("app/checkImgDevice")
    Observable<ApiResponse> checkImageDevicesNum(@Body CheckImageMeterDeviceNumRequest request);

    /**
     * Takes no menuId, although other delete calls here do.
     */
    @POST("app/deleteImg")
    Observable<ApiResponse> deleteImg(@Body DelImgRequest request);

    /**
     * getHotPorts, getResPorts and getMotorRooms all send GetResourcesListRequest, each to its own
     * path and with its own response class.
     */
    @POST("app/getHotSpot")
    Observable<GetHotPortsListResponse> getHotPorts(@Body GetResourcesListRequest request);

    @POST("app/getResourceSpot")
    Observable<GetResPortsListResponse> getResPorts(@Body GetResourcesListRequest request);

    @POST("app/getResourceRoom")
    Observable<GetMotorRoomsListResponse> getMotorRooms(@Body GetResourcesListRequest request);

    @POST("app/checkDirectCurrentMeterNum")
    Observable<ApiResponse> checkZhiLiuMeterNum(@Body CheckSmartMeterSnRequest checkSmartMeterSnRequest);

    /**
     * The ZhiLiu add and edit calls map onto the server's DirectCurrent paths and pass menuId like
     * the other device writes.
     */
    @POST("app/addDirectCurrentDevice")
    Observable<ApiResponse> addZhiLiuMeter(@Body AddZhiLiuMeterRequest addZhiLiuMeterRequest,
                                           @Query("menuId") int menuId);

    @POST("app/editDirectCurrentDevice")
    Observable<ApiResponse> editZhiLiuMeter(@Body EditZhiLiuMeterRequest editZhiLiuMeterRequest,
                                            @Query("menuId") int menuId);

    @POST("app/querySpot")
    Observable<GetResourceInfoResponse> getResourceInfos(@Body GetResourceInfoRequest getResourceInfoRequest);

    /**
     * Posts to app/searchSingleDevice and decodes GetSmartMeterDetailResponse.
     */
    @POST("app/searchSingleDevice")
    Observable<GetSmartMeterDetailResponse> getSmartMeterDetail(
            @Body GetSmartMeterDetailRequest getSmartMeterDetailRequest);

    /**
     * Takes no menuId, unlike modifyPassword.
     */
    @POST("app/logout")
    Observable<ApiResponse> logout(@Body LogoutRequest request);

    @POST("app/getMeterRecord")
    Observable<GetDayElectricQuantifyListResponse> getNowPowerList(@Body GetNowPowerRequest request);

    /**
     * Passes menuId like the data-changing calls.
     */
    @POST("app/modifyPassword")
    Observable<ApiResponse> modifyPassword(@Body ModifyPasswordRequest request,
            @Query("menuId") int menuId);

    /**
     * Posts to app/updateDeviceEnabledStatus and passes menuId.
     */
    @POST("app/updateDeviceEnabledStatus")
    Observable<ApiResponse> switchSmartMeterStatus(@Body SwitchSmartMeterRequest switchSmartMeterRequest,
                                                   @Query("menuId") int menuId);

    @POST("app/queryOrg")
    Observable<QueryOrgResponse> getQueryOrg(@Body QueryOrgRequest queryOrgRequest);

    /**
     * The three area/ endpoints, getProvince, getCities and getAreas, each return their own list
     * response and take their own request class.
     */
    @POST("area/getProvince")
    Observable<GetProvincesResponse> getProvinceList(@Body GetProvincesRequest getProvincesRequest);

    @POST("area/getCities")
    Observable<GetCitiesResponse> getCitiesList(@Body GetCitiesRequest getCitiesRequest);

    @POST("area/getAreas")
    Observable<GetDistrictsResponse> getDistrictsList(@Body GetDistrictsRequest getDistrictsRequest);

    /**
     * Same path as getSmartMeterList, but decoded as SearchSmartMeterResponse.
     */
    @POST("app/getDevicebyUserId")
    Observable<SearchSmartMeterResponse> searchSmartMeter(@Body SearchSmartMeterRequest searchSmartMeterRequest);

    /**
     * Same path again, here decoded as GetMeterCountByAreaResponse.
     */
    @POST("app/getDevicebyUserId")
    Observable<GetMeterCountByAreaResponse> getMeterCountByArea(@Body GetMeterCountByAreaRequest getMeterCountByAreaRequest);

}
