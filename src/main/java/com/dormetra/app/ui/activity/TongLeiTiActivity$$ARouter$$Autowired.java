/*
 * Fills TongLeiTiActivity's autowired fields from its launching intent when ARouter injects it.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class TongLeiTiActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        TongLeiTiActivity substitute = (TongLeiTiActivity)target;
        // A missing extra keeps the field's current value, which is 0 unless it was set earlier.
        substitute.baseTestId = substitute.getIntent().getIntExtra("base_test_id", substitute.baseTestId);
        substitute.classType = substitute.getIntent().getIntExtra("class_type", substitute.classType);
    }
}
