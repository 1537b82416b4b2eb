/*
 * Base for activities that own a presenter and run a fixed order of hooks in onCreate. onDestroy
 * clears the presenter's value before BaseActivity cancels its DESTROY-bound requests and removes
 * the page from AppManager. Other members show toasts, tint the status bar from a color resource,
 * and wire a RecyclerView with a linear, horizontal or grid layout manager.
 */
package com.dormetra.app.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.R;
import com.dormetra.app.utils.StatusBarUtil;
import com.dormetra.app.utils.ToastUtils;

import app.config2.ValueHolder;
import butterknife.ButterKnife;

/**
 * MVP页面基类。onCreate依次：注入路由参数、创建presenter、initParams/initLayout/initContentView（设置布局）、
 * 绑定控件、initView、initData、initData2、initListener
 *
 * @param <T> 页面的presenter
 */
public abstract class BaseMvpActivity<T extends ValueHolder> extends BaseActivity {

    /**
     * presenter, mPresenter and mvpPresenter all hold the one object from createPresenter, so
     * subclasses may use any of the three names; reassigning one does not update the others.
     */
    public T presenter;
    /**
     * 同presenter（部分页面使用的名字）
     */
    public T mPresenter;
    public T mvpPresenter;

    /**
     * 当前页面
     */
    public Activity context;
    /**
     * context and mContext are both this activity, and both are set first in onCreate.
     */
    public Activity mContext;

    /**
     * The simple class name, computed at construction and held under three names.
     */
    public String className = getClass().getSimpleName();
    public String tag = className;
    public String TAG = className;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        //@Autowired 参数
        ARouter.getInstance().inject(this);

        // Runs after injection, so createPresenter can read @Autowired fields, and before the
        // hooks, so every hook can use the presenter.
        presenter = createPresenter();
        mPresenter = presenter;
        mvpPresenter = presenter;

        // initParams, initLayout or initContentView must call setContentView, because
        // ButterKnife.bind looks up the annotated views in the content view already set. If no
        // layout is set, binding a required view fails.
        initParams();
        initLayout();
        initContentView();
        ButterKnife.bind(this);

        // Runs after views are bound and before initView, so a handler called during registration,
        // such as one for a sticky event, already sees bound views but not what initView sets up.
        EventBusHelper.register(this);

        // Both overloads of initView and initData run, in this order; a subclass overrides
        // whichever it needs, and if it overrides both, both run.
        initView();
        initView(savedInstanceState);
        initData();
        initData(savedInstanceState);
        initData2(savedInstanceState);
        initListener();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        //页面销毁后presenter的回调不再调用页面
        if (presenter != null) {
            presenter.value = null;
        }
        super.onDestroy();
    }

    public abstract T createPresenter();

    /**
     * 一般在这里setContentView
     */
    public void initParams() {
    }

    public void initLayout() {
    }

    public void initContentView() {
    }

    public void initView() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initData2(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * @param colorRes 状态栏颜色资源
     */
    public void setStatusBarColorRes(int colorRes) {
        // colorRes is a resource id that is resolved here to a color value; an id that is not a
        // color resource makes getColor throw Resources.NotFoundException.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(colorRes));
    }

    /**
     * Despite its name, this takes a color resource id just as setStatusBarColorRes does, not an
     * ARGB value.
     */
    public void setStatusBarColor(int colorRes) {
        setStatusBarColorRes(colorRes);
    }

    public void initStatusBar(int colorRes) {
        setStatusBarColorRes(colorRes);
    }

    /**
     * 竖向列表，控件id为recyclerView
     */
    public void initDefaultLinearRecyclerView(RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration) {
        // The layout must contain a RecyclerView with id recyclerView; otherwise findViewById
        // returns null and applyRecyclerView throws NullPointerException.
        setupLinearRecyclerView((RecyclerView) findViewById(R.id.recyclerView), adapter, decoration);
    }

    public void initRecyclerView(RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration) {
        setupLinearRecyclerView(adapter, decoration);
    }

    /**
     * 网格列表，控件id为recyclerView
     */
    public void initRecyclerView(RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration, int spanCount) {
        setupGridRecyclerView(adapter, decoration, spanCount);
    }

    public void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration) {
        setupLinearRecyclerView(recyclerView, adapter, decoration);
    }

    public void setupLinearRecyclerView(RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration) {
        setupLinearRecyclerView((RecyclerView) findViewById(R.id.recyclerView), adapter, decoration);
    }

    public void setupLinearRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration) {
        applyRecyclerView(recyclerView, new LinearLayoutManager(this), adapter, decoration);
    }

    /**
     * 横向列表
     */
    public void initHorizontalRecyclerView(RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration, int id) {
        // The list is horizontal and not reversed; id names the RecyclerView in this layout.
        applyRecyclerView((RecyclerView) findViewById(id), new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false), adapter, decoration);
    }

    /**
     * 网格列表，控件id为recyclerView
     */
    public void initDefaultGridRecyclerView(RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration, int spanCount) {
        setupGridRecyclerView((RecyclerView) findViewById(R.id.recyclerView), adapter, decoration, spanCount);
    }

    public void initGridRecyclerViewById(int id, RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration, int spanCount) {
        setupGridRecyclerView((RecyclerView) findViewById(id), adapter, decoration, spanCount);
    }

    public void initGridRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration, int spanCount) {
        setupGridRecyclerView(recyclerView, adapter, decoration, spanCount);
    }

    public void setupGridRecyclerView(RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration, int spanCount) {
        setupGridRecyclerView((RecyclerView) findViewById(R.id.recyclerView), adapter, decoration, spanCount);
    }

    public void setupGridRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration, int spanCount) {
        applyRecyclerView(recyclerView, new GridLayoutManager(this, spanCount), adapter, decoration);
    }

    /**
     * @param scrollable 为false时列表本身不滚动（放在外层滚动控件里）
     */
    public void setupScrollableGridRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration, int spanCount, final boolean scrollable) {
        // Example: spanCount 3 with 7 items lays out rows of 3, 3 and 1. With scrollable false,
        // canScrollVertically returns false, so the list does not scroll on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return scrollable && super.canScrollVertically();
            }
        };
        applyRecyclerView(recyclerView, layoutManager, adapter, decoration);
    }

    private void applyRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration) {
        // The layout manager is set before the adapter. Decorations are added, not replaced, so
        // calling this twice on one RecyclerView stacks them; a null decoration adds none.
        recyclerView.setLayoutManager(layoutManager);
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
    }
}
