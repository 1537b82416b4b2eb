/*
 * Shows one of three policy pages in a WebView, chosen by the "type" extra. "1" gives the user
 * agreement, "2" the privacy policy and any other value, including a missing extra, the children's
 * privacy policy. The privacy pages switch to their Google variants when GoogleUtil.isGooglePacket
 * is set. On phones with a detected notch, the title is pushed below the status bar, and the back
 * icon closes the screen.
 */
package com.zalnotra.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talmeno.utils.GoogleUtil;
import com.zalnotra.R;
import com.zalnotra.tools.FullScreenTools;
import com.zalnotra.tools.FunctionSetManage;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.Tools;
import com.zalnotra.viewutils.WebViewUtil;

public class WebViewActivity extends Activity implements View.OnClickListener {

	public WebView wv;
	public ImageView iv_back;

	public TextView tv_title;
	/**
	 * Page keys passed to WebViewUtil.onHelpWebInit to pick which page it loads.
	 */
	public final String userAgreement = "user-protocal";
	public final String privacyProtocol = "privacy-policy";
	public final String childrenPrivacyPolicy = "children-privacy-policy";

	public final String googlePrivacyProtocol = "google-privacy-policy";
	public final String googleChildrenPrivacyPolicy = "google-children-privacy-policy";
	public boolean isHaiping;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_web_view);

		tv_title = (TextView) findViewById(R.id.tv_title);
		wv = (WebView) findViewById(R.id.wv);


		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);

		// Any one of the four vendor notch checks marks the screen as notched.
		boolean hasNotchInScreen = FullScreenTools.hasNotchInScreen(this);
		boolean hasNotchInOppo = FullScreenTools.hasNotchInOppo(this);
		boolean hasNotchInScreenAtVoio = FullScreenTools.hasNotchInScreenAtVoio(this);
		boolean hasNotchForXiaoMi = FullScreenTools.hasNotchForXiaoMi(this);

		if (hasNotchInScreen || hasNotchInOppo || hasNotchInScreenAtVoio || hasNotchForXiaoMi) {
			isHaiping = true;
		}

		// Pads are excluded from the title offset; on notched phones the check is posted so that
		// the content's measured height is available.
		if(!Tools.isPad(this)) {
			if (isHaiping) {
				findViewById(R.id.cl_content).post(new Runnable() {
					@Override
					public void run() {
						// Only when the content fills the full screen height does the title get a
						// top margin equal to the status bar height, keeping it clear of the
						// notch.
						if (findViewById(R.id.cl_content).getMeasuredHeight() >= ScreenScale.getScreenHeight()) {
							ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.tv_title).getLayoutParams();
							layoutParams.topMargin = ScreenScale.getStatusBarHeight();
							findViewById(R.id.tv_title).setLayoutParams(layoutParams);
						}
					}
				});
			}
		}
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		String type = intent.getStringExtra("type");
		// Compared as strings, so a null extra falls through to the children's privacy page.
		if ("1".equals(type)) {
			tv_title.setText(getResources().getString(R.string.user_agreement));
			WebViewUtil.onHelpWebInit(this, wv, getString(FunctionSetManage.getInstance().getAppName()), userAgreement, "", "");
		} else if ("2".equals(type)) {
			tv_title.setText(getResources().getString(R.string.privacy_protocol));
			WebViewUtil.onHelpWebInit(this, wv, getString(FunctionSetManage.getInstance().getAppName()), GoogleUtil.isGooglePacket ? googlePrivacyProtocol : privacyProtocol, "", "");
		} else {
			tv_title.setText(getResources().getString(R.string.children_privacy_protocol));
			WebViewUtil.onHelpWebInit(this, wv, getString(FunctionSetManage.getInstance().getAppName()), GoogleUtil.isGooglePacket ? googleChildrenPrivacyPolicy : childrenPrivacyPolicy, "", "");
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back icon is registered with this listener; clicking it closes the activity.
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
