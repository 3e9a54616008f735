// Stand-in for the AMap location SDK (its location jar can't locate on the JVM): how the client locates; here only the
// time between fixes matters.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving,
        Device_Sensors,
        Hight_Accuracy
    }

    private long interval = 2000;

    /**
     * There is only one source of position here (the settings), so the mode changes nothing.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    /**
     * @param interval milliseconds between two fixes
     */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    long getInterval() {
        return interval;
    }
}
