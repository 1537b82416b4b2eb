/*
 * Stand-in for MPAndroidChart's PieEntry: one slice's value and label (x is unused).
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return null;
    }
}
