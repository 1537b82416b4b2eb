/*
 * Shows one score's detail page and runs its purchase, favourite, sample-audio, video and rank
 * actions. Content comes from presenter.loadScoreDetail, which onResume calls whenever needRefresh
 * is set. onScoreDetailLoaded then hands the entity to bindScoreDetail, which fills the views and
 * keeps scoreInfo, videoInfo and scoreDetailEntity for later clicks. Many click paths set
 * needRefresh before navigating away, so the page reloads when the user returns. Presenter
 * callbacks and EventBus subscribers update shared state such as favoriteState and paid, which
 * later binds and clicks read.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.config2.ServerConfig;
import app.config2.UserSession;
import app.presenter.ScorePresenter2;
import app.view.ScoreDetailCallback;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import com.dormetra.app.ui.view.aboutflowlayout.TagAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.Song;
import com.dormetra.app.model.TryListenList;
import com.dormetra.app.model.VXPayResultEntity;
import com.dormetra.app.model.Video;
import com.dormetra.app.model.VideoUsedCreatePlayer;
import com.dormetra.app.model.eventbusmsg.AddTryListenScore;
import com.dormetra.app.model.eventbusmsg.DownloadScoreDetailMsg;
import com.dormetra.app.model.eventbusmsg.PayScoreResult;
import com.dormetra.app.ui.adapter.RankAdapter;
import com.dormetra.app.ui.adapter.VideoYanZouAdapter;
import com.dormetra.app.ui.view.aboutflowlayout.FlowLayout;
import com.dormetra.app.ui.view.aboutflowlayout.TagFlowLayout;
import com.dormetra.app.utils.AesUtils;
import com.dormetra.app.utils.BackgroundMusic;
import com.dormetra.app.utils.FlowWindowUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScoreInfoUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.SharedPreferencesMgr;
import com.dormetra.app.utils.StatusBarUtil;
import com.dormetra.app.utils.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/ScoreDetailActivity")
public class ScoreDetailActivity extends BaseMvpActivity<ScorePresenter2> implements ScoreDetailCallback {
    /**
     * Stays 0 when no score_id extra is sent. Every detail, favourite, status and upload request
     * here uses this id.
     */
    @Autowired(name = "score_id")
    public int scoreId;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.img_cover)
    public ImageView imgCover;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.img_bg)
    public ImageView imgBg;
    @BindView(R.id.tv_zuoqu)
    public TextView tvZQ;
    @BindView(R.id.tv_bianqu)
    public TextView tvBQ;
    @BindView(R.id.tv_hot)
    public TextView tvHot;
    @BindView(R.id.tv_nandu)
    public TextView tvNandu;
    @BindView(R.id.img_collection)
    public ImageView imgCollection;
    @BindView(R.id.img_bug)
    public ImageView imgBuy;
    @BindView(R.id.rv_yanzou)
    public RecyclerView rvYZ;
    @BindView(R.id.tv_des)
    public TextView tvDes;
    @BindView(R.id.tv_suoshu)
    public TextView tvSuoShu;
    @BindView(R.id.rv_paihang)
    public RecyclerView rvPH;
    @BindView(R.id.tv_no_yanzou_paihang)
    public TextView tvNoYZPaiHang;
    @BindView(R.id.tv_no_yanzou_video)
    public TextView tvNoYZVideo;
    @BindView(R.id.ll_bottom_pay)
    public LinearLayout llBottomPay;
    @BindView(R.id.id_flowLayout)
    public TagFlowLayout flowLayout;
    @BindView(R.id.ll_yueqi)
    public LinearLayout llYueQi;
    @BindView(R.id.ll_have_collect)
    public LinearLayout llHaveCollect;
    @BindView(R.id.ll_video_top)
    public LinearLayout llVideo;
    @BindView(R.id.ll_collect)
    public LinearLayout llC;

    /**
     * A spacer at the top of the layout; initData2 sets its height to the status bar height.
     */
    @BindView(R.id.view)
    public View view;

    /**
     * Raw BaseQuickAdapter type. bindScoreDetail rebuilds it only when the "more" footer has to be
     * added or removed.
     */
    public BaseQuickAdapter videoAdapter;
    public RankAdapter rankAdapter;

    public Dialog loadingDialog;
    public Dialog processingDialog;

    /**
     * Holds the complete video list when it has more than five entries. The footer click reads
     * this field when it fires, so it always sends the list from the latest bind.
     */
    public List<Video> scoreVideoList;

    /**
     * Is -1 until the first bind, then copies have_favorite (1 means favourited). The collect
     * click picks optype from it, and onNormalResultA flips it on success. While it is still -1,
     * the request carries no optype.
     */
    public int favoriteState = -1;

    @Autowired(name = "isComeFromDingZhiCourse")
    public boolean comeFromDingZhiCourse = false;

    @Autowired(name = "isComeFromDownload")
    public boolean comeFromDownload = false;

    /**
     * Null until a load succeeds. Several actions return early or show a message when it is null.
     */
    public ScoreYanZouEntity.ScoreInfoBean scoreInfo;
    public Video videoInfo;

    /**
     * Becomes true on the first sample playback, so the listen record is sent once per page
     * instance and a running floating audio window is not restarted.
     */
    public boolean sampleStarted = false;
    /**
     * Starts true so the first onResume loads the details. Navigation paths set it again so that
     * returning to the page reloads.
     */
    public boolean needRefresh = true;

    public String scoreName;

    //请求的类型 0代表查看曲谱，1代表弹奏
    public int requestType = -1;

    /**
     * Request code passed with the overlay-permission settings screen and matched in
     * onActivityResult.
     */
    public static final int OVERLAY_REQUEST_CODE = 1;

    /**
     * openTanZouPage reads its coplay list, so a successful load has to come before that page
     * opens.
     */
    public ScoreDetailEntity scoreDetailEntity;

    @Override
    public ScorePresenter2 createPresenter() {
        return new ScorePresenter2(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_score_detail);
        // Must follow setContentView, because ButterKnife looks up the bound views in the inflated
        // layout; before this call every @BindView field is null.
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {
        // Registered once. The adapter is read at click time, and bindScoreDetail sets it only
        // when the packet list is non-empty. Returning true marks the tag click as handled.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            ScoreDetailEntity.PacketBean packetBean = (ScoreDetailEntity.PacketBean) flowLayout.getAdapter().getItem(position);
            Intent intent = new Intent(context, YueQiDetailActivity.class);
            intent.putExtra("id", packetBean.getPacket_id());
            intent.putExtra("isShow", true);
            startActivity(intent);
            return true;
        });
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The root view no longer fits system windows, so the spacer below is given the status bar
        // height to keep the content clear of it.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusHeight(this);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Runs on the thread that creates the activity, through the default Looper. Message 1 shows
     * the favourited banner and queues message 2 two seconds later to hide it. onDestroy clears
     * any pending message.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    llHaveCollect.setVisibility(View.VISIBLE);
                    Message message = Message.obtain();
                    message.what = 2;
                    handler.sendMessageDelayed(message, 2000);
                    break;
                case 2:
                    llHaveCollect.setVisibility(View.GONE);
                    break;
            }
        }
    };


    /**
     * Set by a confirmed payment result or event. While true, bindScoreDetail never shows the pay
     * bar again, even when the reloaded data still reports the score as unpaid.
     */
    public boolean paid = false;

    /**
     * The sample plays in a floating window, so overlay permission is needed. Without it the
     * settings screen opens, and onActivityResult plays the sample if permission was granted.
     */
    private void tryListenAudio() {
        if (scoreInfo == null) return;
        if (canDrawOverlays(this)) {
            playSampleAudio();
        } else {
            requestOverlayPermission();
        }
    }

    /**
     * Below API 23 this always returns true. From API 23 it calls Settings.canDrawOverlays through
     * reflection.
     */
    private boolean canDrawOverlays(Context context) {
        // If the reflective call throws, the exception is swallowed and the result stays true, so
        // playback is attempted anyway.
        Boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //通过反射检查悬浮窗权限
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Builds one line with each book name wrapped as 《name》, cut at 15 characters. Each book gets
     * a clickable span over its own part of the line.
     */
    private void showBookList(List<Song.BookListBean> bookLists) {
        List<Integer> indexList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (Song.BookListBean bean : bookLists) {
            builder.append("《");
            builder.append(bean.getBook_name());
            builder.append("》");
            // indexList stores the cumulative end offset of each entry, capped at 15. Example:
            // "ab" gives "《ab》" and end 4. A twelve-letter name then brings the length to 18,
            // which exceeds 15, so 15 is stored and the loop stops.
            if (builder.length() > 15) {
                indexList.add(15);
                break;
            } else {
                indexList.add(builder.length());
            }
        }
        String builderString = null;
        // Cuts to the same 15-character limit that the stored offsets use, so no span can reach
        // past the end of the text.
        if (builder.length() > 15) {
            builderString = builder.substring(0, 15);
        } else {
            builderString = builder.toString();
        }
        SpannableString spannableString = new SpannableString(builderString);

        // Span i covers the range from the previous end offset to its own. In the example, [0,4)
        // opens book 0 and [4,15) opens book 1, which shows only in part.
        for (int i = 0; i < indexList.size(); i++) {

            if (i == 0) {
                spannableString.setSpan(new BookLinkSpan(bookLists, i), 0, indexList.get(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new BookLinkSpan(bookLists, i), indexList.get(i - 1), indexList.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // LinkMovementMethod is required for the ClickableSpans to receive taps. The transparent
        // highlight hides the press colour.
        tvSuoShu.setMovementMethod(LinkMovementMethod.getInstance());
        tvSuoShu.setText(spannableString);
        tvSuoShu.setMaxEms(20);
        tvSuoShu.setMaxLines(1);
        tvSuoShu.setEllipsize(TextUtils.TruncateAt.END);
        tvSuoShu.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    /**
     * The span's index matches the book's position in the list it was built from.
     */
    private class BookLinkSpan extends NoUnderlineSpan {
        private final List bookList;
        private final int index;

        public BookLinkSpan(List bookList, int index) {
            this.bookList = bookList;
            this.index = index;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // needRefresh is set so the details reload when the user comes back from the book
            // page.
            Song.BookListBean book = (Song.BookListBean) bookList.get(index);
            needRefresh = true;
            ARouter.getInstance().build("/app/BookDetailActivity").withInt("book_id", book.getBook_id()).navigation();
        }

    }

    /**
     * Passes the coplay score list as a Gson JSON string together with playType 0 and the user's
     * mobile. scoreDetailEntity must already be loaded.
     */
    private void openTanZouPage() {
        Gson gson = new Gson();
        needRefresh = true;
        ARouter.getInstance().build("/app/TanZouActivity")
                .withInt("score_id", scoreId)
                .withInt("playType", 0)
                .withString("mobile", UserSession.getInstance().getMobile())
                .withString("list", gson.toJson(scoreDetailEntity.getCoplay_score_list()))
                .navigation();
    }

    /**
     * Bean (音乐豆) payment order. goods_type 3 marks a single score; ids that do not apply are sent
     * as -1. cost and pay both equal the price, and pre_pay is 0. Integer.valueOf throws on a
     * non-numeric score id. The result arrives in onNormalResultC.
     */
    private void createScoreOrder() {
        // Setting the flag here lets onNormalResultC reload the details once after a successful
        // payment.
        needRefresh = true;
        JSONObject rootData = new JSONObject();
        try {
            rootData.put("cost", scoreInfo.getPrice());
            rootData.put("goods_id", -1);
            rootData.put("goods_num", 1);
            rootData.put("goods_type", 3);
            rootData.put("pay", scoreInfo.getPrice());
            rootData.put("pre_pay", 0);
            rootData.put("score_id", Integer.valueOf(this.scoreInfo.getScore_id()));
            rootData.put("book_id", -1);
            rootData.put("address_id", -1);
            rootData.put("base_level_id", -1);
            rootData.put("video_course_id", -1);
            rootData.put("video_id", -1);
            rootData.put("train_id", -1);
            rootData.put("order_sn", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestJson = rootData.toString();

        presenter.submitScore(requestJson);
    }

    private void requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The package: URI opens the overlay setting for this app only. The result returns under
        // OVERLAY_REQUEST_CODE.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, OVERLAY_REQUEST_CODE);
    }


    /**
     * Shows the poster full-screen in a dialog; tapping the image closes it.
     */
    private void showPosterPreview() {
        if (scoreInfo == null) return;
        final Dialog dialog = new LayoutDialog(ScoreDetailActivity.this, R.style.customDialog, R.layout.layout_imageview);
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The window is set to match the parent after show(), so the dialog covers the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView imgPoster = dialog.findViewById(R.id.image);
        String path = scoreInfo.getPoster_path();
        Glide.with(this).load(path).transition(DrawableTransitionOptions.withCrossFade()).into(imgPoster);
        imgPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }


    /**
     * An empty sample path only shows a toast. Otherwise the encrypted path is decrypted with AES
     * in ECB mode, played through BackgroundMusic, and shown in a floating audio window with the
     * poster.
     */
    private void playSampleAudio() {
        String path = scoreInfo.getSample_audio_path();
        if (TextUtils.isEmpty(path)) {
            new ToastUtil(context, R.layout.layout_toast_normal, "该曲目不提供试听").show();
            return;
        }

        // When an audio window is already showing and this page has started its sample, nothing is
        // replayed. Every other case starts playback and builds the window.
        if (FlowWindowUtils.getInstance().getIsShowAudio()) {
            if (sampleStarted) {

            } else {
                path = AesUtils.decryptECB(path, ServerConfig.AES_KEY);
                BackgroundMusic.getInstance().playBackgroundMusic(path, false);
                FlowWindowUtils.getInstance().createAudioFlowWindow("audio", R.layout.layout_float_audio, scoreInfo.getPoster_path());
                FlowWindowUtils.getInstance().setImagePath(scoreInfo.getPoster_path());
            }
        } else {
            path = AesUtils.decryptECB(path, ServerConfig.AES_KEY);
            BackgroundMusic.getInstance().playBackgroundMusic(path, false);
            FlowWindowUtils.getInstance().createAudioFlowWindow("audio", R.layout.layout_float_audio, scoreInfo.getPoster_path());
            FlowWindowUtils.getInstance().setImagePath(scoreInfo.getPoster_path());
        }
        if (sampleStarted) {

        } else {
            // Only the first start sends presenter.collectScore. A later replay from the same page
            // sends nothing.
            sampleStarted = true;
            //添加试听记录
            presenter.collectScore(scoreId);
        }
    }

    /**
     * Confirms payment in beans for this score. Confirming creates the order and closes the
     * dialog. The dialog cannot be dismissed by back or an outside tap, so only its two buttons
     * close it. scoreInfo must be loaded, because the price is read from it.
     */
    private void showRechargeDialog() {
        final Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_jiaoyitishi);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        View imgCancel = dialog.findViewById(R.id.img_cancel);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        ImageView imgSure = dialog.findViewById(R.id.img_recharge);
        imgSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is created before the dialog closes. The result comes back in
                // onNormalResultC.
                createScoreOrder();
                dialog.cancel();
            }
        });
        imgSure.setImageResource(R.drawable.ic_sure_bean_pay);

        TextView tvContent = dialog.findViewById(R.id.tv);
        tvContent.setText("确认支付" + scoreInfo.getPrice() + "音乐豆？");
    }

    /**
     * onNormalResultC shows this dialog when the order fails with the exact message "余额不足". Like
     * the recharge dialog, only its buttons close it.
     */
    private void showBalanceDialog() {
        final Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_jiaoyitishi);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        View imgCancel = dialog.findViewById(R.id.img_cancel);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        ImageView imgSure = dialog.findViewById(R.id.img_recharge);
        // Opens the account balance page and closes the dialog. needRefresh is not set here.
        imgSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AccountBalancesActivity.class);
                startActivity(intent);
                dialog.cancel();
            }
        });
    }

    /**
     * Shows the fixed rank rules in a centred dialog as wide as the screen.
     */
    private void showRuleDialog() {
        final Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_rule_rq);
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(layoutParams);

        ImageView tvClose = dialog.findViewById(R.id.img_close);

        TextView textView = dialog.findViewById(R.id.tv_content);
        String content = "1、只有整曲纠错/跟弹模式的演奏记录参与排行；\n2、70分以上参与排名，得分越高排名越靠前；\n3、得分相同情况下，时间越近排名越靠前。";
        textView.setText(content);

        tvClose.setOnClickListener(v -> dialog.cancel());
    }

    /**
     * Fills every section from one loaded entity and keeps its parts for later clicks. It may run
     * many times (on each resume with needRefresh, and after payment), so each list section reuses
     * its adapter where it can instead of stacking new ones.
     */
    private void bindScoreDetail(ScoreDetailEntity data) {
        if (data == null) return;
        scoreDetailEntity = data;
        scoreInfo = data.getScore_info();
        if (scoreInfo != null) {
            // The pay bar is hidden when the score is already bought or costs nothing. Otherwise
            // it shows the price, unless paid is true, in which case its visibility is left as it
            // is.
            if (scoreInfo.getHave_pay_score() == 1 || scoreInfo.getPrice() <= 0) {
                llBottomPay.setVisibility(View.GONE);
            } else {
                if (paid) {

                } else {
                    llBottomPay.setVisibility(View.VISIBLE);
                    tvPrice.setText("" + scoreInfo.getPrice());
                }
            }
            GlideUtil.loadTransformImage(this, scoreInfo.getPoster_path(), imgBg, 35);
            GlideUtil.loadScoreImage(this, scoreInfo.getPoster_path(), imgCover);
            scoreName = scoreInfo.getName();
            tvName.setText(scoreInfo.getName());
            tvZQ.setText(scoreInfo.getComposer());
            tvBQ.setText(scoreInfo.getArranger());
            tvHot.setText(scoreInfo.getHot_rank() + "");

            if (!TextUtils.isEmpty(scoreInfo.getDescription())) {
                final String description = scoreInfo.getDescription();
                LogUtils.i("score_info.getDescription", description);
                // The finally block runs right away and shows the placeholder text. The posted
                // runnable replaces it with the real description 200 ms later.
                try {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvDes.setText(description);
                            tvDes.setTextColor(Color.parseColor("#ff444444"));
                        }
                    }, 200);
                } catch (Exception e) {
                    LogUtils.e(className, "FolderTextView异常");
                } finally {
                    tvDes.setText("该曲目暂无简介");
                    tvDes.setTextColor(Color.parseColor("#ff999999"));
                }
            } else {
                tvDes.setText("该曲目暂无简介");
                tvDes.setTextColor(Color.parseColor("#ff999999"));
            }

            if (scoreInfo.getRatio() >= 0 || scoreInfo.getRatio() < 12) {
                tvNandu.setText(ScoreInfoUtils.getDifficult(scoreInfo.getRatio()));
            }

            // Stores the favourite state that the collect click and onNormalResultA later read and
            // toggle.
            favoriteState = scoreInfo.getHave_favorite();
            if (favoriteState == 1) {
                imgCollection.setImageResource(R.mipmap.ic_have_collect);
            } else {
                imgCollection.setImageResource(R.mipmap.ic_collecte);
            }

            if (scoreInfo.getHave_pay_score() == 1) {
                imgBuy.setVisibility(View.VISIBLE);
            } else {
                imgBuy.setVisibility(View.GONE);
            }
            if (scoreInfo.getHave_video() == 1) {
                llVideo.setVisibility(View.VISIBLE);
            } else {
                llVideo.setVisibility(View.GONE);
            }

            //绑定书籍
            List<Song.BookListBean> bookListBeanList = scoreInfo.getBook_list();
            // Only a non-empty book list is bound. With no books, tvSuoShu keeps whatever text it
            // already had.
            if (bookListBeanList != null) {
                if (bookListBeanList.size() > 0) {
                    showBookList(bookListBeanList);
                }
            }

            //视频内容
            videoInfo = scoreInfo.getVideo_info();

        }

        //演奏
        List<Video> videoList = data.getScore_video_list();
        // A null or empty list shows the placeholder text. The adapter is left untouched, so it
        // still holds its previous videos.
        if (videoList != null) {
            if (videoList.size() > 0) {
                tvNoYZVideo.setVisibility(View.GONE);

                // Up to 5 videos are shown in full. With more than 5, only the first 5 are shown
                // and a "more" footer opens the full list kept in scoreVideoList. The adapter is
                // created again only when the footer must be added or removed; other reloads
                // only replace its data.
                if (videoList.size() <= 5) {
                    if (videoAdapter == null || videoAdapter.hasFooterLayout()) {
                        videoAdapter = new VideoYanZouAdapter(videoList, this, false);
                        initHorizontalRecyclerView(videoAdapter, null, R.id.rv_yanzou);
                    } else {
                        videoAdapter.getData().clear();
                        videoAdapter.addData(videoList);
                        videoAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Kept for the footer, which opens every video, while the row itself shows
                    // only five.
                    scoreVideoList = videoList;

                    if (videoAdapter == null || !videoAdapter.hasFooterLayout()) {
                        videoAdapter = new VideoYanZouAdapter(videoList.subList(0, 5), this, true);
                        initHorizontalRecyclerView(videoAdapter, null, R.id.rv_yanzou);
                        // The footer is 53×67 dp with a 14 dp left margin. It is added only when
                        // the adapter is rebuilt, so reloads never add a second footer.
                        View footV = getLayoutInflater().inflate(R.layout.layout_more_yanzou, null, true);

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(53), ScreenUtils.dip2px(67));
                        layoutParams.setMargins(ScreenUtils.dip2px(14), 0, 0, 0);
                        footV.setLayoutParams(layoutParams);
                        videoAdapter.addFooterView(footV, -1, 0);
                        // Opens the full video page with scoreVideoList passed as a Parcelable
                        // list, and sets needRefresh for the return.
                        footV.setOnClickListener(v -> {
                            needRefresh = true;
                            Intent intent = new Intent(this, VideoYanZouAllActivity.class);
                            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) scoreVideoList);
                            startActivity(intent);
                        });
                    } else {
                        videoAdapter.getData().clear();
                        videoAdapter.addData(videoList.subList(0, 5));
                        videoAdapter.notifyDataSetChanged();
                    }
                }
                // Set again on each bind, so it always targets the current adapter. The item comes
                // from the adapter's data, so the position refers to the videos actually shown.
                videoAdapter.setOnItemClickListener((adapter, view, position) -> {
                    needRefresh = true;
                    // Copies the video's fields into a VideoUsedCreatePlayer parcel and opens the
                    // player with where = 1.
                    Video data1 = (Video) videoAdapter.getData().get(position);
                    VideoUsedCreatePlayer bundleCache = new VideoUsedCreatePlayer(data1.getScore_video_id(), data1.getVideo_path(), data1.getVideo_name(), data1.getTime(),
                            true,
                            data1.getHave_thumb_up(),
                            data1.getView_num(),
                            data1.getThumbs_up_num(),
                            data1.getPoster_path(),
                            data1.getVideo_desc());
                    ARouter.getInstance()
                            .build("/app/VideoPlayerActivity")
                            .withParcelable("video", bundleCache)
                            .withInt("where", 1).navigation();
                });
            } else {
                tvNoYZVideo.setVisibility(View.VISIBLE);
            }
        } else {
            tvNoYZVideo.setVisibility(View.VISIBLE);
        }

        //最佳成绩
        List<ScoreDetailEntity.RankListBean> pailiList = data.getRank_list();
        if (pailiList != null) {
            if (pailiList.size() > 0) {
                tvNoYZPaiHang.setVisibility(View.GONE);
                // The rank adapter is created and attached once, with avatar clicks opening that
                // user's home page. Later loads only swap its data.
                if (rankAdapter == null) {
                    rankAdapter = new RankAdapter(pailiList);
                    rankAdapter.addChildClickViewIds(R.id.img_head);
                    rankAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                            if (view.getId() == R.id.img_head) {
                                ScoreDetailEntity.RankListBean bean = rankAdapter.getItem(position);
                                Intent intent = new Intent(context, UserHomePageActivity.class);
                                intent.putExtra("mobile", bean.getMobile());
                                intent.putExtra("user_type", 0);
                                startActivity(intent);
                            }
                        }
                    });
                    setupLinearRecyclerView(rvPH, rankAdapter, null);
                } else {
                    rankAdapter.getData().clear();
                    rankAdapter.addData(pailiList);
                    rankAdapter.notifyDataSetChanged();
                }

            } else {
                // An empty or missing rank list shows the placeholder and clears any old rows, so
                // stale ranks are not shown.
                tvNoYZPaiHang.setVisibility(View.VISIBLE);
                if (rankAdapter != null) {
                    rankAdapter.getData().clear();
                    rankAdapter.notifyDataSetChanged();
                }
            }
        } else {
            tvNoYZPaiHang.setVisibility(View.VISIBLE);
            if (rankAdapter != null) {
                rankAdapter.getData().clear();
                rankAdapter.notifyDataSetChanged();
            }
        }

        // The packet section is hidden when there are no packets. Otherwise a new TagAdapter is
        // set on each bind, and each tag inflates one TextView with the packet name.
        if (data.getPacket_list() == null || data.getPacket_list().size() == 0) {
            llYueQi.setVisibility(View.GONE);
        } else {
            llYueQi.setVisibility(View.VISIBLE);
            TagAdapter tagAdapter = new TagAdapter<ScoreDetailEntity.PacketBean>(data.getPacket_list()) {
                @Override
                public View getView(FlowLayout parent, int position, ScoreDetailEntity.PacketBean packetBean) {
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_tv_yueqi_score, flowLayout, false);
                    tv.setText(packetBean.getPacket_name());
                    return tv;
                }
            };
            flowLayout.setAdapter(tagAdapter);
        }
    }

    /**
     * Opens the pre-pay page for this score. goods_id and video_id are -1, and the price is sent
     * as a string. needRefresh is set so the page reloads after payment.
     */
    private void vxPay() {
        if (scoreInfo == null) {
            showMessage("数据异常，请稍后再试");
        } else {
            needRefresh = true;
            ARouter.getInstance()
                    .build("/app/PrePayActivity")
                    .withInt("goods_id", -1)
                    .withInt("video_id", -1)
                    .withBoolean("comefromScoreDetailActivity", true)
                    .withInt("score_id", Integer.valueOf(this.scoreInfo.getScore_id()))
                    .withString("title", "单曲购买")
                    .withString("goods_name", "单曲购买")
                    .withString("price", scoreInfo.getPrice() + "")
                    .navigation();
        }
    }

    /**
     * Handles every bound tap on the page. Login-gated actions send the user to LoginActivity
     * instead.
     */
    @OnClick({R.id.img_back, R.id.ll_collect, R.id.ll_tanzou, R.id.ll_yuepu, R.id.tv_upload, R.id.ll_video_top, R.id.tv_rule, R.id.ll_shiting})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.ll_shiting:
                tryListenAudio();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_collect:
                // The button stays disabled until onNormalResultA re-enables it, so only one
                // favourite request is in flight at a time.
                llC.setClickable(false);
                // The request body holds a single-element score_list with this score's id, plus
                // the user's mobile.
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(scoreId);

                JSONObject rootData = new JSONObject();
                try {
                    rootData.put("score_list", jsonArray);
                    rootData.put("mobile", UserSession.getInstance().getMobile());
                    // optype 0 is sent when the score is favourited (removing it) and 1 when it is
                    // not (adding it), going by favoriteState.
                    if (favoriteState == 1) {
                        rootData.put("optype", 0);
                    } else if (favoriteState == 0) {
                        rootData.put("optype", 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String requestJson = rootData.toString();
                presenter.submitScoreRecord(requestJson);
                break;
            case R.id.ll_tanzou:
                if (!UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                    return;
                }

                // When the page was opened from downloads, the TanZou page opens directly and
                // skips the status request and the processing dialog.
                if (comeFromDownload) {
                    openTanZouPage();
                } else {
                    requestType = 1;
                    if (processingDialog == null) {
                        processingDialog = DialogUtils2.create(context, "正在处理...");
                    }
                    DialogUtils2.show(processingDialog);
                    // Shows the processing dialog and sends the status request with 1.
                    // onNormalResultWithIndex closes the dialog and, on index 1, opens the TanZou
                    // page.
                    presenter.setScoreStatus(UserSession.getInstance().getMobile(), scoreId, 1);
                }
                break;
            case R.id.ll_yuepu:
                if (!UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                    return;
                }

                // Sends the status request with 0. onNormalResultWithIndex opens the score images
                // with vip_type 1 on success and 0 on failure.
                requestType = 0;
                if (processingDialog == null) {
                    processingDialog = DialogUtils2.create(context, "正在处理...");
                }
                DialogUtils2.show(processingDialog);
                presenter.setScoreStatus(UserSession.getInstance().getMobile(), scoreId, 0);
                break;
            case R.id.tv_upload:
                // Uploading needs a login. scoreName comes from the last bind and is null before
                // it.
                if (UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/app/UpLoadVideoActivity").withString("name", scoreName).withInt("score_id", scoreId).navigation();
                } else {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
                break;
            case R.id.ll_video_top:
                if (scoreInfo == null && videoInfo == null) {
                    return;
                }

                // A true value selects the player launch with no price and isNeedLook15 false. It
                // is true when the video is already bought, when the price is 0, for a logged-in
                // user whose set_id is 2, or for set_id 1 when the page came from the DingZhi
                // course. Example: set_id 1, not from that course, price 30 gives false, so the
                // price is sent and needRefresh is set.
                boolean showPrice = scoreInfo.getHave_pay_score_video() == 0 ? false : true;
                if (!showPrice) {
                    if (UserSession.getInstance().isLoggedIn()) {
                        int user_type = UserSession.getInstance().getUser().getSet_id();
                        if (user_type == 1) {
                            if (comeFromDingZhiCourse) {
                                showPrice = true;
                            }
                        }
                        if (user_type == 2) {
                            showPrice = true;
                        }
                    }
                    if (scoreInfo.getVideo_price() == 0) {
                        showPrice = true;
                    }
                }
                if (showPrice) {
                    ARouter.getInstance().build("/app/VideoPlayerActivity")
                            .withInt("video_id", videoInfo.getId())
                            .withBoolean("isGFVideo", true)
                            .withBoolean("isNeedLook15", false)
                            .navigation();
                } else {
                    needRefresh = true;
                    ARouter.getInstance().build("/app/VideoPlayerActivity")
                            .withInt("video_id", videoInfo.getId())
                            .withBoolean("comefromScoreDetailActivity", true)
                            .withBoolean("isGFVideo", true)
                            .withBoolean("isNeedLook15", true)
                            .withString("video_price", scoreInfo.getVideo_price() + "")
                            .navigation();
                }
                break;
            case R.id.tv_rule:
                showRuleDialog();
                break;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay settings request is handled here. The permission is checked again
        // because the user may have left the setting off.
        if (requestCode == OVERLAY_REQUEST_CODE) {
            if (Settings.canDrawOverlays(this)) {//有权限
                playSampleAudio();
            } else {
                showMessage("请打开权限");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending hide message so the handler does not touch views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request so a second resume does not start a duplicate
        // load. Returning from a page that set the flag triggers exactly one reload.
        if (needRefresh) {
            needRefresh = false;
            if (loadingDialog == null) {
                loadingDialog = DialogUtils2.create(this, "Loading...");
            }
            DialogUtils2.show(loadingDialog);
            presenter.loadScoreDetail(scoreId);
        }
    }

    @Override
    public void onNormalResultA(boolean success, String message, NormalResult normalResult) {
        // Re-enabled on success and on failure alike, so a failed request does not leave the
        // collect button dead.
        llC.setClickable(true);
        if (success) {
            // A successful remove sets the state to 0. A successful add sets it to 1 and shows the
            // banner for two seconds through handler message 1.
            if (favoriteState == 1) {
                favoriteState = 0;
                imgCollection.setImageResource(R.mipmap.ic_collecte);
            } else {
                Message message1 = Message.obtain();
                message1.what = 1;
                handler.sendMessage(message1);
                favoriteState = 1;
                imgCollection.setImageResource(R.mipmap.ic_have_collect);
            }
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onNormalResultB(Boolean success, String message, NormalResult normalResult) {
        // Ignores success and always asks for the try-listen list again.
        presenter.loadTryListenList();
    }

    @Override
    public void onScoreDetailLoaded(boolean success, String message, ScoreDetailEntity scoreDetailEntity) {
        // The loading dialog is dismissed before the checks, so neither a failure nor a null
        // entity leaves it showing.
        DialogUtils2.dismiss(loadingDialog);
        if (success) {
            if (scoreDetailEntity == null) return;
            bindScoreDetail(scoreDetailEntity);
        } else {
            showMessage(message);
        }
    }

    //单曲购买
    @Override
    public void onNormalResultC(boolean success, String message, NormalResult normalResult) {
        if (success) {
            showMessage("支付成功");

            // createScoreOrder set the flag, so the details reload once here and the pay bar
            // updates. Clearing the flag stops onResume from loading again.
            if (needRefresh) {
                needRefresh = false;
                if (loadingDialog == null) {
                    loadingDialog = DialogUtils2.create(this, "Loading...");
                }
                DialogUtils2.show(loadingDialog);
                presenter.loadScoreDetail(scoreId);
            }
        } else {
            // Only an exact match with the server message shows the balance dialog. Any other
            // failure is shown as a toast.
            if (message.equals("余额不足")) {
                showBalanceDialog();
            } else {
                showMessage(message);
            }
        }
    }

    @Override
    public void onNormalResultWithIndex(boolean success, String message, NormalResult normalResult, int index) {
        // Both status requests end here. Index 1 is handled as the TanZou request and any other
        // value as the score view.
        DialogUtils2.dismiss(processingDialog);
        if (success) {
            if (index == 1) {
                openTanZouPage();
            } else {
                Intent intent = new Intent(this, YuePuActivity.class);
                if (this.scoreInfo != null) {
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) this.scoreInfo.getScore_pic_list());
                    intent.putExtra("vip_type", 1);
                }
                startActivity(intent);
            }
        } else {
            // A failed TanZou request only shows the message, while the score images still open
            // with vip_type 0. When scoreInfo is null, the intent carries no extras.
            if (index == 1) {
                new ToastUtil(this, R.layout.layout_toast_normal, message).show();
            } else {
                Intent intent = new Intent(this, YuePuActivity.class);
                if (this.scoreInfo != null) {
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) this.scoreInfo.getScore_pic_list());
                    intent.putExtra("vip_type", 0);
                }
                startActivity(intent);
            }
        }
    }

    @Override
    public void onVXPayResultLoaded(boolean success, String message, VXPayResultEntity vxPayResult) {
        if (success) {
            Integer trade_state = vxPayResult.getTrade_state();
            // trade_state 1 marks the score paid and hides the pay bar. 2 and every other value
            // clear paid and show a message.
            if (trade_state == 1) {
                paid = true;
                llBottomPay.setVisibility(View.GONE);
            } else if (trade_state == 2) {
                showMessage("支付失败");
                paid = false;
            } else {
                showMessage("未支付");
                paid = false;
            }
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onTryListenListLoaded(Boolean success, String message, TryListenList tryListenList) {
        if (success) {
            if (tryListenList != null) {
                // The first result sets the whole try-listen list. Later results add only the
                // first entry of the returned list. Either way, AddTryListenScore is posted so
                // other screens can update.
                if (BackgroundMusic.getInstance().getAudioList() == null) {
                    BackgroundMusic.getInstance().setAudioList(tryListenList.getAudition_list());
                } else {
                    BackgroundMusic.getInstance().addAudio(tryListenList.getAudition_list().get(0));
                }
                EventBus.getDefault().post(new AddTryListenScore());
            }
        } else {
            LogUtils.e(className, message);
        }
    }

    @OnClick(R.id.tv_pay)
    public void pay(View view) {
        vxPay();
    }

    @OnClick(R.id.img_bg)
    public void scaleImage(View view) {
        showPosterPreview();
    }

    /**
     * A ClickableSpan drawn without an underline. Its onClick does nothing, so subclasses such as
     * BookLinkSpan supply the action.
     */
    public class NoUnderlineSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {

        }
    }

    /**
     * Empty; setup happens in initParams, initListener and initData2.
     */
    @Override
    public void initData() {

    }

    /**
     * 支付成功
     */
    @Subscribe
    public void receivePayResult(PayScoreResult reply) {
        //支付成功了
        if (TextUtils.isEmpty(reply.out_trade_no)) {

        } else {
            // Only an event with a non-empty out_trade_no counts as paid. An empty one changes
            // nothing.
            paid = true;
            llBottomPay.setVisibility(View.GONE);
        }

    }

    @Subscribe
    public void receiveDownloadMsg(DownloadScoreDetailMsg reply) {
        // Stores the current scoreInfo as JSON under a key ending in this scoreId, so each
        // downloaded score has its own cache entry.
        Gson gson = new Gson();
        //下载完成后谱子的详细信息
        SharedPreferencesMgr.setString("cache_key_score_download_detail" + scoreId, gson.toJson(scoreInfo));
    }
}
