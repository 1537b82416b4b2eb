/*
 * Single callback that receives a boxed, possibly null Boolean flag, a message and a
 * JTCInfoEntity.
 */
package app.view;

import com.dormetra.app.model.JTCInfoEntity;

public interface JTCInfoCallback {
    void onJTCInfo(Boolean result, String message, JTCInfoEntity entity);
}
