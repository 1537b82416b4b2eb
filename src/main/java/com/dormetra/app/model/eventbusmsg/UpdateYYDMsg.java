/*
 * Wraps one double value, number, set by the constructor.
 */
package com.dormetra.app.model.eventbusmsg;

public class UpdateYYDMsg {
    public double number;

    public UpdateYYDMsg(double number) {
        this.number = number;
    }
}
