/*
 * Gives the city wheel its items from ZJXSignUpHeZouActivity.cities, read again on every call, so
 * the wheel follows the field's current list.
 */
package app.signup.picker;

import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.ui.activity.ZJXSignUpHeZouActivity;

import java.util.List;

/**
 * 城市滚轮的数据：每次都从activity.cities读取
 */
public class ZJXSignUpHeZouCityAdapter extends CityWheelAdapter<ZJXSignUpHeZouActivity> {

    public ZJXSignUpHeZouCityAdapter(ZJXSignUpHeZouActivity activity) {
        super(activity);
    }

    @Override
    protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cities() {
        return activity.cities;
    }
}
