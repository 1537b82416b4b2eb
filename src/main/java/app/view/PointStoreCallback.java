/*
 * Single callback that receives a primitive result flag, a message and a PointStoreEntity.
 */
package app.view;

import com.dormetra.app.model.PointStoreEntity;

public interface PointStoreCallback {
    void onPointStore(boolean result, String message, PointStoreEntity entity);
}
