/*
 * Receives a JoinClassCloudInfoIEntity outcome with a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.JoinClassCloudInfoIEntity;

public interface JoinClassCloudCallback {
    void onJoinClassCloudInfo(boolean success, String msg, JoinClassCloudInfoIEntity entity);
}
