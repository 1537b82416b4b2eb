/*
 * Bottom-anchored dialog that shows a sign-in prompt and an arc counting down the time left, and
 * signs the user in when the button is tapped. setSignData sets the prompt and builds the timer,
 * and show starts it. The timer's end or a successful request closes the dialog through
 * dismissPopup. A successful sign-in stores a local flag and sends a sign-in signal before
 * closing.
 */
package com.zalnotra.ui.vlive;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnotra.R;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.tools.TKToast;
import com.zalnotra.ui.live.TKArcProgress;
import com.zalnotra.ui.live.helper.TKBaseResponseCallBack;
import com.zalnotra.ui.live.helper.TKLiveApi;
import com.zalnotra.ui.live.helper.TKLiveSignalingApi;
import com.zalnotra.ui.live.model.TKSignInModel;
import com.zalnotra.utils.SharePreferenceUtil;

//直播签到

public class TKLiveSignDialog extends Dialog {

    public Context mContext;
    public View mView;
    public TextView mSignBtn;
    public TextView mDescTv;
    public TKSignInModel model;
    public CountDownTimer mCountDownTimer;
    public TKArcProgress mProgressView;
    /**
     * True while a sign-in request is in flight. It blocks repeat taps, and both callbacks clear
     * it.
     */
    public boolean isSigning;
    public TKLiveSignDialog(Context context) {
        this(context , R.style.TKLiveFormDialog);
    }

    /**
     * The view must be inflated before initView looks up its children, and both steps must run
     * before initListener binds the button.
     */
    public TKLiveSignDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initWindowView();
        initView();
        initListener();
    }

    private void initListener() {
        mSignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSigning){
                    return;
                }
                isSigning = true;
                requestSignIn();
            }
        });
    }

    private void initView() {
        mSignBtn = mView.findViewById(R.id.tv_live_sign_btn);
        mProgressView = mView.findViewById(R.id.progress_live_sign);
        mDescTv = mView.findViewById(R.id.tv_live_sign_desc);
    }

    private void initWindowView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_v_live_signin, null);
        setContentView(mView);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;//设置居底部
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Also cancels and clears the timer, so a later show does not restart it unless setSignData
     * runs again.
     */
    public void dismissPopup() {
        if(isShowing()){
            dismiss();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Needs model from setSignData. On failure the dialog stays open so the user can tap again.
     */
    public void requestSignIn() {
        TKLiveApi.getInstance().requestSignIn(model.getSigninid(), new TKBaseResponseCallBack() {
            @Override
            public void onSuccess(String response) {
                isSigning = false;
                SharePreferenceUtil.saveLiveRoomSignInInfo(mContext, true);
                TKLiveSignalingApi.getInstance().sendSignalingSignIn();
                dismissPopup();
                TKToast.showImageToast(mContext, mContext.getString(R.string.sign_in_success), R.drawable.tk_ic_signin_success);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                isSigning = false;
                TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.request_failed));

            }
        });
    }

    public void setSignData(TKSignInModel signData, long createtime, boolean isSelfStart) {
        model = signData;
        mDescTv.setText(signData.getPrompt());
        // The timer is in milliseconds, and 950 ms is added to the countdown. When isSelfStart is
        // true, the time elapsed since createtime is subtracted, multiplied by 1000 and so counted
        // in seconds. Timer 60000 with 10 s elapsed gives 60950 - 10000 = 50950 ms with max 60, so
        // the arc starts near 51 of 60. Otherwise max is 60950 / 1000 = 60.
        int timerLong = (int) (signData.getTimer() / 1000);
        long mDuration = signData.getTimer() + 950;
        if (isSelfStart) {
            mDuration -= (RoomOperation.serviceTime - createtime) * 1000;
        }
        mProgressView.setMax(isSelfStart ?  timerLong : (int)(mDuration/1000));

        // Any earlier timer is cancelled so that two countdowns never drive the arc at once.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        // Ticks every 50 ms and passes the seconds left as a float; 50950 ms left gives 50.95.
        mCountDownTimer = new CountDownTimer(mDuration, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                mProgressView.setProgress(millisUntilFinished / 1000.0f);
            }

            @Override
            public void onFinish() {
                dismissPopup();
            }
        };
    }

    @Override
    public void show() {
        // Starts the countdown that setSignData built, if there is one, before showing.
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
        super.show();
    }
}
