/*
 * Handles DownloadManager completion broadcasts for the app-update download, whose id and file
 * path sit in static DownloadAppUtils fields. On success it starts the package installer for that
 * APK and then kills its own process. On failure it removes the download record, and any other
 * status is ignored. ensureInstallPermission is a separate entry point that, from Android O on,
 * sends the user to the unknown-sources settings screen when the app may not yet request installs.
 */
package com.dormetra.app.ui.broadcast;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.dormetra.app.utils.DownloadAppUtils;

import java.io.File;

public class UpdateAppReceiver extends BroadcastReceiver {

    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean canRequestInstall(Context mContext) {
        // A null context counts as no permission, which makes ensureInstallPermission go on to
        // openUnknownSourcesSettings, where the same null check returns.
        if (mContext == null) {
            return false;
        }
        return mContext.getPackageManager().canRequestPackageInstalls();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettings(Context mContext) {
        if (mContext == null) {
            return;
        }
        // The context is cast to Activity for startActivityForResult, so a non-Activity context
        // throws ClassCastException; the result returns to that activity under request code 100.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        ((Activity) mContext).startActivityForResult(intent, 100);
    }

    public void ensureInstallPermission(Context mContext) {
        // Below API 26 nothing is checked and the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!canRequestInstall(mContext)) {
                openUnknownSourcesSettings(mContext);
            }
        }
    }

    public void installApk(File file, Context context) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, "com.dormetra.app.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
        // The process is killed right after the installer activity is started, so nothing after
        // installApk runs in this process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Cursor c = null;
        try {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {


                // A negative id means no update download is tracked, so the broadcast is ignored;
                // only the tracked id is queried, never the id carried in the broadcast.
                if (DownloadAppUtils.downloadUpdateApkId < 0) return;
                long downId = DownloadAppUtils.downloadUpdateApkId;
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downId);

                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);


                c = manager.query(query);
                // An empty cursor, as when the download record no longer exists, skips all
                // handling.
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // Paused, pending and running downloads need no action; success installs only
                    // when a file path was recorded, and failure deletes the record through the
                    // manager.
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                        case DownloadManager.STATUS_PENDING:
                        case DownloadManager.STATUS_RUNNING:
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            //完成
                            if (DownloadAppUtils.downloadUpdateApkFilePath != null) {
                                installApk(new File(DownloadAppUtils.downloadUpdateApkFilePath), context);
                            }
                            break;
                        case DownloadManager.STATUS_FAILED:
                            manager.remove(downId);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a missing column or a null service, is printed and swallowed;
            // the finally block closes the cursor on every path where it was opened.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
