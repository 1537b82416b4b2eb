/*
 * Calls the API for homework and practice screens and reports each reply to the
 * StudentWorkCallback held by ValueHolder. One method posts a JSON body built from a homework
 * entry. The other two pass a phone number and time values straight to ApiClient. Each receiver
 * gets a success flag first, then an error text or null, then the data or null.
 */
package app.presenter;

import com.dormetra.app.model.HomeUserPracticeEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentWorkInfoEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.StudentWorkCallback;

public class HomeworkPresenter extends ValueHolder<StudentWorkCallback> {

    public HomeworkPresenter(StudentWorkCallback value) {
        super(value);
    }

    public void submitHomework(int type, final StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo homeWork) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

        JSONObject jsonObject = new JSONObject();
        try {
            // homeWork must not be null, because its id is read before any request is made; an id
            // of 7 gives the body {"homework_id":7}.
            jsonObject.put("homework_id", homeWork.getHomework_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(JSON, json);
        ApiClient.requestHomeworkDelete(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String err) {
                if (value != null) {
                    // On failure the entry is not handed back, so the receiver gets null for both
                    // the result and the homework.
                    value.onHomeWorkSubmitted(false, err, null, null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) {
                    // On success the same entry object passed to submitHomework comes back next to
                    // the result, so the receiver can match the reply to that item.
                    value.onHomeWorkSubmitted(true, null, data, homeWork);
                }
            }
        });

    }

    /**
     * mobile and dayTime are forwarded unchanged. Any conversion of dayTime has to happen
     * before this call.
     */
    public void loadHomeUserPractice(String mobile, long dayTime) {

        // The reply goes to onHomeUserPractice. Nothing is cached, so each call makes a new
        // request.
        ApiClient.requestHomeUserPractice(mobile,
                dayTime,
                new HttpCallback<HomeUserPracticeEntity>() {
                    @Override
                    public void onError(String err) {
                        if (value != null) {
                            value.onHomeUserPractice(false, err, null);
                        }
                    }

                    @Override
                    public void onSuccess(HomeUserPracticeEntity data) {
                        if (value != null) {
                            value.onHomeUserPractice(true, null, data);
                        }
                    }
                });

    }

    /**
     * The two bounds are forwarded in this order, first startTime and then endTime. Swapping
     * them changes the request.
     */
    public void loadStudentWorkInfo(String mobile, long startTime, long endTime) {
        // onStudentWorkInfo gets the entity on success, or the error text with null on failure.
        ApiClient.requestStudentWorkInfo(mobile, startTime, endTime, new HttpCallback<StudentWorkInfoEntity>() {
            @Override
            public void onError(String err) {
                if (value != null) {
                    value.onStudentWorkInfo(false, err, null);
                }
            }

            @Override
            public void onSuccess(StudentWorkInfoEntity data) {
                if (value != null) {
                    value.onStudentWorkInfo(true, null, data);
                }
            }
        });
    }
}
