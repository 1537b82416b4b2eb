/*
 * EventBus event carrying packet text; the WebSocket client and server post received messages in
 * it.
 */
package com.dormetra.app.utils.helian.eventbusmsg;

public class HLSendContentMsg {
    public String content;
}
