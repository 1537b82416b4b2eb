/*
 * A StandardVideoController whose setSpeed only resets the shared center index to 0.
 */
package com.zalnotra.weplayer.videocontroller;

import android.content.Context;

/**
 * 回放用的控制条：标准控制条加播放速度
 */
public class DefinitionController extends StandardVideoController {

    public DefinitionController(Context context) {
        super(context);
    }

    /**
     * 回放固定一倍速，选集从头开始
     */
    public void setSpeed() {
        center = 0;
    }
}
