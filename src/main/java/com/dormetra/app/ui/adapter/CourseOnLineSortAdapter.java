/*
 * Binds course cards with a cover loaded through GlideUtil with 10dp rounded corners, the course
 * name, the teacher line and a price. The price cell holds either a free label with no icon or the
 * amount followed by a currency icon.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.CourseOnLineEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class CourseOnLineSortAdapter extends BaseQuickAdapter<CourseOnLineEntity.CourseOnLineBean, BaseViewHolder> {
    public Context context;

    public CourseOnLineSortAdapter(@Nullable List<CourseOnLineEntity.CourseOnLineBean> data, Context context) {
        super(R.layout.item_course_online_sort, data);
        this.context = context;

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseOnLineEntity.CourseOnLineBean item) {
        GlideUtil.loadScoreCustomeCorner(context,item.getIcon_path(),(ImageView) helper.getView(R.id.img), ScreenUtils.dip2px(10));
        helper.setText(R.id.tv_name,item.getCourse_name()).setText(R.id.tv_teacher,"主讲老师 | "+item.getTeacher_name());
        TextView tv_price = helper.getView(R.id.tv_price);
        // An exact comparison with 0.0 decides the free label; any other amount, including
        // fractions, takes the priced branch.
        if(item.getPrice()==0.0){
            tv_price.setText("免费");
            // Both branches set the compound drawables, because a recycled row would otherwise
            // keep the icon from a priced course.
            tv_price.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }else {
            tv_price.setText(item.getPrice() + "");
            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_yinyuedou_14), null);
            tv_price.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
        }

    }
}
