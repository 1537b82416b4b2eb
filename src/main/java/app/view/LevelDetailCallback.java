/*
 * Receives big-level and small-level detail outcomes, each given as a success flag, a message and
 * its own entity type.
 */
package app.view;

import com.dormetra.app.model.YLCGBigLevelDetailEntity;
import com.dormetra.app.model.YLCGSmallLevelDetailEntity;

public interface LevelDetailCallback {
    void onBigLevelDetail(boolean success, String msg, YLCGBigLevelDetailEntity entity);

    void onSmallLevelDetail(boolean success, String msg, YLCGSmallLevelDetailEntity entity);

}
