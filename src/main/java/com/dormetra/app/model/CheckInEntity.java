/*
 * Carries the integer point value that a check-in reply adds to NormalResult.
 */
package com.dormetra.app.model;

public class CheckInEntity extends NormalResult{

    public int point;

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
