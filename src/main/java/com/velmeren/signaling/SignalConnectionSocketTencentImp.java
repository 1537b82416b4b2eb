/*
 * Carries room signaling over the Tencent IM SDK in both directions. Outgoing commands are wrapped
 * in a JSON envelope of msgType and msg, filtered by name, and queued; one worker thread sends
 * them to the group one at a time and waits for each send callback before taking the next.
 * Incoming custom or text messages are parsed, filtered by toID against the local peer, checked
 * against cacheMap by uuid, and handed to the RoomListener as notifications; successful sends are
 * echoed to the listener the same way. init must run before connect, which logs in, joins the
 * group and replays the group's custom info. SDK connection callbacks stop the worker on loss and
 * rebuild it and log in again on recovery.
 */
package com.velmeren.signaling;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.TKRoomManagerImpl;
import com.velmeren.utils.NetUtil;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elvishew.xlog.XLog;

/**
 * TAG is longer than the length Android lint accepts for log tags, so that check is suppressed for
 * the whole class.
 */
@SuppressLint("LongLogTag")
public class SignalConnectionSocketTencentImp extends SignalConnection<SignalConnectionSocketTencentImp.Params> {

    public static final String TAG = "SignalConnectionSocketTencentImp";
    public String mGroupId;
    public String mRoomId;
    public RoomListener mListener;
    public String mUserAccount;
    public int sdkAppID;
    public String mUserSig;
    /**
     * Subtracted from System.currentTimeMillis() before every outgoing ts, e.g. now 1,000,005,000
     * ms with a difference of 5,000 gives ts 1,000,000 seconds.
     */
    public long mDifferenceTime; // 矫正本地时间
    public String userId;
    /**
     * Set true as soon as a login request is made, not when it succeeds; connected() also requires
     * the SDK's logged-in status, so this flag alone does not mean online.
     */
    public boolean isConnected = false;

    /**
     * Created in init with capacity 10000; put() blocks the sending caller while it is full.
     */
    public ArrayBlockingQueue<SendMessage> mArrayBlockingQueue;

    public WorkThread mWorkThread;
    public Context mContext;
    /**
     * Set by connectError and read by onConnectSuccess, which logs in again only after a failure
     * was recorded.
     */
    public boolean isConnectFailed;

    /**
     * interceptSendMessage fills groupID, priority, message (the full JSON envelope) and event
     * (the command name).
     */
    public static class SendMessage {
        public static final int TYPE_SEND_C2C = 0;   // 发送 C2C
        public static final int TYPE_SEND_GROUP = 1; // 发送群消息

        public String userID;

        public int type;
        public String groupID;
        public String message;
        public String event;
        public int priority;
    }

    /**
     * An empty or null message after analysis means the caller drops it.
     */
    public static class ReceiveMessage {
        public String message;
        public String event;

        /**
         * Reads msgType as event and the msg string as payload. A uuid already present in cacheMap
         * blanks the payload so handleReceiveMessage skips it; a new one is recorded. If msg is
         * not valid JSON the exception leaves message null, which also makes the message be
         * dropped.
         */
        public void analysisMessage(String message, long ts) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                this.event = jsonObject.optString("msgType");
                String msg = jsonObject.optString("msg");
                JSONObject msgJson = new JSONObject(msg);
                if (msgJson.has("uuid")) {
                    String uuid = msgJson.optString("uuid");
                    // An empty uuid never counts as a duplicate because isEmpty short-circuits, so
                    // such messages are always delivered.
                    if (!TextUtils.isEmpty(uuid) && cacheMap.containsKey(uuid)) {
                        this.message = "";
                    } else {
                        cacheMap.put(uuid, uuid);
                        this.message = msg;
                    }
                } else {
                    this.message = msg;
                }
                if (!jsonObject.has("ts")) {
                    jsonObject.put("ts", ts);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static class Params extends SignalingParams {
        public String userAccount;
        public String groupId;
        public String roomId;
        public String userSign;
        public String appId;
        public long differenceTime;
        public String userId;

        public Params(String userAccount, String groupId, String appId, String userSig,
               String roomId, String userId, long differenceTime) {
            this.userAccount = userAccount;
            this.groupId = groupId;
            this.appId = appId;
            this.userSign = userSig;
            this.roomId = roomId;
            this.differenceTime = differenceTime;
            this.userId = userId;
        }
    }

    /**
     * Full teardown, run after logout or straight from disconnect when offline: notifies the
     * listener, stops the worker, drops any queued messages and uninitializes the SDK.
     */
    private void clear() {
        if (mListener != null) {
            mListener.onRoomDisconnected("连接已断开", "signalConnection_tencent");
        }
        if (mWorkThread != null) {
            mWorkThread.requestStop();
            // requestStop only signals the condition; interrupt is needed to break a worker
            // blocked in take() on an empty queue.
            mWorkThread.interrupt();
            mWorkThread = null;
        }

        if (mArrayBlockingQueue != null) {
            mArrayBlockingQueue.clear();
        }

        V2TIMManager.getInstance().unInitSDK();
    }

    /**
     * Soft stop on connection loss. It sets work to false without signalling or interrupting, so
     * the old worker stays parked in take() or await() until onConnectSuccess interrupts it and
     * starts a new one.
     */
    private void connectError() {
        isConnected = false;
        isConnectFailed = true;
        if (mListener != null) {
            mListener.onRoomDisconnected("连接已断开", "signalConnection_tencent");
        }
        if (mWorkThread != null) {
            mWorkThread.work = false;
        }
    }

    /**
     * Custom elements are decoded from bytes with the platform default charset. Other element
     * types leave msgData empty, which fails to parse as JSON and is dropped.
     */
    public V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
            super.onRecvNewMessage(v2TIMMessage);

            String msgData = "";
            int elemType = v2TIMMessage.getElemType();
            if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) { // 自定义消息
                msgData = new String(v2TIMMessage.getCustomElem().getData());
            } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) { // 文本消息
                msgData = v2TIMMessage.getTextElem().getText();
            }
            long ts = v2TIMMessage.getTimestamp();
            try { // 过滤消息
                JSONObject jsonObject = new JSONObject(msgData);
                String msgType = jsonObject.optString("msgType");
                String msg = jsonObject.optString("msg");
                JSONObject msgJson = new JSONObject(msg);
                // 确认消息分发
                if (checkMsgHandlerOnRecv(msgType, msgJson)) {
                    handleReceiveMessage(msgData, ts);
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void receiveMessage() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener);
    }

    /**
     * Routes by the msg name. ClassBegin and EveryoneBanChat are queued only when the room type is
     * 7 and are silently dropped otherwise. UpdateTime is never sent and is answered locally with
     * a corrected timestamp. Everything else, including messages without a name, is queued. A null
     * message, which interceptSendMessage returns for non-object data, is ignored.
     */
    private void checkGroupCacheAndSendMessage(SendMessage sendMessage) {
        if (sendMessage == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(sendMessage.message);
            String msg = jsonObject.optString("msg");
            JSONObject msgJson = new JSONObject(msg);
            if (msgJson.has("name")) {
                String msgName = msgJson.getString("name");
                if ("ClassBegin".equals(msgName) || "EveryoneBanChat".equals(msgName)) {
                    // 仅一对一房间（房间类型 7）发送
                    if (TKRoomManagerImpl.getInstance().getRoomType() == 7) {
                        Map<String, Object> groupInfoMap = new HashMap<>();
                        Iterator iterator = msgJson.keys();
                        while (iterator.hasNext()) {
                            String key = String.valueOf(iterator.next().toString());
                            groupInfoMap.put(key, msgJson.get(key));
                        }
                        addMessageTask(sendMessage);
                    }
                } else if ("UpdateTime".equals(msgName)) {
                    // The local answer carries the envelope's msg with ts replaced by the current
                    // corrected time in seconds.
                    ReceiveMessage message = updateBoxing(sendMessage);
                    if (mListener != null && !TextUtils.isEmpty(message.message)) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(message.message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mListener.onRoomNotification(message.event,
                                new Object[]{object}, "signalConnection_tencent", false);
                    }
                } else {
                    addMessageTask(sendMessage);
                }
            } else {
                addMessageTask(sendMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Last count reported by a successful query; it stays 0 until one succeeds and is reported
     * again unchanged when a query fails.
     */
    public int onlineMemberCount = 0;
    @Override
    public void getGroupOnlineMemberCount(OnlineMemberCountCallback callback) {
        V2TIMManager.getGroupManager().getGroupOnlineMemberCount(mGroupId, new V2TIMValueCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                onlineMemberCount = integer;
                if (callback != null) {
                    callback.callback(onlineMemberCount);
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.callback(onlineMemberCount);
                }
            }
        });
    }

    /**
     * Blocks while the queue is full; if interrupted while waiting, the message is lost after the
     * stack trace.
     */
    private void addMessageTask(SendMessage sendMessage) {
        Log.i(TAG, "addMessageTask");
        try {
            mArrayBlockingQueue.put(sendMessage);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the payload as a JSONObject when it parses and as the raw string otherwise; the final
     * false marks it as a live message, unlike the group-info replay.
     */
    private void handleReceiveMessage(String message, long ts) {
        ReceiveMessage receiveMessage = new ReceiveMessage();
        receiveMessage.analysisMessage(message, ts);
        if (mListener != null && !TextUtils.isEmpty(receiveMessage.message)) {
            JSONObject object = null;
            try {
                object = new JSONObject(receiveMessage.message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mListener.onRoomNotification(receiveMessage.event,
                    new Object[]{object == null ? receiveMessage.message : object}, "signalConnection_tencent", false);
        }
    }

    /**
     * Decides whether a received message is for this peer. A toID without "__" must equal our
     * peerId. "__none" rejects. "__allExceptAuditorAndSender" and "__allExceptAuditor" reject role
     * 98 only. "__allSuperUsers" accepts only roles 0, 1 and 5. "__all", "__allExceptSender" and
     * any unknown "__" value accept. For example, role 98 with "__allExceptAuditor" gives false,
     * and role 1 with "__allSuperUsers" gives true.
     */
    private boolean checkMsgHandlerOnRecv(String method, JSONObject msgObject) {
        boolean flag = false;
        String toId = msgObject.optString("toID");
        String id = msgObject.optString("id");
        int role = TKRoomManager.getInstance().getMySelf().getRole();
        String peerId = TKRoomManager.getInstance().getMySelf().getPeerId();
        if (!toId.contains("__")) {
            flag = TextUtils.equals(peerId, toId);
        } else {
            int msgType = -1;
            switch (toId) {
                case "__all":
                    msgType = 1;
                    break;
                case "__allExceptSender":
                    msgType = 2;
                    break;
                case "__allExceptAuditorAndSender":
                    msgType = 3;
                    break;
                case "__allExceptAuditor":
                    msgType = 4;
                    break;
                case "__allSuperUsers":
                    msgType = 5;
                    break;
                case "__none":
                    msgType = 0;
                    break;
            }
            // The numbers here differ from those in checkMsgHandlerOnSend; only the
            // toID-to-outcome mapping matters.
            if (msgType == 0) {
                flag = false;
            } else if (msgType == 3 || msgType == 4) {
                flag = role != 98;
            } else if (msgType == 5) {
                flag = !isAllSuperUsers(role);
            } else {
                flag = true;
            }
        }
        // 发送者自己的 setProperty 总是分发
        if ("setProperty".equals(method) && peerId.equals(id)) {
            return true;
        }
        return flag;
    }

    /**
     * True for every role except 0, 1 and 5; callers negate it, e.g. role 5 gives false, so
     * "__allSuperUsers" is accepted.
     */
    private boolean isAllSuperUsers(int role) {
        return role != 0 && role != 1 && role != 5;
    }

    /**
     * Decides whether our own sent message is echoed locally. A direct toID echoes only if it is
     * our own peerId. "__none", "__allExceptSender" and "__allExceptAuditorAndSender" never echo.
     * "__allExceptAuditor" echoes unless role is 98. "__allSuperUsers" echoes only for roles 0, 1
     * and 5. "__all" (mapped to 0) and unknown "__" values fall to the else branch and echo.
     */
    private boolean checkMsgHandlerOnSend(String method, JSONObject msgObject) {
        boolean flag = false;
        String toId = msgObject.optString("toID");
        String id = msgObject.optString("id");
        int role = TKRoomManager.getInstance().getMySelf().getRole();
        String peerId = TKRoomManager.getInstance().getMySelf().getPeerId();
        if (!toId.contains("__")) {
            flag = TextUtils.equals(peerId, toId);
        } else {
            int msgType = -1;
            switch (toId) {
                case "__all":
                    msgType = 0;
                    break;
                case "__allExceptSender":
                    msgType = 2;
                    break;
                case "__allExceptAuditorAndSender":
                    msgType = 3;
                    break;
                case "__allExceptAuditor":
                    msgType = 4;
                    break;
                case "__allSuperUsers":
                    msgType = 5;
                    break;
                case "__none":
                    msgType = 1;
                    break;
            }
            if (msgType == 1 || msgType == 2 || msgType == 3) {
                flag = false;
            } else if (msgType == 4) {
                flag = role != 98;
            } else if (msgType == 5) {
                flag = !isAllSuperUsers(role);
            } else {
                flag = true;
            }
        }
        // 发送者自己的 setProperty 总是分发
        if ("setProperty".equals(method) && peerId.equals(id)) {
            return true;
        }
        return flag;
    }

    /**
     * Wakes the worker first so the next queued message is sent even if the JSON below fails to
     * parse. When tips is set and msg has a non-empty "message", that value is parsed and tagged
     * with suggestion "block" before the local echo.
     */
    private void handleSendResult(SendMessage sendMessage, boolean tips) {
        if (mWorkThread != null) {
            mWorkThread.requestNotify();
        }
        try {
            JSONObject jsonObject = new JSONObject(sendMessage.message);
            String msg = jsonObject.optString("msg");
            JSONObject msgJson = new JSONObject(msg);
            if (msgJson.has("message")
                    && tips) {
                String message = msgJson.optString("message");
                if (!TextUtils.isEmpty(message)) {
                    JSONObject messageJson = new JSONObject(message);
                    messageJson.put("suggestion", "block");
                    msgJson.put("message", messageJson);
                    jsonObject.put("msg", msgJson);
                }
            }
            if (checkMsgHandlerOnSend(sendMessage.event, msgJson)) {
                // The echo goes through analysisMessage, so its uuid is recorded there and a later
                // copy from the group is dropped.
                handleReceiveMessage(jsonObject.toString(), System.currentTimeMillis());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the local UpdateTime reply: ts = (now − mDifferenceTime) / 1000, e.g.
     * 1,700,000,002,500 ms with a difference of 2,500 gives 1,700,000,000. On a parse failure the
     * message stays null and the caller skips it.
     */
    private ReceiveMessage updateBoxing(SendMessage message) {
        long ts = System.currentTimeMillis() - mDifferenceTime;
        ReceiveMessage receiveMessage = new ReceiveMessage();
        try {
            JSONObject jsonObject = new JSONObject(message.message);
            String msg = jsonObject.optString("msg");
            JSONObject msgJson = new JSONObject(msg);
            msgJson.put("ts", ts / 1000);
            receiveMessage.message = msgJson.toString();
            receiveMessage.event = message.event;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return receiveMessage;
    }

    /**
     * Turns each non-empty custom-info value into a notification: isPub 1 gives pubMsg, and any
     * other or missing isPub (optInt yields 0) gives delMsg. An invalid entry is skipped without
     * stopping the rest.
     */
    private List<ReceiveMessage> groupInfoBoxing(Map<String, byte[]> groupInfoMap) {
        List<ReceiveMessage> list = new ArrayList<>();
        Set<Map.Entry<String, byte[]>> entrySet = groupInfoMap.entrySet();
        for (Map.Entry<String, byte[]> entry : entrySet) {
            String key = entry.getKey();
            String value = new String(entry.getValue());
            try {
                if (!TextUtils.isEmpty(value)) {
                    JSONObject jsonObject = new JSONObject(value);
                    int isPub = jsonObject.optInt("isPub");
                    ReceiveMessage receiveMessage = new ReceiveMessage();
                    long ts = System.currentTimeMillis();

                    JSONArray idsArr = new JSONArray();
                    receiveMessage.event = isPub == 1 ? "pubMsg" : "delMsg";
                    receiveMessage.message = jsonObject.toString();
                    list.add(receiveMessage);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Replays the group's stored custom info after joining, passing true as the final argument,
     * unlike live messages, which pass false. Query errors are ignored.
     */
    private void getGroupInfo(String groupId) {
        List<String> groupIDList = new ArrayList<>(Arrays.asList(groupId));
        V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                for (int i = 0; v2TIMGroupInfoResults != null && i < v2TIMGroupInfoResults.size(); ++i) {
                    V2TIMGroupInfo groupInfo = v2TIMGroupInfoResults.get(i).getGroupInfo();
                    Map<String, byte[]> map = groupInfo.getCustomInfo();
                    List<ReceiveMessage> list = groupInfoBoxing(map);
                    for (int j = 0; j < list.size(); ++j) {
                        ReceiveMessage message = list.get(j);
                        if (mListener != null && !TextUtils.isEmpty(message.message)) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(message.message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mListener.onRoomNotification(message.event,
                                    new Object[]{object == null ? message.message : object}, "signalConnection_tencent", true);
                        }
                    }
                }
            }

            @Override
            public void onError(int i, String s) {}
        });
    }

    /**
     * The "sendMessage" event goes out as a text element and every other event as custom bytes in
     * the platform default charset. The receiver is null and the groupID is given, so it is sent
     * to the group with the priority chosen in interceptSendMessage.
     */
    private void sendTencentMessage(SendMessage message) {
        if (message == null) {
            return;
        }
        V2TIMMessage v2TIMMessage;
        if ("sendMessage".equals(message.event)) { // 发送消息
            v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(message.message);
        } else { // 其他命令，JSON
            v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(message.message.getBytes());
        }
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, message.groupID, message.priority,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {
                        Log.i(TAG, "sendTencentMessage,progress = " + i);
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.i(TAG, "sendTencentMessage,onError = " + i + "," + s);
                        // Handled like a success with tips set, so the echo is marked suggestion
                        // "block". Any other error only wakes the worker, so that message is
                        // neither echoed nor retried.
                        if (i == 80001) {// 消息被安全打击
                            handleSendResult(message, true);
                        } else if (mWorkThread != null) {
                            mWorkThread.requestNotify();
                        }
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        Log.i(TAG, "sendTencentMessage,onSuccess = " + v2TIMMessage);
                        handleSendResult(message, false);
                    }
                });
    }

    /**
     * Runs the send loop over the outer queue. A Thread can start only once, so recovery creates a
     * new instance instead of restarting this one.
     */
    public class WorkThread extends Thread {
        public volatile boolean work;
        private boolean mSendDone; // guarded by mMessageWorkLock

        public ReentrantLock mMessageWorkLock = new ReentrantLock();
        public Condition mMessageWorkCondition = mMessageWorkLock.newCondition();

        private WorkThread() {}

        /**
         * Setting mSendDone under the lock covers a callback that arrives before the worker
         * reaches await(): the loop test is already false, so no wakeup is lost.
         */
        public void requestNotify() {
            Log.i(TAG, "WorkThread Notify");
            mMessageWorkLock.lock();
            try {
                mSendDone = true;
                mMessageWorkCondition.signal();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mMessageWorkLock.unlock();
            }
        }

        /**
         * work must be true before start(), or run() would exit at once.
         */
        public void requestStart() {
            XLog.i("imConnect   WorkThread requestStart", TAG, 0);
            work = true;
            start();
        }

        /**
         * Signalling under the lock wakes an await() so the loop sees work false; a worker blocked
         * in take() needs interrupt() as well.
         */
        public void requestStop() {
            work = false;
            mMessageWorkLock.lock();
            try {
                mMessageWorkCondition.signal();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mMessageWorkLock.unlock();
            }
        }

        /**
         * Sends one message at a time. take() blocks until something is queued, and after the send
         * the loop waits on the condition until a send callback has called requestNotify(). If
         * take() is interrupted, sendMessage stays null, sendTencentMessage returns at once, and
         * the loop does not wait.
         */
        @Override
        public void run() {
            while (work) {
                Log.i(TAG, "WorkThread wait get message");
                SendMessage sendMessage = null;
                try {
                    sendMessage = mArrayBlockingQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.i(TAG, "WorkThread get message = " + sendMessage);
                sendTencentMessage(sendMessage);
                // The lock is taken only after the send call returns, which is safe because
                // requestNotify records completion in mSendDone rather than relying on the signal
                // alone.
                mMessageWorkLock.lock();

                Log.i(TAG, "WorkThread wait");
                try {
                    // 等待发送结果后再取下一条
                    while (sendMessage != null && !mSendDone && work) {
                        mMessageWorkCondition.await();
                    }
                    // Reset for the next message, so a completion for one send cannot release the
                    // wait for the following one.
                    mSendDone = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    mMessageWorkLock.unlock();
                }
            }
        }
    }

    @Override
    public void init(Context context, Params initParams, RoomListener listener) {
        this.mListener = listener;
        this.mContext = context;
        this.mUserAccount = initParams.userAccount;
        this.mGroupId = initParams.groupId;
        if (!TextUtils.isEmpty(initParams.appId)) {
            this.sdkAppID = Integer.valueOf(initParams.appId);
        }
        this.mUserSig = initParams.userSign;
        this.mDifferenceTime = initParams.differenceTime;
        this.userId = initParams.userId;
        // 队列
        mArrayBlockingQueue = new ArrayBlockingQueue<>(10000);
        mWorkThread = new WorkThread();
        mWorkThread.requestStart();
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(3);
        V2TIMManager.getInstance().initSDK(context, sdkAppID, config, new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("fromID", userId);
                    jsonObject.put("reason", 400);
                    jsonObject.put("desc", "im onKickedOffline");
                    jsonObject.put("reconnect", false);
                    if (listener != null) {
                        listener.onRoomNotification("participantEvicted", new Object[] {jsonObject}, "signalConnection_tencent", false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                XLog.i("imConnect   onKickedOffline", TAG, 0);
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo v2TIMUserFullInfo) {
                super.onSelfInfoUpdated(v2TIMUserFullInfo);
            }

            @Override
            public void onConnecting() {
                super.onConnecting();
                connectError();
                XLog.i("imConnect   onConnecting", TAG, 0);
            }

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
                XLog.i("imConnect   onConnectSuccess", TAG, 0);
                if (isConnectFailed) {
                    if (isUseTencentIM) {
                        if (mWorkThread != null && !mWorkThread.work) {
                            mWorkThread.interrupt();
                            mWorkThread = new WorkThread();
                            mWorkThread.requestStart();
                        }
                        XLog.i("imConnect   go login", TAG, 0);
                        connect();
                        isConnectFailed = false;
                    }
                }
            }

            @Override
            public void onConnectFailed(int i, String s) {
                super.onConnectFailed(i, s);
                XLog.i("imConnect   onConnectFailed", TAG, 0);
                connectError();
            }
        });

        // 接收消息回调
        receiveMessage();
    }

    @Override
    public boolean connected() {
        // 登录状态 1 为已登录
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED
                && isConnected) {
            return true;
        }
        return false;
    }

    @Override
    public void connect() {
        if (connected()) {
            return;
        }
        XLog.i("imConnect   login_before", TAG, 0);
        isConnected = true;
        Log.i(TAG, "connect");
        V2TIMManager.getInstance().login(mUserAccount, mUserSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                XLog.i("imConnect   login_onSuccess", TAG, 0);
                joinGroup(mGroupId);
            }

            @Override
            public void onError(int i, String s) {
                XLog.i("imConnect   login_onError :state = " + i + "," +s, TAG, 0);
                isConnected = false;
                if (mListener != null) {
                    mListener.onRoomDisconnected("连接已断开", "signalConnection_tencent");
                }
            }
        });
    }

    /**
     * On success it reports tencentImJoinRoom with null payloads and then replays group info; join
     * errors are only logged.
     */
    private void joinGroup(String groupId) {
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                XLog.i("imConnect   joinGroup onSuccess", TAG, 0);
                if (mListener != null) {
                    XLog.i("imConnect   joinGroup  RecordSignInfo", TAG, 0);
                    mListener.onRoomResponse("tencentImJoinRoom", null, null, null, "signalConnection_tencent");
                }
                getGroupInfo(mGroupId);
            }

            @Override
            public void onError(int i, String s) {
                XLog.i("imConnect   joinGroup onError , s = " + s + "," + "code = " + i, TAG, 0);
            }
        });
    }

    @Override
    public void disconnect() {
        Log.i(TAG, "disconnect onSuccess");

        V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener);
        if (mContext != null
                && (NetUtil.getNetWorkState(mContext) == -1)) {
            clear();
        } else {
            V2TIMManager.getInstance().logout(new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    clear();
                }

                @Override
                public void onError(int i, String s) {
                    clear();
                }
            });
        }

    }

    @Override
    public void close() {

    }

    @Override
    public String getConnectionType() {
        return "signalConnection_tencent";
    }

    @Override
    public void sendMessageToConnection(String method, Object userdata, Object... msgs) {
        JSONArray args = new JSONArray();
        args.put(method);// 指令
        if (msgs != null) {// 数据体
            for (Object object : msgs) {
                args.put(object);
            }
        }
        checkGroupCacheAndSendMessage(interceptSendMessage(args));
    }

    /**
     * Only a JSONObject payload is sent: fromID and a corrected ts in seconds are written into it,
     * and it is wrapped as {"msgType": name, "msg": payload}. Any other payload type returns null.
     */
    private SendMessage interceptSendMessage(JSONArray arguments) {
        SendMessage message = null;
        try {
            String name = arguments.getString(0);
            Object data = arguments.get(1);
            Log.i(TAG, "interceptSendMessage,name = " + name + ",data = " + data);
            if (data instanceof JSONObject) {
                JSONObject object = (JSONObject) data;
                message = new SendMessage();
                JSONObject jsonObject = new JSONObject();

                object.put("fromID", userId);  //发送者id
                object.put("ts", (System.currentTimeMillis() - mDifferenceTime) / 1000); // 发送时间

                jsonObject.put("msgType", name);
                jsonObject.put("msg", object);

                message.groupID = mGroupId;
                // Chat text is queued with priority 3 and every other command with priority 2.
                message.priority = "sendMessage".equals(name) ? 3 : 2;
                message.message = jsonObject.toString();
                message.event = name;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return message;
    }
}
