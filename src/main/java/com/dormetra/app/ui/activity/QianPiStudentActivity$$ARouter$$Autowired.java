/*
 * Fills a QianPiStudentActivity's fields from its launching Intent when inject is called. Ints,
 * doubles and strings are read by extra key, keeping the field's current value when the key is
 * absent. The picList and pages lists are parsed from JSON string extras by a SerializationService
 * fetched from ARouter; without that service they keep their values and an error is logged. The
 * keys are the ones QianPiListActivity.startEditor writes, such as signPath, move, userType,
 * teacher_mobile, nick_name and icon, plus student_mobile.
 */
package com.dormetra.app.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QianPiStudentActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched again on every inject; may be null, which both list branches check before parsing.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QianPiStudentActivity substitute = (QianPiStudentActivity)target;
    if (null != serializationService) {
      // The TypeWrapper subclass preserves the generic element type so the service can build each
      // bean.
      substitute.picList = serializationService.parseObject(substitute.getIntent().getStringExtra("picList"), new TypeWrapper<java.util.List<com.dormetra.app.model.ScoreDetailEntity.ScoreInfoBean.ScorePicListBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'picList' in class 'QianPiStudentActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.ypWidth = substitute.getIntent().getDoubleExtra("ypWidth", substitute.ypWidth);
    substitute.ypHeight = substitute.getIntent().getDoubleExtra("ypHeight", substitute.ypHeight);
    substitute.yRatio = substitute.getIntent().getDoubleExtra("yRatio", substitute.yRatio);
    substitute.scoreId = substitute.getIntent().getIntExtra("score_id", substitute.scoreId);
    // getExtras() is null when the Intent has no extras, so each String field keeps its value
    // then; when extras exist, a missing key also keeps it through the default argument.
    substitute.signPath = (substitute.getIntent().getExtras() == null ? substitute.signPath : substitute.getIntent().getExtras().getString("signPath", substitute.signPath));
    // The move extra is stored in moveDistance.
    substitute.moveDistance = substitute.getIntent().getIntExtra("move", substitute.moveDistance);
    if (null != serializationService) {
      substitute.pages = serializationService.parseObject(substitute.getIntent().getStringExtra("pages"), new TypeWrapper<java.util.List<com.dormetra.app.model.ScoreYanZouEntity.ScoreInfoBean.PagesBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'allXiaoJie' in class 'QianPiStudentActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // A missing userType leaves the field as it was, so its initial value stands in as the
    // default.
    substitute.userType = substitute.getIntent().getIntExtra("userType", substitute.userType);
    substitute.teacherMobile = (substitute.getIntent().getExtras() == null ? substitute.teacherMobile : substitute.getIntent().getExtras().getString("teacher_mobile", substitute.teacherMobile));
    substitute.studentMobile = (substitute.getIntent().getExtras() == null ? substitute.studentMobile : substitute.getIntent().getExtras().getString("student_mobile", substitute.studentMobile));
    substitute.nickName = (substitute.getIntent().getExtras() == null ? substitute.nickName : substitute.getIntent().getExtras().getString("nick_name", substitute.nickName));
    substitute.avatarUrl = (substitute.getIntent().getExtras() == null ? substitute.avatarUrl : substitute.getIntent().getExtras().getString("icon", substitute.avatarUrl));
  }
}
