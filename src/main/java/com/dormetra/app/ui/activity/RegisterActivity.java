/*
 * First registration screen: collects a phone number and an SMS code, asks RegisterPresenter to
 * send and then verify the code, and on success opens RegisterStep2Activity with both values. The
 * send button is made unclickable when tapped. It becomes clickable again when the number is
 * invalid, when sending fails, or when the Handler countdown started by onCodeSent runs out.
 * Submitting also requires the agreement checkbox to be ticked. Results arrive through the
 * GenericCallback methods; of these, only onCodeSent and onCodeVerified act here.
 */
package com.dormetra.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import app.view.GenericCallback;
import app.presenter.RegisterPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.utils.CheckUtils;
import com.dormetra.app.utils.ToastUtil;

/**
 * 注册第一步：手机 + 验证码
 */
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements GenericCallback {

    @BindView(R.id.edt_mobile)
    public EditText edtMobile;
    @BindView(R.id.edt_code)
    public EditText edtCode;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.img_check)
    public ImageView imgCheck;

    /**
     * Flipped by each tap on img_check; submitRegister refuses to continue while it is false.
     */
    public boolean agreed = false;
    /**
     * Seconds left before the send button is clickable again; sendVerifyCode sets it to 60 just
     * before the request.
     */
    public int countdown;

    /**
     * 发送验证码的倒计时
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                countdown--;

                if (countdown < 0) {
                    tvSend.setClickable(true);
                    tvSend.setText("获取验证码");
                } else {
                    tvSend.setText(countdown + "S");

                    Message delayMessage = Message.obtain();
                    delayMessage.what = 1;
                    // Each tick posts the next one, so the chain ends as soon as a tick posts
                    // nothing.
                    handler.sendMessageDelayed(delayMessage, 1000);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops any pending tick so the handler does not update this activity's views after
        // onDestroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCodeVerified(boolean success, String message) {
        if (success) {
            Intent intent = new Intent(this, RegisterStep2Activity.class);
            // The trimmed mobile and code are passed under the extras "mobile" and "code";
            // RegisterStep2Activity reads them in initData2 and sends them with its register
            // request.
            intent.putExtra("mobile", edtMobile.getText().toString().trim());
            intent.putExtra("code", edtCode.getText().toString().trim());
            startActivity(intent);
        } else
            showMessage(message);
    }

    @Override
    public void onRegistered(boolean success, String message) {

    }

    @Override
    public void onCodeSent(boolean success, String message) {
        if (success) {
            showMessage("发送成功");
            Message mMessage = Message.obtain();
            mMessage.what = 1;
            // Starts the countdown at once; this first tick decrements countdown from the 60 set
            // in sendVerifyCode.
            handler.sendMessage(mMessage);
        } else {
            // On failure no countdown runs, so the button is re-enabled here to allow another try.
            tvSend.setClickable(true);
            showMessage(message);
        }
    }

    @OnClick({R.id.tv_next, R.id.img_check, R.id.tv_xieyi, R.id.img_close, R.id.tv_send})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;

            // 勾选用户协议
            case R.id.img_check:
                // The image shows the state after the flip below: if agreed was true, the normal
                // image is set and agreed then becomes false.
                if (agreed)
                    imgCheck.setImageResource(R.mipmap.ic_checkbox_normal);
                else
                    imgCheck.setImageResource(R.mipmap.ic_checkbox_selected);

                agreed = !agreed;
                break;

            // 跳转至用户协议界面
            case R.id.tv_xieyi:
                ARouter.getInstance().build("/app/WebViewActivity")
                        .withString("url", "http://www.company.example/plus/list.php?tid=125")
                        .withString("title", "用户协议")
                        .navigation();
                break;

            // 下一步
            case R.id.tv_next:
                hideKeyboard(this);
                submitRegister();
                break;

            // 发送验证码
            case R.id.tv_send:
                // Disabled before validation so that repeated taps cannot send more requests; the
                // invalid-number branch and the failure branch of onCodeSent make it clickable
                // again.
                tvSend.setClickable(false);
                sendVerifyCode();
                break;

            default:
                break;
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_register);
        // Must follow setContentView, because binding looks up these ids among the window's views
        // through RegisterActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        String mobile = edtMobile.getText().toString().trim();
        if (!CheckUtils.checkMobile(mobile)) {
            showMessage("请输入有效手机号");
            tvSend.setClickable(true);
        } else {
            // Reset before each request so that every new countdown starts again from 60.
            countdown = 60;
            presenter.sendSmsCode(mobile);
        }
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        // The agreement check comes first, so an unticked box is reported even when both fields
        // are empty.
        if (!agreed) {
            new ToastUtil(this, R.layout.layout_toast, "同意用户协议才能注册").show();
            return;
        }

        String mobile = edtMobile.getText().toString().trim();
        String code = edtCode.getText().toString().trim();

        // Checks run in order and only the first failure is shown; verifyCode is called only when
        // the number passes CheckUtils.checkMobile and the code is not empty.
        if (!CheckUtils.checkMobile(mobile))
            showMessage("请输入有效手机号");
        else if (TextUtils.isEmpty(code))
            showMessage("请输入验证码");
        else
            presenter.verifyCode(mobile, code);
    }

    /**
     * 跳转到下一个界面时，隐藏键盘
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden for this window whichever
        // field has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onCountLoaded(boolean success, String message, int count) {
    }
}
