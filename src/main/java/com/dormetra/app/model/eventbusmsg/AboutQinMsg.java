/*
 * Message whose type holds one of seven integer codes declared below; the note fields (channel,
 * note, velocity, time, noteType) are filled through setters after construction and stay zero
 * otherwise.
 */
package com.dormetra.app.model.eventbusmsg;

public class AboutQinMsg {
    /**
     * Codes 1 through 7 are distinct, so a receiver can switch on type; any other int passed to
     * the constructor matches none of them.
     */
    public static final int SAMPLE_MIDI_END = 1;//音库 播放结束
    public static final int QIN_UPDATE = 2;//接收到琴的信号
    public static final int QIN_CONNECT = 3;
    public static final int QIN_DISCONNECT = 4;

    public static final int YINSE_FINISH_PUSH= 5;//音色播放完毕彻底停止弹琴

    public static final int TURN_PAGE = 6;

    public static final int PLAY_CALLBACK = 7;

    /**
     * sampleMidi
     */
    public int type;
    public int channel;
    public int note;
    public int velocity ;
    public long time;
    public int noteType;

    /**
     * Sets only type; every note field keeps its default of zero until its setter is called.
     */
    public AboutQinMsg(int type) {
        this.type = type;
    }

    public int getChannel() {
        return channel;
    }

    public int getNote() {
        return note;
    }

    public int getVelocity() {
        return velocity;
    }

    public long getTime() {
        return time;
    }

    public int getNoteType() {
        return noteType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setNote(int note) {
        this.note = note;
    }

    public void setVelocity(int velocity) {
        this.velocity = velocity;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }
}
