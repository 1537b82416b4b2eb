/*
 * Wraps a single boolean flag, false by default, with a getter and a setter.
 */
package com.zalnotra.entity;

public class SynchronizeTeacherAVBean {
    public boolean synchronize;

    public boolean isSynchronize() {
        return synchronize;
    }

    public void setSynchronize(boolean synchronize) {
        this.synchronize = synchronize;
    }
}
