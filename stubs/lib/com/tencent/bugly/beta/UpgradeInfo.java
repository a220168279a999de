// Stand-in for Bugly's update service (com.tencent.bugly.beta), which the registry doesn't serve:
// what is known of a newer version. Only the members this app reads.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public int versionCode;
}
