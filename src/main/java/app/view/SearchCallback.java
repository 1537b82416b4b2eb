/*
 * Interface with callbacks for a recommendation list, three SearchResult deliveries, a search
 * record, a key list and a clear outcome. The flags are a mix of boxed Boolean and primitive
 * boolean.
 */
package app.view;

import com.dormetra.app.model.RecommendEntity;
import com.dormetra.app.model.SearchKeyListEntity;
import com.dormetra.app.model.SearchRecord;
import com.dormetra.app.model.SearchResult;

import java.util.List;

public interface SearchCallback {
    /**
     * Receives a plain List of RecommendEntity rather than a wrapper entity.
     */
    void onRecommendList(Boolean result, String message, List<RecommendEntity> beans);

    /**
     * Same entity type as onSearchReply and onSearchUpdate, so the method that is invoked is the
     * only thing that tells these responses apart.
     */
    void onSearchResponse(Boolean result, String msg, SearchResult entity);

    void onSearchReply(boolean result, String message, SearchResult entity);

    void onSearchRecord(Boolean result, String message, SearchRecord entity);

    void onSearchKeyList(boolean result, String message, SearchKeyListEntity entity);

    void onSearchUpdate(Boolean result, String message, SearchResult entity);

    /**
     * Receives only a flag and a message, with no entity.
     */
    void onSearchCleared(Boolean result, String message);
}
