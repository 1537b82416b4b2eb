/*
 * Fills MadeCourseInfoActivity's routed fields from its launching intent. Each field's current
 * value is passed as the default, so the initial values declared on the activity (userType -1,
 * isLocked true, classType 0) remain when an extra is absent.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MadeCourseInfoActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MadeCourseInfoActivity substitute = (MadeCourseInfoActivity)target;
    substitute.courseId = substitute.getIntent().getIntExtra("courseId", substitute.courseId);
    // String extras are read through the Bundle, which can be null when the intent carries no
    // extras, hence the null check before each getString.
    substitute.courseName = substitute.getIntent().getExtras() == null ? substitute.courseName : substitute.getIntent().getExtras().getString("name", substitute.courseName);
    substitute.courseDes = substitute.getIntent().getExtras() == null ? substitute.courseDes : substitute.getIntent().getExtras().getString("des", substitute.courseDes);
    substitute.courseRgb = substitute.getIntent().getExtras() == null ? substitute.courseRgb : substitute.getIntent().getExtras().getString("rgb", substitute.courseRgb);
    substitute.open = substitute.getIntent().getBooleanExtra("isOpen", substitute.open);
    substitute.userType = substitute.getIntent().getIntExtra("userType", substitute.userType);
    substitute.isLocked = substitute.getIntent().getBooleanExtra("isLock", substitute.isLocked);
    // The classType field is read from the extra named "type", not from one named after the field.
    substitute.classType = substitute.getIntent().getIntExtra("type", substitute.classType);
  }
}
