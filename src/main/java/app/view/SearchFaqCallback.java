package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.SearchFaqEntity;
import com.dormetra.app.model.SearchFaqRecordEntity;

public interface SearchFaqCallback {
    void onSearchFaqRecordLoaded(boolean isSuccess, String errorMsg, SearchFaqRecordEntity recordEntity);

    void onNormalResultReceived(boolean isSuccess, String errorMsg, NormalResult result);

    void onSearchFaqLoaded(boolean isSuccess, String errorMsg, SearchFaqEntity resultEntity);
}
