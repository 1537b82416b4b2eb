/*
 * Interface with callbacks for a BookDetailEntity, whose Boolean flag may be null, and a
 * NormalResult with a primitive flag, each with a message.
 */
package app.view;

import com.dormetra.app.model.BookDetailEntity;
import com.dormetra.app.model.NormalResult;

public interface BookDetailCallback {
    void onBookDetail(Boolean result, String message, BookDetailEntity entity);

    void onBookNormal(boolean result, String message, NormalResult entity);
}
