/*
 * Lists signers. Each row shows the person's avatar clipped to a circle, their nickname, and the
 * record's creation time turned into a date string by DateUtils.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.SignListEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QianPiListAdapter extends BaseQuickAdapter<SignListEntity.SignListBean, BaseViewHolder> {

    public Context context;

    public QianPiListAdapter(@Nullable List<SignListEntity.SignListBean> data, Context context) {
        super(R.layout.item_qianpi_list,data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, SignListEntity.SignListBean entity) {

        ImageView headView = holder.getView(R.id.img_head);
        // The avatar loads with the Context passed to the constructor, unlike the application
        // context some sibling adapters use.
        GlideUtil.loadCircleImage(context,entity.getIcon(),headView);

        // The calls can chain because each setText returns the holder. create_time goes to
        // DateUtils.toDateStr unchanged.
        holder.setText(R.id.tv_name,entity.getNick_name())
                .setText(R.id.tv_time, DateUtils.toDateStr(entity.getCreate_time()));

    }
}
