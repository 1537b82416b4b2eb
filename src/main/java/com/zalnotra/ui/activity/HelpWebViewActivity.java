/*
 * Shows the room's help page full screen in a WebView and lets the user step back through it or
 * close it. onCreate binds the three views from the layout. Then initWebView configures the
 * WebView, installs its clients and loads the help address from RoomInfo. Only after that does
 * initOnClick wire the buttons, so both listeners find their fields already set. After each page
 * finishes loading, the page's window.setLayout and window.setInfo functions receive JSON built
 * from the current room and the local user.
 */
package com.zalnotra.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalnotra.R;
import com.zalnotra.interfaces.JSWhitePadInterface;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.tools.TKToast;
import com.velmeren.room.TKRoomManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 求助 Web
 */
public class HelpWebViewActivity extends Activity {

	/**
	 * Assigned in onCreate and read by the back listener and the page-finished callback.
	 */
	public WebView help_wv;
	public ImageView help_back;
	public ImageView help_close;

	/**
	 * Must run after the view fields are bound in onCreate, since both listeners dereference them
	 * when clicked.
	 */
	private void initOnClick(){
		help_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String url = help_wv.getUrl();
				// Goes back in WebView history only while history exists and the current URL is
				// neither the help address nor that address with "/index" appended; otherwise the
				// activity finishes. Example: with help address "h" and current URL "h/index", the
				// activity finishes even though canGoBack is true.
				if(help_wv.canGoBack()&& !url.equals(RoomInfo.getInstance().getHelpaddress())&&
						!url.equals(RoomInfo.getInstance().getHelpaddress()+"/index")) {
					help_wv.goBack();
				}else {
					finish();
				}
			}
		});

		help_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void initWebView() {

		// JavaScript is needed because onPageFinished drives the page through javascript: URLs.
		help_wv.getSettings().setJavaScriptEnabled(true);
		help_wv.setBackgroundColor(Color.TRANSPARENT); // 设置背景色

		WebView.setWebContentsDebuggingEnabled(true);
		// Exposes the shared JSWhitePadInterface instance to page scripts under the name
		// "JSWhitePadInterface".
		help_wv.addJavascriptInterface(JSWhitePadInterface.getInstance(),"JSWhitePadInterface");

		help_wv.setWebViewClient(new WebViewClient(){
			// Runs after each page load, including back navigations, so every loaded page is sent
			// the layout and user info again.
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				JSONObject info = new JSONObject();
				JSONObject layout = new JSONObject();
				JSONObject text = new JSONObject();
				try {
					// The serial is added only when room properties exist, while peer id, nickname
					// and role are read unconditionally. On a JSONException the trace is printed,
					// and whatever was already put is still sent below.
					if(TKRoomManager.getInstance().getRoomProperties() != null) {
						info.put("serial", TKRoomManager.getInstance().getRoomProperties().optString("serial"));
					}
					info.put("id", TKRoomManager.getInstance().getMySelf().getPeerId());
					info.put("nickname", TKRoomManager.getInstance().getMySelf().getNickName());
					info.put("role", TKRoomManager.getInstance().getMySelf().getRole());
					// A fixed 50 by 50 layout, with the help label and the localized loading text
					// nested under "text".
					layout.put("width", 50);
					layout.put("height", 50);
					text.put("help", "求助1");
					text.put("loading", getString(R.string.help_loading));
					layout.put("text", text);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(help_wv != null) {
					// setLayout is issued before setInfo, and each JSON object is inlined as the
					// argument of the JavaScript call.
					help_wv.loadUrl("javascript:window.setLayout(" + layout.toString() + ")");
					help_wv.loadUrl("javascript:window.setInfo(" + info.toString() + ")");
				}
			}

			@Override
			public void onReceivedSslError(WebView view, final SslErrorHandler mHandler, SslError error) {
				AlertDialog.Builder builder = new AlertDialog.Builder(HelpWebViewActivity.this);
				builder.setMessage(getResources().getString(R.string.ssl_fail));
				builder.setPositiveButton(getResources().getString(R.string.ssl_continue), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mHandler.cancel();
					}
				});
				builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mHandler.cancel();
					}
				});
				builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// Only the key-up of back is consumed, so the handler is cancelled once
						// rather than on both the down and up events.
						if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
							mHandler.cancel();
							dialog.dismiss();
							return true;
						}
						return false;
					}
				});
				final AlertDialog dialog = builder.create();
				dialog.show();
			}
		});

		// Each JavaScript dialog callback shows a toast and then returns the default
		// WebChromeClient result.
		help_wv.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				TKToast.showToast(HelpWebViewActivity.this, "注意! onJsAlert", Toast.LENGTH_LONG);
				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				TKToast.showToast(HelpWebViewActivity.this, "注意! onJsConfirm", Toast.LENGTH_LONG);
				return super.onJsConfirm(view, url, message, result);
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message,
									  String defaultValue, final JsPromptResult result) {
				TKToast.showToast(HelpWebViewActivity.this, "注意! onJsPrompt", Toast.LENGTH_LONG);
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}
		});

		// Loads the help address last, after both clients are installed, so the first load already
		// reaches onPageFinished above.
		help_wv.loadUrl(RoomInfo.getInstance().getHelpaddress());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//无title
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
		setContentView(R.layout.activity_help_web_view);
		help_wv = (WebView)findViewById(R.id.help_wv);
		help_back = (ImageView)findViewById(R.id.help_back);
		help_close = (ImageView)findViewById(R.id.help_close);
		// initWebView runs before initOnClick, but both run only after findViewById has filled the
		// fields.
		initWebView();
		initOnClick();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
