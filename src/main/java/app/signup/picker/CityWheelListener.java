package app.signup.picker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import com.contrarywind.view.WheelView;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.ui.activity.ZJXSignUpHeZouActivity;

/**
 * Runs when a city is picked: stores that city on the activity, refills the area wheel from it and
 * preselects its first area, so the stored area id and name match the wheel.
 */
public class CityWheelListener implements OnItemSelectedListener {

    public final ZJXSignUpHeZouActivity activity;
    public final WheelView areaWheel;

    public CityWheelListener(ZJXSignUpHeZouActivity activity, WheelView areaWheel) {
        this.activity = activity;
        this.areaWheel = areaWheel;
    }

    @Override
    public void onItemSelected(int index) {
        ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoEntity = activity.cities.get(index);
        ZJXSignUpHeZouActivity.setCityId(activity, cityInfoEntity.getCity_id());
        activity.cityName = cityInfoEntity.getCity_name();
        activity.areas = cityInfoEntity.getArea_info();
        // Needs every city to have at least one area, because get(0) throws on an empty list.
        ZJXSignUpHeZouActivity.setAreaId(activity, activity.areas.get(0).getArea_id());
        activity.areaName = activity.areas.get(0).getName();

        // The adapter reads activity.areas on every call, so it always reflects the list assigned
        // above.
        areaWheel.setAdapter(new WheelAdapter<String>() {
            @Override
            public int indexOf(String o) {
                return 0;
            }

            @Override
            public int getItemsCount() {
                return activity.areas.size();
            }

            @Override
            public String getItem(int index) {
                return activity.areas.get(index).getName();
            }

        });
        areaWheel.setCurrentItem(0);

        // Replaced on every city change, so area picks always index into the current city's areas.
        areaWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoEntity = activity.areas.get(index);
                ZJXSignUpHeZouActivity.setAreaId(activity, areaInfoEntity.getArea_id());
                activity.areaName = areaInfoEntity.getName();
            }
        });
    }
}
