/*
 * Lets devices on the same local network find each other through Android NSD (DNS-SD) and then
 * talk over WebSocket. A host registers a service of type _JYQJ._tcp. on PORT and opens a
 * WebSocket server on that same port. A guest runs discovery, resolves each found service into
 * nsdServiceList, and connectService opens a WebSocket client to the host and port of the entry
 * with the chosen name. Registration, discovery, resolve and loss events reach the JS runtime
 * through GD.JNIHelper functions, each evaluated inside runOnGLThread. The server and client live
 * in static fields, so all instances share one of each.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.widget.Toast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.json.JSONException;
import org.json.JSONObject;

public class NsdService {
    // WebSocket 服务器
    public static MWebSocketServer mWebSocketServer = null;
    // WebSocket 客户端
    public static MWebSocketClient mWebSocketClient = null;

    // 端口写死
    public int PORT = 9132;
    // 服务类型
    public final static String NSD_SERVER_TYPE = "_JYQJ._tcp.";
    public final static int TYPE_SEVER = 0;

    AppActivity mMainActivity = null;
    NsdManager mNsdManager = null;
    /**
     * Listeners are created lazily and kept, because unregisterService and stopServiceDiscovery
     * must be given the same object; the close methods reset the fields to null.
     */
    NsdManager.RegistrationListener mRegistrationListener = null;
    NsdManager.ResolveListener mResolverListener = null;
    NsdManager.DiscoveryListener mDiscoveryListener = null;

    public NsdService(AppActivity mMainActivity) {
        this.mMainActivity = mMainActivity;
        // The manager is taken from the application context of the static AppActivity.appActivity,
        // not from the activity passed in.
        this.mNsdManager = (NsdManager)AppActivity.appActivity.getApplicationContext().getSystemService(Context.NSD_SERVICE);
    }

    /**
     * NSD 注册一个服务
     */
    public void registerService(String name) {
        NsdServiceInfo servieInfo = new NsdServiceInfo();
        servieInfo.setServiceName(name);
        servieInfo.setServiceType(NSD_SERVER_TYPE);
        servieInfo.setPort(PORT);
        // Passing a listener that is still registered makes registerService throw
        // IllegalArgumentException, which is only printed here.
        if (mRegistrationListener == null){
           mRegistrationListener = getRegistrationListener();
        }
        try {
            mNsdManager.registerService(servieInfo, NsdManager.PROTOCOL_DNS_SD, mRegistrationListener);
        }catch (IllegalArgumentException e){
            System.out.println(e);
        }
    }

    public void searchNSDService(){
        // As with registration, a second search while the kept listener is still active throws
        // IllegalArgumentException, which is printed and ignored.
        if (mDiscoveryListener == null){
            mDiscoveryListener = discoverService(mNsdManager);
        }
        try {
            mNsdManager.discoverServices(NSD_SERVER_TYPE, NsdManager.PROTOCOL_DNS_SD, mDiscoveryListener);
        }catch (IllegalArgumentException e){
            System.out.println(e);
        }
    }

    // 注册一个服务监听器
    public NsdManager.RegistrationListener getRegistrationListener() {
        NsdManager.RegistrationListener nsRegListener = new NsdManager.RegistrationListener() {
            @Override
            public void onServiceRegistered(NsdServiceInfo serviceInfo) {
                System.out.println("注册完成");
                // Success reports true, while failure and unregistration both report false through
                // registerNSDCallback.
                registerNSDCallback(true);
            }

            @Override
            public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Toast.makeText(AppActivity.appActivity.getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
                registerNSDCallback(false);
            }

            @Override
            public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
                System.out.println("注销完成");
                registerNSDCallback(false);

            }

            @Override
            public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                System.out.println("注销失败");
            }
        };
        return nsRegListener;
    }

    // 获取解析监听器
    public NsdManager.ResolveListener getResolveListener(){
        NsdManager.ResolveListener listener = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo nsd, int errorCode) {
                System.out.println("解析失败");
            }
            @Override
            public void onServiceResolved(final NsdServiceInfo nsdSever) {
                System.out.println("解析成功,名称-->" + nsdSever.getHost() + " ："+ nsdSever.getPort());

                final NsdServiceInfo tmpNSDServiceInfo = nsdSever;
                // The JS call is posted to the GL thread, while the entry is added to
                // nsdServiceList directly in this callback.
                mMainActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // 服务名来自网络，需转义后再拼入 JS
                        String commond = String.format("GD.JNIHelper.resolvedSuccessCallback(%s,\"%s\");",
                                JSONObject.quote(tmpNSDServiceInfo.getServiceName()) ,"add");
                        // For a service named Room "1" the evaluated call reads
                        // GD.JNIHelper.resolvedSuccessCallback("Room \"1\"","add");.
                        Cocos2dxJavascriptJavaBridge.evalString(commond);
                    }
                });
                addServiceInfo(nsdSever);
            }

        };
        return listener;
    }

    // 搜寻服务
    public NsdManager.DiscoveryListener discoverService(NsdManager nsdManager){
        final NsdManager.DiscoveryListener nsDicListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                System.out.println("启动搜寻失败"+"  Start Discovery Failed = " + serviceType +" " + errorCode);
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                System.out.println("停止搜寻失败"+"  Stop Discovery Failed");
            }

            @Override
            public void onDiscoveryStarted(String serviceType) {
                searchNSDCallback(true);
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
                searchNSDCallback(false);
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                System.out.println("启动搜寻");
                // Each found service gets a fresh resolve listener, so the field holds only the
                // one created last.
                mResolverListener = getResolveListener();
                mNsdManager.resolveService(serviceInfo, mResolverListener);
            }

            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
                System.out.println("丢失搜寻");
                // A lost service is reported to JS as "reduce". Its entry is removed from
                // nsdServiceList, so connectService cannot pick it.
                for (int i = nsdServiceList.size() - 1; i >= 0; i--) {
                    // The loop runs from the end so that removing index i does not shift entries
                    // still to be checked; every entry with the matching name is removed.
                    if (nsdServiceList.get(i).getServiceName().equals(serviceInfo.getServiceName())) {
                        nsdServiceList.remove(i);
                    }
                }
                final NsdServiceInfo tmpNSDServiceInfo = serviceInfo;
                mMainActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // 服务名来自网络，需转义后再拼入 JS
                        String commond = String.format("GD.JNIHelper.resolvedSuccessCallback(%s,\"%s\");",
                                JSONObject.quote(tmpNSDServiceInfo.getServiceName()) ,"reduce");
                        Cocos2dxJavascriptJavaBridge.evalString(commond);
                    }
                });
            }
        };
        return nsDicListener;
    }

    // 开启 WebSocketServer
    public void openSocketServer(){
        try {
            // The server listens on PORT, the same port that registerService announces, and is
            // given this object before start.
            mWebSocketServer = new MWebSocketServer(PORT);
            mWebSocketServer.setNSDService(this);
            mWebSocketServer.start();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    // 关闭 WebSocketServer
    public void closeSocketServer(){
        if (mWebSocketServer != null){
            try {
                // Nothing happens when no server was opened; after stop, the static field still
                // holds the stopped server.
                mWebSocketServer.stop();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 注销 NSD 服务注册
    public void closeNSDRegisterService(){
        try {
            if (mRegistrationListener != null) {
                // The field is cleared only after a successful unregister, so a failed call leaves
                // it set for another try.
                mNsdManager.unregisterService(mRegistrationListener);
                mRegistrationListener = null;
            }
        }catch (IllegalArgumentException e){
            System.out.println("停止注册服务失败");
        }
    }

    // WebSocket 客户端连接 WebSocketServer
    public void connectService(String serviceName , String mobile){
        for (int i = 0; i < nsdServiceList.size() ; i++){
            final NsdServiceInfo serviceInfo = nsdServiceList.get(i);
            if (serviceInfo.getServiceName().equals(serviceName)){
                InetAddress address = serviceInfo.getHost();
                int port = serviceInfo.getPort();
                String wsUrl = "ws://" + address.getHostAddress() + ":" + port;
                System.out.println("WebSocket 地址 ： "+ wsUrl);
                try {
                    // mWebSocketClient is static, so any earlier client is closed before it is
                    // replaced.
                    if (mWebSocketClient != null) {
                        mWebSocketClient.close();
                    }
                    mWebSocketClient = new MWebSocketClient(wsUrl);
                    mWebSocketClient.setMobile(mobile);
                    mWebSocketClient.setNSDService(this);
                    mWebSocketClient.connect();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    // 关闭 WebSocket 客户端
    public void closeSocketClient(){
        // The closed client stays in the static field, and connectService closes it again before
        // replacing it.
        if (mWebSocketClient != null){
            mWebSocketClient.close();
        }
    }

    // 关闭 NSD 搜索服务
    public void closeSearchNSDService(){
        try {
            if (mDiscoveryListener != null) {
                // Stopping discovery also empties nsdServiceList, so connectService finds nothing
                // until a new search resolves services again.
                mNsdManager.stopServiceDiscovery(mDiscoveryListener);
                mDiscoveryListener = null;
                nsdServiceList.clear();
            }
        }catch (IllegalArgumentException e){
            System.out.println("停止搜索服务失败");
        }
    }

    // 存放搜索到的同局域网内的设备信息
    List<NsdServiceInfo> nsdServiceList = new ArrayList<NsdServiceInfo>();

    // 服务列表添加一个服务
    public void addServiceInfo(NsdServiceInfo nsdServiceInfo){
        // The empty-list add and the loop still add a name only once: with an empty list the entry
        // is added here, then the loop finds that same name and isAdd becomes false. With entries
        // A and B, adding B leaves the list unchanged and adding C appends it.
        if (nsdServiceList.size() <= 0){
            nsdServiceList.add(nsdServiceInfo);
        }
        boolean isAdd = true;
        for (int i = 0; i < nsdServiceList.size() ; i++){
            String serviceName = nsdServiceList.get(i).getServiceName();
            if (serviceName.equals(nsdServiceInfo.getServiceName())){ // 有相同名称的服务不添加
                isAdd = false;
            }
        }
        if (isAdd){
            nsdServiceList.add(nsdServiceInfo);
        }
    }

    // Cliend 向服务器发送信息
    public void clientSendMessage(String message){
        if (mWebSocketClient != null ){
            try {
                // A send on an unconnected client only shows a toast; nothing is reported to JS
                // and the message is dropped.
                mWebSocketClient.send(message);
            } catch (WebsocketNotConnectedException e) {
                Toast.makeText(mMainActivity, "发送数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Service 向客户端发送信息
    public void serverSendMessage(String message , String list){
        System.out.println("服务器发送数据 = " + message);
        // Nothing is sent when no server has been opened; list is passed on to sendToAll as given.
        if (mWebSocketServer != null){
            try{
                mWebSocketServer.sendToAll(message , list);
            } catch (WebsocketNotConnectedException e) {
                Toast.makeText(mMainActivity, "发送数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 将连接状态修改为 true
    public void clientConnectServerFlag(){
        // The connection flag is kept on the activity, not in this class.
        mMainActivity.setClientFlag(true);
    }

    // 将连接状态修改为 false
    public void clientDisconnectServerFlag(){
        mMainActivity.setClientFlag(false);
    }

    // 将注册结果回调给 JS
    public void registerNSDCallback(final boolean isSuccess){
        mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // JS receives the flag as a quoted string, not a boolean: on success the call is
                // GD.JNIHelper.registerNSDCallback("true");.
                String flagSuccess = null;
                if (isSuccess){
                    flagSuccess = "true";
                } else {
                    flagSuccess = "flase";
                }
                String commond = String.format("GD.JNIHelper.registerNSDCallback(\"%s\");", flagSuccess);
                Cocos2dxJavascriptJavaBridge.evalString(commond);
            }
        });
    }

    // 将搜索状态回调给 JS
    public void searchNSDCallback(final boolean isSuccess){
        mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Discovery start reports true and discovery stop reports the other flag, in the
                // same string form as registerNSDCallback.
                String flagSuccess = null;
                if (isSuccess){
                    flagSuccess = "true";
                } else {
                    flagSuccess = "flase";
                }
                String commond = String.format("GD.JNIHelper.searchNSDCallback(\"%s\");", flagSuccess);
                Cocos2dxJavascriptJavaBridge.evalString(commond);
            }
        });
    }

    // 客户端断开
    public void clientCloseCallback(final String ip){
        mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject return_data = new JSONObject("{}");
                    JSONObject header_message = new JSONObject("{}");
                    JSONObject body_message = new JSONObject("{}");

                    header_message.put("packet_type", "S2S_2");
                    body_message.put("ip", ip);

                    return_data.put("header", header_message);
                    return_data.put("data", body_message);
                    String commond = String.format("GD.JNIHelper.reciveSocketMsg(%s);" , return_data.toString() );
                    Cocos2dxJavascriptJavaBridge.evalString(commond);
                }catch (JSONException e){

                }

            }
        });
    }
}
