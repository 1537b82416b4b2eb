/*
 * Carries base_error_history, a list reusing BaseLevelEntity.BaseLevelListBean entries, on top of
 * the NormalResult fields; the list can be null if never set.
 */
package com.dormetra.app.model;

import java.util.List;

public class ErrorStoreEntity extends NormalResult {


    public List<BaseLevelEntity.BaseLevelListBean> base_error_history;

    public List<BaseLevelEntity.BaseLevelListBean> getBase_error_history() {
        return base_error_history;
    }

    public void setBase_error_history(List<BaseLevelEntity.BaseLevelListBean> base_error_history) {
        this.base_error_history = base_error_history;
    }





}
