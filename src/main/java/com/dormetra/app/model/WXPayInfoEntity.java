/*
 * Response to a payment order request: need_pay is an int flag and repay_info bundles the string
 * fields needed to start the payment, each with a getter, and the outer fields also with setters.
 */
package com.dormetra.app.model;

/**
 * 微信支付下单结果：need_pay为1时需用repay_info调起微信支付
 */
public class WXPayInfoEntity extends NormalResult {

    public int need_pay;
    public RepayInfoBean repay_info;

    public int getNeed_pay() {
        return need_pay;
    }

    public void setNeed_pay(int need_pay) {
        this.need_pay = need_pay;
    }

    public RepayInfoBean getRepay_info() {
        return repay_info;
    }

    public void setRepay_info(RepayInfoBean repay_info) {
        this.repay_info = repay_info;
    }

    /**
     * Payment parameters, all held as strings exactly as received, timestamp included, so no
     * numeric conversion happens here; there are getters only, no setters.
     */
    public static class RepayInfoBean {
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
        public String out_trade_no;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
