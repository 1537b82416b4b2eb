/*
 * Requests a practice report with six caller-supplied filters and passes the entity or error
 * message to the PracticeReportCallback held in value.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.PracticeReportCallback;

import com.dormetra.app.model.PracticeReportEntity;

public class PracticeReportPresenter extends ValueHolder<PracticeReportCallback> {
    public PracticeReportPresenter(PracticeReportCallback callback) {
        super(callback);
    }

    public void loadPracticeReport(String mobile, int scoreId, int lastId, int num, int recordType, int homeworkId) {
        // All six arguments go to ApiClient unchanged and in order; this method applies no
        // defaults or range checks.
        ApiClient.requestPracticeReport(mobile, scoreId, lastId, num, recordType, homeworkId, new HttpCallback<PracticeReportEntity>() {
            @Override
            public void onSuccess(PracticeReportEntity result) {
                if (value != null) {
                    value.onPracticeReport(true, null, result);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onPracticeReport(false, message, null);
                }
            }
        });
    }
}
