/*
 * Fills a TrainReportActivity's routed fields from the Intent that launched it: title, train id,
 * price and the verify info parcelable. Each field keeps its current value when its extra is
 * absent, except verify info. Before that, it looks up a serialization service through the router.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dormetra.app.model.VerifyInfo;

public class TrainReportActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainReportActivity substitute = (TrainReportActivity)target;
    // The extras bundle is checked for null first, so the title keeps its existing value when no
    // extras were passed.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.trainId = substitute.getIntent().getIntExtra("train_id", substitute.trainId);
    // This has no default, so a missing extra leaves verifyInfo null.
    substitute.verifyInfo = substitute.getIntent().getParcelableExtra("verify_info");
    substitute.price = substitute.getIntent().getDoubleExtra("price", substitute.price);
  }
}
