/*
 * City-wheel listener that updates page state and rebuilds the area wheel on each city pick.
 * setCity must run before areas() is read, because setCity replaces the page's area list that
 * areas() returns. The area wheel is then reset to item 0 to match the area recorded.
 */
package app.signup.picker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.dormetra.app.model.ProvinceEntity;

import java.util.List;

/**
 * 选中城市时：把该城市记到页面上，用它的地区刷新地区滚轮并预选第一个地区，
 * 这样记下的地区id和名称与滚轮一致。各页的子类说出这些值记在页面的哪些字段
 */
public abstract class CityAreaWheelListener<H> implements OnItemSelectedListener {

    public final H activity;
    public final WheelView areaWheel;

    protected CityAreaWheelListener(H activity, WheelView areaWheel) {
        this.activity = activity;
        this.areaWheel = areaWheel;
    }

    protected abstract List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cities();

    protected abstract List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areas();

    /**
     * 记下城市的id、名称和它的地区列表
     */
    protected abstract void setCity(ProvinceEntity.ProvinceCityInfoBean.CityInfoBean city);

    /**
     * 记下地区的id和名称
     */
    protected abstract void setArea(ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean area);

    protected abstract WheelAdapter<String> createAreaAdapter();

    @Override
    public void onItemSelected(int index) {
        // For example, picking index 2 stores cities().get(2) and its area list, and the next line
        // records that list's first area.
        setCity(cities().get(index));
        // 每个城市至少要有一个地区，空列表时get(0)会抛异常
        setArea(areas().get(0));

        areaWheel.setAdapter(createAreaAdapter());
        areaWheel.setCurrentItem(0);
        // 每次换城市都重新设置，地区选择总是对应当前城市的地区列表
        areaWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            // areas() is read at each area pick, so the index always refers to the current city's
            // list.
            @Override
            public void onItemSelected(int index) {
                setArea(areas().get(index));
            }
        });
    }
}
