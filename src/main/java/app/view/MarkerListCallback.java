/*
 * Single callback that receives a primitive result flag, a message and a MarkerListEntity.
 */
package app.view;

import com.dormetra.app.model.MarkerListEntity;

public interface MarkerListCallback {
    void onMarkerList(boolean result, String message, MarkerListEntity entity);
}
