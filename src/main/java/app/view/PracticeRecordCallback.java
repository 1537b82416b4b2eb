/*
 * Single callback that receives a primitive result flag, a message and a PracticeRecordEntity.
 */
package app.view;

import com.dormetra.app.model.PracticeRecordEntity;

public interface PracticeRecordCallback {
    void onPracticeRecord(boolean result, String message, PracticeRecordEntity entity);
}
