/*
 * EventBus event with a single search flag, set at construction.
 */
package com.dormetra.app.utils.helian.eventbusmsg;

public class HLSearchNSDMsg {
    public HLSearchNSDMsg(boolean isSearch){
        this.isSearch=isSearch;
    }
    public boolean isSearch;
}
