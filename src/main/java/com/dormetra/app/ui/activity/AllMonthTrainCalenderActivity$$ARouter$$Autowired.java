/*
 * Fills AllMonthTrainCalenderActivity's routed fields from its launching intent when ARouter
 * injects it. Any extra that is missing leaves the field's current value, so the -1 date defaults
 * survive.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllMonthTrainCalenderActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AllMonthTrainCalenderActivity substitute = (AllMonthTrainCalenderActivity)target;
    // The bundle is checked first because getExtras can return null; the int extras below fall
    // back to the field value without this check.
    substitute.mobile = substitute.getIntent().getExtras() == null ? substitute.mobile : substitute.getIntent().getExtras().getString("mobile", substitute.mobile);
    substitute.year = substitute.getIntent().getIntExtra("year", substitute.year);
    substitute.month = substitute.getIntent().getIntExtra("month", substitute.month);
    substitute.day = substitute.getIntent().getIntExtra("day", substitute.day);
  }
}
