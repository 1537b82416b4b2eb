/*
 * Copies the launching Intent's int extras "category_id" and "num" into SearchScoreActivity's
 * categoryId and num, and looks up a SerializationService through ARouter. A missing extra leaves
 * the field at its current value, so the activity's initial value acts as the default.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SearchScoreActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchScoreActivity substitute = (SearchScoreActivity)target;
    substitute.categoryId = substitute.getIntent().getIntExtra("category_id", substitute.categoryId);
    substitute.num = substitute.getIntent().getIntExtra("num", substitute.num);
  }
}
