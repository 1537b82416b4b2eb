/*
 * Three outcomes of a permission request. shouldShowRational passes back the bean, so the caller
 * can retry it with requestAgain.
 */
package com.velmeren.utils.permission;

/**
 * 权限申请结果回调
 */
public abstract class PermissionCallback {

    public abstract void onPermissionGranted();

    public abstract void onPermissonReject(String[] permissions);

    public abstract void shouldShowRational(RequestBean bean, String[] permissions, boolean doNotAsk);
}
