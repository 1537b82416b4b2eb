/*
 * Gives the area wheel its items from ZJXSignUpHeZouActivity.areas, read again on every call, so
 * the wheel follows whatever list that field currently holds.
 */
package app.signup.picker;

import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.ui.activity.ZJXSignUpHeZouActivity;

import java.util.List;

/**
 * 地区滚轮的数据：每次都从activity.areas读取
 */
public class ZJXSignUpHeZouAreaAdapter extends AreaWheelAdapter<ZJXSignUpHeZouActivity> {

    public ZJXSignUpHeZouAreaAdapter(ZJXSignUpHeZouActivity activity) {
        super(activity);
    }

    @Override
    protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areas() {
        return activity.areas;
    }
}
