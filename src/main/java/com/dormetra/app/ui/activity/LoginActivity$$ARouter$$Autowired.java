/*
 * Reads the int "train_id" extra from the launching Intent into LoginActivity.trainId after
 * fetching ARouter's SerializationService. When the extra is missing, the field keeps its current
 * value, 0 unless set earlier.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.trainId = substitute.getIntent().getIntExtra("train_id", substitute.trainId);
  }
}
