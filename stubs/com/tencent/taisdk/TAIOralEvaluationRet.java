/*
 * Stand-in for Tencent oral evaluation's result (com.tencent.taisdk.TAIOralEvaluationRet).
 */
package com.tencent.taisdk;

public class TAIOralEvaluationRet {
    public String sessionId;
    public double pronAccuracy;
    public double pronFluency;
    public double pronCompletion;
    public double suggestedScore;
}
