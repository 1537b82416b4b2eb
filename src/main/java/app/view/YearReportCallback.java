/*
 * Receives a YearReportEntity outcome and a generic NormalResult outcome, each with a success flag
 * and a message.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.YearReportEntity;

public interface YearReportCallback {
    void onYearReport(boolean success, String msg, YearReportEntity entity);
    void onResult2(boolean success, String msg, NormalResult entity);
}
