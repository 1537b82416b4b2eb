/*
 * Copies the "point" int extra from the starting Intent into PointDesActivity.point and looks up
 * ARouter's SerializationService.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PointDesActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PointDesActivity substitute = (PointDesActivity)target;
    // The field's current value is the default, so point stays unchanged when the Intent carries
    // no "point" extra.
    substitute.point = substitute.getIntent().getIntExtra("point", substitute.point);
  }
}
