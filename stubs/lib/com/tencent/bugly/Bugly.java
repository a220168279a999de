// Stand-in for the Bugly crash and update service (com.tencent.bugly), which the registry doesn't
// serve in the form the app uses: there is no service to report to. Only the members this app
// calls.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
