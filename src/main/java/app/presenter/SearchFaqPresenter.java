/*
 * Loads a user's saved FAQ search records, saves a searched keyword and searches FAQs by keyword,
 * relaying each result to the callback in the inherited value field. The two lookups pass their
 * arguments directly to ApiClient. Saving a keyword posts a UTF-8 JSON body instead. The calls
 * share no state and may complete in any order.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.SearchFaqCallback;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.SearchFaqEntity;
import com.dormetra.app.model.SearchFaqRecordEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFaqPresenter extends ValueHolder<SearchFaqCallback> {

    public SearchFaqPresenter(SearchFaqCallback view) {
        super(view);
    }


    public void loadSearchRecords(String mobile) {
        ApiClient.requestSearchFaqRecord(mobile, new HttpCallback<SearchFaqRecordEntity>() {
            @Override
            public void onSuccess(SearchFaqRecordEntity data) {
                // A result is dropped when no callback is held at completion time.
                if (null != value) {
                    value.onSearchFaqRecordLoaded(true, null, data);
                }
            }

            @Override
            public void onError(String msg) {
                if (null != value) {
                    value.onSearchFaqRecordLoaded(false, msg, null);
                }
            }
        });
    }


    public void reportSearchKeyword(String mobile, String keyword, int optType) {
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        JSONObject object = new JSONObject();
        try {
            // The three values go out under the keys mobile, keyword and opt, so optType 1 with
            // keyword "sleep" sends "opt":1 and "keyword":"sleep".
            object.put("mobile", mobile);
            object.put("keyword", keyword);
            object.put("opt", optType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(type, object.toString());

        // The save reply is a generic NormalResult reported through onNormalResultReceived,
        // separate from the two loading callbacks.
        ApiClient.requestSaveSearchFaqRecord(body, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) {
                    value.onNormalResultReceived(true, null, data);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onNormalResultReceived(false, msg, null);
                }
            }
        });
    }


    public void searchFaq(String keyword) {
        // Only the keyword is sent; unlike the record lookup, no mobile is attached to the search.
        ApiClient.requestSearchFaq(keyword, new HttpCallback<SearchFaqEntity>() {
            @Override
            public void onSuccess(SearchFaqEntity data) {
                if (null != value) {
                    value.onSearchFaqLoaded(true, null, data);
                }
            }

            @Override
            public void onError(String msg) {
                if (null != value) {
                    value.onSearchFaqLoaded(false, msg, null);
                }
            }
        });
    }
}
