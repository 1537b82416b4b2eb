/*
 * Models an audition-list response. Each AuditionListBean entry carries song and contact strings,
 * two int ids, and two boolean flags whose defaults are set here, isSelected and isCancel. Both
 * the wrapper and the entry implement Parcelable. Each entry writes its values to a Parcel and
 * reads them back in one fixed order, flags included, so selection and cancel state survive the
 * round trip.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TryListenList extends NormalResult implements Parcelable {

    public List<AuditionListBean> audition_list;


    /**
     * Explicit no-arg constructor; declaring the Parcel constructor below would otherwise remove
     * the implicit one.
     */
    public TryListenList() {
    }


    public List<AuditionListBean> getAudition_list() {
        return audition_list;
    }

    public void setAudition_list(List<AuditionListBean> audition_list) {
        this.audition_list = audition_list;
    }



    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel parcel, int flag) {

    }

    public static class AuditionListBean implements Parcelable{
        /**
         * Starts true, so an entry built through the no-arg constructor counts as selected until
         * something sets it otherwise.
         */
        public boolean isSelected=true;

        public boolean isCancel() {
            return isCancel;
        }

        public void setCancel(boolean cancel) {
            isCancel = cancel;
        }

        /**
         * Defaults to false; isCancel(), setCancel() above and direct field access all touch this
         * same value.
         */
        public boolean isCancel=false;

        /**
         * Keeps the initializer defaults, isSelected true and isCancel false. Declaring the Parcel
         * constructor below would otherwise remove the implicit no-arg constructor.
         */
        public AuditionListBean() {

        }

        public String sample_audio_path;
        public String composer;
        public String poster_path;
        public String name;
        public String mobile;
        public int audition_id;
        public String arranger;
        public int score_id;



        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getSample_audio_path() {
            return sample_audio_path;
        }

        public void setSample_audio_path(String sample_audio_path) {
            this.sample_audio_path = sample_audio_path;
        }

        public String getComposer() {
            return composer;
        }

        public void setComposer(String composer) {
            this.composer = composer;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getAudition_id() {
            return audition_id;
        }

        public void setAudition_id(int audition_id) {
            this.audition_id = audition_id;
        }

        public String getArranger() {
            return arranger;
        }

        public void setArranger(String arranger) {
            this.arranger = arranger;
        }

        public int getScore_id() {
            return score_id;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(sample_audio_path);
            parcel.writeString(composer);
            parcel.writeString(poster_path);
            parcel.writeString(name);
            parcel.writeString(mobile);
            parcel.writeInt(audition_id);
            parcel.writeString(arranger);
            parcel.writeInt(score_id);
            parcel.writeByte((byte) (isSelected ? 1 : 0));
            parcel.writeByte((byte) (isCancel ? 1 : 0));

        }

        /**
         * Mirrors writeToParcel step by step: five strings, an int, a string, an int, then the two
         * flag bytes, where any nonzero byte reads as true. Changing the order or the count on one
         * side misaligns every later read.
         */
        public AuditionListBean(Parcel parcel) {

            sample_audio_path = parcel.readString();
            composer = parcel.readString();
            poster_path = parcel.readString();
            name = parcel.readString();
            mobile = parcel.readString();
            audition_id = parcel.readInt();
            arranger = parcel.readString();
            score_id = parcel.readInt();
            isSelected = parcel.readByte() != 0;
            isCancel = parcel.readByte() != 0;

        }

        /**
         * Factory the platform uses to rebuild entries, including entries inside lists and arrays.
         */
        public static final Creator<AuditionListBean> CREATOR = new Creator<AuditionListBean>() {
            @Override
            public AuditionListBean createFromParcel(Parcel in) {
                return new AuditionListBean(in);
            }

            @Override
            public AuditionListBean[] newArray(int size) {
                return new AuditionListBean[size];
            }
        };
    }

    public TryListenList(Parcel in) {
    }

    public static final Creator<TryListenList> CREATOR = new Creator<TryListenList>() {
        @Override
        public TryListenList createFromParcel(Parcel in) {
            return new TryListenList(in);
        }

        @Override
        public TryListenList[] newArray(int size) {
            return new TryListenList[size];
        }
    };
}
