/*
 * Main activity of the game. onCreate publishes the instance in the static appActivity and then
 * builds its helpers, passing itself to those that take an activity. onDestroy terminates the MIDI
 * helper after the base teardown. The client flag is plain state read and written through its
 * getter and setter.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 弹奏游戏（Cocos）的主Activity：游戏脚本通过它找到当前Activity（appActivity），
 * 并由它建立MIDI连接，持有音频播放、分享、局域网合奏和模糊图片；clientFlag表示本机是否作为局域网合奏的客户端连接了服务端
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity appActivity = null;

    private boolean clientFlag = false;

    // 游戏的音频播放、分享、局域网合奏和模糊图片，都以本Activity为主Activity
    public AudioPlayer audioPlayer;
    public MobShare mobShare;
    public NsdService nsdService;
    public Blur blur;
    public MIDIHelper midiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any helper is created, since the static field is how other code reaches this
        // activity.
        appActivity = this;
        midiHelper = new MIDIHelper(this);
        audioPlayer = new AudioPlayer();
        audioPlayer.setMainActivity(this);
        mobShare = new MobShare();
        mobShare.setMainActivity(this);
        // NsdService读取appActivity，须在它之后创建
        nsdService = new NsdService(this);
        blur = new Blur();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // midiHelper is assigned in onCreate, so it is non-null by the time the activity is
        // destroyed.
        midiHelper.terminate();
    }

    public boolean getClientFlag() {
        return clientFlag;
    }

    public void setClientFlag(boolean clientFlag) {
        this.clientFlag = clientFlag;
    }
}
