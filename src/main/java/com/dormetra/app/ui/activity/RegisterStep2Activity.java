/*
 * Second registration screen: reads the mobile number and code passed by RegisterActivity. It
 * collects a nickname, a password typed twice and an identity chosen in a radio group, and sends
 * them all to RegisterPresenter.register. A loading dialog is shown while the request runs and is
 * dismissed in onRegistered. onRegistered then opens LoginActivity on success or shows the
 * returned message otherwise. Two eye icons switch the two password fields between hidden and
 * visible text; the listeners that do this, set in initListener, use the fields bound by
 * ButterKnife in initParams.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.view.GenericCallback;
import app.presenter.RegisterPresenter;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;

public class RegisterStep2Activity extends BaseMvpActivity<RegisterPresenter> implements GenericCallback {

    @BindView(R.id.edt_name)
    public EditText edtName;
    @BindView(R.id.edt_pwd)
    public EditText edtPwd;
    @BindView(R.id.edt_pwd_sure)
    public EditText edtPwdSure;
    @BindView(R.id.img1)
    public ImageView img1;
    @BindView(R.id.img2)
    public ImageView img2;
    @BindView(R.id.tv_sure)
    public TextView tvSure;
    @BindView(R.id.rg)
    public RadioGroup rg;

    /**
     * -1 means no choice has been made yet and blocks submitRegister; otherwise it holds the 0 or
     * 1 set by the radio group listener.
     */
    public int identity = -1;
    /**
     * Filled from the intent in initData2; they stay null if the extras are missing, and they are
     * passed unchanged to register.
     */
    public String mobile, code;
    /**
     * Created on the first submit that passes validation and reused for later attempts.
     */
    public Dialog loadingDialog;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_register2);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCodeVerified(boolean success, String message) {
    }

    @Override
    public void onRegistered(boolean success, String message) {
        // Dismissed before success is checked, so the dialog closes on both outcomes.
        DialogUtils2.dismissDialog(loadingDialog);

        if (success) {
            showMessage("注册成功");
            // Only LoginActivity is started; this activity is not finished here.
            startActivity(new Intent(RegisterStep2Activity.this, LoginActivity.class));
        } else
            showMessage(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCodeSent(boolean success, String message) {

    }

    @OnClick({R.id.tv_sure, R.id.img_close})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;

            case R.id.tv_sure:
                hideKeyboard(this);
                submitRegister();
                break;
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
    }

    @Override
    public void initListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Looks up the checked button by its id in order to read its label.
                RadioButton rd = findViewById(radioGroup.getCheckedRadioButtonId());

                String identityName = rd.getText().toString();

                // The label decides the value: exactly "学生" gives 0, and any other label gives 1.
                identity = identityName.equals("学生") ? 0 : 1;
            }
        });

        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read before it flips: when it was true, the closed-eye image is set
                // and the flag becomes false.
                if (isPasswordVisible) {
                    img1.setImageDrawable(getDrawable(R.mipmap.ic_eye_close));
                } else {
                    img1.setImageDrawable(getDrawable(R.mipmap.ic_eye_open));
                }
                // 切换输入类型
                isPasswordVisible = !isPasswordVisible;
                // toggleInputType decides from the field's current input type, not from
                // isPasswordVisible.
                toggleInputType(edtPwd);
            }

        });


        // 切换密码可见性
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConfirmPasswordVisible) {
                    img2.setImageDrawable(getDrawable(R.mipmap.ic_eye_close));
                } else {
                    img2.setImageDrawable(getDrawable(R.mipmap.ic_eye_open));
                }
                isConfirmPasswordVisible = !isConfirmPasswordVisible;
                // 切换输入类型
                toggleInputType(edtPwdSure);
            }

        });


    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        String name = edtName.getText().toString().trim();
        // Both passwords are trimmed, so leading or trailing spaces are neither compared nor sent.
        String pwd = edtPwd.getText().toString().trim();
        String pwdSure = edtPwdSure.getText().toString().trim();

        // Checks stop at the first failure, in this order: name, password, confirmation, equality,
        // identity.
        if (TextUtils.isEmpty(name)) {
            showMessage("请输入昵称");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            showMessage("请输入密码");
            return;
        }

        if (TextUtils.isEmpty(pwdSure)) {
            showMessage("请输入确认密码");
            return;
        }

        // Compared after trimming, so "abc " and "abc" count as equal.
        if (!pwd.equals(pwdSure)) {
            showMessage("两次密码不一致");
            return;
        }

        if (identity == -1) {
            showMessage("请选择一种身份");
            return;
        }

        // 弹出一个正在注册的等待加载框，收到注册结果后关闭。
        if (loadingDialog == null)
            loadingDialog = DialogUtils2.createLoadingDialog(this, "正在注册");

        DialogUtils2.showDialog(loadingDialog);
        // mobile and code are sent as received from the previous screen, with no check here.
        presenter.register(name, pwd, identity, mobile, code);
    }


    /**
     * 跳转到下一个界面时，隐藏键盘
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * These flags track only which eye icon is shown; the field's own input type decides what
     * toggleInputType does.
     */
    public boolean isPasswordVisible = false;
    public boolean isConfirmPasswordVisible = false;


    private void toggleInputType(EditText editText) {
        // The cursor position is saved because changing the input type can move the cursor; it is
        // restored after the switch.
        int selectionStart = editText.getSelectionStart();
        // Only the exact hidden-password type counts as hidden; any other type, including the
        // visible-password one, is switched to hidden.
        if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        editText.setSelection(selectionStart);
    }


    @Override
    public void onCountLoaded(boolean success, String message, int count) {


    }
}
