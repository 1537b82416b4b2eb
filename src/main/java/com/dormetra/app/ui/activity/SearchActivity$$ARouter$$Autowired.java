/*
 * Injects routing arguments into a SearchActivity: inject looks up the ARouter serialization
 * service, then copies the int extra named type into the activity's pickMode field.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    // When the intent has no type extra, pickMode keeps its current value, which is 0 for a fresh
    // activity because the field has no initializer.
    substitute.pickMode = substitute.getIntent().getIntExtra("type", substitute.pickMode);
  }
}
