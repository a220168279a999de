/*
 * Application subclass that keeps one static instance, sets up libraries when the process starts,
 * and holds a location, its address and the account info for the rest of the app. The account is
 * cached in memory and persisted as a serialized string in a private SharedPreferences file.
 * onCreate must open that file before getUserInfo, setUserInfo or the version-code methods are
 * called.
 */
package com.chinamobile.iot.smartmeter;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.chinamobile.iot.domain.model.AccountInfo;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

public class MyApp extends Application {
    private static String KEY_ACCOUNT = "key_account_info";
    private static String PNAME = "com.chinamobile.iot.smartmeter.MyApp";

    private static MyApp instance;
    private LatLng myLoc;
    private String myLocAddress;
    private AccountInfo userInfo;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the early return so getInstance works in every process, including the one
        // where the preferences are never opened.
        instance = this;
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        Bugly.init(getApplicationContext(), getString(R.string.bugly_app_id), false);
        Beta.checkUpgrade(false, false);
        // Opened last; the LeakCanary analyzer process returns before this line, so
        // sharedPreferences stays null there.
        sharedPreferences = getSharedPreferences(PNAME, Context.MODE_PRIVATE);
    }

    public static MyApp getInstance() {
        return instance;
    }

    public void setMyLoc(LatLng latLng) {
        myLoc = latLng;
    }

    public LatLng getMyLoc() {
        return myLoc;
    }

    public String getMyLocAddress() {
        return myLocAddress;
    }

    public void setMyLocAdress(String adress) {
        myLocAddress = adress;
    }

    public AccountInfo getUserInfo() {
        // Reads the stored string only while nothing is cached. A missing key leaves the result
        // null, and a stored value is deserialized once and then reused.
        if(userInfo==null) {
            String userString = sharedPreferences.getString(KEY_ACCOUNT, null);
            if(userString!=null) {
                userInfo = (AccountInfo) Utils.string2Object(userString);
            }
        }
        return userInfo;
    }

    public void setUserInfo(AccountInfo userInfo) {
        this.userInfo = userInfo;
        editor = sharedPreferences.edit();
        // Persists the serialized account under KEY_ACCOUNT. apply writes asynchronously, but the
        // field above is already updated, so getUserInfo returns the new value at once.
        editor.putString(KEY_ACCOUNT, Utils.object2String(userInfo));
        editor.apply();
    }

    public void storeVersionCode(int versionCode){
        sharedPreferences.edit().putInt("key_version_code", versionCode).apply();
    }

    public int getVersionCode(){
        // Returns -1 when no version code has been stored yet.
        return sharedPreferences.getInt("key_version_code", -1);
    }
}
