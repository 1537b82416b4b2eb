/*
 * Connects to a WebSocket server and relays its traffic to the script engine. On open it reports
 * the connection to the NsdService, starts a one-second heartbeat timer and posts an S2S_1 packet
 * carrying the device's Wi-Fi IP to the script side; each incoming text is turned into a script
 * literal and passed to GD.JNIHelper.reciveSocketMsg on the GL thread. On close it stops the
 * timer, clears the heartbeat and reports the disconnect. setNSDService must be called before
 * connecting, since every callback but onError uses it.
 */
package org.cocos2dx.javascript;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MWebSocketClient extends WebSocketClient {
    public String mMobile = "";
    /**
     * Written by setMobile and onClose and read by the timer thread on every tick, hence volatile;
     * while it is null, ticks send nothing.
     */
    public volatile String mHeartBeatStr = null;
    /**
     * One timer per client; once onClose cancels it, it cannot schedule again, so this instance
     * cannot restart the heartbeat after closing.
     */
    Timer timer = new Timer();
    public NsdService mNSDService = null;

    public MWebSocketClient(String url ) throws URISyntaxException {
        super(new URI(url), new Draft_17());
    }

    public void setNSDService(NsdService service) {
        mNSDService = service;
    }

    /**
     * Builds the heartbeat JSON with the number as sender and in data. The timer rereads the field
     * on each tick, so this can be called before or after the connection opens. On a JSONException
     * the previous heartbeat stays.
     */
    public void setMobile(String mobile) {
        mMobile = mobile;
        try {
            JSONObject heartBeatPackage = new JSONObject("{}");
            JSONObject jsonHeader = new JSONObject("{}");
            JSONObject jsonData  = new JSONObject("{}");

            jsonHeader.put("packet_type", "S2T_2");
            jsonHeader.put("desc", "HeartBeatPackage");
            jsonHeader.put("sender",  mMobile);
            jsonHeader.put("client_type", "Android");

            jsonData.put("mobile", mMobile);

            heartBeatPackage.put("header", jsonHeader);
            heartBeatPackage.put("data", jsonData);
            mHeartBeatStr = heartBeatPackage.toString();
        } catch (JSONException e) {
        }
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        System.out.println("打开通道" + serverHandshake.getHttpStatus());
        mNSDService.clientConnectServerFlag();
        // The first tick runs at once, then every 1000 ms on the timer's thread; a send while
        // disconnected is caught and only logged.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A local copy, so onClose clearing the field between the check and the send
                // cannot pass null to send.
                String heartBeat = mHeartBeatStr;
                if(heartBeat != null) {
                    try {
                        send(heartBeat);
                    }  catch (WebsocketNotConnectedException e){
                        System.out.println(e);
                    }
                }
            }
        }, 0, 1000);

        // This packet is not sent over the socket; it is handed straight to the script side, which
        // receives it like an incoming message.
        mNSDService.mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject("{}");
                    JSONObject jsonHeader = new JSONObject("{}");
                    JSONObject jsonData  = new JSONObject("{}");

                    jsonHeader.put("packet_type", "S2S_1");
                    jsonData.put("ip", getLocalIpAddress());

                    jsonObject.put("header", jsonHeader);
                    jsonObject.put("data", jsonData);

                    String commond = String.format("GD.JNIHelper.reciveSocketMsg(%s);", jsonObject.toString());
                    Cocos2dxJavascriptJavaBridge.evalString(commond);
                } catch (JSONException e) {
                }
            }
        });
    }

    @Override
    public void onMessage(String s) {
        System.out.println(" 接收消息" + s);

        // If the text is not a JSON value, the message is dropped after logging.
        final String msg;
        try {
            msg = toScriptValue(s);
        } catch (JSONException e) {
            System.out.println(e);
            return;
        }
        mNSDService.mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String commond = String.format("GD.JNIHelper.reciveSocketMsg(%s);", msg);
                Cocos2dxJavascriptJavaBridge.evalString(commond);
            }
        });
    }

    @Override
    public void onClose(int i, String s, boolean b) {
        timer.cancel();
        mHeartBeatStr = null;
        mNSDService.clientDisconnectServerFlag();
        System.out.println("通道关闭 code = " + i +" reason = " + s + " remote = " + b);
    }

    @Override
    public void onError(Exception e) {
        System.out.println("链接错误");
        e.printStackTrace();
    }

    /**
     * Parses only the first JSON value: {"a":1} comes back as the same object text, 5 as 5, and a
     * bare word like ok as the quoted literal "ok", so the result can stand as a script argument.
     * Empty text throws JSONException.
     */
    private static String toScriptValue(String s) throws JSONException {
        Object value = new JSONTokener(s).nextValue();
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        return String.valueOf(value);
    }

    /**
     * The int from WifiInfo holds the first octet in its low byte: 0x0101A8C0 becomes 192.168.1.1.
     * With no Wi-Fi address it is 0, giving 0.0.0.0.
     */
    private String getLocalIpAddress()
    {
        WifiManager wifiManager = (WifiManager) mNSDService.mMainActivity.getApplicationContext().getSystemService(mNSDService.mMainActivity.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int i = wifiInfo.getIpAddress();
        return String.format("%d.%d.%d.%d", (i & 0xff), (i >> 8 & 0xff), (i >> 16 & 0xff), (i >> 24 & 0xff));
    }

    /**
     * Sends its message through the given client only when the message equals the one fixed text
     * it checks; for any other text run does nothing.
     */
    class MTimerTask extends TimerTask {

        MWebSocketClient client;
        String message;

        public MTimerTask(MWebSocketClient client, String message) {
            this.client =client;
            this.message = message;
        }

        @Override
        public void run() {
            if(message.equals("心跳100")) {
                client.send(message);
            }
        }
    }
}
