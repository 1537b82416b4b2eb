/*
 * Extends ScoreYanZouEntity with two accompaniment lists, a_accompany_list and b_accompany_list,
 * that share one element type. Each element is Serializable and carries an isSelected flag that
 * code sets after parsing. The accessors only read and write the fields.
 */
package com.dormetra.app.model;

import java.io.Serializable;
import java.util.List;

public class HarmonyScoreInfoEntity extends ScoreYanZouEntity {


    /**
     * Both lists hold BAccompanyListBean, so an item from either list has the same shape and the
     * same code can handle it; each list stays null when its key is absent.
     */
    public List<BAccompanyListBean> a_accompany_list;
    public List<BAccompanyListBean> b_accompany_list;


    public List<BAccompanyListBean> getA_accompany_list() {
        return a_accompany_list;
    }

    public List<BAccompanyListBean> getB_accompany_list() {
        return b_accompany_list;
    }

    public void setA_accompany_list(List<BAccompanyListBean> a_accompany_list) {
        this.a_accompany_list = a_accompany_list;
    }

    public void setB_accompany_list(List<BAccompanyListBean> b_accompany_list) {
        this.b_accompany_list = b_accompany_list;
    }

    /**
     * Serializable with no serialVersionUID, so the JVM derives one from the class shape, and
     * changing the fields stops copies serialized before the change from being read back.
     */
    public static class BAccompanyListBean implements Serializable {

        public int accompany_id;
        public int create_time;
        /**
         * Capital Id, so under Gson's default naming the JSON key must be Id.
         */
        public int Id;
        public String name;
        public String pic_name;
        public String pic_path;
        public boolean isSelected;

        public int getAccompany_id() {
            return accompany_id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return Id;
        }

        public String getName() {
            return name;
        }

        public String getPic_name() {
            return pic_name;
        }

        public String getPic_path() {
            return pic_path;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setAccompany_id(int accompany_id) {
            this.accompany_id = accompany_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

}
