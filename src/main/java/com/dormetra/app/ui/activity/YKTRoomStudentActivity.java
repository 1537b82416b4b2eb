/*
 * Runs one participant's side of a live room: it joins or creates the room through TUIRoomCore,
 * starts local audio and camera, shows the owner's camera stream and reacts only to custom
 * messages whose cmd equals that owner's id (teacherId). Each message's header.packet_type picks
 * an action: swapping the content area between score fragments, a courseware image with a
 * PaletteView overlay or a full-screen DoodleView, forwarding playback commands, or replaying
 * whiteboard strokes. Local strokes and play events go back as YKTClientMsg JSON. isDoodleMode,
 * paletteView and currentFragment, checked in that order, decide which surface a drawing action
 * reaches.
 */
package com.dormetra.app.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.config2.UserSession;
import app.view.TeacherClassCallback;
import app.presenter.RoomUserPresenter;
import app.dialog.LayoutDialog;
import app.dialog.DialogUtils2;
import app.api.AppApiService;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.StudentWorkInfoEntity;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.model.User;
import com.dormetra.app.model.YKTVXToken;
import com.dormetra.app.model.requestparams.GetPlayResultParams;
import com.dormetra.app.ui.adapter.ChooseStudentAdapter;
import com.dormetra.app.ui.fragment.YKTTanZouFragment;
import com.dormetra.app.ui.fragment.YKTTanZouHarmonyFragment;
import com.dormetra.app.ui.view.qianpiview.StickerViewScrollView;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.huabi.DoodleView;
import com.dormetra.app.utils.huabi.PaletteView;
import com.dormetra.app.utils.model.TUIRoomCore;
import com.dormetra.app.utils.model.TUIRoomCoreCallback;
import com.dormetra.app.utils.model.TUIRoomCoreDef;
import com.dormetra.app.utils.model.TUIRoomCoreListener;
import com.dormetra.app.utils.ui.DrawLineEntity;
import com.dormetra.app.utils.ui.FeatureConfig;
import com.dormetra.app.utils.ui.MemberEntity;
import com.dormetra.app.utils.ui.OtherMemberListAdapter;
import com.dormetra.app.utils.ui.RoomVideoView;
import com.dormetra.app.utils.ui.StudentInfo;
import com.dormetra.app.utils.ui.YKTClientMsg;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TUIRoomCoreListener so room events reach this activity once joinRoomAndStart
 * registers it; many of the listener methods below are left empty.
 */
public class YKTRoomStudentActivity extends BaseMvpActivity<RoomUserPresenter> implements TeacherClassCallback, TUIRoomCoreListener {
    /**
     * Intent extra keys written by startRoom and read back in initRoomData; an Intent built
     * without them gets the defaults chosen in initRoomData.
     */
    public static final String EXTRA_ROOM_ID       = "room_id";
    public static final String EXTRA_USER_ID       = "user_id";
    public static final String EXTRA_USER_NAME     = "user_name";
    public static final String EXTRA_USER_AVATAR   = "user_avatar";
    public static final String EXTRA_OPEN_CAMERA   = "open_camera";
    public static final String EXTRA_OPEN_AUDIO    = "open_audio";
    public static final String EXTRA_AUDIO_QUALITY = "audio_quality";
    public static final String EXTRA_VIDEO_QUALITY = "video_quality";
    public static final String EXTRA_IS_CREATE_ROOM = "is_create_room";

    /**
     * Request code matched in onRequestPermissionsResult; results arriving with any other code are
     * ignored there.
     */
    public static final int    REQUEST_CODE_PERMISSIONS = 0x1000;
    public static final String EXTRA_USER_ROOM_ID = "user_room_id";

    /**
     * Counts granted results during one permission callback; it is reset to 0 at the end of that
     * callback so the next one starts from zero.
     */
    public int permissionGrantCount = 0;

    /**
     * userRoomId travels with the other extras and is later passed to updateRoomUser when the teacher
     * ends the class.
     */
    public static void start(Context context, boolean isCreate, String roomId, String userId, String userName, String userAvatar,
                             boolean openCamera, boolean openMic, int audioQuality, int videoQuality, int userRoomId) {
        startRoom(YKTRoomStudentActivity.class, context, isCreate, roomId, userId, userName, userAvatar, openCamera, openMic,
                audioQuality, videoQuality, userRoomId);
    }

    /**
     * Opens the room screen cls (this one, or YKTRoomTeacherActivity) with the room extras.
     */
    static void startRoom(Class<? extends YKTRoomStudentActivity> cls, Context context, boolean isCreate, String roomId, String userId,
                          String userName, String userAvatar, boolean openCamera, boolean openMic, int audioQuality, int videoQuality,
                          int userRoomId) {
        // The explicit Intent targets cls, so a subclass opened this way reads the same extras
        // through the same initRoomData.
        Intent starter = new Intent(context, cls);
        starter.putExtra(EXTRA_ROOM_ID, roomId);
        starter.putExtra(EXTRA_USER_ID, userId);
        starter.putExtra(EXTRA_USER_NAME, userName);
        starter.putExtra(EXTRA_USER_AVATAR, userAvatar);
        starter.putExtra(EXTRA_OPEN_CAMERA, openCamera);
        starter.putExtra(EXTRA_OPEN_AUDIO, openMic);
        starter.putExtra(EXTRA_AUDIO_QUALITY, audioQuality);
        starter.putExtra(EXTRA_VIDEO_QUALITY, videoQuality);
        starter.putExtra(EXTRA_IS_CREATE_ROOM, isCreate);
        // Stored as an int extra; initRoomData reads it with default 0 and T2S_14 later passes it
        // to updateRoomUser.
        starter.putExtra(EXTRA_USER_ROOM_ID,userRoomId);
        context.startActivity(starter);
    }

    @BindView(R.id.tv_room_id)
    public TextView tvRoomId;
    @BindView(R.id.img_member_hide)
    public ImageView imgHideMember;
    @BindView(R.id.tv_paint)
    public TextView tvHuaBi;
    @BindView(R.id.tv_name_self)
    public TextView tvSelfName;
    @BindView(R.id.ll_show)
    public ImageView llShow;
    @BindView(R.id.img_mkf)
    public ImageView imgMKF;
    @BindView(R.id.img_qr)
    public ImageView imgQR;
    @BindView(R.id.view_teacher)
    public TXCloudVideoView teacherVideo;
    @BindView(R.id.trtc_tc_cloud_view_main)
    public TXCloudVideoView mLocalPreviewView;
    @BindView(R.id.rg)
    public RadioGroup  rg;
    @BindView(R.id.rb_1)
    public RadioButton rb1;
    @BindView(R.id.rb_2)
    public RadioButton rb2;
    @BindView(R.id.rb_3)
    public RadioButton rb3;
    @BindView(R.id.rl_member)
    public RelativeLayout rlMember;
    @BindView(R.id.ll_left)
    public RelativeLayout rlLeft;
    @BindView(R.id.recyclerView)
    public RecyclerView rl;
    @BindView(R.id.frameLayout)
    public FrameLayout mFrameLayout;
    @BindView(R.id.tv_xiangpi)
    public TextView tvXiangPi;

    public String                roomId;
    public String                userId;
    public String                userName;
    public String                userAvatar;
    public boolean               openCamera;
    public boolean               openAudio;
    public boolean               isScreenCapturing;
    public boolean               isCreateRoom;
    /**
     * Read by joinRoomAndStart and onScreenCaptureStopped when starting the camera preview;
     * nothing in this class assigns it after the declaration.
     */
    public boolean               isFrontCamera = true;
    public boolean               speakerOn     = true;
    public int                   audioQuality;
    public int                   videoQuality;
    public int                   userRoomId;
    /**
     * Obtained in initRoomData through TUIRoomCore.getInstance; every room action in this class
     * goes through it, so initRoomData has to run before any of them.
     */
    public TUIRoomCore           roomCore;
    public OtherMemberListAdapter memberAdapter;
    public ChooseStudentAdapter  chooseStudentAdapter;
    public Gson                      gson;
    public List<MemberEntity> memberList;
    public List<StudentsOfTeacherEntity.StudentListBean>   studentList;
    public List<StudentsOfTeacherEntity.StudentListBean>   studentListCache;


    public MemberEntity         selfMember;
    public Map<String, MemberEntity> memberMap;

    public RoomVideoView roomVideoView;
    public ViewStub viewStub;
    public Group group;
    public TextView tvLabel;
    public View extraView;

    /**
     * Set from the room's ownerId once entering succeeds and null before that, so
     * onReceiveRoomCustomMsg drops every message until the enter callback has run, and
     * sendCustomMessage passes null as its recipient until then.
     */
    public String teacherId;
    public View  view;

    @Override
    public RoomUserPresenter createPresenter() {
        return new RoomUserPresenter(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made by checkPermissions is handled; permissionGrantCount ends up as
        // the number of grants in this one callback.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            for (int result : grantResults) {
                if (PackageManager.PERMISSION_GRANTED == result) {
                    permissionGrantCount++;
                }
            }
            // Joins only when every requested permission was granted. Example: three permissions
            // requested, two granted gives 2 != 3, so joinRoomAndStart is not called from here.
            if (permissionGrantCount == permissions.length) {
                joinRoomAndStart();
            }
            permissionGrantCount = 0;
        }
    }

    @Override
    public void initParams() {
        // Keeps the screen on and hides the status bar for the whole session; setContentView must
        // come before ButterKnife.bind so the @BindView ids can be found.
        getWindow().addFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ykt_room_student);
        ButterKnife.bind(this);

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // roomId is read here as well as in initRoomData because tvRoomId shows it before the room
        // data is set up.
        Intent starter = getIntent();
        roomId = starter.getStringExtra(EXTRA_ROOM_ID);
        tvRoomId.setText(roomId);

        // initRoomData must run before joinRoomAndStart, which uses roomCore and the quality and
        // camera fields it sets.
        initRoomData();
        // With permissions missing, checkPermissions starts a request and returns false; the join
        // then happens in onRequestPermissionsResult instead of here.
        if (checkPermissions()) {
            joinRoomAndStart();
        }

    }

    @Override
    public void initListener() {
        // Maps the radio buttons to lineWidth 2 for rb_1, 5 for rb_2 and 8 for any other id, then
        // applies the width to whichever drawing surface is active at that moment.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (R.id.rb_1 == i) {
                    lineWidth = 2;
                } else if (R.id.rb_2 == i) {
                    lineWidth = 5;
                }else {
                    lineWidth = 8;
                }
                // DoodleView takes pixels, so lineWidth goes through dip2px there; PaletteView and
                // the fragment receive the raw value.
                if (isDoodleMode){

                    if(doodleView != null){
                        doodleView.setSize(ScreenUtils.dip2px(lineWidth));
                    }
                }else {
                    if (paletteView!=null){
                        setPaletteSize(lineWidth);
                    }else if (currentFragment != null){
                        currentFragment.setPaintSize(lineWidth);
                    }
                }

            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClassFlagged(boolean success, String msg, boolean isFlagged) {

    }

    @Override
    public void onClassStudents(boolean allow, String msg, StudentsOfTeacherEntity studentsOfTeacherEntity) {

    }

    @Override
    public void onClassNormal(boolean allow, String msg, NormalResult normalResult) {

    }

    @Override
    public void onClassReset(boolean allow, String msg) {

    }

    @Override
    public void onClassCleared(boolean allow, String msg) {

    }

    /**
     * Collects the storage, camera and audio permissions not yet granted; below API 23 there are
     * no runtime grants and it returns true at once.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Returning false defers joinRoomAndStart until the permission dialog has been
            // answered.
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[]{}), REQUEST_CODE_PERMISSIONS);
                return false;
            }
        }
        return true;
    }


    /**
     * Registers this activity as room listener before entering or creating, so events from the
     * join itself arrive here; then applies audio quality, mic state, the optional camera preview
     * and the speaker. The audio-evaluation flag set just above is the value enableAudioEvaluation
     * receives on the last line.
     */
    private void joinRoomAndStart() {
        FeatureConfig.getInstance().setRecording(false);
        FeatureConfig.getInstance().setAudioVolumeEvaluation(true);

        roomCore.setListener(this);
        enterOrCreateRoom();
        roomCore.setAudioQuality(audioQuality);

        if (openAudio) {
            roomCore.startLocalAudio(audioQuality);
        } else {
            roomCore.stopLocalAudio();
        }
        if (openCamera) {
            roomCore.startCameraPreview(isFrontCamera, mLocalPreviewView);
        }
        roomCore.setSpeaker(speakerOn);

        roomCore.enableAudioEvaluation(FeatureConfig.getInstance().isAudioVolumeEvaluation());
    }
    private void initRoomData() {
        // Stores roomCore and fills the fields joinRoomAndStart depends on. When an extra is
        // absent: camera on, audio on, audioQuality 2, videoQuality 0, enter rather than create,
        // userRoomId 0.
        roomCore = TUIRoomCore.getInstance(this);

        memberMap = new HashMap<>();
        memberList = new ArrayList<>();
        Intent starter = getIntent();
        roomId = starter.getStringExtra(EXTRA_ROOM_ID);
        userId = starter.getStringExtra(EXTRA_USER_ID);
        userName = starter.getStringExtra(EXTRA_USER_NAME);
        userAvatar = starter.getStringExtra(EXTRA_USER_AVATAR);
        openCamera = starter.getBooleanExtra(EXTRA_OPEN_CAMERA, true);
        openAudio = starter.getBooleanExtra(EXTRA_OPEN_AUDIO, true);
        audioQuality = starter.getIntExtra(EXTRA_AUDIO_QUALITY, 2);
        videoQuality = starter.getIntExtra(EXTRA_VIDEO_QUALITY, 0);
        isCreateRoom = starter.getBooleanExtra(EXTRA_IS_CREATE_ROOM, false);
        userRoomId = starter.getIntExtra(EXTRA_USER_ROOM_ID,0);

        selfMember = new MemberEntity();
        selfMember.setShowAudioEvaluation(FeatureConfig.getInstance().isAudioVolumeEvaluation());
        selfMember.setAudioAvailable(openAudio);
        selfMember.setVideoAvailable(openCamera);
        selfMember.setUserId(userId);
        selfMember.setUserName(userName);
        selfMember.setUserAvatar(userAvatar);
        selfMember.setSelf(true);
        // The creator of the room is marked MASTER, anyone entering an existing room ANCHOR.
        selfMember.setRole(isCreateRoom ? TUIRoomCoreDef.Role.MASTER : TUIRoomCoreDef.Role.ANCHOR);

        // Runs before joinRoomAndStart, so the name and avatar are already set on roomCore when
        // the room is entered or created.
        roomCore.setSelfProfile(userName, userAvatar, null);
        tvSelfName.setText(userName);
    }

    private void addMember(MemberEntity entity) {
        memberList.add(entity);
        memberMap.put(entity.getUserId(), entity);
    }

    /**
     * isCreateRoom chooses createRoom or enterRoom; on a non-zero code either path shows the
     * returned message and finishes the activity.
     */
    private void enterOrCreateRoom() {
        if (isCreateRoom) {
            roomCore.createRoom(roomId, TUIRoomCoreDef.SpeechMode.FREE_SPEECH, new TUIRoomCoreCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {
                        showMessage("房间创建成功");
                    } else {
                        showMessage(msg);
                        finish();
                    }
                }
            });
        } else {
            roomCore.enterRoom(roomId, new TUIRoomCoreCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {
                        // A joiner whose userId equals the room's ownerId is treated as creator
                        // from here on, so exitRoom calls destroyRoom for it instead of leaveRoom.
                        boolean isOwner = isRoomOwner();
                        if (isOwner){
                            isCreateRoom = true;
                        }
                        showMessage("房间进入成功");
                        // The owner is known only after a successful enter, so the owner's video
                        // and this user's info message start here; the create path calls neither.
                        startRemoteTeacherView();

                    } else {
                        showMessage(msg);
                        finish();
                    }

                    // Sits after both branches, so the video parameters are applied even when the
                    // code was non-zero and finish() was already requested.
                    applyVideoQos();
                }
            });
        }
    }

    /**
     * Returns false while roomCore has no RoomInfo; otherwise compares this user's id with the
     * room's ownerId.
     */
    private boolean isRoomOwner() {
        TUIRoomCoreDef.RoomInfo roomInfo = roomCore.getRoomInfo();
        if (roomInfo == null) {
            return false;
        }
        return userId.equals(roomInfo.ownerId);
    }

    /**
     * destroyRoom for a creator, or a joiner found to be the owner, and leaveRoom otherwise; both
     * are called without a callback.
     */
    private void exitRoom() {
        if (isCreateRoom) {
            roomCore.destroyRoom(null);
        } else {
            roomCore.leaveRoom(null);
        }
    }

    /**
     * Reads ownerId from the current RoomInfo, plays that user's camera stream into teacherVideo
     * and then sends this user's info to the same id.
     */
    private void startRemoteTeacherView() {
        TUIRoomCoreDef.RoomInfo roomInfo = roomCore.getRoomInfo();

        teacherId = roomInfo.ownerId;
        roomCore.startRemoteView(teacherId, teacherVideo, TUIRoomCoreDef.SteamType.CAMERA, new TUIRoomCoreCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
            }
        });

        // sendSelfInfo depends on teacherId set just above, because sendCustomMessage addresses
        // teacherId.
        sendSelfInfo();

    }

    /**
     * Returns without change while a screen capture runs; onScreenCaptureStopped calls it again
     * when capture ends. Otherwise sets QoS preference 2, resolution 108, 15 fps and bitrate 550
     * through roomCore.
     */
    private void applyVideoQos() {
        if (isScreenCapturing) {
            return;
        }
        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.preference = 2;
        roomCore.setVideoQosPreference(qosParam);
        roomCore.setVideoResolution(108);
        roomCore.setVideoFps(15);
        roomCore.setVideoBitrate(550);
    }

    @Override
    public void onOrderedToExitSpeechState(String userId) {

    }

    @Override
    public void onReceiveSpeechApplication(String userId) {

    }

    @Override
    public void onSpeechApplicationForbidden(boolean isForbidden) {

    }

    @Override
    public void onSpeechApplicationCancelled(String userId) {

    }

    @Override
    public void onReceiveInvitationCancelled(String userId) {

    }

    @Override
    public void onReceiveChatMessage(String userId, String message) {
        LogUtils.i("收到老师发送消息 onRecei" +
                "veChatMessage", message);
    }

    @Override
    public void onChatRoomMuted(boolean isMuted) {

    }

    @Override
    public void onRoomMasterChanged(String oldMasterId, String currentMasterId) {

    }

    @Override
    public void onRemoteUserEnterSpeechState(String userId) {

    }

    @Override
    public void onRemoteUserExitSpeechState(String userId) {

    }

    @Override
    public void onRemoteUserEnter(String userId) {

    }

    @Override
    public void onRemoteUserLeave(String userId) {

    }

    /**
     * A mute only updates openAudio and the icon; an unmute restarts local audio at the saved
     * audioQuality, so the mic state follows room commands as well as the user's taps.
     */
    @Override
    public void onMicrophoneMuted(boolean muted) {

        Log.d(className, "onMicrophoneMuted muted " + muted);
        if (muted) {
            showMessage("您已被关闭麦克风");
            openAudio = false;
            imgMKF.setImageResource(R.mipmap.ic_close_maikefeng);

        } else {
            roomCore.startLocalAudio(audioQuality);
            openAudio = true;
            imgMKF.setImageResource(R.mipmap.ic_maikefeng_member);
        }
    }

    @Override
    public void onCameraMuted(boolean muted) {
    }

    @Override
    public void onReceiveSpeechInvitation(String userId) {

    }

    @Override
    public void onReceiveKickedOff(String userId) {
    }

    @Override
    public void onDestroyRoom() {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }

    @Override
    public void onRemoteUserAudioAvailable(String userId, boolean available) {
    }

    @Override
    public void onRemoteUserCameraAvailable(String userId, boolean available) {
    }

    @Override
    public void onRemoteUserScreenVideoAvailable(String userId, boolean available) {

    }

    /**
     * While this is true, applyVideoQos leaves the video parameters alone.
     */
    @Override
    public void onScreenCaptureStarted() {
        isScreenCapturing = true;
    }

    /**
     * Restores the video parameters skipped during capture and, if the camera was opened, starts
     * the local preview again.
     */
    @Override
    public void onScreenCaptureStopped(int reason) {
        isScreenCapturing = false;
        applyVideoQos();

        if (openCamera) {
            roomCore.startCameraPreview(isFrontCamera, mLocalPreviewView);
        }
    }

    @Override
    public void onUserVoiceVolume(String userId, int volume) {

    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, List<TRTCCloudDef.TRTCQuality> list) {

    }

    @Override
    public void onStatistics(TRTCStatistics trtcStatistics) {

    }

    @Override
    public void onCallingRollStarted(String userId) {

    }

    @Override
    public void onMemberReplyCallingRoll(String userId) {

    }

    @Override
    public void onCallingRollStopped(String userId) {

    }

    /**
     * The left panel and the llShow button are shown alternately: tapping one hides it and brings
     * back the other.
     */
    @OnClick(R.id.ll_show)
    public void showLeft(View view) {
        rlLeft.setVisibility(View.VISIBLE);
        llShow.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_left)
    public void hideLeft(View view) {
        rlLeft.setVisibility(View.GONE);
        llShow.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_exit)
    public void exit(View view) {
        exitRoom();
        finish();
    }

    /**
     * Unlike exit(), this also clears the room listener before the activity goes away, so no
     * further room events reach it.
     */
    @Override
    public void onBackPressed() {
        exitRoom();
        roomCore.setListener(null);
        super.onBackPressed();
    }

    /**
     * The icon is chosen from the state before the toggle: with openAudio true the tap shows the
     * closed icon and stops local audio, then openAudio flips to false.
     */
    @OnClick(R.id.img_mkf)
    public void handleMKF(View view) {
        imgMKF.setImageResource(openAudio ? R.mipmap.ic_close_maikefeng : R.mipmap.ic_maikefeng_member);
        if (!openAudio) {
            roomCore.startLocalAudio(audioQuality);
        } else {
            roomCore.stopLocalAudio();
        }
        openAudio = !openAudio;
    }

    /**
     * Starts true to match the member panel being shown; each tap hides or shows rlMember and
     * flips the flag.
     */
    public boolean isMemberVisible = true;
    @OnClick(R.id.img_member_hide)
    public void showMember(View view) {

        imgHideMember.setImageResource(isMemberVisible ? R.mipmap.ic_show_member_student : R.mipmap.ic_hide_member_student);
        // Also moves the toggle button itself: right margin dp_292 while the panel is shown and 0
        // while it is hidden, so the button sits beside the panel or at the edge.
        rlMember.setVisibility(isMemberVisible ? View.GONE : View.VISIBLE);
        ((RelativeLayout.LayoutParams) view.getLayoutParams()).setMargins(0, 0, isMemberVisible ? 0 : (int) getResources().getDimension(R.dimen.dp_292), 0);
        isMemberVisible = !isMemberVisible;
    }

    private BaseQuickAdapter createMemberAdapter(List<StudentsOfTeacherEntity.StudentListBean> studentList) {
        memberAdapter = new OtherMemberListAdapter(studentList, this);

        return memberAdapter;
    }


    /**
     * Which fragment class currentFragment holds: 0 for YKTTanZouFragment, 1 for
     * YKTTanZouHarmonyFragment, -1 after a courseware image load, -2 before any content. T2S_8 to
     * T2S_12 cast currentFragment by this value, so it must change together with the fragment.
     */
    public int currentPageType = -2;

    public BaseMvpFragment currentFragment;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;

    /**
     * Replaces any current fragment in frameLayout with a harmony fragment for score_id in one
     * transaction; its callbacks forward resource loading, start, play info, results and drawing
     * to the room, and the others do nothing.
     */
    protected void showHarmonyFragment(int score_id) {
        currentPageType = 1;
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction =   fragmentManager.beginTransaction();
        if (currentFragment != null){
            fragmentTransaction.remove(currentFragment);
            currentFragment = null;
        }
        currentFragment = YKTTanZouHarmonyFragment.newInstance(score_id);
        ((YKTTanZouHarmonyFragment)currentFragment).setListener(new YKTTanZouHarmonyFragment.PlayCallback() {
            @Override
            public void onResourceLoaded() {
                sendResourceLoaded();
            }

            @Override
            public void onDataReceived(String json) {

            }

            @Override
            public void onProgressChanged(int progress) {

            }

            @Override
            public void onPositionChanged(int position) {

            }

            @Override
            public void onPageChanged(int page, int scoreId, boolean sendBackground, ScoreYanZouEntity.ScoreInfoBean.PagesBean pagesBean) {

            }

            @Override
            public void onScoreReceived(String score) {

            }

            @Override
            public void onPlayResult(GetPlayResultParams params) {
                sendPlayResult(params);
            }

            @Override
            public void onSpeedChanged(int speed) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onPlayInfo(double originX, double originY, int status, int number, String channel, double start) {
                sendPlayInfo(originX,originY,status,number,channel,start);

            }
            @Override
            public void onStart() {
                sendStartPlay();
            }

            @Override
            public void onTeacherDraw(int type, float x, float y, String queueKey, long timestamp){
                recordDraw(type, x, y, queueKey, timestamp);
            }
        });
        fragmentTransaction.add(R.id.frameLayout,currentFragment);
        // commitAllowingStateLoss permits the commit after the activity state was saved, at the
        // cost of this transaction not being kept if that state is restored; the commit itself
        // runs asynchronously.
        fragmentTransaction.commitAllowingStateLoss();


    }

    /**
     * Same swap as showHarmonyFragment, but builds a YKTTanZouFragment from the homework model's
     * score_id with mode 1, and sets currentPageType to 0.
     */
    protected void showHomeworkFragment(StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo model) {

        currentPageType = 0;
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction =   fragmentManager.beginTransaction();
        if (currentFragment != null){
            fragmentTransaction.remove(currentFragment);
            currentFragment = null;
        }
        currentFragment = YKTTanZouFragment.newInstance(model.getScore_id(),1,model);
        ((YKTTanZouFragment)currentFragment).setPlayListener(new YKTTanZouFragment.PlayCallback() {
            @Override
            public void onResourceLoaded() {
                sendResourceLoaded();
            }
            @Override
            public void onTeacherDraw(int type, float x, float y, String queueKey, long timestamp){
                recordDraw(type, x, y, queueKey, timestamp);
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onPlayInfo(double originX, double originY, int status, int number, String channel, double start) {
                sendPlayInfo(originX,originY,status,number,channel,start);

            }
            @Override
            public void onStart() {
                sendStartPlay();
            }

            @Override
            public void onPageChanged(int page, int scoreId, boolean sendBackground, ScoreYanZouEntity.ScoreInfoBean.PagesBean pagesBean) {

            }

            @Override
            public void onPositionChanged(int position) {

            }

            @Override
            public void onPlayResult(GetPlayResultParams params) {
                sendPlayResult(params);
            }

            @Override
            public void onSpeedChanged(int speed) {

            }

            @Override
            public void onScoreReceived(String score) {

            }

            @Override
            public void onDataReceived(String box) {

            }

            @Override
            public void onProgressChanged(int progress) {

            }
        });
        fragmentTransaction.add(R.id.frameLayout,currentFragment);
        fragmentTransaction.commitAllowingStateLoss();


    }
    /**
     * Same swap again with a YKTTanZouFragment in mode 0 built from score_id and the session's
     * mobile number; currentPageType becomes 0.
     */
    protected void showYanZouFragment(int score_id, int type) {

        currentPageType = 0;
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction =   fragmentManager.beginTransaction();
        if (currentFragment != null){
            fragmentTransaction.remove(currentFragment);
            currentFragment = null;
        }
        currentFragment = YKTTanZouFragment.newInstance(score_id,0, UserSession.getInstance().getMobile());
        ((YKTTanZouFragment)currentFragment).setPlayListener(new YKTTanZouFragment.PlayCallback() {
            @Override
            public void onResourceLoaded() {
                sendResourceLoaded();
            }

            @Override
            public void onPlayInfo(double originX, double originY, int status, int number, String channel, double start) {
                sendPlayInfo(originX,originY,status,number,channel,start);

            }
            @Override
            public void onStart() {
                sendStartPlay();
            }

            @Override
            public void onPageChanged(int page, int scoreId, boolean sendBackground, ScoreYanZouEntity.ScoreInfoBean.PagesBean pagesBean) {

            }

            @Override
            public void onPositionChanged(int position) {

            }

            @Override
            public void onPlayResult(GetPlayResultParams params) {
                sendPlayResult(params);
            }

            @Override
            public void onSpeedChanged(int speed) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onScoreReceived(String score) {

            }

            @Override
            public void onDataReceived(String box) {

            }

            @Override
            public void onProgressChanged(int progress) {

            }
            @Override
            public void onTeacherDraw(int type, float x, float y, String queueKey, long timestamp) {
                recordDraw(type, x, y, queueKey, timestamp);
            }
        });
        fragmentTransaction.add(R.id.frameLayout,currentFragment);
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Divisor that maps the owner's pixel coordinates to this screen; computed once in
     * handleWhiteboardData from the first whiteboard batch.
     */
    public float scaleRatio;
    /**
     * Tag of the stroke being replayed, taken from a batch whose first point is a pen-down (type
     * 0); replay of points is skipped while it is empty.
     */
    public String currentTag;
    /**
     * Handles a message only when cmd equals teacherId; the JSON is parsed into YKTClientMsg and
     * dispatched on header.packet_type, and unknown types are ignored.
     */
    @Override
    public void onReceiveRoomCustomMsg(String cmd, String message) {
        if (!cmd.equals(teacherId)){
            return;
        }
        LogUtils.i("收到老师发送消息", message);

        // gson is created lazily and shared with the send helpers and handleWhiteboardData, which
        // uses it without its own null check, so this creation has to happen first.
        if (gson == null) {
            gson = new Gson();
        }
        YKTClientMsg msg = gson.fromJson(message, YKTClientMsg.class);
        YKTClientMsg.Header header = msg.getHeader();
        YKTClientMsg.Data userData = msg.getUserData();
        switch (header.packet_type){
            case "white_clear":
                //清除画板内容
                clearWhiteboard();

                break;
            case "white_sysn":
                //老师画板
                handleWhiteboardData(userData.data);
                break;
            // Resets the content area: views are removed, doodle and palette modes cleared, and
            // courseStarted enables the pen and eraser buttons. userData.type then picks a
            // courseware image, a score fragment, the harmony fragment, the homework fragment or
            // the doodle board; a type matching none leaves the area empty.
            case "T2S_5":
                //老师开始上课
                 mFrameLayout.removeAllViews();
                 courseStarted = true;
                isDoodleMode = false;
                paletteView = null;
                if (userData.type == YKTRoomTeacherActivity.TYPE_OPEN_FILE){
                    loadWareImage(userData.ware);
                }else if (userData.type == YKTRoomTeacherActivity.TYPE_QK || userData.type == YKTRoomTeacherActivity.TYPE_MADE_COURSE){
                    showYanZouFragment(userData.score_id,userData.type);
                }else if (userData.type == YKTRoomTeacherActivity.TYPE_CHUANGBIAN){
                    showHarmonyFragment(userData.score_id);
                }else if (userData.type == YKTRoomTeacherActivity.TYPE_HOMEWORK){
                    showHomeworkFragment(userData.model);
                }else if (userData.type == YKTRoomTeacherActivity.kejianType){
                    showDoodleView();
                }
                break;
            // Forwards a playback command to the fragment class given by currentPageType; with -1
            // or -2 nothing happens.
            case "T2S_8":
                if (currentPageType == 0){
                    ((YKTTanZouFragment)currentFragment).handleCommand(userData.type);
                }else if (currentPageType == 1){
                    ((YKTTanZouHarmonyFragment)currentFragment).handleCommand(userData.type);
                }
                break;
            case "T2S_9":
                if (currentPageType == 0){
                    ((YKTTanZouFragment)currentFragment).setSpeed(userData.speed);
                }else if (currentPageType == 1){
                    ((YKTTanZouHarmonyFragment)currentFragment).setSpeed(userData.speed);
                }
                break;
            case "T2S_10":
                if (currentPageType == 0){
                    ((YKTTanZouFragment)currentFragment).applyValue(userData.value);
                }else if (currentPageType == 1){
                    ((YKTTanZouHarmonyFragment)currentFragment).applyValue(userData.value);
                }
                break;
            case "T2S_11":
                if (currentPageType == 0){
                    ((YKTTanZouFragment)currentFragment).setPlayMode(userData.mode);
                }else if (currentPageType == 1){
                    ((YKTTanZouHarmonyFragment)currentFragment).setPlayMode(userData.mode);
                }
                break;
            // Replays parts of a score in the YKTTanZouFragment: types 0 and 1 pass the model's
            // cm_index list, 2 and 3 pass null, and cycle goes through unchanged. Any other page
            // type returns at once.
            case "T2S_12":
                if (currentPageType != 0){
                    return;
                }
                YKTTanZouFragment yktTanZouFragment = (YKTTanZouFragment) currentFragment;
                StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo model = userData.model;
                if (userData.type == 0 || userData.type == 1){
                    List<Integer> cm_index = model.cm_index;
                    yktTanZouFragment.playByIndexes(userData.type,cm_index,userData.cycle);
                }else if (userData.type == 2){
                    yktTanZouFragment.playByIndexes(userData.type,null,userData.cycle);
                }else if (userData.type == 3){
                    yktTanZouFragment.playByIndexes(userData.type,null,userData.cycle);
                }

                break;
            case "T2S_13":
                //学生列表
                setStudentList(userData.list);
                break;
            // Leaves the room, reports through mPresenter.updateRoomUser with userRoomId and the
            // session mobile, and shows a dialog that only its own button can close, which
            // finishes the activity.
            case "T2S_14":
                roomCore.leaveRoom(null);
                mPresenter.updateRoomUser(userRoomId,UserSession.getInstance().getMobile(), true);
                showExitDialog();
                break;
            // Passes the owner's scroll offset and device width to the fragment's syncOffset;
            // ignored when there is no fragment.
            case "T2S_18":
                //老师滚动距离黑白板
                onOffsetChanged(userData.offsetY,userData.deviceWidth);
                break;
                default:
                    break;
        }
    }

    /**
     * Pen width chosen in the radio group (2, 5 or 8); it is written into each outgoing point
     * unless the eraser replaces it with 16, and restored on the surfaces after each replayed
     * batch.
     */
    public int     lineWidth  = 2;
    /**
     * Puts the palette in DRAW mode at width, aligned with the current scroll position, and hands
     * it to stickerScrollView through setMyHuaBiView; loadWareImage must have created both views
     * first.
     */
    public void showPalette(String hex, int width) {
        paletteView.setStart(true);
        paletteView.setSize(width);
        paletteView.setMode(PaletteView.Mode.DRAW);
        paletteView.setMoveDistance(scrollOffset);
        stickerScrollView.setMyHuaBiView(paletteView);

    }

    /**
     * Stops local palette input and detaches the palette from stickerScrollView by passing null.
     */
    public void stopPalette() {
        paletteView.setStart(false);
        stickerScrollView.setMyHuaBiView(null);

    }

    public void setPaletteSize(int size) {
        paletteView.setSize(size);
    }

    /**
     * Same hand-over as showPalette but in ERASER mode; the width stays as it was.
     */
    public void setEraserMode() {
        paletteView.setStart(true);
        paletteView.setMode(PaletteView.Mode.ERASER);

        stickerScrollView.setMyHuaBiView(paletteView);
    }

    public void clearPalette() {
        paletteView.clear();
    }

    private void onOffsetChanged(Integer offsetY, Integer deviceWidth) {
        if (currentFragment == null){
            return;
        }
        currentFragment.syncOffset(offsetY,deviceWidth);
    }
    /**
     * Clears whichever surface is active: the doodle board in doodle mode, otherwise the palette,
     * otherwise the fragment's paint layer.
     */
    protected void clearWhiteboard(){
        if (isDoodleMode){
            if (doodleView ==null){
                return;
            }

            doodleView.reset();
        }else {
            if (paletteView != null){
                clearPalette();
            }else if (currentFragment != null){
                currentFragment.clearPaint();
            }

        }

    }

    public boolean courseStarted;
    /**
     * The first list creates the adapter and the recycler setup; later lists replace the adapter's
     * data in place.
     */
    public void setStudentList(List<StudentsOfTeacherEntity.StudentListBean> studentList) {
        if (memberAdapter == null){
            initDefaultLinearRecyclerView(createMemberAdapter(studentList),null);
        }else {
            memberAdapter.getData().clear();
            memberAdapter.addData(studentList);
            memberAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Owner device width in px taken from the first whiteboard batch; 0 means it is not known yet.
     */
    public int deviceW = 0;


    /**
     * Ignored until a T2S_5 message has set courseStarted.
     */
    @OnClick({R.id.tv_paint})
    public void changeHuaBi(View view){
        if (!courseStarted){
            return;
        }

        toggleHuaBi(true);

    }

    @OnClick({R.id.tv_xiangpi})
    public void useXiangPi(View view){
        if (!courseStarted){
            return;
        }

        toggleXiangPi(true);

    }



    /**
     * True only while the full-screen DoodleView is the content; set by showDoodleView and reset
     * by every T2S_5.
     */
    public boolean isDoodleMode;
    /**
     * Holds boundary points of strokes split across batches until they can be joined in pairs.
     */
    public List<DrawLineEntity> drawLineBuffer = new ArrayList<>();
    /**
     * Replays one batch of owner points on paletteView; the list must not be empty. The sender
     * splits strokes into batches (see recordDraw), so a batch running from pen-down (type 0) to
     * pen-up (type 2) is complete and skips buffering. For split strokes, each batch's edge points
     * are buffered so the gaps between consecutive batches are drawn as straight segments.
     */
    public void drawTeacherLines(@NonNull List<DrawLineEntity> list,float ratio){
        DrawLineEntity datum1 = list.get(0);
        DrawLineEntity datum2 = list.get(list.size() - 1);
        // type: 0 落笔, 1 移动, 2 抬笔
        if (!(datum1.type == 0 && datum2.type == 2)){
            // First batch of a split stroke: the old buffer is dropped, the tag remembered and the
            // batch's last point kept.
            if (datum1.type == 0){
                drawLineBuffer.clear();
                currentTag = datum1.tag;
                drawLineBuffer.add(datum2);
            }else if (datum1.type == 1 && datum2.type == 1){
                drawLineBuffer.add(datum1);
                drawLineBuffer.add(datum2);
            }else {
                // Final batch: its first point completes the last pair. For batches A, B, C the
                // buffer holds A.last, B.first, B.last, C.first; sorted by timestamp, pairs
                // (A.last, B.first) and (B.last, C.first) are each drawn as a segment.
                drawLineBuffer.add(datum1);
                Collections.sort(drawLineBuffer, new Comparator<DrawLineEntity>() {
                    @Override
                    public int compare(DrawLineEntity drawLineEntity, DrawLineEntity t1) {
                        return (int) (drawLineEntity.timestamp - t1.timestamp);
                    }
                });
                //按时间排序后两两连线
                for (int i=0;i<drawLineBuffer.size();i = i+2){
                    DrawLineEntity startEntity = drawLineBuffer.get(i);
                    DrawLineEntity endEntity = drawLineBuffer.get(i+1);
                    paletteView.setSize(startEntity.lineWidth);
                    paletteView.receiveMove(startEntity.x / scaleRatio, startEntity.y / scaleRatio , true);
                    paletteView.receiveMove(endEntity.x / scaleRatio, endEntity.y / scaleRatio , false);
                }


                drawLineBuffer.clear();

            }

        }
        // Without a tag no pen-down has been seen for the current stroke, so the batch's points
        // are not replayed.
        if (TextUtils.isEmpty(currentTag)){
            return;
        }
        // Each point is divided by ratio: with ratio 0.56 an x of 560 becomes 1000. a of 0 selects
        // eraser mode; types 0, 1 and 2 become down, move and up, and the first move in a batch
        // starts a new path.
        for (int m = 0; m < list.size(); m++) {
            DrawLineEntity datum = list.get(m);
            float startX = datum.x / ratio;
            float startY = datum.y / ratio;

            LogUtils.i("收到老师发送的点", "x=" + startX + "--y=" + startY);
            paletteView.setSize(datum.lineWidth);
            if (datum.a == 0) {
                //橡皮擦
                paletteView.setMode(PaletteView.Mode.ERASER);
            } else {
                paletteView.setMode(PaletteView.Mode.DRAW);
            }
            if (datum.type == 0) {
                paletteView.receiveDown(startX, startY);
            } else if (datum.type == 1) {
                if (m == 0) {
                    paletteView.receiveMove(startX, startY, true);
                } else {
                    paletteView.receiveMove(startX, startY, false);
                }
            } else {
                //结束
                paletteView.receiveUp();
            }

        }
        // Restores the local pen width after the replay applied the owner's widths point by point.
        paletteView.setSize(lineWidth);
    }
    /**
     * Parses each entry as a JSON string into a DrawLineEntity and sends the batch to the active
     * surface; the cast assumes the entries arrive as strings.
     */
    private void handleWhiteboardData(List<Object> message) {

        List<DrawLineEntity> datumList = new ArrayList<>();
        List<String> strings = (List<String>) (List) message;
        for (int i = 0; i < strings.size(); i++) {
            String s = strings.get(i);
            DrawLineEntity datum = gson.fromJson(s, DrawLineEntity.class);
            datumList.add(datum);
        }
        if (datumList.size() > 0){
            //设备的宽px
            if (deviceW == 0) {
                // Example: owner width 1080 px and local screen 1920 px give 1080/1920 = 0.5625,
                // formatted with US symbols to "0.56" so Float.valueOf parses it whatever the
                // device locale; scaleRatio then stays 0.56 for the session.
                deviceW = datumList.get(0).deviceWidth;
                DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                scaleRatio = Float.valueOf(decimalFormat.format(deviceW / (double) ScreenUtils.getScreenWidth(mContext)));
            }
        }
         // Same surface priority as clearWhiteboard; the fragment receives the ratio and scales
         // the points itself.
         if (isDoodleMode){
             drawRemoteLines(datumList);
        }else {
            if (paletteView!=null){
                drawTeacherLines(datumList,scaleRatio);
            }else if (currentFragment != null){
                currentFragment.receiveLines(datumList, scaleRatio);
            }

        }
    }
    /**
     * Doodle-board counterpart of drawTeacherLines with the same pairing of split batches; it
     * differs in using colors rather than modes, dip2px widths, and a pen-up clears currentTag, so
     * later batches are replayed only after a new pen-down.
     */
    private void drawRemoteLines(List<DrawLineEntity> list){
        if (doodleView == null){
            return;
        }
        DrawLineEntity datum1 = list.get(0);
        DrawLineEntity datum2 = list.get(list.size() - 1);
        // A pen-down also sets the tag for a batch holding a whole stroke, which skips the
        // buffering branch below.
        if (datum1.type == 0){
            currentTag = datum1.tag;
        }
        if (!(datum1.type == 0 && datum2.type == 2)){
            if (datum1.type == 0){
                drawLineBuffer.clear();
                currentTag = datum1.tag;
                drawLineBuffer.add(datum2);
            }else if (datum1.type == 1 && datum2.type == 1){
                drawLineBuffer.add(datum1);
                drawLineBuffer.add(datum2);
            }else {
                drawLineBuffer.add(datum1);
                Collections.sort(drawLineBuffer, new Comparator<DrawLineEntity>() {
                    @Override
                    public int compare(DrawLineEntity drawLineEntity, DrawLineEntity t1) {
                        return (int) (drawLineEntity.timestamp - t1.timestamp);
                    }
                });
                //按时间排序后两两连线
                for (int i=0;i<drawLineBuffer.size();i = i+2){
                    DrawLineEntity startEntity = drawLineBuffer.get(i);
                    DrawLineEntity endEntity = drawLineBuffer.get(i+1);
                    doodleView.receiveMove(startEntity.x / scaleRatio, startEntity.y / scaleRatio, true);
                    doodleView.receiveMove(endEntity.x / scaleRatio, endEntity.y / scaleRatio, false);
                }


                drawLineBuffer.clear();

            }

        }
        if (TextUtils.isEmpty(currentTag)){
            return;
        }
        for (int m = 0; m < list.size(); m++) {
            DrawLineEntity datum = list.get(m);
            float startX = datum.x / scaleRatio;
            float startY = datum.y / scaleRatio;
            LogUtils.i("收到白板消息", "x=" + startX + "--y=" + startY + "-----datum.x =" + datum.x + "datum.y=" + datum.y + "--" + datum.timestamp);
            doodleView.setSize(ScreenUtils.dip2px(datum.lineWidth));
            if (datum.a == 0) {
                doodleView.setColor(eraserColor);
            } else {
                doodleView.setColor(drawColor);
            }
            if (datum.type == 0) {
                doodleView.receiveDown(startX, startY);
            } else if (datum.type == 1) {
                if (m == 0) {
                    doodleView.receiveMove(startX, startY, true);
                } else {
                    doodleView.receiveMove(startX, startY, false);
                }
            } else {
                //结束
                doodleView.receiveUp();
                currentTag = "";
            }

        }
        // Restores the local pen width in pixels after the replay applied the owner's widths.
        doodleView.setSize(ScreenUtils.dip2px(lineWidth));
    }

    public DoodleView doodleView;
    /**
     * Replaces the content area with a screen-sized DoodleView in path mode with the current pen
     * color and width; strokes drawn on it locally go to recordDraw.
     */
    protected void showDoodleView(){
        isDoodleMode = true;
        doodleView = new DoodleView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        layoutParams.height = ScreenUtils.getScreenHeight(mContext);
        mFrameLayout.removeAllViews();
        mFrameLayout.addView(doodleView,layoutParams);
        doodleView.setSize(ScreenUtils.dip2px(lineWidth));
        doodleView.setColor(drawColor);
        doodleView.setType(DoodleView.ActionType.Path);
        doodleView.setDrawListener(new DoodleView.DrawListener() {
            @Override
            public void onTeacherDraw(int type, float x, float y, String queueKey, long timestamp) {
                recordDraw(type,x, y,queueKey, timestamp);
            }
        });
    }
    /**
     * All three are created anew by each loadWareImage; T2S_5 nulls paletteView, so drawing goes
     * to the fragment or doodle board until a new image finishes loading.
     */
    public FrameLayout paletteContainer;
    public PaletteView paletteView;
    public StickerViewScrollView stickerScrollView;

    /**
     * Loads the courseware image asynchronously; once it arrives, builds a scroll view holding a
     * container with the image and a PaletteView of the same size on top, so strokes line up with
     * the picture.
     */
    protected void loadWareImage(String ware) {

        // -1 makes the T2S_8 to T2S_12 handlers skip their fragment casts while an image is shown.
        currentPageType = -1;
        Glide.with(mContext)
                .asBitmap()
                .load(ware)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int h1 = resource.getHeight();
                        int w1 = resource.getWidth();
                        // The height keeps the aspect ratio with the scale rounded to two
                        // decimals: an 800x1200 image on a 1600 px screen gives scale 2.00 and h2
                        // = (int)(1200 × 2.0 + 0.5) = 2400.
                        int screenWidth = ScreenUtils.getScreenWidth(mContext);
                        // 按屏幕宽度等比缩放图片高度
                        int h2 = (int) (h1 * new BigDecimal(screenWidth / (float) w1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + 0.5);

                        stickerScrollView = new StickerViewScrollView(mContext);

                        FrameLayout.LayoutParams pSV = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        pSV.width = screenWidth;
                        mFrameLayout.removeAllViews();
                        mFrameLayout.addView(stickerScrollView,pSV);

                        FrameLayout.LayoutParams pFL = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        paletteContainer = new FrameLayout(mContext);
                        stickerScrollView.addView(paletteContainer, pFL);


                        ImageView imageView = new ImageView(mContext);

                        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        p.width = screenWidth;
                        p.height = h2;
                        imageView.setImageBitmap(resource);
                        paletteContainer.addView(imageView, p);

                        // The palette gets exactly the image's size so a point lands on the same
                        // image pixel on both sides.
                        FrameLayout.LayoutParams p2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        p2.width = screenWidth;
                        p2.height = h2;
                        paletteView = new PaletteView(mContext);
                        paletteContainer.addView(paletteView, p2);

                        // scrollOffset tracks the vertical scroll and is passed to the palette
                        // through showPalette's setMoveDistance.
                        stickerScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView v,
                                                       int scrollX,
                                                       int scrollY,
                                                       int oldScrollX,
                                                       int oldScrollY){
                                scrollOffset = scrollY;
                            }});
                        paletteView.setDrawListener(new PaletteView.DrawListener() {
                            @Override
                            public void onTeacherDraw(int type, float x, float y, String queueKey, long timestamp) {
                                recordDraw(type,x, y,queueKey, timestamp);
                            }
                        });

                    }
                });


    }
    public int     scrollOffset   = 0;


    /**
     * Pen color used for the doodle board and passed to the palette and fragment.
     */
    public String drawColor = "#c75ef8";

    /**
     * Color the doodle board draws with in eraser mode and for owner points marked a = 0.
     */
    public String eraserColor = "#ffffff";

    /**
     * Serialized points waiting to be sent; flushDrawBuffer sends them and empties the list.
     */
    public List<Object> pendingDrawData = new ArrayList<>();
    /**
     * Points per message for downs and moves; a pen-up sends whatever is pending at once.
     */
    public int batchSize = 5;
    /**
     * Records one local point with width, type, position, tag, timestamp and this screen's width
     * so the receiver can rescale; with the eraser on, a = 0, color 0 and width 16 mark it as
     * erasing. With batchSize 5: a down and four moves fill five entries and are sent; two more
     * moves wait until the pen-up makes three and flushes them.
     */
    private void recordDraw(int type, float x, float y, String queueKey, long timestamp) {

        DrawLineEntity sendData = new DrawLineEntity();
        sendData.lineWidth = lineWidth;
        sendData.type = type;
        sendData.x = x;
        sendData.y = y;
        sendData.tag = queueKey;
        sendData.timestamp = timestamp;
        //设备宽px
        sendData.deviceWidth = ScreenUtils.getScreenWidth(mContext);
        if (isXiangPiShown){
            sendData.a = 0;
            sendData.r = 0.0;
            sendData.g = 0.0;
            sendData.b = 0.0;
            sendData.lineWidth = 16;
        }
        pendingDrawData.add(new Gson().toJson(sendData));

        //抬笔时立即发送，否则攒够一批再发
        if (type == 2){
            flushDrawBuffer();
        }else if (pendingDrawData.size() >= batchSize){
            flushDrawBuffer();
        }
    }

    /**
     * Sends the pending points as one white_sysn message from this user, addressed by roomId
     * through sendClientMessage.
     */
    private void flushDrawBuffer(){

        YKTClientMsg itemMessage = YKTClientMsg.getInstance();
        YKTClientMsg.Header header = itemMessage.getHeader();
        YKTClientMsg.Data userData = itemMessage.getUserData();
        header.desc = "画笔";
        header.sender = userId;
        header.packet_type = YKTClientMsg.white_sysn;
        userData.deviceWidth = ScreenUtils.getScreenWidth(mContext);

        userData.data = pendingDrawData;
        sendClientMessage(itemMessage);
        // Clearing afterwards does not empty what was sent, because sendClientMessage has already
        // turned the message into JSON before returning.
        pendingDrawData.clear();
    }

    /**
     * Serializes once for the log and again for sending; passes roomId and no user id, where
     * sendCustomMessage passes teacherId instead. The send result is not checked.
     */
    protected void sendClientMessage(YKTClientMsg YKTClientMsg) {
        if (gson == null) {
            gson = new Gson();
        }
        LogUtils.i("学生发送的", gson.toJson(YKTClientMsg));

        roomCore.sendCustomMessage(gson.toJson(YKTClientMsg), null, roomId, new TUIRoomCoreCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
            }
        });
    }


    /**
     * Sends to teacherId with no room id; used for the start, play info, resource-loaded, result
     * and self-info messages.
     */
    private void sendCustomMessage(YKTClientMsg YKTClientMsg) {
        if (gson == null) {
            gson = new Gson();
        }
        roomCore.sendCustomMessage(gson.toJson(YKTClientMsg), teacherId, null, new TUIRoomCoreCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
            }
        });
    }


    /**
     * Reuses the cached QR bitmap when present; otherwise shows a loading dialog, fetches an
     * access token, and fetchWxaCode finishes the chain through handler messages 100 or 101.
     */
    @OnClick({R.id.img_qr})
    public void getVXToken(View view){
        if(qrBitmap!=null){
            showQrDialog();
            return;
        }
        // The loading dialog is created once and reused for every attempt.
        if (loadingDialog == null){
            loadingDialog = DialogUtils2.createLoadingDialog(mContext,"Loading...");
        }
        DialogUtils2.show(loadingDialog);
        new Retrofit.Builder().baseUrl(wxApi())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(AppApiService.class).getAccessToken("client_credential","YOUR_WX_APP_ID","YOUR_WX_APP_SECRET")
                .enqueue(new retrofit2.Callback<YKTVXToken>() {
                    @Override
                    public void onFailure(retrofit2.Call<YKTVXToken> call, Throwable t) {
                        DialogUtils2.dismiss(loadingDialog);
                        showMessage("二维码加载失败，请重试");
                    }

                    @Override
                    public void onResponse(retrofit2.Call<YKTVXToken> call, retrofit2.Response<YKTVXToken> response) {
                        // An HTTP error or an empty body ends the chain here with the same message
                        // as a network failure.
                        if (!response.isSuccessful() || response.body() == null){
                            DialogUtils2.dismiss(loadingDialog);
                            showMessage("二维码加载失败，请重试");
                            return;
                        }
                        YKTVXToken yktvxToken = response.body();
                        String token = yktvxToken.access_token;
                        fetchWxaCode(token);
                    }
                });
    }

    /**
     * 微信开放接口的地址：系统属性dormetra.wxapi
     */
    private static String wxApi() {
        // The base URL can be overridden with the dormetra.wxapi system property; it must end with
        // a slash, since Retrofit requires that and fetchWxaCode appends a path directly.
        return System.getProperty("dormetra.wxapi", "https://api.weixin.qq.com/");
    }

    public Dialog loadingDialog;

    public Dialog qrDialog;
    public Bitmap qrBitmap;

    /**
     * Runs on the thread that created the activity, so the OkHttp callbacks post here before
     * touching views. 1 hides the width picker (posted 3 s after the pen turns on), 100 stores and
     * shows the QR bitmap, 101 reports failure.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){

                case 1:
                    rg.setVisibility(View.GONE);
                    break;
                case 100:
                    DialogUtils2.dismiss(loadingDialog);
                    qrBitmap = (Bitmap) msg.obj;
                    showQrDialog();
                    break;
                case 101:
                    DialogUtils2.dismiss(loadingDialog);
                    showMessage("二维码加载失败，请重试");
                    break;
                default:

                    break;
            }
        }
    };


    /**
     * Posts the scene and page JSON with the token to wxa/getwxacodeunlimit; the response bytes
     * are decoded into a bitmap on the OkHttp thread and handed to the main thread by message.
     */
    private void fetchWxaCode(String token){
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();

        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json;charset=UTF-8");
        //生成参数
        JSONObject jsonObject = new JSONObject();
        try {
            // scene joins the session mobile, "_2," and roomId; mobile 100 and room 42 give
            // "100_2,42".
            jsonObject.put("scene", UserSession.getInstance().getMobile()+"_2"+","+roomId);
            jsonObject.put("page","pages/meeting/meeting");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN,jsonObject.toString());
        Request request = new Request.Builder()
                .url(wxApi() + "wxa/getwxacodeunlimit?access_token="+token)
                .post(body)
                .build();

        Call call = httpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(101);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes = response.body().bytes();
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Message msg = new Message();
                msg.obj = bitmap;
                // A body that does not decode as an image (decodeByteArray returns null) is
                // handled like a network failure.
                msg.what = bitmap != null ? 100 : 101;
                handler.sendMessage(msg);
            }
        });


    }

    /**
     * The dialog is built once and reused; the ImageView is set only when it is built, which
     * matches qrBitmap being fetched only while it is still null.
     */
    private void showQrDialog() {
        if (qrDialog != null){
            qrDialog.show();
            return;
        }
        qrDialog = new LayoutDialog(mContext, R.style.customDialog,R.layout.dialog_qr);
        qrDialog.show();
        qrDialog.getWindow().setGravity(Gravity.CENTER);
        ImageView imageView = qrDialog.findViewById(R.id.img);
        imageView.setImageBitmap(qrBitmap);
    }


    /**
     * Not closable by back or an outside touch; only its tv button closes it and finishes the
     * activity.
     */
    private void showExitDialog(){
        Dialog exitDialog = new LayoutDialog(mContext, R.style.customDialog, R.layout.dialog_finish_course);
        exitDialog.show();
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false);
        exitDialog.getWindow().setGravity(Gravity.CENTER);
        exitDialog.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.cancel();
                finish();
            }
        });
    }

    /**
     * Tells the owner this user started playing, with the session mobile number.
     */
    private void sendStartPlay() {
        YKTClientMsg itemMessage = YKTClientMsg.getInstance();
        YKTClientMsg.Header header = itemMessage.getHeader();
        YKTClientMsg.Data data = itemMessage.getUserData();
        header.desc = "学生开始演奏";
        header.packet_type = YKTClientMsg.start_student;
        header.sender = userId;

        data.mobile = UserSession.getInstance().getMobile();

        sendCustomMessage(itemMessage);


    }

    /**
     * Wraps one position and status report in a single RedPoint inside data.
     */
    private void sendPlayInfo(double originX, double originY, int status, int number, String channel, double start) {

        YKTClientMsg itemMessage = YKTClientMsg.getInstance();
        YKTClientMsg.Header header = itemMessage.getHeader();
        YKTClientMsg.Data userData = itemMessage.getUserData();
        header.desc = "学生演奏信息";
        header.packet_type = YKTClientMsg.play_info_student;
        header.sender = userId;

        List<Object> list = new ArrayList<>();
        YKTClientMsg.RedPoint redPoint = new YKTClientMsg.RedPoint();
        redPoint.origin_x = originX;
        redPoint.origin_y = originY;
        redPoint.status = status;
        redPoint.number = number;
        redPoint.channel = channel;
        redPoint.start = start;
        list.add(redPoint);
        userData.data = list;

        sendCustomMessage(itemMessage);


    }

    /**
     * Sent when a fragment reports that its resources have loaded.
     */
    private void sendResourceLoaded() {

        YKTClientMsg itemMessage = YKTClientMsg.getInstance();
        YKTClientMsg.Header header = itemMessage.getHeader();
        YKTClientMsg.Data userData = itemMessage.getUserData();
        header.desc = "学生资源加载完成";
        header.packet_type = YKTClientMsg.load_success_student;
        header.sender = userId;

        sendCustomMessage(itemMessage);
    }

    /**
     * Copies the error, fast, miss, point and slow counts from the fragment's result, with the
     * user's mobile, icon and nick name.
     */
    private void sendPlayResult(GetPlayResultParams params){
        YKTClientMsg itemMessage = YKTClientMsg.getInstance();
        YKTClientMsg.Header header = itemMessage.getHeader();
        YKTClientMsg.Data userData = itemMessage.getUserData();
        header.desc = "学生演奏结果";
        header.packet_type = YKTClientMsg.play_result_student;
        header.sender = userId;
        userData.mobile = UserSession.getInstance().getMobile();
        userData.icon = UserSession.getInstance().getUser().getIcon();
        userData.nick_name = UserSession.getInstance().getUser().getNick_name();
        /*
            error_num 错音数量
            fast_num 抢拍数量
            miss_num 漏拍数量
            point 分数
            slow_num 迟拍数量
         */


        userData.error_num = params.error_num;
        userData.fast_num = params.fast_num;
        userData.miss_num = params.miss_num;
        userData.point = params.point;
        userData.slow_num = params.slow_num;
        sendCustomMessage(itemMessage);
    }
    /**
     * Sent after entering the room, carrying nick name, icon and mobile as a StudentInfo.
     */
    private void sendSelfInfo(){
        YKTClientMsg itemMessage = YKTClientMsg.getInstance();
        YKTClientMsg.Header header = itemMessage.getHeader();
        YKTClientMsg.Data userData = itemMessage.getUserData();
        header.desc = "学生自己信息";
        header.packet_type = YKTClientMsg.self_info_student;
        header.sender = userId;

        User user = UserSession.getInstance().getUser();
        userData.info = new StudentInfo(user.getNick_name(),user.getIcon(),user.getMobile());
        sendCustomMessage(itemMessage);
    }

    /**
     * The toggles below keep pen and eraser from being on together; isXiangPiShown also marks each
     * outgoing point as erasing in recordDraw.
     */
    public boolean isHuaBiShown = false;
    public boolean isXiangPiShown = false;

    /**
     * show is true for taps; the toggles call each other with false to switch the other tool off
     * without recursing or touching doodleView. Example: pen on, tap eraser: toggleXiangPi(true)
     * takes the else branch, toggleHuaBi(false) turns the pen off, eraser settings apply, then
     * doodleView.setStart(true).
     */
    private void toggleXiangPi(boolean show){
        Drawable imgDraw;
        // Turning off: icon and text color go back, and outside doodle mode the fragment and
        // palette stop painting.
        if (isXiangPiShown){
            imgDraw = getResources().getDrawable(R.mipmap.xiangpi);
            tvXiangPi.setTextColor(Color.parseColor("#ffffff"));
            if (!isDoodleMode){
                if (currentFragment != null){
                    currentFragment.stopPaint();
                }
                if (paletteView !=null){
                    stopPalette();
                }
            }

        }else {
            imgDraw = getResources().getDrawable(R.mipmap.xiangpi_choose);
            tvXiangPi.setTextColor(Color.parseColor("#C95EFF"));
            if (show && isHuaBiShown){
                toggleHuaBi(false);
            }
            applyEraserSettings();
        }
        tvXiangPi.setCompoundDrawablesWithIntrinsicBounds(null,imgDraw,null,null);
        isXiangPiShown = !isXiangPiShown;
        if (show && doodleView != null){
            doodleView.setStart(isXiangPiShown);
        }
    }



    /**
     * On the doodle board the eraser is drawing in eraserColor at 16 dp; elsewhere it is the
     * palette's ERASER mode or the fragment's eraser.
     */
    private void applyEraserSettings() {
        if (isDoodleMode){
            if (doodleView == null){
                return;
            }
            doodleView.setColor(eraserColor);
            doodleView.setSize(ScreenUtils.dip2px(16));
        }else {
            if (paletteView != null){
                setEraserMode();
            }else if (currentFragment != null){
                currentFragment.startEraser();
            }

        }

    }

    public boolean isPanelShown;

    /**
     * Turning on shows the width picker, switches the eraser off when tapped, posts message 1 to
     * hide the picker after 3000 ms and applies pen settings; turning off hides the picker and
     * stops palette and fragment painting.
     */
    private void toggleHuaBi(boolean show) {
        Drawable imgDraw;
        if (isHuaBiShown){
            rg.setVisibility(View.GONE);
            imgDraw = getResources().getDrawable(R.mipmap.huabi);
            tvHuaBi.setTextColor(Color.parseColor("#ffffff"));
            if (!isDoodleMode){
                if (paletteView != null){
                    stopPalette();
                }
                if (currentFragment != null){
                    currentFragment.stopPaint();
                }
            }
        }else {
            rg.setVisibility(View.VISIBLE);
            imgDraw = getResources().getDrawable(R.mipmap.huabi_choose);
            tvHuaBi.setTextColor(Color.parseColor("#C95EFF"));
            if (show && isXiangPiShown){
                toggleXiangPi(false);
            }
            //3秒后自动隐藏笔粗选择
            handler.sendEmptyMessageDelayed(1,3000);
            applyPaintSettings();
        }
        tvHuaBi.setCompoundDrawablesWithIntrinsicBounds(null,imgDraw,null,null);
        isHuaBiShown = !isHuaBiShown;
        if (show && doodleView != null){
            doodleView.setStart(isHuaBiShown);
        }
    }

    /**
     * Applies drawColor and lineWidth to the active surface with the same priority as the other
     * drawing actions: doodle board, then palette, then fragment.
     */
    private void applyPaintSettings() {
        if (isDoodleMode){
            if (doodleView == null){
                return;
            }
            doodleView.setColor(drawColor);
            doodleView.setSize(ScreenUtils.dip2px(lineWidth));
        }else {
            if (paletteView != null){
                showPalette(drawColor,lineWidth);
            }else if (currentFragment != null){
                currentFragment.startPaint(drawColor,lineWidth);
            }

        }
    }

}
