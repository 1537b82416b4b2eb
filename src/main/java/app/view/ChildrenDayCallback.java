/*
 * Interface with callbacks for a BookDetailEntity, whose boxed Boolean flag may be null, and a
 * ChildrenDayHotPointEntity with a primitive flag, each with a message.
 */
package app.view;

import com.dormetra.app.model.BookDetailEntity;
import com.dormetra.app.model.ChildrenDayHotPointEntity;

public interface ChildrenDayCallback {
    void onChildrenBookDetail(Boolean result, String message, BookDetailEntity entity);

    void onChildrenDayHotPoint(boolean result, String message, ChildrenDayHotPointEntity entity);
}
