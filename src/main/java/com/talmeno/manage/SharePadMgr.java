/*
 * Keeps the shared whiteboard state in one process-wide instance: the current page of the main
 * board and of the small board, finished strokes per page in two maps keyed "docId-page", and
 * locally drawn strokes that wait on the top layer. Local strokes leave through SendActions as
 * SharpsChange messages, published or deleted under the stroke's id. Incoming SharpsChange
 * messages reach didReceivedNotification through NotificationCenter. There they are parsed by
 * fromJson, stored in or removed from the map chosen by board type, and the matching listener
 * family is told to redraw. When the local user's candraw property changes, the toolbar switches
 * between mouse and pen through selectMouse.
 */
package com.talmeno.manage;

import android.content.Context;
import android.graphics.PointF;

import com.talmeno.bean.LaserPenBean;
import com.talmeno.bean.ShowPageBean;
import com.talmeno.bean.TL_PadAction;
import com.talmeno.interfaces.FaceShareControl;
import com.talmeno.interfaces.ShowPageInterface;
import com.talmeno.utils.NotificationCenter;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 白板数据中心：当前课件页、各页笔迹、本地未提交笔迹。本地笔迹经信令 SharpsChange 发出，
 * 收到的 SharpsChange 按 "课件id-页码" 存入并通知各白板重绘。
 *
 * SharpsChange 数据: {"doc","page","board","mode","color","width","fill","text","textWidth",
 * "points":[[x,y],...],"end":[x,y]}，坐标为白板的比例坐标。
 */
public class SharePadMgr implements FaceShareControl, NotificationCenter.NotificationCenterDelegate {

    /**
     * Fired by informData after the current page or the main-board stroke map changes.
     */
    public interface DataChangeListener {
        void onChange();
    }

    /**
     * Fired by informTop whenever the top-layer stroke list may have changed.
     */
    public interface TopDataChangeListener {
        void onRefresh();
    }

    /**
     * Fired by informBlackBord after the small-board stroke map changes.
     */
    public interface BlackBordDataChangeListener {
        void onBlackBordChange();
    }

    /**
     * There is one listener at a time, and setSelectMouseListener replaces it; true means mouse
     * and false means pen.
     */
    public interface SelectMouseListener {
        void selectMouse(boolean isMouse);
    }

    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile SharePadMgr instance;

    /**
     * Only the application context is kept, so this long-lived singleton does not hold on to an
     * activity.
     */
    public Context mAppContext;
    /**
     * Falls back to the application context the first time setContext runs; later setContext calls
     * leave it unchanged.
     */
    public Context blackBordContext;
    /** 白板当前页 */
    public ShowPageBean mCurrentShareDoc = new ShowPageBean();
    /** 小白板当前页 */
    public ShowPageBean mCurrentShareDocBlackBord = new ShowPageBean();
    /** 各页笔迹，键为 "课件id-页码" */
    public Map<String, List<TL_PadAction>> mSumLetty = new ConcurrentHashMap<>();
    /**
     * Strokes of the small board (board type 1), keyed the same way as mSumLetty.
     */
    public Map<String, List<TL_PadAction>> mSumLettyBlackBord = new ConcurrentHashMap<>();
    /** 本地刚画完、显示在最上层的笔迹 */
    public List<TL_PadAction> topActions = new CopyOnWriteArrayList<>();
    /**
     * Reset to null by clear().
     */
    public LaserPenBean mLaserPenBean;

    /**
     * Random per instance, and since there is one instance, it stays the same for the life of the
     * process.
     */
    private final String uuid = UUID.randomUUID().toString();
    /**
     * CopyOnWriteArrayList lets a listener add or remove listeners while an inform loop is
     * iterating over this list.
     */
    private final List<DataChangeListener> dataListeners = new CopyOnWriteArrayList<>();
    private final List<TopDataChangeListener> topListeners = new CopyOnWriteArrayList<>();
    private final List<BlackBordDataChangeListener> blackBordListeners = new CopyOnWriteArrayList<>();
    private SelectMouseListener selectMouseListener;
    private ShowPageInterface showPageInterface;
    private String docServerAddr;

    /**
     * Double-checked locking: the first check keeps later calls free of the lock, and the second
     * check stops two threads from each building an instance.
     */
    public static SharePadMgr getInstance() {
        if (instance == null) {
            synchronized (SharePadMgr.class) {
                if (instance == null) {
                    instance = new SharePadMgr();
                }
            }
        }
        return instance;
    }

    /**
     * Registration happens once, when the singleton is first built; it is never removed, and
     * clear() does not touch it.
     */
    private SharePadMgr() {
        NotificationCenter.getInstance().addObserver(this, RoomSession.NOTIFY_REMOTE_PUB_MSG);
        NotificationCenter.getInstance().addObserver(this, RoomSession.NOTIFY_REMOTE_DEL_MSG);
        NotificationCenter.getInstance().addObserver(this, RoomSession.NOTIFY_USER_PROPERTY_CHANGED);
    }

    /**
     * Must run before anything needs mAppContext; passing a null context throws here.
     */
    public void setContext(Context context) {
        mAppContext = context.getApplicationContext();
        if (blackBordContext == null) {
            blackBordContext = mAppContext;
        }
    }

    public String getUUID() {
        return uuid;
    }

    /**
     * 课件服务 host:port(未单独配置时即教室服务)
     */
    public String getDocServerAddr() {
        // Example: with no override, host "h" and port 8080 give "h:8080".
        return docServerAddr != null ? docServerAddr : RoomVariable.host + ":" + RoomVariable.port;
    }

    /**
     * Passing null brings back the RoomVariable fallback.
     */
    public void setDocServerAddr(String docServerAddr) {
        this.docServerAddr = docServerAddr;
    }

    public String getHost() {
        return RoomVariable.host;
    }

    public void addOnDataChangeListener(DataChangeListener listener) {
        // Adding the same listener twice has no effect, so one listener gets one callback per
        // change.
        if (!dataListeners.contains(listener)) {
            dataListeners.add(listener);
        }
    }

    public void removeOnDataChangeListener(DataChangeListener listener) {
        dataListeners.remove(listener);
    }

    public void addOnTopDataChangeListener(TopDataChangeListener listener) {
        if (!topListeners.contains(listener)) {
            topListeners.add(listener);
        }
    }

    public void removeOnTopDataChangeListener(TopDataChangeListener listener) {
        topListeners.remove(listener);
    }

    public void addOnBlackBordDataChangeListener(BlackBordDataChangeListener listener) {
        if (!blackBordListeners.contains(listener)) {
            blackBordListeners.add(listener);
        }
    }

    public void removeOnBlackBordDataChangeListener(BlackBordDataChangeListener listener) {
        blackBordListeners.remove(listener);
    }

    public void setSelectMouseListener(SelectMouseListener listener) {
        this.selectMouseListener = listener;
    }

    public void setShowPageOnclichListener(ShowPageInterface showPageInterface) {
        this.showPageInterface = showPageInterface;
    }

    /**
     * 白板切换鼠标/画笔时通知工具栏
     */
    public void selectMouse(boolean isMouse) {
        if (selectMouseListener != null) {
            selectMouseListener.selectMouse(isMouse);
        }
    }

    /**
     * 通知最上层重绘
     */
    public void informTop() {
        // Also called from refreshDoodling and after every stored incoming stroke, so top-layer
        // views redraw after a stroke leaves topActions.
        for (TopDataChangeListener listener : topListeners) {
            listener.onRefresh();
        }
    }

    private void informData() {
        for (DataChangeListener listener : dataListeners) {
            listener.onChange();
        }
    }

    private void informBlackBord() {
        for (BlackBordDataChangeListener listener : blackBordListeners) {
            listener.onBlackBordChange();
        }
    }

    /**
     * 本地选择了一页(本人翻页，不发信令)
     */
    public void showCourseSelectPage(ShowPageBean showPageBean, boolean isPage) {
        // initiative is fixed to true, and no message is published.
        displayPage(showPageBean, isPage, true);
    }

    /**
     * 显示某页：记为当前页并刷新翻页栏和白板
     */
    public void displayPage(ShowPageBean showPageBean, boolean isPage, boolean initiative) {
        // A null page is ignored and no one is notified.
        if (showPageBean == null) {
            return;
        }
        // A clone is stored, so the current page is never the caller's own object.
        mCurrentShareDoc = showPageBean.clone();
        // setShowPageBean runs before SetShowPage, and both get the stored clone; if no interface
        // is registered, only the data listeners hear of the change.
        if (showPageInterface != null) {
            showPageInterface.setShowPageBean(mCurrentShareDoc, isPage);
            showPageInterface.SetShowPage(mCurrentShareDoc);
        }
        informData();
    }

    /**
     * 重画该页笔迹
     */
    public void refreshDoodling(ShowPageBean showPageBean) {
        // A null argument keeps the current page but still triggers the redraw.
        if (showPageBean != null) {
            mCurrentShareDoc = showPageBean.clone();
        }
        // Pending local strokes are dropped before the redraw, so the top layer starts out empty.
        topActions.clear();
        informData();
        informTop();
    }

    @Override
    public void SendActions(int type, TL_PadAction action) {
        // A stroke without an id cannot be keyed as a message, so it is dropped without any
        // notice.
        if (action == null || action.id == null) {
            return;
        }
        // Type 0 deletes the message with the stroke's id for everyone; any other type publishes
        // it.
        if (type == 0) {
            TKRoomManager.getInstance().delMsg("SharpsChange", action.id, "__all", null);
            return;
        }
        // The stroke id is also the message id. When a stroke is published again, receivers get
        // the same msgId and replace their copy in didReceivedNotification.
        TKRoomManager.getInstance().pubMsg("SharpsChange", action.id, "__all", toJson(action).toString(), true, null, null);
    }

    /**
     * Writes one stroke in the SharpsChange layout that fromJson reads back. Example: a single
     * point (0.25, 0.5) gives "points":[[0.25,0.5]].
     */
    private static JSONObject toJson(TL_PadAction action) {
        JSONObject json = new JSONObject();
        try {
            json.put("doc", action.nDocID);
            json.put("page", action.nPage);
            json.put("board", action.boardType);
            // A null mode is sent as the marker pen's name, so fromJson can still resolve it.
            json.put("mode", action.nActionMode == null ? TL_PadAction.factoryType.ft_markerPen.name() : action.nActionMode.name());
            json.put("color", action.nPenColor);
            json.put("width", action.nPenWidth);
            json.put("fill", action.bIsFill);
            json.put("text", action.sText);
            json.put("textWidth", action.nTextWidth);
            JSONArray points = new JSONArray();
            for (PointF p : action.alActionPoint) {
                points.put(new JSONArray().put(p.x).put(p.y));
            }
            json.put("points", points);
            // "end" is written only when a sizing end point exists; when it is absent, fromJson
            // leaves ptSizingEnd unset.
            if (action.ptSizingEnd != null) {
                json.put("end", new JSONArray().put(action.ptSizingEnd.x).put(action.ptSizingEnd.y));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Rebuilds a stroke from a received message: id and sID both take the message id, and fromID
     * takes the sender. Missing fields fall back to doc "0", page "1", board 0, and zero or false
     * for numbers and flags.
     */
    private static TL_PadAction fromJson(String id, String fromId, JSONObject json) {
        TL_PadAction action = new TL_PadAction();
        action.id = id;
        action.sID = id;
        action.fromID = fromId;
        action.nDocID = json.optString("doc", "0");
        action.nPage = json.optString("page", "1");
        action.boardType = json.optInt("board");
        try {
            // A missing mode reads as "", which valueOf rejects just like any unknown name, so
            // both cases become the marker pen.
            action.nActionMode = TL_PadAction.factoryType.valueOf(json.optString("mode"));
        } catch (IllegalArgumentException e) {
            action.nActionMode = TL_PadAction.factoryType.ft_markerPen;
        }
        action.nPenColor = json.optInt("color");
        action.nPenWidth = json.optInt("width");
        action.bIsFill = json.optBoolean("fill");
        // Missing text stays null, not empty.
        action.sText = json.optString("text", null);
        action.nTextWidth = json.optInt("textWidth");
        JSONArray points = json.optJSONArray("points");
        if (points != null) {
            for (int i = 0; i < points.length(); i++) {
                JSONArray p = points.optJSONArray(i);
                // Entries that are not arrays are skipped, and a missing coordinate reads as NaN.
                if (p != null) {
                    action.alActionPoint.add(new PointF((float) p.optDouble(0), (float) p.optDouble(1)));
                }
            }
        }
        JSONArray end = json.optJSONArray("end");
        if (end != null) {
            action.ptSizingEnd = new PointF((float) end.optDouble(0), (float) end.optDouble(1));
        }
        // Both flags are set to true for every received stroke.
        action.isDraw = true;
        action.isThouchUp = true;
        return action;
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Property changes are handled on their own and never reach the SharpsChange parsing
        // below.
        if (id == RoomSession.NOTIFY_USER_PROPERTY_CHANGED) {
            onUserPropertyChanged(args);
            return;
        }
        // The message layout used here is args[0] message id, args[1] name, args[3] data and
        // args[5] sender id; shorter arrays and other names are ignored.
        if (args == null || args.length < 6 || !"SharpsChange".equals(args[1])) {
            return;
        }
        String msgId = (String) args[0];
        Object data = args[3];
        String fromId = (String) args[5];
        // A delete does not say which board the stroke was on, so both maps are searched and both
        // listener families are told.
        if (id == RoomSession.NOTIFY_REMOTE_DEL_MSG) {
            removeAction(mSumLetty, msgId);
            removeAction(mSumLettyBlackBord, msgId);
            informData();
            informBlackBord();
            return;
        }
        try {
            // Data may arrive as a JSONObject or as text. Text is parsed, and a parse failure goes
            // to the catch below.
            JSONObject json = data instanceof JSONObject ? (JSONObject) data : new JSONObject(String.valueOf(data));
            TL_PadAction action = fromJson(msgId, fromId, json);
            // Board type 1 goes to the small board; every other value goes to the main board.
            Map<String, List<TL_PadAction>> target = action.boardType == 1 ? mSumLettyBlackBord : mSumLetty;
            // Example: doc "12" and page "3" give the key "12-3".
            String key = action.nDocID + "-" + action.nPage;
            List<TL_PadAction> list = target.get(key);
            // The first stroke for a page creates its list. It is a CopyOnWriteArrayList, so the
            // loop below can remove entries while iterating over its snapshot.
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                target.put(key, list);
            }
            // Removes any earlier copy with the same id, so an updated stroke replaces the old one
            // instead of adding a second copy.
            for (TL_PadAction old : list) {
                if (msgId.equals(old.id)) {
                    list.remove(old);
                }
            }
            // The new or updated stroke ends up at the end of the page's list.
            list.add(action);
            // A top-layer stroke whose id now has a stored copy is removed, so the page list holds
            // the only copy.
            for (TL_PadAction top : topActions) {
                if (msgId.equals(top.id)) {
                    topActions.remove(top);
                }
            }
            // Only the listener family for the stroke's board is told; the top layer is refreshed
            // in either case.
            if (action.boardType == 1) {
                informBlackBord();
            } else {
                informData();
            }
            informTop();
        } catch (JSONException e) {
            // A malformed message is logged and dropped, and no listener is called.
            e.printStackTrace();
        }
    }

    /**
     * 本人的画笔权限(candraw)被收回时白板切回鼠标，授予时切到画笔
     */
    @SuppressWarnings("unchecked")
    private void onUserPropertyChanged(Object... args) {
        // Expects args[0] to be the changed user and args[1] the map of changed properties;
        // anything else is ignored.
        if (args == null || args.length < 2 || !(args[0] instanceof RoomUser) || !(args[1] instanceof Map)) {
            return;
        }
        RoomUser user = (RoomUser) args[0];
        Map<String, Object> changed = (Map<String, Object>) args[1];
        RoomUser me = TKRoomManager.getInstance().getMySelf();
        // Only a change to the local user's own candraw property matters; if there is no local
        // user, nothing happens.
        if (me == null || !me.getPeerId().equals(user.getPeerId()) || !changed.containsKey("candraw")) {
            return;
        }
        // Both Boolean true and the string "true" count as permission and select the pen (false).
        // Any other value, null included, selects the mouse (true).
        selectMouse(!Boolean.TRUE.equals(changed.get("candraw")) && !"true".equals(String.valueOf(changed.get("candraw"))));
    }

    /**
     * Removes the id from every page list in the map, because a delete message carries no page.
     */
    private static void removeAction(Map<String, List<TL_PadAction>> map, String id) {
        for (List<TL_PadAction> list : map.values()) {
            // Matches are collected first and then removed in one call after the scan.
            List<TL_PadAction> remove = new ArrayList<>();
            for (TL_PadAction action : list) {
                if (id.equals(action.id)) {
                    remove.add(action);
                }
            }
            list.removeAll(remove);
        }
    }

    /**
     * 离开教室后清空
     */
    public void clear() {
        // Strokes, pages and the laser pen state are reset. Listeners, contexts, the doc server
        // address and the NotificationCenter registration stay, and no listener is notified.
        mSumLetty.clear();
        mSumLettyBlackBord.clear();
        topActions.clear();
        mCurrentShareDoc = new ShowPageBean();
        mCurrentShareDocBlackBord = new ShowPageBean();
        mLaserPenBean = null;
    }
}
