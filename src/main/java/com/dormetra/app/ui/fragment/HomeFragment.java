/*
 * Runs the app's home tab. It inflates the layout and builds a banner and four grids (shortcuts,
 * scores, videos, books), then asks HomePresenter for data and fills the views as results come
 * back through the HomeDataCallback methods. initData creates the adapters and layout,
 * initListener attaches clicks to those adapters, and onResume, pull-to-refresh and the identity
 * event request data again. The shared lists, the adapters and the login state in UserSession
 * decide which icons, labels and targets appear. A version-update path checks storage permissions,
 * shows a dialog, and reports download progress to it through a Handler.
 */
package com.dormetra.app.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import common.download.core.DownloadListener;
import common.download.core.DownloadTask;
import app.config2.UserSession;
import app.view.HomeDataCallback;
import app.presenter.HomePresenter;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.BannerResult;
import com.dormetra.app.model.CheckInEntity;
import com.dormetra.app.model.GetNewMusicEntity;
import com.dormetra.app.model.HomePaiHangEntity;
import com.dormetra.app.model.HomeUserPracticeEntity;
import com.dormetra.app.model.MessageResult;
import com.dormetra.app.model.RecommendBookEntity;
import com.dormetra.app.model.RecommendScoreEntity;
import com.dormetra.app.model.RecommendVideoCourseEntity;
import com.dormetra.app.model.RecommendVideoEntity;
import com.dormetra.app.model.TaskInfoEntity;
import com.dormetra.app.model.UpdateVersionEntity;
import com.dormetra.app.model.VideoPraiseEntity;
import com.dormetra.app.model.VideoUsedCreatePlayer;
import com.dormetra.app.model.eventbusmsg.ChangeIdentifyMsg;
import com.dormetra.app.model.eventbusmsg.HomeClickYKTMsg;
import com.dormetra.app.ui.activity.BeautifulTeacherIntroActivity;
import com.dormetra.app.ui.activity.ChildrenDayActivity;
import com.dormetra.app.ui.activity.InnerMessageActivity;
import com.dormetra.app.ui.activity.IntroduceTeacherIdentifyActivity;
import com.dormetra.app.ui.activity.LoginActivity;
import com.dormetra.app.ui.activity.NewScoreActivity;
import com.dormetra.app.ui.activity.NormalQuestionActivity;
import com.dormetra.app.ui.activity.PaiHangActivity;
import com.dormetra.app.ui.activity.RecommendActivity;
import com.dormetra.app.ui.activity.TeacherRLActivity;
import com.dormetra.app.ui.activity.UserDayReportActivity;
import com.dormetra.app.ui.activity.VideoActivity;
import com.dormetra.app.ui.activity.XJZIntroActivity;
import com.dormetra.app.ui.activity.YearReportActivity;
import com.dormetra.app.ui.activity.YueLiActivity;
import com.dormetra.app.ui.activity.ZXXLActivity;
import com.dormetra.app.ui.adapter.CircleGrideAdapter;
import com.dormetra.app.ui.adapter.RecommendBookAdapter;
import com.dormetra.app.ui.adapter.RecommendScoreAdapter;
import com.dormetra.app.ui.adapter.RecommendVideoAdapter;
import com.dormetra.app.ui.view.MyNestedScrollView;
import com.dormetra.app.utils.CleanDataUtils;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.GridSpacingItemDecoration;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.QDDialogUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.SharedPreferencesMgr;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Each presenter request has a matching on* callback here. Most callbacks show the server message
 * when success is false and touch the views only when it is true.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeDataCallback {
    /**
     * Entries for the shortcut grid. initPaiHangAdapter hands this list to circleAdapter, and both
     * that method and receive clear and refill it, then notify the adapter instead of replacing
     * it.
     */
    public List<HomePaiHangEntity> paiHangList = new ArrayList<>();
    /**
     * Set by onTaskInfo to true once any task has get_point 0, then passed to
     * circleAdapter.setFlagVisible.
     */
    public boolean hasUnclaimedTask = false;  //是否有未领取的奖励

    public CircleGrideAdapter circleAdapter;
    public RecommendScoreAdapter scoreAdapter;
    public RecommendVideoAdapter videoAdapter;
    public RecommendBookAdapter bookAdapter;
    /**
     * Backing lists for the three recommendation adapters. Each onRecommend* callback clears the
     * adapter's data and adds the newly loaded page.
     */
    public List<RecommendScoreEntity.RecommendScoreBean> scoreList = new ArrayList<>();
    public List<RecommendVideoEntity.RecommendVideoBean> videoList = new ArrayList<>();
    public List<RecommendBookEntity.RecommendBookBean> bookList = new ArrayList<>();

    /**
     * Latest banner list, stored by setupBanner so the click and page-scroll listeners can map a
     * page position back to its item.
     */
    public List<BannerResult.BannerListBean> bannerList;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home1, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initData() {

        // The bound view R.id.view is sized to the status bar height, so the content below starts
        // under the bar.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusHeight(getActivity());
        view.setLayoutParams(layoutParams);
        // Banner loading starts before the grids exist; its answer arrives in onBanner.
        presenter.loadBanners();
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));

        // Tablets get wider grids with explicit spacing: 6 score, 3 video and 5 book columns.
        // Phones use 4, 2 and 3 columns with no decoration. The init*Adapter calls also assign the
        // adapter fields that initListener and the callbacks depend on.
        if (ScreenUtils.isTabletDevice(activity)) {
            // Each decoration's first argument matches the span count passed with it below: 6, 3
            // and 5.
            GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(6, (int) activity.getResources().getDimension(R.dimen.dp_26), (int) getResources().getDimension(R.dimen.dp_28));
            GridSpaceItemDecoration itemDecoration1 = new GridSpaceItemDecoration(3, (int) activity.getResources().getDimension(R.dimen.dp_26), (int) activity.getResources().getDimension(R.dimen.dp_37));
            GridSpaceItemDecoration itemDecoration2 = new GridSpaceItemDecoration(5, (int) activity.getResources().getDimension(R.dimen.dp_26), (int) getResources().getDimension(R.dimen.dp_28));
            initDefaultGridRecyclerView(initScoreAdapter(), itemDecoration, 6, R.id.rv_music);
            initDefaultGridRecyclerView(initVideoAdapter(), itemDecoration1, 3, R.id.rv_video);
            initDefaultGridRecyclerView(initBookAdapter(), itemDecoration2, 5, R.id.rv_book);
        } else {
            initDefaultGridRecyclerView(initScoreAdapter(), null, 4, R.id.rv_music);
            initDefaultGridRecyclerView(initVideoAdapter(), null, 2, R.id.rv_video);
            initDefaultGridRecyclerView(initBookAdapter(), null, 3, R.id.rv_book);
        }

        if (ScreenUtils.isTabletDevice(activity)) {
            // The shortcut grid always has 5 columns and therefore 4 gaps. On tablets each gap is
            // what remains of dp_714 after five dp_104 items, divided by 4 and rounded by adding
            // 0.5 before truncation.
            int itemWidth = (int) ((activity.getResources().getDimension(R.dimen.dp_104) * 5) + 0.5);
            int itemSpace = (int) (((activity.getResources().getDimension(R.dimen.dp_714)) - itemWidth) / 4 +0.5);
            initDefaultGridRecyclerView(initPaiHangAdapter(), new GridSpacingItemDecoration(5, itemSpace, false), 5, R.id.rv_paihang);
        } else {
            // On phones a 400 dp block of items is taken from the screen width. If that block is
            // 800 px on a 1080 px screen, each gap is (1080 - 800) / 4 + 0.5 = 70.5, truncated to
            // 70.
            int itemWidth = ScreenUtils.dip2px(400 );
            int itemSpace = (int) ((ScreenUtils.getScreenWidth(activity) - itemWidth ) / 4.0F +0.5);
            initDefaultGridRecyclerView(initPaiHangAdapter(), new GridSpacingItemDecoration(5, itemSpace, false), 5, R.id.rv_paihang);
        }

        refreshLayout.setNestedScrollingEnabled(true);
        // The inner grids don't scroll on their own, so the outer scroll view takes every vertical
        // drag.
        rvPH.setNestedScrollingEnabled(false);
        rvVideo.setNestedScrollingEnabled(false);
        rvMusic.setNestedScrollingEnabled(false);
        rvBook.setNestedScrollingEnabled(false);
        // The unread badge stays hidden until onMessage reports a positive count.
        tvMsgNum.setVisibility(View.GONE);
        // Sends the installed version code as text, plus 0 for a debug build and 1 otherwise. The
        // answer arrives in onVersionUpdate.
        presenter.checkVersion(CleanDataUtils.getVersionCode(activity) + "", CleanDataUtils.isApkInDebug(activity) ? 0 : 1);
        updatePracticeLayout();
    }

    /**
     * Fills the practice card from the day's figures. With no entity or no day info, the card is
     * hidden instead.
     */
    private void showPracticeReport(HomeUserPracticeEntity entity) {
        if (entity == null || entity.getDay_info() == null) {
            llP.setVisibility(View.GONE);
            return;
        }
        HomeUserPracticeEntity.DayInfoBean dayInfo = entity.getDay_info();
        int homeworkTotalNum = dayInfo.getHomework_total_num();
        // The completion percent uses integer arithmetic: 2 done out of 3 gives 200 / 3 = 66%.
        // With a total of 0 the division is skipped and the previous text stays.
        if (homeworkTotalNum != 0) {
            int homeworkFinishNum = dayInfo.getHomework_finish_num();
            tvHomeworkP.setText((homeworkFinishNum * 100 / homeworkTotalNum) + "%");
        }
        tvNameP.setText(UserSession.getInstance().getUser().getNick_name() + "练琴报告");
        tvNumP.setText(dayInfo.getScore_num() + "首");
        // practice_time is multiplied by 1000 before formatting, so 90.5 becomes 90500 and
        // DateUtils receives milliseconds.
        tvTimeP.setText(DateUtils.getTimeString((long) (dayInfo.getPractice_time() * 1000.0)));
    }

    @Override
    public void initListener() {
        // The tapped entry's type picks the target. 1 opens PaiHangActivity, 4 VideoActivity and 5
        // ZXXLActivity. 2 (YueLiActivity) and 3 (the TaskActivity route) need a login and
        // otherwise go to the login route. 10 posts a HomeClickYKTMsg on the EventBus, and other
        // types do nothing. This dereferences the adapters built in initData, so those must exist
        // first.
        circleAdapter.setOnItemClickListener((adapter, view, position) -> {
            int type = circleAdapter.getData().get(position).type;
            if (type == 1) {
                Intent intent = new Intent(activity, PaiHangActivity.class);
                startActivity(intent);
            } else if (type == 4) {
                Intent intent = new Intent(activity, VideoActivity.class);
                startActivity(intent);
            } else if (type == 3) {
                if (UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/app/TaskActivity").navigation();
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
            } else if (type == 2) {
                if (UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(activity, YueLiActivity.class);
                    startActivity(intent);
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();

                }

            } else if (type == 5) {
                Intent intent = new Intent(activity, ZXXLActivity.class);
                startActivity(intent);
            } else if (type == 10) {
                EventBus.getDefault().post(new HomeClickYKTMsg());
            }
        });

        // Pull-to-refresh requests the data again; onNewMusic and onTaskInfo close the spinner.
        refreshLayout.setOnRefreshListener(layout -> refreshData());
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // MyNestedScrollView is told it needs scrolling at any offset other than exactly
                // 0.
                if (scrollY == 0) {//物理滑动到顶
                    nsv.setNeedScroll(false);
                } else {
                    nsv.setNeedScroll(true);
                }
            }
        });
        bookAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecommendBookEntity.RecommendBookBean recommendBookBean = bookAdapter.getData().get(position);
            ARouter.getInstance().build("/app/BookDetailActivity").withInt("book_id", recommendBookBean.getBook_id()).navigation();
        });
        scoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecommendScoreEntity.RecommendScoreBean scoreBean = scoreAdapter.getData().get(position);
            ARouter.getInstance().build("/app/ScoreDetailActivity").withInt("score_id", scoreBean.getScore_id()).navigation();
        });

        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecommendVideoEntity.RecommendVideoBean videoBean = videoAdapter.getData().get(position);
            // The player receives a VideoUsedCreatePlayer built from the item's id, path, name,
            // time, praise state, view count and thumbnail, with false and 0 passed for two of its
            // arguments.
            ARouter.getInstance().build("/app/VideoPlayerActivity").withParcelable("video", new VideoUsedCreatePlayer(videoBean.getVideo_id(),
                    videoBean.getVideo_path(), videoBean.getName(), videoBean.getTime(), false, videoBean.getHave_thumb_up(), videoBean.getView_num(), 0, videoBean.getThumb_path())).navigation();
        });

        // Only the praise count is registered for child clicks. The position and the bean go to
        // the presenter so that onVideoPraiseRecommended can update this exact row.
        videoAdapter.addChildClickViewIds(R.id.tv_praise_num);
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RecommendVideoEntity.RecommendVideoBean videoBean = videoAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_praise_num:
                    presenter.praiseVideo(videoBean.getVideo_id(), videoBean.getHave_thumb_up(), position, videoBean);
                    break;

                default:
                    break;
            }
        });
    }

    private void refreshData() {
        // Without braces, this condition guards only loadNewMusic: the call is skipped for a
        // logged-in, identified user of type 1, and the calls after it run regardless. onResume,
        // by contrast, still loads new music for such users unless set_id is 2.
        if (!UserSession.getInstance().isLoggedIn()|| UserSession.getInstance().getUser().getUser_type() != 1 || !UserSession.getInstance().getUser().isIdentify())
        presenter.loadNewMusic();

        // Page sizes fill two rows of each grid: 12 scores, 10 books and 6 videos on tablets (6, 5
        // and 3 columns); 8, 6 and 4 on phones (4, 3 and 2 columns).
        if (ScreenUtils.isTabletDevice(activity)) {
            presenter.loadRecommendScores(0, 12);
            presenter.loadRecommendBooks(0, 10);
            presenter.loadRecommendVideos(0, 6);
        } else {
            presenter.loadRecommendScores(0, 8);
            presenter.loadRecommendBooks(0, 6);
            presenter.loadRecommendVideos(0, 4);
        }

        // Task info is requested even when logged out; check-in and messages are requested only
        // with a session.
        presenter.loadTaskInfo();
        if (UserSession.getInstance().isLoggedIn()) {
            presenter.loadCheckIn();
            presenter.loadMessages();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Identified type-1 users with set_id 2 get a different title, label and image, and
        // new-music loading is skipped for them, so tvNewMusic keeps the fixed label. Every other
        // case shows the new-music image and asks for the latest score name.
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().getUser_type() == 1 && UserSession.getInstance().getUser().isIdentify() ) {
            if(UserSession.getInstance().getUser().getSet_id() == 2){
                tv1.setText("评选排行");
                tvNewMusic.setText("玖乐团·天使计划");
                if(ScreenUtils.isTabletDevice(activity)) {
                    imgNewMusic.setImageResource(R.drawable.bg_pxph_pad);
                }else{
                    imgNewMusic.setImageResource(R.drawable.bg_pxph);
                }
            }else{
                if(ScreenUtils.isTabletDevice(activity)) {
                    imgNewMusic.setImageResource(R.mipmap.bg_new_music_pad);
                }else{
                    imgNewMusic.setImageResource(R.mipmap.bg_new_music);
                }
                tv1.setText("新上乐曲");
                presenter.loadNewMusic();
            }
        } else {
            if(ScreenUtils.isTabletDevice(activity)) {
                imgNewMusic.setImageResource(R.mipmap.bg_new_music_pad);
            }else{
                imgNewMusic.setImageResource(R.mipmap.bg_new_music);
            }
            tv1.setText("新上乐曲");
            presenter.loadNewMusic();
        }

        // Resume repeats the refresh requests, so the lists reload each time the tab returns.
        // Practice stats are requested only here, with the current time in seconds.
        if (ScreenUtils.isTabletDevice(activity)) {
            presenter.loadRecommendScores(0, 12);
            presenter.loadRecommendBooks(0, 10);
            presenter.loadRecommendVideos(0, 6);
        } else {
            presenter.loadRecommendScores(0, 8);
            presenter.loadRecommendBooks(0, 6);
            presenter.loadRecommendVideos(0, 4);
        }
        presenter.loadTaskInfo();
        if (UserSession.getInstance().isLoggedIn()) {
            presenter.loadCheckIn();
            presenter.loadMessages();
            presenter.loadUserPractice(UserSession.getInstance().getMobile(), System.currentTimeMillis() / 1000);
        }
    }

    /**
     * EventBus handler. It rebuilds the shortcut list from the event's identify flag (1 selects
     * the teacher icons) rather than from the session, then refreshes the grid and the
     * practice-card layout.
     */
    @Subscribe
    public void receive(ChangeIdentifyMsg changeIdentifyMsg) {
        int flag = changeIdentifyMsg.identify;
        paiHangList.clear();
        if (flag == 1) {//老师
            if (ScreenUtils.isTabletDevice(activity)) {
                paiHangList.add(new HomePaiHangEntity(R.mipmap.icon_paihang_pad, "排行", 1));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_chuangbian_teacher_pad, "专项训练", 5));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.icon_yueli_pad, "乐理", 2));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.icon_renwu_pad, "任务", 3));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.icon_shipin_pad, "视频", 4));
            } else {
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_paihang_teacher, "排行", 1));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_chuangbian_teacher_pad, "专项训练", 5));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_yueli_teacher, "乐理", 2));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_renwu_teacher, "任务", 3));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_shipin_teacher, "视频", 4));
            }
        } else {
            if (ScreenUtils.isTabletDevice(activity)) {
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_paihang_pad, "排行", 1));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_chuangbian_pad, "专项训练", 5));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_yueli_pad, "乐理", 2));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_renwu_pad, "任务", 3));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_shipin_pad, "视频", 4));
            } else {
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_paihang, "排行", 1));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_chuangbian, "专项训练", 5));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_yueli, "乐理", 2));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_renwu, "任务", 3));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_shipin, "视频", 4));
            }
        }
        // The null check covers an event that arrives before initData has created the adapter.
        if (circleAdapter != null)
            circleAdapter.notifyDataSetChanged();
        updatePracticeLayout();
    }

    /**
     * Shows the practice card only for logged-in users. On tablets it also resizes llPic: when
     * logged in, llPic spans the screen minus a dp_129 margin on each side; when logged out, its
     * width is fixed at dp_768.
     */
    private void updatePracticeLayout() {
        if (UserSession.getInstance().isLoggedIn()) {
            llP.setVisibility(View.VISIBLE);
            if(ScreenUtils.isTabletDevice(activity)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llPic.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(activity) - ((int) (activity.getResources().getDimension(R.dimen.dp_129))) * 2;
                layoutParams.setMargins((int) (activity.getResources().getDimension(R.dimen.dp_129)), 0, (int) (activity.getResources().getDimension(R.dimen.dp_129)), 0);
            }
        } else {
            llP.setVisibility(View.GONE);
            if(ScreenUtils.isTabletDevice(activity)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llPic.getLayoutParams();
                layoutParams.width = (int)activity.getResources().getDimension(R.dimen.dp_768);
            }
        }
    }

    /**
     * Builds the five shortcut entries in a fixed order of types 1, 5, 2, 3, 4. Teacher icons are
     * chosen for a logged-in user of type 1, and tablet or phone icons by device. The new adapter
     * is stored in circleAdapter and returned.
     */
    private BaseQuickAdapter initPaiHangAdapter() {
        paiHangList.clear();
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().getUser_type() == 1) {
            if (ScreenUtils.isTabletDevice(activity)) {
                paiHangList.add(new HomePaiHangEntity(R.mipmap.icon_paihang_pad, "排行", 1));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_chuangbian_teacher_pad, "专项训练", 5));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.icon_yueli_pad, "乐理", 2));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.icon_renwu_pad, "任务", 3));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.icon_shipin_pad, "视频", 4));
            } else {
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_paihang_teacher, "排行", 1));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_chuangbian_teacher_pad, "专项训练", 5));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_yueli_teacher, "乐理", 2));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_renwu_teacher, "任务", 3));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_shipin_teacher, "视频", 4));
            }
        } else {
            if (ScreenUtils.isTabletDevice(activity)) {
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_paihang_pad, "排行", 1));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_chuangbian_pad, "专项训练", 5));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_yueli_pad, "乐理", 2));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_renwu_pad, "任务", 3));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_shipin_pad, "视频", 4));
            } else {
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_paihang, "排行", 1));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_chuangbian, "专项训练", 5));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_yueli, "乐理", 2));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_renwu, "任务", 3));
                paiHangList.add(new HomePaiHangEntity(R.mipmap.ic_shipin, "视频", 4));
            }
        }

        return circleAdapter = new CircleGrideAdapter(paiHangList, activity);
    }

    /**
     * Each of these builders stores the adapter in its field and returns it, so the caller can
     * install it in a RecyclerView while listeners and callbacks keep a handle to it.
     */
    private BaseQuickAdapter initBookAdapter() {
        return bookAdapter = new RecommendBookAdapter(bookList);
    }

    private BaseQuickAdapter initScoreAdapter() {
        return scoreAdapter = new RecommendScoreAdapter(scoreList);
    }

    private BaseQuickAdapter initVideoAdapter() {
        return videoAdapter = new RecommendVideoAdapter(videoList);
    }

    @Override
    public void onNewMusic(Boolean success, String message, GetNewMusicEntity data) {
        if (success) {
            refreshLayout.finishRefresh(true);
            if (data != null)
                tvNewMusic.setText(data.getLatest_new_score_name());
        } else {
            refreshLayout.finishRefresh(false);
            showMessage(message);
        }
    }

    @Override
    public void onBanner(Boolean success, String message, BannerResult data) {
        if (success) {
            if (data == null)
                return;
            // This local list shadows the field; setupBanner copies it into the field. An empty or
            // missing list leaves the banner as it was.
            List<BannerResult.BannerListBean> bannerList = data.getBanner_list();
            if (bannerList != null && bannerList.size() > 0) {
                setupBanner(bannerList);
            }
            List<BannerResult.PopActivityListDTO> popActivityList = data.getPop_activity_list();
            if (popActivityList != null && popActivityList.size() > 0) {
                // Only the first pop activity with status 1 and type 2 is acted on; the loop
                // breaks after it.
                for (BannerResult.PopActivityListDTO dto : popActivityList) {
                    if (dto.getStatusX() == 1 && dto.getType() == 2) {
                        if (UserSession.getInstance().isLoggedIn()) {
                            // Logged-in users see the dialog at most once per calendar day per
                            // mobile number. The key holds today's midnight timestamp as text
                            // (default "0"), and the dialog shows only when the stored value
                            // differs. Logged-out users see it on every successful banner load.
                            String lastShowTime = SharedPreferencesMgr.getString("cache_key_show_liuyi_time" + UserSession.getInstance().getMobile(), "0");
                            long currentTime = System.currentTimeMillis();
                            String todayStartTime = "" + DateUtils.getZeroClockTimestamp(currentTime);
                            if (!(todayStartTime.equals(lastShowTime))) {//当天没有显示
                                SharedPreferencesMgr.setString("cache_key_show_liuyi_time" + UserSession.getInstance().getMobile(), todayStartTime);
                                showLiuyiDialog();
                            }
                        } else {
                            showLiuyiDialog();
                        }
                        break;
                    }
                }

            }
        } else {
            showMessage(message);
        }
    }

    /**
     * Installs the banner adapter, circle indicator and click listener. On every page scroll, it
     * loads that page's poster, transformed, into the top background image.
     */
    private void setupBanner(List<BannerResult.BannerListBean> bannerList) {
        this.bannerList = bannerList;
        banner.setAdapter(new BannerImageAdapter(bannerList))
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getActivity()))
                .setOnBannerListener((data, position) -> {
                    // Reads the field rather than the parameter, so a later setupBanner call is
                    // reflected in clicks.
                    handleBannerClick(this.bannerList.get(position));
                }).addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        BannerResult.BannerListBean data = HomeFragment.this.bannerList.get(position);
                        GlideUtil.loadTransformImage(activity, data.getPoster_path(), imgBgTop, 35);
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setUserInputEnabled(true);

        // On tablets, the space beside the dp_768 area inside the dp_129 margins is split between
        // the two sides for a gallery effect. For example, with a 2000 px screen, 200 px margins
        // and a 1200 px area, v is 400, and each side gets 200 px converted to dp. No effect is
        // set when v is not positive.
        if(ScreenUtils.isTabletDevice(activity)) {
            float v = ScreenUtils.getScreenWidth(activity) - (2 * activity.getResources().getDimension(R.dimen.dp_129)) - activity.getResources().getDimension(R.dimen.dp_768);
            if(v > 0)
            banner.setBannerGalleryEffect(ScreenUtils.px2dip(activity,v / 2), 0);
        }
    }

    /**
     * The banner type picks the target. Types 4 and 5 only show a not-supported message; 6, 13, 15
     * and 16 require a login; any type not listed here does nothing.
     */
    private void handleBannerClick(BannerResult.BannerListBean data) {
        switch (data.getType()) {
            case 0://乐曲
                ARouter.getInstance().build("/app/ScoreDetailActivity")
                        .withInt("score_id", data.getObj_id()).navigation();
                break;
            case 1://教材
                ARouter.getInstance().build("/app/BookDetailActivity")
                        .withInt("book_id",  data.getObj_id()).navigation();
                break;
            case 2://视频
                ARouter.getInstance().build("/app/VideoPlayerActivity")
                        .withInt("video_id", data.getObj_id()).navigation();
                break;
            case 3://链接
                ARouter.getInstance().build("/app/WebViewActivity").withString("url", data.getUrl()).withString("title", data.getBanner_name()).navigation();
                break;
            case 4://超级指尖秀
                showMessage("暂不支持超级指尖秀");
                break;
            case 5://课程DIY
                showMessage("暂不支持课程DIY");
                break;
            case 6://训练
                if (UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/app/TrainDetailActivity").withInt("train_id",  data.getObj_id()).navigation();
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                break;
            case 7://教师认证
                Intent intent1 = new Intent(activity, IntroduceTeacherIdentifyActivity.class);
                startActivity(intent1);
                break;
            case 9://日常问答
                Intent intent = new Intent(activity, NormalQuestionActivity.class);
                startActivity(intent);
                break;
            case 10:
                ARouter.getInstance().build("/app/JTCActivity").navigation();
                break;
            case 13://年终报告
                if (UserSession.getInstance().isLoggedIn()) {
                    Intent yearReportActivity = new Intent(activity, YearReportActivity.class);
                    startActivity(yearReportActivity);
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                break;
            case 14:
                Intent intent2 = new Intent(activity, XJZIntroActivity.class);
                startActivity(intent2);
                break;
            case 15:
            case 16:
                if (UserSession.getInstance().isLoggedIn()) {
                    Intent intent3 = new Intent(activity, BeautifulTeacherIntroActivity.class);
                    startActivity(intent3);
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                break;
        }
    }

    /**
     * Non-cancellable dialog. Its look button opens ChildrenDayActivity and closes the dialog for
     * logged-in users, while logged-out users go to login with the dialog left open. The close
     * button is the only other way out.
     */
    private void showLiuyiDialog() {
        LayoutDialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_liuyi);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.findViewById(R.id.img_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(activity, ChildrenDayActivity.class));
                    dialog.cancel();
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });
        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * A check-in dialog appears only when the points earned are above 0; data is dereferenced
     * without a null check. Failures are only logged.
     */
    @Override
    public void onCheckIn(Boolean success, String message, CheckInEntity data) {
        if (success) {
            if (data.getPoint() > 0)
                QDDialogUtils.showQDDialog(activity, "签到成功", data.getPoint());
        } else {
            LogUtils.e(className, message);
        }
    }

    @Override
    public void onMessage(Boolean success, String message, MessageResult messageResult) {
        if (success) {
            // Unread counts from notices and system messages are added, with a missing group
            // counting as 0. The badge is capped at 99, so 60 + 55 = 115 shows 99.
            int normalMsgNum = messageResult.getNotice() != null ? messageResult.getNotice().getUnread_num() : 0;
            int sysMsgNum = messageResult.getSys_msg() != null ? messageResult.getSys_msg().getUnread_num() : 0;
            int num = normalMsgNum + sysMsgNum;
            if (num <= 0) {
                tvMsgNum.setVisibility(View.GONE);
            } else {
                if (num > 99) num = 99;
                tvMsgNum.setVisibility(View.VISIBLE);
                tvMsgNum.setText("" + num);
            }
        }
    }

    /**
     * Replaces the list contents in place instead of appending, so repeated loads from resume and
     * refresh don't stack up.
     */
    @Override
    public void onRecommendScore(Boolean success, String message, RecommendScoreEntity data) {
        if (success) {
            scoreAdapter.getData().clear();
            scoreAdapter.addData(data.getRecommend_score());
            scoreAdapter.notifyDataSetChanged();
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onRecommendVideo(Boolean success, String message, RecommendVideoEntity data) {
        if (success) {
            videoAdapter.getData().clear();
            videoAdapter.addData(data.getRecommend_video());
            videoAdapter.notifyDataSetChanged();
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onRecommendBook(Boolean success, String message, RecommendBookEntity data) {
        if (success) {
            bookAdapter.getData().clear();
            bookAdapter.addData(data.getRecommend_book());
            bookAdapter.notifyDataSetChanged();
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onRecommendVideoCourse(boolean success, String message, RecommendVideoCourseEntity data) {

    }

    /**
     * Only update_status 1 opens the update dialog; failures are only logged.
     */
    @Override
    public void onVersionUpdate(boolean success, String message, UpdateVersionEntity data) {
        if (success) {
            if (data.getUpdate_info().getUpdate_status() == 1) {
                showUpdateDialog(data.getUpdate_info());
            }
        } else {
            LogUtils.e("checkUpdateInfoSuccess", message);
        }
    }

    /**
     * Copies the server's praise state and count into the bean and redraws only its row.
     */
    @Override
    public void onVideoPraiseRecommended(boolean success, String message, VideoPraiseEntity data, int pos, RecommendVideoEntity.RecommendVideoBean videoBean) {
        if (success) {
            videoBean.setHave_thumb_up(data.getVideo_info().getHave_thumb_up());
            videoBean.setThumbs_up_num(data.getVideo_info().getThumbs_up_num() + "");
            videoAdapter.notifyItemChanged(pos);
        } else {
            showMessage(message);
        }
    }

    /**
     * Closes the refresh spinner on success. The first task with get_point 0 sets the flag to true
     * and stops the scan; if no task matches, the flag ends false. An empty or missing list leaves
     * both the flag and the grid unchanged. If the grid adapter doesn't exist yet, it is built
     * here before the flag is applied.
     */
    @Override
    public void onTaskInfo(Boolean success, String message, TaskInfoEntity data) {
        if (success) {
            refreshLayout.finishRefresh(true);
            if (data != null && data.getTask_list() != null && data.getTask_list().size() > 0) {
                for (TaskInfoEntity.TaskListBean taskListBean : data.getTask_list()) {
                    if (taskListBean.getGet_point() == 0) {
                        hasUnclaimedTask = true;
                        break;
                    } else
                        hasUnclaimedTask = false;
                }
                LogUtils.i("devlog", "有可领取任务");
                if (circleAdapter == null)
                    initHorizontalRecyclerView(null, initPaiHangAdapter(), null, R.id.rv_paihang);
                circleAdapter.setFlagVisible(hasUnclaimedTask);
            }
        } else {
            LogUtils.e("devlog", message);
        }
    }

    /**
     * On success, showPracticeReport handles null data itself by hiding the card.
     */
    @Override
    public void onHomeUserPractice(boolean success, String message, HomeUserPracticeEntity data) {
        if (success) {
            showPracticeReport(data);
        } else {
            showMessage(message);
        }
    }

    /**
     * Views injected by ButterKnife in createView; they are null before that call.
     */
    @BindView(R.id.tv_homework_p)
    public TextView tvHomeworkP;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.img_bg_top)
    public ImageView imgBgTop;
    @BindView(R.id.ll_practice)
    public LinearLayout llP;
    @BindView(R.id.tv_name_p)
    public TextView tvNameP;
    @BindView(R.id.tv_num_p)
    public TextView tvNumP;
    @BindView(R.id.tv_time_p)
    public TextView tvTimeP;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.nsv)
    public MyNestedScrollView nsv;
    @BindView(R.id.tv_num)
    public TextView tvMsgNum;
    @BindView(R.id.rv_paihang)
    public RecyclerView rvPH;
    @BindView(R.id.rv_video)
    public RecyclerView rvVideo;
    @BindView(R.id.rv_music)
    public RecyclerView rvMusic;
    @BindView(R.id.rv_book)
    public RecyclerView rvBook;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.tv_name)
    public TextView tvNewMusic;
    /**
     * Spacer sized to the status bar in initData.
     */
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.rl_new_music)
    public RelativeLayout rlNewMusic;
    @BindView(R.id.img_new_music)
    public ImageView imgNewMusic;
    @BindView(R.id.llPic)
    public LinearLayout llPic;

    /**
     * The three "more" buttons open RecommendActivity with type 1, 2 or 3 and the matching title.
     * Messages and rl_jtc require a login. rl_new_music follows the same identity rule as
     * onResume: set_id 2 leads to TeacherRLActivity, and everyone else goes to NewScoreActivity.
     */
    @OnClick({R.id.img_more_score, R.id.img_more_video, R.id.img_more_book, R.id.inner_message, R.id.rl_jtc, R.id.rl_new_music, R.id.ll_search})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_more_score://精选乐曲
                Intent scoreIntent = new Intent(activity, RecommendActivity.class);
                scoreIntent.putExtra("type", 1);
                scoreIntent.putExtra("title", "精选乐曲");
                startActivity(scoreIntent);
                break;
            case R.id.img_more_video://精选视频
                Intent videoIntent = new Intent(activity, RecommendActivity.class);
                videoIntent.putExtra("type", 2);
                videoIntent.putExtra("title", "精选视频");
                startActivity(videoIntent);
                break;
            case R.id.img_more_book://精选教材
                Intent bookIntent = new Intent(activity, RecommendActivity.class);
                bookIntent.putExtra("type", 3);
                bookIntent.putExtra("title", "精选教材");
                startActivity(bookIntent);
                break;
            case R.id.inner_message:
                if (UserSession.getInstance().isLoggedIn()) {
                    Intent innerIntent = new Intent(activity, InnerMessageActivity.class);
                    startActivity(innerIntent);
                } else {
                    Intent innerIntent = new Intent(activity, LoginActivity.class);
                    startActivity(innerIntent);
                }
                break;
            case R.id.rl_jtc:
                if (UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/app/TrainCalendarActivity").navigation();
                } else {
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.rl_new_music:
                if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().getUser_type() == 1 && UserSession.getInstance().getUser().isIdentify() ) {
                    if(UserSession.getInstance().getUser().getSet_id() == 2) {
                        //天使计划
                        Intent teacherRLIntent = new Intent(activity, TeacherRLActivity.class);
                        startActivity(teacherRLIntent);
                    } else {
                        Intent musicIntent = new Intent(activity, NewScoreActivity.class);
                        startActivity(musicIntent);
                    }

                } else {
                    Intent musicIntent = new Intent(activity, NewScoreActivity.class);
                    startActivity(musicIntent);
                }
                break;
            case R.id.ll_search://搜索
                ARouter.getInstance().build("/app/SearchActivity").navigation();
                break;
        }
    }

    @OnClick(R.id.tv_p)
    public void goP() {
        // Opens the day report for the current mobile number, with the time passed in seconds.
        Intent intent = new Intent(activity, UserDayReportActivity.class);
        intent.putExtra("mobile", UserSession.getInstance().getMobile());
        intent.putExtra("time", System.currentTimeMillis() / 1000);
        startActivity(intent);
    }

    //*********************版  本  更  新***************************
    private void showUpdateDialog(final UpdateVersionEntity.UpdateInfoBean data) {
        // Non-cancellable update dialog, 350 dp wide on tablets and as wide as the screen on
        // phones.
        final Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_update_version);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        if (ScreenUtils.isTabletDevice(activity)) {
            lp.width = ScreenUtils.dip2px(350);
        } else {
            lp.width = ScreenUtils.getScreenWidth(activity);
        }
        window.setAttributes(lp);
        ImageView imgClose = (ImageView) dialog.findViewById(R.id.img_cancel);
        ImageView imgUpdate = (ImageView) dialog.findViewById(R.id.img_update);
        // An empty description leaves the layout's own text in place.
        if (!TextUtils.isEmpty(data.getDescription()))
            ((TextView) dialog.findViewById(R.id.tv_des)).setText(data.getDescription());
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // The update button starts the download at once if both storage permissions are held.
        // Otherwise it keeps the download in afterStorageGranted and asks with request code 100,
        // and onRequestPermissionsResult runs it once everything is granted.
        imgUpdate.setOnClickListener((view) -> {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                dialog.cancel();
                downloadUpdate(data.getVersion_url(), data.getVersion_name());
            } else {
                afterStorageGranted = () -> {
                    dialog.cancel();
                    downloadUpdate(data.getVersion_url(), data.getVersion_name());
                };
                // Fragment.requestPermissions routes the result to this fragment's
                // onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
        });
    }


    /**
     * Asks for both storage permissions if either is missing. This call goes through the activity,
     * so the activity receives the result.
     */
    public void requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        }
    }

    /**
     * Recomputed on each result for request code 100; true if any entry was denied.
     */
    public boolean hasDeniedPermission;

    private Dialog downloadDialog;

    /**
     * Download queued while storage permissions are requested; it runs once and is then cleared.
     */
    private Runnable afterStorageGranted;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as for an interrupted request, returns early and leaves any
        // pending action in place.
        if (grantResults.length == 0)
            return;
        if (requestCode == 100) {
            hasDeniedPermission = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasDeniedPermission = true;
                }
            }
            // Any denial shows a message and keeps the pending action; only a full grant runs it.
            if (hasDeniedPermission) {
                showMessage("您拒绝权限，如想开启，请去设置");
            } else if (afterStorageGranted != null) {
                afterStorageGranted.run();
                afterStorageGranted = null;
            }
        }
    }

    /**
     * Shows a non-cancellable progress dialog sized like the update dialog, then starts the
     * download. An empty URL returns before any dialog appears. downloadDialog keeps a reference
     * so an error can close it.
     */
    public void downloadUpdate(String url, String title) {
        LogUtils.i("fsdfsdf", url);
        if (android.text.TextUtils.isEmpty(url))
            return;
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_download_apk);
        downloadDialog = dialog;
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        if (ScreenUtils.isTabletDevice(activity)) {
            lp.width = ScreenUtils.dip2px(350);
        } else {
            lp.width = ScreenUtils.getScreenWidth(activity);
        }
        window.setAttributes(lp);
        NumberProgressBar npb = (NumberProgressBar) dialog.findViewById(R.id.npb);
        npb.setMax(100);
        downloadApk(url, npb);
    }

    /**
     * DownloadTask callbacks become Handler messages: progress as what 100 with the bar in obj,
     * and errors as what 400 with the exception message. The bar and dialog are therefore updated
     * on the thread that owns the Handler.
     */
    private void downloadApk(String url, NumberProgressBar npb) {
        DownloadTask downloadTask = new DownloadTask(activity, url, new DownloadListener() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                Message message = Message.obtain();
                message.what = 400;
                message.obj = e.getMessage();
                handler.sendMessage(message);
            }

            @Override
            public void onProgress(int progress) {
                Message message = Message.obtain();
                message.what = 100;
                message.arg1 = progress;
                message.obj = npb;
                handler.sendMessage(message);
            }

            @Override
            public void onFinish() {

            }
        });
        downloadTask.start();
    }

    /**
     * Message codes are local to this Handler. 100 moves the bar to arg1 out of 100; 400 closes
     * the download dialog and shows an error; -2 only shows the error. The 100 here is unrelated
     * to the permission request code.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    LogUtils.i("downloadProgress", "=" + msg.arg1);
                    ((NumberProgressBar) msg.obj).setProgress(msg.arg1);
                    break;
                case -2:
                    showMessage("下载最新APK出错，请重试");
                    break;
                case 400:
                    LogUtils.i("下载出错", (String) msg.obj);
                    if (downloadDialog != null)
                        downloadDialog.dismiss();
                    showMessage("下载最新APK出错，请重试");
                    break;
            }


        }
    };

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Banner pages are plain ImageViews that fill the page and are center-cropped. Each poster is
     * loaded when its page is bound.
     */
    public class BannerImageAdapter extends BannerAdapter<BannerResult.BannerListBean, BannerImageAdapter.ImageHolder> {
        public BannerImageAdapter(List<BannerResult.BannerListBean> datas) {
            super(datas);
        }

        //更新数据
        @Override
        public void onBindView(ImageHolder holder, BannerResult.BannerListBean data, int position, int size) {
            GlideUtil.loadImageNoZW(data.getPoster_path(), holder.imageView);
        }

        @Override
        public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ImageHolder(imageView);
        }

        /**
         * Holds the single ImageView created in onCreateHolder, which is also the item's root
         * view.
         */
        public class ImageHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ImageHolder(@NonNull ImageView view) {
                super(view);
                this.imageView = view;
            }
        }
    }

}
