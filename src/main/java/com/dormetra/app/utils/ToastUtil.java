/*
 * Wraps one centered, short-duration Toast whose view is inflated from a layout the caller passes
 * in. The constructor does all of the setup, and show and hide then display and cancel that same
 * Toast. The layout must contain a TextView with the id message, which receives the text.
 */
package com.dormetra.app.utils;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dormetra.app.R;

public class ToastUtil {
    public Toast mToast;
    public TextView mTextView;
    public String message;
    public Handler mHandler = new Handler();
    public boolean canceled = true;
    public ToastUtil(Context context, int layout, String msg){
        message = msg;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so the layout root's own layout parameters are not
        // applied before the Toast takes the view.
        View v = inflater.inflate(layout, null);

        mTextView = (TextView)v.findViewById(R.id.message);//获得提示框文本TextView
        mTextView.setText(msg);

        if (mToast == null) {
            mToast = new Toast(context);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);//设置提示框在屏幕上的位置
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(v);//设置提示框
    }
    private void showUntilCancel() {
        if (canceled) {
            return;
        }
        mToast.show();//显示提示框
        mHandler.postDelayed(new Runnable() {
            public void run() {
                showUntilCancel();
            }
        }, 1);
    }
    /**
     * Cancels the Toast if one exists and marks the wrapper as canceled.
     */
    public void hide() {
        if (mToast != null) {
            mToast.cancel();
        }
        canceled = true;
    }
    public void show() {
        mToast.show();
    }
}
