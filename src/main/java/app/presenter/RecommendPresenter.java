package app.presenter;

import com.dormetra.app.model.DaRenEntity;
import com.dormetra.app.model.RecommendScoreEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.DaRenRecommendCallback;

public class RecommendPresenter extends ValueHolder<DaRenRecommendCallback> {
    public RecommendPresenter(DaRenRecommendCallback value) {
        super(value);
    }

    // 达人推荐
    public void loadDaRen(int type) {
        // type passes straight through. Results go to onDaRenLoaded, with a null entity on
        // failure.
        ApiClient.requestDaRen(type, new HttpCallback<DaRenEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onDaRenLoaded(false, msg, null);
                }
            }

            @Override
            public void onSuccess(DaRenEntity entity) {
                if (value != null) {
                    value.onDaRenLoaded(true, null, entity);
                }
            }
        });

    }

    public void loadRecommendScore(int type) {
        // type passes straight through. Results go to onRecommendScoreLoaded, with a null entity
        // on failure and a null msg on success.
        ApiClient.requestHotRank(type, new HttpCallback<RecommendScoreEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onRecommendScoreLoaded(false, msg, null);
                }
            }

            @Override
            public void onSuccess(RecommendScoreEntity entity) {
                if (value != null) {
                    value.onRecommendScoreLoaded(true, null, entity);
                }
            }
        });

    }
}
