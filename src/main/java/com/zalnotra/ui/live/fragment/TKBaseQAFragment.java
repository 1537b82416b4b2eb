/*
 * Base fragment for question-and-answer lists. It inflates the layout a subclass supplies only
 * once, reuses that view when the fragment's view is created again, and then runs initView,
 * initData and initListener in that order. While attached it observes two room notifications. Each
 * notification is re-posted to the UI thread, unpacked by position and sent either to the
 * question-disable check or to the signaling parser. The parser reads a JSON message with type,
 * questionId and data fields, decodes the data, and passes a model to one of the abstract setters
 * that subclasses implement.
 */
package com.zalnotra.ui.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talmeno.http.HttpHelp;
import com.talmeno.utils.NotificationCenter;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.live.model.TKLiveAnswerModel;
import com.zalnotra.ui.live.model.TKQADataModel;
import com.zalnotra.utils.TKJsonUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TKBaseQAFragment extends Fragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Holds the inflated root across onCreateView calls, so the layout is inflated once per
     * fragment instance rather than once per view creation.
     */
    public View mView;
    public Context mContext;
    public static final String KEY_ARG_PARAM = "key_arg_param";
    public static final String TYPE_ALL_QUESTION = "type_all_question";             // 所有问题
    public static final String TYPE_PUBLISHED_QUESTION = "type_published_question"; // 已发布问题
    public static final String TYPE_MY_QUESTION = "type_my_question";               // 我的问题

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    /**
     * 问答列表接口
     */
    public abstract void setAllData(TKQADataModel tkqaDataModel);

    public abstract void setPublishData(String questionId, TKQADataModel tkqaDataModel);

    public abstract void setUnPublishData(String questionId, TKQADataModel tkqaDataModel);

    public abstract void setAnswerData(String questionId, TKLiveAnswerModel answerModel);

    public abstract void setDisableQuestion(boolean isForbidden);


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // On a later view creation the cached view may still sit in its old parent. A View can
        // have only one parent, so it is detached first; otherwise adding it to the new container
        // would throw IllegalStateException.
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), container, false);
        } else {
            ViewParent viewParent = mView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(mView);
            }
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initView is where subclasses find their views and build adapters,
        // which initData and initListener then use.
        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls cancel on the shared HttpHelp instance when the fragment itself is destroyed, not
        // when only its view is torn down.
        HttpHelp.getInstance().cancel();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 11: 收到信令, 7: 用户属性改变
        NotificationCenter.getInstance().addObserver(this, RoomSession.NOTIFY_REMOTE_PUB_MSG);
        NotificationCenter.getInstance().addObserver(this, RoomSession.NOTIFY_USER_PROPERTY_CHANGED);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NotificationCenter.getInstance().removeObserver(this);
    }

    @Override
    public void didReceivedNotification(final int id, final Object... args) {
        // A null argument array is ignored. Elements are then cast by position with no checks, so
        // each id must always deliver the layout read below.
        if (args == null){
            return;
        }
        // The notification may arrive on a non-UI thread, and every handler below ends in view or
        // adapter updates, so the work is moved to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (id) {
                    case RoomSession.NOTIFY_USER_PROPERTY_CHANGED: // 用户属性改变
                        // Arguments are positional per id. For NOTIFY_USER_PROPERTY_CHANGED they
                        // are the user, the changed attributes, and the source peer id.
                        RoomUser roomUser = (RoomUser) args[0];
                        Map<String, Object> map = (Map<String, Object>) args[1];
                        String srcPeerId = (String) args[2];
                        onUserPropertyChanged(roomUser, map, srcPeerId);
                        break;
                    case RoomSession.NOTIFY_REMOTE_PUB_MSG: // 收到信令
                        // For a remote message the positions are id, name, timestamp, payload,
                        // save flag and sender peer id; only the name and payload are used further
                        // on.
                        String msgId = (String) args[0];
                        String name = (String) args[1];
                        long ts = (long) args[2];
                        Object data = args[3];
                        boolean save = (boolean) args[4];
                        String formPeerid = (String) args[5];
                        onRemotePubMsg(msgId, name, ts, data, save, formPeerid);
                        break;
                }
            }
        });
    }


    /**
     * 问答相关信令处理
     */

    private void onUserPropertyChanged(RoomUser roomUser, Map<String, Object> attrs, String srcPeerId) {
        // Only reacts when the changed attributes include disableQuestion.
        if (attrs.containsKey("disableQuestion")) {
            boolean disableQuestion = Tools.isTure(attrs.get("disableQuestion"));
            // The flag is applied only for users whose role is neither 0 nor 1, and only when the
            // changed user is the local user, so changes to other participants leave this input
            // alone.
            if (roomUser.getRole() != 0 && roomUser.getRole() != 1) {
                if (TKRoomManager.getInstance().getMySelf().getPeerId().equals(roomUser.getPeerId())) {
                    setDisableQuestion(disableQuestion);
                }
            }
        }

    }

    private void onRemotePubMsg(String msgId, String name, long ts, Object data, boolean save, String formPeerid) {
        // Normalises the payload to a JSON string. A String is used as is and a Map is serialised
        // through JSONObject; any other type leaves dataStr null.
        String dataStr = null;
        if (data != null) {
            if (data instanceof String) {
                dataStr = (String) data;
            } else if (data instanceof Map) {
                Map<String, Object> objMap = (Map<String, Object>) data;
                dataStr = new JSONObject(objMap).toString();
            }
        }
        // Only messages named questionAnswer are handled; every other name is ignored.
        switch (name) {
            case "questionAnswer":
                acceptSignalingQA(dataStr);
                break;
        }
    }


    private void acceptSignalingQA(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing type or questionId defaults to an empty string. An empty type matches no
            // case below, so the message is dropped.
            String pubMsgType = "";
            if (jsonObject.has("type")) {
                pubMsgType = jsonObject.getString("type");
            }
            String msgId = "";
            if (jsonObject.has("questionId")) {
                msgId = jsonObject.getString("questionId");
            }

            JSONObject dataObj = null;
            if (jsonObject.has("data")) {
                dataObj = jsonObject.getJSONObject("data");
            }
            // A message without a data object carries nothing to decode and is ignored.
            if (dataObj == null) {
                return;
            }
            switch (pubMsgType) {
                case "question":
                    // New questions reach setAllData only when the local user's role is 4;
                    // publish, unPublish and answer go to every role.
                    if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {
                        final TKQADataModel qaModel = TKJsonUtil.jsonToBean(dataObj.toString(), TKQADataModel.class);
                        setAllData(qaModel);
                    }
                    break;
                case "publish":
                    final TKQADataModel qaModel = TKJsonUtil.jsonToBean(dataObj.toString(), TKQADataModel.class);
                    setPublishData(msgId, qaModel);
                    break;
                case "unPublish":
                    final TKQADataModel qaModels = TKJsonUtil.jsonToBean(dataObj.toString(), TKQADataModel.class);
                    setUnPublishData(msgId, qaModels);
                    break;
                case "answer":
                    final TKLiveAnswerModel answerModel = TKJsonUtil.jsonToBean(dataObj.toString(), TKLiveAnswerModel.class);
                    setAnswerData(msgId, answerModel);
                    break;
            }
        } catch (JSONException e) {
            // Malformed JSON or a wrong field type is only logged, so one bad message leaves the
            // list unchanged.
            e.printStackTrace();
        }
    }
}
