/*
 * Receiver for six separate responses: province, address, VX pay result, user profile, WX pay info
 * and goods info. Each response arrives as a result flag, a message and its own entity type.
 */
package app.view;

import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.GoodsInfoEntity;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.UserProfileEntity;
import com.dormetra.app.model.VXPayResultEntity;
import com.dormetra.app.model.WXPayInfoEntity;

public interface AddressPayCallback {
    void onProvince(boolean result, String message, ProvinceEntity entity);

    /**
     * An extra boolean flag arrives after the AddressEntity, apart from the result flag.
     */
    void onAddress(boolean result, String message, AddressEntity entity, boolean flag);

    void onVXPayResult(boolean result, String message, VXPayResultEntity entity);

    /**
     * Boxed Boolean here and in onGoodsInfo, so a null flag must be checked before it is unboxed.
     */
    void onUserProfile(Boolean result, String message, UserProfileEntity entity);

    void onWXPayInfo(boolean result, String message, WXPayInfoEntity entity);

    void onGoodsInfo(Boolean result, String message, GoodsInfoEntity entity);
}
