/*
 * Shows the user's cloud-drive courseware in a grid and uploads a gallery image as new courseware.
 * onResume asks the presenter for the list, and onYunPanInfo fills or refreshes the adapter. An
 * upload click passes the set-id check and the storage permission, opens the picker, and then
 * onActivityResult resolves a file path and shows a loading dialog. uploadImageToOss pushes the
 * file to OSS on a worker thread and signals success to uploadHandler on the main thread. The
 * handler registers the file with the server, and onFileAdded then reloads the list. objectName,
 * filePath and loadingDialog are shared across these steps, so they only ever describe the latest
 * upload.
 */
package com.dormetra.app.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.config2.ServerConfig;
import app.config2.UserSession;
import app.view.YunPanCallback;
import app.presenter.YunPanPresenter;
import app.dialog.DialogUtils2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.YKTYunPanEntity;
import com.dormetra.app.ui.activity.YKTKeJianActivity;
import com.dormetra.app.ui.adapter.YKTYunPanAdapter;
import com.dormetra.app.utils.FileUtils;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.OssManager;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.ToastUtil;
import com.zalnotra.tools.PersonInfo_ImageUtils;

import java.util.List;

public class YKTYunPanFragment extends BaseMvpFragment<YunPanPresenter> implements YunPanCallback {

    /**
     * Request code passed to startActivityForResult; onActivityResult only handles results
     * carrying this same value.
     */
    private static final int REQUEST_PICK_IMAGE = 2;
    private YKTYunPanAdapter adapter;
    /**
     * Becomes true once any grant result for request 200 comes back denied; nothing in this class
     * sets it back to false.
     */
    private boolean permissionDenied;

    /**
     * OSS object key generated on the worker thread; the handler reuses it both to build fileUrl
     * and as the name sent to the server.
     */
    private String objectName;
    /**
     * Local path of the picked image, set in onActivityResult before the upload thread starts and
     * read again by the handler for the file size.
     */
    private String filePath;
    /**
     * Created without a Looper argument, so it is bound to the thread that builds the fragment,
     * and the presenter call runs there rather than on the upload thread; what == 1 is the success
     * signal sent from onSuccess.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                fileUrl = ServerConfig.OSS_BASE_URL + objectName;
                // The size is sent as a string by plain concatenation, so a value of 1.5 is passed
                // as "1.5".
                double size = FileUtils.getFileOrFilesSize(filePath, 3);
                presenter.addYunPanFile(UserSession.getInstance().getMobile(), fileUrl, objectName, size + "");
            }
        }
    };
    /**
     * Shown before an upload starts; it is dismissed on upload failure, on a failed add, or by
     * onYunPanInfo after the list reload.
     */
    private Dialog loadingDialog;
    private OssManager ossManager;

    private String fileUrl;

    /**
     * Builds the adapter on the first successful load and afterwards replaces its data in place.
     * Tablets get 5 columns spaced by the dp_21/dp_20 dimensions, and phones get 3 columns with
     * 10dp spacing. A null entity leaves the current list untouched.
     */
    private void updateCoursewareList(YKTYunPanEntity entity) {
        if (entity == null) {
            return;
        }
        List<YKTYunPanEntity.CoursewareListBean> courseware_list = entity.getCourseware_list();
        if (ScreenUtils.isTabletDevice(activity)) {

            if (adapter == null) {
                GridSpaceItemDecoration spaceItemDecoration = new GridSpaceItemDecoration(5, (int) activity.getResources().getDimension(R.dimen.dp_21), (int) activity.getResources().getDimension(R.dimen.dp_20));
                // createCoursewareAdapter assigns the adapter field as a side effect, so every
                // later call takes the refresh branch instead of rebuilding the RecyclerView.
                initDefaultGridRecyclerView(createCoursewareAdapter(courseware_list), spaceItemDecoration, 5, R.id.recyclerView);
            } else {
                // Clearing the backing list and then adding the new items replaces the whole
                // content, and notifyDataSetChanged redraws every row.
                adapter.getData().clear();
                adapter.addData(courseware_list);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (adapter == null) {
                GridSpaceItemDecoration spaceItemDecoration = new GridSpaceItemDecoration(3, ScreenUtils.dip2px(10f), ScreenUtils.dip2px(10f));
                initDefaultGridRecyclerView(createCoursewareAdapter(courseware_list), spaceItemDecoration, 3, R.id.recyclerView);
            } else {
                adapter.getData().clear();
                adapter.addData(courseware_list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Creates the adapter, stores it in the field and returns it. A click on an item opens
     * YKTKeJianActivity with the item's url as "path" and its courseware id as "id". The inflated
     * empty view, with a placeholder image and the "no courseware yet" text, is what shows when
     * the list is empty.
     */
    private BaseQuickAdapter createCoursewareAdapter(List<YKTYunPanEntity.CoursewareListBean> list) {
        adapter = new YKTYunPanAdapter(list, activity);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Uses this.adapter because the lambda's first parameter shadows the field name.
            YKTYunPanEntity.CoursewareListBean item = this.adapter.getItem(position);
            Intent intent = new Intent(activity, YKTKeJianActivity.class);
            intent.putExtra("path", item.getUrl());
            intent.putExtra("id", item.getCourseware_id());
            startActivity(intent);
        });
        View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty_ykt_class_record, null);
        TextView tv = emptyView.findViewById(R.id.tv);

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_no_kejian_pad);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tv.setText("还没有上传课件哟");

        adapter.setEmptyView(emptyView);
        return this.adapter;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public YunPanPresenter createPresenter() {
        return new YunPanPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick stops here, before data, which may then be null, is dereferenced.
        if (resultCode == Activity.RESULT_CANCELED) return;

        if (requestCode == REQUEST_PICK_IMAGE) {
            // 从系统表中查询指定Uri对应的照片路径
            Uri picked = PersonInfo_ImageUtils.getFileUri(data.getData(), activity);
            // Only a file-scheme Uri yields a usable path; a null result or any other scheme
            // leaves filePath null and ends with the "cannot read image" message.
            filePath = picked != null && ContentResolver.SCHEME_FILE.equals(picked.getScheme()) ? picked.getPath() : null;
            if (filePath == null) {
                showMessage("无法读取图片");
                return;
            }

            // The dialog goes up before the thread starts and stays visible across the whole
            // upload-and-register sequence.
            loadingDialog = DialogUtils2.createLoadingDialog(activity, "正在处理");
            DialogUtils2.showDialog(loadingDialog);
            uploadImageToOss();
        }
    }

    /**
     * Runs on a new thread: it picks a fresh object name, builds an OssManager for filePath under
     * that key, starts the push and attaches the result listeners.
     */
    private void uploadImageToOss() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                objectName = OSSNameUtil.getImageNameToOSS();
                ossManager = new OssManager.Builder(YKTYunPanFragment.this.activity)
                        .accessKeyId("YOUR_ACCESS_KEY_ID")
                        .accessKeySecret("YOUR_ACCESS_KEY_SECRET")
                        .endPoint("https://oss-cn-beijing.aliyuncs.com")
                        .bucketName("YOUR_BUCKET_NAME")
                        .localFilePath(filePath)//要上传的文件的本地路劲
                        .objectKey(objectName)//要上传到OSS上的名称
                        .build();//构造ossManager对象
                ossManager.push();
                ossManager.setPushStateListener(new OssManager.OnPushStateListener() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Passes success back through uploadHandler so that registering the file
                        // happens on the handler's thread and not on the upload thread.
                        Message message = Message.obtain();
                        message.what = 1;
                        uploadHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // Each non-null exception is reported on its own, so both a local and a
                        // service message can appear for one failure.
                        DialogUtils2.dismissDialog(loadingDialog);
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            showMessage(clientException.getMessage());
                            LogUtils.e("localError", clientException.getMessage());
                        }
                        if (serviceException != null) {
                            // 服务异常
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

    /**
     * Handles both the load in onResume and the reload after a successful add, which is why it
     * also closes the upload dialog.
     */
    @Override
    public void onYunPanInfo(boolean success, String msg, YKTYunPanEntity entity) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            updateCoursewareList(entity);
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onSmsSent(boolean success, String msg, NormalResult result) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == 200) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionDenied = true;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from YKTKeJianActivity or from the
        // gallery.
        presenter.loadYunPan(UserSession.getInstance().getMobile());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_ykt_yanpan, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Opens the picker at once when read access is already granted; otherwise it requests
     * READ_EXTERNAL_STORAGE with code 200, the value onRequestPermissionsResult checks.
     */
    public void requestStoragePermission() {
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //申请读存储权限
            String[] PERMISSION_STORAGE = {
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            int REQUEST_EXTERNAL_STORAGE = 200;
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSION_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
            return;
        }
        openImagePicker();
    }

    private void openImagePicker() {
        try {
            Intent photoPickerIntent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, REQUEST_PICK_IMAGE);
        } catch (RuntimeException e) {
            showMessage("请授权");
        }
    }

    @OnClick(R.id.img_upload)
    public void upload(View view) {
        startUploadFlow();
    }

    /**
     * Only users whose set id is 2 may upload; anyone else gets a toast. Runtime permissions exist
     * from API 23 (M), so older devices go straight to the picker.
     */
    public void startUploadFlow() {
        if (UserSession.getInstance().getUser().getSet_id() != 2) {
            ToastUtil t = new ToastUtil(activity, R.layout.layout_toast_normal, "开通教师套餐后才能上传课件");
            t.show();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission();
        } else {
            openImagePicker();
        }
    }

    @Override
    public void onFileAdded(boolean success, String msg, NormalResult result) {
        // On success the dialog stays up until onYunPanInfo dismisses it after the reload.
        if (success) {
            presenter.loadYunPan(UserSession.getInstance().getMobile());
        } else {
            DialogUtils2.dismissDialog(loadingDialog);
            showMessage(msg);
        }
    }
}
