/*
 * Copies the launching Intent's int extras book_id, type and goods_id into the matching
 * BookDetailActivity fields. Each field's current value is the fallback, so a missing extra leaves
 * goodsId at -1 and the other two at 0.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class BookDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched on every injection, though only int extras are read below.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookDetailActivity substitute = (BookDetailActivity)target;
    substitute.bookId = substitute.getIntent().getIntExtra("book_id", substitute.bookId);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.goodsId = substitute.getIntent().getIntExtra("goods_id", substitute.goodsId);
  }
}
