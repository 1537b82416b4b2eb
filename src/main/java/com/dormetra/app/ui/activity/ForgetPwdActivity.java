/*
 * Lets the user reset a password with a phone number, an SMS code and a new password typed twice.
 * The send button checks the number and asks the presenter for a code, then stays unclickable
 * until onOperationDone reports back; on success a Handler counts down on the button. The confirm
 * button checks all four fields before asking the presenter to reset, and onOperationResult closes
 * the screen on success. The two eye icons switch their password fields between hidden and visible
 * input.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.view.UserProfileCallback;
import app.presenter.UserPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.UserInfoResult;
import com.dormetra.app.model.UserProfileEntity;
import com.dormetra.app.utils.CheckUtils;

public class ForgetPwdActivity extends BaseMvpActivity<UserPresenter>  implements UserProfileCallback {


    @BindView(R.id.edt_mobile)
    public EditText edtMobile;
    @BindView(R.id.edt_code)
    public EditText edtCode;
    @BindView(R.id.edt_pwd)
    public EditText edtPwd;
    @BindView(R.id.edt_pwd_sure)
    public EditText edtPwdSure;
    @BindView(R.id.img1)
    public ImageView img1;
    @BindView(R.id.img2)
    public ImageView img2;

    @BindView(R.id.tv_send)
    public TextView tvSend;

    /**
     * Track which eye icon each field shows; both start false and flip on every tap, apart from
     * the field's real input type.
     */
    public boolean pwdVisible = false;
    public boolean pwdSureVisible = false;
    /**
     * Seconds left in the resend countdown; sendSmsCode sets it to 60 and each handler tick lowers
     * it.
     */
    public int time;

    // Counts down the seconds until the verification code can be requested again
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // With time 60 the first tick shows 59S. A tick then runs every second until
                    // the one that drops time to -1 makes the button clickable again, about 60
                    // seconds after the code was sent.
                    time--;
                    if (time < 0) {
                        tvSend.setClickable(true);
                        tvSend.setText("获取验证码");
                    } else {
                        tvSend.setText(time + "S");
                        Message msg1 = Message.obtain();
                        msg1.what = 1;
                        // Each tick schedules the next, so the chain runs until time goes negative
                        // or onDestroy clears the queue.
                        handler.sendMessageDelayed(msg1, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so none runs against the button after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initParams() {
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwdVisible) {
                    img1.setImageDrawable(getDrawable(R.mipmap.ic_eye_close));
                } else {
                    img1.setImageDrawable(getDrawable(R.mipmap.ic_eye_open));
                }
                pwdVisible = !pwdVisible;
                toggleEditTextVisibility(edtPwd);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwdSureVisible) {
                    img2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_eye_close));
                } else {
                    img2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_eye_open));
                }
                pwdSureVisible = !pwdSureVisible;
                toggleEditTextVisibility(edtPwdSure);
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter(this);
    }



    @OnClick({R.id.tv_send, R.id.tv_sure, R.id.img_close})
    public void bindClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Disabled before the request so repeated taps can't send several codes;
                // sendSmsCode or onOperationDone make it clickable again when the request does not
                // go through.
                tvSend.setClickable(false);
                sendSmsCode();
                break;
            case R.id.tv_sure:
                submitReset();
                break;
            case R.id.img_close:
                finish();
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is shown, e.g. a valid number with an empty
     * code reports the code and never looks at the passwords. The presenter gets mobile, password,
     * code in that order.
     */
    private void submitReset() {
        String mobile = edtMobile.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();
        String pwds = edtPwdSure.getText().toString().trim();
        if (!CheckUtils.checkMobile(mobile)) {
            showMessage("请输入有效手机号");
        } else if (TextUtils.isEmpty(code)) {
            showMessage("请输入验证码");
        } else if (TextUtils.isEmpty(pwd)) {
            showMessage("请输入密码");
        } else if (TextUtils.isEmpty(pwds)) {
            showMessage("请输入确认密码");
        } else if (!pwd.equals(pwds)) {
            showMessage("两次密码不一致");
        } else {
            presenter.resetPassword(mobile, pwd, code);
        }

    }

    private void sendSmsCode() {
        String mobile = edtMobile.getText().toString().trim();
        if (!CheckUtils.checkMobile(mobile)) {
            showMessage("请输入有效手机号");
            tvSend.setClickable(true);
        } else {
            time = 60;
            presenter.sendVerifyCode(mobile);
        }
    }

    /**
     * An input type other than exactly text-plus-password becomes hidden, and hidden becomes
     * visible. The caret offset is read first and set again afterwards, so changing the input type
     * doesn't move it.
     */
    private void toggleEditTextVisibility(@NonNull EditText editText) {
        int cursorPosition = editText.getSelectionStart();
        if (editText.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        editText.setSelection(cursorPosition);
    }

    @Override
    public void onUserInfoLoaded(Boolean success, String msg, UserInfoResult result) {

    }

    @Override
    public void onOperationResult(Boolean success, String msg) {
        if (success) {
            showMessage("修改成功");
            finish();
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onOperationDone(boolean success, String msg) {
        if (success) {
            showMessage("发送成功");
            Message msg1 = Message.obtain();
            msg1.what = 1;
            handler.sendMessage(msg1);
        } else {
            tvSend.setClickable(true);
            showMessage(msg);
        }
    }

    @Override
    public void onUserProfileLoaded(boolean success, String msg, UserProfileEntity userProfile) {

    }

}
