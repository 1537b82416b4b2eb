/*
 * Socket.IO implementation of SignalConnection. init copies the Params, and connect builds a
 * socket for the URL and registers one ListenerEx per configured event name, each forwarding to
 * onRecMsg. onRecMsg turns lifecycle events into RoomListener connection callbacks and everything
 * else into deduplicated notifications. Outgoing messages go through sendMessageToConnection,
 * whose AckEx passes the server's acknowledgement to onResponse and from there to onRoomResponse.
 * Every access to the socket field is guarded by mSocketLock.
 */
package com.velmeren.signaling;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velmeren.room.TKRoomManagerImpl;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

import com.elvishew.xlog.XLog;
import okhttp3.OkHttpClient;

public class SignalConnectionSocketImp extends SignalConnection<SignalConnectionSocketImp.Params> {

    public static final String TAG = "SignalConnection";
    public String mStrUrl;
    public RoomListener listener = null;
    public Socket mIo;
    public Object mSocketLock = new Object();
    public String[] methods;
    public static OkHttpClient sOkHttpClient;
    public boolean userScureSocket = false;
    public boolean roomPlayback = false;
    public String connectionType;

    static {
        // Builds the shared secure client once, when the class loads; exceptions are only printed,
        // so loading continues and sOkHttpClient stays null.
        try {
            prepareOkHttpClient();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context, Params params, RoomListener listener) {
        // Only stores settings and nothing connects until connect() is called; methods must be set
        // here because connect iterates over it.
        mStrUrl = params.uri;
        this.listener = listener;
        methods = params.methods;
        userScureSocket = params.userScureSocket;
        roomPlayback = params.roomPlayback;
        connectionType = SIGNALCONNECTION_VELMEREN;
    }

    @Override
    public void connect() {
        // Returns early when already connected or when no URL was supplied, so repeated calls do
        // not create a second socket.
        if (connected()) {
            return;
        }
        if (TextUtils.isEmpty(mStrUrl)) {
            XLog.i("connect url =  null","SignalConnection",Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        // A fresh attempt may report connection loss again.
        reconnectReported = false;
        IO.Options opt = new IO.Options();
        // The OkHttpClient supplies both the HTTP and the WebSocket connections only when secure
        // sockets are requested; otherwise Socket.IO uses its defaults.
        if (userScureSocket) {
            opt.callFactory = sOkHttpClient;
            opt.webSocketFactory = sOkHttpClient;
        }
        // Restricting transports to websocket skips the long-polling handshake; forceNew false
        // lets Socket.IO reuse a Manager for the same URL, and reconnection true makes it retry on
        // its own after a drop.
        opt.transports = new String[]{"websocket"};
        opt.forceNew = false;
        opt.reconnection = true;
        synchronized (mSocketLock) {
            try {
                mIo = IO.socket(mStrUrl, opt);
                XLog.i("connect = url = "+ mStrUrl + " opt = " + opt.toString(),"SignalConnection",Thread.currentThread().getStackTrace()[2].getLineNumber());
            } catch (URISyntaxException e) {
                // A malformed URL is rethrown unchecked, so connect() fails on the caller's
                // thread.
                throw new RuntimeException(e);
            }
            // Only names listed in methods get handlers, including lifecycle names such as connect
            // and disconnect; an event that is not listed never reaches the listener.
            for (int i = 0; i < methods.length; i++) {
                mIo.on(methods[i], new ListenerEx(methods[i], onRecMsg));
            }

            // Handlers are attached before connecting so the first connect event is not missed.
            mIo.connect();
        }
    }


    /**
     * Reports false until connect() has created a socket.
     */
    public boolean connected() {
        boolean isConnected = false;
        synchronized (mSocketLock) {
            if (mIo != null) {
                isConnected = mIo.connected();
            }
        }
        return isConnected;
    }

    public void close() {
        synchronized (mSocketLock) {
            if (mIo != null) {
                mIo.close();
            }
        }
    }

    public void disconnect() {
        synchronized (mSocketLock) {
            if (mIo != null) {
                mIo.disconnect();
            }
        }
    }

    @Override
    public void sendMessageToConnection(String event, Object arg, Object... args) {
        Log.i(TAG,"sendMessageToConnectionVelmeRen,name = " + event);
        synchronized (mSocketLock) {
            if (mIo != null) {
                // The payload is args; arg is not sent but kept in the AckEx, with userarg fixed
                // to null, and is handed back together with the server's reply to onRoomResponse.
                mIo.emit(event, args, new AckEx(event, arg, null, onResponse));
            }
        }
    }

    @SIGNALCONNECTION
    public String getConnectionType() {
        return SIGNALCONNECTION_VELMEREN;
    }

    public void getGroupOnlineMemberCount(SignalConnection.OnlineMemberCountCallback callback) {
    }

    public interface SignalCall {
        void call(String event, Object... obj);
    }

    public interface SignalAck {
        void call(String event, Object[] obj, Object arg, Object arg2);
    }

    /**
     * Binds a fixed event name to a callback because Socket.IO listeners receive only the
     * arguments, not the event they were registered for.
     */
    public class ListenerEx implements Emitter.Listener {
        public final String event;
        public final SignalCall fn;

        public ListenerEx(String event, SignalCall fn) {
            this.event = event;
            this.fn = fn;
        }

        @Override
        public void call(Object... args) {
            fn.call(event, args);
        }
    }

    /**
     * Does the same for acks, carrying the event name and the caller's values alongside the
     * server's reply.
     */
    public class AckEx implements Ack {
        public final String event;
        public final Object object, userarg;
        public final SignalAck fn;

        public AckEx(String event, Object arg, Object userarg, SignalAck fn) {
            this.event = event;
            this.object = arg;
            this.fn = fn;
            this.userarg = userarg;
        }

        @Override
        public void call(Object... args) {
            fn.call(event, args, object, userarg);
        }
    }

    /**
     * Set by the first reconnect event so onRoomConnectionLost fires once per outage; cleared on
     * connect, on disconnect and by each new connect() call.
     */
    public boolean reconnectReported;
    public SignalCall onRecMsg = new SignalCall() {
        @Override
        public void call(String event, Object... obj) {
            if (listener != null) {
                if (event == RoomListener.EVENT_CONNECT) {          //连接成功
                    reconnectReported = false;
                    listener.onRoomConnected(SIGNALCONNECTION_VELMEREN);
                } else if (event == RoomListener.EVENT_DISCONNECT) {   //连接断开
                    reconnectReported = false;
                    // For IM-class rooms the socket is disconnected by hand, which stops Socket.IO
                    // from reconnecting; the disconnect reason in obj[0] is then passed on as
                    // text.
                    if(TK_ROOM_TYPE.isIMClass(TKRoomManagerImpl.getInstance().getRoomType())){
                        disconnect();
                    }
                    listener.onRoomDisconnected(String.valueOf(obj[0]), SIGNALCONNECTION_VELMEREN);
                } else if (event == "reconnect") {      //重连
                    if (reconnectReported) return;
                    reconnectReported = true;
                    listener.onRoomConnectionLost(SIGNALCONNECTION_VELMEREN);
                } else if (event == RoomListener.RECONNECT_ATTEMPT) {      //重连次数

                    listener.onRoomReconnectAttempt(obj, SIGNALCONNECTION_VELMEREN);
                } else if (event == RoomListener.EVENT_CONNECT_ERROR || event == RoomListener.EVENT_CONNECT_TIMEOUT || event == RoomListener.EVENT_ERROR) {      //连接错误

                    listener.onRoomConnectionError(obj, SIGNALCONNECTION_VELMEREN);
                } else {
                    // Outside playback, a notification whose first argument is a JSONObject with a
                    // non-empty uuid already in cacheMap is dropped, so the same uuid arriving
                    // twice after a reconnect is delivered once. Playback messages skip this check
                    // and are not recorded.
                    if (!roomPlayback) {
                        if (obj.length > 0 && obj[0] instanceof JSONObject) {
                            JSONObject data = (JSONObject) obj[0];
                            if (data.has("uuid")) {
                                String uuid = data.optString("uuid");
                                if (!TextUtils.isEmpty(uuid) && cacheMap.containsKey(uuid)) return;       //已经在缓存中包含了,不用在处理
                                cacheMap.put(uuid, uuid);
                            }
                        }
                    }
                    listener.onRoomNotification(event, obj, SIGNALCONNECTION_VELMEREN, false);
                }
            }
        }
    };
    public SignalAck onResponse = new SignalAck() {
        @Override
        public void call(String event, Object[] obj, Object arg, Object userarg) {
            if (listener != null) {
                listener.onRoomResponse(event, obj, arg, userarg, SIGNALCONNECTION_VELMEREN);
            }
        }
    };

    /**
     * Loads a JKS keystore from a file path and uses it for both the key managers and the trust
     * managers of a TLS context; the hostname verifier defers to the default HttpsURLConnection
     * verifier. The first trust manager is cast to X509TrustManager because OkHttp takes one
     * alongside the socket factory.
     */
    public static void prepareOkHttpClient() throws GeneralSecurityException, IOException {
        // Bootstrap a trusted certificate.
        KeyStore certificateStore = null;

        certificateStore = KeyStore.getInstance("JKS");
        File certificateFile = new File("src/test/resources/keystore.jks");
        FileInputStream certificateStream = new FileInputStream(certificateFile);
        try {
            certificateStore.load(certificateStream, "password".toCharArray());
        } finally {
            certificateStream.close();
        }

        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("SunX509");
        keyManagerFactory.init(certificateStore, "password".toCharArray());

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("SunX509");
        trustManagerFactory.init(certificateStore);

        SSLContext sslContext;
        sslContext = SSLContext.getInstance("TLSv1");

        sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);


        // Construct an OkHttpClient specifying the trust manager and hostname verifier.

        sOkHttpClient = new OkHttpClient.Builder()
                .hostnameVerifier(new HostnameVerifier() {
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagerFactory.getTrustManagers()[0])
                .build();

    }

    /**
     * Holds the settings init copies: the server URI, the event names to subscribe, whether to use
     * the secure client, and whether the room is a playback, which turns off uuid deduplication.
     */
    public static class Params extends SignalingParams {

        public String uri;
        public String[] methods;
        public boolean userScureSocket;
        public boolean roomPlayback;


        public Params(String u, String[] m, boolean userScureSocket, boolean roomPlayback) {
            uri = u;
            methods = m;
            this.userScureSocket = userScureSocket;
            this.roomPlayback = roomPlayback;
        }
    }
}
