/*
 * Drives a fragment's setup and a lazy load that runs once per view. onCreateView keeps the layout
 * from createView, onViewCreated runs the setup hooks, and lazyLoad runs the first time the page
 * is both built and visible. Visibility comes from setUserVisibleHint, which a ViewPager may call
 * before or after the view exists, so pendingLazyLoad holds a page that became visible before it
 * was built until onViewCreated runs. onDestroyView resets the flags, so a rebuilt view loads
 * again.
 */
package com.dormetra.app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fragment基类：createView返回根布局，之后bindViews、initData、initListener；
 * 页面第一次对用户可见时调用lazyLoad（懒加载）
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set by onCreateView; it stays null before then, and also for a subclass whose createView
     * returns null.
     */
    public View rootView;
    public FragmentActivity activity;
    public Context context;

    public String className = getClass().getSimpleName();
    public String tag = className;
    public String TAG = className;

    /**
     * 已可见但布局还没创建，等布局创建后再懒加载
     */
    public boolean pendingLazyLoad = false;
    public boolean isViewCreated = false;
    public boolean isLazyLoaded = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //@Autowired 参数（从getArguments()读取）
        ARouter.getInstance().inject(this);
        // Runs after injection; EventBusHelper skips fragments that have no public @Subscribe
        // methods.
        EventBusHelper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = createView(inflater, container);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
        isViewCreated = true;
        // getUserVisibleHint defaults to true, so a fragment outside a pager loads right after
        // setup, while an off-screen pager page waits for setUserVisibleHint(true).
        if (getUserVisibleHint() || pendingLazyLoad) {
            doLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isViewCreated) {
                //pager切到已resume过的页面：像页面首次可见那样再走onResume（页面在那里按pendingLazyLoad加载）
                pendingLazyLoad = isResumed();
                // Example: an off-screen page that has already resumed is swiped to, so
                // pendingLazyLoad becomes true, onResume runs, then lazyLoad runs once and the
                // flag is cleared. Swiping back later calls onResume again but skips lazyLoad.
                if (pendingLazyLoad) {
                    onResume();
                }
                doLazyLoad();
            } else {
                pendingLazyLoad = true;
            }
        }
    }

    private void doLazyLoad() {
        pendingLazyLoad = false;
        if (isLazyLoaded) {
            return;
        }
        isLazyLoaded = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLazyLoaded = false;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * 布局创建后的初始化
     */
    protected void setupViews(View view) {
        bindViews(view);
        initData();
        initListener();
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public void bindViews(View rootView) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * 第一次可见时调用，默认加载数据
     */
    public void lazyLoad() {
        loadData();
    }

    public void loadData() {
    }
}
