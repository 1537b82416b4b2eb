/*
 * Binds a student to the logged-in teacher by mobile number and SMS code. Tapping send checks the
 * number, locks the send button, sets a 60-second countdown and asks the presenter about the
 * number. On success, onNormalResultSubmitted starts the per-second handler, which unlocks the
 * button when the count runs out. Tapping confirm needs both input flags set and a logged-in
 * session. A successful onNormalResultReceived then posts an AddStudentMsg on EventBus and closes
 * the screen. Two text watchers keep the flags and the confirm button's background in step with
 * the fields.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config2.UserSession;
import app.view.ResultStatusCallback;
import app.presenter.TeacherBindPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.eventbusmsg.AddStudentMsg;
import com.dormetra.app.utils.CheckUtils;

import org.greenrobot.eventbus.EventBus;

public class AddStudentActivity extends BaseMvpActivity<TeacherBindPresenter>
        implements ResultStatusCallback {

    @BindView(R.id.edt_mobile)
    public EditText edtMobile;

    @BindView(R.id.edt_code)
    public EditText edtCode;

    @BindView(R.id.tv_send)
    public TextView tvSend;

    @BindView(R.id.tv_sure)
    public TextView tvSure;

    /**
     * Set only by the text watchers; both must be true before confirm sends anything.
     */
    public boolean mobileValid;
    public boolean codeValid;

    /**
     * Seconds left before resend; set to 60 in sendVerifyCode and decremented by timerHandler.
     */
    public int countdown;

    // Ticks the resend countdown once per second
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // The first tick fires at once and shows 59S, then one tick per second counts
                    // down to 0S; the next tick takes the count to -1, which restores the button
                    // and stops rescheduling.
                    if (--countdown < 0) {
                        tvSend.setClickable(true);
                        tvSend.setText("获取验证码");
                    } else {
                        tvSend.setText(countdown + "S");
                        Message m = Message.obtain();
                        m.what = 1;
                        // Each tick schedules the next, so only one message is in flight while the
                        // countdown runs.
                        timerHandler.sendMessageDelayed(m, 1000);
                    }
                    break;
            }

        }
    };

    @Override
    public TeacherBindPresenter createPresenter() {
        return new TeacherBindPresenter(this);
    }

    @Override
    public void onNormalResultSubmitted(boolean success, String desc, NormalResult data) {
        // Starts the countdown only on success; the send button stays unclickable until the count
        // passes zero.
        if (success) {
            showMessage("发送成功");
            Message message = Message.obtain();
            message.what = 1;
            timerHandler.sendMessage(message);
        } else {
            // On failure the button is unlocked right away, since no countdown will run to do it.
            tvSend.setClickable(true);
            showMessage(desc);
        }
    }

    @Override
    public void onNormalResultReceived(boolean success, String desc, NormalResult data) {
        if (success) {
            // Posts an AddStudentMsg on EventBus before finishing, so subscribers learn a student
            // was added.
            EventBus.getDefault().post(new AddStudentMsg());
            finish();
        } else {
            showMessage(desc);
        }
    }

    @OnClick({R.id.img_back, R.id.tv_send,R.id.tv_sure})
    public void bindClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_send:
                // Locked before the request so repeated taps cannot send twice; sendVerifyCode,
                // the failure callback or the end of the countdown unlocks it.
                tvSend.setClickable(false);
                sendVerifyCode();
                break;
            case R.id.tv_sure:
                // Returns silently with no message when either field is not yet valid.
                if (!codeValid || !mobileValid) {
                    return;
                }

                // Without a logged-in session there is no teacher mobile to send, so the tap is
                // ignored.
                if (!UserSession.getInstance().isLoggedIn()) return;

                // Sends the session's mobile, the entered student mobile, the fixed value 1 and
                // the entered code.
                presenter.verifyBindCode(UserSession.getInstance().getMobile(),
                        edtMobile.getText().toString().trim(), 1, edtCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the handler does not touch views after the activity is destroyed.
        timerHandler.removeCallbacksAndMessages(null);
    }

    private void sendVerifyCode() {
        String mobile = edtMobile.getText().toString().trim();
        // CheckUtils checks the number's format only here, when sending; the confirm path relies
        // on the non-empty flag alone.
        if (!CheckUtils.checkMobile(mobile)) {
            showMessage("请输入有效手机号");
            tvSend.setClickable(true);
            return;
        }

        // The count is armed before the request, but the handler starts only after the success
        // callback arrives.
        countdown = 60;
        presenter.queryBindStatus(mobile);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_add_student);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);

        SpannableString spanText = new SpannableString("请输入手机号");
        // Sets hint text to 15 dp (the true argument means dip units); the same span object is
        // reused for both hints.
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(15, true);
        spanText.setSpan(textSize, 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edtMobile.setHint(new SpannedString(spanText));

        spanText = new SpannableString("验证码");
        spanText.setSpan(textSize, 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edtCode.setHint(new SpannedString(spanText));
    }

    @Override
    public void initListener() {
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Four or more characters count as a code. The button turns active only when the
                // mobile flag is also set, and either flag going false turns it inactive.
                if (s.toString().length() >= 4) {
                    codeValid = true;
                    if (mobileValid) {
                        tvSure.setBackgroundResource(R.drawable.bg_sure_input);
                    }
                } else {
                    codeValid = false;
                    tvSure.setBackgroundResource(R.drawable.bg_sure_not_input);
                }
            }
        });

        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text counts as a valid mobile here.
                if (s.toString().length() >= 1) {
                    mobileValid = true;
                    if (codeValid) {
                        tvSure.setBackgroundResource(R.drawable.bg_sure_input);
                    }
                }
                else {
                    mobileValid = false;
                    tvSure.setBackgroundResource(R.drawable.bg_sure_not_input);
                }
            }
        });
    }

    @Override
    public void initView() {


    }
}
