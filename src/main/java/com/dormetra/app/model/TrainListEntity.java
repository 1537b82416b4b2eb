/*
 * Wraps a course-list response as one list of TrainInfoEntity.TrainInfoBean, the bean the calendar
 * and detail responses also use.
 */
package com.dormetra.app.model;

import java.util.List;

/**
 * 训歌课程实体
 */

public class TrainListEntity extends NormalResult{

    public List<TrainInfoEntity.TrainInfoBean> train_list;

    public List<TrainInfoEntity.TrainInfoBean> getTrain_list() {
        return train_list;
    }

    public void setTrain_list(List<TrainInfoEntity.TrainInfoBean> train_list) {
        this.train_list = train_list;
    }

}
