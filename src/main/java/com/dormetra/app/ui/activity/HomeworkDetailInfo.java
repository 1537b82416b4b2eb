/*
 * Shows one homework assignment full screen in landscape, using the "homework" parcelable and the
 * "title" string from the launching intent. showHomeworkDetail turns the homework's mode, tempo
 * and keyboard code into one config line and formats its start and end times. It also shows the
 * practice count and score, and fills a grid with the student list. No presenter is used;
 * createPresenter returns null.
 */
package com.dormetra.app.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.HomeworkListEntity;
import com.dormetra.app.ui.adapter.StudentAdapter;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class HomeworkDetailInfo extends BaseMvpActivity {
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_peizhi)
    public TextView tvPeizhi;
    @BindView(R.id.tv_yaoqiu)
    public TextView tvYaoQiu;

    /**
     * Back-button handler bound by the generated binding; it overloads finish with a View argument
     * and calls the plain finish().
     */
    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }

    @Override
    public void initParams() {
        // Full-screen flags are set before setContentView so the first layout pass already has no
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_homework_detail);
        ButterKnife.bind(this);
        // Landscape that follows the sensor is requested only when it is not already set.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE); // 横屏
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        HomeworkListEntity.PushHomeworkListBean homework = getIntent().getParcelableExtra("homework");
        String title = getIntent().getStringExtra("title");
        // With no homework extra, the method returns before anything is filled in, including the
        // title.
        if (homework == null) {
            return;
        }
        tvTitle.setText(title);
        showHomeworkDetail(homework);
    }

    private BaseQuickAdapter createAdapter(List<HomeworkListEntity.PushHomeworkListBean.StudentListBean> students) {
        return new StudentAdapter(this, students, ScreenUtils.dip2px(45), 11);
    }

    private void showHomeworkDetail(HomeworkListEntity.PushHomeworkListBean homework) {
        StringBuilder config = new StringBuilder();
        // Mode 0 gives "识谱/" and any other value gives "纠错/".
        if (homework.getMode() == 0) {
            config.append("识谱/");
        } else {
            config.append("纠错/");
        }
        config.append("tempo:" + homework.getTempo() + "/");
        String instruction = "";
        // The keyboard code is three 0/1 characters for 上, 下 and 脚, joined by "+". For example,
        // mode 1, tempo 80 and "101" give "纠错/tempo:80/上+脚". "000" adds nothing, and any other
        // string throws.
        switch (homework.getKeyboard()) {
            case "000":
                instruction = "";
                break;
            case "001":
                instruction = "脚";
                break;
            case "010":
                instruction = "下";
                break;
            case "011":
                instruction = "下+脚";
                break;
            case "100":
                instruction = "上";
                break;
            case "101":
                instruction = "上+脚";
                break;
            case "110":
                instruction = "上+下";
                break;
            case "111":
                instruction = "上+下+脚";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + homework.getKeyboard());
        }
        config.append(instruction);
        String startTime = DateUtils.getCurrentTimePoint(homework.getStart_time());
        String endTime = DateUtils.getCurrentTimePoint(homework.getEnd_time());
        tvPeizhi.setText(config.toString());
        tvTime.setText(startTime + "~" + endTime);
        // For example, practice_num 3 and point 90 show "3次 分数90".
        tvYaoQiu.setText(homework.getPractice_num() + "次 分数" + homework.getPoint());

        // The student adapter is built with the values 45 dp and 11 as-is, and the grid is set up
        // through the base class with null and 5.
        initDefaultGridRecyclerView(createAdapter(homework.getStudent_list()), null, 5);
    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }
}
