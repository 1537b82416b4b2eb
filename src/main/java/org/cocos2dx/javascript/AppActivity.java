package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 弹奏游戏（Cocos）的主Activity：游戏脚本通过它找到当前Activity（appActivity），
 * 并由它建立MIDI连接；clientFlag表示本机是否作为局域网合奏的客户端连接了服务端
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity appActivity = null;

    private boolean clientFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appActivity = this;
        new MIDIHelper(this);
    }

    public boolean getClientFlag() {
        return clientFlag;
    }

    public void setClientFlag(boolean clientFlag) {
        this.clientFlag = clientFlag;
    }
}
