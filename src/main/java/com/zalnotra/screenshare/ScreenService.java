/*
 * Keeps screen sharing tied to a visible notification. A client binds, receives LocalBinder and
 * calls onNotify, which builds a notification that reopens the activity named in the intent's KEY
 * extra. On API 26 and above the service creates a high-importance channel and promotes itself to
 * the foreground; below that it only posts the notification. onCreate sets manager before any
 * binding is delivered, and onDestroy and onTaskRemoved both cancel notification 10010 and leave
 * the foreground state only if onNotify entered it.
 */
package com.zalnotra.screenshare;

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
import com.zalnotra.tools.FunctionSetManage;

public class ScreenService extends Service {
    /**
     * Extra key holding the fully qualified class name of the activity that the notification
     * should reopen.
     */
    public static final String KEY = "ClassName";
    public final IBinder mBinder = new LocalBinder();
    public NotificationManager manager;
    /**
     * Set only on onNotify's foreground path, so stopForeground is called only after
     * startForeground actually ran.
     */
    public boolean isStartFore;

    public class LocalBinder extends Binder {
        public ScreenService getService() {
            return ScreenService.this;
        }

        /**
         * Must be called after binding, because it relies on manager, which onCreate fills in.
         */
        public void onNotify(Intent screenServiceIntent, Context activity) {
            Notification.Builder notification = new Notification.Builder(activity);
            Intent intent;
            try {
                // A missing extra passes null to Class.forName and raises the caught
                // NullPointerException, and an unknown name raises ClassNotFoundException; either
                // way an empty Intent is used, so the notification is still posted.
                intent = new Intent(activity, Class.forName(screenServiceIntent.getStringExtra(KEY)));
            } catch (ClassNotFoundException | NullPointerException e) {
                e.printStackTrace();
                intent = new Intent();
            }
            // SINGLE_TOP makes a tap reuse the activity when it is already on top instead of
            // stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            notification.setTicker(getString(FunctionSetManage.getInstance().getAppName()))
                    .setSmallIcon(FunctionSetManage.getInstance().getAppLogo())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setContentTitle(getString(FunctionSetManage.getInstance().getAppName()))
                    .setContentText(getString(R.string.back_hint, getString(FunctionSetManage.getInstance().getAppName())));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ONE_ID = "CHANNEL_SHARE_ID";
                // The channel id is also used as the user-visible channel name.
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_ID, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                manager.createNotificationChannel(notificationChannel);
                notification.setChannelId(CHANNEL_ONE_ID);
                Notification notify = notification.build();
                // Uses the same id 10010 that the lifecycle methods cancel; the return skips the
                // plain notify, since the foreground notification is already shown.
                startForeground(10010, notify);
                isStartFore = true;
                return;
            }
            manager.notify(10010, notification.build());
        }
    }

    public ScreenService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // manager stays null until this runs, which is why the teardown methods check it.
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (manager != null) {
            manager.cancel(10010);
        }
        if (isStartFore) {
            stopForeground(true);
        }
        isStartFore = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (manager != null) {
            manager.cancel(10010);
        }
        if (isStartFore) {
            stopForeground(true);
        }
        isStartFore = false;
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }
}
