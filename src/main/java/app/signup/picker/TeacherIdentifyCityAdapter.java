/*
 * Feeds the city wheel from TeacherIdentifyActivity.cityInfoList. The field is read on every call,
 * so replacing the list there updates the wheel's items.
 */
package app.signup.picker;

import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.ui.activity.TeacherIdentifyActivity;

import java.util.List;

/**
 * 城市滚轮的数据：每次都从activity.cityInfoList读取
 */
public class TeacherIdentifyCityAdapter extends CityWheelAdapter<TeacherIdentifyActivity> {

    public TeacherIdentifyCityAdapter(TeacherIdentifyActivity activity) {
        super(activity);
    }

    @Override
    protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cities() {
        return activity.cityInfoList;
    }
}
