package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.SignListEntity;
import com.dormetra.app.model.StudentsOfTeacherEntity;

public interface SignListCallback {
    void onSignResultReceived(boolean isOK, String msg, NormalResult normalResult);

    void onSignListLoaded(boolean isOK, String msg, SignListEntity signListEntity);

    void onSignListBeanLoaded(boolean isOK, String msg, StudentsOfTeacherEntity studentsOfTeacherEntity, SignListEntity.SignListBean signListBean);
}
