/*
 * Form screen for adding or editing one member record, covering name, birthday, mobile, email,
 * instrument, gender, identity, region and two photos (a personal photo and an ID card photo). On
 * start it shows a loading dialog and asks the presenter for the province tree, and
 * onProvinceLoaded stores that tree for the region wheel picker. Photos come from the camera or
 * the gallery after a permission check. Each chosen file is uploaded to OSS on a background thread
 * under a freshly generated object key, and its public URL is recorded as soon as the upload
 * starts. Submitting validates the fields, fills a ZJXMembersEntity and returns it with result
 * code 10, adding status 1 in edit mode, while the delete icon returns only status 2.
 */
package com.dormetra.app.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import app.config2.ServerConfig;
import app.view.ZJXSignUpInfoCallback;
import app.presenter.ProvincePresenter2;
import app.signup.picker.XJZAddMembersAreaAdapter;
import app.signup.picker.XJZAddMembersCityAdapter;
import app.signup.picker.XJZAddMembersPickerListener;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.contrarywind.view.WheelView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.ZJXMembersEntity;
import com.dormetra.app.model.ZJXSignUpInfo;
import com.dormetra.app.utils.ZJXUtils;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.FileUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.OssManager;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseMvpActivity with ProvincePresenter2 as its presenter and implements
 * ZJXSignUpInfoCallback, so the presenter reports results through onProvinceLoaded and the two
 * empty callbacks below.
 */
public class XJZAddMembersActivity extends BaseMvpActivity<ProvincePresenter2> implements ZJXSignUpInfoCallback {

    @BindView(R.id.img_pic)
    public ImageView imgPic;
    @BindView(R.id.img_video)
    public ImageView imgVideo;
    @BindView(R.id.img_delete_pic)
    public ImageView imgDelPic;
    @BindView(R.id.img_delete_video)
    public ImageView imgDelVideo;

    @BindView(R.id.img_delete)
    public ImageView imgDelete;

    /**
     * Ids and names of the region currently highlighted in the picker. showProvincePicker resets
     * them to the first entry of each level, the wheel listeners update them, and only the three
     * names reach tvCity on confirm.
     */
    public String provinceId;
    public String cityId;
    public String areaId;
    public String provinceName = "";
    public String cityName = "";
    public String areaName = "";

    /**
     * Set either by the birthday picker callback or from the edited entity. submitForm refuses to
     * continue while it is null or empty.
     */
    public String birthday;

    @BindView(R.id.edt_name)
    public EditText edtName;
    @BindView(R.id.edt_mobile)
    public EditText edtMobile;
    @BindView(R.id.edt_email)
    public EditText edtEmail;
    @BindView(R.id.edt_yueqi)
    public EditText edtYQ;

    @BindView(R.id.tv_csrq)
    public TextView tvCSRQ;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_shenfen)
    public TextView tvIdentify;

    @BindView(R.id.tv_sure)
    public TextView tvSure;

    @BindView(R.id.rb_man)
    public RadioButton rbMan;
    @BindView(R.id.rb_women)
    public RadioButton rbWomen;

    /**
     * Lists backing the city and area wheels, replaced whenever the province or city changes. The
     * anonymous adapters read these fields on each call, so swapping a list and re-setting the
     * adapter changes what the wheel shows.
     */
    public List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cityInfoList; // 省份关联城市
    public List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areaInfoList; // 城市关联地区

    /**
     * Stays null until onProvinceLoaded succeeds with a non-null entity, and the tv_city click
     * checks it before opening the picker.
     */
    public ProvinceEntity provinceEntity;

    public Dialog loadingDialog;

    /**
     * Created lazily on the first upload and reused afterwards. It is dismissed by handler message
     * 1 on success or directly in onFailure.
     */
    public Dialog pushDialog; // oss上传对话框

    public OssManager ossManager;

    /**
     * Chooses the slot for the next picked image: true fills the personal photo, false fills the
     * ID card photo.
     */
    public boolean isPickingPic; // 是否在选择证件

    // 个人证件照
    public String picUrl;
    /**
     * picPath is the local file path and picName the OSS object key. picUrl is OSS_BASE_URL
     * followed by that key, and it is assigned before the upload finishes.
     */
    public String picPath;
    public String picName;

    // 身份证照片
    public String cardUrl;
    public String cardName;

    /**
     * Request codes for startActivityForResult; the permission requests use their own codes, 100
     * for the camera and 200 for storage.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;

    /**
     * Set to true when any camera permission result comes back denied, and not reset in this
     * class.
     */
    public boolean permissionDenied;

    /**
     * identityIndex is the wheel position in the identity dialog (0 is 组长, 1 is 组员), and identity
     * is the value stored in the entity. The mapping is inverted, so index 0 becomes 1 and index 1
     * becomes 0. A new member whose picker is never confirmed keeps identity 1.
     */
    public int identityIndex = 0;
    public int identity = 1; // 1：组长，0：组员

    public LayoutDialog identityDialog;

    /**
     * Local path of the ID card photo; reset to "" when that photo is removed.
     */
    public String cardPathValue = ""; // 身份证照片本地路径
    public File cameraFile;
    public Uri cameraUri;

    /**
     * Comes from the "entity" intent extra, and a non-null value means edit mode. submitForm
     * writes into this same object, so any fields the form does not set keep their incoming
     * values.
     */
    public ZJXMembersEntity memberEntity;
    public boolean isEditMode = false;

    /**
     * Uses the no-argument constructor, which binds to the looper of the thread creating the
     * activity. This lets the upload thread pass work back to that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Sent by the OSS success callback from the upload thread.
                case 1: // oss文件上传成功,取消加载对话框

                    DialogUtils2.dismissDialog(pushDialog);
                    break;
                case 100: // 关闭当前页面
                    finish();
                    break;
            }

        }
    };

    /**
     * The presenter receives this activity as its callback, which is how onProvinceLoaded gets
     * called.
     */
    @Override
    public ProvincePresenter2 createPresenter() {
        return new ProvincePresenter2(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_xjz_add_chengyuan);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        // This dialog stays up until onProvinceLoaded dismisses it, whether the load succeeds or
        // fails.
        DialogUtils2.showDialog(loadingDialog);
        presenter.loadProvinces();

        // The same "entity" key carries the result back in submitForm. When it is present, the
        // delete icon is shown and the form is prefilled.
        memberEntity = getIntent().getParcelableExtra("entity");
        if (memberEntity != null) {
            isEditMode = true;
            imgDelete.setVisibility(View.VISIBLE);
            fillForm(memberEntity);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * If the permission is missing, this asks with code 100 and the camera opens later from
     * onRequestPermissionsResult. Otherwise the camera opens at once.
     */
    public void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
        } else {
            openCamera();
        }
    }

    /**
     * Same pattern as the camera: code 200 for READ_EXTERNAL_STORAGE, with the gallery opened
     * either now or after the grant.
     */
    public void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
        } else {
            openGallery();
        }
    }

    @Override
    public void onZJXSignUpInfoLoaded(boolean isSuc, String msg, final ZJXSignUpInfo entity) {


    }

    @Override
    public void onNormalResultReceived(boolean isSuc, String msg, NormalResult entity) {

    }

    /**
     * The loading dialog is dismissed in every case. A successful call with a null entity leaves
     * provinceEntity null, so the region picker keeps refusing to open.
     */
    @Override
    public void onProvinceLoaded(boolean isSuc, String msg, ProvinceEntity entity) {
        DialogUtils2.dismissDialog(loadingDialog);

        if (isSuc) {
            if (entity == null) {
                return;
            }

            provinceEntity = entity;

        } else {
            showMessage(msg);
        }


    }

    @OnClick({R.id.img_back, R.id.tv_city, R.id.img_pic, R.id.tv_sure, R.id.img_delete, R.id.img_video,
            R.id.img_delete_video})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_delete: // 删除本条记录
                submitDelete();
                break;
            case R.id.img_delete_video: // 删除身份证照片
                // Clearing the URL as well as the path and key makes submitForm reject the form
                // until a new ID card photo is chosen.
                cardPathValue = "";
                cardUrl = "";
                cardName = "";
                imgDelVideo.setVisibility(View.GONE);
                imgVideo.setImageResource(R.mipmap.ic_upload_sfz);
                break;
            case R.id.img_pic: // 个人证件照
                // The flag must be set before the chooser opens, because the picked image arrives
                // later in onActivityResult and handlePickedPath reads it only then.
                isPickingPic = true;
                showPicChooser();
                break;
            case R.id.img_video: // 身份证
                isPickingPic = false;
                showPicChooser();
                break;
            case R.id.tv_city: // 地区选择

                // showProvincePicker indexes provinceEntity directly, so the picker is blocked
                // until the presenter has delivered it.
                if (provinceEntity == null) {
                    showMessage("正在准备数据，请稍后再试");
                    return;
                }

                showProvincePicker();

                break;
            case R.id.tv_sure: // 确定提交

                submitForm();

                break;
        }
    }

    /**
     * Checks the fields in form order and stops at the first empty one with a message. The photo
     * checks test only the URLs; since a URL is set when an upload starts and cleared only on
     * failure, a photo still uploading passes.
     */
    private void submitForm() {
        String name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMessage("请填写您的姓名");
            return;
        }

        if (TextUtils.isEmpty(birthday)) {
            showMessage("请选择出生日期");
            return;
        }

        String mobile = edtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showMessage("请输入联系电话");
            return;
        }

        String email = edtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showMessage("请输入邮箱");
            return;
        }

        String playType = edtYQ.getText().toString().trim();
        if (TextUtils.isEmpty(playType)) {
            showMessage("请输入乐器");
            return;
        }

        if (TextUtils.isEmpty(picUrl)) {
            showMessage("请上传个人证件照片");
            return;
        }

        if (TextUtils.isEmpty(cardUrl)) {
            showMessage("请上传个人身份证货或户口本照片");
            return;
        }

        // Only a new record gets a fresh entity; in edit mode the object passed in is modified in
        // place.
        if (memberEntity == null) {
            memberEntity = new ZJXMembersEntity();
        }

        memberEntity.setName(name);
        memberEntity.setBirthday(birthday);
        // Women maps to 0 and anything else to 1, including the case where neither button is
        // checked.
        int gender = rbWomen.isChecked() ? 0 : 1;
        memberEntity.setGender(gender);
        memberEntity.setMobile(mobile);
        memberEntity.setEmail(email);
        memberEntity.setIdentity(identity);
        memberEntity.setPlay_type(playType);
        memberEntity.setPic_name(picName);
        memberEntity.setPic_path(picUrl);
        memberEntity.setCard_name(cardName);
        memberEntity.setCard_path(cardUrl);
        // Stores the displayed text: the tab-joined province, city and area names from the picker,
        // or the entity's own value in edit mode. The region ids are not stored.
        memberEntity.setCity_name(tvCity.getText().toString().trim());
        // Converts milliseconds to whole seconds by integer division, so 1700000000999 becomes
        // 1700000000.
        memberEntity.setCreate_time(System.currentTimeMillis() / 1000);

        // Submit and delete both use result code 10, and the caller tells them apart by "status":
        // absent for a new member, 1 for an edit, 2 for a delete.
        Intent intent = new Intent();
        intent.putExtra("entity", memberEntity);
        if (isEditMode) {
            intent.putExtra("status", 1);
        }
        setResult(10, intent);
        finish();

    }

    /**
     * Previews the file, shows its delete icon, generates a new object key, derives the URL and
     * starts the upload. Because every pick gets a fresh key, replacing a photo uploads a new
     * object instead of overwriting the old one.
     */
    private void handlePickedPath(String localPicPath) {
        if (isPickingPic) { // 个人证件照
            // 图片路径
            picPath = localPicPath;
            GlideUtil.loadImage(context, picPath, imgPic);
            imgDelPic.setVisibility(View.VISIBLE);
            picName = OSSNameUtil.getImageNameToOSS();
            // The URL is plain concatenation: with key k it is OSS_BASE_URL immediately followed
            // by k.
            picUrl = ServerConfig.OSS_BASE_URL + picName;
            uploadToOss(picPath, picName);
        } else { // 身份证
            // 身份证照片路径
            cardPathValue = localPicPath;
            GlideUtil.loadImage(context, cardPathValue, imgVideo);
            imgDelVideo.setVisibility(View.VISIBLE);
            cardName = OSSNameUtil.getImageNameToOSS();
            cardUrl = ServerConfig.OSS_BASE_URL + cardName;
            uploadToOss(cardPathValue, cardName);
        }
    }

    /**
     * Only status 2 is returned, with no entity attached, so the caller has to know which record
     * this screen was opened for.
     */
    private void submitDelete() {
        Intent intent = new Intent();
        intent.putExtra("status", 2);
        setResult(10, intent);
        finish();
    }

    /**
     * Resets the personal photo slot to the placeholder. Clearing picUrl makes submitForm ask for
     * a new photo.
     */
    @OnClick(R.id.img_delete_pic)
    public void deletePic() {
        picPath = "";
        picUrl = "";
        picName = "";
        imgPic.setImageResource(R.mipmap.ic_upload_sfz);
        imgDelPic.setVisibility(View.GONE);
    }

    /**
     * 打开摄像头
     */
    private void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Uses the current millisecond time as the file name, so each capture goes to a new
            // file. cameraFile is kept in a field because the camera writes to EXTRA_OUTPUT and
            // onActivityResult reads the path from there.
            String name = System.currentTimeMillis() + ".jpg";
            cameraFile = FileUtils.getFile(name);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果在Android7.0以上,使用FileProvider获取Uri
                cameraUri = FileProvider.getUriForFile(this,
                        "com.dormetra.app.fileprovider",
                        cameraFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                cameraUri = Uri.fromFile(cameraFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(intent, REQUEST_CAMERA);
            }
        } catch (RuntimeException e) {
            showMessage("请授权");
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        try {
            // The result comes back under REQUEST_GALLERY, and onActivityResult resolves it to a
            // file path.
            Intent choosePicIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            choosePicIntent.setType("image/*");
            startActivityForResult(choosePicIntent, REQUEST_GALLERY);
        } catch (RuntimeException e) {
            showMessage("请授权");
        }
    }

    /**
     * Builds a new bottom-aligned, full-width dialog on each call, with cancel, gallery and camera
     * options.
     */
    private void showPicChooser() {
        final LayoutDialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_choose_pic);
        dialog.show();

        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvToGallery = (TextView) dialog.findViewById(R.id.tv_choose); // 相册选择
        TextView tvTakePhoto = (TextView) dialog.findViewById(R.id.tv_take_photo); // 打开相机

        // 设置对话框弹出的底部显示
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(params);

        tvCancel.setOnClickListener((v) -> {
            dialog.dismiss();
        });

        // 打开相机
        tvTakePhoto.setOnClickListener((v) -> {
            // Below Android 6.0 permissions are granted at install time, so the camera opens
            // directly. Either way the chooser is dismissed right after the request starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestCameraPermission();
            } else {
                openCamera();
            }

            if (dialog != null) {
                dialog.dismiss();
            }

        });

        // 去相册选择
        tvToGallery.setOnClickListener((v) -> {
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

    private void showProvincePicker() {
        // A new dialog is built on every open. Outside touches and back are disabled, so only the
        // cancel and confirm buttons close it.
        final LayoutDialog provinceDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_province);
        provinceDialog.show();
        provinceDialog.setCanceledOnTouchOutside(false);
        provinceDialog.setCancelable(false);

        // 设置对话框弹出的底部显示
        Window window = provinceDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(params);

        WheelView wvProvince = (WheelView) provinceDialog.findViewById(R.id.wv_province);
        WheelView wvCity = (WheelView) provinceDialog.findViewById(R.id.wv_city);
        WheelView wvArea = (WheelView) provinceDialog.findViewById(R.id.wv_area);

        TextView tvCancel = (TextView) provinceDialog.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) provinceDialog.findViewById(R.id.tv_sure);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provinceDialog.dismiss();
            }
        });

        // Preselects the first province, its first city and that city's first area. Each level
        // must have at least one entry, or get(0) throws IndexOutOfBoundsException.
        List<ProvinceEntity.ProvinceCityInfoBean> provinceCityInfoBeanList = provinceEntity.getProvince_city_info();
        ProvinceEntity.ProvinceCityInfoBean provinceCityInfoBean = provinceCityInfoBeanList.get(0);
        cityInfoList = provinceCityInfoBean.getCity_info();
        ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean = cityInfoList.get(0);
        areaInfoList = cityInfoBean.getArea_info();
        provinceName = provinceCityInfoBean.getProvince_name();
        provinceId = provinceCityInfoBean.getProvince_id();
        cityName = cityInfoBean.getCity_name();
        cityId = cityInfoBean.getCity_id();
        areaName = areaInfoList.get(0).getName();
        areaId = areaInfoList.get(0).getArea_id();

        // 地区
        wvArea.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return areaInfoList.size();
            }

            @Override
            public String getItem(int index) {
                return areaInfoList.get(index).getName();
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }

        });

        // 城市
        wvCity.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return cityInfoList.size();
            }

            @Override
            public String getItem(int index) {
                return cityInfoList.get(index).getCity_name();
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });

        // 省份
        wvProvince.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return provinceCityInfoBeanList.size();
            }

            @Override
            public String getItem(int index) {
                return provinceCityInfoBeanList.get(index).getProvince_name();
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });

        // 选择省份，关联城市、地区
        wvProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Switching province reloads the city list, resets the city wheel to 0, and takes
                // the first city's first area as the new selection.
                ProvinceEntity.ProvinceCityInfoBean provinceCityInfoBean = provinceCityInfoBeanList.get(index);
                provinceId = provinceCityInfoBean.getProvince_id();
                provinceName = provinceCityInfoBean.getProvince_name();
                cityInfoList = provinceCityInfoBean.getCity_info();
                // The city and area wheels now get the named adapter classes, which receive this
                // activity rather than the inline adapters.
                wvCity.setAdapter(new XJZAddMembersCityAdapter(XJZAddMembersActivity.this));
                wvCity.setCurrentItem(0);

                // 地区
                ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean = cityInfoList.get(0);
                cityId = cityInfoBean.getCity_id();
                cityName = cityInfoBean.getCity_name();
                areaInfoList = cityInfoBean.getArea_info();
                areaId = areaInfoList.get(0).getArea_id();
                areaName = areaInfoList.get(0).getName();
                wvArea.setAdapter(new XJZAddMembersAreaAdapter(XJZAddMembersActivity.this));
                wvArea.setCurrentItem(0);

                // Replaces the inline city listener below, so after any province change, city
                // selection is handled by an XJZAddMembersPickerListener holding this activity and
                // the area wheel.
                wvCity.setOnItemSelectedListener(new XJZAddMembersPickerListener(XJZAddMembersActivity.this, wvArea));

            }
        });

        // 选择地区
        wvArea.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Indexes the current areaInfoList, which has always been swapped in before the
                // area adapter that produced this index was set.
                ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean = areaInfoList.get(index);
                areaId = areaInfoBean.getArea_id();
                areaName = areaInfoBean.getName();
            }
        });

        // 选择城市，关联地区
        wvCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Same cascade one level down: reload the areas for the chosen city, default to
                // its first area, and reset the area wheel.
                ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean = cityInfoList.get(index);
                cityId = cityInfoBean.getCity_id();
                cityName = cityInfoBean.getCity_name();
                areaInfoList = cityInfoBean.getArea_info();
                areaId = areaInfoList.get(0).getArea_id();
                areaName = areaInfoList.get(0).getName();
                wvArea.setAdapter(new WheelAdapter<String>() {
                    @Override
                    public int getItemsCount() {
                        return areaInfoList.size();
                    }

                    @Override
                    public String getItem(int index) {
                        return areaInfoList.get(index).getName();
                    }

                    @Override
                    public int indexOf(String o) {
                        return 0;
                    }
                });
                wvArea.setCurrentItem(0);

                // Registers an area listener that does the same as the one set above, bound to the
                // new area list through the field.
                wvArea.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean = areaInfoList.get(index);
                        areaId = areaInfoBean.getArea_id();
                        areaName = areaInfoBean.getName();
                    }
                });

            }
        });

        // Only this button writes the choice to tvCity; cancel leaves the old text even though the
        // id and name fields have already moved.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The names are joined with tabs, for example "P\tC\tA". This is the string
                // submitForm later saves as city_name.
                tvCity.setText(provinceName + "\t" + cityName + "\t" + areaName);
                provinceDialog.cancel();
            }
        });

        // All three wheels start at the first entry, matching the fields preset above.
        wvProvince.setCurrentItem(0);
        wvCity.setCurrentItem(0);
        wvArea.setCurrentItem(0);

        // Non-cyclic wheels stop at their ends instead of wrapping around.
        wvProvince.setCyclic(false);
        wvCity.setCyclic(false);
        wvArea.setCyclic(false);
    }

    /**
     * 填写表单
     */
    private void fillForm(ZJXMembersEntity entity) {

        edtName.setText(entity.getName());
        // Gender 0 checks women; every other value checks man, mirroring the mapping in
        // submitForm.
        if (entity.getGender() == 0) {
            rbWomen.setChecked(true);
        } else {
            rbMan.setChecked(true);
        }
        birthday = entity.getBirthday();
        // Long.valueOf requires the stored birthday to be a numeric string, otherwise it throws
        // NumberFormatException.
        tvCSRQ.setText(DateUtils.getTime(Long.valueOf(entity.getBirthday())));
        birthday = entity.getBirthday();
        edtMobile.setText(entity.getMobile());
        edtEmail.setText(entity.getEmail());
        tvCity.setText(entity.getCity_name());
        identity = entity.getIdentity();
        tvIdentify.setText(entity.getIdentity() == 1 ? "组长" : "组员");
        edtYQ.setText(entity.getPlay_type());
        // An existing record has no local file, so the stored path serves as both the local path
        // and the URL. That lets submitForm pass its photo checks without a new upload.
        picPath = entity.getPic_path();
        picUrl = entity.getPic_path();
        picName = entity.getPic_name();
        GlideUtil.loadImage(context, picUrl, imgPic);
        imgDelPic.setVisibility(View.VISIBLE);
        cardPathValue = entity.getCard_path();
        cardUrl = entity.getCard_path();
        cardName = entity.getCard_name();
        GlideUtil.loadImage(context, cardUrl, imgVideo);
        imgDelVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled camera or gallery action leaves every photo field as it was.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (requestCode == REQUEST_GALLERY) { // 相册照片
            if (intent != null) {
                Uri selectedImage = intent.getData();

                // Reads the DATA column of the returned URI to get a file path. Nothing happens if
                // the cursor is null or has no rows, and the finally block always closes the
                // cursor.
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                if (c != null) {
                    try {
                        if (c.moveToFirst()) {
                            int columnIndex = c.getColumnIndex(filePathColumns[0]);
                            String imagePath = c.getString(columnIndex);

                            handlePickedPath(imagePath);
                        }
                    } catch (RuntimeException e) {
                        LogUtils.e("gallery", e.getMessage());
                    } finally {
                        c.close();
                    }
                }

            }
        } else if (requestCode == REQUEST_CAMERA) { // 拍照
            // The camera result intent is not read; the photo is whatever the camera wrote to
            // cameraFile.
            if (cameraFile != null) {
                String imagePath = cameraFile.getPath();
                handlePickedPath(imagePath);

            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a late upload success cannot dismiss the dialog after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void uploadToOss(final String localFilePath, final String objectKey) {

        // The same dialog object is reused, so overlapping uploads share one dialog, and the first
        // to finish dismisses it.
        if (pushDialog == null) {
            pushDialog = DialogUtils2.createLoadingDialog(this, "正在处理");
        }
        DialogUtils2.showDialog(pushDialog);

        //启动上传线程
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Builds a new OssManager on the worker thread for each upload, replacing the
                // field. It is configured with credentials, endpoint, bucket, the local file and
                // the object key.
                ossManager = new OssManager.Builder(XJZAddMembersActivity.this)
                        .accessKeyId("YOUR_ACCESS_KEY_ID")
                        .accessKeySecret("YOUR_ACCESS_KEY_SECRET")
                        .endPoint("https://oss-cn-beijing.aliyuncs.com")
                        .bucketName("YOUR_BUCKET_NAME")
                        .localFilePath(localFilePath)
                        .objectKey(objectKey)
                        .build();
                // Starts the upload; the state and progress listeners are attached to the same
                // manager on the lines that follow.
                ossManager.push();
                ossManager.setPushStateListener(new OssManager.OnPushStateListener() {
                    @Override
                    public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                        //关闭进度框
                        DialogUtils2.dismissDialog(pushDialog);
                        // The key is compared with the current picName and cardName to clear the
                        // URL of the slot it belongs to, so submitForm rejects that slot. If the
                        // user has since picked another photo, neither key matches and nothing is
                        // cleared.
                        if (objectKey.equals(picName)) {
                            picUrl = "";
                        } else if (objectKey.equals(cardName)) {
                            cardUrl = "";
                        }
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常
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

                    @Override
                    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                        // 上传成功
                        Message msg = Message.obtain();
                        // The success path goes through the handler so the dismiss runs on the
                        // handler's looper rather than the upload thread.
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                });

                // 上传进度监听
                ossManager.setPushProgressListener(new OssManager.OnPushProgressListener() {
                    @Override
                    public void onProgress(PutObjectRequest putObjectRequest, long byteCount, long totalSize) {
                        // 上传进度的回调方法
                    }
                });

            }
        }).start();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, is ignored.
        if (grantResults.length == 0) {
            return;
        }

        // For the camera, every result is checked and any denial blocks it. For storage (code
        // 200), only the first result decides whether the gallery opens.
        if (requestCode == 100) {
            boolean granted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) { // 拒绝权限
                    permissionDenied = true;
                    granted = false;
                }
            }
            if (granted) {
                openCamera();
            }
        } else if (requestCode == 200 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        }

    }

    /**
     * Range starts on 1 January 2000 and ends today, and the picker opens on today.
     */
    @OnClick(R.id.tv_csrq)
    public void showCSRQ(View view) {
        // The callback stores the picker's selected value in birthday, which submitForm requires
        // to be non-empty.
        ZJXUtils.showBirthdayPicker(this, 2000, tvCSRQ, selected -> birthday = selected);
    }

    @OnClick(R.id.tv_shenfen)
    public void showSaiQU(View view) {

        // The dialog is built once and reused, so later opens keep the last wheel position and
        // identityIndex. Cancel does not reset identityIndex, so a scrolled but cancelled choice
        // is still what the next confirm uses.
        if (identityDialog == null) {
            identityDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_model);
            identityDialog.show();

            identityDialog.setCanceledOnTouchOutside(false);
            identityDialog.setCancelable(false);

            // 设置对话框弹出的底部显示
            Window window = identityDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(params);

            // List order fixes the mapping: index 0 is 组长 and index 1 is 组员.
            final List<String> items = new ArrayList<>();
            items.add("组长");
            items.add("组员");

            final WheelView wvModel = (WheelView) identityDialog.findViewById(R.id.wv_model);
            TextView tvTitle = (TextView) identityDialog.findViewById(R.id.tv_title);
            tvTitle.setText("身份");
            wvModel.setCyclic(false);
            wvModel.setTextSize(14);
            wvModel.setTextColorCenter(getResources().getColor(R.color.white));
            wvModel.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return items.size();
                }

                @Override
                public String getItem(int index) {
                    return items.get(index);
                }

                @Override
                public int indexOf(String o) {
                    return 0;
                }
            });
            // identityIndex changes as soon as the wheel settles, but identity changes only on
            // confirm.
            wvModel.setOnItemSelectedListener((index) -> {
                identityIndex = index;
            });

            identityDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                identityDialog.dismiss();
            });

            identityDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                tvIdentify.setText(items.get(identityIndex));
                // Inverts the wheel index into the stored value: index 0 (组长) becomes 1, and index
                // 1 (组员) becomes 0.
                if (identityIndex == 0) {
                    identity = 1;
                } else {
                    identity = 0;
                }

                identityDialog.dismiss();
            });

        } else {
            identityDialog.show();
        }

    }

}
