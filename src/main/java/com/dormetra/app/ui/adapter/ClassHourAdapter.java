/*
 * Binds course entries into list rows that show a name, a piece count, a tinted rounded background
 * and an optional lock icon. The constructor fixes the tint, the type flag and the task flag for
 * every row, and convert reads them each time a row is bound.
 */
package com.dormetra.app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.DIYCourseInfoEntity;
import com.dormetra.app.utils.GradientDrawableUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClassHourAdapter extends BaseQuickAdapter<DIYCourseInfoEntity.CourseListBean, BaseViewHolder> {
    public String color;
    public int type;//0是在线 1是已购
    public boolean isTask;
   public ClassHourAdapter(String color,@Nullable List<DIYCourseInfoEntity.CourseListBean> data,int type,boolean isTask) {
       super(R.layout.item_class_hourr, data);
       this.color = color;
       this.type = type;
       this.isTask = isTask;
   }

   @Override
   public void convert(@NotNull BaseViewHolder helper, DIYCourseInfoEntity.CourseListBean item) {
      helper.setText(R.id.tv_name,item.getName()).setText(R.id.tv_num,item.getScore_num()+"首曲子");
       RelativeLayout ll = helper.getView(R.id.ll);
       // An empty tint is replaced with the default hex digits and written back into the field, so
       // later rows reuse it without checking again.
       if(TextUtils.isEmpty(color)){
           color="A9EAFE";
       }
       ll.setBackground(GradientDrawableUtils.drawRectangle(Color.parseColor("#"+color),ScreenUtils.dip2px(8f),ScreenUtils.dip2px(90f),ScreenUtils.dip2px(90f)));
       ImageView img_lock = helper.getView(R.id.img_lock);
       // The lock shows only when all three hold: the row is not the first, type is 0 and isTask
       // is true. For example, row 2 with type 0 and isTask true shows it.
       if(getItemPosition(item)==0||type!=0||!isTask){
           img_lock.setVisibility(View.GONE);
       }else{
           img_lock.setVisibility(View.VISIBLE);
       }

   }
}
