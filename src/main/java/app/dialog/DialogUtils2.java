/*
 * Every method forwards to one inherited helper, so what happens with a null activity or dialog is
 * decided by LoadingDialogHelper. showLoading is the only one that combines two calls.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * 加载框工具：createLoadingDialog / showDialog / dismissDialog 来自LoadingDialogHelper，
 * 其余是各页面沿用的同义名字
 */
public class DialogUtils2 extends LoadingDialogHelper {

    /**
     * The four create aliases return the dialog without showing it; call show or showLoading to
     * display it.
     */
    public static Dialog create(Activity activity, String msg) {
        return createLoadingDialog(activity, msg);
    }

    public static Dialog createDialog(Activity activity, String msg) {
        return createLoadingDialog(activity, msg);
    }

    public static Dialog createLoading(Activity activity, String msg) {
        return createLoadingDialog(activity, msg);
    }

    public static Dialog createProgressDialog(Activity activity, String msg) {
        return createLoadingDialog(activity, msg);
    }

    /**
     * 创建并显示
     */
    public static Dialog showLoading(Activity activity, String msg) {
        // The dialog comes back already showing, so the caller keeps it and later passes it to one
        // of the dismiss aliases.
        Dialog dialog = createLoadingDialog(activity, msg);
        showDialog(dialog);
        return dialog;
    }

    public static void show(Dialog dialog) {
        showDialog(dialog);
    }

    public static void dismiss(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void closeDialog(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void closeLoading(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void dismissLoading(Dialog dialog) {
        dismissDialog(dialog);
    }
}
