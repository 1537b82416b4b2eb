/*
 * Base class for the response models in this package: each subclass adds its own payload fields
 * and inherits status and message with plain getters and setters.
 */
package com.dormetra.app.model;

/**
 * 接口返回的公共部分：status为0表示成功，否则message为错误说明
 */
public class NormalResult {
    public int status;
    public String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
