package com.chinamobile.iot.smartmeter.device;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the camera and barcode decoder: the device stand-in hands it each code the camera
 * sees, and it passes the code to the screen that is scanning, on the main thread.
 */
public final class ScanCamera {

    public interface Listener {
        void onCodeSeen(String code);
    }

    private static Listener listener;

    private ScanCamera() {
    }

    /** Called by the scanning screen when it comes to the front. */
    public static void register(Listener l) {
        listener = l;
    }

    /** Called by the scanning screen when it leaves the front; only the registered one clears. */
    public static void unregister(Listener l) {
        if (listener == l) {
            listener = null;
        }
    }

    /**
     * The camera saw code. It reaches the registered listener on the main thread (at once when
     * called there); with no screen scanning it is dropped.
     */
    public static void see(final String code) {
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCodeSeen(code);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
    }
}
