/*
 * Wheel adapter that looks up its list through areas() on every call instead of caching it, so the
 * items follow whatever list the page field holds at that moment.
 */
package app.signup.picker;

import com.contrarywind.adapter.WheelAdapter;
import com.dormetra.app.model.ProvinceEntity;

import java.util.List;

/**
 * 地区滚轮的数据：每次都从页面的地区列表读取，所以页面换了地区列表滚轮就显示新的列表。
 * 各页的子类说出列表在页面的哪个字段
 */
public abstract class AreaWheelAdapter<H> implements WheelAdapter<String> {

    public final H activity;

    protected AreaWheelAdapter(H activity) {
        this.activity = activity;
    }

    protected abstract List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areas();

    @Override
    public int getItemsCount() {
        // A null list counts as empty.
        return areas() == null ? 0 : areas().size();
    }

    @Override
    public String getItem(int index) {
        return areas().get(index).getName();
    }

    @Override
    public int indexOf(String o) {
        return 0;
    }
}
