/*
 * Entry screen from which a teacher opens a live classroom. A button press checks the user's
 * package, shows a loading dialog and asks the presenter for room info; a successful answer
 * triggers updateRoomUser. onYKTUserCreateRoomLoaded saves the user room id and requests a user
 * signature, which is used to log into Tencent IM before YKTRoomTeacherActivity is launched. Each
 * step stores what later steps need in fields (roomId, userRoomId, userId, userSig), and a failure
 * at any step closes the loading dialog and reports its message.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config2.UserSession;
import app.presenter.RoomPresenter;
import app.dialog.DialogUtils2;
import app.view.YKTRoomCallback;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.GetUserSig;
import com.dormetra.app.model.YKTRoomEntity;
import com.dormetra.app.model.YKTUserCreateRoomEntity;
import com.dormetra.app.ui.activity.YKTRoomTeacherActivity;
import com.dormetra.app.utils.ConstantValue;
import com.dormetra.app.utils.TUILogin;
import com.dormetra.app.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

public class YKTStartCourseFragment extends BaseMvpFragment<RoomPresenter> implements YKTRoomCallback {

    public String roomId;
    public int userRoomId;
    public String userId;
    public String userSig;
    /**
     * Created on each button press and dismissed by whichever callback ends or fails the chain.
     */
    public Dialog loadingDialog;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_start_course_pad, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }


    @Override
    public void onYKTUserCreateRoomLoaded(boolean successful, String content, YKTUserCreateRoomEntity entity) {
        if (successful) {
            // Saved for openClassroom; the next request fetches a signature for the session's
            // mobile.
            userRoomId = entity.getUser_room_id();
            presenter.getUserSig(UserSession.getInstance().getMobile());
        } else {
            DialogUtils2.dismiss(loadingDialog);
            new ToastUtil(activity, R.layout.layout_toast_normal, content).show();
        }
    }

    @Override
    public void onYKTRoomLoaded(boolean successful, String content, YKTRoomEntity entity) {
        if (successful) {
            roomId = entity.getRoomid();
            // roomId is kept because openClassroom needs it after login; the trailing 0 is passed
            // to the presenter as it is.
            presenter.updateRoomUser(entity.getRoomid(), UserSession.getInstance().getMobile(), 0);
        } else {
            DialogUtils2.dismiss(loadingDialog);
            showMessage(content);
        }
    }

    @Override
    public void onUserSigLoaded(boolean successful, String content, GetUserSig getUserSig) {
        // Closed before the result is checked, so it goes away on success and failure alike; the
        // IM login that follows runs without it.
        DialogUtils2.dismiss(loadingDialog);
        if (successful) {
            // A successful request can still carry a non-zero status, whose message is shown and
            // stops the flow.
            if (getUserSig.status != 0) {
                showMessage(getUserSig.message);
                return;
            }
            loginTencentIM(getUserSig);
        } else {
            showMessage(content);
        }
    }

    /**
     * Initialises the IM SDK with the app id and then logs in with the id and signature from the
     * server. The credentials go to TUILogin and the classroom opens only on success, while on
     * error the SDK's description is shown.
     */
    private void loginTencentIM(GetUserSig getUserSig) {
        V2TIMManager.getInstance().initSDK(JYQFApplication.getAppContext(), ConstantValue.APP_ID_TX_CLOUD, null, null);
        userId = getUserSig.getUser_id();
        userSig = getUserSig.getUser_sig();
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                showMessage(desc);
            }

            @Override
            public void onSuccess() {
                TUILogin.setUserSig(userSig);
                TUILogin.setUserId(userId);
                openClassroom();
            }
        });
    }


    /**
     * Launches the teacher classroom with the saved roomId, userId and userRoomId plus the current
     * user's nickname and icon; the boolean and numeric flags are passed as they are.
     */
    private void openClassroom() {
        YKTRoomTeacherActivity.launch(activity, true,
                roomId, userId,
                UserSession.getInstance().getUser().getNick_name(),
                UserSession.getInstance().getUser().getIcon(),
                true, true, 1, 1, userRoomId
        );
    }

    @Override
    public RoomPresenter createPresenter() {
        return new RoomPresenter(this);
    }

    @OnClick(R.id.tv)
    public void createRoomBtn() {
        // only users with the teacher package may create a room
        if (UserSession.getInstance().getUser().getSet_id() != 2) {
            // Any set_id other than 2 stops here with a toast, and no request is sent.
            new ToastUtil(activity, R.layout.layout_toast_normal, "开通教师套餐后才能创建房间").show();
            return;
        }
        // Stored in the field so the later callbacks can close it.
        loadingDialog = DialogUtils2.createLoading(activity, "正在进入");
        DialogUtils2.show(loadingDialog);
        presenter.getRoomInfo(UserSession.getInstance().getMobile());
    }

}
