/*
 * Copies the "user_id" and "room_id" string extras from the launching Intent into a
 * JoinJiuYueClassActivity's fields. When the Intent has no extras, or a key is missing, the field
 * keeps its current value. It fetches ARouter's SerializationService first.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class JoinJiuYueClassActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JoinJiuYueClassActivity substitute = (JoinJiuYueClassActivity)target;
    substitute.user_id = substitute.getIntent().getExtras() == null ? substitute.user_id : substitute.getIntent().getExtras().getString("user_id", substitute.user_id);
    substitute.room_id = substitute.getIntent().getExtras() == null ? substitute.room_id : substitute.getIntent().getExtras().getString("room_id", substitute.room_id);
  }
}
