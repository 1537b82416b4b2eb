/*
 * Runs searches and loads the search key list, passing the results to the callback in the
 * inherited value field. Both search methods return a SearchResult but report through different
 * callback methods, so the view can tell a paged search from one built from a SearchParams object.
 * The calls are independent and asynchronous.
 */
package app.presenter;

import com.dormetra.app.model.SearchKeyListEntity;
import com.dormetra.app.model.SearchResult;
import com.dormetra.app.model.requestparams.SearchParams;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.SearchResultCallback;

public class SearchPresenter2 extends ValueHolder<SearchResultCallback> {

    public SearchPresenter2(SearchResultCallback view) {
        super(view);
    }

    /**
     * lastId, categoryId and num are forwarded unchanged to the paged request.
     */
    public void search(int lastId, int categoryId, int num) {
        ApiClient.requestSearchResultPaged(lastId, categoryId, num, new HttpCallback<SearchResult>() {
            @Override
            public void onSuccess(SearchResult data) {
                if (value != null) value.onSearchResultLoaded(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (value != null) value.onSearchResultLoaded(false, msg, null);
            }
        });
    }

    /**
     * Takes no input, so the key list is decided entirely by the server.
     */
    public void loadSearchKeys() {
        ApiClient.requestSearchKeyList(new HttpCallback<SearchKeyListEntity>() {
            @Override
            public void onSuccess(SearchKeyListEntity data) {
                if (value != null) value.onSearchKeyListLoaded(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (value != null) value.onSearchKeyListLoaded(false, msg, null);
            }
        });
    }

    public void searchWithParams(SearchParams params) {
        ApiClient.searchWithParams(params, new HttpCallback<SearchResult>() {
            @Override
            public void onSuccess(SearchResult data) {
                // Reported as an update rather than a load, which is what separates these results
                // from those of search().
                if (value != null) value.onSearchResultUpdated(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (value != null) value.onSearchResultUpdated(false, msg, null);
            }
        });
    }

}
