/*
 * Summarises two message categories, notices and system reminders, each with its unread count,
 * latest text and send time. onResume calls presenter.loadMessages(). onMessageOutcome stores the
 * two beans and refreshMessageViews draws them. Outside selection mode, tapping a row opens
 * MessageListActivity with type 1 or 2. In selection mode the same tap toggles that row's
 * checkbox, and tv_delete sends the checked categories through submitMessage; a success in
 * onNormalOutcome triggers a reload.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.MessageOutcomeCallback;
import app.presenter.MessagePresenter2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.MessageResult;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.StatusBarUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InnerMessageActivity extends BaseMvpActivity<MessagePresenter2> implements MessageOutcomeCallback {
    @BindView(R.id.cb_gonggao)
    public CheckBox cbGG;
    @BindView(R.id.cb_warn)
    public CheckBox cbWarn;
    @BindView(R.id.tv_num)
    public TextView tvGGNum;
    @BindView(R.id.tv_num2)
    public TextView tvWarnNum;
    @BindView(R.id.tv_content)
    public TextView tvGGContent;
    @BindView(R.id.tv_content2)
    public TextView tvWarnContent;
    @BindView(R.id.tv_date)
    public TextView tvGGDate;
    @BindView(R.id.tv_date2)
    public TextView tvWarnDate;
    @BindView(R.id.tv_time)
    public TextView tvGGTime;
    @BindView(R.id.tv_time2)
    public TextView tvWarnTime;
    @BindView(R.id.tv_choose)
    public TextView tvChoose;
    @BindView(R.id.ll_bottom_btn)
    public LinearLayout llBottomBtn;

    /**
     * Decides whether row taps toggle a checkbox or open the message list. It is always switched
     * together with tvChoose's label and the visibility of the edit controls.
     */
    public boolean editMode = false;

    public MessageResult.NoticeBean notice;
    public MessageResult.SysMsgBean sysMsg;

    /**
     * Shows or hides the two checkboxes and the bottom button bar together. Their checked state is
     * left alone.
     */
    private void showEditControls(boolean show){
        cbGG.setVisibility(show?View.VISIBLE:View.GONE);
        cbWarn.setVisibility(show?View.VISIBLE:View.GONE);
        llBottomBtn.setVisibility(show?View.VISIBLE:View.GONE);
    }

    @OnClick({R.id.img_back,R.id.rl_warn,R.id.rl_gg,R.id.tv_all_select,R.id.tv_choose,R.id.tv_delete})
    public void bindClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_choose:
                // The mode is chosen from the button's current label rather than editMode; the two
                // stay in step because each branch sets both. Leaving the mode hides the
                // checkboxes without unchecking them.
                if(tvChoose.getText().equals("取消")){//取消编辑模式
                    tvChoose.setText("选择");
                    editMode = false;
                    showEditControls(false);
                }else {//打开编辑模式
                    editMode = true;
                    tvChoose.setText("取消");
                    showEditControls(true);
                }
                break;
            case R.id.rl_gg:
                if(editMode){
                    cbGG.setChecked(!cbGG.isChecked());
                }else{
                    Intent gg = new Intent(this,MessageListActivity.class);
                    gg.putExtra("title","消息公告");
                    gg.putExtra("type",1);
                    startActivity(gg);
                }
                break;
            case R.id.rl_warn:
                if(editMode){
                    cbWarn.setChecked(!cbWarn.isChecked());
                }else{
                    Intent warn = new Intent(this,MessageListActivity.class);
                    warn.putExtra("title","系统提醒");
                    warn.putExtra("type",2);
                    startActivity(warn);
                }
                break;

            // Works whether or not selection mode is on, since it only sets both checkboxes.
            case R.id.tv_all_select:
                cbGG.setChecked(true);
                cbWarn.setChecked(true);
                break;

            case R.id.tv_delete:
                deleteSelected();
                break;
        }
    }


    /**
     * With both boxes checked this sends {"msg_receiver_list":["notice","sys_msg"],"opt":2}. With
     * neither checked it only toasts. No loading dialog is shown, and the boxes keep their state
     * after sending.
     */
    private void deleteSelected() {

        if(!cbWarn.isChecked() && !cbGG.isChecked()){
            showToast("请选择要删除的内容");
            return;
        }

        JSONArray jsonArray = new JSONArray();
        if(cbGG.isChecked()) jsonArray.put("notice");
        if(cbWarn.isChecked()) jsonArray.put("sys_msg");
        JSONObject json = new JSONObject();
        try {
            json.put("msg_receiver_list",jsonArray);
            json.put("opt",2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();
        presenter.submitMessage(data);
    }

    @Override
    public MessagePresenter2 createPresenter() {
        return new MessagePresenter2(this);
    }

    /**
     * A successful delete reloads both summaries from the server rather than editing the views
     * locally.
     */
    @Override
    public void onNormalOutcome(boolean isSuccess, String msg, NormalResult result) {
        if(isSuccess){
            presenter.loadMessages();
        }else{
            showToast(msg);
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_inner_message);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    /**
     * isSuccess is a boxed Boolean and is unboxed by the if, so a null value would throw
     * NullPointerException.
     */
    @Override
    public void onMessageOutcome(Boolean isSuccess, String msg, MessageResult result) {
        if(isSuccess){
            // A success with no result keeps the previous summaries on screen and only shows a
            // toast.
            if(result != null) {
                sysMsg = result.getSys_msg();
                notice = result.getNotice();
                refreshMessageViews();
            }else{
                showToast("数据异常，请稍后再试");
            }
        }else{
            showToast(msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadMessages();
    }

    /**
     * Each category is drawn only if its bean is non-null; otherwise its views keep their last
     * state. The system-reminder branch mirrors the notice branch with the *2 views.
     */
    private void refreshMessageViews(){
        if(notice != null){

            if(TextUtils.isEmpty(notice.getMsg())){
                tvGGNum.setVisibility(View.GONE);
                tvGGDate.setVisibility(View.GONE);
                tvGGTime.setVisibility(View.GONE);
                tvGGContent.setText("没有消息公告");
            }else{
                /**
                 * 未读数量
                 */
                if(notice.getUnread_num() <= 0){
                    tvGGNum.setVisibility(View.GONE);
                }else {
                    tvGGNum.setVisibility(View.VISIBLE);
                    tvGGNum.setText("" + notice.getUnread_num());
                }
                /**
                 * 内容
                 */
                tvGGContent.setText(notice.getMsg());
                /**
                 * 日期 时间
                 */
                tvGGDate.setVisibility(View.VISIBLE);
                // Values starting with 今天 or 昨天 go whole into the date view and the time view is
                // hidden. Any other value is split: its first 10 characters become the date and
                // its last 5 the time. For a 16-character value that is characters 0–9 and 11–15.
                // Such a value must have at least 10 characters, or substring throws.
                String dateTime = DateUtils.getCurrentTimeDown(notice.getSend_time());
                if(dateTime.startsWith("今天") || dateTime.startsWith("昨天")){
                    tvGGDate.setText(dateTime);
                    tvGGTime.setVisibility(View.GONE);
                }else{
                    tvGGTime.setVisibility(View.VISIBLE);
                    tvGGDate.setText(dateTime.substring(0,10));
                    tvGGTime.setText(dateTime.substring(dateTime.length() - 5,dateTime.length()));
                }
            }
        }

        if(sysMsg != null){
            if(TextUtils.isEmpty(sysMsg.getMsg())){
                tvWarnNum.setVisibility(View.GONE);
                tvWarnDate.setVisibility(View.GONE);
                tvWarnTime.setVisibility(View.GONE);
                tvWarnContent.setText("没有系统提醒");
            }else{
                /**
                 * 未读数量
                 */
                if(sysMsg.getUnread_num() <= 0){
                    tvWarnNum.setVisibility(View.GONE);
                }else{
                    tvWarnNum.setVisibility(View.VISIBLE);
                    tvWarnNum.setText(""+sysMsg.getUnread_num());
                }

                /**
                 * 内容
                 */
                tvWarnContent.setText(sysMsg.getMsg());
                /**
                 * 日期 时间
                 */
                tvWarnDate.setVisibility(View.VISIBLE);
                String dateTime = DateUtils.getCurrentTimeDown(sysMsg.getSend_time());
                if(dateTime.startsWith("今天") || dateTime.startsWith("昨天")){
                    tvWarnDate.setText(dateTime);
                    tvWarnTime.setVisibility(View.GONE);
                }else{
                    tvWarnTime.setVisibility(View.VISIBLE);
                    tvWarnDate.setText(dateTime.substring(0,10));
                    tvWarnTime.setText(dateTime.substring(dateTime.length() - 5,dateTime.length()));
                }
            }

        }
    }
}
