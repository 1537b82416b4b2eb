/*
 * Lists scores with poster, name, composer and arranger. A check image marks the single row whose
 * score id equals the adapter's score_id. setSelectedScoreId changes that id and redraws every
 * row, which moves the mark.
 */
package com.dormetra.app.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.ZhuanDiaoScoreList;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ZhuanDiaoAdapter extends BaseQuickAdapter<ZhuanDiaoScoreList.CollectionScoreListBean, BaseViewHolder> {

    public Activity activity;
    /**
     * Currently selected score id, compared against each row in convert; a value that matches no
     * item leaves every check hidden.
     */
    public int score_id;

    public ZhuanDiaoAdapter(@Nullable List<ZhuanDiaoScoreList.CollectionScoreListBean> data, Activity
            activity, int score_id) {
        super(R.layout.item_zhuandiao, data);
        this.activity = activity;
        this.score_id = score_id;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ZhuanDiaoScoreList.CollectionScoreListBean item) {
        GlideUtil.loadImage(activity, item.getPoster_path(), (ImageView) helper.getView(R.id.img));

        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_zuoqu, "作曲：" + item.getComposer()).setText
                (R.id.tv_bianqu, "编曲：" + item.getArranger()).setVisible(R.id.img_gou,item.getScore_id()==score_id);

    }

    public void setSelectedScoreId(int score_id){
        this.score_id = score_id;
        // A full refresh is needed because both the previously checked row and the newly selected
        // one change.
        notifyDataSetChanged();
    }

}
