/*
 * A MediaController subclass in which every constructor and setMediaPlayer pass straight to the
 * platform class, so it behaves as a plain MediaController.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

public class DoubleSpeedMediaController extends MediaController {
 
    public DoubleSpeedMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
 
    }
 

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        super.setMediaPlayer(player);
    }
 
   
 
    public DoubleSpeedMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }
 
    public DoubleSpeedMediaController(Context context) {
        super(context);
    }
 	
}
