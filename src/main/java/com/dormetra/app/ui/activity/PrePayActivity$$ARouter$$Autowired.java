/*
 * Copies the launch Intent's extras into PrePayActivity's public fields, one per key named in each
 * @Autowired annotation. Every read passes the field's current value as the default, so an absent
 * extra keeps the initializer's value: scoreId stays -1 when no score_id is sent.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PrePayActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes target is a PrePayActivity; any other object throws ClassCastException.
    PrePayActivity substitute = (PrePayActivity)target;
    substitute.goodsId = substitute.getIntent().getIntExtra("goods_id", substitute.goodsId);
    // Intent.getExtras() returns null when the Intent carries no extras, so string fields need
    // this null check, while getIntExtra handles that case itself.
    substitute.price = substitute.getIntent().getExtras() == null ? substitute.price : substitute.getIntent().getExtras().getString("price", substitute.price);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.goodsName = substitute.getIntent().getExtras() == null ? substitute.goodsName : substitute.getIntent().getExtras().getString("goods_name", substitute.goodsName);
    substitute.videoId = substitute.getIntent().getIntExtra("video_id", substitute.videoId);
    substitute.scoreId = substitute.getIntent().getIntExtra("score_id", substitute.scoreId);
    substitute.baseLevelId = substitute.getIntent().getIntExtra("base_level_id", substitute.baseLevelId);
    substitute.videoCourseId = substitute.getIntent().getIntExtra("video_course_id", substitute.videoCourseId);
    substitute.bookId = substitute.getIntent().getIntExtra("book_id", substitute.bookId);
    substitute.beanId = substitute.getIntent().getIntExtra("bean_id", substitute.beanId);
    // The extra key differs from the field name, so callers must use this key to set
    // fromScoreDetail.
    substitute.fromScoreDetail = substitute.getIntent().getBooleanExtra("comefromScoreDetailActivity", substitute.fromScoreDetail);
  }
}
