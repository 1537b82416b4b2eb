/*
 * Single callback that receives a primitive result flag, a message and a YJKJZSEntity.
 */
package app.view;

import com.dormetra.app.model.YJKJZSEntity;

public interface YJKJZSCallback {
    void onYJKJZS(boolean result, String message, YJKJZSEntity entity);
}
