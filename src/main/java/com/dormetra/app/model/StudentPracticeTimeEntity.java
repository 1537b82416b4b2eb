/*
 * Holds a parsed result listing students, each with an int practice_time and a nested profile. It
 * is laid out like the homework-finish entity but declares its own nested types. Each list entry
 * joins a mobile string and the practice figure to a UserInfoBean, whose angel_info and box_info
 * point at further objects. Fields are public and mirrored by plain getters and setters, and
 * nothing validates, sorts or converts the values.
 */
package com.dormetra.app.model;

import java.util.List;

public class StudentPracticeTimeEntity extends NormalResult{
    /**
     * Null until set; the getter returns this same list, so edits through it change the entity.
     */
    public List<StudentRankListBean> student_rank_list;

    public List<StudentRankListBean> getStudent_rank_list() {
        return student_rank_list;
    }

    public void setStudent_rank_list(List<StudentRankListBean> student_rank_list) {
        this.student_rank_list = student_rank_list;
    }

    public static class StudentRankListBean {

        public String student_mobile;
        /**
         * Whole number only, unlike the double practice_time in HomeWorkInfo, and no unit
         * conversion happens in this class.
         */
        public int practice_time;
        public UserInfoBean user_info;

        public String getStudent_mobile() {
            return student_mobile;
        }

        public void setStudent_mobile(String student_mobile) {
            this.student_mobile = student_mobile;
        }

        public int getPractice_time() {
            return practice_time;
        }

        public void setPractice_time(int practice_time) {
            this.practice_time = practice_time;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * Has the same field names as the profile type in the homework-finish entity but is a
         * separate class, so code handling both has to copy between them field by field.
         */
        public static class UserInfoBean {

            public AngelInfoBean angel_info;
            public String icon;
            public int level;
            public int member_type;
            public String user_name;
            public String mobile;
            public int point;
            public String nick_name;
            public int user_id;
            public String level_icon;
            /**
             * Typed as BoxInfo rather than a nested type of this class, so its shape is set
             * outside this entity.
             */
            public BoxInfo box_info;

            public AngelInfoBean getAngel_info() {
                return angel_info;
            }

            public void setAngel_info(AngelInfoBean angel_info) {
                this.angel_info = angel_info;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getMember_type() {
                return member_type;
            }

            public void setMember_type(int member_type) {
                this.member_type = member_type;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getPoint() {
                return point;
            }

            public void setPoint(int point) {
                this.point = point;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getLevel_icon() {
                return level_icon;
            }

            public void setLevel_icon(String level_icon) {
                this.level_icon = level_icon;
            }

            public BoxInfo getBox_info() {
                return box_info;
            }

            public void setBox_info(BoxInfo box_info) {
                this.box_info = box_info;
            }

            /**
             * Only two fields, unlike the four in the homework-finish version, so no record id or
             * mobile can be read from this result's angel info.
             */
            public static class AngelInfoBean {

                public int angel_status;
                public int angel_type;

                public int getAngel_status() {
                    return angel_status;
                }

                public void setAngel_status(int angel_status) {
                    this.angel_status = angel_status;
                }

                public int getAngel_type() {
                    return angel_type;
                }

                public void setAngel_type(int angel_type) {
                    this.angel_type = angel_type;
                }
            }
        }
    }
}
