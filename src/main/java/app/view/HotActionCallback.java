/*
 * Receives a HotActionListEntity outcome and a generic NormalResult outcome, each with a success
 * flag and a message.
 */
package app.view;

import com.dormetra.app.model.HotActionListEntity;
import com.dormetra.app.model.NormalResult;

public interface HotActionCallback {

    void onHotActionList(boolean success, String msg, HotActionListEntity entity);


    void onNormalResult(boolean success, String msg, NormalResult entity);
}
