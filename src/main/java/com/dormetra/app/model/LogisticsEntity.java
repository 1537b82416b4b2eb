/*
 * Models a response whose express_info holds three text codes and a list of TracesBean entries,
 * each entry being a pair of AcceptStation and AcceptTime strings, on top of what NormalResult
 * carries.
 */
package com.dormetra.app.model;

import java.util.List;

public class LogisticsEntity extends NormalResult {

    public ExpressInfoBean express_info;

    public ExpressInfoBean getExpress_info() {
        return express_info;
    }

    public void setExpress_info(ExpressInfoBean express_info) {
        this.express_info = express_info;
    }

    public static class ExpressInfoBean {

        /**
         * The three codes start as empty strings, so a missing key leaves "" rather than null when
         * the object is built through its constructor. An explicit JSON null still overwrites them
         * with null.
         */
        public String LogisticCode="";
        public String ShipperCode="";
        public String State="";
        /**
         * Traces has no initializer, so it stays null when the key is absent; check for null
         * before iterating.
         */
        public List<TracesBean> Traces;

        public String getLogisticCode() {
            return LogisticCode;
        }

        public String getShipperCode() {
            return ShipperCode;
        }

        public String getState() {
            return State;
        }

        public List<TracesBean> getTraces() {
            return Traces;
        }

        public void setLogisticCode(String LogisticCode) {
            this.LogisticCode = LogisticCode;
        }

        public void setShipperCode(String ShipperCode) {
            this.ShipperCode = ShipperCode;
        }

        public void setState(String State) {
            this.State = State;
        }

        public void setTraces(List<TracesBean> Traces) {
            this.Traces = Traces;
        }

    }
    /**
     * Declared beside ExpressInfoBean rather than inside it, so code refers to it as
     * LogisticsEntity.TracesBean. AcceptTime stays raw text, and no date parsing happens here.
     */
    public static class TracesBean {

        public String AcceptStation;
        public String AcceptTime;

        public String getAcceptStation() {
            return AcceptStation;
        }

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptStation(String AcceptStation) {
            this.AcceptStation = AcceptStation;
        }

        public void setAcceptTime(String AcceptTime) {
            this.AcceptTime = AcceptTime;
        }
    }
}
