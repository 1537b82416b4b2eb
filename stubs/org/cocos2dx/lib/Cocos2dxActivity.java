/*
 * Stand-in for the Cocos engine's host activity (org.cocos2dx.lib.Cocos2dxActivity). The engine,
 * its GL surface and its scenes are not here: the activity only keeps a GL thread of its own, a
 * single worker thread, on which runOnGLThread runs what the app hands it, in order.
 */
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {

    private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "GLThread");
        t.setDaemon(true);
        return t;
    });

    public void runOnGLThread(final Runnable runnable) {
        GL_THREAD.execute(runnable);
    }
}
