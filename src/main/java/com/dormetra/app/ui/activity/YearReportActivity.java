/*
 * Shows a user's yearly practice report and lets them share it. initParams inflates the layout and
 * binds views. initData2 colours the status bar, resizes header, share and text views on tablets,
 * highlights the tail of two promo strings, and asks the presenter for the report if a user is
 * logged in. The presenter answers through onYearReport, where bindReport fills the views and
 * stores shareUrl. share() needs that URL; it opens a share panel and, on a share result, calls
 * presenter.bindBox. onResult2 only reacts to failure, by showing its message.
 */
package com.dormetra.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.UserSession;
import app.view.YearReportCallback;
import app.presenter.YearReportPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.YearReportEntity;
import com.dormetra.app.ui.adapter.LQBDAdapter;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.math.BigDecimal;
import java.util.List;

public class YearReportActivity extends BaseMvpActivity<YearReportPresenter> implements YearReportCallback {
    @BindView(R.id.rl1)
    public RelativeLayout rl1;
    @BindView(R.id.rl2)
    public RelativeLayout rl2;
    @BindView(R.id.rl3)
    public RelativeLayout rl3;
    @BindView(R.id.rl5)
    public RelativeLayout rl5;
    @BindView(R.id.rl_head)
    public RelativeLayout rlHead;
    @BindView(R.id.rl_share_right)
    public RelativeLayout rlShareRight;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_day)
    public TextView tvDay;
    @BindView(R.id.img_head)
    public ImageView imgHead;
    @BindView(R.id.tv_score_num)
    public TextView tvScoreNum;
    @BindView(R.id.tv_times_one)
    public TextView tvTimesOne;
    @BindView(R.id.tv_chaoyue)
    public TextView tvScoreNumChaoyue;
    @BindView(R.id.tv_year1)
    public TextView tvYear1;
    @BindView(R.id.tv_year2)
    public TextView tvYear2;
    @BindView(R.id.tv_nandu)
    public TextView tvNanDu;
    @BindView(R.id.tv_shichang_h)
    public TextView tvHour;
    @BindView(R.id.tv_shichang_m)
    public TextView tvMinute;
    @BindView(R.id.tv_chaoyue_time)
    public TextView tvTimeChaoYue;
    @BindView(R.id.recyclerView_1)
    public RecyclerView rv1;
    @BindView(R.id.recyclerView_2)
    public RecyclerView rv2;
    @BindView(R.id.tv_click)
    public TextView tvClick;
    @BindView(R.id.tv_zeng)
    public TextView tvZeng;
    @BindView(R.id.img_pic)
    public ImageView imgPic;

    /**
     * Ratio of 1024dp in pixels to the screen width, rounded to five decimals and set only on
     * tablets; every tablet size below is divided by it, so views shrink when the screen is
     * narrower than 1024dp in pixels and grow when it is wider. It stays 0 on phones, where it is
     * never used.
     */
    public double scale;
    /**
     * Null until bindReport stores a report's URL, so share() does nothing before a report has
     * loaded.
     */
    public String shareUrl;

    @Override
    public YearReportPresenter createPresenter() {
        return new YearReportPresenter(this);
    }

    @Override
    public void onYearReport(boolean success, String msg, YearReportEntity result) {
        if (success) {
            bindReport(result);
        } else {
            showMessage(msg);
        }
    }

    @OnClick({R.id.img_back})
    public void back() {
        finish();
    }

    @OnClick({R.id.img_share, R.id.img_share_top})
    public void share() {
        // Without a loaded report there is nothing to share, so the click is ignored rather than
        // building a UMWeb from null.
        if (shareUrl == null) {
            return;
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("2022年年度练琴报告");//标题
        web.setDescription(" ");
        new ShareAction(YearReportActivity.this).withText(" ")
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Reports the share to the presenter with the logged-in user's mobile and
                        // the constant 1; onError and onCancel do nothing.
                        presenter.bindBox(UserSession.getInstance().getMobile(), 1);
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
    public void initParams() {
        this.setContentView(R.layout.activity_year_report);
        // Must run after setContentView, because binding looks up the views in the inflated layout
        // and fails if a required id is missing.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(YearReportActivity.this, getResources().getColor(R.color.colorPrimary));
        int screenWidth = ScreenUtils.getScreenWidth(context);
        if (ScreenUtils.isTabletDevice(context)) {
            // Both operands are cast to float so the division keeps its fraction. For example, if
            // dip2px(1024) is 2048 and the screen is 2560 px wide, b is 0.8.
            BigDecimal b = new BigDecimal((float)ScreenUtils.dip2px(1024) / (float)screenWidth);
            // Rounds half up to five decimals, so 0.8 stays 0.8, and a 407dp height of 814 px
            // becomes 814 / 0.8 = 1017 px.
            scale = b.setScale(5,BigDecimal.ROUND_HALF_UP).doubleValue();
            // The casts require rl_head and rl_share_right to sit in a LinearLayout and the text
            // and picture views in a RelativeLayout; any other parent throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlHead.getLayoutParams();
            layoutParams.height = (int) (ScreenUtils.dip2px(407) / scale);
            layoutParams.width = (int) (ScreenUtils.dip2px(473) / scale);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rlShareRight.getLayoutParams();
            layoutParams2.height = (int) (ScreenUtils.dip2px(407) / scale);
            layoutParams2.width = (int) (ScreenUtils.dip2px(473) / scale);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvClick.getLayoutParams();
            layoutParams1.width = (int) (ScreenUtils.dip2px(387) / scale);
            // The left and top margins are scaled the same way as the widths, so the text keeps
            // its place relative to the resized panel.
            layoutParams1.setMargins((int) (ScreenUtils.dip2px(57) / scale), (int) (ScreenUtils.dip2px(51) / scale), 0, 0);
            RelativeLayout.LayoutParams layoutParams05 = (RelativeLayout.LayoutParams) tvZeng.getLayoutParams();
            layoutParams05.width = (int) (ScreenUtils.dip2px(387) / scale);
            layoutParams05.setMargins((int) (ScreenUtils.dip2px(57) / scale), (int) (ScreenUtils.dip2px(51) / scale), 0, 0);

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) imgPic.getLayoutParams();
            layoutParams3.width = (int) (ScreenUtils.dip2px(387) / scale);
            layoutParams3.height = (int) (ScreenUtils.dip2px(167) / scale);
            // The picture keeps the same left margin as the two texts but sits lower, at 147dp
            // scaled.
            layoutParams3.setMargins((int) (ScreenUtils.dip2px(57) / scale), (int) (ScreenUtils.dip2px(147) / scale), 0, 0);
        }
        String clickString = getResources().getString(R.string.year_report_click);
        String zengString = getResources().getString(R.string.year_report_zeng);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(clickString);
        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(zengString);
        // One yellow span object is set on both builders.
        ForegroundColorSpan yinhao = new ForegroundColorSpan(Color.parseColor("#FFD100"));
        // Colours from character 25 to the end; the string must be at least 25 characters long, or
        // setSpan throws.
        spannableStringBuilder.setSpan(yinhao, 25, clickString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvClick.setText(spannableStringBuilder);
        // Colours from character 30 to the end of the second string, which likewise must be at
        // least that long.
        spannableStringBuilder1.setSpan(yinhao, 30, zengString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvZeng.setText(spannableStringBuilder1);

        // When no user is logged in, no request is made, so the report views stay unfilled and
        // share() stays inert.
        if (UserSession.getInstance().isLoggedIn()) {
            presenter.loadYearReport(UserSession.getInstance().getMobile());
        }
    }

    /**
     * A null entity leaves the screen unchanged; a non-null entity must carry a non-null
     * report_info and rank_list, or the lookups below throw.
     */
    private void bindReport(YearReportEntity entity) {
        if (entity == null) {
            return;
        }

        // Storing this URL first is what enables share().
        shareUrl = entity.getShare_url();
        YearReportEntity.ReportInfoBean reportInfo = entity.getReport_info();
        tvName.setText(reportInfo.getNick_name());
        GlideUtil.loadCircleImage(context, reportInfo.getIcon(), imgHead);
        tvDate.setText(DateUtils.getCurrentTimePoint(reportInfo.getJoin_time()));
        tvDay.setText(reportInfo.getJoin_time_day() + "");
        tvScoreNum.setText(reportInfo.getScore_num() + "");
        BigDecimal b1 = new BigDecimal(Double.toString(100));
        BigDecimal bigDecimal = new BigDecimal("1");
        // Converts the rate to a percentage with two decimals: it is multiplied by 100, then
        // divided by 1 at scale 2 with rounding mode 4 (half up). For example, 0.12345 becomes
        // 12.345, then 12.35, shown as "12.35%". Double.toString keeps the BigDecimal from taking
        // on the double's binary error.
        double value = (new BigDecimal(Double.toString(reportInfo.getScore_num_rate()))).multiply(b1).divide(bigDecimal, 2, 4).doubleValue();
        tvScoreNumChaoyue.setText(value + "%");
        tvTimesOne.setText(reportInfo.getFlag_num() + "");
        tvYear1.setText(reportInfo.getDiff_start());
        tvYear2.setText(reportInfo.getDiff_end());
        // The placeholder "--" is shown as it is, and any other rate gets a percent sign;
        // diff_rate must not be null.
        tvNanDu.setText(reportInfo.getDiff_rate().equals("--") ? reportInfo.getDiff_rate() : reportInfo.getDiff_rate() + "%");

        int second = reportInfo.getTotal_time();
        int minute = second / 60 % 60;
        // total_time is in seconds. For example, 3725 gives 3725 / 3600 = 1 hour and 3725 / 60 %
        // 60 = 2 minutes; the leftover seconds are dropped and hours are not capped at 24.
        int hour = second / 3600;
        tvHour.setText(hour + " ");
        tvMinute.setText(minute + " ");
        // Uses the same percentage rounding as the score rate above.
        double value1 = (new BigDecimal(Double.toString(reportInfo.getTotal_time_rate()))).multiply(b1).divide(bigDecimal, 2, 4).doubleValue();
        tvTimeChaoYue.setText(" " + value1 + "% ");

        List<YearReportEntity.ReportInfoBean.RankListBean> rankList = reportInfo.getRank_list();
        // More than five entries are split: the first five go to rv1 with type 0 and the rest to
        // rv2 with type 1. With five or fewer, all go to rv1 and rv2 gets no adapter. Both parts
        // are subList views backed by rankList.
        if (rankList.size() > 5) {
            List<YearReportEntity.ReportInfoBean.RankListBean> rankList1 = rankList.subList(0, 5);
            BaseQuickAdapter rankAdapter1 = createRankAdapter(rankList1, 0);
            setupLinearRecyclerView(rv1, rankAdapter1, null);

            List<YearReportEntity.ReportInfoBean.RankListBean>  rankList2 = rankList.subList(5, rankList.size());
            BaseQuickAdapter rankAdapter2 = createRankAdapter(rankList2, 1);
            setupLinearRecyclerView(rv2, rankAdapter2, null);
        } else {
            BaseQuickAdapter rankAdapter = createRankAdapter(rankList, 0);
            setupLinearRecyclerView(rv1, rankAdapter, null);
        }
    }

    /**
     * Wraps the list in an LQBDAdapter and passes the type through unchanged.
     */
    private BaseQuickAdapter createRankAdapter(List<YearReportEntity.ReportInfoBean.RankListBean> list, int type) {
        return new LQBDAdapter(list, type);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onResult2(boolean success, String msg, NormalResult result) {
        // A successful result does nothing; only a failure message is shown.
        if (success) {

        } else {
            showMessage(msg);
        }
    }
}
