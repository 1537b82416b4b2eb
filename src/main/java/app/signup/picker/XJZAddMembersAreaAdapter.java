package app.signup.picker;

import com.contrarywind.adapter.WheelAdapter;
import com.dormetra.app.ui.activity.XJZAddMembersActivity;

/**
 * 地区滚轮的数据：每次都从activity.areaInfoList读取，所以activity换了地区列表滚轮就显示新的列表。
 */
public class XJZAddMembersAreaAdapter implements WheelAdapter<String> {

    public final XJZAddMembersActivity activity;

    public XJZAddMembersAreaAdapter(XJZAddMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemsCount() {
        return activity.areaInfoList == null ? 0 : activity.areaInfoList.size();
    }

    @Override
    public String getItem(int index) {
        return activity.areaInfoList.get(index).getName();
    }

    @Override
    public int indexOf(String o) {
        return 0;
    }
}
