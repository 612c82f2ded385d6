// Stand-in for the AMap location SDK's AMapLocationClientOption: the interval (ms) between fixes is honoured.
package com.amap.api.location;

public class AMapLocationClientOption {
    long interval = 2000;

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    // The platform fix carries no sensor data.
    public void setSensorEnable(boolean enable) {
    }
}
