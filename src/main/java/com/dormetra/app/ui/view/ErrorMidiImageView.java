/*
 * An AppCompatImageView that carries two public doubles, timeError and pitchError, which callers
 * set and read directly.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ErrorMidiImageView extends AppCompatImageView {

    public double timeError,pitchError;

    public ErrorMidiImageView(@NonNull Context context) {
        super(context);
    }

    public ErrorMidiImageView(@NonNull Context context, @Nullable  AttributeSet attrs) {
        super(context, attrs);
    }
}
