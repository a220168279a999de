// Stand-in for the Baidu location SDK (com.baidu.location), which the registry doesn't serve: a
// location device that reports one fixed position, read from the system properties
// smartmeter.device.latitude and smartmeter.device.longitude (default: Chongqing). Only the
// members this app calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() reports the position to every registered listener at once (on the main thread) and then
 * every scan span until stop().
 */
public class LocationClient {
    private static final float RADIUS = 30f;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation(
                    Double.parseDouble(System.getProperty("smartmeter.device.latitude", "29.56")),
                    Double.parseDouble(System.getProperty("smartmeter.device.longitude", "106.55")),
                    RADIUS);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }
}
