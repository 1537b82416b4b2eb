/*
 * Carries a name and des string pair, both set by its only constructor.
 */
package com.dormetra.app.model.eventbusmsg;

/**
 * 更新 课时名称
 */
public class UpdateClassHourMsg {

    public String name;
    public String des;

    public UpdateClassHourMsg(String name, String des) {
        this.name = name;
        this.des = des;
    }
}
