/*
 * Fetches a URL with Android's DownloadManager and reports the outcome through an optional
 * DownloadListener. downLoad builds and enqueues the request, then registers a receiver for
 * download-complete broadcasts. The receiver looks up the enqueued id and calls onSuccess or
 * onFail. checkFileIsExist and getDirPath both build a directory path from the external storage
 * root and the package name. checkFileIsExist also stores the full path that getB00FilePath
 * returns, so getB00FilePath gives null until checkFileIsExist has run at least once.
 */
package com.dormetra.app.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class DownLoadeUtils {
	public Context mContext;
	public DownloadManager mDownManager = null;
	public DownloadManager.Request request = null;
	/**
	 * Filled lazily by setB00FilePath or getDirPath and ends with a slash, so a bare file name can
	 * be appended directly.
	 */
	public String mB00DirPath = null;
	public String mB00FilePath = null;
	/**
	 * Reset by each downLoad call and set by the receiver, so onSuccess fires at most once for the
	 * current download even if the broadcast repeats.
	 */
	public boolean downloadSuccess = false;
	public interface DownloadListener{
		void onSuccess();
		void onFail();
	}
	public DownloadListener downloadListener;
	public DownLoadeUtils(Context context) {
		mContext=context;
	}
	private void setB00FilePath()
	{
		// Computed once per instance, and later calls reuse the cached value.
		if(mB00DirPath ==null)
		{
			mB00DirPath =Environment.getExternalStorageDirectory().toString() +"/Android/data/"+ mContext.getApplicationContext().getPackageName()
					+"/files/Download/";
		}
	}
	public boolean checkFileIsExist(String fileName) {
		setB00FilePath();

		// Overwritten on every check, even when the file turns out to be missing.
		mB00FilePath = mB00DirPath + fileName;
		File file = new File(mB00FilePath);
		if (file.exists()) {
			return true;
		}
		return false;
	}
	public void downLoad(String url) {
		downloadSuccess = false;
		request = null;
		request = new DownloadManager.Request(Uri.parse(url));
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN | DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setTitle("下载");
		request.setDescription("文件下载中……");
		request.setVisibleInDownloadsUi(true);
		request.setAllowedOverRoaming(false);
		final String fileName = getFileNameByURL(url);

		request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, fileName);
		mDownManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
		// Kept final so the anonymous receiver can capture it and filter its query to this
		// download only.
		final long mDownloadID = mDownManager.enqueue(request);
		// The filter matches completion broadcasts for every download, not only this one, so the
		// status query below is what ties a broadcast to this request. Each downLoad call
		// registers a fresh receiver.
		mContext.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				System.out.println("checkDownloadStatus");
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(mDownloadID);
				Cursor c = mDownManager.query(query);
				// If there is no row for the id, the broadcast is ignored and the receiver stays
				// registered.
				if(c.moveToFirst()) {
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
							if(downloadListener!=null){
								downloadListener.onSuccess();
							}
							}
							// The receiver removes itself only on success or failure; paused,
							// pending and running states leave it registered for later broadcasts.
							mContext.unregisterReceiver(this);
							break;
						case DownloadManager.STATUS_FAILED:
							if(downloadListener!=null){
								downloadListener.onFail();
							}
							mContext.unregisterReceiver(this);
							break;

					}
				}
				c.close();
			}
		},new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}

	/**
	 * Returns null until checkFileIsExist has set the path.
	 */
	public String getB00FilePath() {
		if (mB00FilePath != null) {
			return mB00FilePath;
		} else {
			return null;
		}
	}

	public String getDirPath() {
		if (mB00DirPath == null) {
			mB00DirPath =Environment.getExternalStorageDirectory().toString() + "/Android/data/" + mContext.getApplicationContext().getPackageName()
					+"/files/Download/";
		}
		return mB00DirPath;
	}

	public String getFileNameByURL(String downloadURL) {
		// String.split drops trailing empty strings, so "a/b/" gives "b", while an input with no
		// '/' is returned whole.
		String[] p = downloadURL.split("\\/");
		return p[p.length - 1];
	}

	public void setDownloadListener(DownloadListener downloadListener) {
		this.downloadListener = downloadListener;
	}
}
