/*
 * Adds one int, is_exist, to NormalResult's fields; it reads 0 when absent.
 */
package com.dormetra.app.model;

public class IsRegisterEntity extends NormalResult {

    public int is_exist;

    public int getIs_exist() {
        return is_exist;
    }

    public void setIs_exist(int is_exist) {
        this.is_exist = is_exist;
    }
}
