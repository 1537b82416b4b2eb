/*
 * Shows a read-only view of the current user's competition sign-up record. initData2 reads the
 * category id from the launching intent, asks the presenter for sign-up info by the session's
 * mobile number, and shows a loading dialog. The presenter answers through onZJXSignUpInfoLoaded,
 * which stores the region and category-group lists before fillUserInfo copies the record into the
 * views. That order matters because selectRegion and selectCategoryGroup look up names, fee and
 * region details in those lists. Tapping the video thumbnail opens a player, and tapping the rules
 * text opens the protocol file of the matched region.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import app.config2.UserSession;
import app.view.ZJXSignUpInfoCallback;
import app.presenter.ZjxSignUpPresenter;
import app.dialog.LayoutDialog;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.ZJXSignUpInfo;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.StatusBarUtil;
import com.dormetra.app.utils.ZJXUtils;
import com.dormetra.app.utils.ImageLoaderUtils;

import java.io.File;
import java.util.List;

public class ZJXSignUpLookActivity extends BaseMvpActivity<ZjxSignUpPresenter> implements ZJXSignUpInfoCallback {

    @BindView(R.id.edt_name)
    public TextView edtName;

    @BindView(R.id.tv_csrq)
    public TextView tvCSRQ;

    @BindView(R.id.tv_city)
    public TextView tvCity;

    @BindView(R.id.edt_email)
    public TextView edtEmail;

    @BindView(R.id.tv_saiqu)
    public TextView tvSaiQu;

    @BindView(R.id.edt_qumu)
    public TextView edtQuMu;

    @BindView(R.id.edt_zuoqu)
    public TextView edtZuoQu;

    @BindView(R.id.edt_bianqu)
    public TextView edtBianQu;

    @BindView(R.id.edt_time)
    public TextView edtQMTime;

    @BindView(R.id.edt_zdls)
    public TextView edtTeacher;

    @BindView(R.id.edt_szjg)
    public TextView edtJG;


    @BindView(R.id.img_pic)
    public ImageView imgPic;

    @BindView(R.id.img_delete_pic)
    public ImageView imgDelPic;


    @BindView(R.id.img_video)
    public ImageView imgVideo;

    @BindView(R.id.img_delete_video)
    public ImageView imgDelVideo;

    @BindView(R.id.img_have_video)
    public ImageView imageHaveVideo;

    public Uri imageUri;
    public File imageFile;
    public String picUrl;
    public Dialog photoDialog;

    @BindView(R.id.tv_pay)
    public TextView tvPrice;

    @BindView(R.id.tv_cszb)
    public TextView tvGroup;

    @BindView(R.id.tv_lxdh)
    public TextView tvMobile;

    @BindView(R.id.tv_gender)
    public TextView tvGender;

    @BindView(R.id.tv_taban)
    public TextView tvTaBan;

    public LayoutDialog dialogHelper;
    public LayoutDialog groupDialogHelper;


    @BindView(R.id.tv_identify)
    public TextView tvCommit;

    @BindView(R.id.tv_contain_city)
    public TextView tvSHCS;

    @BindView(R.id.tv_bmlxdh)
    public TextView tvBMLXDH;

    @BindView(R.id.tv_sqzc)
    public TextView tvSQZC;

    @BindView(R.id.tv_bssj)
    public TextView tvBSSJ;

    @BindView(R.id.tv_bsdd)
    public TextView tvBSDD;

    @BindView(R.id.rl_shcs)
    public RelativeLayout rlSHCS;

    @BindView(R.id.rl_sqzc)
    public RelativeLayout rlSQZC;

    @BindView(R.id.rl_bmlxdh)
    public RelativeLayout rlBMLXDH;

    @BindView(R.id.rl_bssj)
    public RelativeLayout rlBSSJ;

    @BindView(R.id.rl_bsdd)
    public RelativeLayout rlBSDD;


    public String picPath;
    public String picName;

    public String videoPath;
    public String videoName;

    public String payPath;
    public String payName;

    public String regionName;
    public int selectType;

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;

    public int status;
    public int categoryId;
    public Dialog loadingDialog;

    @Override
    public ZjxSignUpPresenter createPresenter() {
        return new ZjxSignUpPresenter( this);
    }

    @OnClick({R.id.tv_city, R.id.tv_pay,
            R.id.img_pic, R.id.img_delete_video, R.id.img_video,
            R.id.tv_identify,
            R.id.img_back})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_video:
                // videoPath is set only by fillUserInfo, so a tap before a record loads, or on a
                // record without video, does nothing. The player gets -1 as video_id and the
                // record's path under video_path_play.
                if (!TextUtils.isEmpty(videoPath)) {
                    ARouter.getInstance().build("/app/VideoPlayerActivity")
                            .withInt("video_id", -1)
                            .withString("video_path_play", videoPath)
                            .withBoolean("isGFVideo", true)
                            .withBoolean("isNeedLook15", false)
                            .navigation();
                }
                break;

            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void initParams() {
        // The layout must be set before ButterKnife.bind, because the binding looks up every bound
        // view in it and fails if a required id is absent.
        setContentView(R.layout.activity_zjx_baoming_look);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);

        tvMobile.setText(UserSession.getInstance().getMobile());
        // status defaults to -10 and categoryId to -1 when the intent lacks the extra. categoryId
        // is later replaced by the record's own category id in fillUserInfo.
        status = getIntent().getIntExtra("status", -10);
        categoryId = getIntent().getIntExtra("match_category_id", -1);
        // The request and tvMobile use the same session mobile number, so the record shown belongs
        // to the session's user.
        presenter.loadSignUpInfo(UserSession.getInstance().getMobile(), categoryId);
        loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        // The dialog is closed either in the failure branch of onZJXSignUpInfoLoaded or in
        // fillUserInfo (at its end, or at once when there is no record).
        DialogUtils2.showDialog(loadingDialog);

    }

    @Override
    public void initListener() {

    }



    @Override
    public void onNormalResultReceived(boolean success, String info, NormalResult result) {

    }


    @Override
    public void onProvinceLoaded(boolean success, String msg, ProvinceEntity entity) {

    }

    public List<ZJXSignUpInfo.MatchRegionBean> regions;
    public List<ZJXSignUpInfo.MatchCategoryGroupBean> categoryGroups;

    @Override
    public void onZJXSignUpInfoLoaded(boolean success, String msg, ZJXSignUpInfo zjxSignUpInfo) {
        // The two lists are stored before fillUserInfo runs, since its region and group lookups
        // return early while these fields are still null.
        if (success) {
            regions = zjxSignUpInfo.getMatch_region();
            categoryGroups = zjxSignUpInfo.getMatch_category_group();
            fillUserInfo(zjxSignUpInfo.getUser_match_info());
        } else {
            DialogUtils2.closeDialog(loadingDialog);
            showMessage(msg);
        }
    }

    /**
     * Copies the server record into the views. A null record closes the loading dialog and returns,
     * leaving every view as the layout set it.
     */
    private void fillUserInfo(ZJXSignUpInfo.UserMatchInfoBean userMatchInfoBean) {   
        if(userMatchInfoBean==null){
            DialogUtils2.closeDialog(loadingDialog);
            return;
        }
        tvCommit.setText(ZJXUtils.getSignUpStatus(userMatchInfoBean.getStatusX()));
        edtName.setText(userMatchInfoBean.getName());
        // A gender of 0 shows the female text; any other value, including an unexpected code,
        // shows the male text.
        if (userMatchInfoBean.getGender() == 0) {
            tvGender.setText("女");
        } else {
            tvGender.setText("男");
        }
        // The raw birthday value is shown only after formatting by DateUtils.getTime.
        tvCSRQ.setText(DateUtils.getTime(userMatchInfoBean.getBirthday()));
        edtEmail.setText(userMatchInfoBean.getEmail());
        tvCity.setText(userMatchInfoBean.getCity_name());



        edtQuMu.setText(userMatchInfoBean.getScore_name());
        edtZuoQu.setText(userMatchInfoBean.getComposer());

        edtBianQu.setText(userMatchInfoBean.getArranger());
        edtQMTime.setText(userMatchInfoBean.getScore_time());
        edtTeacher.setText(userMatchInfoBean.getTeacher_name());
        edtJG.setText(userMatchInfoBean.getInstitution_name());
        // Only a pedal flag of exactly 1 shows "needed"; 0 or any other value shows "not needed".
        if(userMatchInfoBean.getNeed_pedal()==1){
            tvTaBan.setText("需要");
        }else{
            tvTaBan.setText("不需要");
        }

        // Paths and names are kept in fields as well as shown, because videoPath is what the
        // thumbnail click later plays.
        picPath = userMatchInfoBean.getPic_path();
        picName = userMatchInfoBean.getPic_name();
        GlideUtil.loadImage(context, picPath, imgPic);

        videoPath = userMatchInfoBean.getVideo_path();
        videoName = userMatchInfoBean.getVideo_name();

        // The video indicator is made visible only when a path exists. It is never hidden here, so
        // a record without video keeps the layout's own visibility.
        if (!TextUtils.isEmpty(videoPath)) {
            //读取视频帧作为预览图
            // Retrieval fetches the video, so it runs off the main thread and the frame is posted back.
            //取视频第10秒附近的关键帧
            ImageLoaderUtils.displayVideoFrame(videoPath, imgVideo);
            imageHaveVideo.setVisibility(View.VISIBLE);
        }

        payName = userMatchInfoBean.getPay_name();
        payPath = userMatchInfoBean.getPay_path();

        // Group and region are resolved by id against the stored lists. The region call also sets
        // the fee and the optional region rows.
        selectCategoryGroup(userMatchInfoBean.getMatch_category_group_id());
        selectRegion(userMatchInfoBean.getMatch_region_id());
        // The record's category id replaces the one read from the intent.
        this.categoryId = userMatchInfoBean.getMatch_category_id();
        // Closing the dialog last keeps it up until every view above is filled.
        DialogUtils2.closeDialog(loadingDialog);
    }

    /**
     * Stays null until a region is matched. showRegionInfo then sets it to the region's protocol
     * path, or to an empty string when there is none.
     */
    public String protocolPath;
    public int regionIndex = 0;
    public int regionId = -1;

    /**
     * Records the id and shows the first region whose id matches it. With regions whose ids are 3
     * and 7 and an id of 7, the second entry's name goes to tvSaiQu, a fee of 200 shows as ￥200,
     * and showRegionInfo fills the region rows. An id that matches no entry changes no view but
     * still sets regionId.
     */
    private void selectRegion(int match_region_id) {
        // With no list there is no lookup, and regionId keeps its previous value.
        if (this.regions == null) {
            return;
        }
        regionId = match_region_id;
        for (ZJXSignUpInfo.MatchRegionBean bean : this.regions) {
            if (bean.getMatch_region_id() == regionId) {
                tvSaiQu.setText(bean.getRegion_name());
                tvPrice.setText("￥" + bean.getFee());
                showRegionInfo(bean);
                break;
            }
        }
    }

    public int groupId = -1;

    /**
     * Same first-match lookup as selectRegion, but it sets only the group name. With no match,
     * tvGroup keeps its layout text while groupId still takes the new id.
     */
    private void selectCategoryGroup(int match_category_group_id) {
        if (this.categoryGroups == null) {
            return;
        }
        groupId = match_category_group_id;
        for (ZJXSignUpInfo.MatchCategoryGroupBean bean : this.categoryGroups) {
            if (bean.getMatch_category_group_id() == groupId) {
                tvGroup.setText(bean.getName());
                break;
            }
        }
    }

    /**
     * PDFActivity receives protocolPath unchanged under the key path. It is null if no region was
     * matched, and empty when the matched region has no protocol.
     */
    @OnClick({R.id.tv_sqzc})
    public void zhangcheng(View view) {
        Intent intent = new Intent(context, PDFActivity.class);
        intent.putExtra("path", protocolPath);
        startActivity(intent);
    }

    /**
     * Each of the five optional rows is shown when the region's value is non-empty and set to GONE
     * otherwise. Every branch sets visibility, so no row keeps its layout state after a region is
     * matched. The protocol row shows no text; it only stores the path for zhangcheng.
     */
    private void showRegionInfo(ZJXSignUpInfo.MatchRegionBean bean) {
        if (!TextUtils.isEmpty(bean.getMatch_protocal_path())) {
            rlSQZC.setVisibility(View.VISIBLE);
            protocolPath = bean.getMatch_protocal_path();
        } else {
            // Resetting to empty stops zhangcheng from opening a protocol left over from an
            // earlier region.
            protocolPath = "";
            rlSQZC.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getCity_name())) {
            rlSHCS.setVisibility(View.VISIBLE);
            tvSHCS.setText(bean.getCity_name());
        } else {
            rlSHCS.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getMatch_time())) {
            rlBSSJ.setVisibility(View.VISIBLE);
            tvBSSJ.setText(bean.getMatch_time());
        } else {
            rlBSSJ.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getMatch_place())) {
            rlBSDD.setVisibility(View.VISIBLE);
            tvBSDD.setText(bean.getMatch_place());
        } else {
            rlBSDD.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getContact_mobile())) {
            rlBMLXDH.setVisibility(View.VISIBLE);
            tvBMLXDH.setText(bean.getContact_mobile());
        } else {
            rlBMLXDH.setVisibility(View.GONE);
        }
    }

}
