/*
 * Shows one of two ranking lists, chosen by the "type" argument. TYPE_POINT_RANK fills a
 * DaRenAdapter through presenter.loadDaRen, and TYPE_SCORE_RANK fills a RecommendScoreListAdapter
 * through presenter.loadRecommendScore. initData reads the arguments, builds only the matching
 * adapter and requests period 0; after that, the four radio buttons request periods 0 to 3 for the
 * same type. Every request first shows a shared loading dialog, and the presenter's callbacks
 * dismiss it before replacing the adapter's data and the update-time label. A rule link opens a
 * centered dialog whose layout also depends on the type.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import app.presenter.RecommendPresenter;
import app.view.DaRenRecommendCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.DaRenEntity;
import com.dormetra.app.model.RecommendScoreEntity;
import com.dormetra.app.ui.adapter.DaRenAdapter;
import com.dormetra.app.ui.adapter.RecommendScoreListAdapter;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own presenter callback: the RecommendPresenter built in createPresenter reports
 * results back through onDaRenLoaded and onRecommendScoreLoaded.
 */
public class DaRenAndReQuFragment extends BaseMvpFragment<RecommendPresenter> implements DaRenRecommendCallback {

    @BindView(R.id.rb_day)
    public RadioButton rbDay;
    @BindView(R.id.rb_week)
    public RadioButton rbWeek;
    @BindView(R.id.rb_month)
    public RadioButton rbMonth;
    @BindView(R.id.rb_total)
    public RadioButton rbTotal;

    @BindView(R.id.tv)
    public TextView textView;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    /**
     * Created on first use by showLoadingDialog and reused for every later load; both load
     * callbacks dismiss it whatever the outcome.
     */
    public Dialog loadingDialog;

    /**
     * Values of the "type" argument; any other value leaves the fragment with no adapter and no
     * load request.
     */
    public final static int TYPE_POINT_RANK = 1;
    public final static int TYPE_SCORE_RANK = 2;

    /**
     * Stays -1 until initData copies the argument, so until then the rule link and the radio
     * listeners match neither constant and do nothing.
     */
    public int type = -1;

    @Override
    public void bindViews(View view) {

    }

    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter(this);
    }


    public BaseQuickAdapter scoreAdapter;
    /**
     * Created fresh in initScoreAdapter and handed to the score adapter; it stays null for the
     * point ranking.
     */
    public List<RecommendScoreEntity.RecommendScoreBean>

            scoreList;
    /**
     * Created fresh in initPointAdapter and handed to the point adapter; it stays null for the
     * score ranking.
     */
    public List<DaRenEntity.PointRankListBean>
            pointRankList;


    public static BaseQuickAdapter getScoreAdapter(DaRenAndReQuFragment fragment) {
        return fragment.scoreAdapter;
    }

    /**
     * Called only for TYPE_SCORE_RANK, from initData. A tap on a row reads the bean at that
     * position and opens the score-detail route with its score_id as an int extra.
     */
    private BaseQuickAdapter initScoreAdapter() {
        scoreList = new ArrayList<>();
        scoreAdapter = new RecommendScoreListAdapter(scoreList);
        scoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecommendScoreEntity.RecommendScoreBean b = (RecommendScoreEntity.RecommendScoreBean) scoreAdapter.getItem(position);

            ARouter.getInstance().build("/app/ScoreDetailActivity")
                    .withInt("score_id", b.getScore_id())
                    .navigation();
        });
        return scoreAdapter;
    }


    public BaseQuickAdapter pointAdapter;

    /**
     * Called only for TYPE_POINT_RANK; unlike the score adapter, it gets no item click handler
     * here.
     */
    private BaseQuickAdapter initPointAdapter() {
        pointRankList = new ArrayList<>();
        pointAdapter = new DaRenAdapter(pointRankList, activity);
        return pointAdapter;
    }


    /**
     * Stores the label shown in textView under "text" and the ranking kind under "type". initData
     * reads both back, so the fragment must be created here or be given the same arguments.
     */
    public static Fragment newInstance(String s, int type) {
        Fragment fragment = new DaRenAndReQuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", s);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Inflates the point-ranking rule layout into a dialog, shows it, then centers its window. The
     * width is a fixed 440 dp on tablets and the full screen width on phones, so on a 1080 px
     * phone the dialog is 1080 px wide. Tapping img_close cancels it.
     */
    private void showDaRenRuleDialog() {

        final Dialog dialog = new LayoutDialog(activity,
                R.style.customDialog,
                R.layout.dialog_rule_dr);

        dialog.show();

        Window window = dialog.getWindow();
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();


        if (ScreenUtils.isTabletDevice(activity)) {
            lp.width = ScreenUtils.dip2px(440);
        } else {
            lp.width = ScreenUtils.getScreenWidth(activity);
        }

        //设置宽高


        window.setAttributes(lp);

        ImageView imgClose = dialog.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }

    /**
     * Same sizing and close behaviour as showDaRenRuleDialog, but with the score-ranking rule
     * layout.
     */
    private void showReQuRuleDialog() {


        final Dialog dialog = new LayoutDialog(activity,
                R.style.customDialog,
                R.layout.dialog_rule_rq);

        dialog.show();

        Window window = dialog.getWindow();
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();


        if (ScreenUtils.isTabletDevice(activity)) {
            lp.width = ScreenUtils.dip2px(440);
        } else {
            lp.width = ScreenUtils.getScreenWidth(activity);
        }

        //设置宽高


        window.setAttributes(lp);

        ImageView imgClose = dialog.findViewById(R.id.img_close);
        imgClose.setOnClickListener(view -> dialog.cancel());
    }

    /**
     * Dismisses the loading dialog first, so it closes on both success and failure. On success
     * with a null entity, the previous list and time stay as they were. Otherwise the list is
     * replaced wholesale with point_rank_list, and tvTime gets the formatted update time plus a
     * suffix. A failure only shows msg.
     */
    @Override
    public void onDaRenLoaded(Boolean success, String msg, DaRenEntity daRenEntity) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            if (daRenEntity == null) return;
            pointAdapter.getData().clear();
            pointAdapter.addData(daRenEntity.getPoint_rank_list());
            pointAdapter.notifyDataSetChanged();
            // update_time goes through Double and longValue, which drops any fraction (1234.9
            // becomes 1234), and is then made into a string for timeStamp2Date.
            tvTime.setText(DateUtils.timeStamp2Date(new Double(daRenEntity.getUpdate_time()).longValue() + "")
                    + "更新");
        } else {
            showMessage(msg);
        }
    }

    /**
     * Works like onDaRenLoaded, with one difference: a null or empty hot_rank_list shows tvNoData,
     * clears the adapter and returns without touching tvTime. A non-empty list hides tvNoData
     * again, so it does not linger from an earlier empty period.
     */
    @Override
    public void onRecommendScoreLoaded(Boolean success, String msg, RecommendScoreEntity recommendScoreEntity) {

        DialogUtils2.dismissDialog(loadingDialog);
        LogUtils.i("sample_user", "closeDialog");
        if (success) {
            if (recommendScoreEntity == null) return;
            List<RecommendScoreEntity.RecommendScoreBean> list = recommendScoreEntity.getHot_rank_list();
            if (list==null||list.size()==0){
                tvNoData.setVisibility(View.VISIBLE);
                scoreAdapter.getData().clear();
                scoreAdapter.notifyDataSetChanged();
                return;
            }
            tvNoData.setVisibility(View.GONE);
            scoreAdapter.getData().clear();
            scoreAdapter.addData(list);
            scoreAdapter.notifyDataSetChanged();
            tvTime.setText(DateUtils.timeStamp2Date(recommendScoreEntity.getUpdate_time() + "")
                    + "更新"
            );
        } else {
            showMessage(msg);
        }
    }

    /**
     * Inflates without attaching to the group, then binds the annotated fields and the tv_rule
     * click. initData and initListener dereference these fields, so they rely on this binding
     * having run.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup group) {
        rootView = inflater.inflate(R.layout.fragment_daren_requ, group, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void setRetainInstance(boolean retain) {
        super.setRetainInstance(retain);
    }


    /**
     * Bound to tv_rule; picks the rule dialog by type and does nothing while type is still -1.
     */
    @OnClick(R.id.tv_rule)
    public void showDialog(View view) {
        if (type == TYPE_SCORE_RANK) {
            showReQuRuleDialog();
        } else if (type == TYPE_POINT_RANK) {
            showDaRenRuleDialog();
        }
    }

    /**
     * Spaces the four 78 dp radio buttons evenly: the screen width minus the four button widths is
     * split into five gaps, rounded to the nearest pixel, and used as each button's left margin.
     * With a 1080 px screen and 78 dp = 234 px, (1080 - 936) / 5 = 28.8, plus 0.5 gives 29 px. All
     * four buttons share one LayoutParams object, so a later change to it affects all of them.
     */
    @Override
    public void initData() {

        // 四个按钮之间等分的左间距
        int width = (int) ((ScreenUtils.getScreenWidth(activity) - 4 * ScreenUtils.dip2px(78) ) / 5f + 0.5);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(78), ScreenUtils.dip2px(78));
        layoutParams.setMargins(width, 0, 0, 0);


        rbDay.setLayoutParams(layoutParams);
        rbWeek.setLayoutParams(layoutParams);
        rbMonth.setLayoutParams(layoutParams);
        rbTotal.setLayoutParams(layoutParams);

        String msg = getArguments().getString("text");
        textView.setText(msg);
        type = getArguments().getInt("type", -1);
        // Checking the day button matches the period 0 request made below.
        rbDay.setChecked(true);

        // Shown before the type check; then the matching adapter is attached and period 0 is
        // requested.
        showLoadingDialog();

        if (type == TYPE_POINT_RANK) {
            initRecyclerView(initPointAdapter(), null);
            presenter.loadDaRen(0);
        } else if (type == TYPE_SCORE_RANK) {
            initRecyclerView(initScoreAdapter(), null);
            presenter.loadRecommendScore(0);
        }
    }

    /**
     * Creates the dialog only once; later calls show the same instance again.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            LogUtils.i("sample_user", "createLoadingDialog");
            loadingDialog = DialogUtils2.createLoadingDialog(activity, "Loading...");
        }
        DialogUtils2.showDialog(loadingDialog);

        LogUtils.i("sample_user", "showDialog");
    }

    /**
     * Each button maps to a period code (day 0, week 1, month 2, total 3), passed to whichever
     * loader matches type. Only the button becoming checked acts; the callback for the button
     * losing its check is ignored, so one switch makes one request.
     */
    @Override
    public void initListener() {
        rbDay.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                showLoadingDialog();
                if (type == TYPE_SCORE_RANK) {
                    presenter.loadRecommendScore(0);
                } else if (type == TYPE_POINT_RANK) {
                    presenter.loadDaRen(0);
                }
            }
        });
        rbWeek.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                showLoadingDialog();
                if (type == TYPE_SCORE_RANK) {
                    presenter.loadRecommendScore(1);
                } else if (type == TYPE_POINT_RANK) {
                    presenter.loadDaRen(1);
                }
            }
        });
        rbMonth.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                showLoadingDialog();
                if (type == TYPE_SCORE_RANK) {
                    presenter.loadRecommendScore(2);
                } else if (type == TYPE_POINT_RANK) {
                    presenter.loadDaRen(2);
                }
            }
        });
        rbTotal.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                showLoadingDialog();
                if (type == TYPE_SCORE_RANK) {
                    presenter. loadRecommendScore(3);
                } else if (type == TYPE_POINT_RANK) {
                    presenter. loadDaRen(3);
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
    }
}
