/*
 * Downloads a file through the system DownloadManager into the app's external Download folder,
 * named after the last URL segment, and reports success to a MIDIHelper delegate. downLoadB00
 * enqueues the request and registers a completion receiver that looks up the download's status by
 * its id. checkFileIsExist builds and stores the local path for a name, which getB00FilePath then
 * returns. setDelegate must run before downLoadB00 and the first checkFileIsExist, as both reach
 * the activity through the delegate.
 */
package org.cocos2dx.javascript;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class DownLoader {
    private MIDIHelper mDelegate = null;
    DownloadManager mDownManager = null;
    DownloadManager.Request request = null;
    /**
     * Built once on first use and then cached; it ends with a slash so a name can be appended
     * directly.
     */
    String mB00DirPath = null;
    /**
     * Holds the path from the latest checkFileIsExist call, whether or not the file was there.
     */
    String mB00FilePath = null;
    /**
     * Reset for each download and set on the first success status, so the delegate is called once
     * per download even if the receiver runs again.
     */
    boolean downloadSuccess = false;

    public void setDelegate(MIDIHelper delegate) {
        mDelegate = delegate;
    }

    public void downLoadB00(String url) {
        System.out.println("the B00 file URL : " + url);
        downloadSuccess = false;
        request = null;
        request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
        request.setTitle("下载");
        request.setDescription("MIDI文件下载中……");
        request.setVisibleInDownloadsUi(true);
        request.setAllowedOverRoaming(false);

        String fileName = getFileNameByURL(url);
        System.out.println(fileName);
        // Saves under the app's external files Download folder, the folder checkFileIsExist looks
        // in.
        request.setDestinationInExternalFilesDir(mDelegate.getMainActivity(), Environment.DIRECTORY_DOWNLOADS, fileName);
        mDownManager = (DownloadManager)mDelegate.getMainActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // Kept final so the receiver below can capture it and look up only this download's record.
        final long mDownloadID = mDownManager.enqueue(request);

        // Each call registers a receiver, which every completion broadcast reaches and which is
        // matched against this download's id; it unregisters once that download succeeds or fails.
        mDelegate.getMainActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                System.out.println("checkDownloadStatus");
                final DownloadManager.Query query = new DownloadManager.Query().setFilterById(mDownloadID);
                Cursor c = mDownManager.query(query);
                // If the id has no row, nothing happens and the receiver stays registered.
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        System.out.println(">>>下载暂停");
                        break;
                    case DownloadManager.STATUS_PENDING:
                        System.out.println(">>>下载延迟");
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        System.out.println(">>>正在下载");
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        if(!downloadSuccess){
                            downloadSuccess = true;
                            System.out.println(">>>下载成功");
                            mDelegate.downFillSuccessCallback();
                        }
                        context.unregisterReceiver(this);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        System.out.println(">>>下载失败");
                        context.unregisterReceiver(this);
                        break;
                    }
                }
                c.close();
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    private void setB00FilePath() {
        if (mB00DirPath == null) {
            String sdPath = Environment.getExternalStorageDirectory().toString();
            String package_path = mDelegate.getMainActivity().getApplicationContext().getPackageName();
            mB00DirPath = sdPath + "/Android/data/" + package_path + "/files/Download/";
        }
    }

    public String getB00FilePath() {
        // Returns the stored path either way; null until checkFileIsExist has run.
        return (mB00FilePath != null) ? mB00FilePath : null;
    }

    /**
     * Also records the full path for getB00FilePath; with the name song.mid it checks
     * <folder>song.mid.
     */
    public boolean checkFileIsExist(String fileName) {
        setB00FilePath();
        mB00FilePath = mB00DirPath + fileName;
        File file  =  new File(mB00FilePath);
        return file.exists();
    }

    public String getFileNameByURL(String url) {
        String[] tmp = url.split("\\/");
        return  tmp[tmp.length - 1];
    }
}
