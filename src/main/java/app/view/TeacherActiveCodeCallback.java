/*
 * Single callback that receives a boxed, possibly null Boolean flag, a message and a
 * TeacherActiveCodeEntity.
 */
package app.view;

import com.dormetra.app.model.TeacherActiveCodeEntity;

public interface TeacherActiveCodeCallback {
    void onTeacherActiveCode(Boolean result, String message, TeacherActiveCodeEntity entity);
}
