/*
 * Personal account page where the user picks a photo, previews it and has it uploaded to OSS
 * object storage. Tapping tv_load opens a bottom dialog, and the camera or gallery choice first
 * checks the runtime permission on Android M and later. The camera or picker result sets
 * picturePath in onActivityResult, and showSelectedImage then loads the preview, reveals the
 * delete button and starts uploadImage. The upload runs on its own thread behind a progress
 * dialog; success posts message 1 to handler, which closes the dialog, while failure closes it and
 * shows the error. The commit handler is empty.
 */
package com.dormetra.app.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.config2.ServerConfig;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import app.presenter.EmptyPresenter;
import app.view.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.utils.FileUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.OssManager;
import com.dormetra.app.utils.ScreenUtils;

import java.io.File;

public class AccountPersonalFragment extends BaseMvpFragment<EmptyPresenter> implements ResultCallback {

    public static Fragment newInstance() {
        return new AccountPersonalFragment();
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_account_personal, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public void onRequestDone(boolean fromCache, String result) {

    }


    @OnClick(R.id.img_commit)
    public void commit() {


    }


    @BindView(R.id.img)
    public ImageView imgPic;

    @BindView(R.id.img_delete)
    public ImageView imgDelPic;


    /**
     * Target file for the camera capture; set only in openCamera and read back in onActivityResult
     * for REQUEST_CAPTURE.
     */
    public File photoFile;

    /**
     * Set when any result of the camera permission request (code 100) is denied; nothing in this
     * class clears it.
     */
    public boolean permissionDenied;

    /**
     * Request codes that tell gallery and camera results apart in onActivityResult; they are
     * separate from the permission request codes 100 and 200.
     */
    public static final int REQUEST_PICK = 2;     //用于标识从图库选择照片
    public static final int REQUEST_CAPTURE = 1;  //用于标识拍照取得的照片

    public Uri photoUri;

    /**
     * Object key and its public URL (OSS_BASE_URL + key), written on the upload thread each time
     * an upload starts.
     */
    public String objectName;
    public String imageUrl;
    public OssManager ossManager;
    /**
     * Created on the first upload and reused for later ones.
     */
    public Dialog progressDialog;

    /**
     * Local path of the chosen image, passed as localFilePath to the uploader; delete sets it to
     * an empty string.
     */
    public String picturePath;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; only
     * what == 1, sent on upload success, is handled, and it closes the progress dialog there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            int tag = msg.what;

            if (tag == 1) {
                DialogUtils2.dismissDialog(progressDialog);
            }
        }
    };


    @OnClick(R.id.img_delete)
    public void delete() {

        // Clears only the local choice; objectName and imageUrl from an earlier upload are left as
        // they were.
        picturePath = "";
        imgDelPic.setVisibility(View.GONE);
        imgPic.setImageDrawable(null);
    }


    @OnClick(R.id.tv_load)
    public void upload() {

        showChooseDialog();

    }


    private void showChooseDialog() {
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout
                .dialog_choose_pic);
        dialog.show();

        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvChoose = dialog.findViewById(R.id.tv_choose);
        TextView tvTakePhotos = dialog.findViewById(R.id.tv_take_photo);

        Window dialogWindow = dialog.getWindow();

        // Pins the chooser dialog to the bottom edge and stretches it to the full screen width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(activity);

        dialogWindow.setAttributes(lp);

        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        tvTakePhotos.setOnClickListener(v -> {
            // From Android M the permission is checked first, and the camera may open later from
            // onRequestPermissionsResult; the dialog is dismissed at once either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestCameraPermission();
            } else {
                openCamera();
            }

            if (dialog != null) {
                dialog.dismiss();
            }
        });

        tvChoose.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestStoragePermission();
            } else {
                openGallery();
            }

            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }


    private void showSelectedImage() {
        //获取到选中相册的位置,取到该路径的图片
        GlideUtil.loadImage(activity, picturePath, imgPic);
        imgDelPic.setVisibility(View.VISIBLE);
        uploadImage();
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        try {
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name comes from the current time in milliseconds; FileUtils decides the
            // directory.
            photoFile = FileUtils.getFile(System.currentTimeMillis() + ".jpg");


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(activity, "com.dormetra.app.fileprovider", photoFile);
                imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageCaptureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(imageCaptureIntent, REQUEST_CAPTURE);
            } else {
                photoUri = Uri.fromFile(photoFile);
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(imageCaptureIntent, REQUEST_CAPTURE);
            }

        } catch (RuntimeException e) {
            // Any RuntimeException while launching, such as no camera activity or a FileProvider
            // path error, ends with an authorization prompt message instead of a crash.
            showMessage("请授权");
        }
    }


    private void openGallery() {
        //调用android自带的intent-filter
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);
        } catch (RuntimeException e) {
            showMessage("请授权");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is a cancelled pick or capture, so nothing is shown or uploaded.
        if (resultCode == 0) {
            return;
        }

        if (requestCode == REQUEST_PICK) {

            //选择本机文件夹下的照片作为图像字段，如何获取选择那张照片得到它的路径

            Uri selectedImage = data.getData();
            // The MediaStore DATA column yields a file path; a null cursor or no row returns
            // early, leaving picturePath unchanged and skipping the upload.
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = activity.getContentResolver().query(selectedImage, filePathColumns, null, null, null);
            if (c == null) {
                return;
            }
            try {
                if (!c.moveToFirst()) {
                    return;
                }
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                picturePath = c.getString(columnIndex);
            } finally {
                // Closing in finally also covers the early return on an empty cursor.
                c.close();
            }

            showSelectedImage();

        } else if (requestCode == REQUEST_CAPTURE) {
            // The capture path is the file created before the camera was launched.
            picturePath = photoFile.getPath();
            showSelectedImage();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the permission request was interrupted, is ignored.
        if (grantResults.length == 0) {
            return;
        }

        // 100 is the camera request and 200 the storage request; each asks for one permission, so
        // only grantResults[0] decides whether to proceed.
        if (requestCode == 100) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionDenied = true;
                }
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        } else if (requestCode == 200 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        }
    }

    public void requestCameraPermission() {
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
        } else {
            openCamera();
        }
    }

    public void requestStoragePermission() {
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
        } else {
            openGallery();
        }
    }


    private void uploadImage() {
        // The dialog is built once and shown again on each upload.
        if (progressDialog == null) {
            progressDialog = DialogUtils2.createProgressDialog(activity, "正在处理");
        }
        DialogUtils2.showDialog(progressDialog);

        // The upload work runs on a new thread, so objectName, imageUrl and ossManager are
        // assigned off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                objectName = OSSNameUtil.getImageNameToOSS();
                imageUrl = ServerConfig.OSS_BASE_URL + objectName;
                ossManager = new OssManager.Builder(activity)
                        .accessKeyId("YOUR_ACCESS_KEY_ID")
                        .accessKeySecret("YOUR_ACCESS_KEY_SECRET")
                        .endPoint("https://oss-cn-beijing.aliyuncs.com")
                        .bucketName("YOUR_BUCKET_NAME")
                        .localFilePath(picturePath)
                        .objectKey(objectName)
                        .build();

                ossManager.push();

                // 开启上传进度监听
                ossManager.setPushProgressListener(new OssManager.OnPushProgressListener() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    }
                });

                // 开启上传完成和错误监听
                ossManager.setPushStateListener(new OssManager.OnPushStateListener() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Success goes through handler so the dialog is dismissed on the handler's
                        // looper thread.
                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // 请求异常
                        DialogUtils2.dismissDialog(progressDialog);
                        // Local client errors, such as network failures, and service errors are
                        // handled separately and both may be present; each is logged and its
                        // message shown directly from the listener's thread.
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
            }
        }).start();
    }

}
