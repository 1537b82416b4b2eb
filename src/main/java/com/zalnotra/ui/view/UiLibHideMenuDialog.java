/*
 * Keeps a dialog in immersive full screen with the navigation and status bars hidden. show()
 * registers for system UI changes and applies mUiOptions before the dialog appears. onStart then
 * applies a wider flag set. Each later visibility change reapplies mUiOptions, hiding the bars
 * again after they are revealed. A flag can make dismiss() do nothing.
 */
package com.zalnotra.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UiLibHideMenuDialog extends Dialog implements View.OnSystemUiVisibilityChangeListener {

    public View mDecorView;
    /**
     * While true, dismiss() returns without closing the dialog.
     */
    public boolean isDilogNoDissmiss;
 /**
  * Flags reapplied on every system UI change; they lack the layout flags used in onStart.
  */
 public int mUiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public UiLibHideMenuDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void show() {
        hideBottomUIMenu();
        super.show();
    }

    private void hideBottomUIMenu() {
        // The decor view is stored here for reuse by the visibility callback, so show() must run
        // before that callback fires.
        mDecorView = getWindow().getDecorView();
        mDecorView.setOnSystemUiVisibilityChangeListener(this);
        mDecorView.setSystemUiVisibility(mUiOptions);
    }

    /**
     * Setting the same flags again at once hides bars that were just made visible.
     */
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        mDecorView.setSystemUiVisibility(mUiOptions);
    }

    public UiLibHideMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    
    public UiLibHideMenuDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    
    @Override
    public void onStart() {
    	super.onStart();
        // super.show() leads to onStart, so these sticky flags replace the ones set in show().
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public void dismiss() {
        if(!isDilogNoDissmiss) {
            super.dismiss();
        }
    }

    public void setDilogNoDissmiss(boolean isDilogNoDissmiss) {
        this.isDilogNoDissmiss = isDilogNoDissmiss;
    }
}
