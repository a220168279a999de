// Stand-in for the Bugly crash and update service (com.tencent.bugly), which the registry doesn't
// serve in the form the app uses: there is no service to report to. Only the members this app
// calls, and the application context that the update check (Beta) shows its answer in.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    /** The context init was given, for Beta's answer to a manual check. */
    public static Context applicationContext;

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
        applicationContext = context.getApplicationContext();
    }
}
