/*
 * Copies launch data from a QianPiListActivity's Intent into its fields each time inject is called
 * with that activity. Primitive and String extras fall back to the field's current value when
 * their key is absent. The three list fields are instead parsed from JSON string extras by a
 * SerializationService that is looked up from ARouter on every call. If no such service is
 * registered, those lists keep their values and an error is logged instead.
 */
package com.dormetra.app.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QianPiListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up anew on every inject, so a service registered after an earlier call is picked up
    // here; the result may be null, which the three list branches check.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a QianPiListActivity; any other object makes this cast throw
    // ClassCastException.
    QianPiListActivity substitute = (QianPiListActivity)target;
    substitute.scoreId = substitute.getIntent().getIntExtra("score_id", substitute.scoreId);
    // getExtras() returns null when the Intent carries no extras at all, so the check keeps the
    // existing scoreName instead of dereferencing null.
    substitute.scoreName = (substitute.getIntent().getExtras() == null ? substitute.scoreName : substitute.getIntent().getExtras().getString("score_name", substitute.scoreName));
    substitute.pageWidth = substitute.getIntent().getDoubleExtra("ypWidth", substitute.pageWidth);
    substitute.pageHeight = substitute.getIntent().getDoubleExtra("ypHeight", substitute.pageHeight);
    substitute.yRatio = substitute.getIntent().getDoubleExtra("yRatio", substitute.yRatio);
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full generic List type, so the service knows
      // which bean type to build for each element; the string is read with getStringExtra, so an
      // absent key hands null to parseObject.
      substitute.playNotes = serializationService.parseObject(substitute.getIntent().getStringExtra("playNote"), new TypeWrapper<java.util.List<com.dormetra.app.model.ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'playNote' in class 'QianPiListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.pages = serializationService.parseObject(substitute.getIntent().getStringExtra("pages"), new TypeWrapper<java.util.List<com.dormetra.app.model.ScoreYanZouEntity.ScoreInfoBean.PagesBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'allXiaoJie' in class 'QianPiListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.scorePics = serializationService.parseObject(substitute.getIntent().getStringExtra("picList"), new TypeWrapper<java.util.List<com.dormetra.app.model.ScoreDetailEntity.ScoreInfoBean.ScorePicListBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'picList' in class 'QianPiListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
