/*
 * Estimates how much device memory is in use. The total is parsed from the first line of
 * /proc/meminfo, and free memory comes from the system ActivityManager, which is fetched once and
 * cached in a static field. getUsedPercentValue combines the two into a whole-number percentage.
 */
package com.zalnotra.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * desc   : 计算内存占比工具类
 */
public class CpuStatUtil {

    public static ActivityManager mActivityManager;

    public static synchronized ActivityManager getActivityManager(Context context) {
        if (mActivityManager == null) {
            mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
        }
        return mActivityManager;
    }


    // 获取android当前可用内存大小
    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        getActivityManager(context).getMemoryInfo(mi);
        return mi.availMem;// 当前系统的可用内存
    }

    /**
     * 获取手机总内存
     */
    public static long getTotalMemory() {
        long totalMemorySize = 0;
        String dir = "/proc/meminfo";
        try {
            FileReader fr = new FileReader(dir);
            BufferedReader br = new BufferedReader(fr, 2048);
            String memoryLine = br.readLine();
            String subMemoryLine = memoryLine.substring(memoryLine
                    .indexOf("MemTotal:"));
            br.close();
            // All non-digits are stripped, so a line like "MemTotal: 3951232 kB" gives 3951232, a
            // size in kB. On IOException the result stays 0.
            totalMemorySize = Integer.parseInt(subMemoryLine.replaceAll(
                    "\\D+", ""));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return totalMemorySize ;
    }

    /**
     * 获取占用内存的百分比
     */
    public static int getUsedPercentValue(Context context) {
        long totalMemorySize = getTotalMemory(); //系统总内存

        // availMem is in bytes, so dividing by 1024 puts it in kB like the total. For example, a
        // 4000000 kB total with 1024000000 bytes free gives (4000000 − 1000000) / 4000000 × 100 =
        // 75.
        long availableSize = getAvailableMemory(context) / 1024; //可用内存

        int percent =  (int) ((totalMemorySize - availableSize)
                / (float) totalMemorySize * 100);

        return percent;
    }

}
