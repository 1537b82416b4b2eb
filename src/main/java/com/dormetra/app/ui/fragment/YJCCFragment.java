/*
 * Lists base levels once the fragment's lazy load runs, and sends the user either to a level's
 * exam list or to login. lazyLoad asks the presenter for levels. onBaseLevel then builds an
 * adapter whose item clicks check the session, shown as a two-column grid on tablets or a plain
 * list otherwise. A separate button opens the error store activity, again only for logged-in
 * users.
 */
package com.dormetra.app.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config2.UserSession;
import app.view.LevelCallback;
import app.presenter.BaseLevelPresenter;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.BaseLevelEntity;
import com.dormetra.app.model.YLCGEntity;
import com.dormetra.app.ui.activity.ErrorStoreActivity;
import com.dormetra.app.ui.adapter.YJCCAdapter;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class YJCCFragment extends BaseMvpFragment<BaseLevelPresenter> implements LevelCallback {

    private BaseQuickAdapter createLevelAdapter(List<BaseLevelEntity.BaseLevelListBean> baseLevels) {
        BaseQuickAdapter<BaseLevelEntity.BaseLevelListBean, BaseViewHolder> adapter = new YJCCAdapter(activity, baseLevels, 0);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The login check happens at tap time, so a user who logs in after the list loads
                // can open levels without a reload.
                if (UserSession.getInstance().isLoggedIn()) {
                    // The level id, the name and the price converted to a string go to the exam
                    // list route.
                    BaseLevelEntity.BaseLevelListBean baseLevelListBean = (BaseLevelEntity.BaseLevelListBean) adapter.getItem(position);
                    ARouter.getInstance().build("/app/YJCCExamListActivity")
                            .withInt("id", baseLevelListBean.getBase_level_id())
                            .withString("name",baseLevelListBean.getName())
                            .withString("price",baseLevelListBean.getPrice()+"")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
            }
        });
        return adapter;
    }

    public static Fragment newInstance() {
        return new YJCCFragment();
    }

    @Override
    public BaseLevelPresenter createPresenter() {
        return new BaseLevelPresenter(this);
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_yjcc, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void lazyLoad() {
        // The base behaviour runs first, then the levels are requested; initData requests nothing.
        super.lazyLoad();
        presenter.loadBaseLevels();
    }

    @OnClick({R.id.img_ctk})
    public void goErrorStore(View view) {
        // Same rule as the level list: without a session the login route opens instead.
        if (UserSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity, ErrorStoreActivity.class);
            startActivity(intent);
        } else {
            ARouter.getInstance().build("/app/LoginActivity").navigation();
        }
    }

    @Override
    public void onBaseLevel(boolean isSuccess, String message, BaseLevelEntity baseLevelEntity) {
        if (isSuccess) {
            if (baseLevelEntity != null) {
                List<BaseLevelEntity.BaseLevelListBean> baseLevels = baseLevelEntity.getBase_level_list();
                // A null or empty level list leaves the screen without an adapter.
                if (baseLevels != null && baseLevels.size() > 0) {
                    // Tablets get a two-column grid on the recyclerView id; other devices get the
                    // base class's default list.
                    if (ScreenUtils.isTabletDevice(activity)) {
                        initDefaultGridRecyclerView(createLevelAdapter(baseLevels), null, 2, R.id.recyclerView);
                    } else {
                        initRecyclerView(createLevelAdapter(baseLevels), null);
                    }
                }
            }
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onYLCGEntity(boolean isSuccess, String message, YLCGEntity ylcgEntity) {

    }
}
