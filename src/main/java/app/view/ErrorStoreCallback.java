package app.view;

import com.dormetra.app.model.ErrorStoreEntity;
import com.dormetra.app.model.ErrorStoreYLCGEntity;

public interface ErrorStoreCallback {
    void onErrorStoreLoaded(boolean result, String msg, ErrorStoreEntity entity);

    void onErrorStoreYLCGLoaded(boolean result, String msg, ErrorStoreYLCGEntity entity);
}
