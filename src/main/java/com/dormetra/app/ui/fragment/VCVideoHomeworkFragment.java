/*
 * Shows the homework attached to a video lesson: a test card and a list of playing exercises.
 * newInstance packs the lists, ids and title into the arguments, and initData unpacks them and
 * calls updateHomeworkView. That method fills the test card, wires the card to open the answer
 * screen, fills the RecyclerView through createAdapter and toggles an empty-state label. Both
 * click paths notify the optional HomeworkActionListener. The fragment has no presenter.
 */
package com.dormetra.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config2.UserSession;
import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.VCVideoInfoEntity;
import com.dormetra.app.ui.activity.AnswerVCVideoHomeworkQuestionActivity;
import com.dormetra.app.ui.adapter.VCVideoPlayAdapter;

import java.util.ArrayList;
import java.util.List;

public class VCVideoHomeworkFragment extends BaseMvpFragment {
    @BindView(R.id.rv_yanzou)
    public RecyclerView rvYanZou;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_yaoqiu)
    public TextView tvYaoQiu;
    @BindView(R.id.tv)
    public TextView tv;
    @BindView(R.id.tv_point)
    public TextView tvPoint;
    @BindView(R.id.tv_no_homework)
    public TextView tvNoHomework;
    @BindView(R.id.rl_test)
    public RelativeLayout rlTest;
    @BindView(R.id.img_finish)
    public ImageView imgFinish;
    /**
     * May be null; in that case the test card is hidden and it does not count as homework.
     */
    public VCVideoInfoEntity.VcvideoInfoDTO.TestHomeworkListDTO testHomework;
    public int videoCourseId;
    /**
     * updateHomeworkView calls size() on this list and createAdapter passes it to the adapter, so
     * the "play_list" argument is expected to be present.
     */
    public List<VCVideoInfoEntity.VcvideoInfoDTO.PlayHomeworkListDTO> playHomeworkList;
    public int vcvideoId;
    public String title;
    /**
     * Optional callback, null-checked before each use; it is fired on an exercise tap and on a
     * test card tap.
     */
    public HomeworkActionListener listener;

    public void setListener(HomeworkActionListener listener) {
        this.listener = listener;
    }

    /**
     * The click handler notifies the listener first and then opens the playing screen through
     * ARouter. The extras are taken from the tapped item, the fragment's two ids and the current
     * session's mobile.
     */
    private BaseQuickAdapter createAdapter() {
        VCVideoPlayAdapter baseQuickAdapter = new VCVideoPlayAdapter(playHomeworkList);
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listener != null) {
                    listener.onHomeworkAction();
                }
                // The item is read from the adapter at the tapped position, so it matches the list
                // the adapter is showing.
                VCVideoInfoEntity.VcvideoInfoDTO.PlayHomeworkListDTO item = baseQuickAdapter.getItem(position);
                ARouter.getInstance()
                        .build("/app/TanZouActivity")
                        .withInt("score_id", item.getScore_id())
                        .withInt("playType", 1)
                        .withBoolean("isNeedPlayBack", false)
                        .withInt("vcvideo_id", vcvideoId)
                        .withInt("video_course_id", videoCourseId)
                        .withString("keyboard", item.getKeyboard())
                        .withInt("speedVCVideo", item.getSpeed())
                        .withInt("modeVCVideo", item.getMode())
                        .withString("mobile", UserSession.getInstance().getMobile())
                        .navigation();
            }
        });
        return baseQuickAdapter;
    }

    /**
     * The test card is filled only when at least one question exists, and the exercise list is
     * always bound. The empty-state label is shown only when both sources are empty.
     */
    private void updateHomeworkView() {
        // 课后作业题目
        if (testHomework == null || testHomework.getTest_list().size() == 0) {
            rlTest.setVisibility(View.GONE);
        } else {
            tvName.setText(title);
            // Shows the question count and a fixed 100 points; 5 questions give "作业要求：5题，100分".
            tvYaoQiu.setText("作业要求：" + testHomework.getTest_list().size() + "题，" + 100 + "分");
            // have_done == 0 shows the max score, if there is one, and hides the finished image;
            // any other value hides the score and shows that image.
            if (testHomework.getHave_done() == 0) {
                Integer point = testHomework.getMax_point();
                // A null max_point and a zero max_point are treated the same, and both the score
                // and its label tv are hidden.
                if (point == null || point == 0) {
                    tvPoint.setVisibility(View.GONE);
                    tv.setVisibility(View.GONE);
                } else {
                    tvPoint.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.VISIBLE);
                    tvPoint.setText(point + "分");
                }
                imgFinish.setVisibility(View.GONE);
            } else {
                tvPoint.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
                imgFinish.setVisibility(View.VISIBLE);
            }
            // The click handler is attached only in this branch, so a hidden card never gets one.
            rlTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AnswerVCVideoHomeworkQuestionActivity.class);
                    intent.putExtra("vcvideo_id", vcvideoId);
                    intent.putExtra("video_course_id", videoCourseId);
                    // The cast requires getTest_list() to return an actual ArrayList; the whole
                    // question list is passed to the answer screen as "list".
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) testHomework.getTest_list());
                    startActivity(intent);
                    // Here the listener fires after startActivity, while the exercise tap fires it
                    // before navigating.
                    if (listener != null) {
                        listener.onHomeworkAction();
                    }
                }
            });
        }

        // 课后作业课件
        initRecyclerViewById(createAdapter(), null, R.id.rv_yanzou);
        // Example: a null testHomework and an empty play list show the "no homework" label; a
        // single exercise or a single question hides it.
        if ((testHomework != null && testHomework.getTest_list().size() != 0) || playHomeworkList.size() != 0) {
            tvNoHomework.setVisibility(View.GONE);
        } else {
            tvNoHomework.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindViews(View view) {

    }

    /**
     * The id parameter is stored as "vcvideo_id". The cast requires playHomeworkList to be an
     * ArrayList.
     */
    public static VCVideoHomeworkFragment newInstance(int videoCourseId, String title, int id, List<VCVideoInfoEntity.VcvideoInfoDTO.PlayHomeworkListDTO> playHomeworkList, VCVideoInfoEntity.VcvideoInfoDTO.TestHomeworkListDTO testHomework) {
        VCVideoHomeworkFragment fragment = new VCVideoHomeworkFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("play_list", (ArrayList<? extends Parcelable>) playHomeworkList);
        bundle.putParcelable("item", testHomework);
        bundle.putInt("video_course_id", videoCourseId);
        bundle.putInt("vcvideo_id", id);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ValueHolder createPresenter() {
        // Returns no presenter; nothing in this fragment uses one.
        return null;
    }

    @Override
    public void initListener() {

    }

    public interface HomeworkActionListener {
        void onHomeworkAction();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_vcvideo_homework, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        // The keys match the ones written by newInstance.
        playHomeworkList = getArguments().getParcelableArrayList("play_list");
        videoCourseId = getArguments().getInt("video_course_id");
        vcvideoId = getArguments().getInt("vcvideo_id");
        title = getArguments().getString("title");
        testHomework = getArguments().getParcelable("item");
        // Runs only after every field above is set, because it reads all of them.
        updateHomeworkView();
    }
}
