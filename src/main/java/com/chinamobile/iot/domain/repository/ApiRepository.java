/*
 * Declares the data-access contract that domain code calls for an IoT metering app. It covers
 * account sessions, resource and spot lists, smart, ZhiLiu and image meters, alarms, province,
 * city and district lookups, manual readings and power values. Parameters mostly arrive as request
 * objects from the net request package. Results are domain models, or an ApiResult for writes.
 * Most methods hand back an RxJava 1 Observable, while a small set returns directly to the caller.
 */
package com.chinamobile.iot.domain.repository;

import com.chinamobile.iot.data.entity.CityEntity;
import com.chinamobile.iot.data.entity.DistrictEntity;
import com.chinamobile.iot.data.entity.ProvinceEntity;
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
import com.chinamobile.iot.data.net.request.ModifyDayElectricQuantifyRequest;
import com.chinamobile.iot.data.net.request.ModifyPasswordRequest;
import com.chinamobile.iot.data.net.request.QueryOrgRequest;
import com.chinamobile.iot.data.net.request.SearchSmartMeterRequest;
import com.chinamobile.iot.data.net.request.SearchWarnRequest;
import com.chinamobile.iot.data.net.request.SwitchSmartMeterRequest;
import com.chinamobile.iot.data.net.request.UpdateDayFreezeMeterValueRequest;
import com.chinamobile.iot.data.net.request.UpdateNowPowerValueRequest;
import com.chinamobile.iot.domain.model.AccountInfo;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.City;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.DayElectricQuantify;
import com.chinamobile.iot.domain.model.District;
import com.chinamobile.iot.domain.model.HotPort;
import com.chinamobile.iot.domain.model.ManualMeterDetailInfo;
import com.chinamobile.iot.domain.model.ManualMeterReading;
import com.chinamobile.iot.domain.model.MeterCount;
import com.chinamobile.iot.domain.model.MeterType;
import com.chinamobile.iot.domain.model.MotorRoom;
import com.chinamobile.iot.domain.model.OrganizationInfo;
import com.chinamobile.iot.domain.model.Province;
import com.chinamobile.iot.domain.model.ResPort;
import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.domain.model.SmartMeter;
import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.domain.model.SportTypeInfo;
import com.chinamobile.iot.domain.model.StoredAccount;
import com.chinamobile.iot.domain.model.StoredSearchKeys;
import com.chinamobile.iot.domain.model.UploadFile;
import com.chinamobile.iot.domain.model.WarnInfo;
import com.chinamobile.iot.domain.model.WarnMenu;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Eleven methods return directly rather than through an Observable: init, storeCityGps,
 * getStoredCityGps, setCityAddress, getCityAddress, setDistrictAddress, getDistrictAddress,
 * clearToken, clearLocalWarnMenu and removeUploadFile. Code that must not block should keep that
 * in mind. Whether each Observable reaches the network or local storage is up to the
 * implementation.
 */
public interface ApiRepository {
    /**
     * Receives the signed-in account's login name, uid and token.
     */
    void init(String loginName, String uid, String token);

    /**
     * 用户登录接口
     */
    Observable<AccountInfo> login(LoginRequest request);

    /**
     * getHotPorts, getMotorRooms and getResPorts all take the same GetResourcesListRequest type.
     * Only the element type of the returned list tells them apart.
     */
    Observable<ArrayList<HotPort>> getHotPorts(GetResourcesListRequest getResourcesListRequest);

    Observable<ArrayList<MotorRoom>> getMotorRooms(GetResourcesListRequest getResourcesListRequest);

    Observable<ArrayList<ResPort>> getResPorts(GetResourcesListRequest getResourcesListRequest);

    /**
     * getResourceInfos and getSpotsList share both the request type and the DataList<ResourceInfo>
     * result, so the caller picks between them by method alone.
     */
    Observable<DataList<ResourceInfo>> getResourceInfos(GetResourceInfoRequest getResourceInfoRequest);

    Observable<DataList<ResourceInfo>> getSpotsList(GetResourceInfoRequest getResourceInfoRequest);

    /**
     * Adding and editing a resource differ only in the request type. Each reports the outcome as a
     * bare ApiResult rather than the saved ResourceInfo.
     */
    Observable<ApiResult> addResourceInfo(AddResourceInfoRequest request);

    Observable<ApiResult> editResourceInfo(EditResourceInfoRequest request);

    /**
     * 退出登录
     */
    Observable<ApiResult> logout();

    /**
     * 修改密码
     */
    Observable<ApiResult> modifyPassword(ModifyPasswordRequest modifyPasswordRequest);

    /**
     * This clears the keys that getStoredSearchKeys returns. Resource, alarm and manual search
     * keys are cleared by their own methods.
     */
    Observable<ApiResult> clearSearchedKeys();

    /**
     * A keyword search and a plain list fetch both yield ArrayList<SmartMeter>, so an adapter can
     * show either result.
     */
    Observable<ArrayList<SmartMeter>> searchSmartMeters(SearchSmartMeterRequest params);

    Observable<ArrayList<SmartMeter>> getSmartMeterList(GetSmartMeterListRequest params);

    Observable<SmartMeterDetail> getSmartMeterDetail(GetSmartMeterDetailRequest params);

    /**
     * This is looked up by a bare device number string, with no request object. It yields a list
     * of strings.
     */
    Observable<ArrayList<String>> getSmartMeterLocalImg(String deviceNumber);

    /**
     * Like other stored reads, this returns data kept from earlier, with no request parameters.
     */
    Observable<StoredAccount> getStoredAccountInfo();

    Observable<StoredSearchKeys> getStoredSearchKeys();

    /**
     * Together with clearResourceSearchedKeys, this forms the resource-screen pair of the stored
     * search keys.
     */
    Observable<StoredSearchKeys> getResourceSearchedKeys();

    Observable<ApiResult> clearResourceSearchedKeys();

    /**
     * The one-argument add and edit methods for smart, ZhiLiu and image meters have two-argument
     * overloads that also take uploadFiles, a list of path strings.
     */
    Observable<ApiResult> addSmartMeter(AddSmartMeterRequest addSmartMeterRequest);

    Observable<ApiResult> editSmartMeter(EditSmartMeterRequest editSmartMeterRequest);

    /**
     * ZhiLiu meters have their own add and edit request types, separate from smart meters.
     */
    Observable<ApiResult> addZhiLiuMeter(AddZhiLiuMeterRequest addZhiLiuMeterRequest);

    //新增图像表
    Observable<ApiResult> addImageMeter(AddImageMeterRequest addImageMeterRequest);

    Observable<ApiResult> editZhiLiuMeter(EditZhiLiuMeterRequest editZhiLiuMeterRequest);

    //修改图像表
    Observable<ApiResult> editImageMeter(EditImageMeterRequest editImageMeterRequest);

    /**
     * This overload carries the same request plus uploadFiles paths. A caller with no images can
     * use the one-argument form.
     */
    Observable<ApiResult> addSmartMeter(AddSmartMeterRequest addSmartMeterRequest, ArrayList<String> uploadFiles);

    Observable<ApiResult> editSmartMeter(EditSmartMeterRequest editSmartMeterRequest, ArrayList<String> uploadFiles);

    Observable<ApiResult> addZhiLiuMeter(AddZhiLiuMeterRequest addZhiLiuMeterRequest, ArrayList<String> uploadFiles);

    //新增图像表
    Observable<ApiResult> addImageMeter(AddImageMeterRequest addImageMeterRequest, ArrayList<String> uploadFiles);

    /**
     * As with the adds, each edit overload pairs its request with an ArrayList<String> of upload
     * paths.
     */
    Observable<ApiResult> editZhiLiuMeter(EditZhiLiuMeterRequest editZhiLiuMeterRequest, ArrayList<String> uploadFiles);

    //修改图像表
    Observable<ApiResult> editImageMeter(EditImageMeterRequest editImageMeterRequest, ArrayList<String> uploadFiles);


    /**
     * Image deletion is a separate call from the edit methods, driven by its own DelImgRequest.
     */
    Observable<ApiResult> deleteImgs(DelImgRequest request);

    Observable<ApiResult> smartMeterSwitchStatus(SwitchSmartMeterRequest request);

    /**
     * This returns a java.util.List, unlike the ArrayList used by the meter and region lists.
     */
    Observable<List<OrganizationInfo>> getQueryOrgList(QueryOrgRequest request);

    /**
     * checkSn and checkZhiLiuMeterNum take the same CheckSmartMeterSnRequest type. The outcome is
     * reported only through ApiResult.
     */
    Observable<ApiResult> checkSn(CheckSmartMeterSnRequest request);

    /**
     * checkImgIMeterNum and checkImageMeterDeviceNum both take CheckImageMeterDeviceNumRequest and
     * return ApiResult.
     */
    Observable<ApiResult> checkImgIMeterNum(CheckImageMeterDeviceNumRequest request);

    Observable<ApiResult> checkZhiLiuMeterNum(CheckSmartMeterSnRequest request);

    /**
     * This takes no arguments and emits a list of UploadFile records.
     */
    Observable<List<UploadFile>> getUnFinishedUploadFiles();

    /**
     * This pairs with getStoredSearchedWarnKeys, which reads back the alarm search keys it clears.
     */
    Observable<ApiResult> clearWarnSearchedKeys();

    Observable<StoredSearchKeys> getStoredSearchedWarnKeys();

    /**
     * Each region list call takes its own request type, and results come as ArrayList of the
     * matching domain model.
     */
    Observable<ArrayList<City>> getCitiesList(GetCitiesRequest getCitiesRequest);

    Observable<ArrayList<Province>> getProvincesList(GetProvincesRequest getProvincesRequest);

    Observable<ArrayList<District>> getDistrictsList(GetDistrictsRequest getDistrictsRequest);

    /**
     * The store methods accept data-layer entities, while the getStored reads return domain
     * Province and City.
     */
    Observable<ApiResult> storeProvinceInfo(ProvinceEntity provinceEntity);

    Observable<ApiResult> storeCityInfo(CityEntity cityEntity);

    Observable<ApiResult> storeDistrictInfo(DistrictEntity districtEntity);

    Observable<Province> getStoredProvinceInfo(String provinceKey);

    /**
     * A stored city is keyed by both a province key and a city key, so the same city key alone is
     * not enough.
     */
    Observable<City> getStoredCityInfo(String provinceKey, String cityKey);

    /**
     * This stores synchronously. getStoredCityGps reads it back by city name, not by id.
     */
    void storeCityGps(City cityAddress);

    City getStoredCityGps(String cityName);
    /**
     * Synchronous. getCityAddress looks a City up by province id plus city id.
     */
    void setCityAddress(City cityAddress);

    /**
     * This returns the City directly, looked up by province id and city id.
     */
    City getCityAddress(String provinceId, String cityId);

    /**
     * Synchronous. getDistrictAddress looks a District up by city id plus district id.
     */
    void setDistrictAddress(District districtAddress);

    /**
     * This returns the District directly, looked up by city id and district id.
     */
    District getDistrictAddress(String cityId, String districtId);

    /**
     * This runs synchronously and takes no arguments.
     */
    void clearToken();

    /**
     * Searching and listing alarms return the same DataList<WarnInfo> and differ only in request
     * type.
     */
    Observable<DataList<WarnInfo>> searchWarnList(SearchWarnRequest warnRequest);

    Observable<DataList<WarnInfo>> getWarnList(GetWarnListRequest warnRequest);

    /**
     * This reports only success or failure through ApiResult, not the updated WarnInfo.
     */
    Observable<ApiResult> changeWarnStatus(ChangeWarnStatusRequest statusRequest);

    Observable<List<WarnMenu>> getWarnMenu(GetWarnMenuRequest getWarnMenuRequest);

    /**
     * This runs synchronously and clears the locally held alarm menu.
     */
    void clearLocalWarnMenu();

    /**
     * Looks up a stored district by city id and district id.
     */
    Observable<District> getStoredDistrictInfo(String cityId, String districtId);

    Observable<List<SportTypeInfo>> getSportTypeList(GetSportTypeRequest sportTypeRequest);

    /**
     * This has the same signature shape as checkImgIMeterNum at the top of the check group.
     */
    Observable<ApiResult> checkImageMeterDeviceNum(CheckImageMeterDeviceNumRequest request);

    /**
     * Unlike the other checks, this emits a MeterType model rather than an ApiResult.
     */
    Observable<MeterType> checkMeterType(CheckMeterTypeRequest request);

    Observable<ApiResult> addManualMeterReading(AddManualMeterReadingRequest addManualMeterReadingRequest);

    /**
     * The manual list returns ManualMeterDetailInfo items, while getManualMeterReading returns
     * ManualMeterReading items.
     */
    Observable<DataList<ManualMeterDetailInfo>> getManualList(GetManualListRequest getManualRequest);

    Observable<DataList<ManualMeterReading>> getManualMeterReading(GetManualMeterReadingRequest request);

    /**
     * This pairs with getManualSearchKeys to clear the manual-reading search keys.
     */
    Observable<ApiResult> clearManualSearchKeys();

    Observable<StoredSearchKeys> getManualSearchKeys();

    Observable<ApiResult> deleteManualMeterReading(DeleteManualMeterReadingRequest request);

    /**
     * getNowPowerInfo and loadDayElectricQuantifyList both yield DataList<DayElectricQuantify>
     * through different request types.
     */
    Observable<DataList<DayElectricQuantify>> getNowPowerInfo(GetNowPowerRequest getNowPowerRequest);

    /**
     * The power and day-freeze update methods each take a dedicated request and report only
     * ApiResult.
     */
    Observable<ApiResult> updateNowPowerValue(UpdateNowPowerValueRequest request);

    Observable<DataList<DayElectricQuantify>> loadDayElectricQuantifyList(GetDayElectricQuantifyListRequest request);

    Observable<ApiResult> modifyDayElectricQuantify(ModifyDayElectricQuantifyRequest request);

    Observable<ApiResult> updateDayFreezeMeterValue(UpdateDayFreezeMeterValueRequest request);

    /**
     * This emits one MeterCount per entry, as a List.
     */
    Observable<List<MeterCount>> getMeterCountByArea(GetMeterCountByAreaRequest request);

    /**
     * Takes the uploaded files' paths and the meter's sn. It returns nothing and has no
     * Observable.
     */
    void removeUploadFile(ArrayList<String> paths, String sn);
}
