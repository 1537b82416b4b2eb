/*
 * Binds a list of ShaiXuanEntity rows to item_shaixuan_normal, with purple text on a pale purple
 * background when the entity reports selected and grey tones when it doesn't. The showStar flag is
 * set in the constructor but stays public, and it decides whether each row also shows a star icon
 * whose colour follows the same selected state.
 */
package com.dormetra.app.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.ShaiXuanEntity;

import java.util.List;

public class ShaiXuanNormalAdapter extends BaseQuickAdapter<ShaiXuanEntity, BaseViewHolder> {

    //是否显示星标图标
    public boolean showStar;

    public ShaiXuanNormalAdapter(List<ShaiXuanEntity> data,boolean showStar) {
        super(R.layout.item_shaixuan_normal, data);
        this.showStar=showStar;
    }

    @Override
    public void convert(BaseViewHolder helper, ShaiXuanEntity item) {
        helper.setText(R.id.tv,item.getName());
        TextView tv=helper.getView(R.id.tv);
        LinearLayout ll=helper.getView(R.id.ll);
        ImageView imageView=helper.getView(R.id.img_star);
        // Both branches set the text and background colour, because a recycled row keeps whatever
        // the previous item left on it.
        if(item.isSelected()){
            tv.setTextColor(Color.parseColor("#BA4CF2"));
            ll.setBackgroundColor(Color.parseColor("#F6E7FD"));
        }else {
            tv.setTextColor(Color.parseColor("#ff666666"));
            ll.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }
        if(showStar){
            imageView.setVisibility(View.VISIBLE);
            if(item.isSelected()){
                imageView.setImageDrawable( JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_star_purple));
            }else {
                imageView.setImageDrawable( JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_star_gray));
            }
        }else {
            // GONE rather than INVISIBLE, so the star takes no space when showStar is false.
            imageView.setVisibility(View.GONE);
        }
    }
}
