/*
 * Page callback for a MyOrderListEntity load and two NormalResult outcomes, received and
 * submitted, each with a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.MyOrderListEntity;
import com.dormetra.app.model.NormalResult;

public interface MyOrderCallback {
    void onNormalResultReceived(boolean success, String msg, NormalResult data);

    void onMyOrderListLoaded(boolean success, String msg, MyOrderListEntity data);

    void onNormalResultSubmitted(boolean success, String msg, NormalResult data);
}
