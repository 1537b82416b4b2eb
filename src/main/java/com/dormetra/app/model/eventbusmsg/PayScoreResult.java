/*
 * Wraps a single out_trade_no string given to the constructor.
 */
package com.dormetra.app.model.eventbusmsg;

public class PayScoreResult {

    public String out_trade_no;

    public PayScoreResult(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
