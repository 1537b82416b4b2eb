package app.signup.picker;

import com.contrarywind.adapter.WheelAdapter;
import com.dormetra.app.ui.activity.XJZSignUpHeZouActivity;

/**
 * 地区滚轮的数据：每次都从activity.areaList读取，所以activity换了地区列表滚轮就显示新的列表。
 */
public class XJZSignUpHeZouAreaAdapter implements WheelAdapter<String> {

    public final XJZSignUpHeZouActivity activity;

    public XJZSignUpHeZouAreaAdapter(XJZSignUpHeZouActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemsCount() {
        return activity.areaList == null ? 0 : activity.areaList.size();
    }

    @Override
    public String getItem(int index) {
        return activity.areaList.get(index).getName();
    }

    @Override
    public int indexOf(String o) {
        return 0;
    }
}
