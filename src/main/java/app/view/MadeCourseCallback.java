package app.view;

import com.dormetra.app.model.MadeCourseEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.TaoCanInfoEntity;

public interface MadeCourseCallback {
    void onNormalResultReceived(boolean isSuccess, String msg, NormalResult body);

    void onNormalResultSaved(boolean isSuccess, String msg, NormalResult body);

    void onMadeCourseLoaded(boolean isSuccess, String msg, MadeCourseEntity body);

    void onTaoCanInfoLoaded(boolean isSuccess, String msg, TaoCanInfoEntity body);
}
