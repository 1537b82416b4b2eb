/*
 * Connects HeZuoZiXunPadActivity's annotated fields and click handler to views found in a root
 * view. The map view, scroll view and map container are stored straight into the activity's
 * fields. The five buttons each get a debouncing listener that forwards to bindClick, and each
 * button is also kept here so unbind can detach it. unbind clears the activity's fields and these
 * button references, and works only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dormetra.app.R;
import com.dormetra.app.ui.view.BaiduMapContainer;
import com.dormetra.app.ui.view.BaiduScrollview;

public class HeZuoZiXunPadActivity_ViewBinding implements Unbinder {
    public HeZuoZiXunPadActivity target;

    public View imgCkdhView;
    public View dingweiView;
    public View zixunView;
    public View bofangView;
    public View backView;

    @UiThread
    public HeZuoZiXunPadActivity_ViewBinding(HeZuoZiXunPadActivity target) {
        // Uses the window's decor view as the root, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeZuoZiXunPadActivity_ViewBinding(final HeZuoZiXunPadActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        // The navigation button is both a field and a click source, so it is looked up once and
        // then cast into imgDH.
        view = Utils.findRequiredView(source, R.id.img_ckdh, "field 'imgDH' and method 'bindClick'");
        target.imgDH = Utils.castView(view, R.id.img_ckdh, "field 'imgDH'", ImageView.class);
        imgCkdhView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive before the first one
        // is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindClick(v);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'scrollView'", BaiduScrollview.class);
        target.baiduMapContainer = Utils.findRequiredViewAsType(source, R.id.rl, "field 'baiduMapContainer'", BaiduMapContainer.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_zixun, "method 'bindClick'");
        zixunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_bofang, "method 'bindClick'");
        bofangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_dingwei, "method 'bindClick'");
        dingweiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, since target has already been cleared. Otherwise the activity's
        // four view fields are set to null, and each stored button loses its listener and is
        // released.
        HeZuoZiXunPadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.imgDH = null;
        target.scrollView = null;
        target.baiduMapContainer = null;

        imgCkdhView.setOnClickListener(null);
        imgCkdhView = null;
        backView.setOnClickListener(null);
        backView = null;
        zixunView.setOnClickListener(null);
        zixunView = null;
        bofangView.setOnClickListener(null);
        bofangView = null;
        dingweiView.setOnClickListener(null);
        dingweiView = null;
    }
}
