/*
 * Returns the device language as "language-region", taking the first locale on Android N and
 * later. On Lollipop and later, Chinese script codes replace the region: Hant becomes TW and Hans
 * becomes CN.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class GetSystenLanguageUtil {

    /**
     * Shared static field that each call overwrites.
     */
    public static Locale locale;

    public static String getSysytemLanguage(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        String language;
        // getScript() returns "" rather than null when no script is set, so most locales fall
        // through to the country. For example en_US gives "en-US", and zh with script Hant in HK
        // gives "zh-TW".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && locale.getScript() != null) {
            // 繁体(Hant)映射为TW，简体(Hans)映射为CN
            language = locale.getLanguage()+"-"+(locale.getScript().equals("Hant") ? "TW" :(locale.getScript().equals("Hans") ? "CN" : locale.getCountry()));
        } else {
            language = locale.getLanguage()+"-"+locale.getCountry();
        }
        return language;
    }
}
