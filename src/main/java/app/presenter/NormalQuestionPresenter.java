/*
 * Loads the list of frequently asked questions and the detail of one question, and reports each to
 * the held NormalQuestionCallback. Success passes (true, null, data) and failure passes (false,
 * errMsg, null). Results are discarded if the callback is null when they arrive.
 */
package app.presenter;

import com.dormetra.app.model.NormalQuestionDetailEntity;
import com.dormetra.app.model.NormalQuestionEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.NormalQuestionCallback;

public class NormalQuestionPresenter extends ValueHolder<NormalQuestionCallback> {

    public NormalQuestionPresenter(NormalQuestionCallback value) {
        super(value);
    }

    public void loadNormalQuestionList() {
        ApiClient.requestNormalQuestions(new HttpCallback<NormalQuestionEntity>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onNormalQuestionList(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(NormalQuestionEntity data) {
                if (value != null) {
                    value.onNormalQuestionList(true, null, data);
                }
            }
        });
    }

    /**
     * faqId is sent as given. The list and the detail report through separate callback methods, so
     * a view can run both requests without mixing up their answers.
     */
    public void loadNormalQuestionDetail(int faqId) {
        ApiClient.requestNormalQuestionDetail(faqId, new HttpCallback<NormalQuestionDetailEntity>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onNormalQuestionDetail(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(NormalQuestionDetailEntity data) {
                if (value != null) {
                    value.onNormalQuestionDetail(true, null, data);
                }
            }
        });
    }

}
