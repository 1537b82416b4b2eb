/*
 * Shows user guide videos as rows with a name and a cover image, loaded through the context given
 * to the constructor.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.NewPeopleVideoEntity;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

public class NewPeopleVideoAdapter extends BaseQuickAdapter<NewPeopleVideoEntity.UserGuideVideoListDTO, BaseViewHolder> {

    public Context context;
    public NewPeopleVideoAdapter( @Nullable List<NewPeopleVideoEntity.UserGuideVideoListDTO> data, Context context) {
        super(R.layout.item_new_people_video, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewPeopleVideoEntity.UserGuideVideoListDTO item) {
        helper.setText(R.id.tv_name, item.getName());
        // TextUtils.isEmpty treats null and "" alike, so the thumbnail path is used whenever the
        // poster path is missing or blank. A blank thumbnail path is passed on unchanged.
        String path = TextUtils.isEmpty(item.getPoster_path()) ? item.getThumb_path():item.getPoster_path();
        // Both the cover choice and the name are set on every bind, so a reused row always shows
        // the current video.
        GlideUtil.loadImage(context,path,(ImageView) helper.getView(R.id.img));
    }
}
