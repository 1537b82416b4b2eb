/*
 * Copies intent extras into YJCCExamListActivity's fields: "id" into examId, "name" into examName
 * and "price" into examPrice. Each field keeps its current value when the extra is absent.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YJCCExamListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YJCCExamListActivity substitute = (YJCCExamListActivity)target;
    // getIntExtra returns the field's current value when "id" is missing, so examId stays at its
    // prior value, 0 by default.
    substitute.examId = substitute.getIntent().getIntExtra("id", substitute.examId);
    // getExtras returns null for an intent with no extras, so both string fields check it before
    // reading.
    substitute.examName = substitute.getIntent().getExtras() == null ? substitute.examName : substitute.getIntent().getExtras().getString("name", substitute.examName);
    substitute.examPrice = substitute.getIntent().getExtras() == null ? substitute.examPrice : substitute.getIntent().getExtras().getString("price", substitute.examPrice);
  }
}
