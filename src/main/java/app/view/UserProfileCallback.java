/*
 * Receives user info, a loaded profile and two outcomes that carry no data, one flagged by a boxed
 * Boolean and one by a primitive boolean.
 */
package app.view;

import com.dormetra.app.model.UserInfoResult;
import com.dormetra.app.model.UserProfileEntity;

public interface UserProfileCallback {
    void onUserInfoLoaded(Boolean success, String msg, UserInfoResult result);

    void onOperationResult(Boolean success, String msg);

    void onOperationDone(boolean success, String msg);

    void onUserProfileLoaded(boolean success, String msg, UserProfileEntity userProfile);
}
