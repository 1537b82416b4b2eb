/*
 * Stand-in for Android-PickerView's TimePickerView: a title bar (cancel / confirm) over year, month and day
 * wheels limited to the builder's range; the day wheel follows the chosen month. Confirm hands the picked
 * date to OnTimeSelectListener and closes the dialog.
 */
package com.bigkoo.pickerview.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final TimePickerBuilder options;
    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context);
        this.options = builder;
        start = builder.startDate != null ? (Calendar) builder.startDate.clone() : yearStart(1900);
        end = builder.endDate != null ? (Calendar) builder.endDate.clone() : yearStart(2100);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(builder.titleBgColor);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * density);
        titleBar.setPadding(pad, pad / 2, pad, pad / 2);
        TextView cancel = button("取消", builder.cancelColor, builder.titleSize);
        TextView submit = button("确定", builder.submitColor, builder.titleSize);
        View space = new View(context);
        titleBar.addView(cancel);
        titleBar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        titleBar.addView(submit);
        root.addView(titleBar);

        LinearLayout wheels = new LinearLayout(context);
        wvYear = wheel(builder.textColorCenter);
        wvMonth = wheel(builder.textColorCenter);
        wvDay = wheel(builder.textColorCenter);
        wheels.addView(wvYear, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wvMonth, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wvDay, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);

        Calendar initial = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        if (initial.before(start)) {
            initial = (Calendar) start.clone();
        } else if (initial.after(end)) {
            initial = (Calendar) end.clone();
        }
        wvYear.setAdapter(new RangeAdapter(start.get(Calendar.YEAR), end.get(Calendar.YEAR), "年"));
        wvYear.setCurrentItem(initial.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        fillMonths();
        wvMonth.setCurrentItem(initial.get(Calendar.MONTH) + 1 - monthAdapter.from);
        fillDays();
        wvDay.setCurrentItem(initial.get(Calendar.DAY_OF_MONTH) - dayAdapter.from);

        wvYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillMonths();
                fillDays();
            }
        });
        wvMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillDays();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.listener != null) {
                    // Passes the confirm button as the view, whereas the library passes the view
                    // given to show(View), or null after a plain show().
                    options.listener.onTimeSelect(getTime().getTime(), v);
                }
                dismiss();
            }
        });
        createDialog(root, builder.cancelable);
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, 0, 1);
        return c;
    }

    private TextView button(String text, int color, int sizeSp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(sizeSp);
        return tv;
    }

    private WheelView wheel(int centerColor) {
        WheelView wv = new WheelView(context);
        wv.setCyclic(false);
        wv.setTextColorCenter(centerColor);
        wv.setTextSize(18);
        return wv;
    }

    private RangeAdapter monthAdapter;
    private RangeAdapter dayAdapter;

    private int selectedYear() {
        return start.get(Calendar.YEAR) + wvYear.getCurrentItem();
    }

    private int firstMonth() {
        return selectedYear() == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
    }

    private int lastMonth() {
        return selectedYear() == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
    }

    private int selectedMonth() {
        return monthAdapter.from + wvMonth.getCurrentItem();
    }

    private int firstDay() {
        return selectedYear() == start.get(Calendar.YEAR) && selectedMonth() == start.get(Calendar.MONTH) + 1
                ? start.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private int lastDay() {
        Calendar c = yearStart(selectedYear());
        c.set(Calendar.MONTH, selectedMonth() - 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return selectedYear() == end.get(Calendar.YEAR) && selectedMonth() == end.get(Calendar.MONTH) + 1
                ? Math.min(max, end.get(Calendar.DAY_OF_MONTH)) : max;
    }

    /** Refills the month wheel for the chosen year, keeping the chosen month where it is allowed. */
    private void fillMonths() {
        int month = monthAdapter == null ? 0 : selectedMonth();
        monthAdapter = new RangeAdapter(firstMonth(), lastMonth(), "月");
        wvMonth.setAdapter(monthAdapter);
        wvMonth.setCurrentItem(month - monthAdapter.from);
    }

    /** Refills the day wheel for the chosen month, keeping the chosen day where it exists. */
    private void fillDays() {
        int day = dayAdapter == null ? 0 : dayAdapter.from + wvDay.getCurrentItem();
        dayAdapter = new RangeAdapter(firstDay(), lastDay(), "日");
        wvDay.setAdapter(dayAdapter);
        wvDay.setCurrentItem(day - dayAdapter.from);
    }

    /**
     * The result is at midnight because yearStart clears the time. The library keeps the starting
     * date's hour, minute and second from its hidden time wheels.
     */
    private Calendar getTime() {
        Calendar c = yearStart(selectedYear());
        c.set(Calendar.MONTH, selectedMonth() - 1);
        c.set(Calendar.DAY_OF_MONTH, dayAdapter.from + wvDay.getCurrentItem());
        return c;
    }

    private final class RangeAdapter implements WheelAdapter<String> {
        final int from;
        final int to;
        final String unit;

        RangeAdapter(int from, int to, String unit) {
            this.from = from;
            this.to = Math.max(from, to);
            this.unit = unit;
        }

        @Override
        public int getItemsCount() {
            return to - from + 1;
        }

        @Override
        public String getItem(int index) {
            return (from + index) + unit;
        }

        @Override
        public int indexOf(String o) {
            for (int i = 0; i < getItemsCount(); i++) {
                if (getItem(i).equals(o)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
