package app.view;

import com.dormetra.app.model.MyOrderListEntity;
import com.dormetra.app.model.NormalResult;

public interface MyOrderCallback {
    void onNormalResultReceived(boolean isSuccess, String msg, NormalResult data);

    void onMyOrderListLoaded(boolean isSuccess, String msg, MyOrderListEntity data);

    void onNormalResultSubmitted(boolean isSuccess, String msg, NormalResult data);
}
