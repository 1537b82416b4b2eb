/*
 * Downloads an update package through the system DownloadManager into the app's external downloads
 * folder, first removing any earlier file at that path. It records the enqueued id and file path
 * in static fields. A background thread then queries the download by id every half second and
 * turns its status and byte counts into listener calls. Polling stops when the download succeeds,
 * fails or disappears, or when the thread is interrupted. Listener calls from polling run on that
 * thread, not the caller's.
 */
package common.download.core;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.dormetra.app.utils.DownloadAppUtils;

import java.io.File;

/**
 * 应用更新下载：交给系统DownloadManager下载apk，并轮询进度回调listener。
 * 任务id和文件路径记在DownloadAppUtils，下载完成后由UpdateAppReceiver安装
 */
public class DownloadTask {
    /**
     * Milliseconds slept between status queries in poll.
     */
    private static final long POLL_INTERVAL = 500;

    private final Context context;
    private final String url;
    private final DownloadListener listener;

    public DownloadTask(Context context, String url, DownloadListener listener) {
        // Keeps the application context, so the polling thread does not hold on to a caller's
        // Activity.
        this.context = context.getApplicationContext();
        this.url = url;
        this.listener = listener;
    }

    public void start() {
        try {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File apk = new File(dir, "update.apk");
            // An old file at the destination is removed first, so the path is free for the new
            // download.
            if (apk.exists()) {
                apk.delete();
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDestinationUri(Uri.fromFile(apk));
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            final long id = manager.enqueue(request);
            DownloadAppUtils.downloadUpdateApkId = id;
            DownloadAppUtils.downloadUpdateApkFilePath = apk.getAbsolutePath();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    poll(manager, id);
                }
            }).start();
        } catch (Exception e) {
            // A failure during setup or enqueueing is reported here on the caller's thread, and no
            // polling thread is started.
            listener.onError(e);
        }
    }

    private void poll(DownloadManager manager, long id) {
        while (true) {
            Cursor c = manager.query(new DownloadManager.Query().setFilterById(id));
            // A null cursor, or a cursor with no row, means the manager no longer knows this id.
            // Polling stops with an error.
            if (c == null) {
                listener.onError(new Exception("下载任务不存在"));
                return;
            }
            try {
                if (!c.moveToFirst()) {
                    listener.onError(new Exception("下载任务不存在"));
                    return;
                }
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                long done = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    listener.onProgress(100);
                    listener.onFinish();
                    return;
                }
                if (status == DownloadManager.STATUS_FAILED) {
                    listener.onError(new Exception("下载失败"));
                    return;
                }
                // The total can be unknown (not positive) early on, so no progress is sent until
                // it is known. For example, 3 MB done of 12 MB gives 3*100/12 = 25.
                if (total > 0) {
                    listener.onProgress((int) (done * 100 / total));
                }
            } finally {
                // Runs on every path, including the early returns above.
                c.close();
            }
            try {
                Thread.sleep(POLL_INTERVAL);
            } catch (InterruptedException e) {
                // Interrupting the thread ends polling without any listener call.
                return;
            }
        }
    }
}
