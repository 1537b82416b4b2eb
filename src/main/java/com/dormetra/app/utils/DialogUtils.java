/*
 * Shows two centred prompts built from the same dialog layout and routes the confirm button either
 * to payment or to a membership screen. Each show method calls show() first, then sets the window
 * width and looks up the warning and button views before filling their text. The buy prompt hands
 * its price and score id to vxPay, which opens the prepay screen. The VIP prompt sends logged-in
 * users to the membership page and everyone else to login. In both prompts the close icon cancels
 * the dialog, and the confirm button cancels it after navigating.
 */
package com.dormetra.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.config2.UserSession;
import app.dialog.LayoutDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import com.dormetra.app.R;

public class DialogUtils {

    public static void showBuyDialog(Activity activity, String price, int score_id){
        final Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_buy_video);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Tablets get a fixed width taken from the dp_600 dimension. Phones take the full screen
        // width, so the dialog spans edge to edge.
        if (ScreenUtils.isTabletDevice(activity)){
            params.width =  (int) activity.getResources().getDimension(R.dimen.dp_600);
        }else {
            params.width = ScreenUtils.getScreenWidth(activity);
        }
        window.setAttributes(params);
        TextView tv_buy = dialog.findViewById(R.id.tv_buy);
        TextView tv_warn = dialog.findViewById(R.id.tv_warn);
        tv_warn.setText("该曲目需单独购买才可弹奏");
        tv_buy.setText("确定");
        dialog.findViewById(R.id.img_close).setOnClickListener(v -> dialog.cancel());
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route is started before cancel, so the prepay screen opens even though this
                // dialog is then dismissed.
                vxPay(price, score_id);
                dialog.cancel();
            }
        });
    }

    public static void showVIPDialog(Activity activity){
        final Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_buy_video);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        if (ScreenUtils.isTabletDevice(activity)){
            params.width =  (int) activity.getResources().getDimension(R.dimen.dp_600);
        }else {
            params.width = ScreenUtils.getScreenWidth(activity);
        }
        window.setAttributes(params);
        TextView tv_buy = dialog.findViewById(R.id.tv_buy);
        TextView tv_warn = dialog.findViewById(R.id.tv_warn);
        tv_warn.setText("该乐曲为会员曲目，想要弹奏快来加入吧！");
        tv_buy.setText("加入会员");
        dialog.findViewById(R.id.img_close).setOnClickListener(v -> dialog.cancel());
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read at click time rather than when the dialog opened.
                if (UserSession.getInstance().isLoggedIn()){
                    ARouter.getInstance().build("/app/MyVipActivity").navigation();
                }else{
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                dialog.cancel();
            }
        });
    }

    /**
     * Passes -1 for goods_id and video_id, so score_id is the only id that names the item. The
     * title and goods name are fixed labels, and price is passed through unchanged as a string.
     */
    public static   void vxPay(String price, int score_id){
        ARouter.getInstance().build("/app/PrePayActivity")
                .withInt("goods_id", -1)
                .withInt("video_id", -1)
                .withInt("score_id", score_id)
                .withString("title", "单曲购买")
                .withString("goods_name", "单曲购买")
                .withString("price",price)
                .navigation();
    }
}
