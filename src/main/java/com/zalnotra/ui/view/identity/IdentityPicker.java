/*
 * A wheel picker of strings that starts out holding the two-digit values "00" to "22" and can be
 * reloaded with any list of labels. Each wheel change stores the chosen item in mSelectedTime and
 * passes the item and its position to the registered OnTimeSelectedListener. When a ScrollView is
 * supplied through setScrollView, touches on the wheel stop that parent from taking over the drag.
 */
package com.zalnotra.ui.view.identity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

public class IdentityPicker extends WheelPicker<String> {

    public ArrayList<String> timeList = new ArrayList<>();

    public String mSelectedTime;

    public ScrollView scrollView;

    public OnTimeSelectedListener mOnDaySelectedListener;

    public IdentityPicker(Context context) {
        this(context, null);
    }

    public IdentityPicker(Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentityPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setItemMaximumWidthText("00");
        initData();
        // The listener is attached in the constructor, so mSelectedTime is kept current even
        // before any OnTimeSelectedListener is registered.
        setOnWheelChangeListener(new OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
                mSelectedTime = item;
                if (mOnDaySelectedListener != null) {
                    mOnDaySelectedListener.onTimeSelected(item, position);
                }
            }
        });

        setSelectedItemTextColor(context.getResources().getColor(R.color.tk_colorPrimary));
        setTextColor(0xFF222222);
        setSelectedItemTextSize(KeyBoardUtil.dp2px(context,17.0F));
        setTextSize(KeyBoardUtil.dp2px(context,17.0F));
        setHalfVisibleItemCount(1);
    }
    /**
     * Builds 23 entries, for i from 0 to 22, and pads values under ten with a leading zero, so 5
     * becomes "05" and 12 stays "12". The list is handed to the wheel again on every pass, so the
     * wheel ends up with all 23 entries.
     */
    private void initData() {
        for (int i = 0; i < 23; i++) {
            if (i > 9) {
                timeList.add(i + "");
            } else {
                timeList.add("0" + i);
            }
            setDataList(timeList);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(scrollView !=null){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
    /**
     * The field receives a copy of the given items, while the wheel is handed the caller's list
     * itself.
     */
    public void setInitDate(List<String> timeList) {
        this.timeList.clear();
        this.timeList.addAll(timeList);
        setDataList(timeList);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        mOnDaySelectedListener = listener;
    }
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }


    public void setSelectedDay(int index, boolean animated) {
        setCurrentPosition(index, animated);
    }

    public interface OnTimeSelectedListener{
        void onTimeSelected(String time, int index);
    }
}
