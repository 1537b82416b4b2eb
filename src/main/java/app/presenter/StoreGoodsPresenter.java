/*
 * Fetches the store goods list for one goods type through ApiClient and forwards the result to the
 * callback held in the inherited value field.
 */
package app.presenter;

import com.dormetra.app.model.StoreGoodsListEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.StoreGoodsListCallback;

public class StoreGoodsPresenter extends ValueHolder<StoreGoodsListCallback> {
    public StoreGoodsPresenter(StoreGoodsListCallback storeGoodsListCallback) {
        super(storeGoodsListCallback);
    }

    /**
     * goodsType is passed to ApiClient as is, with no range check here; failure reaches
     * onStoreGoodsList with a null list entity, and a null value drops either outcome.
     */
    public void loadStoreGoods(int goodsType) {
        ApiClient.requestStoreGoodsList(goodsType, new HttpCallback<StoreGoodsListEntity>() {
            @Override
            public void onSuccess(StoreGoodsListEntity storeGoodsListEntity) {
                if (StoreGoodsPresenter.this.value != null) {
                    StoreGoodsPresenter.this.value.onStoreGoodsList(true, null, storeGoodsListEntity);
                }
            }

            @Override
            public void onError(String message) {
                if (StoreGoodsPresenter.this.value != null) {
                    StoreGoodsPresenter.this.value.onStoreGoodsList(false, message, null);
                }
            }
        });
    }
}
