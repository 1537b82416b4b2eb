/*
 * Runs a timed sign-in dialog. setSignData stores the sign-in model, shows its prompt and builds a
 * countdown that drives an arc progress view. show starts that countdown and opens the dialog, and
 * the end of the countdown closes it. Tapping the button sends one sign-in request at a time.
 * Success records the sign-in locally, sends a signaling message, closes the dialog and shows a
 * toast; failure only shows an error toast. setSignData must run before a tap, because the request
 * reads the model it stores.
 */
package com.zalnotra.ui.live;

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
import com.zalnotra.ui.live.helper.TKBaseResponseCallBack;
import com.zalnotra.ui.live.helper.TKLiveApi;
import com.zalnotra.ui.live.helper.TKLiveSignalingApi;
import com.zalnotra.ui.live.model.TKSignInModel;
import com.zalnotra.utils.SharePreferenceUtil;

/**
 * 签到弹窗
 */
public class TKLiveSignPopupView extends Dialog {

    public Context mContext;
    public View mView;

    public TextView mSignBtn;
    public TextView mDescTv;
    public TKArcProgress mProgressView;

    /**
     * True while a sign-in request is in flight; both callbacks reset it, so a failed attempt can
     * be retried.
     */
    public boolean isSigning;
    /**
     * Created by setSignData and cleared by dismissPopup, so show starts a countdown only after
     * fresh data has been set.
     */
    public CountDownTimer mCountDownTimer;

    public TKSignInModel model;

    public TKLiveSignPopupView(Context context) {
        this(context, R.style.TKLiveFormDialog);
    }

    public TKLiveSignPopupView(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        // initWindowView inflates mView, so it has to run before initView looks up the children.
        initWindowView();
        initView();
        initListener();

    }

    private void initListener() {
        mSignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made while a request is pending are ignored, which keeps duplicate sign-in
                // requests from being sent.
                if (isSigning) return;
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
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mView = inflater.inflate(R.layout.tk_layout_live_signin, null);
        setContentView(mView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Touching outside the dialog does not close it; it closes only by sign-in success or by
        // the countdown finishing.
        setCanceledOnTouchOutside(false);

    }

    /**
     * Can be called repeatedly: it dismisses only when showing and cancels only an existing timer.
     * Dropping the timer means a later show will not restart the old countdown.
     */
    public void dismissPopup() {
        if (isShowing()) dismiss();

        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }


    public void requestSignIn() {
        TKLiveApi.getInstance().requestSignIn(model.getSigninid(), new TKBaseResponseCallBack() {
            @Override
            public void onSuccess(String response) {
                isSigning = false;

                // Stores the signed-in flag before dismissing, so the state is recorded even
                // though the dialog goes away.
                SharePreferenceUtil.saveLiveRoomSignInInfo(mContext, true);

                TKLiveSignalingApi.getInstance().sendSignalingSignIn();
                dismissPopup();

                TKToast.showImageToast(mContext, mContext.getString(R.string.sign_in_success), R.drawable.tk_ic_signin_success);
            }

            @Override
            public void onFailure(int statusCode, String failureContent) {
                isSigning = false;

                TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.request_failed));
            }
        });
    }

    public void setSignData(TKSignInModel model, long pubMsgts, boolean isFromList) {
        this.model = model;

        mDescTv.setText(model.getPrompt());

        // The timer value is treated as milliseconds: a value of 30000 gives counts = 30.
        int counts = (int) (model.getTimer() / 1000);
        long time;
        long interval = 50L;

        // Live case: a timer of 30000 gives time = 30950 ms and a progress maximum of 30950 / 1000
        // = 30.
        if (!isFromList) time = model.getTimer() + 950;
        else {
            // From a list entry, the seconds already passed since publishing are subtracted. With
            // 10 s elapsed, time = 30950 - 10000 = 20950 ms, while the maximum stays at counts =
            // 30, so the arc starts about two thirds full.
            time = model.getTimer() + 950 - (RoomOperation.serviceTime - pubMsgts) * 1000;
        }

        mProgressView.setMax(!isFromList ? (int) (time / 1000) : counts);
        // Any previous countdown is cancelled so that two timers never drive the same progress
        // view.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        mCountDownTimer = new CountDownTimer(time, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is in fractional seconds, matching the seconds-based maximum; at 20950
                // ms left it is 20.95.
                mProgressView.setProgress(millisUntilFinished / 1000f);
            }

            @Override
            public void onFinish() {
                dismissPopup();
            }
        };
    }

    @Override
    public void show() {
        // Starts the countdown built by setSignData just before the dialog appears.
        if (null != mCountDownTimer) mCountDownTimer.start();

        super.show();
    }
}
