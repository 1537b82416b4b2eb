/*
 * Receives a plain result, a selected address, a province list and store goods info, each with a
 * success flag and message, and onAddressSelected also passes a loadProvince flag with the
 * address.
 */
package app.view;

import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.StoreGoodsInfoEntity;

public interface StoreGoodsCallback {
    void onNormalResultReceived(boolean success, String msg, NormalResult result);

    void onAddressSelected(boolean success, String msg, AddressEntity info, boolean loadProvince);

    void onProvinceLoaded(boolean success, String msg, ProvinceEntity info);

    void onStoreGoodsInfoLoaded(boolean success, String msg, StoreGoodsInfoEntity info);
}
