/*
 * Carries a sign-up settings payload: a NormalResult subclass whose single match_setting field
 * holds a nested MatchSettingBean with a title, an id, an int create_time, a match_protocol_url
 * string and an int show_promotion_list. Fields are public and also wrapped by plain getters and
 * setters, so both paths read and write the same storage.
 */
package com.dormetra.app.model;

/**
 * 海选参赛初始化数据实体类
 */

public class ZJXSignUpTimeEntity extends NormalResult {

    /**
     * Null until set; nothing here creates a default MatchSettingBean, so readers must check it
     * before calling its getters.
     */
    public MatchSettingBean match_setting;


    public MatchSettingBean getMatch_setting() {
        return match_setting;
    }

    public void setMatch_setting(MatchSettingBean match_setting) {
        this.match_setting = match_setting;
    }



    public static class MatchSettingBean {

        public String title;
        public int Id;
        public int create_time;
        public String match_protocol_url;
        public int show_promotion_list;

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return Id;
        }

        public String getMatch_protocol_url() {
            return match_protocol_url;
        }

        public int getShow_promotion_list() {
            return show_promotion_list;
        }

        public String getTitle() {
            return title;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            // The field is named Id with a capital, so the lowercase parameter does not shadow it
            // and no this. prefix is needed.
            Id = id;
        }

        public void setMatch_protocol_url(String match_protocol_url) {
            this.match_protocol_url = match_protocol_url;
        }

        public void setShow_promotion_list(int show_promotion_list) {
            this.show_promotion_list = show_promotion_list;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
