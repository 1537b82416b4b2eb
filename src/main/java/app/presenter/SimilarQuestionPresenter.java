/*
 * Fetches similar questions for one base test and class type through ApiClient and hands the
 * result to the view in the inherited value field. On success the view gets true, no message and
 * the entity; on error it gets false, the message and null. Nothing is delivered while value is
 * null.
 */
package app.presenter;

import com.dormetra.app.model.TongLeiTiEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.TongLeiTiCallback;

/**
 * 同类题相关Presenter
 */
public class SimilarQuestionPresenter extends ValueHolder<TongLeiTiCallback> {

    public SimilarQuestionPresenter(TongLeiTiCallback v) {
        super(v);
    }

    /**
     * 获取同类题
     */
    public void loadSimilarQuestions(int baseTestId, int classType){
        // Both arguments go to the request unchanged.
        ApiClient.requestTongLeiTi(baseTestId, classType, new HttpCallback<TongLeiTiEntity>(){
            @Override
            public void onSuccess(TongLeiTiEntity tongLeiTiEntity) {
                if(value != null){
                    value.onTongLeiTiLoaded(true, null, tongLeiTiEntity);
                }
            }

            @Override
            public void onError(String msg) {
                if(value != null){
                    value.onTongLeiTiLoaded(false, msg, null);
                }

            }
        });
    }
}
