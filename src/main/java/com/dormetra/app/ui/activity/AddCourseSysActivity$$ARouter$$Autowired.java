/*
 * Fills an AddCourseSysActivity's name, description and course id from its launching intent when
 * inject is called with that activity, leaving each field unchanged when its extra is missing.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("ALL")
public class AddCourseSysActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddCourseSysActivity substitute = (AddCourseSysActivity)target;
    substitute.courseName = substitute.getIntent().getExtras() == null ? substitute.courseName : substitute.getIntent().getExtras().getString("name", substitute.courseName);
    substitute.courseDes = substitute.getIntent().getExtras() == null ? substitute.courseDes : substitute.getIntent().getExtras().getString("des", substitute.courseDes);
    // With no "courseId" extra the field keeps its int default of 0; the activity only sends it
    // when updating.
    substitute.courseId = substitute.getIntent().getIntExtra("courseId", substitute.courseId);
  }
}
