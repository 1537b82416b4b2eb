/*
 * Feeds the area wheel from TeacherIdentifyActivity.areaInfoList, looked up on each call, so the
 * list TeacherIdentifyPickerListener stores after a city pick shows at once.
 */
package app.signup.picker;

import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.ui.activity.TeacherIdentifyActivity;

import java.util.List;

/**
 * 地区滚轮的数据：每次都从activity.areaInfoList读取
 */
public class TeacherIdentifyAreaAdapter extends AreaWheelAdapter<TeacherIdentifyActivity> {

    public TeacherIdentifyAreaAdapter(TeacherIdentifyActivity activity) {
        super(activity);
    }

    @Override
    protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areas() {
        return activity.areaInfoList;
    }
}
