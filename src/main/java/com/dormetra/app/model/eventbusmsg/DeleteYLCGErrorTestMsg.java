/*
 * Carries a count num alongside a list of YLCGErrorDetailEntity.TestListBean items.
 */
package com.dormetra.app.model.eventbusmsg;

import com.dormetra.app.model.YLCGErrorDetailEntity;

import java.util.List;

public class DeleteYLCGErrorTestMsg {
    public int num;
   public List<YLCGErrorDetailEntity.TestListBean> base_test_list;
    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through base_test_list, and a null list stays null; num is neither derived from nor checked
     * against the list size.
     */
    public DeleteYLCGErrorTestMsg(int num, List<YLCGErrorDetailEntity.TestListBean>list){
        this.num = num;
        this.base_test_list = list;
    }

    public List<YLCGErrorDetailEntity.TestListBean> getBase_test_list() {
        return base_test_list;
    }

    public int getNum() {
        return num;
    }

    public void setBase_test_list(List<YLCGErrorDetailEntity.TestListBean> base_test_list) {
        this.base_test_list = base_test_list;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
