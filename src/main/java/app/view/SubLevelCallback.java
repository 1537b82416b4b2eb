package app.view;

import com.dormetra.app.model.BaseSubLevelEntity;

/**
 * The result flag is primitive, so it cannot be null.
 */
public interface SubLevelCallback {
    void onBaseSubLevel(boolean result, String message, BaseSubLevelEntity entity);
}
