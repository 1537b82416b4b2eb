package app.view;

import com.dormetra.app.model.SearchKeyListEntity;
import com.dormetra.app.model.SearchResult;

public interface SearchResultCallback {
    void onSearchResultLoaded(boolean isSuccessful, String error, SearchResult model);

    void onSearchKeyListLoaded(boolean isSuccessful, String error, SearchKeyListEntity model);

    void onSearchResultUpdated(Boolean isSuccessful, String error, SearchResult model);
}
