/*
 * Receives a ClassHourRecordEntity outcome as a success flag, a message and the entity.
 */
package app.view;

import com.dormetra.app.model.ClassHourRecordEntity;

public interface ClassHourCallback {

    void onClassHourRecord(boolean success, String msg, ClassHourRecordEntity entity);

}
