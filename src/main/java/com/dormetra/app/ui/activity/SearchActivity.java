/*
 * Runs a combined search screen for scores, books and videos. Each non-empty text typed into the
 * edit box goes to the presenter, whose callbacks fill three lazily created result lists, the
 * signed-in user's history list and a tag cloud of recommendations. A filter dialog built from the
 * loaded search keys collects toggled options into four field lists and starts a separate filter
 * search. The pickMode value set through ARouter decides whether choosing a score opens its detail
 * page or posts the score back over EventBus and closes the screen. Views are bound in initParams,
 * so every other hook that touches them must run after it.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config2.UserSession;
import app.view.SearchCallback;
import app.presenter.SearchPresenter;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import com.dormetra.app.ui.view.aboutflowlayout.TagAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.Book;
import com.dormetra.app.model.PushHomeworkScoreEntity;
import com.dormetra.app.model.RecommendEntity;
import com.dormetra.app.model.SearchKeyListEntity;
import com.dormetra.app.model.SearchRecord;
import com.dormetra.app.model.SearchResult;
import com.dormetra.app.model.ShaiXuanEntity;
import com.dormetra.app.model.Song;
import com.dormetra.app.model.Video;
import com.dormetra.app.model.VideoUsedCreatePlayer;
import com.dormetra.app.model.eventbusmsg.PushHomeworkPortMsg;
import com.dormetra.app.model.eventbusmsg.YKTMsg;
import com.dormetra.app.model.requestparams.SearchParams;
import com.dormetra.app.ui.adapter.SearchBookAdapter;
import com.dormetra.app.ui.adapter.SearchHistoryAdapter;
import com.dormetra.app.ui.adapter.SearchSongAdapter;
import com.dormetra.app.ui.adapter.SearchVideoAdapter;
import com.dormetra.app.ui.adapter.ShaiXuanNormalAdapter;
import com.dormetra.app.ui.view.aboutflowlayout.FlowLayout;
import com.dormetra.app.ui.view.aboutflowlayout.TagFlowLayout;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;
import com.dormetra.app.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Other screens open this activity through this ARouter path, optionally passing an int extra
 * named type that becomes pickMode.
 */
@Route(path = "/app/SearchActivity")
public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchCallback {

    @BindView(R.id.recyclerView_history)
    public RecyclerView rvHistory;
    @BindView(R.id.rv_song)
    public RecyclerView rvSong;
    @BindView(R.id.rv_book)
    public RecyclerView rvBook;
    @BindView(R.id.rv_video)
    public RecyclerView rvVideo;

    @BindView(R.id.ll_song)
    public LinearLayout llSong;
    @BindView(R.id.ll_book)
    public LinearLayout llBook;
    @BindView(R.id.ll_video)
    public LinearLayout llVideo;
    @BindView(R.id.ll_history)
    public LinearLayout llHistory;

    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.ns_content)
    public NestedScrollView nsContent;
    @BindView(R.id.view)
    public View view;

    //搜索输入框
    @BindView(R.id.edt_key)
    public EditText edtKey;

    /**
     * 筛选中已选择的选项
     */
    public List<ShaiXuanEntity> ratioList; //比率选择
    /**
     * This list and the three beside it stay null until an option in their category is first
     * toggled. They survive closing and reopening the filter dialog, and only the dialog's clear
     * button sets them back to null.
     */
    public List<ShaiXuanEntity> genreList; //流派选择
    public List<ShaiXuanEntity> styleList; //风格选择
    public List<ShaiXuanEntity> teachTypeList; //类别选择

    public SearchHistoryAdapter historyAdapter;
    public SearchSongAdapter songAdapter;
    public SearchBookAdapter bookAdapter;
    public SearchVideoAdapter videoAdapter;

    /**
     * Holds the last text passed to doSearch. Result adapters receive it when they are created and
     * again on each refresh.
     */
    public String keyword = "";
    /**
     * These three lists hold the latest search result and are replaced on every successful search
     * response. Any of them may be null, so every read checks before use.
     */
    public List<Song> scoreList;
    public List<Book> bookList;
    public List<Video> videoList;

    //推荐搜索
    @BindView(R.id.tv_recommend)
    public TextView tvRecommend;
    @BindView(R.id.view_recommend)
    public View viewRecommend;
    @BindView(R.id.id_flowLayout)
    public TagFlowLayout flowLayout;


    //无内容提示控件
    @BindView(R.id.tv_noContent)
    public TextView tvNoContent;
    @BindView(R.id.img_noContent)
    public ImageView imgNoContent;
    /**
     * Filter categories set by onSearchKeyList. It stays null until that call succeeds with a
     * non-null entity, and while it is null showFilterDialog only shows errorMessage. Only its
     * first four entries are ever used.
     */
    public List<SearchKeyListEntity.SearchKeyListBean> keyList;

    /**
     * 参数：
     * 0.普通搜索 --> 选择曲谱后进入曲谱详情页
     * 1.选择曲谱后通过 PushHomeworkPortMsg 回传曲谱id并关闭界面
     * 2.选择曲谱后通过 PushHomeworkPortMsg 回传曲谱信息(JSON)并关闭界面
     * 3.选择曲谱后通过 YKTMsg 回传曲谱id并关闭界面
     */
    @Autowired(name = "type")
    public int pickMode;
    /**
     * Created when a recommendation tag of type 1 is tapped; onSearchReply dismisses it.
     */
    public Dialog loadingDialog;
    /**
     * Text shown when the filter is opened before search keys have loaded. A failed key load
     * replaces it with the server's message.
     */
    public String errorMessage = "数据准备出错，请稍后再试";

    @OnClick({R.id.img_shaixuan,
            R.id.tv_search,
            R.id.img_delete,
            R.id.tv_delete})
    public void bindClick(View view) {
        switch (view.getId()) {

            //筛选
            case R.id.img_shaixuan:
                showFilterDialog();
                break;

            //取消
            case R.id.tv_search:
                finish();
                break;

            //清空历史记录
            case R.id.img_delete:
            case R.id.tv_delete:
                // Clearing needs confirmation. The request goes out only for a signed-in user,
                // using the same presenter call that records a search but with an empty keyword
                // and flag 1. onSearchCleared then reloads the history.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("清除历史记录").setMessage("你确定要清除历史记录吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (UserSession.getInstance().isLoggedIn()) {
                            presenter.updateSearchRecord(UserSession.getInstance().getMobile(), "", 1);
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
        }
    }

    //是否显示搜索历史记录
    private void showHistory(boolean isShow) {
        // History and results never show together: showing history hides the result scroll view,
        // and hiding history reveals it.
        llHistory.setVisibility(isShow ? View.VISIBLE : View.GONE);
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rvHistory.setVisibility(isShow ? View.VISIBLE : View.GONE);
        nsContent.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    //是否显示推荐搜索
    private void showRecommend(boolean isShow) {
        viewRecommend.setVisibility(isShow ? View.VISIBLE : View.GONE);
        flowLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvRecommend.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    /**
     * 搜索历史项列表适配器
     */
    private BaseQuickAdapter createHistoryAdapter(List<SearchRecord.SearchListBean> list) {
        historyAdapter = new SearchHistoryAdapter(list);
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                String key = historyAdapter.getData().get(i).getKeyword();
                if (!TextUtils.isEmpty(key)) {
                    // Setting the text fires afterTextChanged, which starts the search, so this
                    // listener makes no search call itself.
                    edtKey.setText(key);
                    // Moves the cursor to the end of the keyword, e.g. index 5 for a five-letter
                    // word.
                    edtKey.setSelection(key.length());
                }
            }
        });
        return historyAdapter;
    }

    //曲谱搜索结果列表适配器
    private BaseQuickAdapter createSongAdapter() {
        songAdapter = new SearchSongAdapter(scoreList, keyword);
        songAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                Song song = songAdapter.getData().get(i);
                // Pick modes 1 to 3 hand the score back to the caller and close this screen. Any
                // other value, 0 included, opens the score's detail page.
                if (pickMode == 1) {
                    //回传曲谱id
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PushHomeworkPortMsg(pickMode, song.getScore_id()));
                    finish();
                } else if (pickMode == 2) {
                    //回传曲谱信息
                    List<PushHomeworkScoreEntity> list = new ArrayList<>();
                    // Mode 2 sends a JSON array holding one object built from the score's id,
                    // keyboard, tempo and name, instead of the bare id.
                    list.add(new PushHomeworkScoreEntity(song.getScore_id(), song.getKeyboard(), song.getTempo(), song.getName()));
                    Gson gson = new Gson();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PushHomeworkPortMsg(pickMode, gson.toJson(list)));
                    finish();
                } else if (pickMode == 3) {
                    //通过 YKTMsg 回传曲谱id
                    org.greenrobot.eventbus.EventBus.getDefault().post(new YKTMsg(YKTRoomTeacherActivity.TYPE_QK, song.getScore_id()));
                    finish();
                } else {
                    //曲谱详情
                    if (UserSession.getInstance().isLoggedIn()) {
                        presenter.updateSearchRecord(UserSession.getInstance().getMobile(), songAdapter.getData().get(i).getName(), 0);
                    }
                    ARouter.getInstance().build("/app/ScoreDetailActivity").withInt("score_id", song.getScore_id()).navigation();
                }
            }
        });
        return songAdapter;
    }

    //书籍搜索结果列表适配器
    private BaseQuickAdapter createBookAdapter() {
        bookAdapter = new SearchBookAdapter(bookList, keyword);
        bookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Records the tapped book name in history for a signed-in user, then opens the
                // detail page whether or not the user is signed in.
                if (UserSession.getInstance().isLoggedIn()) {
                    presenter.updateSearchRecord(UserSession.getInstance().getMobile(), bookAdapter.getData().get(i).getBook_name(), 0);
                }
                Book book = bookAdapter.getData().get(i);
                ARouter.getInstance().build("/app/BookDetailActivity").withInt("book_id", book.getBook_id()).navigation();
            }
        });
        return bookAdapter;
    }

    //视频库搜索结果列表适配器
    private BaseQuickAdapter createVideoAdapter() {
        videoAdapter = new SearchVideoAdapter(videoList, keyword);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                if (UserSession.getInstance().isLoggedIn()) {
                    presenter.updateSearchRecord(UserSession.getInstance().getMobile(), videoAdapter.getData().get(i).getName(), 0);
                }
                Video video = videoAdapter.getData().get(i);
                // Copies the video's id, path, name, time, like state, view and like counts and
                // thumbnail into a parcelable passed as the video extra of the player route.
                ARouter.getInstance().build("/app/VideoPlayerActivity").withParcelable("video", new VideoUsedCreatePlayer(video.getScore_video_id(), video.getVideo_path(), video.getVideo_name(), video.getTime(), true, video.getHave_thumb_up(), video.getView_num(), video.getThumbs_up_num(), video.getThumb_path())).navigation();
            }
        });
        return videoAdapter;
    }


    //执行搜索操作
    private void doSearch(String content) {
        // The keyword is stored before the request so adapters built or refreshed from the
        // response get it. Only the keyword is set on the params, so filter selections are not
        // sent with a text search.
        keyword = content;
        SearchParams params = new SearchParams();
        params.setKeyword(content);
        presenter.searchWithParams(params, true);
    }


    //刷新列表
    private void refreshBookList() {
        // The first non-empty book result creates the adapter over bookList and attaches it. Later
        // results replace the adapter's data in place, which keeps the same RecyclerView setup.
        if (null == bookAdapter) {
            setupLinearRecyclerView(rvBook, createBookAdapter(), null);
        } else {
            //更新
            bookAdapter.getData().clear();
            bookAdapter.addData(bookList);
            bookAdapter.setKeyword(keyword);
        }
    }

    //给推荐搜索部分添加Tag
    private void showRecommendTags(List<RecommendEntity> list) {
        // A null or empty list hides the whole recommendation block, title and divider included.
        if (null == list || list.size() == 0) {
            //没有推荐搜索内容时隐藏
            tvRecommend.setVisibility(View.GONE);
            viewRecommend.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
            return;
        }
        //否则显示
        tvRecommend.setVisibility(View.VISIBLE);
        viewRecommend.setVisibility(View.VISIBLE);
        flowLayout.setVisibility(View.VISIBLE);
        TagAdapter adapter = new TagAdapter<RecommendEntity>(list) {
            @Override
            public View getView(FlowLayout parent, int position, RecommendEntity t) {
                // Inflating with flowLayout as the parent and attachToRoot false gives the tag the
                // parent's layout params and leaves adding it to the flow layout.
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.layout_tv_recommend, flowLayout, false);
                tv.setText(t.getName());
                return tv;
            }
        };
        flowLayout.setAdapter(adapter);
    }


    private void showSearchResult(SearchResult searchResult) {
        // All three lists are read from the response before any check. An empty category therefore
        // still replaces the previous result.
        scoreList = searchResult.getScore_list();
        bookList = searchResult.getBook_list();
        videoList = searchResult.getVideo_list();
        //先判断数据结果是否为空
        if ((null == scoreList || scoreList.size() == 0)
                && (null == bookList || bookList.size() == 0)
                && (null == videoList || videoList.size() == 0)) {
            // Reached only when every category is null or empty.
            tvNoContent.setVisibility(View.VISIBLE);
            imgNoContent.setVisibility(View.VISIBLE);
            llVideo.setVisibility(View.GONE);
            llBook.setVisibility(View.GONE);
            llSong.setVisibility(View.GONE);
        } else {
            // All sections are made visible, then each is hidden again if its list is empty. For
            // example, 3 scores, 0 books and 2 videos leave only the book section hidden.
            llVideo.setVisibility(View.VISIBLE);
            llBook.setVisibility(View.VISIBLE);
            llSong.setVisibility(View.VISIBLE);
            tvNoContent.setVisibility(View.GONE);
            imgNoContent.setVisibility(View.GONE);
            //添加曲谱搜索结果
            if (null != scoreList && scoreList.size() > 0) {
                refreshSongList();
                llSong.setVisibility(View.VISIBLE);
            } else {
                //隐藏曲谱区域
                llSong.setVisibility(View.GONE);
            }
            //添加书籍搜索结果
            if (null != bookList && bookList.size() > 0) {
                refreshBookList();
                llBook.setVisibility(View.VISIBLE);
            } else {
                //隐藏书籍区域
                llBook.setVisibility(View.GONE);
            }
            //添加视频搜索结果
            if (null != videoList && videoList.size() > 0) {
                refreshVideoList();
                llVideo.setVisibility(View.VISIBLE);
            } else {
                //隐藏视频区域
                llVideo.setVisibility(View.GONE);
            }
        }
    }

    private void showFilterDialog() {
        // Without loaded categories there is nothing to build the dialog from, so the message is
        // shown instead.
        if (null == keyList) {
            showMessage(errorMessage);
            return;
        }
        LayoutDialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_shaixuan);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Stretches the dialog to the full screen width. The attributes are changed after show(),
        // once the window is set up.
        params.width = screenWidth;
        window.setAttributes(params);
        ImageView imgClear = dialog.findViewById(R.id.img_clear);
        ImageView imgSure = dialog.findViewById(R.id.img_sure);
        RecyclerView rvNandu = dialog.findViewById(R.id.rv_nandu);
        RecyclerView rvLiupai = dialog.findViewById(R.id.rv_liupai);
        RecyclerView rvFengge = dialog.findViewById(R.id.rv_fengge);
        RecyclerView rvLeibie = dialog.findViewById(R.id.rv_leibie);
        TextView tv1 = dialog.findViewById(R.id.tv1);
        TextView tv2 = dialog.findViewById(R.id.tv2);
        TextView tv3 = dialog.findViewById(R.id.tv3);
        TextView tv4 = dialog.findViewById(R.id.tv4);
        // Categories map to the four rows by position. With two categories, for example, rows
        // three and four get empty titles and empty grids, and the clear loops skip them.
        tv1.setText(keyList.size() > 0 ? keyList.get(0).getTitle() : "");
        tv2.setText(keyList.size() > 1 ? keyList.get(1).getTitle() : "");
        tv3.setText(keyList.size() > 2 ? keyList.get(2).getTitle() : "");
        tv4.setText(keyList.size() > 3 ? keyList.get(3).getTitle() : "");

        //第一个分类
        List<ShaiXuanEntity> list1 = keyList.size() > 0 ? keyList.get(0).getChoice_list() : new ArrayList<>();
        // Each grid has five columns. A tap flips the entity's selected flag, redraws that cell,
        // and adds the entity to or removes it from ratioList, creating the list on first use.
        ShaiXuanNormalAdapter adapter1 = new ShaiXuanNormalAdapter(list1, false);
        setupGridRecyclerView(rvNandu, adapter1, null, 5);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                ShaiXuanEntity entity = adapter1.getData().get(i);
                entity.setSelected(!entity.isSelected());
                adapter1.notifyItemChanged(i);
                if (ratioList == null) {
                    ratioList = new ArrayList<>();
                }
                if (entity.isSelected()) {
                    ratioList.add(entity);//增加到选择列表
                } else {
                    ratioList.remove(entity);//从选择列表删除
                }
            }
        });

        //第二个分类
        List<ShaiXuanEntity> list2 = keyList.size() > 1 ? keyList.get(1).getChoice_list() : new ArrayList<>();
        // Same toggle pattern as the first grid, tracked in genreList.
        ShaiXuanNormalAdapter adapter2 = new ShaiXuanNormalAdapter(list2, false);
        setupGridRecyclerView(rvLiupai, adapter2, null, 5);
        adapter2.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            ShaiXuanEntity entity = adapter2.getData().get(i);
            entity.setSelected(!entity.isSelected());
            adapter2.notifyItemChanged(i);
            if (null == genreList) {
                genreList = new ArrayList<>();
            }
            if (entity.isSelected()) {
                genreList.add(entity);//增加到选择列表
            } else {
                genreList.remove(entity);//从选择列表删除
            }
        });

        //第三个分类
        List<ShaiXuanEntity> list3 = keyList.size() > 2 ? keyList.get(2).getChoice_list() : new ArrayList<>();
        // Same toggle pattern, tracked in styleList.
        ShaiXuanNormalAdapter adapter3 = new ShaiXuanNormalAdapter(list3, false);
        setupGridRecyclerView(rvFengge, adapter3, null, 5);
        adapter3.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            ShaiXuanEntity entity = adapter3.getData().get(i);
            entity.setSelected(!entity.isSelected());
            adapter3.notifyItemChanged(i);
            if (null == styleList) {
                styleList = new ArrayList<>();
            }
            if (entity.isSelected()) {
                styleList.add(entity);//增加到选择列表
            } else {
                styleList.remove(entity);//从选择列表删除
            }
        });

        //第四个分类
        List<ShaiXuanEntity> list4 = keyList.size() > 3 ? keyList.get(3).getChoice_list() : new ArrayList<>();
        // Same toggle pattern, tracked in teachTypeList.
        ShaiXuanNormalAdapter adapter4 = new ShaiXuanNormalAdapter(list4, false);
        setupGridRecyclerView(rvLeibie, adapter4, null, 5);
        adapter4.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            ShaiXuanEntity entity = adapter4.getData().get(i);
            entity.setSelected(!entity.isSelected());
            adapter4.notifyItemChanged(i);
            if (null == teachTypeList) {
                teachTypeList = new ArrayList<>();
            }
            if (entity.isSelected()) {
                teachTypeList.add(entity);//增加到选择列表
            } else {
                teachTypeList.remove(entity);//从选择列表删除
            }
        });
        imgClear.setOnClickListener((view1) -> {
            //清空筛选数据操作
            for (ShaiXuanEntity e : list1) {
                e.setSelected(false);
            }
            for (ShaiXuanEntity e : list2) {
                e.setSelected(false);
            }
            for (ShaiXuanEntity e : list3) {
                e.setSelected(false);
            }
            for (ShaiXuanEntity e : list4) {
                e.setSelected(false);
            }
            adapter1.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
            adapter3.notifyDataSetChanged();
            adapter4.notifyDataSetChanged();
            // Resetting the lists to null restores their initial state. The confirm button then
            // sees no selection until something is toggled again.
            if (null != ratioList) {
                ratioList.clear();
                ratioList = null;
            }
            if (null != genreList) {
                genreList.clear();
                genreList = null;
            }
            if (null != styleList) {
                styleList.clear();
                styleList = null;
            }
            if (teachTypeList != null) {
                teachTypeList.clear();
                teachTypeList = null;
            }

        });
        imgSure.setOnClickListener((view1) -> {
            // Each category's selected values are joined with "-" in the order they were selected;
            // values 2 then 5 give "2-5". A category with nothing selected keeps a null builder.
            StringBuilder sb1 = null;
            if (null != ratioList && ratioList.size() > 0) {
                for (ShaiXuanEntity e : ratioList) {
                    if (sb1 == null) {
                        sb1 = new StringBuilder();
                        sb1.append(e.getValue());
                    } else {
                        sb1.append("-" + e.getValue());
                    }
                }
            }
            StringBuilder sb2 = null;
            if (null != genreList && genreList.size() > 0) {
                for (ShaiXuanEntity e : genreList) {
                    if (sb2 == null) {
                        sb2 = new StringBuilder();
                        sb2.append(e.getValue());
                    } else {
                        sb2.append("-" + e.getValue());
                    }
                }
            }
            StringBuilder sb3 = null;
            if (null != styleList && styleList.size() > 0) {
                for (ShaiXuanEntity e : styleList) {
                    if (sb3 == null) {
                        sb3 = new StringBuilder();
                        sb3.append(e.getValue());
                    } else {
                        sb3.append("-" + e.getValue());
                    }
                }
            }
            StringBuilder sb4 = null;
            if (null != teachTypeList && teachTypeList.size() > 0) {
                for (ShaiXuanEntity e : teachTypeList) {
                    if (sb4 == null) {
                        sb4 = new StringBuilder();
                        sb4.append(e.getValue());
                    } else {
                        sb4.append("-" + e.getValue());
                    }
                }
            }
            // With no selection in any category, the dialog just closes and no search runs.
            if (sb1 == null && sb2 == null && sb3 == null && sb4 == null) {
                //直接隐藏窗口
                dialog.cancel();
            } else {
                //这里执行筛选操作
                SearchParams params1 = new SearchParams();
                // The filter search sends only the four joined fields, using empty strings for
                // unused categories, and no keyword. It passes false as the second argument, where
                // a text search passes true.
                params1.setRatio(null == sb1 ? "" : sb1.toString());
                params1.setMusic_genre(null == sb2 ? "" : sb2.toString());
                params1.setMusic_style(null == sb3 ? "" : sb3.toString());
                params1.setTeach_type(null == sb4 ? "" : sb4.toString());
                presenter.searchWithParams(params1, false);
                dialog.cancel();
            }
        });
    }


    //刷新曲谱列表
    private void refreshSongList() {
        // Same create-once, refill-later rule as refreshBookList, applied to the score list.
        if (null == songAdapter) {
            setupLinearRecyclerView(rvSong, createSongAdapter(), null);
        } else {
            //更新
            songAdapter.getData().clear();
            songAdapter.addData(scoreList);
            songAdapter.setKeyword(keyword);
        }
    }

    private void refreshVideoList() {
        // Same create-once, refill-later rule, applied to the video list.
        if (null == videoAdapter) {
            setupLinearRecyclerView(rvVideo, createVideoAdapter(), null);
        } else {
            //更新
            videoAdapter.getData().clear();
            videoAdapter.addData(videoList);
            videoAdapter.setKeyword(keyword);
        }
    }

    @Override
    public void onRecommendList(Boolean success, String message, List<RecommendEntity> list) {
        if (success) {
            // A failure shows the server message and leaves the recommendation block as it was.
            showRecommendTags(list);
        } else {
            showMessage(message);
        }
    }

    @Override
    public void initParams() {
        // The layout must be inflated before ButterKnife.bind, since the bound views come from it.
        // Until this runs, every @BindView field is null.
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        // Recommendations are requested only in the normal mode. The pick modes also hide the
        // recommendation block a few lines below.
        if (pickMode == 0) {
            presenter.loadRecommendSearch();//执行加载推荐搜索列表
        }
        // History is fetched by the signed-in user's mobile number. Without a session the history
        // section is hidden.
        if (UserSession.getInstance().isLoggedIn()) {
            presenter.loadSearchRecord(UserSession.getInstance().getMobile());
        } else {
            showHistory(false);
        }
        // Search keys are loaded in every mode so that the filter dialog can open.
        presenter.loadSearchKeys();
        if (pickMode != 0) {
            tvRecommend.setVisibility(View.GONE);
            viewRecommend.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public SearchPresenter createPresenter() {
        // The activity passes itself as the presenter's callback, so each presenter result arrives
        // in one of the on… methods below.
        return new SearchPresenter(this);
    }

    @Override
    public void initView() {

    }

    /**
     * 隐藏输入法
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(edtKey.getWindowToken(), 0);
        }

    }

    @Override
    public void onSearchResponse(Boolean success, String message, SearchResult searchResult) {
        if (success) {
            // A successful result redraws the three result sections; a failure only shows the
            // message.
            showSearchResult(searchResult);
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onSearchKeyList(boolean success, String message, SearchKeyListEntity entity) {
        if (success) {
            // A successful call with a null entity leaves keyList unchanged, so the filter stays
            // unavailable.
            if (null != entity) {
                this.keyList = entity.getSearch_key_list();
            }
        } else {
            // The failure message replaces the default errorMessage, so a later attempt to open
            // the filter shows the server's reason.
            errorMessage = message;
            LogUtils.e(tag, message);
        }
    }

    @Override
    public void onSearchReply(boolean success, String message, SearchResult result) {
        // The loading dialog from a type 1 tag is dismissed before the result is checked, on both
        // success and failure.
        DialogUtils2.dismiss(loadingDialog);
        if (success) {
            // A non-empty score set list opens MusicListActivity with the list as a Serializable
            // extra named list. The cast throws if the list object does not implement
            // Serializable. A null or empty list shows a toast instead.
            if (null != result.getScore_set_list() && result.getScore_set_list().size() > 0) {
                Intent intent = new Intent(this, MusicListActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("list", (Serializable) result.getScore_set_list());
                intent.putExtras(b);
                startActivity(intent);
            } else {
                ToastUtil toast = new ToastUtil(this, R.layout.layout_toast_normal, "搜索结果为空");
                toast.show();
            }

        } else {
            showMessage(message);
        }
    }

    @Override
    public void onSearchUpdate(Boolean success, String message, SearchResult searchResult) {
        if (success) {
            // Mirrors onSearchReply but reads score_list and dismisses no loading dialog.
            if (null != searchResult.getScore_list() && searchResult.getScore_list().size() > 0) {
                Intent intent = new Intent(this, MusicListActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("list", (Serializable) searchResult.getScore_list());
                intent.putExtras(b);
                startActivity(intent);
            } else {
                ToastUtil toast = new ToastUtil(this, R.layout.layout_toast_normal, "搜索结果为空");
                toast.show();
            }
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onSearchRecord(Boolean success, String message, SearchRecord record) {
        if (success) {
            if (null != record.getSearch_list() && record.getSearch_list().size() > 0) {
                // The first non-empty history shows the section and creates the adapter. Later
                // loads replace its data. An empty history hides the section and empties the adapter.
                if (null == historyAdapter) {
                    showHistory(true);
                    setupLinearRecyclerView(rvHistory, createHistoryAdapter(record.getSearch_list()), null);
                } else {
                    historyAdapter.getData().clear();
                    historyAdapter.addData(record.getSearch_list());
                    historyAdapter.notifyDataSetChanged();
                }
            } else {
                showHistory(false);
                if (null != historyAdapter) {
                    historyAdapter.getData().clear();
                    historyAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // On failure the history list and its visibility stay as they were.
            showMessage(message);
        }
    }

    @Override
    public void onSearchCleared(Boolean success, String message) {
        if (success) {
            // After a successful clear, history is reloaded rather than emptied locally, so
            // onSearchRecord decides what the section shows.
            presenter.loadSearchRecord(UserSession.getInstance().getMobile());
        } else {
            showMessage(message);
        }
    }

    @Override
    public void initListener() {
        edtKey.setOnEditorActionListener((v, actionId, event) -> {
            // 判断是否是发送键或回车键
            if (actionId == EditorInfo.IME_ACTION_SEND || (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                hideKeyboard();
            }
            return false;
        });
        edtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each non-empty text starts a new search, including
                // text set from a history entry. Emptying the box brings the history back, and
                // brings the recommendations back only in the normal mode.
                if (TextUtils.isEmpty(s.toString())) {
                    //显示历史记录
                    showHistory(true);
                    //显示搜索发现
                    showRecommend(pickMode == 0);
                } else {
                    //隐藏历史记录
                    showHistory(false);
                    showRecommend(false);
                    doSearch(s.toString());
                }

            }
        });
        //推荐搜索标签
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            // The tag's type picks the target: 3 opens a book, 2 opens a score, and 1 requests a
            // score set whose reply opens a list. Any other type does nothing, though the click is
            // still reported as handled.
            RecommendEntity entity = (RecommendEntity) flowLayout.getAdapter().getItem(position);
            switch (entity.getType()) {
                case 3:
                    //书籍
                    ARouter.getInstance().build("/app/BookDetailActivity").withInt("book_id", entity.getObj_id()).navigation();
                    break;
                case 2:
                    //曲谱
                    ARouter.getInstance().build("/app/ScoreDetailActivity").withInt("score_id", entity.getObj_id()).navigation();
                    break;
                case 1:
                    //曲谱库
                    //首先调用接口获取
                    loadingDialog = DialogUtils2.createLoadingDialog(this, "Loading...");
                    DialogUtils2.show(loadingDialog);
                    presenter.loadSearchResult(entity.getObj_id());
                    break;
            }
            return true;
        });
    }
}
