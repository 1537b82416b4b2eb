/*
 * Interface with two callbacks, one receiving a BTActivityList and one a NormalResult, each with a
 * result flag and a message.
 */
package app.view;

import com.dormetra.app.model.BTActivityList;
import com.dormetra.app.model.NormalResult;

public interface BTActivityListCallback {
    void onBTActivityList(boolean result, String message, BTActivityList entity);

    void onBTNormalResult(boolean result, String message, NormalResult entity);
}
