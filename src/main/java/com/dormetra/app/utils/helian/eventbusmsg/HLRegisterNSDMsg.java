/*
 * EventBus event with a single registration flag, set at construction.
 */
package com.dormetra.app.utils.helian.eventbusmsg;

public class HLRegisterNSDMsg {
    public HLRegisterNSDMsg(boolean isRegister){
        this.isRegister=isRegister;
    }
    public boolean isRegister;
}
