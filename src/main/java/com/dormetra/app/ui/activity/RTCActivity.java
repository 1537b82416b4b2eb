/*
 * Video call screen. initData2 reads room_id, user_id and user_sig from the launching intent, gets
 * the shared TRTCCloud instance and installs a listener. It then starts camera preview and
 * speech-quality audio and enters the room as a video call. exitRoom stops preview and audio,
 * leaves the room, detaches the listener and drops the reference. The hang-up button, SDK errors
 * and onDestroy all call exitRoom, and its null check makes any repeat call return at once.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.utils.ConstantValue;
import com.dormetra.app.utils.StatusBarUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * 九月课堂的音视频通话：用服务器给的user_id和user_sig进入room_id房间，显示本地画面；挂断即退房。
 * 路由参数由JoinJiuYueClassActivity传入（本页没有生成的注入类，在initData2里读取）
 */
@Route(path = "/app/RTCActivity")
public class RTCActivity extends BaseMvpActivity {

    @BindView(R.id.trtc_tc_cloud_view_main)
    public TXCloudVideoView mLocalPreviewView;

    /**
     * Read once from the intent; a missing extra leaves null, which is passed on to the SDK
     * unchanged.
     */
    public String roomId;
    public String userId;
    public String userSig;
    /**
     * Set in initData2 and nulled by exitRoom, which uses null to tell that the room has already
     * been left.
     */
    public TRTCCloud trtcCloud;

    /**
     * This screen uses no presenter.
     */
    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @OnClick(R.id.img_guaduan)
    public void guaduan(View view) {
        // The room is left before finishing; onDestroy calls exitRoom again, which returns at once
        // because trtcCloud is already null.
        exitRoom();
        finish();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_rtc);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.black));
        roomId = getIntent().getStringExtra("room_id");
        userId = getIntent().getStringExtra("user_id");
        userSig = getIntent().getStringExtra("user_sig");

        // The shared instance gets the application context, not the activity.
        trtcCloud = TRTCCloud.sharedInstance(getApplicationContext());
        trtcCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                // result<0 为进房失败的错误码
                if (result < 0) {
                    showMessage("进入房间失败");
                    // Finishing without exitRoom still leaves the room, because onDestroy calls
                    // it.
                    finish();
                }
            }

            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                // On an SDK error the message is shown, then the room is left before the screen
                // closes.
                showMessage(errMsg);
                exitRoom();
                finish();
            }
        });
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // The app id comes from ConstantValue; the identity and room come from the intent extras
        // read above.
        params.sdkAppId = ConstantValue.APP_ID_TX_CLOUD;
        params.userId = userId;
        params.userSig = userSig;
        params.strRoomId = roomId;
        trtcCloud.startLocalPreview(true, mLocalPreviewView);
        trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    private void exitRoom() {
        if (trtcCloud == null) {
            return;
        }
        trtcCloud.stopLocalPreview();
        trtcCloud.stopLocalAudio();
        trtcCloud.exitRoom();
        // The listener is removed so no callback reaches this activity after it has left the room.
        trtcCloud.setListener(null);
        trtcCloud = null;
    }

    @Override
    protected void onDestroy() {
        exitRoom();
        super.onDestroy();
    }
}
