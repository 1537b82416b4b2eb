/*
 * Shows the signed-in user's profile and verification status, and lets a verified user share an
 * invitation as a mini program. initData2 shows a loading dialog and asks the presenter for data
 * keyed by the session's mobile number. onQfdlInfo closes the dialog, then either stores and
 * renders the user info or shows the error message. showUserInfo sets the share flag from the
 * verification status, and shareUrl acts only while that flag is true.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.config2.UserSession;
import app.view.QfdlInfoCallback;
import app.presenter.QfdlPresenter;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.QFDLInfoEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.StatusBarUtil;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

public class QFDLActivity extends BaseMvpActivity<QfdlPresenter> implements QfdlInfoCallback {

    @BindView(R.id.tv_status)
    public TextView tvShare;
    @BindView(R.id.img_head)
    public ImageView img;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_company)
    public TextView tvCompany;
    @BindView(R.id.tv_name)
    public TextView tvName;
    /**
     * True only after a response whose verify_status is 2. It guards shareUrl, which relies on
     * userInfo being set whenever this flag is true.
     */
    public boolean share = false;
    public Dialog loadingDialog;
    /**
     * Assigned in onQfdlInfo on success. shareUrl reads it again for the name, openid and mobile.
     */
    public QFDLInfoEntity.QfzsUserInfoBean userInfo;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_qfdl);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        loadingDialog = DialogUtils2.createLoadingDialog(this, "Loading...");
        DialogUtils2.showDialog(loadingDialog);

        presenter.loadQfdlInfo(UserSession.getInstance().getMobile());
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public QfdlPresenter createPresenter() {
        return new QfdlPresenter(this);
    }

    private void showUserInfo(QFDLInfoEntity.QfzsUserInfoBean userInfo) {
        // A successful response without user info leaves the views and the share flag as they
        // were.
        if (userInfo == null) return;
        GlideUtil.loadImage(context, userInfo.getIcon(), img);
        tvName.setText(userInfo.getName());
        tvCompany.setText(userInfo.getCompany_name());
        // The verify time is multiplied by the long literal 1000L, so the product is computed as a
        // long and cannot wrap at int range. For example, a value of 1,500,000,000 becomes
        // 1,500,000,000,000.
        tvTime.setText(DateUtils.getTimeForNYR(userInfo.getVerify_time() * 1000L));

        // Status 1 shows a plain pending label. Status 2 shows a share button with the bg_share_dl
        // background. Any other value, such as 0 or -1, falls to the rejected label.
        int status = userInfo.getVerify_status();
        if (status == 1) {//审核中
            tvShare.setText("审核中");
            tvShare.setTextColor(Color.parseColor("#AD55E1"));
            tvShare.setBackground(null);
            share = false;
        } else if (status == 2) {//审核通过
            tvShare.setText("分享");
            tvShare.setTextColor(Color.parseColor("#ffffff"));
            tvShare.setBackground(getDrawable(R.drawable.bg_share_dl));
            share = true;
        } else {//不通过
            tvShare.setText("未通过");
            tvShare.setTextColor(Color.parseColor("#F24C4C"));
            tvShare.setBackground(null);
            share = false;
        }


    }

    @OnClick({R.id.img_back})
    public void back() {
        finish();
    }

    @OnClick({R.id.tv_status})
    public void shareUrl() {
        // Clicks do nothing until a status-2 response arrives, and again after a later response
        // with any other status.
        if (!share) return;
        UMMin umMin = new UMMin("http://www.baidu.com");
        umMin.setThumb(new UMImage(context, R.drawable.ic_share_qfdl));  //设置小程序图片
        umMin.setTitle(userInfo.getName() + "邀请您加入星河音乐～");
        umMin.setDescription("");

        // The openid, name and mobile are joined into the query exactly as the getters return
        // them.
        umMin.setPath("pages/share/index?oid=" + userInfo.getOpenid() + "&name=" + userInfo.getName() + "&omobile=" + userInfo.getMobile());
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");

        Config.setMini();
        new ShareAction(this)
                .withText("")
                .withMedia(umMin)
                .setDisplayList(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).open();
    }


    @Override
    public void onQfdlInfo(boolean isSuccess, String message, QFDLInfoEntity info) {
        // The dialog is dismissed before either branch, so it closes whatever the outcome of the
        // request.
        DialogUtils2.dismissDialog(loadingDialog);
        if (isSuccess) {
            userInfo = info.getQfzs_user_info();
            showUserInfo(userInfo);
        } else {
            showMessage(message);
        }
    }
}
