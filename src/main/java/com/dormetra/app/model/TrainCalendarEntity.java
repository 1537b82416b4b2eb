/*
 * Holds a calendar response: a list of day entries, each with a time value, an int named
 * have_train and that day's courses as TrainInfoEntity.TrainInfoBean objects, the same bean type
 * that TrainListEntity and TrainInfoEntity use.
 */
package com.dormetra.app.model;

import java.util.List;

/**
 * 声歌课程实体
 */

public class TrainCalendarEntity extends NormalResult {
    /**
     * Starts as null, and nothing here replaces it with an empty list, so callers check for null
     * before iterating.
     */
    public List<DayTrainEntity> train_calendar_list;

    public List<DayTrainEntity> getTrain_calendar_list() {
        return train_calendar_list;
    }

    public void setTrain_calendar_list(List<DayTrainEntity> train_calendar_list) {
        this.train_calendar_list = train_calendar_list;
    }

    /**
     * One calendar day with public fields; the accessors only read or write those fields and add
     * no checks.
     */
    public static class DayTrainEntity {

        public int have_train;
        public long time;
        public List<TrainInfoEntity.TrainInfoBean> train_list;

        public int getHave_train() {
            return have_train;
        }

        public void setHave_train(int have_train) {
            this.have_train = have_train;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public List<TrainInfoEntity.TrainInfoBean> getTrain_list() {
            return train_list;
        }

        public void setTrain_list(List<TrainInfoEntity.TrainInfoBean> train_list) {
            this.train_list = train_list;
        }

    }
}
