/*
 * Receives the loaded ZJXSignUpTypeEntity with a success flag and message.
 */
package app.view;

import com.dormetra.app.model.ZJXSignUpTypeEntity;

public interface ZJXSignUpTypeCallback {
    void onZJXSignUpTypeLoaded(boolean success, String msg, ZJXSignUpTypeEntity entity);
}
