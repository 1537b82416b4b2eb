/*
 * WebSocket client end of the joint session. It connects to a server URL with the RFC 6455 draft
 * and starts a one-second heartbeat timer. It relays every received text to EventBus as
 * HLSendContentMsg and answers each one with an empty frame. Connection changes are reported both
 * to the attached NsdService and as HLStatusMsg events. setNSDService must be called before the
 * connection opens, because onOpen and getLocalIpAddress dereference it.
 */
package com.dormetra.app.utils.helian.nsd;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.helian.ClientEntity;
import com.dormetra.app.utils.helian.eventbusmsg.HLSendContentMsg;
import com.dormetra.app.utils.helian.eventbusmsg.HLStatusMsg;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

import org.json.JSONException;
import org.json.JSONObject;

public class MWebSocketClient extends WebSocketClient {
    public String mMobile = "";
    public NsdService mNSDService =null;
    /**
     * volatile because setMobile writes it on the caller's thread while the timer thread reads it;
     * while it is null the timer ticks but sends nothing.
     */
    public volatile String mHeartBeatStr = null;

    public Timer timer = new Timer();

    public MWebSocketClient(String serverUrl) throws URISyntaxException {
        super(new URI(serverUrl), new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake hErrdata) {
        LogUtils.i("监控客户端连接状态","打开通道"+hErrdata.getHttpStatus());
        mNSDService.clientConnectServerFlag();
        // heartbeat every second once setMobile has built the packet
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Read once into a local, so onClose nulling the field between the check and the
                // send cannot lead to send(null).
                String heartBeat = mHeartBeatStr;
                if (heartBeat != null) {
                    try {
                        send(heartBeat);
                    } catch (WebsocketNotConnectedException e) {
                        System.out.println(e);
                    }
                }
            }
        }, 0, 1000);
        // After the heartbeat starts, an S2S_1 packet carrying only this device's IP is built and
        // posted on EventBus, not sent on the socket here. Gson also writes UserData's primitive
        // defaults, such as isSelected and the zero numbers.
        ClientEntity clientEntity=new ClientEntity();
        ClientEntity.Header header=new ClientEntity.Header();
        ClientEntity.UserData data =new ClientEntity.UserData();
        header.packet_type="S2S_1";
        data.ip=getLocalIpAddress();
        clientEntity.setHeader(header);
        clientEntity.setUserData(data);
        HLSendContentMsg msg=new HLSendContentMsg();
        msg.content=new Gson().toJson(clientEntity);
        EventBus.getDefault().post(msg);
    }
    private String getLocalIpAddress(){
        // Needs mNSDService and its mMainActivity to be set, otherwise this throws inside onOpen.
        WifiManager wifiManager = (WifiManager) mNSDService.mMainActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        int ip = wifiInfo.getIpAddress();



        String ipString = String.format(

                "%d.%d.%d.%d",

                (ip & 0xff),

                (ip >> 8 & 0xff),

                (ip >> 16 & 0xff),

                (ip >> 24 & 0xff));

        return  ipString;
    }

    @Override
    public void onMessage(String paramString) {
        System.out.println(" 接收消息" + paramString);
        LogUtils.i("Client onMessage",paramString);
        HLSendContentMsg msg = new HLSendContentMsg();
        msg.content = paramString;
        EventBus.getDefault().post(msg);
        // Replies with an empty frame, which the server treats as an echo of its last send and
        // uses to log half the round trip as delay.
        send("");
    }

    @Override
    public void onClose(int paramInt, String paramString, boolean paramBoolean) {
        // Stops the heartbeat task and clears the packet, so no heartbeat follows a closed
        // connection.
        timer.cancel();
        mHeartBeatStr = null;
        mNSDService.clientDisconnectServerFlag();

        HLStatusMsg msg=new HLStatusMsg();
        msg.type=HLStatusMsg.type_close;
        EventBus.getDefault().post(msg);
        LogUtils.i("监控客户端连接状态","通道关闭 "+"code = "+paramInt+" reason = "+paramString+" remote = "+paramBoolean);
    }

    @Override
    public void onError(Exception paramException) {
        LogUtils.i("监控客户端连接状态","连接错误  = "+paramException.getMessage());
        paramException.printStackTrace();
        HLStatusMsg msg=new HLStatusMsg();
        // Errors are reported only as type_join_fail; the timer and heartbeat packet are not
        // touched here.
        msg.type=HLStatusMsg.type_join_fail;
        EventBus.getDefault().post(msg);
    }


    public void setNSDService(NsdService service){
        this.mNSDService=service;
    }

    /**
     * Builds the heartbeat JSON from plain JSONObjects. The header gets packet_type S2T_2, desc,
     * sender and client_type, and data gets only the mobile; every later timer tick sends this
     * string. On a JSONException the previous packet, possibly null, stays in place.
     */
    public void setMobile(String mobile){
        this.mMobile = mobile;
        try {
            JSONObject sendJson = new JSONObject("{}");
            JSONObject headerJson = new JSONObject("{}");
            JSONObject dataJson = new JSONObject("{}");
            headerJson.put("packet_type", "S2T_2");
            headerJson.put("desc", "HeartBeatPackage");
            headerJson.put("sender", mMobile);
            headerJson.put("client_type", "Android");
            dataJson.put("mobile", mMobile);
            sendJson.put("header", headerJson);
            sendJson.put("data", dataJson);
            mHeartBeatStr = sendJson.toString();
        } catch (JSONException e) {
        }
    }
}
