/*
 * Template for the picture and video editing screens: subclasses supply the add cell, the adapter,
 * the picker, the object name, the item built from that name and the final send, while this class
 * owns the list, the upload and the common request fields. Adding runs pick, onActivityResult,
 * createObjectName and createItem, upload, then submit with opt 0; deleting runs delete then
 * submit with opt 2. Both set pending and deleting before sending so the shared result handling
 * knows which item changed and how.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.config2.UserSession;
import app.dialog.DialogUtils2;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.OssManager;
import com.dormetra.app.utils.OssUploadUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动图片、活动视频页共用：第一格是加号，从相册选文件传到OSS后提交(opt 0)，删除按文件名提交(opt 2)
 */
public abstract class HotActionAddMediaActivity<T extends Parcelable> extends HotActionEditActivity<T> {

    /**
     * Code that pick must use; onActivityResult ignores results under any other code.
     */
    public static final int REQUEST_PICK = 2;

    /**
     * Index 0 holds the add cell from createAddItem; real items follow it.
     */
    public List<T> items = new ArrayList<>();

    /**
     * 第一格的加号
     */
    protected abstract T createAddItem();

    /**
     * The adapter needs child views with the ids img and img_delete, because initData2 registers
     * clicks on exactly those.
     */
    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter(List<T> items);

    /**
     * 打开相册选图片或视频，结果回到REQUEST_PICK
     */
    protected abstract void pick();

    /**
     * 要传到OSS的对象名
     */
    protected abstract String createObjectName();

    /**
     * 传到OSS的文件对应的一项
     */
    protected abstract T createItem(String name);

    /**
     * 把一项的名字和地址放进提交的参数并发出
     */
    protected abstract void send(JSONObject json, T bean) throws JSONException;

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        // -1 when the intent has no id; it is still sent as activity_id.
        activityId = getIntent().getIntExtra("id", -1);
        // 第一格是加号
        items.add(createAddItem());
        ArrayList<T> list = getIntent().getParcelableArrayListExtra("list");
        if (list != null) {
            items.addAll(list);
        }
        adapter = createAdapter(items);
        adapter.addChildClickViewIds(R.id.img, R.id.img_delete);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // position > 0 keeps the add cell from being deleted, and only the add cell's image
            // opens the picker, so taps on other images do nothing.
            if (view.getId() == R.id.img_delete && position > 0) {
                delete(adapter.getItem(position));
            } else if (view.getId() == R.id.img && position == 0) {
                pick();
            }
        });
        int columns = ScreenUtils.isTabletDevice(context) ? 3 : 2;
        initDefaultGridRecyclerView(adapter, new GridSpaceItemDecoration(columns, ScreenUtils.dip2px(15), ScreenUtils.dip2px(15)), columns);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result is filtered here; any other result code goes on to read the
        // picked path.
        if (requestCode != REQUEST_PICK || resultCode == RESULT_CANCELED) {
            return;
        }
        String localPath = OssUploadUtils.getPickedPath(this, data);
        if (localPath == null) {
            return;
        }
        // The same name serves as the OSS key and goes into the new item, so the submitted name
        // matches the uploaded object.
        String name = createObjectName();
        pending = createItem(name);
        // Marks the pending operation as an add, so the result handling does not treat it as a
        // delete.
        deleting = false;
        upload(localPath, name);
    }

    private void upload(String localFilePath, String objectKey) {
        // Shown before the upload starts; on failure the listener below dismisses it.
        showLoading();
        // 回调在后台线程
        OssUploadUtils.upload(this, localFilePath, objectKey, new OssManager.OnPushStateListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Posted to the main thread; sends pending, which onActivityResult set to the item
                // for this upload.
                runOnUiThread(() -> submit(0, pending));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> {
                    DialogUtils2.dismissDialog(loadingDialog);
                    showMessage(OssUploadUtils.failureMessage(clientException, serviceException));
                });
            }
        });
    }

    private void delete(T bean) {
        pending = bean;
        deleting = true;
        // Deletes show loading here; adds already showed it in upload.
        showLoading();
        submit(2, bean);
    }

    private void submit(int opt, T bean) {
        try {
            JSONObject json = new JSONObject();
            // Every request carries the session mobile, opt and activity id; send adds the item's
            // own fields and issues the request.
            json.put("mobile", UserSession.getInstance().getMobile());
            json.put("opt", opt);
            json.put("activity_id", activityId);
            // A JSONException from put or from send skips the request.
            send(json, bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
