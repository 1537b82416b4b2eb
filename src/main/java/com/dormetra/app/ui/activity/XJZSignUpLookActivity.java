/*
 * Displays, read-only, the signed-in user's individual entry for the match category given in the
 * intent: personal details, piece details, two images, the category group and the region details.
 * initData2 shows the phone number, reads the status and category extras, requests the sign-up
 * info and shows a loading dialog. onZJXSignUpInfoLoaded stores the region and group lists and
 * passes the entry to showUserMatchInfo. That method fills the views, loads both images, resolves
 * the group and region by id and closes the dialog. The region's protocol path is kept for the
 * tv_sqzc click, which opens PDFActivity.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config2.UserSession;
import app.view.ZJXSignUpInfoCallback;
import app.presenter.ProvincePresenter2;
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

import java.util.List;

public class XJZSignUpLookActivity extends BaseMvpActivity<ProvincePresenter2> implements ZJXSignUpInfoCallback {


    @BindView(R.id.edt_name)
    public TextView edtName;
    @BindView(R.id.tv_gender)
    public TextView tvGender;
    @BindView(R.id.tv_csrq)
    public TextView tvCSRQ;

    @BindView(R.id.edt_email)
    public TextView edtEmail;
    @BindView(R.id.tv_city)
    public TextView tvCity;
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
    @BindView(R.id.tv_saiqu)
    public TextView tvSaiQu;//赛区
    @BindView(R.id.tv_lxdh)
    public TextView tvMobile;

    @BindView(R.id.tv_identify)
    public TextView tvCommit;
    @BindView(R.id.img_pic)
    public ImageView imgPic;
    @BindView(R.id.img_video)
    public ImageView imgVideo;
    @BindView(R.id.img_delete_pic)
    public ImageView imgDelPic;

    @BindView(R.id.tv_cszb)
    public TextView tvGroup;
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


    @BindView(R.id.img_have_video)
    public ImageView imageHaveVideo;

    @BindView(R.id.img_delete_video)
    public ImageView imgDelVideo;

    /**
     * Holds the matched region's protocol path, or "" when the region has none; zhangcheng sends
     * it to PDFActivity as is, and it is null if no region ever matched.
     */
    public String protocolPath;

    public Dialog loadingDialog;
    /**
     * cardPath, picPath and picName are copied from the loaded entry in showUserMatchInfo; the two
     * paths are the image sources for imgVideo and imgPic.
     */
    public String cardPath;
    public String picPath;
    public String picName;
    public int matchCategoryId;


    /**
     * Null until a successful response arrives; showCategoryGroup and showRegion return early
     * while they are null.
     */
    public List<ZJXSignUpInfo.MatchCategoryGroupBean> categoryGroups;
    public List<ZJXSignUpInfo.MatchRegionBean> regions;
    /**
     * Read from the "status" extra, -10 when absent; the status shown on screen comes from the
     * loaded entry instead.
     */
    public int status;

    public String cardName;
    public String videoUrl;
    public String videoName;
    public String coverPath;
    public String selectedPath;
    public LayoutDialog picDialog;
    public LayoutDialog videoDialog;
    public Dialog tipDialog;
    public int selectType;
    public int uploadCount = 0;



    /**
     * Only img_back is handled. The other ids listed here reach the switch with no matching
     * case.
     */
    @OnClick({R.id.img_back, R.id.tv_identify, R.id.tv_city, R.id.img_pic, R.id.img_delete_video})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_xjz_baoming_look);
        ButterKnife.bind(this);
    }

    @Override
    public ProvincePresenter2 createPresenter() {
        return new ProvincePresenter2(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(XJZSignUpLookActivity.this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(XJZSignUpLookActivity.this,true);

        tvMobile.setText(UserSession.getInstance().getMobile());
        status = getIntent().getIntExtra("status",-10);
        // -1 when the extra is absent; later replaced by the entry's own category id.
        matchCategoryId = getIntent().getIntExtra("match_category_id",-1);
        // The session mobile number identifies the user in this request.
        presenter.loadSignUpInfo(UserSession.getInstance().getMobile(),matchCategoryId);
        // Closed by showUserMatchInfo, or in the failure branch of
        // onZJXSignUpInfoLoaded.
        loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        DialogUtils2.showDialog(loadingDialog);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }




    /**
     * Hold the last requested group and region ids, or -1 before any lookup; each is stored as
     * soon as its list exists, even when no item matches.
     */
    public int matchCategoryGroupId = -1;
    public int matchRegionId = -1;


    /**
     * For groupId 2 and groups with ids 1, 2 and 5, the second group's name is shown and
     * matchCategoryGroupId becomes 2; for id 7 the id is still stored, but tvGroup keeps its text.
     */
    private void showCategoryGroup(int groupId) {
        if (categoryGroups == null) {
            return;
        }
        matchCategoryGroupId = groupId;
        for (ZJXSignUpInfo.MatchCategoryGroupBean bean : categoryGroups) {
            if (bean.getMatch_category_group_id() == groupId) {
                tvGroup.setText(bean.getName());

                break;
            }
        }
    }

    /**
     * Stores regionId, then on a match shows the region name and its detail rows; when nothing
     * matches, the region views and protocolPath stay unchanged.
     */
    private void showRegion(int regionId) {
        if (regions == null) {
            return;
        }
        matchRegionId = regionId;
        for (ZJXSignUpInfo.MatchRegionBean bean : regions) {
            if (bean.getMatch_region_id() == regionId) {
                tvSaiQu.setText(bean.getRegion_name());
                showRegionDetails(bean);

                break;
            }
        }
    }

    /**
     * The five optional rows follow one rule: visible with the value when it is non-empty, gone
     * when it is null or "". A region with a match time and place but no city, protocol or contact
     * shows only the time and place rows. A hidden row only changes visibility and keeps its old
     * text.
     */
    private void showRegionDetails(ZJXSignUpInfo.MatchRegionBean bean) {
        if (!TextUtils.isEmpty(bean.getMatch_protocal_path())) {
            rlSQZC.setVisibility(View.VISIBLE);
            this.protocolPath = bean.getMatch_protocal_path();
        } else {
            this.protocolPath = "";
            rlSQZC.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getCity_name())) {
            rlSHCS.setVisibility(View.VISIBLE);
            tvSHCS.setText(bean.getCity_name());
        } else {
            rlSHCS.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getMatch_time())){
            rlBSSJ.setVisibility(View.VISIBLE);
            tvBSSJ.setText(bean.getMatch_time());
        }else {
            rlBSSJ.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getMatch_place())){
            rlBSDD.setVisibility(View.VISIBLE);
            tvBSDD.setText(bean.getMatch_place());
        }else {
            rlBSDD.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getContact_mobile())){
            rlBMLXDH.setVisibility(View.VISIBLE);
            tvBMLXDH.setText(bean.getContact_mobile());
        }else {
            rlBMLXDH.setVisibility(View.GONE);
        }

    }


    /**
     * tv_sqzc can only be tapped while rl_sqzc is visible, which is when the region supplied a
     * protocol path.
     */
    @OnClick({R.id.tv_sqzc})
    public void zhangcheng(View view){
        Intent intent = new Intent(context, PDFActivity.class);
        intent.putExtra("path",protocolPath);
        startActivity(intent);
    }

    /**
     * A null entry returns without touching any of the detail views.
     */
    private void showUserMatchInfo(ZJXSignUpInfo.UserMatchInfoBean bean) {
        if (bean == null) {
            DialogUtils2.dismissDialog(loadingDialog);
            return;
        }
        tvCommit.setText(ZJXUtils.getXJZSignUpStatus(bean.getStatusX()));
        edtName.setText(bean.getName());
        // A gender of 0 shows 女; any other value, such as 1 or 2, shows 男.
        if (bean.getGender() == 0) {
            tvGender.setText("女");
        } else {
            tvGender.setText("男");
        }
        // DateUtils.getTime formats the birthday value before it is displayed.
        tvCSRQ.setText(DateUtils.getTime(bean.getBirthday()));
        edtEmail.setText(bean.getEmail());
        tvCity.setText(bean.getCity_name());
        edtQuMu.setText(bean.getScore_name());
        edtZuoQu.setText(bean.getComposer());
        edtBianQu.setText(bean.getArranger());
        edtQMTime.setText(bean.getScore_time());
        edtTeacher.setText(bean.getTeacher_name());
        edtJG.setText(bean.getInstitution_name());

        picPath = bean.getPic_path();
        picName = bean.getPic_name();
        // Both images load through GlideUtil; picPath goes to imgPic and cardPath goes to
        // imgVideo.
        GlideUtil.loadImage(context, picPath, imgPic);
        cardPath = bean.getCard_path();
        GlideUtil.loadImage(context, cardPath, imgVideo);


        // These lookups depend on the lists assigned in onZJXSignUpInfoLoaded; without them both
        // return without effect.
        showCategoryGroup(bean.getMatch_category_group_id());
        showRegion(bean.getMatch_region_id());
        matchCategoryId = bean.getMatch_category_id();


        // The dialog is closed last, after every view has been filled.
        DialogUtils2.dismissDialog(loadingDialog);
    }

    @Override
    public void onZJXSignUpInfoLoaded(boolean success, String message, ZJXSignUpInfo signUpInfo) {
        if (success) {
            // Assigned before showUserMatchInfo so its id lookups can find the group and the
            // region.
            regions = signUpInfo.getMatch_region();
            categoryGroups = signUpInfo.getMatch_category_group();
            showUserMatchInfo(signUpInfo.getUser_match_info());
        } else {
            DialogUtils2.dismissDialog(loadingDialog);
            // The message that came with the failed response is shown as is.
            showMessage(message);
        }
    }

    @Override
    public void onNormalResultReceived(boolean success, String message, NormalResult result) {

    }

    @Override
    public void onProvinceLoaded(boolean success, String message, ProvinceEntity provinceEntity) {

    }
}
