/*
 * Holds a parsed result that carries a list of students, each with a completion figure and a
 * nested profile. The outer class adds one list to what NormalResult provides. Each list entry
 * pairs a student's mobile string and an int finish_rate with a UserInfoBean, and that bean in
 * turn nests an AngelInfoBean and a BoxInfoBean. Every field is public and also has a plain getter
 * and setter, so values can be set either way with the same effect, and no method checks, converts
 * or sorts them. Any order of the list or bound on finish_rate therefore comes from whoever fills
 * it.
 */
package com.dormetra.app.model;

import java.util.List;

public class StudentHomeworkFinishEntity extends NormalResult{
    /**
     * May be null if never set; the getter hands back this same list object, so changes made
     * through it alter this entity.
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
         * Whole numbers only, and no range is enforced here, so values outside any expected
         * percentage pass through unchanged.
         */
        public int finish_rate;
        public UserInfoBean user_info;

        public String getStudent_mobile() {
            return student_mobile;
        }

        public void setStudent_mobile(String student_mobile) {
            this.student_mobile = student_mobile;
        }

        public int getFinish_rate() {
            return finish_rate;
        }

        public void setFinish_rate(int finish_rate) {
            this.finish_rate = finish_rate;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * Profile data for one student. It has its own mobile field alongside the outer
         * student_mobile, and nothing here keeps the two in step.
         */
        public static class UserInfoBean {

            /**
             * Either nested object is null until set, so callers need a null check before reading
             * fields of angel_info or box_info.
             */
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
            public BoxInfoBean box_info;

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

            public BoxInfoBean getBox_info() {
                return box_info;
            }

            public void setBox_info(BoxInfoBean box_info) {
                this.box_info = box_info;
            }

            /**
             * Carries four values including its own mobile. This type is distinct from the
             * same-named nested type in the practice-time entity, which has only two fields, so
             * one cannot be assigned to the other.
             */
            public static class AngelInfoBean {

                public int angel_status;
                public int angel_type;
                public int angel_record_id;
                public String mobile;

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

                public int getAngel_record_id() {
                    return angel_record_id;
                }

                public void setAngel_record_id(int angel_record_id) {
                    this.angel_record_id = angel_record_id;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }
            }

            public static class BoxInfoBean {

                /**
                 * The field is spelled Id with a capital letter while its accessors are getId and
                 * setId; anything that fills fields by name must use that exact spelling.
                 */
                public int Id;
                public String url;
                public String mobile;
                /**
                 * Held as a signed 32-bit int, so it can only carry values within that range.
                 */
                public int create_time;
                public int box_id;
                public int is_show;

                public int getId() {
                    return Id;
                }

                /**
                 * The parameter shadows the field, so the this qualifier is what makes the
                 * assignment reach the field.
                 */
                public void setId(int Id) {
                    this.Id = Id;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public int getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(int create_time) {
                    this.create_time = create_time;
                }

                public int getBox_id() {
                    return box_id;
                }

                public void setBox_id(int box_id) {
                    this.box_id = box_id;
                }

                public int getIs_show() {
                    return is_show;
                }

                public void setIs_show(int is_show) {
                    this.is_show = is_show;
                }
            }
        }
    }
}
