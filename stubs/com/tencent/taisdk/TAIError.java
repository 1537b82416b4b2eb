/*
 * Stand-in for Tencent oral evaluation's error (com.tencent.taisdk.TAIError).
 */
package com.tencent.taisdk;

public class TAIError {
    public int code;
    public String desc;
    public String requestId;
}
