/*
 * Extends NormalResult with two int fields, point and bonus_point, each with a plain getter and
 * setter.
 */
package com.dormetra.app.model;

public class YinLieResultEntity extends NormalResult {

    public int point;
    public int bonus_point;

    public int getBonus_point() {
        return bonus_point;
    }

    public int getPoint() {
        return point;
    }

    public void setBonus_point(int bonus_point) {
        this.bonus_point = bonus_point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
