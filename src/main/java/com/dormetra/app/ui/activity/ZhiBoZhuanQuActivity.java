/*
 * Shows two lists of live classrooms, upcoming and past, and lets the user join a room, book an
 * upcoming room as a calendar reminder, or share a room link. Each onResume calls
 * loadLiveColumn(1) on LiveColumnPresenter and shows a loading dialog. onZhiBoZhuanQuLoaded closes
 * that dialog and passes the data to showRoomLists, which builds both adapters on the first load
 * and refreshes them in place after that. Item clicks go through a login check before reaching
 * RoomClient.joinRoom, the calendar permission flow or the share sheet. The activity registers
 * itself with RoomClient in initData2 and replaces that registration with nulls in onDestroy.
 */
package com.dormetra.app.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.config2.UserSession;
import app.view.ZhiBoZhuanQuCallback;
import app.presenter.LiveColumnPresenter;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.interfaces.MeetingNotify;
import com.zalnotra.room.RoomClient;
import com.zalnotra.tools.CrashHandler;
import com.zalnotra.tools.FunctionSetManage;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ZhiBoZhuanQuEntity;
import com.dormetra.app.ui.adapter.ZhiBoAdapter;
import com.dormetra.app.ui.adapter.ZhiBoPastAdapter;
import com.dormetra.app.utils.CalendarUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * class describe：直播专区
 */
public class ZhiBoZhuanQuActivity extends BaseMvpActivity<LiveColumnPresenter> implements ZhiBoZhuanQuCallback, JoinmeetingCallBack, MeetingNotify {
    /**
     * Filled by ZhiBoZhuanQuActivity_ViewBinding when ButterKnife.bind runs in initParams, so
     * these views are null before that call.
     */
    @BindView(R.id.rv_lately)
    public RecyclerView rvLately;
    @BindView(R.id.rv_past)
    public RecyclerView rvPast;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.tv2)
    public TextView tv2;

    /**
     * Both adapters stay null until the first successful load, when createNearAdapter and
     * createPastAdapter assign them; showRoomLists checks for null to decide between building an
     * adapter and refreshing it.
     */
    public ZhiBoAdapter lateAdapter; // 最近直播课堂列表适配器
    public ZhiBoPastAdapter pastAdapter; // 往期直播课堂列表适配器

    /**
     * Replaced on every onResume, and onZhiBoZhuanQuLoaded dismisses whichever instance the field
     * holds when the result arrives.
     */
    public Dialog loadingDialog; // 加载框

    /**
     * Set by remindNearRoom before permissions are requested, so onRequestPermissionsResult can
     * still reach the booked room after the system dialog returns.
     */
    public ZhiBoZhuanQuEntity.NearTkroomListBean nearTkroomListBean; // 日历提醒的直播课堂实体类

    @Override
    public LiveColumnPresenter createPresenter() {
        return new LiveColumnPresenter(this);
    }

    /**
     * 处理获取直播专区数据
     *
     * @param success
     * @param message
     * @param data
     */
    @Override
    public void onZhiBoZhuanQuLoaded(boolean success, String message, ZhiBoZhuanQuEntity data) {
        // Dismissed before the branch, so the loading dialog closes on both success and failure.
        DialogUtils2.dismiss(loadingDialog);
        if (success) {
            showRoomLists(data); // 展示直播课堂列表
        } else {
            showMessage(message);
        }
    }

    /**
     * 处理【进入直播课堂】失败
     *
     * @param statusCode
     * @param errInfo
     */
    @Override
    public void onEnterRoomFailed(int statusCode, String errInfo) {
        // Only errInfo is shown; statusCode is not used.
        showMessage(errInfo);
    }


    /**
     * 加入房间完成之后
     */
    @Override
    public void joinRoomComplete() {
    }

    @Override
    public void onLeftRoomComplete() {
    }

    @Override
    public void onClassBegin() {
    }

    @Override
    public void onClassDismiss() {
    }

    @Override
    public void onKickOut(int which, String message) {
    }

    @Override
    public void onOpenEyeProtection(boolean enable) {

    }

    @Override
    public void callBack(int code) {

    }

    @Override
    public void onWarning(int server_type) {
    }

    @Override
    public void onCameraDidOpenError() {

    }

    @Override
    public void initParams() {
        // The layout must be set before ButterKnife.bind, which looks up the bound views by id
        // inside it.
        setContentView(R.layout.activity_zhibozhuanqu);
        ButterKnife.bind(this);
    }


    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);

        // 初始化直播SDK
        RoomClient.getInstance().regiestInterface(this, this);
        // These calls configure the FunctionSetManage singleton during page setup, before any room
        // can be joined from this page.
        FunctionSetManage.getInstance().setAppName(R.string.app_name);
        FunctionSetManage.getInstance().setAppLogo(R.mipmap.ic_my_launcher);
        FunctionSetManage.getInstance().setIsSkipDeviceTesting(this, false);
        FunctionSetManage.getInstance().setIsSkipCrashHandleDialog(true);
        FunctionSetManage.getInstance().setIsGuide(getApplicationContext(), true);
        FunctionSetManage.getInstance().setMaxVolume(0.5f);
        FunctionSetManage.getInstance().setCarshEnterprise("sample_enterprise");
        //设置上传异常日志
        FunctionSetManage.getInstance().setIsSkipCrashHandleDialog(true);
        new CrashHandler(this);
    }


    /**
     * 关闭当前页面
     *
     * @param view
     */
    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    /**
     * 展示直播课堂列表
     *
     * @param data
     */
    private void showRoomLists(ZhiBoZhuanQuEntity data) {
        // A successful response with null data leaves both lists exactly as they were.
        if (data == null) {
            return;
        }
        // 近期
        if (lateAdapter == null) {
            // On the first load, createNearAdapter builds the adapter, stores it in lateAdapter
            // and hides tv1 if the list is empty; the null argument is passed straight through to
            // setupLinearRecyclerView.
            setupLinearRecyclerView(rvLately, createNearAdapter(data.getNear_tkroom_list()), null);
        } else {
            // Later loads, such as the one triggered when the page resumes again, replace the
            // items in the existing adapter, so the click listener attached on the first load
            // stays in place; tv1 visibility is not changed here.
            lateAdapter.getData().clear();
            lateAdapter.addData(data.getNear_tkroom_list());
            lateAdapter.notifyDataSetChanged();
        }

        // 往期
        if (pastAdapter == null) {
            // Follows the same pattern as the upcoming list, using the past list and the tv2
            // heading.
            setupLinearRecyclerView(rvPast, createPastAdapter(data.getPassed_tkroom_list()), null);
        } else {
            pastAdapter.getData().clear();
            pastAdapter.addData(data.getPassed_tkroom_list());
            pastAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 往期列表适配器
     *
     * @param data
     * @return
     */
    private BaseQuickAdapter createPastAdapter(List<ZhiBoZhuanQuEntity.PassedTkroomListBean> data) {
        // The list must be non-null because size() is called on it; an empty list hides tv2, but
        // only when the adapter is first created.
        if (data.size() == 0) {
            tv2.setVisibility(View.GONE);
        }
        pastAdapter = new ZhiBoPastAdapter(data, context);
        // Only these two child ids raise onItemChildClick, and the switch below handles exactly
        // those two.
        pastAdapter.addChildClickViewIds(R.id.share, R.id.img);
        pastAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // getItem reads the adapter's current data, so after a refresh in showRoomLists
                // the position maps into the new list.
                ZhiBoZhuanQuEntity.PassedTkroomListBean passedBean = pastAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.img:
                        joinPastRoom(passedBean);
                        break;
                    case R.id.share:
                        shareRoom(passedBean.getSerial(), passedBean.getTeacher_name(), passedBean.getRoomname());
                        break;
                }
            }
        });
        return pastAdapter;
    }

    /**
     * 最近直播直播列表适配器
     *
     * @param data
     * @return
     */
    private BaseQuickAdapter createNearAdapter(List<ZhiBoZhuanQuEntity.NearTkroomListBean> data) {
        // Follows the same rules as createPastAdapter: the list must be non-null, and tv1 is
        // hidden when it is empty.
        if (data.size() == 0) {
            tv1.setVisibility(View.GONE);
        }
        lateAdapter = new ZhiBoAdapter(data, context);
        lateAdapter.addChildClickViewIds(R.id.img, R.id.share);
        lateAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ZhiBoZhuanQuEntity.NearTkroomListBean nearBean = lateAdapter.getItem(position);
                switch (view.getId()) {
                    // For the image, room_status 0 books a reminder instead of joining; any other
                    // status joins the room immediately.
                    case R.id.img:
                        // 如果是预约，则添加日历提醒
                        if (nearBean.getRoom_status() == 0) {
                            remindNearRoom(nearBean);
                        } else {
                            joinNearRoom(nearBean);
                        }
                        break;
                    case R.id.share:
                        shareRoom(nearBean.getSerial(), nearBean.getTeacher_name(), nearBean.getRoomname());
                        break;
                }
            }
        });
        return lateAdapter;
    }

    /**
     * 调用友盟分享，分享直播课堂
     *
     * @param serial
     * @param teacherName
     * @param roomName
     */
    public void shareRoom(String serial, String teacherName, String roomName) {
        // The link is built before the login check. For base URL B and serial "S1" it becomes B +
        // "admin/app/share/tkroom_info/?tkroom_id=S1", and the serial is appended without
        // encoding.
        String shareUrl = ApiClient.getBaseUrl() + "admin/app/share/tkroom_info/?tkroom_id=" + serial;
        if (!UserSession.getInstance().isLoggedIn()) {
            // 没登录，跳转到登录页面
            Intent intent = new Intent(context, LoginActivity.class);
            // Nothing is shared on this path, so the user has to tap share again after logging in.
            startActivity(intent);
        } else {
            UMWeb thumb = new UMWeb(shareUrl);
            // Example: teacherName "T" and roomName "R" produce the title "T老师重点推荐--R".
            thumb.setTitle(teacherName + "老师重点推荐--" + roomName);
            thumb.setDescription(" ");
            // The share sheet offers only the three listed platforms, and results returned through
            // onActivityResult are forwarded to UMShareAPI.
            new ShareAction(this)
                    .withText("")
                    .withMedia(thumb)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)//传入平台

                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    })
                    .open();
        }
    }


    /**
     * 调用三方sdk进入课堂
     *
     * @param nearTkroomListBean
     */
    private void joinNearRoom(ZhiBoZhuanQuEntity.NearTkroomListBean nearTkroomListBean) {
        // A logged-out user is sent to LoginActivity and the room is not joined; getUser() is
        // called only after this check, so the nickname lookup relies on a user object being
        // present whenever isLoggedIn is true.
        if (!UserSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        } else {
            // The key names and value types are passed to RoomClient.joinRoom unchanged: userrole
            // is the Integer 2 and clientType is the String "2", so keep both types when editing.
            Map<String, Object> cc_params = new HashMap<>();
            cc_params.put("serial", nearTkroomListBean.getSerial()); // 房间号
            cc_params.put("password", nearTkroomListBean.getConfuserpwd()); // 加入密码
            cc_params.put("nickname", UserSession.getInstance().getUser().getNick_name()); // 昵称
            cc_params.put("userrole", 2); // 用户角色
            cc_params.put("userid", UserSession.getInstance().getUserId()); // uid
            cc_params.put("clientType", "2"); // 客户端类型
            RoomClient.getInstance().joinRoom(this, cc_params);
        }
    }

    /**
     * 已过期看回放
     *
     * @param passedBean
     */
    private void joinPastRoom(ZhiBoZhuanQuEntity.PassedTkroomListBean passedBean) {
        // Builds the same parameter map as joinNearRoom, but from a past item, and makes the same
        // joinRoom call.
        if (!UserSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        } else {
            Map<String, Object> cc_params = new HashMap<>();
            cc_params.put("serial", passedBean.getSerial()); // 房间号
            cc_params.put("password", passedBean.getConfuserpwd()); // 加入密码
            cc_params.put("nickname", UserSession.getInstance().getUser().getNick_name()); // 昵称
            cc_params.put("userrole", 2); // 用户角色
            cc_params.put("userid", UserSession.getInstance().getUserId()); // uid
            cc_params.put("clientType", "2"); // 客户端类型
            RoomClient.getInstance().joinRoom(this, cc_params);
        }
    }

    /**
     * 预约最近直播课堂，添加日历提醒
     *
     * @param nearTkroomListBean
     */
    private void remindNearRoom(ZhiBoZhuanQuEntity.NearTkroomListBean nearTkroomListBean) {
        // Login is checked first, so a logged-out user is sent to LoginActivity and no calendar
        // permission is ever requested.
        if (!UserSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        } else {
            this.nearTkroomListBean = nearTkroomListBean;
            checkCalendarAndRemind(nearTkroomListBean);
        }
    }

    /**
     * 检查该条日历项目，是否有授权，如无则去请求授权之后，再提醒；如有，则直接提醒添加该条日历项
     *
     * @param nearBean
     */
    private void checkCalendarAndRemind(ZhiBoZhuanQuEntity.NearTkroomListBean nearBean) {

        // Below API 23, calendar permissions are granted at install time, so the reminder is added
        // directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Both READ_CALENDAR and WRITE_CALENDAR must be granted; if either one is missing,
            // both are requested with code 100, which onRequestPermissionsResult matches.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                addCalendarReminder(nearTkroomListBean);
            } else {
                //第 1 步: 请求相应的权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 100);
            }
        } else {
            addCalendarReminder(nearBean);
        }
    }

    private void addCalendarReminder(ZhiBoZhuanQuEntity.NearTkroomListBean nearBean) {
        // Start and end times are multiplied by 1000, turning seconds into milliseconds (90
        // becomes 90000); the value 5 is passed through unchanged, and the listener shows either a
        // success message or the failure reason.
        CalendarUtils.addCalendarEventRemind(context, "直播马上开始啦", "快去直播间看看吧", Long.valueOf(nearBean.getStarttime()) * 1000,
                Long.valueOf(nearBean.getEndtime()) * 1000, 5, new CalendarUtils.onCalendarRemindListener() {
                    @Override
                    public void onSuccess() {
                        showMessage("预约成功");
                    }

                    @Override
                    public void onFailed(String reason) {
                        showMessage(reason);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share library receive the result of the app that shareRoom opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 100 from checkCalendarAndRemind is handled. Both results must be
            // granted, and an empty grantResults array, as when the request is interrupted, falls
            // to the else branch.
            case 100:
                // 用户给予授权
                if (grantResults.length > 1 && grantResults[0] == getPackageManager().PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //第 2 步: 授权成功之后
                    addCalendarReminder(nearTkroomListBean);
                } else {
                    showMessage("请授权");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取直播专区数据
        mPresenter.loadLiveColumn(1);

        // Any dialog left from an earlier resume is dismissed before the field is overwritten, so
        // only the newest dialog is still referenced.
        if (loadingDialog != null) {
            DialogUtils2.dismiss(loadingDialog);
        }
        DialogUtils2.show(loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading..."));
    }

    @Override
    protected void onDestroy() {
        // Passing nulls replaces the registration made in initData2, so RoomClient no longer has
        // this activity registered.
        RoomClient.getInstance().regiestInterface(null,null);
        super.onDestroy();
    }
}
