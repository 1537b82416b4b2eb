/*
 * Receives a LogisticsEntity with a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.LogisticsEntity;

public interface LogisticsCallback {
    void onLogisticsLoaded(boolean success, String msg, LogisticsEntity entity);
}
