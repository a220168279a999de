// Stand-in for the Baidu location SDK (com.baidu.location), which the registry doesn't serve:
// settings of a LocationClient. Only the members this app calls; of them only the scan span
// matters here.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    /**
     * Milliseconds between fixes; below 1000 there is only the first fix.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
