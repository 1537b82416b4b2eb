/*
 * A non-cancelable dialog shown when the account is signed in elsewhere. Its single button closes
 * the dialog and routes to the login page. The static isShowing flag is true from show until
 * dismiss, for callers to check.
 */
package com.dormetra.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.R;

/**
 * 账号在其他设备登录（被顶号）时的提示，确定后去登录页。同一时间只显示一个
 */
public class LoginAgainDialog extends Dialog {
    /**
     * This flag is shared by all instances. createLoadingDialog sets it but does not read it, so
     * it does not itself stop a second dialog from opening.
     */
    public static boolean isShowing = false;

    public LoginAgainDialog(Activity activity) {
        super(activity, R.style.customDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_again);
        // Back and outside taps cannot close the dialog, so the only way out is the button, which
        // leads to login.
        setCancelable(false);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first fires the dismiss listener, which clears isShowing, before the
                // login page opens.
                dismiss();
                ARouter.getInstance().build("/app/LoginActivity").navigation();
            }
        });
    }

    public static void createLoadingDialog(Activity activity) {
        // A dialog cannot attach to a missing activity or one that is closing, so nothing is shown
        // and the flag stays unchanged.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LoginAgainDialog dialog = new LoginAgainDialog(activity);
        // The listener is attached before show, so the flag is reset however the dialog ends.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                isShowing = false;
            }
        });
        isShowing = true;
        dialog.show();
    }
}
