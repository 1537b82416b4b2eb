/*
 * State is shared across the gallery callback, the upload listener and the submit result:
 * uploadPosition, picName and picPath are set before the upload and read again when the server
 * answers. Loading runs initData2, presenter.loadBtActivityList, then onBTActivityList, which
 * merges the intent's pictures into the activity rows. A row tap leads to the gallery,
 * onActivityResult, OssUploadUtils.upload, submit, presenter.submitBtActivity and finally
 * onBTNormalResult, which updates that row. One loading dialog is shown and dismissed around each
 * network step.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config2.ServerConfig;
import app.dialog.DialogUtils2;
import app.presenter.BtActivityPresenter;
import app.view.BTActivityListCallback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.BTActivityList;
import com.dormetra.app.model.BeautifulTeacherInfo;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.ui.adapter.StudentActivityAdapter;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.OssManager;
import com.dormetra.app.utils.OssUploadUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学员成果图片：列出活动，每个活动一张图。点一个活动选图，传到OSS后提交(top_student_info)，
 * 已传过的图（"list"）显示在对应活动下
 */
public class BeautifulTeacherUploadPicActivity extends BaseMvpActivity<BtActivityPresenter> implements BTActivityListCallback {

    /**
     * Request code for the gallery pick; onActivityResult ignores results with any other code.
     */
    public static final int REQUEST_GALLERY = 2;

    /**
     * Both ids come from the intent and fall back to 0 when the extra is absent.
     */
    public int teacherId;
    public int studentId;
    /**
     * Pictures already uploaded, from the intent's "list"; null when the extra is absent, which
     * the merge loop checks.
     */
    public List<BeautifulTeacherInfo.PicBean> pics;
    public StudentActivityAdapter adapter;
    public Dialog loadingDialog;
    /**
     * 正在上传的活动的位置和图片
     */
    public int uploadPosition = -1;
    /**
     * OSS object name of the picture being uploaded; submit sends it and the success handler
     * stores it on the row.
     */
    public String picName;
    /**
     * Full address built from ServerConfig.OSS_BASE_URL and picName before the upload, so the
     * submitted value and the row shown afterwards match.
     */
    public String picPath;

    @Override
    public BtActivityPresenter createPresenter() {
        return new BtActivityPresenter(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_bt_upload_pic);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        TextView tvName = findViewById(R.id.tv_name);
        tvName.setText(getIntent().getStringExtra("name"));
        teacherId = getIntent().getIntExtra("teacher_id", 0);
        studentId = getIntent().getIntExtra("student_id", 0);
        pics = getIntent().getParcelableArrayListExtra("list");
        // Starts empty; rows arrive only after the activity list loads.
        adapter = new StudentActivityAdapter(new ArrayList<>(), context);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The gallery result carries no row information, so the tapped position is remembered
            // here for onActivityResult, submit and onBTNormalResult.
            uploadPosition = position;
            OssUploadUtils.pickImage(this, REQUEST_GALLERY);
        });
        initDefaultLinearRecyclerView(adapter, null);
        // The same dialog object is reused for loading the list, uploading and submitting.
        loadingDialog = DialogUtils2.createLoadingDialog(this, "正在处理");
        DialogUtils2.showDialog(loadingDialog);
        presenter.loadBtActivityList();
    }

    @Override
    public void onBTActivityList(boolean result, String message, BTActivityList entity) {
        // Dismissed before the result check so the dialog closes on success and failure alike.
        DialogUtils2.dismissDialog(loadingDialog);
        if (!result) {
            showMessage(message);
            return;
        }
        // With a null entity or list the adapter simply stays empty.
        if (entity == null || entity.getActivity_list() == null) {
            return;
        }
        // 已传过的图按活动对上
        for (BTActivityList.ActivityListBean bean : entity.getActivity_list()) {
            if (pics != null) {
                for (BeautifulTeacherInfo.PicBean pic : pics) {
                    // Matched by activity_id; if several pictures share an id, the last one in the
                    // list wins.
                    if (pic.getActivity_id() == bean.getActivity_id()) {
                        bean.setPic_path(pic.pic_path);
                        bean.setPic_name(pic.pic_name);
                    }
                }
            }
        }
        adapter.setList(entity.getActivity_list());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // uploadPosition below 0 means no row was tapped yet; the check also drops a cancelled
        // pick and results for other request codes.
        if (requestCode != REQUEST_GALLERY || resultCode == RESULT_CANCELED || uploadPosition < 0) {
            return;
        }
        String localPath = OssUploadUtils.getPickedPath(this, data);
        // The dialog has not been shown yet at this point, so returning needs no cleanup.
        if (localPath == null) {
            return;
        }
        picName = OSSNameUtil.getImageNameToOSS();
        picPath = ServerConfig.OSS_BASE_URL + picName;
        DialogUtils2.showDialog(loadingDialog);
        // 回调在后台线程
        OssUploadUtils.upload(this, localPath, picName, new OssManager.OnPushStateListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The OSS callback arrives off the main thread, so the submit that touches the
                // adapter and presenter is posted to the UI thread.
                runOnUiThread(() -> submit());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> {
                    DialogUtils2.dismissDialog(loadingDialog);
                    // Only the failure path dismisses the dialog here; on success it stays up
                    // until onBTNormalResult.
                    showMessage(OssUploadUtils.failureMessage(clientException, serviceException));
                });
            }
        });
    }

    private void submit() {
        // The row is looked up by uploadPosition at submit time.
        BTActivityList.ActivityListBean bean = adapter.getItem(uploadPosition);
        try {
            JSONObject json = new JSONObject();
            // The keys are the field names of the submitted body; teacherId and studentId come
            // from the intent.
            json.put("top_teacher_id", teacherId);
            json.put("top_teacher_student_id", studentId);
            json.put("activity_id", bean.getActivity_id());
            json.put("activity_name", bean.getName());
            json.put("pic_name", picName);
            json.put("pic_path", picPath);
            presenter.submitBtActivity(json.toString());
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, and only ints and strings
            // with fixed keys are put here.
            e.printStackTrace();
        }
    }

    @Override
    public void onBTNormalResult(boolean result, String message, NormalResult entity) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (!result) {
            showMessage(message);
            return;
        }
        // On success the row takes the new name and path locally, so the list shows the picture
        // without reloading.
        BTActivityList.ActivityListBean bean = adapter.getItem(uploadPosition);
        bean.setPic_name(picName);
        bean.setPic_path(picPath);
        // 只刷新图片那一块
        adapter.notifyItemChanged(uploadPosition, "pic");
    }
}
