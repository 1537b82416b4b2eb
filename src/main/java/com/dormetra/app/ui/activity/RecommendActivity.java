/*
 * Shows one paged, pull-to-refresh list of recommended videos, scores or books, chosen by the
 * integer "type" extra, with the screen title taken from the "title" extra. initData reads the
 * type, creates that kind's backing list and adapter, and asks RecommendPresenter2 for the first
 * page. initListener relies on the adapter that initData made and wires load-more, row clicks and
 * refresh. The presenter answers through the RecommendCallback methods, which append or replace
 * rows and drive the adapter's load-more state. requestType and pageOffset are shared by every
 * listener and callback: pageOffset is 0 for a fresh load and otherwise holds the seq of the last
 * row shown.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.view.RecommendCallback;
import app.presenter.RecommendPresenter2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.RecommendBookEntity;
import com.dormetra.app.model.RecommendScoreEntity;
import com.dormetra.app.model.RecommendVideoEntity;
import com.dormetra.app.model.VideoPraiseEntity;
import com.dormetra.app.model.VideoUsedCreatePlayer;
import com.dormetra.app.ui.adapter.RecommendBookListAdapter;
import com.dormetra.app.ui.adapter.RecommendScoreListAdapter;
import com.dormetra.app.ui.adapter.RecommendVideoListAdapter;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends BaseMvpActivity<RecommendPresenter2> implements RecommendCallback {
    @BindView(R.id.srl)
    public SwipeRefreshLayout srl;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Only the adapter and list that match requestType are created; the other two pairs stay null
     * for the life of the screen.
     */
    public BaseQuickAdapter videoAdapter;
    public List<RecommendVideoEntity.RecommendVideoBean> recommendVideos;

    public BaseQuickAdapter scoreAdapter;
    public List<RecommendScoreEntity.RecommendScoreBean> recommendScores;

    public BaseQuickAdapter bookAdapter;
    public List<RecommendBookEntity.RecommendBookBean> recommendBooks;

    /**
     * -1 means no "type" extra was given. initData then stops before creating any adapter, and
     * initListener wires only the refresh listener, which then calls no loader.
     */
    public int requestType = -1;

    /**
     * This is not a row count. Load-more sets it to the seq of the last loaded row, refresh sets
     * it back to 0, and each load callback clears the old rows only when it is 0.
     */
    public int pageOffset = 0;
    /**
     * Rows per request. A page shorter than this tells the callbacks that there are no more pages.
     */
    public int pageSize = 10;
    @BindView(R.id.tv_title)
    public TextView activityTile;

    @Override
    public RecommendPresenter2 createPresenter() {
        return new RecommendPresenter2(this);
    }

    @Override
    public void initParams() {
        // The layout must be set before ButterKnife.bind, because the binding looks up srl,
        // recyclerView and tv_title in the window's view tree and fails if they are absent.
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        requestType = getIntent().getIntExtra("type", -1);
        String title = getIntent().getStringExtra("title");
        activityTile.setText(title);
        // For -1, and for any value other than 1, 2 or 3, no list or adapter is made, so the
        // screen shows only the title.
        if (requestType == -1) {
            return;
        }
        // 2 = videos, 1 = scores, 3 = books
        if (requestType == 2) {
            // The list is created before the adapter, because createVideoAdapter passes this field
            // to the adapter's constructor.
            recommendVideos = new ArrayList<>();
            initDefaultLinearRecyclerView(createVideoAdapter(), null);
            presenter.loadRecommendVideos(pageOffset, pageSize);
        } else if (requestType == 1) {
            recommendScores = new ArrayList<>();
            initDefaultLinearRecyclerView(createScoreAdapter(), null);
            presenter.loadRecommendScores(pageOffset, pageSize);

        } else if (requestType == 3) {
            recommendBooks = new ArrayList<>();
            initDefaultLinearRecyclerView(createBookAdapter(), null);
            presenter.loadRecommendBooks(pageOffset, pageSize);

        }
    }

    /**
     * Handles the two toolbar icons whose click listeners RecommendActivity_ViewBinding installs:
     * back closes the screen, and search opens the route /app/SearchActivity.
     */
    @OnClick({R.id.img_back, R.id.img_search})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_search:
                ARouter.getInstance().build("/app/SearchActivity").navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the adapter in videoAdapter as well as returning it, since initListener and the
     * callbacks reach it through that field.
     */
    private BaseQuickAdapter createVideoAdapter() {
        this.videoAdapter = new RecommendVideoListAdapter(recommendVideos);
        return videoAdapter;
    }

    private BaseQuickAdapter createScoreAdapter() {
        scoreAdapter = new RecommendScoreListAdapter(recommendScores);
        return scoreAdapter;
    }

    private BaseQuickAdapter createBookAdapter() {
        bookAdapter = new RecommendBookListAdapter(recommendBooks);
        return bookAdapter;
    }

    /**
     * Must run after initData, because it branches on requestType and uses the adapter that
     * initData created for that type.
     */
    @Override
    public void initListener() {
        if (requestType == 2) {
            videoAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (requestType == 2) {
                        // The next page starts after the last row shown. If that row's seq is 40,
                        // pageOffset becomes 40 and loadRecommendVideos(40, 10) is requested.
                        RecommendVideoEntity.RecommendVideoBean video = (RecommendVideoEntity.RecommendVideoBean) videoAdapter.getData().get(videoAdapter.getData().size() - 1);
                        pageOffset = video.getSeq();
                        presenter.loadRecommendVideos(pageOffset, pageSize);
                    }
                }
            });
            // Copies the tapped row's id, path, name, time, like state, view count and thumbnail
            // into a VideoUsedCreatePlayer and sends it to the player route under the key "video".
            videoAdapter.setOnItemClickListener((adapter, view, position) -> {
                RecommendVideoEntity.RecommendVideoBean video = (RecommendVideoEntity.RecommendVideoBean) videoAdapter.getData().get(position);
                ARouter.getInstance().build("/app/VideoPlayerActivity")
                        .withParcelable("video", new VideoUsedCreatePlayer(video.getVideo_id(), video.getVideo_path(), video.getName(),
                                video.getTime(), false, video.getHave_thumb_up(), video.getView_num(), 0, video.getThumb_path())).navigation();
            });
            // 点赞操作
            videoAdapter.addChildClickViewIds(R.id.tv_praise_number);
            videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    RecommendVideoEntity.RecommendVideoBean recommendVideoBean = (RecommendVideoEntity.RecommendVideoBean) videoAdapter.getItem(position);
                    if (view.getId() == R.id.tv_praise_number) {
                        // The position and the row object are passed along so that onVideoPraised
                        // can update exactly this row when the answer comes back.
                        presenter.praiseVideo(recommendVideoBean.getVideo_id(), recommendVideoBean.getHave_thumb_up(), position, recommendVideoBean);
                    }
                }
            });
        } else if (requestType == 1) {
            scoreAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (requestType == 1) {
                        RecommendScoreEntity.RecommendScoreBean video = (RecommendScoreEntity.RecommendScoreBean) scoreAdapter.getData().get(scoreAdapter.getData().size() - 1);
                        pageOffset = video.getSeq();
                        presenter.loadRecommendScores(pageOffset, pageSize);
                    }
                }
            });
            scoreAdapter.setOnItemClickListener((adapter, view, position) ->{
                RecommendScoreEntity.RecommendScoreBean recommendScoreBean = (RecommendScoreEntity.RecommendScoreBean) scoreAdapter.getData().get(position);
                // Only the score id goes to the detail screen, as an int extra named score_id;
                // books do the same below with book_id.
                ARouter.getInstance().build("/app/ScoreDetailActivity").withInt("score_id", recommendScoreBean.getScore_id()).navigation();
            });
        } else if (requestType == 3) {
            bookAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    RecommendBookEntity.RecommendBookBean video = (RecommendBookEntity.RecommendBookBean) bookAdapter.getData().get(bookAdapter.getData().size() - 1);
                    pageOffset = video.getSeq();
                    presenter.loadRecommendBooks(pageOffset, pageSize);
                }
            });
            bookAdapter.setOnItemClickListener((adapter, view, position) -> {
                RecommendBookEntity.RecommendBookBean recommendBookBean = (RecommendBookEntity.RecommendBookBean) bookAdapter.getData().get(position);
                ARouter.getInstance().build("/app/BookDetailActivity").withInt("book_id", recommendBookBean.getBook_id()).navigation();
            });
        }
        // Refresh resets pageOffset to 0 before requesting the first page, so the matching
        // callback clears the old rows before adding the new ones.
        srl.setOnRefreshListener(() -> {
            pageOffset = 0;
            if (requestType == 2) {
                presenter.loadRecommendVideos(0, pageSize);
            } else if (requestType == 1) {
                presenter.loadRecommendScores(0, pageSize);
            } else if (requestType == 3) {
                presenter.loadRecommendBooks(0, pageSize);
            }
        });
    }

    /**
     * On success the spinner and the pending load-more are settled first. A null or empty list
     * ends load-more and leaves the rows as they are. A short page, such as 7 rows with pageSize
     * 10, is still added but ends load-more. When pageOffset is 0 the old rows are cleared first,
     * so a refresh replaces them. A null entity adds nothing. On failure load-more is marked
     * failed and msg is shown.
     */
    @Override
    public void onRecommendVideoLoaded(Boolean res, String msg, RecommendVideoEntity recommendVideoEntity) {
        if (res) {
            srl.setRefreshing(false);
            videoAdapter.getLoadMoreModule().loadMoreComplete();
            if (recommendVideoEntity != null) {
                List<RecommendVideoEntity.RecommendVideoBean> recommend_video = recommendVideoEntity.getRecommend_video();
                if (recommend_video == null || recommend_video.size() == 0) {
                    videoAdapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                if (recommend_video.size() < pageSize) {
                    videoAdapter.getLoadMoreModule().loadMoreEnd();
                }
                if (pageOffset == 0) {
                    videoAdapter.getData().clear();
                }
                videoAdapter.addData(recommend_video);
                videoAdapter.notifyDataSetChanged();
            }
        } else {
            srl.setRefreshing(false);
            videoAdapter.getLoadMoreModule().loadMoreFail();
            showMessage(msg);
        }
    }

    /**
     * Applies the same page rules as onRecommendVideoLoaded to bookAdapter and the book list.
     */
    @Override
    public void onRecommendBookLoaded(Boolean res, String msg, RecommendBookEntity recommendBookEntity) {
        // The book callback stops the spinner and calls loadMoreComplete() before checking the result, for both
        // success and failure.
        srl.setRefreshing(false);
        bookAdapter.getLoadMoreModule().loadMoreComplete();
        if (res) {
            if (recommendBookEntity != null) {
                List<RecommendBookEntity.RecommendBookBean> recommend_book = recommendBookEntity.getRecommend_book();
                if (recommend_book == null || recommend_book.size() == 0) {
                    bookAdapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                if (recommend_book.size() < pageSize) {
                    bookAdapter.getLoadMoreModule().loadMoreEnd();
                }
                if (pageOffset == 0) {
                    bookAdapter.getData().clear();
                }
                bookAdapter.addData(recommend_book);
                bookAdapter.notifyDataSetChanged();
            }
        } else {
            bookAdapter.getLoadMoreModule().loadMoreFail();
            showMessage(msg);
        }
    }

    /**
     * Same flow as onRecommendVideoLoaded, applied to scoreAdapter and the score list.
     */
    @Override
    public void onRecommendScoreLoaded(Boolean res, String msg, RecommendScoreEntity recommendScoreEntity) {
        if (res) {
            srl.setRefreshing(false);
            scoreAdapter.getLoadMoreModule().loadMoreComplete();
            if (recommendScoreEntity != null) {
                List<RecommendScoreEntity.RecommendScoreBean> recommend_score = recommendScoreEntity.getRecommend_score();
                if (recommend_score == null || recommend_score.size() == 0) {
                    scoreAdapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                if (recommend_score.size() < pageSize) {
                    scoreAdapter.getLoadMoreModule().loadMoreEnd();
                }
                if (pageOffset == 0) {
                    scoreAdapter.getData().clear();
                }
                scoreAdapter.addData(recommend_score);
                scoreAdapter.notifyDataSetChanged();
            }
        } else {
            srl.setRefreshing(false);
            scoreAdapter.getLoadMoreModule().loadMoreFail();
            showMessage(msg);
        }
    }

    @Override
    public void onVideoPraised(boolean res, String msg, VideoPraiseEntity videoPraiseEntity, int position, RecommendVideoEntity.RecommendVideoBean recommendVideoBean) {
        if (res) {
            // The like state comes from the server's video_info rather than being toggled locally,
            // and only the row at position is redrawn.
            recommendVideoBean.setHave_thumb_up(videoPraiseEntity.getVideo_info().getHave_thumb_up());
            videoAdapter.notifyItemChanged(position);
        } else {
            showMessage(msg);
        }
    }
}
