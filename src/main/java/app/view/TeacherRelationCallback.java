/*
 * Receives a TeacherRLEntity outcome with a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.TeacherRLEntity;

public interface TeacherRelationCallback {

    void onTeacherRelation(boolean success, String msg, TeacherRLEntity entity);
}
