/*
 * Shows the sub-levels of one exam in a full-screen landscape list. The exam's id, name and price
 * come from route extras. Sub-levels load through the presenter in initData2 and again on each
 * resume, and the presenter replies through onBaseSubLevel. That callback shows or hides the buy
 * button from the first sub-level's pay status, then builds a grid on tablets or a horizontal list
 * otherwise. Answer buttons on an unlocked item route to the answer screen, and the buy button
 * routes to the pre-pay screen with the exam's id, name and price.
 */
package com.dormetra.app.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config2.UserSession;
import app.presenter.SubLevelPresenter;
import app.view.SubLevelCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.BaseSubLevelEntity;
import com.dormetra.app.ui.adapter.ExamListAdapter;
import com.dormetra.app.utils.GridSpacingItemDecoration;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

/**
 * The ARouter route path. The Autowired fields below are filled from the "id", "name" and "price"
 * extras by YJCCExamListActivity$$ARouter$$Autowired.
 */
@Route(path = "/app/YJCCExamListActivity")
public class YJCCExamListActivity extends BaseMvpActivity<SubLevelPresenter> implements SubLevelCallback {
    /**
     * Built on the first non-empty successful load. Null means the recycler view has not been set
     * up yet.
     */
    public ExamListAdapter adapter;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @Autowired(name = "id")
    public int examId;
    @Autowired(name = "name")
    public String examName;
    @Autowired(name = "price")
    public String examPrice;
    @BindView(R.id.img_buy_exam)
    public ImageButton imgBuy;


    @Override
    public SubLevelPresenter createPresenter() {
        return new SubLevelPresenter(this);
    }


    @Override
    public void initParams() {
        // Window flags are set before setContentView so the layout is laid out full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_exam_list);
        ButterKnife.bind(this);

        // Requests sensor landscape only when it is not already the requested orientation, so the
        // same request is not repeated.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) { // 横竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // examName stays null if the "name" extra was absent, which leaves the title empty.
        tvTitle.setText(examName);
        presenter.loadSubLevels(UserSession.getInstance().getMobile(), examId);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }


    /**
     * The adapter is built only once. Later calls return the existing adapter and ignore the list
     * passed in.
     */
    private BaseQuickAdapter initAdapter(List<BaseSubLevelEntity.BaseSublevelListBean> list) {
        if (adapter == null) {
            adapter = new ExamListAdapter(list);
            // Only taps on these two child views reach the listener below. Taps on the rest of the
            // row do nothing.
            adapter.addChildClickViewIds(R.id.tv_answer, R.id.tv_answer_again);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                    BaseSubLevelEntity.BaseSublevelListBean bean = YJCCExamListActivity.this.adapter.getItem(position);
                    // An is_lock of 1 ignores the tap. Any other value opens the answer screen
                    // with the item's id and the exam name.
                    if (bean.getIs_lock() == 1) {
                        return;
                    } else {
                        ARouter.getInstance().build("/app/AnswerQuestionActivity")
                                .withInt("base_sublevel_id", bean.getBase_sublevel_id())
                                .withString("exam_name",examName).navigation();
                    }
                }
            });
        }
        return adapter;
    }


    @Override
    public void onBaseSubLevel(boolean isSuccess, String msg, BaseSubLevelEntity entity) {
        if (isSuccess) {
            // A null or empty list changes nothing on screen, including the buy button's
            // visibility.
            if (entity != null && entity.getBase_sublevel_list() != null && entity.getBase_sublevel_list().size() > 0) {

                BaseSubLevelEntity.BaseSublevelListBean bean = entity.getBase_sublevel_list().get(0);

                // Only the first sub-level's pay status is checked. A status of 0 or 2 shows the
                // buy button, while 1 or any other value hides it.
                if (bean.getPay_status() == 0 || bean.getPay_status() == 2) {
                    imgBuy.setVisibility(View.VISIBLE);
                } else {
                    imgBuy.setVisibility(View.GONE);
                }


                if (adapter == null) {
                    // On tablets, a 4-column grid is used. The width left after 776dp is divided
                    // by 3 for spacing. For example, a 2000px width at density 2 gives
                    // 2000−1552=448. Integer division gives 149, adding 0.5 gives 149.5, and the
                    // cast yields 149. A screen narrower than 776dp gives negative spacing.
                    if (ScreenUtils.isTabletDevice(this)) {
                        int screenWidth = ScreenUtils.getScreenWidth(context);
                        int padding = screenWidth-ScreenUtils.dip2px(776);
                        int padding2 = (int) (padding/3+0.5);
                        BaseQuickAdapter baseQuickAdapter = initAdapter(entity.getBase_sublevel_list());
                        initDefaultGridRecyclerView(baseQuickAdapter,new GridSpacingItemDecoration(4,padding2,false),4);
                    } else {
                        BaseQuickAdapter baseQuickAdapter = initAdapter(entity.getBase_sublevel_list());
                        // On phones, a horizontal list is built in the view with id recyclerView.
                        initHorizontalRecyclerView(baseQuickAdapter, null, R.id.recyclerView);
                    }
                } else {
                    // After the first load, the rows are replaced in the existing adapter, so its
                    // click listener stays attached.
                    adapter.getData().clear();
                    adapter.addData(entity.getBase_sublevel_list());
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // On failure the message is shown and the current rows and buy button state stay as
            // they were.
            showMessage(msg);
        }
    }

    @OnClick(R.id.img_buy_exam)
    public void buyExam(View view) {

        // Goods, video and score ids are passed as -1. Only base_level_id identifies the purchase,
        // together with a fixed title and the exam's name and price.
        ARouter.getInstance().build("/app/PrePayJYCCActivity")
                .withInt("goods_id", -1)
                .withInt("video_id", -1)
                .withInt("score_id", -1)
                .withInt("base_level_id", examId)
                .withString("title", "购买音基冲刺")
                .withString("goods_name", examName)
                .withString("price", examPrice)
                .navigation();
    }

    @OnClick(R.id.img_back)
    public void finish(View view) {
        // Calls Activity's no-argument finish, not this overload.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so lock and pay state changed elsewhere appear when the screen
        // returns to the foreground. Together with initData2, the first start triggers two loads.
        presenter.loadSubLevels(UserSession.getInstance().getMobile(),examId);
    }
}
