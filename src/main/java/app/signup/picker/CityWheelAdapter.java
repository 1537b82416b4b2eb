/*
 * Wheel adapter over the page's city list, fetched through cities() on every call rather than
 * cached, so the wheel reflects the field's current value.
 */
package app.signup.picker;

import com.contrarywind.adapter.WheelAdapter;
import com.dormetra.app.model.ProvinceEntity;

import java.util.List;

/**
 * 城市滚轮的数据：每次都从页面的城市列表读取，所以页面换了城市列表滚轮就显示新的列表。
 * 各页的子类说出列表在页面的哪个字段
 */
public abstract class CityWheelAdapter<H> implements WheelAdapter<String> {

    public final H activity;

    protected CityWheelAdapter(H activity) {
        this.activity = activity;
    }

    protected abstract List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cities();

    @Override
    public int getItemsCount() {
        // A null list reads as zero items.
        return cities() == null ? 0 : cities().size();
    }

    @Override
    public String getItem(int index) {
        return cities().get(index).getCity_name();
    }

    @Override
    public int indexOf(String o) {
        return 0;
    }
}
