/*
 * Injects route parameters into AnswerQuestionActivity. It fetches ARouter's SerializationService,
 * then copies the base_sublevel_id and exam_name intent extras into the activity's fields.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AnswerQuestionActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AnswerQuestionActivity substitute = (AnswerQuestionActivity)target;
    substitute.baseSublevelId = substitute.getIntent().getIntExtra("base_sublevel_id", substitute.baseSublevelId);
    // Each field keeps its current value when its extra is absent, and examName also keeps it when
    // the intent carries no extras at all.
    substitute.examName = substitute.getIntent().getExtras() == null ? substitute.examName : substitute.getIntent().getExtras().getString("exam_name", substitute.examName);
  }
}
