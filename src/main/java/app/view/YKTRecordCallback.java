/*
 * Interface with two callbacks that receive a YKTRechargeRecordEntity or a YKTClassRecordEntity,
 * each with a primitive result flag and a message.
 */
package app.view;

import com.dormetra.app.model.YKTClassRecordEntity;
import com.dormetra.app.model.YKTRechargeRecordEntity;

public interface YKTRecordCallback {
    void onYKTRechargeRecord(boolean result, String message, YKTRechargeRecordEntity entity);

    void onYKTClassRecord(boolean result, String message, YKTClassRecordEntity entity);
}
