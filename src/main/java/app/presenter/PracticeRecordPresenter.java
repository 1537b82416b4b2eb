/*
 * Loads practice records for one mobile number through ApiClient and reports them to the callback
 * held in the inherited value field.
 */
package app.presenter;

import com.dormetra.app.model.PracticeRecordEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.PracticeRecordCallback;

public class PracticeRecordPresenter extends ValueHolder<PracticeRecordCallback> {
    public PracticeRecordPresenter(PracticeRecordCallback practiceRecordCallback) {
        super(practiceRecordCallback);
    }

    /**
     * mobile is passed to ApiClient as given, with no check here for null or empty; the response
     * reaches onPracticeRecord only while value is non-null, with a null entity on failure.
     */
    public void loadPracticeRecord(String mobile) {
        ApiClient.requestPracticeRecord(mobile, new HttpCallback<PracticeRecordEntity>() {
            @Override
            public void onSuccess(PracticeRecordEntity practiceRecordEntity) {
                if (PracticeRecordPresenter.this.value != null) {
                    PracticeRecordPresenter.this.value.onPracticeRecord(true, null, practiceRecordEntity);
                }
            }

            @Override
            public void onError(String message) {
                if (PracticeRecordPresenter.this.value != null) {
                    PracticeRecordPresenter.this.value.onPracticeRecord(false, message, null);
                }
            }
        });
    }
}
