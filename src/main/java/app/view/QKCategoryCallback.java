package app.view;

import com.dormetra.app.model.QKCategoryEntity;

public interface QKCategoryCallback {
    void onQKCategoryLoaded(Boolean suc, String message, QKCategoryEntity entity);
}
