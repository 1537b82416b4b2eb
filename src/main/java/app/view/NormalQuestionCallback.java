/*
 * Interface with two callbacks that receive a NormalQuestionDetailEntity or a
 * NormalQuestionEntity, each with a primitive result flag and a message.
 */
package app.view;

import com.dormetra.app.model.NormalQuestionDetailEntity;
import com.dormetra.app.model.NormalQuestionEntity;

public interface NormalQuestionCallback {
    void onNormalQuestionDetail(boolean result, String message, NormalQuestionDetailEntity entity);

    void onNormalQuestionList(boolean result, String message, NormalQuestionEntity entity);
}
