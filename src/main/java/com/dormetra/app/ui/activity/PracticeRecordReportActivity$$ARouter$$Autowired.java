/*
 * Copies the launch extras from the report activity's intent into its autowired fields. When an
 * extra is absent, each field keeps its current value, so the defaults declared on the activity
 * (-1, "" or 0) stay in place.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PracticeRecordReportActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PracticeRecordReportActivity substitute = (PracticeRecordReportActivity)target;
    substitute.scoreId = substitute.getIntent().getIntExtra("score_id", substitute.scoreId);
    substitute.loadType = substitute.getIntent().getIntExtra("loadType", substitute.loadType);
    substitute.homeworkId = substitute.getIntent().getIntExtra("homework_id", substitute.homeworkId);
    // The string extra is read through the extras Bundle. That Bundle can be null when the intent
    // carries no extras, so the current value is kept in that case.
    substitute.mobile = substitute.getIntent().getExtras() == null ? substitute.mobile : substitute.getIntent().getExtras().getString("mobile", substitute.mobile);
  }
}
