/*
 * Runs a solo registration form on top of the ensemble sign-up screen it extends, and reuses that
 * screen's region, group and city state, its presenter and its dialogs. Loaded sign-up data
 * arrives in onZJXSignUpInfoLoaded, which stores the region and group lists; for a rejected
 * application it also prefills the form through fillSoloInfo. Each photo pick passes through
 * onActivityResult, which assigns an OSS object name and URL and then starts uploadToOss.
 * submitSolo reads those URLs, validates the form in screen order and posts a JSON body through
 * presenter.submitForm.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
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
 * 个人报名（合奏类别之外）：赛区、组别、地区、曲目与合奏报名相同（见XJZSignUpHeZouActivity），
 * 另填出生日期、性别、邮箱，上传个人证件照和身份证照片；不填组合与成员。照片选中即传到OSS，
 * 表单只提交地址。状态2（未通过）时用上次的记录填表
 */
public class XJZSignUpActivity extends XJZSignUpHeZouActivity {

    /**
     * Request codes for the two image pickers. onActivityResult handles only these two and passes
     * every other code to the parent's handler.
     */
    public static final int REQUEST_PIC = 2;
    public static final int REQUEST_CARD = 3;

    @BindView(R.id.tv_csrq)
    public TextView tvCSRQ;
    @BindView(R.id.edt_email)
    public EditText edtEmail;
    @BindView(R.id.img_pic)
    public ImageView imgPic;
    @BindView(R.id.img_delete_pic)
    public ImageView imgDelPic;
    @BindView(R.id.img_video)
    public ImageView imgVideo;
    @BindView(R.id.img_delete_video)
    public ImageView imgDelVideo;
    @BindView(R.id.rb_women)
    public RadioButton rbWomen;
    @BindView(R.id.rb_man)
    public RadioButton rbMan;

    /**
     * 出生日期，Unix秒
     */
    public String birthday;
    /**
     * picUrl and cardUrl are the OSS addresses that get submitted. picName and cardName are the
     * object keys, which uploadToOss also uses to tell which photo an upload belongs to.
     */
    public String picUrl;
    public String picName;
    public String cardUrl;
    public String cardName;
    /**
     * Created on the first upload and reused for every later one.
     */
    public Dialog pushDialog;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_xjz_baoming);
        ButterKnife.bind(this);
    }

    /**
     * 没有组合人数要监听
     */
    @Override
    public void initListener() {

    }

    /**
     * img_video is used here for the ID-card photo, not for a video; the delete button for the
     * personal photo is handled separately in deletePic.
     */
    @OnClick({R.id.img_back, R.id.tv_city, R.id.img_pic, R.id.img_video, R.id.img_delete_video, R.id.tv_identify})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_city:
                // Until the parent has province data the picker is not opened, and the user is
                // asked to try again.
                if (provinceData == null) {
                    showMessage("正在准备数据，请稍后再试");
                    return;
                }
                showProvincePicker();
                break;
            case R.id.img_pic:
                OssUploadUtils.pickImage(this, REQUEST_PIC);
                break;
            case R.id.img_video:
                OssUploadUtils.pickImage(this, REQUEST_CARD);
                break;
            case R.id.img_delete_video:
                // Clearing the URL makes submitSolo refuse the form until a new card photo is
                // picked, and the placeholder image is restored.
                cardUrl = null;
                cardName = null;
                imgDelVideo.setVisibility(View.GONE);
                imgVideo.setImageResource(R.mipmap.ic_upload_sfz);
                break;
            case R.id.tv_identify:
                submitSolo();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.img_delete_pic)
    public void deletePic() {
        picUrl = null;
        picName = null;
        imgDelPic.setVisibility(View.GONE);
        imgPic.setImageResource(R.mipmap.ic_upload_sfz);
    }

    @OnClick(R.id.tv_csrq)
    public void showCSRQ(View view) {
        // The picker starts at 1950 and writes the chosen value into birthday, which submitSolo
        // checks for emptiness.
        ZJXUtils.showBirthdayPicker(this, 1950, tvCSRQ, selected -> birthday = selected);
    }

    @Override
    public void onZJXSignUpInfoLoaded(boolean succeed, String msg, ZJXSignUpInfo data) {
        DialogUtils2.dismiss(progressDialog);
        if (!succeed) {
            showMessage(msg);
            return;
        }
        regionList = data.getMatch_region();
        groupList = data.getMatch_category_group();
        // The form is prefilled only when re-applying after a rejection and the server returned
        // the previous record.
        if (status == STATUS_REAPPLY && data.getUser_match_info() != null) {
            fillSoloInfo(data.getUser_match_info());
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
        // Gender 0 checks the women button and any other value checks men, which matches the 0/1
        // that submitSolo sends.
        if (info.getGender() == 0) {
            rbWomen.setChecked(true);
        } else {
            rbMan.setChecked(true);
        }
        // Both earlier photo URLs are kept as they are, so a resubmit without re-picking sends the
        // old addresses.
        picUrl = info.getPic_path();
        picName = info.getPic_name();
        GlideUtil.loadImage(context, picUrl, imgPic);
        imgDelPic.setVisibility(View.VISIBLE);
        cardUrl = info.getCard_path();
        cardName = info.getCard_name();
        GlideUtil.loadImage(context, cardUrl, imgVideo);
        imgDelVideo.setVisibility(View.VISIBLE);
        selectGroup(info.getMatch_category_group_id());
        selectRegion(info.getMatch_region_id(), 1);
        matchCategoryId = info.getMatch_category_id();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the two photo request codes are handled here; every other code goes to the parent.
        if (requestCode != REQUEST_PIC && requestCode != REQUEST_CARD) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // A cancelled pick or an unresolvable path leaves the current photo unchanged.
        String path = OssUploadUtils.getPickedPath(this, data);
        if (path == null) {
            return;
        }
        // The object name and URL are recorded before the upload starts, and the preview shows the
        // local file rather than the remote copy.
        String name = OSSNameUtil.getImageNameToOSS();
        if (requestCode == REQUEST_PIC) {
            picName = name;
            picUrl = ServerConfig.OSS_BASE_URL + name;
            GlideUtil.loadImage(context, path, imgPic);
            imgDelPic.setVisibility(View.VISIBLE);
        } else {
            cardName = name;
            cardUrl = ServerConfig.OSS_BASE_URL + name;
            GlideUtil.loadImage(context, path, imgVideo);
            imgDelVideo.setVisibility(View.VISIBLE);
        }
        uploadToOss(path, name);
    }

    private void uploadToOss(final String localFilePath, final String objectKey) {
        if (pushDialog == null) {
            pushDialog = DialogUtils2.createLoadingDialog(this, "正在处理");
        }
        // No action is given for the first callback. The second one clears the URL of whichever
        // photo still holds this object key, so a photo that a newer pick has since replaced is
        // left alone.
        OssUploadUtils.uploadShowingDialog(this, pushDialog, localFilePath, objectKey, null, () -> {
            if (objectKey.equals(picName)) {
                picUrl = null;
            } else if (objectKey.equals(cardName)) {
                cardUrl = null;
            }
        });
    }

    /**
     * 按界面顺序检查，遇到第一个空项就提示；指导老师和机构可以不填
     */
    private void submitSolo() {
        String trueName = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(trueName)) {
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
        if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
            showMessage("请输入邮箱");
            return;
        }
        String city = tvCity.getText().toString().trim();
        // The placeholder text counts as empty, so an unselected city is caught even though the
        // label is not blank.
        if (TextUtils.isEmpty(city) || city.equals("请选择您的省市")) {
            showMessage("请选择您的省市");
            return;
        }
        String scoreName = edtQuMu.getText().toString().trim();
        if (TextUtils.isEmpty(scoreName)) {
            showMessage("请输入曲目名称");
            return;
        }
        String composer = edtZuoQu.getText().toString().trim();
        if (TextUtils.isEmpty(composer)) {
            showMessage("请输入作曲姓名");
            return;
        }
        String arranger = edtBianQu.getText().toString().trim();
        if (TextUtils.isEmpty(arranger)) {
            showMessage("请输入编曲姓名");
            return;
        }
        String scoreTime = edtQMTime.getText().toString().trim();
        if (TextUtils.isEmpty(scoreTime)) {
            showMessage("请输入曲目时长");
            return;
        }
        // -1 means no region, or below no group, has been chosen.
        if (regionId == -1) {
            showMessage("请选择赛区");
            return;
        }
        if (groupId == -1) {
            showMessage("请选择参赛组别");
            return;
        }
        if (TextUtils.isEmpty(picUrl)) {
            showMessage("请上传个人证件照片");
            return;
        }
        if (TextUtils.isEmpty(cardUrl)) {
            showMessage("请上传个人身份证或户口本照片");
            return;
        }
        // The body is kept in the parent's signUpJson field, not in a local variable.
        signUpJson = new JSONObject();
        try {
            signUpJson.put("mobile", UserSession.getInstance().getMobile());
            signUpJson.put("name", trueName);
            signUpJson.put("gender", rbWomen.isChecked() ? 0 : 1);
            signUpJson.put("birthday", birthday);
            signUpJson.put("email", edtEmail.getText().toString().trim());
            signUpJson.put("match_region_id", regionId);
            signUpJson.put("match_category_id", matchCategoryId);
            signUpJson.put("match_category_group_id", groupId);
            // This form always sends 0 for pedal, and blank video and payment fields.
            signUpJson.put("need_pedal", 0);
            signUpJson.put("teacher_name", edtTeacher.getText().toString().trim());
            signUpJson.put("institution_name", edtJG.getText().toString().trim());
            signUpJson.put("score_name", scoreName);
            signUpJson.put("score_time", scoreTime);
            signUpJson.put("composer", composer);
            signUpJson.put("arranger", arranger);
            signUpJson.put("city_name", city);
            signUpJson.put("pic_name", picName);
            signUpJson.put("pic_path", picUrl);
            signUpJson.put("card_name", cardName);
            signUpJson.put("card_path", cardUrl);
            signUpJson.put("video_path", "");
            signUpJson.put("video_name", "");
            signUpJson.put("pay_name", "");
            signUpJson.put("pay_path", "");
            // Creation time is in Unix seconds; for example, 1700000000123 ms becomes 1700000000.
            signUpJson.put("create_time", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // A new loading dialog is created for each submit before the request goes out.
        loadingDialog = DialogUtils2.create(this, "正在处理");
        DialogUtils2.show(loadingDialog);
        presenter.submitForm(signUpJson.toString());
    }
}
