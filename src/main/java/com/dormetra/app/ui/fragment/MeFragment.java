/*
 * Runs the personal-centre screen, a fragment whose views are bound by ButterKnife and whose
 * profile header is filled from data that LoginPresenter fetches. On each onResume it checks
 * UserSession. It then either hides the profile views or asks the presenter for a fresh profile,
 * and the answer arrives in onUserProfileUpdated. That callback copies selected fields into the
 * session's User and then calls bindUserInfo. Menu taps route to other screens, most of them
 * behind a login check. QR scanning goes through a camera permission check, a capture screen
 * started with request code 100, and onActivityResult. EventBus subscribers react to code
 * activation, logout notices and package purchases by refreshing or hiding views.
 */
package com.dormetra.app.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.config2.UserSession;
import app.dialog.LayoutDialog;
import app.presenter.LoginPresenter;
import app.view.UserProfileUpdateCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.User;
import com.dormetra.app.model.UserProfileEntity;
import com.dormetra.app.model.eventbusmsg.Notice;
import com.dormetra.app.model.eventbusmsg.OpenTeacherTaoCanMsg;
import com.dormetra.app.model.eventbusmsg.UseJHMMsg;
import com.dormetra.app.ui.activity.FeedBackActivity;
import com.dormetra.app.ui.activity.HZZXActivity;
import com.dormetra.app.ui.activity.HotActionTeacherListActivity;
import com.dormetra.app.ui.activity.JYTIntroActivity;
import com.dormetra.app.ui.activity.MyMoneyPackageActivity;
import com.dormetra.app.ui.activity.NormalQuestionActivity;
import com.dormetra.app.ui.activity.PointStoreActivity;
import com.dormetra.app.ui.activity.QFDLActivity;
import com.dormetra.app.ui.activity.TeacherTaoCanActivity;
import com.dormetra.app.ui.activity.UserHomePageActivity;
import com.dormetra.app.utils.CheckUtils;
import com.dormetra.app.utils.CleanDataUtils;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心Fragment
 */
public class MeFragment extends BaseMvpFragment<LoginPresenter> implements UserProfileUpdateCallback {

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.ll_level)
    public LinearLayout llLevel;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.tv_point)
    public TextView tvPoint;
    @BindView(R.id.tv_vip_time)
    public TextView tvVipTime;
    @BindView(R.id.img_head)
    public ImageView imgHead;
    @BindView(R.id.img_vip_new)
    public ImageView imgHG;
    @BindView(R.id.img_jyt)
    public ImageView imgJYT;
    @BindView(R.id.img_bg)
    public ImageView imgBG;
    @BindView(R.id.img_level)
    public ImageView imgLevel;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.ll_jstc)
    public LinearLayout llJSTC;
    @BindView(R.id.ll_rlhd)
    public LinearLayout llRLHD;
    @BindView(R.id.ll_jihuoma)
    public LinearLayout llJHM;
    @BindView(R.id.ll_qfdl)
    public LinearLayout llQFDL;
    @BindView(R.id.ll_money_package)
    public LinearLayout llPackage;


    /**
     * Point total from the last profile bound by bindUserInfo.
     */
    public int point;
    /**
     * Set to true in onRequestPermissionsResult when any camera result for request 100 is denied;
     * nothing in this class sets it back to false.
     */
    public boolean permissionDenied;

    /**
     * Last profile received in onUserProfileUpdated; it stays null until the first successful load
     * and is passed as a Parcelable when the avatar is tapped.
     */
    public UserProfileEntity.UserInfoBean userInfo;

    /**
     * Passing this fragment as the callback makes presenter results arrive in
     * onNormalResultReceived and onUserProfileUpdated.
     */
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must happen here, before any @BindView field or @OnClick handler is touched,
        // because those fields are only filled from rootView by this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindViews(View rootView) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * A single handler serves every listed view. Most rows open their screen only when UserSession
     * reports a login and otherwise route to the login screen. The feedback, HZZX, normal
     * question, JSTC, RLHD and money package rows open without a check, and tv_login always opens
     * the login screen.
     */
    @OnClick({R.id.ll_homepage, R.id.ll_collection, R.id.ll_download, R.id.ll_hzzx,
            R.id.ll_feedback, R.id.tv_login, R.id.img_head,
            R.id.ll_saoma, R.id.ll_store, R.id.ll_jsrz, R.id.ll_lxjl, R.id.ll_vip,
            R.id.img_setting, R.id.ll_jyt, R.id.ll_normal_question, R.id.ll_jstc,
            R.id.ll_rlhd, R.id.ll_jihuoma, R.id.ll_qfdl, R.id.ll_money_package})
    public void bindClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.ll_homepage:
                if (UserSession.getInstance().isLoggedIn()) {
                    intent = new Intent(activity, UserHomePageActivity.class);
                    // Mobile and user type come from the session, so getUser() must be non-null
                    // whenever isLoggedIn() is true.
                    intent.putExtra("mobile", UserSession.getInstance().getMobile());
                    intent.putExtra("user_type", UserSession.getInstance().getUser().getUser_type());
                    startActivity(intent);
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                break;
            case R.id.ll_collection:
                if (UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/app/MyCollectionActivity").navigation();
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                break;
            case R.id.ll_download:
                if (UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/app/MyDownloadActivity").navigation();
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(activity, FeedBackActivity.class));
                break;
            case R.id.img_setting:
                if (UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/app/SettingActivity").navigation();
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                break;
            case R.id.tv_login:
                ARouter.getInstance().build("/app/LoginActivity").navigation();
                break;
            case R.id.img_head:
                if (UserSession.getInstance().isLoggedIn()) {
                    // The Parcelable extra is the field userInfo, which is still null if the
                    // avatar is tapped before the first profile has loaded.
                    ARouter.getInstance().build("/app/UserInfoActivity").withParcelable("userInfo", userInfo).navigation();
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                break;
            case R.id.ll_saoma:
                // Runtime permission requests exist only from API 23 (M); below that, camera
                // access is granted at install time, so scanning starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestCameraAndScan();
                } else {
                    startScan();
                }
                break;
            case R.id.ll_store:
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(activity, PointStoreActivity.class));
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                break;
            case R.id.ll_jsrz:
                if (UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/app/TeacherIdentifyActivity").navigation();
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                break;
            case R.id.ll_lxjl:
                if (UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/app/PracticeRecordActivity").navigation();
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                break;
            case R.id.ll_vip:
                if (UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/app/MyVipActivity").navigation();
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                break;
            case R.id.ll_jyt:
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(activity, JYTIntroActivity.class));
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                break;
            case R.id.ll_hzzx:
                startActivity(new Intent(activity, HZZXActivity.class));
                break;
            case R.id.ll_normal_question:
                startActivity(new Intent(activity, NormalQuestionActivity.class));
                break;
            case R.id.ll_jstc:
                startActivity(new Intent(activity, TeacherTaoCanActivity.class));
                break;
            case R.id.ll_rlhd:
                startActivity(new Intent(activity, HotActionTeacherListActivity.class));
                break;
            case R.id.ll_jihuoma:
                // The dialog sends the session's mobile number with the code, so it is only
                // offered to a logged-in user.
                if (UserSession.getInstance().isLoggedIn()) {
                    showActivationDialog();
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                break;
            case R.id.ll_qfdl:
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(activity, QFDLActivity.class));
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                break;

            case R.id.ll_money_package:
                startActivity(new Intent(activity, MyMoneyPackageActivity.class));
                break;

        }
    }


    /**
     * 显示输入激活码对话框
     */
    private void showActivationDialog() {
        // Adjustments are made after show() through the dialog's window: it is centred, and its
        // width is 340 dp converted to pixels by ScreenUtils.dip2px.
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_input_pwd);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.dip2px(340f);
        window.setAttributes(layoutParams);

        ImageView btnClose = dialog.findViewById(R.id.img_close);
        TextView btnSure = dialog.findViewById(R.id.tv_sure);
        EditText edtPwd = dialog.findViewById(R.id.edt_pwd);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon cancels the dialog without sending anything.
                dialog.cancel();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input only shows a prompt and keeps the dialog open.
                // Otherwise the dialog closes and the trimmed text is sent through
                // presenter.login, whose outcome is handled in onNormalResultReceived.
                if (TextUtils.isEmpty(edtPwd.getText().toString().trim())) {
                    showMessage("请输入密码");
                } else {
                    dialog.dismiss();
                    presenter.login(UserSession.getInstance().getMobile(), edtPwd.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Configures the zxing capture screen with a beep, vibration and barcode decoding turned off,
     * then starts it with request code 100, the code that onActivityResult matches.
     */
    private void startScan() {
        Intent intent = new Intent(activity, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(false);
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, 100);
    }

    /**
     * When the camera is not yet granted, this only requests the permission with code 100 and does
     * not start a scan; scanning starts here only when the permission is already held.
     */
    public void requestCameraAndScan() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 权限还没有授予，需要在这里写申请权限的代码
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 100);
        } else {
            //权限被允许了
            startScan();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request 100 are handled. A null intent, or missing or empty
        // "codedContent" text, ends without navigating.
        if (requestCode == 100) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                if (TextUtils.isEmpty(content)) {
                    return;
                }

                // Both values are extracted from the scanned text by CheckUtils and passed on as
                // they come, even if a key is absent from the content.
                String userId = CheckUtils.getValueByName(content, "user_id");
                String roomId = CheckUtils.getValueByName(content, "room_id");

                ARouter.getInstance().build("/app/JoinJiuYueClassActivity")
                        .withString("user_id", userId).withString("room_id", roomId)
                        .navigation();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Android delivers empty result arrays when a permission request is interrupted, so
        // nothing is recorded in that case.
        if (grantResults.length == 0) {
            return;
        }

        if (requestCode == 100) {
            // Every entry is checked, and a single denial is enough to set the flag; with only
            // CAMERA requested there is at most one entry.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionDenied = true;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume makes a login or logout performed on another screen show up when
        // the user returns here.
        if (UserSession.getInstance().isLoggedIn()) {
            updateLoginViews(false);
        } else {
            updateLoginViews(true);
        }
    }

    /**
     * 更新个人中心的视图，退出登录后不显示任何信息
     * 登录后显示用户的基本信息
     *
     * @param isClear 是否清理用户界面的信息
     */
    private void updateLoginViews(boolean isClear) {
        // With isClear true, name, level and points are hidden and the login prompt is shown; with
        // false, the reverse applies.
        tvName.setVisibility(isClear ? View.GONE : View.VISIBLE);
        llLevel.setVisibility(isClear ? View.GONE : View.VISIBLE);
        tvPoint.setVisibility(isClear ? View.GONE : View.VISIBLE);
        tvLogin.setVisibility(isClear ? View.VISIBLE : View.GONE);

        if (isClear) {
            imgHG.setVisibility(View.GONE);
        } else {
            // The crown icon appears only for member_type 1. This branch calls getUser(), so it
            // relies on a session user being present.
            imgHG.setVisibility(UserSession.getInstance().getUser().getMember_type() == 1 ? View.VISIBLE : View.GONE);
            tvName.setText(UserSession.getInstance().getUser().getNick_name());
            if (UserSession.getInstance().getUser().getUser_type() == 1) {
                llPackage.setVisibility(View.GONE);
            } else {
                llPackage.setVisibility(View.GONE);
            }

            // Starts the profile request with the session mobile and the app version name; the
            // reply is handled in onUserProfileUpdated, which then calls bindUserInfo.
            presenter.loadUserProfile(UserSession.getInstance().getMobile(), CleanDataUtils.getVersionName(activity));
        }
    }

    /**
     * 绑定界面数据
     *
     * @param userInfo 用户数据
     */
    private void bindUserInfo(UserProfileEntity.UserInfoBean userInfo) {

        // A null profile leaves every view as it was.
        if (userInfo == null) {
            return;
        }

        point = userInfo.getPoint();

        tvName.setText(userInfo.getNick_name());
        // Appending an empty string turns the int into text, so 120 becomes "120".
        tvPoint.setText(point + "");

        tvLevel.setText("Lv." + userInfo.getLevel());
        GlideUtil.loadImage(activity, userInfo.getLevel_icon(), imgLevel);

        //vip
        if (userInfo.getMember_type() == 1) {
            tvVipTime.setVisibility(View.VISIBLE);
            // The expiry is split by DateUtils.getYMD. Only a result of exactly three parts is
            // written, as year年month月day日到期; any other length leaves the previous text in place
            // while the view stays visible.
            String[] ymd = DateUtils.getYMD(userInfo.getVip_expire_time());
            if (ymd.length == 3) {
                tvVipTime.setText(ymd[0] + "年" + ymd[1] + "月" + ymd[2] + "日到期");
            }
        } else {
            tvVipTime.setVisibility(View.GONE);
        }

        // One icon feeds both the round avatar and, through loadTransformImage with argument 35,
        // the background image.
        GlideUtil.loadCircleImage(activity, userInfo.getIcon(), imgHead);
        GlideUtil.loadTransformImage(activity, userInfo.getIcon(), imgBG, 35);

        // A box image URL takes priority over the angel badge, and the angel fields are only read
        // when the box info is null or its URL is empty.
        if (userInfo.getBox_info() != null && !TextUtils.isEmpty(userInfo.getBox_info().getUrl())) {
            imgJYT.setVisibility(View.VISIBLE);
            GlideUtil.loadCircleImage(activity, userInfo.getBox_info().getUrl(), imgJYT);

        } else {
            UserProfileEntity.UserInfoBean.AngelInfo angelInfo = userInfo.getAngel_info();
            // The badge shows only when angel_status is 1. Types 0, 1 and 2 each pick an icon,
            // with a separate tablet variant. Any other type makes the view visible without
            // setting a new image.
            if (angelInfo != null && angelInfo.getAngel_status() == 1) {
                imgJYT.setVisibility(View.VISIBLE);

                switch (angelInfo.getAngel_type()) {
                    case 0:
                        if (ScreenUtils.isTabletDevice(activity)) {
                            imgJYT.setImageResource(R.mipmap.ic_tuanyuan_pad);
                        } else {
                            imgJYT.setImageResource(R.mipmap.ic_tuanyuan);
                        }
                        break;
                    case 1:
                        if (ScreenUtils.isTabletDevice(activity)) {
                            imgJYT.setImageResource(R.mipmap.ic_mingxing_pad);
                        } else {
                            imgJYT.setImageResource(R.mipmap.ic_mingxing);
                        }
                        break;
                    case 2:
                        if (ScreenUtils.isTabletDevice(activity)) {
                            imgJYT.setImageResource(R.mipmap.ic_tianshi_pad);
                        } else {
                            imgJYT.setImageResource(R.mipmap.ic_tianshi);
                        }
                        break;
                }
            }
        }

        // The QFDL row is shown only when is_qfzs_agent is 1 and hidden for any other value.
        llQFDL.setVisibility(userInfo.getIs_qfzs_agent() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 使用激活码后的事件接收
     */
    @Subscribe
    public void jhm(UseJHMMsg msg) {
        // Runs the logged-in branch again, which re-reads the session user and reloads the profile
        // so the effect of the used code appears. It calls getUser(), so a session user must
        // exist.
        updateLoginViews(false);
    }

    @Override
    public void onNormalResultReceived(Boolean success, String message, NormalResult data) {
        if (success) {
            ARouter.getInstance().build("/app/JHMActivity").navigation();
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onUserProfileUpdated(Boolean success, String message, UserProfileEntity data) {
        if (success) {
            if (data != null) {
                // The profile is kept for the avatar tap before its fields are copied into the
                // session user, which is written back through setUser before the views are bound.
                userInfo = data.getUser_info();
                UserProfileEntity.UserInfoBean infoBean = data.getUser_info();
                User user = UserSession.getInstance().getUser();
                user.setSet_id(infoBean.getSet_id());
                user.setMember_type(infoBean.getMember_type());
                user.setIs_yyjs_user(infoBean.getIs_yyjs_user());
                user.setVip_expire_time(infoBean.getVip_expire_time());
                user.setTeacher_verify_id(infoBean.getTeacher_verify_id());
                // The end time is copied only when set_id is not -1, and getUser_jtc_info() must
                // be non-null in that case. For example, set_id -1 leaves set_end_time untouched,
                // while set_id 2 copies it from the user_jtc_info part of the response.
                if (infoBean.getSet_id() != -1) {
                    user.setSet_end_time(data.getUser_jtc_info().getSet_end_time());
                }

                UserSession.getInstance().setUser(user);
                bindUserInfo(userInfo);
            }
        } else {
            showMessage(message);
        }
    }

    /**
     * 退出登录的信息接收
     */
    @Subscribe
    public void receive(Notice n) {
        // Only type 1 is handled. Beyond what updateLoginViews(true) hides, it also clears the
        // background, resets the avatar to the default picture, clears the badge image and empties
        // the VIP text; the QFDL and money package rows keep their state.
        if (n.type == 1) {
            imgBG.setImageDrawable(null);
            imgHead.setImageDrawable(activity.getResources().getDrawable(R.mipmap.head_pic));
            imgHG.setVisibility(View.GONE);
            imgJYT.setVisibility(View.GONE);
            imgJYT.setImageDrawable(null);
            tvName.setVisibility(View.GONE);
            llLevel.setVisibility(View.GONE);
            tvPoint.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            tvVipTime.setText("");
        }
    }

    @Subscribe
    public void receivePayResult(OpenTeacherTaoCanMsg msg) {
        // The RLHD row becomes visible only when all four checks pass: logged in, user_type 1,
        // isIdentify() true and set_id 2. For example, an identified user_type 1 user with set_id
        // 1 has the row hidden, as does any failed earlier check.
        if (UserSession.getInstance().isLoggedIn()) {
            if (UserSession.getInstance().getUser().getUser_type() == 1) {
                if (UserSession.getInstance().getUser().isIdentify()) {
                    if (UserSession.getInstance().getUser().getSet_id() == 2) {
                        llRLHD.setVisibility(View.VISIBLE);
                    } else {
                        llRLHD.setVisibility(View.GONE);
                    }
                } else {
                    //未认证，不显示热点活动
                    llRLHD.setVisibility(View.GONE);
                }
            } else {
                llRLHD.setVisibility(View.GONE);
            }
        } else {
            //没有登录，不显示热点活动
            llRLHD.setVisibility(View.GONE);
        }
    }
}
