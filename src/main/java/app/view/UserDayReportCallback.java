/*
 * Receives a loaded user day report with a success flag and message.
 */
package app.view;

import com.dormetra.app.model.UserDayReportEntity;

public interface UserDayReportCallback {
    void onUserDayReportLoaded(boolean success, String msg, UserDayReportEntity e);
}
