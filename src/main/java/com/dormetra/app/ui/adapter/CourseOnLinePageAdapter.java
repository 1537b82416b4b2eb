/*
 * Binds video lesson rows with a title, a duration and either a lock icon or a status tag.
 * lockMode and studyMode are fixed at construction and pick the branch in convert. The
 * lock-per-row layout applies only when both are 0; every other combination hides the lock and
 * shows the learning state from learn_rate.
 */
package com.dormetra.app.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.CourseHourOnLineEntity;
import com.dormetra.app.utils.DateUtils;

import java.util.List;

public class CourseOnLinePageAdapter extends BaseQuickAdapter<CourseHourOnLineEntity.VcvideoListDTO, BaseViewHolder> {
   public int lockMode;//0解锁模式 1收费模式
    public int studyMode;//学习模式 0：循序模式 1:自由模式

    public CourseOnLinePageAdapter(@Nullable List<CourseHourOnLineEntity.VcvideoListDTO> data,int lockMode,int studyMode) {
        super(R.layout.item_course_online_page, data);
        this.lockMode = lockMode;
        this.studyMode = studyMode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseHourOnLineEntity.VcvideoListDTO item) {
        // getTime is read as seconds and scaled to milliseconds for DateUtils.generateTime, so
        // 95.5 becomes 95500; the cast drops any fraction of a millisecond.
        long milliseconds=(long)(item.getTime()*1000.0);
        helper.setText(R.id.tv_name, item.getVideo_title()).setText(R.id.tv_time, "时长："+ DateUtils.generateTime(milliseconds)).setVisible(R.id.img_lock,lockMode==1);
        ImageView img_lock = helper.getView(R.id.img_lock);
        TextView tv_free1 = helper.getView(R.id.tv_free);
        int itemPosition = getItemPosition(item);
        if(lockMode==0){
            if(studyMode==0){
                // In sequential mode only the first lesson is open. Row 0 hides the lock and shows
                // the free tag on its background, and every later row shows the lock and hides the
                // tag.
                if(itemPosition==0){
                    img_lock.setVisibility(View.GONE);
                    tv_free1.setVisibility(View.VISIBLE);
                    tv_free1.setText("免费");
                    tv_free1.setBackgroundResource(R.drawable.bg_free_course_online);
                }else {
                    img_lock.setVisibility(View.VISIBLE);
                    tv_free1.setVisibility(View.GONE);
                }
            }else{
                // In free mode no row is locked, and the tag's text, text color and background are
                // all set together from learn_rate.
                img_lock.setVisibility(View.GONE);
                switch (item.getLearn_rate()){
                    case 0://未开始
                        tv_free1.setText("未开始");
                        tv_free1.setTextColor(Color.parseColor("#CCCCCC"));
                        tv_free1.setBackgroundResource(R.drawable.bg_not_start);
                        break;
                     case 1://进行中
                        tv_free1.setText("进行中");
                        tv_free1.setTextColor(Color.parseColor("#ffb940f5"));
                        tv_free1.setBackgroundResource(R.drawable.bg_free_course_online);
                        break;
                     case 2://已完成
                         tv_free1.setText("已完成");
                         tv_free1.setTextColor(Color.parseColor("#74D356"));
                         tv_free1.setBackgroundResource(R.drawable.bg_ing_course_online);
                        break;
                }
            }
        }else {
            // Charge mode applies the same learn_rate tags to every row, whatever its position or
            // the study mode.
            img_lock.setVisibility(View.GONE);
            switch (item.getLearn_rate()){

                case 0://未开始
                    tv_free1.setText("未开始");
                    tv_free1.setTextColor(Color.parseColor("#CCCCCC"));
                    tv_free1.setBackgroundResource(R.drawable.bg_not_start);
                    break;
                case 1://进行中
                    tv_free1.setText("进行中");
                    tv_free1.setTextColor(Color.parseColor("#ffb940f5"));
                    tv_free1.setBackgroundResource(R.drawable.bg_free_course_online);
                    break;
                case 2://已完成
                    tv_free1.setText("已完成");
                    tv_free1.setTextColor(Color.parseColor("#74D356"));
                    tv_free1.setBackgroundResource(R.drawable.bg_ing_course_online);
                    break;
            }
        }


    }
}
