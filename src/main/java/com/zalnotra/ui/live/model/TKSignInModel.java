/*
 * Holds a sign-in's id, its prompt text and a timer value as plain public fields, with accessors
 * that neither check nor convert anything.
 */
package com.zalnotra.ui.live.model;

public class TKSignInModel {

    public String signinid;
    public String prompt;
    public long timer;

    public String getPrompt() {
        return prompt;
    }

    public String getSigninid() {
        return signinid;
    }

    public long getTimer() {
        return timer;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setSigninid(String signinid) {
        this.signinid = signinid;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }
}
