/*
 * Shows an ensemble sign-up that has already been submitted, in read-only form. initParams sets
 * the layout and binds the views. initData2 then reads the intent extras, shows a loading dialog
 * and asks the presenter for the sign-up record and the province list. The presenter answers
 * through onZJXSignUpInfoLoaded and onProvinceLoaded; the first stores the region and
 * category-group lists, then fills the views from the user's record, resolving its stored ids
 * against those lists. Clicks can only close the screen, play the uploaded video or open the
 * region's rules PDF.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config2.UserSession;
import app.view.ZJXSignUpInfoCallback;
import app.presenter.ZjxSignUpPresenter;
import app.dialog.LayoutDialog;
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
import com.dormetra.app.ui.adapter.ZJXMembersAdapter;
import com.dormetra.app.utils.StatusBarUtil;
import com.dormetra.app.utils.ZJXUtils;
import com.dormetra.app.utils.ImageLoaderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class ZJXSignUpHeZouLookActivity extends BaseMvpActivity<ZjxSignUpPresenter> implements ZJXSignUpInfoCallback {
    @Override
    public ZjxSignUpPresenter createPresenter() {
        // The presenter gets this activity as its callback, so its results come back through the
        // on... methods below.
        return new ZjxSignUpPresenter(this);
    }

    @Override
    public void initParams() {
        // The layout must be set before ButterKnife.bind, because binding looks up every required
        // view and throws when one is absent.
        setContentView(R.layout.activity_zjx_baoming_hezou_look);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        tvMobile.setText(UserSession.getInstance().getMobile());
        // A missing extra leaves status at -10 and matchCategoryId at -1; the category id is later
        // replaced by the value in the loaded record.
        status = getIntent().getIntExtra("status", -10);
        matchCategoryId = getIntent().getIntExtra("match_category_id", -1);
        loadDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        // The dialog stays up until onZJXSignUpInfoLoaded dismisses it, on success or failure; the
        // province request never touches it.
        DialogUtils2.show(loadDialog);
        presenter.loadSignUpInfo(UserSession.getInstance().getMobile(), matchCategoryId);
        presenter.loadProvinceList();
        // 查看页面，踏板选项不可修改
        for (int i = 0; i < rg.getChildCount(); i++) {
            rg.getChildAt(i).setEnabled(false);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onZJXSignUpInfoLoaded(boolean success, String desc, ZJXSignUpInfo info) {
        // Dismissed before the branch so the dialog closes whichever outcome arrives.
        DialogUtils2.dismiss(loadDialog);
        if (success) {
            // Both lists must be stored before fillUserMatchInfo runs, because applyCategoryGroup
            // and applyRegion return early while their list is null, and the group and region rows
            // would then stay blank.
            matchRegions = info.getMatch_region();
            matchCategoryGroups = info.getMatch_category_group();
            fillUserMatchInfo(info.getUser_match_info());
        } else {
            showToast(desc);
        }
    }


    /**
     * Lombok's SneakyThrows lets checked exceptions from the body propagate without a throws
     * clause.
     */
    @SneakyThrows
    private void fillUserMatchInfo(ZJXSignUpInfo.UserMatchInfoBean info) {
        // With no record the form stays empty and no members adapter is built.
        if (info == null) {
            return;
        }
        tvCommit.setText(ZJXUtils.getSignUpStatus(info.getStatusX()));
        edtZHMC.setText(info.getGroup_name());
        // Appending "" turns the int count into text; TextView.setText given a bare int would
        // treat it as a string resource id.
        edtZHNum.setText(info.getGroup_num() + "");
        edtName.setText(info.getName());
        tvCity.setText(info.getCity_name());
        edtQuMu.setText(info.getScore_name());
        edtZuoQu.setText(info.getComposer());
        edtBianQu.setText(info.getArranger());
        edtQMTime.setText(info.getScore_time());
        edtTeacher.setText(info.getTeacher_name());
        edtJG.setText(info.getInstitution_name());
        // Only the value 1 checks the pedal button; any other value, including 0, checks the
        // no-pedal button.
        if (info.getNeed_pedal() == 1) {
            rbNeed.setChecked(true);
        } else {
            rbNotNeed.setChecked(true);
        }

        videoPath = info.getVideo_path();
        videoName = info.getVideo_name();

        // The delete icon is hidden whether or not a video exists, since nothing on this screen
        // can be removed.
        imgDelVideo.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(videoPath)) {
            // A video with no frame, or an unreachable or invalid one, leaves the thumbnail empty.
            // Retrieval fetches the video, so it runs off the main thread and the frame is posted back.
            ImageLoaderUtils.displayVideoFrame(videoPath, imgVideo);
            // The marker appears only when a video path exists, the same condition the video click
            // checks before opening the player.
            imageHaveVideo.setVisibility(View.VISIBLE);

        }
        payName = info.getPay_name();
        payPath = info.getPay_path();

        // The region lookup also receives group_num so the fee label can show the total for the
        // whole group.
        applyCategoryGroup(info.getMatch_category_group_id());
        applyRegion(info.getMatch_region_id(), info.getGroup_num());

        matchCategoryId = info.getMatch_category_id();

        // The adapter is kept in membersAdapter as well as handed to initRecyclerView, so the
        // members list stays reachable from the activity.
        BaseQuickAdapter adapter = createMembersAdapter(info.getGroup_info());
        initRecyclerView(adapter, null);
    }


    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public LayoutDialog cityPicker;
    public LayoutDialog regionPicker;
    public ZJXMembersAdapter membersAdapter;
    public List<ZJXMembersEntity> members = new ArrayList<>();
    public ZJXMembersEntity currentMember;
    public int pageIndex;
    public File file;
    public List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areas;
    public List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cities;
    public ProvinceEntity province;

    public int selectedIndex;

    public String provinceCode = "";
    public String cityCode = "";
    public String areaCode = "";

    public Dialog dialog;
    public Dialog loadDialog;
    public String inputGroupName, inputComposer;
    public String inputPlayerName, inputArranger;
    public String inputScoreName, inputTeacher;
    public String inputInstitution;
    public String provinceName;
    public String cityName;
    public String areaName;
    public boolean flag;
    public Uri uri;

    /**
     * status holds the intent extra; matchCategoryId starts from the intent and is overwritten
     * from the loaded record.
     */
    public int status, matchCategoryId;

    public int selectedPosition = -1;
    public List<ZJXSignUpInfo.MatchCategoryGroupBean> matchCategoryGroups;
    public int categoryGroupId = -1;
    public int counter = 0;
    public int regionId = -1;
    public List<ZJXSignUpInfo.MatchRegionBean> matchRegions;
    public String videoPath;
    public String videoName;
    public String payName;
    public String payPath;
    /**
     * Set by applyRegion to the matched region's rules path, or to "" when that region has none;
     * zhangcheng passes it to the PDF screen.
     */
    public String protocolPath;

    /**
     * Builds the adapter over the record's member list and stores it in the field before returning
     * it.
     */
    private BaseQuickAdapter createMembersAdapter(List<ZJXMembersEntity> data) {
        membersAdapter = new ZJXMembersAdapter(data);
        return membersAdapter;
    }

    @Override
    public void onNormalResultReceived(boolean success, String desc, NormalResult data) {

    }

    @BindView(R.id.edt_zuhemingcheng)
    public TextView edtZHMC;//组合名称
    @BindView(R.id.edt_zuhe_num)
    public TextView edtZHNum;//组合人数
    @BindView(R.id.edt_name)
    public TextView edtName;//姓名
    @BindView(R.id.tv_city)
    public TextView tvCity;//城市
    @BindView(R.id.edt_qumu)
    public TextView edtQuMu;//曲目
    @BindView(R.id.edt_zuoqu)
    public TextView edtZuoQu;//作曲
    @BindView(R.id.edt_bianqu)
    public TextView edtBianQu;//编曲
    @BindView(R.id.edt_time)
    public TextView edtQMTime;//时长
    @BindView(R.id.edt_zdls)
    public TextView edtTeacher;//指导老师
    @BindView(R.id.edt_szjg)
    public TextView edtJG;//所在机构
    @BindView(R.id.tv_saiqu)
    public TextView tvSaiQu;//赛区
    @BindView(R.id.img_video)
    public ImageView imgVideo;//视频
    @BindView(R.id.img_delete_video)
    public ImageView imgDelVideo;//删除视频
    @BindView(R.id.img_have_video)
    public ImageView imageHaveVideo;//已有视频
    @BindView(R.id.tv_pay)
    public TextView tvPrice;//缴费
    @BindView(R.id.tv_lxdh)
    public TextView tvMobile;//联系电话
    @BindView(R.id.rb_not_need)
    public RadioButton rbNotNeed;//不需要踏板
    @BindView(R.id.rb_need)
    public RadioButton rbNeed;//需要踏板
    @BindView(R.id.tv_identify)
    public TextView tvCommit;//报名状态
    @BindView(R.id.rg_taban)
    public RadioGroup rg;
    @BindView(R.id.tv_cszb)
    public TextView tvGroup;//参赛组别
    @BindView(R.id.tv_contain_city)
    public TextView tvSHCS;//赛区城市
    @BindView(R.id.tv_bmlxdh)
    public TextView tvBMLXDH;//报名联系电话
    @BindView(R.id.tv_sqzc)
    public TextView tvSQZC;//赛区章程
    @BindView(R.id.tv_bssj)
    public TextView tvBSSJ;//比赛时间
    @BindView(R.id.tv_bsdd)
    public TextView tvBSDD;//比赛地点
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


    @OnClick({R.id.tv_city, R.id.img_video, R.id.ll_add,
            R.id.img_delete_video, R.id.tv_pay, R.id.tv_identify, R.id.img_back})
    public void bindClick(View view) {
        // Only the back and video ids have branches; taps on the city, add, delete, pay and status
        // views also arrive here and do nothing.
        int i = view.getId();
        if (i == R.id.img_back) {
            finish();
        } else if (i == R.id.img_video) {
            // With no stored video path the tap is ignored rather than opening an empty player.
            if (!TextUtils.isEmpty(videoPath)) {
                // Opens the player by route, passing the stored path with a video id of -1 and the
                // two boolean flags below.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/VideoPlayerActivity")
                        .withInt("video_id", -1)
                        .withString("video_path_play", videoPath)
                        .withBoolean("isGFVideo", true)
                        .withBoolean("isNeedLook15", false)
                        .navigation();
            }
        }
    }


    @Override
    public void onProvinceLoaded(boolean success, String desc, ProvinceEntity data) {
        // Successful but null data keeps any earlier province; a failure shows the message and
        // leaves province unchanged.
        if (success) {
            if (data == null) {
                return;
            }
            province = data;
        } else {
            showToast(desc);
        }
    }


    @OnClick(R.id.tv_sqzc)
    public void zhangcheng(View view) {
        // Passes protocolPath, which is still null until a region match in applyRegion has set it.
        Intent intent = new Intent(context, PDFActivity.class);
        intent.putExtra("path", protocolPath);
        startActivity(intent);
    }

    /**
     * Records the id even when no group matches, in which case the group label keeps its previous
     * text; the first matching group wins.
     */
    private void applyCategoryGroup(int groupId) {
        if (matchCategoryGroups == null) {
            return;
        }
        categoryGroupId = groupId;
        for (ZJXSignUpInfo.MatchCategoryGroupBean b : matchCategoryGroups) {
            if (b.getMatch_category_group_id() == groupId) {
                tvGroup.setText(b.getName());
                break;
            }
        }

    }

    /**
     * Like applyCategoryGroup, records the id first and fills the labels only from the first
     * region whose id matches; with no match every region row keeps its current state.
     */
    private void applyRegion(int region_id, int group_num) {
        if (matchRegions == null) {
            return;
        }
        regionId = region_id;
        for (ZJXSignUpInfo.MatchRegionBean b : matchRegions) {
            if (b.getMatch_region_id() == region_id) {
                tvSaiQu.setText(b.getRegion_name());
                // Multiplication binds before string concatenation, so a fee of 200 with group_num
                // 3 shows the product 600 after the sign, not the digits 2003.
                tvPrice.setText("￥" + b.getFee() * group_num);
                // Each optional row below is shown with its text only when the value is non-empty
                // and hidden otherwise, so no blank row appears.
                if (!TextUtils.isEmpty(b.getMatch_protocal_path())) {
                    rlSQZC.setVisibility(View.VISIBLE);
                    protocolPath = b.getMatch_protocal_path();
                } else {
                    protocolPath = "";
                    rlSQZC.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(b.getCity_name())) {
                    rlSHCS.setVisibility(View.VISIBLE);
                    tvSHCS.setText(b.getCity_name());
                } else {
                    rlSHCS.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(b.getMatch_time())) {
                    rlBSSJ.setVisibility(View.VISIBLE);
                    tvBSSJ.setText(b.getMatch_time());
                } else {
                    rlBSSJ.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(b.getMatch_place())) {
                    rlBSDD.setVisibility(View.VISIBLE);
                    tvBSDD.setText(b.getMatch_place());
                } else {
                    rlBSDD.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(b.getContact_mobile())) {
                    rlBMLXDH.setVisibility(View.VISIBLE);
                    tvBMLXDH.setText(b.getContact_mobile());
                } else {
                    rlBMLXDH.setVisibility(View.GONE);
                }
                break;
            }
        }

    }
}
