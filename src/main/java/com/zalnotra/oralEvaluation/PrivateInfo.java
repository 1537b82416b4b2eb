/*
 * Process-wide mutable static fields; any class may read or overwrite them, and each value stays
 * until replaced.
 */
package com.zalnotra.oralEvaluation;

/**
 * 口语测评的临时凭证：进入测评前由教室服务 getTencentStsToken 下发，本地不保存任何密钥
 */
public class PrivateInfo {

    public static String appId = "";
    public static String soeAppId = "";
    public static String secretId = "";
    public static String secretKey = "";
    public static String token = "";
}
