/*
 * Describes a two-level list response on top of NormalResult's shared fields. The top list holds
 * HarmonyListBeanX groups, and each group holds its own list of HarmonyListBean items under the
 * same JSON key, harmony_list. Gson tells the two levels apart only by the declared element type
 * of each field, so moving a field between the classes changes how the nested objects parse.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HarmonyListEntity extends NormalResult{

    /**
     * The top-level groups; null when the key is absent.
     */
    public List<HarmonyListBeanX> harmony_list;

    public List<HarmonyListBeanX> getHarmony_list() {
        return harmony_list;
    }

    public void setHarmony_list(List<HarmonyListBeanX> harmony_list) {
        this.harmony_list = harmony_list;
    }

    public static class HarmonyListBeanX {

        public int create_time;
        /**
         * Uses the same key name as the outer list but holds the inner item type; it is null for a
         * group whose payload lacks the key.
         */
        public List<HarmonyListBean> harmony_list;
        /**
         * Id is capitalized, so under Gson's default naming the JSON key must be Id; setId assigns
         * it without this because the parameter is lowercase.
         */
        public int Id;
        public int mode_id;
        public String name;
        public int seq;
        /**
         * The JSON key status lands in statusX at this level, and again in the inner class.
         */
        @SerializedName("status")
        public int statusX;

        public int getCreate_time() {
            return create_time;
        }

        public List<HarmonyListBean> getHarmony_list() {
            return harmony_list;
        }

        public int getId() {
            return Id;
        }

        public int getMode_id() {
            return mode_id;
        }

        public String getName() {
            return name;
        }

        public int getSeq() {
            return seq;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setHarmony_list(List<HarmonyListBean> harmony_list) {
            this.harmony_list = harmony_list;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setMode_id(int mode_id) {
            this.mode_id = mode_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        /**
         * One item inside a group; mode_id appears both here and on the group, and nothing here
         * checks that the two match.
         */
        public static class HarmonyListBean {

            public int create_time;
            public int harmony_id;
            public int Id;
            public int mode_id;
            public String name;
            public int seq;
            @SerializedName("status")
            public int statusX;
            /**
             * Starts false and changes only through setSelected; selecting one item does not clear
             * the others.
             */
            public boolean isSelected;

            public int getCreate_time() {
                return create_time;
            }

            public int getHarmony_id() {
                return harmony_id;
            }

            public int getId() {
                return Id;
            }

            public int getMode_id() {
                return mode_id;
            }

            public String getName() {
                return name;
            }

            public int getSeq() {
                return seq;
            }

            public int getStatusX() {
                return statusX;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public void setHarmony_id(int harmony_id) {
                this.harmony_id = harmony_id;
            }

            public void setId(int id) {
                Id = id;
            }

            public void setMode_id(int mode_id) {
                this.mode_id = mode_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }
        }


    }
}
