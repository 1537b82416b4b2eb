package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;

import app.config2.ServerConfig;
import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.presenter.ActionPresenter;
import app.view.PlainResultCallback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.HotActionListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.ui.adapter.HotActionAddPicAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.OssManager;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动图片：第一格是加号，选图传到OSS后提交(jgzs_activity_pic, opt 0)，删除按图片名提交(opt 2)。
 * 列表页onResume时重新加载，所以这里只改本页的列表
 */
public class HotActionAddPicActivity extends BaseMvpActivity<ActionPresenter> implements PlainResultCallback {

    public static final int REQUEST_GALLERY = 2;

    public int activityId;
    public HotActionAddPicAdapter adapter;
    public List<HotActionListEntity.ActivtiyListBean.PicListBean> pics = new ArrayList<>();
    public Dialog loadingDialog;
    /**
     * 正在提交的图片：添加时是新图，删除时是要删的图（结果回来后才改列表）
     */
    public HotActionListEntity.ActivtiyListBean.PicListBean pending;
    public boolean deleting;

    @Override
    public ActionPresenter createPresenter() {
        return new ActionPresenter(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_hot_action_add_pic);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        activityId = getIntent().getIntExtra("id", -1);
        // 第一格是加号
        pics.add(new HotActionListEntity.ActivtiyListBean.PicListBean(-1));
        ArrayList<HotActionListEntity.ActivtiyListBean.PicListBean> list = getIntent().getParcelableArrayListExtra("list");
        if (list != null) {
            pics.addAll(list);
        }
        adapter = new HotActionAddPicAdapter(pics, context);
        adapter.addChildClickViewIds(R.id.img, R.id.img_delete);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.img_delete && position > 0) {
                delete(adapter.getItem(position));
            } else if (view.getId() == R.id.img && position == 0) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        });
        int columns = ScreenUtils.isTabletDevice(context) ? 3 : 2;
        initDefaultGridRecyclerView(adapter, new GridSpaceItemDecoration(columns, ScreenUtils.dip2px(15), ScreenUtils.dip2px(15)), columns);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GALLERY || resultCode == RESULT_CANCELED || data == null || data.getData() == null) {
            return;
        }
        String[] columns = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(data.getData(), columns, null, null, null);
        if (cursor == null) {
            return;
        }
        cursor.moveToFirst();
        String localPath = cursor.getString(cursor.getColumnIndex(columns[0]));
        cursor.close();
        String name = OSSNameUtil.getImageNameToOSS();
        pending = new HotActionListEntity.ActivtiyListBean.PicListBean(name, ServerConfig.OSS_BASE_URL + name);
        deleting = false;
        upload(localPath, name);
    }

    private void upload(String localFilePath, String objectKey) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils2.createLoadingDialog(this, "正在处理");
        }
        DialogUtils2.showDialog(loadingDialog);
        OssManager manager = new OssManager.Builder(this)
                .accessKeyId("YOUR_ACCESS_KEY_ID")
                .accessKeySecret("YOUR_ACCESS_KEY_SECRET")
                .endPoint("http://oss-cn-beijing.aliyuncs.com")
                .bucketName("YOUR_BUCKET_NAME")
                .localFilePath(localFilePath)
                .objectKey(objectKey)
                .build();
        manager.push();
        // 回调在后台线程
        manager.setPushStateListener(new OssManager.OnPushStateListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                runOnUiThread(() -> submit(0, pending));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> {
                    DialogUtils2.dismissDialog(loadingDialog);
                    showMessage(clientException != null ? clientException.getMessage() : serviceException.getRawMessage());
                });
            }
        });
    }

    private void delete(HotActionListEntity.ActivtiyListBean.PicListBean bean) {
        pending = bean;
        deleting = true;
        if (loadingDialog == null) {
            loadingDialog = DialogUtils2.createLoadingDialog(this, "正在处理");
        }
        DialogUtils2.showDialog(loadingDialog);
        submit(2, bean);
    }

    private void submit(int opt, HotActionListEntity.ActivtiyListBean.PicListBean bean) {
        try {
            JSONObject json = new JSONObject();
            json.put("mobile", UserSession.getInstance().getMobile());
            json.put("opt", opt);
            json.put("activity_id", activityId);
            json.put("pic_name", bean.getPic_name());
            json.put("pic_url", bean.getPic_url());
            presenter.sendRequestOne(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlainResult(boolean result, String message, NormalResult entity) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (!result) {
            showMessage(message);
            return;
        }
        if (deleting) {
            adapter.remove(pending);
        } else {
            adapter.addData(pending);
        }
    }
}
