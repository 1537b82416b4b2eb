/*
 * Carries a practice-report result: a count plus a list of ReportInfoBean entries. Each entry
 * holds one attempt's counts, point, segment range, tempo, keyboard and playback path.
 * ReportInfoBean implements Parcelable so an entry can be passed through an Android Parcel.
 * writeToParcel writes the fields in a fixed sequence and the Parcel constructor reads them back
 * in the same sequence, and that match is what keeps the round trip correct. The outer class is
 * not Parcelable, so only entries, or lists of them, travel that way.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PracticeReportEntity extends NormalResult {

    /**
     * Set separately from report_info; nothing here keeps it equal to the list's size.
     */
    public int report_num;
    public List<ReportInfoBean> report_info;

    public List<ReportInfoBean> getReport_info() {
        return report_info;
    }

    public int getReport_num() {
        return report_num;
    }

    public void setReport_info(List<ReportInfoBean> report_info) {
        this.report_info = report_info;
    }

    public void setReport_num(int report_num) {
        this.report_num = report_num;
    }

    public static class ReportInfoBean implements Parcelable{

        public int id;
        public int star_num;
        public int segment_start;
        public int fast_off_num;
        public int total_num;
        public int point;
        public int slow_off_num;
        public int slow_num;
        public long complete_time;
        public int tempo;
        public int right_num;
        public int segment_end;
        public int fast_num;
        public int mode;
        public String keyboard;
        public int miss_num;
        public int error_num;
        public String play_back_path;

        /**
         * Reads fields in exactly the sequence writeToParcel writes them: star_num first,
         * complete_time as the eighth value, id seventeenth rather than first, and play_back_path
         * last. Parcel data carries no field names, so reordering or adding a field on one side
         * only shifts every later value into the wrong field.
         */
        public ReportInfoBean(Parcel in) {
            star_num = in.readInt();
            segment_start = in.readInt();
            fast_off_num = in.readInt();
            total_num = in.readInt();
            point  = in.readInt();
            slow_off_num = in.readInt();
            slow_num = in.readInt();
            // Must stay readLong to match writeLong. Reading it as an int would take only half of
            // the value and misalign every read after it.
            complete_time = in.readLong();
            tempo = in.readInt();
            right_num = in.readInt();
            segment_end = in.readInt();
            fast_num = in.readInt();
            mode = in.readInt();
            keyboard = in.readString();
            miss_num = in.readInt();
            error_num = in.readInt();
            // Read here, near the end, because writeToParcel writes id after error_num rather than
            // in declaration order.
            id  = in.readInt();
            play_back_path = in.readString();
        }

        public long getComplete_time() {
            return complete_time;
        }

        public int getError_num() {
            return error_num;
        }

        public int getFast_num() {
            return fast_num;
        }

        public int getFast_off_num() {
            return fast_off_num;
        }

        public int getId() {
            return id;
        }

        public String getKeyboard() {
            return keyboard;
        }

        public int getMiss_num() {
            return miss_num;
        }

        public int getMode() {
            return mode;
        }

        public String getPlay_back_path() {
            return play_back_path;
        }

        public int getPoint() {
            return point;
        }

        public int getRight_num() {
            return right_num;
        }

        public int getSegment_end() {
            return segment_end;
        }

        public int getSegment_start() {
            return segment_start;
        }

        public int getSlow_num() {
            return slow_num;
        }

        public int getSlow_off_num() {
            return slow_off_num;
        }

        public int getStar_num() {
            return star_num;
        }

        public int getTempo() {
            return tempo;
        }

        public int getTotal_num() {
            return total_num;
        }

        public void setComplete_time(long complete_time) {
            this.complete_time = complete_time;
        }

        public void setError_num(int error_num) {
            this.error_num = error_num;
        }

        public void setFast_num(int fast_num) {
            this.fast_num = fast_num;
        }

        public void setFast_off_num(int fast_off_num) {
            this.fast_off_num = fast_off_num;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKeyboard(String keyboard) {
            this.keyboard = keyboard;
        }

        public void setMiss_num(int miss_num) {
            this.miss_num = miss_num;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setPlay_back_path(String play_back_path) {
            this.play_back_path = play_back_path;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setRight_num(int right_num) {
            this.right_num = right_num;
        }

        public void setSegment_end(int segment_end) {
            this.segment_end = segment_end;
        }

        public void setSegment_start(int segment_start) {
            this.segment_start = segment_start;
        }

        public void setSlow_num(int slow_num) {
            this.slow_num = slow_num;
        }

        public void setSlow_off_num(int slow_off_num) {
            this.slow_off_num = slow_off_num;
        }

        public void setStar_num(int star_num) {
            this.star_num = star_num;
        }

        public void setTempo(int tempo) {
            this.tempo = tempo;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor, which is the only special
            // content this flag reports.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes 18 values in the order the Parcel constructor expects. keyboard and
            // play_back_path use writeString, so a null string comes back as null.
            dest.writeInt(star_num);
            dest.writeInt(segment_start);
            dest.writeInt(fast_off_num);
            dest.writeInt(total_num);
            dest.writeInt(point);
            dest.writeInt(slow_off_num);
            dest.writeInt(slow_num);
            dest.writeLong(complete_time);
            dest.writeInt(tempo);
            dest.writeInt(right_num);
            dest.writeInt(segment_end);
            dest.writeInt(fast_num);
            dest.writeInt(mode);
            dest.writeString(keyboard);
            dest.writeInt(miss_num);
            dest.writeInt(error_num);
            dest.writeInt(id);
            dest.writeString(play_back_path);
        }

        /**
         * Android looks up this public static CREATOR field to rebuild entries from a Parcel,
         * including typed lists of them.
         */
        public static final Creator<ReportInfoBean> CREATOR = new Creator<ReportInfoBean>() {
            @Override
            public ReportInfoBean createFromParcel(Parcel in) {
                return new ReportInfoBean(in);
            }

            @Override
            public ReportInfoBean[] newArray(int size) {
                // Only allocates an array of nulls of the requested size, which the framework then
                // fills.
                return new ReportInfoBean[size];
            }
        };
    }
}
