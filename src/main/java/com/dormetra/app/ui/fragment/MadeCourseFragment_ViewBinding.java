/*
 * Binds MadeCourseFragment's tvNo to the tv_no view on construction, failing if it is absent or
 * not a TextView, and clears that field in unbind.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class MadeCourseFragment_ViewBinding implements Unbinder {
	public MadeCourseFragment target;

	@UiThread
	public MadeCourseFragment_ViewBinding(MadeCourseFragment target, View source) {
		this.target = target;

		target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MadeCourseFragment target = this.target;
		// A second unbind throws, because the first one nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvNo = null;
	}
}
