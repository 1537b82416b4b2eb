/*
 * Extends NormalResult with one int, bean_num, reached through a plain getter and setter.
 */
package com.dormetra.app.model;

public class PointExchangeBeanEntity extends NormalResult {

    public int bean_num;

    public int getBean_num() {
        return bean_num;
    }

    public void setBean_num(int bean_num) {
        this.bean_num = bean_num;
    }

}
