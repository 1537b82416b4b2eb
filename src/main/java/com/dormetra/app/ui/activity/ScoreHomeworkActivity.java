/*
 * Shows the homework pushed for one score and lets the user add, view, edit or delete entries.
 * Launch extras fill the score fields. initData2 fetches score details only when tempo or keyboard
 * data is missing, while onResume reloads the list on every resume. Presenter results return
 * through three callbacks, which switch between the list and the empty view, record the entry
 * count in homeworkCount and close the matching dialog. That count gates the add button, and the
 * add and edit paths pass the score fields on to the push screen.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config2.UserSession;
import app.view.HomeworkListCallback;
import app.presenter.HomeworkScorePresenter;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.HomeworkListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.ui.adapter.ScoreHomeworkAdapter;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

@Route(path = "/app/ScoreHomeworkActivity")
public class ScoreHomeworkActivity extends BaseMvpActivity<HomeworkScorePresenter> implements HomeworkListCallback {
    @BindView(R.id.tv_title)
    public TextView tvScoreName;
    @BindView(R.id.ll_no)
    public LinearLayout llNo;
    @Autowired(name = "score_id")
    public int scoreId;
    @Autowired(name = "tempo")
    public int tempo;
    @Autowired(name = "score_name")
    public String scoreName;
    @Autowired(name = "keyboard")
    public String keyboard;
    @Autowired(name = "segment_end")
    public int segmentEnd;
    @Autowired(name = "segment_start")
    public int segmentStart;
    @Autowired(name = "scoreKeyboard")
    public String scoreKeyboard;
    /**
     * Starts at -1, so it stays -1 when the launching Intent has no model extra, and
     * openPushHomework forwards it unchanged.
     */
    @Autowired(name = "model")
    public int model = -1;
    public ScoreHomeworkAdapter homeworkAdapter;
    /**
     * 0 means no entries, a positive value is the size of the last loaded list, and -1 marks a
     * failed list load, which makes pushHomework refuse to continue.
     */
    public int homeworkCount = 0;
    /**
     * Created on the first delete confirmation and reused after that; onNormalResultReceived
     * dismisses it.
     */
    public Dialog processDialog;
    public Dialog loadingDialog;

    @Override
    public HomeworkScorePresenter createPresenter() {
        return new HomeworkScorePresenter(this);
    }

    @Override
    public void initParams() {
        // Flags and layout are set before ButterKnife.bind, because binding searches the content
        // view and would not find the bound views without it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_score_homework);
        ButterKnife.bind(this);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {

        tvScoreName.setText(scoreName + "—作业");
        // Details are fetched when tempo was passed as -1, or when either keyboard string is null
        // or empty. For example, a launch with tempo 90, a keyboard and no scoreKeyboard extra
        // still triggers the fetch. With the default tempo of 0 and both strings present, nothing
        // loads and no dialog appears.
        if (tempo == -1 || (TextUtils.isEmpty(keyboard)) || (TextUtils.isEmpty(scoreKeyboard))) {
            presenter.loadScoreDetail(scoreId);
            loadingDialog = DialogUtils2.createLoadingDialog(this, "Loading...");
            DialogUtils2.showDialog(loadingDialog);
        }
    }

    @Override
    public void initListener() {

    }


    /**
     * Builds the adapter for the first non-empty list and records its size. Later loads reuse it
     * through onHomeworkListLoaded. Row taps open the detail screen, and taps on the edit icon
     * open the options sheet for that row.
     */
    private BaseQuickAdapter setupAdapter(List<HomeworkListEntity.PushHomeworkListBean> homeworkListBeans) {
        homeworkAdapter = new ScoreHomeworkAdapter(this, homeworkListBeans);
        homeworkCount = homeworkListBeans.size();
        homeworkAdapter.setOnItemClickListener((adapter, view, position) -> {//查看作业详情页
            HomeworkListEntity.PushHomeworkListBean bean = homeworkAdapter.getItem(position);
            Intent intent = new Intent(this, HomeworkDetailInfo.class);
            intent.putExtra("homework", bean);
            intent.putExtra("title", tvScoreName.getText());
            startActivity(intent);
        });
        // The edit icon has to be registered as a child click view, or the child click listener
        // below never fires for it.
        homeworkAdapter.addChildClickViewIds(R.id.img_edit);
        homeworkAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeworkListEntity.PushHomeworkListBean bean = homeworkAdapter.getItem(position);
            showHomeworkOptions(bean);

        });
        return homeworkAdapter;
    }

    @OnClick({R.id.img_back})
    public void finish(View view) {
        finish();
    }

    @Override
    public void onHomeworkListLoaded(boolean isSuccess, String msg, HomeworkListEntity homeworkListEntity) {
        if (isSuccess) {
            // A null entity shows the empty view but leaves homeworkCount and the adapter data
            // unchanged.
            if (homeworkListEntity == null) {
                llNo.setVisibility(View.VISIBLE);
                return;
            }
            List<HomeworkListEntity.PushHomeworkListBean> homeworkListBeans = homeworkListEntity.getPush_homework_list();
            if (homeworkListBeans != null && homeworkListBeans.size() != 0) {
                llNo.setVisibility(View.GONE);
                // The first non-empty result creates the adapter and the recycler view; later
                // results replace the adapter's data in place, and the clear keeps a reload from
                // appending to the old rows.
                if (homeworkAdapter == null) {
                    initDefaultLinearRecyclerView(setupAdapter(homeworkListBeans), null);
                } else {
                    homeworkAdapter.getData().clear();
                    homeworkAdapter.addData(homeworkListBeans);
                    homeworkAdapter.notifyDataSetChanged();
                    homeworkCount = homeworkListBeans.size();
                }
            } else {
                homeworkCount = 0;
                llNo.setVisibility(View.VISIBLE);
                // The adapter exists only after a non-empty load, so an empty first result has
                // nothing to clear.
                if (homeworkAdapter != null) {
                    homeworkAdapter.getData().clear();
                    homeworkAdapter.notifyDataSetChanged();
                }
            }
        } else {
            homeworkCount = -1;
            showToast(msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user returns from the push, edit
        // or detail screens.
        presenter.loadHomeworkList(scoreId, UserSession.getInstance().getMobile());
    }

    @OnClick({R.id.img_add_homework, R.id.tv_des_add})
    public void pushHomework(View view) {
        // Both the add icon and its caption lead here. The failed-load check runs first. After it,
        // only a user whose set id is 2 reaches openPushHomework; any other user gets the package
        // tip dialog.
        if (homeworkCount == -1) {
            showToast("数据请求失败，请退出重试");
            return;
        }
        boolean isTeacher = UserSession.getInstance().getUser().getSet_id() == 2;
        if (!isTeacher) {
            showTeacherPackageTip();
            return;
        }
        openPushHomework();


    }

    @Override
    public void onNormalResultReceived(boolean isSuccess, String msg, NormalResult normalResult) {
        // This is the result of a delete request. The processing dialog is dismissed in every
        // case, and on success the list reloads, but only if an adapter already exists.
        DialogUtils2.dismissDialog(processDialog);
        if (isSuccess) {
            if (homeworkAdapter != null)
                presenter.loadHomeworkList(scoreId, UserSession.getInstance().getMobile());
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onScoreDetailLoaded(boolean isSuccess, String msg, ScoreDetailEntity scoreDetailEntity) {
        // The loading dialog is dismissed before the result is checked, so a failure or a null
        // entity leaves it closed and is only logged.
        DialogUtils2.dismissDialog(loadingDialog);
        if (isSuccess) {
            if (scoreDetailEntity != null) {
                if (scoreDetailEntity.getScore_info() != null) {
                    tempo = scoreDetailEntity.getScore_info().getTempo();
                    // The single keyboard value from the details fills both keyboard and
                    // scoreKeyboard, so a later push sends the same string under both keys.
                    scoreKeyboard = keyboard = scoreDetailEntity.getScore_info().getKeyboard();
                }
            } else {
                LogUtils.e(tag, "response=null");
            }
        } else {
            LogUtils.e(tag, msg);
        }
    }

    /**
     * Forwards every score field, including the segment bounds and model, to the push screen for a
     * new homework.
     */
    private void openPushHomework() {
        Intent intent = new Intent(this, PushHomeworkActivity.class);
        intent.putExtra("tempo", tempo);
        intent.putExtra("score_name", scoreName);
        intent.putExtra("score_id", scoreId);
        intent.putExtra("keyboard", keyboard);
        intent.putExtra("scoreKeyboard", scoreKeyboard);
        intent.putExtra("segment_start", segmentStart);
        intent.putExtra("segment_end", segmentEnd);
        intent.putExtra("model", model);
        startActivity(intent);
    }

    /**
     * Bottom sheet for one entry with view, edit and delete actions, each of which cancels the
     * sheet. The dialog is shown before its window is adjusted, and its width is set to the full
     * screen width.
     */
    private void showHomeworkOptions(HomeworkListEntity.PushHomeworkListBean homeworkListEntity) {
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_homework_bottom);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        window.setAttributes(layoutParams);
        dialog.findViewById(R.id.tv_look).setOnClickListener(v -> {
            Intent intent = new Intent(this, HomeworkDetailInfo.class);
            intent.putExtra("homework", homeworkListEntity);
            intent.putExtra("title", tvScoreName.getText());
            startActivity(intent);
            dialog.cancel();
        });
        // Editing passes only tempo, score id and the entry, unlike openPushHomework, which sends
        // every score field.
        dialog.findViewById(R.id.tv_edit).setOnClickListener(v -> {
            Intent intent = new Intent(this, PushHomeworkActivity.class);
            intent.putExtra("tempo", tempo);
            intent.putExtra("score_id", scoreId);
            intent.putExtra("entity", homeworkListEntity);
            startActivity(intent);
            dialog.cancel();
        });
        // The sheet is cancelled before the confirmation opens, so only one dialog is on screen at
        // a time.
        dialog.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            dialog.cancel();
            showDeleteConfirm(homeworkListEntity);
        });

    }

    private void showTeacherPackageDialog() {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_buy_video);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvWarn = dialog.findViewById(R.id.tv_warn);
        TextView tvBuy = dialog.findViewById(R.id.tv_buy);
        ImageView imgClose = dialog.findViewById(R.id.img_close);
        tvWarn.setText("您尚未开通教师特权套餐，不能添加作业哦~");
        tvWarn.setTextSize(14f);
        tvWarn.setTextColor(Color.parseColor("#666666"));
        tvBuy.setText("查看套餐");
        tvBuy.setBackgroundResource(R.drawable.bg_identify_qf);
        imgClose.setOnClickListener(v -> {
            dialog.cancel();
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, TeacherTaoCanActivity.class));
                dialog.cancel();
            }
        });
    }

    /**
     * Centered confirmation, 350 dp wide after conversion to pixels. It can be closed only by its
     * two buttons.
     */
    private void showDeleteConfirm(HomeworkListEntity.PushHomeworkListBean bean) {
        Dialog warnDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_warn);
        warnDialog.show();
        warnDialog.setCanceledOnTouchOutside(false);
        warnDialog.setCancelable(false);
        Window window = warnDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.dip2px(350);
        window.setAttributes(layoutParams);
        TextView tvCancel = warnDialog.findViewById(R.id.tv_cancel);
        TextView tvSure = warnDialog.findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warnDialog.cancel();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming shows the processing dialog, then asks the presenter to update the
                // push with flag 1 and the entry's push id. The result arrives in
                // onNormalResultReceived.
                if (processDialog == null)
                    processDialog = DialogUtils2.createLoadingDialog(ScoreHomeworkActivity.this, "正在处理");
                DialogUtils2.showDialog(processDialog);
                presenter.updateHomeworkPush(1, bean.getPush_homework_id());
                warnDialog.cancel();
            }
        });
    }

    /**
     * A prompt that cannot be dismissed, saying the account lacks the teacher package. The view
     * button opens TeacherTaoCanActivity, and the close icon only cancels.
     */
    private void showTeacherPackageTip() {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_buy_video);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvWarn = dialog.findViewById(R.id.tv_warn);
        TextView tvBuy = dialog.findViewById(R.id.tv_buy);
        ImageView imgClose = dialog.findViewById(R.id.img_close);
        tvWarn.setText("您尚未开通教师特权套餐，不能添加作业哦~");
        tvWarn.setTextSize(14f);
        tvWarn.setTextColor(Color.parseColor("#666666"));
        tvBuy.setText("查看套餐");
        tvBuy.setBackgroundResource(R.drawable.bg_identify_qf);
        imgClose.setOnClickListener(v -> {
            dialog.cancel();
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, TeacherTaoCanActivity.class));
                dialog.cancel();
            }
        });
    }

}
