/*
 * Shows students as avatar-and-name cells, with circular avatars loaded through GlideUtil. The
 * constructor decides the mode. The short one leaves textSize at 0, which caps the list at three
 * items. The long one sets text and image sizes and shows every student. students holds the same
 * list handed to the base adapter, so getItemCount can measure it.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.HomeworkListEntity;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentAdapter extends BaseQuickAdapter<HomeworkListEntity.PushHomeworkListBean.StudentListBean, BaseViewHolder> {

    public Context context;

    //图片的大小
    public int imageSize;
    //字体的大小
    public int textSize;

    public List<HomeworkListEntity.PushHomeworkListBean.StudentListBean> students;

    public StudentAdapter(Context context, @Nullable List<HomeworkListEntity.PushHomeworkListBean.StudentListBean> students) {
        super(R.layout.item_headpic_and_name, students);
        this.context = context;
        this.students = students;
    }

    public StudentAdapter(Context context, @Nullable List<HomeworkListEntity.PushHomeworkListBean.StudentListBean> students,int imageSize,int textSize) {
        super(R.layout.item_headpic_and_name, students);
        this.context = context;
        this.students = students;
        this.imageSize=imageSize;
        this.textSize=textSize;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeworkListEntity.PushHomeworkListBean.StudentListBean item) {

        TextView textView = helper.getView(R.id.tv);
        ImageView imageView = helper.getView(R.id.img);

        // Sizes apply only when textSize is positive. imageSize sets both width and height, so the
        // avatar is square.
        if(textSize>0){
            textView.setTextSize(textSize);
            ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
            layoutParams.width=layoutParams.height=imageSize;
            imageView.setLayoutParams(layoutParams);
        }


        helper.setText(R.id.tv, item.getStudent_name());
        GlideUtil.loadCircleImage(context, item.getIcon(), imageView);
    }

    @Override
    public int getItemCount() {

        // For example, five students give 3, two give 2 and a null list gives 0, so items past the
        // third are never bound in this mode.
        if(textSize==0){//如果没有设置字体大小则最多显示3个学生

            int count;
            if(students==null){
                count=0;
            }else if(students.size()<3){
                count=students.size();
            }else {
                count=3;
            }
            return count;
        }else {
            // Any textSize other than zero, including a negative one, uses the base adapter's full
            // count.
            return super.getItemCount();
        }


    }
}
