/*
 * Pairs a data string with a double time value; unlike the other models it does not extend
 * NormalResult, and its constructor stores both values as given.
 */
package com.dormetra.app.model;

public class UserPlayMIDIEntity {


    /**
     * data : abcabcabc
     * time : 0.5
     */

    public String data;
    public double time;

    public UserPlayMIDIEntity(String data, double time) {
        this.data = data;
        this.time = time;
    }

    public String getData() {
        return data;
    }

    public double getTime() {
        return time;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTime(double time) {
        this.time = time;
    }
}
