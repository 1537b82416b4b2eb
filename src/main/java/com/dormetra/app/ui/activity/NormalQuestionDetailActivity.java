/*
 * Shows one FAQ entry: its question and answer, a list of similar entries, and a banner made of a
 * video and pictures. initData2 reads the entry id from the launching intent and, if it is
 * nonzero, shows a loading dialog and asks the presenter for the detail. onNormalQuestionDetail
 * closes the dialog and passes the entry to bindDetail, which fills the texts, the similar list
 * and the banner. Tapping a banner page either previews a picture in a full-screen dialog or
 * routes to a video player. Tapping a similar entry starts another instance of this screen with
 * that entry's id.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.view.NormalQuestionCallback;
import app.presenter.NormalQuestionPresenter;
import app.dialog.LayoutDialog;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.FaqBannerEntity;
import com.dormetra.app.model.NormalQuestionDetailEntity;
import com.dormetra.app.model.NormalQuestionEntity;
import com.dormetra.app.ui.adapter.SimilarFaqAdapter;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.StatusBarUtil;
import com.dormetra.app.utils.ImageLoaderUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class NormalQuestionDetailActivity extends BaseMvpActivity<NormalQuestionPresenter> implements NormalQuestionCallback {
    @BindView(R.id.tv_question)
    public TextView tvQuestion;

    @BindView(R.id.tv_answer)
    public TextView tvAnswer;

    @BindView(R.id.tv)
    public TextView tv;

    @BindView(R.id.banner)
    public Banner mBanner;

    @BindView(R.id.tv_num)
    public TextView tvNum;

    @BindView(R.id.rl_banner)
    public RelativeLayout rlBanner;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.img_video_flag)
    public ImageView imgVideoFlag;

    /**
     * Stays null when no id is passed, because it is only created together with a detail request.
     */
    public Dialog loadingDialog;

    @Override
    public NormalQuestionPresenter createPresenter() {
        return new NormalQuestionPresenter(this);
    }

    @Override
    public void onNormalQuestionList(boolean success, String msg, NormalQuestionEntity entity) {

    }

    @Override
    public void onNormalQuestionDetail(boolean success, String msg, NormalQuestionDetailEntity entity) {
        DialogUtils2.dismiss(loadingDialog);
        if (success) {
            // A null entity reaches bindDetail as null, and bindDetail returns without touching
            // any view.
            bindDetail(entity != null ? entity.getFaq() : null);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_normal_question_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        // Zero is both the default and the "no entry" value, so a missing extra sends no request
        // and the screen stays empty.
        int id = getIntent().getIntExtra("id", 0);

        if (id != 0) {
            loadingDialog = DialogUtils2.create(this, "Loading...");
            DialogUtils2.show(loadingDialog);
            presenter.loadNormalQuestionDetail(id);
        }
    }

    @OnClick(R.id.img_back)
    public void finish(View view) {
        super.finish();
    }

    private void bindDetail(NormalQuestionDetailEntity.FaqDTO entity) {
        if (entity == null) {
            return;
        }

        tvQuestion.setText(entity.getQuestion());
        tvAnswer.setText(entity.getAnswer());

        // The heading view tv is shown only when the similar list has at least one item; for a
        // null or empty list it is hidden and no adapter is set.
        if (entity.getSimilar_faq() != null && entity.getSimilar_faq().size() != 0) {
            tv.setVisibility(View.VISIBLE);
            BaseQuickAdapter adapter = createSimilarAdapter(entity.getSimilar_faq());
            initRecyclerView(adapter, null);
        } else {
            tv.setVisibility(View.GONE);
        }

        // The banner is hidden only when there are no pictures and no video path. Reaching the
        // else branch therefore guarantees that the banner list has at least one item.
        if ((entity.getPic_list() == null || entity.getPic_list().size() == 0) && TextUtils.isEmpty(entity.getVideo_path())) {
            rlBanner.setVisibility(View.GONE);
        } else {
            // Order matters: the video goes first, then the pictures in their given order. For
            // example, a video plus two pictures gives three pages, with the video at index 0.
            List<FaqBannerEntity> list = new ArrayList<>();

            if (!TextUtils.isEmpty(entity.getVideo_path())) {
                // Only the video entry carries the share URL, which the player route later passes
                // on.
                list.add(new FaqBannerEntity(entity.getVideo_path(), entity.getShare_url()));
            }

            if (entity.getPic_list() != null && entity.getPic_list().size() > 0) {
                for (NormalQuestionDetailEntity.FaqDTO.PicListDTO item : entity.getPic_list()) {
                    list.add(new FaqBannerEntity(item.getPic_path()));
                }
            }

            // The question text is passed in so that it can become the share title when the video
            // is played.
            setupBanner(list, entity.getQuestion());
        }
    }

    private void showImagePreview(String picPath) {
        // Each tap builds a new preview dialog; tapping the image cancels it.
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.layout_imageview);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The window is stretched to fill the screen in both directions, so the picture is shown
        // full size.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageView = dialog.findViewById(R.id.image);
        Glide.with(this)
                .load(picPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

        imageView.setOnClickListener(v -> dialog.cancel());
    }

    private void setupBanner(List<FaqBannerEntity> list, String questionTitle) {
        // Sets the counter for the first page; with three items it reads "1/3".
        tvNum.setText("1/" + list.size());

        mBanner.setAdapter(new FaqBannerAdapter(list))
                .addBannerLifecycleObserver(this)
                .setOnBannerListener((data, position) -> {
                    // The banner position indexes the same list that was given to the adapter, so
                    // each page maps straight to its entry.
                    FaqBannerEntity item = list.get(position);

                    // An empty video path marks a picture entry, which is previewed in place; any
                    // other entry opens the player route.
                    if (TextUtils.isEmpty(item.video_path)) {
                        showImagePreview(item.pic_path);
                    } else {
                        // The route gets the video path, the share URL and the question as share
                        // title, along with fixed flags and a fixed description.
                        ARouter.getInstance()
                                .build("/app/VideoPlayerActivity")
                                .withInt("video_id", -1)
                                .withString("video_path_play", item.video_path)
                                .withBoolean("isGFVideo", true)
                                .withBoolean("isNeedLook15", false)
                                .withString("share_url", item.share_url)
                                .withString("share_title", questionTitle)
                                .withString("share_des", "示例应用最全使用攻略")
                                .navigation();
                    }
                })
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // On each page change, the video flag and the counter are updated
                        // together; selecting position 2 of 3 shows "3/3".
                        FaqBannerEntity item = list.get(position);
                        if (TextUtils.isEmpty(item.video_path)) {
                            imgVideoFlag.setVisibility(View.GONE);
                        } else {
                            imgVideoFlag.setVisibility(View.VISIBLE);
                        }

                        tvNum.setText((position + 1) + "/" + list.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setUserInputEnabled(true);

        // Sets the video flag for the page shown first, to match the initial "1/n" counter.
        // list.get(0) is safe because bindDetail only calls this method with a non-empty list.
        FaqBannerEntity first = list.get(0);
        if (TextUtils.isEmpty(first.video_path)) {
            imgVideoFlag.setVisibility(View.GONE);
        } else {
            imgVideoFlag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each similar entry opens a new detail screen for its own id on top of this one.
     */
    private BaseQuickAdapter createSimilarAdapter(List<NormalQuestionDetailEntity.FaqDTO.SimilarFaqDTO> list) {
        SimilarFaqAdapter adapter = new SimilarFaqAdapter(list, mContext);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                NormalQuestionDetailEntity.FaqDTO.SimilarFaqDTO item = adapter.getItem(position);

                Intent intent = new Intent(mContext, NormalQuestionDetailActivity.class);
                intent.putExtra("id", item.getSimilar_faq_id());
                mContext.startActivity(intent);
            }
        });

        return adapter;
    }

    /**
     * Each banner page is a bare ImageView, showing either the picture or a frame taken from the
     * video.
     */
    public class FaqBannerAdapter extends BannerAdapter<FaqBannerEntity, FaqBannerAdapter.FaqBannerViewHolder> {

        public FaqBannerAdapter(List<FaqBannerEntity> datas) {
            super(datas);
        }

        public class FaqBannerViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            /**
             * Records which video the holder currently shows, so that a frame that arrives late
             * can be matched against it.
             */
            public String videoPath;

            public FaqBannerViewHolder(@NonNull ImageView view) {
                super(view);
                this.imageView = view;
            }
        }

        @Override
        public FaqBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // The view is built in code rather than inflated; it fills the page and is
            // center-cropped.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new FaqBannerViewHolder(imageView);
        }

        @Override
        public void onBindView(FaqBannerViewHolder holder, FaqBannerEntity data, int position, int size) {
            // This is set before the branch, so a holder reused for a picture gets a null or empty
            // path, and any frame still pending for its earlier video will not match.
            holder.videoPath = data.video_path;
            if (TextUtils.isEmpty(data.video_path)) {
                GlideUtil.loadImageNoZW(data.pic_path, holder.imageView);
            } else {
                // Extract a video frame off the main thread; it is applied to its own holder, and
                // only while that holder still shows this video.
                new Thread() {
                    @Override
                    public void run() {
                        //data.video_path是视频的地址
                        final Bitmap frame = ImageLoaderUtils.videoFrame(data.video_path);
                        // If no frame can be taken, the image is left as it was.
                        if (frame == null) {
                            return;
                        }

                        // The frame is posted to the main thread instead of being set here, because
                        // this runs off the main thread.
                        holder.imageView.post(() -> {
                            // If the holder has since been rebound to another entry, videoPath
                            // differs, and the frame is dropped.
                            if (data.video_path.equals(holder.videoPath)) {
                                holder.imageView.setImageBitmap(frame);
                            }
                        });
                    }
                }.start();
            }
        }
    }
}
