/*
 * Shows one user's practice report for a single day. initData2 reads the user's mobile and a time
 * in seconds from the intent, asks the presenter for the report and shows a loading dialog. The
 * presenter answers through onUserDayReportLoaded, which closes the dialog and then either fills
 * the screen via bindReport or toasts the error. bindReport keeps the share URL and nickname in
 * fields that share later reads, and hands the nested day info to the score and list binders.
 * Buttons open the practice-time screen for the same user or share the report link.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.UserSession;
import app.view.UserDayReportCallback;
import app.presenter.DayReportPresenter;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.UserDayReportEntity;
import com.dormetra.app.ui.adapter.UserDayScoreAdapter;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.xx.roundprogressbar.RoundProgressBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class UserDayReportActivity extends BaseMvpActivity<DayReportPresenter> implements UserDayReportCallback {
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.img_head)
    public ImageView imgHead;

    @BindView(R.id.rb_tzqm)
    public RoundProgressBar rbTZQM;
    @BindView(R.id.tv_progress_tzqm)
    public TextView tvProgressTZQM;
    @BindView(R.id.tv_tzqm)
    public TextView tvTZQM;

    @BindView(R.id.rb_lqsc)
    public RoundProgressBar rbLQSC;
    @BindView(R.id.tv_progress_lqsc)
    public TextView tvProgressLQSC;
    @BindView(R.id.tv_lqsc)
    public TextView tvLQSC;

    @BindView(R.id.rb_no1)
    public RoundProgressBar rbNO1;
    @BindView(R.id.tv_progress_no1)
    public TextView tvProgressNO1;
    @BindView(R.id.tv_no1_num)
    public TextView tvNO1;

    @BindView(R.id.tv_times)
    public TextView tvTimes;
    @BindView(R.id.tv_zql)
    public TextView tvZQL;

    @BindView(R.id.tv)
    public TextView tv;
    @BindView(R.id.view3)
    public View view3;
    @BindView(R.id.recyclerView)
    public RecyclerView rv;

    /**
     * Created lazily on the first load and dismissed when the presenter reports back.
     */
    public Dialog loadingDialog;
    /**
     * Report day in Unix seconds; it is multiplied by 1000 wherever milliseconds are needed.
     */
    public long time;

    public String mobile;
    public String shareUrl;
    public String nickName;
    /**
     * US symbols force a '.' decimal separator, so bindScores can parse the formatted text back
     * with Double.valueOf whatever the device locale.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    @Override
    public void initParams() {
        setContentView(R.layout.activity_user_day_report);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        mobile = getIntent().getStringExtra("mobile");
        // Without a time extra the current time is used, divided down to seconds to match the
        // presenter call and the later conversion back to milliseconds.
        time = getIntent().getLongExtra("time", System.currentTimeMillis() / 1000);
        presenter.loadDayReport(mobile, time);
        if (loadingDialog == null) {
            loadingDialog = DialogUtils2.createLoadingDialog(this, "Loading...");
        }
        DialogUtils2.showDialog(loadingDialog);
    }

    @OnClick({R.id.img_back})
    public void close(View v) {
        finish();
    }

    @OnClick({R.id.tv_lqtj})
    public void goTime(View v) {
        Intent intent = new Intent(context, UserPracticeTimeActivity.class);
        intent.putExtra("mobile", mobile);
        startActivity(intent);
    }

    @OnClick({R.id.img_share})
    public void share(View v) {
        // Guests are sent to login instead, and nothing is shared.
        if (!UserSession.getInstance().isLoggedIn()) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // shareUrl and nickName are only set once a report has been bound; the link shared is the
        // one the server returned.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(nickName + "今日练琴报告");
        web.setDescription(" ");
        new ShareAction(this)
                .withText("")
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).open();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public DayReportPresenter createPresenter() {
        return new DayReportPresenter(this);
    }

    private void bindReport(UserDayReportEntity e) {
        // A null report changes nothing. A null day_info skips the header, scores and list, but
        // the level-day line is still bound.
        if (e == null) return;
        shareUrl = e.getShare_url();
        UserDayReportEntity.DayInfoBean d = e.getDay_info();
        if (d != null) {
            GlideUtil.loadCircleImage(context, d.getIcon(), imgHead);
            nickName = d.getNick_name();
            tvName.setText(nickName);
            tvTime.setText(DateUtils.getTimeForNYR(time * 1000));
            bindScores(d);
            bindScoreList(d.getScore_list());
        }

        bindLevelDay(e.getLevel_day());

    }

    private void bindScores(UserDayReportEntity.DayInfoBean d) {
        double rate = d.getKey_score_num_rate();
        rbTZQM.setMaxProgress(100);
        // The rate is a fraction. For example, 0.4567 becomes 45.67 after scaling and two-decimal
        // rounding, so the ring and the label show exactly the same value: 45.67 and "45.67%".
        String percentText = decimalFormat.format(rate * 100);
        rbTZQM.setCurrentProgress(Double.valueOf(percentText));
        tvProgressTZQM.setText(percentText + "%");
        tvTZQM.setText(d.getScore_num() + "");

        rate = d.getKey_practice_time_rate();
        rbLQSC.setMaxProgress(100);
        percentText = decimalFormat.format(rate * 100);
        rbLQSC.setCurrentProgress(Double.valueOf(percentText));
        tvProgressLQSC.setText(percentText + "%");
        // Practice time is scaled by 1000 and truncated to a long before formatting, the same
        // scaling applied to time above.
        tvLQSC.setText(DateUtils.getTimeString((long) (d.getPractice_time() * 1000.0)));

        rate = d.getKey_point_rate();
        rbNO1.setMaxProgress(100);
        percentText = decimalFormat.format(rate * 100);
        rbNO1.setCurrentProgress(Double.valueOf(percentText));
        tvProgressNO1.setText(percentText + "%");
        tvNO1.setText(d.getPoint_total() + "");

    }

    private void bindLevelDay(UserDayReportEntity.LevelDayBean b) {
        // Without level-day data, the two labels keep their layout text.
        if(b == null)return;

        tvTimes.setText("闯关次数：" + b.getNum() + "次");
        tvZQL.setText("正确率：" + b.getPoint() + "%");
    }

    private void bindScoreList(List<UserDayReportEntity.DayInfoBean.ScoreListBean> list) {
        // The divider, heading and list are only made visible here, so an empty or missing list
        // leaves that section as the layout defines it.
        if (list == null || list.size() == 0) {
            return;
        }
        view3.setVisibility(View.VISIBLE);
        tv.setVisibility(View.VISIBLE);
        rv.setVisibility(View.VISIBLE);
        initRecyclerView(new UserDayScoreAdapter(list), null);
    }

    @Override
    public void onUserDayReportLoaded(boolean success, String errorMsg, UserDayReportEntity e) {
        // The dialog is dismissed on both outcomes, before anything is bound or reported.
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            bindReport(e);
            return;
        }
        showToast(errorMsg);
    }


}
