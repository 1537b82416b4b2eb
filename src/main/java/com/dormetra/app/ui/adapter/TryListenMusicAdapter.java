/*
 * Binds audition-track beans to item_shiting_music rows. Each row shows the name, a status icon
 * that appears only in edit mode, a light text color for selected tracks, and a running animation
 * on the row whose sample path equals the path BackgroundMusic reports as current. Edit mode is
 * one flag shared by all rows and is changed through setEditMode.
 */
package com.dormetra.app.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.TryListenList;
import com.dormetra.app.utils.BackgroundMusic;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TryListenMusicAdapter extends BaseQuickAdapter<TryListenList.AuditionListBean, BaseViewHolder> {


    public boolean editMode = false;

    public TryListenMusicAdapter(@Nullable List<TryListenList.AuditionListBean> data) {
        super(R.layout.item_shiting_music, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, TryListenList.AuditionListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView img_status = helper.getView(R.id.img_status);

        if (editMode) {
            img_status.setVisibility(View.VISIBLE);
        } else {
            img_status.setVisibility(View.GONE);
        }
        TextView tv = helper.getView(R.id.tv_name);
        // Both branches set a color because a recycled row would otherwise keep the previous one.
        if (item.isSelected()) {
            tv.setTextColor(Color.parseColor("#eeeeee"));
        } else {
            tv.setTextColor(Color.parseColor("#8C8C8C"));
        }
        ImageView img = helper.getView(R.id.img);
        if (item.getSample_audio_path().equals(BackgroundMusic.getInstance().getCurrentPath())) {
            // The img view's background must be an AnimationDrawable, or this cast throws
            // ClassCastException.
            AnimationDrawable drawable = (AnimationDrawable) img.getBackground();
            drawable.start();
            img.setVisibility(View.VISIBLE);
            System.out.println(BackgroundMusic.getInstance().getCurrentPath() + "-----yyyyy");
        }else {
            img.setVisibility(View.GONE);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so convert reapplies the status icon visibility for
     * the new mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
