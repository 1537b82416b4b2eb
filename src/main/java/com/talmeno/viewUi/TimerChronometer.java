/*
 * A Chronometer subclass whose three constructors only pass their arguments to the platform ones,
 * so it counts and draws exactly as Chronometer does.
 */
package com.talmeno.viewUi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * 答题计时
 */
public class TimerChronometer extends Chronometer {

    public TimerChronometer(Context context) {
        super(context);
    }

    public TimerChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
