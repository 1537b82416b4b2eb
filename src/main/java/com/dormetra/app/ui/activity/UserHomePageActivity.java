/*
 * Shows a user's home page: it reads a mobile number and a user type from the launching Intent,
 * asks UserHomePagePresenter to load the page, and when onUserHomePage reports success it passes
 * the UserHomePageEntity to renderHomePage. That method fills the profile header, ring progress
 * bars, four pie charts and three grids in a fixed order. The teaching block is filled only for
 * user type 1, and initData2 hides it up front for type 0. Every rate is taken as a fraction,
 * scaled to a percentage and rounded through the shared decimalFormat. Tapping an achievement or
 * the rule link opens a dialog that only its close button can dismiss.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import app.view.UserHomePageCallback;
import app.presenter.UserHomePagePresenter;
import app.dialog.LayoutDialog;
import app.dialog.DialogUtils2;
import app.dialog.PercentLabelFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.data.PieEntry;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.UserHomePageEntity;
import com.dormetra.app.ui.adapter.HomePageVideoAdapter;
import com.dormetra.app.ui.adapter.HomepageAchieveAdapter;
import com.dormetra.app.ui.adapter.HomepageFlagAdapter;
import com.dormetra.app.ui.view.MyPieChart;
import com.dormetra.app.utils.ConstantValue;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;
import com.xx.roundprogressbar.RoundProgressBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * The activity is the callback for its own presenter, which createPresenter builds with this. The
 * view fields below are injected by ButterKnife.bind in initParams, so they are null until
 * setContentView and bind have run.
 */
public class UserHomePageActivity extends BaseMvpActivity<UserHomePagePresenter> implements UserHomePageCallback {
    /**
     * Profile header views, filled by setupUserInfo.
     */
    @BindView(R.id.img_bg)
    public ImageView imgBG;
    @BindView(R.id.img_head)
    public ImageView imgHead;
    @BindView(R.id.img_level)
    public ImageView imgLevel;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.img_jyt)
    public ImageView imgJYT;

    /**
     * Counts for the teaching section, shown next to the matching rings below;
     * setupSign/Student/HomeworkProgress fill them.
     */
    @BindView(R.id.tv_qp_num)
    public TextView tvQPNum;
    @BindView(R.id.tv_student_num)
    public TextView tvStudentNum;
    @BindView(R.id.tv_hw_num)
    public TextView tvHomeworkNum;

    /**
     * Rings for the teaching section. Each setup method sets the maximum to 100 so that the
     * current progress can be given directly as a percentage.
     */
    @BindView(R.id.rb_qb)
    public RoundProgressBar rbQP;
    @BindView(R.id.rb_student)
    public RoundProgressBar rbStudent;
    @BindView(R.id.rb_homework)
    public RoundProgressBar rbHomework;

    @BindView(R.id.tv_progress_qp)
    public TextView tvProgressQP;
    @BindView(R.id.tv_progress_student)
    public TextView tvProgressStudent;
    @BindView(R.id.tv_progress_hw)
    public TextView tvProgressHomework;

    /**
     * The first two charts belong to the teaching block, which only user type 1 fills. The last
     * two show the user's own played scores by style and by difficulty.
     */
    @BindView(R.id.chart_type)
    public MyPieChart chartTeachType;
    @BindView(R.id.chart_difficult)
    public MyPieChart chartTeachDifficult;
    @BindView(R.id.chart_type_play_score)
    public MyPieChart chartPlayScoreType;
    @BindView(R.id.chart_difficult_play_score)
    public MyPieChart chartPlayScoreDifficult;

    /**
     * Practice section: count, practice time and first-place count, each with a ring and a
     * percentage text, filled by setupPracticeProgress.
     */
    @BindView(R.id.tv_tzqm)
    public TextView tvTZQM;
    @BindView(R.id.tv_lqsc)
    public TextView tvLQSC;
    @BindView(R.id.tv_no1_num)
    public TextView tvNO1;
    @BindView(R.id.rb_tzqm)
    public RoundProgressBar rbTZQM;
    @BindView(R.id.rb_lqsc)
    public RoundProgressBar rbLQSC;
    @BindView(R.id.rb_no1)
    public RoundProgressBar rbNO1;
    @BindView(R.id.tv_progress_tzqm)
    public TextView tvProgressTZQM;
    @BindView(R.id.tv_progress_lqsc)
    public TextView tvProgressLQSC;
    @BindView(R.id.tv_progress_no1)
    public TextView tvProgressNO1;

    /**
     * Video statistics section. setupVideoProgress hides it when there are no uploads.
     */
    @BindView(R.id.rb_look)
    public RoundProgressBar rbLook;
    @BindView(R.id.tv_look_num)
    public TextView tvLookNum;
    @BindView(R.id.tv_progress_look)
    public TextView tvProgressLook;
    @BindView(R.id.rb_upload)
    public RoundProgressBar rbUpload;
    @BindView(R.id.tv_upload_num)
    public TextView tvUploadNum;
    @BindView(R.id.tv_progress_upload)
    public TextView tvProgressUpload;
    @BindView(R.id.rb_praise)
    public RoundProgressBar rbPraise;
    @BindView(R.id.tv_praise_num)
    public TextView tvPraiseNum;
    @BindView(R.id.tv_progress_praise)
    public TextView tvProgressPraise;

    /**
     * Grids for achievements, flags and videos; each is laid out through setupGridRecyclerView
     * with a column count that depends on whether the device is a tablet.
     */
    @BindView(R.id.rv_chengjiu)
    public RecyclerView rvChengJiu;
    @BindView(R.id.rv_flag)
    public RecyclerView rvFlag;
    @BindView(R.id.rv_video)
    public RecyclerView rvVideo;

    /**
     * Containers and dividers of the teaching block. initData2 hides them for user type 0, and the
     * teaching chart setups hide some of them when their list is empty.
     */
    @BindView(R.id.rl_qp)
    public RelativeLayout rlQP;
    @BindView(R.id.rl_student)
    public RelativeLayout rlStudent;
    @BindView(R.id.rl_hw)
    public RelativeLayout rlHW;
    @BindView(R.id.view1)
    public View view1;
    @BindView(R.id.view2)
    public View view2;
    @BindView(R.id.ll1)
    public View ll1;
    @BindView(R.id.tv_yzqm)
    public TextView tvYZQM;
    @BindView(R.id.tv_jxqm)
    public TextView tvJXQM;

    @BindView(R.id.tv_yzsp)
    public TextView tvYZSP;
    @BindView(R.id.rl_praise)
    public RelativeLayout rlPraise;
    @BindView(R.id.rl_look)
    public RelativeLayout rlLook;
    @BindView(R.id.rl_upload)
    public RelativeLayout rlUpload;
    @BindView(R.id.view_video)
    public View viewVideo;

    /**
     * Placeholder that setupFlagList shows when the flag list is empty and hides otherwise.
     */
    @BindView(R.id.tv_noflag)
    public TextView tvNoFlag;

    /**
     * Created once in initData2 if still null, and dismissed in onUserHomePage whether the load
     * succeeded or failed.
     */
    public Dialog loadingDialog;
    /**
     * Both values come from Intent extras in initData2 and are passed unchanged to the presenter.
     */
    public String mobile;
    /**
     * 1 fills the teaching block and 0 hides it in initData2. Any other value neither hides nor
     * fills it, so those views keep their layout defaults.
     */
    public int userType;
    /**
     * Pattern 0.00 with US symbols always uses a dot as the decimal separator, which
     * Double.valueOf and Float.valueOf need in order to parse the text back. With a comma locale
     * the parse would throw NumberFormatException. For example, a rate of 0.1234 times 100 formats
     * as "12.34".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * On null it returns and leaves the header with its layout defaults.
     */
    private void setupUserInfo(UserHomePageEntity.UserInfoBean infoBean) {
        if (infoBean == null)
            return;
        // Level is shown with an "Lv." prefix, for example level 5 becomes "Lv.5".
        tvLevel.setText("Lv." + infoBean.getLevel());
        tvName.setText(infoBean.getNick_name());
        GlideUtil.loadImage(context, infoBean.getLevel_icon(), imgLevel);
        GlideUtil.loadCircleImage(context, infoBean.getIcon(), imgHead);
        // The same icon is loaded a third time into the background image through GlideUtil's
        // transform loader, with 35 passed as its last argument.
        GlideUtil.loadTransformImage(this, infoBean.getIcon(), imgBG, 35);
        UserHomePageEntity.UserInfoBean.AngelInfoBean angelInfoBean = infoBean.getAngel_info();
        // The badge is made visible only when a status of 1 is present. Without angel info, or
        // with another status, imgJYT keeps its visibility from the layout.
        if (angelInfoBean != null && angelInfoBean.getAngel_status() == 1) {
            imgJYT.setVisibility(View.VISIBLE);
            int type = angelInfoBean.getAngel_type();
            // Types 0, 1 and 2 each pick a tablet or phone image. Any other type leaves the badge
            // visible with whatever image it already had.
            switch (type) {
                case 0:
                    if (ScreenUtils.isTabletDevice(context))
                        imgJYT.setImageResource(R.mipmap.ic_tuanyuan_homepage_pad);
                    else
                        imgJYT.setImageResource(R.mipmap.ic_xiaotuanyuan_homepage);
                    break;
                case 1:
                    if (ScreenUtils.isTabletDevice(context))
                        imgJYT.setImageResource(R.mipmap.ic_mingxing_homepage_pad);
                    else
                        imgJYT.setImageResource(R.mipmap.ic_xiaomingxing_homepage);
                    break;
                case 2:
                    if (ScreenUtils.isTabletDevice(context))
                        imgJYT.setImageResource(R.mipmap.ic_tianshi_homepage_pad);
                    else
                        imgJYT.setImageResource(R.mipmap.ic_xiaotianshi_homepage);
                    break;
            }
        }
    }

    /**
     * On null the section keeps its layout defaults. The rate is a fraction that is multiplied by
     * 100 for display.
     */
    private void setupSignProgress(UserHomePageEntity.SignInfoBean signInfoBean) {
        if (signInfoBean == null)
            return;
        double rate = signInfoBean.getSign_num_rate();
        // The maximum of 100 makes the current progress read as a percentage.
        rbQP.setMaxProgress(100.00);
        // Formatting before setting progress gives the ring and the text the same rounded value.
        // For example 0.256 becomes "25.60", which drives the ring as 25.6 and the text as
        // "25.60%".
        String signRate = decimalFormat.format(rate * 100);
        rbQP.setCurrentProgress(Double.valueOf(signRate));
        tvProgressQP.setText(signRate + "%");
        // Appending "" turns the count into text before it is handed to setText.
        tvQPNum.setText(signInfoBean.getSign_num() + "");
    }

    /**
     * Same steps as setupSignProgress, applied to the student ring, text and count.
     */
    private void setupStudentProgress(UserHomePageEntity.StudentInfoBean studentInfoBean) {
        if (studentInfoBean == null)
            return;
        double rate = studentInfoBean.getStudent_num_rate();
        rbStudent.setMaxProgress(100.00);
        String studentRate = decimalFormat.format(rate * 100);
        rbStudent.setCurrentProgress(Double.valueOf(studentRate));
        tvProgressStudent.setText(studentRate + "%");
        tvStudentNum.setText(studentInfoBean.getStudent_num() + "");
    }

    /**
     * Same steps as setupSignProgress, applied to the homework ring, text and count.
     */
    private void setupHomeworkProgress(UserHomePageEntity.HomeworkInfoBean infoBean) {
        if (infoBean == null)
            return;
        double rate = infoBean.getHomework_num_rate();
        rbHomework.setMaxProgress(100.00);
        String hwRate = decimalFormat.format(rate * 100);
        rbHomework.setCurrentProgress(Double.valueOf(hwRate));
        tvProgressHomework.setText(hwRate + "%");
        tvHomeworkNum.setText(infoBean.getHomework_num() + "");
    }

    /**
     * Draws a donut chart of teaching counts per music style. An empty or null list hides ll1,
     * view2 and tvJXQM, the same views that setupTeachDifficultChart hides, so an empty list in
     * either method also hides the area of the other chart.
     */
    private void setupTeachStyleChart(List<UserHomePageEntity.TeachStyleInfoBean> response) {
        if (response == null || response.size() == 0) {
            ll1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            tvJXQM.setVisibility(View.GONE);
            return;
        }
        // Percent mode stays off because each entry below already holds a percentage that this
        // method computed itself.
        chartTeachType.setUsePercentValues(false);
        chartTeachType.getDescription().setEnabled(false);
        // The wide left and right offsets leave room for the labels that are drawn outside the
        // slices.
        chartTeachType.setExtraOffsets(45, 0, 45, 0);
        // 设置圆形中间部分是否显示
        chartTeachType.setDrawHoleEnabled(true);
        // 设置圆形中间的空白的颜色
        chartTeachType.setHoleColor(Color.WHITE);
        // 设置圆形中间空白部分的透明圈的颜色
        chartTeachType.setTransparentCircleColor(Color.WHITE);
        // 设置圆形中间空白部分的透明圈的透明度
        chartTeachType.setTransparentCircleAlpha(0);
        //设置圆形中间空白部分的半径
        chartTeachType.setHoleRadius(78f);
        // 设置透明圈的轮廓长度
        chartTeachType.setTransparentCircleRadius(0);
        // No centre text is drawn, so the hole stays empty.
        chartTeachType.setDrawCenterText(false);

        chartTeachType.setRotationAngle(90); // 初始位置角度设置
        // 使饼图于触摸是否旋转
        chartTeachType.setRotationEnabled(false);
        // Taps may highlight slices, but setSelectionShift(0) below keeps a highlighted slice from
        // moving out.
        chartTeachType.setHighlightPerTapEnabled(true);
        // 动画
        chartTeachType.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chartTeachType.getLegend();
        //图例
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // The legend is configured but then disabled, so slice names come only from the value
        // labels.
        l.setEnabled(false);

        ArrayList<PieEntry> yVals = new ArrayList<>();
        List<String> labelList = new ArrayList<>();
        // Total is the sum of all style counts and is used as the denominator for each slice.
        int total = 0;
        for (UserHomePageEntity.TeachStyleInfoBean styleInfoBean : response) {
            labelList.add(styleInfoBean.getMusic_style_name());
            total += styleInfoBean.getStyle_num();
        }
        ArrayList<Integer> colors = new ArrayList<>();


        // Each slice is its share of the total as a percentage, rounded through decimalFormat. For
        // example, counts 3 and 1 give a total of 4, so the slices are 75.0 and 25.0.
        for (int i = 0; i < response.size(); i++) {
            UserHomePageEntity.TeachStyleInfoBean infoBean = response.get(i);
            float per = (float) infoBean.getStyle_num() / total;
            // Entries carry an empty label. labelList, built in the same order, is handed to
            // PercentLabelFormatter instead.
            yVals.add(new PieEntry(Float.valueOf(decimalFormat.format(per * 100)), ""));
            // Colours cycle through the palette. With a palette of length n, item n reuses colour
            // 0.
            int index = i % ConstantValue.scoreTypeColors.length;
            colors.add(Color.parseColor(ConstantValue.scoreTypeColors[index]));
        }


        // The data set label would only appear in the legend, which is disabled above.
        PieDataSet dataSet = new PieDataSet(yVals, "Election Results");
        dataSet.setSliceSpace(0f);
        // Zero shift keeps tapped slices in place.
        dataSet.setSelectionShift(0f);
        dataSet.setColors(colors);               // 设置饼图块的颜色
        // These three values set the leader lines that connect each slice to its outside label.
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineColor(Color.parseColor("#999999"));
        // Both the label and the value are placed outside the slice.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);

        data.setValueFormatter(new PercentLabelFormatter(decimalFormat, labelList));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.parseColor("#999999"));
        chartTeachType.setData(data);
        // Passing null clears any highlight left over from earlier data.
        chartTeachType.highlightValues(null);
        // Forces a redraw so the new data appears.
        chartTeachType.invalidate();
    }

    /**
     * Same flow as setupTeachStyleChart, but it draws a solid pie with no hole and 2-pixel gaps
     * between slices, and it labels each slice by difficulty level using the difficulty palette.
     */
    private void setupTeachDifficultChart(List<UserHomePageEntity.TeachDiffInfoBean> response) {
        if (response == null || response.size() == 0) {
            ll1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            tvJXQM.setVisibility(View.GONE);
            return;
        }
        chartTeachDifficult.setUsePercentValues(false);
        chartTeachDifficult.getDescription().setEnabled(false);
        chartTeachDifficult.setExtraOffsets(45, 0, 45, 0);
        // 设置圆形中间部分是否显示
        chartTeachDifficult.setDrawHoleEnabled(false);
        // 设置圆形中间的空白的颜色
        chartTeachDifficult.setHoleColor(Color.WHITE);
        // 设置圆形中间空白部分的透明圈的颜色
        chartTeachDifficult.setTransparentCircleColor(Color.WHITE);
        // 设置圆形中间空白部分的透明圈的透明度
        chartTeachDifficult.setTransparentCircleAlpha(0);
        //设置圆形中间空白部分的半径
        chartTeachDifficult.setHoleRadius(78f);
        // 设置透明圈的轮廓长度
        chartTeachDifficult.setTransparentCircleRadius(0);
        chartTeachDifficult.setDrawCenterText(false);

        chartTeachDifficult.setRotationAngle(90); // 初始位置角度设置
        // 使饼图于触摸是否旋转
        chartTeachDifficult.setRotationEnabled(false);
        chartTeachDifficult.setHighlightPerTapEnabled(true);
        // 动画
        chartTeachDifficult.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chartTeachDifficult.getLegend();
        //图例
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);

        ArrayList<PieEntry> yVals = new ArrayList<>();
        List<String> labelList = new ArrayList<>();
        int total = 0;
        for (UserHomePageEntity.TeachDiffInfoBean infoBean : response) {
            // Difficulty 0 gets the entry-level label. Any other level n gets n followed by the
            // level suffix, for example 3 becomes "3级".
            if (infoBean.getDifficulty() == 0) {
                labelList.add("入门级");
            } else {
                labelList.add(infoBean.getDifficulty() + "级");
            }
            // The sum of difficulty counts becomes the denominator for the percentages in the next
            // loop.
            total += infoBean.getDifficulty_num();
        }
        ArrayList<Integer> colors = new ArrayList<>();


        for (int i = 0; i < response.size(); i++) {
            UserHomePageEntity.TeachDiffInfoBean infoBean = response.get(i);
            float per = (float) infoBean.getDifficulty_num() / total;
            yVals.add(new PieEntry(Float.valueOf(decimalFormat.format(per * 100)), ""));
            int index = i % ConstantValue.scoreDiffColors.length;
            colors.add(Color.parseColor(ConstantValue.scoreDiffColors[index]));
        }


        // Apart from the slice gap, this configuration matches the teaching style chart, including
        // the outside labels and leader lines.
        PieDataSet dataSet = new PieDataSet(yVals, "Election Results");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(0f);
        dataSet.setColors(colors);               // 设置饼图块的颜色
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineColor(Color.parseColor("#999999"));
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);

        data.setValueFormatter(new PercentLabelFormatter(decimalFormat, labelList));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.parseColor("#999999"));
        chartTeachDifficult.setData(data);
        chartTeachDifficult.highlightValues(null);
        chartTeachDifficult.invalidate();
    }

    /**
     * Draws a donut chart of the user's played scores per music style. When the list is empty only
     * this chart is made INVISIBLE, so its space stays reserved and the surrounding views stay
     * shown.
     */
    private void setupScoreStyleChart(List<UserHomePageEntity.ScoreStyleInfoBean> response) {
        if (response == null || response.size() == 0) {
            chartPlayScoreType.setVisibility(View.INVISIBLE);
            return;
        }
        chartPlayScoreType.setUsePercentValues(false);
        chartPlayScoreType.getDescription().setEnabled(false);
        // Unlike the other charts, this one also has 10 pixels of padding above and below.
        chartPlayScoreType.setExtraOffsets(45, 10, 45, 10);
        // 设置圆形中间部分是否显示
        chartPlayScoreType.setDrawHoleEnabled(true);
        // 设置圆形中间的空白的颜色
        chartPlayScoreType.setHoleColor(Color.WHITE);
        // 设置圆形中间空白部分的透明圈的颜色
        chartPlayScoreType.setTransparentCircleColor(Color.WHITE);
        // 设置圆形中间空白部分的透明圈的透明度
        chartPlayScoreType.setTransparentCircleAlpha(0);
        //设置圆形中间空白部分的半径
        chartPlayScoreType.setHoleRadius(78f);
        // 设置透明圈的轮廓长度
        chartPlayScoreType.setTransparentCircleRadius(0);
        chartPlayScoreType.setDrawCenterText(false);

        chartPlayScoreType.setRotationAngle(90); // 初始位置角度设置
        // 使饼图于触摸是否旋转
        chartPlayScoreType.setRotationEnabled(false);
        chartPlayScoreType.setHighlightPerTapEnabled(true);
        // 动画
        chartPlayScoreType.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chartPlayScoreType.getLegend();
        //图例
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);

        ArrayList<PieEntry> yVals = new ArrayList<>();
        List<String> labelList = new ArrayList<>();
        int total = 0;
        for (UserHomePageEntity.ScoreStyleInfoBean styleInfoBean : response) {
            labelList.add(styleInfoBean.getMusic_style_name());
            // The denominator here is the sum of getCount over all styles.
            total += styleInfoBean.getCount();
        }
        ArrayList<Integer> colors = new ArrayList<>();


        for (int i = 0; i < response.size(); i++) {
            UserHomePageEntity.ScoreStyleInfoBean infoBean = response.get(i);
            float per = (float) infoBean.getCount() / total;
            yVals.add(new PieEntry(Float.valueOf(decimalFormat.format(per * 100)), ""));
            int index = i % ConstantValue.scoreTypeColors.length;
            colors.add(Color.parseColor(ConstantValue.scoreTypeColors[index]));
        }


        PieDataSet dataSet = new PieDataSet(yVals, "Election Results");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(0f);
        dataSet.setColors(colors);               // 设置饼图块的颜色
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineColor(Color.parseColor("#999999"));
        // Only the value position is set to outside. The label position keeps the data set's
        // default.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);

        data.setValueFormatter(new PercentLabelFormatter(decimalFormat, labelList));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.parseColor("#999999"));
        chartPlayScoreType.setData(data);
        chartPlayScoreType.highlightValues(null);
        chartPlayScoreType.invalidate();
    }

    /**
     * Same flow as setupScoreStyleChart: it is made INVISIBLE when empty, draws a solid pie with
     * 2-pixel gaps, and uses level labels where 0 gets the entry-level label.
     */
    private void setupScoreDifficultyChart(List<UserHomePageEntity.ScoreDifficultyInfoBean> response) {
        if (response == null || response.size() == 0) {
            chartPlayScoreDifficult.setVisibility(View.INVISIBLE);
            return;
        }
        chartPlayScoreDifficult.setUsePercentValues(false);
        chartPlayScoreDifficult.getDescription().setEnabled(false);
        chartPlayScoreDifficult.setExtraOffsets(45, 0, 45, 0);
        // 设置圆形中间部分是否显示
        chartPlayScoreDifficult.setDrawHoleEnabled(false);
        // 设置圆形中间的空白的颜色
        chartPlayScoreDifficult.setHoleColor(Color.WHITE);
        // 设置圆形中间空白部分的透明圈的颜色
        chartPlayScoreDifficult.setTransparentCircleColor(Color.WHITE);
        // 设置圆形中间空白部分的透明圈的透明度
        chartPlayScoreDifficult.setTransparentCircleAlpha(0);
        //设置圆形中间空白部分的半径
        chartPlayScoreDifficult.setHoleRadius(78f);
        // 设置透明圈的轮廓长度
        chartPlayScoreDifficult.setTransparentCircleRadius(0);
        chartPlayScoreDifficult.setDrawCenterText(false);

        chartPlayScoreDifficult.setRotationAngle(90); // 初始位置角度设置
        // 使饼图于触摸是否旋转
        chartPlayScoreDifficult.setRotationEnabled(false);
        chartPlayScoreDifficult.setHighlightPerTapEnabled(true);
        // 动画
        chartPlayScoreDifficult.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chartPlayScoreDifficult.getLegend();
        //图例
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);

        ArrayList<PieEntry> yVals = new ArrayList<>();
        List<String> labelList = new ArrayList<>();
        int total = 0;
        for (UserHomePageEntity.ScoreDifficultyInfoBean infoBean : response) {
            if (infoBean.getDifficulty() == 0) {
                labelList.add("入门级");
            } else {
                labelList.add(infoBean.getDifficulty() + "级");
            }
            // The denominator is the sum of getCount over all difficulty levels.
            total += infoBean.getCount();
        }
        ArrayList<Integer> colors = new ArrayList<>();


        for (int i = 0; i < response.size(); i++) {
            UserHomePageEntity.ScoreDifficultyInfoBean infoBean = response.get(i);
            float per = (float) infoBean.getCount() / total;
            yVals.add(new PieEntry(Float.valueOf(decimalFormat.format(per * 100)), ""));
            int index = i % ConstantValue.scoreDiffColors.length;
            colors.add(Color.parseColor(ConstantValue.scoreDiffColors[index]));
        }


        PieDataSet dataSet = new PieDataSet(yVals, "Election Results");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(0f);
        dataSet.setColors(colors);               // 设置饼图块的颜色
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineColor(Color.parseColor("#999999"));
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);

        data.setValueFormatter(new PercentLabelFormatter(decimalFormat, labelList));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.parseColor("#999999"));
        chartPlayScoreDifficult.setData(data);
        chartPlayScoreDifficult.highlightValues(null);
        chartPlayScoreDifficult.invalidate();
    }

    /**
     * Fills three rings from one bean. Each rate is a fraction, handled the same way as in
     * setupSignProgress. On null the section keeps its layout defaults.
     */
    private void setupPracticeProgress(UserHomePageEntity.PracticeInfoBean practiceInfoBean) {
        if (practiceInfoBean == null)
            return;
        double tzqm = practiceInfoBean.getScore_num_rate();
        rbTZQM.setMaxProgress(100.00);
        String tzqmRate = decimalFormat.format(tzqm * 100);
        rbTZQM.setCurrentProgress(Double.valueOf(tzqmRate));
        tvProgressTZQM.setText(tzqmRate + "%");
        // The score count is shown with the "首" suffix, for example 12 becomes "12首".
        tvTZQM.setText(practiceInfoBean.getScore_num() + "首");

        double lqsc = practiceInfoBean.getPractice_time_rate();
        rbLQSC.setMaxProgress(100.00);
        String lqscRate = decimalFormat.format(lqsc * 100);
        rbLQSC.setCurrentProgress(Double.valueOf(lqscRate));
        tvProgressLQSC.setText(lqscRate + "%");
        // Practice time is shown exactly as the entity returns it, with no suffix.
        tvLQSC.setText(practiceInfoBean.getPractice_time());

        double no1 = practiceInfoBean.getTop_num_rate();
        rbNO1.setMaxProgress(100.00);
        String no1Rate = decimalFormat.format(no1 * 100);
        rbNO1.setCurrentProgress(Double.valueOf(no1Rate));
        tvProgressNO1.setText(no1Rate + "%");
        // The first-place count is turned into text by appending "".
        tvNO1.setText(practiceInfoBean.getTop_num() + "");
    }

    /**
     * The whole video statistics block, including its divider, is hidden when the bean is null or
     * the upload count is 0. The video grid itself is handled separately by setupVideoList.
     */
    private void setupVideoProgress(UserHomePageEntity.ScoreVideoInfoBean infoBean) {
        if (infoBean == null || infoBean.getUpload_num() == 0) {
            tvYZSP.setVisibility(View.GONE);
            rlPraise.setVisibility(View.GONE);
            rlLook.setVisibility(View.GONE);
            rlUpload.setVisibility(View.GONE);
            viewVideo.setVisibility(View.GONE);
            return;
        }
        double look = infoBean.getView_num_rate();
        rbLook.setMaxProgress(100.00);
        String lookRate = decimalFormat.format(look * 100);
        rbLook.setCurrentProgress(Double.valueOf(lookRate));
        tvProgressLook.setText(lookRate + "%");
        tvLookNum.setText(infoBean.getView_num() + "");

        double upload = infoBean.getUpload_num_rate();
        rbUpload.setMaxProgress(100.00);
        String uploadRate = decimalFormat.format(upload * 100);
        rbUpload.setCurrentProgress(Double.valueOf(uploadRate));
        tvProgressUpload.setText(uploadRate + "%");
        // The upload count is shown with the "条" suffix.
        tvUploadNum.setText(infoBean.getUpload_num() + "条");

        double praise = infoBean.getThumbs_up_num_rate();
        rbPraise.setMaxProgress(100.00);
        String praiseRate = decimalFormat.format(praise * 100);
        rbPraise.setCurrentProgress(Double.valueOf(praiseRate));
        tvProgressPraise.setText(praiseRate + "%");
        tvPraiseNum.setText(infoBean.getThumbs_up_num() + "");
    }

    /**
     * Returns without a placeholder when the list is empty, so rvChengJiu stays empty.
     */
    private void setupAchieveList(List<UserHomePageEntity.AchieveListBean> achieveList) {
        if (achieveList == null || achieveList.size() == 0)
            return;
        HomepageAchieveAdapter adapter = new HomepageAchieveAdapter(achieveList, this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // The clicked position is passed along because showAchieveDialog picks its image
                // and text by position.
                UserHomePageEntity.AchieveListBean bean = (UserHomePageEntity.AchieveListBean) adapter.getItem(position);
                showAchieveDialog(bean, position);
            }
        });
        int width = ScreenUtils.getScreenWidth(this);
        if (ScreenUtils.isTabletDevice(this)) {
            // Free width is the screen width minus six items of dp_100 and two side margins of
            // dp_67. That space is split over the five gaps between six columns. For example, at
            // 2000 px with dp_100 = 200 and dp_67 = 134, 2000 - 1200 - 268 = 532, and 532 / 5 =
            // 106.4, which rounds to 106.
            float itemWidth = width - getResources().getDimension(R.dimen.dp_100) * 6 - getResources().getDimension(R.dimen.dp_67) * 2;

            // Adding 0.5 before the int cast rounds a positive value to the nearest pixel.
            int itemSpace = (int) (itemWidth / 5 + 0.5);
            setupGridRecyclerView(rvChengJiu, adapter, new GridSpaceItemDecoration(6, 0, itemSpace), 6);
        } else {
            // On phones, three 70dp items and two 43dp margins leave the free space, which is
            // split over two gaps. itemWidth is an int, so itemWidth / 2 is integer division and
            // the + 0.5 never rounds a half up: for example 193 gives 96.
            int itemWidth = width - ScreenUtils.dip2px(70) * 3 - ScreenUtils.dip2px(43) * 2;
            int itemSpace = (int) (itemWidth / 2 + 0.5);
            setupGridRecyclerView(rvChengJiu, adapter, new GridSpaceItemDecoration(3, ScreenUtils.dip2px(20), itemSpace), 3);
        }
    }

    /**
     * Shows tvNoFlag for an empty or null list. Otherwise it shows at most 18 flags on tablets and
     * 9 on phones, which is three rows of the 6 or 3 columns used below.
     */
    private void setupFlagList(List<UserHomePageEntity.FlagListBean> flagList) {
        if (flagList == null || flagList.size() == 0) {
            tvNoFlag.setVisibility(View.VISIBLE);
            return;
        }
        tvNoFlag.setVisibility(View.GONE);
        List<UserHomePageEntity.FlagListBean> lastList = new ArrayList<>();
        boolean isMore = false;
        if (ScreenUtils.isTabletDevice(this)) {
            if (flagList.size() <= 18) {
                lastList = flagList;
            } else {
                // subList is a view backed by flagList, not a copy.
                lastList = flagList.subList(0, 18);
                isMore = true;
            }
        } else {
            if (flagList.size() <= 9) {
                lastList = flagList;
            } else {
                lastList = flagList.subList(0, 9);
                isMore = true;
            }
        }

        HomepageFlagAdapter adapter = new HomepageFlagAdapter(lastList);
        if (isMore) {
            // A footer is added only when the list was cut. Tapping it opens FlagActivity with the
            // complete list.
            View view = getLayoutInflater().inflate(R.layout.layout_footview_flag, null, true);
            adapter.addFooterView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FlagActivity.class);
                    // The full, uncut flagList is sent. The cast succeeds only when the entity's
                    // list is an ArrayList, and its items must be Parcelable to be written into
                    // the extra.
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) flagList);
                    startActivity(intent);
                }
            });
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                UserHomePageEntity.FlagListBean flagListBean = (UserHomePageEntity.FlagListBean) adapter.getItem(position);
                // Opens the score detail route through ARouter, passing the flag's score id as
                // score_id.
                ARouter.getInstance().build("/app/ScoreDetailActivity").withInt("score_id", flagListBean.getScore_id()).navigation();
            }
        });
        int width = ScreenUtils.getScreenWidth(this);
        if (ScreenUtils.isTabletDevice(this)) {
            // Tablet flags use dp_150 item widths over six columns. The same five-gap spacing rule
            // as the achievement grid applies, with dp_46 as the second decoration argument.
            float itemWidth = width - getResources().getDimension(R.dimen.dp_150) * 6 - getResources().getDimension(R.dimen.dp_67) * 2;
            int itemSpace = (int) (itemWidth / 5 + 0.5);
            setupGridRecyclerView(rvFlag, adapter, new GridSpaceItemDecoration(6, (int) getResources().getDimension(R.dimen.dp_46), itemSpace), 6);
        } else {
            // Phone flags use three 105dp items and two 20dp margins, and the free space is split
            // over two gaps with integer division.
            int itemWidth = width - ScreenUtils.dip2px(105) * 3 - ScreenUtils.dip2px(20) * 2;
            int itemSpace = (int) (itemWidth / 2 + 0.5);
            setupGridRecyclerView(rvFlag, adapter, new GridSpaceItemDecoration(3, ScreenUtils.dip2px(20), itemSpace), 3);
        }
    }

    /**
     * Opens a dialog that cannot be cancelled by touching outside or pressing back. Only its close
     * button dismisses it. On null it returns and shows nothing.
     */
    private void showAchieveDialog(UserHomePageEntity.AchieveListBean infoBean, int position) {
        if (infoBean == null)
            return;
        final Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_achieve);
        // The dialog is shown before its window and child views are used, so findViewById works on
        // its inflated content.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ImageView img = (ImageView) dialog.findViewById(R.id.img);
        if (ScreenUtils.isTabletDevice(this)) {
            // The image cycles through the tablet or phone image array by position modulo that
            // array's length.
            int index = position % ConstantValue.achievePad.length;
            img.setImageResource(ConstantValue.achievePad[index]);
        } else {
            int index = position % ConstantValue.achievePhone.length;
            img.setImageResource(ConstantValue.achievePhone[index]);
        }

        TextView tvName = (TextView) dialog.findViewById(R.id.tv_name);
        TextView tv2 = (TextView) dialog.findViewById(R.id.tv2);
        TextView tv3 = (TextView) dialog.findViewById(R.id.tv3);
        TextView tvProgress = (TextView) dialog.findViewById(R.id.tv);
        tvName.setText(infoBean.getName());
        tv2.setText(infoBean.getTotal_num() + "");
        // Unlike the image, the text uses position as a direct index into achieveStr, so the
        // achievement list must not be longer than that array.
        tv3.setText("首" + ConstantValue.achieveStr[position] + "曲目的演奏排名第一");

        SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seekBar);
        // The bar's range is the total number, and its progress is the user's count. The text
        // shows the same pair, for example "3/10".
        seekBar.setMax(infoBean.getTotal_num());
        seekBar.setProgress(infoBean.getUser_achieve_num());
        tvProgress.setText(infoBean.getUser_achieve_num() + "/" + infoBean.getTotal_num());
    }

    /**
     * An empty or null list hides the grid. Tablets use three columns with dp_32 and dp_27
     * decoration values, and phones use two columns with 15dp for both.
     */
    private void setupVideoList(List<UserHomePageEntity.UserScoreVideo> list) {
        if (list == null || list.size() == 0) {
            rvVideo.setVisibility(View.GONE);
            return;
        }
        HomePageVideoAdapter adapter = new HomePageVideoAdapter(list, this);
        if (ScreenUtils.isTabletDevice(this)) {
            setupGridRecyclerView(rvVideo, adapter, new GridSpaceItemDecoration(3, (int) getResources().getDimension(R.dimen.dp_32),
                    (int) getResources().getDimension(R.dimen.dp_27)), 3);
        } else {
            setupGridRecyclerView(rvVideo, adapter, new GridSpaceItemDecoration(2, ScreenUtils.dip2px(15), ScreenUtils.dip2px(15)), 2);
        }
    }

    /**
     * Runs every section setup in order, and each one handles its own null or empty data. The
     * teaching section is filled only for user type 1. The other sections are filled for every
     * type. A null entity leaves the page untouched.
     */
    private void renderHomePage(UserHomePageEntity data) {
        if (data == null)
            return;
        setupUserInfo(data.getUser_info());
        if (userType == 1) {
            setupSignProgress(data.getSign_info());
            setupStudentProgress(data.getStudent_info());
            setupHomeworkProgress(data.getHomework_info());
            setupTeachStyleChart(data.getTeach_style_info());
            setupTeachDifficultChart(data.getTeach_diff_info());
        }
        setupScoreStyleChart(data.getScore_style_info());
        setupScoreDifficultyChart(data.getScore_difficulty_info());
        setupPracticeProgress(data.getPractice_info());
        setupVideoProgress(data.getScore_video_info());
        setupVideoList(data.getUser_score_video_list());
        setupAchieveList(data.getAchieve_list());
        setupFlagList(data.getFlag_list());
    }

    @Override
    public UserHomePagePresenter createPresenter() {
        // The presenter reports back through onUserHomePage on this activity.
        return new UserHomePagePresenter(this);
    }

    @Override
    public void initParams() {
        // The layout must be set and ButterKnife bound here, before initData2 or any setup method
        // touches the view fields.
        setContentView(R.layout.activity_user_homepage);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Reads the Intent extras, starts the load and, for user type 0, hides the teaching views.
        // When user_type is missing the default of 0 applies, so the teaching block is hidden.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        mobile = getIntent().getStringExtra("mobile");
        userType = getIntent().getIntExtra("user_type", 0);
        // The null check keeps a single loading dialog across repeated calls.
        if (loadingDialog == null)
            loadingDialog = DialogUtils2.createLoadingDialog(this, "Loading...");
        // The load request is started before the views for type 0 are hidden. The result arrives
        // later through onUserHomePage.
        presenter.loadUserHomePage(mobile, userType);
        if (userType == 0) {
            // For user type 0 the section title is relabelled and every teaching container and
            // divider is hidden.
            tvYZQM.setText("练习曲目");
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            rlQP.setVisibility(View.GONE);
            rlStudent.setVisibility(View.GONE);
            rlHW.setVisibility(View.GONE);
            ll1.setVisibility(View.GONE);
            tvJXQM.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onUserHomePage(boolean success, String response, UserHomePageEntity data) {
        // The loading dialog is dismissed in both outcomes. On failure the response text is shown
        // as a message and the page keeps its layout defaults.
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            renderHomePage(data);
        } else {
            showMessage(response);
        }
    }

    /**
     * Opens the flag rule dialog with the same non-cancellable setup as the achievement dialog.
     * Only its own close button dismisses it.
     */
    @OnClick(R.id.tv_rule)
    public void dialogRule(View view) {
        final Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_flag_rule);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * Bound to the close button in the activity layout. It finishes the activity and is separate
     * from the close buttons inside the dialogs.
     */
    @OnClick(R.id.img_close)
    public void close(View view) {
        finish();
    }
}
