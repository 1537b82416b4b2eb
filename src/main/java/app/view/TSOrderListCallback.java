/*
 * Interface with callbacks for a TSOrderListEntity and two NormalResult outcomes, which share one
 * signature and are told apart only by which method is invoked.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.TSOrderListEntity;

public interface TSOrderListCallback {
    void onTSOrderList(boolean result, String message, TSOrderListEntity entity);

    void onOrderSaved(boolean result, String message, NormalResult entity);

    void onOrderRemoved(boolean result, String message, NormalResult entity);
}
