/*
 * Holds a room's configuration as Gson reads it from JSON. Each field's @SerializedName gives the
 * exact, case-sensitive key that fills it, so renaming a Java field is harmless but a changed key
 * leaves the field at its initial value. Top-level server addresses, ports and paths sit beside
 * two nested types: IpInfo for location details and CourseAddress for per-server address entries,
 * which fill two separate lists. Fields are public and also reachable through plain getters and
 * setters, so state can be read or changed either way with no validation.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 房间配置信息
 */
public class RoomConfig extends BaseEntity {
    /**
     * Keys mix capitalization styles ("roomImgCosPath", "CompanyExportPath", "RecordFilepath"),
     * and each must match the JSON exactly or its field stays null.
     */
    @SerializedName("roomImgCosPath")
    public String roomImgCosPath = null;
    @SerializedName("h5CosPath")
    public String h5CosPath = null;
    @SerializedName("CompanyExportPath")
    public String companyExportPath = null;
	
    /**
     * Possible values for ipType. Because ipType is a primitive int, a missing "ipType" key leaves
     * it at 0, which reads the same as IP_TYPE_VIRTUAL.
     */
    public static final int IP_TYPE_VIRTUAL = 0;
    public static final int IP_TYPE_LEGAL = 1;
    @SerializedName("ipType")
    public int ipType;
    
    /**
     * Ports in this block are kept as strings, unlike CourseAddress.signalPort, so any numeric use
     * needs parsing by the caller, and that parsing can fail on null or non-numeric text.
     */
    @SerializedName("courseserver")
    public String courseServer = null;
    @SerializedName("courseserverport")
    public String courseServerPort = null;
    @SerializedName("recordserver")
    public String recordServer = null;
    @SerializedName("recordserverport")
    public String recordServerPort = null;
    @SerializedName("urlhead")
    public String urlHead = null;
    @SerializedName("RecordFilepath")
    public String recordFilePath = null;
    @SerializedName("ClassDocServerAddr")
    public String classDocServerAddr = null;
    @SerializedName("httpport")
    public String httpPort = null;
    @SerializedName("httpsport")
    public String httpsPort = null;
    @SerializedName("DocServerAddrBackup")
    public String docServerAddrBackup = null;
    /**
     * The JSON key "serial" fills roomId, so searching the payload for "roomId" will not find this
     * value.
     */
    @SerializedName("serial")
    public String roomId = null;
    @SerializedName("courseservername")
    public String courseServerName = null;
    @SerializedName("ClassDocServerAddrBackup")
    public String classDocServerAddrBackup = null;
    @SerializedName("LiveDocServerAddrBackup")
    public String liveDocServerAddrBackup = null;
    @SerializedName("selfip")
    public String selfIp = null;

    /**
     * Both lists hold the same CourseAddress type, filled from "newcourseaddr" and
     * "backcourseaddr". Either one is null, not empty, when its key is absent.
     */
    @SerializedName("newcourseaddr")
    public List<CourseAddress> newCourseAddressList = null;
    @SerializedName("ipinfo")
    public IpInfo ipInfo = null;
    @SerializedName("backcourseaddr")
    public List<CourseAddress> backCourseAddressList = null;

    public String getRoomImgCosPath() {
        return roomImgCosPath;
    }

    public void setRoomImgCosPath(String roomImgCosPath) {
        this.roomImgCosPath = roomImgCosPath;
    }

    public String getH5CosPath() {
        return h5CosPath;
    }

    public void setH5CosPath(String h5CosPath) {
        this.h5CosPath = h5CosPath;
    }

    public String getCompanyExportPath() {
        return companyExportPath;
    }

    public void setCompanyExportPath(String companyExportPath) {
        this.companyExportPath = companyExportPath;
    }

    public int getIpType() {
        return ipType;
    }

    public void setIpType(int ipType) {
        this.ipType = ipType;
    }

    public String getCourseServer() {
        return courseServer;
    }

    public void setCourseServer(String courseServer) {
        this.courseServer = courseServer;
    }

    public String getCourseServerPort() {
        return courseServerPort;
    }

    public void setCourseServerPort(String courseServerPort) {
        this.courseServerPort = courseServerPort;
    }

    public String getRecordServer() {
        return recordServer;
    }

    public void setRecordServer(String recordServer) {
        this.recordServer = recordServer;
    }

    public String getRecordServerPort() {
        return recordServerPort;
    }

    public void setRecordServerPort(String recordServerPort) {
        this.recordServerPort = recordServerPort;
    }

    public String getUrlHead() {
        return urlHead;
    }

    public void setUrlHead(String urlHead) {
        this.urlHead = urlHead;
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public String getClassDocServerAddr() {
        return classDocServerAddr;
    }

    public void setClassDocServerAddr(String classDocServerAddr) {
        this.classDocServerAddr = classDocServerAddr;
    }

    public String getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(String httpPort) {
        this.httpPort = httpPort;
    }

    public String getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(String httpsPort) {
        this.httpsPort = httpsPort;
    }

    public String getDocServerAddrBackup() {
        return docServerAddrBackup;
    }

    public void setDocServerAddrBackup(String docServerAddrBackup) {
        this.docServerAddrBackup = docServerAddrBackup;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCourseServerName() {
        return courseServerName;
    }

    public void setCourseServerName(String courseServerName) {
        this.courseServerName = courseServerName;
    }

    public String getClassDocServerAddrBackup() {
        return classDocServerAddrBackup;
    }

    public void setClassDocServerAddrBackup(String classDocServerAddrBackup) {
        this.classDocServerAddrBackup = classDocServerAddrBackup;
    }

    public String getLiveDocServerAddrBackup() {
        return liveDocServerAddrBackup;
    }

    public void setLiveDocServerAddrBackup(String liveDocServerAddrBackup) {
        this.liveDocServerAddrBackup = liveDocServerAddrBackup;
    }

    public String getSelfIp() {
        return selfIp;
    }

    public void setSelfIp(String selfIp) {
        this.selfIp = selfIp;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this RoomConfig.
     */
    public List<CourseAddress> getNewCourseAddressList() {
        return newCourseAddressList;
    }

    /**
     * Stores the given reference as is, and passing null clears the list.
     */
    public void setNewCourseAddressList(List<CourseAddress> newcourseaddr) {
        this.newCourseAddressList = newcourseaddr;
    }

    /**
     * Returns null when no "ipinfo" object was present in the parsed JSON.
     */
    public IpInfo getIpInfo() {
        return ipInfo;
    }

    public void setIpInfo(IpInfo ipInfo) {
        this.ipInfo = ipInfo;
    }

    public List<CourseAddress> getBackCourseAddressList() {
        return backCourseAddressList;
    }

    public void setBackCourseAddressList(List<CourseAddress> backCourseAddressList) {
        this.backCourseAddressList = backCourseAddressList;
    }
	
    /**
     * Filled from the "ipinfo" object. All four fields are strings that stay null when their key
     * is absent.
     */
    public static class IpInfo extends BaseEntity {

        /**
         * The key and the field share the spelling "perators". Renaming the field is harmless only
         * while the annotation keeps that exact key.
         */
        @SerializedName("perators")
        public String perators = null;

        @SerializedName("country")
        public String country = null;
        @SerializedName("area")
        public String area = null;
        @SerializedName("city")
        public String city = null;

        public String getPerators() {
            return perators;
        }

        public void setPerators(String perators) {
            this.perators = perators;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    /**
     * One entry of the "newcourseaddr" or "backcourseaddr" arrays, holding a signal host and port,
     * a web address and a list of doc addresses.
     */
    public static class CourseAddress extends BaseEntity {
        @SerializedName("name")
        public String name = null;
        @SerializedName("signaladdr")
        public String signalAddr = null;
        /**
         * -100 lies outside the 0–65535 port range. If Gson builds the object through its
         * no-argument constructor and "signalport" is absent, the value stays -100 and can be told
         * apart from any real port.
         */
        @SerializedName("signalport")
        public int signalPort = -100;
        @SerializedName("webaddr")
        public String webAddr = null;
        /**
         * Read from a JSON string array. It stays null, not an empty list, when the key is
         * missing.
         */
        @SerializedName("docaddr")
        public List<String> docAddr = null;
        /**
         * Kept as a raw string, with no conversion to boolean or number here.
         */
        @SerializedName("change")
        public String change = null;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSignalAddr() {
            return signalAddr;
        }

        public void setSignalAddr(String signalAddr) {
            this.signalAddr = signalAddr;
        }

        /**
         * Returns the raw int, including -100 when the port was never set.
         */
        public int getSignalPort() {
            return signalPort;
        }

        public void setSignalPort(int signalPort) {
            this.signalPort = signalPort;
        }

        public String getWebAddr() {
            return webAddr;
        }

        public void setWebAddr(String webAddr) {
            this.webAddr = webAddr;
        }

        /**
         * Returns the stored list reference, so edits by the caller change this entry's list.
         */
        public List<String> getDocAddr() {
            return docAddr;
        }

        public void setDocAddr(List<String> docAddr) {
            this.docAddr = docAddr;
        }

        public String getChange() {
            return change;
        }

        public void setChange(String change) {
            this.change = change;
        }
    }


}
