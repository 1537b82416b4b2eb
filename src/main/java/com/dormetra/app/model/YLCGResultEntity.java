/*
 * Adds a share URL, a bonus point count and a star count to the fields of NormalResult, each a
 * public field that its getter and setter read and write directly.
 */
package com.dormetra.app.model;

public class YLCGResultEntity extends NormalResult {
    public String share_url;
    public int bonus_point;

    public int getBonus_point() {
        return bonus_point;
    }

    public String getShare_url() {
        return share_url;
    }

    public int star_num;


    public int getStar_num() {
        return star_num;
    }

    public void setBonus_point(int bonus_point) {
        this.bonus_point = bonus_point;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setStar_num(int star_num) {
        this.star_num = star_num;
    }
}
