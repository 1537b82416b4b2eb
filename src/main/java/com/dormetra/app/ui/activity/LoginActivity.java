/*
 * Login screen. It validates a mobile number and password, requires the agreement checkbox, then
 * logs in through UserPresenter with a device id. The result arrives in two presenter steps.
 * onUserInfoLoaded stores the returned User in UserSession and requests the profile.
 * onUserProfileLoaded copies profile fields onto that same User, saves it, posts a
 * ChangeIdentifyMsg on EventBus and closes the screen, opening the train detail page first when a
 * positive train_id was passed in. The screen also toggles password visibility and links to
 * registration, password reset and the user agreement.
 */
package com.dormetra.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import app.config2.UserSession;
import app.view.UserProfileCallback;
import app.presenter.UserPresenter;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.User;
import com.dormetra.app.model.UserInfoResult;
import com.dormetra.app.model.UserProfileEntity;
import com.dormetra.app.model.eventbusmsg.ChangeIdentifyMsg;
import com.dormetra.app.utils.AppManager;
import com.dormetra.app.utils.CheckUtils;
import com.dormetra.app.utils.CleanDataUtils;
import com.dormetra.app.utils.DeviceUtils;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/LoginActivity")
public class LoginActivity extends BaseMvpActivity<UserPresenter>
        implements UserProfileCallback {

    @BindView(R.id.edt_mobile)
    public EditText edtMobile;

    @BindView(R.id.edt_pwd)
    public EditText edtPwd;

    @BindView(R.id.img_check)
    public ImageView imgCheck;

    @BindView(R.id.img1)
    public ImageView img1;

    /**
     * Flipped on each tap of img1 and used only to choose the eye icon.
     */
    public boolean isPasswordVisible = false;

    public Dialog mLoadingDialog;

    /**
     * Filled from the "train_id" extra; a value above 0 makes a successful login open the train
     * detail page for it.
     */
    @Autowired(name = "train_id")
    public int trainId;

    /**
     * Agreement checkbox state. It starts checked, and attemptLogin refuses to continue while it
     * is false.
     */
    public boolean agreeYonghu = true;

    @Override
    public void initData() {

    }

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public void initListener() {
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换显示状态
                // 切换图标
                if (isPasswordVisible) {
                    img1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_eye_close));
                } else {
                    img1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_eye_open));
                }
                isPasswordVisible = !isPasswordVisible;
                // 切换EditText类型
                toggleEditTextInputType(edtPwd);
            }
        });
    }

    // 切换EditText类型
    private void toggleEditTextInputType(EditText editText) {
        // 保存当前光标位置
        int selection = editText.getSelectionStart();
        // 切换类型
        if (editText.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // 恢复光标位置
        editText.setSelection(selection);
    }

    @OnClick({R.id.img_check, R.id.tv_register, R.id.tv_forget_pwd, R.id.img_close, R.id.tv_login, R.id.tv_xieyi})
    public void bindClick(View v) {
        switch (v.getId()) {
            case R.id.img_check:
                // As with the eye icon, the image follows the old value: checked shows the empty
                // box, unchecked shows the selected box.
                if (agreeYonghu) {
                    imgCheck.setImageResource(R.mipmap.ic_checkbox_normal);
                } else {
                    imgCheck.setImageResource(R.mipmap.ic_checkbox_selected);
                }
                agreeYonghu = !agreeYonghu;
                break;
            case R.id.tv_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget_pwd:
                Intent intent2 = new Intent(this, ForgetPwdActivity.class);
                startActivity(intent2);
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_login:
                // The keyboard is hidden before validation, whether or not the login request is
                // then made.
                hideKeyboard(LoginActivity.this);
                attemptLogin();
                break;
            case R.id.tv_xieyi:
                String url = "http://www.app-site.example/plus/list.php?tid=125";
                String title = "用户协议";
                // Opens the agreement page in the in-app web view route, passing its url and
                // title.
                ARouter.getInstance().build("/app/WebViewActivity")
                        .withString("url", url)
                        .withString("title", title)
                        .navigation();
                break;
        }
    }

    public void hideKeyboard(Activity activity) {
        // The decor view's window token covers the whole window, so the keyboard closes whichever
        // field has focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Checks run in order: mobile format, non-empty password, agreement. The first failure shows a
     * message and returns before any dialog or request. Both inputs are trimmed, so a password of
     * only spaces counts as empty.
     */
    private void attemptLogin() {

        String mobile = edtMobile.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();

        if (!CheckUtils.checkMobile(mobile)) {
            showToast("请输入有效手机号");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }

        if (!agreeYonghu) {
            new ToastUtil(this, R.layout.layout_toast, "同意用户协议才能登录").show();
            return;
        }

        mLoadingDialog = DialogUtils2.createLoadingDialog(this, "登录中...");
        DialogUtils2.showDialog(mLoadingDialog);
        // The third argument is a device id from DeviceUtils; the outcome arrives in
        // onUserInfoLoaded.
        presenter.login(mobile, pwd, DeviceUtils.getUniquePsuedoID());
    }

    @Override
    public void onUserInfoLoaded(Boolean success, String msg, UserInfoResult result) {
        // The dialog closes here for both outcomes; the profile request that follows runs without
        // it.
        DialogUtils2.dismissDialog(mLoadingDialog);
        if (success){
            User user = result.getUser_info();
            UserSession.getInstance().setUser(user);

            // The profile is requested with the mobile read back from the session just updated,
            // plus the app's version name.
            presenter.loadUserProfile(UserSession.getInstance().getMobile(), CleanDataUtils.getVersionName(this));
        }else {
            showToast(msg);
        }
    }

    @Override
    public void onUserProfileLoaded(boolean success, String msg, UserProfileEntity entity) {

        if(success){

            // The profile's user type becomes the message's identify value, which is also written
            // onto the stored user below.
            ChangeIdentifyMsg changeIdentifyMsg = new ChangeIdentifyMsg(entity.getUser_info().getUser_type());

            changeIdentifyMsg.isLogin = true;

            //改变当前userinfo保存的当前登录用户的属性
            User user = UserSession.getInstance().getUser();
            UserProfileEntity.UserInfoBean userInfo = entity.getUser_info();
            user.setUser_type(changeIdentifyMsg.identify);
            user.setSet_id(userInfo.getSet_id());
            user.setIs_yyjs_user(userInfo.getIs_yyjs_user());
            user.setIs_general_white_user(userInfo.getIs_general_white_user());

            // Identify is true only when jtc info exists and its verify status is exactly 1;
            // missing info or any other status gives false.
            if(entity.getUser_jtc_info() != null && entity
                    .getUser_jtc_info().getVerify_status() == 1) {
                user.setIdentify(true);
            } else {
                user.setIdentify(false);
            }

            UserSession.getInstance().setUser(user);

            showToast("登录成功");

            // Posted after the session is saved, so subscribers that read UserSession see the
            // updated user.
            EventBus.getDefault().post(changeIdentifyMsg);

            if (trainId > 0){
                ARouter.getInstance().build("/app/TrainDetailActivity").withInt("train_id", trainId).navigation();
            }

            // Closed through AppManager instead of calling finish directly.
            AppManager.getAppManager().finishActivity(this);

        }else {
            // A failed profile load only logs and closes, with no toast, while the session still
            // holds the user stored in the first step.
            LogUtils.e(TAG, msg);
            finish();
        }
    }

    @Override
    public void onOperationResult(Boolean success, String msg) {

    }

    @Override
    public void onOperationDone(boolean success, String msg) {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

}
