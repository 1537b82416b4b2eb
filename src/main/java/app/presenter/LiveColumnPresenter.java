/*
 * Fetches ZhiBoZhuanQu data for the given opt through ApiClient and hands it to the held
 * callback's onZhiBoZhuanQuLoaded, with the success flag, error message and entity filled in by
 * outcome; nothing is delivered if value is null.
 */
package app.presenter;

import com.dormetra.app.model.ZhiBoZhuanQuEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ZhiBoZhuanQuCallback;

public class LiveColumnPresenter extends ValueHolder<ZhiBoZhuanQuCallback> {
    public LiveColumnPresenter(ZhiBoZhuanQuCallback callback) { super(callback); }
    public void loadLiveColumn(int opt) {
        ApiClient.requestZhiBoZhuanQu(opt, new HttpCallback<ZhiBoZhuanQuEntity>() {
            @Override public void onSuccess(ZhiBoZhuanQuEntity d) { if (value != null) value.onZhiBoZhuanQuLoaded(true, null, d); }
            @Override public void onError(String e) { if (value != null) value.onZhiBoZhuanQuLoaded(false, e, null); }
        });
    }
}
