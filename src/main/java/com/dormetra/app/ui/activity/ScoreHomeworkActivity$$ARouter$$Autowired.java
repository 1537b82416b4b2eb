/*
 * Copies launch extras from the activity's Intent into its routed fields. When inject runs, it
 * looks up the router's serialization service, casts the target, and reads five int extras and
 * three string extras by key. Each read falls back to the field's current value, so values set by
 * field initializers survive when an extra is absent.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScoreHomeworkActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScoreHomeworkActivity substitute = (ScoreHomeworkActivity)target;
    substitute.scoreId = substitute.getIntent().getIntExtra("score_id", substitute.scoreId);
    substitute.tempo = substitute.getIntent().getIntExtra("tempo", substitute.tempo);
    // String extras are read through getExtras(), which is null when the Intent carries no extras,
    // so the check keeps the current value instead of calling getString on null.
    substitute.scoreName = substitute.getIntent().getExtras() == null ? substitute.scoreName : substitute.getIntent().getExtras().getString("score_name", substitute.scoreName);
    substitute.keyboard = substitute.getIntent().getExtras() == null ? substitute.keyboard : substitute.getIntent().getExtras().getString("keyboard", substitute.keyboard);
    substitute.segmentEnd = substitute.getIntent().getIntExtra("segment_end", substitute.segmentEnd);
    substitute.segmentStart = substitute.getIntent().getIntExtra("segment_start", substitute.segmentStart);
    substitute.model = substitute.getIntent().getIntExtra("model", substitute.model);
    substitute.scoreKeyboard = substitute.getIntent().getExtras() == null ? substitute.scoreKeyboard : substitute.getIntent().getExtras().getString("scoreKeyboard", substitute.scoreKeyboard);
  }
}
