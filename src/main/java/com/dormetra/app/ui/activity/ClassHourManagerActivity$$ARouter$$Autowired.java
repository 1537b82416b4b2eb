/*
 * Copies the "studentMobile" and "left_num" intent extras into ClassHourManagerActivity's fields,
 * keeping each field's current value when the key is absent.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ClassHourManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClassHourManagerActivity substitute = (ClassHourManagerActivity)target;
    // The extras bundle can be null, so it is checked before getString is called; getIntExtra
    // below needs no such check.
    substitute.studentMobile = substitute.getIntent().getExtras() == null ? substitute.studentMobile : substitute.getIntent().getExtras().getString("studentMobile", substitute.studentMobile);
    substitute.leftNum = substitute.getIntent().getIntExtra("left_num", substitute.leftNum);
  }
}
