/*
 * Records uncaught exceptions to a text file and uploads that file on a later start. The
 * constructor reads the stored log path from preferences and, if one is there, may show a dialog
 * and starts an upload. It then installs this handler as the default. On a crash,
 * uncaughtException writes the stack traces plus device and room details to storage and saves the
 * path for the next start. A successful upload deletes the file and clears the stored path.
 */
package com.zalnotra.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talmeno.Config;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import cz.msebera.android.httpclient.Header;
import org.apache.commons.lang3.StringUtils;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.utils.DataUtil;
import com.zalnotra.utils.SharePreferenceUtil;
import com.velmeren.room.TKRoomManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 *  全局的异常错误拦截类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public Activity mActivity;
	/**
	 * The handler that was installed before this one, kept so crashes are still passed on to it;
	 * it may be null.
	 */
	public final Thread.UncaughtExceptionHandler mDefaultHandler;

	public CrashHandler(Activity activity) {
		mActivity = activity;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// An empty value means there is no log waiting. It is set by saveCrashInfoToFile and
		// cleared after an upload or when the file is missing.
		String crashFile = SharePreferenceUtil.getString(activity, "carsh-file-name", "");//获取.txt文件日志路径
		if (!TextUtils.isEmpty(crashFile)) {//当日志文件路径不为空时，回调当前函数
				// isSkip defaults to true, so the dialog shows unless
				// setIsSkipCrashHandleDialog(false) was called.
				if (FunctionSetManage.getInstance().isSkip()) {
					showDialog(activity,crashFile);
				}
			// The upload is asynchronous, so this constructor returns before it finishes.
			UploadCarshFile(crashFile,mActivity);//上传日志文件（会自己 file.delete()文件 和 putString 文件）
		}
		// Installed after the previous handler was saved in the field above, so uncaughtException
		// can pass the crash on to it.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * Sends the log as a PUT to a URL built as CRASH_URL + enterprise + "/" + file name. The
	 * stored path is cleared only on success, on a 201 reported through onFailure, or when the
	 * file is missing; otherwise the next start tries again.
	 */
	public static void UploadCarshFile(final String filename, final Activity activity) {
		RequestParams params = new RequestParams();
		params.setContentEncoding("UTF-8");
		try {
			// The part name is the text after the last '/', for example
			// "/a/talk/crash/crash-X.txt" gives "crash-X.txt"; the same name ends the URL.
			params.put("carsh-files", new File(filename), "text/plan",
					filename.substring(filename.lastIndexOf("/") + 1));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			// A file that no longer exists cannot be sent, so the path is cleared to stop retries
			// on every start.
			SharePreferenceUtil.putString(activity,"carsh-file-name","");
			return;
		}
		AsyncHttpClient client = new AsyncHttpClient();
		// Each upload gets its own pool: 2 core threads, up to 20 threads, a queue of 64 that
		// drops the oldest task when full, and idle threads that end after 60 seconds.
		ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 20, 60, TimeUnit.SECONDS,
				new LinkedBlockingQueue(64), new ThreadPoolExecutor.DiscardOldestPolicy());
		pool.allowCoreThreadTimeOut(true);
		client.setThreadPool(pool);
		// If setCarshEnterprise was never called, the middle segment is the text "null".
		client.put(activity, Config.CRASH_URL + FunctionSetManage.getInstance().getCarshEnterprise() + "/" + filename.substring(filename.lastIndexOf("/") + 1) ,params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
								  Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// A 201 status reaching onFailure is treated as stored, in the same way as
				// onSuccess.
				if (statusCode == 201) {
					new File(filename).delete();
					SharePreferenceUtil.putString(activity,"carsh-file-name","");
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				new File(filename).delete();
				SharePreferenceUtil.putString(activity,"carsh-file-name","");
			}
		});
	}

	/**
	 * Builds the report text from the crash and each cause in its chain, writes it to a file, and
	 * saves that path for the next start. An empty path is saved when the write failed.
	 */
	private void saveCrashInfoToFile(Throwable ex) {
		StringBuffer stringBuffer = new StringBuffer(); //stringBuffer貌似没有用到
		Writer info = new StringWriter();
		try {
			info.write(stringBuffer.toString());//stringBuffer貌似没有用到
		} catch (IOException e) {
			e.printStackTrace();
		}
		PrintWriter printWriter = new PrintWriter(info);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Walks the getCause() chain until it ends in null, printing each cause's trace into the
		// same writer.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = info.toString();
		//把这个error信息保存在sdcard中的文件中    s指路径
		String s = saveCrashInfoToFile(mActivity, result);
		// Uses commit-or-apply semantics of SharePreferenceUtil; the next constructor call reads
		// this key to decide whether to upload.
		SharePreferenceUtil.putString(mActivity,"carsh-file-name",s);
	}

	/**
	 * Dialog of crash handling
	 * @param activity Activity
	 * @param crashFile Carsh's File path
     */
	public void showDialog(Activity activity, final String crashFile) {
		final Dialog dialog = new Dialog(activity);
		Window window = dialog.getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawableResource(R.color.nothing);
		// 布局文件
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = null;
		view = inflater.inflate(R.layout.tk_layout_crash_dialog, null);

		// Both buttons only dismiss the dialog; the upload is started separately by the
		// constructor.
		view.findViewById(R.id.rl_temp1).setVisibility(View.VISIBLE);
		view.findViewById(R.id.bt_cancel_crash_message).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});

		view.findViewById(R.id.bt_send_crash_message).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		dialog.setContentView(view);
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		// The dialog is 400dp wide on a pad and 300dp elsewhere, with a fixed height of 220dp.
		params.width = KeyBoardUtil.dp2px(activity, Tools.isPad(activity)?400f:300f);
		params.height = KeyBoardUtil.dp2px(activity,220f);
		window.setAttributes(params);

		dialog.show();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The file is written before the crash is passed on, because the previous handler usually
		// ends the process.
		saveCrashInfoToFile(ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 *  创建Txt保存奔溃的日志
	 * @param mActivity
	 * @param errorMsg
	 * @return
	 */
	public static String saveCrashInfoToFile(Activity mActivity,String errorMsg) {
	
		// An empty message writes nothing and returns "", which callers treat as no file.
		if (TextUtils.isEmpty(errorMsg)) {
			return "";
		}
		StringBuffer versionMessage = new StringBuffer();
	
		versionMessage.append("\nUi-Version:" + Tools.getVersion() + "\n");
	
		versionMessage.append("Android-Version:" + android.os.Build.VERSION.RELEASE + "\n");
	
		versionMessage.append("TalkSdk-Version:" + TKRoomManager.SDKVERSION + "\n");
	
		/** 房间号 **/
		if (StringUtils.isNotEmpty(RoomInfo.getInstance().getSerial())) {
			versionMessage.append("TalkSerial:" + RoomInfo.getInstance().getSerial() + "\n");
		}
		/** 用户id **/
		if (StringUtils.isNotEmpty(TKRoomManager.getInstance().getMySelf().getPeerId())) {
			versionMessage.append("TalkPeeId:" + TKRoomManager.getInstance().getMySelf().getPeerId() + "\n");
		}
		versionMessage.append("AndroidPhone-Model:" + android.os.Build.BRAND + "--"
				+ android.os.Build.MODEL + "\n\n");
		versionMessage.append("CarshLog:");

		// The file name is "crash-" + date, plus "--" + room serial when one is set, then ".txt".
		String fileName = null;
		if (StringUtils.isNotEmpty(RoomInfo.getInstance().getSerial())) {
			fileName = "crash-" + DataUtil.getSimpleDate() + "--"
					+ RoomInfo.getInstance().getSerial() + ".txt";
		} else {
			fileName = "crash-" + DataUtil.getSimpleDate() + ".txt";
		}

		// Only writes when external storage is mounted; otherwise it returns "" and no upload
		// happens on the next start.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String path = FileUtils.getFilePath(mActivity.getApplicationContext(),
					"/talk/crash/");
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
	
			try {
				versionMessage.append(errorMsg);
				String allLog = versionMessage.toString();
				int length = allLog.length();
				// Limits the text to 35 * 1024 = 35840 characters, header included. The count is
				// in chars, so the byte size can be larger for non-ASCII text.
				if (length > 35 * 1024) {// 大于35k截取
					allLog = allLog.substring(0, 35 * 1024);
				}
				FileOutputStream fos = new FileOutputStream(path + fileName);
				try {
					// getBytes() uses the platform default charset.
					fos.write(allLog.getBytes());
				} finally {
					fos.close();
				}
				return path + fileName;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return "";
			} catch (IOException e) {
				e.printStackTrace();
				return "";
			}
	
		} else {
			return "";
		}
	}

}
