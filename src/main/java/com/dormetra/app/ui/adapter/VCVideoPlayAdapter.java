/*
 * Lists homework pieces in item_vcvideo_yanzou rows. Each piece's three-character keyboard code is
 * decoded into a hand and foot label, and one requirement line is composed from the target score,
 * that label, the tempo and the mode.
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.VCVideoInfoEntity;

import java.util.List;

//作业
public class VCVideoPlayAdapter extends BaseQuickAdapter<VCVideoInfoEntity.VcvideoInfoDTO.PlayHomeworkListDTO, BaseViewHolder> {
    public VCVideoPlayAdapter(@Nullable List<VCVideoInfoEntity.VcvideoInfoDTO.PlayHomeworkListDTO> data) {
        super(R.layout.item_vcvideo_yanzou, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VCVideoInfoEntity.VcvideoInfoDTO.PlayHomeworkListDTO item) {

        String k = "";
        // Each character is a flag, read left to right as right hand, left hand and foot, so "101"
        // gives right hand plus foot. Any other string, such as "1" or "12a", throws
        // IllegalStateException out of convert.
        switch (item.getKeyboard()) {
            case "000":
                k = "";
                break;
            case "001":
                k = "脚";
                break;
            case "010":
                k = "左手";
                break;
            case "011":
                k = "左手+脚";
                break;
            case "100":
                k = "右手";
                break;
            case "101":
                k = "右手+脚";
                break;
            case "110":
                k = "右手+左手";
                break;
            case "111":
                k = "右手+左手+脚";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + item.getKeyboard());
        }


        // Tempo is followed by the speed only when the speed is above 0. Mode 0 gives the
        // sight-reading label and any other mode gives the correction label. The finish mark shows
        // only when have_done is 1, and tv_num reads done over required.
        helper.setText(R.id.tv_name, item.getScore_name())
                .setText(R.id.tv_yaoqiu, "作业要求：" + item.getScore_target() + "分  " + k + "  Tempo" + (item.getSpeed() > 0 ? item.getSpeed() + "  " : "") + "  " + (item.getMode() == 0 ? "识谱" : "纠错"))
                .setVisible(R.id.img_finish, item.getHave_done() == 1)
                .setText(R.id.tv_num, item.getPractice_count() + "/" + item.getPractice_num());
    }
}
