/*
 * Shows one category's subcategories in a list. A factory stores the list, and optionally a type,
 * in the arguments; initView reads them back and hands them, with the activity, to
 * QKCategoryOneAdapter through the base class's initRecyclerView. There is no presenter, because
 * createPresenter returns null.
 */
package com.dormetra.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.config2.ValueHolder;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.QKCategoryEntity;
import com.dormetra.app.ui.adapter.QKCategoryOneAdapter;

import java.util.ArrayList;
import java.util.List;

public class QKCategoryFragment extends BaseMvpFragment {

    public List<QKCategoryEntity.CategoryListBean.SubcategoryListBean> subcategories;
    public BaseQuickAdapter adapter;

    /**
     * Also stores the new adapter in the field.
     */
    private BaseQuickAdapter createAdapter() {
        adapter = new QKCategoryOneAdapter(subcategories, activity, categoryType);
        return adapter;
    }

    /**
     * The list is cast to ArrayList for the Bundle, so a caller passing another List type gets a
     * ClassCastException; no type is stored, so categoryType reads as 0.
     */
    public static Fragment newInstance(List<QKCategoryEntity.CategoryListBean.SubcategoryListBean> list) {
        Fragment fragment = new QKCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", (ArrayList) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Overwritten in initView from the type argument, which defaults to 0 when absent; the adapter
     * receives it.
     */
    public int categoryType = 0;
    public static Fragment newInstanceWithType(List<QKCategoryEntity.CategoryListBean.SubcategoryListBean> list, int type) {
        Fragment fragment = new QKCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelableArrayList("list", (ArrayList) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_qk_category, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView) {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            // Arguments are read here rather than in the factory, so subcategories and
            // categoryType are set just before the adapter is built.
            subcategories = getArguments().getParcelableArrayList("list");
            categoryType = getArguments().getInt("type", 0);
        }
        // With no list, no adapter is created and the page stays empty.
        if (subcategories != null) {
            initRecyclerView(createAdapter(), null);
        }
    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }
}
