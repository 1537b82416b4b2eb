/*
 * Lets the user find nearby joint-training sessions discovered over NSD, join one, and measure the
 * network delay to it. Discovery events arriving through EventBus fill the teachers list shown by
 * TeacherAdapter, filtered by server name, and the join button calls connect or disconnect for the
 * selected entry. Once the socket answers with S2S_1, the fragment sends the user's details and a
 * timestamped delay test, repeats the test while the estimated delay stays high, then marks the
 * teacher connected and posts an HLStatusMsg of type 1 carrying the computed offset.
 * ConnectionListener is told of each join and each disconnect.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config2.UserSession;
import app.view.ScoreDetailCallback;
import app.presenter.ScorePresenter2;
import app.dialog.LayoutDialog;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.TryListenList;
import com.dormetra.app.model.VXPayResultEntity;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.helian.ClientEntity;
import com.dormetra.app.utils.helian.HLTeacherEntity;
import com.dormetra.app.utils.helian.JointTrainingUtils;
import com.dormetra.app.utils.helian.TeacherAdapter;
import com.dormetra.app.utils.helian.eventbusmsg.HLResolvedInfoMsg;
import com.dormetra.app.utils.helian.eventbusmsg.HLSendContentMsg;
import com.dormetra.app.utils.helian.eventbusmsg.HLStatusMsg;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 加入合练
 * A simple {@link Fragment} subclass.
 */
public class JoinHLFragment extends BaseMvpFragment<ScorePresenter2> implements ScoreDetailCallback {

    /**
     * Read from the arguments in initData, and used as the server-name filter when listName is
     * empty.
     */
    public int scoreId;
    /**
     * Mirrors setUserVisibleHint, and discovery results are ignored while it is false.
     */
    public boolean userVisible;
    @BindView(R.id.tv_join_hl)
    public TextView tvJoinHL;
    /**
     * Created on the first accepted "add" event, and this same list instance backs the adapter, so
     * changes here need notifyDataSetChanged.
     */
    public List<HLTeacherEntity> teachers;
    public TeacherAdapter adapter;
    /**
     * Set only after a completed delay handshake and cleared by disconnect; joinHL checks it to
     * decide whether to drop an existing connection before connecting again.
     */
    public HLTeacherEntity connectedTeacher;
    public boolean connected = false;
    public Gson gson;
    /**
     * Set by connect, and the delay retry in receiveSendMsg stops once 5 s have passed since this
     * time.
     */
    public long connectStartTime;
    public Dialog loadingDialog;
    public HLTeacherEntity selectedTeacher;
    /**
     * Defaults to 0, so joining without tapping an item picks the first discovered teacher.
     */
    public int selectedIndex = 0;
    public String listName;
    public ConnectionListener connectionListener;
    public boolean clickEnabled = true;
    /**
     * Offset in seconds computed from the last T2S_3 reply and sent with the type 1 status
     * message.
     */
    public double togetherDelayTime;
    public DecimalFormat decimalFormat;
    public TextView countdownText;
    /**
     * Seconds left on the countdown dialog, reset to 5 whenever the dialog closes so the next
     * showing starts from 5 again.
     */
    public int countdown = 5;
    public Dialog countdownDialog;
    /**
     * Drives the countdown with what=3 messages, each posting the next one a second later.
     * Starting at 5, the dialog shows 5S, then 4S down to 0S; on the sixth tick countdown reaches
     * -1, is reset to 5 and the dialog is dismissed.
     */
    public Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == 3){
                countdown--;
                if(countdown<0){
                    countdown = 5;
                    if(countdownDialog!=null){
                        countdownDialog.dismiss();
                        countdownDialog = null;
                    }
                }else{
                    countdownText.setText(countdown+"S");
                    Message message = Message.obtain();
                    message.what = 3;
                    countdownHandler.sendMessageDelayed(message,1000);
                }
            }
        }
    };

    /**
     * Serializes the entity with the lazily created Gson and writes the JSON to the client socket.
     */
    private void sendClientEntity(ClientEntity clientEntity){
        if(gson==null)
            gson = new Gson();
        JointTrainingUtils.clientSocketMessage(gson.toJson(clientEntity));
    }

    public static Fragment newInstance(int score_id,String listName) {
        Fragment instance = new JoinHLFragment();
        Bundle args = new Bundle();
        args.putInt("score_id",score_id);
        args.putString("list",listName);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Clears the entry's connected flag, restores the join label, closes the socket, passes true
     * to the listener and posts an HLStatusMsg of type 2. These last steps also run when nothing
     * is connected.
     */
    private void disconnect(){
        if(connectedTeacher!=null){
            connectedTeacher.isConnected = false;
            connectedTeacher = null;
            adapter.notifyDataSetChanged();
        }
        tvJoinHL.setText("加入合练");
        connected = false;
        JointTrainingUtils.closeClientSocket();
        if(connectionListener!=null){
            connectionListener.onConnectionChanged(true);
        }
        HLStatusMsg hlStatusMsg = new HLStatusMsg();
        hlStatusMsg.type = 2;
        EventBus.getDefault().post(hlStatusMsg);
    }

    /**
     * Returns silently when the list is missing or selectedIndex is out of range, for example
     * after entries were removed. The loading dialog is created once and reused, and it is
     * dismissed in receiveSendMsg on S2S_1 or in receiveCloseMsg on a type 5 failure. The result
     * of connectNSDSocket arrives later through those EventBus messages.
     */
    private void connect() {
        if(teachers ==null || selectedIndex >= teachers.size()){
            return;
        }
        selectedTeacher = teachers.get(selectedIndex);

        if(loadingDialog==null){
            loadingDialog = DialogUtils2.createLoadingDialog(activity,"加入合练中");
        }
        DialogUtils2.showDialog(loadingDialog);
        connectStartTime = System.currentTimeMillis();
        JointTrainingUtils.connectNSDSocket(selectedTeacher.serverName, UserSession.getInstance().getMobile());
    }

    /**
     * Only the first entry whose serverName matches is removed, and if that entry was the
     * connected one the connection is torn down too.
     */
    private void removeTeacher(String serverName) {
        if(teachers!=null){
            boolean isConnect = false;
            for(Iterator<HLTeacherEntity> it = teachers.iterator();it.hasNext();){
                HLTeacherEntity hlTeacherEntity = it.next();
                if(serverName.equals(hlTeacherEntity.serverName)){
                    it.remove();
                    // Captured from the removed entry so disconnect can still run after it leaves
                    // the list.
                    isConnect = hlTeacherEntity.isConnected;
                    if(adapter!=null)adapter.notifyDataSetChanged();
                    break;
                }
            }
            if(isConnect){
                disconnect();
            }
        }
    }

    /**
     * Does nothing while a countdown dialog already exists, so repeated delay retries do not
     * restart the timer. The user cannot cancel the dialog; it closes through the handler
     * countdown or when the join succeeds.
     */
    private void showCountdownDialog(){
        if(countdownDialog == null){
            countdownDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_check_update);
            countdownDialog.show();
            countdownDialog.setCanceledOnTouchOutside(false);
            countdownDialog.setCancelable(false);
            countdownText = countdownDialog.findViewById(R.id.tv_time_check);
            TextView detail = countdownDialog.findViewById(R.id.tv_des);
            detail.setText("检测延时");
            countdownText.setText("5S");
            Message message = Message.obtain();
            message.what = 3;
            countdownHandler.sendMessageDelayed(message,1000);
        }
    }

    @Override
    public ScorePresenter2 createPresenter() {
        return new ScorePresenter2(this);
    }

    /**
     * The label text acts as the state, because tapping an item sets it to the exit label when
     * that item is connected. If one teacher is connected and another is selected, the old
     * connection is dropped before connecting to the selection. clickEnabled is restored before
     * returning, since connect only starts an asynchronous attempt.
     */
    @OnClick(R.id.tv_join_hl)
    public void joinHL(View view) {
        if(clickEnabled){
            clickEnabled = false;
            if(tvJoinHL.getText().equals("退出合练")){
                disconnect();
            }else{
                if(connectedTeacher==null){
                    connect();
                }else{
                    disconnect();
                    connect();
                }
            }
            clickEnabled = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nsdResolvedSuccessCallback(HLResolvedInfoMsg hlResolvedInfoMsg){
        if(userVisible){
            if(!TextUtils.isEmpty(hlResolvedInfoMsg.serverName)){
                String serverName = hlResolvedInfoMsg.serverName;
                // For example, "x_12_y" splits into three parts and "12" is compared below, while
                // names with fewer than two parts are dropped.
                String[] split = serverName.split("_");
                if(split.length<2)return;
                // The second-to-last part of the server name must match the list name, or the score id without one
                boolean contained = !TextUtils.isEmpty(listName)?split[split.length-2].equals(listName):split[split.length - 2].equals(scoreId + "");
                if(!contained)return;
                // Any type other than "add" is treated as a removal.
                if(hlResolvedInfoMsg.type.equals("add")){
                    if(teachers ==null){
                        teachers = new ArrayList<>();
                    }
                    HLTeacherEntity hlTeacherEntity = new HLTeacherEntity(serverName,false);
                    teachers.add(hlTeacherEntity);
                    // The adapter and its click listener are built once, on the first add, and
                    // later adds only refresh it. Tapping an item moves the selection and switches
                    // the button label to match that item's connection state.
                    if(adapter == null){
                        adapter = new TeacherAdapter(teachers);
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                                selectedIndex = position;
                                JoinHLFragment.this.adapter.updateIndex(position);
                                HLTeacherEntity item = JoinHLFragment.this.adapter.getItem(position);
                                if(item.isConnected){
                                    tvJoinHL.setText("退出合练");
                                }else{
                                    tvJoinHL.setText("加入合练");
                                }
                            }
                        });
                        initRecyclerView(adapter,null);
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    removeTeacher(serverName);
                }
            }
        }
    }

    public void setConnectionListener(ConnectionListener connectionListener){
        this.connectionListener = connectionListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the NSD discovery that setUserVisibleHint registers.
        JointTrainingUtils.closeSearchNSDService();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
    }

    /**
     * Type 4 drops the connection, while type 5 reports a failed join and hides the loading
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCloseMsg(HLStatusMsg hlStatusMsg){
        if(hlStatusMsg.type == 4){
            disconnect();
        }else if(hlStatusMsg.type == 5){
            DialogUtils2.dismissDialog(loadingDialog);
            showMessage("加入失败，请稍后再试！");
        }
    }

    /**
     * Handles JSON packets from the socket. S2S_1 answers a new connection by sending the user's
     * details, echoing the IP from the packet, followed by a first delay test stamped with the
     * current time. T2S_3 returns that send time together with the other side's receive time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSendMsg(HLSendContentMsg hlSendContentMsg){

        if(TextUtils.isEmpty(hlSendContentMsg.content)){
            return;
        }
        if(gson ==null){
            gson = new Gson();
        }
        ClientEntity clientEntity = gson.fromJson(hlSendContentMsg.content, ClientEntity.class);
        ClientEntity.Header header = clientEntity.getHeader();
        ClientEntity.UserData userData = clientEntity.getUserData();
        if(clientEntity == null){
            return;
        }
        switch (header.packet_type){
            case "S2S_1":
                DialogUtils2.dismissDialog(loadingDialog);
                ClientEntity client1 = new ClientEntity();
                ClientEntity.Header sendHeader = new ClientEntity.Header();
                ClientEntity.UserData sendData = new ClientEntity.UserData();
                sendHeader.packet_type = "S2T_1";
                sendHeader.desc = "发送用户信息";
                sendHeader.sender = UserSession.getInstance().getMobile();
                sendHeader.client_type = "Android";
                sendData.mobile = UserSession.getInstance().getMobile();
                sendData.name = UserSession.getInstance().getUser().getNick_name();
                sendData.icon = UserSession.getInstance().getUser().getIcon();
                sendData.ip = userData.ip;
                client1.setUserData(sendData);
                client1.setHeader(sendHeader);
                sendClientEntity(client1);

                ClientEntity client = new ClientEntity();
                ClientEntity.Header header1 = new ClientEntity.Header();
                ClientEntity.UserData userData1 = new ClientEntity.UserData();
                header1.packet_type = "S2T_3";
                header1.desc = "延时测试";
                header1.sender = UserSession.getInstance().getMobile();
                header1.client_type = "Android";
                // Current time in seconds, rounded to milliseconds; for example, 1700000000123 ms
                // becomes 1700000000.123.
                Double sendTime = Double.valueOf(decimalFormat.format(Double.valueOf(System.currentTimeMillis())/1000));
                userData1.timestamp = sendTime;
                LogUtils.i("第一次延时测试","="+sendTime);
                client.setHeader(header1);
                client.setUserData(userData1);
                sendClientEntity(client);


                break;
            case "T2S_3":
                LogUtils.i("sendToAll","收到T2S_3");
                double send = userData.timestamp;//第一次发出的时间
                double receive = userData.timestamp2;
                Double currentTime = Double.valueOf(decimalFormat.format(Double.valueOf(System.currentTimeMillis())/1000));
                // Half the round trip estimates the one-way delay. For example, send 100.000,
                // receive 100.530 and now 100.040 give delayTime 0.020 and togetherDelayTime 0.530
                // - 0.020 = 0.510.
                double delayTime = Double.valueOf((currentTime-send)/2);
                togetherDelayTime = receive-send-delayTime;
                LogUtils.i("学生短延迟启动时间","_togetherDelayTime="+togetherDelayTime+"--学生端发出的时间="+send+"--老师收到的时间="+receive+"--delayTime="+delayTime);
                // Measure again while the delay is above 20 ms and the connection is less than 5 s old
                if(delayTime > 0.02&&(System.currentTimeMillis()-connectStartTime<1000*5)){
                    // With the example's 0.020 the test is not repeated, because the check is
                    // strictly greater. A repeat sends a fresh timestamp and shows the countdown,
                    // and each new T2S_3 reply runs this check again.
                    ClientEntity client2 = new ClientEntity();
                    ClientEntity.Header header2 = new ClientEntity.Header();
                    ClientEntity.UserData userData2 = new ClientEntity.UserData();
                    header2.packet_type = "S2T_3";
                    header2.desc = "延时测试";
                    header2.sender = UserSession.getInstance().getMobile();
                    header2.client_type = "Android";
                    userData2.timestamp = Double.valueOf(decimalFormat.format(Double.valueOf(System.currentTimeMillis())/1000));
                    client2.setHeader(header2);
                    client2.setUserData(userData2);
                    sendClientEntity(client2);

                    showCountdownDialog();
                }else{
                    if(countdownDialog!=null){
                        // Cancels pending ticks so a queued message cannot decrement the counter
                        // after it is reset.
                        countdownHandler.removeMessages(3);
                        countdownDialog.dismiss();
                        countdown = 5;
                        countdownDialog = null;
                    }
                    showMessage("加入成功");
                    connected = true;
                    // selectedTeacher is the entry chosen when connect ran, even if another item
                    // was tapped since.
                    selectedTeacher.isConnected = true;
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                    connectedTeacher = selectedTeacher;
                    tvJoinHL.setText("退出合练");
                    if(connectionListener!=null){
                        connectionListener.onConnectionChanged(false);
                    }
                    // Type 1 announces the join together with the measured offset; disconnect
                    // posts type 2 instead.
                    HLStatusMsg hlStatusMsg = new HLStatusMsg();
                    hlStatusMsg.type = 1;
                    hlStatusMsg.delayTime = togetherDelayTime;
                    EventBus.getDefault().post(hlStatusMsg);
                }
                break;
        }
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_join_hl, container, false);
        ButterKnife.bind(this,rootView);

        return rootView;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When visible, NSD discovery starts; when hidden, the list is emptied so stale entries
        // disappear until discovery fills it again.
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if(isVisibleToUser){
            JointTrainingUtils.registerSearchNSDService();
        }else{
            if(teachers!=null){
                teachers.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initData() {
        scoreId = getArguments().getInt("score_id");
        listName = getArguments().getString("list");
        // Locale.US fixes '.' as the decimal separator so Double.valueOf can parse the formatted
        // text, and three decimals keep millisecond precision.
        decimalFormat = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
    }

    @Override
    public void onScoreDetailLoaded(boolean result, String msg, ScoreDetailEntity data) {

    }

    @Override
    public void onVXPayResultLoaded(boolean result, String msg, VXPayResultEntity data) {

    }

    @Override
    public void onNormalResultWithIndex(boolean result, String msg, NormalResult data, int itemIndex) {

    }

    @Override
    public void onNormalResultA(boolean result, String msg, NormalResult data) {

    }

    @Override
    public void onNormalResultB(Boolean is_required_pay, String msg, NormalResult data) {

    }

    @Override
    public void onNormalResultC(boolean result, String msg, NormalResult data) {

    }

    @Override
    public void onTryListenListLoaded(Boolean result, String msg, TryListenList data) {

    }

    /**
     * The argument is true when the connection ended and false when a join completed.
     */
    public interface ConnectionListener{
        public void onConnectionChanged(boolean disconnect);
    }

}
