/*
 * EventBus event for session status. type holds one of the type_ codes, and the WebSocket client
 * posts type_close on close and type_join_fail on error. num and delayTime carry extra values.
 */
package com.dormetra.app.utils.helian.eventbusmsg;

public class HLStatusMsg {
    public static final int type_join = 1;
    public static final int type_exit = 2;
    public static final int type_num = 3;
    public static final int type_close = 4;
    public static final int type_join_fail = 5;
    public static final int type_end = 6;


    public int type;
    public int num;
    public double delayTime;

    public String sendMsgStudentStr;
}
