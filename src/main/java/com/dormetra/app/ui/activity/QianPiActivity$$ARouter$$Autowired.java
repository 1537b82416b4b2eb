/*
 * Copies the extras of the Intent that started QianPiActivity into the activity's fields, through
 * ARouter's ISyringe injection hook. Two list fields are parsed from string extras by the
 * SerializationService that ARouter provides. When no such service is registered, those lists keep
 * their values and an error is logged. Every other field is read with its current value as the
 * fallback, so a missing extra leaves that field as it was before inject ran.
 */
package com.dormetra.app.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.ScoreYanZouEntity;

import java.util.List;

public class QianPiActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on each inject call and is null when no SerializationService
    // implementation is registered with ARouter.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QianPiActivity substitute = (QianPiActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full generic type List<ScorePicListBean>, so
      // the parser knows which element class to build.
      substitute.picList = serializationService.<List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean>>parseObject(substitute.getIntent().getStringExtra("picList"), new TypeWrapper<List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'picList' in class 'QianPiActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // Extra keys differ from field names ("ypWidth" fills pageWidth). An absent key returns the
    // default, which is the field itself, so the field is unchanged.
    substitute.pageWidth = substitute.getIntent().getDoubleExtra("ypWidth", substitute.pageWidth);
    substitute.pageHeight = substitute.getIntent().getDoubleExtra("ypHeight", substitute.pageHeight);
    substitute.yRatio = substitute.getIntent().getDoubleExtra("yRatio", substitute.yRatio);
    substitute.scoreId = substitute.getIntent().getIntExtra("score_id", substitute.scoreId);
    // Bundle.getString needs a Bundle. When the Intent carries no extras at all, the ternary keeps
    // signPath instead of calling getString on null.
    substitute.signPath = substitute.getIntent().getExtras() == null ? substitute.signPath : substitute.getIntent().getExtras().getString("signPath", substitute.signPath);
    // The int under key "move" lands in moveDistance.
    substitute.moveDistance = substitute.getIntent().getIntExtra("move", substitute.moveDistance);
    if (null != serializationService) {
      substitute.pages = serializationService.<List<ScoreYanZouEntity.ScoreInfoBean.PagesBean>>parseObject(substitute.getIntent().getStringExtra("pages"), new TypeWrapper<List<ScoreYanZouEntity.ScoreInfoBean.PagesBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'allXiaoJie' in class 'QianPiActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.userType = substitute.getIntent().getIntExtra("userType", substitute.userType);
    substitute.teacherMobile = substitute.getIntent().getExtras() == null ? substitute.teacherMobile : substitute.getIntent().getExtras().getString("teacher_mobile", substitute.teacherMobile);
    substitute.studentMobile = substitute.getIntent().getExtras() == null ? substitute.studentMobile : substitute.getIntent().getExtras().getString("student_mobile", substitute.studentMobile);
    substitute.nickName = substitute.getIntent().getExtras() == null ? substitute.nickName : substitute.getIntent().getExtras().getString("nick_name", substitute.nickName);
    substitute.iconUrl = substitute.getIntent().getExtras() == null ? substitute.iconUrl : substitute.getIntent().getExtras().getString("icon", substitute.iconUrl);
  }
}
