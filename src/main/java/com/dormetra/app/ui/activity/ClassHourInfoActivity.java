/*
 * Shows one class hour: its title, its description (with a placeholder when empty) and its list of
 * scores, reloaded from the presenter on every resume. ARouter injects the extras into the fields;
 * initData2 fills the texts, creates the list adapter and shows a loading dialog that the first
 * result closes. Tapping a score either posts its id in a YKTMsg and closes the screen (when type
 * is TYPE_MADE_COURSE) or opens ScoreDetailActivity. The edit button shows only for userType 1 and
 * opens AddClassHourActivity; UpdateClassHourMsg events refresh the title and description in
 * place.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.dialog.DialogUtils2;
import app.presenter.CourseScorePresenter2;
import app.view.CourseScoreCallback2;

import com.alibaba.android.arouter.launcher.ARouter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.CourseScoreEntity;
import com.dormetra.app.model.Song;
import com.dormetra.app.model.eventbusmsg.UpdateClassHourMsg;
import com.dormetra.app.model.eventbusmsg.YKTMsg;
import com.dormetra.app.ui.adapter.CourseScoreAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课时课程列表
 */
@Route(path = "/app/ClassHourInfoActivity")
public class ClassHourInfoActivity extends BaseMvpActivity<CourseScorePresenter2> implements CourseScoreCallback2 {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @Autowired(name = "classHourId")
    int classHourId;
    @Autowired(name = "name")
    String hourName;
    @Autowired(name = "des")
    String description;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    // 1 shows the edit button
    @Autowired(name = "userType")
    int userType = -1;
    /**
     * Forwarded as "course_order" to the edit screen; nothing else on this screen reads it.
     */
    @Autowired(name = "order")
    int order;
    /**
     * Default 0; when it equals TYPE_MADE_COURSE, tapping a score picks it and returns, instead of
     * opening its details.
     */
    @Autowired(name = "type")
    int type = 0;
    @Autowired(name = "course_system_id")
    int courseSystemId;
    private Dialog loadingDialog;
    /**
     * The same list object is handed to the adapter, which keeps its items.
     */
    private List<Song> songs = new ArrayList<>();
    private CourseScoreAdapter scoreAdapter;

    private BaseQuickAdapter initScoreAdapter() {
        scoreAdapter = new CourseScoreAdapter(songs, false);
        return scoreAdapter;
    }

    @Override
    public CourseScorePresenter2 createPresenter() {
        return new CourseScorePresenter2(this);
    }

    @OnClick(R.id.tv_edit)
    public void edit(View view) {
        // Forwards the current hourName and description, which receive() may have changed since
        // launch, so the edit screen starts from the latest values.
        ARouter.getInstance().build("/app/AddClassHourActivity")
                .withInt("classHourId", classHourId)
                .withString("name", hourName)
                .withString("des", description)
                .withInt("course_order", this.order)
                .withInt("course_system_id", this.courseSystemId)
                .navigation();
    }

    @OnClick(R.id.img_back)
    public void finish(View view) {
        this.finish();
    }


    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the edit or detail screen shows a fresh list.
        presenter.loadCourseScore(classHourId);
    }

    @Override
    public void initListener() {
        // Needs scoreAdapter to exist already; it is created by initScoreAdapter in initData2, so
        // this only works if initData2 runs first.
        scoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            Song song = scoreAdapter.getData().get(position);
            if (type == YKTRoomTeacherActivity.TYPE_MADE_COURSE) {
                // Returns the picked score id over EventBus and closes the screen.
                EventBus.getDefault().post(new YKTMsg(YKTRoomTeacherActivity.TYPE_MADE_COURSE, song.getScore_id()));
                finish();
            } else {
                ARouter.getInstance().build("/app/ScoreDetailActivity")
                        .withInt("score_id", song.getScore_id())
                        .withBoolean("isComeFromDingZhiCourse", true)
                        .navigation();
            }
        });
    }

    @Subscribe
    public void receive(UpdateClassHourMsg msg) {
        // Keeps the fields in step with the screen, so a later edit tap forwards the updated
        // values.
        hourName = msg.name;
        description = msg.des;
        tvTitle.setText(msg.name);
        if (TextUtils.isEmpty(description)) {
            tvDes.setText("暂无课时说明");
        } else {
            tvDes.setText(description);
        }
    }

    @Override
    public void onCourseScore(boolean isSuccess, String msg, CourseScoreEntity courseScoreEntity) {
        // Dismissed for both outcomes, so the dialog never stays open after a response; later
        // reloads from onResume dismiss it again.
        DialogUtils2.dismissDialog(loadingDialog);
        if (isSuccess) {
            // A null or empty list leaves the items already shown in place rather than clearing
            // them.
            if (courseScoreEntity.getScore_list() != null && courseScoreEntity.getScore_list().size() > 0) {
                scoreAdapter.getData().clear();
                scoreAdapter.addData(courseScoreEntity.getScore_list());
                scoreAdapter.notifyDataSetChanged();
            }
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_class_hour_info);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        tvTitle.setText(hourName);
        if (TextUtils.isEmpty(description)) {
            tvDes.setText("暂无课时说明");
        } else {
            tvDes.setText(description);
        }
        // Any value other than 1, including the default -1 when the extra is missing, hides the
        // edit button.
        if (userType == 1) {
            tvEdit.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setVisibility(View.GONE);
        }
        setupLinearRecyclerView(initScoreAdapter(), null);
        // Shown until the first onCourseScore result dismisses it.
        loadingDialog = DialogUtils2.createLoadingDialog(this, "Loading...");
        DialogUtils2.showDialog(loadingDialog);
    }
}
