/*
 * WebSocket server end of the joint session. It keeps one live socket per remote IP, forwards
 * every non-empty text to EventBus as HLSendContentMsg, and sends messages to the clients named in
 * a JSON list of IPs. onOpen adds to clientList and clientIPList. onClose removes the socket, then
 * drops and reports, through NsdService.clientCloseCallback, an IP left without a socket.
 * timeStamp is shared by sendToAll and onMessage to time the empty echo frames that clients
 * return.
 */
package com.dormetra.app.utils.helian.nsd;

import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.helian.eventbusmsg.HLSendContentMsg;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import org.json.JSONArray;
import org.json.JSONException;

public class MWebSocketServer extends WebSocketServer {

    public NsdService mNSDService = null;


    /**
     * Milliseconds of the latest send task run by sendToAll, written from pool threads and read in
     * onMessage; 0 before any send.
     */
    public long timeStamp = 0;

    /**
     * Live sockets, at most one per remote IP because onOpen replaces rather than appends on a
     * repeat IP.
     */
    public List<WebSocket> clientList = new ArrayList<>();
    /**
     * IPs in the order first seen. An entry survives when its socket is replaced and is removed
     * only by onClose once no socket for it remains.
     */
    public List<String> clientIPList = new ArrayList<>();


    public MWebSocketServer(int port) throws UnknownHostException {
        super(new InetSocketAddress(port));
    }

    public MWebSocketServer(InetSocketAddress address) {
        super(address);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {

        String ip = conn.getRemoteSocketAddress().getAddress().getHostAddress();
        System.out.println(String.format("%s 已连接Socket", ip));

        boolean isNewSocket = true;
        for (int i = 0; i < clientList.size(); i++) {
            String clientIp = clientList.get(i).getRemoteSocketAddress().getAddress().getHostAddress();
            if (ip.equals(clientIp)) {
                System.out.println("相同socket连接 ： " + ip);
                clientList.set(i, conn);
                isNewSocket = false;
                break;
            }
        }

        if (isNewSocket) {
            clientList.add(conn);
            clientIPList.add(ip);
        }

        System.out.println("clientList = " + clientList.size());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {

        System.out.println("clientList close11 = " + clientList.size());
        // Matches by identity. A socket already replaced by a newer one from the same IP is not
        // found, and the list stays unchanged.
        for (int i = 0; i < clientList.size(); i++) {
            if (conn == clientList.get(i)) {
                clientList.remove(conn);
                break;
            }
        }

        System.out.println("clientList close22 = " + clientList.size());


        // report the first known IP that no longer has an open connection
        for (int i = 0; i < clientIPList.size(); i++) {
            String ip = clientIPList.get(i);

            boolean result = false;
            for (int j = 0; j < clientList.size(); j++) {
                String clientIp = clientList.get(j).getRemoteSocketAddress().getAddress().getHostAddress();
                if (ip.equals(clientIp)) {
                    result = true;
                    break;
                }
            }

            // A close of a replaced socket finds its IP still backed by the newer socket, so
            // nothing is reported. Otherwise the first IP without a socket is dropped and passed
            // to clientCloseCallback.
            if (!result) {
                System.out.println("没有找到ip = " + ip);
                // Removing at index i is fine because the method returns right after, so the loop
                // never walks the shifted indices.
                clientIPList.remove(i);
                mNSDService.clientCloseCallback(ip);
                return;
            }
        }

    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        /**
         *   测试延迟
         */
        if (message.equals("")) {
            // Half the round trip since the last send. Example: a send stamped at 1000 ms whose
            // empty echo arrives at 1080 ms logs 40 ms. The value is only printed, not stored or
            // posted.
            long delayTime = (System.currentTimeMillis() - timeStamp) / 2;
            System.out.println("延时：" + delayTime);
            return;
        }
        LogUtils.i("onMessage",message);
        HLSendContentMsg msg = new HLSendContentMsg();
        msg.content = message;
        EventBus.getDefault().post(msg);

    }


    @Override
    public void onStart() {

    }


    @Override
    public void onError(WebSocket conn, Exception ex) {
        // Errors are only printed; neither list and no subscriber is updated here.
        System.out.println(" onError webSocket = " + conn + " ex = " + ex);
    }

    public void setNSDService(NsdService service) {
        this.mNSDService = service;
    }

    /**
     * Sends the message to every connected client whose IP is in the JSON array.
     */
    public void sendToAll(final String message, String ipList) {



        try {
            LogUtils.i("sendToAll","message="+message+"--list="+ipList);
            JSONArray jsonArray = new JSONArray(ipList);
            int size=clientList.size();
            System.out.println("clientList size = " + size);
            // Returning before the pool is built also avoids newFixedThreadPool(0), which would
            // throw IllegalArgumentException.
            if (size<=0)
                return;
            // One thread per connected client, so sends to several matching clients can run in
            // parallel; clients not in the list get no task.
            ExecutorService mThreadPool = Executors.newFixedThreadPool(size);

            for (int i = 0; i < clientList.size(); i++) {
                final int index = i;
                final WebSocket client = clientList.get(i);

                String clientIp = clientList.get(i).getRemoteSocketAddress().getAddress().getHostAddress();
                boolean isSend = false;
                // Every array entry is checked even after a match, and a repeated IP in the array
                // still sends only once.
                for (int j = 0; j < jsonArray.length(); j++) {
                    System.out.println("jsonArray = " + jsonArray.getString(j));
                    if (clientIp.equals(jsonArray.getString(j))) {
                        isSend = true;
                    }
                }

                System.out.println("send ip = " + clientIp + " " + isSend);

                if (isSend) {
                    mThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Each task overwrites the shared timeStamp just before sending, so a
                            // later echo's delay is measured from the most recent send to any
                            // client.
                            timeStamp = System.currentTimeMillis();
                            client.send(message);
                            System.out.println("send = " + index + " " + message);
                        }
                    });
                }
            }
            // shutdown lets queued sends finish but takes no more tasks and does not wait, so
            // sendToAll can return before any message is written.
            mThreadPool.shutdown();
        } catch (JSONException e) {
            System.out.println(e);
        }

    }


}
