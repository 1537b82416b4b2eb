/*
 * Builds and sends the live room's HTTP requests through the shared HttpHelp client. Each method
 * fills RequestParams from the room's serial and company id in RoomInfo and the local user's peer
 * id, role and nickname from TKRoomManager. It then sends them to an address read from
 * TKLiveConstants at call time, so the request follows the latest refresh. Results come back
 * through the ResponseCallBack passed in, except for the question request, which uses the stored
 * askQuestionCallBack. One shared instance is reached through getInstance.
 */
package com.zalnotra.ui.live.helper;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.loopj.android.http.RequestParams;
import com.zalnotra.room.RoomInfo;
import com.velmeren.room.TKRoomManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: http请求
 * @ClassName: TKLiveApi
 */
public class TKLiveApi {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile TKLiveApi mInstance;

    /**
     * Only requestAskQuestion reports here, so set it with setAskQuestionCallBack before asking; a
     * later set replaces the earlier listener.
     */
    public ResponseCallBack askQuestionCallBack;

    public TKLiveApi() {
        // Direct construction works only while no shared instance exists; once getInstance has
        // created one, new TKLiveApi() throws.
        if (mInstance != null) {
            throw new RuntimeException("TKLiveApi instance is exist!");
        }
    }

    public static TKLiveApi getInstance() {
        if (mInstance == null) {
            synchronized (TKLiveApi.class) {
                if (mInstance == null) {
                    mInstance = new TKLiveApi();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取webForm的版本号
     */
    public void getWebFormVersion(ResponseCallBack callBack) {
        // This is the only GET here and the only call without parameters; the callback receives
        // the version response unchanged.
        HttpHelp.getInstance().onGet(TKLiveConstants.URL_WEB_FORM_VERSION, callBack);
    }

    /**
     * 请求答案详解
     */
    public void requestAnswerReview(String formId, String form_number, ResponseCallBack callBack) {
        // Besides the room serial, user id and company id, the form's id and number are sent as
        // given, with no checks on them.
        RequestParams params = new RequestParams();
        params.put("formid", formId);
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("userid", TKRoomManager.getInstance().getMySelf().getPeerId());
        params.put("companyid", RoomInfo.getInstance().getCompanyid());
        params.put("form_number", form_number);
        HttpHelp.getInstance().post(TKLiveConstants.URL_WEB_FORM_ANSWER_REVIEW, params, callBack);
    }


    /**
     * 提问
     */
    public void requestAskQuestion(String content, int rank) {
        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        // Key names here are camel-case, while requestSignIn sends the same values under all
        // lower-case keys; each method keeps its own spelling.
        params.put("userId", TKRoomManager.getInstance().getMySelf().getPeerId());
        params.put("userRoleId", TKRoomManager.getInstance().getMySelf().getRole());
        params.put("userName", TKRoomManager.getInstance().getMySelf().getNickName());
        params.put("content", content);
        // The rank argument travels under the key type.
        params.put("type", rank);
        HttpHelp.getInstance().post(TKLiveConstants.URL_LIVE_ASK_QUESTION, params, askQuestionCallBack);
    }

    /**
     * 获取在线人数
     */
    public void requestOnlineNumber(ResponseCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("companyid", RoomInfo.getInstance().getCompanyid());
        HttpHelp.getInstance().post(TKLiveConstants.URL_LIVE_ONLINE_NUMBER, params, callBack);
    }

    /**
     * 获取问答列表
     */
    public void requestQAData(String type, int pageNum, ResponseCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("pageNum", pageNum);
        params.put("listOrder", 0);
        params.put("pageListOrder", 1);
        // type_my_question filters by the local peer id and type_published_question adds
        // isPublish=1. Any other type sends neither filter, only paging and the fixed order keys.
        if (type.equals("type_my_question")) {
            params.put("userId", TKRoomManager.getInstance().getMySelf().getPeerId());
        } else if (type.equals("type_published_question")) {
            params.put("isPublish", 1);
        }
        HttpHelp.getInstance().post(TKLiveConstants.URL_LIVE_QA_LIST, params, callBack);
    }


    /**
     * 获取文档列表
     */
    public void requestRoomFile(ResponseCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        HttpHelp.getInstance().post(TKLiveConstants.URL_GET_ROOM_FILE, params, callBack);
    }

    /**
     * 请求签到
     */
    public void requestSignIn(String signId, ResponseCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("signinid", signId);
        params.put("userid", TKRoomManager.getInstance().getMySelf().getPeerId());
        params.put("userroleid", TKRoomManager.getInstance().getMySelf().getRole());
        params.put("username", TKRoomManager.getInstance().getMySelf().getNickName());
        HttpHelp.getInstance().post(TKLiveConstants.URL_LIVE_SIGN_IN, params, callBack);
    }

    /**
     * 提交答案
     */
    public void requestSubmitForm(String formId, String form_number, String lang, JSONObject json, ResponseCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("companyid", RoomInfo.getInstance().getCompanyid());
        params.put("type", 0);
        params.put("formid", formId);
        params.put("userid", TKRoomManager.getInstance().getMySelf().getPeerId());
        params.put("lang", lang);
        params.put("form_number", form_number);
        params.put("serial", RoomInfo.getInstance().getSerial());
        try {
            if (json != null) {
                JSONArray answer = json.getJSONArray("answer");
                // Flattens the answer array into indexed keys. For answer [["a","b"],"c"] the
                // params become answer[0][0]=a, answer[0][1]=b and answer[1]=c. Only one level of
                // nesting is expanded.
                for (int i = 0; i < answer.length(); i++) {
                    Object o = answer.get(i);
                    if (o instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) o;
                        for (int j = 0; j < jsonArray.length(); j++) {
                            params.put("answer[" + i + "][" + j + "]", jsonArray.get(j));
                        }
                    } else {
                        params.put("answer[" + i + "]", o);
                    }
                }
            } else {
                // A null json still submits, with an empty answer field instead of indexed
                // entries.
                params.put("answer", "");
            }
        } catch (JSONException e) {
            // If answer is missing or is not an array, the error is only logged and the request
            // below still posts, without answer keys.
            e.printStackTrace();
        }
        HttpHelp.getInstance().post(TKLiveConstants.URL_WEB_FORM_SUBMIT, params, callBack);

    }

    public void setAskQuestionCallBack(ResponseCallBack askQuestionCallBack) {
        this.askQuestionCallBack = askQuestionCallBack;
    }
}
