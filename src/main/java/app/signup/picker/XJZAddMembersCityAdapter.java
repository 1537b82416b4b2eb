package app.signup.picker;

import com.contrarywind.adapter.WheelAdapter;
import com.dormetra.app.ui.activity.XJZAddMembersActivity;

/**
 * 城市滚轮的数据：每次都从activity.cityInfoList读取，所以activity换了城市列表滚轮就显示新的列表。
 */
public class XJZAddMembersCityAdapter implements WheelAdapter<String> {

    public final XJZAddMembersActivity activity;

    public XJZAddMembersCityAdapter(XJZAddMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemsCount() {
        return activity.cityInfoList == null ? 0 : activity.cityInfoList.size();
    }

    @Override
    public String getItem(int index) {
        return activity.cityInfoList.get(index).getCity_name();
    }

    @Override
    public int indexOf(String o) {
        return 0;
    }
}
