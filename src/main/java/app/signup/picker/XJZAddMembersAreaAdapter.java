/*
 * Gives the area wheel its items from XJZAddMembersActivity.areaInfoList, re-read per call, so the
 * list stored by XJZAddMembersPickerListener on a city pick appears directly.
 */
package app.signup.picker;

import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.ui.activity.XJZAddMembersActivity;

import java.util.List;

/**
 * 地区滚轮的数据：每次都从activity.areaInfoList读取
 */
public class XJZAddMembersAreaAdapter extends AreaWheelAdapter<XJZAddMembersActivity> {

    public XJZAddMembersAreaAdapter(XJZAddMembersActivity activity) {
        super(activity);
    }

    @Override
    protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areas() {
        return activity.areaInfoList;
    }
}
