/*
 * Implements ApiRepository by handing every call to the DataManager obtained for the given Context
 * and converting what comes back into domain models through one shared ModelMapper. Most remote
 * calls follow the same path: DataManager returns an RxJava Observable of a response, and a map
 * step checks the response's success flag. On failure it throws ApiErrException, so the stream
 * ends in onError; otherwise it passes the response to a ModelMapper transform. Calls that use the
 * shared apiResultMapper transform first and check success afterwards. The city and district
 * address and GPS lookups are synchronous and return null when nothing is stored, while the
 * Observable-based stored-data reads map entities with no success check.
 */
package com.chinamobile.iot.domain.repository;

import android.content.Context;
import android.util.Log;

import com.chinamobile.iot.data.datasource.DataManager;
import com.chinamobile.iot.data.entity.CityEntity;
import com.chinamobile.iot.data.entity.DistrictEntity;
import com.chinamobile.iot.data.entity.ProvinceEntity;
import com.chinamobile.iot.data.entity.StoredAccountEntity;
import com.chinamobile.iot.data.entity.StoredSearchKeysEntity;
import com.chinamobile.iot.data.entity.UploadFileEntity;
import com.chinamobile.iot.data.exception.ApiErrException;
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
import com.chinamobile.iot.domain.model.mapper.ModelMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import com.chinamobile.iot.data.net.ErrorCodeConstant;

/**
 * Every instance field is assigned once, at its declaration or in the constructor, and is never
 * reassigned afterwards. The data manager, the model mapper and the shared result mapper are
 * therefore the same objects for every method call on one instance.
 */
public class ApiDataRepository implements ApiRepository {

    /**
     * Log tag used by the verbose log in getStoredAccountInfo and the error-level logs in both
     * addSmartMeter overloads and in the single-argument editSmartMeter.
     */
    private static final String TAG = "ApiDataRepository";

    /**
     * Source of every Observable and every synchronous lookup in this class. It is fetched through
     * DataManager.getInstance in the constructor rather than passed in, so tests cannot substitute
     * it through the constructor.
     */
    private final DataManager dataManager;
    /**
     * One mapper reused by all the inline transforms and by apiResultMapper, so any state the
     * mapper keeps would be shared across all of them.
     */
    private final ModelMapper modelMapper = new ModelMapper();
    /**
     * Shared map step for any Observable whose item is an ApiResponse or a subtype. It transforms
     * first and then tests isSuccess on the resulting ApiResult, whereas the inline mappers test
     * isSuccessful on the raw response before transforming. For example, if the transformed result
     * is not a success and carries code c and message m, the stream ends with ApiErrException(c,
     * m). Because call declares no checked exceptions, ApiErrException must be unchecked, and
     * RxJava's map delivers it to the subscriber as onError.
     */
    private final Func1<ApiResponse, ApiResult> apiResultMapper = new Func1<ApiResponse, ApiResult>() {
        @Override
        public ApiResult call(ApiResponse apiResponse) {
            ApiResult ret = modelMapper.transformApiResult(apiResponse);
            if (!ret.isSuccess()) {
                throw new ApiErrException(ret.getErrCode(), ret.getErrMsg());
            }
            return ret;
        }
    };

    /**
     * Used only in getCitiesList to resolve a localized city name from string resources. The same
     * Context is also the one handed to DataManager.getInstance.
     */
    private Context appContext;

    /**
     * No check is made on appContext. It goes straight to DataManager.getInstance and is kept for
     * later resource lookups, so the Context passed here has to stay usable for the lifetime of
     * this repository.
     */
    public ApiDataRepository(Context appContext) {
        super();
        dataManager = DataManager.getInstance(appContext);
        this.appContext = appContext;
    }

    /**
     * Passes the login name, uid and token to the data manager unchanged. This class keeps no copy
     * of them, so clearToken and any later init calls act only on the data manager.
     */
    @Override
    public void init(String loginName, String uid, String token) {
        dataManager.init(loginName, uid, token);
    }

    /**
     * Success is judged by the LoginResponse's own isSuccessful flag, and its code and message
     * become the ApiErrException fields. Only a successful response reaches transformAccountInfo,
     * so subscribers never receive an AccountInfo built from a failed login.
     */
    @Override
    public Observable<AccountInfo> login(LoginRequest request) {
        return dataManager.login(request).map(new Func1<LoginResponse, AccountInfo>() {
            @Override
            public AccountInfo call(LoginResponse loginResponse) {
                if (!loginResponse.isSuccessful()) {
                    throw new ApiErrException(loginResponse.getCode(), loginResponse.getMessage());
                }
                return modelMapper.transformAccountInfo(loginResponse);
            }
        });
    }

    /**
     * Whatever item the data manager emits is replaced by a fixed ApiResult carrying
     * ERR_CODE_SUCCESS and the text "logout success". The response content is not read here, so
     * only an onError raised by the data manager's own Observable reaches the subscriber as a
     * failure.
     */
    @Override
    public Observable<ApiResult> logout() {
        return dataManager.logout().map(new Func1<ApiResponse, ApiResult>() {
            @Override
            public ApiResult call(ApiResponse apiResponse) {
                return new ApiResult(ErrorCodeConstant.ERR_CODE_SUCCESS, "logout success");
            }
        });
    }

    /**
     * Reads the saved account from local storage. The entity is logged at verbose level and then
     * mapped, with no success check because a stored entity carries no server status.
     */
    @Override
    public Observable<StoredAccount> getStoredAccountInfo() {
        return dataManager.getStoredAccount().map(new Func1<StoredAccountEntity, StoredAccount>() {
            @Override
            public StoredAccount call(StoredAccountEntity storedAccountEntity) {
                Log.v(TAG, "getStoredAccountInfo() " + storedAccountEntity);
                return modelMapper.transformStoredAccount(storedAccountEntity);
            }
        });
    }

    /**
     * Uses the inline pattern: a non-success response raises ApiErrException with the server's
     * code and message, and only a success is transformed into an ApiResult.
     */
    @Override
    public Observable<ApiResult> modifyPassword(ModifyPasswordRequest request) {
        return dataManager.modifyPassword(request).map(new Func1<ApiResponse, ApiResult>() {
            @Override
            public ApiResult call(ApiResponse apiResponse) {
                if (!apiResponse.isSuccessful()) {
                    throw new ApiErrException(apiResponse.getCode(), apiResponse.getMessage());
                }
                return modelMapper.transformApiResult(apiResponse);
            }
        });
    }

    /**
     * The whole page of meters arrives as one emitted ArrayList rather than item by item, after
     * the usual success check on the list response.
     */
    @Override
    public Observable<ArrayList<SmartMeter>> getSmartMeterList(GetSmartMeterListRequest request) {
        return dataManager.getSmartMeterList(request).map(new Func1<GetSmartMeterListResponse, ArrayList<SmartMeter>>() {
            @Override
            public ArrayList<SmartMeter> call(GetSmartMeterListResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformSmartMeterList(response);
            }
        });
    }

    /**
     * Same check-then-transform path as the list call. A failure carries the server's code and
     * message rather than an empty detail object.
     */
    @Override
    public Observable<SmartMeterDetail> getSmartMeterDetail(GetSmartMeterDetailRequest request) {
        return dataManager.getSmartMeterDetail(request).map(new Func1<GetSmartMeterDetailResponse, SmartMeterDetail>() {
            @Override
            public SmartMeterDetail call(GetSmartMeterDetailResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformSmartMeterDetail(response);
            }
        });
    }

    /**
     * Every response, successful or not, is written to the error-level log before the success
     * check. A rejected add therefore still leaves a log line containing the whole response.
     */
    @Override
    public Observable<ApiResult> addSmartMeter(AddSmartMeterRequest request) {
        return dataManager.addSmartMeter(request).map(new Func1<AddSmartMeterResponse, ApiResult>() {
            @Override
            public ApiResult call(AddSmartMeterResponse addSmartMeterResponse) {
                Log.e(TAG, "addSmartMeter: " + addSmartMeterResponse);
                if (!addSmartMeterResponse.isSuccessful()) {
                    throw new ApiErrException(addSmartMeterResponse.getCode(), addSmartMeterResponse.getMessage());
                }
                return modelMapper.transformApiResult(addSmartMeterResponse);
            }
        });
    }

    /**
     * Logs each response at error level and then applies the raw-response check. The overload that
     * also takes images uses apiResultMapper instead and writes no log.
     */
    @Override
    public Observable<ApiResult> editSmartMeter(EditSmartMeterRequest request) {
        return dataManager.editSmartMeter(request).map(new Func1<EditSmartMeterResponse, ApiResult>() {
            @Override
            public ApiResult call(EditSmartMeterResponse response) {
                Log.e(TAG, "editSmartMeter: " + response);
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformApiResult(response);
            }
        });
    }


    /**
     * This form checks the raw response before transforming. The overload that takes images relies
     * on apiResultMapper, which checks after transforming.
     */
    @Override
    public Observable<ApiResult> editImageMeter(EditImageMeterRequest request) {
        return dataManager.editImageMeter(request).map(new Func1<EditImageMeterResponse, ApiResult>() {
            @Override
            public ApiResult call(EditImageMeterResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformApiResult(response);
            }
        });
    }


    /**
     * Reuses transformSmartMeterList, so search results come back in the same SmartMeter list
     * shape as getSmartMeterList even though the response type differs.
     */
    @Override
    public Observable<ArrayList<SmartMeter>> searchSmartMeters(SearchSmartMeterRequest request) {
        return dataManager.searchSmartMeters(request).map(new Func1<SearchSmartMeterResponse, ArrayList<SmartMeter>>() {
            @Override
            public ArrayList<SmartMeter> call(SearchSmartMeterResponse searchSmartMeterResponse) {
                if (!searchSmartMeterResponse.isSuccessful()) {
                    throw new ApiErrException(searchSmartMeterResponse.getCode(), searchSmartMeterResponse.getMessage());
                }
                return modelMapper.transformSmartMeterList(searchSmartMeterResponse);
            }
        });
    }

    /**
     * A stored-data read: it maps the entity straight to the model, with no success check.
     */
    @Override
    public Observable<StoredSearchKeys> getStoredSearchKeys() {
        return dataManager.getStoredSearchKeys().map(new Func1<StoredSearchKeysEntity, StoredSearchKeys>() {
            @Override
            public StoredSearchKeys call(StoredSearchKeysEntity storedSearchKeysEntity) {
                return modelMapper.transformStoredSearchKeys(storedSearchKeysEntity);
            }
        });
    }

    /**
     * After the success check, the mapped list may get one local fix-up before it is emitted.
     */
    @Override
    public Observable<ArrayList<City>> getCitiesList(GetCitiesRequest cityRequest) {
        return dataManager.getCitiesList(cityRequest).map(new Func1<GetCitiesResponse, ArrayList<City>>() {
            @Override
            public ArrayList<City> call(GetCitiesResponse getCitiesResponse) {
                if (!getCitiesResponse.isSuccessful()) {
                    throw new ApiErrException(getCitiesResponse.getCode(), getCitiesResponse.getMessage());
                }
                ArrayList<City> models = modelMapper.transformCitiesList(getCitiesResponse);
                // Only index 0 is examined, and the isEmpty test keeps get(0) from failing on an
                // empty list. For example, a list whose first city has province id "500000" gets
                // that city's name replaced by the chongqing_shi string resource, while a list
                // whose match is only at index 1 is emitted unchanged.
                if (!models.isEmpty() && models.get(0).getProvinceId().equals("500000")) {
                    models.get(0).setName(appContext.getString(com.chinamobile.iot.smartmeter.R.string.chongqing_shi));
                }
                return models;
            }
        });
    }

    /**
     * Plain check-then-transform over the province list. No local adjustment is made here, unlike
     * in getCitiesList.
     */
    @Override
    public Observable<ArrayList<Province>> getProvincesList(GetProvincesRequest getProvincesRequest) {
        return dataManager.getProvincesList(getProvincesRequest).map(new Func1<GetProvincesResponse, ArrayList<Province>>() {
            @Override
            public ArrayList<Province> call(GetProvincesResponse getProvincesResponse) {
                if (!getProvincesResponse.isSuccessful()) {
                    throw new ApiErrException(getProvincesResponse.getCode(), getProvincesResponse.getMessage());
                }
                return modelMapper.transformProvincesList(getProvincesResponse);
            }
        });
    }

    /**
     * Same pattern as the province and city lists. District names are emitted exactly as
     * transformDistrictsList produces them.
     */
    @Override
    public Observable<ArrayList<District>> getDistrictsList(GetDistrictsRequest districtsRequest) {
        return dataManager.getDistrictsList(districtsRequest).map(new Func1<GetDistrictsResponse, ArrayList<District>>() {
            @Override
            public ArrayList<District> call(GetDistrictsResponse getDistrictsResponse) {
                if (!getDistrictsResponse.isSuccessful()) {
                    throw new ApiErrException(getDistrictsResponse.getCode(), getDistrictsResponse.getMessage());
                }
                return modelMapper.transformDistrictsList(getDistrictsResponse);
            }
        });
    }

    @Override
    public Observable<ApiResult> clearSearchedKeys() {
        return dataManager.clearStoredSearchKeys().map(new Func1<ApiResponse, ApiResult>() {
            @Override
            public ApiResult call(ApiResponse apiResponse) {
                return null;
            }
        });
    }

    /**
     * Validates a smart meter serial number on the server. Any non-success response, including a
     * rejected serial, surfaces as ApiErrException carrying the server's code.
     */
    @Override
    public Observable<ApiResult> checkSn(CheckSmartMeterSnRequest checkSmartMeterSnRequest) {
        return dataManager.checkSmartMeterSn(checkSmartMeterSnRequest).map(new Func1<ApiResponse, ApiResult>() {
            @Override
            public ApiResult call(ApiResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformApiResult(response);
            }
        });
    }

    /**
     * Takes the same request type as checkImgIMeterNum below, but calls a different DataManager
     * method. The two are not interchangeable even though their mapping is identical.
     */
    @Override
    public Observable<ApiResult> checkImageMeterDeviceNum(CheckImageMeterDeviceNumRequest request) {
        return dataManager.checkImageMeterDeviceNum(request).map(new Func1<ApiResponse, ApiResult>() {
            @Override
            public ApiResult call(ApiResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformApiResult(response);
            }
        });
    }

    /**
     * Identical mapping to checkImageMeterDeviceNum; only the DataManager endpoint differs.
     */
    @Override
    public Observable<ApiResult> checkImgIMeterNum(CheckImageMeterDeviceNumRequest deviceNumRequest) {
        return dataManager.checkImgIMeterNum(deviceNumRequest).map(new Func1<ApiResponse, ApiResult>() {
            @Override
            public ApiResult call(ApiResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformApiResult(response);
            }
        });
    }


    /**
     * Switch commands report through ApiResult. A server refusal becomes an onError rather than an
     * ApiResult with a failure code.
     */
    @Override
    public Observable<ApiResult> smartMeterSwitchStatus(SwitchSmartMeterRequest request) {
        return dataManager.smartMeterSwitchStatus(request).map(new Func1<ApiResponse, ApiResult>() {
            @Override
            public ApiResult call(ApiResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformApiResult(response);
            }
        });
    }

    /**
     * The three resource-list calls below all take a GetResourcesListRequest. Which list is
     * fetched depends only on the DataManager method, and each response type has its own
     * transform.
     */
    @Override
    public Observable<ArrayList<ResPort>> getResPorts(GetResourcesListRequest request) {
        return dataManager.getResPorts(request).map(new Func1<GetResPortsListResponse, ArrayList<ResPort>>() {
            @Override
            public ArrayList<ResPort> call(GetResPortsListResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformResPortsList(response);
            }
        });
    }

    /**
     * Same request type as getResPorts, but the response is mapped through transformHotPortsList.
     */
    @Override
    public Observable<ArrayList<HotPort>> getHotPorts(GetResourcesListRequest request) {
        return dataManager.getHotPorts(request).map(new Func1<GetHotPortsListResponse, ArrayList<HotPort>>() {
            @Override
            public ArrayList<HotPort> call(GetHotPortsListResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformHotPortsList(response);
            }
        });
    }

    /**
     * Same request type again, mapped through transformMotorRoomsList after the success check.
     */
    @Override
    public Observable<ArrayList<MotorRoom>> getMotorRooms(GetResourcesListRequest request) {
        return dataManager.getMotorRooms(request).map(new Func1<GetMotorRoomsListResponse, ArrayList<MotorRoom>>() {
            @Override
            public ArrayList<MotorRoom> call(GetMotorRoomsListResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformMotorRoomsList(response);
            }
        });
    }

    /**
     * Reads a stored province by id. The entity is mapped with no status check.
     */
    @Override
    public Observable<Province> getStoredProvinceInfo(String provinceId) {
        return dataManager.getStoredProvinceInfo(provinceId).map(new Func1<ProvinceEntity, Province>() {
            @Override
            public Province call(ProvinceEntity provinceEntity) {
                return modelMapper.transformProvince(provinceEntity);
            }
        });
    }

    /**
     * Storing goes through apiResultMapper, so a store whose transformed ApiResult is not a
     * success reaches the subscriber as ApiErrException.
     */
    @Override
    public Observable<ApiResult> storeProvinceInfo(ProvinceEntity entity) {
        return dataManager.storeProvinceInfo(entity).map(apiResultMapper);
    }

    /**
     * Reads a stored city keyed by both province id and city id, mapped without a status check.
     */
    @Override
    public Observable<City> getStoredCityInfo(String provinceId, String cityId) {
        return dataManager.getStoredCityInfo(provinceId, cityId).map(new Func1<CityEntity, City>() {
            @Override
            public City call(CityEntity cityEntity) {
                return modelMapper.transformCity(cityEntity);
            }
        });
    }

    /**
     * Same store-and-check path as storeProvinceInfo.
     */
    @Override
    public Observable<ApiResult> storeCityInfo(CityEntity entity) {
        return dataManager.storeCityInfo(entity).map(apiResultMapper);
    }

    /**
     * Reads a stored district keyed by city id and district id.
     */
    @Override
    public Observable<District> getStoredDistrictInfo(String cityId, String districtId) {
        return dataManager.getStoredDistrictInfo(cityId, districtId).map(new Func1<DistrictEntity, District>() {
            @Override
            public District call(DistrictEntity districtEntity) {
                return modelMapper.transformDistrict(districtEntity);
            }
        });
    }

    /**
     * Unlike storeProvinceInfo and storeCityInfo, this maps without a success check. A non-success
     * result is emitted as an ordinary ApiResult instead of an error, so callers must inspect it.
     */
    @Override
    public Observable<ApiResult> storeDistrictInfo(DistrictEntity entity) {
        return dataManager.storeDistrictInfo(entity).map(new Func1<ApiResponse, ApiResult>() {
            @Override
            public ApiResult call(ApiResponse apiResponse) {
                return modelMapper.transformApiResult(apiResponse);
            }
        });
    }

    /**
     * Synchronous lookup by province id and city id that returns null when no location entity is
     * found, so callers need a null check before using the City.
     */
    @Override
    public City getCityAddress(String provinceId, String cityId) {
        CityEntity entity = dataManager.getCityLoc(provinceId, cityId);
        return entity == null ? null : modelMapper.transformCity(entity);
    }

    public City getCityAddress(City city) {
        CityEntity entity = dataManager.getCityLoc(city.getProvinceId(), city.getId());
        return entity == null ? null : modelMapper.transformCity(entity);
    }

    /**
     * Copies the province id into parentId along with the name, id, lat and lng. Any other
     * CityEntity fields keep whatever values a fresh CityEntity has.
     */
    @Override
    public void setCityAddress(City city) {
        CityEntity entity = new CityEntity();
        entity.parentId = city.getProvinceId();
        entity.name = city.getName();
        entity.id = city.getId();
        entity.lat = city.getLat();
        entity.lng = city.getLng();
        dataManager.storeCityAddress(entity);
    }

    /**
     * District counterpart of getCityAddress, keyed by city id and district id. It returns null
     * when nothing is found.
     */
    @Override
    public District getDistrictAddress(String cityId, String districtId) {
        DistrictEntity entity = dataManager.getDistrictLoc(cityId, districtId);
        return entity == null ? null : modelMapper.transformDistrict(entity);
    }

    /**
     * Overload outside the interface. It uses only the city id and id of district, which must be
     * non-null.
     */
    public District getDistrictAddress(District district) {
        DistrictEntity entity = dataManager.getDistrictLoc(district.getCityId(), district.getId());
        return entity == null ? null : modelMapper.transformDistrict(entity);
    }

    /**
     * Mirrors setCityAddress one level down: the city id goes into parentId, and the name, id and
     * coordinates are copied across.
     */
    @Override
    public void setDistrictAddress(District district) {
        DistrictEntity entity = new DistrictEntity();
        entity.parentId = district.getCityId();
        entity.name = district.getName();
        entity.id = district.getId();
        entity.lat = district.getLat();
        entity.lng = district.getLng();
        dataManager.storeDistrictAddress(entity);
    }

    /**
     * Forwards the file list and serial number together. Which stored records are removed is
     * decided entirely by removeUploadFileInfo.
     */
    @Override
    public void removeUploadFile(ArrayList<String> files, String sn) {
        dataManager.removeUploadFileInfo(files, sn);
    }

    /**
     * Which upload records are included is decided by DataManager.getUploadFiles. This method only
     * converts the whole entity list in one transform call.
     */
    @Override
    public Observable<List<UploadFile>> getUnFinishedUploadFiles() {
        return dataManager.getUploadFiles().map(new Func1<List<UploadFileEntity>, List<UploadFile>>() {
            @Override
            public List<UploadFile> call(List<UploadFileEntity> uploadFileEntities) {
                return modelMapper.transformUploadFileList(uploadFileEntities);
            }
        });
    }

    /**
     * Passes the data manager's Observable through unchanged, with no mapping and no success
     * check.
     */
    @Override
    public Observable<ArrayList<String>> getSmartMeterLocalImg(String sn) {
        return dataManager.getSmartMeterLocalImg(sn);
    }

    /**
     * Warning lists come back wrapped in DataList rather than a bare list. Only a successful
     * response is transformed.
     */
    @Override
    public Observable<DataList<WarnInfo>> getWarnList(GetWarnListRequest request) {
        return dataManager.getWarnList(request).map(new Func1<GetWarnListResponse, DataList<WarnInfo>>() {
            @Override
            public DataList<WarnInfo> call(GetWarnListResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformWarnInfos(response);
            }
        });
    }

    /**
     * Status changes use apiResultMapper, so success is judged on the transformed ApiResult.
     */
    @Override
    public Observable<ApiResult> changeWarnStatus(ChangeWarnStatusRequest request) {
        return dataManager.changeWarnStatus(request).map(apiResultMapper);
    }

    /**
     * Warn search keys are read like the other stored search keys: mapped with no status check.
     */
    @Override
    public Observable<StoredSearchKeys> getStoredSearchedWarnKeys() {
        return dataManager.getStoredWarnSearchKeys().map(new Func1<StoredSearchKeysEntity, StoredSearchKeys>() {
            @Override
            public StoredSearchKeys call(StoredSearchKeysEntity entity) {
                return modelMapper.transformStoredSearchKeys(entity);
            }
        });
    }

    /**
     * Clearing the warn keys goes through apiResultMapper, so an unsuccessful clear becomes an
     * onError.
     */
    @Override
    public Observable<ApiResult> clearWarnSearchedKeys() {
        return dataManager.clearStoredWarnSearchKeys().map(apiResultMapper);
    }

    /**
     * Shares GetWarnListResponse and transformWarnInfos with getWarnList, so searching and plain
     * listing produce the same DataList<WarnInfo> shape.
     */
    @Override
    public Observable<DataList<WarnInfo>> searchWarnList(SearchWarnRequest request) {
        return dataManager.searchWarns(request).map(new Func1<GetWarnListResponse, DataList<WarnInfo>>() {
            @Override
            public DataList<WarnInfo> call(GetWarnListResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformWarnInfos(response);
            }
        });
    }

    /**
     * Resource search keys follow the same stored-read path as the warn and smart meter keys.
     */
    @Override
    public Observable<StoredSearchKeys> getResourceSearchedKeys() {
        return dataManager.getResourceSearchedKeys().map(new Func1<StoredSearchKeysEntity, StoredSearchKeys>() {
            @Override
            public StoredSearchKeys call(StoredSearchKeysEntity storedSearchKeysEntity) {
                return modelMapper.transformStoredSearchKeys(storedSearchKeysEntity);
            }
        });
    }

    /**
     * Like the warn and manual clears, this reports failure through apiResultMapper.
     */
    @Override
    public Observable<ApiResult> clearResourceSearchedKeys() {
        return dataManager.clearResourceSearchedKeys().map(apiResultMapper);
    }

    /**
     * Manual search keys are read from storage and mapped with no status check.
     */
    @Override
    public Observable<StoredSearchKeys> getManualSearchKeys() {
        return dataManager.getManualSearchedKeys().map(new Func1<StoredSearchKeysEntity, StoredSearchKeys>() {
            @Override
            public StoredSearchKeys call(StoredSearchKeysEntity storedSearchKeysEntity) {
                return modelMapper.transformStoredSearchKeys(storedSearchKeysEntity);
            }
        });
    }

    /**
     * Manual-key clearing uses apiResultMapper like the other two clears that use it.
     */
    @Override
    public Observable<ApiResult> clearManualSearchKeys() {
        return dataManager.clearManualSearchedKeys().map(apiResultMapper);
    }

    /**
     * getSpotsList below shares this request type, response type and transform; only the
     * DataManager endpoint differs.
     */
    @Override
    public Observable<DataList<ResourceInfo>> getResourceInfos(GetResourceInfoRequest request) {
        return dataManager.getResourceInfos(request).map(new Func1<GetResourceInfoResponse, DataList<ResourceInfo>>() {
            @Override
            public DataList<ResourceInfo> call(GetResourceInfoResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformResourceInfos(response);
            }
        });
    }

    /**
     * Spot lists are mapped through transformResourceInfos, so they come back as ResourceInfo
     * items, not a separate type.
     */
    @Override
    public Observable<DataList<ResourceInfo>> getSpotsList(GetResourceInfoRequest request) {
        return dataManager.getSpotsList(request).map(new Func1<GetResourceInfoResponse, DataList<ResourceInfo>>() {
            @Override
            public DataList<ResourceInfo> call(GetResourceInfoResponse getResourceInfoResponse) {
                if (!getResourceInfoResponse.isSuccessful()) {
                    throw new ApiErrException(getResourceInfoResponse.getCode(), getResourceInfoResponse.getMessage());
                }
                return modelMapper.transformResourceInfos(getResourceInfoResponse);
            }
        });
    }

    /**
     * Adding a resource reports through apiResultMapper, which checks success after transforming.
     */
    @Override
    public Observable<ApiResult> addResourceInfo(AddResourceInfoRequest request) {
        return dataManager.addResourceInfo(request).map(apiResultMapper);
    }

    /**
     * Editing follows the same apiResultMapper path as adding.
     */
    @Override
    public Observable<ApiResult> editResourceInfo(EditResourceInfoRequest request) {
        return dataManager.editResourceInfo(request).map(apiResultMapper);
    }

    /**
     * No success check happens here, so a failed response is still handed to
     * transformDayElectricQuantifyList. getNowPowerInfo, which maps the same response type, throws
     * first instead.
     */
    @Override
    public Observable<DataList<DayElectricQuantify>> loadDayElectricQuantifyList(GetDayElectricQuantifyListRequest request) {
        return dataManager.getDayElectricQuantifyList(request).map(new Func1<GetDayElectricQuantifyListResponse, DataList<DayElectricQuantify>>() {
            @Override
            public DataList<DayElectricQuantify> call(GetDayElectricQuantifyListResponse response) {
                return modelMapper.transformDayElectricQuantifyList(response);
            }
        });
    }

    /**
     * Uses the inline check, so a rejected modification ends in ApiErrException with the server's
     * code and message.
     */
    @Override
    public Observable<ApiResult> modifyDayElectricQuantify(ModifyDayElectricQuantifyRequest request) {
        return dataManager.modifyDayElectricQuantify(request).map(new Func1<ApiResponse, ApiResult>() {
            @Override
            public ApiResult call(ApiResponse apiResponse) {
                if (!apiResponse.isSuccessful()) {
                    throw new ApiErrException(apiResponse.getCode(), apiResponse.getMessage());
                }
                return modelMapper.transformApiResult(apiResponse);
            }
        });
    }

    /**
     * Reuses the day-quantity response type and transform, but checks success before transforming.
     */
    @Override
    public Observable<DataList<DayElectricQuantify>> getNowPowerInfo(GetNowPowerRequest request) {
        return dataManager.getNowPowerList(request).map(new Func1<GetDayElectricQuantifyListResponse, DataList<DayElectricQuantify>>() {
            @Override
            public DataList<DayElectricQuantify> call(GetDayElectricQuantifyListResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformDayElectricQuantifyList(response);
            }
        });
    }

    /**
     * Organization lists are returned as a List, not a DataList, after the success check.
     */
    @Override
    public Observable<List<OrganizationInfo>> getQueryOrgList(QueryOrgRequest request) {
        return dataManager.queryOrg(request).map(new Func1<QueryOrgResponse, List<OrganizationInfo>>() {
            @Override
            public List<OrganizationInfo> call(QueryOrgResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformOrganizationList(response);
            }
        });
    }

    /**
     * Sport types are checked and then transformed through transformSportInfoList.
     */
    @Override
    public Observable<List<SportTypeInfo>> getSportTypeList(GetSportTypeRequest request) {
        return dataManager.getSportTypeList(request).map(new Func1<GetSportTypeResponse, List<SportTypeInfo>>() {
            @Override
            public List<SportTypeInfo> call(GetSportTypeResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformSportInfoList(response);
            }
        });
    }

    /**
     * Maps the menu response without any success check, so the transform sees failed responses
     * too.
     */
    @Override
    public Observable<List<WarnMenu>> getWarnMenu(GetWarnMenuRequest request) {
        return dataManager.getWarnMenu(request).map(new Func1<GetWarnMenuResponse, List<WarnMenu>>() {
            @Override
            public List<WarnMenu> call(GetWarnMenuResponse response) {
                return modelMapper.transformWarnMenus(response);
            }
        });
    }

    /**
     * The single-argument add goes through apiResultMapper, as does its overload that takes
     * images.
     */
    @Override
    public Observable<ApiResult> addImageMeter(AddImageMeterRequest request) {
        return dataManager.addImageMeter(request).map(apiResultMapper);
    }

    /**
     * The meter type is only built from a successful response; otherwise the server's code and
     * message are raised.
     */
    @Override
    public Observable<MeterType> checkMeterType(CheckMeterTypeRequest request) {
        return dataManager.checkMeterType(request).map(new Func1<CheckMeterTypeResponse, MeterType>() {
            @Override
            public MeterType call(CheckMeterTypeResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformMeterType(response);
            }
        });
    }

    /**
     * Manual meter lists come back as a DataList after the success check.
     */
    @Override
    public Observable<DataList<ManualMeterDetailInfo>> getManualList(GetManualListRequest request) {
        return dataManager.getManualList(request).map(new Func1<GetManualListResponse, DataList<ManualMeterDetailInfo>>() {
            @Override
            public DataList<ManualMeterDetailInfo> call(GetManualListResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformManualMeterList(response);
            }
        });
    }

    /**
     * Readings are checked and then transformed into a DataList of ManualMeterReading.
     */
    @Override
    public Observable<DataList<ManualMeterReading>> getManualMeterReading(GetManualMeterReadingRequest request) {
        return dataManager.getManualMeterReading(request).map(new Func1<GetManualMeterReadingResponse, DataList<ManualMeterReading>>() {
            @Override
            public DataList<ManualMeterReading> call(GetManualMeterReadingResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformManualMeterReading(response);
            }
        });
    }

    /**
     * Deletion reports failure as ApiErrException before any transform runs.
     */
    @Override
    public Observable<ApiResult> deleteManualMeterReading(DeleteManualMeterReadingRequest request) {
        return dataManager.deleteManualMeterReading(request).map(new Func1<ApiResponse, ApiResult>() {
            @Override
            public ApiResult call(ApiResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformApiResult(response);
            }
        });
    }

    /**
     * Same raw-response check as the delete path.
     */
    @Override
    public Observable<ApiResult> addManualMeterReading(AddManualMeterReadingRequest request) {
        return dataManager.addManualMeterReading(request).map(new Func1<ApiResponse, ApiResult>() {
            @Override
            public ApiResult call(ApiResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.transformApiResult(response);
            }
        });
    }

    /**
     * The interface name differs from the DataManager method it calls, updateMeterValue. Results
     * go through apiResultMapper.
     */
    @Override
    public Observable<ApiResult> updateDayFreezeMeterValue(UpdateDayFreezeMeterValueRequest request) {
        return dataManager.updateMeterValue(request).map(apiResultMapper);
    }

    /**
     * Power value updates report through apiResultMapper.
     */
    @Override
    public Observable<ApiResult> updateNowPowerValue(UpdateNowPowerValueRequest request) {
        return dataManager.updateNowPowerValue(request).map(apiResultMapper);
    }

    /**
     * Delegates directly; this class holds no token of its own to reset.
     */
    @Override
    public void clearToken() {
        dataManager.clearToken();
    }

    /**
     * Reuses CheckSmartMeterSnRequest for this check but calls checkZhiLiuMeterNum, and judges
     * success through apiResultMapper.
     */
    @Override
    public Observable<ApiResult> checkZhiLiuMeterNum(CheckSmartMeterSnRequest request) {
        return dataManager.checkZhiLiuMeterNum(request).map(apiResultMapper);
    }

    /**
     * Single-argument add; the overload that also takes images uses the same apiResultMapper path.
     */
    @Override
    public Observable<ApiResult> addZhiLiuMeter(AddZhiLiuMeterRequest request) {
        return dataManager.addZhiLiuMeter(request).map(apiResultMapper);
    }

    /**
     * Edit counterpart of addZhiLiuMeter, also checked through apiResultMapper.
     */
    @Override
    public Observable<ApiResult> editZhiLiuMeter(EditZhiLiuMeterRequest request) {
        return dataManager.editZhiLiuMeter(request).map(apiResultMapper);
    }

    /**
     * Image deletion is judged on the transformed ApiResult through apiResultMapper.
     */
    @Override
    public Observable<ApiResult> deleteImgs(DelImgRequest request) {
        return dataManager.deleteImgs(request).map(apiResultMapper);
    }

    /**
     * After the usual success check, the result comes from parseMeterCount rather than a transform
     * method.
     */
    @Override
    public Observable<List<MeterCount>> getMeterCountByArea(GetMeterCountByAreaRequest request) {
        return dataManager.getMeterCountByArea(request).map(new Func1<GetMeterCountByAreaResponse, List<MeterCount>>() {
            @Override
            public List<MeterCount> call(GetMeterCountByAreaResponse response) {
                if (!response.isSuccessful()) {
                    throw new ApiErrException(response.getCode(), response.getMessage());
                }
                return modelMapper.parseMeterCount(response);
            }
        });
    }

    /**
     * Builds the entity in exactly the same way as setCityAddress but hands it to a different
     * DataManager method. The matching read, getStoredCityGps, looks up by city name rather than
     * by ids.
     */
    @Override
    public void storeCityGps(City city) {
        CityEntity entity = new CityEntity();
        entity.parentId = city.getProvinceId();
        entity.name = city.getName();
        entity.id = city.getId();
        entity.lat = city.getLat();
        entity.lng = city.getLng();
        dataManager.storeCityGps(entity);
    }

    /**
     * Looks up by name only and returns null when no entity matches.
     */
    @Override
    public City getStoredCityGps(String cityName) {
        CityEntity entity = dataManager.getStoredCityGps(cityName);
        return entity == null ? null : modelMapper.transformCity(entity);
    }

    /**
     * Same error-level logging and raw-response check as the single-argument addSmartMeter; the
     * images list goes to the data manager together with the request.
     */
    @Override
    public Observable<ApiResult> addSmartMeter(AddSmartMeterRequest request, ArrayList<String> images) {
        return dataManager.addSmartMeter(request, images).map(new Func1<AddSmartMeterResponse, ApiResult>() {
            @Override
            public ApiResult call(AddSmartMeterResponse addSmartMeterResponse) {
                Log.e(TAG, "addSmartMeter: " + addSmartMeterResponse);
                if (!addSmartMeterResponse.isSuccessful()) {
                    throw new ApiErrException(addSmartMeterResponse.getCode(), addSmartMeterResponse.getMessage());
                }
                return modelMapper.transformApiResult(addSmartMeterResponse);
            }
        });
    }

    /**
     * Unlike the single-argument editSmartMeter, this overload writes no log and checks success
     * after transforming, through apiResultMapper.
     */
    @Override
    public Observable<ApiResult> editSmartMeter(EditSmartMeterRequest request, ArrayList<String> images) {
        return dataManager.editSmartMeter(request, images).map(apiResultMapper);
    }

    /**
     * The image-taking add for image meters uses apiResultMapper, matching its single-argument
     * form.
     */
    @Override
    public Observable<ApiResult> addImageMeter(AddImageMeterRequest request, ArrayList<String> images) {
        return dataManager.addImageMeter(request, images).map(apiResultMapper);
    }

    /**
     * This overload uses apiResultMapper, while the single-argument editImageMeter checks the raw
     * response first.
     */
    @Override
    public Observable<ApiResult> editImageMeter(EditImageMeterRequest request, ArrayList<String> images) {
        return dataManager.editImageMeter(request, images).map(apiResultMapper);
    }

    /**
     * The images list is passed through to the data manager; success is judged through
     * apiResultMapper.
     */
    @Override
    public Observable<ApiResult> addZhiLiuMeter(AddZhiLiuMeterRequest request, ArrayList<String> images) {
        return dataManager.addZhiLiuMeter(request, images).map(apiResultMapper);
    }

    /**
     * Same apiResultMapper path as the other image-taking overloads.
     */
    @Override
    public Observable<ApiResult> editZhiLiuMeter(EditZhiLiuMeterRequest request, ArrayList<String> images) {
        return dataManager.editZhiLiuMeter(request, images).map(apiResultMapper);
    }

    /**
     * Delegates to clearWarnMenu; nothing in this class caches the menu.
     */
    @Override
    public void clearLocalWarnMenu() {
        dataManager.clearWarnMenu();
    }

}
