/*
 * Stand-in for TRTC's statistics (com.tencent.trtc.TRTCStatistics).
 */
package com.tencent.trtc;

public class TRTCStatistics {
    public int appCpu;
    public int systemCpu;
    public int rtt;
    public int upLoss;
    public int downLoss;
}
