// Stand-in for Bugly's update service (com.tencent.bugly.beta), which the registry doesn't serve:
// it never knows of a newer version. Only the members this app calls.
package com.tencent.bugly.beta;

public class Beta {
    private Beta() {
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }

    /**
     * No newer version is known, so there is no upgrade info.
     */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }
}
