/*
 * Turns the ensemble sign-up screen it extends into a solo form, mostly by delegating to it.
 * Clicks other than the photo picker and submit fall through to the parent's bindClick, and the
 * parent's onActivityResult stores the picked photo's local path in filePath. Loaded data fills
 * the parent's region and group lists and, for a rejected application, prefills the form from the
 * previous record. submitSolo validates the fields and builds the JSON body. It then either
 * submits right away with a stored photo URL, or starts uploadImageToOss under a fresh object key.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config2.ServerConfig;
import app.config2.UserSession;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.model.ZJXSignUpInfo;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.OssUploadUtils;
import com.dormetra.app.utils.ZJXUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人报名（合奏类别之外）：赛区、组别、地区、曲目、参赛视频和报名费截图与合奏报名相同（见
 * ZJXSignUpHeZouActivity），报名费按一人计；另填出生日期、性别、邮箱和个人证件照，不填组合与
 * 成员。证件照在提交时传到OSS，传完再提交表单。状态2（未通过）时用上次的记录填表
 */
public class ZJXSignUpActivity extends ZJXSignUpHeZouActivity {

    @BindView(R.id.tv_csrq)
    public TextView tvCSRQ;
    @BindView(R.id.edt_email)
    public EditText edtEmail;
    @BindView(R.id.img_pic)
    public ImageView imgPic;
    @BindView(R.id.img_delete_pic)
    public ImageView imgDelPic;
    @BindView(R.id.rb_women)
    public RadioButton rbWomen;
    @BindView(R.id.rb_man)
    public RadioButton rbMan;

    /**
     * 出生日期，Unix秒
     */
    public String birthday;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_zjx_baoming);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The parent's setup runs first, so the groupNum value set below replaces whatever the
        // parent set.
        super.initData2(savedInstanceState);
        // 个人报名按一人计费
        groupNum = "1";
    }

    /**
     * 没有组合人数要监听
     */
    @Override
    public void initListener() {

    }

    @OnClick({R.id.img_back, R.id.img_delete_video, R.id.img_video, R.id.tv_city, R.id.tv_identify, R.id.tv_pay, R.id.img_pic})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_pic:
                // 请求码2：父类把选中的图片路径记在filePath
                OssUploadUtils.pickImage(this, 2);
                break;
            case R.id.tv_identify:
                submitSolo();
                break;
            // Back, city, video, delete-video and payment clicks are all handled by the parent.
            default:
                super.bindClick(view);
                break;
        }
    }

    @OnClick(R.id.img_delete_pic)
    public void deletePic() {
        // Clearing both the local path and the stored URL makes submitSolo require a new photo.
        filePath = null;
        picUrl = null;
        imgDelPic.setVisibility(View.GONE);
        imgPic.setImageResource(R.mipmap.ic_upload_sfz);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // For the photo request, a cancelled or empty result stops here, so the parent never sees
        // it; all other codes reach the parent.
        if (requestCode == 2 && (resultCode == RESULT_CANCELED || data == null)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The preview changes only when the parent has stored a photo path.
        if (requestCode == 2 && !TextUtils.isEmpty(filePath)) {
            GlideUtil.loadImage(context, filePath, imgPic);
            imgDelPic.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_csrq)
    public void showCSRQ(View view) {
        ZJXUtils.showBirthdayPicker(this, 1950, tvCSRQ, selected -> birthday = selected);
    }

    @Override
    public void onZJXSignUpInfoLoaded(boolean isSuccess, String msg, ZJXSignUpInfo zjxSignUpInfo) {
        // Dismisses the parent's page-loading dialog whether or not loading succeeded.
        DialogUtils2.dismiss(pageLoadingDialog);
        if (!isSuccess) {
            showMessage(msg);
            return;
        }
        matchRegions = zjxSignUpInfo.getMatch_region();
        categoryGroups = zjxSignUpInfo.getMatch_category_group();
        // The form is prefilled only when resubmitting after a rejection and the server returned
        // the previous record.
        if (status == STATUS_RESUBMIT && zjxSignUpInfo.getUser_match_info() != null) {
            fillSoloInfo(zjxSignUpInfo.getUser_match_info());
        }
    }

    private void fillSoloInfo(ZJXSignUpInfo.UserMatchInfoBean info) {
        tvCommit.setText("重新提交");
        rlReason.setVisibility(View.VISIBLE);
        tvReason.setText(info.getReason());
        edtName.setText(info.getName());
        tvCity.setText(info.getCity_name());
        edtQuMu.setText(info.getScore_name());
        edtZuoQu.setText(info.getComposer());
        edtBianQu.setText(info.getArranger());
        edtQMTime.setText(info.getScore_time());
        edtTeacher.setText(info.getTeacher_name());
        edtJG.setText(info.getInstitution_name());
        edtEmail.setText(info.getEmail());
        // birthday keeps the stored number as text for submitting, while the label shows it
        // formatted by DateUtils.
        birthday = info.getBirthday() + "";
        tvCSRQ.setText(DateUtils.getTime(info.getBirthday()));
        if (info.getGender() == 0) {
            rbWomen.setChecked(true);
        } else {
            rbMan.setChecked(true);
        }
        // need_pedal 1 checks the need button; any other value checks not needed.
        if (info.getNeed_pedal() == 1) {
            rbNeed.setChecked(true);
        } else {
            rbNotNeed.setChecked(true);
        }
        videoPath = info.getVideo_path();
        videoName = info.getVideo_name();
        // The video controls are shown only when the old record has a video path, while the photo
        // controls below are always shown.
        if (!TextUtils.isEmpty(videoPath)) {
            imgDelVideo.setVisibility(View.VISIBLE);
            imageHaveVideo.setVisibility(View.VISIBLE);
        }
        // filePath stays empty here, so resubmitting without a new photo sends this URL unchanged.
        picUrl = info.getPic_path();
        GlideUtil.loadImage(context, picUrl, imgPic);
        imgDelPic.setVisibility(View.VISIBLE);
        selectCategoryGroup(info.getMatch_category_group_id());
        selectRegion(info.getMatch_region_id(), 1);
        matchCategoryId = info.getMatch_category_id();
    }

    /**
     * 按界面顺序检查，遇到第一个空项就提示；指导老师和机构可以不填
     */
    private void submitSolo() {
        String userN = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(userN)) {
            showMessage("请输入您的真实姓名");
            return;
        }
        if (!rbMan.isChecked() && !rbWomen.isChecked()) {
            showMessage("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            showMessage("请选择出生日期");
            return;
        }
        String cityStr = tvCity.getText().toString().trim();
        if (TextUtils.isEmpty(cityStr) || cityStr.equals("请选择您的省市")) {
            showMessage("请选择您的省市");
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
        if (matchRegionId == -1) {
            showMessage("请选择赛区");
            return;
        }
        if (matchCategoryGroupId == -1) {
            showMessage("请选择参赛组别");
            return;
        }
        if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
            showMessage("请输入邮箱");
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            showMessage("请上传参赛视频");
            return;
        }
        // Either a newly picked local photo or a URL kept from the previous record satisfies this
        // check.
        if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(picUrl)) {
            showMessage("请上传个人证件照片");
            return;
        }
        // The payment screenshot is required, so a solo entry cannot skip the fee.
        if (TextUtils.isEmpty(payPath)) {
            showMessage("请支付报名费，并上传支付截图");
            return;
        }
        requestJson = new JSONObject();
        try {
            requestJson.put("mobile", UserSession.getInstance().getMobile());
            requestJson.put("name", userN);
            requestJson.put("gender", rbWomen.isChecked() ? 0 : 1);
            requestJson.put("birthday", birthday);
            requestJson.put("email", edtEmail.getText().toString().trim());
            requestJson.put("match_region_id", matchRegionId);
            requestJson.put("match_category_id", matchCategoryId);
            requestJson.put("match_category_group_id", matchCategoryGroupId);
            // The pedal choice comes from the parent's radio buttons.
            requestJson.put("need_pedal", rbNeed.isChecked() ? 1 : 0);
            requestJson.put("teacher_name", edtTeacher.getText().toString().trim());
            requestJson.put("institution_name", edtJG.getText().toString().trim());
            requestJson.put("score_name", qm);
            requestJson.put("score_time", time);
            requestJson.put("composer", zq);
            requestJson.put("arranger", bq);
            requestJson.put("city_name", cityStr);
            requestJson.put("video_path", videoPath);
            requestJson.put("video_name", videoName);
            requestJson.put("pay_name", payName);
            requestJson.put("pay_path", payPath);
            requestJson.put("create_time", System.currentTimeMillis() / 1000);
            // The dialog is shown before the photo branch, so it covers both the direct submit and
            // the upload.
            submitDialog = DialogUtils2.createLoadingDialog(this, "正在处理");
            DialogUtils2.show(submitDialog);
            if (TextUtils.isEmpty(filePath)) {
                // 重新提交且没换照片：沿用上次的地址
                requestJson.put("pic_path", picUrl);
                presenter.submitSignUp(requestJson.toString());
            } else {
                // 先传照片，传完由handler提交表单
                objectKey = OSSNameUtil.getImageNameToOSS();
                // Both objectKey and picUrl are parent fields set before the call, since
                // uploadImageToOss takes no arguments; key k gives the URL OSS_BASE_URL + k.
                picUrl = ServerConfig.OSS_BASE_URL + objectKey;
                requestJson.put("pic_path", picUrl);
                uploadImageToOss();
            }
        } catch (JSONException e) {
            // A JSON error is only logged.
            e.printStackTrace();
        }
    }
}
