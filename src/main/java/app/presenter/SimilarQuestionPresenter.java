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

    /**
     * Results go to onTongLeiTiLoaded only while value is non-null.
     */
    public SimilarQuestionPresenter(TongLeiTiCallback v) {
        super(v);
    }

    /**
     * 获取同类题
     */
    public void loadSimilarQuestions(int parent_question_id, int batch_page){
        // Both arguments go to the request unchanged. Paging is not tracked here, so the caller
        // must advance batch_page.
        ApiClient.requestTongLeiTi(parent_question_id, batch_page, new HttpCallback<TongLeiTiEntity>(){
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
