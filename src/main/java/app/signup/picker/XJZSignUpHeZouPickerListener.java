package app.signup.picker;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.ui.activity.XJZSignUpHeZouActivity;

/**
 * 选中城市时：把该城市记到activity上，用它的地区刷新地区滚轮并预选第一个地区，
 * 这样记下的地区id和名称与滚轮一致。
 */
public class XJZSignUpHeZouPickerListener implements OnItemSelectedListener {

    public final XJZSignUpHeZouActivity activity;
    public final WheelView areaWheel;

    public XJZSignUpHeZouPickerListener(XJZSignUpHeZouActivity activity, WheelView areaWheel) {
        this.activity = activity;
        this.areaWheel = areaWheel;
    }

    @Override
    public void onItemSelected(int index) {
        ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean = activity.cityList.get(index);
        activity.cityId = cityInfoBean.getCity_id();
        activity.cityName = cityInfoBean.getCity_name();
        activity.areaList = cityInfoBean.getArea_info();
        // 每个城市至少要有一个地区，空列表时get(0)会抛异常
        activity.areaId = activity.areaList.get(0).getArea_id();
        activity.areaName = activity.areaList.get(0).getName();

        areaWheel.setAdapter(new XJZSignUpHeZouAreaAdapter(activity));
        areaWheel.setCurrentItem(0);
        // 每次换城市都重新设置，地区选择总是对应当前城市的地区列表
        areaWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean = activity.areaList.get(index);
                activity.areaId = areaInfoBean.getArea_id();
                activity.areaName = areaInfoBean.getName();
            }
        });
    }
}
