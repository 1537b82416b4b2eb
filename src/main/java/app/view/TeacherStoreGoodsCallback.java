/*
 * Receives a plain result and the loaded teacher store goods list, each with a success flag and
 * message.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.TeacherStoreGoodsListEntity;

public interface TeacherStoreGoodsCallback {
    void onNormalResultReceived(Boolean success, String msg, NormalResult data);

    void onTeacherStoreGoodsLoaded(boolean success, String msg, TeacherStoreGoodsListEntity data);
}
