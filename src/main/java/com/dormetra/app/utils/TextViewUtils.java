/*
 * Builds bold or regular Typefaces from font files in the app's assets, reached through the
 * application context; each call reads the file again instead of reusing an earlier Typeface.
 */
package com.dormetra.app.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.dormetra.app.base.JYQFApplication;

public class TextViewUtils {
    public static Typeface getBoldTypeface(){
        AssetManager mgr = JYQFApplication.getAppContext().getAssets();
        return Typeface.createFromAsset(mgr, "SourceHanSansCN-Bold.otf");
    }

    public static Typeface getRegularTypeface(){
        AssetManager mgr = JYQFApplication.getAppContext().getAssets();
        return Typeface.createFromAsset(mgr, "SourceHanSansCN-Regular.otf");
    }
}
