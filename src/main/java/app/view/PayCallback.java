/*
 * Receiver for WXPayInfoEntity, TaoCanInfoEntity and VXPayResultEntity outcomes, each with a flag,
 * a message and an entity, plus onComplete, which carries no data.
 */
package app.view;

import com.dormetra.app.model.TaoCanInfoEntity;
import com.dormetra.app.model.VXPayResultEntity;
import com.dormetra.app.model.WXPayInfoEntity;

public interface PayCallback {
    void onWxPayInfo(boolean success, String msg, WXPayInfoEntity entity);

    void onTaoCanInfo(boolean success, String msg, TaoCanInfoEntity entity);

    void onVxPayResult(boolean success, String msg, VXPayResultEntity entity);

    void onComplete();
}
