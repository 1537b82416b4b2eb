/*
 * Keeps the permissions and the callback together so that a rationale callback can hand the same
 * request to requestAgain.
 */
package com.velmeren.utils.permission;

/**
 * 一次权限申请：申请的权限和回调
 */
public class RequestBean {
    public String[] permissions;
    public PermissionCallback callback;

    public RequestBean(String[] permissions, PermissionCallback callback) {
        this.permissions = permissions;
        this.callback = callback;
    }
}
