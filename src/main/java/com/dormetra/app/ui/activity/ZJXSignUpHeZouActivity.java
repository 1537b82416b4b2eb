/*
 * Loads the province tree and the sign-up options through the presenter when the page opens, and
 * the callbacks store the regions and category groups. Wheel dialogs, child activities and the
 * members list write the chosen ids, fee, pay screenshot, video and members into fields that the
 * activity shares. On submit, the form is checked in a fixed order and turned into one JSON
 * object. That object is sent at once, or only after an OSS upload whose success reaches the main
 * thread through the handler. A successful reply closes the page one second later.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config2.ServerConfig;
import app.config2.UserSession;
import app.view.ZJXSignUpInfoCallback;
import app.presenter.ZjxSignUpPresenter;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import app.signup.picker.CityWheelListener;
import app.signup.picker.ZJXSignUpHeZouAreaAdapter;
import app.signup.picker.ZJXSignUpHeZouCityAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.ZJXMembersEntity;
import com.dormetra.app.model.ZJXSignUpInfo;
import com.dormetra.app.ui.adapter.ZJXMembersAdapter;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.OssManager;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;
import com.dormetra.app.utils.ImageLoaderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-up form for a group entry. It collects group details, members, region, category group, an
 * optional video and a payment screenshot, uploads a picked image (if any) to OSS, then submits
 * everything as JSON. In resubmit mode it prefills the form from the earlier entry.
 */
public class ZJXSignUpHeZouActivity extends BaseMvpActivity<ZjxSignUpPresenter> implements ZJXSignUpInfoCallback {

    @BindView(R.id.rl_bssj) RelativeLayout rlBSSJ;
    @BindView(R.id.rl_bsdd) RelativeLayout rlBSDD;
    @BindView(R.id.rl_bmlxdh) RelativeLayout rlBMLXDH;
    @BindView(R.id.rl_contain_city) RelativeLayout rlSHCS;
    @BindView(R.id.rl_sqzc) RelativeLayout rlSQZC;

    @BindView(R.id.tv_lxdh) TextView tvMobile;
    @BindView(R.id.tv_contain_city) TextView tvSHCS;
    @BindView(R.id.tv_bmlxdh) TextView tvBMLXDH;
    @BindView(R.id.tv_bsdd) TextView tvBSDD;
    @BindView(R.id.tv_bssj) TextView tvBSSJ;
    @BindView(R.id.tv_sqzc) TextView tvSQZC;
    @BindView(R.id.tv_saiqu) TextView tvSaiQu;
    @BindView(R.id.tv_city) TextView tvCity;
    @BindView(R.id.tv_pay) TextView tvPrice;

    @BindView(R.id.edt_name) EditText edtName;
    @BindView(R.id.edt_zdls) EditText edtTeacher;
    @BindView(R.id.edt_szjg) EditText edtJG;
    @BindView(R.id.edt_time) EditText edtQMTime;
    @BindView(R.id.edt_qumu) EditText edtQuMu;
    @BindView(R.id.edt_zuoqu) EditText edtZuoQu;
    @BindView(R.id.edt_bianqu) EditText edtBianQu;
    @BindView(R.id.edt_zuhemingcheng) EditText edtZHMC;
    @BindView(R.id.edt_zuhe_num) EditText edtZHNum;

    @BindView(R.id.rb_need) RadioButton rbNeed;
    @BindView(R.id.rb_not_need) RadioButton rbNotNeed;

    @BindView(R.id.img_video) ImageView imgVideo;
    @BindView(R.id.img_delete_video) ImageView imgDelVideo;
    @BindView(R.id.img_have_video) ImageView imageHaveVideo;

    @BindView(R.id.tv_cszb) TextView tvGroup;

    @BindView(R.id.rl_reason) RelativeLayout rlReason;
    @BindView(R.id.tv_reason) TextView tvReason;

    @BindView(R.id.tv_identify) TextView tvCommit;

    /**
     * Created lazily, either on the first added member or when an earlier entry's members are
     * prefilled; until then submitSignUp treats the form as having no members.
     */
    private ZJXMembersAdapter membersAdapter;

    protected ProvinceEntity provinceEntity;
    /**
     * Public because helper adapters and listeners built with this activity are handed the
     * instance; the lists are swapped whenever the province or city wheel moves.
     */
    public List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cities;
    public List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areas;
    private String provinceName = "", provinceId;
    public String cityName = "", cityId;
    public String areaName = "", areaId;

    /**
     * -1 means no category group is chosen yet; submitSignUp refuses to send while it stays -1.
     */
    protected int matchCategoryGroupId = -1;
    private int groupIndex;
    private LayoutDialog groupDialog;

    private int regionIndex = 0;
    /**
     * -1 means no region is chosen yet; it is set by the region wheel dialog or by the resubmit
     * prefill.
     */
    protected int matchRegionId = -1;
    private LayoutDialog regionDialog;

    /**
     * fee holds the per-person fee of the chosen region as text ("0" until one is chosen). wxPath
     * stays null until a region is picked, and goToPayPage uses it as its "region chosen" test.
     */
    protected String fee = "0", zfbPath = "", wxPath;
    protected int matchCategoryId;

    protected String videoPath = "", videoName = "";

    /**
     * Member count as text, parsed with Integer.valueOf wherever a price is computed; the count
     * field's watcher keeps it in step and stores "0" for an empty field.
     */
    protected String groupNum = "0";

    //上传数据
    protected JSONObject requestJson;
    protected Dialog submitDialog;
    protected Dialog pageLoadingDialog;

    /**
     * Position and entity of the member opened for editing, so that the edited copy can replace it
     * in the same slot when the editor returns.
     */
    private int editMemberIndex = -1;
    private ZJXMembersEntity selectedMember;
    private int memberAction;

    /**
     * Set from the launching intent and compared with STATUS_RESUBMIT when the sign-up info
     * arrives; onActivityResult also writes the member editor's result code into this same field.
     */
    protected int status;
    public static final int STATUS_UPDATE = 1;
    public static final int STATUS_RESUBMIT = 2;

    protected String payName, payPath;

    private List<ZJXMembersEntity> members = new ArrayList<>();

    protected List<ZJXSignUpInfo.MatchCategoryGroupBean> categoryGroups;
    protected List<ZJXSignUpInfo.MatchRegionBean> matchRegions;

    private String protocolPath;

    /**
     * Builds the members list adapter over the given list. Tapping a row records which member is
     * being edited and opens the member editor with that entity, under request code 10.
     */
    private BaseQuickAdapter createMembersAdapter(List<ZJXMembersEntity> members) {
        membersAdapter = new ZJXMembersAdapter(members);
        membersAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // 1 marks an edit launch; openAddMember sets 0 for an add launch.
                memberAction = 1;
                editMemberIndex = position;
                selectedMember = membersAdapter.getItem(position);
                Intent intent = new Intent(context, XJZAddMembersActivity.class);
                intent.putExtra("entity", selectedMember);
                startActivityForResult(intent, 10);
            }
        });
        return membersAdapter;
    }

    /**
     * Opens the member editor with no entity under the same request code 10; onActivityResult
     * tells add, edit and delete apart by the "status" extra the editor returns.
     */
    private void openAddMember() {
        memberAction = 0;
        startActivityForResult(new Intent(context, XJZAddMembersActivity.class), 10);
    }

    @OnClick({R.id.img_back, R.id.img_delete_video, R.id.img_video, R.id.ll_add, R.id.tv_city, R.id.tv_identify, R.id.tv_pay})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_delete_video:
                // Clearing both fields sends the next tap on the video tile back to picking a
                // video, because selectOrPlayVideo branches on an empty path.
                videoName = "";
                videoPath = "";
                imgDelVideo.setVisibility(View.GONE);
                imageHaveVideo.setVisibility(View.GONE);
                imgVideo.setImageResource(R.mipmap.ic_upload_video_zjx);
                break;
            case R.id.img_video:
                selectOrPlayVideo();
                break;
            case R.id.ll_add:
                openAddMember();
                break;
            case R.id.tv_city:
                // The picker reads the province tree directly, so it stays closed until
                // onProvinceLoaded has stored a non-null tree.
                if (provinceEntity == null) {
                    showMessage("正在准备数据，请稍后再试");
                    return;
                }
                showProvincePicker();
                break;
            case R.id.tv_identify:
                submitSignUp();
                break;
            case R.id.tv_pay:
                goToPayPage();
                break;
            default:
                break;
        }
    }

    /**
     * With no video chosen it opens the video picker (request code 1000, handled in
     * onActivityResult). Otherwise it plays the chosen path through the router route, passing -1
     * as the video id.
     */
    public void selectOrPlayVideo() {
        if (TextUtils.isEmpty(videoPath)) {
            startActivityForResult(new Intent(context, ZJXSelecteVideoActivity.class), 1000);
        } else {
            ARouter.getInstance().build("/app/VideoPlayerActivity")
                    .withInt("video_id", -1)
                    .withString("video_path_play", videoPath)
                    .withBoolean("isGFVideo", true)
                    .withBoolean("isNeedLook15",false)
                    .navigation();
        }
    }

    /**
     * Does nothing until the category groups have loaded. Otherwise it stores the given id as the
     * chosen group, which clears the group check in submitSignUp.
     */
    protected void selectCategoryGroup(int matchCategoryGroupId) {
        if (categoryGroups == null) return;

        this.matchCategoryGroupId = matchCategoryGroupId;
        for (ZJXSignUpInfo.MatchCategoryGroupBean categoryGroup : categoryGroups) {
            if (categoryGroup.getMatch_category_group_id() == matchCategoryGroupId) {
                break;
            }
        }
    }

    /**
     * Finds the region with the given id and applies it: it shows the region name and the total
     * price, and keeps the pay-code paths. groupNum is passed in rather than read from the field,
     * so the caller decides the member count used.
     */
    protected void selectRegion(int matchRegionId, int groupNum) {
        if (matchRegions == null) return;

        this.matchRegionId = matchRegionId;
        for (ZJXSignUpInfo.MatchRegionBean matchRegion : matchRegions) {
            if (matchRegion.getMatch_region_id() == matchRegionId) {
                tvSaiQu.setText(matchRegion.getRegion_name());
                // The label shows the total for the group, but fee is then overwritten with the
                // per-person amount because every other price computation multiplies fee by
                // groupNum again. For example, a fee of 100 and 3 members show the product 300,
                // and fee keeps 100.
                fee = "" + matchRegion.getFee() * groupNum;
                tvPrice.setText("￥" + fee);

                fee = "" + matchRegion.getFee();
                zfbPath = matchRegion.getZfb_path();
                wxPath = matchRegion.getWx_path();
                break;
            }
        }
    }

    private static final int REQUEST_CODE_PAY_PIC = 100;

    /**
     * Opens the screen for uploading the payment screenshot. A region must be chosen first, and
     * the total price must be positive, which fails when groupNum is "0".
     */
    protected void goToPayPage() {
        if (TextUtils.isEmpty(wxPath)) {
            showMessage("请选择赛区");
            return;
        }
        // Double times int gives a double. With fee "100" and groupNum "3" this is 300.0, and the
        // extra below carries the text "300.0". groupNum must parse as an int, or Integer.valueOf
        // throws.
        double price = Double.valueOf(fee) * Integer.valueOf(groupNum);
        if (price <= 0) {
            showMessage("组合人数不能为0");
            return;
        }

        Intent intent = new Intent(context, UpLoadPayPicActivity.class);
        intent.putExtra("wx_path", wxPath);
        intent.putExtra("zfb_path", zfbPath);
        intent.putExtra("price", "" + price);
        // The earlier screenshot path, possibly null, is passed on so the screen can show what was
        // already uploaded.
        intent.putExtra("payPath", payPath);
        startActivityForResult(intent, REQUEST_CODE_PAY_PIC);
    }


    /**
     * Checks the fields in a fixed order and stops with a message at the first problem. It then
     * builds requestJson and either sends it or starts the image upload. Teacher and institution
     * are the only text fields that may be empty.
     */
    private void submitSignUp() {
        String zuheMcStr = edtZHMC.getText().toString().trim();
        if (TextUtils.isEmpty(zuheMcStr)) {
            showMessage("请输入组合名称");
            return;
        }

        // The field is stored into groupNum here, so the member-count check and group_num in the
        // JSON use exactly what is on screen.
        groupNum = edtZHNum.getText().toString().trim();
        if (TextUtils.isEmpty(groupNum)) {
            showMessage("请输入组合人数");
            return;
        }

        String qm = edtQuMu.getText().toString().trim();
        if (TextUtils.isEmpty(qm)) {
            showMessage("请输入曲目名称");
            return;
        }

        String zq = edtZuoQu.getText().toString().trim();
        if (TextUtils.isEmpty(zq)) {
            showMessage("请输入作曲姓名");
            return;
        }

        String bq = edtBianQu.getText().toString().trim();
        if (TextUtils.isEmpty(bq)) {
            showMessage("请输入编曲姓名");
            return;
        }

        String time = edtQMTime.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            showMessage("请输入曲目时长");
            return;
        }

        String userN = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(userN)) {
            showMessage("请输入您的真实姓名");
            return;
        }

        String cityStr = tvCity.getText().toString().trim();
        // tvCity still shows its prompt text until the province picker's confirm button writes a
        // place into it, so that text means no place was picked.
        if (cityStr.equals("请选择您的省市")) {
            showMessage("请选择您的省市");
            return;
        }

        if (matchRegionId == -1) {
            showMessage("请选择赛区");
            return;
        }

        if (matchCategoryGroupId == -1) {
            showMessage("请选择参赛组别");
            return;
        }

        String teacher = edtTeacher.getText().toString().trim();
        String edu = edtJG.getText().toString().trim();

        if (membersAdapter == null || membersAdapter.getData().size() == 0) {
            showMessage("请添加成员");
            return;
        }

        // The number of members added must match the typed count. For example, count "3" with two
        // members listed is refused. A count that is not an integer makes Integer.valueOf throw.
        if (membersAdapter.getData().size() != Integer.valueOf(groupNum)) {
            showMessage("成员数量不对");
            return;
        }

        // payPath is filled only by the payment screenshot screen, or by the prefill on resubmit.
        if (TextUtils.isEmpty(payPath)) {
            showMessage("请支付报名费，并上传支付截图");
            return;
        }

        requestJson = new JSONObject();
        try {

            requestJson.put("mobile", UserSession.getInstance().getMobile());
            requestJson.put("name", userN);
            requestJson.put("match_region_id", matchRegionId);
            requestJson.put("match_category_id", matchCategoryId);
            requestJson.put("match_category_group_id", matchCategoryGroupId);
            requestJson.put("need_pedal", rbNeed.isChecked() ? 1 : 0);
            requestJson.put("teacher_name", teacher);
            requestJson.put("score_name", qm);
            requestJson.put("score_time", time);
            requestJson.put("video_path", videoPath);
            requestJson.put("video_name", videoName);
            requestJson.put("institution_name", edu);
            requestJson.put("group_name", zuheMcStr);
            requestJson.put("group_num", groupNum);
            // Seconds since the epoch, not milliseconds.
            requestJson.put("create_time", System.currentTimeMillis() / 1000);
            requestJson.put("composer", zq);
            requestJson.put("city_name", cityStr);
            requestJson.put("arranger", bq);
            requestJson.put("pay_name", payName);
            requestJson.put("pay_path", payPath);

            JSONArray infoArray = new JSONArray();
            Gson gson = new Gson();
            // Each member is turned into JSON by Gson and parsed back into a JSONObject, so
            // group_info is a real array of objects and not an array of strings.
            for (ZJXMembersEntity member : membersAdapter.getData()) {
                String json = gson.toJson(member);
                infoArray.put(new JSONObject(json));
            }
            requestJson.put("group_info", infoArray);

            // A fresh object key is made for every submit, and pic_path points at where the image
            // will sit after uploadImageToOss finishes.
            objectKey = OSSNameUtil.getImageNameToOSS();
            picUrl = ServerConfig.OSS_BASE_URL + objectKey;
            requestJson.put("pic_path", picUrl);

            // The dialog stays up until onNormalResultReceived or an upload failure dismisses it.
            submitDialog = DialogUtils2.createLoadingDialog(this, "正在处理");
            DialogUtils2.show(submitDialog);
            if (TextUtils.isEmpty(filePath)) {
                // No picture was picked (this form has no picker), so there is nothing to upload:
                // pic_path goes out empty and the form is sent at once.
                requestJson.put("pic_path", "");
                presenter.submitSignUp(requestJson.toString());
            } else {
                uploadImageToOss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a bottom dialog with three linked wheels for province, city and area. The wheels start
     * on the first entry of each level and write the chosen names and ids into the activity
     * fields. Confirm joins the three names into tvCity. Each level's list must have at least one
     * entry, since index 0 is read without a check.
     */
    protected void showProvincePicker() {
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_province);
        dialog.show();
        // The dialog cannot be closed by tapping outside or by going back, so the cancel and
        // confirm buttons are the only ways out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(attributes);

        WheelView wvProvince = (WheelView) dialog.findViewById(R.id.wv_province);
        WheelView wvCity = (WheelView) dialog.findViewById(R.id.wv_city);
        WheelView wvArea = (WheelView) dialog.findViewById(R.id.wv_area);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The choice is seeded with the first province, its first city and that city's first area.
        // Confirming without moving any wheel therefore gives those three names.
        final List<ProvinceEntity.ProvinceCityInfoBean> provinceCityInfo = provinceEntity.getProvince_city_info();
        ProvinceEntity.ProvinceCityInfoBean provinceCityInfoBean = provinceCityInfo.get(0);
        cities = provinceCityInfoBean.getCity_info();
        ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean = cities.get(0);
        areas = cityInfoBean.getArea_info();

        provinceName = provinceCityInfoBean.getProvince_name();
        provinceId = provinceCityInfoBean.getProvince_id();
        cityName = cityInfoBean.getCity_name();
        cityId = cityInfoBean.getCity_id();
        areaName = areas.get(0).getName();
        areaId = areas.get(0).getArea_id();

        wvArea.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return areas.size();
            }

            @Override
            public String getItem(int index) {
                return areas.get(index).getName();
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });

        wvCity.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return cities.size();
            }

            @Override
            public String getItem(int index) {
                return cities.get(index).getCity_name();
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });

        wvProvince.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return provinceCityInfo.size();
            }

            @Override
            public String getItem(int index) {
                return provinceCityInfo.get(index).getProvince_name();
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });

        // A new province replaces the city list and resets both lower wheels to index 0, along
        // with the stored ids. It also installs a new city listener that is built with this
        // activity and the area wheel, in place of the one set below.
        wvProvince.setOnItemSelectedListener(index -> {
            ProvinceEntity.ProvinceCityInfoBean provinceCityInfoBean1 = provinceCityInfo.get(index);
            provinceId = provinceCityInfoBean1.getProvince_id();
            provinceName = provinceCityInfoBean1.getProvince_name();

            cities = provinceCityInfoBean1.getCity_info();
            wvCity.setAdapter(new ZJXSignUpHeZouCityAdapter(ZJXSignUpHeZouActivity.this));
            wvCity.setCurrentItem(0);

            ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean1 = cities.get(0);
            cityId = cityInfoBean1.getCity_id();
            cityName = cityInfoBean1.getCity_name();

            areas = cityInfoBean1.getArea_info();
            areaId = areas.get(0).getArea_id();
            areaName = areas.get(0).getName();

            wvArea.setAdapter(new ZJXSignUpHeZouAreaAdapter(ZJXSignUpHeZouActivity.this));
            wvArea.setCurrentItem(0);

            wvCity.setOnItemSelectedListener(new CityWheelListener(ZJXSignUpHeZouActivity.this, wvArea));
        });

        // The area listener reads the areas field at selection time, so it always indexes the list
        // of the city chosen last.
        wvArea.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int idx) {
                ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean = areas.get(idx);
                areaId = areaInfoBean.getArea_id();
                areaName = areaInfoBean.getName();
            }
        });

        // A new city reloads the area wheel from that city's areas and resets the area choice to
        // index 0. Without this, the stored area would still belong to the old city.
        wvCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int idx) {
                ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean1 = cities.get(idx);
                cityId = cityInfoBean1.getCity_id();
                cityName = cityInfoBean1.getCity_name();

                areas = cityInfoBean1.getArea_info();
                areaId = areas.get(0).getArea_id();
                areaName = areas.get(0).getName();

                wvArea.setAdapter(new WheelAdapter<String>() {
                    @Override
                    public int getItemsCount() {
                        return areas.size();
                    }

                    @Override
                    public String getItem(int index) {
                        return areas.get(index).getName();
                    }

                    @Override
                    public int indexOf(String o) {
                        return 0;
                    }
                });
                wvArea.setCurrentItem(0);

                wvArea.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int idx) {
                        ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean = areas.get(idx);
                        areaId = areaInfoBean.getArea_id();
                        areaName = areaInfoBean.getName();
                    }
                });

            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab-separated names are what submitSignUp later sends as city_name.
                tvCity.setText(provinceName + "\t" + cityName + "\t" + areaName);
                dialog.cancel();
            }
        });


        // Puts all three wheels on index 0 so that what they show matches the seeded names and
        // ids.
        wvProvince.setCurrentItem(0);
        wvCity.setCurrentItem(0);
        wvArea.setCurrentItem(0);

        wvProvince.setCyclic(false);
        wvCity.setCyclic(false);
        wvArea.setCyclic(false);
    }

    private File tempPhotoFile;
    protected String filePath;
    protected String objectKey;
    /**
     * Public OSS URL built from objectKey in submitSignUp and sent as pic_path.
     */
    protected String picUrl;

    private boolean permissionDenied;

    private Uri imageUri;

    /**
     * Uploads the file at filePath under objectKey on a new thread. On success it posts message 1
     * so the form is sent from the handler on the main thread. On failure it closes the submit
     * dialog and shows the client or service error message.
     */
    protected void uploadImageToOss() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ossManager = new OssManager.Builder(ZJXSignUpHeZouActivity.this).accessKeyId("YOUR_ACCESS_KEY_ID").accessKeySecret("YOUR_ACCESS_KEY_SECRET").endPoint("https://oss-cn-beijing.aliyuncs.com").bucketName("YOUR_BUCKET_NAME")
                        .localFilePath(filePath)
                        .objectKey(objectKey).build();
                ossManager.push();

                ossManager.setPushStateListener(new OssManager.OnPushStateListener() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                        DialogUtils2.dismiss(submitDialog);

                        if (clientException != null) {
                            showMessage(clientException.getMessage());
                            LogUtils.e("localError", clientException.getMessage());
                        }
                        if (serviceException != null) {
                            LogUtils.e("ErrorCode", serviceException.getErrorCode());
                            LogUtils.e("RequestId", serviceException.getRequestId());
                            LogUtils.e("HostId", serviceException.getHostId());
                            LogUtils.e("RawMessage", serviceException.getRawMessage());
                            showMessage(serviceException.getRawMessage());
                        }
                    }
                });
                ossManager.setPushProgressListener(new OssManager.OnPushProgressListener() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                    }
                });

            }
        }).start();
    }

    private OssManager ossManager;

    // 1: image uploaded, submit the form; 100: close the page
    private Handler handler = new Handler() {
        @Override public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // requestJson is built in submitSignUp before the upload starts, so the null
                    // branch only covers a message that arrives without a prepared form.
                    if (requestJson != null) {
                        presenter.submitSignUp(requestJson.toString());
                    } else {
                        showMessage("数据异常");
                        DialogUtils2.dismiss(submitDialog);
                    }
                    break;
                case 100:
                    finish();
                    break;
            }
        }
    };

    /**
     * Dispatches on the request code. 100 is the payment screenshot, 1000 the video picker, 2 a
     * picked image read through the media store, 1 a camera shot into tempPhotoFile, and 10 the
     * member editor. Branches that check resultCode ignore a cancelled child screen.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PAY_PIC && resultCode == UpLoadPayPicActivity.RESULT_PAY_PIC) {
            payPath = data.getStringExtra("payPath");
            payName = data.getStringExtra("payName");
        } else if (requestCode == 1000 && resultCode == ZJXSelecteVideoActivity.RESULT_VIDEO) {
            videoName = data.getStringExtra("videoName");
            videoPath = data.getStringExtra("videoPath");
            String coverPath = data.getStringExtra("videoCover");
            GlideUtil.loadImage(context, coverPath, imgVideo);
            imgDelVideo.setVisibility(View.VISIBLE);
            imageHaveVideo.setVisibility(View.VISIBLE);
        } else if (requestCode == 2) {
            Uri uri = data.getData();
            String[] filePathColumn = new String[]{MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            // Resolves the content URI to a file path through the media store DATA column, so
            // filePath becomes a plain path for the OSS upload.
            filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            cursor.close();
        } else if (requestCode == 1) {
            filePath = tempPhotoFile.getPath();
        } else if (requestCode == 10 && resultCode == 10) {
            // The editor returns 0 for a new member, 1 for an edited one and 2 for a deletion.
            status = data.getIntExtra("status", 0);
            if (status == 0) {
                ZJXMembersEntity members = data.getParcelableExtra("entity");
                if (membersAdapter == null) {
                    // The first added member creates the adapter over the activity's own members
                    // list and attaches it to the recycler.
                    initDefaultLinearRecyclerView(createMembersAdapter(this.members), null);
                }
                membersAdapter.addData(members);
                membersAdapter.notifyDataSetChanged();
            } else if (status == 1) {
                if (membersAdapter != null) {
                    ZJXMembersEntity membersEntity = data.getParcelableExtra("entity");
                    if (editMemberIndex != -1) {
                        // The old entity is removed and the edited one is put back at the recorded
                        // position, so the row keeps its place in the list.
                        membersAdapter.remove(selectedMember);
                        membersAdapter.addData(editMemberIndex, membersEntity);
                    }
                    membersAdapter.notifyDataSetChanged();
                }
            } else if (status == 2) {
                if (membersAdapter != null) {
                    // The edit bookkeeping is cleared so that a later edit result cannot act on a
                    // member that has already been removed.
                    membersAdapter.remove(selectedMember);
                    selectedMember = null;
                    editMemberIndex = -1;
                }
            }
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) return;

        // For request 100, permissionDenied is set if any requested permission was refused; an
        // empty result array means the request was interrupted and is ignored.
        if (requestCode == 100) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionDenied = true;
                }
            }
        }
    }

    /**
     * Opens the category-group wheel. The dialog is built once and reused later, so its names list
     * is a snapshot of categoryGroups taken at the first open.
     */
    @OnClick(R.id.tv_cszb) public void showCSZB(View view) {
        if (categoryGroups == null || categoryGroups.size() == 0) {
            showMessage("暂无参赛组别信息");
            return;
        }

        if (groupDialog == null) {
            groupDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_model);
            groupDialog.show();
            groupDialog.setCanceledOnTouchOutside(false);
            groupDialog.setCancelable(false);

            Window window = groupDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);

            List<String> names = new ArrayList<>();
            for (ZJXSignUpInfo.MatchCategoryGroupBean categoryGroup : categoryGroups) {
                names.add(categoryGroup.getName());
            }

            WheelView wvGroup = (WheelView) groupDialog.findViewById(R.id.wv_model);
            TextView tvTitle = (TextView) groupDialog.findViewById(R.id.tv_title);
            tvTitle.setText("组别");
            wvGroup.setCyclic(false);
            wvGroup.setTextSize(14);
            wvGroup.setTextColorCenter(getResources().getColor(R.color.white));
            wvGroup.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return names.size();
                }

                @Override
                public String getItem(int index) {
                    return names.get(index);
                }

                @Override
                public int indexOf(String o) {
                    return 0;
                }
            });

            // The listener fires only when the wheel moves, so groupIndex keeps its last value and
            // starts at 0. Confirming without scrolling on the first open picks the first group.
            wvGroup.setOnItemSelectedListener(index -> {
                groupIndex = index;
            });
            groupDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                groupDialog.dismiss();
            });
            groupDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                tvGroup.setText(names.get(groupIndex));
                matchCategoryGroupId = categoryGroups.get(groupIndex).getMatch_category_group_id();
                groupDialog.dismiss();
            });
        } else {
            groupDialog.show();
        }
    }

    /**
     * Opens the region wheel. Like the group dialog, it is built once from the regions loaded at
     * the first open and then reused.
     */
    @OnClick(R.id.tv_saiqu) public void showSaiQU(View view) {
        if (matchRegions == null || matchRegions.size() == 0) {
            showMessage("暂无赛区信息");
            return;
        }

        if (regionDialog == null) {
            regionDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_model);
            regionDialog.show();
            regionDialog.setCanceledOnTouchOutside(false);
            regionDialog.setCancelable(false);

            Window window = regionDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);

            List<String> names = new ArrayList<>();
            for (ZJXSignUpInfo.MatchRegionBean matchRegion : matchRegions) {
                names.add(matchRegion.getRegion_name());
            }

            WheelView wvGroup = (WheelView) regionDialog.findViewById(R.id.wv_model);
            TextView tvTitle = (TextView) regionDialog.findViewById(R.id.tv_title);
            tvTitle.setText("赛区");
            wvGroup.setCyclic(false);
            wvGroup.setTextSize(14);
            wvGroup.setTextColorCenter(getResources().getColor(R.color.white));
            wvGroup.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return names.size();
                }

                @Override
                public String getItem(int index) {
                    return names.get(index);
                }

                @Override
                public int indexOf(String o) {
                    return 0;
                }
            });

            wvGroup.setOnItemSelectedListener(index -> {
                regionIndex = index;
            });
            regionDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                regionDialog.dismiss();
            });
            regionDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                tvSaiQu.setText(names.get(regionIndex));
                matchRegionId = matchRegions.get(regionIndex).getMatch_region_id();
                // Stores the per-person fee and the pay-code paths, then shows fee times groupNum
                // as a double. For example, fee "50" with groupNum "4" shows ￥200.0.
                fee = "" + matchRegions.get(regionIndex).getFee();
                wxPath = matchRegions.get(regionIndex).getWx_path();
                zfbPath = matchRegions.get(regionIndex).getZfb_path();
                tvPrice.setText("￥" + Double.valueOf(fee) * Integer.valueOf(groupNum));
                regionDialog.dismiss();

                // Shows or hides the region's extra detail rows to match the region just picked.
                updateRegionInfo(matchRegions.get(regionIndex));
            });
        } else {
            regionDialog.show();
        }
    }

    /**
     * Opens the PDF screen on protocolPath, which updateRegionInfo sets from the chosen region.
     * The row holding this link is visible only when the region has a protocol path.
     */
    @OnClick(R.id.tv_zc) public void zhangcheng(View view){
        Intent intent = new Intent(context,PDFActivity.class);
        intent.putExtra("path",protocolPath);
        startActivity(intent);
    }

    /**
     * Each detail row (protocol, city, time, place, contact phone) is visible only when the
     * region's matching field is non-empty. A region without a protocol also clears protocolPath.
     */
    private void updateRegionInfo(ZJXSignUpInfo.MatchRegionBean matchRegionBean) {
        if (!TextUtils.isEmpty(matchRegionBean.getMatch_protocal_path())) {
            rlSQZC.setVisibility(View.VISIBLE);
            protocolPath = matchRegionBean.getMatch_protocal_path();
        } else {
            protocolPath = "";
            rlSQZC.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(matchRegionBean.getCity_name())) {
            rlSHCS.setVisibility(View.VISIBLE);
            tvSHCS.setText(matchRegionBean.getCity_name());
        } else rlSHCS.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(matchRegionBean.getMatch_time())) {
            rlBSSJ.setVisibility(View.VISIBLE);
            tvBSSJ.setText(matchRegionBean.getMatch_time());
        } else rlBSSJ.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(matchRegionBean.getMatch_place())) {
            rlBSDD.setVisibility(View.VISIBLE);
            tvBSDD.setText(matchRegionBean.getMatch_place());
        } else rlBSDD.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(matchRegionBean.getContact_mobile())) {
            rlBMLXDH.setVisibility(View.VISIBLE);
            tvBMLXDH.setText(matchRegionBean.getContact_mobile());
        } else rlBMLXDH.setVisibility(View.GONE);
    }

    /**
     * Prefills every field from the earlier entry and switches the button and reason row to the
     * resubmit look. A null entry leaves the form blank.
     */
    private void fillUserMatchInfo(ZJXSignUpInfo.UserMatchInfoBean userMatchInfoBean) {
        if (userMatchInfoBean == null) return;

        tvCommit.setText("重新提交");
        rlReason.setVisibility(View.VISIBLE);
        tvReason.setText(userMatchInfoBean.getReason());

        edtZHMC.setText(userMatchInfoBean.getGroup_name());
        // Setting this text fires the member-count watcher, which sets groupNum and shows a price
        // based on the current fee. selectRegion runs further down, so the price it shows is the
        // one left on screen.
        edtZHNum.setText(userMatchInfoBean.getGroup_num() + "");
        edtName.setText(userMatchInfoBean.getName());
        groupNum = userMatchInfoBean.getGroup_num() + "";

        tvCity.setText(userMatchInfoBean.getCity_name());
        edtQuMu.setText(userMatchInfoBean.getScore_name());
        edtZuoQu.setText(userMatchInfoBean.getComposer());
        edtBianQu.setText(userMatchInfoBean.getArranger());
        edtQMTime.setText(userMatchInfoBean.getScore_time());

        edtTeacher.setText(userMatchInfoBean.getTeacher_name());
        edtJG.setText(userMatchInfoBean.getInstitution_name());

        if (userMatchInfoBean.getNeed_pedal() == 1) rbNeed.setChecked(true);
        else rbNotNeed.setChecked(true);

        videoPath = userMatchInfoBean.getVideo_path();
        videoName = userMatchInfoBean.getVideo_name();
        if (!TextUtils.isEmpty(videoPath)) {
            // The frame nearest the 10-second mark is taken as the cover image. Retrieval fetches the
            // video, so it runs off the main thread; the frame is posted back only while that video
            // is still the chosen one.
            final String path = videoPath;
            new Thread() {
                @Override
                public void run() {
                    final Bitmap frame = ImageLoaderUtils.videoFrame(path);
                    imgVideo.post(() -> {
                        if (path.equals(videoPath)) {
                            imgVideo.setImageBitmap(frame);
                        }
                    });
                }
            }.start();
            imgDelVideo.setVisibility(View.VISIBLE);
            imageHaveVideo.setVisibility(View.VISIBLE);
        }

        payName = userMatchInfoBean.getPay_name();
        payPath = userMatchInfoBean.getPay_path();

        // These run after regions and groups are stored in onZJXSignUpInfoLoaded, because both
        // return early while their lists are null.
        selectCategoryGroup(userMatchInfoBean.getMatch_category_group_id());
        selectRegion(userMatchInfoBean.getMatch_region_id(), userMatchInfoBean.getGroup_num());
        // Replaces the category id from the intent with the one on the earlier entry, and that
        // value is what submitSignUp sends.
        matchCategoryId = userMatchInfoBean.getMatch_category_id();

        // The members list starts from the earlier entry's group_info, so the count check in
        // submitSignUp compares it with the prefilled group number.
        initDefaultLinearRecyclerView(createMembersAdapter(userMatchInfoBean.getGroup_info()), null);
    }

    private String placeholderText;

    @Override public ZjxSignUpPresenter createPresenter() {
        return new ZjxSignUpPresenter(this);
    }

    @Override public void initParams() {
        setContentView(R.layout.activity_zjx_baoming_hezou);
        ButterKnife.bind(this);
    }

    @Override public void initView() {

    }

    /**
     * Starts two loads: the province tree, and the sign-up info for this user and category. The
     * page mode (-10 when the intent has none) is read before any result can arrive. The loading
     * dialog is closed in onZJXSignUpInfoLoaded.
     */
    @Override public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);

        tvMobile.setText(UserSession.getInstance().getMobile());

        presenter.loadProvinceList();
        status = getIntent().getIntExtra("status", -10);

        matchCategoryId = getIntent().getIntExtra("match_category_id", -1);
        presenter.loadSignUpInfo(UserSession.getInstance().getMobile(),matchCategoryId);

        pageLoadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        DialogUtils2.show(pageLoadingDialog);
    }

    @Override public void initListener() {
        edtZHNum.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // an empty field counts as zero members
                groupNum = TextUtils.isEmpty(s) ? "0" : s.toString();
                // The price is recomputed from the per-person fee each time the count changes. For
                // example, with fee "100", typing 3 shows ￥300.0. Text that does not parse as an
                // int makes Integer.valueOf throw.
                tvPrice.setText("￥" + Double.valueOf(fee) * Integer.valueOf(groupNum));
            }
        });
    }

    /**
     * Stores the province tree for the picker. A successful call with a null tree leaves
     * provinceEntity null, so the city row keeps showing the wait message.
     */
    @Override
    public void onProvinceLoaded(boolean isSuccess, String msg, ProvinceEntity provinceEntity) {
        if (isSuccess) {
            if (provinceEntity == null) return;

            this.provinceEntity = provinceEntity;
        } else {
            showMessage(msg);
        }
    }

    /**
     * Called with the server's reply to a submit. On success it shows the reply message and closes
     * the page one second later through handler message 100. On failure the form stays open so the
     * user can send again.
     */
    @Override
    public void onNormalResultReceived(boolean isSuccess, String msg, NormalResult normalResult) {
        DialogUtils2.dismiss(submitDialog);
        if (isSuccess) {
            showMessage(normalResult.message);
            handler.sendEmptyMessageDelayed(100, 1000);
        } else showMessage(msg);
    }

    /**
     * Stores the region and category-group lists that the wheel dialogs and prefill depend on.
     * Only the resubmit mode copies the earlier entry into the form.
     */
    @Override
    public void onZJXSignUpInfoLoaded(boolean isSuccess, String msg, ZJXSignUpInfo zjxSignUpInfo) {
        DialogUtils2.dismiss(pageLoadingDialog);
        if (isSuccess) {
            matchRegions = zjxSignUpInfo.getMatch_region();
            categoryGroups = zjxSignUpInfo.getMatch_category_group();

            if (status == STATUS_RESUBMIT) {
                fillUserMatchInfo(zjxSignUpInfo.getUser_match_info());
            }
        }else showMessage(msg);
    }

    /**
     * Lets code outside this class set the chosen city id on a given activity, and returns the
     * same id.
     */
    public static String setCityId(ZJXSignUpHeZouActivity activity, String cityId) {
        activity.cityId = cityId;
        return cityId;
    }

    /**
     * Same as setCityId, but for the chosen area id.
     */
    public static String setAreaId(ZJXSignUpHeZouActivity activity, String areaId) {
        activity.areaId = areaId;
        return areaId;
    }
}
