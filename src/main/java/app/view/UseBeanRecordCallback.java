/*
 * Receives the loaded UseBeanRecordEntity with a success flag and message.
 */
package app.view;

import com.dormetra.app.model.UseBeanRecordEntity;

public interface UseBeanRecordCallback {
    void onUseBeanRecordLoaded(boolean success, String msg, UseBeanRecordEntity entity);
}
