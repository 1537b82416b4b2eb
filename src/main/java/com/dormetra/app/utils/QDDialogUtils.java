/*
 * Shows a points-reward dialog with a title, the number of points earned and a confirm button that
 * closes it.
 */
package com.dormetra.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dormetra.app.R;

import app.dialog.LayoutDialog;

/**
 * 签到/领取积分成功的提示框
 */
public class QDDialogUtils {

    public static void showQDDialog(Activity activity, String title, int point) {
        final Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_qiandao);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_point)).setText("+" + point + "积分");
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
