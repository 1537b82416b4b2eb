package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.TeacherStoreGoodsListEntity;

public interface TeacherStoreGoodsCallback {
    void onNormalResultReceived(Boolean succeed, String msg, NormalResult data);

    void onTeacherStoreGoodsLoaded(boolean succeed, String msg, TeacherStoreGoodsListEntity data);
}
