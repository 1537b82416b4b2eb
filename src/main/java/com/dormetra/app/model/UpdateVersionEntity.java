/*
 * Wraps an app-update response as one UpdateInfoBean that holds a description, a package code, an
 * int update_status, and a version name, number and URL, all as plain public fields.
 */
package com.dormetra.app.model;

/**
 * 升级实体对象
 */

public class UpdateVersionEntity extends NormalResult{

    /**
     * Null until assigned; check it before reading the inner fields.
     */
    public UpdateInfoBean update_info;

    public UpdateInfoBean getUpdate_info() {
        return update_info;
    }

    public void setUpdate_info(UpdateInfoBean update_info) {
        this.update_info = update_info;
    }

    public static class UpdateInfoBean {

        public String description;
        public String package_code;
        /**
         * A plain int with no constants defined here; an absent value leaves it at 0.
         */
        public int update_status;
        public String version_name;
        /**
         * Kept as a String, so any numeric comparison has to parse it first, and Integer.parseInt
         * throws NumberFormatException on text such as "1.2.0".
         */
        public String version_num;
        public String version_url;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPackage_code() {
            return package_code;
        }

        public void setPackage_code(String package_code) {
            this.package_code = package_code;
        }

        public int getUpdate_status() {
            return update_status;
        }

        public void setUpdate_status(int update_status) {
            this.update_status = update_status;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getVersion_num() {
            return version_num;
        }

        public void setVersion_num(String version_num) {
            this.version_num = version_num;
        }

        public String getVersion_url() {
            return version_url;
        }

        public void setVersion_url(String version_url) {
            this.version_url = version_url;
        }
    }

}
