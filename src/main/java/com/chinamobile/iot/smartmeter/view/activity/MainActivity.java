/*
 * Shows the main map screen after login: the map's zoom band decides whether it shows per-area
 * meter counts (province, city or district) or one marker per meter, and a side drawer holds
 * account, version and upgrade items plus links to other screens. When a map gesture or animation
 * finishes, mapStatusChangeListener records the visible bounds and centre, classifies the zoom
 * into mapLevel and calls fetchSmartMeters, which asks MainViewModel for data inside those bounds.
 * Replies are drawn by setSmartMeters or setPlaceMeterCounts, and each checks mapLevel again so
 * that a reply for a band the map has left is dropped. The state shared by these paths is
 * mapLevel, refreshFlag, the two bound corners, lastMapStatus and centerLoc; refreshFlag set to
 * false freezes all fetching while a searched meter is shown, until back is pressed. A weakly held
 * handler reloads every five minutes, and centerLoc, zoomLevel and mapLevel are carried across
 * recreation through the saved-instance bundle.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chinamobile.iot.domain.model.AccountInfo;
import com.chinamobile.iot.domain.model.City;
import com.chinamobile.iot.domain.model.MeterCount;
import com.chinamobile.iot.domain.model.SmartMeter;
import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.Constant;
import com.chinamobile.iot.smartmeter.BuildConfig;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityMainBinding;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.fragment.NaviMapDialogFragment;
import com.chinamobile.iot.smartmeter.view.widget.NoNetWorkDialog;
import com.chinamobile.iot.smartmeter.view.widget.SearchResultPopupWindow;
import com.chinamobile.iot.smartmeter.view.widget.SmartMeterPopupWindow;
import com.chinamobile.iot.smartmeter.viewmodel.MainViewModel;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The binding and view model are stored through setBinding and setViewModel in onCreate and read
 * back through getBinding and getViewModel, so nothing that uses them may run before onCreate has
 * set them.
 */
public class MainActivity extends MVVMBaseActivity<MainViewModel, ActivityMainBinding> {

    private static final String TAG = "MainActivity";

    /**
     * MSG_REFRESH drives the periodic reload in handleMessage; MSG_GET_CITY_ADDRESS_AGAIN is
     * queued by searchCity and removed as soon as a geocode result arrives.
     */
    private static final int MSG_REFRESH = 200;
    private static final int MSG_GET_CITY_ADDRESS_AGAIN = 201;
    private static final int MSG_GET_DISTRICT_ADDRESS_AGAIN = 202;

    /**
     * 300000 ms is the five-minute reload period, and 4000 ms is the delay searchCity uses for its
     * queued message.
     */
    private static final long REFRESH_TIME_INTERVAL = 300000;
    private static final long REFRESH_GET_ADDRESS_TIME_INTERVAL = 4000;

    //定位
    private LocationClient locClient;
    //地图
    private MapView mapView;
    private BaiduMap baiduMap;
    private LatLng myLoc;
    /**
     * Cleared on the first location fix received by MyLocationListener.
     */
    boolean isFirstLoc = true;
    private SmartMeterPopupWindow smartMeterInfoPopupWindow;
    private SearchResultPopupWindow resultPopupWindow;
    //左侧滑出布局
    private DrawerLayout slidingPaneLayout;

    /**
     * onDestroy flags this listener through exist() and then drops it, so fixes delivered after
     * destruction are ignored.
     */
    public MyLocationListener myListener = new MyLocationListener();

    /**
     * Stays -1 until setVerionInfo reads the installed version. onCreate calls setVerionInfo
     * before checkUpgradeInfo, so the upgrade comparison sees the real code unless the package
     * lookup failed.
     */
    private int verCode = -1;
    private ImageView userIconIv;
    private TextView usernameTv;
    private TextView upgradeTv;
    private TextView verNameTv;
    /**
     * -1 means no back press yet. Two presses no more than 2000 ms apart leave the screen.
     */
    private long lastClickTime = -1;
    private MyBroadcastReceiver receiver;

    /**
     * Created in initMarkerIcon and recycled in onDestroy; createMarker chooses among these three,
     * so they must exist before any meter marker is drawn.
     */
    private BitmapDescriptor stationNorBd;
    private BitmapDescriptor stationNorHighBd;
    private BitmapDescriptor stationNorOffLineBd;

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_CENTER_LOC = "key_center_point_loc";
    private static final String KEY_ZOOM_LEVEL = "key_map_zoom_level";
    private static final String KEY_SHOW_LEVEL = "key_show_meter_level";
    private LatLng centerLoc;
    /**
     * The default of 12.1 lies in the district band [12, 15), which matches the default mapLevel
     * of TYPE_AREA_DISTRICT.
     */
    private float zoomLevel = 12.1f;
    /**
     * While false, fetchSmartMeters does nothing and a band change does not clear the map;
     * moveToSmartMeter sets it to false and onBackPressed sets it back to true.
     */
    private boolean refreshFlag = true;

    private GeoCoder cityGeoSearch;
    private City searchCity;

    /**
     * Area types passed to MainViewModel.getMeterCount and compared with the type that
     * setPlaceMeterCounts receives; TYPE_AREA_UNKNOWN marks zooms below the province band, where
     * nothing is fetched.
     */
    public static final int TYPE_AREA_PROVINCE = 0;
    public static final int TYPE_AREA_CITY = 1;
    public static final int TYPE_AREA_DISTRICT = 2;
    public static final int TYPE_AREA_METER = 3;
    public static final int TYPE_AREA_UNKNOWN = -1;

    /**
     * Lower bounds of the zoom bands: below 7 unknown, [7, 9) province, [9, 12) city, [12, 15)
     * district, 15 and above single meters. For example, zoom 10.5 is the city band.
     */
    private static final float SHOW_PROVINCE_LEVEL = 7.0f;
    private static final float SHOW_CITY_LEVEL = 9.0f;
    private static final float SHOW_DISTRICT_LEVEL = 12.0f;
    private static final float SHOW_METER_LEVEL = 15.0f;

    private int mapLevel = TYPE_AREA_DISTRICT;
    /**
     * South-west and north-east corners of the last finished map status; fetchSmartMeters skips
     * every request while either is null.
     */
    private LatLng leftBottomLoc;
    private LatLng rightTopLoc;
    /**
     * Reference status for needRefresh. It is replaced only when a fetch is triggered, so small
     * pans add up until together they pass the threshold.
     */
    private MapStatus lastMapStatus;
    private MyHandler handler;

    /**
     * Holds the activity only weakly, so delayed messages still queued do not keep a finished
     * activity alive, and forwards each message to MainActivity.handleMessage.
     */
    static class MyHandler extends Handler {
        private final WeakReference<MainActivity> activityRef;

        MyHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * On MSG_REFRESH it reloads if a centre is known and queues the next MSG_REFRESH, so the loop
     * keeps going until onDestroy removes all messages and clears handler.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH:
                if (null != centerLoc) {
                    fetchSmartMeters();
                }
                if (null != handler) {
                    handler.sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_TIME_INTERVAL);
                }
                break;
        }
    }

    /**
     * The null check makes a second call harmless. The filter takes four actions, and onReceive
     * acts on upload success and on the two meter-change actions.
     */
    private void registerReceiver() {
        if (null == receiver) {
            receiver = new MyBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter("action_upload_file_success");
            intentFilter.addAction("action_upload_file_fail");
            intentFilter.addAction("action_smart_meter_changed");
            intentFilter.addAction("action_image_meter_changed");
            registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Clearing the field lets registerReceiver register again later and keeps a second unregister
     * from running.
     */
    private void unregisterReceiver() {
        if (null != receiver) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBinding(DataBindingUtil.setContentView(this, R.layout.activity_main));
        // The account comes from the extra that getCallIntent writes; it is dereferenced below
        // without a null check, so the screen must be started with that extra.
        AccountInfo accountInfo = getIntent().getParcelableExtra("key_account_info");
        handler = new MyHandler(this);
        MyApp.getInstance().setUserInfo(accountInfo);
        MainViewModel mainViewModel = new MainViewModel(this);
        // The second argument tells the view model whether this is a fresh start (true) or a
        // recreation from saved state (false).
        mainViewModel.setAccountInfo(accountInfo, savedInstanceState == null);
        setViewModel(mainViewModel);
        getBinding().setViewModel(mainViewModel);
        // Restored before initViews, because initViews builds the first map status from zoomLevel
        // and centerLoc.
        if (null != savedInstanceState) {
            centerLoc = savedInstanceState.getParcelable(KEY_CENTER_LOC);
            zoomLevel = savedInstanceState.getFloat(KEY_ZOOM_LEVEL);
            mapLevel = savedInstanceState.getInt(KEY_SHOW_LEVEL, TYPE_AREA_DISTRICT);
        }
        initViews();
        mainViewModel.checkGpsUseful();
        initMarkerIcon();
        setVerionInfo();
        checkUpgradeInfo();
        usernameTv.setText(accountInfo.getAccount());
        registerReceiver();
        // Only a fresh start centres on the account's managed city; a recreated screen keeps the
        // restored centre.
        if (savedInstanceState == null) {
            City city = new City(accountInfo.getManagedCity(), accountInfo.getCityId(), accountInfo.getProvinceId());
            mainViewModel.setTargetCity(city);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 开始定位
        locClient.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // After the immediate reload, any pending MSG_REFRESH is removed before a new one is
        // queued, so returning to the screen never starts a second refresh loop.
        if (null != centerLoc) {
            fetchSmartMeters();
        }
        if (null != handler) {
            handler.removeMessages(MSG_REFRESH);
            handler.sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_TIME_INTERVAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        locClient.stop();
    }

    @Override
    protected void onDestroy() {
        // Queued messages go first, so no refresh or delayed move can run against a destroyed map.
        // The listener is flagged so that late fixes are ignored, and the map view is destroyed
        // before the marker bitmaps are recycled.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != locClient) {
            locClient.unRegisterLocationListener(myListener);
            locClient = null;
            myListener.exist();
            myListener = null;
        }
        if (cityGeoSearch != null) {
            cityGeoSearch.destroy();
            cityGeoSearch = null;
        }
        mapView.onDestroy();
        if (null != stationNorBd) {
            stationNorBd.recycle();
            stationNorBd = null;
        }
        if (null != stationNorHighBd) {
            stationNorHighBd.recycle();
            stationNorHighBd = null;
        }
        if (null != stationNorOffLineBd) {
            stationNorOffLineBd.recycle();
            stationNorOffLineBd = null;
        }
        unregisterReceiver();
        super.onDestroy();
    }

    private void initViews() {
        mapView = $(R.id.baidu_map_view);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        // The zoom buttons read these limits (4 to 21) back through getMinZoomLevel and
        // getMaxZoomLevel.
        baiduMap.setMaxAndMinZoomLevel(21.0f, 4.0f);
        //init left pane
        NavigationView navigationView = $(R.id.nav_view);
        View headView = navigationView.getHeaderView(0);
        ViewGroup vg = headView.findViewById(R.id.container_ll);
        userIconIv = vg.findViewById(R.id.ic_user_iv);
        usernameTv = vg.findViewById(R.id.user_name_tv);
        upgradeTv = vg.findViewById(R.id.pane_item_upgrade);
        verNameTv = vg.findViewById(R.id.version_name);
        // When manual input is turned off in the build config, the drawer entry is hidden;
        // showManualPage also checks the same flag.
        if (!BuildConfig.MANUAL_INPUT_ENABLED) {
            TextView manualInput = vg.findViewById(R.id.pane_item_manual_meter_reading);
            manualInput.setVisibility(View.GONE);
        }
        slidingPaneLayout = $(R.id.sliding_pane);
        slidingPaneLayout.setScrimColor(Color.TRANSPARENT);
        //地图控制
        baiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(zoomLevel);
        if (null != centerLoc) {
            builder.target(centerLoc);
        }
        // With no restored centre, only the zoom is applied and the map keeps its current target.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);

        // 定位初始化
        locClient = new LocationClient(getApplicationContext());
        locClient.registerLocationListener(myListener);
        // High-accuracy mode with GPS, an address in each fix, bd09ll coordinates, and a fix every
        // 10000 ms (ten seconds).
        LocationClientOption option = new LocationClientOption();
        //设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回的定位结果包含地址信息
        option.setIsNeedAddress(true);
        //打开GPS
        option.setOpenGps(true);
        //设置坐标类型
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔
        option.setScanSpan(10000);
        locClient.setLocOption(option);
        // 开始定位
        locClient.start();
        //add marker click event
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle = marker.getExtraInfo();
                if (null == bundle) {
                    return true;
                }
                SmartMeter smartMeter = bundle.getParcelable("key_smart_meter");
                if (null != smartMeter) {
                    showPopupWindow(smartMeter);
                }
                MeterCount meterCount = bundle.getParcelable("key_place_meter_count");
                if (null != meterCount) {
                    showMeterCountDetail(meterCount);
                }
                return true;
            }
        });

        // Seeds lastMapStatus and both bound corners from the loaded map, then runs the first
        // fetch, which would be skipped while the corners are still null.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                lastMapStatus = baiduMap.getMapStatus();
                leftBottomLoc = lastMapStatus.bound.southwest;
                rightTopLoc = lastMapStatus.bound.northeast;
                fetchSmartMeters();
            }
        });
    }


    private final BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        // Example: a pinch from 11.8 to 12.3 moves city to district, so the map is cleared and a
        // district fetch runs. A pan at 12.3 stays in the district band and fetches only if
        // needRefresh says so. Below 7 the map is cleared and the method returns early, leaving
        // zoomLevel and lastMapStatus unchanged.
        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Gives needRefresh a reference when no map-loaded callback has set one yet.
            if (lastMapStatus == null) {
                lastMapStatus = mapStatus;
            }
            leftBottomLoc = mapStatus.bound.southwest;
            rightTopLoc = mapStatus.bound.northeast;
            centerLoc = mapStatus.target;
            float level = mapStatus.zoom;
            int oldMapLevel = mapLevel;
            if (level < SHOW_PROVINCE_LEVEL) {
                mapLevel = TYPE_AREA_UNKNOWN;
                baiduMap.clear();
                return;
            } else if (level >= SHOW_PROVINCE_LEVEL && level < SHOW_CITY_LEVEL) {
                mapLevel = TYPE_AREA_PROVINCE;
            } else if (level >= SHOW_CITY_LEVEL && level < SHOW_DISTRICT_LEVEL) {
                mapLevel = TYPE_AREA_CITY;
            } else if (level >= SHOW_DISTRICT_LEVEL && level < SHOW_METER_LEVEL) {
                mapLevel = TYPE_AREA_DISTRICT;
            } else {
                mapLevel = TYPE_AREA_METER;
            }
            Log.v(TAG, "current zoom = " + level);
            Log.v(TAG, "oldMapLevel = " + oldMapLevel);
            Log.v(TAG, "new MapLevel = " + mapLevel);
            // Markers from the old band show a different kind of data, so they are cleared before
            // the new fetch replaces them; a searched meter on show (no refresh) stays.
            if (oldMapLevel != mapLevel && refreshFlag) {
                baiduMap.clear();
            }
            // zoomLevel, which onSaveInstanceState stores, and lastMapStatus are updated only when
            // a fetch runs, so both describe the view of the last request.
            if (oldMapLevel != mapLevel || needRefresh(mapStatus)) {
                zoomLevel = level;
                lastMapStatus = mapStatus;
                fetchSmartMeters();
            }
        }
    };

    /**
     * Returns true with no reference status, when given the same status object, when zoom differs
     * by more than one level (12.3 against 13.5 gives 1.2, so true; against 13.0 gives 0.7, so not
     * yet), or when the targetScreen points lie further apart than the map_1_com dimension in
     * pixels.
     */
    private boolean needRefresh(MapStatus mapStatus) {
        if (lastMapStatus == null) {
            lastMapStatus = mapStatus;
            return true;
        }
        if (lastMapStatus == mapStatus) {
            return true;
        }
        if (Math.abs(mapStatus.zoom - lastMapStatus.zoom) > 1.0f) {
            return true;
        }
        int maxCenterGap = getResources().getDimensionPixelOffset(R.dimen.map_1_com);
        int gap = pointsDistance(mapStatus.targetScreen, lastMapStatus.targetScreen);
        if (gap > maxCenterGap) {
            return true;
        }
        return false;
    }

    /**
     * Euclidean distance in pixels, truncated to int; for example (0,0) and (3,4) give 5.
     */
    private static int pointsDistance(Point p1, Point p2) {
        int dx = p1.x - p2.x;
        int dy = p1.y - p2.y;
        return (int) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Each helper asks the view model for counts of one fixed area type inside the given bounds,
     * passing the north-east corner first.
     */
    private void showProvinceMeterCount(LatLngBounds bounds) {
        getViewModel().getMeterCount(TYPE_AREA_PROVINCE, bounds.northeast, bounds.southwest);
    }

    private void showCityMeterCount(LatLngBounds bounds) {
        getViewModel().getMeterCount(TYPE_AREA_CITY, bounds.northeast, bounds.southwest);
    }

    private void showDistrictMeterCount(LatLngBounds bounds) {
        getViewModel().getMeterCount(TYPE_AREA_DISTRICT, bounds.northeast, bounds.southwest);
    }

    /**
     * Dispatches on mapLevel: the meter band asks for a meter list, and the three area bands ask
     * for counts of that type. Every branch needs refreshFlag and both bound corners, and
     * TYPE_AREA_UNKNOWN fetches nothing.
     */
    private void fetchSmartMeters() {
        switch (mapLevel) {
            case TYPE_AREA_METER:
                if (refreshFlag && leftBottomLoc != null && rightTopLoc != null) {
                    getViewModel().getSmartMeterList(leftBottomLoc, rightTopLoc);
                }
                break;
            case TYPE_AREA_CITY:
                if (refreshFlag && leftBottomLoc != null && rightTopLoc != null) {
                    getViewModel().getMeterCount(TYPE_AREA_CITY, leftBottomLoc, rightTopLoc);
                }
                break;
            case TYPE_AREA_DISTRICT:
                if (refreshFlag && leftBottomLoc != null && rightTopLoc != null) {
                    getViewModel().getMeterCount(TYPE_AREA_DISTRICT, leftBottomLoc, rightTopLoc);
                }
                break;
            case TYPE_AREA_PROVINCE:
                if (refreshFlag && leftBottomLoc != null && rightTopLoc != null) {
                    getViewModel().getMeterCount(TYPE_AREA_PROVINCE, leftBottomLoc, rightTopLoc);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Loads the three meter-status icons that createMarker picks from.
     */
    private void initMarkerIcon() {
        stationNorBd = BitmapDescriptorFactory.fromResource(R.drawable.ic_station_nor);
        stationNorHighBd = BitmapDescriptorFactory.fromResource(R.drawable.ic_station_high);
        stationNorOffLineBd = BitmapDescriptorFactory.fromResource(R.drawable.ic_station_offline);
    }

    //扫描二维码
    public void clickScannerBtn(View view) {
        // The false extra marks this scan as not being a query scan; the drawer is closed after
        // launch.
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("key_scan_for_query", false);
        startActivity(intent);
        dismissPane();
    }

    public void openSlidePane(View view) {
        // A search result popup that is still showing is dismissed first, so it does not stay over
        // the opened drawer.
        if (null != resultPopupWindow && resultPopupWindow.isShown()) {
            resultPopupWindow.dismiss();
            resultPopupWindow = null;
        }
        slidingPaneLayout.openDrawer(Gravity.START);

    }

    //打开搜索界面
    public void openSearchStation(View view) {
        Log.i(TAG, "openSearchStation()");
        Intent intent = new Intent(this, SearchStationActivity.class);
        // The chosen keyword comes back through onActivityResult under the same request code.
        startActivityForResult(intent, Constant.REQUEST_CODE_SEARCH_KEY_WORD);
    }

    /**
     * zoom(false) raises the zoom level by one step (closer view); zoomOut uses zoom(true), which
     * lowers it by one.
     */
    public void zoomIn(View view) {
        zoom(false);
    }

    public void zoomOut(View view) {
        zoom(true);
    }


    /**
     * Moves to the latest location fix and stores it as centerLoc, so the periodic reload has a
     * centre. myLoc is set only once a fix has arrived.
     */
    public void back2MyLoc(View view) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(myLoc);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        centerLoc = myLoc;
    }

    /**
     * The network check runs before launch; when offline the dialog appears and nothing opens.
     */
    public void openMeterQuery(View view) {
        if (!Utils.isNetworkAvailable(this)) {
            new NoNetWorkDialog(this).showDialog();
        } else {
            Intent intent = new Intent(this, SmartMeterQueryActivity.class);
            startActivity(intent);
        }
    }

    public void checkUpgrade(View view) {
        if (!Utils.isNetworkAvailable(this)) {
            new NoNetWorkDialog(this).showDialog();
        } else {
            Beta.checkUpgrade(true, false);
        }
    }

    public void openModifyPassword(View view) {
        if (!Utils.isNetworkAvailable(this)) {
            new NoNetWorkDialog(this).showDialog();
        } else {
            Intent intent = new Intent(this, ModifyPasswordActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Only the positive button logs out, opens the login screen and finishes this one; cancel just
     * closes the dialog.
     */
    public void quitLogin(View view) {
        new AlertDialog.Builder(this).setTitle(R.string.exit_dialog_title)
                .setMessage(R.string.exit_dialog_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getViewModel().logout();
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }

    /**
     * Steps the current zoom by one level, clamps it to [min, max] and updates the buttons.
     * Example: at 20.5 zooming in gives 21.5, which is clamped to 21, and the zoom-in button is
     * disabled. At 4.6 zooming out gives 3.6, which is clamped to 4, and zoom-out is disabled.
     * Strictly between the limits both buttons are re-enabled.
     */
    private void zoom(boolean zoomOut) {
        float maxLevel = baiduMap.getMaxZoomLevel();
        float minLevel = baiduMap.getMinZoomLevel();
        float level = baiduMap.getMapStatus().zoom;
        if (zoomOut) {
            level = level - 1;
            if (level >= maxLevel) {
                level = maxLevel;
            }
        } else {
            level = level + 1;
            if (level <= minLevel) {
                level = minLevel;
            }
        }
        if (level <= minLevel) {
            getBinding().zoomOutBtn.setEnabled(false);
            getBinding().zoomOutBtn.setImageResource(R.drawable.ic_zoom_out_dis);
            level = minLevel;
        }
        if (level >= maxLevel) {
            getBinding().zoomInBtn.setEnabled(false);
            getBinding().zoomInBtn.setImageResource(R.drawable.ic_zoom_in_dis);
            level = maxLevel;
        }
        if (level < maxLevel && level > minLevel) {
            getBinding().zoomOutBtn.setEnabled(true);
            getBinding().zoomOutBtn.setImageResource(R.drawable.ic_zoom_out);
            getBinding().zoomInBtn.setEnabled(true);
            getBinding().zoomInBtn.setImageResource(R.drawable.ic_zoom_in);
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(level);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Builds the only kind of intent onCreate can handle, with the account under key_account_info.
     */
    public static Intent getCallIntent(Context context, AccountInfo accountInfo) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_account_info", (Parcelable) accountInfo);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_CODE_SEARCH_KEY_WORD is the request code used by openSearchStation. data is read
        // only when the result is RESULT_OK.
        if (Constant.REQUEST_CODE_SEARCH_KEY_WORD == requestCode && resultCode == Activity.RESULT_OK) {
            String keyWord = data.getStringExtra("key_search_key_word");
            Log.i(TAG, "keyWord = " + keyWord);
            // The keyword also goes into the search field so that the field matches the result
            // popup; onBackPressed empties the field again when it closes that popup.
            getViewModel().searchSmartMeter(keyWord);
            getBinding().searchEdit.setText(keyWord);
        }
    }

    /**
     * Type 2 (image recognition) meters always use the normal icon. Other meters use the offline
     * icon when onOffStatus is 0, the high icon when online with highEnergyFlag 1, and the normal
     * icon otherwise. The meter is stored in the extra bundle for the click listener and the
     * change receiver, and zIndex 7 matches the area markers.
     */
    private Marker createMarker(SmartMeter meter) {
        LatLng stationLocation = new LatLng(meter.getLatitude(), meter.getLongitude());
        BitmapDescriptor icon;
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_smart_meter", meter);
        icon = stationNorBd;
        // 图像识别表不区分离线和高能耗图标
        if (meter.getDeviceType() != 2) {
            if (meter.getOnOffStatus() == 0) {
                icon = stationNorOffLineBd;
            } else {
                if (meter.getHighEnergyFlag() == 1) {
                    icon = stationNorHighBd;
                }
            }
        }
        MarkerOptions markerOptions = new MarkerOptions().position(stationLocation).icon(icon).extraInfo(bundle).zIndex(7);
        return (Marker) baiduMap.addOverlay(markerOptions);
    }

    /**
     * refreshFlag is cleared before the animation starts, so the status change it causes neither
     * clears the map nor fetches; the single searched marker and its popup stay until back is
     * pressed. Zoom 15 is the start of the meter band.
     */
    private void moveToSmartMeter(SmartMeter meter) {
        Marker marker = createMarker(meter);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(marker.getPosition());
        builder.zoom(SHOW_METER_LEVEL);
        refreshFlag = false;
        showPopupWindow(meter);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Drawn only while the map is in the meter band; clear() removes all overlays, area markers
     * included, before one marker is added per meter.
     */
    public void setSmartMeters(ArrayList<SmartMeter> meterList) {
        if (TYPE_AREA_METER == mapLevel) {
            baiduMap.clear();
            for (SmartMeter meter : meterList) {
                createMarker(meter);
            }
        }
    }

    /**
     * A new popup is made on each call, and its reference is kept so that onBackPressed and the
     * detail action can dismiss it.
     */
    private void showPopupWindow(SmartMeter meter) {
        SmartMeterPopupWindow window = new SmartMeterPopupWindow(this, popupWindowAction);
        window.setSmartMeter(meter, getBinding().divider);
        smartMeterInfoPopupWindow = window;
    }

    /**
     * Any earlier result popup is dismissed before the new one is shown; tapping a result goes
     * through resultAction.
     */
    public void showSearchResults(String errorMsg, ArrayList<SmartMeter> meterList) {
        if (null != resultPopupWindow) {
            resultPopupWindow.dismiss();
            resultPopupWindow = null;
        }
        resultPopupWindow = new SearchResultPopupWindow(this, errorMsg);
        resultPopupWindow.setData(meterList);
        resultPopupWindow.setSearchResultAction(resultAction);
        resultPopupWindow.show(getBinding().contentContainer);
    }

    @Override
    public void onBackPressed() {
        // Any back press turns fetching back on and reloads first; then each press closes one
        // layer in turn: the meter popup, the search results (also emptying the search field) and
        // the drawer. After that, two presses within 2000 ms leave; for example presses at t=0 and
        // t=1500 exit, but one at t=2500 just shows the hint again.
        if (!refreshFlag) {
            refreshFlag = true;
            fetchSmartMeters();
        }
        if (smartMeterInfoPopupWindow != null) {
            smartMeterInfoPopupWindow.dismiss();
            smartMeterInfoPopupWindow = null;
            return;
        }
        if (null != resultPopupWindow && resultPopupWindow.isShown()) {
            getBinding().searchEdit.setText("");
            resultPopupWindow.dismiss();
            resultPopupWindow = null;
            return;
        }
        if (slidingPaneLayout.isDrawerOpen(Gravity.START)) {
            slidingPaneLayout.closeDrawer(Gravity.START);
        } else {
            long lastReplyTime = System.currentTimeMillis();
            if ((lastClickTime != -1) && (lastReplyTime - lastClickTime) <= 2000) {
                super.onBackPressed();
            } else {
                lastClickTime = lastReplyTime;
                Toast.makeText(this, R.string.double_click_exit, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Feeds each fix into the map's my-location layer with a fixed direction of 100, keeps it as
     * myLoc and shares it through MyApp. After exist() is called, fixes are ignored.
     */
    public class MyLocationListener implements BDLocationListener {

        private boolean exist = false;

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (null == location) {
                return;
            }
            if (exist) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locData);
            myLoc = new LatLng(location.getLatitude(), location.getLongitude());
            Log.i(TAG, "onReceiveLocation: " + myLoc);
            if (isFirstLoc) {
                isFirstLoc = false;
            }
            if (exist) {
                return;
            }
            MyApp.getInstance().setMyLoc(myLoc);
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

        public void exist() {
            this.exist = true;
        }
    }

    /**
     * Marks the upgrade entry with a red dot when the available versionCode is greater than the
     * installed verCode; with no upgrade info the entry's drawables are left unchanged.
     */
    void checkUpgradeInfo() {
        UpgradeInfo info = Beta.getUpgradeInfo();
        Drawable icon = getResources().getDrawable(R.drawable.ic_upgrade);
        if (info != null) {
            Log.v(TAG, "checkUpgradeInfo() info.versionCode = " + info.versionCode);
            Log.v(TAG, "checkUpgradeInfo() info.verCode = " + verCode);
            if (info.versionCode > verCode) {
                Drawable redImg = getResources().getDrawable(R.drawable.red_circle_btn);
                upgradeTv.setCompoundDrawablesWithIntrinsicBounds(icon, null, redImg, null);
            } else {
                upgradeTv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
        }

    }

    /**
     * If the package lookup throws, verCode stays -1 and the version label is not set.
     */
    void setVerionInfo() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            String verName = pi.versionName;
            verCode = pi.versionCode;
            verNameTv.setText(getString(R.string.main_version_code, verName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows upload success as a toast. For a meter change it acts only in the meter band with a
     * known lastMapStatus, and adds a marker at the new position when that position lies within
     * the bounds of the last fetch, not the current view.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_upload_file_success".equals(action)) {
                Toast.makeText(context, R.string.main_upload_img_success, Toast.LENGTH_SHORT).show();
            } else if ("action_smart_meter_changed".equals(action) || "action_image_meter_changed".equals(action)) {
                SmartMeterDetail smartMeterNew = intent.getParcelableExtra("key_smart_meter_location_change_new");
                if (null != smartMeterNew && null != lastMapStatus && TYPE_AREA_METER == mapLevel) {
                    LatLngBounds bounds = lastMapStatus.bound;
                    boolean isContainedInMarkers = bounds.contains(new LatLng(smartMeterNew.getLatitude(), smartMeterNew.getLongitude()));
                    boolean isEquip = false;
                    SmartMeterDetail smartMeterBefore = intent.getParcelableExtra("key_smart_meter_location_change_before");
                    if (null != smartMeterBefore) {
                        isEquip = bounds.contains(new LatLng(smartMeterNew.getLatitude(), smartMeterNew.getLongitude()));
                    }
                    if (isEquip && !TextUtils.isEmpty(smartMeterNew.getSn())) {
                        List<Marker> markers = baiduMap.getMarkersInBounds(bounds);
                        for (Marker m : markers) {
                            Bundle bundle = m.getExtraInfo();
                            if (null == bundle) {
                                continue;
                            }
                            SmartMeter smartMeterNow = bundle.getParcelable("key_smart_meter");
                            if (null != smartMeterNow && smartMeterNew.getSn().equals(smartMeterNow.getSn())) {
                                break;
                            }
                        }
                    }
                    if (isContainedInMarkers) {
                        SmartMeter smartmeter = smartMeterNew.toSmartMeter();
                        createMarker(smartmeter);
                    }
                }
            }
        }
    }

    /**
     * Same offline dialog check as the other drawer entries.
     */
    public void showWarnInfos(View view) {
        if (!Utils.isNetworkAvailable(this)) {
            new NoNetWorkDialog(this).showDialog();
        } else {
            Intent intent = new Intent(this, WarnInfoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Besides the network check, the page opens only when the build enables manual input, matching
     * the hidden drawer entry.
     */
    public void showManualPage(View view) {
        if (!Utils.isNetworkAvailable(this)) {
            new NoNetWorkDialog(this).showDialog();
        } else if (BuildConfig.MANUAL_INPUT_ENABLED) {
            Intent intent = new Intent(this, ManualMeterListActivity.class);
            startActivity(intent);
        }
    }

    public void showResourcePage(View view) {
        if (!Utils.isNetworkAvailable(this)) {
            new NoNetWorkDialog(this).showDialog();
        } else {
            Intent intent = new Intent(this, ResourceListActivity.class);
            startActivity(intent);
        }
    }

    private void dismissPane() {
        slidingPaneLayout.closeDrawer(Gravity.START);
    }

    /**
     * The map is cleared so the chosen meter is the only marker left, then moveToSmartMeter
     * freezes fetching and shows it.
     */
    private final SearchResultPopupWindow.SearchResultPopupWindowAction resultAction = new SearchResultPopupWindow.SearchResultPopupWindowAction() {
        @Override
        public void onSmartMeterClick(SmartMeter smartMeter) {
            baiduMap.clear();
            moveToSmartMeter(smartMeter);
        }
    };

    /**
     * When offline, a toast is shown and the popup stays open. Otherwise the detail screen is
     * chosen by device type: 2 image recognition, 3 only when the build flag allows it (if not, a
     * toast and an early return that leaves the popup open), any other type the station detail.
     * Every detail screen gets the meter's serial number.
     */
    private final SmartMeterPopupWindow.PopupWindowAction popupWindowAction = new SmartMeterPopupWindow.PopupWindowAction() {
        @Override
        public void reviewSmartMeterDetail(SmartMeter smartMeter) {
            if (!Utils.isNetworkAvailable(MainActivity.this)) {
                Toast.makeText(MainActivity.this, R.string.err_connect_exception, Toast.LENGTH_SHORT).show();
            } else {
                if (null != smartMeter) {
                    Intent intent;
                    if (smartMeter.getDeviceType() == 2) {
                        intent = new Intent(MainActivity.this, ImageRecognitionMeterDetailActivity.class);
                    } else if (smartMeter.getDeviceType() == 3) {
                        if (!BuildConfig.ZHI_LIU_MO_KUAI_ENABLED) {
                            Toast.makeText(MainActivity.this, R.string.not_support_zhi_liu_mo_kuai, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        intent = new Intent(MainActivity.this, ZhiLiuMoKuaiDetailActivity.class);
                    } else {
                        intent = new Intent(MainActivity.this, StationDetailActivity.class);
                    }
                    intent.putExtra("key_smart_meter_sn", smartMeter.getSn());
                    startActivity(intent);
                }
                smartMeterInfoPopupWindow.dismiss();
                smartMeterInfoPopupWindow = null;
            }
        }

        @Override
        public void navigateToSmartMeter(SmartMeter smartMeter) {
            NaviMapDialogFragment dialogFragment = new NaviMapDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putDouble("key_latitude_value", smartMeter.getLatitude());
            bundle.putDouble("key_longitude_value", smartMeter.getLongitude());
            bundle.putString("key_smart_meter_address", smartMeter.getAddress());
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "dialogFragment");
        }
    };


    /**
     * Counts whose type no longer equals mapLevel are dropped; for example, city counts that
     * arrive after the user has zoomed into the district band are ignored rather than drawn.
     */
    public void setPlaceMeterCounts(List<MeterCount> data, int type) {
        Log.v(TAG, "mapLevel == " + type);
        Log.v(TAG, "this.mapLevel == " + mapLevel);
        if (type != mapLevel) {
            return;
        }
        baiduMap.clear();
        for (MeterCount meterCount : data) {
            showAreaInfoInMap(meterCount);
        }
    }

    /**
     * Names longer than four characters are split after the fourth and drawn smaller; for example
     * a six-character name becomes four characters, a newline and two characters. Entries with a
     * null name get no marker. Each marker is a bitmap made from an inflated label view.
     */
    private void showAreaInfoInMap(MeterCount item) {
        String placeName = item.getPlaceName();
        if (placeName == null) {
            return;
        }
        float textSize = 0;
        if (placeName.length() > 4) {
            String s1 = placeName.substring(0, 4);
            String s2 = placeName.substring(4);
            placeName = s1 + "\n" + s2;
            textSize = getResources().getDimension(R.dimen.map_icon_txt_size_min);
        } else {
            textSize = getResources().getDimension(R.dimen.map_icon_txt_size_normal);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.baidu_area_mark, null);
        TextView name = (TextView) view.findViewById(R.id.area_name);
        name.setText(placeName);
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        TextView countTv = (TextView) view.findViewById(R.id.area_count);
        countTv.setText(String.valueOf(item.getValue()));
        countTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
        LatLng stationLocation = new LatLng(item.getLat(), item.getLng());
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_place_meter_count", item);
        MarkerOptions markerOptions = new MarkerOptions().position(stationLocation).icon(bitmap).extraInfo(bundle).zIndex(7);
        baiduMap.addOverlay(markerOptions);
    }

    /**
     * Zooms one band deeper, to the exact lower bound of the next band, and centres on the area;
     * for example a province marker at zoom 8.0 leads to 9.0, the city band. At other levels
     * zoomLevel is left as it was.
     */
    private void showMeterCountDetail(MeterCount item) {
        if (mapLevel == TYPE_AREA_PROVINCE) {
            zoomLevel = SHOW_CITY_LEVEL;
        } else if (mapLevel == TYPE_AREA_CITY) {
            zoomLevel = SHOW_DISTRICT_LEVEL;
        } else if (mapLevel == TYPE_AREA_DISTRICT) {
            zoomLevel = SHOW_METER_LEVEL;
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(zoomLevel);
        builder.target(new LatLng(item.getLat(), item.getLng()));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Created on first use with cityGeoResult attached, and destroyed in onDestroy.
     */
    public GeoCoder getCityGeoSearch() {
        if (cityGeoSearch == null) {
            cityGeoSearch = GeoCoder.newInstance();
            cityGeoSearch.setOnGetGeoCodeResultListener(cityGeoResult);
        }
        return cityGeoSearch;
    }

    private final OnGetGeoCoderResultListener cityGeoResult = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // Removes the message that searchCity queued, whatever the outcome.
            handler.removeMessages(MSG_GET_CITY_ADDRESS_AGAIN);
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(MainActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
                return;
            }
            LatLng latLng = result.getLocation();
            // searchCity stores the city before starting the geocode, so the result is written
            // into that same City, stored through the view model, and then the map moves and
            // reloads.
            City city = searchCity;
            city.setLoc(latLng.latitude, latLng.longitude);
            getViewModel().storeCityGps(city);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            fetchSmartMeters();
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

        }
    };

    /**
     * The city name is passed as both city and address. When the request is accepted, a message is
     * queued for 4 seconds later; when it is refused, only a toast is shown.
     */
    public void searchCity(City city) {
        searchCity = city;
        boolean result = getCityGeoSearch().geocode(new GeoCodeOption().city(city.getName()).address(city.getName()));
        Log.i(TAG, "searchCity() result == " + result);
        if (result) {
            handler.sendEmptyMessageDelayed(MSG_GET_CITY_ADDRESS_AGAIN, REFRESH_GET_ADDRESS_TIME_INTERVAL);
        } else {
            Toast.makeText(this, "无法调用百度地图查询用户所属城市, 请稍后再试!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * centerLoc is set at once. If the map is not ready yet, one retry is posted after 2000 ms,
     * and it uses whatever centerLoc holds at that moment.
     */
    public void moveToCity(City currentCity) {
        LatLng latLng = new LatLng(currentCity.getLat(), currentCity.getLng());
        centerLoc = latLng;
        if (null != baiduMap) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            fetchSmartMeters();
        } else {
            if (null != handler) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != baiduMap) {
                            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(centerLoc));
                            fetchSmartMeters();
                        }
                    }
                }, 2000);
            }
        }
    }

    /**
     * Writes the three values that onCreate restores before initViews builds the first map status.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_CENTER_LOC, centerLoc);
        outState.putFloat(KEY_ZOOM_LEVEL, zoomLevel);
        outState.putInt(KEY_SHOW_LEVEL, mapLevel);
    }
}
