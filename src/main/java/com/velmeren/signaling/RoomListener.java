/*
 * Defines the event names used on a signaling channel and the callbacks through which a
 * SignalConnection reports connection state, server acknowledgements and server-pushed
 * notifications to the room. Every callback receives the connection type, so one listener can
 * serve both channel kinds and tell them apart.
 */
package com.velmeren.signaling;

public interface RoomListener {
    String METHOD_PARTICIPANT_JOINED = "participantJoined";            //用户进入
    String METHOD_PARTICIPANT_LEFT = "participantLeft";                //用户退出
    String METHOD_SEND_MESSAGE = "sendMessage";                        //发送消息
    String ADDSTREAM = "onAddStream";                                  //收到onAddStream通知
    String REMOVESTREAM = "onRemoveStream";                            //收到onRemoveStream通知
    String PARTICIPANT_PUBLISHED = "participantPublished";             //发布流
    String SETPROPERTY = "setProperty";                             //设置属性
    String REMOVEPROPERTY = "removeProperty";                       //移除属性
    String PUBMSG = "pubMsg";                                          //发布消息
    String DELMSG = "delMsg";                                          //删除消息
    String USEREVICTED = "participantEvicted";                         //用户被踢出
    String FORCERECONNECT = "forceReconnect";                     //强制重连
    /**
     * The socket connection routes this event to onRoomReconnectAttempt instead of
     * onRoomNotification.
     */
    String RECONNECT_ATTEMPT = "reconnect_attempt";                    //尝试重连
    String SIGNALLING_MESSAGE = "signaling_message_mediaserver";       //信令服务器返回的消息
    String SUBSCRIBEFAILED = "subscribe_failed";
    String PUBLISH_FAILED = "publish_failed";
    /**
     * The socket connection turns these five lifecycle names into the onRoomConnected,
     * onRoomDisconnected and onRoomConnectionError callbacks, but only when they are among the
     * names it registered.
     */
    String EVENT_CONNECT = "connect";
    String EVENT_DISCONNECT = "disconnect";
    String EVENT_CONNECT_ERROR = "connect_error";
    String EVENT_CONNECT_TIMEOUT = "connect_timeout";
    String EVENT_ERROR = "error";
    String EVENT_RECORD_SIGN_INFO = "RecordSignInfo";
    String PLAY_BACK_END = "playbackEnd";
    String MSG_LIST = "msgList";
    String DURATION = "duration";
    String PLAY_BACK_CLEAR_ALL = "playback_clearAll";
    String PLAY_BACK_UPDATETIME = "playback_updatetime";
    String UPDATE_ATTRIBUTE_STREAM = "onUpdateAttributeStream";                                  //收到onUpdateAttributeStream通知

    void onRoomConnected(@SignalConnection.SIGNALCONNECTION String connectionType);

    void onRoomConnectionError(Object[] args, @SignalConnection.SIGNALCONNECTION String connectionType);

    void onRoomConnectionLost(@SignalConnection.SIGNALCONNECTION String connectionType);

    void onRoomDisconnected(String message, @SignalConnection.SIGNALCONNECTION String connectionType);

    void onRoomReconnectAttempt(Object[] args, @SignalConnection.SIGNALCONNECTION String connectionType);

    /**
     * Called from a send acknowledgement: args holds the server's ack payload, arg is the value
     * given to sendMessage, and userArg is null for the socket connection.
     */
    void onRoomResponse(String event, Object[] args, Object arg, Object userArg, @SignalConnection.SIGNALCONNECTION String connectionType);

    void onRoomLeave(@SignalConnection.SIGNALCONNECTION String connectionType);

    /**
     * Receives every registered event that is not a lifecycle event; the socket connection always
     * passes isHistoryNotice as false.
     */
    void onRoomNotification(String event, Object[] args, @SignalConnection.SIGNALCONNECTION String connectionType, boolean isHistoryNotice);
}
