/*
 * Hosts a draggable collaborative-editor panel that wraps a web view and keeps it in step with
 * room messages. The panel sits either as a fixed-size box over a root RelativeLayout or scaled to
 * the height of a web container. Room notifications (joined, class dismissed, remote message)
 * reach didReceivedNotification, move to the UI thread, and are routed by message name into the
 * flags isAddCoopEditor, isFullScreen, isNoSyncScroll and isCanDraw, and into JSON payloads for
 * the page. Local actions such as toggling full screen or picking a language publish or delete the
 * matching room messages. Every payload for the page passes through nativeToJavaScriptAction,
 * which queues it in cachePubMsgList until the editor is ready; loadUrlReady then flushes the
 * queue in order. setRootView must supply the containers before the panel can show, and onDestroy
 * removes the three observers added by the constructor.
 */
package com.zalnotra.ui.synchronousediting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.utils.NotificationCenter;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow;
import com.zalnotra.toolcase.minimize.ToolsMinimizeType;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.Tools;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonParseException;

/**
 * Acts as its own drag listener on the panel, listener for the language menu, receiver of room
 * notifications and callback for the web view's page-load event.
 */
public class TKSyncEditView implements View.OnTouchListener, LanguageOptionPopupWindow.PopupWindowListener, NotificationCenter.NotificationCenterDelegate, TKSyncEditWebView.WebViewLoadUrlCallBack {
    public String TAG = TKSyncEditView.class.getSimpleName();

    public Context mContext;
    public View contentView;
    public View wbContainer;
    public RelativeLayout rootLayout;
    /**
     * Pixel size of the panel: set from dp values by initPopupWindowSize in windowed mode, or
     * derived from the container height by centerViewForWebContainer in full screen.
     */
    public int contentViewWidth, contentViewHeight;

    public LanguageOptionPopupWindow languageOptionPopupWindow;
    public TKSyncEditWebView webView;
    public ImageView ivFullScreen, ivMinimize;
    public TextView tvLanguageSelect, tvTitle;
    /**
     * Restored to "Textile" by dismiss; shown on tvLanguageSelect and sent to the page on each
     * change.
     */
    public String languageString = "Textile";//默认语言
    public RoomUser user;
    public boolean isFullScreen = false;//是否全屏
    /**
     * Set true by a remote "CoopEditor" publish and false by its deletion; gates isShow,
     * setVisibility and the automatic show in setRootView.
     */
    public boolean isAddCoopEditor = false;//是否发布了协同编辑
    public boolean isCanDraw = false;
    public boolean isNoSyncScroll = false;//是否不同步滚动

    // 最小和默认距离
    public int margin = 0;
    public RelativeLayout.LayoutParams layoutParams;
    /**
     * Raw screen position of the previous touch event; onTouch measures each move from it and then
     * overwrites it, so every delta is incremental.
     */
    public int tempRawX = 0;
    public int tempRawY = 0;
    /**
     * Saved on every drag by setLayoutParams and reapplied by recoveryNotFullState.
     */
    public int lastMoveLeft, lastMoveTop;//记录dialog位置

    /**
     * Page messages built while the editor was not ready, kept in arrival order until
     * loadCachePubMsg sends them; dismiss empties it.
     */
    public ArrayList<JSONObject> cachePubMsgList = new ArrayList<>();

    public TKSyncEditView(Context context) {
        mContext = context;
        initData();
    }

    /**
     * Time of the previous qualifying touch-down on the title; reset to 0 after a double tap so a
     * third tap starts a new pair.
     */
    public long mFirstClickTime;
    /**
     * Used as the longest gap between the two taps of a double tap.
     */
    public int MAX_LONG_PRESS_TIME = 350; // 毫秒

    public Rect doubleClickRect = null;

    /**
     * Example: a first touch at t=1000 stores 1000; a second at t=1300 is 300 ms later, within
     * 350, so full screen toggles and the stored time resets. A second touch at t=1400 (400 ms)
     * instead becomes the new first tap. Touches outside the title and users whose role is -1 are
     * ignored.
     */
    private void doubleClick(int rawx, int rawy) {
        if (TKRoomManager.getInstance().getMySelf().getRole() == -1) {
            return;
        }

        //双击范围内
        if (!isCanDoubleClick(rawx, rawy)) {
            return;
        }

        //两次按下在最大时间间隔内
        long currentTime = System.currentTimeMillis();
        if (currentTime - mFirstClickTime <= MAX_LONG_PRESS_TIME) {
            mFirstClickTime = 0;
            clickFullScreen();
            return;
        }
        mFirstClickTime = System.currentTimeMillis();
    }

    //判断能否双击
    private boolean isCanDoubleClick(int rawx, int rawy) {
        if (doubleClickRect == null) {
            doubleClickRect = new Rect();
        }

        tvTitle.getDrawingRect(doubleClickRect);
        int[] location = new int[2];
        tvTitle.getLocationOnScreen(location);
        doubleClickRect.left = location[0];
        doubleClickRect.top = location[1];
        doubleClickRect.right += location[0];
        doubleClickRect.bottom += location[1];

        return doubleClickRect.contains(rawx, rawy);
    }

    /**
     * Only a user allowed to draw may toggle. Entering full screen publishes
     * "CoopEditor_fullScreen" with an empty object and leaving deletes it, so the room state
     * follows the local toggle.
     */
    private void clickFullScreen() {
        if (!isCanDraw) {
            return;
        }
        isFullScreen = !isFullScreen;
        changeFullScreen();
        setPropertyCanDraw(isCanDraw);
        JSONObject jsonObject = new JSONObject();
        if (isFullScreen) {
            TKRoomManager.getInstance().pubMsg("CoopEditor_fullScreen", "CoopEditor_fullScreen", RoomPubMsgToIdUtil.getInstance().getToExauditorAddSender(), jsonObject, true, "CoopEditor", null);
        } else {
            TKRoomManager.getInstance().delMsg("CoopEditor_fullScreen", "CoopEditor_fullScreen", RoomPubMsgToIdUtil.getInstance().getToExauditorAddSender(), jsonObject);
        }

    }

    /**
     * The icon shows the other mode: in full screen it offers the default-screen image. The panel
     * is then re-placed for the new mode.
     */
    private void changeFullScreen() {
        if (ivFullScreen != null) {
            if (isFullScreen) {
                ivFullScreen.setImageResource(R.drawable.tk_img_edit_default_screen);
            } else {
                ivFullScreen.setImageResource(R.drawable.tk_img_edit_full_screen);
            }
        }

        if (isFullScreen) {
            centerViewForWebContainer();
        } else {
            addViewForRootContainer();
        }


    }

    /**
     * Runs once from the constructor; user is captured here and read later by initCanDraw. The
     * three observers stay registered until onDestroy.
     */
    private void initData() {
        user = TKRoomManager.getInstance().getMySelf();
        NotificationCenter.getInstance().addObserver(this, RoomSession.NOTIFY_REMOTE_MSG);
        NotificationCenter.getInstance().addObserver(this, RoomSession.NOTIFY_CLASS_DISMISS);
        NotificationCenter.getInstance().addObserver(this, RoomSession.NOTIFY_ROOM_JOINED);
    }

    /**
     * Drawing is allowed only when the captured user exists and its properties hold a "candraw"
     * entry that Tools.isTure accepts; a missing user or key gives false.
     */
    private void initCanDraw() {
        if (user != null && user.getProperties().containsKey("candraw")) {
            isCanDraw = Tools.isTure(user.getProperties().get("candraw"));
        } else {
            isCanDraw = false;
        }
    }

    /**
     * Pad 517x368 dp, otherwise 380x291 dp; centerViewForWebContainer keeps these same
     * width-to-height ratios.
     */
    private void initPopupWindowSize() {
        if (Tools.isPad(mContext)) {
            contentViewWidth = KeyBoardUtil.dp2px(mContext, 517);
            contentViewHeight = KeyBoardUtil.dp2px(mContext, 368);
        } else {
            contentViewWidth = KeyBoardUtil.dp2px(mContext, 380);
            contentViewHeight = KeyBoardUtil.dp2px(mContext, 291);
        }
    }

    /**
     * Does nothing until setRootView has given wbContainer. The first call inflates the layout and
     * binds views through initView. Later calls reload the page and reapply the draw state
     * instead. Placement then follows isFullScreen.
     */
    public void showPopupWindow() {
        TKLog.d(TAG, "showPopupWindow  height=" + contentViewHeight);
        if (wbContainer == null) {
            return;
        }

        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.tk_dialog_sync_edit, null);
            contentView.setOnTouchListener(this);
            initView();
        } else {
            if (webView != null) {
                webView.LoadWebUrl();
            }
            doCanDraw();
        }

        contentView.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(languageString)) {
            tvLanguageSelect.setText(languageString);
        }

        if (isFullScreen) {
            centerViewForWebContainer();
        } else {
            addViewForRootContainer();
        }
    }

    /**
     * The minimize button is shown and wired only when the role is not 4. doCanDraw at the end
     * also sends the draw state to the page, which is queued if the editor is not yet ready.
     */
    private void initView() {
        webView = contentView.findViewById(R.id.web_view_sync_edit);
        webView.setCallBack(this);

        tvLanguageSelect = contentView.findViewById(R.id.tv_language_select);
        if (!TextUtils.isEmpty(languageString)) {
            tvLanguageSelect.setText(languageString);
        }
        // Users with role -1 cannot open the menu. The popup is created once and reused; the arrow
        // turns up here, and onDisMiss turns it back down.
        tvLanguageSelect.setOnClickListener(v -> {
            if (TKRoomManager.getInstance().getMySelf().getRole() == -1) {
                return;
            }
            if (languageOptionPopupWindow == null) {
                languageOptionPopupWindow = new LanguageOptionPopupWindow(mContext);
                languageOptionPopupWindow.setListener(TKSyncEditView.this);
            }
            languageOptionPopupWindow.showPop(v, languageString);
            tvLanguageSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getDrawable(R.drawable.tk_img_up), null);
        });

        tvTitle = contentView.findViewById(R.id.tv_title);

        ivFullScreen = contentView.findViewById(R.id.iv_full_screen);
        ivFullScreen.setOnClickListener(v -> {
            if (TKRoomManager.getInstance().getMySelf().getRole() == -1) {
                return;
            }
            clickFullScreen();
        });

        ivMinimize = contentView.findViewById(R.id.tk_iv_minimize);
        if (TKRoomManager.getInstance().getMySelf().getRole() != 4) {
            ivMinimize.setVisibility(View.VISIBLE);
            ivMinimize.setOnClickListener(v -> {
                doMinimizeEvent(true);
            });
        }
        doCanDraw();
    }

    //把缓存的消息发送给网页
    public void loadCachePubMsg() {
        if (cachePubMsgList == null || cachePubMsgList.isEmpty()) {
            return;
        }

        for (JSONObject jsonObject : cachePubMsgList) {
            if (jsonObject != null) {
                webView.nativeToJavaScriptAction(jsonObject);
            }
        }
        cachePubMsgList.clear();
    }

    //设置布局参数
    private void setLayoutParams(int leftMargin, int topMargin) {
        if (isFullScreen || TKRoomManager.getInstance().getMySelf().getRole() == -1) {
            return;
        }
        lastMoveLeft = leftMargin;
        lastMoveTop = topMargin;
        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.setMargins(leftMargin, topMargin, 0, 0);
        contentView.setLayoutParams(layoutParams);
    }

    /**
     * Returns true for every event so the panel keeps receiving the whole gesture. Example move:
     * panel left 100 and finger from rawX 500 to 520 gives left 120. With root width 1000, panel
     * width 400 and margin 0, a left of 650 hits the right edge (650+400 >= 1000) and is clamped
     * to 600. Top and bottom are clamped the same way.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int maxWidth = rootLayout.getWidth();//移动区域最大宽
        int maxHeight = rootLayout.getHeight();//移动区域最大高
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                tempRawX = (int) event.getRawX();
                tempRawY = (int) event.getRawY();
                doubleClick(tempRawX, tempRawY);
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = rawX - tempRawX;//偏移量
                int dy = rawY - tempRawY;
                int leftMargin = contentView.getLeft();//距离最左边的距离
                int topMargin = contentView.getTop();//距离最顶部边的距离
                leftMargin = leftMargin + dx;
                topMargin = topMargin + dy;//移动后的位置
                tempRawX = rawX;
                tempRawY = rawY;
                // 超过左边界
                if (leftMargin <= margin) {
                    leftMargin = margin;
                }
                // 超过上边界
                if (topMargin <= margin) {
                    topMargin = margin;
                }
                // 超过右边界
                if (leftMargin + contentView.getWidth() >= maxWidth - margin) {
                    leftMargin = maxWidth - contentView.getWidth() - margin;
                }
                // 超过下边界
                if (topMargin + contentView.getHeight() >= maxHeight - margin) {
                    topMargin = maxHeight - contentView.getHeight() - margin;
                }
                setLayoutParams(leftMargin, topMargin);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }

    /**
     * Reports whether the editor is published in the room, not whether the panel is currently
     * visible.
     */
    public boolean isShow() {
        return isAddCoopEditor;
    }

    /**
     * Has effect only while the editor is published and the panel has been inflated.
     */
    public void setVisibility(int visible) {
        if (isAddCoopEditor && contentView != null) {
            contentView.setVisibility(visible);
        }
    }

    /**
     * Same as addViewForRootContainer but, instead of centering, restores the margins last saved
     * by a drag.
     */
    public void recoveryNotFullState() {
        if (rootLayout == null || contentView == null) {
            return;
        }

        initPopupWindowSize();
        layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(contentViewWidth, contentViewHeight);
        } else {
            layoutParams.width = contentViewWidth;
            layoutParams.height = contentViewHeight;
        }
        //不全屏，设置topMargin 和  leftMargin
        layoutParams.topMargin = lastMoveTop;
        layoutParams.leftMargin = lastMoveLeft;

        //当view有父布局的时候，需要先移除
        if (contentView.getParent() != null) {
            rootLayout.removeView(contentView);
        }

        rootLayout.addView(contentView, layoutParams);

    }

    //布局添加到跟容器
    public void addViewForRootContainer() {
        if (rootLayout == null || contentView == null) {
            return;
        }

        initPopupWindowSize();
        layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(contentViewWidth, contentViewHeight);
        } else {
            layoutParams.width = contentViewWidth;
            layoutParams.height = contentViewHeight;
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        //当view有父布局的时候，需要先移除
        if (contentView.getParent() != null) {
            rootLayout.removeView(contentView);
        }

        rootLayout.addView(contentView, layoutParams);

    }

    //布局添加到中间容器
    public void centerViewForWebContainer() {
        if (rootLayout == null || contentView == null) {
            return;
        }
        contentViewHeight = wbContainer.getHeight();

        if (Tools.isPad(mContext)) {
            contentViewWidth = contentViewHeight * 517 / 368;
        } else {
            contentViewWidth = contentViewHeight * 380 / 291;
        }

        layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(contentViewWidth, contentViewHeight);
        }
        layoutParams.width = contentViewWidth;
        layoutParams.height = contentViewHeight;

        //先移除之前的cneterinparent
        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);

        //取得view在屏幕上的坐标
        int[] wbContainerLocation = new int[2];
        // The margins come from screen coordinates, so they line up with the container when
        // rootLayout starts at the screen origin.
        wbContainer.getLocationOnScreen(wbContainerLocation);
        int x = wbContainerLocation[0];
        int y = wbContainerLocation[1];

        //计算增加边距后的坐标
        int tempX = x + Math.max((wbContainer.getMeasuredWidth() - contentViewWidth) / 2, 0);
        int tempY = y + Math.max((wbContainer.getMeasuredHeight() - contentViewHeight) / 2, 0);
        layoutParams.topMargin = tempY;
        layoutParams.leftMargin = tempX;


        //当view有父布局的时候，需要先移除
        if (contentView.getParent() != null) {
            rootLayout.removeView(contentView);
        }

        rootLayout.addView(contentView, layoutParams);

    }

    //清除状态
    public void dismiss() {
        if (webView != null) {
            webView.reset();
        }
        cachePubMsgList.clear();
        languageString = "Textile";//默认语言
        isFullScreen = false;
        if (contentView != null && rootLayout != null) {
            if (contentView.getParent() != null) {
                rootLayout.removeView(contentView);
            }
        }

        MinimizeToolsPopupWindow.getInstance().removeMinimizeTool(ToolsMinimizeType.synchronous_edit);

    }

    @Override
    public void onSelectLanguage(String optionString, int currentNum) {
        languageString = optionString;
        tvLanguageSelect.setText(languageString);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lang", languageString);
            nativeToJavaScriptAction(COCOS_CHANGELANGUAGE, languageString);
            if (!isNoSyncScroll) {
                TKRoomManager.getInstance().pubMsg("CoopEditor_changeLang", "CoopEditor_changeLang", RoomPubMsgToIdUtil.getInstance().getToExauditorAddSender(), jsonObject, true, "CoopEditor", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisMiss() {
        if (isCanDraw) {
            tvLanguageSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getDrawable(R.drawable.tk_img_down), null);
        } else {
            tvLanguageSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getDrawable(R.drawable.tk_img_down_unable), null);
        }
    }

    /**
     * Same text as the room message name, so local and remote language changes reach the page with
     * the same type.
     */
    private static final String COCOS_CHANGELANGUAGE = "CoopEditor_changeLang";

    @Override
    public void didReceivedNotification(int id, final Object... args) {

        if (args == null) {
            return;
        }

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (id) {
                    case RoomSession.NOTIFY_ROOM_JOINED:
                        // On joining, drawing permission is reread from the user properties and
                        // reapplied.
                        initCanDraw();
                        doCanDraw();
                        break;
                    case RoomSession.NOTIFY_CLASS_DISMISS:
                        // When the class is dismissed, drawing is turned off whatever the user
                        // properties say.
                        isCanDraw = false;
                        doCanDraw();
                        break;
                    // NOTIFY_REMOTE_MSG expects ten args in this order and types. Any other shape
                    // throws ClassCastException or ArrayIndexOutOfBoundsException on the UI thread.
                    case RoomSession.NOTIFY_REMOTE_MSG:
                        Boolean add = (Boolean) (args[0]);
                        String id = (String) args[1];
                        String name = (String) args[2];
                        long ts = (long) args[3];
                        Object data = args[4];
                        Boolean inList = (Boolean) args[5];
                        String fromID = (String) args[6];
                        String associatedMsgID = (String) args[7];
                        String associatedUserID = (String) args[8];
                        JSONObject message = (JSONObject) args[9];
                        onRemoteMsg(add, id, name, ts, data, inList, fromID, associatedMsgID, associatedUserID, message);
                        break;
                }
            }
        });
    }

    /**
     * The add flag chooses between a publish and a deletion of the message.
     */
    private void onRemoteMsg(boolean add, final String id, final String name, final long ts, final Object data, boolean inList, String fromID, String associatedMsgID, String associatedUserID, final JSONObject message) {

        if (add) {
            onRemotePubMsg(id, name, ts, data, inList, fromID, associatedMsgID, associatedUserID, message);
        } else {
            onRemoteDelMsg(id, name, ts, data, inList, fromID, associatedMsgID, associatedUserID, message);
        }
    }

    /**
     * A "CoopEditor" deletion closes the editor and clears its saved reconnect state. A
     * full-screen deletion returns to windowed mode, and a noSyncScroll deletion tells the page
     * scrolling syncs again. Other names are ignored.
     */
    private void onRemoteDelMsg(final String id, final String name, final long ts, final Object data, boolean inList, String fromID, String associatedMsgID, String associatedUserID, final JSONObject message) {
        TKLog.d(TAG, "onRemoteDelMsg:" + name);
        switch (name) {
            case "CoopEditor":
                isAddCoopEditor = false;
                dismiss();
                MinimizeToolsPopupWindow.getInstance().removeReconnectStatus(ToolsMinimizeType.synchronous_edit);
                break;
            case "CoopEditor_fullScreen":
                isFullScreen = false;
                changeFullScreen();
                nativeToJavaScriptAction(name, data);
                break;
            case "CoopEditor_noSyncScroll":
                isNoSyncScroll = false;
                nativeToJavaScriptAction(name, false);
                break;
            default:
                break;
        }
    }

    /**
     * A "CoopEditor" publish marks the editor as added; if it is already in the minimize list the
     * method returns without showing it. Otherwise the panel is shown, and when a minimized state
     * was saved across a lost connection it is minimized again and that state cleared.
     */
    private void onRemotePubMsg(final String id, final String name, final long ts, final Object data, boolean inList, String fromID, String associatedMsgID, String associatedUserID, final JSONObject message) {
        TKLog.d(TAG, "onRemotePubMsg: name=" + name + " data=" + data);
        switch (name) {
            case "CoopEditor":
                isAddCoopEditor = true;

                if (MinimizeToolsPopupWindow.getInstance().isAddMiniType(ToolsMinimizeType.synchronous_edit)) {
                    return;
                }

                showPopupWindow();

                if (MinimizeToolsPopupWindow.getInstance().hasSaveConnectLostMiniType(ToolsMinimizeType.synchronous_edit)) {
                    doMinimizeEvent(true);
                    MinimizeToolsPopupWindow.getInstance().removeReconnectStatus(ToolsMinimizeType.synchronous_edit);
                }
                break;
            case "CoopEditor_message":
                nativeToJavaScriptAction(name, data);
                break;
            case "CoopEditor_scroll":
                // Scroll payloads keep the room's inList flag; other message types send false.
                nativeToJavaScriptAction(name, data, inList);
                break;
            case "CoopEditor_noSyncScroll":
                isNoSyncScroll = true;
                nativeToJavaScriptAction(name, true);
                break;
            case "CoopEditor_changeLang":
                try {
                    // The payload arrives either as a HashMap or as a JSON string. A HashMap
                    // without "lang" sets languageString to null, and the page message then
                    // carries no data. Any other payload type throws, and the exception is only
                    // printed.
                    if (data instanceof HashMap) {
                        languageString = (String) ((HashMap) data).get("lang");
                    } else {
                        languageString = new JSONObject((String) data).getString("lang");
                    }
                    if (tvLanguageSelect != null) {
                        tvLanguageSelect.setText(languageString);
                    }
                    nativeToJavaScriptAction(name, languageString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "CoopEditor_fullScreen":
                isFullScreen = true;
                changeFullScreen();
                nativeToJavaScriptAction(name, data);
                break;
            default:
                break;
        }
    }

    /**
     * Sends with inList false.
     */
    public void nativeToJavaScriptAction(String type, Object data) {
        nativeToJavaScriptAction(type, data, false);
    }

    /**
     * Builds {"jsonData":{"type":type,"data":data},"inList":inlist}. An ArrayList becomes a
     * JSONArray and a HashMap a JSONObject. A String is parsed as an object first, then as an
     * array, and otherwise kept as text, so "[1,2]" becomes an array and "abc" stays a string.
     * Null data leaves out the "data" key. On JSONException the partly built object is still sent
     * or queued.
     */
    public void nativeToJavaScriptAction(String type, Object data, boolean inlist) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("type", type);
            if (data != null) {
                if (data instanceof ArrayList) {
                    jsonData.put("data", new JSONArray((ArrayList<?>) data));
                } else if (data instanceof String) {
                    if (isJsonString((String) data)) {
                        JSONObject jo = new JSONObject((String) data);
                        jsonData.put("data", jo);
                    } else if (isJsonArray((String) data)) {
                        JSONArray ja = new JSONArray((String) data);
                        jsonData.put("data", ja);
                    } else {
                        jsonData.put("data", (String) data);
                    }
                } else if (data instanceof Boolean) {
                    jsonData.put("data", (Boolean) data);
                } else if (data instanceof HashMap) {
                    JSONObject jo = new JSONObject((HashMap<?, ?>) data);
                    jsonData.put("data", jo);
                } else {
                    jsonData.put("data", data);
                }
            }
            jsonObject.put("jsonData", jsonData).put("inList", inlist);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //编辑器未就绪时先缓存
        if (webView != null && webView.isJsEditorReady()) {
            webView.nativeToJavaScriptAction(jsonObject);
        } else {
            cachePubMsgList.add(jsonObject);
        }
    }

    /**
     * Null or empty input and any text that fails to parse as an array return false.
     */
    public boolean isJsonArray(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        try {
            new JSONArray(string);
        } catch (JsonParseException | JSONException e) {
            return false;
        }
        return true;
    }

    /**
     * Null or empty input and any text that fails to parse as an object return false.
     */
    public boolean isJsonString(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        try {
            new JSONObject(string);
        } catch (JsonParseException | JSONException e) {
            return false;
        }
        return true;
    }

    /**
     * 页面加载完毕，调用
     */
    @Override
    public void loadUrlReady() {

        // Flushes the queue straight to the web view without checking isJsEditorReady.
        if (webView != null) {
            loadCachePubMsg();
        }
    }

    /**
     * Needs the bound views, so it returns before inflation. When drawing is allowed, the controls
     * are enabled and white, the title gains the editable suffix, the full-screen button shows an
     * icon matching the mode, and the web view takes focus. Otherwise the controls are dimmed and
     * disabled and the full-screen button is hidden. In both cases the page gets
     * "CoopEditor_canDraw".
     */
    private void doCanDraw() {
        if (contentView == null) {
            return;
        }
        if (isCanDraw) {
            tvLanguageSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getDrawable(R.drawable.tk_img_down), null);
            tvLanguageSelect.setTextColor(mContext.getColor(R.color.white));
            tvTitle.setText(mContext.getString(R.string.tk_synchronous_collaborative) + "-" + mContext.getString(R.string.tk_editable));
            tvLanguageSelect.setClickable(true);
            ivFullScreen.setClickable(true);
            ivFullScreen.setVisibility(View.VISIBLE);
            if (isFullScreen) {
                ivFullScreen.setImageResource(R.drawable.tk_img_edit_default_screen);
            } else {
                ivFullScreen.setImageResource(R.drawable.tk_img_edit_full_screen);
            }
            webView.requestFocus();
        } else {
            tvLanguageSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getDrawable(R.drawable.tk_img_down_unable), null);
            tvLanguageSelect.setClickable(false);
            tvLanguageSelect.setTextColor(mContext.getColor(R.color.color_white_33));
            tvTitle.setText(mContext.getString(R.string.tk_synchronous_collaborative));
            ivFullScreen.setClickable(false);
            ivFullScreen.setVisibility(View.GONE);
        }
        nativeToJavaScriptAction("CoopEditor_canDraw", isCanDraw);
    }

    /**
     * No-op when the value is unchanged. The flag is stored before the inflation check, so a later
     * initView or showPopupWindow applies it.
     */
    public void setPropertyCanDraw(boolean propertyCanDraw) {
        if (isCanDraw == propertyCanDraw) {
            return;
        }
        isCanDraw = propertyCanDraw;
        if (contentView == null) {
            return;
        }

        doCanDraw();
    }

    /**
     * Covers a "CoopEditor" publish that arrived before the containers existed: showPopupWindow
     * returned early then, and is retried here once isAddCoopEditor is true.
     */
    public void setRootView(View contain, RelativeLayout rootLayout) {
        this.wbContainer = contain;
        this.rootLayout = rootLayout;
        initCanDraw();
        TKLog.d(TAG, "setRootView  isAddCoopEditor=" + isAddCoopEditor);
        if (isAddCoopEditor) {
            showPopupWindow();
        }
    }

    /**
     * Tears down the web view and removes the same three observers initData added.
     */
    public void onDestroy() {
        if (webView != null) {
            webView.onDestroy();
        }
        NotificationCenter.getInstance().removeObserver(this, RoomSession.NOTIFY_REMOTE_MSG);
        NotificationCenter.getInstance().removeObserver(this, RoomSession.NOTIFY_CLASS_DISMISS);
        NotificationCenter.getInstance().removeObserver(this, RoomSession.NOTIFY_ROOM_JOINED);
    }

    /**
     * 全屏终端操作课件
     */
    public void setLocalWebFullScreen() {
        if (isAddCoopEditor && contentView != null && isFullScreen) {
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    centerViewForWebContainer();
                }
            }, 100);
        }
    }

    /**
     * true hides the panel and registers it with the minimize window; false shows it again. The
     * visibility change applies only while the editor is published.
     */
    public void doMinimizeEvent(boolean isShowMinimize) {
        if (isShowMinimize) {
            setVisibility(View.GONE);
            MinimizeToolsPopupWindow.getInstance().addMinimizeTool((Activity) mContext, ToolsMinimizeType.synchronous_edit, null, false);
        } else {
            setVisibility(View.VISIBLE);
        }
    }
}
