/*
 * Shows a promotional banner for a teacher activity and lets a logged-in user check whether they
 * may upload, opening the upload screen when allowed. On start it shows a loading dialog and asks
 * the presenter for activity info. onBTActivityInfo then picks the tablet or phone image path, and
 * loadBanner fetches it with Glide and sizes the image view to the screen width. A tap on upload
 * shows a new loading dialog and requests permission, and onBTPermission dismisses that dialog
 * before it branches on the result. Both flows share the loadingDialog field, which is dismissed
 * on each failure path and on either banner load outcome.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.BTActivityInfoEntity;
import com.dormetra.app.model.BTPermissionEntity;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;
import com.dormetra.app.utils.ToastUtil;

import java.math.BigDecimal;

import app.config2.UserSession;
import app.view.BTPermissionCallback;
import app.presenter.BtPresenter;
import app.dialog.DialogUtils2;

public class BeautifulTeacherIntroActivity extends BaseMvpActivity<BtPresenter> implements BTPermissionCallback {
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.img_upload)
    public ImageView imgUpload;

    /**
     * Replaced on each upload tap, so the callbacks dismiss only the most recent instance.
     */
    public Dialog loadingDialog;

    @Override
    public BtPresenter createPresenter() {
        return new BtPresenter(this);
    }

    @Override
    public void initParams() {
        // The layout is set before binding because ButterKnife.bind looks up img and imgUpload in
        // the current content view.
        setContentView(R.layout.activity_beautiful_teacher_intro);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        // This dialog stays up until the banner load ends or the info request fails.
        loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        DialogUtils2.showDialog(loadingDialog);
        // The result arrives in onBTActivityInfo.
        presenter.loadBtActivityInfo();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.img_back, R.id.img_upload})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_upload:
                // A user who is not logged in gets the login screen and no dialog, so there is
                // nothing to dismiss.
                if (UserSession.getInstance().isLoggedIn()) {
                    loadingDialog = DialogUtils2.createLoadingDialog(context, "正在处理");
                    DialogUtils2.showDialog(loadingDialog);
                    // Answered through onBTPermission, which dismisses this dialog.
                    presenter.loadBtPermission();
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                break;
        }
    }

    @Override
    public void onBTPermission(boolean success, String message, BTPermissionEntity entity) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            BTPermissionEntity.IdentityInfoBean identity_info = entity.getIdentity_info();
            // A successful response without identity_info shows nothing.
            if (identity_info != null) {
                // Upload is allowed only when have_permission is exactly 1; the teacher id goes to
                // the upload screen as its 'id' extra.
                if (identity_info.getHave_permission() == 1) {
                    Intent intent = new Intent(context, BeautifulTeacherUploadCGActivity.class);
                    intent.putExtra("id", identity_info.getTop_teacher_id());
                    startActivity(intent);
                } else {
                    ToastUtil toastUtil = new ToastUtil(BeautifulTeacherIntroActivity.this, R.layout.layout_toast_normal, "当前账号无权限上传");
                    toastUtil.show();
                }
            }
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onBTActivityInfo(boolean success, String message, BTActivityInfoEntity entity) {
        if (success) {
            BTActivityInfoEntity.TopTeacherActivityInfoBean bean = entity.getTop_teacher_activity_info();
            if (bean != null) {
                // Tablets get the pad image path and other devices the phone path.
                boolean isTablet = ScreenUtils.isTabletDevice(context);
                if (isTablet) {
                    loadBanner(bean.getPad_activity_path());
                } else {
                    loadBanner(bean.getPhone_activity_path());
                }
            } else {
                // No banner info means nothing will load, so the dialog is closed here.
                DialogUtils2.dismissDialog(loadingDialog);
            }

        } else {
            DialogUtils2.dismissDialog(loadingDialog);
            showMessage(message);
        }
    }

    private void loadBanner(String imgUrl) {
        Glide.with(context)
                .asBitmap().load(imgUrl + "?x-oss-process=image/quality,q_60")
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int view_height = resource.getHeight();
                        int view_width = resource.getWidth();

                        int width = ScreenUtils.getScreenWidth(getActivityContext(BeautifulTeacherIntroActivity.this));
                        int height;
                        // The scale is screen width over bitmap width, rounded half-up to two
                        // decimals. For example, a 1080 screen and a 700×500 bitmap give 1.542857,
                        // which rounds to 1.54, so the height is 500×1.54+0.5 = 770.5, truncated
                        // to 770.
                        BigDecimal bigDecimal = new BigDecimal((float) width / view_width);
                        double rate = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        height = (int) (view_height * rate + 0.5);
                        // The cast requires img's parent to be a FrameLayout; the width and height
                        // are written into the existing params object.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = height;
                        img.setImageBitmap(resource);
                        DialogUtils2.dismissDialog(loadingDialog);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed load leaves img empty but still closes the dialog.
                        super.onLoadFailed(errorDrawable);
                        DialogUtils2.dismissDialog(loadingDialog);
                    }
                });
    }

    /**
     * Static accessor that reads the activity's context field; it is used from inside the Glide
     * callback.
     */
    public static Context getActivityContext(BeautifulTeacherIntroActivity instance) {
        return instance.context;
    }
}
