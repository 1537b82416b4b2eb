/*
 * Shows a list of location entries, each row giving the entry's name and a check icon that appears
 * only for the checked entry. Taps are passed to the onClickListener callback with the entry's
 * abbreviation and its row position. The base adapter receives the data list and layout; the same
 * list and context are also kept here.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talmeno.bean.LocationMessageBean;
import com.zalnotra.R;

import java.util.List;

public class LocationMessageAdapter extends BaseRecyclerViewAdapter<LocationMessageBean.DataBean> {
    /**
     * These view fields are reassigned on every bind, so they always point at the views of
     * whichever row was bound last.
     */
    public ConstraintLayout translation_language_item_cl;
    public TextView translation_language_item_tv;
    public ImageView translation_language_item_iv;
    public List<LocationMessageBean.DataBean> data;
    public Context context;
    public onClickListener onClickListener;

    /**
     * Callback for row taps; SelectedLocation receives the bean's getAbbreviation() value, not its
     * display name, plus the tapped position.
     */
    public interface onClickListener{
        void SelectedLocation(String locationName, int position);
    }

    public void setOnClickListener(LocationMessageAdapter.onClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public LocationMessageAdapter(Context context, List<LocationMessageBean.DataBean> data, int layoutId) {
        super(context, data, layoutId);
        this.data = data;
        this.context = context;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, LocationMessageBean.DataBean bean, int position) {

        // The views are looked up again from the holder's item view on each bind rather than
        // cached in the holder.
        translation_language_item_tv = holder.itemView.findViewById(R.id.translation_language_item_tv);
        translation_language_item_cl = holder.itemView.findViewById(R.id.translation_language_item_cl);
        translation_language_item_iv = holder.itemView.findViewById(R.id.translation_language_item_iv);

        translation_language_item_tv.setText(bean.getName());

        // GONE rather than INVISIBLE, so an unchecked row also gives up the icon's space.
        translation_language_item_iv.setVisibility(bean.isChecked() ? View.VISIBLE : View.GONE);

        // The listener captures the bean and position from this bind, so a tap reports the values
        // as they were when the row was last bound.
        translation_language_item_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.SelectedLocation(bean.getAbbreviation(), position);

            }
        });
    }
}
