/*
 * Receives the loaded YinLieBigEntity with a boxed Boolean success flag and a message.
 */
package app.view;

import com.dormetra.app.model.YinLieBigEntity;

public interface YinLieBigCallback {
    void onYinLieBigLoaded(Boolean success, String msg, YinLieBigEntity levelsEntity);
}
