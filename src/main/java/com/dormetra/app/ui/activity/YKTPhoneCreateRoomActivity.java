/*
 * Lets a user on the teacher plan create a classroom and enter it as teacher. A click on the
 * create button starts a chain of presenter calls, each made from the previous callback. The chain
 * fetches the room, registers the user in that room, fetches the IM user signature, logs in to the
 * Tencent IM SDK and finally launches YKTRoomTeacherActivity. roomId, userRoomId, userId and
 * userSig are filled along the way and read at launch. A failure at any step closes the loading
 * dialog and shows the message, which ends the chain.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.config2.UserSession;
import app.presenter.RoomPresenter;
import app.view.YKTRoomCallback;
import app.dialog.DialogUtils2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.GetUserSig;
import com.dormetra.app.model.YKTRoomEntity;
import com.dormetra.app.model.YKTUserCreateRoomEntity;
import com.dormetra.app.utils.ConstantValue;
import com.dormetra.app.utils.TUILogin;
import com.dormetra.app.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class YKTPhoneCreateRoomActivity extends BaseMvpActivity<RoomPresenter> implements YKTRoomCallback {
    /**
     * A new dialog is created on each create-button click, and the chain's callbacks dismiss
     * whichever one is current.
     */
    public Dialog loadingDialog;
    public int userRoomId;
    public String userId, userSig, roomId;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_ykt_create_room_phone);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public RoomPresenter createPresenter() {
        return new RoomPresenter(this);
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv)
    public void createRoomBtn() {
        //进入课堂的校验
        if (UserSession.getInstance().getUser().getSet_id() != 2) {
            // Only a set_id of 2 passes this check. For any other value, no dialog is shown and no
            // request is sent.
            new ToastUtil(this, R.layout.layout_toast_normal, "开通教师套餐后才能创建房间").show();
            return;
        }
        loadingDialog = DialogUtils2.createLoadingDialog(context, "正在进入");
        DialogUtils2.showDialog(loadingDialog);
        //1.创建房间
        mPresenter.getRoomInfo(UserSession.getInstance().getMobile());
    }

    @Override
    public void onUserSigLoaded(boolean success, String msg, GetUserSig getUserSig) {
        // The dialog closes as soon as the signature arrives, so it is no longer shown while the
        // IM login itself runs.
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            loginImSdk(getUserSig);
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onYKTRoomLoaded(boolean success, String msg, YKTRoomEntity yktRoomEntity) {
        if (success) {
            // roomId is kept for the launch at the end of the chain. The same id goes to
            // updateRoomUser along with the session mobile number and 0.
            roomId = yktRoomEntity.getRoomid();
            //2.创建userRoom
            mPresenter.updateRoomUser(yktRoomEntity.getRoomid(), UserSession.getInstance().getMobile(), 0);
        } else {
            DialogUtils2.dismissDialog(loadingDialog);
            showMessage(msg);
        }
    }

    @Override
    public void onYKTUserCreateRoomLoaded(boolean success, String msg, YKTUserCreateRoomEntity yktUserCreateRoomEntity) {
        if (success) {
            // userRoomId becomes the last launch argument for YKTRoomTeacherActivity.
            userRoomId = yktUserCreateRoomEntity.getUser_room_id();
            //3.获取usersig
            mPresenter.getUserSig(UserSession.getInstance().getMobile());
        } else {
            DialogUtils2.dismissDialog(loadingDialog);
            new ToastUtil(context, R.layout.layout_toast_normal, msg).show();
        }
    }

    /**
     * The SDK is initialised with the application context and ConstantValue.APP_ID_TX_CLOUD before
     * each login attempt. The server's user id and signature are kept in fields so the login
     * callback can pass them on to TUILogin.
     */
    private void loginImSdk(GetUserSig sig) {
        //4. 登录immessage
        V2TIMManager.getInstance().initSDK(JYQFApplication.getAppContext(), ConstantValue.APP_ID_TX_CLOUD, null,null);

        userId = sig.getUser_id();
        userSig = sig.getUser_sig();


        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // TUILogin receives the credentials only after the IM login succeeds, and only
                // then is the room opened.
                TUILogin.setUserSig(userSig);
                TUILogin.setUserId(userId);
                openRoomAfterLogin(YKTPhoneCreateRoomActivity.this);
            }

            @Override
            public void onError(int code, String desc) {
                // A failed login shows the SDK's error description. The room is not opened.
                showLoginError(YKTPhoneCreateRoomActivity.this, desc);
            }
        });
    }

    /**
     * These static helpers receive the activity explicitly and call its members on it.
     */
    private static void openRoomAfterLogin(YKTPhoneCreateRoomActivity activity) {
        activity.openRoomTeacher();
    }

    private static void showLoginError(YKTPhoneCreateRoomActivity activity, String desc) {
        activity.showMessage(desc);
    }

    /**
     * Looks up the IM profile for userId and uses the first entry returned. If both nickname and
     * avatar are non-empty it opens MainActivity; otherwise it shows an error message. A null or
     * empty result ends the lookup silently, and an SDK error is only logged.
     */
    private void queryUserInfo() {
        List<String> userIDList = new ArrayList<String>();
        userIDList.add(userId);
        V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (v2TIMUserFullInfos == null || v2TIMUserFullInfos.isEmpty()) {
                    return;
                }
                V2TIMUserFullInfo userInfo = v2TIMUserFullInfos.get(0);
                String userName = userInfo.getNickName();
                String userAvatar = userInfo.getFaceUrl();
                Log.d(className, "onSuccess: userName = " + userName + " , userAvatar = " + userAvatar);
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userAvatar)) {

                    Intent i = new Intent(getActivityContext(YKTPhoneCreateRoomActivity.this), MainActivity.class);
                    startActivity(i);
                } else {
                    showInfoError(YKTPhoneCreateRoomActivity.this, "信息错误");
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(className, "get group info list fail, code:" + code + " msg: " + desc);
            }
        });
    }

    private static void showInfoError(YKTPhoneCreateRoomActivity activity, String desc) {
        activity.showMessage(desc);

    }

    private static Context getActivityContext(YKTPhoneCreateRoomActivity activity) {
        return activity.context;
    }

    private void openRoomTeacher() {
        // The room id and user-room id come from the chain; the display name and icon come from
        // the current session user.
        YKTRoomTeacherActivity.launch(this,
                true, roomId, userId, UserSession.getInstance().getUser().getNick_name(),
                UserSession.getInstance().getUser().getIcon(), true, true, 1,
                1, userRoomId);
    }
}
