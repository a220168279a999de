/*
 * Drives the main map screen by turning map viewport corners, search keywords and city choices
 * into use-case requests, then pushing the results back into MainActivity through calls such as
 * setSmartMeters, showSearchResults, setPlaceMeterCounts and moveToCity. setAccountInfo must run
 * before searching, because the search reads the province, city and district ids from accountInfo.
 * getSmartMeterList replaces its use case on every call, while the search and count use cases are
 * reused between calls. deinitViewModel unsubscribes whatever is still running when the screen
 * goes away, and the loading dialog inherited from LoadingViewModel is dismissed on results or
 * errors.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.chinamobile.iot.domain.DefaultSubscriber;
import com.chinamobile.iot.domain.GetMeterCountByAreaUseCase;
import com.chinamobile.iot.domain.GetSmartMeterListUseCase;
import com.chinamobile.iot.domain.InitDataUseCase;
import com.chinamobile.iot.domain.LogoutUseCase;
import com.chinamobile.iot.domain.SearchSmartMeterUseCase;
import com.chinamobile.iot.domain.StoreAddrLocUseCase;
import com.chinamobile.iot.domain.model.AccountInfo;
import com.chinamobile.iot.domain.model.City;
import com.chinamobile.iot.domain.model.District;
import com.chinamobile.iot.domain.model.MeterCount;
import com.chinamobile.iot.domain.model.Province;
import com.chinamobile.iot.domain.model.SmartMeter;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.model.DistrictAddr;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends LoadingViewModel {
    private static final String TAG = "MainViewModel";

    /**
     * Serves both as the Android context for every use case and as the view that receives results,
     * whose methods are called directly from the subscribers.
     */
    private final MainActivity activity;

    private GetSmartMeterListUseCase getSmartMeterListUseCase;

    private SearchSmartMeterUseCase searchSmartMeterUseCase;

    /**
     * Stays null until the first getMeterCount call creates it through getGetMeterCountByArea,
     * which is why deinitViewModel null-checks it.
     */
    private GetMeterCountByAreaUseCase getMeterCountByArea;

    private StoreAddrLocUseCase locUseCase;

    private LogoutUseCase logoutUseCase;

    /**
     * Set only through setAccountInfo; searchSmartMeter dereferences it, so calling that method
     * before setAccountInfo throws a NullPointerException.
     */
    private AccountInfo accountInfo;

    public MainViewModel(MainActivity activity) {
        super(activity);
        this.activity = activity;
        this.getSmartMeterListUseCase = new GetSmartMeterListUseCase(activity);
        this.searchSmartMeterUseCase = new SearchSmartMeterUseCase(activity);
        this.locUseCase = new StoreAddrLocUseCase(activity);
        this.logoutUseCase = new LogoutUseCase(activity);
    }

    public void setTargetDistrict(Province province, City city, District distinct) {
        DistrictAddr addr = new DistrictAddr();
        addr.setProvinceId(accountInfo.getProvinceId());
        addr.setProvinceName(accountInfo.getManagedProvince());
        addr.setCityId(city.getId());
        addr.setCityName(city.getName());
        addr.setDistrictId(distinct.getId());
        addr.setDistrictName(distinct.getName());
    }

    /**
     * set target city
     */
    public void setTargetCity(City city) {
        City storedCity = locUseCase.getStoredCityGps(city);
        Log.v(TAG, "storedCity = " + storedCity);
        // A stored point is used only when both latitude and longitude are strictly positive, so a
        // missing city or one stored with 0.0 coordinates falls through to activity.searchCity,
        // which resolves the coordinate instead.
        if (storedCity != null && storedCity.getLat() > 0.0d && storedCity.getLng() > 0.0d) {
            activity.moveToCity(storedCity);
        } else {
            // get city coordinate
            activity.searchCity(city);
        }
    }

    public void setAccountInfo(AccountInfo accountInfo, boolean forceInitData) {
        this.accountInfo = accountInfo;
        // forceInitData only decides whether the account name, uid and token are passed to a new
        // InitDataUseCase; otherwise only the field is updated.
        if(forceInitData){
            InitDataUseCase cityRangeUseCase = new InitDataUseCase(activity);
            cityRangeUseCase.setAccountInfo(accountInfo.getAccount(), accountInfo.getUid(), accountInfo.getToken());
        }
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }



    /**
     * 根据矩形范围获取范围内的智能表列表
     */
    public void getSmartMeterList(LatLng lb, LatLng rt) {
        // Unsubscribes the previous viewport request before building a new one, so a late response
        // for an older map area is not delivered after a newer request has started.
        if (getSmartMeterListUseCase != null) {
            getSmartMeterListUseCase.unsubscribe();
            getSmartMeterListUseCase = null;
        }
        getSmartMeterListUseCase = new GetSmartMeterListUseCase(activity);
        // The two corner points are flattened into four numbers, in the order lb latitude, lb
        // longitude, rt latitude, rt longitude.
        getSmartMeterListUseCase.setRequest(lb.latitude, lb.longitude, rt.latitude, rt.longitude);
        getSmartMeterListUseCase.execute(new ApiSubscriber<ArrayList<SmartMeter>>() {
            @Override
            public void onNext(ArrayList<SmartMeter> smartMeters) {
                activity.setSmartMeters(smartMeters);
            }

            @Override
            public void onError(Throwable e) {
                // Dismisses the shared loading dialog before the base ApiSubscriber handles the
                // error.
                dismissLoadingDialog();
                super.onError(e);
            }
        });
    }

    @Override
    public void deinitViewModel() {
        // These two use cases are created in the constructor and never left null afterwards, so
        // they are unsubscribed without a check; the count use case may not exist yet.
        searchSmartMeterUseCase.unsubscribe();
        getSmartMeterListUseCase.unsubscribe();
        if(getMeterCountByArea!=null){
            getMeterCountByArea.unsubscribe();
        }

    }

    /**
     * 搜索智能表
     */
    public void searchSmartMeter(final String keyword) {
        showLoadingDialog();
        // Scopes the search to the account's province, city and district ids before the keyword is
        // applied.
        searchSmartMeterUseCase.setAreaInfo(accountInfo.getProvinceId(), accountInfo.getCityId(), accountInfo.getDistrictId());
        searchSmartMeterUseCase.setSearchKey(keyword);
        searchSmartMeterUseCase.execute(new ApiSubscriber<ArrayList<SmartMeter>>() {
            @Override
            public void onNext(ArrayList<SmartMeter> smartMeters) {
                dismissLoadingDialog();
                // A null or empty list shows a centred toast containing the keyword instead of
                // opening the results view.
                if (smartMeters == null || smartMeters.size() <= 0) {
                    showEmptySearchResult(keyword);
                } else {
                    activity.showSearchResults(keyword, smartMeters);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                super.onError(e);
            }
        });
    }

    /**
     * 是否是直辖市模式
     */
    private boolean isSpecalCity() {
        return accountInfo.getProvinceId().equals("500000");
    }

    @Override
    protected String getLoadingDialogTitle() {
        return "";
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.searching_smart_meter);
    }

    public void storeCityAddress(@NonNull City city) {
        locUseCase.storeCityCoord(city);
    }

    public void storeDistrictAddress(@NonNull District district) {
        locUseCase.storeDistrictCoord(district);
    }

    public void logout(){
        // DefaultSubscriber receives the result, so nothing in this view model reacts when the
        // logout finishes.
        logoutUseCase.execute(new DefaultSubscriber<>());
    }

    public void checkGpsUseful() {
        // When the location check fails, a dialog offers to open the system location settings, and
        // cancel just closes it. The settings screen is started with request code 0, so that code
        // is what MainActivity receives when the user returns.
        if(!Utils.checkGpsUseful(activity)){
            new AlertDialog.Builder(activity).setMessage(R.string.main_no_gps)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            activity.startActivityForResult(intent, 0);
                        }
                    }).setNegativeButton(android.R.string.cancel, null).show();
        }
    }

    public GetMeterCountByAreaUseCase getGetMeterCountByArea() {
        if (getMeterCountByArea == null){
            getMeterCountByArea = new GetMeterCountByAreaUseCase(activity);
        }
        return getMeterCountByArea;
    }

    // 根据类型和窗口范围获取分类数量列表
    public void getMeterCount(final int type, LatLng lb, LatLng rt){
        Log.e(TAG,"getMeterCount() type ="+type+", lb = "+lb+", rt = "+rt);
        // Every call reuses the same instance and overwrites its type and bounds before execute.
        getGetMeterCountByArea().setType(type);
        getGetMeterCountByArea().setBounldRect(lb.latitude,lb.longitude,rt.latitude,rt.longitude);
        getGetMeterCountByArea().execute(new ApiSubscriber<List<MeterCount>>(){
            @Override
            public void onNext(List<MeterCount> agencyModels) {
                // type is captured as final so the activity learns which grouping the counts
                // belong to when the asynchronous result arrives.
                activity.setPlaceMeterCounts(agencyModels,type);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoadingDialog();
                super.onError(e);
            }
        });
    }

    public void storeCityGps(City city) {
        locUseCase.storeCityGps(city);
    }

    public void showEmptySearchResult(String keyword) {
        // The root of the inflated layout must be a TextView or the cast fails, and the keyword is
        // formatted into R.string.main_search_result_empty.
        TextView textView = (TextView) View.inflate(activity, R.layout.empty_search_result_toast_layout, null);
        textView.setText(activity.getString(R.string.main_search_result_empty, keyword));
        Toast toast = new Toast(activity);
        toast.setView(textView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
