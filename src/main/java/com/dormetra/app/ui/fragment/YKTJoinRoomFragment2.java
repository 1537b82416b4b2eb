/*
 * Lets a student join a classroom from a tablet. A click on enter reads a room number and asks the
 * presenter to add the signed-in user's mobile to that room. It then fetches an IM signature, logs
 * in to the Tencent IM SDK and opens YKTRoomStudentActivity. Each step continues from the previous
 * callback, so roomId, userRoomId, userId and userSig are kept in fields and must all be set
 * before enterStudentRoom reads them. Non-tablet devices get a warning dialog instead.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.config2.UserSession;
import app.presenter.RoomPresenter;
import app.view.YKTRoomCallback;
import app.dialog.LayoutDialog;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.GetUserSig;
import com.dormetra.app.model.YKTRoomEntity;
import com.dormetra.app.model.YKTUserCreateRoomEntity;
import com.dormetra.app.ui.activity.YKTRecordActivity;
import com.dormetra.app.ui.activity.YKTRoomStudentActivity;
import com.dormetra.app.utils.ConstantValue;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.TUILogin;
import com.dormetra.app.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

public class YKTJoinRoomFragment2 extends BaseMvpFragment<RoomPresenter> implements YKTRoomCallback {
    
    @BindView(R.id.edt_room_id)
    public EditText edt;
    
    public String userId, userSig, roomId;
    /**
     * Taken from the add-to-room result; it stays 0 until that step succeeds.
     */
    public int userRoomId;
    
    /**
     * Kept as a field so the later callbacks can close the dialog that join showed.
     */
    public Dialog loadingDialog;
    
    @Override
    public void initData() {
    
    }
    
    @Override
    public RoomPresenter createPresenter() {
        return new RoomPresenter(this);
    }
    
    @Override
    public void bindViews(View view) {
    
    }
    
    @Override
    public void initListener() {
    
    }
    
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_join_room_ykt, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    
    @OnClick({R.id.tv_enter})
    public void join(View v) {
        // The check runs before the room number is read, so on a phone nothing is sent and no
        // loading dialog appears.
        if (!ScreenUtils.isTabletDevice(activity)) {
            showPlatformWarnDialog();
            return;
        }
        // Trimmed first, so input of only spaces counts as empty and shows the enter-a-room-number
        // prompt.
        roomId = edt.getText().toString().trim();
        if (TextUtils.isEmpty(roomId)) {
            showMessage("请输入房间号");
            return;
        }
        // The dialog stays up across two network steps. It closes when adding the user to the room
        // fails, or when the signature result arrives, success or not.
        loadingDialog = DialogUtils2.createLoadingDialog(activity, "正在进入");
        DialogUtils2.show(loadingDialog);
        //添加房间学生
        presenter.updateRoomUser(roomId, UserSession.getInstance().getMobile(), 1);
    }
    
    @Override
    public void onYKTUserCreateRoomLoaded(boolean isSuccess, String msg, YKTUserCreateRoomEntity userCreateRoomEntity) {
        // On success the returned user_room_id is saved for enterStudentRoom and the signature
        // fetch for the same mobile begins, with the loading dialog still open.
        if (isSuccess) {
            //注册im
            userRoomId = userCreateRoomEntity.getUser_room_id();
            presenter.getUserSig(UserSession.getInstance().getMobile());
        } else {
            // Failure ends the flow here: the dialog closes and the server message is shown as a
            // toast.
            DialogUtils2.dismiss(loadingDialog);
            new ToastUtil(activity, R.layout.layout_toast_normal, msg).show();
        }
    }
    
    @Override
    public void onUserSigLoaded(boolean isSuccess, String msg, GetUserSig getUserSig) {
        // The dialog closes before IM login starts, so it is not shown while the SDK logs in.
        DialogUtils2.dismiss(loadingDialog);
        if (isSuccess) {
            loginImSdk(getUserSig);
        } else {
            showMessage(msg);
        }
    }
    
    @Override
    public void onYKTRoomLoaded(boolean isSuccess, String msg, YKTRoomEntity entity) {
    }
    
    private void loginImSdk(GetUserSig getUserSig) {
        //注册im
        V2TIMManager.getInstance().
                initSDK(JYQFApplication.getAppContext(), ConstantValue.APP_ID_TX_CLOUD,
                        null, null);
        // Stored in fields before login because onSuccess reads them to set TUILogin and to open
        // the room.
        userId = getUserSig.getUser_id();
        userSig = getUserSig.getUser_sig();
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // A login failure only shows the SDK's description; nothing is retried and the
                // user stays on this screen.
                showMessage(desc);
            }
    
            @Override
            public void onSuccess() {
                TUILogin.setUserSig(userSig);
                TUILogin.setUserId(userId);
                enterStudentRoom();
            }
        });
    }
    
    private void enterStudentRoom() {
        // Opens the student room with roomId from join, userId from the signature, the session
        // user's nick name and icon, and userRoomId from the add-to-room step; the other arguments
        // are fixed.
        YKTRoomStudentActivity.start(activity, false, roomId, userId, UserSession.getInstance().getUser()
                        .getNick_name(), UserSession.getInstance().
                        getUser().getIcon(), true, true, 1
                , 1, userRoomId);
    }
    
    
    @OnClick({R.id.img_yunpa})
    public void yunpan(View v) {
        Intent intent = new Intent(activity, YKTRecordActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }
    
    /**
     * 提示去平板使用的对话框
     */
    private void showPlatformWarnDialog() {
        Dialog cateDialog = new LayoutDialog(activity, R.style.customDialog,
                R.layout.dialog_buy_video);
        cateDialog.show();
        // Back and outside taps cannot close it; only the close icon and the confirm button cancel
        // it.
        cateDialog.setCancelable(false);
        cateDialog.setCanceledOnTouchOutside(false);
        TextView suspend_tip_tv = (TextView) cateDialog.findViewById(R.id.tv_warn);
        TextView dialog_watch_buy = (TextView) cateDialog.findViewById(R.id.tv_buy);
        ImageView dialog_video_guanbi = (ImageView) cateDialog.findViewById(R.id.img_close);
        suspend_tip_tv.setText("请您去平板使用相关功能");
        suspend_tip_tv.setTextSize(14);
        suspend_tip_tv.setTextColor(Color.parseColor("#666666"));
        dialog_watch_buy.setText("确定");
        dialog_watch_buy.setBackgroundResource(R.drawable.bg_identify_qf);
        dialog_video_guanbi.setOnClickListener(v -> cateDialog.cancel());
        
        dialog_watch_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cateDialog.cancel();
            }
        });
    }
}
