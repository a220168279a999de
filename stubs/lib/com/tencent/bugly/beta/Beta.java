// Stand-in for Bugly's update service (com.tencent.bugly.beta), which the registry doesn't serve:
// the newest version it knows is the version code that the system property
// smartmeter.update.versionCode names (none by default). Only the members this app calls.
package com.tencent.bugly.beta;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.tencent.bugly.Bugly;

public class Beta {
    private Beta() {
    }

    /**
     * A manual check that isn't silent tells the user its outcome in one toast: a newer version
     * than the app's, or none.
     */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        Context context = Bugly.applicationContext;
        if (!isManual || isSilence || context == null) {
            return;
        }
        int current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            current = -1;
        }
        UpgradeInfo info = getUpgradeInfo();
        Toast.makeText(context, info != null && info.versionCode > current
                ? "发现新版本（" + info.versionCode + "）" : "已是最新版本", Toast.LENGTH_SHORT).show();
    }

    /**
     * The newest version the service knows, or null when it knows none.
     */
    public static UpgradeInfo getUpgradeInfo() {
        Integer newest = Integer.getInteger("smartmeter.update.versionCode");
        if (newest == null) {
            return null;
        }
        UpgradeInfo info = new UpgradeInfo();
        info.versionCode = newest;
        return info;
    }
}
