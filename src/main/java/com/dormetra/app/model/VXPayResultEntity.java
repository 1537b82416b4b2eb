/*
 * Payment result model for Gson, holding trade_message and a boxed trade_state that stays null
 * when the JSON omits it, on top of NormalResult's fields.
 */
package com.dormetra.app.model;

public class VXPayResultEntity extends NormalResult{

    public String trade_message;
    public Integer trade_state;

    public String getTrade_message() {
        return trade_message;
    }

    public Integer getTrade_state() {
        return trade_state;
    }

    public void setTrade_message(String trade_message) {
        this.trade_message = trade_message;
    }

    public void setTrade_state(Integer trade_state) {
        this.trade_state = trade_state;
    }
}
