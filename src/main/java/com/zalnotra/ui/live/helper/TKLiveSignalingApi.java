/*
 * Sends live-room signaling messages through TKRoomManager.pubMsg rather than HTTP. A question
 * goes to everyone, wrapped as an object with type "question" and the question under data. A
 * sign-in notice carrying the local peer id goes to the "__allSuperUsers" target. One shared
 * instance comes from getInstance, guarded the same way as TKLiveApi.
 */
package com.zalnotra.ui.live.helper;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.ui.live.model.TKMyQuestionModel;
import com.zalnotra.utils.TKJsonUtil;
import com.velmeren.room.TKRoomManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 信令请求
 * @ClassName: TKLiveSignalingApi
 */
public class TKLiveSignalingApi {

    public static volatile TKLiveSignalingApi mInstance;

    public TKLiveSignalingApi() {
        if (mInstance != null) {
            throw new RuntimeException("TKLiveSignalingApi instance is exist!");
        }
    }

    public static TKLiveSignalingApi getInstance() {
        if (mInstance == null) {
            synchronized (TKLiveSignalingApi.class) {
                if (mInstance == null) {
                    mInstance = new TKLiveSignalingApi();
                }
            }
        }
        return mInstance;
    }

    /**
     * 发送提问信令
     *
     * @param questionData
     */
    public void sendSignalingMyQuestion(TKMyQuestionModel.MyQuestionData questionData) {
        try {
            // The model is turned into a JSON string, then parsed back into a JSONObject so it
            // nests as an object and not as an escaped string.
            String questionJson = TKJsonUtil.objectToJson(questionData);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "question");
            jsonObject.put("data", new JSONObject(questionJson));
            TKRoomManager.getInstance().pubMsg("questionAnswer", "questionAnswer",
                    RoomPubMsgToIdUtil.getInstance().getToAll(),
                    jsonObject.toString(),false, "questionAnswer",null);

        } catch (JSONException e) {
            // A JSON failure is only logged and the message is not published.
            e.printStackTrace();
        }
    }

    /**
     * signIn信令
     */
    public void sendSignalingSignIn( ) {
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", TKRoomManager.getInstance().getMySelf().getPeerId());
            TKRoomManager.getInstance().pubMsg("UserSignIn", "UserSignIn",
                    "__allSuperUsers",
                    jsonObject.toString(),false, "InitSignIn",null);

        }catch (JSONException e){
            // On a JSON failure the sign-in message is not published and the caller is not told.
            e.printStackTrace();
        }
    }


}
