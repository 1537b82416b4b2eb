/*
 * Models a response carrying a list of rooms, each a flat set of room settings plus a list of
 * entry urls tagged with an integer user type. The entity adds only tkroom_list to NormalResult.
 * Each TkroomListDTO is a plain holder whose getters and setters only read or assign its public
 * fields, with no parceling or checks. Nearly every room value, including the times and the
 * switch-like settings, is a String. Any conversion to numbers, booleans or dates therefore
 * happens in the code that reads them.
 */
package com.dormetra.app.model;

import java.util.List;

/**
 * tkroom_list is null until filled, so code iterating it needs a null check, and an empty list and
 * a missing list are separate cases.
 */
public class TKRoomListEntity extends NormalResult {


    public List<TkroomListDTO> tkroom_list;

    public List<TkroomListDTO> getTkroom_list() {
        return tkroom_list;
    }

    public void setTkroom_list(List<TkroomListDTO> tkroom_list) {
        this.tkroom_list = tkroom_list;
    }

    public static class TkroomListDTO {

        public String appstudentsshowpage;
        public String assistantpwd;
        public String auditorspwd;
        public String auditorsrequired;
        /**
         * autoopenaudio, autoopenav and autoopenvideo are kept as raw strings, so a test on them
         * must compare exact text. A missing key leaves null, not false or 0.
         */
        public String autoopenaudio;
        public String autoopenav;
        public String autoopenvideo;
        public String chairmanpwd;
        public String confuserpwd;
        /**
         * createtime, starttime and endtime are strings too, so comparing them directly orders by
         * characters, not by time. Parse them before doing duration or ordering math.
         */
        public String createtime;
        public String endtime;
        public String maxvideo;
        public String passwordrequired;
        public String patrolpwd;
        /**
         * result is the only int among the room values, so when it is unset it reads 0 rather than
         * null.
         */
        public int result;
        public String roomname;
        public String roomstate;
        public String roomthemeid;
        public String roomtype;
        public String serial;
        public String showYourself;
        public String starttime;
        public String thirdroomid;
        /**
         * Each entry pairs a url with an int usertype, and nothing here indexes them. Finding the
         * url for one user type means scanning the list, which may be null or empty.
         */
        public List<EnterurlDTO> enterurl;

        public String getAppstudentsshowpage() {
            return appstudentsshowpage;
        }

        public void setAppstudentsshowpage(String appstudentsshowpage) {
            this.appstudentsshowpage = appstudentsshowpage;
        }

        public String getAssistantpwd() {
            return assistantpwd;
        }

        public void setAssistantpwd(String assistantpwd) {
            this.assistantpwd = assistantpwd;
        }

        public String getAuditorspwd() {
            return auditorspwd;
        }

        public void setAuditorspwd(String auditorspwd) {
            this.auditorspwd = auditorspwd;
        }

        public String getAuditorsrequired() {
            return auditorsrequired;
        }

        public void setAuditorsrequired(String auditorsrequired) {
            this.auditorsrequired = auditorsrequired;
        }

        public String getAutoopenaudio() {
            return autoopenaudio;
        }

        public void setAutoopenaudio(String autoopenaudio) {
            this.autoopenaudio = autoopenaudio;
        }

        public String getAutoopenav() {
            return autoopenav;
        }

        public void setAutoopenav(String autoopenav) {
            this.autoopenav = autoopenav;
        }

        public String getAutoopenvideo() {
            return autoopenvideo;
        }

        public void setAutoopenvideo(String autoopenvideo) {
            this.autoopenvideo = autoopenvideo;
        }

        public String getChairmanpwd() {
            return chairmanpwd;
        }

        public void setChairmanpwd(String chairmanpwd) {
            this.chairmanpwd = chairmanpwd;
        }

        public String getConfuserpwd() {
            return confuserpwd;
        }

        public void setConfuserpwd(String confuserpwd) {
            this.confuserpwd = confuserpwd;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getMaxvideo() {
            return maxvideo;
        }

        public void setMaxvideo(String maxvideo) {
            this.maxvideo = maxvideo;
        }

        public String getPasswordrequired() {
            return passwordrequired;
        }

        public void setPasswordrequired(String passwordrequired) {
            this.passwordrequired = passwordrequired;
        }

        public String getPatrolpwd() {
            return patrolpwd;
        }

        public void setPatrolpwd(String patrolpwd) {
            this.patrolpwd = patrolpwd;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getRoomname() {
            return roomname;
        }

        public void setRoomname(String roomname) {
            this.roomname = roomname;
        }

        public String getRoomstate() {
            return roomstate;
        }

        public void setRoomstate(String roomstate) {
            this.roomstate = roomstate;
        }

        public String getRoomthemeid() {
            return roomthemeid;
        }

        public void setRoomthemeid(String roomthemeid) {
            this.roomthemeid = roomthemeid;
        }

        public String getRoomtype() {
            return roomtype;
        }

        public void setRoomtype(String roomtype) {
            this.roomtype = roomtype;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getShowYourself() {
            return showYourself;
        }

        public void setShowYourself(String showYourself) {
            this.showYourself = showYourself;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getThirdroomid() {
            return thirdroomid;
        }

        public void setThirdroomid(String thirdroomid) {
            this.thirdroomid = thirdroomid;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up through this DTO
         * as well.
         */
        public List<EnterurlDTO> getEnterurl() {
            return enterurl;
        }

        public void setEnterurl(List<EnterurlDTO> enterurl) {
            this.enterurl = enterurl;
        }

        /**
         * Two-field holder; usertype defaults to 0 when unset, so a real 0 cannot be told apart
         * from a missing value.
         */
        public static class EnterurlDTO {

            public String url;
            public int usertype;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getUsertype() {
                return usertype;
            }

            public void setUsertype(int usertype) {
                this.usertype = usertype;
            }
        }
    }


}
