/*
 * Shows the user's profile from the "userInfo" extra and lets the user change nickname and avatar,
 * with a link to the identity screen. A nickname edit comes back through onActivityResult, is held
 * in pendingNickName and sent with the current gender to updateProfile; onNormalUpdated applies it
 * only after success. An avatar pick is copied to a cache file and pushed to OSS, and the
 * resulting address goes through uploadAvatarUrl; onNormalSubmitted shows it once the server
 * accepts. The mobile number shown and sent comes from the session.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config2.ServerConfig;
import app.config2.UserSession;
import app.presenter.ProfilePresenter;
import app.view.ActionResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.UserProfileEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.OssManager;
import com.dormetra.app.utils.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 个人信息：头像、昵称、手机号、性别和身份。昵称由ChangeNickNameActivity编辑后提交，身份在
 * ChangeIdentityActivity切换。userInfo由个人中心传入
 */
@Route(path = "/app/UserInfoActivity")
public class UserInfoActivity extends BaseMvpActivity<ProfilePresenter> implements ActionResultCallback {

    /**
     * ChangeNickNameActivity带回昵称时的结果码
     */
    public static final int REQUEST_NICKNAME = 1000;

    /**
     * 路由参数"userInfo"（本页没有生成的注入类，在initData2里读取）
     */
    public UserProfileEntity.UserInfoBean userInfo;

    @BindView(R.id.img_head)
    public ImageView imgHead;

    @BindView(R.id.tv_nickname)
    public TextView tvNickName;

    @BindView(R.id.tv_mobile)
    public TextView tvMobile;

    @BindView(R.id.tv_gender)
    public TextView tvGender;

    @BindView(R.id.tv_identity)
    public TextView tvIdentity;

    /**
     * The confirmed nickname: it starts from userInfo and changes only after a successful update.
     * When it is null, an empty string is sent to the editor.
     */
    public String nickName;

    /**
     * 已提交、等待服务器确认的昵称
     */
    private String pendingNickName;

    /**
     * 相册选图的请求码；avatarUrl是上传到OSS后的头像地址，提交成功后显示
     */
    public static final int REQUEST_AVATAR = 1001;
    /**
     * Set on OSS success, before the server call, and read by onNormalSubmitted to show the image.
     */
    public String avatarUrl;

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter(this);
    }

    @OnClick({R.id.img_back, R.id.ll_nickname, R.id.ll_identity, R.id.img_head})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_head:
                // The gallery pick comes back to onActivityResult under REQUEST_AVATAR.
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_AVATAR);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_nickname:
                Intent intent = new Intent(context, ChangeNickNameActivity.class);
                intent.putExtra("nickname", nickName == null ? "" : nickName);
                // The same constant 1000 serves as request code here and as the expected result
                // code in onActivityResult.
                startActivityForResult(intent, REQUEST_NICKNAME);
                break;
            case R.id.ll_identity:
                Intent identity = new Intent(context, ChangeIdentityActivity.class);
                // Falls back to the session user's type when no userInfo was passed.
                identity.putExtra("userType", userInfo == null ? UserSession.getInstance().getUser().getUser_type() : userInfo.getUser_type());
                startActivity(identity);
                break;
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        // Null when the extra is absent; then only the mobile number is filled, and the other
        // views keep their layout values.
        userInfo = getIntent().getParcelableExtra("userInfo");
        tvMobile.setText(UserSession.getInstance().getMobile());
        if (userInfo != null) {
            nickName = userInfo.getNick_name();
            tvNickName.setText(nickName);
            // Only 0 shows female and only 0 shows student; any other value shows male or teacher.
            tvGender.setText(userInfo.getGender() == 0 ? "女" : "男");
            tvIdentity.setText(userInfo.getUser_type() == 0 ? "学生" : "老师");
            GlideUtil.loadCircleImage(context, userInfo.getIcon(), imgHead);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChangeNickNameActivity只在保存时以1000返回
        if (requestCode == REQUEST_NICKNAME && resultCode == 1000 && data != null) {
            pendingNickName = data.getStringExtra("nickname");
            // Without userInfo the gender sent is 1, which the display above would show as male.
            int gender = userInfo == null ? 1 : userInfo.getGender();
            presenter.updateProfile(UserSession.getInstance().getMobile(), pendingNickName, gender);
        } else if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Only a confirmed pick that carries a content Uri reaches the upload.
            uploadAvatar(data.getData());
        }
    }

    /**
     * 选中的图片复制到缓存文件后上传到OSS，成功后把地址提交给服务器
     */
    private void uploadAvatar(Uri uri) {
        // The key is made before copying, so a failed copy simply discards it.
        String objectKey = OSSNameUtil.getImageNameToOSS();
        // The same cache file is overwritten on every pick.
        File file = new File(getCacheDir(), "avatar.jpg");
        // Both streams close when the block ends, whether or not the copy succeeds.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            // Any exception while opening or copying stops here, and nothing is uploaded.
            showMessage("读取图片失败");
            return;
        }
        // Each pick builds its own manager, which is not kept in a field.
        OssManager ossManager = new OssManager.Builder(this).localFilePath(file.getPath()).objectKey(objectKey).build();
        ossManager.setPushStateListener(new OssManager.OnPushStateListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Both steps run on the UI thread through runOnUiThread, whatever thread the
                // callback arrives on.
                runOnUiThread(() -> {
                    avatarUrl = ServerConfig.OSS_BASE_URL + objectKey;
                    presenter.uploadAvatarUrl(UserSession.getInstance().getMobile(), avatarUrl);
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> showMessage("上传失败"));
            }
        });
        // Started only after the listener is attached, so both outcomes reach it.
        ossManager.push();
    }

    @Override
    public void onNormalUpdated(Boolean result, String message, NormalResult entity) {
        // The Boolean may be null, and null counts as failure, which shows the message.
        if (result != null && result) {
            // The pending name becomes visible only now, so a rejected edit leaves the old name on
            // screen.
            nickName = pendingNickName;
            tvNickName.setText(nickName);
            if (userInfo != null) {
                userInfo.setNick_name(nickName);
            }
            showMessage("修改成功");
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onNormalSubmitted(boolean result, String message, NormalResult entity) {
        if (!result) {
            showMessage(message);
        } else {
            // The avatar changes on screen only after the server accepts the address; a failure
            // leaves the old picture.
            GlideUtil.loadCircleImage(context, avatarUrl, imgHead);
            if (userInfo != null) {
                userInfo.setIcon(avatarUrl);
            }
        }
    }
}
