/*
 * Holds a list of language entries, each with a code, a display name and a checked flag.
 */
package com.zalnotra.entity;

import java.util.List;

/**
 * 可选的翻译语言
 */
public class TranslationLanguageBean {

    /**
     * Has no default, so getData returns null until setData is called.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Code and name are fixed once constructed; only check is mutable.
     */
    public static class DataBean {
        private String code;
        private String name;
        private boolean check;

        /**
         * Leaves code and name null and check false.
         */
        public DataBean() {
        }

        public DataBean(String code, String name, boolean check) {
            this.code = code;
            this.name = name;
            this.check = check;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
