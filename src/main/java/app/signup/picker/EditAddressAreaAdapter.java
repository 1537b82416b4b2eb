/*
 * Supplies the area wheel from EditAddressActivity.areas. EditAddressPickerListener replaces that
 * field on each city pick, and this adapter picks up the new list.
 */
package app.signup.picker;

import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.ui.activity.EditAddressActivity;

import java.util.List;

/**
 * 地区滚轮的数据：每次都从activity.areas读取
 */
public class EditAddressAreaAdapter extends AreaWheelAdapter<EditAddressActivity> {

    public EditAddressAreaAdapter(EditAddressActivity activity) {
        super(activity);
    }

    @Override
    protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areas() {
        return activity.areas;
    }
}
