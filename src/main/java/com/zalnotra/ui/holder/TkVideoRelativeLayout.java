/*
 * A RelativeLayout subclass that adds no behavior: its constructors and both overrides pass
 * straight through to RelativeLayout.
 */
package com.zalnotra.ui.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class TkVideoRelativeLayout extends RelativeLayout {

    public TkVideoRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls the two-argument form, so the class can be named directly in XML.
     */
    public TkVideoRelativeLayout(Context Context, AttributeSet attributeSet) {
        super(Context, attributeSet);
    }

    public TkVideoRelativeLayout(Context Context, AttributeSet attributeSet, int defStyleAttr) {
        super(Context, attributeSet, defStyleAttr);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

}
