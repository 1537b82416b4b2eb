/*
 * Shows one month of trainings and the trainings of the selected day. On resume or on a new
 * intent, loadMonthData scrolls the CalendarView to the stored year, month and day, shows a
 * loading dialog and asks the presenter for that month's training days as second-based timestamps.
 * The presenter answers through onTrainCalendarLoaded, which stores the day list, marks days that
 * have trainings and lists the selected day's trainings; later taps on a day repeat that lookup. A
 * separate verification request sets isTeacherVerified and verifyInfo, which decide what each
 * row's report button does; the share button opens a bottom share dialog.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.haibin.calendarview.Calendar;
import app.config2.UserSession;
import app.view.TrainCalendarCallback;
import app.presenter.TrainCalendarPresenter;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.CalendarView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.TrainCalendarEntity;
import com.dormetra.app.model.TrainInfoEntity;
import com.dormetra.app.model.VerifyInfo;
import com.dormetra.app.ui.adapter.TrainListNewAdapter;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Route(path = "/app/TrainCalendarActivity")
public class TrainCalendarActivity extends BaseMvpActivity<TrainCalendarPresenter> implements TrainCalendarCallback {
    @BindView(R.id.calendarView)
    public CalendarView mCalendarView;

    @BindView(R.id.tv_no_train)
    public TextView tvNoTrain;

    @BindView(R.id.recyclerView)
    public RecyclerView rv;

    /**
     * Day entries of the last loaded month. While null, the select listener only stores the tapped
     * date.
     */
    public List<TrainCalendarEntity.DayTrainEntity> trainCalendarList;

    public TrainListNewAdapter trainAdapter;

    /**
     * Stays false until onVerifyInfoLoaded sees verify status 1; while false, report taps open the
     * verification dialog instead of navigating.
     */
    public boolean isTeacherVerified;

    /**
     * Sent to the report screen as "verify_info"; null if verification info never loaded.
     */
    public VerifyInfo.VerifyInfoBean verifyInfo;

    public Dialog buyVideoDialog;

    /**
     * Created on first use in loadMonthData and reused; onTrainCalendarLoaded dismisses it on
     * success and on failure.
     */
    public Dialog loadingDialog;

    /**
     * The focused date, shared by selection, initData2 and onNewIntent, and read by loadMonthData
     * and goCalendar; onNewIntent uses 1 for any missing extra.
     */
    public int year;
    public int month;
    public int day;
    /**
     * Scratch list reused by setSchemeDates and cleared on each call.
     */
    public List<Calendar> monthCalendars = new ArrayList<>();

    @Override
    public TrainCalendarPresenter createPresenter() {
        return new TrainCalendarPresenter(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_train_calendar);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        if (UserSession.getInstance().isLoggedIn()) {
            presenter.loadVerifyInfo(UserSession.getInstance().getMobile());
        }
        year = mCalendarView.getCurYear();
        month = mCalendarView.getCurMonth();
        day = mCalendarView.getCurDay();

    }


    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                year = calendar.getYear();
                month = calendar.getMonth();
                day = calendar.getDay();
                if(trainCalendarList==null){
                    return;
                }

                if (isClick) {
                    showSelectedDayTrains();
                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });


    }

    /**
     * Uses the first entry whose getTime equals the selected day's midnight in seconds, e.g. a
     * selected midnight of 1,700,000,000,000 ms matches an entry with time 1,700,000,000.
     */
    private void showSelectedDayTrains() {
        // Divided by 1000 so it is on the same scale as getTime(). A day with no matching entry
        // shows the empty state.
        long timeNum = DateUtils.getZeroClockTimestamp(mCalendarView.getSelectedCalendar().getTimeInMillis()) / 1000;
        for (TrainCalendarEntity.DayTrainEntity dayTrainEntity : trainCalendarList) {
            if (dayTrainEntity.getTime() == timeNum) {
                showTrainList(dayTrainEntity.getTrain_list());
                return;
            }
        }
        showTrainList(null);
    }

    /**
     * Builds a bare Calendar with only a date and scheme text; setSchemeDates uses one as the map
     * value and another's toString as its key.
     */
    private Calendar createScheme(int year, int month, int day, String scheme) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(scheme);
        return calendar;
    }

    /**
     * Each non-empty call builds a new adapter and attaches it through
     * initDefaultLinearRecyclerView, replacing the previous adapter and its click listener.
     */
    private void showTrainList(List<TrainInfoEntity.TrainInfoBean> trainList) {
        if (trainList == null || trainList.size() == 0) {
            tvNoTrain.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            tvNoTrain.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);

            trainAdapter = new TrainListNewAdapter(this, trainList);
            trainAdapter.addChildClickViewIds(R.id.tv_report, R.id.img_share);
            // For verified users, statuses 0 and 2 open the report screen with id, name, price and
            // verify info. Status 4 opens the payment screen with -1 for the goods, video, score
            // and level ids and the price as text. Other statuses do nothing.
            trainAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                TrainInfoEntity.TrainInfoBean trainInfoBean = trainAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_report:
                        if (!isTeacherVerified) {
                            showVerifyDialog();
                        } else {
                            if (trainInfoBean.getUser_train_status() == 0 || trainInfoBean.getUser_train_status() == 2) {
                                ARouter.getInstance().build("/app/TrainReportActivity").withInt("train_id", trainInfoBean.getTrain_id()).withString("title", trainInfoBean.getName()).withDouble("price", trainInfoBean.getPrice()).withParcelable("verify_info", verifyInfo).navigation();
                            } else if (trainInfoBean.getUser_train_status() == 4) {
                                ARouter.getInstance().build("/app/PrePayJYCCActivity").withInt("goods_id", -1).withInt("video_id", -1).withInt("score_id", -1).withInt("base_level_id", -1).withString("title", "培训费用").withString("goods_name", "").withString("price", trainInfoBean.getPrice() + "").withInt("train_id", trainInfoBean.getTrain_id()).navigation();
                            }
                        }
                        break;
                    case R.id.img_share:
                        showShareDialog(trainInfoBean);
                        break;
                }
            });
            initDefaultLinearRecyclerView(trainAdapter, null);
        }
    }


    /**
     * The range runs from the month's first to its last day via DateUtils, divided by 1000 to get
     * seconds. Scrolling first makes this month the shown one, whose days setSchemeDates reads
     * back.
     */
    private void loadMonthData(int year, int month, int day) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils2.createLoadingDialog(this, "Loading...");
        }
        DialogUtils2.showDialog(loadingDialog);
        mCalendarView.scrollToCalendar(year, month, day);
        presenter.loadTrainCalendar(DateUtils.getZeroClockTimesBeginOfMonth(year, month) / 1000, DateUtils.getZeroClockTimesEndOfMonth(year, month) / 1000);
    }

    /**
     * The dialog is dismissed before branching. A successful reply with a null entity is ignored,
     * so the earlier list stays.
     */
    @Override
    public void onTrainCalendarLoaded(boolean success, String message, TrainCalendarEntity trainCalendarEntity) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            if (trainCalendarEntity != null) {
                handleCalendarData(trainCalendarEntity);
            }
        } else {
            showMessage(message);
        }
    }

    /**
     * trainCalendarList is replaced even by a null or empty list. In those cases the method
     * returns before touching schemes or rows, so the old marks and rows stay visible, while a
     * null list also stops taps from refreshing the rows.
     */
    private void handleCalendarData(TrainCalendarEntity trainCalendarEntity) {
        trainCalendarList = trainCalendarEntity.getTrain_calendar_list();
        if (trainCalendarList == null) {
            return;
        }
        if (trainCalendarList.size() == 0) {
            return;
        }
        setSchemeDates(trainCalendarList);
        showSelectedDayTrains();
    }

    /**
     * Keeps only the calendar days of the stored year and month, then pairs list entry i with the
     * remaining day at index i. The list is therefore read as one entry per day, in day order:
     * entry 4 with have_train 1 marks the fifth day. Only have_train 1 gets scheme "0". If no
     * entry has a training, the map stays null and null is passed to setSchemeDate.
     */
    public void setSchemeDates(List<TrainCalendarEntity.DayTrainEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        monthCalendars.clear();
        monthCalendars.addAll(mCalendarView.getCurrentMonthCalendars());
        // 只保留当前选中年月的日期
        Iterator<Calendar> iterator = monthCalendars.iterator();
        while (iterator.hasNext()) {
            Calendar calendar = iterator.next();
            if (calendar.getYear() == year && calendar.getMonth() == month) {
            } else {
                iterator.remove();
            }
        }
        if (monthCalendars == null) {
            LogUtils.e(className, "null");
            return;
        }
        Map<String, Calendar> calendarDayMap = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getHave_train() == 1) {
                if (calendarDayMap == null) {
                    // Integer arithmetic: for 31 entries, 31/3 = 10, then 10*4+1 = 41.
                    calendarDayMap = new HashMap<>(list.size() / 3 * 4 + 1);
                }
                // Key is a scheme Calendar's toString and value is a second Calendar built from
                // the same date.
                calendarDayMap.put(createScheme(monthCalendars.get(i).getYear(), monthCalendars.get(i).getMonth(), monthCalendars.get(i).getDay(), "0").toString(),
                        createScheme(monthCalendars.get(i).getYear(), monthCalendars.get(i).getMonth(), monthCalendars.get(i).getDay(), "0"));

            }
        }
        mCalendarView.setSchemeDate(calendarDayMap);
    }

    /**
     * Shares a web page with the training's share URL, its name as title, its poster as thumbnail
     * and a fixed description. Every callback ignores its outcome. Results reach the SDK through
     * onActivityResult.
     */
    private void shareTrain(SHARE_MEDIA shareMedia, TrainInfoEntity.TrainInfoBean trainInfoBean) {
        UMWeb web = new UMWeb(trainInfoBean.getShare_url());
        web.setTitle(trainInfoBean.getName());//标题
        web.setThumb(new UMImage(this, trainInfoBean.getPoster_path()));  //缩略图
        web.setDescription("在示例音乐，快乐的弹琴");//描述
        new ShareAction(this).setPlatform(shareMedia).withMedia(web).setCallback(new UMShareListener() {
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
        }).share();
    }


    /**
     * The window is adjusted after show, anchored to the bottom at full screen width. Each of the
     * three buttons shares to its platform and closes the dialog.
     */
    private void showShareDialog(TrainInfoEntity.TrainInfoBean trainInfoBean) {
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_share);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = ScreenUtils.getScreenWidth(context);
        lp.width = width;
        window.setAttributes(lp);
        dialog.findViewById(R.id.tv_wechat).setOnClickListener(view -> {
            shareTrain(SHARE_MEDIA.WEIXIN, trainInfoBean);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_pyq).setOnClickListener(view -> {
            shareTrain(SHARE_MEDIA.WEIXIN_CIRCLE, trainInfoBean);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_sina).setOnClickListener(view -> {
            shareTrain(SHARE_MEDIA.SINA, trainInfoBean);
            dialog.dismiss();
        });
    }

    /**
     * Built only on the first call and reshown afterwards. Because it cannot be cancelled, only
     * the close image or the button dismisses it. The button opens
     * IntroduceTeacherIdentifyActivity.
     */
    public void showVerifyDialog() {
        if (buyVideoDialog != null) {
            buyVideoDialog.show();
            return;
        }
        buyVideoDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_buy_video);
        buyVideoDialog.show();
        buyVideoDialog.setCancelable(false);
        buyVideoDialog.setCanceledOnTouchOutside(false);
        TextView tvWarn = buyVideoDialog.findViewById(R.id.tv_warn);
        TextView tvBuy = buyVideoDialog.findViewById(R.id.tv_buy);
        ImageView imgClose = buyVideoDialog.findViewById(R.id.img_close);
        tvWarn.setText("只有通过教师认证，才可以查看哦~");
        tvWarn.setTextSize(14);
        tvWarn.setTextColor(Color.parseColor("#666666"));
        tvBuy.setText("我要认证");
        tvBuy.setBackgroundResource(R.drawable.bg_identify_qf);
        imgClose.setOnClickListener(v -> buyVideoDialog.dismiss());
        tvBuy.setOnClickListener(v -> {
            startActivity(new Intent(context, IntroduceTeacherIdentifyActivity.class));
            buyVideoDialog.dismiss();
        });
    }

    @Override
    public void onVerifyInfoLoaded(boolean success, String message, VerifyInfo verifyInfo) {
        if (success) {
            if (verifyInfo == null) {
                showMessage("数据异常");
                return;
            }
            if (verifyInfo.getVerify_info() == null) {
                showMessage("数据异常");
                return;
            }
            if (verifyInfo.getVerify_info().getVerify_status() == 1) {
                isTeacherVerified = true;
            } else {
                isTeacherVerified = false;
            }
            this.verifyInfo = verifyInfo.getVerify_info();
        } else {
            showMessage(message);
        }
    }

    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }

    @OnClick(R.id.img_calender)
    public void goCalendar(View view) {
        ARouter.getInstance().build("/app/AllMonthTrainCalenderActivity").withString("mobile", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getMobile() : "").withInt("year", year).withInt("month", month).withInt("day", day).navigation();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        year = getIntent().getIntExtra("year", 1);
        month = getIntent().getIntExtra("month", 1);
        day = getIntent().getIntExtra("day", 1);
        loadMonthData(year, month, day);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMonthData(year, month, day);
    }
}
