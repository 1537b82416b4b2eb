/*
 * Binds song rows with name, composer, arranger, poster, VIP and video badges, and a type label.
 * Each row also has a menu icon whose visibility is fixed for all rows by showMenu at
 * construction.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.Song;
import com.dormetra.app.utils.ImageLoaderUtils;

import java.util.List;

public class CourseScoreAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {
    public boolean showMenu;
    public CourseScoreAdapter(List<Song> list,boolean showMenu) {
        super(R.layout.item_course_score, list);
        this.showMenu = showMenu;
    }

    @Override
    public void convert(BaseViewHolder helper, Song item) {
        // The VIP badge shows for any nonzero vip_type, while the video badge needs have_video to
        // equal exactly 1.
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_zuoqu,"作曲："+item.getComposer())
                .setText(R.id.tv_bianqu,"编曲："+item.getArranger())
                .setVisible(R.id.img_vip,item.getVip_type()!=0)
                .setVisible(R.id.img_have_video,item.getHave_video()==1)
                .setVisible(R.id.ic_menu,showMenu);

        ImageLoaderUtils.displayMusicImage(item.getPoster_path(),(ImageView) helper.getView(R.id.img));
        String key="";
        // Types -1 to 2 map to a label; any other type leaves key empty, so the row shows only the
        // prefix.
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
    }
}
