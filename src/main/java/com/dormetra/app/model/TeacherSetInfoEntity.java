/*
 * Models a response holding one TeacherSetInfoBean and the text field teacher_set_protocal, on top
 * of NormalResult. The bean nests a ProcessInfoBean, giving three levels (response, info, process)
 * that Gson fills from matching nested objects. No class here has logic beyond its accessors.
 */
package com.dormetra.app.model;

public class TeacherSetInfoEntity extends NormalResult {

    public TeacherSetInfoBean teacher_set_info;
    /**
     * A plain string stored exactly as received; nothing here parses it.
     */
    public String teacher_set_protocal;

    public TeacherSetInfoBean getTeacher_set_info() {
        return teacher_set_info;
    }

    public String getTeacher_set_protocal() {
        return teacher_set_protocal;
    }

    public void setTeacher_set_info(TeacherSetInfoBean teacher_set_info) {
        this.teacher_set_info = teacher_set_info;
    }

    public void setTeacher_set_protocal(String teacher_set_protocal) {
        this.teacher_set_protocal = teacher_set_protocal;
    }

    public static class TeacherSetInfoBean {

        /**
         * Null when the payload omits process_info, so reads of process or target need a null
         * check first.
         */
        public ProcessInfoBean process_info;
        public int set_create_time;
        /**
         * Unlike the string set_end_time in TaoCanInfoEntity.SetListBean, this one is an int, so
         * values from the two models need converting before they are compared.
         */
        public int set_end_time;//套餐结束时间
        public int set_id;//套餐id
        public int set_status;//套餐状态
        public int verify_status;//申请状态

        public ProcessInfoBean getProcess_info() {
            return process_info;
        }

        public int getSet_create_time() {
            return set_create_time;
        }

        public int getSet_end_time() {
            return set_end_time;
        }

        public int getSet_id() {
            return set_id;
        }

        public int getSet_status() {
            return set_status;
        }

        public int getVerify_status() {
            return verify_status;
        }

        public void setProcess_info(ProcessInfoBean process_info) {
            this.process_info = process_info;
        }

        public void setSet_create_time(int set_create_time) {
            this.set_create_time = set_create_time;
        }

        public void setSet_end_time(int set_end_time) {
            this.set_end_time = set_end_time;
        }

        public void setSet_id(int set_id) {
            this.set_id = set_id;
        }

        public void setSet_status(int set_status) {
            this.set_status = set_status;
        }

        public void setVerify_status(int verify_status) {
            this.verify_status = verify_status;
        }

        public static class ProcessInfoBean {

            /**
             * process and target are independent ints, and nothing enforces a relation between
             * them. A displayed ratio needs a double cast and a zero check on target; for example,
             * 3 of 4 gives 0.75.
             */
            public int process;//审核进度
            public int set_end;//套餐结束时间
            public int set_start;//套餐开始时间
            public int target;//审核目标

            public int getProcess() {
                return process;
            }

            public int getSet_end() {
                return set_end;
            }

            public int getSet_start() {
                return set_start;
            }

            public int getTarget() {
                return target;
            }

            public void setProcess(int process) {
                this.process = process;
            }

            public void setSet_end(int set_end) {
                this.set_end = set_end;
            }

            public void setSet_start(int set_start) {
                this.set_start = set_start;
            }

            public void setTarget(int target) {
                this.target = target;
            }
        }
    }
}
