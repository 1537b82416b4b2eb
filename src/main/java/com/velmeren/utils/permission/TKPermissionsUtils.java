/*
 * request wraps its arguments in a RequestBean, and both entry points go through handle, which
 * first filters the list down to permissions not yet granted. The rationale check runs only on a
 * first attempt, so a caller that has explained the reason calls requestAgain with the same bean
 * to ask directly. These methods do not route the system's answer back to the callback.
 */
package com.velmeren.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请：已授权直接回调 onPermissionGranted；未授权时向 Activity 申请（用户的答复由
 * Activity 的 onRequestPermissionsResult 以 REQUEST_CODE 收到），需要说明理由时回调
 * shouldShowRational；不是 Activity、无法申请时回调 onPermissonReject
 */
public class TKPermissionsUtils {

    public static final int REQUEST_CODE = 0x3101;

    public static void request(Context context, String[] permissions, PermissionCallback callback) {
        handle(context, new RequestBean(permissions, callback), false);
    }

    public static void requestAgain(Context context, RequestBean bean) {
        handle(context, bean, true);
    }

    private static void handle(Context context, RequestBean bean, boolean again) {
        // Without a callback there is no one to inform, so the call does nothing.
        if (bean == null || bean.callback == null) {
            return;
        }
        String[] denied = deniedPermissions(context, bean.permissions);
        // A null or empty permission array also ends up here and counts as granted.
        if (denied.length == 0) {
            bean.callback.onPermissionGranted();
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!again) {
                for (String permission : denied) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        // Stops at the first permission that needs a rationale and passes the
                        // whole denied array, with doNotAsk false.
                        bean.callback.shouldShowRational(bean, denied, false);
                        return;
                    }
                }
            }
            ActivityCompat.requestPermissions(activity, denied, REQUEST_CODE);
            return;
        }
        // A non-Activity context cannot show the system dialog, so every permission still denied
        // is reported as rejected.
        bean.callback.onPermissonReject(denied);
    }

    private static String[] deniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        return denied.toArray(new String[0]);
    }
}
