/*
 * Shows one message read from the intent extra "entity": the title, body and send time of a
 * MessageDetail are written into bound text views. The views must be bound by initParams before
 * initData2 calls showDetail. The back button is the only interaction, and it closes the screen.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.MessageDetail;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageDetailActivity extends BaseMvpActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.img_avatar)
    public CircleImageView avatar;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    public MessageDetail message;

    private void showDetail(MessageDetail message) {
        tvTitle.setText(message.getTitle());
        tvContent.setText(message.getMsg());
        // The formatted string decides the layout. If it starts with either relative-day prefix,
        // the whole string goes in the date view and the time view is hidden. Otherwise the first
        // ten characters become the date and the last five the time, so such strings must be at
        // least ten characters long.
        String time = DateUtils.getCurrentTimeDown(message.getSend_time());
        if (time.startsWith("今天") || time.startsWith("昨天")) {
            tvDate.setText(time);
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvDate.setText(time.substring(0,10));
            tvTime.setText(time.substring(time.length()-5,time.length()));
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        message = (MessageDetail) getIntent().getSerializableExtra("entity");
        // Without the extra, the views keep their layout defaults.
        if (message != null){
            showDetail(message);
        }
    }

    @Override
    public ValueHolder createPresenter() {
        // No presenter is used; this screen only displays the object it was handed.
        return null;
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.img_back})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
