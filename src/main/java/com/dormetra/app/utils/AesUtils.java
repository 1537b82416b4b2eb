/*
 * Decrypts Base64 text with AES in ECB mode without padding, and hides part of a string behind
 * asterisks. Both decryptECB overloads Base64-decode the input, then decrypt with the key's bytes.
 * They differ in what they return: raw bytes or null on failure, or a trimmed string or "" on
 * failure.
 */
package com.dormetra.app.utils;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES解密及字符串打码工具
 */
public class AesUtils {

    /**
     * ECB模式
     *
     * @param content Base64编码的密文
     * @param key     密钥
     * @return 解密结果，失败时为null
     */
    public static byte[] decryptECB(byte[] content, String key) {
        content = Base64.decode(content, Base64.DEFAULT);

        try {
            @Nullable SecretKeySpec skySpec = new SecretKeySpec(key.getBytes(), "AES");
            // With NoPadding the decoded input must be a whole number of 16-byte blocks and the
            // key must be 16, 24 or 32 bytes, otherwise init or doFinal throws and null is
            // returned.
            @Nullable Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skySpec);
            return cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AES Exception", "decryptECB fail");
            return null;
        }
    }

    /**
     * @param phone 手机号
     * @return 打码后的手机号
     * @desc 处理手机号
     */
    @Nullable
    public static String maskPhone(@Nullable String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() > 4) {
            char[] phoneCharArr = phone.toCharArray();
            // Keeps the first three and last four characters, so "13812345678" becomes
            // "138****5678". Strings of up to seven characters come back unchanged.
            for (int i = 3; i < phoneCharArr.length - 4; i++) {
                phoneCharArr[i] = '*';
            }
            phone = String.valueOf(phoneCharArr);
        }
        return phone;
    }

    /**
     * @param str 原字符串
     * @return 中间部分打码后的字符串
     * @desc 字符串中间四位打码
     */
    @Nullable
    public static String maskStr(@Nullable String str) {
        if (!TextUtils.isEmpty(str) && str.length() > 4) {
            char[] phoneCharArr = str.toCharArray();
            // Masks the four central characters, so length 10 masks indices 3 to 6. For odd length
            // 11 the bounds 3 and 7 keep one more character after the mask than before it.
            for (int i = (phoneCharArr.length - 4) / 2; i < (phoneCharArr.length + 4) / 2; i++) {
                phoneCharArr[i] = '*';
            }
            str = String.valueOf(phoneCharArr);
        }
        return str;
    }

    /**
     * ECB模式
     *
     * @param contentStr Base64编码的密文
     * @param keyStr     密钥
     * @return 解密后的字符串，失败时为空串
     */
    @NonNull
    public static String decryptECB(@NonNull String contentStr, @NonNull String keyStr) {
        @NonNull String str = "";

        byte[] content = Base64.decode(contentStr, Base64.DEFAULT);

        try {
            @Nullable SecretKeySpec skySpec = new SecretKeySpec(keyStr.getBytes(), "AES");
            @Nullable Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skySpec);
            byte[] data = cipher.doFinal(content);
            str = new String(data);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AES Exception", "decryptECB fail");
            return str;
        }

        // trim strips leading and trailing characters up to U+0020, including any NUL bytes left
        // in the last block.
        return str.trim();
    }

}
