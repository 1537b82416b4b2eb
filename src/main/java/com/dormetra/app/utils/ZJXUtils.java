/*
 * Holds static lookup data and helpers for the competition screens. Four parallel eight-entry
 * arrays describe each competition type by index, and two switch methods turn sign-up status codes
 * into display labels. showBirthdayPicker opens a bottom date wheel that reports the chosen day
 * both as epoch seconds and as text.
 */
package com.dormetra.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.dormetra.app.R;

import java.util.Calendar;
import java.util.Date;

public class ZJXUtils {
    /**
     * Index-aligned with zjxTypeIntro, zjxTypeAge and zjxTypeCardPad, so one type index picks the
     * card image, intro text, age rule and tablet card; all four arrays have eight entries.
     */
    public static int [] zjxTypeCard = new int[]{
            R.mipmap.card1,
            R.mipmap.card2,
            R.mipmap.card3,
            R.mipmap.card4,
            R.mipmap.card5,
            R.mipmap.card6,
            R.mipmap.card7,
            R.mipmap.card8
    };
    public static String [] zjxTypeIntro = new String[]{
            "以单人独奏形式参赛，曲目限时4分钟",
            "以单人独奏形式参赛，曲目限时5分钟",
            "以单人独奏形式参赛，曲目限时6分钟",
            "以单人独奏形式参赛，曲目限时8分钟",
            "以单人自弹自唱形式参赛，曲目限时6分钟",
            "以多人合奏形式参赛，曲目限时6分钟",
            "以《电子管风琴曲集·百年金曲》为参考曲目",
            "以中国音协考级教材为参考曲目范围"
    };
    public static String [] zjxTypeAge = new String[]{
            "幼儿A组：3-4岁，幼儿B组：5-6岁",
            "儿童A组：7-8岁，儿童B组：9-11岁",
            "少年组：12-15岁",
            "成人组：15岁以上",
            "年龄不限",
            "年龄不限",
            "年龄不限",
            "年龄不限"
    };

    /**
     * Tablet-size card images, in the same order as zjxTypeCard.
     */
    public static int [] zjxTypeCardPad = new int[]{
            R.mipmap.card1pad,
            R.mipmap.card2pad,
            R.mipmap.card3pad,
            R.mipmap.card4pad,
            R.mipmap.card5pad,
            R.mipmap.card6pad,
            R.mipmap.card7pad,
            R.mipmap.card8pad
    };

    public static String video_path = "http://media-host.example/other/1588154349-788e39129d.mp4";

    /**
     * Maps sign-up status codes -1 through 7 to labels covering both competition stages; any other
     * code falls through to an empty string.
     */
    public static String getSignUpStatus (int status){
        switch (status){
            case -1:
                return "未报名";
            case 0:
                return "海选-审核中";
            case 1:
                return "海选-已报名";
            case 2:
                return "审核未通过";
            case 3:
                return "海选-已晋级";
            case 4:
                return "海选-未晋级";
            case 5:
                return "晋级赛-报名";
            case 6:
                return "晋级赛-已晋级";
            case 7:
                return "晋级赛-未晋级";
        }
        return "";
    }

    /**
     * A shorter scheme with only codes -1 through 2, whose labels carry no stage prefix; other
     * codes also give an empty string.
     */
    public static String getXJZSignUpStatus (int status){
        switch (status){
            case -1:
                return "未报名";
            case 0:
                return "审核中";
            case 1:
                return "已报名";
            case 2:
                return "审核未通过";
        }
        return "";
    }


    /**
     * Has only three entries and is indexed separately from the eight-entry zjx arrays.
     */
    public static String [] xjzTypeIntro = new String[]{
            "管弦作品1首、流行音乐作品1首，两首累计",
            "自选曲一首，曲目时长5、6分钟",
            "自选曲一首，曲目时长5、6分钟"
    };

    /**
     * Callback for showBirthdayPicker. It is called without a null check and before the TextView
     * is updated.
     */
    public interface OnBirthdaySelectedListener {
        /**
         * birthday为选中日期的秒数
         */
        void onBirthdaySelected(String birthday);
    }

    /**
     * 报名页的出生日期滚轮（startYear年1月1日到今天，打开时在今天）：选中后把"某年某月某日"写进tvDate
     */
    public static void showBirthdayPicker(Activity activity, int startYear, final TextView tvDate, final OnBirthdaySelectedListener listener) {
        // This is both the initial selection and the end of the range, so no date after the
        // current moment can be picked.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January; the time of day stays at the
        // current time because set replaces only the year, month and day.
        startDate.set(startYear, 0, 1);
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Integer division drops the milliseconds, so 1600000000500 ms becomes
                // "1600000000".
                listener.onBirthdaySelected(calendar.getTimeInMillis() / 1000 + "");
                // Adds one to the month to bring it back to the 1-12 range for display.
                tvDate.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月"
                        + calendar.get(Calendar.DAY_OF_MONTH) + "日");
            }
        }).isDialog(true)
                .setOutSideCancelable(false)
                .setSubmitColor(Color.parseColor("#ffb74cf6"))
                .setCancelColor(Color.parseColor("#fffffefd"))
                .setTitleBgColor(Color.parseColor("#394161"))
                .setBgColor(Color.parseColor("#394161"))
                .setTitleSize(14)
                .setTextColorCenter(Color.parseColor("#ffffff"))
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate);
        BasePickerView timePickerView = pickerBuilder.build();
        timePickerView.show();
        // The picker was built as a dialog through isDialog(true), so its window can be moved to
        // the bottom of the screen here.
        timePickerView.getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }
}
