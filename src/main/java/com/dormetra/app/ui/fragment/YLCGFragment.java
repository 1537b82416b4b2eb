/*
 * Shows the YLCG level list and routes taps to the next screens. lazyLoad asks BaseLevelPresenter
 * for the data, and onYLCGEntity builds a new adapter on each success: a 2-column spaced grid on
 * tablets and the default list otherwise. Tapping an unlocked level opens YLCGBigLevelActivity
 * with its level id and the map path for the current device type. The ctk button opens the error
 * store for logged-in users and otherwise routes to the login screen.
 */
package com.dormetra.app.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config2.UserSession;
import app.view.LevelCallback;
import app.presenter.BaseLevelPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.BaseLevelEntity;
import com.dormetra.app.model.YLCGEntity;
import com.dormetra.app.ui.activity.ErrorStoreYLCBigGActivity;
import com.dormetra.app.ui.activity.YLCGBigLevelActivity;
import com.dormetra.app.ui.adapter.YLCGAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class YLCGFragment extends BaseMvpFragment<BaseLevelPresenter> implements LevelCallback {


    @BindView(R.id.tv_des)
    TextView tvDes;

    /**
     * Levels with is_lock == 1 ignore taps. For any other level, the tablet check picks between
     * the pad and phone map paths, so each device gets one "map_path" extra.
     */
    private BaseQuickAdapter buildLevelAdapter(List<YLCGEntity.LevelListBean> levelList) {
        YLCGAdapter adapter = new YLCGAdapter(levelList, activity);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull @NotNull View view, int i) {
                YLCGEntity.LevelListBean l = adapter.getItem(i);
                if (l.getIs_lock() == 1) {
                    return;
                }
                Intent in = new Intent(activity, YLCGBigLevelActivity.class);
                in.putExtra("level_id", l.getLevel_id());
                if (ScreenUtils.isTabletDevice(activity)) {
                    in.putExtra("map_path", l.getMap_path_pad());
                } else {
                    in.putExtra("map_path", l.getMap_path_iphone());
                }
                startActivity(in);
            }
        });
        return adapter;
    }

    public static Fragment newInstance() {
        return new YLCGFragment();
    }

    @Override
    public BaseLevelPresenter createPresenter() {
        return new BaseLevelPresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_ylcg, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindViews(View view) {

    }



    @Override
    public void initListener() {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        presenter.loadYlcgInfo();
    }

    @Override
    public void initData() {
        tvDes.setText("乐理闯关包括：基础乐理知识、乐器和风格识别及听辩、音乐百科、视奏听奏、弹奏等挑战。让学习者通过乐理闯关多维度巩固乐理知识、提高识谱能力、视奏能力及弹奏能力，该部分需连接双排键进行闯关。");
    }

    @Override
    public void onYLCGEntity(boolean success, String msg, YLCGEntity result) {
        if (success) {
            if (result == null) return;
            if (ScreenUtils.isTabletDevice(activity)) {
                GridSpaceItemDecoration spaceItemDecoration = new GridSpaceItemDecoration(2, ScreenUtils.dip2px(30), ScreenUtils.dip2px(28));
                initDefaultGridRecyclerView(buildLevelAdapter(result.getLevel_list()), spaceItemDecoration, 2, R.id.recyclerView);
            }else{
                initRecyclerView(buildLevelAdapter(result.getLevel_list()),null);
            }
        } else {
            showMessage(msg);
        }
    }

    @OnClick(R.id.img_ctk)
    public void ctk(View view) {
        if (UserSession.getInstance().isLoggedIn()){
            Intent intent = new Intent(activity, ErrorStoreYLCBigGActivity.class);
            startActivity(intent);
        }else{
            // Users who are not logged in are sent to the login route by path instead of to the
            // error store.
            ARouter.getInstance().build("/app/LoginActivity").navigation();
        }
    }

    @Override
    public void onBaseLevel(boolean success, String msg, BaseLevelEntity result) {

    }


}
