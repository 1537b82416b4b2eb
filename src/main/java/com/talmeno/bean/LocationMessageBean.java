/*
 * Holds the list of service regions the user can pick from; each entry has a display name, an
 * abbreviation and whether it is marked as checked.
 */
package com.talmeno.bean;

import java.util.List;

/**
 * 可选的服务地区列表
 */
public class LocationMessageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String abbreviation;
        /**
         * This is the only field that can change after construction, so a selection is toggled in
         * place on the existing entries.
         */
        private boolean checked;

        public DataBean() {
        }

        public DataBean(String name, String abbreviation, boolean checked) {
            this.name = name;
            this.abbreviation = abbreviation;
            this.checked = checked;
        }

        public String getName() {
            return name;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
