/*
 * Binds SearchQuestionActivity's view fields and click handlers to a view tree and releases them
 * again. The constructor looks up each view by id and stores it in the activity's public fields.
 * It wires the back, search and two delete views to finish(View) or bindClick through debouncing
 * listeners, and keeps those four views so that unbind can detach their listeners. unbind nulls
 * every bound field and may run only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;
import com.dormetra.app.ui.view.aboutflowlayout.TagFlowLayout;

public class SearchQuestionActivity_ViewBinding implements Unbinder {

    public SearchQuestionActivity target;

    /**
     * Held only so unbind can remove its click listener.
     */
    public View backView;

    public View searchView;

    public View deleteImageView;

    public View deleteTextView;

    @UiThread
    public SearchQuestionActivity_ViewBinding(SearchQuestionActivity target) {
        // Uses the window's decor view as the root for all id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchQuestionActivity_ViewBinding(final SearchQuestionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.edtKey = Utils.findRequiredViewAsType(source, R.id.edt_key, "field 'edtKey'", EditText.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.recyclerView_history, "field 'rvHistory'", RecyclerView.class);
        target.llSong = Utils.findRequiredViewAsType(source, R.id.ll_song, "field 'llSong'", LinearLayout.class);
        target.rvSong = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'rvSong'", RecyclerView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowLayout, "field 'flowLayout'", TagFlowLayout.class);
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.nsContent = Utils.findRequiredViewAsType(source, R.id.ns_content, "field 'nsContent'", NestedScrollView.class);
        target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_noContent, "field 'tvNoContent'", TextView.class);
        target.imgNoContent = Utils.findRequiredViewAsType(source, R.id.img_noContent, "field 'imgNoContent'", ImageView.class);


        // The quoted text names the handler method in the error raised if img_back is missing.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
        backView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been
        // dispatched, so a double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.finish(clickedView);
            }
        });

        // tv_search, img_delete and tv_delete all route to bindClick, which switches on the
        // clicked view's id.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'bindClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.bindClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_delete, "method 'bindClick'");
        deleteImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.bindClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'bindClick'");
        deleteTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.bindClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchQuestionActivity target = this.target;
        // target is cleared before the fields, so a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity with no references to the views it bound.
        target.edtKey = null;
        target.llHistory = null;
        target.rvHistory = null;
        target.llSong = null;
        target.rvSong = null;
        target.flowLayout = null;
        target.tvRecommend = null;
        target.llContent = null;
        target.nsContent = null;
        target.tvNoContent = null;
        target.imgNoContent = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        deleteImageView.setOnClickListener(null);
        deleteImageView = null;
        deleteTextView.setOnClickListener(null);
        deleteTextView = null;
    }
}
