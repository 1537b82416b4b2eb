/*
 * Ties the shared city-then-area flow to XJZSignUpHeZouActivity. Picks go into cityId, cityName,
 * areaId and areaName, and the picked city's areas into areaList.
 */
package app.signup.picker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.ui.activity.XJZSignUpHeZouActivity;

import java.util.List;

/**
 * 选中城市时把城市和地区记到XJZSignUpHeZouActivity上（见CityAreaWheelListener）
 */
public class XJZSignUpHeZouPickerListener extends CityAreaWheelListener<XJZSignUpHeZouActivity> {

    public XJZSignUpHeZouPickerListener(XJZSignUpHeZouActivity activity, WheelView areaWheel) {
        super(activity, areaWheel);
    }

    @Override
    protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cities() {
        return activity.cityList;
    }

    @Override
    protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areas() {
        return activity.areaList;
    }

    @Override
    protected void setCity(ProvinceEntity.ProvinceCityInfoBean.CityInfoBean city) {
        activity.cityId = city.getCity_id();
        activity.cityName = city.getCity_name();
        // The base class calls areas() straight after setCity, so this assignment decides which
        // list the first area is taken from.
        activity.areaList = city.getArea_info();
    }

    @Override
    protected void setArea(ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean area) {
        activity.areaId = area.getArea_id();
        activity.areaName = area.getName();
    }

    @Override
    protected WheelAdapter<String> createAreaAdapter() {
        // Creates an adapter over the same areaList field, so the wheel lists the areas of the
        // city just stored.
        return new XJZSignUpHeZouAreaAdapter(activity);
    }
}
