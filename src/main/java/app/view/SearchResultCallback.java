/*
 * Receives loaded search results, the search key list and updated results, each with a success
 * flag and message.
 */
package app.view;

import com.dormetra.app.model.SearchKeyListEntity;
import com.dormetra.app.model.SearchResult;

public interface SearchResultCallback {
    void onSearchResultLoaded(boolean success, String msg, SearchResult model);

    void onSearchKeyListLoaded(boolean success, String msg, SearchKeyListEntity model);

    void onSearchResultUpdated(Boolean success, String msg, SearchResult model);
}
