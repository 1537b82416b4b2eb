/*
 * Connects an RTCActivity to its layout by putting the main video view into mLocalPreviewView and
 * giving img_guaduan a debounced listener that calls guaduan. unbind reverses both steps and
 * throws if it is called a second time.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class RTCActivity_ViewBinding implements Unbinder {
    public RTCActivity activity;

    public View guaduanButton;

    @UiThread
    public RTCActivity_ViewBinding(RTCActivity activity) {
        // Searches from the window's decor view, so the content view must be set before this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public RTCActivity_ViewBinding(final RTCActivity activity, View view) {
        this.activity = activity;

        activity.mLocalPreviewView = Utils.findRequiredViewAsType(view, R.id.trtc_tc_cloud_view_main, "field 'mLocalPreviewView'", TXCloudVideoView.class);
        // Reassigns the view parameter to the button itself, which leaves the layout root
        // unreachable from here on. The preview lookup therefore has to stay above this line.
        view = Utils.findRequiredView(view, R.id.img_guaduan, "method 'guaduan'");
        guaduanButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.guaduan(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RTCActivity target = activity;
        // Once unbound, activity is null, so a repeated call throws here instead of calling
        // guaduanButton after it has been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mLocalPreviewView = null;

        guaduanButton.setOnClickListener(null);
        guaduanButton = null;
    }
}
