/*
 * Reads the area wheel's items from XJZSignUpHeZouActivity.areaList on every call, so the list
 * XJZSignUpHeZouPickerListener stores after a city pick is shown.
 */
package app.signup.picker;

import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.ui.activity.XJZSignUpHeZouActivity;

import java.util.List;

/**
 * 地区滚轮的数据：每次都从activity.areaList读取
 */
public class XJZSignUpHeZouAreaAdapter extends AreaWheelAdapter<XJZSignUpHeZouActivity> {

    public XJZSignUpHeZouAreaAdapter(XJZSignUpHeZouActivity activity) {
        super(activity);
    }

    @Override
    protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areas() {
        return activity.areaList;
    }
}
