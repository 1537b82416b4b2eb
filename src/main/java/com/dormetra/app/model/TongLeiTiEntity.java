/*
 * Adds base_test_list to NormalResult, reusing the TestListBean type nested in
 * ExamListEntity.BaseSublevelInfoBean, so both responses share one element model.
 */
package com.dormetra.app.model;

import java.util.List;

public class TongLeiTiEntity extends NormalResult {

    public List<ExamListEntity.BaseSublevelInfoBean.TestListBean> base_test_list;

    public List<ExamListEntity.BaseSublevelInfoBean.TestListBean> getBase_test_list() {
        return base_test_list;
    }

    public void setBase_test_list(List<ExamListEntity.BaseSublevelInfoBean.TestListBean> base_test_list) {
        this.base_test_list = base_test_list;
    }
}
