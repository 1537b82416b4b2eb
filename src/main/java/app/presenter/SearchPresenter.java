/*
 * Serves the search screen through the held SearchCallback. It loads recommended searches, search
 * keys and a user's search history, fetches one result by id, updates the history with a JSON
 * body, and runs parameterised searches. Each handler returns early when the callback is null. The
 * recommendation handler passes only the list taken from its result. The history update reports a
 * success flag and message only. The parameterised search sends the same reply to one of two
 * callback methods, chosen by a flag.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.RecommendListResult;
import com.dormetra.app.model.SearchKeyListEntity;
import com.dormetra.app.model.SearchRecord;
import com.dormetra.app.model.SearchResult;
import com.dormetra.app.model.requestparams.SearchParams;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.SearchCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchPresenter extends ValueHolder<SearchCallback>{

    public SearchPresenter(SearchCallback value) {
        super(value);
    }

    public void loadRecommendSearch(){
        ApiClient.requestRecommendList(new HttpCallback<RecommendListResult>() {
            @Override
            public void onError(String msg) {
                if (value != null){
                    value.onRecommendList(false,msg,null);
                }
            }

            @Override
            public void onSuccess(RecommendListResult data) {
                if (value != null){
                    // The caller gets data.getRecommend_search_list(), not the RecommendListResult
                    // itself.
                    value.onRecommendList(true,null,data.getRecommend_search_list());
                }
            }
        });
    }

    /**
     * Looks up one search result by its id and reports it through onSearchReply.
     */
    public void loadSearchResult(int id){
        ApiClient.requestSearchResultById(id, new HttpCallback<SearchResult>() {
            @Override
            public void onError(String msg) {
                if(value != null){
                    value.onSearchReply(false,msg,null);
                }
            }

            @Override
            public void onSuccess(SearchResult data) {
                if(value != null){
                    value.onSearchReply(true,null,data);
                }
            }
        });
    }

    /**
     * Takes no arguments and reports the key list through onSearchKeyList.
     */
    public void loadSearchKeys(){
        ApiClient.requestSearchKeyList(new HttpCallback<SearchKeyListEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null){
                    value.onSearchKeyList(false,msg,null);
                }
            }

            @Override
            public void onSuccess(SearchKeyListEntity data) {
                if (value != null){
                    value.onSearchKeyList(true,null,data);
                }
            }
        });
    }

    /**
     * History is fetched per mobile number and reported through onSearchRecord.
     */
    public void loadSearchRecord(String mobile) {
        ApiClient.requestSearchRecord(mobile, new HttpCallback<SearchRecord>() {
            @Override
            public void onError(String msg) {
                if (value != null){
                    value.onSearchRecord(false,msg,null);
                }
            }

            @Override
            public void onSuccess(SearchRecord data) {
                if (value != null){
                    value.onSearchRecord(true,null,data);
                }
            }
        });
    }

    public void updateSearchRecord(String mobile,String keyword,int opt){
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile",mobile);
            jsonObject.put("keyword",keyword);
            // The body is {"mobile":…,"keyword":…,"opt":…}. A null keyword drops the keyword
            // field, because Android's JSONObject removes a key put with a null value.
            jsonObject.put("opt",opt);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        ApiClient.requestUpdateSearchRecord(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String msg) {
                if (value != null){
                    // onSearchCleared takes no data, so the NormalResult on success is discarded
                    // and only the flag and message are passed on.
                    value.onSearchCleared(false,msg);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (value != null){
                    value.onSearchCleared(true,null);
                }
            }
        });
    }

    /**
     * isSearchNew is a boxed Boolean that is unboxed in both handlers, so callers must pass a
     * non-null value.
     */
    public void searchWithParams(SearchParams searchParams,Boolean isSearchNew){
        ApiClient.searchWithParams(searchParams, new HttpCallback<SearchResult>() {
            @Override
            public void onError(String msg) {
                if (value != null) {
                    // true routes the reply to onSearchResponse, for a fresh search. false routes
                    // it to onSearchUpdate. For example, passing false on a later page sends both
                    // errors and successes to onSearchUpdate.
                    if (isSearchNew) {
                        value.onSearchResponse(false, msg, null);
                    } else {
                        value.onSearchUpdate(false, msg, null);
                    }
                }
            }

            @Override
            public void onSuccess(SearchResult data) {
                if (value != null) {
                    if (isSearchNew) {
                        value.onSearchResponse(true, null, data);
                    } else {
                        value.onSearchUpdate(true, null, data);
                    }
                }
            }
        });
    }
}
