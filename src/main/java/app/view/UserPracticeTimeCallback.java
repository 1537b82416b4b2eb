/*
 * Single callback that receives a primitive result flag, a message and a UserPracticeTimeEntity.
 */
package app.view;

import com.dormetra.app.model.UserPracticeTimeEntity;

public interface UserPracticeTimeCallback {
    void onUserPracticeTime(boolean result, String message, UserPracticeTimeEntity entity);
}
