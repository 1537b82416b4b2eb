/*
 * Base class for signaling channels: subclasses supply init, connect, send and teardown, and the
 * final methods here fix the order of calls around them. initConnection must run before connect so
 * the subclass has its parameters, and sendMessage forwards to sendMessageToConnection. A static
 * CacheMap is shared by every instance and is emptied by disAllConnect.
 */
package com.velmeren.signaling;

import android.content.Context;

import androidx.annotation.StringDef;

import com.velmeren.signaling.entity.CacheMap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class SignalConnection<T extends SignalingParams> {

    public boolean isUseTencentIM = false;

    public final static String SIGNALCONNECTION_VELMEREN = "signalConnection_velmeRen";//使用socket对接
    public final static String SIGNALCONNECTION_TENCENT = "signalConnection_tencent";//使用腾讯IM对接

    /**
     * It is static, so message ids recorded by one connection suppress the same ids on any other
     * instance until disAllConnect clears it.
     */
    public static final CacheMap<String, String> cacheMap = new CacheMap();

    /**
     * Limits annotated strings to the two channel constants at compile time; SOURCE retention
     * means the annotation is not kept in the class files.
     */
    @StringDef({
            SIGNALCONNECTION_VELMEREN,
            SIGNALCONNECTION_TENCENT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SIGNALCONNECTION {

    }


    /**
     * 初始化接口
     *
     * @param context
     * @param params
     * @param listener
     */
    public abstract void init(Context context, T params, RoomListener listener);

    /**
     * 接口
     *
     * @param context
     * @param params
     * @param listener
     */
    public final void initConnection(Context context, T params, RoomListener listener) {
        // A connection that is already live keeps its current parameters and listener, and the new
        // ones are ignored.
        if (!connected()) {
            init(context, params, listener);
        }
    }

    /**
     * 连接接口
     */
    public abstract void connect();

    public abstract void  getGroupOnlineMemberCount(OnlineMemberCountCallback callback);


    /**
     * 发送消息接口
     *
     * @param event
     * @param arg
     * @param args
     */
    public final void sendMessage(String event, Object arg, Object... args) {
        sendMessageToConnection(event, arg, args);
    }

    /**
     * 中断接口
     */
    public abstract void disconnect();

    /**
     * 判断是否连接接口
     *
     * @return
     */
    public abstract boolean connected();

    /**
     * 关闭接口
     */
    public abstract void close();

    /**
     * 通道类型
     */
    @SIGNALCONNECTION
    public abstract String getConnectionType();


    public abstract void sendMessageToConnection(String event, Object arg, Object... args);

    /**
     * Clearing the cache first lets messages with uuids seen before be delivered again after a
     * later reconnect.
     */
    public final void disAllConnect() {
        if (cacheMap != null) {
            cacheMap.clear();
        }
        disconnect();
    }


    public void setIsUseTencentIM(boolean isUseTencentIM){
        this.isUseTencentIM = isUseTencentIM;
    }

    public interface OnlineMemberCountCallback{
         void callback(int count);
     }
}
