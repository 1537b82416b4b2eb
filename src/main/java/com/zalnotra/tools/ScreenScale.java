/*
 * Scales views laid out for a 1024×768 base design to the current display, and reports display
 * measures such as the status bar, navigation bar and screen height. A static Application, set by
 * init or inits, is shared by every method that reads resources or metrics without taking a
 * context, so those calls must come after it is set. scaleView walks every descendant of a root.
 * For each one it multiplies padding, positive layout sizes, margins and text size by the
 * current-to-base ratio. The current width is the display's longer side and the current height its
 * shorter side.
 */
package com.zalnotra.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalnotra.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ScreenScale {
    /**
     * Shared by the metric and resource helpers below; it stays null until init or inits is
     * called.
     */
    public static Application application;
    /**
     * Base design size: the width ratio is longer side / 1024 and the height ratio is shorter side
     * / 768.
     */
    public static final float BASE_SCREEN_WIDTH = 1024;
    public static final float BASE_SCREEN_HEIGHT = 768;

    public static void init(Application App) {
        // Only the first call stores App; later calls keep the first Application, and inits then
        // finds it already set.
        if (application == null) {
            application = App;
            inits(App);
        }
    }


    /**
     * Keeps the Application for the scale helpers when init has not set it yet.
     */
    public static void inits(Application App) {
        if (application == null) {
            application = App;
        }
    }

    /**
     * On MIUI with full-screen gestures the reported height leaves out the hidden navigation
     * bar; this is the part left out (0 elsewhere).
     */
    public static int getMiSupplementHeight(Application App) {
        if (!isMIUI() || !isFullScreen(App)) {
            return 0;
        }
        WindowManager manager = (WindowManager) App.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics shown = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(shown);
        // Compares the shorter sides of the real and reported metrics; a real 2400×1080 against a
        // shown 2270×1010 gives 1080 − 1010 = 70, and a negative difference becomes 0.
        int supplement = Math.min(real.widthPixels, real.heightPixels) - Math.min(shown.widthPixels, shown.heightPixels);
        return Math.max(supplement, 0);
    }

    /**
     * 屏幕密度
     */
    public static float getAndroiodDensity() {
        return application.getResources().getDisplayMetrics().density;
    }

    public static void scaleView(View view) {
        // The class's simple name is passed as the tag, which the two-argument scaleView does not
        // use.
        scaleView(view, view.getClass().getSimpleName());
    }


    public static void scaleView(View view, String tag) {

        // Only descendants are scaled, never the root passed in; each gets type 1, so vertical
        // values also use the width ratio.
        List<View> allChildViews = getAllChildViews(view);
        for (View vChild : allChildViews) {
            scaleViewSize(vChild, 1);
        }
    }


    public static void scaleViewSize(View view, int type) {

        // These two id checks only write a log line and change nothing.
        if(view.getId()== R.id.tool_default){
            Log.e("lalalal","scaleView   tool_default");
        }
        if(view.getId()== R.id.cb_speed_mode){
            Log.e("lalalal","scaleView   tool_default");
        }

        // Skips only this view; its descendants are separate entries in the same list and are
        // still scaled.
        if (view.getId() == R.id.re_laoding) {
            return;
        }
        if (view != null) {
            int paddingLeft = getScaleValueByWidth(view.getPaddingLeft());
            int paddingRight = getScaleValueByWidth(view.getPaddingRight());
            int paddingTop;
            int paddingBottom;
            // Type 0 scales top and bottom by the height ratio; any other type uses the width
            // ratio on all four sides.
            if (type == 0) {
                paddingTop = getScaleValueByHeight(view.getPaddingTop());
                paddingBottom = getScaleValueByHeight(view.getPaddingBottom());
            } else {
                paddingTop = getScaleValueByWidth(view.getPaddingTop());
                paddingBottom = getScaleValueByWidth(view.getPaddingBottom());
            }

            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else {
            return;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // Only positive sizes are scaled, so match-parent and wrap-content (negative
            // constants) and 0 stay as they are; on a 2048 px longer side, a width of 100 becomes
            // 200.
            if (layoutParams.width > 0) {
                layoutParams.width = getScaleValueByWidth(layoutParams.width);
            }
            if (layoutParams.height > 0) {
                if (type == 0) {
                    layoutParams.height = getScaleValueByHeight(layoutParams.height);
                } else {
                    layoutParams.height = getScaleValueByWidth(layoutParams.height);

                }
            }
            // Margins are scaled only for params that carry them, using the same type rule as
            // padding.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) layoutParams;
                int leftMargin = getScaleValueByWidth(layoutParams1.leftMargin);
                int rightMargin = getScaleValueByWidth(layoutParams1.rightMargin);
                int topMargin;
                int bottomMargin;
                if (type == 0) {
                    topMargin = getScaleValueByHeight(layoutParams1.topMargin);
                    bottomMargin = getScaleValueByHeight(layoutParams1.bottomMargin);

                } else {
                    topMargin = getScaleValueByWidth(layoutParams1.topMargin);
                    bottomMargin = getScaleValueByWidth(layoutParams1.bottomMargin);

                }
                layoutParams1.topMargin = topMargin;
                layoutParams1.leftMargin = leftMargin;
                layoutParams1.bottomMargin = bottomMargin;
                layoutParams1.rightMargin = rightMargin;
            }
        }

        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            float textSize = textView.getTextSize();
            // getTextSize returns pixels, so the size is set back in px units; each call
            // multiplies again, so scaling the same view twice applies the ratio twice.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * getWidthScale());
        }

        // Setting the params back requests a new layout so the changed sizes take effect.
        view.setLayoutParams(layoutParams);

    }




    public static float getWidthScale() {
        int width = getScreenWidth();
        // A 1920 px longer side gives 1920 / 1024 = 1.875.
        return width / BASE_SCREEN_WIDTH;
    }

    public static float getHeightScale() {
        float screenHeight = getScreenHeight();
        return screenHeight / BASE_SCREEN_HEIGHT;
    }

    public static int getScaleValueByWidth(int value) {
        // The result is cut toward zero: 15 * 1.875 = 28.125 becomes 28.
        return (int) ((float) value * getWidthScale());
    }

    public static int getScaleValueByHeight(int value) {
        return (int) ((float) value * getHeightScale());
    }

    /**
     * 获取应用程序的高度(不包括可能存在的虚拟按键区域的高度)
     */
    public static int getScreenHeight() {

        WindowManager manager = (WindowManager) application.getSystemService(android.content.Context.WINDOW_SERVICE);

        Display defaultDisplay = manager.getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();

        defaultDisplay.getMetrics(outMetrics);
        int heightPixels = outMetrics.heightPixels;
        int widthPixels = outMetrics.widthPixels;
        int height;
        // Takes the shorter side, so the result is the same in portrait and landscape.
        if (heightPixels > widthPixels) {
            height = widthPixels;
        } else {
            height = heightPixels;
        }
        // When the shorter side is not 1080, the hidden part found by getMiSupplementHeight is
        // added; that part is 0 unless both isMIUI and isFullScreen hold.
        if (height != 1080) {
            int miSupplementHeight = getMiSupplementHeight(application);
            return height + miSupplementHeight;
        }

        return height;
    }


    /**
     * 判断是否小米设备
     */
    public static boolean isMIUI() {
        // The manufacturer string is compared without regard to case.
        if ("xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取应用程序的宽度
     */
    public static int getScreenWidth() {

        WindowManager manager = (WindowManager) application.getSystemService(android.content.Context.WINDOW_SERVICE);

        Display defaultDisplay = manager.getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();

        defaultDisplay.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        // Returns the longer side, the counterpart of getScreenHeight, with no supplement added.
        if (width > height) {
            return width;
        } else {
            return height;
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = application.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform has no dimension by that name the id is 0 and the height stays 0.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = application.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static int getdptopx(int dp) {
        WindowManager manager = (WindowManager) application.getSystemService(android.content.Context.WINDOW_SERVICE);

        Display defaultDisplay = manager.getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        float density = outMetrics.density;

        // Cut toward zero: 3 dp at density 2.75 gives 8.25, returned as 8.
        return (int) (dp * density);
    }


    /**
     * 获取底部虚拟按键栏的高度
     */
    public static int getVirtualBarHeight(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics is called by reflection; vh becomes the full real height minus the usable
        // height from getHeight, and any exception leaves vh at 0.
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            vh = dm.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On devices matched by isMIUI the gesture setting decides; elsewhere vh is set to 0 when
        // hasDeviceNavigationBar finds no height difference.
        if (isMIUI() ? isFullScreen(context) : !hasDeviceNavigationBar(context)) {//如果是全面屏手势，不需要获取底部高度--xiaomi full screen
            vh = 0;
        }

        return vh;
    }

    /**
     * 判断当前设备是否使用全面屏--xiaomi full screen
     */
    public static boolean isFullScreen(Context context) {
        // Reads a global system setting with a default of 0 when it is absent; any nonzero value
        // counts as full-screen gestures.
        int gestureNavSetting = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0);
        return gestureNavSetting != 0;
    }

    public static boolean hasDeviceNavigationBar(Context activity) {
        boolean hasNavigationBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            // The context is cast to Activity, so callers must pass an Activity.
            Display d = ((Activity) activity).getWindowManager().getDefaultDisplay();
            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            int realHeight = realDisplaySize.y;
            int displayHeight = displaySize.y;

            // A bar is assumed when the real and usable heights differ.
            hasNavigationBar = (realDisplaySize.y != displaySize.y);

        } else {
            boolean hasMenuKey = ViewConfiguration.get((Activity) activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // On older releases a bar is assumed when the device has neither a permanent menu key
            // nor a back key.
            hasNavigationBar = !hasMenuKey && !hasBackKey;
        }
        return hasNavigationBar;
    }

    public static List<View> getAllChildViews(View view) {
        // Depth-first, pre-order: each child is followed by all its descendants; a view that is
        // not a ViewGroup gives an empty list, and the root itself is never included.
        List<View> allChildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewChild = vp.getChildAt(i);
                allChildren.add(viewChild);
                //再次 调用本身（递归）
                allChildren.addAll(getAllChildViews(viewChild));
            }
        }
        return allChildren;
    }

    //得到当前界面的设置信息  宽度和密度
    public static void getAndroiodScreenProperty() {


        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
    }

}
