/*
 * EventBus event holding a type string and a service name.
 */
package com.dormetra.app.utils.helian.eventbusmsg;

public class HLResolvedInfoMsg {

    public String type;
    public String serverName;//服务名称

}
