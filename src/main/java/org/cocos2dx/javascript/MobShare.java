/*
 * Shares content through ShareSDK to one of three platforms picked by an integer code. share sends
 * a web page with title, text, link and image, and shareImage sends a single image. Both build the
 * ShareParams, look up the platform by name and attach the same listener. That listener shows a
 * toast for each outcome, and only on success it also calls GD.Common.sedFinishMission() in the JS
 * runtime. The toasts use the activity given to setMainActivity as their context.
 */
package org.cocos2dx.javascript;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MobShare {
   private AppActivity mainActivity = null;

    public void setMainActivity(AppActivity _mainActivity) {
        this.mainActivity = _mainActivity;
    }

	public void share(int type, String title, String desc, String share_url, String poster_url) {
		Platform.ShareParams shareBody = new Platform.ShareParams();
		shareBody.setShareType(Platform.SHARE_WEBPAGE);
		shareBody.setTitle(title);
		shareBody.setText(desc);
		shareBody.setUrl(share_url);
		shareBody.setImageUrl(poster_url);
		// 调整分享平台名称
		String name = null;
		// Code 0 maps to a WeChat chat, 1 to WeChat Moments and 2 to Sina Weibo; any other value
		// leaves name null for the platform lookup.
		if (type == 0) {
			name = Wechat.NAME;
		}
		else if (type == 1) {
			name = WechatMoments.NAME;
		}
		else if (type == 2) {
			name = SinaWeibo.NAME;
		}
		System.out.println("demouser share"+ " type = " + type + "   name = " + name);
		Platform plat = ShareSDK.getPlatform(name);
		plat.setPlatformActionListener(platformActionListener);
		plat.share(shareBody);
	}

	public void shareImage(int type, String poster_url) {
		Platform.ShareParams shareBody = new Platform.ShareParams();
		shareBody.setShareType(Platform.SHARE_IMAGE);
		shareBody.setTitle("");
		shareBody.setText("");
		shareBody.setUrl("");
		shareBody.setImageUrl(poster_url);
		// The same poster_url string is passed as both image URL and image path, while title, text
		// and link are set to empty strings.
		shareBody.setImagePath(poster_url);
		// 调整分享平台名称
		String name = null;
		if (type == 0) {
			name = Wechat.NAME;
		}
		else if (type == 1) {
			name = WechatMoments.NAME;
		}
		else if (type == 2) {
			name = SinaWeibo.NAME;
		}
		Platform plat = ShareSDK.getPlatform(name);
		plat.setPlatformActionListener(platformActionListener);
		plat.share(shareBody);
	}

	/**
	 * Both share methods attach this one listener instance; its callbacks read mainActivity when
	 * they run, so a later setMainActivity also affects shares still pending.
	 */
	private PlatformActionListener platformActionListener = new PlatformActionListener() {

		@Override
		public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Toast.makeText(mainActivity,"分享成功",Toast.LENGTH_LONG).show();
            // The statement has no format arguments, so String.format returns it unchanged.
            String commond = String.format("GD.Common.sedFinishMission();");
            System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ 调用JS commond = " + commond);
            Cocos2dxJavascriptJavaBridge.evalString(commond);
		}

		@Override
		public void onError(Platform platform, int i, Throwable throwable) {
            Toast.makeText(mainActivity,"分享失败"+ throwable.getMessage() ,Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel(Platform platform, int i) {
            Toast.makeText(mainActivity,"取消分享",Toast.LENGTH_LONG).show();
		}
	};
}
