/*
 * Carries a name and des string pair, both set by its only constructor.
 */
package com.dormetra.app.model.eventbusmsg;

public class AddCourseSysMsg {
    public String name;
    public String des;

    public AddCourseSysMsg(String name, String des) {
        this.name = name;
        this.des = des;
    }
}
