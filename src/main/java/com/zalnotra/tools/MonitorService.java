/*
 * Bound service whose binder posts a notification that reopens an activity named in an intent
 * extra. A caller binds, casts the IBinder to LocalBinder and calls onNotify. On API 26 and later,
 * onNotify creates a channel, moves the service to the foreground and sets isStartFore. On older
 * versions it only posts the notification. onDestroy and onTaskRemoved both cancel notification
 * 10086 and leave the foreground only if it was entered.
 */
package com.zalnotra.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.zalnotra.R;

public class MonitorService extends Service {
    /**
     * Intent extra key whose value must be a fully qualified activity class name.
     */
    public static final String KEY = "ClassName";
    public final IBinder mBinder = new LocalBinder();
    public NotificationManager manager;
    /**
     * Set only after startForeground succeeds; it guards stopForeground and is reset on teardown.
     */
    public boolean isStartFore;


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same teardown runs in onTaskRemoved, so removing the task also clears the
        // notification.
        if (manager != null)
            manager.cancel(10086);
        if (isStartFore)
            stopForeground(true);
        isStartFore = false;
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (manager != null)
            manager.cancel(10086);
        if (isStartFore)
            stopForeground(true);
        isStartFore = false;
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    public class LocalBinder extends Binder {
        public MonitorService getService() {
            return MonitorService.this;
        }

        public void onNotify(Intent intent, Context context) {
            Notification.Builder builder = new Notification.Builder(context);
            Intent launchIntent;
            try {
                // A missing extra gives null, which makes Class.forName throw
                // NullPointerException. An unknown name throws ClassNotFoundException. Either way
                // the catch falls back to an empty Intent, so the notification is still built.
                String className = intent.getStringExtra(KEY);
                launchIntent = new Intent(context, Class.forName(className));
            } catch (ClassNotFoundException | NullPointerException e) {
                e.printStackTrace();
                launchIntent = new Intent();
            }
            // SINGLE_TOP reuses the activity if it is already on top. The PendingIntent is
            // immutable and uses request code 0.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, launchIntent,
                    PendingIntent.FLAG_IMMUTABLE);

            // 常驻通知notification 必须有content Title text icons
            builder.setTicker(getString(FunctionSetManage.getInstance().getAppName()))
                    .setSmallIcon(FunctionSetManage.getInstance().getAppLogo())
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true)
                    .setContentTitle(getString(FunctionSetManage.getInstance().getAppName()));
            builder.setContentText(getString(R.string.back_hint,getString(FunctionSetManage.getInstance().getAppName())));
            // Re-creating a channel with the same id does not fail, so repeated onNotify calls are
            // harmless. The channel id doubles as its visible name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String NOTIFICATION_CHANNEL_ID = "CHANNEL_ONE_ID";
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                        NOTIFICATION_CHANNEL_ID,
                        NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                manager.createNotificationChannel(notificationChannel);
                builder.setChannelId(NOTIFICATION_CHANNEL_ID);
                // Uses id 10086, the same id that onDestroy and onTaskRemoved cancel.
                startForeground(10086, builder.build());
                isStartFore = true;
            } else {
                manager.notify(10086, builder.build());
            }
        }
    }
}
