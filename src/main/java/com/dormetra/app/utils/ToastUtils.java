/*
 * Shows short toasts through one shared static Toast. The first call creates it with the
 * application context, and later calls only give it new text before showing it again.
 */
package com.dormetra.app.utils;

import android.widget.Toast;

import com.dormetra.app.base.JYQFApplication;

public class ToastUtils {
    public static Toast mToast;

    public static void showToast(CharSequence text) {

        if (mToast == null) {
            mToast = Toast.makeText(JYQFApplication.getAppContext(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();

    }

}
