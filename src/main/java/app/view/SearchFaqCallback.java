/*
 * Page callback for a SearchFaqRecordEntity, a SearchFaqEntity and a NormalResult, each delivered
 * with a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.SearchFaqEntity;
import com.dormetra.app.model.SearchFaqRecordEntity;

public interface SearchFaqCallback {
    void onSearchFaqRecordLoaded(boolean success, String msg, SearchFaqRecordEntity recordEntity);

    void onNormalResultReceived(boolean success, String msg, NormalResult result);

    void onSearchFaqLoaded(boolean success, String msg, SearchFaqEntity resultEntity);
}
