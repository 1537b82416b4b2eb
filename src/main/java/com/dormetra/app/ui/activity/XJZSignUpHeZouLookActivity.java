/*
 * Displays, read-only, the signed-in user's group entry for the match category passed in the
 * intent. initData2 shows the phone number, asks the presenter for provinces and for the sign-up
 * info, and shows a loading dialog. onZJXSignUpInfoLoaded closes that dialog, stores the region
 * and category-group lists and hands the user's entry to showUserMatchInfo. That method fills the
 * text fields, looks up the group name and region by id in the stored lists (so those lists must
 * be assigned first), and then builds the member list adapter. The region lookup also decides
 * which optional detail rows are visible and sets protocolPath, which the protocol click later
 * opens in PDFActivity.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config2.UserSession;
import app.view.ZJXSignUpInfoCallback;
import app.presenter.ProvincePresenter2;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.ZJXMembersEntity;
import com.dormetra.app.model.ZJXSignUpInfo;
import com.dormetra.app.ui.adapter.XJZMembersAdapter;
import com.dormetra.app.utils.StatusBarUtil;
import com.dormetra.app.utils.ZJXUtils;

import java.util.List;

public class XJZSignUpHeZouLookActivity extends BaseMvpActivity<ProvincePresenter2> implements ZJXSignUpInfoCallback {


    @BindView(R.id.edt_zuhemingcheng)
    public TextView edtZHMC;
    @BindView(R.id.edt_zuhe_num)
    public TextView edtZHNum;
    @BindView(R.id.edt_name)
    public TextView edtName;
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

    @BindView(R.id.rl_contain_city)
    public RelativeLayout rlSHCS;
    @BindView(R.id.rl_sqzc)
    public RelativeLayout rlSQZC;
    @BindView(R.id.rl_bmlxdh)
    public RelativeLayout rlBMLXDH;
    @BindView(R.id.rl_bssj)
    public RelativeLayout rlBSSJ;
    @BindView(R.id.rl_bsdd)
    public RelativeLayout rlBSDD;


    /**
     * Created and shown in initData2, then dismissed at the start of onZJXSignUpInfoLoaded on
     * success and on failure alike.
     */
    public Dialog loadingDialog;

    public XJZMembersAdapter membersAdapter;
    /**
     * Set only by showRegionDetails to the region's protocol path, or to "" when the region has
     * none; it stays null if no region ever matched, and zhangcheng passes it on as is.
     */
    public String protocolPath;

    /**
     * Both lists come from the last successful sign-up info response; while they are null the
     * lookups below return without changing any view.
     */
    public List<ZJXSignUpInfo.MatchCategoryGroupBean> categoryGroups;
    public List<ZJXSignUpInfo.MatchRegionBean> regions;

    /**
     * Read from the intent extra, -1 when absent, and sent with the mobile number to load the
     * entry; showUserMatchInfo then replaces it with the category id of the loaded entry.
     */
    public int matchCategoryId;

    /**
     * Only img_back has a case, and it closes the screen; taps on the other listed ids reach the
     * switch and do nothing.
     */
    @OnClick({R.id.img_back,R.id.ll_add,R.id.tv_city,R.id.tv_identify})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;



        }
    }
    @Override
    public void initParams() {
        // setContentView has to come before ButterKnife.bind, because the generated binding
        // searches the window's decor view and fails when a required id is absent.
        setContentView(R.layout.activity_xjz_baoming_hezou_look);
        ButterKnife.bind(this);
    }

    @Override
    public ProvincePresenter2 createPresenter() {
        return new ProvincePresenter2(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(XJZSignUpHeZouLookActivity.this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(XJZSignUpHeZouLookActivity.this,true);

        // The session mobile number is shown here and is also the key for the sign-up request
        // below.
        tvMobile.setText(UserSession.getInstance().getMobile());
        presenter.loadProvinces();
        matchCategoryId = getIntent().getIntExtra("match_category_id",-1);
        presenter.loadSignUpInfo(UserSession.getInstance().getMobile(), matchCategoryId);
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
     * Keeps the adapter in membersAdapter as well as returning it, so each loaded entry replaces
     * the previous adapter.
     */
    private BaseQuickAdapter createMembersAdapter(List<ZJXMembersEntity> data) {
        membersAdapter = new XJZMembersAdapter(data);
        return membersAdapter;
    }


    /**
     * Linear search by id: for groupId 3 and groups with ids 1 and 3, the second group's name is
     * shown; when nothing matches, tvGroup keeps its current text.
     */
    private void showCategoryGroup(int groupId) {
        if (categoryGroups == null) {
            return;
        }
        for (ZJXSignUpInfo.MatchCategoryGroupBean bean : categoryGroups) {
            if (bean.getMatch_category_group_id() == groupId) {
                tvGroup.setText(bean.getName());
                break;
            }
        }
    }

    /**
     * Finds the region whose id equals regionId, shows its name and fills its detail rows; when
     * nothing matches, the region text, detail rows and protocolPath all stay as they were.
     */
    private void showRegion(int regionId, int groupNum) {
        if (regions == null) {
            return;
        }
        for (ZJXSignUpInfo.MatchRegionBean bean : regions) {
            if (bean.getMatch_region_id() == regionId) {
                tvSaiQu.setText(bean.getRegion_name());
                showRegionDetails(bean);
                break;
            }
        }
    }

    /**
     * Each of the five optional rows is shown only when its value is non-empty, and
     * TextUtils.isEmpty treats null and "" alike. A region with only a city name therefore shows
     * that row and hides the others. A hidden row only changes visibility and keeps whatever text
     * it had.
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


    /**
     * Opens PDFActivity with protocolPath under the "path" extra; the tv_sqzc row is visible only
     * when that path is non-empty.
     */
    @OnClick({R.id.tv_sqzc})
    public void zhangcheng(View view) {
        Intent intent = new Intent(context, PDFActivity.class);
        intent.putExtra("path", protocolPath);
        startActivity(intent);
    }

    /**
     * A null entry returns before any view is touched.
     */
    private void showUserMatchInfo(ZJXSignUpInfo.UserMatchInfoBean bean) {
        if (bean == null) {
            return;
        }
        // ZJXUtils turns the status code into display text, which is shown on tv_identify.
        tvCommit.setText(ZJXUtils.getXJZSignUpStatus(bean.getStatusX()));
        edtZHMC.setText(bean.getGroup_name());
        // Concatenating with "" turns the int into text; passing the int itself would make
        // TextView treat it as a string resource id.
        edtZHNum.setText(""+bean.getGroup_num());
        edtName.setText(bean.getName());

        tvCity.setText(bean.getCity_name());
        edtQuMu.setText(bean.getScore_name());
        edtZuoQu.setText(bean.getComposer());
        edtBianQu.setText(bean.getArranger());
        edtQMTime.setText(bean.getScore_time());
        edtTeacher.setText(bean.getTeacher_name());
        edtJG.setText(bean.getInstitution_name());

        // Both lookups read regions and categoryGroups, so onZJXSignUpInfoLoaded must assign those
        // lists before calling this method.
        showCategoryGroup(bean.getMatch_category_group_id());
        showRegion(bean.getMatch_region_id(),bean.getGroup_num());

        matchCategoryId = bean.getMatch_category_id();

        //初始化成员列表
        BaseQuickAdapter adapter = createMembersAdapter(bean.getGroup_info());
        // The members come from group_info of the loaded entry and are shown through the base
        // class's linear RecyclerView helper.
        initDefaultLinearRecyclerView(adapter, null);
    }

    @Override
    public void onZJXSignUpInfoLoaded(boolean success, String message, ZJXSignUpInfo signUpInfo) {
        // Dismissed first, so the dialog closes whether the request succeeded or not.
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            // Assigned before showUserMatchInfo because its name lookups read these fields.
            regions = signUpInfo.getMatch_region();
            categoryGroups = signUpInfo.getMatch_category_group();
            showUserMatchInfo(signUpInfo.getUser_match_info());
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onNormalResultReceived(boolean success, String message, NormalResult result) {

    }

    /**
     * Only a failure is reported, as a message; a successful response changes no view here.
     */
    @Override
    public void onProvinceLoaded(boolean success, String message, ProvinceEntity provinceEntity) {
        if (success) {
            if (provinceEntity == null) {
                return;
            }

        } else {
            showMessage(message);
        }
    }
}
