/*
 * Lists the scores of one harmony, fetched by the presenter for the harmony_id extra, under a
 * title taken from the name extra. The presenter answers through onHarmonyScoreListLoaded, which
 * builds the recycler list only for a non-empty result. Tapping an item needs a logged-in user;
 * otherwise the login screen opens. In the TYPE_CHUANGBIAN mode, the chosen score id is posted
 * over EventBus and the screen closes. In any other mode, the play screen opens for that score.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config2.UserSession;
import app.presenter.HarmonyScorePresenter;
import app.view.HarmonyScoreCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.HarmonyScoreListEntity;
import com.dormetra.app.model.eventbusmsg.YKTMsg;
import com.dormetra.app.ui.adapter.HarmonyScoreAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 创编列表界面或者弹奏列表界面
 */
public class HarmonyScoreListActivity extends BaseMvpActivity<HarmonyScorePresenter> implements HarmonyScoreCallback {

    @BindView(R.id.tv_title)
    public TextView tvName;

    /**
     * Set to -1 when the extra is missing. Nothing is loaded then, and the list stays empty.
     */
    public int harmonyId;

    /**
     * Defaults to 0. Only equality with YKTRoomTeacherActivity.TYPE_CHUANGBIAN changes the click
     * behaviour.
     */
    public int type;


    @Override
    public HarmonyScorePresenter createPresenter() {
        return new HarmonyScorePresenter(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_harmony_score);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The status bar colour is set before the title and data, so it applies even when no load
        // starts.
        setStatusBarColor(R.color.colorPrimary);
        harmonyId = getIntent().getIntExtra("harmony_id", -1);
        String name = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", 0);

        tvName.setText(name);
        if(harmonyId != -1){
            presenter.loadHarmonyScores(harmonyId);
        }

    }

    @OnClick(R.id.img_back)
    public void close(View view){
        finish();
    }

    @Override
    public void onHarmonyScoreListLoaded(boolean result, String msg, HarmonyScoreListEntity entity) {
        if(result){
            List<HarmonyScoreListEntity.HarmonyScoreListBean> list = entity.getHarmony_score_list();
            // A null or empty list builds no adapter and shows no message, so the screen just
            // stays blank.
            if(list != null && list.size()>0){
                initDefaultLinearRecyclerView(createAdapter(list), null);
            }
        }else{
            // On failure the presenter's message is shown as a toast.
            showToast(msg);
        }
    }

    /**
     * 列表适配器
     */
    private BaseQuickAdapter createAdapter(List<HarmonyScoreListEntity.HarmonyScoreListBean> list) {
        final HarmonyScoreAdapter harmonyAdapter = new HarmonyScoreAdapter(list, this);
        harmonyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // Login is checked on each tap, not at load time, so the list can be browsed while
                // logged out.
                boolean loggedIn = UserSession.getInstance().isLoggedIn();
                if (!loggedIn) {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                    return;
                }
                // getItem is called with the adapter position of the tapped row.
                HarmonyScoreListEntity.HarmonyScoreListBean harmonyScoreListBean = harmonyAdapter.getItem(position);
                // 创编类型：发送选中的曲谱消息后关闭界面
                if(type == YKTRoomTeacherActivity.TYPE_CHUANGBIAN){
                    // The receiver gets the same type constant together with the score id, then
                    // this screen closes so the caller is back in front.
                    EventBus.getDefault().post(new YKTMsg(YKTRoomTeacherActivity.TYPE_CHUANGBIAN, harmonyScoreListBean.getScore_id()));
                    finish();
                }else{
                    //打开弹奏和声活动
                    ARouter.getInstance().build("/app/TanZouHarmonyActivity").withInt("score_id", harmonyScoreListBean.getScore_id()).navigation();
                }

            }
        });
        return harmonyAdapter;
    }
}
