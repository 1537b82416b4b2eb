/*
 * Single callback that receives a primitive result flag, a message and a PracticeReportEntity.
 */
package app.view;

import com.dormetra.app.model.PracticeReportEntity;

public interface PracticeReportCallback {
    void onPracticeReport(boolean result, String message, PracticeReportEntity entity);
}
