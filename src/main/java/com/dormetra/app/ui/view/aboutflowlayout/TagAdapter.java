/*
 * Supplies TagFlowLayout with a count, items and one tag view per position.
 */
package com.dormetra.app.ui.view.aboutflowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout的数据：每个数据项由getView生成一个标签View。
 */
public abstract class TagAdapter<T> {
    public List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        // A null list becomes empty, so getCount returns 0. A non-null list is kept by reference.
        tagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
