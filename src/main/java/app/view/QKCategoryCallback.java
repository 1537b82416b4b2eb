/*
 * Receives a QKCategoryEntity with a boxed Boolean flag and a message.
 */
package app.view;

import com.dormetra.app.model.QKCategoryEntity;

public interface QKCategoryCallback {
    void onQKCategoryLoaded(Boolean success, String msg, QKCategoryEntity entity);
}
