/*
 * Shows a paged, pull-to-refresh video list for one of three list types and opens a player when an
 * item is tapped. The type comes from the arguments that newInstance sets. initData builds the
 * adapter over videoList, and initListener then wires refresh, load-more and item clicks to that
 * adapter, so it depends on initData having run first. Every load goes through loadVideoList to
 * the presenter, which answers in onVideoList. There the first range replaces the list and later
 * ranges are appended.
 */
package com.dormetra.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config2.UserSession;
import app.view.VideoListCallback;
import app.presenter.VideoListPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.GetVideoListEntity;
import com.dormetra.app.model.VideoUsedCreatePlayer;
import com.dormetra.app.ui.adapter.VideoListAdapter;
import com.dormetra.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends BaseMvpFragment<VideoListPresenter> implements VideoListCallback {

    /**
     * Values passed to the presenter as the list type. TYPE_FIRST and TYPE_SECOND load without a
     * user; any other value needs a logged-in user.
     */
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;

    /**
     * Last value given to setUserVisibleHint. onResume loads only when this or the inherited
     * pendingLazyLoad is true.
     */
    public boolean visibleToUser;

    @BindView(R.id.srl)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_no)
    public TextView textViewNo;
    @BindView(R.id.img_no)
    public ImageView imgNo;

    /**
     * Stays -1 until initData reads the argument. onResume treats -1 as no list and only disables
     * pull-to-refresh.
     */
    public int type = -1;
    /**
     * pageNum and pageSize travel together to the presenter. Refresh resets them to 1 and 10, and
     * each load-more moves both by ten (1/10, then 11/20, then 21/30). pageNum == 1 is what
     * onVideoList uses to tell a first range from an appended one.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    public List<GetVideoListEntity.VideoBean> videoList = new ArrayList<>();

    public BaseQuickAdapter adapter;

    /**
     * Also stores the adapter in the field that initListener and onVideoList read. The adapter is
     * backed by videoList.
     */
    private BaseQuickAdapter createAdapter() {
        adapter = new VideoListAdapter(videoList, activity);
        return adapter;
    }

    public static Fragment newInstance(int type) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public VideoListPresenter createPresenter() {
        VideoListPresenter presenter = new VideoListPresenter(this);
        return presenter;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        // The key is the one newInstance writes.
        type = getArguments().getInt("type");
        BaseQuickAdapter adapter = createAdapter();
        initRecyclerView(adapter, null);
    }


    @Override
    public void initListener() {
        // Pull-to-refresh restarts from the first range, so onVideoList clears the old items
        // before adding.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageNum = 1;
            pageSize = 10;
            loadVideoList();
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Order matters: pageNum is taken from the old pageSize before pageSize moves, so 1/10
            // becomes 11/20.
            pageNum = pageSize + 1;
            pageSize = pageNum + 9;
            loadVideoList();
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the tapped item from the adapter's data, the same list shown on screen.
                // Its fields go to the player route together with where=1, type=1 and the video
                // id.
                GetVideoListEntity.VideoBean videoBean = (GetVideoListEntity.VideoBean) getAdapter(VideoListFragment.this).getData().get(position);
                ARouter.getInstance().build("/app/VideoPlayerActivity")
                        .withParcelable("video", new VideoUsedCreatePlayer(videoBean.getScore_video_id(), videoBean.getVideo_path(),
                                videoBean.getVideo_name(), videoBean.getTime(), true, videoBean.getHave_thumb_up(), videoBean.getView_num(), videoBean.getThumbs_up_num(), videoBean.getPoster_path(), videoBean.getVideo_desc()))
                        .withInt("where", 1)
                        .withInt("type",1)
                        .withInt("video_id", videoBean.getScore_video_id())
                        .navigation();
            }
        });
    }

    public static BaseQuickAdapter getAdapter(VideoListFragment fragment) {
        return fragment.adapter;
    }


    /**
     * Types 0 and 1 send an empty user value. Other types send the session's mobile number; when
     * nobody is logged in they show the empty placeholder and turn off pull-to-refresh instead of
     * loading.
     */
    private void loadVideoList() {
        switch (type) {
            case TYPE_FIRST:
            case TYPE_SECOND:
                presenter.loadVideoList(type, "", pageNum, pageSize);
                break;
            default:
                if (!UserSession.getInstance().isLoggedIn()) {
                    imgNo.setVisibility(View.VISIBLE);
                    textViewNo.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    presenter.loadVideoList(type, UserSession.getInstance().getMobile(), pageNum, pageSize);
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume while visible or while a lazy load is still pending, so returning
        // to the screen refetches the current range.
        if (this.visibleToUser || pendingLazyLoad) {
            LogUtils.i("zhangsan", "获取数据--" + type);
            if (type != -1) {
                loadVideoList();
            } else {
                swipeRefreshLayout.setEnabled(false);
            }

        }
    }

    @Override
    public void onVideoList(boolean isSuccess, String message, GetVideoListEntity getVideoListEntity) {
        // Cleared on any reply, success or failure, so later resumes load only when the fragment
        // is visible.
        pendingLazyLoad = false;
        // Both loading indicators stop before the result is examined, so a success with a null
        // entity just ends them.
        swipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().loadMoreComplete();
        if (isSuccess) {
            if (getVideoListEntity != null) {
                List<GetVideoListEntity.VideoBean> videoBeans = getVideoListEntity.getVideo_list();
                // A null or empty list ends load-more. The placeholder appears only when this was
                // the first range; otherwise the items already loaded stay.
                if (videoBeans == null || videoBeans.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    if (pageNum==1){
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        textViewNo.setVisibility(View.VISIBLE);
                        imgNo.setVisibility(View.VISIBLE);
                        LogUtils.i("zhangsan","video_list==null||video_list.size()==0");
                    }

                } else {
                    textViewNo.setVisibility(View.GONE);
                    imgNo.setVisibility(View.GONE);
                    // Fewer than ten items means this range was the last, so no further load-more
                    // is offered.
                    if (videoBeans.size() < 10) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                    if (pageNum == 1) {
                        adapter.getData().clear();
                    }
                    adapter.addData(videoBeans);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Marks the load-more footer as failed and shows the presenter's message.
            adapter.getLoadMoreModule().loadMoreFail();
            showMessage(message);
        }

    }
}
