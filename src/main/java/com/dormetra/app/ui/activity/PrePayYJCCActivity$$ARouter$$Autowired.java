/*
 * Copies the launch Intent's extras into PrePayYJCCActivity's public fields and keeps each field's
 * current value when its extra is absent. Unlike the PrePayActivity injector, it reads train_id
 * and no course, book or bean ids.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PrePayYJCCActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrePayYJCCActivity substitute = (PrePayYJCCActivity)target;
    substitute.goodsId = substitute.getIntent().getIntExtra("goods_id", substitute.goodsId);
    // String extras need the null check because getExtras() returns null when the Intent has no
    // extras.
    substitute.price = substitute.getIntent().getExtras() == null ? substitute.price : substitute.getIntent().getExtras().getString("price", substitute.price);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.goodsName = substitute.getIntent().getExtras() == null ? substitute.goodsName : substitute.getIntent().getExtras().getString("goods_name", substitute.goodsName);
    substitute.videoId = substitute.getIntent().getIntExtra("video_id", substitute.videoId);
    // scoreId has no initializer in the activity, so it stays 0 rather than -1 when score_id is
    // absent.
    substitute.scoreId = substitute.getIntent().getIntExtra("score_id", substitute.scoreId);
    substitute.baseLevelId = substitute.getIntent().getIntExtra("base_level_id", substitute.baseLevelId);
    substitute.trainId = substitute.getIntent().getIntExtra("train_id", substitute.trainId);
  }
}
