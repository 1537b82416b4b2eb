/*
 * Shows a list of rooms fetched through TkRoomPresenter and joins the room the user taps.
 * initParams sets the layout and binds views. initData2 then asks the presenter for the list using
 * the intent's "opt" extra, registers this activity as the room client's join and meeting-notify
 * callback, and sets the room library's options. The presenter answers in onTKRoomList, which
 * builds a TKRoomListAdapter; tapping an item goes through openRoom to joinRoom2, which hands the
 * room and user details to RoomClient.joinRoom. A failed entry comes back in onEnterRoomFailed as
 * a message, and onDestroy removes the registration.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config2.UserSession;
import app.view.TKRoomListCallback;
import app.presenter.TkRoomPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.interfaces.MeetingNotify;
import com.zalnotra.room.RoomClient;
import com.zalnotra.tools.CrashHandler;
import com.zalnotra.tools.FunctionSetManage;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.GetNewMusicEntity;
import com.dormetra.app.model.TKRoomListEntity;
import com.dormetra.app.ui.adapter.NewScoreListAdapter;
import com.dormetra.app.ui.adapter.TKRoomListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tk房间列表界面
 */
public class TKRoomListActivity extends BaseMvpActivity<TkRoomPresenter> implements TKRoomListCallback,JoinmeetingCallBack, MeetingNotify {

    @BindView(R.id.tv_title) public TextView tvTitle;

    public BaseQuickAdapter adapter;
    public List<GetNewMusicEntity.ScoreListBean> scoreList = new ArrayList<>();

    @Override
    public TkRoomPresenter createPresenter() {
        return new TkRoomPresenter(this);
    }

    private BaseQuickAdapter createScoreAdapter(){
        adapter = new NewScoreListAdapter(scoreList, true,
                false, true);
        return adapter;
    }

    @Override
    public void onTKRoomList(boolean success, String msg, TKRoomListEntity result) {
        if(success){
            initRecyclerView(createRoomAdapter(result.getTkroom_list()),null);
        }else{
            showMessage(msg);
        }
    }

    private BaseQuickAdapter createRoomAdapter(List<TKRoomListEntity.TkroomListDTO> list){
        TKRoomListAdapter roomAdapter = new TKRoomListAdapter(list);
        // The listener reads the entry from roomAdapter by position, not from the adapter
        // parameter, and joins that room from this activity.
        roomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                TKRoomListEntity.TkroomListDTO entity = roomAdapter.getItem(position);
                openRoom(TKRoomListActivity.this,entity);
            }
        });
        return roomAdapter;
    }

    @OnClick(R.id.img_back)
    public void finishAC(View view){
        finish();
    }

    /**
     * Static entry point that only forwards to the activity's private joinRoom2.
     */
    public static void openRoom(TKRoomListActivity activity, TKRoomListEntity.TkroomListDTO entity){
        activity.joinRoom2(entity);
    }

    private void joinRoom2(TKRoomListEntity.TkroomListDTO entity) {
        // Join parameters: userrole is the integer 2 and clientType is the string "2". userid is
        // the logged-in mobile and nickname comes from the session user, so the session must hold
        // a user before a room is tapped.
        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("serial", entity.getSerial());
        hashMap.put("password", entity.getConfuserpwd());
        hashMap.put("nickname", UserSession.getInstance().getUser().getNick_name());
        hashMap.put("userrole", 2);
        hashMap.put("userid", UserSession.getInstance().getMobile());
        hashMap.put("clientType", "2");

        // The outcome of the join arrives through the callbacks registered in initData2, not as a
        // return value.
        RoomClient.getInstance().joinRoom(this, hashMap);
    }

    @Override
    public void onOpenEyeProtection(boolean b) {

    }

    @Override
    public void onWarning(int i) {

    }

    @Override
    public void onKickOut(int i, String s) {

    }

    @Override
    public void onCameraDidOpenError() {

    }

    @Override
    public void callBack(int i) {
    }

    @Override
    public void onClassBegin() {

    }

    @Override
    public void onClassDismiss() {

    }

    @Override
    public void onLeftRoomComplete() {

    }

    /**
     * Failure to enter is the only room event shown to the user; the other callbacks here have
     * empty bodies.
     */
    @Override
    public void onEnterRoomFailed(int i, String s) {
        showMessage(s);
    }

    @Override
    public void joinRoomComplete() {
    }

    @Override
    public void initParams() {
        setContentView(R.layout.layout_recyclerview);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        tvTitle.setText("房间列表");
        // Defaults to 1 when the intent carries no "opt" extra.
        int opt = getIntent().getIntExtra("opt",1);
        presenter.loadTkRoomList(opt);
        // Registering here, before any room can be tapped, lets onEnterRoomFailed and the other
        // callbacks reach this activity.
        RoomClient.getInstance().regiestInterface(this,this);
        FunctionSetManage.getInstance().setAppName(R.string.app_name);
        FunctionSetManage.getInstance().setAppLogo(R.mipmap.ic_my_launcher);
        FunctionSetManage.getInstance().setIsSkipDeviceTesting(this,false); //设备自检界面
        FunctionSetManage.getInstance().setIsSkipCrashHandleDialog(true);  //如果程序崩溃，是否跳过崩溃提示
        FunctionSetManage.getInstance().setIsGuide(getApplicationContext(),true);
        FunctionSetManage.getInstance().setMaxVolume(0.5f);
        FunctionSetManage.getInstance().setCarshEnterprise("exampleschool");
        FunctionSetManage.getInstance().setIsSkipCrashHandleDialog(true);  //如果程序崩溃，是否跳过崩溃提示
        FunctionSetManage.getInstance().setReportDeviceTest(true);
        CrashHandler crashHandler = new CrashHandler(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Clears the registration made in initData2 before the activity is torn down.
        RoomClient.getInstance().regiestInterface(null,null);
        super.onDestroy();
    }
}
