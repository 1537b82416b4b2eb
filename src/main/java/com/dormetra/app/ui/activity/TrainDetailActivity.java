/*
 * Shows one teacher-training course and lets the current user act on it. The course id arrives as
 * an intent extra, and onResume asks the presenter for the course each time the screen comes back.
 * onTrainInfoLoaded fills the views, sets the commit button's text and visibility, and records in
 * commitAction whether a click means sign-up or payment. The user's teacher-verification result
 * arrives separately through onVerifyInfoLoaded and sets isVerified and verifyInfo. commitClick
 * combines both results: logged-out users go to login, unverified users see a prompt dialog, and
 * verified users go to the sign-up or prepay page.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config2.UserSession;
import app.view.TrainInfoCallback;
import app.presenter.TrainInfoPresenter;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.TrainInfoEntity;
import com.dormetra.app.model.VerifyInfo;
import com.dormetra.app.ui.adapter.TrainHGPicAdapter;
import com.dormetra.app.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * describe 教师培训信息详情页面
 */
@Route(path = "/app/TrainDetailActivity")
public class TrainDetailActivity extends BaseMvpActivity<TrainInfoPresenter> implements TrainInfoCallback {

    /**
     * Filled from the "train_id" extra by the companion injector, requested again in every
     * onResume, and forwarded to the sign-up and prepay routes.
     */
    @Autowired(name = "train_id")
    public int trainId;
    public double price;//培训费用
    public String trainName;//培训课程名称

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_teacher)
    public TextView tvTeacher;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_user_status)
    public TextView tvUserStatus;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.img_top)
    public ImageView imgTop;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.tv_jchg)
    public TextView tvJCHG;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.recyclerView)
    public RecyclerView rv;

    /**
     * Stays -1 until a user status of 0, 2 or 4 sets it, and with -1 a verified user's click does
     * nothing. It is not reset on reload, so a later status that sets no action keeps the old
     * value.
     */
    public int commitAction = -1;//1.报名 2.付款
    /**
     * Starts false, so a click before the verification reply arrives, or after that reply failed,
     * shows the verification dialog.
     */
    public boolean isVerified = false;
    /**
     * Null until a verification reply with a non-null bean arrives; it is forwarded as the
     * "verify_info" parcelable to the sign-up page.
     */
    public VerifyInfo.VerifyInfoBean verifyInfo;
    /**
     * Created on first need by showBuyDialog and reused afterwards, so its texts and listeners are
     * set up only once.
     */
    public Dialog buyDialog;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_train_detail);
        // Binding must follow setContentView, because the binder looks up the annotated views in
        // the layout just inflated and fails if one is missing.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        //获取当前用户的认证状态
        if (UserSession.getInstance().isLoggedIn()) {
            // Verification is only requested for a logged-in user; otherwise isVerified stays
            // false and commitClick sends the user to login first.
            presenter.loadVerifyInfo(String.valueOf(UserSession.getInstance().getUserId()));
        }
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @Override
    public void onVerifyInfoLoaded(boolean isSuccess, String error, VerifyInfo info) {
        if (isSuccess) {
            // A null reply or a null bean returns early, leaving isVerified and verifyInfo as they
            // were.
            if (info == null) {
                showMessage("数据异常");
                return;
            }
            if (info.getVerify_info() == null) {
                showMessage("数据异常");
                return;
            }

            // Only a verify_status of 1 counts as verified; any other value, such as 0 or 2,
            // clears the flag.
            if (info.getVerify_info().getVerify_status() == 1) {
                isVerified = true;
            } else {
                isVerified = false;
            }
            verifyInfo = info.getVerify_info();
        } else {
            showMessage(error);
        }
    }

    @Override
    public void onTrainInfoLoaded(boolean isSuccess, String error, TrainInfoEntity entity) {
        if (isSuccess) {
            if (entity == null) {
                showMessage("数据异常");
                return;
            }
            bindTrainInfo(entity);
        } else {
            showMessage(error);
        }
    }


    /**
     * Applies the course bean to the views and the picture list to the gallery. A null bean skips
     * the text and button setup, but the gallery is still handled.
     */
    private void bindTrainInfo(TrainInfoEntity entity) {

        TrainInfoEntity.TrainInfoBean train_info = entity.getTrain_info();
        if (train_info != null) {

            price = train_info.getPrice();//培训费用
            trainName = train_info.getName();//培训课程

            tvName.setText(train_info.getName());
            tvTeacher.setText(train_info.getTeacher_name());
            GlideUtil.loadImage(TrainDetailActivity.this, train_info.getPoster_path(), imgTop);
            //培训时间
            tvTime.setText(train_info.getShow_time());
            // Exact comparison with zero: a price of 0.0 shows the free label, while 199.5 shows
            // "199.5".
            if (price == 0) {
                //免费
                tvPrice.setText("免费");
            } else {
                tvPrice.setText("" + train_info.getPrice());
            }

            tvContent.setText(train_info.getTrain_desc());
            // Shows enrolled over capacity, so 12 successes out of 30 places reads "12/30".
            tvNum.setText(train_info.getSuccess_num() + "/" + train_info.getTrain_num());
            //0.招募中 1.已报满 2.进行中 3.已结束
            int trainStatus = train_info.getTrain_status();
            // Only the recruiting state makes the commit button visible. The user-status switch
            // below can hide it again but never shows it, so recruiting plus under review ends
            // hidden. Unlisted values leave the label and button as they were.
            switch (trainStatus) {
                //培训状态，0.招募中 1.已报满 2.进行中 3.已结束
                case 0:
                    tvStatus.setText("招募中");
                    tvStatus.setBackground(getResources().getDrawable(R.drawable.bg_zhaomuzhong));
                    tvCommit.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tvStatus.setText("已报满");
                    tvStatus.setBackground(getResources().getDrawable(R.drawable.bg_yibaoman));
                    tvCommit.setVisibility(View.GONE);
                    break;
                case 2:
                    tvStatus.setText("进行中");
                    tvStatus.setBackground(getResources().getDrawable(R.drawable.bg_jinxingzhong));
                    tvCommit.setVisibility(View.GONE);
                    break;
                case 3:
                    tvStatus.setText("已结束");
                    tvStatus.setBackground(getResources().getDrawable(R.drawable.bg_yijieshu));
                    tvCommit.setVisibility(View.GONE);
                    break;
            }

            //当前用户在这个课程中的状态：0.未报名 1.审核中 2.审核失败 3.已报名 4.已报名未支付
            int userTrainStatus = train_info.getUser_train_status();
            // Statuses 1 and 3 only hide the button and leave commitAction unchanged. Statuses 0,
            // 2 and 4 set both the button text and the action, even when the course status has
            // already hidden the button.
            switch (userTrainStatus) {
                case 0:
                    tvUserStatus.setText("未报名");
                    tvCommit.setText("立即报名");
                    commitAction = 1;
                    break;
                case 1:
                    tvUserStatus.setText("审核中");
                    tvCommit.setVisibility(View.GONE);
                    break;
                case 2:
                    tvUserStatus.setText("审核未通过");
                    tvCommit.setText("重新报名");
                    commitAction = 1;
                    break;
                case 3:
                    tvUserStatus.setText("已报名");
                    tvCommit.setVisibility(View.GONE);

                    break;
                case 4:
                    tvUserStatus.setText("已报名未支付");
                    tvCommit.setText("立即支付");
                    commitAction = 2;
                    break;
            }
        }

        //初始化培训图片
        List<TrainInfoEntity.TrainPicBean> train_pic_list = entity.getTrain_pic_list();
        // With no pictures, the divider, the section title and the list are hidden and no adapter
        // is made.
        if (train_pic_list == null || train_pic_list.size() == 0) {
            view.setVisibility(View.GONE);
            tvJCHG.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
            return;
        }
        BaseQuickAdapter adapter = createPicAdapter(train_pic_list);
        initRecyclerView(adapter, null);
    }

    /**
     * Wraps the pictures in the gallery adapter; a tap opens the full-screen viewer with the whole
     * list and the tapped position as "index".
     */
    private BaseQuickAdapter createPicAdapter(List<TrainInfoEntity.TrainPicBean> pictures) {

        TrainHGPicAdapter trainHGPicAdapter = new TrainHGPicAdapter(TrainDetailActivity.this, pictures);

        trainHGPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(TrainDetailActivity.this, LookPicActivity.class);
                // The cast holds only if the entity's list is an ArrayList, and the viewer
                // receives every picture, not just the tapped one.
                intent.putParcelableArrayListExtra("list", (ArrayList) pictures);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });

        return trainHGPicAdapter;
    }

    @OnClick(R.id.tv_commit)
    public void commitClick(View v) {
        if (!UserSession.getInstance().isLoggedIn()) {
            //请先登录
            ARouter.getInstance().build("/app/LoginActivity").navigation();
            return;
        }
        if (!isVerified) {
            showBuyDialog();
        } else {
            // Action 1 opens the sign-up page with the id, course name, price and verification
            // bean; action 2 goes to prepay.
            if (commitAction == 1) {
                //前往报名页面
                ARouter.getInstance().build("/app/TrainReportActivity")
                        .withInt("train_id", trainId)
                        .withString("title", trainName)
                        .withDouble("price", price)
                        .withParcelable("verify_info", verifyInfo)
                        .navigation();
            } else if (commitAction == 2) {
                //前往支付页面
                navigateToPrePay();
            }
        }
    }

    /**
     * Opens the prepay page for a course fee. The other product ids are passed as -1 and the price
     * travels as text, so 199.5 becomes "199.5" and 0.0 becomes "0.0".
     */
    private void navigateToPrePay() {
        ARouter.getInstance().build("/app/PrePayJYCCActivity")
                .withInt("goods_id", -1)
                .withInt("video_id", -1)
                .withInt("score_id", -1)
                .withInt("base_level_id", -1)
                .withString("title", "培训费用")
                .withString("goods_name", "")
                .withString("price", "" + price)
                .withInt("train_id", trainId)
                .navigation();
    }

    //显示教师认证的提示框
    public void showBuyDialog() {
        if (buyDialog != null) {
            buyDialog.show();
            return;
        }
        buyDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_buy_video);

        buyDialog.show();
        // The dialog can only be closed with the close icon or by choosing to verify; back presses
        // and outside touches do nothing.
        buyDialog.setCancelable(false);
        buyDialog.setCanceledOnTouchOutside(false);

        TextView tvWarn = buyDialog.findViewById(R.id.tv_warn);
        TextView tvBuy = buyDialog.findViewById(R.id.tv_buy);
        ImageView imgClose = buyDialog.findViewById(R.id.img_close);

        tvWarn.setText("只有通过教师认证，才可以查看哦~");
        tvWarn.setTextSize(14);
        tvWarn.setTextColor(Color.parseColor("#666666"));

        tvBuy.setText("我要认证");
        tvBuy.setBackgroundResource(R.drawable.bg_identify_qf);

        imgClose.setOnClickListener(v -> buyDialog.dismiss());

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the teacher-verification introduction and then closes the dialog, reaching
                // both through the static helpers below.
                startActivity(new Intent(getActivityContext(TrainDetailActivity.this), IntroduceTeacherIdentifyActivity.class));
                getBuyDialog(TrainDetailActivity.this).dismiss();
            }
        });
    }

    @OnClick(R.id.tv_all)
    public void goTrainList(View v) {
        ARouter.getInstance().build("/app/AllTrainActivity").navigation();
    }

    @Override
    public void onResume() {
        // Reloading on every resume refreshes the statuses after the user returns from the login,
        // sign-up or payment pages. This is also the only place the course is requested.
        super.onResume();
        //加载培训详情
        presenter.loadTrainInfo(trainId);
    }

    @Override
    public TrainInfoPresenter createPresenter() {
        return new TrainInfoPresenter(this);
    }

    //获取当前的Context
    public static Context getActivityContext(TrainDetailActivity activity) {
        // Returns the activity's context field, which the dialog listener uses to start the
        // verification page.
        return activity.context;
    }

    //获取当前的Dialog
    public static Dialog getBuyDialog(TrainDetailActivity activity) {
        // Returns the cached dialog, which is null before showBuyDialog first runs.
        return activity.buyDialog;
    }
}
