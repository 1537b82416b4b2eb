/*
 * Connects the shared city-then-area flow to TeacherIdentifyActivity. Picks land in cityId,
 * cityName, areaId and areaName, and the city's areas go into areaInfoList.
 */
package app.signup.picker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.ui.activity.TeacherIdentifyActivity;

import java.util.List;

/**
 * 选中城市时把城市和地区记到TeacherIdentifyActivity上（见CityAreaWheelListener）
 */
public class TeacherIdentifyPickerListener extends CityAreaWheelListener<TeacherIdentifyActivity> {

    public TeacherIdentifyPickerListener(TeacherIdentifyActivity activity, WheelView areaWheel) {
        super(activity, areaWheel);
    }

    @Override
    protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cities() {
        return activity.cityInfoList;
    }

    @Override
    protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areas() {
        return activity.areaInfoList;
    }

    @Override
    protected void setCity(ProvinceEntity.ProvinceCityInfoBean.CityInfoBean city) {
        activity.cityId = city.getCity_id();
        activity.cityName = city.getCity_name();
        // The base class reads areas() immediately after setCity, so this write is what makes the
        // first area come from the picked city.
        activity.areaInfoList = city.getArea_info();
    }

    @Override
    protected void setArea(ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean area) {
        activity.areaId = area.getArea_id();
        activity.areaName = area.getName();
    }

    @Override
    protected WheelAdapter<String> createAreaAdapter() {
        // Builds an adapter over the same areaInfoList field, so the wheel lists the areas just
        // stored.
        return new TeacherIdentifyAreaAdapter(activity);
    }
}
