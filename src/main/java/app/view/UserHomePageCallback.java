/*
 * Single callback that receives a primitive result flag, a message and a UserHomePageEntity.
 */
package app.view;

import com.dormetra.app.model.UserHomePageEntity;

public interface UserHomePageCallback {
    void onUserHomePage(boolean result, String message, UserHomePageEntity entity);
}
