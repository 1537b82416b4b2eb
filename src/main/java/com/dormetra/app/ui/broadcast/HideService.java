/*
 * Service that adds no behavior of its own; onBind returns null, so clients cannot bind to it.
 */
package com.dormetra.app.ui.broadcast;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class HideService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
