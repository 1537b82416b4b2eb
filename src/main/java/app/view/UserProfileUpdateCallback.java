package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.UserProfileEntity;

public interface UserProfileUpdateCallback {
    void onNormalResultReceived(Boolean status, String message, NormalResult entity);

    void onUserProfileUpdated(Boolean status, String message, UserProfileEntity entity);
}
