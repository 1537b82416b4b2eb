/*
 * Fills an AddClassHourActivity's routed fields from its launching intent when inject is called
 * with that activity. Each field keeps its current value when the matching extra is absent, so the
 * defaults declared in the activity survive.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("ALL")
public class AddClassHourActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddClassHourActivity substitute = (AddClassHourActivity)target;
    substitute.hourName = substitute.getIntent().getExtras() == null ? substitute.hourName : substitute.getIntent().getExtras().getString("name", substitute.hourName);
    substitute.hourDes = substitute.getIntent().getExtras() == null ? substitute.hourDes : substitute.getIntent().getExtras().getString("des", substitute.hourDes);
    // With no "classHourId" extra the field keeps its default of -1, which the activity reads as
    // adding a new class hour.
    substitute.classHourId = substitute.getIntent().getIntExtra("classHourId", substitute.classHourId);
    substitute.courseOrder = substitute.getIntent().getIntExtra("course_order", substitute.courseOrder);
    substitute.courseSystemId = substitute.getIntent().getIntExtra("course_system_id", substitute.courseSystemId);
  }
}
