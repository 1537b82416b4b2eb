/*
 * Edits the nickname passed in the "nickname" extra and returns it to the caller. Save trims the
 * text and rejects an empty result with a prompt. Otherwise it finishes with result code 1000 and
 * the trimmed name under the same "nickname" key. Cancel finishes without setting a result.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.utils.StatusBarUtil;

public class ChangeNickNameActivity extends BaseMvpActivity {

    @BindView(R.id.edt_nickName)
    public EditText edtNickName;
    public String nickName;

    /**
     * No presenter is used; nothing on this screen talks to the server.
     */
    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save,R.id.img_delete})
    public void bindClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                // Trimming means "  abc " comes back as "abc", and input made only of spaces
                // counts as empty.
                nickName = edtNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    showMessage("请填写您的昵称");
                    return;
                }
                Intent i = new Intent();
                i.putExtra("nickname", nickName);
                // Callers must check for result code 1000, not RESULT_OK.
                setResult(1000, i);
                finish();
                break;
            case R.id.img_delete:
                // Only clears the field; nothing is returned to the caller until Save.
                edtNickName.setText("");
                break;
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_change_nickname);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        nickName = getIntent().getStringExtra("nickname");
        edtNickName.setText(nickName);
        // Places the cursor after the existing text so that typing appends to it.
        edtNickName.setSelection(nickName.length());
    }

    @Override
    public void initListener() {

    }


}
