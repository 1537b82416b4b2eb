/*
 * Shows a user's practice time as a grouped bar chart with two bars per record. initData reads the
 * mobile and days arguments, shows a loading dialog, asks the presenter for data and applies the
 * fixed chart styling. The presenter answers through onUserPracticeTime, which dismisses the
 * dialog and then either draws the records or shows the error message. The practiceInfos list is
 * shared by renderChart and the X-axis label formatter. Tapping a bar shows two panels with the
 * exact values of that record, and clearing the selection hides them.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import app.view.UserPracticeTimeCallback;
import app.presenter.PracticeTimePresenter;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.UserPracticeTimeEntity;
import com.dormetra.app.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserPracticeTimeFragment extends BaseMvpFragment<PracticeTimePresenter> implements UserPracticeTimeCallback {
    @BindView(R.id.barChart)
    public BarChart barChart;
    @BindView(R.id.ll1)
    public LinearLayout ll1;
    @BindView(R.id.ll2)
    public LinearLayout ll2;
    @BindView(R.id.tv_lqsc)
    public TextView tv1;
    @BindView(R.id.tv_yzsc)
    public TextView tv2;

    /**
     * Created and shown in initData, then dismissed in onUserPracticeTime whether the load
     * succeeded or failed.
     */
    public Dialog loadingDialog;
    /**
     * Set only when a successful, non-null result arrives; renderChart and the X-axis label
     * formatter both read it by index.
     */
    public List<UserPracticeTimeEntity.PracticeInfoBean> practiceInfos;

    /**
     * Styling that does not depend on data, applied once from initData; renderChart later sets the
     * X-axis formatter and the right-axis formatter once data exists.
     */
    private void initChart() {
        barChart.getDescription().setEnabled(false);
        // Adds 20 units of extra space below the plot area, under the bottom X-axis labels.
        barChart.setExtraOffsets(0, 0, 0, 20);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setMaxVisibleValueCount(60);
        // 不允许两指缩放
        barChart.setPinchZoom(false);
        // 不绘制网格背景
        barChart.setDrawGridBackground(false);
        // 不允许显示图例
        barChart.getLegend().setEnabled(false);
        // 通过拖动可以查看所有值
        barChart.setDragEnabled(true);
        // 不允许按比例缩放
        barChart.setScaleEnabled(false);

        {   // // X-Axis Style
            XAxis xAxis = barChart.getXAxis();
            // vertical grid lines
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // A granularity of 1 keeps axis labels on whole x positions, which match the integer
            // record index the label formatter expects.
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(7);
        }

        {   // // Y-Axis Style
            YAxis axisLeft = barChart.getAxisLeft();
            axisLeft.setLabelCount(8, false);
            // left Y-axis
            axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            axisLeft.setSpaceTop(15f);
            //设置Y轴值起始位置
            axisLeft.setAxisMinimum(0f);
            //左侧Y轴不显示
            axisLeft.setEnabled(false);

            // right Y-axis
            YAxis axisRight = barChart.getAxisRight();
            axisRight.setLabelCount(8, false);
            axisRight.setSpaceTop(15f);
            //设置Y轴值起始位置
            axisRight.setAxisMinimum(0f);
        }
    }

    /**
     * A null result is ignored, which leaves whatever the chart already shows; otherwise the list
     * is stored and the chart is rebuilt from it.
     */
    private void setPracticeData(UserPracticeTimeEntity result) {
        if (result == null) return;
        this.practiceInfos = result.getPractice_info();


        renderChart();
    }

    /**
     * initData reads the "mobile" and "days" keys back from the arguments, so the fragment relies
     * on being created here.
     */
    public static UserPracticeTimeFragment newInstance(String mobile, int days) {
        UserPracticeTimeFragment fragment = new UserPracticeTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putInt("days", days);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PracticeTimePresenter createPresenter() {
        return new PracticeTimePresenter(this);
    }


    /**
     * Builds one grey and one purple BarDataSet from practiceInfos, with one entry per record in
     * each set, and replaces the chart data.
     */
    private void renderChart() {
        List dataSets = new ArrayList<>();
        List<BarEntry> values1 = new ArrayList<>();
        List<BarEntry> values2 = new ArrayList<>();

        // Locale.US forces '.' as the decimal separator so Float.valueOf can parse the text again.
        // Values are rounded to two decimals: 5400 / 3600 = 1.5 gives "1.50", and 1000 / 3600 =
        // 0.2777… gives "0.28".
        DecimalFormat formatter = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Used both as the bar width and as the x offset of the second bar, so record i has bars
        // at i and i + 0.3 that sit side by side without overlapping.
        float spaceForBar = 0.3f;
        for (int i = 0; i < practiceInfos.size(); i++) {
            UserPracticeTimeEntity.PracticeInfoBean practiceInfo = practiceInfos.get(i);
            // The record itself is attached as entry data so the selection listener can read both
            // of its time values.
            values1.add(new BarEntry(i, Float.valueOf(formatter.format(practiceInfo.getPractice_time() / 3600f)), practiceInfo));
            values2.add(new BarEntry(i + spaceForBar, Float.valueOf(formatter.format(practiceInfo.getPractice_time_base() / 3600f)), practiceInfo));
        }

        YAxis axisRight = barChart.getAxisRight();
        axisRight.setDrawTopYLabelEntry(true);
        // Right-axis labels use the same two-decimal format as the bar values.
        axisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return formatter.format(value);
            }
        });

        {   // create bar data set
            BaseDataSet<BarEntry> set1 = new BarDataSet(values1, "set1");
            set1.setDrawValues(false);
            set1.setColor(Color.parseColor("#E0E0E0"));
            // set1 (grey, practice_time) is added before set2 (purple, practice_time_base).
            dataSets.add(set1);

            BaseDataSet<BarEntry> set2 = new BarDataSet(values2, "set2");
            set2.setDrawValues(false);
            set2.setColor(Color.parseColor("#D388FF"));

            dataSets.add(set2);
        }

        BarData barData = new BarData(dataSets);
        barData.setBarWidth(spaceForBar);
        barChart.setData(barData);
        // Pads the x range by half a bar width so the first and last bars are not clipped at the
        // edges.
        barChart.setFitBars(true);

        // // X-Axis Style
        XAxis xAxis = barChart.getXAxis();
        // vertical grid lines
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(7);
        xAxis.setTextSize(12);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncation maps both i and i + 0.3 to record i. Positions at or past the end of
                // the list get an empty label instead of an index error.
                int idx = (int) value;
                if (idx >= practiceInfos.size())
                    return "";
                // The three leading spaces shift the month/day text of the record's create_time.
                return "   " + DateUtils.getMDTime(practiceInfos.get(idx).getCreate_time());
            }
        });

        // Makes the chart recompute its ranges from the new data before it is redrawn.
        barChart.notifyDataSetChanged();
        barChart.invalidate();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_user_practice_time, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initData() {
        String mobile = getArguments().getString("mobile");
        int days = getArguments().getInt("days");

        // The dialog is shown before the request starts, and onUserPracticeTime is the only place
        // that dismisses it.
        loadingDialog = DialogUtils2.create(activity, "Loading...");
        DialogUtils2.show(loadingDialog);

        presenter.loadUserPracticeTime(mobile, days);

        initChart();
    }

    @Override
    public void onUserPracticeTime(boolean isSuccess, String msg, UserPracticeTimeEntity result) {
        DialogUtils2.dismiss(loadingDialog);
        if (isSuccess) {
            setPracticeData(result);
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void initListener() {
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Every entry built in renderChart carries a PracticeInfoBean, so the cast holds
                // for any bar that is tapped.
                UserPracticeTimeEntity.PracticeInfoBean practiceInfoBean = (UserPracticeTimeEntity.PracticeInfoBean) e.getData();
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                // The stored time is multiplied by 1000 before being formatted; for example, 5400
                // becomes 5400000.
                tv1.setText(DateUtils.getTimeString(practiceInfoBean.getPractice_time() * 1000));
                tv2.setText(DateUtils.getTimeString(practiceInfoBean.getPractice_time_base() * 1000));
            }

            @Override
            public void onNothingSelected() {
                // Hides both panels when the highlight is cleared, which reverses onValueSelected.
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
            }
        });
    }
}
