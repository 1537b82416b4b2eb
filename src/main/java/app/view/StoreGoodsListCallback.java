/*
 * Single callback that receives a primitive result flag, a message and a StoreGoodsListEntity.
 */
package app.view;

import com.dormetra.app.model.StoreGoodsListEntity;

public interface StoreGoodsListCallback {
    void onStoreGoodsList(boolean result, String message, StoreGoodsListEntity entity);
}
