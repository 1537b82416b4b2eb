/*
 * Gives the city wheel its items from XJZAddMembersActivity.cityInfoList, re-read per call, so
 * assigning a new list to that field changes the wheel.
 */
package app.signup.picker;

import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.ui.activity.XJZAddMembersActivity;

import java.util.List;

/**
 * 城市滚轮的数据：每次都从activity.cityInfoList读取
 */
public class XJZAddMembersCityAdapter extends CityWheelAdapter<XJZAddMembersActivity> {

    public XJZAddMembersCityAdapter(XJZAddMembersActivity activity) {
        super(activity);
    }

    @Override
    protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cities() {
        return activity.cityInfoList;
    }
}
