/*
 * Binds the shared city-then-area selection flow to EditAddressActivity. Its selectedCityId,
 * cityName, areas, selectedAreaId and areaName fields receive the picked values.
 */
package app.signup.picker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.ui.activity.EditAddressActivity;

import java.util.List;

/**
 * 选中城市时把城市和地区记到EditAddressActivity上（见CityAreaWheelListener）
 */
public class EditAddressPickerListener extends CityAreaWheelListener<EditAddressActivity> {

    public EditAddressPickerListener(EditAddressActivity activity, WheelView areaWheel) {
        super(activity, areaWheel);
    }

    @Override
    protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cities() {
        return activity.cities;
    }

    @Override
    protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areas() {
        return activity.areas;
    }

    @Override
    protected void setCity(ProvinceEntity.ProvinceCityInfoBean.CityInfoBean city) {
        activity.selectedCityId = city.getCity_id();
        activity.cityName = city.getCity_name();
        // This must happen in setCity, because the base class reads areas() right after, so this
        // assignment decides which list the first area comes from.
        activity.areas = city.getArea_info();
    }

    @Override
    protected void setArea(ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean area) {
        activity.selectedAreaId = area.getArea_id();
        activity.areaName = area.getName();
    }

    @Override
    protected WheelAdapter<String> createAreaAdapter() {
        // Returns a new adapter reading the same areas field, so it lists the areas of the city
        // just stored.
        return new EditAddressAreaAdapter(activity);
    }
}
