/*
 * View contract that PayPresenter reports to, covering pay info, pay result, address, provinces
 * and store goods, each given as a success flag, a message and an entity.
 */
package app.view;

import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.StoreGoodsInfoEntity;
import com.dormetra.app.model.VXPayResultEntity;
import com.dormetra.app.model.WXPayInfoEntity;

public interface StoreOrderCallback {

    void onWxPayInfo(boolean success, String msg, WXPayInfoEntity entity);

    void onVxPayResult(boolean success, String msg, VXPayResultEntity entity);

    /**
     * goAddress echoes the flag that was passed to PayPresenter.loadAddress.
     */
    void onAddress(boolean success, String msg, AddressEntity entity, boolean goAddress);

    /**
     * May be fed from PayPresenter's province cache without a network call.
     */
    void onProvince(boolean success, String msg, ProvinceEntity entity);

    void onStoreGoods(boolean success, String msg, StoreGoodsInfoEntity entity);
}
