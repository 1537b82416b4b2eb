/*
 * Single callback that receives a primitive result flag, a message and a NewPeopleVideoEntity.
 */
package app.view;

import com.dormetra.app.model.NewPeopleVideoEntity;

public interface NewPeopleVideoCallback {
    void onNewPeopleVideo(boolean result, String message, NewPeopleVideoEntity entity);
}
