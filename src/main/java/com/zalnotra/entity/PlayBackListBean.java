/*
 * Holds a list of recordings with a numeric result code, as public fields with getters and setters
 * and no logic. Each nested entry carries an id, a duration in raw and text form, two MP4 paths, a
 * title, and a playState int that can be changed after the entry is built. An entry's toString
 * prints every field, which makes entries readable in logs.
 */
package com.zalnotra.entity;

import java.util.ArrayList;

public class PlayBackListBean {
    /**
     * Null until it is set, because no default list is created here, so callers must check it
     * before iterating.
     */
    public ArrayList<RecordlistBean> recordlist;
    public int result;

    public ArrayList<RecordlistBean> getRecordlist() {
        return recordlist;
    }

    public int getResult() {
        return result;
    }

    public void setRecordlist(ArrayList<RecordlistBean> recordlist) {
        this.recordlist = recordlist;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * One recording entry. Its fields are public, so they can be written directly as well as
     * through the setters.
     */
    public static class RecordlistBean {
        public String recordid;
        public String duration;
        public String playpath_mp4;
        public String https_playpath_mp4;
        public String record_title;
        public String duration_text;
        /**
         * Defaults to 0. In the code shown, nothing reads or changes it except its own getter and
         * setter.
         */
        public int playState;

        public int getPlayState() {
            return playState;
        }

        public void setPlayState(int playState) {
            this.playState = playState;
        }

        public String getDuration() {
            return duration;
        }

        public String getDuration_text() {
            return duration_text;
        }

        public String getHttps_playpath_mp4() {
            return https_playpath_mp4;
        }

        public String getPlaypath_mp4() {
            return playpath_mp4;
        }

        public String getRecord_title() {
            return record_title;
        }

        public String getRecordid() {
            return recordid;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setDuration_text(String duration_text) {
            this.duration_text = duration_text;
        }

        public void setHttps_playpath_mp4(String https_playpath_mp4) {
            this.https_playpath_mp4 = https_playpath_mp4;
        }

        public void setPlaypath_mp4(String playpath_mp4) {
            this.playpath_mp4 = playpath_mp4;
        }

        public void setRecord_title(String record_title) {
            this.record_title = record_title;
        }

        public void setRecordid(String recordid) {
            this.recordid = recordid;
        }

        /**
         * Lists all seven fields. A null string field prints as 'null' inside the quotes, so a
         * null can't be told apart from the literal text null.
         */
        @Override
        public String toString() {
            return "RecordlistBean{" +
                    "recordid='" + recordid + '\'' +
                    ", duration='" + duration + '\'' +
                    ", playpath_mp4='" + playpath_mp4 + '\'' +
                    ", https_playpath_mp4='" + https_playpath_mp4 + '\'' +
                    ", record_title='" + record_title + '\'' +
                    ", duration_text='" + duration_text + '\'' +
                    ", playState=" + playState +
                    '}';
        }
    }
}
