/*
 * Lists the messages of one type for the current user and lets the user open them or act on a
 * selection. initData2 reads the title and type from the intent, builds the adapter over messages
 * and asks MessagePresenter to load the list. The result arrives in onMessageDetailLoaded, which
 * fills the adapter or shows the empty state. A tap either toggles an item's selection or, outside
 * select mode, sends a single mark request and opens MessageDetailActivity. Each successful submit
 * reloads the list through onNormalResultReceived.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.UserSession;
import app.presenter.MessagePresenter;
import app.view.MessageDetailCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.MessageDetail;
import com.dormetra.app.model.MessageDetailResult;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.ui.adapter.MessageListAdapter;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListActivity extends BaseMvpActivity<MessagePresenter> implements MessageDetailCallback {
    /**
     * Created by createAdapter during initData2; initListener and selectAll use it without a null
     * check, so it must exist before they run.
     */
    public MessageListAdapter adapter;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_choose)
    public TextView tvChoose;
    @BindView(R.id.tv_all_select)
    public TextView tvAllSelect;
    @BindView(R.id.ll_bottom_btn)
    public LinearLayout llBottomBtn;
    @BindView(R.id.img_noContent)
    public ImageView imgNo;
    @BindView(R.id.tv_noContent)
    public TextView tvNo;
    /**
     * Initial list given to the adapter; each load then changes the data through
     * adapter.getData().
     */
    public List<MessageDetail> messages = new ArrayList<>();
    /**
     * Read by the item click listener through isSelectMode, and always set together with the
     * tv_choose label and the adapter's edit mode.
     */
    public boolean selectMode = false; // 是否是选择模式：是-复选框，否-查看详情
    /**
     * Message category from the intent, or -1 when the extra is absent; it is sent with every load
     * and reload.
     */
    public int type;
    public String title;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", -1);
        tvTitle.setText(title);
        initDefaultLinearRecyclerView(createAdapter(), null);
        // The mobile number from the shared UserSession identifies whose messages are loaded.
        presenter.loadMessageDetail(type, UserSession.getInstance().getMobile());
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void initListener() {
        // In select mode a tap flips the item's selected flag and redraws only that row. Otherwise
        // an unread item (status 0) is first reported through markItemRead, and the item is then
        // passed to MessageDetailActivity under the "entity" key that the detail screen reads.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MessageDetail messageDetail = getAdapter(MessageListActivity.this).getData().get(position);
            if (MessageListActivity.isSelectMode(MessageListActivity.this)) {
                messageDetail.setSelected(!messageDetail.isSelected());
                getAdapter(MessageListActivity.this).notifyItemChanged(position);
            } else {
                if (messageDetail.getStatus() == 0)
                    markItemRead(MessageListActivity.this,messageDetail.getId());
                Intent intent = new Intent(MessageListActivity.this, MessageDetailActivity.class);
                intent.putExtra("entity", messageDetail);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_choose, R.id.tv_all_select, R.id.tv_delete})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_choose:
                // The label text doubles as the mode state: while it shows the cancel label,
                // select mode is on. A tap then returns to browsing, hides the bottom bar and
                // turns off the adapter's edit mode.
                if (tvChoose.getText().equals("取消")) {
                    tvChoose.setText("选择");
                    selectMode = false;
                    setItemsSelectable(false);
                    llBottomBtn.setVisibility(View.GONE);
                } else {
                    tvChoose.setText("取消");
                    selectMode = true;
                    setItemsSelectable(true);
                    llBottomBtn.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_all_select:
                // The same label-as-state pattern applies here: the first tap selects every loaded
                // item and changes the label, and the next tap clears them all.
                if (tvAllSelect.getText().equals("全选")) {
                    tvAllSelect.setText("取消");
                    selectAll(true);
                } else {
                    tvAllSelect.setText("全选");
                    selectAll(false);
                }
                break;
            case R.id.tv_delete:
                // Sends the selected ids in one request; the list reloads only after the server
                // reports success.
                markSelectedRead();
                break;
        }
    }

    private void setItemsSelectable(boolean selectable) {
        if (adapter != null)
            adapter.setEditMode(selectable);
    }

    private void selectAll(boolean select) {
        // The flags are stored on the MessageDetail objects themselves, so a single
        // notifyDataSetChanged redraws every row with its new state.
        for (MessageDetail detail : adapter.getData()) {
            detail.setSelected(select);
        }
        adapter.notifyDataSetChanged();
    }

    private BaseQuickAdapter createAdapter() {
        adapter = new MessageListAdapter(messages);
        return adapter;
    }

    private void markSelectedRead() {
        // Stays null until a selected item is found, so nothing is sent when no item is selected.
        // Example: with items 4 and 9 selected, the request is a JSON object holding msg_id_list
        // [4,9] and opt 1.
        JSONArray newTemp = null;
        List<MessageDetail> data = adapter.getData();
        for (MessageDetail detail : data) {
            if (detail.isSelected()) {
                if (newTemp == null) newTemp = new JSONArray();
                newTemp.put(detail.getId());
            }
        }

        if (newTemp != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("msg_id_list", newTemp);
                object.put("opt", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String mark = object.toString();
            presenter.submitMessage(mark);
        }
    }

    private void markRead(int msgId) {
        // Single-message form of the request, built with msg_id and opt 3. Example: msg_id 12
        // gives a JSON object with msg_id 12 and opt 3, which goes to the same submitMessage call
        // as the batch form.
        JSONObject object = new JSONObject();
        try {
            object.put("msg_id", msgId);
            object.put("opt", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String mark = object.toString();
        presenter.submitMessage(mark);
    }

    /**
     * This and the two static helpers below let the item click lambda reach instance state through
     * an explicit activity reference.
     */
    public static MessageListAdapter getAdapter(MessageListActivity messageListActivity) {
        return messageListActivity.adapter;
    }

    public static boolean isSelectMode(MessageListActivity messageListActivity) {
        return messageListActivity.selectMode;
    }

    public static void markItemRead(MessageListActivity messageListActivity,int msgId) {
        messageListActivity.markRead(msgId);
    }

    @Override
    public void onMessageDetailLoaded(Boolean aBoolean, String erroCode, MessageDetailResult messageDetailResult) {
        // A false flag means the load failed, and erroCode is shown; a success with a null result
        // changes nothing on screen.
        if (aBoolean) {
            if (messageDetailResult != null) {
                List<MessageDetail> list = messageDetailResult.getMsg_list();
                // A non-empty list replaces the adapter's current items, so selection flags set on
                // the old items do not carry over.
                if (list != null && list.size() != 0) {
                    tvChoose.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    imgNo.setVisibility(View.GONE);
                    tvNo.setVisibility(View.GONE);
                    adapter.getData().clear();
                    adapter.addData(messageDetailResult.getMsg_list());
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty list shows the empty-state image and text (a fixed prefix followed
                    // by the screen title). It also leaves select mode by resetting the label, the
                    // adapter's edit mode and the bottom bar, since nothing is left to select.
                    imgNo.setVisibility(View.VISIBLE);
                    tvNo.setVisibility(View.VISIBLE);
                    tvNo.setText("没有"+title);
                    recyclerView.setVisibility(View.INVISIBLE);
                    tvChoose.setVisibility(View.GONE);
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    tvChoose.setText("选择");
                    selectMode = false;
                    setItemsSelectable(false);
                    llBottomBtn.setVisibility(View.GONE);
                }
            }
        } else {
            showMessage(erroCode);
        }
    }

    @Override
    public void onNormalResultReceived(Boolean aBoolean, String e, NormalResult normalResult) {
        // Any successful submit, batch or single, starts a fresh load of the same type so the list
        // reflects the server's read states.
        if (aBoolean) {
            presenter.loadMessageDetail(type, UserSession.getInstance().getMobile());
        } else {
            showMessage(e);
        }
    }
}
