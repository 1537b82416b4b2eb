package app.presenter;

import com.dormetra.app.model.YinLieInfoEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.YinLieCallback2;

/**
 * Presenter用于处理YinLie详情相关的请求.
 */
public class YinLieInfoPresenter extends ValueHolder<YinLieCallback2> {

    public YinLieInfoPresenter(YinLieCallback2 v) {
        super(v);
    }

    /**
     * Loads the detail for one levelId. onYinLieInfo gets the entity with true, or the message
     * and null data with false. Nothing is delivered while value is null.
     */
    public void loadYinLieInfo(int levelId) {
        ApiClient.requestYinLieInfo(levelId, new HttpCallback<YinLieInfoEntity>() {

            @Override
            public void onSuccess(YinLieInfoEntity yinLieInfoEntity) {
                if (value != null) {
                    value.onYinLieInfo(true, null, yinLieInfoEntity);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onYinLieInfo(false, msg, null);
                }
            }
        });
    }


}
