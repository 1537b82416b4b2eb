/*
 * Receives the loaded TongLeiTiEntity with a success flag and message.
 */
package app.view;

import com.dormetra.app.model.TongLeiTiEntity;

public interface TongLeiTiCallback {
    void onTongLeiTiLoaded(boolean success, String msg, TongLeiTiEntity entity);
}
