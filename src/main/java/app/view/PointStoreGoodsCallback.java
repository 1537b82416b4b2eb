/*
 * Receiver for YYJS user info, province, address, a NormalResult outcome and point-store goods
 * info. Each arrives as a result flag, a message and an entity.
 */
package app.view;

import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.PointStoreGoodsInfoEntity;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.UserYYJSInfoEntity;

public interface PointStoreGoodsCallback {
    /**
     * The only boxed Boolean flag in this interface, so it must be checked for null before it is
     * unboxed.
     */
    void onUserYYJSInfo(Boolean result, String message, UserYYJSInfoEntity entity);

    void onYYJSProvince(boolean result, String message, ProvinceEntity entity);

    /**
     * Same address-with-flag parameter list as AddressPayCallback.onAddress and
     * InvoiceCallback.onInvoiceAddress.
     */
    void onYYJSAddress(boolean result, String message, AddressEntity entity, boolean flag);

    void onYYJSResult(boolean result, String message, NormalResult entity);

    void onPointStoreGoods(boolean result, String message, PointStoreGoodsInfoEntity entity);
}
