package app.signup.picker;

import com.contrarywind.adapter.WheelAdapter;
import com.dormetra.app.ui.activity.ZJXSignUpHeZouActivity;

/**
 * 地区滚轮的数据：每次都从activity.areas读取，所以activity换了地区列表滚轮就显示新的列表。
 */
public class ZJXSignUpHeZouAreaAdapter implements WheelAdapter<String> {

    public final ZJXSignUpHeZouActivity activity;

    public ZJXSignUpHeZouAreaAdapter(ZJXSignUpHeZouActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemsCount() {
        return activity.areas == null ? 0 : activity.areas.size();
    }

    @Override
    public String getItem(int index) {
        return activity.areas.get(index).getName();
    }

    @Override
    public int indexOf(String o) {
        return 0;
    }
}
