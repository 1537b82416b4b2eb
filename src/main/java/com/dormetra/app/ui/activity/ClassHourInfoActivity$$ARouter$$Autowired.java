/*
 * Copies intent extras into ClassHourInfoActivity's @Autowired fields, matching each field to its
 * extra key. When a key is absent, each field keeps the value it already had, so field
 * initialisers such as userType = -1 work as defaults.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ClassHourInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClassHourInfoActivity substitute = (ClassHourInfoActivity)target;
    // The string extras are read from the extras bundle, which can be null, so it is checked
    // first; getString falls back to the field's current value when the key is absent.
    substitute.hourName = substitute.getIntent().getExtras() == null ? substitute.hourName : substitute.getIntent().getExtras().getString("name", substitute.hourName);
    substitute.description = substitute.getIntent().getExtras() == null ? substitute.description : substitute.getIntent().getExtras().getString("des", substitute.description);
    // The int extras use getIntExtra with the field itself as the default, so a missing key leaves
    // the field unchanged.
    substitute.classHourId = substitute.getIntent().getIntExtra("classHourId", substitute.classHourId);
    substitute.order = substitute.getIntent().getIntExtra("order", substitute.order);
    substitute.userType = substitute.getIntent().getIntExtra("userType", substitute.userType);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.courseSystemId = substitute.getIntent().getIntExtra("course_system_id", substitute.courseSystemId);
  }
}
