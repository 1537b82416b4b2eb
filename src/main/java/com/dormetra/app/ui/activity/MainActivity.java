/*
 * Main screen that hosts four tab fragments in a ViewPager kept in step with a bottom navigation
 * bar, and shows popup dialogs over them. On each resume while logged in, it asks the presenter
 * for a popup list. The reply comes back through onActionDialogLoaded, which filters the entries
 * by audience and shows them one at a time: each dialog's dismiss listener advances popIndex and
 * opens the next. A delayed handler message after startup or an identity change shows daily expiry
 * reminders and a seasonal dialog. EventBus subscribers switch identity, request location, or jump
 * to the third tab, sharing popListToShow, popIndex, shouldRefresh and isLogin.
 */
package com.dormetra.app.ui.activity;

import android.Manifest;
import android.app.ActivityManager;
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
import app.view.ActionDialogCallback;
import app.dialog.LayoutDialog;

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

/**
 * 首页主体
 */
public class MainActivity extends BaseMvpActivity<ActionDialogPresenter> implements ActionDialogCallback {
    @BindView(R.id.bottom_nv)
    public BottomNavigationView bottomNavigationView;
    @BindView(R.id.vp)
    public ViewPager vp;
    /**
     * Order must match the bottom menu indices 0 to 3, since navigation and page selection map
     * positions to items directly.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Raw popup list from the latest presenter reply, before filtering.
     */
    public List<ActionDialogEntity.PopListBean> popList;
    /**
     * Filtered popup queue. handlePopList appends to it and onResume empties it before each
     * reload, so entries do not pile up across resumes.
     */
    public List<ActionDialogEntity.PopListBean> popListToShow;
    /**
     * Index of the next entry in popListToShow to consider. The skip path and the dismiss listener
     * both advance it, and onResume resets it to 0.
     */
    public int popIndex = 0;
    /**
     * Most recently created popup dialog, kept so onResume can tell whether one is still on
     * screen.
     */
    private LayoutDialog actionDialog;
    /**
     * Cleared when a popup image is tapped, so the resume that follows the opened page returns
     * does not reload and restart the queue.
     */
    public boolean shouldRefresh = true;

    /**
     * Request code shared by the location permission request and its branch in
     * onRequestPermissionsResult.
     */
    public static final int LOCATION_PERMISSION_REQUEST = 301;

    /**
     * Reads the current location and sends it with the session mobile to the presenter. If
     * showLocation yields null, nothing is uploaded.
     */
    private void requestLocation() {
        Location loc = LocationUtils.getInstance(MainActivity.this).showLocation();
        if (loc != null) {
            double lat = loc.getLatitude();//获取纬度
            double log = loc.getLongitude();//获取经度
            String address = LocationUtils.getAddress(MainActivity.this, loc);
            // The doubles are turned into strings by concatenation, and longitude is passed before
            // latitude.
            presenter.uploadLocation(UserSession.getInstance().getMobile(), "" + log, "" + lat, address);
        }
    }

    /**
     * Logs heap limits in megabytes. For example, a maxMemory of 268435456 bytes divided by
     * 1048576 gives 256.
     */
    private void logMemoryInfo() {
        LogUtils.i("MaxMemory:", Long.toString(Runtime.getRuntime().maxMemory() / (1024 * 1024)));
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        LogUtils.i("MemoryClass:", Long.toString(manager.getMemoryClass()));
        LogUtils.i("LargeMemoryClass:", Long.toString(manager.getLargeMemoryClass()));
    }

    /**
     * Filters the presenter's popup list into popListToShow by each entry's target, then starts
     * the display chain at the current popIndex.
     */
    private void handlePopList(ActionDialogEntity entity) {
        popList = entity.getPop_list();
        if (popListToShow == null)
            popListToShow = new ArrayList<>();
        for (ActionDialogEntity.PopListBean popListBean : popList) {
            // A logged-in user gets target 0 entries unconditionally; target 1 needs user_type 1;
            // target 2 needs user_type 1 and a positive set_id; target 3 needs user_type 0. Other
            // target values are dropped.
            if (UserSession.getInstance().isLoggedIn()) {
                if (popListBean.getTarget() == 0)
                    popListToShow.add(popListBean);
                else if (popListBean.getTarget() == 1) {
                    int iden = UserSession.getInstance().getUser().getUser_type();
                    if (iden == 1)
                        popListToShow.add(popListBean);
                } else if (popListBean.getTarget() == 2) {
                    int iden = UserSession.getInstance().getUser().getUser_type();
                    if (iden == 1 && UserSession.getInstance().getUser().getSet_id() > 0)
                        popListToShow.add(popListBean);
                } else if (popListBean.getTarget() == 3) {
                    int iden = UserSession.getInstance().getUser().getUser_type();
                    if (iden == 0)
                        popListToShow.add(popListBean);
                }
            } else {
                // A guest only receives entries with target 0 and pop_type 0.
                if (popListBean.getTarget() == 0) {
                    if (popListBean.getPop_type() == 0)
                        popListToShow.add(popListBean);
                }
            }
        }
        showActionDialog();
    }

    /**
     * Asks for both storage permissions if either is missing. The answer arrives in
     * onRequestPermissionsResult under code 100.
     */
    public void requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    100);
        }
    }

    /**
     * Wipes SharedPreferencesScoreInfo once the shared_prefs folder passes 450 MB, using integer
     * division. For example, 472000000 bytes gives 450 MB, which is not above 450, so nothing is
     * cleared.
     */
    private void clearLargePrefs() {
        long size = CleanDataUtils.getFolderSize(new File("/data/data/" + getPackageName() + "/shared_prefs"));
        if ((size / 1024 / 1024) > 450) {
            SharedPreferencesScoreInfo.clearAll();
        }
    }

    /**
     * Seasonal campaign dialog that cannot be dismissed by back or outside taps. The join button
     * opens a web page through the ARouter route and then closes the dialog.
     */
    private void showDouble11Dialog() {
        LayoutDialog dialog = new LayoutDialog(MainActivity.this, R.style.customDialog, R.layout.dialog_action_11);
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
                String url = "https://campaign.example/p/event";
                String title = "双11双排键升级狂欢月";
                ARouter.getInstance().build("/app/WebViewActivity").withString("url", url).withString("title", title).navigation();
                dialog.cancel();
            }
        });
    }

    /**
     * Shows the popup at popIndex if it passes its display rule, otherwise skips ahead
     * recursively. Each shown dialog chains to the next one through its dismiss listener, so
     * popups appear strictly one after another.
     */
    private void showActionDialog() {
        if (popListToShow != null && popIndex < popListToShow.size()) {
            int isShow = 0;//默认不显示
            final ActionDialogEntity.PopListBean popBean = popListToShow.get(popIndex);
            if (UserSession.getInstance().isLoggedIn()) {
                if (popBean.getPop_type() == 0)//每天登录进行弹框
                {
                    // Once-per-day rule: the stored value is the start-of-day timestamp of the
                    // last showing, keyed by mobile and pop_id. The default "0" never equals a
                    // real timestamp, so the first check shows the popup, and a new day gives a
                    // new timestamp.
                    String cacheT = SharedPreferencesMgr.getString("cache_key_action_dialog" + UserSession.getInstance().getMobile() + "_" + popBean.getPop_id(), "" + "0");
                    String time = "" + DateUtils.getZeroClockTimestamp(System.currentTimeMillis());
                    if (!time.equals(cacheT)) {
                        SharedPreferencesMgr.setString("cache_key_action_dialog" + UserSession.getInstance().getMobile() + "_" + popBean.getPop_id(), time);
                        isShow = 1;
                    }
                } else if (popBean.getPop_type() == 1) {
                    // pop_type 1 entries only show while isLogin is true, which a
                    // ChangeIdentifyMsg sets.
                    if (isLogin) isShow = 1;
                }
            } else {
                // Guests use the same daily rule with a key that omits the mobile, so it is shared
                // by all guest sessions on the device.
                String cacheT = SharedPreferencesMgr.getString("cache_key_action_dialog" + "_" + popBean.getPop_id(), "" + "0");
                String time = "" + DateUtils.getZeroClockTimestamp(System.currentTimeMillis());
                if (!time.equals(cacheT)) {
                    SharedPreferencesMgr.setString("cache_key_action_dialog" + "_" + popBean.getPop_id(), time);
                    isShow = 1;
                }
            }
            // When the last entry is skipped here, the dismiss listener never runs, so isLogin is
            // cleared on this path instead.
            if (isShow == 0) {
                popIndex++;
                if (popListToShow.size() > popIndex)
                    showActionDialog();
                else
                    isLogin = false;
                return;
            }
            // Only this dialog is stored in actionDialog, which lets onResume avoid resetting the
            // queue while it is visible.
            final LayoutDialog dialog = new LayoutDialog(MainActivity.this, R.style.customDialog, R.layout.dialog_action);
            actionDialog = dialog;
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            final ImageView img = dialog.findViewById(R.id.img);
            final String url;
            final int imageWidth;
            // Tablets get the pad image at 420 dp, and other devices get the normal image at 320
            // dp.
            if (ScreenUtils.isTabletDevice(this.context)) {
                url = popBean.getPad_pic_path();
                imageWidth = ScreenUtils.dip2px(420);
            } else {
                url = popBean.getPic_path();
                imageWidth = ScreenUtils.dip2px(320);
            }

            Glide.with(this.context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    int imagePicHeight = bitmap.getHeight();
                    int imagePicWidth = bitmap.getWidth();
                    //按显示宽度等比计算图片高度
                    float scaleWidth = (float) imageWidth / imagePicWidth;
                    // Height keeps the bitmap's aspect ratio at the chosen width, rounded by
                    // adding 0.5 before truncating. For example, if imageWidth is 960 and the
                    // bitmap is 1200 by 1500, the scale is 0.8, giving 1500 × 0.8 + 0.5 = 1200.5,
                    // so the height is 1200.
                    int imageHeight = (int) (imagePicHeight * scaleWidth + 0.5);
                    img.getLayoutParams().height = imageHeight;
                    img.setImageBitmap(bitmap);
                }
            });
            // Closing through the close button leaves shouldRefresh set, so the next resume
            // reloads the queue.
            dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            // Cancelling first fires the dismiss listener, so the next queued popup is prepared
            // while the chosen page opens. type 0 opens the H5 url, type 1 opens the training
            // detail or login with the train id, and type 2 opens a native picture page.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    if (popBean.getType() == 0) {
                        ARouter.getInstance().build("/app/WebViewActivity").withString("url", popBean.getActivity_h5_url()).withString("title", popBean.getName()).navigation();
                    } else if (popBean.getType() == 1) {//跳转详情页面
                        if (UserSession.getInstance().isLoggedIn()) {
                            ARouter.getInstance().build("/app/TrainDetailActivity")
                                    .withInt("train_id", popBean.getTrain_id()).navigation();
                        } else {
                            ARouter.getInstance().build("/app/LoginActivity")
                                    .withInt("train_id", popBean.getTrain_id()).navigation();
                        }
                    } else if (popBean.getType() == 2) {//跳转活动原生界面
                        Intent intent = new Intent(MainActivity.this.context, ActionPicActivity.class);
                        intent.putExtra("path", popBean.getActivity_pic_url());
                        intent.putExtra("title", popBean.getName());
                        MainActivity.this.startActivity(intent);
                    }
                    shouldRefresh = false;
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Advances the queue on any dismissal. When the final entry closes, popIndex
                    // equals the size and isLogin is cleared, so pop_type 1 entries need a new
                    // identity message to show again.
                    popIndex++;
                    if (popListToShow.size() > popIndex)
                        showActionDialog();
                    else {
                        if (popListToShow.size() == popIndex) {
                            if (isLogin)
                                isLogin = false;
                        }
                    }
                }
            });

        }
    }

    /**
     * Introductory dialog whose view button closes it and opens JYTIntroActivity.
     */
    private void showJytDialog() {
        final LayoutDialog dialog = new LayoutDialog(MainActivity.this, R.style.customDialog, R.layout.dialog_jyt);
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
                startActivity(new Intent(MainActivity.this, JYTIntroActivity.class));
            }
        });
    }

    private void showVipSetEndDialog(int dayCount) {
        // Built on the activity that AppManager reports as current, so it appears over whichever
        // screen is on top when the check runs.
        final LayoutDialog dialog = new LayoutDialog(AppManager.getAppManager().currentActivity(), R.style.customDialog, R.layout.dialog_vip_end_warn);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ((TextView) dialog.findViewById(R.id.tv_content)).setText("您的教师套餐还有" + dayCount + "天即将到期！");
    }

    /**
     * Daily reminders for two expiries of a logged-in user. Stored times are seconds, so they are
     * multiplied by 1000L to get milliseconds. A reminder shows only when the day count is between
     * 0 and 7 inclusive, at most once per calendar day per mobile and per kind.
     */
    private void checkVipExpiry() {
        if (UserSession.getInstance().isLoggedIn()) {
            User user = UserSession.getInstance().getUser();
            if (user.getMember_type() == 1) {
                int dayCount = DateUtils.differentDaysByMillisecond(user.getVip_expire_time() * 1000L, System.currentTimeMillis());
                if (dayCount >= 0 && dayCount <= 7) {
                    String cacheT = SharedPreferencesMgr.getString("showVipEndTime" + UserSession.getInstance().getMobile(), "" + "0");
                    String time = "" + DateUtils.getZeroClockTimestamp(System.currentTimeMillis());
                    if (!time.equals(cacheT)) {
                        SharedPreferencesMgr.setString("showVipEndTime" + UserSession.getInstance().getMobile(), time);
                        showVipEndDialog(dayCount);
                    }
                }
            }

            // The package check runs independently of the VIP check, so both dialogs can appear at
            // once.
            if (user.getSet_id() == 2) {
                int dayCount = DateUtils.differentDaysByMillisecond(user.getSet_end_time() * 1000L, System.currentTimeMillis());
                LogUtils.i("套餐过期天数", "=" + dayCount + "---" + DateUtils.getCurrentTime(user.getSet_end_time()));
                if (dayCount >= 0 && dayCount <= 7) {
                    String cacheT = SharedPreferencesMgr.getString("showSetEndTime" + UserSession.getInstance().getMobile(), "" + "0");
                    String time = "" + DateUtils.getZeroClockTimestamp(System.currentTimeMillis());
                    if (!time.equals(cacheT)) {
                        SharedPreferencesMgr.setString("showSetEndTime" + UserSession.getInstance().getMobile(), time);
                        showVipSetEndDialog(dayCount);
                    }
                }
            }
        }
    }

    private void showVipEndDialog(int dayCount) {
        final LayoutDialog dialog = new LayoutDialog(AppManager.getAppManager().currentActivity(), R.style.customDialog, R.layout.dialog_vip_end_warn);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ((TextView) dialog.findViewById(R.id.tv_content)).setText("您的VIP会员还有" + dayCount + "天即将到期！");
    }

    /**
     * Presenter callback for the popup list. Success feeds the filtering and display chain, and
     * failure is only logged.
     */
    @Override
    public void onActionDialogLoaded(boolean success, String result, ActionDialogEntity data) {
        if (success) {
            handlePopList(data);
        } else
            LogUtils.e("活动弹窗报错", result);
    }

    @Override
    public ActionDialogPresenter createPresenter() {
        return new ActionDialogPresenter(MainActivity.this);
    }

    /**
     * Only logs the outcome of a presenter call; the tags name the location upload.
     */
    @Override
    public void onActionDismissed(boolean isDismiss, String result) {
        if (isDismiss)
            LogUtils.i("onUploadUserLocationSuccess", "success");
        else
            LogUtils.e("onUploadUserLocationSuccess", result);
    }

    /**
     * Switches the pager to the third tab with animation, then sends message 2 after 300 ms so
     * HomeClickYKTMsg2 is posted after the page change has started.
     */
    @Subscribe
    public void clickYKT(HomeClickYKTMsg msg) {
        if (vp != null) {
            vp.setCurrentItem(2, true);
            handler.sendEmptyMessageDelayed(2, 300);
        }
    }

    // 1: 检查会员到期并显示双11活动弹窗；2: 通知切换后的页面
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    checkVipExpiry();
                    long endTime = DateUtils.getLastDayOfMonth(2023, 11);
                    long startTime = DateUtils.getFirstDayOfMonth(2023, 11);
                    // The seasonal dialog is limited to the month window that DateUtils returns
                    // for the fixed arguments, and to once per day using the same start-of-day
                    // timestamp rule.
                    if (System.currentTimeMillis() >= startTime && System.currentTimeMillis() <= endTime) {
                        String cacheT = SharedPreferencesMgr.getString("cache_key_show2023Double11Time", "" + "0");
                        String time = "" + DateUtils.getZeroClockTimestamp(System.currentTimeMillis());
                        if (!time.equals(cacheT)) {
                            SharedPreferencesMgr.setString("cache_key_show2023Double11Time", time);
                            showDouble11Dialog();
                        }
                    }
                    break;
                case 2:
                    EventBus.getDefault().post(new HomeClickYKTMsg2());
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending message 1 or 2 so neither runs dialogs or posts events after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to this activity returns the user to the first tab.
        if (vp != null) {
            LogUtils.i("zhangsan", "onNewIntent");
            vp.setCurrentItem(0);
        }
    }

    /**
     * setContentView has to come before ButterKnife.bind, otherwise the bound vp and
     * bottomNavigationView are not found.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, which the platform gives for an interrupted request, is ignored.
        if (grantResults.length == 0) {
            return;
        }
        // Any single denied storage permission sets permissionDenied and shows one hint.
        if (requestCode == 100) {
            this.permissionDenied = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {//用户拒绝授权，知识给用户提示作用
                    this.permissionDenied = true;
                }
            }
            if (this.permissionDenied)//用户拒绝了授权，提示出去开启
            {
                showMessage("您拒绝权限，如想开启，请去设置");
            }
        } else if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // Both location grants must be present before the location is read; otherwise a
            // "cannot locate" message is shown.
            if (grantResults.length > 0 && grantResults[0] == getPackageManager().PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED)
                requestLocation();
            else {
                showMessage("无法定位");
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);

        fragments.add(new HomeFragment());
        fragments.add(new QKFragment());
        fragments.add(new QFFragment());
        fragments.add(new MeFragment());

        HomeVPAdapter adapter = new HomeVPAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        // A limit of 4 with four pages keeps every fragment alive while switching tabs.
        vp.setOffscreenPageLimit(4);
        // Menu item ids map onto the pager positions 0 to 3. Returning false for an unknown id
        // leaves the selection unchanged.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.home:
                        vp.setCurrentItem(0);
                        break;
                    case R.id.qk:
                        vp.setCurrentItem(1);
                        break;
                    case R.id.qf:
                        vp.setCurrentItem(2);
                        break;
                    case R.id.me:
                        vp.setCurrentItem(3);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar in step after swipes. The first and last pages use a
                // translucent status bar, and the middle two use the primary color.
                bottomNavigationView.getMenu().getItem(position).setChecked(true);

                if (position == 0) {
                    StatusBarUtil.setTranslucentStatus(MainActivity.this);
                } else if (position == 1) {
                    StatusBarUtil.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.colorPrimary));
                } else if (position == 2) {
                    StatusBarUtil.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.colorPrimary));
                } else if (position == 3) {
                    StatusBarUtil.setTranslucentStatus(MainActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A null tint keeps the icons' own selector colors.
        bottomNavigationView.setItemIconTintList(null);

        // user_type 1 gets the teacher icon and a teaching label on the third tab; any other type
        // gets the student icon and a piano-room label. Guests keep the menu's default items.
        if (UserSession.getInstance().isLoggedIn()) {
            MenuItem menuItem = bottomNavigationView.getMenu().getItem(3);
            MenuItem menuItem2 = bottomNavigationView.getMenu().getItem(2);
            if (UserSession.getInstance().getUser().getUser_type() == 1) {
                menuItem.setIcon(R.drawable.nv_teacher_selector);
                menuItem.setTitle("我的");
                menuItem2.setTitle("教学");
            } else {
                menuItem.setIcon(R.drawable.nv_student_selector);
                menuItem.setTitle("我的");
                menuItem2.setTitle("琴房");
            }
        }
        clearLargePrefs();
        handler.sendEmptyMessageDelayed(1, 500);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume while logged in, with no action dialog showing, restarts the dialog queue
        // from index 0. When shouldRefresh
        // was cleared, only this one resume is skipped and the flag is restored.
        if (shouldRefresh && UserSession.getInstance().isLoggedIn()) {
            // Returning here leaves shouldRefresh untouched and does not reset the queue or
            // popIndex while a popup is visible.
            if (actionDialog != null && actionDialog.isShowing())
                return;
            if (popListToShow != null) {
                popListToShow.clear();
            }
            popIndex = 0;

            // The reply arrives in onActionDialogLoaded, which rebuilds popListToShow from index
            // 0.
            presenter.loadActionDialog(UserSession.getInstance().getMobile(), UserSession.getInstance().getUser().getUser_type());
        } else shouldRefresh = true;
    }

    /**
     * Enables pop_type 1 popups. It is set from ChangeIdentifyMsg and cleared once the popup queue
     * is exhausted.
     */
    public boolean isLogin;
    /**
     * Recomputed on each storage permission result: true if any permission in that result was
     * denied.
     */
    public boolean permissionDenied;

    /**
     * Updates the session user's type, schedules the reminder check, and records isLogin only when
     * logged in. The tab labels follow msg.identify in every case, with 0 meaning student.
     */
    @Subscribe
    public void receive(ChangeIdentifyMsg msg) {
        if (UserSession.getInstance().isLoggedIn()) {
            User user = UserSession.getInstance().getUser();
            user.setUser_type(msg.identify);
            UserSession.getInstance().setUser(user);

            handler.sendEmptyMessageDelayed(1, 500);
            isLogin = msg.isLogin;
        }

        MenuItem menuItem = bottomNavigationView.getMenu().getItem(3);
        MenuItem menuItem2 = bottomNavigationView.getMenu().getItem(2);
        if (msg.identify == 0) {
            menuItem.setIcon(R.drawable.nv_student_selector);
            menuItem.setTitle("我的");
            menuItem2.setTitle("琴房");
        } else {
            menuItem.setIcon(R.drawable.nv_teacher_selector);
            menuItem.setTitle("我的");
            menuItem2.setTitle("教学");
        }
    }

    /**
     * Before Android M permissions are granted at install, so the location is read directly. From
     * M on, both fine and coarse grants are needed, otherwise they are requested under
     * LOCATION_PERMISSION_REQUEST.
     */
    @Subscribe
    public void receiveLocation(GetLocationMsg msg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //动态申请
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            } else {
                int requestPermissionCode = LOCATION_PERMISSION_REQUEST;
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, requestPermissionCode);
            }
        } else {
            requestLocation();
        }
    }

    @Override
    public void initListener() {

    }
}
