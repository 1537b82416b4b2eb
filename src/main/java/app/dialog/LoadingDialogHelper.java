/*
 * Static helpers that build, show and dismiss a full-screen loading dialog for an activity. The
 * dialog is inflated from a loading layout with a message and an animated image. The image's frame
 * animation starts when the dialog shows and stops when it is dismissed. The back button inside
 * the layout closes the whole activity, not just the dialog. The show and dismiss helpers accept
 * null or already-hidden dialogs without error.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormetra.app.R;

public class LoadingDialogHelper {

    public static void dismissDialog(Dialog dialog){
        // Dismissing a dialog that is not showing is skipped, so calling this twice is harmless.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public static Dialog createLoadingDialog(final Activity activity, String msg) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.dialog_loading2, null);// 得到加载view

        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_loading_view);// 加载布局
        TextView tipText = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        tipText.setText(msg);
        ImageView img = v.findViewById(R.id.img);
        // Finishing the activity also ends this dialog's host, so this button leaves the screen
        // rather than just hiding the spinner.
        v.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // The image's background must be an AnimationDrawable or this cast throws. The show and
        // dismiss listeners capture it.
        final AnimationDrawable background = (AnimationDrawable) img.getBackground();

        Dialog loadingDia = new Dialog(activity, R.style.MyWhiteDialogStyle);
        // The system back key can still cancel the dialog, which also fires the dismiss listener.
        loadingDia.setCancelable(true);
        loadingDia.setCanceledOnTouchOutside(false);//不可触摸屏幕消失
        // Only the inner RelativeLayout becomes the content, not the inflated root v.
        loadingDia.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        Window window = loadingDia.getWindow();
        // Together with the MATCH_PARENT width and height below, the dialog covers the whole
        // screen without the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口的位置
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        loadingDia.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (background == null)
                    return;
                background.stop();
            }
        });
        loadingDia.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (background == null)
                    return;
                background.start();
            }
        });
        return loadingDia;
    }

    public static void showDialog(Dialog dialog) {
        if (dialog == null)
            return;
        dialog.show();
    }

}
