/*
 * Shows a form that creates or edits an activity entry and submits it through HotActionPresenter
 * as a JSON string. initView reads an optional parcelable "entity" and an "opt" int from the
 * launching intent. When the entity is present, populateForm copies its values into the views and
 * form state. The time, type and theme pickers are dialogs built on first use; they write
 * activityTime, activityType and themeType, which save checks before it shows a loading dialog and
 * calls submitHotAction. The presenter answers through onNormalResult, which closes the loading
 * dialog and then either finishes the screen or shows the message.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.config2.UserSession;
import app.view.HotActionCallback;
import app.presenter.HotActionPresenter;
import app.dialog.LayoutDialog;
import app.dialog.DialogUtils2;
import com.contrarywind.adapter.WheelAdapter;
import com.haibin.calendarview.Calendar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.haibin.calendarview.CalendarView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.HotActionListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.HotActionUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotActionAddActivity extends BaseMvpActivity<HotActionPresenter> implements HotActionCallback {

    /**
     * Each picker dialog is built on its first click and then kept, so later clicks reshow the
     * same instance with its earlier wheel or calendar state.
     */
    public LayoutDialog dateDialog, typeDialog, themeDialog;

    @BindView(R.id.edt_name)
    public EditText edtName;
    @BindView(R.id.edt_intro)
    public EditText edtIntro;
    @BindView(R.id.edt_time)
    public TextView tvTime;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_theme)
    public TextView tvTheme;

    public Dialog loadingDialog;
    /**
     * Holds the intent's "opt" extra, or 0 when it is absent, and is sent unchanged as "opt" in
     * the submitted JSON.
     */
    public int operation;
    /**
     * -1 means no type has been chosen yet. save refuses to submit until it is 0, 1 or 2.
     */
    public int activityType = -1;

    /**
     * -1 until a theme is chosen; after that it is an index into HotActionUtils.actionThemes.
     */
    public int themeType = -1;

    /**
     * Stays -1 for a new entry and takes the entity's id when editing. It is always sent as
     * "activity_id".
     */
    public int activityId = -1;

    /**
     * Stored in seconds, because the date picker divides milliseconds by 1000. 0 means no time has
     * been picked, and save rejects that.
     */
    public long activityTime;

    /**
     * The entry passed in for editing; it is null when the screen is opened to add a new one.
     */
    public HotActionListEntity.ActivtiyListBean activityEntity;

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        SpannableString ss = new SpannableString("请输入活动名称"); //定义hint的值
        // The second argument true makes the size 16dp, independent of the text size the EditText
        // itself uses.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //将这个Span应用于hint
        edtName.setHint(new SpannedString(ss)); //SpannedString是CharSequence的子类

        SpannableString ss2 = new SpannableString("请输入活动介绍"); //定义hint的值
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(16, true);
        ss2.setSpan(ass2, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //将这个Span应用于hint
        edtIntro.setHint(new SpannedString(ss2)); //SpannedString是CharSequence的子类
        // A non-null entity puts the form into edit mode: its id and values fill the fields below.
        activityEntity = getIntent().getParcelableExtra("entity");
        operation = getIntent().getIntExtra("opt", 0);
        if (activityEntity != null) {
            populateForm();
        }
    }

    @Override
    public void initData() {

    }

    //填充表单
    private void populateForm() {
        // Every form value is copied from the entity, so saving without changes resubmits the same
        // data under the same id.
        activityId = activityEntity.getActivtiy_id();
        edtName.setText(activityEntity.getActivity_name());
        activityTime = activityEntity.getActivity_time();
        tvTime.setText(DateUtils.getCurrentTime(activityTime));
        activityType = activityEntity.getActivity_type();
        // The type codes map to the same three labels the type picker lists. Any code other than 0
        // or 1 is shown with the third label.
        if (activityType == 0) {
            tvType.setText("线下主题活动");
        } else if (activityType == 1) {
            tvType.setText("线上主题直播");
        } else {
            tvType.setText("艺术实践先锋活动");
        }
        themeType = activityEntity.getTheme_type();
        // The theme code indexes actionThemes directly, so it must lie within that array's bounds
        // or the lookup throws.
        tvTheme.setText(HotActionUtils.actionThemes[themeType]);
        edtIntro.setText(activityEntity.getIntroduction());
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_hot_action_add);
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public HotActionPresenter createPresenter() {
        return new HotActionPresenter(this);
    }

    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNormalResult(boolean success, String msg, NormalResult dataBeanList) {
        // The loading dialog closes on both outcomes, so a failure leaves the form open and
        // editable with the message shown.
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            // This is the no-argument Activity finish; the finish(View) overload above is only the
            // back-button handler.
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onHotActionList(boolean success, String msg, HotActionListEntity dataBeanList) {

    }

    @OnClick(R.id.img_save)
    public void save(View view) {
        // The checks run in a fixed order (name, time, type, theme, introduction) and stop at the
        // first failure, so each tap shows one prompt. Text is trimmed first, so input of only
        // spaces counts as empty.
        String act_nameStr = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(act_nameStr)) {
            showToast("请输入活动名称");
            return;
        }
        if (activityTime == 0) {
            showToast("请选择活动时间");
            return;
        }
        if (activityType == -1) {
            showToast("请选择活动类型");
            return;
        }
        if (themeType == -1) {
            showToast("请选择活动主题");
            return;
        }

        String intro = edtIntro.getText().toString().trim();
        if (TextUtils.isEmpty(intro)) {
            showToast("请输入活动介绍");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("mobile", UserSession.getInstance().getMobile());
            json.put("opt", operation);
            json.put("activity_name", act_nameStr);
            json.put("activity_type", activityType);
            json.put("introduction", intro);
            json.put("activity_time", activityTime);
            json.put("theme_type", themeType);
            json.put("activity_id", activityId);

            // The loading dialog is created once and reused on later saves. onNormalResult
            // dismisses it when the presenter answers.
            if (loadingDialog==null){
                loadingDialog = DialogUtils2.createLoadingDialog(this, "正在处理");
            }
            DialogUtils2.showDialog(loadingDialog);

            // The request is passed on as a JSON string. The screen stays open until
            // onNormalResult reports the outcome.
            presenter.submitHotAction(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.edt_time)
    public void selectTime(View view) {
        // Reopening reuses the existing dialog, keeping the month and selection last shown.
        if (dateDialog != null) {
            dateDialog.show();
        } else {
            dateDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_choose_date_hot_action);
            dateDialog.show();
            // Back presses and outside touches are disabled, so this dialog closes only through
            // tv_sure, which also records the chosen date.
            dateDialog.setCanceledOnTouchOutside(false);
            dateDialog.setCancelable(false);
            Window window = dateDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            TextView tvDate = dateDialog.findViewById(R.id.tv_date);

            //日历控件
            CalendarView calendarView = dateDialog.findViewById(R.id.calendarView);
            calendarView.setCalendarItemHeight(ScreenUtils.dip2px(40));//设置高度
            int curYear = calendarView.getCurYear();
            int curMonth = calendarView.getCurMonth();
            // The header starts at the calendar's current year and month and is updated by the
            // month-change listener below.
            tvDate.setText(curYear + "年" + curMonth + "月");
            calendarView.setSelectMultiMode();

            //设置最大多选数
            calendarView.setMaxMultiSelectSize(100);

            //左
            dateDialog.findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calendarView.scrollToPre();
                }
            });

            //右
            dateDialog.findViewById(R.id.img_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calendarView.scrollToNext();
                }
            });

            //设置某一天被选中
            Calendar cal = new Calendar();
            cal.setYear(calendarView.getCurYear());
            cal.setMonth(calendarView.getCurMonth());
            cal.setDay(calendarView.getCurDay());
            calendarView.putMultiSelect(cal);

            //日期切换监听器
            calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(int year, int month) {
                    tvDate.setText(year + "年" + month + "月");
                }
            });
            dateDialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Calendar calendar = calendarView.getSelectedCalendar();


                    // The calendar reports milliseconds, and dividing by 1000 stores seconds. For
                    // example, 86,400,000 ms becomes 86,400. DateUtils.getCurrentTime receives
                    // values in this unit here and in populateForm.
                    activityTime = calendar.getTimeInMillis() / 1000;
                    tvTime.setText(DateUtils.getCurrentTime(activityTime));
                    dateDialog.dismiss();
                }
            });
        }
    }

    @OnClick(R.id.tv_type)
    public void type(View view) {
        // The type dialog is built once. The positions of its three fixed labels become the codes
        // 0, 1 and 2 that save sends as activity_type.
        if (typeDialog == null) {
            typeDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_model);
            typeDialog.show();
            typeDialog.setCanceledOnTouchOutside(false);
            typeDialog.setCancelable(false);
            Window window = typeDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // Setting the window to the screen width makes the bottom-anchored dialog span the
            // full width.
            WindowManager.LayoutParams params = window.getAttributes(); //获取window窗口属性
            params.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(params);  //设置window属性

            List<String> types = new ArrayList<>();
            types.add("线下主题活动");
            types.add("线上主题直播");
            types.add("艺术实践先锋活动");

            WheelView wheelView = typeDialog.findViewById(R.id.wv_model);
            TextView tvTitle = typeDialog.findViewById(R.id.tv_title);
            tvTitle.setText("活动类型");
            //1.设置是否循环
            wheelView.setCyclic(false);
            wheelView.setTextSize(14);
            //设置选中项文字颜色
            wheelView.setTextColorCenter(getResources().getColor(R.color.white));
            wheelView.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return types.size();
                }

                @Override
                public String getItem(int index) {
                    return types.get(index);
                }

                @Override
                public int indexOf(String o) {
                    return 0;
                }
            });

            // typeIndex changes only when the wheel reports a selection. Confirming without
            // scrolling keeps its previous value, which is 0 (the first label) on first use.
            wheelView.setOnItemSelectedListener(index -> typeIndex = index);
            typeDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> typeDialog.dismiss());
            typeDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                tvType.setText(types.get(typeIndex));
                // Index 0 maps to 0, 1 maps to 1 and any other index maps to 2; with three items
                // each code equals its list position.
                if (typeIndex == 0) {
                    activityType = 0;
                } else if (typeIndex == 1) {
                    activityType = 1;
                } else {
                    activityType = 2;
                }
                typeDialog.dismiss();
            });
        } else {
            typeDialog.show();
        }
    }

    @OnClick(R.id.tv_theme)
    public void theme(View view) {
        // Built the same way as the type dialog, but its labels come from
        // HotActionUtils.actionThemes.
        if (themeDialog == null) {
            themeDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_model);
            themeDialog.show();
            themeDialog.setCanceledOnTouchOutside(false);
            themeDialog.setCancelable(false);
            Window window = themeDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes(); //获取window窗口属性
            params.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(params);  //设置window属性

            WheelView wheelView = themeDialog.findViewById(R.id.wv_model);
            TextView tvTitle = themeDialog.findViewById(R.id.tv_title);
            tvTitle.setText("活动主题");
            //1.设置是否循环
            wheelView.setCyclic(false);
            wheelView.setTextSize(14);
            //设置选中项文字颜色
            wheelView.setTextColorCenter(getResources().getColor(R.color.white));

            wheelView.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    // The count and labels come from the same array that populateForm indexes, so
                    // the stored themeType lines up with the label shown in both places.
                    return HotActionUtils.actionThemes.length;
                }

                @Override
                public String getItem(int index) {
                    return HotActionUtils.actionThemes[index];
                }

                @Override
                public int indexOf(String o) {
                    return 0;
                }
            });

            // As with the type wheel, confirming without scrolling uses the last reported index,
            // which is 0 on first use.
            wheelView.setOnItemSelectedListener(index -> themeIndex = index);
            themeDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> themeDialog.dismiss());
            themeDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                tvTheme.setText(HotActionUtils.actionThemes[themeIndex]);
                // Unlike the type picker, the wheel index is stored directly as the theme code.
                themeType = themeIndex;
                themeDialog.dismiss();
            });
        } else {
            themeDialog.show();
        }
    }

    /**
     * The last positions reported by the two picker wheels; each is read only when its dialog's
     * tv_sure is tapped.
     */
    public int themeIndex;
    public int typeIndex;
}
