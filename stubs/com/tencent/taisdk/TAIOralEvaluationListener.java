/*
 * Stand-in for Tencent oral evaluation's listener (com.tencent.taisdk.TAIOralEvaluationListener).
 */
package com.tencent.taisdk;

public interface TAIOralEvaluationListener {
    void onEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet result);

    void onEvaluationError(TAIOralEvaluationData data, TAIError error);

    void onFinalEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet result);

    void onVolumeChanged(int volume);

    void onEndOfSpeech(boolean isSpeechEnd);
}
