/*
 * Holds one page of the question-and-answer list: the item count, the item list and the result
 * code, with plain accessors and no checks.
 */
package com.zalnotra.ui.live.model;

import java.util.List;

public class TKQAModel {

    public int count;
    public List<TKQADataModel> data;
    public int result;

    public int getCount() {
        return count;
    }

    public List<TKQADataModel> getData() {
        return data;
    }

    public int getResult() {
        return result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<TKQADataModel> data) {
        this.data = data;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
