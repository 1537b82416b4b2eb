/*
 * Copies the "student" and "type" intent extras into the StudentWorkPadActivity passed to inject,
 * after casting the target to that class.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.model.StudentsOfTeacherEntity;

public class StudentWorkPadActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudentWorkPadActivity substitute = (StudentWorkPadActivity)target;
    substitute.student = (StudentsOfTeacherEntity.StudentListBean)substitute.getIntent().getParcelableExtra("student");
    // A missing "type" extra leaves pageType unchanged, because its current value is used as the
    // default; a missing "student" extra sets student to null.
    substitute.pageType = substitute.getIntent().getIntExtra("type", substitute.pageType);
  }
}
