/*
 * Binds song rows in a reorderable list: implementing DraggableModule lets the base adapter's drag
 * module move rows, and each row shows the song's details and a check icon. Selection state lives
 * on each Song, so toggling it means changing the item and then refreshing its row.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.module.DraggableModule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.Song;
import com.dormetra.app.utils.ImageLoaderUtils;

import java.util.List;

public class CourseScoreAdjustAdapter extends BaseQuickAdapter<Song, BaseViewHolder> implements DraggableModule {

    public CourseScoreAdjustAdapter(List<Song> list) {
        super(R.layout.item_course_score_adjust, list);

    }

    @Override
    public void convert(BaseViewHolder helper, Song item) {
        helper.setText(R.id.tv_name,item.getName()).setText(R.id.tv_zuoqu,"作曲："+item.getComposer()).setText(R.id.tv_bianqu,"编曲："+item.getArranger()).setVisible(R.id.img_vip,item.getVip_type()!=0);

        ImageLoaderUtils.displayMusicImage(item.getPoster_path(),(ImageView) helper.getView(R.id.img));
        String key="";
        // As in the plain score list, types -1 to 2 get a label, and any other type leaves only
        // the prefix.
        switch (item.getType()){
            case -1:
                key="乐曲";
                break;
            case 0:
                key="复调";
                break;
            case 1:
                key="节奏";
                break;
            case 2:
                key="脚键盘";
                break;
        }

        helper.setText(R.id.tv_type,"类型："+key);

        ImageView cb = helper.getView(R.id.cb);
        // Both branches set the icon, so a recycled row never keeps the previous song's selection
        // look.
        if(item.isSelected()){
         cb.setImageDrawable(JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.icon_gx));
        }else{
            cb.setImageDrawable(JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_circle_adjust));
        }
    }
}
