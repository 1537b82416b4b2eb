/*
 * Reads the city wheel's items from XJZSignUpHeZouActivity.cityList on every call, so placing a
 * new list in that field changes the wheel.
 */
package app.signup.picker;

import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.ui.activity.XJZSignUpHeZouActivity;

import java.util.List;

/**
 * 城市滚轮的数据：每次都从activity.cityList读取
 */
public class XJZSignUpHeZouCityAdapter extends CityWheelAdapter<XJZSignUpHeZouActivity> {

    public XJZSignUpHeZouCityAdapter(XJZSignUpHeZouActivity activity) {
        super(activity);
    }

    @Override
    protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cities() {
        return activity.cityList;
    }
}
