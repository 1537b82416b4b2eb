/*
 * Binds a box to a mobile number and loads that number's year report, reporting the bind to
 * onResult2 and the report to onYearReport on the held callback. Each reply is passed on only if
 * the inherited value field is non-null at that moment.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.YearReportEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.YearReportCallback;

public class YearReportPresenter extends ValueHolder<YearReportCallback> {
    public YearReportPresenter(YearReportCallback callback) {
        super(callback);
    }

    /**
     * A null mobile drops the mobile key.
     */
    public void bindBox(String mobile, int boxId) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject param = new JSONObject();
        try {
            // With mobile "m1" and boxId 5 the body is {"mobile":"m1","box_id":5}. boxId is an
            // int, so its key is present in every case, even when it is zero.
            param.put("mobile", mobile);
            param.put("box_id", boxId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, param.toString());

        ApiClient.requestGainBox(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String message) {
                YearReportCallback callback = value;
                // On success the NormalResult is forwarded as given, and this method does not
                // inspect its contents.
                if (callback != null) callback.onResult2(false, message, null);
            }

            @Override
            public void onSuccess(NormalResult data) {
                YearReportCallback callback = value;
                if (callback != null) callback.onResult2(true, null, data);
            }
        });
    }

    public void loadYearReport(String mobile) {
        // mobile is passed unchanged, and no format is checked here.
        ApiClient.requestYearReport(mobile, new HttpCallback<YearReportEntity>() {
            @Override
            public void onError(String message) {
                YearReportCallback callback = value;
                if (callback != null) callback.onYearReport(false, message, null);
            }

            @Override
            public void onSuccess(YearReportEntity data) {
                YearReportCallback callback = value;
                if (callback != null) callback.onYearReport(true, null, data);
            }
        });
    }
}
