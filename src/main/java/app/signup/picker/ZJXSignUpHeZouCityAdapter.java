package app.signup.picker;

import com.contrarywind.adapter.WheelAdapter;
import com.dormetra.app.ui.activity.ZJXSignUpHeZouActivity;

/**
 * 城市滚轮的数据：每次都从activity.cities读取，所以activity换了城市列表滚轮就显示新的列表。
 */
public class ZJXSignUpHeZouCityAdapter implements WheelAdapter<String> {

    public final ZJXSignUpHeZouActivity activity;

    public ZJXSignUpHeZouCityAdapter(ZJXSignUpHeZouActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemsCount() {
        return activity.cities == null ? 0 : activity.cities.size();
    }

    @Override
    public String getItem(int index) {
        return activity.cities.get(index).getCity_name();
    }

    @Override
    public int indexOf(String o) {
        return 0;
    }
}
