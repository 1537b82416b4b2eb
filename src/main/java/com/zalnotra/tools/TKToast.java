/*
 * Shows Android toasts in several styles: plain system toasts, black rounded text toasts built in
 * code, inflated layouts with an icon or a close button, and device-problem messages picked from a
 * key. Most methods first refuse to show when the Activity is finishing, destroyed or has no
 * window, then build a Toast, pass it through hook on API 25, and call show. showToast(Context,
 * String) and customToastOnce each reuse one static toast and share oldMsg, oneTime and twoTime to
 * decide whether to change the text or only show again. hook uses fields found once by reflection
 * in the static block to swap the toast's internal handler for SafelyHandlerWarpper, which catches
 * exceptions thrown while handling messages.
 */
package com.zalnotra.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.talmeno.Constant;
import org.apache.commons.lang3.StringUtils;
import com.zalnotra.R;

import java.lang.reflect.Field;

public class TKToast {

    /**
     * toast is reused by showToast(Context, String) and toastOnce by customToastOnce; each is
     * created on first use and is never reset anywhere in this class.
     */
    public static Toast toast,toastOnce;
    /**
     * Last text passed to showToast(Context, String) or customToastOnce, shared by both methods
     * and compared against the new text to choose between changing the text and only showing
     * again.
     */
    public static String oldMsg;
    /**
     * oneTime and twoTime are System.currentTimeMillis values; each reusing call ends with oneTime
     * = twoTime, so on the next call oneTime holds the previous call's twoTime.
     */
    public static long oneTime=0;
    public static long twoTime=0;


    /**
     * Makes a fresh system toast on every call; a null context does nothing, a finishing,
     * destroyed or windowless Activity is skipped, and a non-Activity context shows directly.
     */
    public static void showToast(Context context, CharSequence text, int duration) {
        if (context != null) {
            if (context instanceof Activity
                    && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()
                    || ((Activity) context).getWindow() == null)) {
                return;
            }
            Toast mToast = Toast.makeText(context, text, duration);
            // 解决在android7.1.1 api version 25上crash
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                hook(mToast);
            }
            mToast.show();
        }
    }
    /**
     * Works like the CharSequence overload, but first resolves resId through the context's
     * resources, so resId must name a string resource.
     */
    public static void showToast(Context context, @StringRes int resId, int duration) {
        if (context != null) {
            if (context instanceof Activity
                    && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()
                    || ((Activity) context).getWindow() == null)) {
                return;
            }
            Toast mToast = Toast.makeText(context, context.getResources().getText(resId), duration);
            // 解决在android7.1.1 api version 25上crash
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                hook(mToast);
            }
            mToast.show();
        }
    }

    public static void showToast(Context context, @StringRes int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Builds the static toast on the application context, so it can outlive the caller's Activity;
     * text must be non-null because of text.equals, and context is read only on the first call.
     */
    public static void showToast(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            // 解决在android7.1.1 api version 25上crash
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                hook(toast);
            }
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            // For the same text, the toast is shown again only if the clock moved since the
            // previous call. For example, oneTime 1000 and twoTime 1000 give 0 and nothing is
            // shown, while 1001 gives 1 and the toast shows.
            if (text.equals(oldMsg)) {
                if (twoTime - oneTime > 0) {  //防止toast一直不消失
                    toast.show();
                }
            } else {
                // New text goes into the existing toast and it is shown again, instead of creating
                // a second toast.
                oldMsg = text;
                toast.setText(text);
                toast.show();
            }
        }
        oneTime = twoTime;
    }

    /**
     * Centred black text toast built in code; a null context does nothing, and any other context
     * must be an Activity because the cast throws ClassCastException otherwise.
     */
    public static void customToast(Context context, String msg){
        if (context!=null){

            Activity activity = (Activity) context;
            if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
                return;
            }

            Toast toast=new Toast(context);
            TextView textView=new TextView((context));
            textView.setText(msg);
            textView.setTextColor(Color.WHITE);
            GradientDrawable gradientDrawable=new GradientDrawable();
            gradientDrawable.setColor(Color.BLACK);
            // The corner radius 6 and the padding below are raw pixels, while setTextSize(15) is
            // in scaled pixels, so the text follows the font-size setting but the box edges do
            // not.
            gradientDrawable.setCornerRadius(6);
            textView.setBackground(gradientDrawable);
            textView.setTextSize(15);
            textView.setPadding(30,20,50,20);
            if (textView.getParent() != null) {
                TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(textView);
            }
            toast.setView(textView);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.setDuration(Toast.LENGTH_SHORT);
            // 解决在android7.1.1 api version 25上crash
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                hook(toast);
            }

            toast.show();

        }
    }

    /**
     * Builds the same black text toast as customToast, but shows it with LENGTH_LONG.
     */
    @SuppressLint("WrongConstant")
    public static void customToastFiveSecond(Context context, String msg, int duration){
        if (context!=null){

            Activity activity = (Activity) context;
            if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
                return;
            }


            Toast toast=new Toast(context);
            TextView textView=new TextView((context));
            textView.setText(msg);
            textView.setTextColor(Color.WHITE);
            GradientDrawable gradientDrawable=new GradientDrawable();
            gradientDrawable.setColor(Color.BLACK);
            gradientDrawable.setCornerRadius(6);
            textView.setBackground(gradientDrawable);
            textView.setTextSize(15);
            textView.setPadding(30,20,50,20);
            if (textView.getParent() != null) {
                TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(textView);
            }
            toast.setView(textView);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.setDuration(Toast.LENGTH_LONG);

            // 解决在android7.1.1 api version 25上crash
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                hook(toast);
            }
            toast.show();

        }
    }

    //复用同一个Toast，内容不同时更新文字
    public static void customToastOnce(Context context,String msg){
        // The cast still requires an Activity, and its state checks still apply, even though the
        // toast itself is built only from the application context.
        if (context!=null) {

            Activity activity = (Activity) context;
            if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
                return;
            }

            // toastOnce is built from the application context of the first Activity passed and
            // kept in a static field, so later calls reuse it from any Activity.
            if (toastOnce == null) {
                TextView textViewOnce = new TextView((context.getApplicationContext()));
                textViewOnce.setText(msg);
                textViewOnce.setTextColor(Color.WHITE);
                GradientDrawable gradientDrawableOnce = new GradientDrawable();
                gradientDrawableOnce.setColor(Color.BLACK);
                gradientDrawableOnce.setCornerRadius(6);
                textViewOnce.setBackground(gradientDrawableOnce);
                textViewOnce.setTextSize(15);
                textViewOnce.setPadding(30, 20, 50, 20);
                toastOnce = new Toast(context.getApplicationContext());
                if (textViewOnce.getParent() != null) {
                    TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(textViewOnce);
                }
                toastOnce.setView(textViewOnce);
                toastOnce.setGravity(Gravity.CENTER, 0, 0);
                toastOnce.setDuration(Toast.LENGTH_SHORT);
                // 解决在android7.1.1 api version 25上crash
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    hook(toastOnce);
                }
                toastOnce.show();
                oneTime = System.currentTimeMillis();

            } else {
                twoTime = System.currentTimeMillis();
                // Same text and the clock moved: hook and show again. Each hook call wraps the
                // handler already in place, so repeated calls nest one wrapper inside another
                // around the original handler.
                if (msg.equals(oldMsg)) {
                    if (twoTime - oneTime > 0) {  //防止toast一直不消失
                        // 解决在android7.1.1 api version 25上crash
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                            hook(toastOnce);
                        }
                        toastOnce.show();

                    }
                } else {
                    oldMsg = msg;
                    // The view set at creation is a TextView, so this cast holds as long as
                    // nothing else calls setView on toastOnce.
                    TextView textViewOnce = (TextView) toastOnce.getView();
                    textViewOnce.setText(msg);
                    // 解决在android7.1.1 api version 25上crash
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        hook(toastOnce);
                    }
                    toastOnce.show();

                }
            }

            oneTime = twoTime;
        }

    }



    /**
     * A null context passes the cast and returns at the null check; a non-Activity context throws
     * ClassCastException. Shows the inflated icon-and-text layout centred with LENGTH_LONG.
     */
    public static void showImageToast(Context context, String msg, int resId){
        Activity activity = (Activity) context;
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
            return;
        }
        Toast toast = new Toast(context);
        // Inflating with a null root drops the layout_ attributes of the XML root view.
        View view = LayoutInflater.from(context).inflate(R.layout.tk_layout_toast_view, null);
        ImageView iconImage = (ImageView) view.findViewById(R.id.iv_icon_tk_toast);
        TextView textView = (TextView) view.findViewById(R.id.tv_msg_tk_toast);
        iconImage.setImageResource(resId);
        textView.setText(msg);
        if (view.getParent() != null) {
            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(view);
        }
        toast.setView(view);
        //设置Toast在屏幕的位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        // 解决在android7.1.1 api version 25上crash
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            hook(toast);
        }
        toast.show();
    }




    /**
     * Black text toast with a message icon drawn left of the text; its background and icon come
     * from drawable resources.
     */
    public static void customImageToast(Context context, String msg){
        if (context!=null){
            Activity activity = (Activity) context;
            if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
                return;
            }

            Toast toast=new Toast(context);
            TextView textView=new TextView((context));
            textView.setText(msg);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.tk_round_toast_black);
            textView.setTextSize(15);
            textView.setPadding(32,32,32,32);
            // setCompoundDrawables draws a drawable only within bounds already set on it, so they
            // are set to its minimum width and height first.
            Drawable drawable = context.getResources().getDrawable(R.drawable.tk_ic_message);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable,null,null,null);
            textView.setCompoundDrawablePadding(24);
            if (textView.getParent() != null) {
                TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(textView);
            }
            toast.setView(textView);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.setDuration(Toast.LENGTH_SHORT);

            // 解决在android7.1.1 api version 25上crash
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                hook(toast);
            }
            toast.show();
        }
    }

    /**
     * Top-aligned toast with a close icon. msg must be non-null, and an empty msg keeps whatever
     * text the layout defines.
     */
    @SuppressLint("WrongConstant")
    public static void showProblemToast(Context context, String msg){

        Activity activity = (Activity) context;
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
            return;
        }
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.tk_layout_problem_toast_view, null);
        ImageView iconImage = (ImageView) view.findViewById(R.id.tk_iv_close);
        TextView textView = (TextView) view.findViewById(R.id.tk_tv_content);
        if (!msg.isEmpty()){
            textView.setText(msg);
        }
        // Tapping the close icon cancels this toast before its duration ends; the listener can
        // capture toast because the local is never reassigned.
        iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast.cancel();
            }
        });
        if (view.getParent() != null) {
            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(view);
        }
        toast.setView(view);
        //设置Toast在屏幕的位置
        toast.setGravity(Gravity.TOP, 0, ScreenScale.getScaleValueByWidth(44));
        // Toast accepts only its LENGTH_ constants; LENGTH_LONG is the closest to three seconds.
        toast.setDuration(Toast.LENGTH_LONG);

        // 解决在android7.1.1 api version 25上crash
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            hook(toast);
        }
        toast.show();
    }
    
    /**
     * Top-aligned black text toast; unlike the other custom methods, it accepts any non-null
     * context and skips the Activity state check.
     */
    public static void customToastTop(Context context, String msg){
        if (context == null){
            return;
        }
        Toast toast=new Toast(context);
        TextView textView=new TextView((context));
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setColor(Color.BLACK);
        gradientDrawable.setCornerRadius(6);
        textView.setBackground(gradientDrawable);
        textView.setTextSize(15);
        // The vertical offset is KeyBoardUtil.dp2px(context, 30) plus Constant.toolBarHeight,
        // measured down from the top edge.
        int margins = KeyBoardUtil.dp2px(context,30) + Constant.toolBarHeight;
        textView.setPadding(50,20,50,20);
        if (textView.getParent() != null) {
            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(textView);
        }
        toast.setView(textView);
        toast.setGravity(Gravity.TOP, 0, margins);
        toast.setDuration(Toast.LENGTH_SHORT);
        // 解决在android7.1.1 api version 25上crash
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            hook(toast);
        }
        toast.show();
    }
    
    /**
     * A null context or an empty msg returns at once; otherwise the key is turned into a localised
     * message shown as a black text toast.
     */
    public static void showDeviceProblemToastAudio(Context context, String msg){
        if (context == null || StringUtils.isEmpty(msg)){
            return;
        }

        // Works in two steps: the key picks mode 0 to 3, then mode picks a string resource. Any
        // other key leaves mode at -1, so the default branch keeps message empty and a blank toast
        // is still shown.
        int mode = -1;
        switch (msg){
            case "interrupt":
                mode = 0;
                break;
            case "abnormal":
                mode = 1;
                break;
            case "occupied":
                mode = 2;
                break;
            case "undetect":
                mode = 3;
                break;
        }

        String message = "";

    switch (mode){
        case 0:
            message = context.getString(R.string.tk_device_interrupt);
            break;
        case 1:
            message = context.getString(R.string.tk_device_abnormal);
            break;
        case 2:
            message = context.getString(R.string.tk_device_occupied);
            break;
        case 3:
            message = context.getString(R.string.tk_device_have_no_permissions);
            break;
        default:
            break;
    }

        Toast toast=new Toast(context);
        TextView textView=new TextView((context));
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setColor(Color.BLACK);
        gradientDrawable.setCornerRadius(6);
        textView.setBackground(gradientDrawable);
        textView.setTextSize(15);
        // With CENTER gravity, the same offset that customToastTop measures from the top moves
        // this toast down from the middle of the screen.
        int margins = KeyBoardUtil.dp2px(context,30) + Constant.toolBarHeight;
        textView.setPadding(50,20,50,20);
        if (textView.getParent() != null) {
            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(textView);
        }
        toast.setView(textView);
        toast.setGravity(Gravity.CENTER, 0, margins);
        toast.setDuration(Toast.LENGTH_SHORT);
        // 解决在android7.1.1 api version 25上crash
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            hook(toast);
        }
        toast.show();
    }

    /**
     * Handles to Toast's mTN field and to that object's mHandler field. They are looked up only on
     * API 25 and stay null elsewhere or if the lookup throws, in which case hook fails inside its
     * try and changes nothing.
     */
    public static Field sField_TN;
    public static Field sField_TN_Handler;

    static {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
                sField_TN_Handler.setAccessible(true);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 解决在android7.1.1 api version 25上crash
     * 找到 Toast 的 mTN 属性对应的 Handler 给它进行替换
     */
    public static void hook(Toast toast) {
        // Reads the toast's mTN, takes its current handler and stores a SafelyHandlerWarpper
        // around it. Any failure, including null fields, is caught and the toast keeps its current
        // handler.
        try {
            Object mTN = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(mTN);
            // The wrapper is built with Handler's no-argument constructor, so it takes the calling
            // thread's Looper. On a thread without one the constructor throws, and the catch
            // leaves the original handler in place.
            sField_TN_Handler.set(mTN, new SafelyHandlerWarpper(preHandler));
        } catch (Exception ignore) {
        }
    }

    // 给Toast的tn属性对应set一个自定义的handler代理，做安全处理
    public static class SafelyHandlerWarpper extends Handler {
        public Handler impl;

        public SafelyHandlerWarpper(Handler impl) {
            this.impl = impl;
        }

        /**
         * Only handleMessage is forwarded, because Handler.dispatchMessage runs a message's
         * Runnable callback before this method is reached. An Exception from impl is printed
         * instead of reaching the looper thread, while an Error still propagates.
         */
        @Override
        public void handleMessage(Message msg) {
            try {
                impl.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
