/*
 * A single shared popup menu offers three choices (file, album and photo) and forwards each tap to
 * a CourseDialog.PopupWindowClick callback. showPopupWindow drops any earlier window, rebuilds the
 * view through initPopupWindow and shows it at fixed scaled coordinates. A tap calls the matching
 * callback and then dismisses the popup. When the content view detaches, the view and activity
 * references are cleared, but the callback stays until it is replaced.
 */
package com.zalnotra.toolcase;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.ui.dialogFragment.CourseDialog;

public class CourseChoosePopupWindow implements View.OnClickListener {
     public PopupWindow popupWindow;
     public Activity mActivity;
     public View contentView;
     public TextView tvCloudPhoto;
     public TextView tvCloudAlbum;
     public TextView tvSelect;
     public TextView tvSelectAll;
     public TextView tkKvCloudFile;
     /**
      * releaseViews does not clear this field, so a callback set once still applies to later
      * showings.
      */
     public CourseDialog.PopupWindowClick popupWindowClick;

     public void initPopupWindow() {
        contentView = LayoutInflater.from(mActivity).inflate(
                R.layout.course_choose_popup, null);

        tvCloudAlbum = (TextView) contentView.findViewById(R.id.tk_tv_cloud_album);
        tvCloudPhoto = (TextView) contentView.findViewById(R.id.tk_tv_cloud_photo);
        tkKvCloudFile = (TextView) contentView.findViewById(R.id.tk_tv_cloud_file);

        tkKvCloudFile.setOnClickListener(this);
        tvCloudAlbum.setOnClickListener(this);
        tvCloudPhoto.setOnClickListener(this);

        // When called from showPopupWindow this is null, so a new window is built: 126 units wide,
        // scaled by screen width, with a height that wraps its content.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ScreenScale.getScaleValueByWidth(126), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Only the current view triggers a release. Without this check, an older view
                // detaching after a newer one was built would clear the newer references.
                if (contentView == v) {
                    releaseViews();
                }
            }
        });
    }

    /**
     * Clearing these lets the shared instance drop its hold on the Activity and views once the
     * popup is gone.
     */
    private void releaseViews() {
        popupWindow = null;
        contentView = null;
        tvCloudPhoto = null;
        tvCloudAlbum = null;
        tkKvCloudFile = null;
        mActivity = null;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.tk_tv_cloud_file) {
            if (popupWindowClick != null) {
                popupWindowClick.chooseFile();
            }
        } else if (id == R.id.tk_tv_cloud_album) {
            if (popupWindowClick != null) {
                popupWindowClick.choose_photo();
            }
        } else if (id == R.id.tk_tv_cloud_photo) {
            if (popupWindowClick != null) {
                popupWindowClick.take_photo();
            }
        }
        // This runs for any clicked id, even when no callback is set.
        popupWindow.dismiss();
    }

    public CourseChoosePopupWindow() {
        // The first call through getInstance passes this check because instance is still null
        // then.
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public volatile static CourseChoosePopupWindow instance = null;

    /**
     * This is double-checked locking on a volatile field: the synchronized block is entered only
     * while no instance exists.
     */
    public static CourseChoosePopupWindow getInstance() {
        if (instance == null) {
            synchronized (CourseChoosePopupWindow.class) {
                if (instance == null) {
                    instance = new CourseChoosePopupWindow();
                }
            }
        }
        return instance;
    }

    public void showPopupWindow(Activity activity, View anchor, ImageView cloudIcon) {
        // Clearing these first makes initPopupWindow create a new window tied to this activity.
        contentView = null;
        popupWindow = null;
        mActivity = activity;
        this.initPopupWindow();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int height = anchor.getMeasuredHeight();
        int width = anchor.getMeasuredWidth();
        int ph = popupWindow.getHeight();
        int pw = popupWindow.getWidth();

        if (null != mActivity && !mActivity.isFinishing()) {
            // The x position is the screen width minus 146 scaled units. With the 126-unit popup
            // width, this leaves a 20-unit gap at the right edge when the scaling is linear.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, ScreenScale.getScreenWidth() - ScreenScale.getScaleValueByWidth(146), ScreenScale.getScaleValueByHeight(80));
        } else {
            // When the activity is finishing, the references are released and the popup is not
            // shown.
            releaseViews();
        }
    }

    public void setPopupWindowClick(CourseDialog.PopupWindowClick callBack)
    {
        this.popupWindowClick = callBack;
    }

    /**
     * The next getInstance call creates a new object. The old object keeps its fields.
     */
    public void resetInstance(){
        instance = null;
    }

}
