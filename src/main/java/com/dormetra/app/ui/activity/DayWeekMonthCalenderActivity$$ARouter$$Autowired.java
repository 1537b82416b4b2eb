/*
 * Copies launch-intent extras into DayWeekMonthCalenderActivity's fields by name when inject is
 * called. For every key, an extra that is absent leaves the field with its current value, so the
 * activity's defaults survive.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class DayWeekMonthCalenderActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DayWeekMonthCalenderActivity substitute = (DayWeekMonthCalenderActivity)target;
    // Strings are read through the extras Bundle, which may be null and so is checked; the
    // getIntExtra and getBooleanExtra calls below return the given default when there are no
    // extras.
    substitute.mobile = substitute.getIntent().getExtras() == null ? substitute.mobile : substitute.getIntent().getExtras().getString("mobile", substitute.mobile);
    substitute.year = substitute.getIntent().getIntExtra("year", substitute.year);
    substitute.month = substitute.getIntent().getIntExtra("month", substitute.month);
    substitute.day = substitute.getIntent().getIntExtra("day", substitute.day);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.mark = substitute.getIntent().getBooleanExtra("mark", substitute.mark);
    substitute.where = substitute.getIntent().getIntExtra("where", substitute.where);
  }
}
