package app.signup.picker;

import com.contrarywind.adapter.WheelAdapter;
import com.dormetra.app.ui.activity.EditAddressActivity;

/**
 * 地区滚轮的数据：每次都从activity.areas读取，所以activity换了地区列表滚轮就显示新的列表。
 */
public class EditAddressAreaAdapter implements WheelAdapter<String> {

    public final EditAddressActivity activity;

    public EditAddressAreaAdapter(EditAddressActivity activity) {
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
