/*
 * Stand-in for Tencent oral evaluation (com.tencent.taisdk.TAIOralEvaluation), a cloud scoring
 * service that is not reachable here: every request is kept (requests()) and answered, on a worker
 * thread as the SDK does, with onEvaluationError ("service not reachable"). No score is made up.
 */
package com.tencent.taisdk;

import java.util.ArrayList;
import java.util.List;

public class TAIOralEvaluation {

    public static final int ERROR_SERVICE_UNREACHABLE = -1;
    private static final List<TAIOralEvaluationParam> REQUESTS = new ArrayList<>();

    private TAIOralEvaluationListener listener;

    public void setListener(TAIOralEvaluationListener listener) {
        this.listener = listener;
    }

    public void oralEvaluation(TAIOralEvaluationParam param, final TAIOralEvaluationData data) {
        synchronized (REQUESTS) {
            REQUESTS.add(param);
        }
        final TAIOralEvaluationListener l = listener;
        if (l == null) {
            return;
        }
        new Thread(() -> {
            TAIError error = new TAIError();
            error.code = ERROR_SERVICE_UNREACHABLE;
            error.desc = "oral evaluation service not reachable";
            error.requestId = param.sessionId;
            l.onEvaluationError(data, error);
        }, "stand-in-tai").start();
    }

    /** The evaluation requests made so far, oldest first. */
    public static List<TAIOralEvaluationParam> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }
}
