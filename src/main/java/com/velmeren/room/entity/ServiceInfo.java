/*
 * Holds a server area's name and its Chinese and English descriptions, copied from a
 * ServerAreaEntity when built, plus a default flag that is set separately.
 */
package com.velmeren.room.entity;

public class ServiceInfo {
    public String serviceName;
    public boolean isDefault;
    public String chinesedesc;
    public String englishdesc;

    /**
     * Reads the three values once, so later changes to the entity do not reach this object.
     * isDefault is not touched here, so it starts false until setDefault is called.
     */
    public ServiceInfo(ServerAreaEntity serverAreaEntity) {
        serviceName = serverAreaEntity.getServerAreaName();
        chinesedesc = serverAreaEntity.getChineseDesc();
        englishdesc = serverAreaEntity.getEnglishDesc();
    }

    public String getChinesedesc() {
        return chinesedesc;
    }

    public void setChinesedesc(String chinesedesc) {
        this.chinesedesc = chinesedesc;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getEnglishdesc() {
        return englishdesc;
    }

    public void setEnglishdesc(String englishdesc) {
        this.englishdesc = englishdesc;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
