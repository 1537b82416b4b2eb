/*
 * Binds homework rows in one of two layouts chosen by item type. Each row shows the score name,
 * mode, tempo, points, keyboard, bar range and finished-over-required progress. On tablets each
 * row is first resized to half the width left after fixed margins. showMore, set at construction,
 * decides whether every row shows its more icon.
 */
package com.dormetra.app.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.StudentWorkInfoEntity;
import com.dormetra.app.utils.ScoreInfoUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomeWorkAdapter extends BaseMultiItemQuickAdapter<StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo, BaseViewHolder> {

    public boolean showMore;

    public HomeWorkAdapter(@Nullable List<StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo> data, boolean showMore) {
        super(data);
        this.showMore = showMore;
        addItemType(0, R.layout.item_practice_report_student);
        addItemType(1, R.layout.item_homework);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo item) {
        // Rows whose score_id is -1 are left exactly as inflated; no size, text or listener is set
        // on them.
        if (item.getScore_id() == -1) return;
        // 平板上按两列计算条目宽高
        if(ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())){
            RelativeLayout relativeLayout=helper.getView(R.id.rl);
            // The cast assumes a GridLayoutManager on tablets.
            GridLayoutManager.LayoutParams LayoutParams = (GridLayoutManager.LayoutParams) relativeLayout.getLayoutParams();
            // The whole subtraction plus 0.5 is truncated, then halved by integer division. A 1600
            // screen with dp_47 at 94 and dp_26 at 52 gives 1308, so w is 654. The height is then
            // 654 times 0.39655173 plus 0.5, truncated to 259.
            int w= (int) (ScreenUtils.getScreenWidth(JYQFApplication.getAppContext())
                    - JYQFApplication.getAppContext().getResources().getDimension(R.dimen.dp_47)*2
                    - JYQFApplication.getAppContext().getResources().getDimension(R.dimen.dp_26)*2+0.5
            )/2;
            LayoutParams.width=w;
            LayoutParams.height=(int) (w*0.39655173f+0.5);
        }
        helper.setVisible(R.id.img_more, showMore);
        int finishNum = item.getFinish_num();
        int practiceNum = item.getPractice_num();
        // The finished icon shows once finishNum reaches practiceNum, so a required count of 0
        // shows it at once. tv_num is hidden when practice_count is 0.
        helper.setText(R.id.tv_name, item.getScore_name())
                .setText(R.id.tv_yaoqiu, item.getMode() == 0 ? "识谱" : "纠错")
                .setText(R.id.tv_tempo, "Tempo" + item.getTempo())
                .setText(R.id.tv_point, item.getPoint() + "分")
                .setText(R.id.tv_finish_num, finishNum + "")
                .setText(R.id.tv_total_num, "/" + practiceNum)
                .setVisible(R.id.tv_look_report, item.getHave_report() != 0)
                .setVisible(R.id.tv_num, item.getPractice_count() != 0)
                .setText(R.id.tv_num, item.getPractice_count() + "")
                .setVisible(R.id.img_finish, finishNum >= practiceNum);
        SeekBar seekBar = helper.getView(R.id.seekBar);
        // SeekBar caps progress at its max, so finishing more than required still draws a full
        // bar.
        seekBar.setMax(practiceNum);
        seekBar.setProgress(finishNum);

        helper.setText(R.id.tv, ScoreInfoUtils.getKeyBoard(item.getKeyboard()));
        // 进度条只用于展示，拦截触摸禁止拖动
        seekBar.setOnTouchListener((v, event) -> {
            return true;
        });
        // Both ends must be set. Start 3 and end 8 show "3-8小节"; otherwise the text is cleared so
        // a recycled row drops the previous range.
        if (item.getSegment_end() != -1 && item.getSegment_start() != -1) {
            helper.setText(R.id.tv_segment, item.getSegment_start() + "-" + item.getSegment_end() + "小节");
        } else {
            helper.setText(R.id.tv_segment, "");
        }
    }
}
