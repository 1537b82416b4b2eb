/*
 * Adds a presenter to BaseFragment and a fuller setup sequence that runs once the view exists.
 * Whichever of onCreate or setUserVisibleHint comes first makes the presenter, and only while it
 * is still null. onDestroy clears the presenter's value. Subclasses build their layout through the
 * two-argument onCreateView, and the helpers below wire RecyclerViews found in rootView. The paint
 * methods are empty hooks.
 */
package com.dormetra.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetra.app.R;
import com.dormetra.app.utils.ToastUtils;
import com.dormetra.app.utils.ui.DrawLineEntity;

import java.util.List;

import app.config2.ValueHolder;

/**
 * MVP Fragment基类：onCreate（或先到的setUserVisibleHint）时创建presenter，布局创建后依次
 * bindViews、initView、onViewCreated、initData、initListener、setListeners
 *
 * @param <T> 页面的presenter
 */
public abstract class BaseMvpFragment<T extends ValueHolder> extends BaseFragment {

    public T presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (presenter == null) {
            // Runs before super.onCreate injects router arguments, so unlike in BaseMvpActivity,
            // createPresenter cannot read @Autowired fields here.
            presenter = createPresenter();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * A ViewPager adapter shows a page (setUserVisibleHint(true)) before the page's onCreate, and pages
     * load their data there through the presenter, so it is made here when that comes first.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (presenter == null) {
            presenter = createPresenter();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        //页面销毁后presenter的回调不再调用页面
        if (presenter != null) {
            presenter.value = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setupViews(View view) {
        // Replaces BaseFragment's setup sequence. It runs from onViewCreated before the lazy load,
        // so loadData finds views bound and listeners set. onViewCreated(View) is this class's own
        // hook, distinct from the platform's two-argument method.
        bindViews(view);
        initView(view);
        initView();
        onViewCreated(view);
        initData();
        initListener();
        setListeners();
    }

    public abstract T createPresenter();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Delegates to the two-argument onCreateView, not the platform's three-argument one. Its
        // default returns null, which leaves the fragment without a view, so onViewCreated,
        // setupViews and the lazy load never run.
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void initView(View rootView) {
    }

    public void initView() {
    }

    public void onViewCreated(View rootView) {
    }

    public void setListeners() {
    }

    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * 竖向列表，控件id为recyclerView
     */
    public void initRecyclerView(RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration) {
        initRecyclerViewById(adapter, decoration, R.id.recyclerView);
    }

    public void initDefaultRecyclerView(RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration) {
        initRecyclerViewById(adapter, decoration, R.id.recyclerView);
    }

    public void initRecyclerViewById(RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration, int id) {
        // Needs rootView, so call it from the setupViews hooks or later; the list is vertical and
        // uses the host activity as context. A missing id makes findViewById return null and
        // setLayoutManager throw NullPointerException.
        applyRecyclerView((RecyclerView) rootView.findViewById(id), new LinearLayoutManager(activity), adapter, decoration);
    }

    public void initDefaultHorizontalRecyclerView(RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration, int id) {
        initHorizontalRecyclerView(null, adapter, decoration, id);
    }

    /**
     * @param recyclerView 为空时按id查找
     */
    public void initHorizontalRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration, int id) {
        // A non-null recyclerView is used as it is and id is ignored; the default variants pass
        // null so the view is looked up by id.
        if (recyclerView == null) {
            recyclerView = rootView.findViewById(id);
        }
        applyRecyclerView(recyclerView, new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false), adapter, decoration);
    }

    public void initDefaultGridRecyclerView(RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration, int spanCount, int id) {
        setupGridRecyclerView(null, adapter, decoration, spanCount, id);
    }

    public void setupGridRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration, int spanCount, int id) {
        if (recyclerView == null) {
            recyclerView = rootView.findViewById(id);
        }
        applyRecyclerView(recyclerView, new GridLayoutManager(activity, spanCount), adapter, decoration);
    }

    private void applyRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration) {
        // Decorations are added, not replaced, so repeated calls on one RecyclerView stack them; a
        // null decoration adds none.
        recyclerView.setLayoutManager(layoutManager);
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
    }

    //以下由云课堂里的曲谱页面（画笔同步）重写

    public void startPaint(String color, int size) {
    }

    public void stopPaint() {
    }

    public void startEraser() {
    }

    public void clearPaint() {
    }

    public void setPaintSize(int size) {
    }

    public void receiveLines(List<DrawLineEntity> lines, float scale) {
    }

    public void syncOffset(Integer offsetY, Integer deviceWidth) {
    }
}
