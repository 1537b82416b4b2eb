/*
 * Passes a single string to requestVerifyInfo and reports the VerifyInfo outcome to the held
 * VerifyCallback.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.VerifyCallback;

import com.dormetra.app.model.VerifyInfo;

/**
 * 按校验码查询校验信息
 */
public class VerifyPresenter extends ValueHolder<VerifyCallback> {
    public VerifyPresenter(VerifyCallback value) {
        super(value);
    }


    public void checkVerify(String mobile) {
        // The argument goes through unchanged. onVerifyInfo gets a null message on success and a
        // null info on failure, and it is skipped when value is null.
        ApiClient.requestVerifyInfo(mobile, new HttpCallback<VerifyInfo>() {
            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onVerifyInfo(false, msg, null);
                }
            }

            @Override
            public void onSuccess(VerifyInfo verifyinfo) {
                if (value != null) {
                    value.onVerifyInfo(true, null, verifyinfo);
                }
            }
        });
    }
}
