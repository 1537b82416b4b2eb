/*
 * Carries a pay result code: 0 for success, -1 for failure and -2 for cancel; the constructor
 * accepts any int unchecked.
 */
package com.dormetra.app.model.eventbusmsg;

public class VXPayResultMsg {

    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAIl = -1;
    public static final int PAY_CANCEL = -2;

    public int type;
    public VXPayResultMsg(int type){
        this.type = type;
    }
}
