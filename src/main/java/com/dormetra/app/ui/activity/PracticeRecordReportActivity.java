/*
 * Shows the practice records for one score as a line chart of points, with the selected record's
 * details below it and older records paged in when the chart is dragged to its left edge.
 * initData2 configures the chart and asks the presenter for the first page, but only when a
 * session is logged in and a mobile extra was given. onPracticeReport prepends each page to
 * reportList, moves the lastReportId cursor, clears hasMore on a short page and redraws through
 * updateChart. Selecting a point maps its x value back to a reportList index for showReport, and
 * the play-back button routes to another screen with that record.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.PracticeReportEntity;
import com.dormetra.app.ui.view.CustomMPLineChartMarkerView;
import com.dormetra.app.ui.view.ScoreStar;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScoreInfoUtils;
import com.dormetra.app.utils.StatusBarUtil;

import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.presenter.PracticeReportPresenter;
import app.view.PracticeReportCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/app/PracticeRecordReportActivity")
public class PracticeRecordReportActivity extends BaseMvpActivity<PracticeReportPresenter> implements PracticeReportCallback {
    @BindView(R.id.line_chart)
    public LineChart chart;
    @BindView(R.id.star)
    public ScoreStar scoreStar;
    @BindView(R.id.tv_model)
    public TextView tvModel;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_point)
    public TextView tvPoint;
    @BindView(R.id.tv_play_back)
    public TextView tvPlayBack;
    @BindView(R.id.ll_info)
    public LinearLayout llInfo;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @Autowired(name = "score_id")
    public int scoreId;
    /**
     * A value of -1 means the extra was not supplied.
     */
    @Autowired(name = "loadType")
    public int loadType = -1;
    /**
     * A value of -1 means the extra was not supplied, and only a value other than -1 lets the
     * response update the title with the record count.
     */
    @Autowired(name = "homework_id")
    public int homeworkId = -1;
    @Autowired(name = "mobile")
    public String mobile = "";
    /**
     * Ordered oldest to newest, with each index equal to the x value of its chart entry. It stays
     * null until the first successful response.
     */
    public List<PracticeReportEntity.ReportInfoBean> reportList; //原始数据
    /**
     * Reset at the start of every gesture and set when a drag gesture ends. onChartTranslate can
     * therefore only trigger paging for translations reported after a drag has ended and before
     * the next gesture begins.
     */
    public boolean dragged;
    /**
     * The record whose details are shown, used by lookPlayBack. It is null until a point is
     * selected.
     */
    public PracticeReportEntity.ReportInfoBean selectedReport;

    /**
     * Cleared once a page comes back with fewer than pageSize records, which stops further
     * requests.
     */
    public boolean hasMore = true;
    public int pageSize=100;
    /**
     * Paging cursor sent with every request. It starts at 0 for the first page and is then set to
     * the id of the oldest loaded record.
     */
    public int lastReportId =0;
    /**
     * Created only inside the login and mobile check in initData2, so it stays null when no load
     * was started.
     */
    public Dialog loadingDialog;

    @Override
    public void initParams() {
        // The layout must be set before ButterKnife binds, because binding looks up each required
        // view by id in this layout.
        setContentView(R.layout.activity_practice_report);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle bundle) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this,true);
        if (UserSession.getInstance().isLogin()&&!TextUtils.isEmpty(mobile)) {
            configureChart();
            // The first request goes out with lastReportId still at 0.
            presenter.loadPracticeReport(mobile, scoreId, lastReportId, pageSize, loadType, homeworkId);
            loadingDialog = DialogUtils2.createLoadingDialog(this,"Loading...");
            DialogUtils2.showDialog(loadingDialog);
        }
        // This text is drawn only while the chart has no data set.
        chart.setNoDataText("暂无数据");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        chart.setOnChartValueSelectedListener(new com.github.mikephil.charting.listener.OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {
                // updateChart creates entries with x equal to the list index, so the x value
                // indexes reportList directly. The bounds check skips out-of-range values such as
                // the -1 used when the list is empty.
                int index = (int) e.getX();
                if (index >= 0 && index < reportList.size()) {
                    PracticeReportEntity.ReportInfoBean record = reportList.get(index);
                    showReport(record);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        chart.setOnChartGestureListener(new com.github.mikephil.charting.listener.OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture lastPerformedGesture) {
                dragged = false;

            }

            @Override
            public void onChartScale(MotionEvent me1, float velocityX, float velocityY) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {


            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                if (dragged) {
                    // A lowest visible x of 0 means the oldest loaded record is at the left edge.
                    float highestVisibleX = chart.getLowestVisibleX();
                    if (highestVisibleX == 0) {
                        //仅仅看到尽头
                        LogUtils.i("highestVisibleX", "onChartTranslate");
                        if (!hasMore) {
                            showMessage("无更多数据");
                            return;
                        }
                        // Clearing the flag before requesting stops further translations from
                        // sending another request for the same cursor.
                        dragged = false;
                        DialogUtils2.showDialog(loadingDialog);
                        presenter.loadPracticeReport(mobile, scoreId, lastReportId, pageSize, loadType, homeworkId);
                    }
                }
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture lastPerformedGesture) {

                float highestVisibleX = chart.getLowestVisibleX();//当前图表中最小的可见x轴坐标。
                if (lastPerformedGesture == com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture.DRAG) {
                    dragged = true;
                    // Unlike onChartTranslate, reaching the edge with no more data here returns
                    // without a message.
                    if (highestVisibleX == 0) {
                        //仅仅看到尽头
                        LogUtils.i("highestVisibleX", "highestVisibleX");
                        if (!hasMore) {
                            return;
                        }
                        dragged = false;
                        DialogUtils2.showDialog(loadingDialog);
                        presenter.loadPracticeReport(mobile, scoreId, lastReportId, pageSize, loadType, homeworkId);
                    }
                }
            }
        });
    }

    private void configureChart() {
        chart.setDrawGridBackground(false);
        chart.setBackgroundColor(getResources().getColor(R.color.white));
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        // User scaling is off; updateChart sets the horizontal zoom in code instead.
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        //设置X轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//---底部显示
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 with a minimum of 0 gives one x label per record index.
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0);

        CustomMPLineChartMarkerView mv = new CustomMPLineChartMarkerView(this);
        // Set the marker to the chart
        mv.setChartView(chart);
        chart.setMarker(mv);

        YAxis leftAxis = chart.getAxisLeft();
        //是否显示左标签
        leftAxis.setDrawLabels(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(Color.WHITE);
        // With a 0–110 range and a 50 step, grid lines fall at 0, 50 and 100, and values up to 110
        // stay inside the chart.
        leftAxis.setGranularity(50f);
        leftAxis.setAxisMaximum(110f);
        leftAxis.setAxisMinimum(0);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(true);
        // The right axis shows the labels, at most about three of them because the count is not
        // forced.
        rightAxis.setLabelCount(3, false);
        rightAxis.setAxisMaximum(110f);
        rightAxis.setAxisMinimum(0);
        rightAxis.setGranularity(50f);
        rightAxis.setDrawAxisLine(true);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        chart.getLegend().setEnabled(false);
        chart.invalidate();
    }
    private void updateChart() {
        int dataSize = reportList.size();
        float scaleX = 1;
        // With 20 records, scaleX is 20 / 5 = 4, so about five records fit in the viewport. Below
        // five records the scale stays 1.
        if (dataSize >= 5) {
            scaleX = dataSize / 5f;
            chart.setVisibleXRangeMaximum(dataSize - 1);
        }
        // A zoom factor of 0 is clamped to the minimum scale. This resets the viewport, so the
        // next call applies scaleX as an absolute factor rather than multiplying it onto the
        // previous page's zoom.
        chart.zoom(0, 1, 0, 0);
        chart.zoom(scaleX, 1, 0, 0);
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < reportList.size(); i++) {
            PracticeReportEntity.ReportInfoBean reportInfoBean = reportList.get(i);
            Entry entry = new Entry(i, reportInfoBean.getPoint());
            values.add(entry);
        }

        // An existing data set only gets its values replaced. Styling and the initial highlight
        // happen only when the data is first built.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(values, "linechart");

            set1.setDrawValues(true);
            set1.setLineWidth(2f);
            set1.setValueTextSize(14f);
            set1.setColor(Color.parseColor("#8500FF"));
            //显示值
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Values are drawn as whole numbers; for example, 87.6 is shown as 87.
                    return "" + (int) value;
                }
            });

            set1.setDrawCircleHole(false);
            set1.setDrawCircles(false);
            set1.setCircleRadius(16f);
            set1.setFillDrawable(getDrawable(R.drawable.bg_report));
            set1.setValueTextColor(Color.parseColor("#953AE8"));
            set1.setHighLightColor(Color.parseColor("#A3B86BFF"));
            set1.setHighlightLineWidth(2);
            set1.setDrawHorizontalHighlightIndicator(false);
            LineData data = new LineData(set1);
            chart.setData(data);
            // Highlights the newest record at x = dataSize - 1. This overload notifies the
            // selection listener, so showReport fills the detail panel for that record on first
            // load.
            chart.highlightValue(dataSize - 1, 0);
        }

        com.github.mikephil.charting.components.AxisBase xAxis = chart.getXAxis();
        xAxis.setAxisMinimum(0);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Indices with no record, such as the padding up to 5 on short lists, get a blank
                // label. Others get the completion date of the record at that index.
                int index = (int) value;
                if (index < 0 || index >= reportList.size())
                    return "";
                return DateUtils.getMDTime(reportList.get(index).getComplete_time());
            }
        });
        xAxis.setAxisLineColor(Color.parseColor("#C5CAD0"));//底部的值的颜色
        // With fewer than five records, the axis is fixed to 0–5 so the points do not stretch
        // across the full width. For example, two records sit at x 0 and 1 on an axis that runs to
        // 5.
        if (reportList.size() < 5)
            xAxis.setAxisMaximum(5);
    }

    private void showReport(PracticeReportEntity.ReportInfoBean record) {
        selectedReport = record;
        tvPoint.setText(record.getPoint() + "");
        scoreStar.setStarMark(record.getStar_num());
        String model_info2 = "";
        // -1 in either bound means no segment range, so the suffix is left off.
        if (record.getSegment_start() != -1 && record.getSegment_end() != -1) {
            model_info2 = "/分段练习:" + record.getSegment_start() + "-" + record.getSegment_end();
        }
        // Only modes 0, 1 and 2 are handled. For any other mode, tvModel and tvNum keep the text
        // from the previously shown record.
        if (record.getMode() == 0) {
            tvNum.setVisibility(View.GONE);
            tvModel.setText("识谱模式"+"/"+ ScoreInfoUtils.getKeyBoard2(record.getKeyboard())+ model_info2);
        } else if (record.getMode() == 1) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText("错音X" + record.getMiss_num() + "  弹早X" + record.getFast_num() + "  弹晚X" + record.getSlow_num() + "  多弹X" + record.getError_num());
            tvModel.setText("纠错模式" +"/tempo:"+ record.getTempo()+"/"+ ScoreInfoUtils.getKeyBoard2(record.getKeyboard())+ model_info2);
        } else if (record.getMode() == 2) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText("错音X" + record.getMiss_num() + "  弹早X" + record.getFast_num() + "  弹晚X" + record.getSlow_num() + "  多弹X" + record.getError_num());
            tvModel.setText("跟弹模式" +"/tempo:"+ record.getTempo()+"/"+ ScoreInfoUtils.getKeyBoard2(record.getKeyboard())+ model_info2);
        }
        // The play-back button is shown only when the record has a play-back path.
        if (TextUtils.isEmpty(record.getPlay_back_path())) {
            tvPlayBack.setVisibility(View.GONE);
        } else {
            tvPlayBack.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public PracticeReportPresenter createPresenter() {
        return new PracticeReportPresenter(this);
    }

    @Override
    public void onPracticeReport(boolean result, String message, PracticeReportEntity data) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (result) {
            if (data != null) {
                if (homeworkId !=-1&&data.getReport_num()>0)
                {
                    tvTitle.setText("练习记录（"+data.getReport_num()+"次）");
                }
                List<PracticeReportEntity.ReportInfoBean> report_info = data.getReport_info();
                // The list is created on the first successful response and is only added to after
                // that.
                if (reportList == null)
                    reportList = new ArrayList<>();
                //判断返回的数据是是否小于预计获取的数据
                if (report_info.size() < pageSize)
                    hasMore = false;
                // Reversing the page and inserting it at index 0 puts its last-received item
                // first. For example, a page of [9, 8, 7] added before [10, 11] gives [7, 8, 9,
                // 10, 11], and the cursor becomes 7. The reverse is applied to the response's own
                // list.
                Collections.reverse(report_info);//将列表数据颠倒
                reportList.addAll(0, report_info);

                LogUtils.i("OnGetReportSuccess", "report_info=" + reportList.size() + "--reportList=" + report_info.size());
                if (reportList.size()>0)
                {
                    lastReportId = reportList.get(0).getId();
                    llInfo.setVisibility(View.VISIBLE);
                }
                else
                    llInfo.setVisibility(View.GONE);

                // The list is always non-null at this point, because it was created above.
                if (reportList != null) {
                    updateChart();
                }
            }
        } else {
            // On failure only the message is shown; the list, the cursor and hasMore are left as
            // they were.
            showMessage(message);
        }
    }

    @OnClick(R.id.img_back)
    public void finish(View view){
        // Calls the no-argument Activity finish, not this overload.
        finish();
    }

    //播放录像
    @OnClick(R.id.tv_play_back)
    public void lookPlayBack(View view) {
        // Nothing happens until a point has been selected.
        if (selectedReport == null)
            return;
        // Passes the selected record itself as a Parcelable. The mobile value sent is the
        // session's, not the mobile extra this screen was opened with.
        ARouter.getInstance().build("/app/TanZouActivity")
                .withInt("score_id", scoreId)
                .withString("play_back_path", selectedReport.getPlay_back_path())
                .withInt("playType", 0)
                .withString("mobile", UserSession.getInstance().getMobile())
                .withParcelable("record", selectedReport)
                .navigation();
    }
}
