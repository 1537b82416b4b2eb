/*
 * Stand-in for Tencent oral evaluation's audio chunk (com.tencent.taisdk.TAIOralEvaluationData).
 */
package com.tencent.taisdk;

public class TAIOralEvaluationData {
    public int seqId;
    public boolean bEnd;
    public byte[] audio;
}
