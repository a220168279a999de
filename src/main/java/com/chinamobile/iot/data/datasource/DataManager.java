package com.chinamobile.iot.data.datasource;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.chinamobile.iot.data.cache.Cache;
import com.chinamobile.iot.data.db.SmartMeterLocalDataSource;
import com.chinamobile.iot.data.entity.CityEntity;
import com.chinamobile.iot.data.entity.DistrictEntity;
import com.chinamobile.iot.data.entity.OrgChildrenEntity;
import com.chinamobile.iot.data.entity.ProvinceEntity;
import com.chinamobile.iot.data.entity.StoredAccountEntity;
import com.chinamobile.iot.data.entity.StoredSearchKeysEntity;
import com.chinamobile.iot.data.entity.UploadFileEntity;
import com.chinamobile.iot.data.exception.ApiErrException;
import com.chinamobile.iot.data.net.ApiService;
import com.chinamobile.iot.data.net.TokenHeaderInterceptor;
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
import com.chinamobile.iot.data.net.response.UploadImgResponse;
import com.chinamobile.iot.domain.MD5Util;
import com.chinamobile.iot.smartmeter.BuildConfig;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Meant to be reached through getInstance, so that callers share one token, one Retrofit service
 * and one view of the preference file. Its Observables are cold: nothing touches the network,
 * database or cache until a subscriber arrives, apart from the request fields stamped eagerly at
 * call time.
 */
public class DataManager {
    /**
     * Relative path of the image upload endpoint, appended to the server base from serverEnd to
     * form urlStr.
     */
    private static final String API_REST2 = "app/uploadPhotos?menuId=105000";
    /**
     * Computed once per instance during construction, so a later change to the smartmeter.server
     * system property does not move uploads, although createService and createLoginService read
     * serverEnd again each time they build a service.
     */
    final String urlStr = serverEnd() + API_REST2;
    /**
     * Private preference file named by SP_SETTING_NAME; it holds the token, uid and login name,
     * plus the saved account name and password that getStoredAccount reads back.
     */
    final private SharedPreferences sp;

    /**
     * In-memory copy of the token; null means it has not been read from preferences yet or was
     * cleared, and getToken then falls back to the stored value.
     */
    private String token;
    /**
     * In-memory uid; getUid reloads it from preferences whenever it is null or empty.
     */
    private String uid;
    /**
     * In-memory login name, reloaded by getLoginName from preferences whenever it is null or
     * empty.
     */
    private String loginName;

    /**
     * Preference keys; the first three mirror the in-memory session fields, the account keys back
     * the remember-password feature of login and getStoredAccount.
     */
    private static final String SP_KEY_TOKEN = "key_token";
    private static final String SP_KEY_UID = "key_uid";
    private static final String SP_KEY_LOGIN_NAME = "key_login_name";
    private static final String SP_KEY_ACCOUNT_NAME = "key_account_name";
    private static final String SP_KEY_ACCOUNT_PASSWORD = "key_account_password";
    private static final String SP_KEY_SAVE_PASSWORD = "key_save_password";
    private static final String SP_SETTING_NAME = "smart_meter_setting";

    /**
     * Application context, because getInstance and getNewInstance pass getApplicationContext; it
     * is used for preferences, the local data source and the connectivity service.
     */
    private final Context context;
    private static final String TAG = "DataManager";
    /**
     * Process-wide singleton cache shared with other users of Cache.getInstance; it holds city and
     * district lists, per-city and per-district GIS entities and org children lists.
     */
    private final Cache cache;

    /**
     * Retrofit service whose OkHttp client has the token header baked in; it is built lazily by
     * getApiService and replaced by setToken whenever the token changes.
     */
    private ApiService apiService;
    private static DataManager sInstance;
    /**
     * Success code written into responses this class builds itself (cached lists, local stores),
     * so callers can test them with the same isSuccessful check used for server responses.
     */
    private static final String RESULT_CODE_OK = "0000";
    /**
     * Code carried by createReloginException, which request methods emit when no token is
     * available.
     */
    private static final String RESULT_CODE_TOKEN_WRONG = "0003";

    /**
     * Media type given to each file part in createUploadCall, whatever the real file format is.
     */
    private static final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");

    /**
     * Database-backed store used for region lists, GIS data, search history, upload records and
     * warn-menu JSON.
     */
    private final SmartMeterLocalDataSource localDataSource;

    /**
     * Synchronized so two threads cannot both create an instance; only the first call's context
     * matters, later arguments are ignored.
     */
    public static synchronized DataManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DataManager(context.getApplicationContext());
        }
        return sInstance;
    }
    /**
     * Package-private factory that skips the singleton: the new object has its own in-memory token
     * and service but shares the same preference file, Cache singleton and local data source.
     */
    static DataManager getNewInstance(Context context){
        return new DataManager(context.getApplicationContext());
    }

    /**
     * Does not build the API service; getApiService or setToken does that on first need.
     */
    private DataManager(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(SP_SETTING_NAME, Context.MODE_PRIVATE);
        localDataSource = SmartMeterLocalDataSource.getDataSourceInstance(context);
        cache = Cache.getInstance();
    }

    /**
     * Order matters: setToken comes last because it rebuilds the service, and createService reads
     * the token through getToken, which by then sees the new field value.
     */
    public void init(String name, String uid, String token) {
        setUid(uid);
        setLoginName(name);
        setToken(token);
    }

    /**
     * apply writes to disk asynchronously, but the in-memory SharedPreferences map is updated at
     * once, so a following get returns the new value.
     */
    public void putSpData(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putSpData(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putSpData(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Returns 0 when the key is missing or was removed.
     */
    public int getIntData(String key) {
        return sp.getInt(key, 0);
    }

    /**
     * Same read with a caller-chosen default, for keys where 0 is a meaningful stored value.
     */
    public int getIntData(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    /**
     * Returns false when the key is missing.
     */
    public boolean getBooleanData(String key) {
        return sp.getBoolean(key, false);
    }

    /**
     * Private variant used by getStoredAccount, where the save-password flag defaults to true.
     */
    private boolean getBooleanData(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * Returns an empty string when the key is missing rather than null, so callers can pass the
     * result straight to request objects.
     */
    public String getStringData(String key) {
        return sp.getString(key, "");
    }

    private String getStringData(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * Removes the key entirely, so later reads fall back to their defaults.
     */
    private void clearSpData(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * Lazy load: only a null field triggers the preference read; when the stored value is also
     * absent the field stays null and every later call reads preferences again.
     */
    public String getToken() {
        if (this.token == null) {
            token = sp.getString(SP_KEY_TOKEN, null);
        }
        return this.token;
    }

    /**
     * Persists the token even when it is null; Android treats putString with null as removing the
     * key, which is how clearToken empties the stored token.
     */
    private void setToken(String token) {
        this.token = token;
        sp.edit().putString(SP_KEY_TOKEN, token).apply();
        // rebuild the service so the header interceptor carries the new token
        apiService = createService();
    }

    /**
     * Synchronized so the lazy load of token does not race between the worker threads that
     * subscribe to the request chains; a null or empty token makes the callers emit the relogin
     * error instead of calling the server.
     */
    private synchronized boolean isValidToken() {
        if (token == null) {
            getToken();
        }
        return !TextUtils.isEmpty(token);
    }

    /**
     * Builds the service on first use after construction; afterwards setToken is the only place
     * that replaces it.
     */
    private ApiService getApiService() {
        if (apiService == null) {
            apiService = createService();
        }
        return apiService;
    }

    /**
     * Unlike getToken, an empty string also triggers the reload, so a uid cleared to "" by a
     * caller is refetched from preferences.
     */
    public String getUid() {
        if (TextUtils.isEmpty(uid)) {
            uid = sp.getString(SP_KEY_UID, null);
        }
        return uid;
    }

    /**
     * Writes preferences first and then the field, so a concurrent getUid that sees an empty field
     * still finds the new stored value.
     */
    private void setUid(String uid) {
        sp.edit().putString(SP_KEY_UID, uid).apply();
        this.uid = uid;
    }

    /**
     * Used to stamp the login name onto add, edit, warn and resource requests.
     */
    private String getLoginName() {
        if (TextUtils.isEmpty(loginName)) {
            loginName = sp.getString(SP_KEY_LOGIN_NAME, null);
        }
        return loginName;
    }

    private void setLoginName(String loginName) {
        sp.edit().putString(SP_KEY_LOGIN_NAME, loginName).apply();
        this.loginName = loginName;
    }

    /**
     * Copies only the name and MD5 password into a new request and sends it through the tokenless
     * login service. On a successful response the map stores the plain password when the caller
     * asked to save it, then the token (which rebuilds the authorized service), then uid and name.
     * Failed responses pass through untouched, and no retryWhen is applied here.
     */
    public Observable<LoginResponse> login(@NonNull final LoginRequest request) {
        final LoginRequest realLoginRequest = new LoginRequest(request.getName(), request.getMd5Pw());
        return createLoginService().login(realLoginRequest).onTerminateDetach().map(new Func1<LoginResponse, LoginResponse>() {
            @Override
            public LoginResponse call(LoginResponse loginResponse) {
                if (loginResponse.isSuccessful()) {
                    Log.e(TAG, "response = " + loginResponse);
                    // The saved name and plain password come from the caller's request, not
                    // realLoginRequest, because getStoredAccount and relogin read them back as
                    // typed by the user.
                    if (request.isSavedPassword()) {
                        putSpData(SP_KEY_ACCOUNT_NAME, request.getName());
                        putSpData(SP_KEY_ACCOUNT_PASSWORD, request.getPassword());
                    }
                    // Token first so that any request subscribed after this map already goes
                    // through a service carrying the new header.
                    setToken(loginResponse.getUser().getToken());
                    setUid(loginResponse.getUser().getUid());
                    // Uses the name of the request actually sent, which is the same name copied
                    // from the caller's request.
                    setLoginName(realLoginRequest.getName());
                }
                return loginResponse;
            }
        });
    }

    /**
     * The saved password is removed before the call is even subscribed, so the remembered
     * credentials are gone whatever the server answers; the token is read now and placed in the
     * body.
     */
    public Observable<ApiResponse> logout() {
        LogoutRequest request = new LogoutRequest(getToken());
        sp.edit().remove(SP_KEY_ACCOUNT_PASSWORD).apply();
        return getApiService().logout(request)
                .onTerminateDetach();
    }

    /**
     * Same as the no-argument logout but fills the caller's request with the current token. The
     * map overwrites the code with the success code for any response that arrives, so a
     * server-side rejection still reads as successful; transport errors still reach onError.
     */
    public Observable<ApiResponse> logout(LogoutRequest request) {
        sp.edit().remove(SP_KEY_ACCOUNT_PASSWORD).apply();
        request.setToken(getToken());
        return getApiService().logout(request).onTerminateDetach()
                .map(new Func1<ApiResponse, ApiResponse>() {
                    @Override
                    public ApiResponse call(ApiResponse apiResponse) {
                        apiResponse.setCode(RESULT_CODE_OK);
                        return apiResponse;
                    }
                });
    }

    /**
     * The token check is deferred to subscription by the just(null).flatMap wrapper, so a token
     * stored between building and subscribing this Observable is still honoured. On a successful
     * change the saved password is cleared, so getStoredAccount later returns an empty password
     * for the remembered account.
     */
    public Observable<ApiResponse> modifyPassword(final ModifyPasswordRequest request) {
        return Observable.just(null).flatMap(new Func1<Object, Observable<ApiResponse>>() {
            @Override
            public Observable<ApiResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().modifyPassword(request, request.getMenuID())
                        : Observable.<ApiResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach().map(new Func1<ApiResponse, ApiResponse>() {
            @Override
            public ApiResponse call(ApiResponse apiResponse) {
                if (apiResponse.isSuccessful()) {
                    clearSpData(SP_KEY_ACCOUNT_PASSWORD);
                }
                return apiResponse;
            }
        });
    }

    /**
     * Template for most request methods below: the uid is stamped onto the request immediately,
     * the token check and API call run per subscription, HTTP failures whose body parses are
     * converted to ApiErrException by reloginFun, and onTerminateDetach drops the subscriber
     * reference when the stream ends.
     */
    public Observable<GetSmartMeterListResponse> getSmartMeterList(final GetSmartMeterListRequest request) {
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetSmartMeterListResponse>>() {
            @Override
            public Observable<GetSmartMeterListResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().getSmartMeterList(request)
                        : Observable.<GetSmartMeterListResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Same template; the uid is written into the detail request before subscription.
     */
    public Observable<GetSmartMeterDetailResponse> getSmartMeterDetail(final GetSmartMeterDetailRequest request) {
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetSmartMeterDetailResponse>>() {
            @Override
            public Observable<GetSmartMeterDetailResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().getSmartMeterDetail(request)
                        : Observable.<GetSmartMeterDetailResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Stamps both uid and login name; the menu id from the request is passed to the service as a
     * separate argument.
     */
    public Observable<AddSmartMeterResponse> addSmartMeter(
            final AddSmartMeterRequest request) {
        request.setUid(getUid());
        request.setLoginName(getLoginName());
        return Observable.just(null).flatMap(new Func1<Object, Observable<AddSmartMeterResponse>>() {
            @Override
            public Observable<AddSmartMeterResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().addSmartMeter(request, request.getMenuID())
                        : Observable.<AddSmartMeterResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Image-meter counterpart of addSmartMeter without photos; use the overload with paths when
     * images must be uploaded first.
     */
    public Observable<AddImageMeterResponse> addImageMeter(final AddImageMeterRequest request) {
        request.setUid(getUid());
        request.setLoginName(getLoginName());
        return Observable.just(null).flatMap(new Func1<Object, Observable<AddImageMeterResponse>>() {
            @Override
            public Observable<AddImageMeterResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().addImageMeter(request, request.getMenuID())
                        : Observable.<AddImageMeterResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Edits an existing smart meter; stamps uid and login name and forwards the request's menu id.
     */
    public Observable<EditSmartMeterResponse> editSmartMeter(final EditSmartMeterRequest request) {
        request.setUid(getUid());
        request.setLoginName(getLoginName());
        return Observable.just(null).flatMap(new Func1<Object, Observable<EditSmartMeterResponse>>() {
            @Override
            public Observable<EditSmartMeterResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().editSmartMeter(request, request.getMenuID())
                        : Observable.<EditSmartMeterResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Edits an image meter with the same stamping and menu-id handling as editSmartMeter.
     */
    public Observable<EditImageMeterResponse> editImageMeter(final EditImageMeterRequest request) {
        request.setUid(getUid());
        request.setLoginName(getLoginName());
        return Observable.just(null).flatMap(new Func1<Object, Observable<EditImageMeterResponse>>() {
            @Override
            public Observable<EditImageMeterResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().editImageMeter(request, request.getMenuID())
                        : Observable.<EditImageMeterResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Searches meters and records the keyword in the meter search history of the current uid.
     */
    public Observable<SearchSmartMeterResponse> searchSmartMeters(final SearchSmartMeterRequest request) {
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<SearchSmartMeterResponse>>() {
            @Override
            public Observable<SearchSmartMeterResponse> call(Object o) {
                // The keyword is saved on each subscription and before the token check, so it is
                // kept even when the request then fails or the token is missing; resubscribing
                // saves it again.
                saveSearchKey(request.getKeyWord());
                return isValidToken()
                        ? getApiService().searchSmartMeter(request)
                        : Observable.<SearchSmartMeterResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Three-level lookup for a province's cities: in-memory cache, then local database, then
     * server. Example: a province with 12 cities in the database is answered with a locally built
     * success response and no network call; with none stored, the server is asked and a non-empty
     * successful answer is written to both database and cache.
     */
    public Observable<GetCitiesResponse> getCitiesList(final GetCitiesRequest request) {
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetCitiesResponse>>() {
            @Override
            public Observable<GetCitiesResponse> call(Object o) {
                List<CityEntity> cities = cache.getProvinceCities(request.getProvinceId());
                // A null from the cache means a miss; the database result is cached even when it
                // is an empty list.
                if (cities == null) {
                    cities = localDataSource.getCitiesByProvince(request.getProvinceId());
                    cache.putProvinceCities(request.getProvinceId(), cities);
                }
                // Only a non-empty list short-circuits the network; an empty list falls through to
                // the server request.
                if (cities.size() > 0) {
                    final GetCitiesResponse response = new GetCitiesResponse();
                    response.setCode(RESULT_CODE_OK);
                    response.setCities(cities);
                    // Emits the synthesized response once and completes, matching the shape of a
                    // server reply.
                    return Observable.create(new Observable.OnSubscribe<GetCitiesResponse>() {
                        @Override
                        public void call(Subscriber<? super GetCitiesResponse> subscriber) {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }
                    });
                }
                return isValidToken()
                        ? getApiService().getCitiesList(request)
                        .map(new Func1<GetCitiesResponse, GetCitiesResponse>() {
                            @Override
                            public GetCitiesResponse call(GetCitiesResponse response) {
                                // Stores only successful, non-empty answers, so an empty server
                                // list leaves database and cache as they were.
                                if (response.isSuccessful()) {
                                    if (response.getCities().size() > 0) {
                                        localDataSource.storeCities(response.getCities());
                                        cache.putProvinceCities(request.getProvinceId(), response.getCities());
                                    }
                                }
                                return response;
                            }
                        })
                        : Observable.<GetCitiesResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Provinces are not cached here; each subscription asks the server.
     */
    public Observable<GetProvincesResponse> getProvincesList(final GetProvincesRequest request) {
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetProvincesResponse>>() {
            @Override
            public Observable<GetProvincesResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().getProvinceList(request)
                        : Observable.<GetProvincesResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Same cache, database, server order as getCitiesList, keyed by city id; an empty district
     * list from the database falls through to the network, and a non-empty successful server
     * answer is written to both stores.
     */
    public Observable<GetDistrictsResponse> getDistrictsList(final GetDistrictsRequest request) {
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetDistrictsResponse>>() {
            @Override
            public Observable<GetDistrictsResponse> call(Object o) {
                List<DistrictEntity> districtEntities = cache.getCityDistricts(request.getCityId());
                if (districtEntities == null) {
                    districtEntities = localDataSource.getDistrictsByCity(request.getCityId());
                    cache.putCityDistricts(request.getCityId(), districtEntities);
                }
                if (districtEntities.size() > 0) {
                    final GetDistrictsResponse response = new GetDistrictsResponse();
                    response.setCode(RESULT_CODE_OK);
                    response.setDistrictEntities(districtEntities);
                    return Observable.create(new Observable.OnSubscribe<GetDistrictsResponse>() {
                        @Override
                        public void call(Subscriber<? super GetDistrictsResponse> subscriber) {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }
                    });
                }
                return isValidToken()
                        ? getApiService().getDistrictsList(request)
                        .map(new Func1<GetDistrictsResponse, GetDistrictsResponse>() {
                            @Override
                            public GetDistrictsResponse call(GetDistrictsResponse response) {
                                if (response.isSuccessful()) {
                                    if (response.getDistricts().size() > 0) {
                                        localDataSource.storeDistricts(response.getDistricts());
                                        cache.putCityDistricts(request.getCityId(), response.getDistricts());
                                    }
                                }
                                return response;
                            }
                        })
                        : Observable.<GetDistrictsResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Asks the server whether a smart meter serial number can be used; no request fields are
     * stamped here.
     */
    public Observable<ApiResponse> checkSmartMeterSn(final CheckSmartMeterSnRequest request) {
        return Observable.just(null).flatMap(new Func1<Object, Observable<ApiResponse>>() {
            @Override
            public Observable<ApiResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().checkSmartMeterSn(request)
                        : Observable.<ApiResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();

    }

    /**
     * Device-number check for image meters; the request type is shared with checkImgIMeterNum,
     * which hits a different service method.
     */
    public Observable<ApiResponse> checkImageMeterDeviceNum(final CheckImageMeterDeviceNumRequest request) {
        return Observable.just(null).flatMap(new Func1<Object, Observable<ApiResponse>>() {
            @Override
            public Observable<ApiResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().checkImageDevicesNum(request)
                        : Observable.<ApiResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Uses the same request type as checkImageMeterDeviceNum but the service's checkImgIMeterNum
     * endpoint.
     */
    public Observable<ApiResponse> checkImgIMeterNum(final CheckImageMeterDeviceNumRequest request) {
        return Observable.just(null).flatMap(new Func1<Object, Observable<ApiResponse>>() {
            @Override
            public Observable<ApiResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().checkImgIMeterNum(request)
                        : Observable.<ApiResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Switches a smart meter's status; passes the request's menu id as a separate argument.
     */
    public Observable<ApiResponse> smartMeterSwitchStatus(final SwitchSmartMeterRequest request) {
        return Observable.just(null).flatMap(new Func1<Object, Observable<ApiResponse>>() {
            @Override
            public Observable<ApiResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().switchSmartMeterStatus(request, request.getMenuID())
                        : Observable.<ApiResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Without a token this emits a NullPointerException rather than the relogin ApiErrException,
     * so callers that test for the relogin code do not match it here; getHotPorts, getMotorRooms
     * and the day electric and now-power lists behave the same way.
     */
    public Observable<GetResPortsListResponse> getResPorts(final GetResourcesListRequest request) {
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetResPortsListResponse>>() {
            @Override
            public Observable<GetResPortsListResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().getResPorts(request)
                        : Observable.<GetResPortsListResponse>error(new NullPointerException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Same shape as getResPorts, returning the hot ports response type from the same request type.
     */
    public Observable<GetHotPortsListResponse> getHotPorts(final GetResourcesListRequest request) {
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetHotPortsListResponse>>() {
            @Override
            public Observable<GetHotPortsListResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().getHotPorts(request)
                        : Observable.<GetHotPortsListResponse>error(new NullPointerException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Same shape as getResPorts for motor rooms.
     */
    public Observable<GetMotorRoomsListResponse> getMotorRooms(final GetResourcesListRequest request) {
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetMotorRoomsListResponse>>() {
            @Override
            public Observable<GetMotorRoomsListResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().getMotorRooms(request)
                        : Observable.<GetMotorRoomsListResponse>error(new NullPointerException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Writes the province to the database and reports the store call's numeric result as the
     * response code. Example: a result of 7 produces code "7", not the success code, so callers
     * must not rely on isSuccessful here.
     */
    public Observable<ApiResponse> storeProvinceInfo(final ProvinceEntity dto) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                long result = localDataSource.storeProvinceInfo(dto);
                ApiResponse response = new ApiResponse();
                response.setCode(String.valueOf(result));
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * Database-only lookup; provinces do not go through the in-memory cache.
     */
    public Observable<ProvinceEntity> getStoredProvinceInfo(final String provinceId) {
        return Observable.create(new Observable.OnSubscribe<ProvinceEntity>() {
            @Override
            public void call(Subscriber<? super ProvinceEntity> subscriber) {
                subscriber.onNext(localDataSource.getProvinceInfo(provinceId));
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * Cache first, then database; an empty list is emitted and cached as is, with no server
     * fallback, unlike getCitiesList.
     */
    public Observable<List<CityEntity>> getStoredCities(final String provinceId) {
        return Observable.create(new Observable.OnSubscribe<List<CityEntity>>() {
            @Override
            public void call(Subscriber<? super List<CityEntity>> subscriber) {
                List<CityEntity> cities = cache.getProvinceCities(provinceId);
                if (cities == null) {
                    cities = localDataSource.getCitiesByProvince(provinceId);
                    cache.putProvinceCities(provinceId, cities);
                }
                subscriber.onNext(cities);
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * Writes the city to the database and the GIS cache, then reports success whenever both calls
     * return; an exception from either reaches the subscriber's onError instead.
     */
    public Observable<ApiResponse> storeCityInfo(final CityEntity dto) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                localDataSource.storeCityInfo(dto);
                cache.putCityGis(dto);
                ApiResponse response = new ApiResponse();
                response.setCode(RESULT_CODE_OK);
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * The cache is keyed by city id alone; the province id is used only for the database lookup on
     * a miss.
     */
    public Observable<CityEntity> getStoredCityInfo(final String provinceId, final String cityId) {
        return Observable.create(new Observable.OnSubscribe<CityEntity>() {
            @Override
            public void call(Subscriber<? super CityEntity> subscriber) {
                CityEntity cityEntity = cache.getCityGis(cityId);
                if (cityEntity == null) {
                    cityEntity = localDataSource.getCityInfo(provinceId, cityId);
                    // A null database result is handed to putCityGis as well, so what the cache
                    // does with null decides whether the next call hits the database again.
                    cache.putCityGis(cityEntity);
                }
                subscriber.onNext(cityEntity);
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * Synchronous version of getStoredCityInfo that runs the cache and database lookup on the
     * caller's thread.
     */
    public CityEntity getCityLoc(String provinceId, final String cityId) {
        CityEntity cityEntity = cache.getCityGis(cityId);
        if (cityEntity == null) {
            cityEntity = localDataSource.getCityInfo(provinceId, cityId);
            cache.putCityGis(cityEntity);
        }
        return cityEntity;
    }

    /**
     * Synchronous district lookup: cache by district id, database by city and district id on a
     * miss, then cached.
     */
    public DistrictEntity getDistrictLoc(String cityId, final String districtId) {
        DistrictEntity districtEntity = cache.getDistrictGis(districtId);
        if (districtEntity == null) {
            districtEntity = localDataSource.getDistrictInfo(cityId, districtId);
            cache.putDistrictGis(districtEntity);
        }
        return districtEntity;
    }
    /**
     * Cache then database for a city's districts, with no server fallback; an empty list is
     * emitted and cached.
     */
    public Observable<List<DistrictEntity>> getStoredDistricts(final String cityId) {
        return Observable.create(new Observable.OnSubscribe<List<DistrictEntity>>() {
            @Override
            public void call(Subscriber<? super List<DistrictEntity>> subscriber) {
                List<DistrictEntity> districtEntities = cache.getCityDistricts(cityId);
                if (districtEntities == null) {
                    districtEntities = localDataSource.getDistrictsByCity(cityId);
                    cache.putCityDistricts(cityId, districtEntities);
                }
                subscriber.onNext(districtEntities);
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * Mirrors storeCityInfo: database write, GIS cache update, then a locally built success
     * response.
     */
    public Observable<ApiResponse> storeDistrictInfo(final DistrictEntity dto) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                localDataSource.storeDistrictInfo(dto);
                cache.putDistrictGis(dto);
                ApiResponse response = new ApiResponse();
                response.setCode(RESULT_CODE_OK);
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * Asynchronous twin of getDistrictLoc and getDistrictAddress, with the same cache then
     * database order.
     */
    public Observable<DistrictEntity> getStoredDistrictInfo(final String cityId, final String districtId) {
        return Observable.create(new Observable.OnSubscribe<DistrictEntity>() {
            @Override
            public void call(Subscriber<? super DistrictEntity> subscriber) {
                DistrictEntity districtEntity = cache.getDistrictGis(districtId);
                if (districtEntity == null) {
                    districtEntity = localDataSource.getDistrictInfo(cityId, districtId);
                    cache.putDistrictGis(districtEntity);
                }
                subscriber.onNext(districtEntity);
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * The cache lookup runs when queryOrg is called, not when it is subscribed, so the choice
     * between cached data and a server call is fixed at that moment. A null or empty cached list
     * means a server request whose successful data is cached under the org id.
     */
    public Observable<QueryOrgResponse> queryOrg(final QueryOrgRequest request) {
        final List<OrgChildrenEntity> cacheOrg = getOrgEntities(request.getOrgId());
        Log.e(TAG, "cacheOrg = " + cacheOrg);
        Log.e(TAG, "cacheOrg id = " + request.getOrgId());
        if (cacheOrg == null || cacheOrg.size() == 0) {
            return Observable.just(null).flatMap(new Func1<Object, Observable<QueryOrgResponse>>() {
                @Override
                public Observable<QueryOrgResponse> call(Object o) {
                    if (isValidToken()) {
                        return getApiService().getQueryOrg(request)
                                .map(new Func1<QueryOrgResponse, QueryOrgResponse>() {
                                    @Override
                                    public QueryOrgResponse call(QueryOrgResponse queryOrgResponse) {
                                        if (queryOrgResponse.isSuccessful()) {
                                            // Org children are kept only in the in-memory cache,
                                            // not in the local database.
                                            storeOrgEntities(request.getOrgId(), queryOrgResponse.getData());
                                        }
                                        return queryOrgResponse;
                                    }
                                });
                    } else {
                        return Observable.error(createReloginException());
                    }
                }
            }).retryWhen(reloginFun).onTerminateDetach();
        } else {
            // Cached path: wraps the stored list in a success response and skips both the token
            // check and reloginFun.
            return Observable.create(new Observable.OnSubscribe<QueryOrgResponse>() {
                @Override
                public void call(Subscriber<? super QueryOrgResponse> subscriber) {
                    QueryOrgResponse queryOrgResponse = new QueryOrgResponse();
                    queryOrgResponse.setData(cacheOrg);
                    queryOrgResponse.setCode(RESULT_CODE_OK);
                    subscriber.onNext(queryOrgResponse);
                    subscriber.onCompleted();
                }
            });
        }
    }

    /**
     * Reads the warn-menu JSON stored for the device type; when present it is parsed back into a
     * response, otherwise the server is asked. The map after flatMap handles both paths, so a
     * successful response loaded from the database is serialized and stored again.
     */
    public Observable<GetWarnMenuResponse> getWarnMenu(final GetWarnMenuRequest request) {
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetWarnMenuResponse>>() {
            @Override
            public Observable<GetWarnMenuResponse> call(Object o) {
                String jsonStr = localDataSource.getWarnMenuJsonStr(request.getDeviceTypeInt());
                // Any non-null string, even one that parses to a failed response, wins over the
                // network; clearWarnMenu is what forces a fresh server read.
                if (jsonStr != null) {
                    final String finalJsonStr = jsonStr;
                    return Observable.create(new Observable.OnSubscribe<GetWarnMenuResponse>() {
                        @Override
                        public void call(Subscriber<? super GetWarnMenuResponse> subscriber) {
                            subscriber.onNext(new Gson().fromJson(finalJsonStr, GetWarnMenuResponse.class));
                            subscriber.onCompleted();
                        }
                    });
                }
                return isValidToken()
                        ? getApiService().getWarnMenu(request)
                        : Observable.<GetWarnMenuResponse>error(new NullPointerException());
            }
        }).map(new Func1<GetWarnMenuResponse, GetWarnMenuResponse>() {
            @Override
            public GetWarnMenuResponse call(GetWarnMenuResponse getWarnMenuResponse) {
                if (getWarnMenuResponse.isSuccessful()) {
                    String json = new Gson().toJson(getWarnMenuResponse);
                    localDataSource.storeWarnMenuJsonStr(request.getDeviceTypeInt(), json);
                }
                return getWarnMenuResponse;
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Asks the server which meter type applies to the request; no fields are stamped.
     */
    public Observable<CheckMeterTypeResponse> checkMeterType(final CheckMeterTypeRequest request) {
        return Observable.just(null).flatMap(new Func1<Object, Observable<CheckMeterTypeResponse>>() {
            @Override
            public Observable<CheckMeterTypeResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().checkMeterType(request)
                        : Observable.<CheckMeterTypeResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();

    }

    /**
     * Records the keyword in the manual search history only when it is non-null; an empty string
     * is still recorded, unlike getResourceInfos.
     */
    public Observable<GetManualListResponse> getManualList(final GetManualListRequest request) {
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetManualListResponse>>() {
            @Override
            public Observable<GetManualListResponse> call(Object o) {
                if (request.getKeyWord() != null) {
                    saveManualSearchedKey(request.getKeyWord());
                }
                return isValidToken()
                        ? getApiService().getManualList(request)
                        : Observable.<GetManualListResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();

    }

    /**
     * Fetches a single manual reading using the standard deferred token check.
     */
    public Observable<GetManualMeterReadingResponse> getManualMeterReading(final GetManualMeterReadingRequest request) {
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetManualMeterReadingResponse>>() {
            @Override
            public Observable<GetManualMeterReadingResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().getManualReading(request)
                        : Observable.<GetManualMeterReadingResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Unlike the other requests, the token is checked when this method is called, and there is no
     * retryWhen or onTerminateDetach, so HTTP failures arrive as raw HttpException rather than
     * ApiErrException.
     */
    public Observable<ApiResponse> deleteManualMeterReading(final DeleteManualMeterReadingRequest request) {
        return isValidToken()
                ? getApiService().deleteManualMeterReading(request, request.getMenuID())
                : Observable.<ApiResponse>error(createReloginException());
    }

    /**
     * Same eager token check and raw error behaviour as deleteManualMeterReading.
     */
    public Observable<ApiResponse> addManualMeterReading(final AddManualMeterReadingRequest request) {
        return isValidToken()
                ? getApiService().addManualMeterReading(request, request.getMenuID())
                : Observable.<ApiResponse>error(createReloginException());
    }

    /**
     * Builds the remembered-account entity from preferences: name and password default to empty
     * strings and the save-password flag defaults to true when never stored.
     */
    public Observable<StoredAccountEntity> getStoredAccount() {
        return Observable.create(new Observable.OnSubscribe<StoredAccountEntity>() {
            @Override
            public void call(Subscriber<? super StoredAccountEntity> subscriber) {
                String accountName = getStringData(SP_KEY_ACCOUNT_NAME, "");
                String accountPassword = getStringData(SP_KEY_ACCOUNT_PASSWORD, "");
                boolean isSavePassword = getBooleanData(SP_KEY_SAVE_PASSWORD, true);
                subscriber.onNext(new StoredAccountEntity(accountName, accountPassword, isSavePassword));
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * History type ids passed to the local data source; each selects a separate keyword list per
     * uid, so meter, warn, resource and manual searches never mix.
     */
    private static final int SEARCHED_KEY_TYPE_WARN = 0;
    private static final int SEARCHED_KEY_TYPE_METER = 2;
    private static final int SEARCHED_KEY_TYPE_RESOURCE = 1;
    private static final int SEARCHED_KEY_TYPE_MANUAL = 3;

    /**
     * Reads the meter search history of the current uid; the uid is resolved at subscription time.
     */
    public Observable<StoredSearchKeysEntity> getStoredSearchKeys() {
        return Observable.create(new Observable.OnSubscribe<StoredSearchKeysEntity>() {
            @Override
            public void call(Subscriber<? super StoredSearchKeysEntity> subscriber) {
                subscriber.onNext(localDataSource.getStoredSearchKeys(getUid(), SEARCHED_KEY_TYPE_METER));
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * Called from searchSmartMeters inside the deferred block, so it runs on the subscribing
     * thread.
     */
    private void saveSearchKey(String key) {
        localDataSource.saveSearchKeys(getUid(), key, SEARCHED_KEY_TYPE_METER);
    }

    /**
     * Clears only the meter history of the current uid and reports success with a fixed message.
     */
    public Observable<ApiResponse> clearStoredSearchKeys() {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber subscriber) {
                localDataSource.clearSearchKeys(getUid(), SEARCHED_KEY_TYPE_METER);
                ApiResponse response = new ApiResponse();
                response.setCode(RESULT_CODE_OK);
                response.setMessage("Success!");
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * Clears only the in-memory copies: preferences still hold the token and uid, so the next
     * getToken or getUid reloads them, and the current service keeps its old token header.
     */
    public void clearAccountInfo() {
        this.token = null;
        this.uid = null;
    }

    /**
     * True while the active network is connected or still connecting; false when there is no
     * active network at all.
     */
    private boolean isThereInternetConnection() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();

    }

    /** BuildConfig.SERVER_END, unless the system property smartmeter.server names another server. */
    private static String serverEnd() {
        return System.getProperty("smartmeter.server", BuildConfig.SERVER_END);
    }

    /**
     * getToken is read once here and baked into the header interceptor, so the returned service
     * keeps sending that value until setToken builds a new one.
     */
    private ApiService createService() {
        OkHttpClient.Builder builder = createClientBuilder();

        builder.addInterceptor(TokenHeaderInterceptor.getHeaderInterceptor(getToken()));

        OkHttpClient client = builder.build();
        // Gson converts request and response bodies, and the RxJava adapter makes service methods
        // return Observables; HTTP errors then surface as HttpException, which reloginFun
        // inspects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverEnd())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(ApiService.class);
    }

    /**
     * Shared base for the API clients: 45-second read and connect timeouts and BASIC logging of
     * request and response lines. The upload client does not use it and sets its own longer
     * timeouts.
     */
    private static OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(45, TimeUnit.SECONDS);
        builder.connectTimeout(45, TimeUnit.SECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(loggingInterceptor);
        return builder;
    }

    /**
     * Same client setup without the token interceptor, used only by login, which runs before a
     * token exists; a new client and Retrofit instance are built for each login call.
     */
    private ApiService createLoginService() {
        OkHttpClient.Builder builder = createClientBuilder();
        OkHttpClient client = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverEnd())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }

    /**
     * The database stores only id, latitude and longitude, while the cache keeps the whole entity,
     * so other fields may differ between the two after a restart.
     */
    public void storeCityAddress(CityEntity addressEntity) {
        localDataSource.storeCityAddress(addressEntity.id, addressEntity.lat, addressEntity.lng);
        cache.putCityGis(addressEntity);
    }

    /**
     * District counterpart: id and coordinates to the database, the full entity to the GIS cache.
     */
    public void storeDistrictAddress(DistrictEntity districtEntity) {
        localDataSource.storeDistrictAddress(districtEntity.id, districtEntity.lat, districtEntity.lng);
        cache.putDistrictGis(districtEntity);
    }

    /**
     * Cache-only store used by queryOrg after a successful server answer.
     */
    private void storeOrgEntities(String orgId, List<OrgChildrenEntity> orgChildrenEntity) {
        Log.e(TAG, "orgId = " + orgId);
        Log.e(TAG, "orgChildrenEntity = " + orgChildrenEntity);
        cache.putOrgChildrenEntities(orgId, orgChildrenEntity);
    }

    private List<OrgChildrenEntity> getOrgEntities(String orgId) {
        return cache.getOrgChildrenEntities(orgId);
    }

    /**
     * Same lookup as getCityLoc: cache by city id, database on a miss, then cached.
     */
    public CityEntity getCityAddress(String provinceId, String cityId) {
        CityEntity entity = cache.getCityGis(cityId);
        if (entity == null) {
            entity = localDataSource.getCityInfo(provinceId, cityId);
            cache.putCityGis(entity);
        }
        return entity;
    }

    /**
     * Same lookup as getDistrictLoc under a different name.
     */
    public DistrictEntity getDistrictAddress(String cityId, String districtId) {
        DistrictEntity entity = cache.getDistrictGis(districtId);
        if (entity == null) {
            entity = localDataSource.getDistrictInfo(cityId, districtId);
            cache.putDistrictGis(entity);
        }
        return entity;
    }

    /**
     * Removes one upload record per path for the given serial number and current uid; paths must
     * be non-null, because the for-each loop dereferences it.
     */
    public void removeUploadFileInfo(ArrayList<String> paths, String sn) {
        for (String path : paths) {
            localDataSource.removeUploadFileInfo(getUid(), path, sn);
        }

    }

    /**
     * Lists the current uid's upload records; this Observable has no onTerminateDetach.
     */
    public Observable<List<UploadFileEntity>> getUploadFiles() {
        return Observable.create(new Observable.OnSubscribe<List<UploadFileEntity>>() {
            @Override
            public void call(Subscriber subscriber) {
                subscriber.onNext(localDataSource.getUploadFilesList(getUid()));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits the local image paths stored for the given serial number and current uid.
     */
    public Observable<ArrayList<String>> getSmartMeterLocalImg(final String sn) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<String>>() {
            @Override
            public void call(Subscriber subscriber) {
                subscriber.onNext(localDataSource.getUploadFilePath(getUid(), sn));
                subscriber.onCompleted();

            }
        }).onTerminateDetach();
    }

    /**
     * Warn search history for the current uid, under SEARCHED_KEY_TYPE_WARN.
     */
    public Observable<StoredSearchKeysEntity> getStoredWarnSearchKeys() {
        return Observable.create(new Observable.OnSubscribe<StoredSearchKeysEntity>() {
            @Override
            public void call(Subscriber<? super StoredSearchKeysEntity> subscriber) {
                subscriber.onNext(localDataSource.getStoredSearchKeys(getUid(), SEARCHED_KEY_TYPE_WARN));
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * Called by searchWarns before its token check.
     */
    private void saveWarnSearchKey(String key) {
        localDataSource.saveSearchKeys(getUid(), key, SEARCHED_KEY_TYPE_WARN);
    }

    /**
     * Clears only the warn history of the current uid.
     */
    public Observable<ApiResponse> clearStoredWarnSearchKeys() {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber subscriber) {
                localDataSource.clearSearchKeys(getUid(), SEARCHED_KEY_TYPE_WARN);
                ApiResponse response = new ApiResponse();
                response.setCode(RESULT_CODE_OK);
                response.setMessage("Success!");
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * Resource history, shared by getResourceInfos and getSpotsList.
     */
    public Observable<StoredSearchKeysEntity> getResourceSearchedKeys() {
        return Observable.create(new Observable.OnSubscribe<StoredSearchKeysEntity>() {
            @Override
            public void call(Subscriber<? super StoredSearchKeysEntity> subscriber) {
                subscriber.onNext(localDataSource.getStoredSearchKeys(getUid(), SEARCHED_KEY_TYPE_RESOURCE));
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * Called only with non-empty keywords by its two callers.
     */
    private void saveResourceSearchedKey(String key) {
        localDataSource.saveSearchKeys(getUid(), key, SEARCHED_KEY_TYPE_RESOURCE);
    }

    /**
     * Clears only the resource history of the current uid.
     */
    public Observable<ApiResponse> clearResourceSearchedKeys() {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber subscriber) {
                localDataSource.clearSearchKeys(getUid(), SEARCHED_KEY_TYPE_RESOURCE);
                ApiResponse response = new ApiResponse();
                response.setCode(RESULT_CODE_OK);
                response.setMessage("Success!");
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * Manual-reading history, filled by getManualList.
     */
    public Observable<StoredSearchKeysEntity> getManualSearchedKeys() {
        return Observable.create(new Observable.OnSubscribe<StoredSearchKeysEntity>() {
            @Override
            public void call(Subscriber<? super StoredSearchKeysEntity> subscriber) {
                subscriber.onNext(localDataSource.getStoredSearchKeys(getUid(), SEARCHED_KEY_TYPE_MANUAL));
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * Stores a manual-list keyword under SEARCHED_KEY_TYPE_MANUAL for the current uid.
     */
    private void saveManualSearchedKey(String key) {
        localDataSource.saveSearchKeys(getUid(), key, SEARCHED_KEY_TYPE_MANUAL);
    }

    /**
     * Clears only the manual history of the current uid.
     */
    public Observable<ApiResponse> clearManualSearchedKeys() {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber subscriber) {
                localDataSource.clearSearchKeys(getUid(), SEARCHED_KEY_TYPE_MANUAL);
                ApiResponse response = new ApiResponse();
                response.setCode(RESULT_CODE_OK);
                response.setMessage("Success!");
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        }).onTerminateDetach();
    }

    /**
     * Stamps both uid and login name before the standard deferred token check.
     */
    public Observable<GetWarnListResponse> getWarnList(final GetWarnListRequest request) {
        request.setUid(getUid());
        request.setLoginName(getLoginName());
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetWarnListResponse>>() {
            @Override
            public Observable<GetWarnListResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().getWarnList(request)
                        : Observable.<GetWarnListResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Stamps only the login name and passes the request's menu id, read through getMenuId, as a
     * separate argument.
     */
    public Observable<ApiResponse> changeWarnStatus(final ChangeWarnStatusRequest request) {
        request.setLoginName(getLoginName());
        return Observable.just(null).flatMap(new Func1<Object, Observable<ApiResponse>>() {
            @Override
            public Observable<ApiResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().changeWarnStatus(request, request.getMenuId())
                        : Observable.<ApiResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Saves the keyword without a null or empty check, unlike getResourceInfos, so whatever the
     * request carries is handed to the local data source on each subscription.
     */
    public Observable<GetWarnListResponse> searchWarns(final SearchWarnRequest request) {
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetWarnListResponse>>() {
            @Override
            public Observable<GetWarnListResponse> call(Object o) {
                saveWarnSearchKey(request.getKeyWord());
                return isValidToken()
                        ? getApiService().searchWarnInfos(request)
                        : Observable.<GetWarnListResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Empty or null keywords are not recorded; a non-empty one is saved before the token check.
     */
    public Observable<GetResourceInfoResponse> getResourceInfos(final GetResourceInfoRequest request) {
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetResourceInfoResponse>>() {
            @Override
            public Observable<GetResourceInfoResponse> call(Object o) {
                if (!TextUtils.isEmpty(request.getKeyWord())) {
                    saveResourceSearchedKey(request.getKeyWord());
                }
                return isValidToken()
                        ? getApiService().getResourceInfos(request)
                        : Observable.<GetResourceInfoResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Shares the resource search history with getResourceInfos and returns the same response type
     * from a different endpoint.
     */
    public Observable<GetResourceInfoResponse> getSpotsList(final GetResourceInfoRequest request) {
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetResourceInfoResponse>>() {
            @Override
            public Observable<GetResourceInfoResponse> call(Object o) {
                if (!TextUtils.isEmpty(request.getKeyWord())) {
                    saveResourceSearchedKey(request.getKeyWord());
                }
                return isValidToken()
                        ? getApiService().getSpotsList(request)
                        : Observable.<GetResourceInfoResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Calls through DataManager.this explicitly, which resolves to the same members the other
     * anonymous classes reach implicitly.
     */
    public Observable<ApiResponse> addResourceInfo(final AddResourceInfoRequest request) {
        request.setLoginName(getLoginName());
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<ApiResponse>>() {
            @Override
            public Observable<ApiResponse> call(Object o) {
                return DataManager.this.isValidToken()
                        ? DataManager.this.getApiService().addResourceInfo(request, request.getMenuId())
                        : Observable.<ApiResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Stamps login name and uid, then edits the resource with the request's menu id.
     */
    public Observable<ApiResponse> editResourceInfo(final EditResourceInfoRequest request) {
        request.setLoginName(getLoginName());
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<ApiResponse>>() {
            @Override
            public Observable<ApiResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().editResourceInfo(request, request.getMenuID())
                        : Observable.<ApiResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Stamps the uid and sends the day quantity change with the request's menu id.
     */
    public Observable<ApiResponse> modifyDayElectricQuantify(final ModifyDayElectricQuantifyRequest request) {
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<ApiResponse>>() {
            @Override
            public Observable<ApiResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().modifyDayElectricQuantify(request, request.getMenuID())
                        : Observable.<ApiResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }


    /**
     * Emits a NullPointerException instead of the relogin error when no token is present, like
     * getResPorts.
     */
    public Observable<GetDayElectricQuantifyListResponse> getDayElectricQuantifyList(final GetDayElectricQuantifyListRequest request) {
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetDayElectricQuantifyListResponse>>() {
            @Override
            public Observable<GetDayElectricQuantifyListResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().getDayElectricQuantifyList(request)
                        : Observable.<GetDayElectricQuantifyListResponse>error(new NullPointerException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Returns the same response type as getDayElectricQuantifyList, from the now-power endpoint.
     */
    public Observable<GetDayElectricQuantifyListResponse> getNowPowerList(final GetNowPowerRequest request) {
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetDayElectricQuantifyListResponse>>() {
            @Override
            public Observable<GetDayElectricQuantifyListResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().getNowPowerList(request)
                        : Observable.<GetDayElectricQuantifyListResponse>error(new NullPointerException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Stamps the uid and sends the day-freeze meter value update with the request's menu id.
     */
    public Observable<ApiResponse> updateMeterValue(final UpdateDayFreezeMeterValueRequest request) {
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<ApiResponse>>() {
            @Override
            public Observable<ApiResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().updateDayFreezeMeterValue(request, request.getMenuID())
                        : Observable.<ApiResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Stamps the uid and sends the now-power value update with the request's menu id.
     */
    public Observable<ApiResponse> updateNowPowerValue(final UpdateNowPowerValueRequest request) {
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<ApiResponse>>() {
            @Override
            public Observable<ApiResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().updateNowPowerValue(request, request.getMenuID())
                        : Observable.<ApiResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Stamps the uid and fetches the sport types with the standard deferred token check.
     */
    public Observable<GetSportTypeResponse> getSportTypeList(final GetSportTypeRequest request) {
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetSportTypeResponse>>() {
            @Override
            public Observable<GetSportTypeResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().getSportTypeList(request)
                        : Observable.<GetSportTypeResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * setToken(null) removes the stored token, then createService calls getToken, which finds
     * neither a field nor a stored value, so the rebuilt service's header interceptor receives
     * null.
     */
    public void clearToken() {
        setToken(null);
    }

    /**
     * Stamps the uid and calls the service without any token check; a missing token reaches the
     * server as whatever the current service's header carries.
     */
    public Observable<ApiResponse> checkZhiLiuMeterNum(final CheckSmartMeterSnRequest request) {
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<ApiResponse>>() {
            @Override
            public Observable<ApiResponse> call(Object o) {
                return getApiService().checkZhiLiuMeterNum(request);
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Photo-less variant; the overload with paths uploads images before the same call.
     */
    public Observable<ApiResponse> addZhiLiuMeter(final AddZhiLiuMeterRequest request) {
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<ApiResponse>>() {
            @Override
            public Observable<ApiResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().addZhiLiuMeter(request, request.getMenuID())
                        : Observable.<ApiResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Photo-less edit; see the overload with paths for the upload-first flow.
     */
    public Observable<ApiResponse> editZhiLiuMeter(final EditZhiLiuMeterRequest request) {
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<ApiResponse>>() {
            @Override
            public Observable<ApiResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().editZhiLiuMeter(request, request.getMenuID())
                        : Observable.<ApiResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Deletes images described by the request after stamping the uid; local upload records are not
     * touched here.
     */
    public Observable<ApiResponse> deleteImgs(final DelImgRequest request) {
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<ApiResponse>>() {
            @Override
            public Observable<ApiResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().deleteImg(request)
                        : Observable.<ApiResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Stamps the uid and fetches meter counts per area.
     */
    public Observable<GetMeterCountByAreaResponse> getMeterCountByArea(final GetMeterCountByAreaRequest request) {
        request.setUid(getUid());
        return Observable.just(null).flatMap(new Func1<Object, Observable<GetMeterCountByAreaResponse>>() {
            @Override
            public Observable<GetMeterCountByAreaResponse> call(Object o) {
                return isValidToken()
                        ? getApiService().getMeterCountByArea(request)
                        : Observable.<GetMeterCountByAreaResponse>error(createReloginException());
            }
        }).retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Database only; the GIS cache is not updated, unlike storeCityAddress.
     */
    public void storeCityGps(CityEntity cityEntity) {
        localDataSource.storeCityGps(cityEntity);
    }

    /**
     * Looks the city up by name in the database, not by id, and bypasses the cache.
     */
    public CityEntity getStoredCityGps(String cityName) {
        return localDataSource.getCityGps(cityName);
    }

    /**
     * Upload-then-submit flow: the upload emits null for no paths, a successful upload response,
     * or an error. Example: with two paths, both files go in one multipart request; on success
     * their URLs are added to the request and addSmartMeter is called, while a failed upload ends
     * the stream before any meter is added.
     */
    public Observable<AddSmartMeterResponse> addSmartMeter(
            final AddSmartMeterRequest request, ArrayList<String> paths) {
        request.setUid(getUid());
        request.setLoginName(getLoginName());
        Observable<AddSmartMeterResponse> addSmartMeterResponseObservable =
                Observable.create(createUploadObservable(paths))
                        .flatMap(new Func1<UploadImgResponse, Observable<AddSmartMeterResponse>>() {
                            @Override
                            public Observable<AddSmartMeterResponse> call(UploadImgResponse uploadImgResponse) {
                                // Null is the no-images case from createUploadObservable; the
                                // request is then sent with whatever images it already holds.
                                if (uploadImgResponse != null) {
                                    if (uploadImgResponse.isSuccessful()) {
                                        request.addAllImage(uploadImgResponse.imgUrls);
                                    }
                                }
                                // No token check here; the call uses the current service and
                                // whatever token it was built with.
                                return getApiService().addSmartMeter(request, request.getMenuID());
                            }
                        });
        // reloginFun covers both the upload and the API call, but only HttpException errors are
        // reshaped; upload failures arrive as ApiErrException, ConnectException or IOException.
        return addSmartMeterResponseObservable.retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Same upload-then-submit flow for the other meter kind, ending in addZhiLiuMeter.
     */
    public Observable<ApiResponse> addZhiLiuMeter(final AddZhiLiuMeterRequest request, ArrayList<String> paths) {
        request.setUid(getUid());
        request.setLoginName(getLoginName());
        Observable<ApiResponse> apiResponseObservable =
                Observable.create(createUploadObservable(paths))
                        .flatMap(new Func1<UploadImgResponse, Observable<ApiResponse>>() {
                            @Override
                            public Observable<ApiResponse> call(UploadImgResponse uploadImgResponse) {
                                if (uploadImgResponse != null) {
                                    if (uploadImgResponse.isSuccessful()) {
                                        request.addAllImage(uploadImgResponse.imgUrls);
                                    }
                                }
                                return getApiService().addZhiLiuMeter(request, request.getMenuID());
                            }
                        });
        return apiResponseObservable.retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Same flow ending in editZhiLiuMeter; newly uploaded URLs are added on top of the images
     * already on the request.
     */
    public Observable<ApiResponse> editZhiLiuMeter(final EditZhiLiuMeterRequest request, ArrayList<String> paths) {
        request.setUid(getUid());
        request.setLoginName(getLoginName());
        Observable<ApiResponse> apiResponseObservable =
                Observable.create(createUploadObservable(paths))
                        .flatMap(new Func1<UploadImgResponse, Observable<ApiResponse>>() {
                            @Override
                            public Observable<ApiResponse> call(UploadImgResponse uploadImgResponse) {
                                if (uploadImgResponse != null) {
                                    if (uploadImgResponse.isSuccessful()) {
                                        request.addAllImage(uploadImgResponse.imgUrls);
                                    }
                                }
                                return getApiService().editZhiLiuMeter(request, request.getMenuID());
                            }
                        });
        return apiResponseObservable.retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Same flow ending in editSmartMeter.
     */
    public Observable<EditSmartMeterResponse> editSmartMeter(final EditSmartMeterRequest request, ArrayList<String> paths) {
        request.setUid(getUid());
        request.setLoginName(getLoginName());
        Observable<EditSmartMeterResponse> editSmartMeterResponseObservable =
                Observable.create(createUploadObservable(paths))
                        .flatMap(new Func1<UploadImgResponse, Observable<EditSmartMeterResponse>>() {
                            @Override
                            public Observable<EditSmartMeterResponse> call(UploadImgResponse uploadImgResponse) {
                                if (uploadImgResponse != null) {
                                    if (uploadImgResponse.isSuccessful()) {
                                        request.addAllImage(uploadImgResponse.imgUrls);
                                    }
                                }
                                return getApiService().editSmartMeter(request, request.getMenuID());
                            }
                        });
        return editSmartMeterResponseObservable.retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Same flow ending in addImageMeter.
     */
    public Observable<AddImageMeterResponse> addImageMeter(final AddImageMeterRequest request, ArrayList<String> paths) {
        request.setUid(getUid());
        request.setLoginName(getLoginName());
        Observable<AddImageMeterResponse> addSmartMeterResponseObservable =
                Observable.create(createUploadObservable(paths))
                        .flatMap(new Func1<UploadImgResponse, Observable<AddImageMeterResponse>>() {
                            @Override
                            public Observable<AddImageMeterResponse> call(UploadImgResponse uploadImgResponse) {
                                if (uploadImgResponse != null) {
                                    if (uploadImgResponse.isSuccessful()) {
                                        request.addAllImage(uploadImgResponse.imgUrls);
                                    }
                                }
                                return getApiService().addImageMeter(request, request.getMenuID());
                            }
                        });
        return addSmartMeterResponseObservable.retryWhen(reloginFun).onTerminateDetach();
    }

    /**
     * Same flow ending in editImageMeter.
     */
    public Observable<EditImageMeterResponse> editImageMeter(final EditImageMeterRequest request, ArrayList<String> paths) {
        request.setUid(getUid());
        request.setLoginName(getLoginName());
        Observable<EditImageMeterResponse> editSmartMeterResponseObservable =
                Observable.create(createUploadObservable(paths))
                        .flatMap(new Func1<UploadImgResponse, Observable<EditImageMeterResponse>>() {
                            @Override
                            public Observable<EditImageMeterResponse> call(UploadImgResponse uploadImgResponse) {
                                if (uploadImgResponse != null) {
                                    if (uploadImgResponse.isSuccessful()) {
                                        request.addAllImage(uploadImgResponse.imgUrls);
                                    }
                                }
                                return getApiService().editImageMeter(request, request.getMenuID());
                            }
                        });
        return editSmartMeterResponseObservable.retryWhen(reloginFun).onTerminateDetach();
    }

    // Uploads the images first; emits null when there is nothing to upload.
    private Observable.OnSubscribe<UploadImgResponse> createUploadObservable(final ArrayList<String> paths) {
        return new Observable.OnSubscribe<UploadImgResponse>() {
            @Override
            public void call(Subscriber<? super UploadImgResponse> subscriber) {
                // The token is read at subscription time, so a token stored after the Observable
                // was built is still used for the upload.
                Call call = createUploadCall(urlStr, getToken(), paths);
                if (call != null) {
                    try {
                        // execute blocks the subscribing thread until the upload finishes or the
                        // 120-second timeouts expire, so subscribe on a background scheduler.
                        Response response = call.execute();
                        // HTTP-level success only; the body is then parsed to check the API-level
                        // result code.
                        if (response.isSuccessful()) {
                            UploadImgResponse response1 = new Gson().fromJson(
                                    response.body().string(), UploadImgResponse.class);
                            if (response1.isSuccessful()) {
                                subscriber.onNext(response1);
                                subscriber.onCompleted();
                            } else {
                                // An API-level failure carries the server's code and message, so a
                                // relogin code from the upload endpoint reaches the caller in the
                                // same form as from other requests.
                                subscriber.onError(new ApiErrException(response1.getCode(), response1.getMessage()));
                            }
                        } else {
                            // Closes the unread body on non-2xx so the connection is released
                            // before reporting the status code.
                            response.body().close();
                            subscriber.onError(new ConnectException("Response code = " + response.code()));
                        }
                    } catch (IOException e) {
                        // Covers network failures and files that cannot be read when the body is
                        // written.
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        };
    }

    /**
     * Returns null for a null or empty path list, which createUploadObservable turns into an
     * empty-handed success. Each path becomes a form part named "img" with the file's own name;
     * file contents are read only when the call executes.
     */
    private static Call createUploadCall(String url, String token, ArrayList<String> paths) {
        if (paths != null && paths.size() != 0) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String path : paths) {
                File file = new File(path);
                Log.v(TAG, "fileName = " + file.getName());
                builder.addFormDataPart("img", file.getName(), RequestBody.create(MEDIA_TYPE_JPG, file));
            }
            // A fresh client per upload with 120-second timeouts, longer than the 45 seconds used
            // for ordinary API calls.
            OkHttpClient.Builder builder1 = new OkHttpClient.Builder();
            builder1.readTimeout(120, TimeUnit.SECONDS);
            builder1.connectTimeout(120,TimeUnit.SECONDS);
            Request request = new Request.Builder().url(url).post(builder.build()).build();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder1.addInterceptor(loggingInterceptor);
            // Logging is added before the token header, so the logged request line is written
            // before the header interceptor runs.
            builder1.addInterceptor(TokenHeaderInterceptor.getHeaderInterceptor(token));
            OkHttpClient okHttpClient = builder1.build();
            
            return okHttpClient.newCall(request);
        } else {
            return null;
        }
    }

    /**
     * Drops the stored warn-menu JSON, so the next getWarnMenu goes to the server.
     */
    public void clearWarnMenu() {
        localDataSource.clearWarnMenuJsonStr();
    }


    public Observable<CityEntity> getCapitalCity(String s) {
        return null;
    }

    public Observable<StoredAccountEntity> getStoredAccountInfo() {
        return null;
    }

    /**
     * Error emitted when no token is stored; its code is RESULT_CODE_TOKEN_WRONG.
     */
    private static ApiErrException createReloginException() {
        return new ApiErrException(RESULT_CODE_TOKEN_WRONG, "token invalid!");
    }

    // Turns HTTP error bodies into ApiErrException; every error is passed on, nothing is retried.
    private final Func1<Observable<? extends Throwable>, Observable<?>>
            reloginFun = new Func1<Observable<? extends Throwable>, Observable<?>>() {

        @Override
        public Observable<?> call(Observable<? extends Throwable> observable) {
            // Handles each error the upstream emits: an HttpException has its error body parsed as
            // ApiResponse JSON. Example: a body with code "0003" and a message becomes
            // ApiErrException with that code and message, which callers can test the same way as
            // the local relogin error.
            return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                @Override
                public Observable<?> call(Throwable throwable) {
                    if (throwable instanceof HttpException) {
                        HttpException httpException = (HttpException) throwable;
                        ApiResponse errorResponse = null;
                        try {
                            errorResponse = new Gson().fromJson(httpException.response()
                                    .errorBody().string(), ApiResponse.class);
                        } catch (IOException e) {
                            // On a read failure the parsed response stays null and the original
                            // HttpException is passed on below.
                            e.printStackTrace();
                        }
                        // Gson returns null for an empty body, which also falls through to the
                        // original error.
                        if (errorResponse != null) {
                            return Observable.error(new ApiErrException(
                                    errorResponse.getCode(), errorResponse.getMessage()));
                        }
                    }
                    // Non-HTTP errors, and HTTP errors whose body did not yield a response, are
                    // re-emitted unchanged, ending the stream.
                    return Observable.error(throwable);
                }
            });
        }
    };

    /**
     * Builds a login from the remembered name and plain password, adds the MD5 of that password
     * and runs login, which on success stores a new token, uid and name. An empty remembered
     * password yields the MD5 of an empty string.
     */
    private Observable<LoginResponse> relogin() {
        String accountName = getStringData(SP_KEY_ACCOUNT_NAME);
        String accountPassword = getStringData(SP_KEY_ACCOUNT_PASSWORD);
        LoginRequest loginRequest = new LoginRequest(accountName, accountPassword);
        loginRequest.setMd5Pw(MD5Util.getMD5String(accountPassword));
        return login(loginRequest);
    }

}
