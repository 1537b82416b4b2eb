/*
 * Plain value holder for one home entry: an image resource id, a label and an int type, all set
 * once by the constructor.
 */
package com.dormetra.app.model;

/**
 * 首页功能入口：图标、名字、类型
 */
public class HomePaiHangEntity {
    public int resId;
    public String name;
    public int type;

    public HomePaiHangEntity(int resId, String name, int type) {
        this.resId = resId;
        this.name = name;
        this.type = type;
    }
}
