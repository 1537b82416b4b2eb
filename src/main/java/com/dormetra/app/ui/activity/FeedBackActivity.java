/*
 * Feedback form: bindClick checks the content, shows a loading dialog and hands the session
 * mobile, the content and the contact text to the presenter. The presenter answers through
 * onConfirmResult, which closes the dialog and either finishes the screen or shows the error.
 * ButterKnife fills the two input fields in initParams.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.presenter.FeedBackPresenter;
import app.view.ConfirmResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.utils.StatusBarUtil;

/**
 * 意见反馈：填写内容和联系方式后提交
 */
public class FeedBackActivity extends BaseMvpActivity<FeedBackPresenter> implements ConfirmResultCallback {

    @BindView(R.id.edt_content)
    public EditText edtContent;

    @BindView(R.id.edt_contact)
    public EditText edtContact;

    public Dialog loadingDialog;

    @Override
    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this);
    }

    /**
     * One handler serves both ids; the click itself is wired by the generated binding class.
     */
    @OnClick({R.id.img_back, R.id.tv_commit})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                // Trimmed first, so input made only of spaces counts as empty and is rejected
                // before any request.
                String content = edtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showMessage("请填写反馈内容");
                    return;
                }
                // A new dialog on each submit; the field keeps the latest one for onConfirmResult
                // to dismiss.
                loadingDialog = DialogUtils2.createLoadingDialog(context, "提交中...");
                DialogUtils2.showDialog(loadingDialog);
                // The sender is identified by the session mobile; the contact text is optional and
                // may be sent empty.
                presenter.submitFeedback(UserSession.getInstance().getMobile(), content, edtContact.getText().toString().trim());
                break;
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_feed_back);
        // Must follow setContentView, because binding looks up views in the layout just set.
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
    }

    @Override
    public void onConfirmResult(boolean result, String message, NormalResult entity) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (result) {
            showMessage("提交成功，感谢您的反馈");
            // Closes the screen only on success; on failure the typed text stays for another try.
            finish();
        } else {
            showMessage(message);
        }
    }
}
