/*
 * Manages the user's bound teacher: it loads the binding and offers to remove it after SMS
 * verification. initData2 loads the binding by session mobile, and showTeacherInfo either saves
 * the teacher and student mobiles or switches to an empty state. Sending a code disables the
 * button and requests an SMS. A successful send starts a one-second countdown driven by the
 * handler, and the button unlocks again when the countdown ends or the send fails. Submitting
 * passes both saved mobiles plus the code to bindTeacher, and success closes the screen.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config2.UserSession;
import app.presenter.BindTeacherPresenter;
import app.view.BindTeacherCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.BindTeacherInfo;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.utils.StatusBarUtil;

public class JieBangTeacherActivity extends BaseMvpActivity<BindTeacherPresenter> implements BindTeacherCallback {
    @BindView(R.id.ll1)
    public LinearLayout ll1;
    @BindView(R.id.ll2)
    public LinearLayout ll2;
    @BindView(R.id.ll3)
    public LinearLayout ll3;
    @BindView(R.id.tv)
    public TextView tv;
    @BindView(R.id.teacher)
    public TextView teacher;
    @BindView(R.id.mobile)
    public TextView mobile;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.edt_code)
    public EditText edtCode;
    @BindView(R.id.jiebang)
    public ImageView unBind;

    @OnClick({R.id.tv_send, R.id.jiebang, R.id.img_back})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.jiebang:
                submitVerifyCode();
                break;
            case R.id.tv_send:
                // Disabled before the request so extra taps cannot send duplicate SMS requests;
                // onNotify's failure branch or the end of the countdown re-enables it.
                tvSend.setClickable(false);
                startCountdown();
                break;
        }
    }

    /**
     * Both mobiles are set only by showTeacherInfo and stay null until a teacher with a non-zero
     * id is loaded.
     */
    public String studentMobile;//学员手机号
    public String teacherMobile;//老师手机号
    /**
     * Seconds left on the resend countdown; set to 60 in startCountdown and lowered once per
     * handler tick.
     */
    public int countdownSeconds;

    /**
     * Each message with what 1 lowers the count, then either shows it and schedules the next tick
     * a second later, or restores the button once the count drops below zero. Example: ticks show
     * 59S down to 0S, and the tick after 0S restores the button.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages with any other what value are ignored.
            if (msg.what == 1) {
                countdownSeconds--;
                if (countdownSeconds < 0) {
                    tvSend.setClickable(true);
                    tvSend.setText("获取验证码");
                } else {
                    tvSend.setText(countdownSeconds + "S");
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessageDelayed(message, 1000);
                }
            }
        }
    };

    private void submitVerifyCode() {
        String vc = edtCode.getText().toString().trim();
        if (TextUtils.isEmpty(vc)) {
            showMessage("请输入验证码");
            return;
        }
        // Uses the mobiles saved by showTeacherInfo, so a submit made before the teacher loads
        // passes nulls.
        presenter.bindTeacher(teacherMobile, studentMobile, vc);
    }

    private void showTeacherInfo(BindTeacherInfo entity) {
        // The empty state is used when the response has no entity, no teacher info, or a teacher
        // id of 0. It shows the tv message, hides the three rows and the unbind button, and leaves
        // both mobiles unset.
        if (entity == null || entity.getTeacher_info() == null || entity.getTeacher_info().getId() == 0) {
            tv.setVisibility(View.VISIBLE);
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            unBind.setVisibility(View.GONE);
            return;
        }

        teacherMobile = entity.getTeacher_info().getTeacher_mobile();
        studentMobile = entity.getTeacher_info().getStudent_mobile();

        teacher.setText(entity.getTeacher_info().getTeacher_name() + "老师");
        // The mobile view shows the student's number, which is also where the SMS code is sent.
        mobile.setText(studentMobile);
    }


    /**
     * Only resets the counter; ticking begins in onNotify after the send succeeds, so a failed
     * send never starts a countdown.
     */
    private void startCountdown() {
        countdownSeconds = 60;
        presenter.sendBindSmsCode(studentMobile);
    }

    @Override
    public void onNotify(boolean isSuccess, String resultMsg) {
        if (isSuccess) {
            showMessage("发送成功");
            Message message = Message.obtain();
            message.what = 1;
            // The first tick is sent without delay, so the button shows 59S right away.
            handler.sendMessage(message);
        } else {
            // Re-enabled so the user can retry; no countdown is running in this branch.
            tvSend.setClickable(true);
            showMessage(resultMsg);
        }
    }

    @Override
    public void onResult(boolean isSuccess, String resultMsg, NormalResult entity) {
        if (isSuccess) {
            finish();
        } else {
            showMessage(resultMsg);
        }
    }

    @Override
    public BindTeacherPresenter createPresenter() {
        return new BindTeacherPresenter(this);
    }


    @Override
    public void initParams() {
        setContentView(R.layout.activity_jiebang_teacher);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        // Loads the current binding for the logged-in mobile; the result arrives in
        // onBindTeacherInfo.
        presenter.loadBindTeacher(UserSession.getInstance().getMobile());
    }

    @Override
    public void onBindTeacherInfo(boolean isSuccess, String resultMsg, BindTeacherInfo info) {
        if (isSuccess) {
            showTeacherInfo(info);
        } else {
            showMessage(resultMsg);
        }
    }


    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so the handler does not update views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
