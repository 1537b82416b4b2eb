/*
 * Receives a ScoreCategoryEntity with a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.ScoreCategoryEntity;

public interface ScoreCategoryCallback {
    void onScoreCategoryLoaded(boolean success, String msg, ScoreCategoryEntity data);
}
