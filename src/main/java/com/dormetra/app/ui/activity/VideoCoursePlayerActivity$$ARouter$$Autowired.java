/*
 * Fills the course player activity's fields from its launch intent when ARouter injects them, and
 * each field keeps its current value when the matching extra is missing.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoCoursePlayerActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoCoursePlayerActivity substitute = (VideoCoursePlayerActivity)target;
    // The string extras are read only when the extras bundle exists, so a bare intent leaves vodId
    // and title unchanged, while the int and long reads below fall back to the field values
    // through getIntExtra and getLongExtra.
    substitute.vodId = substitute.getIntent().getExtras() == null ? substitute.vodId : substitute.getIntent().getExtras().getString("video_vod_id", substitute.vodId);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.videoId = substitute.getIntent().getIntExtra("vcvideo_id", substitute.videoId);
    substitute.videoTime = substitute.getIntent().getLongExtra("video_time", substitute.videoTime);
  }
}
