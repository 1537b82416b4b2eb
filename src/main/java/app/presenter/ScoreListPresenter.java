/*
 * Requests the ZhuanDiao score list for one id through ApiClient and forwards it to the held
 * callback's onZhuanDiaoScoreListLoaded, as (true, null, list) or (false, message, null), skipping
 * the call when value is null.
 */
package app.presenter;

import com.dormetra.app.model.ZhuanDiaoScoreList;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ZhuanDiaoScoreCallback;

public class ScoreListPresenter extends ValueHolder<ZhuanDiaoScoreCallback> {
    public ScoreListPresenter(ZhuanDiaoScoreCallback callback) { super(callback); }
    public void loadScoreList(int id) {
        ApiClient.requestZhuanDiaoScoreList(id, new HttpCallback<ZhuanDiaoScoreList>() {
            @Override public void onSuccess(ZhuanDiaoScoreList d) { if (value != null) value.onZhuanDiaoScoreListLoaded(true, null, d); }
            @Override public void onError(String e) { if (value != null) value.onZhuanDiaoScoreListLoaded(false, e, null); }
        });
    }
}
