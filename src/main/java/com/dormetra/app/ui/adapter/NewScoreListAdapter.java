/*
 * Renders a score list with name, composer, arranger, difficulty and cover. It can also show a
 * running number, a row image, a VIP badge, a selection circle and a not-downloaded marker. The
 * number, row and VIP switches come from the constructor. Selection mode can be toggled later
 * through setSelectMode, which redraws every row. Each item's selected and local-copy flags are
 * read again on every bind.
 */
package com.dormetra.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.GetNewMusicEntity;
import com.dormetra.app.utils.ImageLoaderUtils;
import com.dormetra.app.utils.ScoreInfoUtils;

import java.util.List;

public class NewScoreListAdapter extends BaseQuickAdapter<GetNewMusicEntity.ScoreListBean, BaseViewHolder> {

    public boolean selectMode=false;

    public boolean showNumber = false;
    public boolean showRow = false;
    public boolean showVip = false;

    public NewScoreListAdapter(List<GetNewMusicEntity.ScoreListBean> data, boolean showNumber, boolean showRow, boolean showVip) {
        super(R.layout.item_new_score,data);
        this.showNumber = showNumber;
        this.showRow = showRow;
        this.showVip = showVip;
    }

    /**
     * Redraws the whole list because every visible row must show or hide its selection circle.
     */
    public void setSelectMode(boolean selectMode){
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, GetNewMusicEntity.ScoreListBean item) {
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_zuoqu,"作曲："+item.getComposer())
                .setText(R.id.tv_bianqu,"编曲："+item.getArranger())
                .setText(R.id.tv_nandu,"难度："+ ScoreInfoUtils.getDifficult(item.getRatio()));
        ImageView img = helper.getView(R.id.img);
        ImageLoaderUtils.displayMusicImage(item.getPoster_path(),img);

        // One-based position, taken from the item's index in the adapter data.
        int position = getItemPosition(item)+1;

        if (showNumber) {
            // Numbers below 10 get a leading zero: index 6 gives position 7 and the text "07",
            // while position 12 stays "12".
            helper.setText(R.id.tv_no, (position < 10 ? "0" + position : "" + position));
            helper.setVisible(R.id.tv_no, true);
        } else {
            helper.setVisible(R.id.tv_no, false);
        }
        helper.setVisible(R.id.img_row, showRow);

        if (showVip){
            // The badge needs both the adapter switch and a non-zero vip type on the item.
            helper.setVisible(R.id.img_vip, item.getVip_type()==0?false:true);
        }else{
            helper.setVisible(R.id.img_vip, false);
        }

        ImageView cb = helper.getView(R.id.cb);
        if (selectMode){
            cb.setVisibility(View.VISIBLE);
        }else{
            cb.setVisibility(View.GONE);
        }

        // The circle image is set even while hidden, so it is already correct when selection mode
        // turns on.
        if (item.isSelected()){
            cb.setImageDrawable(JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_circle_selected));
        }else{
            cb.setImageDrawable(JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_circle_normal));
        }

        ImageView imgnolocal = helper.getView(R.id.img_nolocal);
        // The marker shows while the item has no local copy.
        if (!item.isLocalHave()){
            imgnolocal.setVisibility(View.VISIBLE);
        }else{
            imgnolocal.setVisibility(View.GONE);
        }
    }


}
