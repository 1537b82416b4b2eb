/*
 * Stand-in for Baidu location's request options (com.baidu.location.LocationClientOption).
 * scanSpan 0 asks for one fix; a span of 1000 ms or more repeats the fix at that interval.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
