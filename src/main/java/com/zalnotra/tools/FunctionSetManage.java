/*
 * Holds app-wide branding and feature settings in one lazily created shared instance. Most setters
 * only set fields in memory, so those values last only for the life of the process. Getters for
 * the logo and name fall back to built-in resources when the stored id is 0. A few setters instead
 * write flags straight to the "RoomNuberAndNick" SharedPreferences file with a synchronous commit.
 * The crash handler reads isSkip and the crash enterprise name from here.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalnotra.R;

public class FunctionSetManage {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile FunctionSetManage mInstance;

    public int gifSrc;
    public int appLogo;
    public int appName;

    public boolean isHide;
    /**
     * True by default, which makes CrashHandler show its dialog when a saved log exists.
     */
    public boolean isSkip = true;
    public boolean isHideViewFlipper;
    public boolean isOpenUmengShare;
    public boolean isReportDeviceTest;
    public String carshEnterprise;
    public float maxVolume = 0.5f;

    public FunctionSetManage() {
        // Any second construction throws, so code should use getInstance instead of new.
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static FunctionSetManage getInstance() {
        if (mInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (FunctionSetManage.class) {
                if (null == mInstance) {
                    mInstance = new FunctionSetManage();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取音量速率
     * @return
     */
    public float getMaxVolume() {
        return 0.8f;
    }

    /**
     * 设置音量速率
     * @param maxVolume
     */
    public void setMaxVolume(float maxVolume) {
        this.maxVolume = maxVolume;
    }

    /**
     * 设置加载gif图片路径
     *
     * @param gifSrc R.drawable.gif_***
     */
    public void setLoaddingGifImgSrc(int gifSrc) {
        this.gifSrc = gifSrc;
    }

    /**
     * 获取loadingGif路径
     * @return
     */
    public int getGifSrc() {
        return gifSrc;
    }

    /**
     * 设置app的logo
     * @param logo
     */
    public void setAppLogo(int logo){
        this.appLogo = logo;
    }

    /**
     * 获取设置好的logo
     * @return
     */
    public int getAppLogo(){
        // 0 is the default value of an int field, and here it means no logo was set.
        if (0 == appLogo) {
            return R.drawable.tk_logo;
        }
        return appLogo;
    }

    /**
     * 设置app显示的名字
     * @param appName
     */
    public void setAppName(int appName){
        this.appName = appName;
    }

    /**
     * 获取设置好的名字
     * @return
     */
    public int getAppName(){
        // Same rule as getAppLogo: the id 0 falls back to the built-in name string.
        if (0 == appName) {
            return R.string.tk_name;
        }
        return appName;
    }

    /**
     * 获取后台统计的crash目录
     * @return
     */
    public String getCarshEnterprise(){
        return carshEnterprise;
    }

    /**
     * 设置后台统计的crash目录
     * @param carshEnterprise
     */
    public void setCarshEnterprise(String carshEnterprise) {
        // Removes every character that is not a letter, a digit, '(' or ')'; brackets inside a
        // character class are literal. For example "Ab-c(1)!" gives "Abc(1)". A null argument
        // throws NullPointerException.
        String enterprise = carshEnterprise.replaceAll("[^(A-Za-z0-9)]","");
        String temp = null;
        // An input left empty after filtering becomes "talk", and anything longer than 10
        // characters is cut to its first 10. The result is used as a path segment of the crash
        // upload URL.
        if (TextUtils.isEmpty(enterprise)) {
            temp = "talk";
        } else if (enterprise.length() > 10) {
            temp = enterprise.substring(0, 10);
        } else {
            temp = enterprise;
        }
        this.carshEnterprise = temp;
    }

    /**
     * 隐藏插课大班课回放按钮
     */
    public void setHideLiveBigRoomPlayBackButton(boolean isHide){
        this.isHide = isHide;
    }

    /**
     * 判断是否隐藏插课大班课回放按钮
     * @return
     */
    public boolean isHideLiveBigRoomPlayBackButton(){
        return isHide;
    }

    /**
     * 是否隐藏ViewFlipper文本介绍
     * @param isHide
     */
    public void setHideViewFlipper(boolean isHide){
        this.isHideViewFlipper = isHide;
    }

    /**
     * 判断是否隐藏ViewFlipper文本
     * @return
     */
    public boolean isHideViewFlipper(){
        return isHideViewFlipper;
    }

    /**
     * 是否开启友盟分享
     * @param isOpenUmengShare
     */
    public void setOpenUmengShare(boolean isOpenUmengShare){
        this.isOpenUmengShare = isOpenUmengShare;
    }

    /**
     * 判断是否开启友盟分享
     * @return
     */
    public boolean isOpenUmengShare(){
        return isOpenUmengShare;
    }

    /**
     * 判断是否开启Crash的Dialog提示
     * @param isSkip
     */
    public void setIsSkipCrashHandleDialog(boolean isSkip){
        this.isSkip = isSkip;
    }
    /**
     * 判断是否开启Crash的Dialog提示
     * @return
     */
    public boolean isSkip(){
        return isSkip;
    }

    /**是否跳过设备自检页面
     *  true：跳过，不进入自检页面
     *  false:不跳过，进入自检页面
     * @param context
     * @param isSkip
     */
    public void setIsSkipDeviceTesting(Context context,boolean isSkip){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "RoomNuberAndNick", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The value is stored inverted: skipping the test is saved as isPreview = false.
        edit.putBoolean("isPreview", !isSkip);
        // commit() writes to disk synchronously on the calling thread, and the same is true in the
        // setters below.
        edit.commit();
    }
    /**清空引导页操作 true:每次进应用都显示引导页
     *
     * @param context
     * @param isGuide true:清空引导页
     */
    public void setIsGuide(Context context,boolean isGuide){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "RoomNuberAndNick", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isGuide", isGuide);
        edit.commit();
    }

    /**是否清空 隐私协议SharedPreferences
     *
     * @param context context
     * @param isOpen 是否创建
     */
    public void setIsShowSettingPrivacyAgreement(Context context,boolean isOpen){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "RoomNuberAndNick", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("Privacy_Agreement", isOpen);
        edit.commit();
    }

    /**
     * 设置是否上报测试
     * @param isReport 是否上报
     */
    public void setReportDeviceTest(boolean isReport) {
        this.isReportDeviceTest = isReport;
    }

    /**
     * 是否上报一次
     * @return
     */
    public boolean isReportDeviceTest() {
        return isReportDeviceTest;
    }
}
