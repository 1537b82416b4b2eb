/*
 * Copies a StudentWorkActivity's launch extras into its routed fields: the parcelable "student"
 * into student and the int "type" into practiceType, after fetching ARouter's
 * SerializationService.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudentWorkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudentWorkActivity substitute = (StudentWorkActivity)target;
    substitute.student = substitute.getIntent().getParcelableExtra("student");
    // A missing "type" extra leaves practiceType at its current value.
    substitute.practiceType = substitute.getIntent().getIntExtra("type", substitute.practiceType);
  }
}
