/*
 * Shows a textbook's details and song list, loaded through BookPresenter, and maps taps on songs
 * to actions chosen by the type extra. Type 0 opens a score detail and offers a buy bar. Types 1
 * and 3 post the tapped score id over EventBus and close. Type 2 toggles songs and posts up to ten
 * of them when confirmed. Buying sets paying and routes to PrePayActivity, and onResume then
 * reloads the detail. bindBookDetail uses that flag to refresh only the purchase state once, then
 * clears it.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import app.view.BookDetailCallback;
import app.presenter.BookPresenter;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.BookDetailEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.PushHomeworkScoreEntity;
import com.dormetra.app.model.Song;
import com.dormetra.app.model.eventbusmsg.PushHomeworkPortMsg;
import com.dormetra.app.model.eventbusmsg.YKTMsg;
import com.dormetra.app.ui.adapter.MusicListBookDetailAdapter;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScoreInfoUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 教材详情
 */
@Route(path = "/app/BookDetailActivity")
public class BookDetailActivity extends BaseMvpActivity<BookPresenter> implements BookDetailCallback {

    /**
     * Sent to loadBookDetail on start and on each reload, and passed to PrePayActivity as book_id.
     */
    @Autowired(name = "book_id")
    public int bookId;

    /**
     * Chooses the click behaviour in the song list listener and which bottom bars appear; values
     * outside 0 to 3 make song taps do nothing.
     */
    @Autowired(name = "type")
    public int type;

    /**
     * Stays -1 when the Intent has no goods_id extra.
     */
    @Autowired(name = "goods_id")
    public int goodsId = -1;

    public BookDetailEntity bookDetail;
    /**
     * Created on the first non-empty song list; later loads replace its data instead of creating a
     * new adapter, so the click listener is registered once.
     */
    public BaseQuickAdapter adapter;

    @BindView(R.id.img_cover)
    public ImageView imgCover;
    @BindView(R.id.img_bg)
    public ImageView imgBg;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_bianzhu)
    public TextView tvBZ;
    @BindView(R.id.tv_qumu)
    public TextView tvQM;
    @BindView(R.id.tv_nandu)
    public TextView tvNanDu;
    @BindView(R.id.tv_des)
    public TextView tvDes;
    @BindView(R.id.tv_yigoumai)
    public TextView tvHaveBuy;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.ll_bottom_pay)
    public LinearLayout llBottomBuy;
    /**
     * Spacer sized to the status bar height in initData2, since the root is told not to fit system
     * windows.
     */
    @BindView(R.id.view)
    public View view;
    /**
     * Multi-select bar holding the count and confirm button; only type 2 makes it visible.
     */
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.tv_select_num)
    public TextView tvSelectNum;

    /**
     * Created lazily on the first toggle and kept in tap order; a song is added when it becomes
     * selected and removed when it is deselected.
     */
    public List<Song> selectedSongs;

    /**
     * Accepts 1 to 10 selected songs. For example, three selected songs become a JSON array of
     * three score entries, posted with the current type, and the screen then closes.
     */
    @OnClick(R.id.tv_sure)
    public void addScore(View v) {
        // Null means no song has been toggled yet on this screen.
        if (selectedSongs == null || selectedSongs.size() == 0) {
            showMessage("请选择曲目");
            return;
        }
        if(selectedSongs.size() > 10){
            showMessage("最多选择10首");
            return;
        }
        List<PushHomeworkScoreEntity> entities = new ArrayList<>();
        for (Song song : selectedSongs) {
            PushHomeworkScoreEntity entity = new PushHomeworkScoreEntity(song.getScore_id(),
                    song.getKeyboard(), song.getTempo(), song.getName());
            entities.add(entity);
        }
        Gson gson = new Gson();
        EventBus.getDefault().post(new PushHomeworkPortMsg(type, gson.toJson(entities)));
        finish();
    }

    @OnClick(R.id.img_back)
    public void finishActivity(View v) {
        finish();
    }

    /**
     * Null until the first successful detail load; buyBook refuses to start a purchase before
     * then.
     */
    public BookDetailEntity.BookExtraBean bookExtra;
    @OnClick(R.id.tv_buy)
    public void buyBook(View v) {
        if (bookExtra == null) {
            showMessage("数据异常，请稍后再试");
            return;
        }
        // Must be set before navigating, so that onResume on return reloads the detail and the
        // purchase badge and buy bar update.
        paying = true;
        // The unrelated ids are filled with -1; the price is turned into a string by
        // concatenation.
        ARouter.getInstance().build("/app/PrePayActivity").withInt("goods_id", -1)
                .withInt("video_id", -1).withBoolean("comefromScoreDetailActivity",
                false).withInt("score_id", -1).withInt("video_course_id", -1)
                .withInt("book_id", bookId)
                .withString("title", "教材购买").withString("goods_name", bookExtra.getBook_name())
                .withString("price", bookExtra.getPrice() + "")
                .navigation();
    }

    @Override
    public void initParams() {
        // Binding must come after setContentView, because the view lookups search the inflated
        // layout.
        setContentView(R.layout.activity_book_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Pushes content below the status bar, which the content would otherwise overlap.
        layoutParams.height = ScreenUtils.getStatusHeight(this);
        view.setLayoutParams(layoutParams);
        // The result arrives asynchronously in onBookDetail.
        presenter.loadBookDetail(bookId);
        if (type == 2) {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the purchased badge and the buy bar on every load. A load during a purchase
     * round-trip then stops, leaving the header and list untouched; any other load also rebinds
     * them.
     */
    private void bindBookDetail(BookDetailEntity detail) {
        if (detail == null) return;
        bookExtra = detail.getBook_extra();
        if (bookExtra.getHave_pay_book() == 1) {
            tvHaveBuy.setVisibility(View.VISIBLE);
        } else {
            tvHaveBuy.setVisibility(View.GONE);
        }
        if (type == 0) {
            // For example, an unpaid book priced 30 shows the bar with "30"; a free or
            // already-paid book hides it.
            if (bookExtra.getHave_pay_book() == 0 && bookExtra.getPrice() > 0) {
                llBottomBuy.setVisibility(View.VISIBLE);
                tvPrice.setText(bookExtra.getPrice() + "");
            } else {
                llBottomBuy.setVisibility(View.GONE);
            }
        }
        // Clears the flag so the next load, such as one after a failed purchase, rebinds
        // everything.
        if (paying) {
            paying = false;
            return;
        }
        GlideUtil.loadTransformImage(this, bookExtra.getPoster_path(), imgBg, 35);
        GlideUtil.loadBookImage(this, bookExtra.getPoster_path(), imgCover);
        tvName.setText(bookExtra.getBook_name());
        tvBZ.setText("编著：" + bookExtra.getCompiler());
        tvQM.setText("曲目：" + bookExtra.getScore_num() + "首");
        tvNanDu.setText("难度：" + ScoreInfoUtils.getDifficult(bookExtra.getRatio()));
        tvDes.setText(bookExtra.getBook_desc());
        List<Song> songs = detail.getBook_info();
        // A null or empty song list keeps whatever list is already shown.
        if (songs != null && songs.size() > 0) {
            if (adapter == null) {
                adapter = new MusicListBookDetailAdapter(songs);
                initDefaultLinearRecyclerView(adapter, null);
                adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Song song = (Song) adapter.getData().get(position);
                        if (type == 0) {
                            Intent intent = new Intent(BookDetailActivity.this, ScoreDetailActivity.class);
                            intent.putExtra("score_id", song.getScore_id());
                            startActivity(intent);
                        } else if (type == 1) {
                            EventBus.getDefault().post(new PushHomeworkPortMsg(type, song.getScore_id()));
                            finish();
                        } else if (type == 2) {
                            // The selection state lives on the Song object itself, and the row is
                            // redrawn to show it.
                            song.setSelected(!song.isSelected());
                            adapter.notifyItemChanged(position);
                            if (selectedSongs == null)
                                selectedSongs = new ArrayList<>();
                            if (song.isSelected()) {
                                selectedSongs.add(song);
                            } else {
                                selectedSongs.remove(song);
                            }
                            tvSelectNum.setText("已选（" + selectedSongs.size() + "）");
                        } else if (type == 3) {
                            EventBus.getDefault().post(new YKTMsg(YKTRoomTeacherActivity.TYPE_QK, song.getScore_id()));
                            finish();
                        }
                    }
                });
            } else {
                // Clearing and re-adding reuses the existing adapter and its single listener.
                adapter.getData().clear();
                adapter.addData(songs);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onBookDetail(Boolean success, String message, BookDetailEntity detail) {
        // On failure the presenter's message is shown and the current screen stays as it was.
        if (success) {
            bookDetail = detail;
            bindBookDetail(detail);
        } else {
            showMessage(message);
        }
    }

    @Override
    public BookPresenter createPresenter() {
        return new BookPresenter(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("devuser", "BookDetailActivity onDestroy");
    }

    // set while a purchase is in progress; the next detail load then only refreshes the purchase state
    public boolean paying = false;

    private void createBookOrder() {
        paying = true;
        JSONObject jo = new JSONObject();
        try {
            jo.put("cost", bookExtra.getPrice());
            jo.put("goods_id", goodsId);
            jo.put("goods_num", 1);
            jo.put("goods_type", 9);
            jo.put("pay", bookExtra.getPrice());
            jo.put("pre_pay", 0);
            jo.put("score_id", -1);
            jo.put("book_id", bookId);
            jo.put("address_id", -1);
            jo.put("base_level_id", -1);
            jo.put("video_course_id", -1);
            jo.put("video_id", -1);
            jo.put("train_id", -1);
            jo.put("order_sn", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String josnStr = jo.toString();
        presenter.saveBookInfo(josnStr);
    }

    private void showPayConfirmDialog() {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_jiaoyitishi);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        ImageView img_recharge = dialog.findViewById(R.id.img_recharge);
        img_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createBookOrder();
                dialog.cancel();
            }
        });
        img_recharge.setImageResource(R.drawable.ic_sure_bean_pay);

        TextView tv = dialog.findViewById(R.id.tv);
        tv.setText("确认支付" + bookExtra.getPrice() + "音乐豆？");
    }

    /**
     * Both buttons close the non-cancelable dialog; the recharge button first opens
     * AccountBalancesActivity.
     */
    private void showRechargeDialog() {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_jiaoyitishi);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.img_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AccountBalancesActivity.class));
                dialog.cancel();
            }
        });
    }

    @Override
    public void onBookNormal(boolean success, String message, NormalResult result) {
        // A successful order reloads the detail so the purchase state refreshes.
        if (success) {
            presenter.loadBookDetail(bookId);
        } else {
            // Only this exact balance message offers the recharge dialog; every other failure just
            // shows its text.
            if (message.equals("余额不足")) {
                showRechargeDialog();
            } else {
                showMessage(message);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // paying is false on the first resume after creation, so this does not duplicate the load
        // started in initData2.
        if (paying) {
            presenter.loadBookDetail(bookId);
        }
    }
}
