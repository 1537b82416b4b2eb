/*
 * Injects the values passed to VideoPlayerActivity when it is opened through ARouter, copying each
 * named Intent extra into the matching field. For int and boolean extras the field's current value
 * is passed as the default, so field initializers such as videoId = -10 survive when an extra is
 * absent.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.model.VideoUsedCreatePlayer;

public class VideoPlayerActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPlayerActivity substitute = (VideoPlayerActivity)target;
    // Parcelable extras have no default argument, so playerVideo becomes null whenever the "video"
    // extra is missing.
    substitute.playerVideo = (VideoUsedCreatePlayer)substitute.getIntent().getParcelableExtra("video");
    substitute.videoId = substitute.getIntent().getIntExtra("video_id", substitute.videoId);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.gfVideo = substitute.getIntent().getBooleanExtra("isGFVideo", substitute.gfVideo);
    substitute.needLookFifteen = substitute.getIntent().getBooleanExtra("isNeedLook15", substitute.needLookFifteen);
    // String extras are read through the extras Bundle, which can be null; in that case the field
    // keeps its initializer value.
    substitute.shareLink = substitute.getIntent().getExtras() == null ? substitute.shareLink : substitute.getIntent().getExtras().getString("share_url", substitute.shareLink);
    substitute.shareTitle = substitute.getIntent().getExtras() == null ? substitute.shareTitle : substitute.getIntent().getExtras().getString("share_title", substitute.shareTitle);
    substitute.shareDes = substitute.getIntent().getExtras() == null ? substitute.shareDes : substitute.getIntent().getExtras().getString("share_des", substitute.shareDes);
    substitute.source = substitute.getIntent().getIntExtra("where", substitute.source);
    substitute.videoPrice = substitute.getIntent().getExtras() == null ? substitute.videoPrice : substitute.getIntent().getExtras().getString("video_price", substitute.videoPrice);
    substitute.playPath = substitute.getIntent().getExtras() == null ? substitute.playPath : substitute.getIntent().getExtras().getString("video_path_play", substitute.playPath);
  }
}
