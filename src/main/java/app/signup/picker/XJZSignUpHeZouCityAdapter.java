package app.signup.picker;

import com.contrarywind.adapter.WheelAdapter;
import com.dormetra.app.ui.activity.XJZSignUpHeZouActivity;

/**
 * 城市滚轮的数据：每次都从activity.cityList读取，所以activity换了城市列表滚轮就显示新的列表。
 */
public class XJZSignUpHeZouCityAdapter implements WheelAdapter<String> {

    public final XJZSignUpHeZouActivity activity;

    public XJZSignUpHeZouCityAdapter(XJZSignUpHeZouActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemsCount() {
        return activity.cityList == null ? 0 : activity.cityList.size();
    }

    @Override
    public String getItem(int index) {
        return activity.cityList.get(index).getCity_name();
    }

    @Override
    public int indexOf(String o) {
        return 0;
    }
}
