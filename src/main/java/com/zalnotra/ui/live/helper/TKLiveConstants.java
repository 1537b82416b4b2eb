/*
 * Holds the live room's HTTP addresses as static strings, all derived from one base built from
 * Config.REQUEST_HEADERS and RoomClient.webServer. The static block fills them when the class
 * first loads, and refresh rebuilds them in place, so TKLiveApi picks up new values on its next
 * call. getLiveFormUrl builds the page address of a web form from the same base, adding the room
 * and user details as query parameters.
 */
package com.zalnotra.ui.live.helper;

import com.talmeno.Config;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomInfo;
import com.velmeren.room.TKRoomManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @Description: http参数
 * @ClassName: TKLiveConstants
 */
public class TKLiveConstants {

    /**
     * 教室服务地址，与下面各地址一起在进入教室时按 RoomClient.webServer 重建(refresh)
     */
    public static String BASE_URL;

    /**
     * 签到
     */
    public static String URL_LIVE_SIGN_IN;

    /**
     * 问答列表
     */
    public static String URL_LIVE_QA_LIST;

    /**
     * 提问
     */
    public static String URL_LIVE_ASK_QUESTION;


    /**
     * 获取web文件版本号
     */
    public static String URL_WEB_FORM_VERSION;


    /**
     * 提交答案
     */
    public static String URL_WEB_FORM_SUBMIT;

    /**
     * 请求答案详解
     */
    public static String URL_WEB_FORM_ANSWER_REVIEW;


    /**
     * 获取在线人数
     */
    public static String URL_LIVE_ONLINE_NUMBER;

    /**
     * 获取文档列表
     */
    public static String URL_GET_ROOM_FILE;


    static {
        // Runs refresh once on first class load, so the fields hold whatever webServer was at that
        // moment until refresh is called again.
        refresh();
    }

    /**
     * 按当前的教室服务地址重建各地址
     */
    public static void refresh() {
        // Every other address is built from this base, so BASE_URL must be set first.
        BASE_URL = Config.REQUEST_HEADERS + RoomClient.webServer;
        URL_LIVE_SIGN_IN = BASE_URL + "/ClientAPI/signIn";
        URL_LIVE_QA_LIST = BASE_URL + "/ClientAPI/qaList";
        URL_LIVE_ASK_QUESTION = BASE_URL + "/ClientAPI/askQuestion";
        URL_WEB_FORM_VERSION = BASE_URL + "/ClientAPI/getWebFormVersion";
        URL_WEB_FORM_SUBMIT = BASE_URL + "/ClientAPI/submitForm";
        URL_WEB_FORM_ANSWER_REVIEW = BASE_URL + "/ClientAPI/answerReview";
        URL_LIVE_ONLINE_NUMBER = BASE_URL + "/ClientAPI/serialOnlineNumber";
        URL_GET_ROOM_FILE = BASE_URL + "/ClientAPI/getroomfile";
    }

    public static String getLiveFormUrl(String version, String mode, String form_id, String form_number, String form_type, String lang) {
        // For version v1 this starts as BASE_URL + "/static/v1/index.html?", and the query below
        // is appended after the question mark.
        String url = BASE_URL + "/static/" + version + "/index.html?";
        StringBuilder sb = new StringBuilder(url);
        try {
            // The host is itself a full URL placed inside a query value, so it is encoded; mode,
            // form_type, lang and the ids are appended as they are.
            String host = URLEncoder.encode(BASE_URL, "UTF-8");
            // the nickname is user input, so it is encoded to keep it a single query value
            String userName = URLEncoder.encode(String.valueOf(TKRoomManager.getInstance().getMySelf().getNickName()), "UTF-8");
            // startTime is the current time in whole seconds, because milliseconds divided by 1000
            // truncate.
            sb.append("client_type=").append("app")
                    .append("&mode=").append(mode)
                    .append("&host_address=").append(host)
                    .append("&form_type=").append(form_type)
                    .append("&lang=").append(lang)
                    .append("&form_id=").append(form_id)
                    .append("&user_id=").append(TKRoomManager.getInstance().getMySelf().getPeerId())
                    .append("&role=").append(TKRoomManager.getInstance().getMySelf().getRole())
                    .append("&companyid=").append(RoomInfo.getInstance().getCompanyid())
                    .append("&form_number=").append(form_number)
                    .append("&serial=").append(RoomInfo.getInstance().getSerial())
                    .append("&user_name=").append(userName)
                    .append("&startTime=").append(System.currentTimeMillis() / 1000);
        } catch (UnsupportedEncodingException e) {
            // If encoding throws, nothing has been appended yet, so only the page address ending
            // in "?" is returned.
            e.printStackTrace();
        }
        return sb.toString();
    }


}
