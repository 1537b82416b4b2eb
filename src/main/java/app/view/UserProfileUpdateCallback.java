/*
 * Receives a plain result and an updated profile, each with a boxed Boolean success flag and a
 * message.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.UserProfileEntity;

public interface UserProfileUpdateCallback {
    void onNormalResultReceived(Boolean success, String msg, NormalResult entity);

    void onUserProfileUpdated(Boolean success, String msg, UserProfileEntity entity);
}
