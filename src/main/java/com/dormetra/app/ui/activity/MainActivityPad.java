/*
 * Hosts the main screen as a four-page ViewPager driven by a bottom navigation bar, and relabels
 * two tabs according to whether the logged-in user is a teacher or a student. On each resume it
 * asks the presenter for a list of promotional pop-ups, filters them by login state and audience,
 * and shows them one at a time. Each pop-up's dismissal advances a shared index to the next one. A
 * delayed handler message checks membership expiry and shows a time-limited promotion. EventBus
 * subscribers react to identity changes, location requests and a home-page shortcut.
 */
package com.dormetra.app.ui.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.config2.UserSession;
import app.presenter.ActionDialogPresenter;
import app.dialog.LayoutDialog;
import app.view.ActionDialogCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ActionDialogEntity;
import com.dormetra.app.model.User;
import com.dormetra.app.model.eventbusmsg.ChangeIdentifyMsg;
import com.dormetra.app.model.eventbusmsg.GetLocationMsg;
import com.dormetra.app.model.eventbusmsg.HomeClickYKTMsg;
import com.dormetra.app.model.eventbusmsg.HomeClickYKTMsg2;
import com.dormetra.app.ui.adapter.HomeVPAdapter;
import com.dormetra.app.ui.fragment.HomeFragment;
import com.dormetra.app.ui.fragment.MeFragment;
import com.dormetra.app.ui.fragment.QFFragment;
import com.dormetra.app.ui.fragment.QKFragment;
import com.dormetra.app.utils.AppManager;
import com.dormetra.app.utils.CleanDataUtils;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.LocationUtils;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.SharedPreferencesMgr;
import com.dormetra.app.utils.SharedPreferencesScoreInfo;
import com.dormetra.app.utils.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivityPad extends BaseMvpActivity<ActionDialogPresenter> implements ActionDialogCallback {

    /**
     * Request code for the location permission prompt; onRequestPermissionsResult tells it apart
     * from the storage request, which uses 100.
     */
    public static final int LOCATION_PERMISSION_REQUEST = 301;
    /**
     * Set once any storage permission is denied and never reset here, so later results still show
     * the toast.
     */
    public boolean permissionDenied = false;

    /**
     * Page order here must match the bottom menu order, because both listeners map menu items and
     * pages by the same index, 0 to 3.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.bottom_nv)
    public BottomNavigationView bottomNavigationView;

    /**
     * Raw pop-up list from the last server response, kept only as the source for filteredPopList.
     */
    public List<ActionDialogEntity.PopListBean> popList;
    /**
     * Pop-ups that passed filterPopList, shown in order; onResume clears it and filterPopList
     * appends to it, so it is not rebuilt from scratch.
     */
    public List<ActionDialogEntity.PopListBean> filteredPopList;

    /**
     * Position in filteredPopList of the pop-up being shown or checked; advanced on skip and on
     * dismissal, and reset to 0 before each reload.
     */
    public int popIndex = 0;

    /**
     * True only right after a login event; pop_type 1 items show only while it is set, and it is
     * cleared when the queue runs out.
     */
    public boolean isLoggedIn;

    /**
     * Set to false when a pop-up click opens another screen, so the next onResume skips one reload
     * and then sets it back to true.
     */
    public boolean shouldRefresh = true;

    /**
     * Last pop-up dialog shown; onResume checks it to avoid reloading while a pop-up is still on
     * screen.
     */
    private LayoutDialog actionDialog;

    /**
     * Runs delayed work on the main thread: message 1 checks expiry and the promotion, and message
     * 2 forwards the home shortcut event.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    checkMembershipExpiry();
                    // The promotion window spans a fixed calendar month; it shows only while the
                    // current time lies between that month's first and last day.
                    long endTime = DateUtils.getLastDayOfMonth(2023, 11);
                    long startTime = DateUtils.getFirstDayOfMonth(2023, 11);
                    if (System.currentTimeMillis() >= startTime && System.currentTimeMillis() <= endTime) {
                        // Stores the midnight timestamp of the last showing day; the default "0"
                        // never equals a real timestamp, so the first check in the window shows
                        // the dialog.
                        String today = SharedPreferencesMgr.getString("cache_key_show2023Double11Time", "0");
                        String now = "" + DateUtils.getZeroClockTimestamp(System.currentTimeMillis());
                        if (!now.equals(today)) {
                            SharedPreferencesMgr.setString("cache_key_show2023Double11Time", now);
                            showDouble11Dialog();
                        }
                    }
                    break;
                // Posted 300 ms after clickYKT switches to page 2, so subscribers get the event
                // only after the page change has started.
                case 2:
                    EventBus.getDefault().post(new HomeClickYKTMsg2());
                    break;
            }
        }
    };

    @Override
    public ActionDialogPresenter createPresenter() {
        return new ActionDialogPresenter(this);
    }

    /**
     * Must run before any view access, because ButterKnife fills vp and bottomNavigationView only
     * after the layout is set.
     */
    @Override
    public void initParams() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    /**
     * 动态申请权限
     */
    public void requestStoragePermission() {
        // Asks for both storage permissions together if either one is missing; the answer arrives
        // in onRequestPermissionsResult with request code 100.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 100);

        }
    }


    /**
     * Presenter callback that only logs, under an upload-location tag, whether the presenter's
     * request succeeded.
     */
    @Override
    public void onActionDismissed(boolean isSuccess, String message) {
        if (isSuccess) {
            LogUtils.i("onUploadUserLocationSuccess", "success");
        } else {
            LogUtils.e("onUploadUserLocationSuccess", message);
        }
    }

    /**
     * Builds the pages, links the navigation bar and pager in both directions, and sets tab labels
     * for the logged-in user's type. It then clears oversized preference storage and schedules the
     * expiry check 500 ms later.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData2(Bundle savedInstanceState) {
        //沉浸式状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);

        //创建Fragment
        fragments.add(new HomeFragment());
        fragments.add(new QKFragment());
        fragments.add(new QFFragment());
        fragments.add(new MeFragment());

        HomeVPAdapter adapter = new HomeVPAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        // A limit of 4 is more than the three other pages, so all four fragments stay alive when
        // the user switches tabs.
        vp.setOffscreenPageLimit(4);

        // Maps each menu id to a page index; returning false for an unknown id leaves the item
        // unselected.
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener(){
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()){
                            case R.id.home:
                                vp.setCurrentItem(0);
                                return true;
                            case R.id.qk:
                                vp.setCurrentItem(1);
                                return true;
                            case R.id.qf:
                                vp.setCurrentItem(2);
                                return true;
                            case R.id.me:
                                vp.setCurrentItem(3);
                                return true;
                        }
                        return false;
                    }
                });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the navigation bar in step when the page changes by swipe or by
                // setCurrentItem; pages 0 and 3 get a translucent status bar, and pages 1 and 2
                // the primary colour.
                bottomNavigationView.getMenu().getItem(position).setChecked(true);
                if (position == 0) {
                    //主页
                    StatusBarUtil.setTranslucentStatus(MainActivityPad.this);
                } else if (position == 1) {
                    //钢琴课
                    StatusBarUtil.setStatusBarColor(MainActivityPad.this, getResources().getColor(R.color.colorPrimary));
                } else if (position == 2) {
                    //钢琴房
                    StatusBarUtil.setStatusBarColor(MainActivityPad.this, getResources().getColor(R.color.colorPrimary));
                } else if (position == 3) {
                    //我的
                    StatusBarUtil.setTranslucentStatus(MainActivityPad.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A null tint list makes the icons show their own drawable colours, such as the teacher or
        // student selectors, instead of a uniform tint.
        bottomNavigationView.setItemIconTintList(null);
        // Menu items 2 and 3 are relabelled only when a user is logged in; user_type 1 gets the
        // teacher icon and labels, and every other type gets the student ones.
        if (UserSession.getInstance().isLoggedIn()) {
            MenuItem messageMenuItem = bottomNavigationView.getMenu().getItem(3);
            MenuItem messageMenuItem2 = bottomNavigationView.getMenu().getItem(2);
            //老师登录进来
            if (UserSession.getInstance().getUser().getUser_type() == 1) {
                messageMenuItem.setIcon(R.drawable.nv_teacher_selector);
                messageMenuItem.setTitle("我的");
                messageMenuItem2.setTitle("教学");
            } else {
                //学生登录进来
                messageMenuItem.setIcon(R.drawable.nv_student_selector);
                messageMenuItem.setTitle("我的");
                messageMenuItem2.setTitle("琴房");
            }
        }
        clearOversizedPrefs();

        // Delayed by 500 ms, so the expiry and promotion dialogs appear after the main screen is
        // set up.
        handler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Handles a switch of identity or a new login. When logged in it saves the new user type,
     * re-runs the expiry check, and records whether this was a login. The tab icons are updated
     * even when nobody is logged in.
     */
    @Subscribe
    public void receive(ChangeIdentifyMsg event) {
        if (UserSession.getInstance().isLoggedIn()) {
            User user = UserSession.getInstance().getUser();
            user.setUser_type(event.identify);
            UserSession.getInstance().setUser(user);
            handler.sendEmptyMessageDelayed(1, 500);
            // This flag marks a fresh login event; it gates pop_type 1 dialogs and is cleared
            // once the end of the queue is reached.
            isLoggedIn = event.isLogin;
        }
        MenuItem messageMenuItem = bottomNavigationView.getMenu().getItem(3);
        MenuItem messageMenuItem2 = bottomNavigationView.getMenu().getItem(2);
        // identify 0 selects the student tab set; any other value selects the teacher set.
        if (event.identify == 0) {
            //学生
            messageMenuItem.setIcon(R.drawable.nv_student_selector);
            messageMenuItem.setTitle("我的");
            messageMenuItem2.setTitle("琴房");
        } else {
            //老师
            messageMenuItem.setIcon(R.drawable.nv_teacher_selector);
            messageMenuItem.setTitle("我的");
            messageMenuItem2.setTitle("教学");
        }
    }

    /**
     * Runtime permission checks apply only from Android M on; below that, location permissions are
     * granted at install, so the upload runs at once.
     */
    @Subscribe
    public void receiveLocation(GetLocationMsg event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If either fine or coarse location is missing, both are requested, and the upload
            // resumes from onRequestPermissionsResult once both are granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            } else {
                uploadLocation();
            }
        } else {
            uploadLocation();
        }
    }


    /**
     * 上传位置
     */
    private void uploadLocation() {
        // If no location fix is available the method returns without uploading anything.
        Location location = LocationUtils.getInstance(this).showLocation();
        if (location != null) {
            double latitude = location.getLatitude(); // 获取纬度
            double longitude = location.getLongitude(); // 获取经度
            String address = LocationUtils.getAddress(this, location);
            // Coordinates go to the presenter as strings made by concatenation, longitude before
            // latitude, together with the reverse-geocoded address.
            presenter.uploadLocation(UserSession.getInstance().getMobile(), "" + longitude, "" + latitude, address);
        }
    }

    /**
     * 内存大小
     */
    private void logMemoryInfo() {
        //最大分配内存,获得虚拟机分配的所能使用的内存多大
        long maxMemory = Runtime.getRuntime().maxMemory();
        // maxMemory is in bytes and is divided by 1024*1024 to log MiB; 268435456 bytes logs as
        // 256.
        LogUtils.i("MaxMemory:", Long.toString(maxMemory / (1024 * 1024)));
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        LogUtils.i("MemoryClass:", Long.toString(am.getMemoryClass()));
        LogUtils.i("LargeMemoryClass:", Long.toString(am.getLargeMemoryClass()));
    }

    @Subscribe
    public void clickYKT(HomeClickYKTMsg msg) {
        if (vp != null) {
            // Moves to page 2 with a smooth scroll, then queues message 2 so the follow-up event
            // goes out 300 ms later.
            vp.setCurrentItem(2, true);
            handler.sendEmptyMessageDelayed(2, 300);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefresh && UserSession.getInstance().isLoggedIn()) {
            // While a pop-up is on screen nothing is reloaded, and shouldRefresh is left as it is.
            if (actionDialog != null && actionDialog.isShowing()) {
                return;
            }
            // The index and list are reset before the request, because filterPopList appends to
            // the existing list and showActionDialog starts at popIndex.
            if (filteredPopList != null) {
                filteredPopList.clear();
            }
            popIndex = 0;
            //获取活动弹窗
            presenter.loadActionDialog(UserSession.getInstance().getMobile(), UserSession.getInstance().getUser().getUser_type());
        } else {
            shouldRefresh = true;
        }

    }

    /**
     * Keeps only the pop-ups this user may see, then starts showing them from popIndex. Logged-in
     * users get target 0 for everyone, 1 for user_type 1, 2 for user_type 1 with set_id above 0,
     * and 3 for user_type 0; other targets are dropped.
     */
    private void filterPopList(ActionDialogEntity result) {
        popList = result.getPop_list();
        if (filteredPopList == null) {
            filteredPopList = new ArrayList<>();
        }
        for (ActionDialogEntity.PopListBean item : popList) {
            if (UserSession.getInstance().isLoggedIn()) {
                //已登录
                if (item.getTarget() == 0) {
                    //全部用户可见
                    filteredPopList.add(item);
                } else if (item.getTarget() == 1) {
                    //老师可见
                    if (UserSession.getInstance().getUser().getUser_type() == 1) {
                        filteredPopList.add(item);
                    }
                } else if (item.getTarget() == 2) {
                    //老师套餐用户可见
                    if (UserSession.getInstance().getUser().getUser_type() == 1 && UserSession.getInstance().getUser().getSet_id() > 0) {
                        filteredPopList.add(item);
                    }
                } else if (item.getTarget() == 3) {
                    //学生可见
                    if (UserSession.getInstance().getUser().getUser_type() == 0) {
                        filteredPopList.add(item);
                    }
                }
            } else {
                //未登录
                if (item.getTarget() == 0) {
                    // Logged-out users see only items with target 0 and pop_type 0.
                    if (item.getPop_type() == 0) {
                        //全部用户可见，每天显示一次
                        filteredPopList.add(item);
                    }
                }
            }
        }
        showActionDialog();
    }

    private void clearOversizedPrefs() {
        File prefsDir = new File("/data/data/" + getPackageName() + "/shared_prefs");
        // The folder size is divided by 1024 twice and compared with 450, so a byte count must
        // exceed 450 MiB before the score preferences are cleared.
        if (CleanDataUtils.getFolderSize(prefsDir) / 1024 / 1024 > 450) {
            SharedPreferencesScoreInfo.clearAll();
        }
    }

    /**
     * Shows the pop-up at popIndex if it is due, and otherwise skips ahead by recursion. A shown
     * pop-up advances the queue from its dismiss listener. For example, with three items where the
     * first pop_type 0 was shown today and isLoggedIn is true for a pop_type 1 second item, the
     * first is skipped, the second is shown, and its dismissal shows the third.
     */
    private void showActionDialog() {
        // Also guards against the queue already being used up, so extra calls do nothing.
        if (filteredPopList == null || popIndex >= filteredPopList.size()) {
            return;
        }
        ActionDialogEntity.PopListBean popList = filteredPopList.get(popIndex);
        boolean showDialog;
        // Logged-in users have two rules: pop_type 0 shows once per day per mobile and pop_id, and
        // pop_type 1 shows only right after a login. Any other pop_type is skipped.
        if (UserSession.getInstance().isLoggedIn()) {
            //已登录
            //每天显示一次
            if (popList.getPop_type() == 0) {
                // The day is marked as shown as soon as the dialog is chosen, before its image
                // loads, so a failed image load still counts for that day.
                String today = SharedPreferencesMgr.getString("cache_key_action_dialog" + UserSession.getInstance().getMobile() + "_" + popList.getPop_id(), "0");
                String now = "" + DateUtils.getZeroClockTimestamp(System.currentTimeMillis());
                if (now.equals(today)) {
                    showDialog = false;
                } else {
                    showDialog = true;
                    SharedPreferencesMgr.setString("cache_key_action_dialog" + UserSession.getInstance().getMobile() + "_" + popList.getPop_id(), now);
                }
            } else if (popList.getPop_type() == 1) {
                //登录后弹出
                showDialog = isLoggedIn;
            } else {
                showDialog = false;
            }
        } else {
            //未登录的话要校验是否显示弹窗
            String key = "cache_key_action_dialog_" + popList.getPop_id();
            // Logged-out users get a once-per-day rule keyed only by pop_id, so the mark is shared
            // by everyone who uses the device while logged out.
            String today = SharedPreferencesMgr.getString(key, "0");
            String now = "" + DateUtils.getZeroClockTimestamp(System.currentTimeMillis());
            if (now.equals(today)) {
                showDialog = false;
            } else {
                showDialog = true;
                SharedPreferencesMgr.setString(key, now);
            }
        }

        // On the last skipped item the login flag is cleared, so pop_type 1 items will not show
        // again until the next login event.
        if (!showDialog) {
            //不需要显示弹窗
            popIndex++;
            //如果大于1个弹窗的话，递归调用
            if (filteredPopList.size() > popIndex) {
                showActionDialog();
            } else {
                isLoggedIn = false;
            }
            return;
        }
        // Not cancelable by back or outside touch, so the close button or an image tap is the only
        // way to end it and move the queue on.
        LayoutDialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_action);
        actionDialog = dialog;
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);

        ImageView imageView = dialog.findViewById(R.id.img);

        String imgUrl;
        int imageWidth;
        // Tablets load the pad picture at 420 dp wide; other devices load the normal picture at
        // 320 dp.
        if (ScreenUtils.isTabletDevice(context)) {
            //平板
            imgUrl = popList.getPad_pic_path();
            imageWidth = ScreenUtils.dip2px(420);
        } else {
            imgUrl = popList.getPic_path();
            imageWidth = ScreenUtils.dip2px(320);
        }
        Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int height = resource.getHeight();
                        int width = resource.getWidth();
                        // Scales the height to keep the bitmap's aspect ratio at the target width,
                        // rounding to nearest; an 800x1000 bitmap at 640 px wide gives
                        // 1000*0.8+0.5 = 800.
                        int newHeight = (int) (height * ((float) imageWidth / width) + 0.5);
                        imageView.getLayoutParams().height = newHeight;
                        imageView.setImageBitmap(resource);
                    }
                });


        // Dialog.cancel also dismisses, so both this button and the image tap trigger the dismiss
        // listener below and show the next pop-up.
        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Action by type: 0 opens the web page, 1 opens the course detail (or login, carrying
        // train_id, when logged out), and 2 opens the picture screen; other types only close the
        // dialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                //点击动作
                if (popList.getType() == 0) {
                    //跳转h5
                    ARouter.getInstance().build("/app/WebViewActivity")
                            .withString("url", popList.getActivity_h5_url())
                            .withString("title", popList.getName())
                            .navigation();
                } else if (popList.getType() == 1) {
                    //跳转课程列表
                    if (UserSession.getInstance().isLoggedIn()) {
                        ARouter.getInstance().build("/app/TrainDetailActivity")
                                .withInt("train_id", popList.getTrain_id())
                                .navigation();
                    } else {
                        //未登录，跳转到登录界面
                        ARouter.getInstance().build("/app/LoginActivity").withInt("train_id", popList.getTrain_id())
                                .navigation();
                    }
                } else if (popList.getType() == 2) {
                    //打开图片
                    Intent intent = new Intent(context, ActionPicActivity.class);
                    intent.putExtra("path", popList.getActivity_pic_url());
                    intent.putExtra("title", popList.getName());
                    startActivity(intent);
                }
                // Prevents the onResume that follows returning from the opened screen from
                // reloading and re-showing the pop-ups.
                shouldRefresh = false;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //如果大于1个弹窗的话，递归调用
                popIndex++;
                // Shows the next pop-up if one remains; once the index reaches the list size, the
                // login flag is cleared as in the skip path.
                if (filteredPopList.size() > popIndex) {
                    showActionDialog();
                } else if (filteredPopList.size() == popIndex) {
                    if (isLoggedIn) {
                        isLoggedIn = false;
                    }
                }
            }
        });
        return;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted, so neither branch runs.
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == 100) {
            // Any single denial among the storage results is enough to show the toast.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    //拒绝了权限
                    permissionDenied = true;
                }
            }
            if (permissionDenied) {
                showToast("您拒绝权限，如想开启，请去设置");
            }
        } else if (requestCode == LOCATION_PERMISSION_REQUEST) {
            //定位权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Uploads only when both location permissions are granted; otherwise a toast says
                // location is unavailable.
                uploadLocation();
            } else {
                showToast("无法定位");
            }
        }
    }

    /**
     * Shows a non-cancelable dialog whose close button only dismisses it, and whose other button
     * dismisses it and opens the introduction activity.
     */
    private void showJytDialog() {
        LayoutDialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_jyt);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                //跳转JYT界面
                startActivity(new Intent(MainActivityPad.this, JYTIntroActivity.class));
            }
        });
    }

    private void showDouble11Dialog() {
        LayoutDialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_action_11);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.img_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //参加活动
                String url = "https://g.h5gdsvip.com/p/v4h3yzfk";
                // Opens the fixed promotion page in the web view activity, then closes the dialog.
                ARouter.getInstance().build("/app/WebViewActivity")
                        .withString("url", url)
                        .withString("title", "双11双排键升级狂欢月")
                        .navigation();
                dialog.cancel();
            }
        });
    }

    private void showSetExpireWarning(int day) {
        // Attaches to whichever activity AppManager reports as current, so the warning can appear
        // over another screen when the handler fires.
        LayoutDialog dialog = new LayoutDialog(AppManager.getAppManager().currentActivity(), R.style.customDialog, R.layout.dialog_vip_end_warn);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvContent.setText("您的教师套餐还有" + day + "天即将到期！");
    }

    /**
     * Same dialog layout as the package warning, with only the message text changed to the VIP
     * expiry.
     */
    private void showVipExpireWarning(int day) {
        LayoutDialog dialog = new LayoutDialog(AppManager.getAppManager().currentActivity(), R.style.customDialog, R.layout.dialog_vip_end_warn);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvContent.setText("您的VIP会员还有" + day + "天即将到期！");
    }

    /**
     * Checks VIP (member_type 1) and package (set_id 2) expiry independently, so both warnings can
     * appear together. Each shows at most once per day per mobile number.
     */
    private void checkMembershipExpiry() {
        if (UserSession.getInstance().isLoggedIn()) {
            //VIP会员
            User user = UserSession.getInstance().getUser();
            if (user.getMember_type() == 1) {
                // Expiry times are multiplied by 1000L to turn stored seconds into milliseconds,
                // using long arithmetic to avoid int overflow.
                int day = DateUtils.differentDaysByMillisecond(user.getVip_expire_time() * 1000L, System.currentTimeMillis());
                // Only a difference of 0 to 7 days inclusive shows the warning; other values,
                // including negative ones, show nothing.
                if (day >= 0 && day <= 7) {
                    String today = SharedPreferencesMgr.getString("showVipEndTime" + UserSession.getInstance().getMobile(), "0");
                    String now = "" + DateUtils.getZeroClockTimestamp(System.currentTimeMillis());
                    if (!now.equals(today)) {
                        SharedPreferencesMgr.setString("showVipEndTime" + UserSession.getInstance().getMobile(), now);
                        //显示
                        showVipExpireWarning(day);
                    }
                }
            }

            //套餐用户
            if (user.getSet_id() == 2) {
                int day = DateUtils.differentDaysByMillisecond(user.getSet_end_time() * 1000L, System.currentTimeMillis());
                LogUtils.i("套餐过期天数", "=" + day + "---" + DateUtils.getCurrentTime(user.getSet_end_time()));
                if (day >= 0 && day <= 7) {
                    String today = SharedPreferencesMgr.getString("showSetEndTime" + UserSession.getInstance().getMobile(), "0");
                    String now = "" + DateUtils.getZeroClockTimestamp(System.currentTimeMillis());
                    if (!now.equals(today)) {
                        SharedPreferencesMgr.setString("showSetEndTime" + UserSession.getInstance().getMobile(), now);
                        //显示
                        showSetExpireWarning(day);
                    }
                }
            }
        }
    }

    /**
     * Presenter callback for the pop-up request; only a successful result starts filtering and
     * display, and a failure is only logged.
     */
    @Override
    public void onActionDialogLoaded(boolean isSuccess, String message, ActionDialogEntity entity) {
        if (isSuccess) {
            //处理弹窗列表
            filterPopList(entity);
        } else {
            LogUtils.e("活动弹窗报错", message);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (vp != null) {
            LogUtils.i("spngxiaofei", "onNewIntent");
            // Bringing this activity forward again always returns the pager to the home page.
            vp.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so the delayed expiry check and promotion do not run
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
