/*
 * Advertises this device on the local network through NSD (DNS-SD), discovers peers advertising
 * the same service type, and links the two sides with WebSockets. On the server side,
 * openSocketServer listens on PORT and registerService advertises a name with that same port; the
 * registration outcome is posted on EventBus as HLRegisterNSDMsg. On the client side,
 * searchNSDService starts discovery, each found service is resolved and stored by name in
 * nsdServiceList with an "add" HLResolvedInfoMsg, a loss posts "reduce", and connectService opens
 * a WebSocket client to a stored name's host and port. Listeners are created on first use and
 * nulled by the close methods, so the next start builds fresh ones.
 */
package com.dormetra.app.utils.helian.nsd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.helian.ClientEntity;
import com.dormetra.app.utils.helian.JointTrainingUtils;
import com.dormetra.app.utils.helian.eventbusmsg.HLRegisterNSDMsg;
import com.dormetra.app.utils.helian.eventbusmsg.HLResolvedInfoMsg;
import com.dormetra.app.utils.helian.eventbusmsg.HLSendContentMsg;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.exceptions.WebsocketNotConnectedException;

/**
 * 服务注册
 * 1.初始化NsdManager
 * 2.注册服务
 * 3.取消注册
 *
 * 服务端发现
 * 1.发现服务
 * 2.解析服务
 * 3.连接服务
 *
 */
public class NsdService {

    /**
     * Context used to obtain the NsdManager and to show the failure toasts.
     */
    public final Context mMainActivity;

    /**
     * Used both as the advertised port in registerService and as the listening port in
     * openSocketServer, so any change must happen before both calls to keep them matching.
     */
    public int PORT = 9132;

    public NsdManager mNsdManager = null;//系统服务管理者，用于注册和发现服务
    /**
     * Static, so the server and client sockets are shared by every NsdService instance and
     * replaced by the latest openSocketServer or connectService call.
     */
    public static MWebSocketServer mWebSocketServer;
    public static MWebSocketClient mWebSocketClient;

    public NsdManager.RegistrationListener mRegistrationListener = null;//服务注册监听器
    public NsdManager.ResolveListener mResolverListener = null;//用于解析服务
    public NsdManager.DiscoveryListener mDiscoveryListener = null;//用于发现服务

    /**
     * Resolved services, one per service name; filled from the resolve callback, read by
     * connectService, and emptied only by closeSearchNSDService.
     */
    public List<NsdServiceInfo> nsdServiceList = new ArrayList<>();

    public static final int TYPE_SEVER = 0 ;

    public static final String NSD_SERVER_TYPE = "_JYQJ._tcp."; //服务类型(必须为"_<protocol name>._<transport layer>"格式.)

    public NsdService(Context context) {
        this.mMainActivity = context;

        // Every register, discover and resolve call goes through this single manager.
        mNsdManager = (NsdManager) mMainActivity.getSystemService(Context.NSD_SERVICE);
    }

    /**
     * Keeps at most one entry per service name, and a later resolve of a known name replaces the old
     * host and port. On an empty list the first add makes the loop find a match, so the entry is
     * not added twice.
     */
    public void addServiceInfo(NsdServiceInfo subscribe){
        if (nsdServiceList.size() <= 0) {
            nsdServiceList.add(subscribe);
        }
        boolean isOk = true;
        for (int i = 0; i < nsdServiceList.size(); i++) {
            if (nsdServiceList.get(i).getServiceName().equals(subscribe.getServiceName())) {
                nsdServiceList.set(i, subscribe);
                isOk = false;
            }
        }
        if (isOk) {
            nsdServiceList.add(subscribe);
        }
    }

    /**
     * 客户端关闭后,通过事件总线发送带有客户端IP的S2S_2消息
     */
    public void clientCloseCallback(String ip){
        ClientEntity clientEntity = new ClientEntity();
        ClientEntity.Header header = new ClientEntity.Header();
        ClientEntity.UserData userData = new ClientEntity.UserData();
        header.packet_type = "S2S_2";
        userData.ip = ip;
        clientEntity.setHeader(header);
        clientEntity.setUserData(userData);

        HLSendContentMsg hlSendContentMsg = new HLSendContentMsg();
        // The entity is serialized to JSON with Gson and posted on EventBus as HLSendContentMsg.
        hlSendContentMsg.content = new Gson().toJson(clientEntity);
        EventBus.getDefault().post(hlSendContentMsg);
    }

    /**
     * 设置客户端已连接标志
     */
    public void clientConnectServerFlag() {
        JointTrainingUtils.setClientFlag(true);
    }

    /**
     * 清除客户端已连接标志
     */
    public void clientDisconnectServerFlag() {
        JointTrainingUtils.setClientFlag(false);
    }

    /**
     * 客户端发送数据
     */
    public void clientSendMessage(String message) {
        // With no client yet, the message is dropped without any notice; only a created but
        // unconnected client triggers the toast.
        if (mWebSocketClient != null) {
            try {
                mWebSocketClient.send(message);
            } catch (WebsocketNotConnectedException e) {
                Toast.makeText(mMainActivity, "发送数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 停止广播服务
     */
    public void closeNSDRegisterService() {
        try {
            if (mRegistrationListener == null) {
                return;
            }
            // If NsdManager rejects the listener with IllegalArgumentException, the next line is
            // skipped and the field keeps its listener.
            mNsdManager.unregisterService(mRegistrationListener);
            mRegistrationListener = null;
        } catch (IllegalArgumentException e) {
            LogUtils.i("NsdService", "停止注册服务失败");
        }
    }

    /**
     * 停止搜索
     */
    public void closeSearchNSDService() {
        try {
            if (mDiscoveryListener == null) {
                return;
            }
            mNsdManager.stopServiceDiscovery(mDiscoveryListener);
            mDiscoveryListener = null;
            // After a stop, stored hosts are dropped, so connectService matches nothing until a
            // new search resolves services again.
            nsdServiceList.clear();
        } catch (IllegalArgumentException e) {
            LogUtils.i("NsdService", "停止搜索服务失败");
        }
    }

    public void closeSocketClient() {
        if (mWebSocketClient != null) {
            // The field is not cleared here, so clientSendMessage still finds the closed client.
            mWebSocketClient.close();
        }
    }

    public void closeSocketServer() {
        if (mWebSocketServer != null) {
            try {
                mWebSocketServer.stop();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 连接服务类
     */
    public void connectService(String serverName,String mobile){
        // Looks up serverName among resolved services; an unknown name leaves mWebSocketClient
        // unchanged and opens nothing.
        for (int x = 0; x < nsdServiceList.size(); x++) {
            NsdServiceInfo nsdServiceInfo = nsdServiceList.get(x);
            if (nsdServiceInfo.getServiceName().equals(serverName)) {
                InetAddress address = nsdServiceInfo.getHost();
                int port = nsdServiceInfo.getPort();
                String URI = "ws://" + address.getHostAddress() + ":" + port;
                try {
                    mWebSocketClient = new MWebSocketClient(URI);
                    mWebSocketClient.setMobile(mobile);
                    mWebSocketClient.setNSDService(this);
                    mWebSocketClient.connect();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                // Names are unique in nsdServiceList, so the search stops at the first match.
                break;
            }
        }
    }

    public void openSocketServer() {

        /** Create socket server */
        try {
            // Listens on the same PORT that registerService advertises, so a peer that resolves
            // this service connects to this server.
            mWebSocketServer = new MWebSocketServer(PORT);
            mWebSocketServer.setNSDService(this);
            mWebSocketServer.start();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发布结果的回调
     * @param success 成功与否
     */

    public void registerNSDCallback(boolean success) {
        HLRegisterNSDMsg hlRegisterNSDMsg = new HLRegisterNSDMsg(success);
        EventBus.getDefault().post(hlRegisterNSDMsg);
    }

    /**
     * 搜索结果的回调
     * @param success 成功与否
     */

    public void searchNSDCallback(boolean success) {
    }

    /**
     * 注册服务类,用于局域网发布服务
     */
    public void registerService(String serverName) {
        String serviceName;    /*服务名称，用于识别不同的服务,在局域网内唯一*/
        // 创建一个NsdServiceInfo对象
        NsdServiceInfo serviceInfo = new NsdServiceInfo();
        // 填充服务信息

        serviceName = serverName;
        serviceInfo.setServiceName(serviceName);
        serviceInfo.setServiceType(NSD_SERVER_TYPE);//服务类型
        serviceInfo.setPort(PORT);  //服务端口
        // An existing listener is reused; if it is still registered, NsdManager throws
        // IllegalArgumentException, which is caught and printed below.
        if (mRegistrationListener == null) {
            mRegistrationListener = getRegistrationListener();//初始化服务注册监听器，用于监听服务状态
        }

        try {
            // Registration is asynchronous; success or failure arrives later through
            // mRegistrationListener.
            mNsdManager.registerService(serviceInfo,
                    NsdManager.PROTOCOL_DNS_SD, mRegistrationListener);
        } catch (IllegalArgumentException e) {
            System.out.println(e);
        }
    }

    public void searchNSDService() {
        // As with registration, the listener is kept and reused until closeSearchNSDService clears
        // it.
        if (mDiscoveryListener == null) {
            mDiscoveryListener = discoverService(mNsdManager);//初始化服务发现监听器，用户监听服务状态
        }
        try {
            mNsdManager.discoverServices(NSD_SERVER_TYPE,
                    NsdManager.PROTOCOL_DNS_SD, mDiscoveryListener);
        } catch (IllegalArgumentException e) {
            LogUtils.e("searchNSDService",e.getMessage());
            return;

        }
    }

    public void serverSendMessage(String message, String mobile) {
        System.out.println("服务器发送数据 = "+message);
        if (mWebSocketServer != null) {
            try {
                mWebSocketServer.sendToAll(message, mobile);
            } catch (WebsocketNotConnectedException e) {
                Toast.makeText(mMainActivity, "发送数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public NsdManager.ResolveListener getResolveListener(){
        // Each call returns a new listener, so every found service gets its own resolve request.
        return new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                LogUtils.i("NsdService", "解析失败");
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                LogUtils.i("NsdService", "解析成功,名称-->" + serviceInfo.getHost() + " ：" + serviceInfo.getPort());
                HLResolvedInfoMsg hlResolvedInfoMsg = new HLResolvedInfoMsg();
                // The event is posted before addServiceInfo runs, so a subscriber handling it on
                // the posting thread does not yet see this service in nsdServiceList.
                hlResolvedInfoMsg.serverName = serviceInfo.getServiceName();
                hlResolvedInfoMsg.type = "add";
                EventBus.getDefault().post(hlResolvedInfoMsg);
                addServiceInfo(serviceInfo);
            }
        };
    }

    public NsdManager.RegistrationListener getRegistrationListener(){
        return new NsdManager.RegistrationListener() {

            /**
             * 注册失败的回调
             */
            @Override
            public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Toast.makeText(mMainActivity, "发布失败" ,Toast.LENGTH_SHORT).show();
                registerNSDCallback(false);
            }

            /**
             * 取消注册失败回调
             */
            @Override
            public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                LogUtils.i("NsdService", "注销失败");
            }

            /**
             * 服务注册完成
             */
            @Override
            public void onServiceRegistered(NsdServiceInfo serviceInfo) {
                LogUtils.i("NsdService", "注册完成");
                registerNSDCallback(true);
            }

            /**
             * 服务取消注册完成
             */
            @Override
            public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
                LogUtils.i("NsdService", "注销完成");
                // Unregistration also reports false, so subscribers to HLRegisterNSDMsg see the
                // same state as after a failed registration.
                registerNSDCallback(false);
            }
        };
    }

    public NsdManager.DiscoveryListener discoverService(NsdManager manager) {
        NsdManager.DiscoveryListener discoveryListener = new NsdManager.DiscoveryListener() {

            /**
             * 启动搜索失败的回调
             */
            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                LogUtils.i("NsdService11111", "启动搜寻失败  Start Discovery Failed = " + serviceType + " " + errorCode);
            }

            /**
             * 停止搜索失败的回调
             */
            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                LogUtils.i("NsdService11111", "停止搜寻失败  Stop Discovery Failed");
            }

            /**
             * 搜索开始的回调
             */
            @Override
            public void onDiscoveryStarted(String serviceType) {
                searchNSDCallback(true);
                LogUtils.i("NsdService11111", "searchNSDCallback(true);");
            }

            /**
             * 搜索停止的回调
             */
            @Override
            public void onDiscoveryStopped(String serviceType) {
                LogUtils.i("NsdService11111", "searchNSDCallback(false);");
                searchNSDCallback(false);
            }



            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                LogUtils.i("NsdService11111", "找到服务");
                // A fresh listener per found service is needed because NsdManager rejects a
                // listener that is already in use by another request.
                mResolverListener = getResolveListener();//服务解析监听，用于获取搜到的服务内容
                mNsdManager.resolveService(serviceInfo, mResolverListener);
            }

            /**
             * 搜索到的设备丢失
             */
            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
                LogUtils.i("NsdService11111", "丢失搜寻");
                // Only the "reduce" event is posted; the service's entry stays in nsdServiceList
                // until closeSearchNSDService clears it.
                HLResolvedInfoMsg hlResolvedInfoMsg = new HLResolvedInfoMsg();
                hlResolvedInfoMsg.type = "reduce";
                hlResolvedInfoMsg.serverName = serviceInfo.getServiceName();
                EventBus.getDefault().post(hlResolvedInfoMsg);
            }
        };
        return discoveryListener;
    }

}
