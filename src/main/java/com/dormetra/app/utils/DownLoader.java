/*
 * Downloads a file with DownloadManager into the external Download files directory, then copies it
 * into the main activity's internal files directory. The MIDIHelper delegate supplies that
 * activity and receives downFillSuccessCallback, so setDelegate must come before any download or
 * path call. downLoadB00 enqueues the request and captures the internal destination path. It then
 * registers a receiver that, once this download's id reports success, copies source to destination
 * and marks downloadSuccess. checkFileIsExist looks only in the internal directory and records the
 * checked path for getB00FilePath.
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

public class DownLoader {
	public MIDIHelper mDelegate = null;
	public DownloadManager mDownManager = null;
	public DownloadManager.Request request = null;
	/**
	 * The internal files directory with a trailing slash, computed once by setB00FilePath.
	 */
	public String mB00DirPath = null;
	public String mB00FilePath = null;
	public boolean downloadSuccess = false;
	/**
	 * Copy source directory, built from the external storage root and package name; the downloaded
	 * file name is appended to it.
	 */
	private String getB00FileSourcePath() {
		return Environment.getExternalStorageDirectory().toString()+"/Android/data/"+mDelegate.getMainActivity().getApplicationContext().getPackageName()+"/files/Download/";
	}
	private void setB00FilePath()
	{
		if(mB00DirPath ==null)
		{
			// Uses the internal files directory, unlike the external Download directory the
			// request writes to.
			mB00DirPath =mDelegate.getMainActivity().getFilesDir().getAbsolutePath()+"/";
		}
	}
	public boolean checkFileIsExist(String fileName) {
		setB00FilePath();
			
			// Overwritten on every check, whether or not the file exists.
			mB00FilePath = mB00DirPath + fileName;
			File file = new File(mB00FilePath);
			if (file.exists()) {
				return true;
			}
			return false;
	}
	public void setDelegate(MIDIHelper delegate) {
		mDelegate = delegate;
	}
	
	/**
	 * isSend decides whether the delegate is told after a successful copy.
	 */
	public void downLoadB00(String url, boolean isSend) {
		downloadSuccess = false;
		request = null;
		request = new DownloadManager.Request(Uri.parse(url));
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN | DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("下载");
        request.setDescription("MIDI文件下载中……");
        request.setVisibleInDownloadsUi(true);
        request.setAllowedOverRoaming(false);
        final String fileName = getFileNameByURL(url);

        request.setDestinationInExternalFilesDir(mDelegate.getMainActivity(), Environment.DIRECTORY_DOWNLOADS, fileName);
        mDownManager = (DownloadManager) mDelegate.getMainActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        final long mDownloadID = mDownManager.enqueue(request);
		// Must run before the receiver is built so the destination path is resolved and captured
		// as a final value.
		setB00FilePath();
		final String b00DestPath = mB00DirPath + fileName;
		// The filter matches completion broadcasts for every download, so the query by mDownloadID
		// selects this one.
		mDelegate.getMainActivity().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(mDownloadID);
				Cursor c = mDownManager.query(query);
				if(c.moveToFirst()) {
					int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
					switch (status) {
						case DownloadManager.STATUS_PAUSED:
							LogUtils.i("下载音色文件","下载暂停");
							break;
						case DownloadManager.STATUS_PENDING:
							LogUtils.i("下载音色文件","下载延迟");
							break;
						case DownloadManager.STATUS_RUNNING:
							LogUtils.i("下载音色文件","正在下载");
							break;
						case DownloadManager.STATUS_SUCCESSFUL:
							// downloadSuccess is set only after the copy works. A failed copy
							// leaves the receiver registered and the flag false, so a later
							// broadcast reporting this id as successful retries the copy.
							if(!downloadSuccess){
							// 从下载目录复制到应用私有目录
							boolean b = FileUtils.copyFile(getB00FileSourcePath() + fileName, b00DestPath);
							if (b) {
								//复制成功
								downloadSuccess = true;
								// Unregisters through the context handed to onReceive.
								context.unregisterReceiver(this);
								LogUtils.i("下载音色文件", "下载成功");
								if(isSend){
									mDelegate.downFillSuccessCallback();
								}
							}else{
								//复制失败
								LogUtils.i("下载音色文件", "copy失败"+getB00FileSourcePath() + fileName
										+"--"+b00DestPath);
							}
							}
							break;
						// Failure only logs and unregisters; the delegate is not notified.
						case DownloadManager.STATUS_FAILED:
							LogUtils.e("下载音色文件","下载失败");
							context.unregisterReceiver(this);
							break;
		
					}
				}
				c.close();
			}
		}, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}
	public String getB00FilePath() {
		if (mB00FilePath != null) {
			return mB00FilePath;
		} else {
			return null;
		}
	}
	
	public String getFileNameByURL(String downloadURL) {
		String[] p = downloadURL.split("\\/");
		return p[p.length - 1];
	}
}
