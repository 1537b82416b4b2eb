/*
 * Shows a teacher's store goods with their name and first poster. It also supports a partial
 * refresh that switches only the price text between hidden and shown. A full bind always resets
 * the price to --, so a shown price lasts only until the row is fully rebound. Prices are revealed
 * by notifying items with an Integer payload.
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
import com.dormetra.app.model.TeacherStoreGoodsListEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TeacherStoreGoodsAdapter extends BaseQuickAdapter<TeacherStoreGoodsListEntity.GoodsListBean, BaseViewHolder> {
    public Context context;
    public TeacherStoreGoodsAdapter(@Nullable List<TeacherStoreGoodsListEntity.GoodsListBean> data, Context context) {
        super(R.layout.item_teacher_store_goods, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TeacherStoreGoodsListEntity.GoodsListBean item) {
        helper.setText(R.id.tv_price,"--").setText(R.id.tv_name,item.getGoods_name());
        List<TeacherStoreGoodsListEntity.GoodsListBean.PosterListBean> tempList = item.getPoster_list();
        // Only the first poster is loaded, with a 10dp corner. A null or empty list leaves the
        // image untouched.
        if(tempList!=null&&tempList.size()>0){
            GlideUtil.loadBookCustomeCorner(context,tempList.get(0).getPoster_path(),helper.getView(R.id.img),ScreenUtils.dip2px(10.0F));
        }


    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // A non-empty payload list skips convert and touches only tv_price. The first payload must
        // be an Integer because the cast unboxes it. The price is looked up by position in
        // getData(), so position must still index the current list.
        if (payloads != null && payloads.size() != 0) {
            // Payload 0 hides the price, any other value shows it
            int page = (int) payloads.get(0);
            TextView textView = holder.getView(R.id.tv_price);

            if (page == 0) {
                textView.setText("--");
            } else {
                textView.setText(""+ getData().get(position).getDisplay_price());
            }
        } else {
            // With no payloads, the base adapter does a normal full bind, which ends in convert.
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
