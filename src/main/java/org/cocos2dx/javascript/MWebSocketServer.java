/*
 * Runs a WebSocket server that keeps one socket per remote IP and forwards incoming text to the
 * script engine on the GL thread. onOpen adds a client or replaces it by IP; onClose drops the
 * socket and reports the first known IP left without one to the NsdService. sendToAll pushes a
 * message to the connected clients whose IP is in a given JSON list, each on a pool thread, and
 * stamps the send time that an empty incoming message is measured against. setNSDService must be
 * called before any client sends non-empty text or disconnects.
 */
package org.cocos2dx.javascript;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MWebSocketServer extends WebSocketServer {
    public NsdService mNSDService = null;
    /**
     * Written by each send task and read when an empty message arrives, so it holds the time of
     * the latest send to any client.
     */
    long timeStamp = 0;
    /**
     * An IP is added to both lists together. A second socket from an IP already listed replaces
     * the first in clientList.
     */
    List<WebSocket>  clientList = new ArrayList<>();
    List<String> clientIPList = new ArrayList<>();

    public MWebSocketServer(int port) throws UnknownHostException {
        super(new InetSocketAddress(port));
    }

    public MWebSocketServer(InetSocketAddress address) {
        super(address);
    }

    public void setNSDService(NsdService service) {
        mNSDService = service;
    }

    @Override
    public void onOpen( WebSocket webSocket, ClientHandshake clientHandshake ) {
        // Only the host part is used, so a reconnect from the same device on a new port counts as
        // the same client.
        String address =  webSocket.getRemoteSocketAddress().getAddress().getHostAddress();
        String message  = String.format("%s 已连接Socket",address);
        System.out.println(message);

        boolean isAdd = true;
        for (int i = 0; i < clientList.size(); i++) {
            WebSocket socket  = clientList.get(i);
            String _address =  socket.getRemoteSocketAddress().getAddress().getHostAddress();
            if (address.equals(_address)) {
                // Replacing in place keeps the socket list in step with the IP list, which stays
                // unchanged.
                clientList.set(i, webSocket);
                isAdd =  false;
                System.out.println("相同socket连接 ： " + address);
                break;
            }
        }
        if (isAdd) {
            clientList.add(webSocket);
            clientIPList.add(address);
        }
        System.out.println("clientList = " + clientList.size());

    }

    @Override
    public void onClose( WebSocket webSocket, int i, String s, boolean b ) {


        System.out.println("clientList close11 = " + clientList.size());
        for (int mi = 0; mi < clientList.size(); mi++) {
            // Compared by reference: a socket already replaced by a reconnect is no longer listed,
            // so its close removes nothing, and its IP still has the new socket, so no callback
            // fires.
            if (webSocket == clientList.get(mi)) {
                clientList.remove(webSocket);
                break;
            }
        }
        System.out.println("clientList close22 = " + clientList.size());

        // Report the first known IP that no longer has an open socket
        for (int i1 = 0; i1 < clientIPList.size(); i1++) {
            String ip  = clientIPList.get(i1);
            boolean isFound = false;
            for (int i2 =0; i2 < clientList.size(); i2++) {
                WebSocket ws = clientList.get(i2);
                String _ip =  ws.getRemoteSocketAddress().getAddress().getHostAddress();
                if (ip.equals(_ip)) {
                    isFound = true;
                    break;
                }
            }
            // Removing by index and breaking at once avoids stepping over the shifted entry; with
            // one socket per IP, a close can leave at most one IP without a socket.
            if (!isFound) {
                System.out.println("没有找到ip = " + ip);
                clientIPList.remove(i1);
                mNSDService.clientCloseCallback(ip);
                break;
            }
        }

        String  message  = String.format("已断开Socket");
    }

    @Override
    public void onMessage( WebSocket webSocket, String s ) {
        // An empty message is measured against the latest send and half the gap is logged as the
        // one-way delay: 80 ms elapsed logs 40.
        if (s.equals("")) {
            System.out.println("延时：" + (System.currentTimeMillis() - timeStamp) / 2 );
        } else {
            final String str;
            try {
                // Text that is not a JSON value is logged and dropped.
                str = toScriptValue(s);
            } catch (JSONException e) {
                System.out.println(e);
                return;
            }
            mNSDService.mMainActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String commond = String.format("GD.JNIHelper.reciveSocketMsg(%s);", str);
                    Cocos2dxJavascriptJavaBridge.evalString(commond);
                }
            });
        }
    }

    /**
     * Same conversion as the client: objects, arrays and numbers keep their JSON text, and a
     * string value is re-quoted so it reaches the script as a string literal.
     */
    private static String toScriptValue(String s) throws JSONException {
        Object value = new JSONTokener(s).nextValue();
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        return String.valueOf(value);
    }

    @Override
    public void onError( WebSocket webSocket, Exception ex ) {
        System.out.println(" onError webSocket = " + webSocket + " ex = " + ex );
    }

    @Override
    public void onStart() {
        System.out.println(" onStart port = " + getPort());
    }

    public void sendToAll( final String message, String list) {
        try {
            JSONArray jsonArray = new JSONArray(list);
            int connectNum = clientList.size();
            System.out.println("clientList size = " + connectNum);
            if (connectNum > 0) {
                ExecutorService executorService = Executors.newFixedThreadPool(connectNum);
                for (int i = 0; i < clientList.size(); i++) {
                    final int index = i;
                    final WebSocket  socket = clientList.get(i);
                    String ip_address = socket.getRemoteSocketAddress().getAddress().getHostAddress();
                    boolean isSend = false;
                    // The scan does not stop at a match, so each socket's IP is compared against
                    // every entry of the list.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        System.out.println("jsonArray = " + jsonArray.getString(j));
                        if (ip_address.equals(jsonArray.getString(j))) {
                            isSend = true;
                        }
                    }
                    System.out.println("send ip = " + ip_address  + " " + isSend);
                    if (isSend) {

                        executorService.execute(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Stamped on the pool thread just before the send, for the
                                        // latency log in onMessage.
                                        timeStamp = System.currentTimeMillis();
                                        socket.send(message);
                                        System.out.println("send = " + index + " " + message);
                                    }
                                }
                        );
                    }
                }
                executorService.shutdown();
            }
        } catch (JSONException e) {
            System.out.println(e );
        }
    }
}
