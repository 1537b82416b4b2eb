/*
 * Groups entries into two lists, near_tkroom_list and passed_tkroom_list, on top of NormalResult.
 * Each entry carries mostly String attributes, two int fields (result and room_status) and an
 * enterurl list of url and user-type pairs. NearTkroomListBean and PassedTkroomListBean declare
 * the same fields but are separate types, and their enterurl lists use two different EnterurlBean
 * classes. All fields are public and their getters and setters only read or assign them, so no
 * value is checked, converted or copied on the way through.
 */
package com.dormetra.app.model;

import java.util.List;

public class ZhiBoZhuanQuEntity extends NormalResult {

    /**
     * Starts out null and stays null unless a setter or direct assignment fills it; callers
     * iterating it must check for null first, and an empty list is a distinct state from null.
     */
    public List<NearTkroomListBean> near_tkroom_list;
    /**
     * Holds PassedTkroomListBean entries, a different type from the near list, so an entry cannot
     * move between the two lists without copying its fields into a new object.
     */
    public List<PassedTkroomListBean> passed_tkroom_list;

    /**
     * Returns the stored reference itself, so changes made to the returned list alter this
     * object's contents.
     */
    public List<NearTkroomListBean> getNear_tkroom_list() {
        return near_tkroom_list;
    }
    /**
     * No empty-list fallback is made here: an unset field comes back as null.
     */
    public List<PassedTkroomListBean> getPassed_tkroom_list() {
        return passed_tkroom_list;
    }


    /**
     * Keeps the caller's list rather than a copy; later edits to that list show through
     * getNear_tkroom_list, and passing null clears the field.
     */
    public void setNear_tkroom_list(List<NearTkroomListBean> near_tkroom_list) {
        this.near_tkroom_list = near_tkroom_list;
    }
    /**
     * Replaces the whole passed list in one assignment; nothing merges the old and new entries.
     */
    public void setPassed_tkroom_list(List<PassedTkroomListBean> passed_tkroom_list) {
        this.passed_tkroom_list = passed_tkroom_list;
    }



    /**
     * One entry of the near list. Every field except result, room_status and enterurl is a String,
     * so comparing or computing with any of them means parsing the text first, and an absent value
     * is null, not zero or false.
     */
    public static class NearTkroomListBean {
        public String appstudentsshowpage;
        public String assistantpwd;
        public String auditorspwd;
        public String auditorsrequired;
        public String autoopenaudio;
        public String autoopenav;
        public String autoopenvideo;
        public String chairmanpwd;
        public String confuserpwd;
        /**
         * createtime, endtime and starttime are text as well; ordering entries by them compares
         * strings, so "10" sorts before "9" unless all values share one length.
         */
        public String createtime;
        public String endtime;
        public String maxvideo;
        public String passwordrequired;
        public String patrolpwd;
        public String poster_path;
        /**
         * result and room_status are the only primitive fields: when unset they read as 0, which
         * cannot be told apart from an explicit 0.
         */
        public int result;
        public int room_status;
        public String roomname;
        public String roomstate;
        public String roomthemeid;
        public String roomtype;
        public String serial;
        public String showYourself;
        public String starttime;
        public String teacher_name;
        public String thirdroomid;
        /**
         * Inside NearTkroomListBean this name resolves to the top-level
         * ZhiBoZhuanQuEntity.EnterurlBean, whose user-type field is userType, not the lowercase
         * usertype of the class nested in PassedTkroomListBean.
         */
        public List<EnterurlBean> enterurl;



        public String getAppstudentsshowpage() {
            return appstudentsshowpage;
        }
        public String getAssistantpwd() {
            return assistantpwd;
        }
        public String getAuditorspwd() {
            return auditorspwd;
        }
        public String getAuditorsrequired() {
            return auditorsrequired;
        }
        public String getAutoopenaudio() {
            return autoopenaudio;
        }
        public String getAutoopenav() {
            return autoopenav;
        }
        public String getAutoopenvideo() {
            return autoopenvideo;
        }
        public String getChairmanpwd() {
            return chairmanpwd;
        }
        public String getConfuserpwd() {
            return confuserpwd;
        }
        public String getCreatetime() {
            return createtime;
        }
        public String getEndtime() {
            return endtime;
        }
        public String getMaxvideo() {
            return maxvideo;
        }
        public String getPasswordrequired() {
            return passwordrequired;
        }
        public String getPatrolpwd() {
            return patrolpwd;
        }
        public String getPoster_path() {
            return poster_path;
        }
        public int getResult() {
            return result;
        }
        public int getRoom_status() {
            return room_status;
        }
        public String getRoomname() {
            return roomname;
        }
        public String getRoomstate() {
            return roomstate;
        }
        public String getRoomthemeid() {
            return roomthemeid;
        }
        public String getRoomtype() {
            return roomtype;
        }
        public String getSerial() {
            return serial;
        }
        public String getShowYourself() {
            return showYourself;
        }
        public String getStarttime() {
            return starttime;
        }
        public String getTeacher_name() {
            return teacher_name;
        }
        public String getThirdroomid() {
            return thirdroomid;
        }
        /**
         * Returns the list of top-level EnterurlBean entries, or null if none was set; entries are
         * not filtered by user type here, so callers pick the entry they need themselves.
         */
        public List<EnterurlBean> getEnterurl() {
            return enterurl;
        }


        public void setAppstudentsshowpage(String appstudentsshowpage) {
            this.appstudentsshowpage = appstudentsshowpage;
        }
        public void setAssistantpwd(String assistantpwd) {
            this.assistantpwd = assistantpwd;
        }
        public void setAuditorspwd(String auditorspwd) {
            this.auditorspwd = auditorspwd;
        }
        public void setAuditorsrequired(String auditorsrequired) {
            this.auditorsrequired = auditorsrequired;
        }
        public void setAutoopenaudio(String autoopenaudio) {
            this.autoopenaudio = autoopenaudio;
        }
        public void setAutoopenav(String autoopenav) {
            this.autoopenav = autoopenav;
        }
        public void setAutoopenvideo(String autoopenvideo) {
            this.autoopenvideo = autoopenvideo;
        }
        public void setChairmanpwd(String chairmanpwd) {
            this.chairmanpwd = chairmanpwd;
        }
        public void setConfuserpwd(String confuserpwd) {
            this.confuserpwd = confuserpwd;
        }
        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
        public void setMaxvideo(String maxvideo) {
            this.maxvideo = maxvideo;
        }
        public void setPasswordrequired(String passwordrequired) {
            this.passwordrequired = passwordrequired;
        }
        public void setPatrolpwd(String patrolpwd) {
            this.patrolpwd = patrolpwd;
        }
        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }
        /**
         * Any int is stored as given; nothing limits result or room_status to particular values.
         */
        public void setResult(int result) {
            this.result = result;
        }
        public void setRoom_status(int room_status) {
            this.room_status = room_status;
        }
        public void setRoomname(String roomname) {
            this.roomname = roomname;
        }
        public void setRoomstate(String roomstate) {
            this.roomstate = roomstate;
        }
        public void setRoomthemeid(String roomthemeid) {
            this.roomthemeid = roomthemeid;
        }
        public void setRoomtype(String roomtype) {
            this.roomtype = roomtype;
        }
        public void setSerial(String serial) {
            this.serial = serial;
        }
        public void setShowYourself(String showYourself) {
            this.showYourself = showYourself;
        }
        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }
        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }
        public void setThirdroomid(String thirdroomid) {
            this.thirdroomid = thirdroomid;
        }
        /**
         * Accepts only the top-level EnterurlBean type; a list built from
         * PassedTkroomListBean.EnterurlBean will not compile here.
         */
        public void setEnterurl(List<EnterurlBean> enterurl) {
            this.enterurl = enterurl;
        }

    }

    /**
     * One entry of the passed list, with the same field names and types as NearTkroomListBean; the
     * two classes share no common supertype, so code handling both must be written once per class
     * or copy fields across.
     */
    public static class PassedTkroomListBean {
        public String appstudentsshowpage;
        public String assistantpwd;
        public String auditorspwd;
        public String auditorsrequired;
        public String autoopenaudio;
        public String autoopenav;
        public String autoopenvideo;
        public String chairmanpwd;
        public String confuserpwd;
        public String createtime;
        public String endtime;
        public String maxvideo;
        public String passwordrequired;
        public String patrolpwd;
        public String poster_path;
        public int result;
        public int room_status;
        public String roomname;
        public String roomstate;
        public String roomthemeid;
        public String roomtype;
        public String serial;
        public String showYourself;
        public String starttime;
        public String teacher_name;
        public String thirdroomid;
        /**
         * Here EnterurlBean resolves to the nested PassedTkroomListBean.EnterurlBean, because a
         * member class declared inside this class shadows the outer class of the same name.
         */
        public List<EnterurlBean> enterurl;

        public String getAppstudentsshowpage() {
            return appstudentsshowpage;
        }
        public String getAssistantpwd() {
            return assistantpwd;
        }
        public String getAuditorspwd() {
            return auditorspwd;
        }
        public String getAuditorsrequired() {
            return auditorsrequired;
        }
        public String getAutoopenaudio() {
            return autoopenaudio;
        }
        public String getAutoopenav() {
            return autoopenav;
        }
        public String getAutoopenvideo() {
            return autoopenvideo;
        }
        public String getChairmanpwd() {
            return chairmanpwd;
        }
        public String getConfuserpwd() {
            return confuserpwd;
        }
        public String getCreatetime() {
            return createtime;
        }
        public String getEndtime() {
            return endtime;
        }
        public String getMaxvideo() {
            return maxvideo;
        }
        public String getPasswordrequired() {
            return passwordrequired;
        }
        public String getPatrolpwd() {
            return patrolpwd;
        }
        public String getPoster_path() {
            return poster_path;
        }
        public int getResult() {
            return result;
        }
        public int getRoom_status() {
            return room_status;
        }
        public String getRoomname() {
            return roomname;
        }
        public String getRoomstate() {
            return roomstate;
        }
        public String getRoomthemeid() {
            return roomthemeid;
        }
        public String getRoomtype() {
            return roomtype;
        }
        public String getSerial() {
            return serial;
        }
        public String getShowYourself() {
            return showYourself;
        }
        public String getStarttime() {
            return starttime;
        }
        public String getTeacher_name() {
            return teacher_name;
        }
        public String getThirdroomid() {
            return thirdroomid;
        }
        /**
         * Returns entries of the nested EnterurlBean, read through getUsertype rather than
         * getUserType as on the near list's entries.
         */
        public List<EnterurlBean> getEnterurl() {
            return enterurl;
        }


        public void setAppstudentsshowpage(String appstudentsshowpage) {
            this.appstudentsshowpage = appstudentsshowpage;
        }
        public void setAssistantpwd(String assistantpwd) {
            this.assistantpwd = assistantpwd;
        }
        public void setAuditorspwd(String auditorspwd) {
            this.auditorspwd = auditorspwd;
        }
        public void setAuditorsrequired(String auditorsrequired) {
            this.auditorsrequired = auditorsrequired;
        }
        public void setAutoopenaudio(String autoopenaudio) {
            this.autoopenaudio = autoopenaudio;
        }
        public void setAutoopenav(String autoopenav) {
            this.autoopenav = autoopenav;
        }
        public void setAutoopenvideo(String autoopenvideo) {
            this.autoopenvideo = autoopenvideo;
        }
        public void setChairmanpwd(String chairmanpwd) {
            this.chairmanpwd = chairmanpwd;
        }
        public void setConfuserpwd(String confuserpwd) {
            this.confuserpwd = confuserpwd;
        }
        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
        public void setMaxvideo(String maxvideo) {
            this.maxvideo = maxvideo;
        }
        public void setPasswordrequired(String passwordrequired) {
            this.passwordrequired = passwordrequired;
        }
        public void setPatrolpwd(String patrolpwd) {
            this.patrolpwd = patrolpwd;
        }
        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }
        /**
         * As in NearTkroomListBean, any int is accepted, negatives included.
         */
        public void setResult(int result) {
            this.result = result;
        }
        public void setRoom_status(int room_status) {
            this.room_status = room_status;
        }
        public void setRoomname(String roomname) {
            this.roomname = roomname;
        }
        public void setRoomstate(String roomstate) {
            this.roomstate = roomstate;
        }
        public void setRoomthemeid(String roomthemeid) {
            this.roomthemeid = roomthemeid;
        }
        public void setRoomtype(String roomtype) {
            this.roomtype = roomtype;
        }
        public void setSerial(String serial) {
            this.serial = serial;
        }
        public void setShowYourself(String showYourself) {
            this.showYourself = showYourself;
        }
        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }
        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }
        public void setThirdroomid(String thirdroomid) {
            this.thirdroomid = thirdroomid;
        }
        /**
         * Takes a list of the nested EnterurlBean only; a List of ZhiBoZhuanQuEntity.EnterurlBean
         * is a different type and is rejected at compile time.
         */
        public void setEnterurl(List<EnterurlBean> enterurl) {
            this.enterurl = enterurl;
        }

        /**
         * Pairs a url with an int usertype for a passed-list entry; it is a separate class from
         * the top-level EnterurlBean, so instances of one cannot be assigned to fields or lists
         * typed with the other.
         */
        public static class EnterurlBean {
            public String url;
            /**
             * Lowercase usertype differs in case from the top-level class's userType, so any
             * mapping that matches fields by exact name binds them to differently cased keys.
             */
            public int usertype;
            public String getUrl() {
                return url;
            }
            public int getUsertype() {
                return usertype;
            }
            public void setUrl(String url) {
                this.url = url;
            }
            public void setUsertype(int usertype) {
                this.usertype = usertype;
            }
        }
    }
    /**
     * The url and user-type pair used by near-list entries; userType defaults to 0 and url to null
     * when not filled in.
     */
    public static class EnterurlBean {
        public String url;
        /**
         * Spelled userType with a capital T, unlike the nested class's usertype; code that reads
         * both kinds of entry must call getUserType here and getUsertype there.
         */
        public int userType;

        public String getUrl() {
            return url;
        }
        public int getUserType() {
            return userType;
        }

        public void setUrl(String url) {
            this.url = url;
        }
        public void setUserType(int userType) {
            this.userType = userType;
        }
    }



}
