/*
 * Copies launch arguments from the intent into a StudentCalenderActivity before it uses them, and
 * looks up the SerializationService through ARouter. The "mobile" extra is read only when the
 * intent carries an extras bundle. Each int extra falls back to the field's current value, so a
 * missing key leaves the -1 default in place.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class StudentCalenderActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudentCalenderActivity substitute = (StudentCalenderActivity)target;
    // If there is no extras bundle, studentMobile keeps whatever value it already had.
    substitute.studentMobile = substitute.getIntent().getExtras() == null ? substitute.studentMobile : substitute.getIntent().getExtras().getString("mobile", substitute.studentMobile);
    substitute.year = substitute.getIntent().getIntExtra("year", substitute.year);
    substitute.month = substitute.getIntent().getIntExtra("month", substitute.month);
    substitute.day = substitute.getIntent().getIntExtra("day", substitute.day);
    // The "where" extra becomes entryPoint, which decides what a tap on a date does.
    substitute.entryPoint = substitute.getIntent().getIntExtra("where", substitute.entryPoint);
  }
}
