/*
 * Mutable record of one student's response in answer statistics: nickname, peer id, chosen answer,
 * time, and whether it was correct.
 */
package com.talmeno.bean;

/**
 * 答题统计中一个学生的作答
 */
public class AnswerDetailsBean {

    private String nickname;
    private String peerId;
    private String answer;
    /**
     * Kept as text; no format is checked here.
     */
    private String time;
    private boolean correct;

    /**
     * Leaves every field null or false, to be filled through the setters.
     */
    public AnswerDetailsBean() {
    }

    /**
     * Sets identity only; answer and time stay null and correct stays false, so an entry can exist
     * before a response arrives.
     */
    public AnswerDetailsBean(String nickname, String peerId) {
        this.nickname = nickname;
        this.peerId = peerId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
