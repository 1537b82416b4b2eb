/*
 * Serves as the shared base for classroom screens, turning title-bar toggles and clicks into
 * popups, dialogs and room commands, and reacting to room callbacks such as remote messages, user
 * property changes, screen-share state and media stream updates. Subclasses hand in their views
 * through the init methods and setTkBaseRootHolder, and later steps use those views as anchors and
 * visibility targets. Photo and file picking runs as a chain of permission request, permission
 * result and activity result, carried by mSelectImageType, isOpenCamera and isPhotoClick. Oral
 * evaluation records an audio file, sends it to the evaluation SDK, buckets the score against
 * fraction and uploads it with up to three attempts, with retryTime shared by both upload paths.
 * Server-line switching keeps mServices in step with the room's course address list, and
 * onStop/onResume start and tear down a monitor service while the app is in the background.
 */
package com.zalnotra.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import share.sdk.core.panel.SharePanel;
import share.sdk.core.ShareSdkManager;

import com.talmeno.Config;
import com.talmeno.fragment.WBFragment;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.manage.WhiteBoradManager;
import com.loopj.android.http.RequestParams;
import org.apache.commons.lang3.StringUtils;
import com.talmeno.utils.PPTRemarkUtil;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.course.CourseThumbnailDialog;
import com.zalnotra.entity.CheckRoomBean;
import com.zalnotra.interfaces.IBaseClassRoomView;
import com.zalnotra.interfaces.UploadPhotoPopupWindowClick;
import com.zalnotra.oralEvaluation.OralLoadingPopupWindow;
import com.zalnotra.oralEvaluation.OralPopupWindow;
import com.zalnotra.oralEvaluation.OralResultPopupWindow;
import com.zalnotra.oralEvaluation.OralSdkModel;
import com.zalnotra.oralEvaluation.PrivateInfo;
import com.zalnotra.photoupload.PhotoSettingActivity;
import com.zalnotra.room.RoomCheck;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.screenshare.ScreenSharePopupWindow;
import com.zalnotra.setting.SettingPopupWindow;
import com.zalnotra.toolcase.ToolCaseMgr;
import com.zalnotra.toolcase.answer.AnswerPopupWindow;
import com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow;
import com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.MonitorService;
import com.zalnotra.tools.PermissionUtil;
import com.zalnotra.tools.PhotoUtils;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.dialogFragment.TkLiveRedPacketDialog;
import com.zalnotra.ui.live.TKLiveSignPopupView;
import com.zalnotra.ui.live.model.TKSignInModel;
import com.zalnotra.ui.vlive.GroupPhotoPopupWindow;
import com.zalnotra.ui.dialogFragment.CourseDialog;
import com.zalnotra.ui.fragment.ScreenFragment;
import com.zalnotra.ui.fragment.VideoFragment;
import com.zalnotra.ui.holder.TKBaseRootHolder;
import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.ui.view.DeviceProblemPopupwindow;
import com.zalnotra.ui.view.Mp3ControlView;
import com.zalnotra.ui.view.PagesViewTemp;
import com.zalnotra.ui.view.TKAllActionPopupView;
import com.zalnotra.ui.view.ToolsView;
import com.zalnotra.ui.view.changenetline.OptimalNetworkDialog;
import com.zalnotra.ui.view.changenetline.ServiceBean;
import com.zalnotra.utils.AliYunBuryingPoint;
import com.zalnotra.utils.ClassEndUtil;
import com.zalnotra.utils.TKJsonUtil;
import com.zalnotra.viewutils.ClassFinshPop;
import com.zalnotra.viewutils.ClassOverTipsPop;
import com.zalnotra.viewutils.EyeProtectionUtil;
import com.zalnotra.viewutils.InputWindowPop;
import com.zalnotra.viewutils.UploadPhotoPopupWindowUtils;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomConfig;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract, so a subclass must supply the views and the hooks called here, such as
 * onClickFileList, onClickSetting and onClickStartClass. It implements the click, checked-change,
 * photo-picker, input-window, remark, page and tools listener interfaces, so each view can
 * register this activity directly.
 */
public abstract class BaseClassRoomActivity extends TKBaseActivity implements IBaseClassRoomView,
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, UploadPhotoPopupWindowClick,
		InputWindowPop.InputSelectImageListener, PPTRemarkUtil.ChangePPtRemarkIF, PagesViewTemp.onPageViewClickLisitener,
		ToolsView.OnSelectedToolsListener {
	/**
	 * Created in initTitleControlView and shown by the cb_control branch of onCheckedChanged, but
	 * only after class has begun. Dismissing it unchecks cb_control again.
	 */
	public TKAllActionPopupView allActionPopupView;

	public ClassRoomTitleBarView titleBarView;

	public Mp3ControlView mp3ControlView;

	public PagesViewTemp pagesViewTemp;

	public ToolsView toolsView;

	/**
	 * Must be set through setTkBaseRootHolder before the oral popups or the share-screen flow run,
	 * because they anchor to its iv_root_bg and fl_share_screen views.
	 */
	public TKBaseRootHolder tkBaseRootHolder;

	/**
	 * Set when cameraClickListener pauses the local camera, and cleared when onActivityResult case
	 * 1 resumes it. The flag keeps the pause and the resume paired, so repeated camera openings do
	 * not pause twice.
	 */
	public boolean isPauseLocalVideo = false;

	/**
	 * Marks that the camera flow started, so a granted permission result for request 102 re-enters
	 * cameraClickListener only for that flow. The camera result clears it.
	 */
	public boolean isOpenCamera = false;

	/**
	 * True after leaving for the camera or once the background monitor is running. onResume uses
	 * it to restart the room session and stop the monitor, then always resets it to false.
	 */
	public boolean isBackApp = false;

	public boolean joinRoom = false;

	/**
	 * Time of the last click that doubleClick accepted, in milliseconds.
	 */
	public long lastTime;

	/**
	 * Server lines built and kept in sync by getServiceList. List order defines the "line N"
	 * labels and the rotation order refreshRoom uses. It is a synchronized list because a Handler
	 * runnable and the UI callbacks both touch it.
	 */
	public List<ServiceBean> mServices = Collections.synchronizedList(new ArrayList<>());

	public boolean isFirstLost = true;

	public ClassOverTipsPop classOverTipsPop;

	public ClassFinshPop classFinshPop;


	/**
	 * While true, onStop does not start the background monitor service.
	 */
	public boolean isShowHelpActivity;

	/**
	 * Reused by onShareScreenState and removeScreenFragment for each add or remove of the
	 * shared-screen fragment.
	 */
	public FragmentTransaction ft;

	public FragmentManager mediafragmentManager;

	public VideoFragment videofragment;

	public ScreenFragment screenFragment;

	public WBFragment wbFragment;

	public String doubleScreenId;

	/**
	 * Set by photoClickListener so that a granted storage permission on request 101 reopens the
	 * album.
	 */
	public boolean isPhotoClick;

	public long lastClickTime;//上次点击时间

	/**
	 * Request code for the oral evaluation permissions. A denied result for it sets isGrantDenyed,
	 * which showOralDialog uses to decide whether to send the user to the app settings.
	 */
	public int REQUEST_CODED = 1000;

	// 测评ID
	public int evaluationid;
	// 测评分档
	public List<Integer> fraction = new ArrayList<>();
	// 重试次数
	public int retryTime = 0;

	// 测评sdk
	public TAIOralEvaluation oral;

	/**
	 * Score coefficient, passed to the SDK as scoreCoeff and uploaded as "level" by the unbanded
	 * upload.
	 */
	public double condition;
	/**
	 * Language selector. Value 0 sets serverType 0 and any other value sets serverType 1; it is
	 * also uploaded as "langtype".
	 */
	public int type = 0;
	/**
	 * Copied into the SDK parameter's evalMode on each evaluation.
	 */
	public int evalMode;
	/**
	 * Reference text for the evaluation. timeout only submits when both this and filePath are
	 * non-null.
	 */
	public String content;
	public long oralTime;
	/**
	 * Supplies the link, title, picture and description for the share panel, and is passed on to
	 * the playback screen. Sharing does nothing while it is null.
	 */
	public CheckRoomBean.ShareBean shareBean;
	public String status = "";
	public int oralvoiceId;
	public int oralResultNOId;
	/**
	 * Sound id played by ShowOralResult on soundPool for every result level.
	 */
	public int oralResultOkId;

	/**
	 * Cancelled and cleared in onDestroy so it cannot tick after the activity is gone.
	 */
	public CountDownTimer cdTimer;
	// 分数
	public double suggestedScore;
	// 剩余时间
	public long remainTime;
	// 是否已弹出过测评失败弹窗
	public boolean isEv = false;
	public boolean isCommit = false;
	/**
	 * Created lazily by ShowOralResult with 10 streams and released in onDestroy.
	 */
	public SoundPool soundPool = null;
	// 授权拒绝过
	public boolean isGrantDenyed = false;
	// 拍照裁剪
	public boolean isIntentPhoto = false;
	/**
	 * Device error marker strings. onUserPropertyChanged appends "undetect" at most once, joining
	 * it with '&', and then pushes the string as a user property.
	 */
	public String deviceErrMsgVideo = "";
	public String deviceErrMsgAudio = "";
	/**
	 * Set to false when a new video media stream arrives with no video fragment present.
	 */
	public boolean isMediaMute = false;
	/**
	 * Set to true when the user opens the line-switch dialog. It stops switchServiceName from
	 * resetting publishstate and role before the switch.
	 */
	public boolean isNeedSaveState;
	//保存role和publishstate
	public  int savePublishState;
	public  int saveRole;

	/**
	 * Binding used on Android O and later for MonitorService. onResume unbinds it only while
	 * isBind is true.
	 */
	public ServiceConnection stepServiceConnection;
	public boolean isBind;
	/**
	 * Time in seconds when onStop started the monitor. onResume compares the current time against
	 * it to choose the teardown delay.
	 */
	public long monitorTime;

	/**
	 * Created once on first use. Its callback stays attached and is reused each time the dialog is
	 * opened.
	 */
	public OptimalNetworkDialog optimalNetworkDialog;
	/** 签到窗 */
	public TKLiveSignPopupView signPopupView;

	/**
	 * Also caches the holder's mp3ControlView, which onShareMediaState and onUpdateAttributeStream
	 * call into.
	 */
	public void setTkBaseRootHolder(TKBaseRootHolder tkBaseRootHolder) {
		this.tkBaseRootHolder = tkBaseRootHolder;
		this.mp3ControlView = tkBaseRootHolder.mp3ControlView;
	}

	/**
	 * Registers this activity as both the click and the checked-change listener of the title bar,
	 * and hands hand-raise handling to RoomOperation.
	 */
	@Override
	public void initTitleBarView(ClassRoomTitleBarView titleBarView) {
		this.titleBarView = titleBarView;
		this.titleBarView.initOnClick(this, this);
		RoomOperation.getInstance().handAction(titleBarView.iv_hand_up, titleBarView.txt_hand_up, titleBarView.rl_hand_up, this);
	}

	/**
	 * The checked-change handler disables cb_control while the popup is open. Dismissing the popup
	 * unchecks it at once and re-enables it 100 ms later.
	 */
	@Override
	public void initTitleControlView(TKAllActionPopupView.OnTKAllActionItemClickListener itemClickListener) {
		allActionPopupView = new TKAllActionPopupView(BaseClassRoomActivity.this);
		allActionPopupView.setTKAllActionItemClickListener(itemClickListener);
		allActionPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ClassRoomTitleBarView.cb_control.setChecked(false);
				ClassRoomTitleBarView.cb_control.postDelayed(new Runnable() {
					@Override
					public void run() {
						ClassRoomTitleBarView.cb_control.setEnabled(true);
					}
				}, 100);
			}
		});
	}

	/**
	 * Before class begins the drawing tools are always hidden. After class begins they are hidden
	 * only for role 4, and otherwise left as the view set them.
	 */
	@Override
	public void initToolsView(ToolsView toolsView) {
		this.toolsView = toolsView;
		this.toolsView.setOnSelectedToolsListener(this);
		if (RoomSession.isClassBegin) {
			//上课状态下巡课隐藏画笔工具
			if (TKRoomManager.getInstance().getMySelf().getRole() == 4 ||
					TKRoomManager.getInstance().getMySelf().getRole() == 4) {
				toolsView.showTools(false);
			}
		} else {
			//非上课状态隐藏画笔工具
			toolsView.showTools(false);
		}
	}

	/**
	 * Registers this activity with the PPT remark helper. The remark callbacks implemented at the
	 * end of the class do nothing.
	 */
	@Override
	public void initPagesView(PagesViewTemp pagesViewTemp) {
		this.pagesViewTemp = pagesViewTemp;
		this.pagesViewTemp.setOnPageViewClickLisitener(this);
		this.pagesViewTemp.setDefaultLayout();
		PPTRemarkUtil.getInstance().setActivity(this);
		PPTRemarkUtil.getInstance().setChangePPtRemarkIF(this);
	}

	/**
	 * Dispatches by view id. Every branch falls through to hiding the soft keyboard at the end.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		// The checkbox is disabled while the popup is up, so it cannot be toggled twice. Before
		// class begins, the toggle is reverted and re-enabled at once and a toast is shown
		// instead.
		if (id == R.id.cb_control) {
			if (isChecked) {
				AliYunBuryingPoint.BuryingPointEvent("android_menu_004");
				ClassRoomTitleBarView.cb_control.setEnabled(false);
				if (RoomSession.isClassBegin) {
					allActionPopupView.show(ClassRoomTitleBarView.cb_control);
				} else {
					ClassRoomTitleBarView.cb_control.setChecked(false);
					ClassRoomTitleBarView.cb_control.setEnabled(true);
					TKToast.customToast(BaseClassRoomActivity.this,getResources().getString(R.string.control_can_not_use));
				}
			} else {
				if (allActionPopupView != null) {
					allActionPopupView.dismiss();
				}
			}
		} else if (id == R.id.cb_file_person_media_list) {
			// Unchecks the tool case first, so its popup closes before the course dialog singleton
			// opens.
			if (isChecked) {
				titleBarView.cb_file_person_media_list.setEnabled(false);
				if (ClassRoomTitleBarView.cb_tool_case.isChecked())
					ClassRoomTitleBarView.cb_tool_case.setChecked(false);
				onClickFileList();
				CourseDialog.getInstance().show(getSupportFragmentManager(), CourseDialog.class.getName());
			} else {
				if (CourseDialog.getInstance().getDialog() != null && CourseDialog.getInstance().getDialog().isShowing()) {
					CourseDialog.getInstance().dismiss();
				}
			}
		} else if (id == R.id.cb_member_list) {
			// Checking disables the box until the member list resets it. onClickMemberList runs
			// for both states, after any dismissal has happened.
			if (isChecked) {
				if (ClassRoomTitleBarView.cb_tool_case.isChecked()) {
					ClassRoomTitleBarView.cb_tool_case.setChecked(false);
				}
				titleBarView.cb_member_list.setEnabled(false);
			} else {
				if (memberListPopupWindowUtils != null) {
					memberListPopupWindowUtils.dismissPopupWindow();
				}
			}
			onClickMemberList(isChecked);
		} else if (id == R.id.cb_tool_case) {
			// The tool popup's dismiss listener unchecks the box and re-enables it after 100 ms,
			// the same pattern used for cb_control.
			joinRoom = false;
			if (isChecked) {
				ClassRoomTitleBarView.cb_tool_case.setEnabled(false);
				ToolsPopupWindow.getInstance().showPopupWindow(buttonView, titleBarView.re_top_right, mLayoutState);
				ToolsPopupWindow.getInstance().getToolsPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						ClassRoomTitleBarView.cb_tool_case.setChecked(false);
						ClassRoomTitleBarView.cb_tool_case.postDelayed(new Runnable() {
							@Override
							public void run() {
								ClassRoomTitleBarView.cb_tool_case.setEnabled(true);
							}
						}, 100);
					}
				});
			} else {
				ToolsPopupWindow.getInstance().dismiss();
			}
			onClickToolCase(isChecked);
		} else if (id == R.id.cb_setting) {
			// The subclass handles both states first. Unchecking then also closes the settings
			// popup singleton.
			onClickSetting(buttonView, isChecked);
			if (!isChecked) SettingPopupWindow.getInstance().dissmis();
		} else if (id == R.id.cb_choose_photo) {
			if (isChecked) {
				UploadPhotoPopupWindowUtils.getInstance().showPopupWindow(this, titleBarView.cb_choose_photo, this);
			} else {
				UploadPhotoPopupWindowUtils.getInstance().setDismiss();
			}
			onClickUploadFile(isChecked);
		} else if (id == R.id.cb_speed_mode) {
			onClickSpeedMode(isChecked);
		} else if (id == R.id.eye_protection) {
			// 判断Android版本是否大于等于23
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Without overlay permission, both the title-bar and the settings eye-protection
				// toggles are forced off and a dialog is shown. If the permission screen later
				// returns request 100 with RESULT_OK, onActivityResult checks both toggles again.
				if (!Settings.canDrawOverlays(this)) {
					titleBarView.eye_protection.setChecked(false);

					if (SettingPopupWindow.getInstance().eyemode_iv != null)
						SettingPopupWindow.getInstance().eyemode_iv.setChecked(false);

					EyeProtectionUtil.showDialog(this);
				} else {
					EyeProtectionUtil.openSuspensionWindow(this, isChecked);
				}
			} else {
				EyeProtectionUtil.openSuspensionWindow(this, isChecked);
			}
		} else if (id == R.id.share) {
			// Nothing happens while shareBean is null. When the share panel closes, the toggle is
			// unchecked so it can be pressed again.
			if (isChecked && shareBean != null) {
				ShareSdkManager.getInstance().getSharePanel().share(this, shareBean.getShare_link(),
						shareBean.getShare_title(), shareBean.getShare_pic(), shareBean.getShare_description(), new SharePanel.OnPanelDismissListener() {
							@Override
							public void dismiss() {
								titleBarView.share.setChecked(false);
							}
						});
			}
		}
		KeyBoardUtil.hideInputMethod(this);
	}

	/**
	 * Routes title-bar and toolbar clicks by view id to dialogs, camera switching, screen share,
	 * playback, notices and server-line actions.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.llyt_back) {
			showExitDialog();
		} else if (v.getId() == R.id.txt_class_begin) {
			startClass();
		} else if (v.getId() == R.id.flip_camera) {
			// Only acts while the camera is in use. It flips isFrontCamera and selects the
			// matching camera; isFrontCamera is also passed on to the group photo popup.
			if (TKRoomManager.getInstance().isUsedCamera()) {
				if (isFrontCamera) {
					isFrontCamera = false;
					TKRoomManager.getInstance().selectCameraPosition(false);
				} else {
					isFrontCamera = true;
					TKRoomManager.getInstance().selectCameraPosition(true);
				}
			} else {
				TKToast.showToast(this, getString(R.string.tips_camera), 0);

			}
		} else if (v.getId() == R.id.txt_go_big_class) {
			// 返回大课堂
			showGoBigClassDialog();
		} else if (v.getId() == R.id.txt_list) {
			// 合并学生
			showAssembleDialog();
		} else if (v.getId() == R.id.txt_disband) {
			// 解散班课
			showDismissDialog();
		} else if (v.getId() == R.id.tk_iv_share_screen) {

			// Refreshes the publish state list before the comparison, so the count is current.
			// Sharing is allowed only while the number of publishers is below the room's maximum
			// video count.
			RoomSession.getInstance().getUserPublishStateList();
			if (RoomSession.publishState.size() < RoomInfo.getInstance().getMaxVideo()) {
				ScreenSharePopupWindow.getInstance().publishShareScreen(this);
			} else {
				TKToast.showToast(this, getString(R.string.tk_share_screen_maximum_number));
			}
		} else if (v.getId() == R.id.iv_report_problem) {
			reportProblemDialog.show();
		} else if (v.getId() == R.id.playback_list) {
			// When class has begun, announces to the auditor target that this user went to watch
			// playback. The playback screen opens in either case, with request code 101.
			if (RoomSession.isClassBegin) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("nickname", TKRoomManager.getInstance().getMySelf().getNickName());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				TKRoomManager.getInstance().pubMsg("studentGotoLookPlayback", "studentGotoLookPlayback",
						RoomPubMsgToIdUtil.getInstance().getToExauditor(), jsonObject.toString(), false, null, null);
			}
			Intent intent = new Intent(this, LivePlayBackActivity.class);
			intent.putExtra("formActivity", "largeClassRoomActivity");
			intent.putExtra("shareBean", shareBean);
			intent.putExtra("isEye", titleBarView.eye_protection.isChecked());
			startActivityForResult(intent, 101);
		}else if(v.getId() == R.id.ll_action_bar_item_notice){
			onClickNotice();
		}else if(v.getId() == R.id.llyt_net_line){
			AliYunBuryingPoint.BuryingPointEvent("android_menu_010");
			// Saves the current publish state and role before the dialog opens. The callback
			// switches only when the chosen name is non-empty and differs from the current server,
			// and then updates the line label.
			isNeedSaveState = true;
			savePublishState = TKRoomManager.getInstance().getMySelf().getPublishState();
			saveRole = TKRoomManager.getInstance().getMySelf().getRole();
			if (optimalNetworkDialog==null){
				optimalNetworkDialog = new OptimalNetworkDialog();
				optimalNetworkDialog.setCallBack(serviceBean -> {
					if (!TextUtils.isEmpty(serviceBean.serviceName) &&
							!TKRoomManager.getInstance().getMySelf().getServerName().equals(serviceBean.serviceName) ) {
						switchServiceName(serviceBean.serviceName);
						titleBarView.tk_line_name.setText(serviceBean.stringRes);
					}
				});
			}
			getServiceList();
			String currentServiceName = TKRoomManager.getInstance().getMySelf().getServerName();
			optimalNetworkDialog.setData(mServices,currentServiceName);
			optimalNetworkDialog.showDialog(getSupportFragmentManager(), null, CourseThumbnailDialog.class.getName());
		}else if(v.getId() == R.id.tk_img_refresh_room){
			AliYunBuryingPoint.BuryingPointEvent("android_menu_011");
			// Allows one refresh per 5 seconds. A rejected tap shows a "try again later" toast.
			if (isEnableClick(5)){
				// 思路就是从列表中选择下一个
				refreshRoom();
			}else {
				TKToast.showToast(this,getString(R.string.tk_please_try_again_later));
			}
		}
	}

	/**
	 * Accepts a click only if more than sec seconds have passed since the last accepted one.
	 * Example with sec 5: taps at 0 ms, 3000 ms and 5100 ms give accepted, rejected, accepted,
	 * because a rejected tap does not move lastClickTime.
	 */
	private boolean isEnableClick(int sec) {
		if (System.currentTimeMillis() - lastClickTime > sec * 1000) {
			lastClickTime = System.currentTimeMillis();
			return true;
		}
		return false;
	}

	/**
	 * 刷新房间
	 */
	private void refreshRoom() {
		// Rebuilds the line list, removes "totalauthority" from the local user's properties, then
		// picks the line after the current one, wrapping around. With lines [A, B, C], current B
		// gives C and current C gives A. If the current name is not in the list, the first line A
		// is used. With an empty list the current name is kept, and nothing is switched when that
		// name is empty.
		getServiceList();
		// 思路就是从列表中选择下一个
		String currentServiceName = TKRoomManager.getInstance().getMySelf().getServerName();
		TKRoomManager.getInstance().getMySelf().getProperties().remove("totalauthority");

		if (mServices != null && mServices.size() > 0) {
			String lastServiceName = mServices.get(0).serviceName;
			for (int i = 0; i < mServices.size(); i++) {
				if (mServices.get(i).serviceName.equals(currentServiceName)) {
					if (i + 1 < mServices.size()) {
						lastServiceName = mServices.get(i + 1).serviceName;
						break;
					} else {
						lastServiceName = mServices.get(0).serviceName;
						break;
					}
				}
			}
			currentServiceName = lastServiceName;
		}

		if (!TextUtils.isEmpty(currentServiceName)) {
			switchServiceName(currentServiceName);
		}
	}

	/**
	 * 点击了上传图片弹出框上的 相机
	 */
	@Override
	public void cameraClickListener() {
		// Defaults to type 105. For that type, onActivityResult sends the taken picture on to the
		// crop screen instead of uploading it.
		cameraClickListener(105);
	}

	/**
	 * A return value of 2 from cameraIsCanUse means the camera may be used. Otherwise camera and
	 * storage are requested together as request 102, and onRequestPermissionsResult calls back
	 * here once both are granted. Setting isBackApp makes onResume restart the room session when
	 * the camera returns.
	 */
	public void cameraClickListener(int type) {
		isOpenCamera = true;
		mSelectImageType = type;
		if (PhotoUtils.cameraIsCanUse(this) == 2) {//有权限
			PhotoUtils.openCamera(this);
			if (!isPauseLocalVideo) {
				TKRoomManager.getInstance().pauseLocalCamera();
				isPauseLocalVideo = !isPauseLocalVideo;
			}
			isBackApp = true;
		} else {
			ActivityCompat.requestPermissions(this, new String[]{
					Manifest.permission.CAMERA,
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			}, 102);
		}
	}

	/**
	 * 点击了上传图片弹出框上的 相册
	 */
	@Override
	public void photoClickListener(int type) {
		// Without storage permission, request 101 is issued and the method returns. The grant
		// handler calls back here with the saved mSelectImageType, because isPhotoClick is set.
		mSelectImageType = type;
		isPhotoClick = true;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
			return;
		}
		PhotoUtils.openAlbum(this);
	}

	@Override
	public void photosClickListener(int type) {
		photoClickListener(type);
	}

	/**
	 * Handles the permission requests this class issues: 101 for the album, 102 for the camera,
	 * 103 for the file chooser and REQUEST_CODED for oral evaluation.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request 101 needs exactly one result. An empty result array, as returned for a cancelled
		// request, matches neither branch and leaves mSelectImageType unchanged.
		if (requestCode == 101) {
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
				mSelectImageType = 0;
				RoomCheck.getInstance().checkStorage(this);
			} else if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (isPhotoClick) {
					photoClickListener(mSelectImageType);
				}
			}
		}
		// Request 102 needs two grants. Any other outcome, including an empty array, resets the
		// image type and shows the camera permission check.
		if (requestCode == 102) {
			if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

				if (isOpenCamera) {
					cameraClickListener(mSelectImageType);
				}
			} else {
				mSelectImageType = 0;
				RoomCheck.getInstance().checkCamera(this);
			}
		}

		if (requestCode == 103 && grantResults.length == 1
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			chooseClickFile();
		}
		// Remembers an oral permission denial, so the next permission click can send the user to
		// the app settings.
		if(requestCode == REQUEST_CODED && grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED){
			isGrantDenyed = true;
		}
	}

	/**
	 * Completes the picking flows started by the camera, album, crop, file chooser,
	 * overlay-permission and screen-capture requests.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 2: //相册选图
				if (resultCode == Activity.RESULT_OK) {
					// When "disablechat" is set, Tools.isTure decides whether chat is disabled. A
					// ClassCastException leaves it treated as enabled. When chat is allowed, both
					// input popups are closed before the upload.
					if(mSelectImageType == 101){//点击输入框上传图片
						boolean isChatDisabled = false;
						RoomUser userself = TKRoomManager.getInstance().getMySelf();
						if (userself.getProperties().containsKey("disablechat")) {
							try {
								isChatDisabled =
										Tools.isTure(userself.getProperties().get("disablechat"));
							} catch (ClassCastException e) {

							}
						}
						if (!isChatDisabled) {
							if(mInputWindowPop != null){
								mInputWindowPop.dismissPopupWindow();
								mInputWindowPop.dismissInputPopupWindow();
							}
							PhotoUtils.uploadAlbumImage(this,data,mSelectImageType);
						}
					}else if (mSelectImageType == 105){
						// Type 105 sends the album picture to the crop screen as request 4, whose
						// result either reopens the album or resumes.
						intentToPhotoSetting(data.getData(), 4);
					} else {
						PhotoUtils.uploadAlbumImage(this,data,mSelectImageType);

						// After an upload of type 102, the course dialog reopens 300 ms later, but
						// only when class has not begun or the user is not role 2, and only when
						// the page-flip button is shown and allowed.
						if (mSelectImageType == 102 && (!RoomSession.isClassBegin || TKRoomManager.getInstance().getMySelf().getRole() != 2)) {
                            if (!com.zalnotra.room.RoomControler.isHiddenPageFlipButton() && com.zalnotra.room.RoomControler.isAllowedFlipButton()) {
								titleBarView.eye_protection.postDelayed(() ->
												CourseDialog.getInstance().show(getSupportFragmentManager(),CourseDialog.class.getName()),
										300);

							}
						}

						break;
					}
				}
				break;
			case 1: //使用照相机拍照功能
				// The camera is resumed whatever the result. When the intent has no data, the Uri
				// stored by PhotoUtils is used as the picture to crop.
				if (isPauseLocalVideo) {
					TKRoomManager.getInstance().resumeLocalCamera();
					isPauseLocalVideo = !isPauseLocalVideo;
				}
				isOpenCamera = false;
				if (resultCode == Activity.RESULT_OK) {
					if (mSelectImageType == 105) {
						Uri resultUri = data != null ? data.getData() : PhotoUtils.imageUri;
						intentToPhotoSetting(resultUri, 3);
					} else {
						PhotoUtils.uploadCaremaImage(this, requestCode, data);
						if (mSelectImageType == 102 && RoomSession.isClassBegin) {
							TKRoomManager.getInstance().getMySelf().getRole();
						}
					}
				} else {
					cameraLostResume();
				}
				break;
			case 4: //相册图片裁剪页返回
				// A result code of 0 from the crop screen reopens the album for another pick. Any
				// other code resumes through cameraLostResume.
				if (resultCode == 0) {
					PhotoUtils.openAlbum(this);
				} else {
					cameraLostResume();
				}
				break;
			case 3: //拍照图片裁剪页返回
				if (resultCode == 0) {
					PhotoUtils.openCamera(this);
				} else {
					cameraLostResume();
				}
				break;
			// Result of the file chooser started by chooseClickFile. A null intent is ignored.
			case 1001:
				if (data != null) {
					PhotoUtils.uploadCaremaImage(this, requestCode, data);
				}
				break;
			case 100://悬浮窗权限设置返回
				if (resultCode == RESULT_OK){
					titleBarView.eye_protection.setChecked(true);
					if (SettingPopupWindow.getInstance().eyemode_iv != null)
						SettingPopupWindow.getInstance().eyemode_iv.setChecked(true);
				}
				break;
			case 1002://屏幕共享权限弹框结果
				// Screen capture starts only after the user accepts the system capture prompt.
				if (resultCode == Activity.RESULT_OK){
					ScreenSharePopupWindow.getInstance().startShareScreen(data);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 跳转图片裁剪设置页
	 */
	private void intentToPhotoSetting(Uri uri, int requestCode) {
		// A null Uri ends the flow silently. isIntentPhoto keeps onStop from treating the crop
		// screen as the app going to the background.
		if (uri == null) {
			return;
		}
		isIntentPhoto = true;
		Intent intent = new Intent(this, PhotoSettingActivity.class);
		intent.setData(uri);
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onBackPressed() {
		// Back goes through the same confirmation as the back button in the title bar, rather than
		// finishing at once.
		showExitDialog();
	}

	/**
	 * fileChooseCanUse returns 1 when storage is granted. Otherwise request 103 is issued, and its
	 * grant calls this method again.
	 */
	public void chooseClickFile() {
		if (fileChooseCanUse(this) == 1) {// 文件选择
			Intent getFile = new Intent(Intent.ACTION_GET_CONTENT);
			getFile.setType("*/*");
			getFile.addCategory(Intent.CATEGORY_OPENABLE);
			startActivityForResult(getFile, 1001);
		} else {
			ActivityCompat.requestPermissions(this, new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
		}
	}

	/**
	 * 开课、下课
	 */
	private void startClass() {
		// Works as a toggle. While class runs, a reminder dialog is shown if end-of-class
		// reminders are on and distanceClassEndTime is still above 0; otherwise the dismiss dialog
		// is shown. Before class, tool popups are closed first and then class is started.
		if (RoomSession.isClassBegin) {
			if(RoomControler.isRemindClassEnd() && ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) > 0){//开启了下课提醒并且还没到下课时间
				showRemindClassEndDialog();
			}else {
				showClassDissMissDialog();
			}
		} else {
			ToolCaseMgr.getInstance().closePopupWindowWithClassBegin();

			//是否设置了下课后延迟时间退出教室
			boolean isDelayOver = RoomControler.haveTimeQuitClassroomAfterClass();
			if (isDelayOver) {//如果选择了延迟时间QuitClassroom，那么在获取到了服务器时间后进行开课
				RoomOperation.getInstance().getSystemTime(this);
			} else {
				RoomOperation.getInstance().startClass();
			}
			onClickStartClass();

		}
	}

	/**
	 * 根据距离下课的时间提示下课，延迟时间到后发送下课信令
	 */
	public void classEndTimeUpdate(View rootView) {
		// Acts only for role 0 while class runs with a delayed quit configured. Each check matches
		// one exact second, so every second must be passed in. Example with a 5 minute delay: 180
		// shows the 3-minute tip, 175 hides it, 0 shows the end dialog or bubble, -5 hides the
		// bubble, -290 starts the 10-second countdown, and -300 closes popups, cancels the
		// add-time timer, deletes ClassBegin with recordchat true and dismisses the class.
		try {
			if (RoomControler.haveTimeQuitClassroomAfterClass() && RoomSession.isClassBegin && TKRoomManager.getInstance().getMySelf().getRole() == 0) {
				if(RoomControler.haveTimeQuitClassroomShowDialog()){//弹窗方式
					if(ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == 0){
						if (classOverTipsPop == null)classOverTipsPop = new ClassOverTipsPop(this);
						classOverTipsPop.showDownPopwindow(rootView,true,"0");
						TKLog.i("classEndTime","弹窗 距离下课0分钟展示弹窗");
					}
				}else {//气泡方式
					if(ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == 0){
						TKLog.i("classEndTime","不弹窗 气泡提示 已到下课时间，延迟时间后自动结束");
						if (classFinshPop == null)classFinshPop = new ClassFinshPop();
						classFinshPop.setData(BaseClassRoomActivity.this,titleBarView.txt_class_begin,getString(R.string.class_5minutes_finsh, RoomInfo.getInstance().getDelayOverMin()));
						classFinshPop.showDownPopwindow();
					}else if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == -5){//到了第五秒消失
						TKLog.i("classEndTime","气泡提示5秒消失");
						if (classFinshPop != null)classFinshPop.dismissDownPopwindow();
					}
				}
				if(ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == 180){
					TKLog.i("classEndTime","距离下课3分钟提示");
					if (classFinshPop == null)classFinshPop = new ClassFinshPop();
					classFinshPop.setData(BaseClassRoomActivity.this,titleBarView.txt_class_begin,getString(R.string.end_class_time));
					classFinshPop.showDownPopwindow();
				}else if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == 175){//到了第175秒消失
					TKLog.i("classEndTime","提示5秒消失");
					if (classFinshPop != null)classFinshPop.dismissDownPopwindow();
				}else if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == -(RoomInfo.getInstance().getDelayOverMin()*60 - 10)){//下课了10秒倒计时
					if (classFinshPop == null)classFinshPop = new ClassFinshPop();
					classFinshPop.setData(BaseClassRoomActivity.this,titleBarView.txt_class_begin,getString(R.string.class_10seconds_finsh));
					classFinshPop.showDownPopwindow(11);
					TKLog.i("classEndTime","提示延迟时间最后10秒倒计时");
				}else if(ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == -(RoomInfo.getInstance().getDelayOverMin()*60)){//延迟时间到了发送下课
					if (classOverTipsPop != null)classOverTipsPop.dismissDownPopwindow();
					if (classFinshPop != null)classFinshPop.dismissDownPopwindow();
					if (RoomOperation.timerAddTime != null){
						RoomOperation.timerAddTime.cancel();
						RoomOperation.timerAddTime = null;
					}
					TKLog.i("classEndTime","延迟下课时间到了发送下课信令");
					TKRoomManager.getInstance().delMsg("ClassBegin","ClassBegin","__all",new JSONObject().put("recordchat",true).toString());
					RoomClient.getInstance().onClassDismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRemotePubMsg(String id, String name, long ts, Object data, boolean isInList, String fromID) {
		super.onRemotePubMsg(id, name, ts, data, isInList, fromID);
		// The payload arrives either as a JSON string or as a Map. Sharing stops only when
		// isScreen is true and the local user is the current sharer.
		if (name.equals("doubleClickVideo")) {
			boolean isScreen = false;
			JSONObject object = null;
			if (data instanceof String) {
				try {
					object = new JSONObject((String) data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				object = new JSONObject((Map) data);
			}
			isScreen = object.optBoolean("isScreen");
			boolean finalIsScreen = isScreen;
			runOnUiThread(() -> {
				if (RoomSession.isShareScreen && finalIsScreen && TKRoomManager.getInstance().getMySelf().getPeerId().equals(RoomSession.shareId)) {
					stopShareScreen();
				}
			});
		} else if (name.equals("cancelDesktopShare")) {
			// Treated as a share-off state for the local peer, so it runs the same path as a
			// normal stop.
			String peerId = TKRoomManager.getInstance().getMySelf().getPeerId();
			onShareScreenState(peerId, 0);
		} else if (name.equals("Question")) {
			// 答题卡：开始时学生作答、老师看统计，结束时都看结果
			try {
				// An "end" action shows the results. Any other action is handled as a start, using
				// ts as the start time. The answer popup is bound and shown before the data is
				// set.
				JSONObject question = new JSONObject(String.valueOf(data));
				AnswerPopupWindow.getInstance().setActivity(this);
				AnswerPopupWindow.getInstance().showPopupWindow(titleBarView);
				if ("end".equals(question.optString("action"))) {
					AnswerPopupWindow.getInstance().setEndData(question, isInList);
				} else {
					AnswerPopupWindow.getInstance().setStartData(question, ts, isInList);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (name.equals("InitSignIn") && TKRoomManager.getInstance().getMySelf().getRole() != 4) {
			// 老师发起签到(action start)时弹出签到窗，结束时收起
			try {
				JSONObject sign = new JSONObject(String.valueOf(data));
				if (signPopupView == null) {
					signPopupView = new TKLiveSignPopupView(this);
				}
				if ("start".equals(sign.optString("action"))) {
					signPopupView.setSignData(new Gson().fromJson(sign.toString(), TKSignInModel.class), ts, isInList);
					signPopupView.show();
				} else {
					signPopupView.dismissPopup();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (name.equals("GroupPhoto") && !isInList) {
			// 老师发起合影：倒计时内可加入并拍照上传
			try {
				// Only live messages are handled, since isInList must be false. The id falls back
				// to the message id, and a missing time becomes 0 through optInt.
				JSONObject photo = new JSONObject(String.valueOf(data));
				GroupPhotoPopupWindow.getInstance().setActivity(this, isFrontCamera);
				GroupPhotoPopupWindow.getInstance().setData(photo.optString("id", id), photo.optInt("time"));
				GroupPhotoPopupWindow.getInstance().showPopupWindow(titleBarView);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (name.equals("RedPacket") && !isInList) {
			// 老师发的红包：点开即抢
			try {
				// The sender is looked up by fromID. An unknown sender gives an empty nickname and
				// role 0. The packet id falls back to the message id.
				JSONObject packet = new JSONObject(String.valueOf(data));
				RoomUser sender = TKRoomManager.getInstance().getUser(fromID);
				TkLiveRedPacketDialog.getInstance().setRedpacketId(packet.optString("redpacket_id", id))
						.setBlessing(packet.optString("redpacket_blessing")).setRedUser(sender == null ? "" : sender.getNickName())
						.setRedUserRole(sender == null ? 0 : sender.getRole()).show(getSupportFragmentManager(), "redpacket");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onUserPropertyChanged(RoomUser user, Map<String, Object> tsMap, String fromID) {
		super.onUserPropertyChanged(user, tsMap, fromID);

		if ((RoomInfo.getInstance().getRoomType() == 0 ||
				RoomInfo.getInstance().getRoomType() == 3)
				&& user.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
			// Applies to room types 0 and 3 and to the local user only. Publish states 1 and 3
			// check audio, and 2 and 3 check video, so state 3 can show both problem popups.
			// Example: a deviceErrMsgAudio of "" becomes "undetect", and one of "x" becomes
			// "x&undetect".
			if (tsMap.containsKey("publishstate")) {
				if (user.getPublishState() == 3 || user.getPublishState() == 1) {
					if (!user.isHasAudio()) {
						DeviceProblemPopupwindow.getInstance().showPopupWindow(this,
								getWindow().getDecorView().getRootView(), getString(R.string.tk_device_problem_1510_title),
								getString(R.string.tk_device_problem_1510_content));

						if (StringUtils.isNotEmpty(deviceErrMsgAudio)) {
							if (!deviceErrMsgAudio.contains("undetect")) {
								deviceErrMsgAudio = deviceErrMsgAudio + "&undetect";
							}
						} else {
							deviceErrMsgAudio = "undetect";
						}
						setChangeUerPropertyAudio(deviceErrMsgAudio);
					}
				}
				if (user.getPublishState() == 3 || user.getPublishState() == 2) {
					if (!user.isHasVideo()) {
						DeviceProblemPopupwindow.getInstance().showPopupWindow(this,
								getWindow().getDecorView().getRootView(), getString(R.string.tk_device_problem_1511_title),
								getString(R.string.tk_device_problem_1511_content));

						if (StringUtils.isNotEmpty(deviceErrMsgVideo)) {
							if (!deviceErrMsgVideo.contains("undetect")) {
								deviceErrMsgVideo = deviceErrMsgVideo + "&undetect";
							}
						} else {
							deviceErrMsgVideo = "undetect";
						}
						setChangeUerPropertyVideo(deviceErrMsgVideo);
					}
				}
			}
		}
		if (TKRoomManager.getInstance().getMySelf().getPeerId().equals(user.getPeerId()) && RoomInfo.getInstance().isLargeLiveClass()
				&& tsMap.containsKey("publishstate") && TKRoomManager.getInstance().getMySelf().getRole() != 4) {
			// For the local user in a large live class, not role 4. The line button is shown for
			// any publish state above 0. When the line list is still empty, it is rebuilt after
			// 300 ms and the current line's label is set.
			int state = (int) tsMap.get("publishstate");
			titleBarView.llyt_net_line.setVisibility(state > 0?View.VISIBLE:View.GONE);
			//如果通路列表没有加载到，延迟加载通路
			if (titleBarView.llyt_net_line.getVisibility() == View.VISIBLE && (mServices == null || mServices.size() == 0)){
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						getServiceList();
						for (ServiceBean s: mServices) {
							if (!TKRoomManager.getInstance().getMySelf().getServerName().isEmpty() &&
									s.serviceName.equals(TKRoomManager.getInstance().getMySelf().getServerName())){
								titleBarView.tk_line_name.setText(s.stringRes);
							}
						}
					}
				}, 300);
			}

			//显示共享按钮
			if (state <= 0) {
				titleBarView.ivShareScreen.setVisibility(View.GONE);
				stopShareScreen();
				RoomSession.isShareScreen = false;
			}else {
				showStudentShareScreenUI();
			}
		}else if (tsMap.containsKey("canshare") && user.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId())){
			if (TKRoomManager.getInstance().getMySelf().getRole() != 0){
				boolean isCanShare = Tools.isTure(tsMap.get("canshare")) && RoomControler.isSetStudentShareScreen();
				if (isCanShare){
					showStudentShareScreenUI();
				}else {
					ScreenSharePopupWindow.getInstance().dismissStudentShareTips();
					titleBarView.ivShareScreen.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onConnectionLost() {
		super.onConnectionLost();

		MinimizeToolsPopupWindow.getInstance().saveReconnectStatus();
		ToolCaseMgr.getInstance().cleanData(true);
		if (RoomInfo.getInstance().isLargeLiveClass() && (TKRoomManager.getInstance().getMySelf().getRole() == 2 ||
				TKRoomManager.getInstance().getMySelf().getRole() == 98)){
			if (titleBarView != null){
				//隐藏转线
				titleBarView.llyt_net_line.setVisibility(View.GONE);
			}
		}
		setCanShareLost();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (cdTimer != null) {
			cdTimer.cancel();
			cdTimer = null;
		}
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		stopShareScreen();
	}

	@Override
	public void onRoomJoin() {
		//进入房间时关闭口语测评相关弹窗
		closeAllORalPop();
		super.onRoomJoin();
		isFirstLost = true;
		getServiceList();
		for (ServiceBean s : mServices) {
			if (!TextUtils.isEmpty(TKRoomManager.getInstance().getMySelf().getServerName()) && StringUtils.isNotEmpty(s.serviceName)
					&& s.serviceName.equals(TKRoomManager.getInstance().getMySelf().getServerName())) {
				titleBarView.tk_line_name.setText(s.stringRes);
				if (optimalNetworkDialog!=null && optimalNetworkDialog.isVisible()) {
					optimalNetworkDialog.setData(mServices, s.serviceName);
				}
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isBackApp) {
			RoomSession.getInstance().onStart();
			long monitor = System.currentTimeMillis() / 1000;
			titleBarView.postDelayed(new Runnable() {
				public void run() {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						if (stepServiceConnection != null && isBind) {
							try {
								unbindService(stepServiceConnection);
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} finally {
								// Clearing isBind in finally means a failed unbind is not retried
								// on the next resume.
								isBind = false;
							}
						}
					} else {
						stopService(new Intent(BaseClassRoomActivity.this, MonitorService.class));
					}
				}
			}, monitor - monitorTime > 5 ? 0 : 2000);
		}
		isBackApp = false;
	}

	@Override
	public void onStop() {
		if (!isFinishing() && !isIntentPhoto && RoomSession.isInRoom) {
			TKRoomManager.getInstance().setInBackGround(true);
			// The monitor is not started again while isBackApp is already set, or while the help
			// screen is open.
			if (!isBackApp && !isShowHelpActivity ) {
				Intent mMonitorService = new Intent(this, MonitorService.class);
				mMonitorService.putExtra("ClassName", BaseClassRoomActivity.this.getClass().getName());
				monitorTime = System.currentTimeMillis() / 1000;
				// Android8.0及以上使用绑定服务的方式
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					stepServiceConnection = new ServiceConnection() {
						public void onServiceConnected(ComponentName name, IBinder service) {
							MonitorService.LocalBinder localBinder = (MonitorService.LocalBinder) service;
							localBinder.onNotify(mMonitorService, BaseClassRoomActivity.this);
							// On Android O and later, isBackApp becomes true only when the service
							// connects. Below O it is set before startService.
							isBackApp = true;
						}

						public void onServiceDisconnected(ComponentName name) {
							isBind = false;
						}
					};
					isBind = bindService(mMonitorService, stepServiceConnection, BIND_AUTO_CREATE);
				} else {
					isBackApp = true;
					startService(mMonitorService);
				}
			}
			// Only roles 2 and 0 broadcast "isInBackGround" as true to everyone in the room.
			if (TKRoomManager.getInstance().getMySelf() != null && (TKRoomManager.getInstance().getMySelf().getRole() == 2
					|| TKRoomManager.getInstance().getMySelf().getRole() == 0)) {
				isBackGround = true;
				TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().getPeerId(),
						RoomPubMsgToIdUtil.getInstance().getToAll(),
						"isInBackGround", true);
			}
			hidePopupWindow(false);
		}
		super.onStop();
	}

	@Override
	public void onUpdateAttributeStream(String attributesPeerId, long streamPos, boolean isNoPlay,
			Map<String, Object> onUpdateAttribute) {
		super.onUpdateAttributeStream(attributesPeerId, streamPos, isNoPlay, onUpdateAttribute);
		// A stream with video set to true goes to the video path. Without a video fragment, any
		// whiteboard PPT video is closed and the course dialog updates the media doc from
		// "fileid".
		if (onUpdateAttribute.containsKey("video") && (boolean) onUpdateAttribute.get("video")) {
			if (videofragment == null) {
				if (wbFragment != null) {
					WhiteBoradConfig.getsInstance().closeNewPptVideo();
				}
				isMediaMute = false;
				CourseDialog.getInstance().updateMediaDoc((Long) onUpdateAttribute.get("fileid"));
			} else if (TKRoomManager.getInstance().getMySelf().getRole() != 0 && (RoomSession.isClassBegin
					|| TKRoomManager.getInstance().getMySelf().getRole() != 2
					&& TKRoomManager.getInstance().getMySelf().getRole() != 6)) {
				// && binds tighter than ||, so this reads as role not 0 and (class begun, or role
				// neither 2 nor 6). Those users only follow the seek position; the rest get full
				// media control.
				videofragment.updateSek(isNoPlay, streamPos);
			} else {
				videofragment.controlMedia(onUpdateAttribute, streamPos, isNoPlay);
			}
		} else {
			if (mp3ControlView != null) {
				mp3ControlView.onUpdateAttributeStream(attributesPeerId, streamPos, isNoPlay, onUpdateAttribute);
			}
		}
	}

	/**
	 * 判断是否具有读写权限
	 *
	 * @return
	 */
	public static int fileChooseCanUse(Activity activit) {
		if (ContextCompat.checkSelfPermission(activit, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			return 1;
		}
		return 0;
	}

	/**
	 * Confirmation sends msgType 1 for the parent serial, without the appoint list.
	 */
	public void showAssembleDialog() {
		Tools.showDialog(BaseClassRoomActivity.this, R.string.remind, getString(R.string.assemble_all_students), new Tools.OnDialogClick() {
			@Override
			public void dialog_ok(Dialog dialog) {
				sendBigClassroomMsg(1, RoomInfo.getInstance().parentSerial, false);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Confirmation sends msgType 0 for the parent serial.
	 */
	public void showDismissDialog() {
		Tools.showDialog(BaseClassRoomActivity.this, R.string.remind, getString(R.string.dismiss_all_students), new Tools.OnDialogClick() {
			@Override
			public void dialog_ok(Dialog dialog) {
				sendBigClassroomMsg(0, RoomInfo.getInstance().parentSerial, false);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Confirmation sends msgType 1 with the current and parent serials as the appoint list.
	 */
	public void showGoBigClassDialog() {
		Tools.showDialog(BaseClassRoomActivity.this, R.string.remind, getString(R.string.assemble_students), new Tools.OnDialogClick() {
			@Override
			public void dialog_ok(Dialog dialog) {
				sendBigClassroomMsg(1, RoomInfo.getInstance().parentSerial, true);
				dialog.dismiss();
			}
		});

	}

	/**
	 * On confirmation, runs the subclass exit hook, uploads a leave log and leaves the room. It
	 * destroys the room manager and finishes only if RoomSession already reports the user out of
	 * the room.
	 */
	public void showExitDialog() {
		Tools.showDialog(BaseClassRoomActivity.this, R.string.remind, getString(R.string.logouts), new Tools.OnDialogClick() {
			@Override
			public void dialog_ok(Dialog dialog) {
				onClickExitActivity();
				TKLog.uploadLogWithLeaveRoom("type=tk_leave_room_click&message=BaseClassRoomActivity.showExitDialog");
				TKRoomManager.getInstance().leaveRoom();
				dialog.dismiss();
				if (!RoomSession.isInRoom) {
					TKRoomManager.getInstance().destroy();
					BaseClassRoomActivity.this.finish();
				}
			}
		});

	}

	/**
	 * The popup is a singleton, so an open one is dismissed before it is rebound to this activity
	 * and given fresh callbacks.
	 */
	public void showOralDialog() {
		if (OralPopupWindow.getInstance().isShowing())
			OralPopupWindow.getInstance().dismiss();
		OralPopupWindow.getInstance().setActivity(this);
		OralPopupWindow.getInstance().setCallback(new OralPopupWindow.OralCallback() {
			@Override
			public void clickPermission() {
				// If oral permissions were denied before and at least one can no longer be
				// prompted for, the app's settings screen opens. Otherwise the permissions are
				// requested again.
				if (isGrantDenyed && isShowSettingPermission()) {
					//去设置打开权限
					startActivity(PermissionUtil.getAppDetailSettingIntent(BaseClassRoomActivity.this));
				} else {
					checkOralPermission();
				}
			}

			@Override
			public void clickRedo() {
				// Taps within 1 second of the last accepted tap are ignored.
				if (doubleClick()) return;
				showRedoDialog();
			}

			@Override
			public void clickSubmit() {
				// Recording stops before the evaluation so the file at filePath is complete when
				// it is read.
				TKRoomManager.getInstance().stopAudioRecording();
				onLocalRecord(condition, type, filePath, content);
				OralLoadingPopupWindow.getInstance().setActicity(BaseClassRoomActivity.this);
				OralLoadingPopupWindow.getInstance().showPopupWindow(tkBaseRootHolder.iv_root_bg);
			}

			@Override
			public void readygoEnd() {
				// remainTime is in seconds and the countdown takes milliseconds. Example: 30
				// becomes 30000. Recording starts only if all three oral permissions are already
				// granted.
				if(remainTime > 0){
					OralPopupWindow.getInstance().startCountTime(remainTime * 1000);
				}
				if(hasOralPermission()){
					doRecord();
				}
			}

			@Override
			public void timeout() {
				// On timeout, whatever was recorded is submitted. If there is no reference text or
				// no file yet, only a failure toast is shown.
				closeAllORalPop();
				TKRoomManager.getInstance().stopAudioRecording();
				if(content != null && filePath != null){
					onLocalRecord(condition,type,filePath,content);
					OralLoadingPopupWindow.getInstance().setActicity(BaseClassRoomActivity.this);
					OralLoadingPopupWindow.getInstance().showPopupWindow(tkBaseRootHolder.iv_root_bg);
				}else {
					TKToast.customToast(BaseClassRoomActivity.this,getResources().getString(R.string.oral_commit_per_fail));
				}
			}
		});
		OralPopupWindow.getInstance().showPopupWindow(tkBaseRootHolder.iv_root_bg);
	}

	/**
	 * 判断是否具有录音和读写权限
	 *
	 * @return
	 */
	public static boolean oralAudioCanUse(Activity activit) {
		if (ContextCompat.checkSelfPermission(activit, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(activit, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(activit, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}

	/**
	 * Up to three separate requests are issued, all with REQUEST_CODED. The final check reads the
	 * grant state at call time, so it hides the permission prompt only if everything was already
	 * granted.
	 */
	public void checkOralPermission() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODED);
		}
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{
					Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODED);
		}
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{
					Manifest.permission.RECORD_AUDIO}, REQUEST_CODED);
		}
		if (hasOralPermission()) {
			OralPopupWindow.getInstance().showOrHidePermission(false);
		}
	}

	public boolean hasOralPermission() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}

	/**
	 * 判断是是否显示设置权限
	 *
	 * @return
	 */
	public boolean isShowSettingPermission() {
		// A denied permission with no rationale to show is one the system will not prompt for
		// again.
		boolean isWriteDocument = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) && (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE));
		boolean isReadDocument = (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) && (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE));
		boolean isRecord = (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) && (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO));
		// One permission in that state is enough to send the user to the settings screen.
		return (isWriteDocument || isReadDocument || isRecord);
	}

	public void onLocalRecord(Double condition, int type, String filepath, String content) {
		// retryTime is reset for each evaluation, so each new result gets a fresh set of upload
		// attempts.
		retryTime = 0;
		Log.i("oralTime","scoreCoeff="+condition+"--language="+type+"--filepath="+filepath+"--text="+content+"--fraction="+fraction+"="+"evalMode="+"="+evalMode);

		// The SDK object and its listener are created once and then reused. The listener reads
		// fraction, filePath and the other fields when it fires, so it sees their current values.
		if (oral == null) {
			oral = new TAIOralEvaluation();
			oral.setListener(new TAIOralEvaluationListener() {
				//结果回调函数：
				@Override
				public void onEvaluationData(final TAIOralEvaluationData oralEvalData, final TAIOralEvaluationRet oralEvalRet) {
				}

				//音量回调函数
				@Override
				public void onVolumeChanged(int volume) {
				}

				@Override
				public void onEndOfSpeech(boolean ret) {
				}
				//评测错误回调函数：
				@Override
				public void onEvaluationError(final TAIOralEvaluationData oralEvalData, final TAIError error) {
					// Errors are ignored after the activity starts finishing. With no score bands,
					// a 0 result is reported to the whiteboard. Otherwise the first failure offers
					// a resubmit dialog and later ones only show a toast.
					Log.i("suggestedScore", "TAIError"+error.desc);
					OralLoadingPopupWindow.getInstance().dismiss();
					if(!isFinishing()){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(fraction.size() == 0){
									if(wbFragment != null){
										wbFragment.uploadAssessemntResult(0, 0.0);
									}
								}else {
									if(!isEv){
										ShowOralEvFailDialog();
										isEv = true;
									}else {
										TKToast.customToast(BaseClassRoomActivity.this,getResources().getString(R.string.oral_commit_redo_fail));
									}
								}
							}
						});
					}
				}
				@Override
				public void onFinalEvaluationData(final TAIOralEvaluationData oralEvalData, final TAIOralEvaluationRet oralEvalRet) {
					OralLoadingPopupWindow.getInstance().dismiss();
					if(!isFinishing()){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// With exactly four bands the score is graded 1 to 5. Example with
								// fraction [60, 70, 80, 90]: 59.5 gives 1, 75 gives 3 and 95 gives
								// 5. A band list of any other size takes the unbanded path: the
								// whiteboard gets result 1 and the upload goes without
								// evaluationid.
								if(oralEvalData != null && oralEvalData.bEnd) {
									suggestedScore = oralEvalRet.suggestedScore;
									if(fraction != null && fraction.size() == 4){
										if(suggestedScore < fraction.get(0)){
											ShowOralResult(1,oralEvalRet.suggestedScore);
										}else if(suggestedScore < fraction.get(1) && suggestedScore >= fraction.get(0)){
											ShowOralResult(2,oralEvalRet.suggestedScore);
										}else if(suggestedScore < fraction.get(2) && suggestedScore >= fraction.get(1)){
											ShowOralResult(3,oralEvalRet.suggestedScore);
										}else if(suggestedScore < fraction.get(3) && suggestedScore >= fraction.get(2)){
											ShowOralResult(4,oralEvalRet.suggestedScore);
										}else if(suggestedScore >= fraction.get(3)){
											ShowOralResult(5,oralEvalRet.suggestedScore);
										}
										uploadOralData(evaluationid,oralEvalRet.suggestedScore,new File(filePath));
									}else {
										if(wbFragment != null){
											wbFragment.uploadAssessemntResult(1, suggestedScore);
										}
										uploadOralData(oralEvalRet.suggestedScore);
									}

									Log.i("suggestedScore", ""+oralEvalRet.suggestedScore);

								}else {
									// A final callback without bEnd data is handled like an
									// evaluation error.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if(fraction.size() == 0){
												if(wbFragment != null){
													wbFragment.uploadAssessemntResult(0, 0.0);
												}
											}else {
												if(!isEv){
													ShowOralEvFailDialog();
													isEv = true;
												}else {
													TKToast.customToast(BaseClassRoomActivity.this,getResources().getString(R.string.oral_commit_redo_fail));
												}
											}
										}
									});
								}
							}
						});
					}
				}
			});
		}
		TAIOralEvaluationParam param = new TAIOralEvaluationParam();

		param.context = this;
		// Each evaluation gets a new UUID session id. Credentials are read from PrivateInfo at
		// this point, the fields that getOralToken overwrites with temporary values.
		param.sessionId = UUID.randomUUID().toString();
		param.appId = PrivateInfo.appId;
		param.soeAppId = PrivateInfo.soeAppId;
		param.secretId = PrivateInfo.secretId;
		param.secretKey = PrivateInfo.secretKey;
		param.token = PrivateInfo.token;

		// 工作模式
		param.workMode = 1;
		param.evalMode = evalMode;
		// 存储模式
		param.storageMode = 0;
		param.fileType = 3;
		// 按语种设置服务类型
		if (type == 0) {
			param.serverType = 0;
		} else {
			param.serverType = 1;
		}
		// 文本模式
		param.textMode = 0;
		// 评分系数
		param.scoreCoeff = condition;
		// 参考文本
		param.refText = content;

		// 读取音频数据
		try {
			// The whole recording is read into one buffer and sent as a single chunk with seqId 1
			// and bEnd true, so there is exactly one final callback per submission. Any read
			// failure dismisses the loading popup and shows a toast on the main looper.
			InputStream in = new FileInputStream(filepath);
			int len = in.available();
			byte[] data = new byte[len];
			in.read(data);
			in.close();
			TAIOralEvaluationData evalData = new TAIOralEvaluationData();
			// seqId为一次评测的流水号索引;  bEnd 标记是否最后数据
			evalData.seqId = 1;
			evalData.bEnd = true;
			evalData.audio = data;
			oral.oralEvaluation(param,evalData);
		} catch (Exception e) {
			e.printStackTrace();
			new Handler(getMainLooper()).post(() -> {
				OralLoadingPopupWindow.getInstance().dismiss();
				TKToast.customToast(BaseClassRoomActivity.this, getResources().getString(R.string.oral_commit_per_fail));
			});
		}
	}



	/**
	 * Path of the latest recording. doRecord sets it, and submit, timeout, resubmit and the upload
	 * retries read it.
	 */
	public String filePath;

	/**
	 * 音频录制
	 */

	public void doRecord() {
		// Any running recording is stopped first. The file is named with the current millisecond
		// time under the app's external "audio" folder, so each redo writes a new file and
		// filePath moves to it.
		TKRoomManager.getInstance().stopAudioRecording();
		String audioFileName = System.currentTimeMillis() + ".mp3";
		TKRoomManager.getInstance().startAudioRecording(this.getExternalFilesDir("audio") + "/" + audioFileName, true, false);
		filePath = this.getExternalFilesDir("audio") + "/" + audioFileName;
	}
	/**
	 * Builds mServices from the room's course addresses, or reconciles it with them. A null or
	 * empty address list leaves mServices unchanged.
	 */
	public void getServiceList() {

		List<RoomConfig.CourseAddress> courserList = TKRoomManager.getInstance().getCourserList();

		if (courserList != null && courserList.size()>0) {
			// The LinkedHashSet drops repeated entries but keeps the order in which they first
			// appear, so line numbers follow the room's list.
			LinkedHashSet<RoomConfig.CourseAddress> addressHashSet = new LinkedHashSet<>(courserList);
			List<RoomConfig.CourseAddress> address = new ArrayList<>(addressHashSet);
			if (mServices.isEmpty()){
				for (int i = 0; i < address.size(); i++) {
					ServiceBean bean = new ServiceBean();
					bean.serviceName = address.get(i).getName();
					bean.stringRes = getString(R.string.tk_line,(i+1));
					mServices.add(bean);
				}
			}else {
				//与最新线路列表比对
				for (int i = 0; i < mServices.size(); i++) {
					boolean needDelete = true;
					for (int p = 0; p < address.size(); p++) {
						if (mServices.get(i).serviceName.equals(address.get(p).getName())){
							needDelete = false;
							address.remove(p);
							p--;
						}
					}
					//mservice 不存在address 那么删除
					if (needDelete){
						mServices.remove(i);
						i--;
					}
				}
				//剩余的添加
				if (!address.isEmpty()){
					for (int i = 0; i < address.size(); i++) {
						ServiceBean bean = new ServiceBean();
						bean.serviceName = address.get(i).getName();
						bean.stringRes = getString(R.string.tk_line,mServices.size()+1);
						mServices.add(bean);
					}
				}
				//重新命名
				for (int i = 0; i < mServices.size(); i++) {
					mServices.get(i).stringRes = getString(R.string.tk_line,i+1);
				}
			}

		}
	}
	/**
	 * Returns true for a tap less than 1000 ms after the last accepted one. Rejected taps do not
	 * move lastTime, so steady tapping is accepted once per second.
	 */
	public boolean doubleClick() {
		long currentTime = System.currentTimeMillis();
		if ((currentTime - lastTime) < 1000) {
			return true;
		}
		lastTime = currentTime;
		return false;
	}

	private void showRedoDialog() {
		// Confirming starts a fresh recording through doRecord.
		Tools.showOralRedoDialog(this, R.string.oral_tips, getString(R.string.oral_redo_tips), dialog -> doRecord());
	}

	private void ShowOralEvFailDialog(){
		// Confirming submits the same file again with the current condition, type and content.
		Tools.showOralFailDialog(this, R.string.oral_commit_again, getString(R.string.oral_commit_fail_tip),
				dialog -> onLocalRecord(condition,type,filePath,content));
	}


	/**
	 * Shows the popup for the given level (1 to 5) and publishes the score. The result sound plays
	 * once at full volume, without looping, at normal speed.
	 */
	private void ShowOralResult(int level,double result){
		OralResultPopupWindow.getInstance().setLevel(level);
		OralResultPopupWindow.getInstance().setActicity(this);
		OralResultPopupWindow.getInstance().showPopupWindow(tkBaseRootHolder.iv_root_bg);
		sendResult(result);

		//音效播放
		if(soundPool == null){
			soundPool =  new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		}
		soundPool.play(oralResultOkId, 1, 1, 1, 0, 1);
	}

	/**
	 * The message id ends with this user's peer id, so each user's result has its own id. It goes
	 * to "__allSuperUsers" and is tied to "SpeechAssessment".
	 */
	private void sendResult(double result){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("result",result);
			jsonObject.put("id",TKRoomManager.getInstance().getMySelf().getPeerId());
			jsonObject.put("nickName",TKRoomManager.getInstance().getMySelf().getNickName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TKRoomManager.getInstance().pubMsg("SpeechAssessmentResult", "SpeechAssessmentResult_" +
				TKRoomManager.getInstance().getMySelf().getPeerId(), "__allSuperUsers", jsonObject.toString(),
				true, "SpeechAssessment", null);
	}

	/**
	 * Stores the temporary credentials from a result of 0 in PrivateInfo for the next evaluation.
	 * The whiteboard is told 1 on success and 0 on a failed call or a non-zero result, but only
	 * when isFromCourse is set. A JSON error sends nothing to the whiteboard.
	 */
	public void getOralToken(boolean isFromCourse){
		String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/clientAPI/getTencentStsToken";
		RequestParams params = new RequestParams();
		params.put("companyid", RoomInfo.getInstance().getCompanyid());
		params.put("serial", RoomInfo.getInstance().getSerial());
		HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
			@Override
			public void failure(int statusCode, Throwable error, JSONObject response) {
				if(wbFragment != null && isFromCourse){
					wbFragment.startAssessemntResult(0);
				}
			}

			@Override
			public void success(int statusCode, JSONObject response) {
				try {
					int result = response.getInt("result");
					if (result == 0) {
						String data = response.getString("data");
						OralSdkModel oralSdkModel = TKJsonUtil.jsonToBean(data, OralSdkModel.class);
						Log.i("getOralToken", "token received");
						PrivateInfo.secretId = oralSdkModel.getCredentials().getTmpSecretId();
						PrivateInfo.secretKey = oralSdkModel.getCredentials().getTmpSecretKey();
						PrivateInfo.token = oralSdkModel.getCredentials().getToken();
						if(wbFragment != null && isFromCourse){
							wbFragment.startAssessemntResult(1);
						}
					}else {
						if(wbFragment != null && isFromCourse){
							wbFragment.startAssessemntResult(0);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 提交测评结果
	 */
	private void uploadOralData(int evaluationid, double score, File audioFile) {
		// retryTime is shared with the unbanded upload. Each failure increments it, and a retry
		// happens only while it stays below 3. Example: failures take it to 1 and retry, 2 and
		// retry, 3 and stop. Retries resend suggestedScore and the file at the current filePath.
		// If the file cannot be opened it is left out of the request.
		String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/clientAPI/submitEvaluationInfo";
		RequestParams params = new RequestParams();
		params.put("companyid", RoomInfo.getInstance().getCompanyid());
		params.put("serial", RoomInfo.getInstance().getSerial());
		params.put("userid", TKRoomManager.getInstance().getMySelf().getPeerId());
		params.put("username", TKRoomManager.getInstance().getMySelf().getNickName());
		params.put("evaluationid", evaluationid);
		params.put("score", score);
		if (audioFile != null) {
			try {
				params.put("voicefile", audioFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

		HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
			@Override
			public void failure(int statusCode, Throwable error, JSONObject response) {
				if (++retryTime < 3) {
					uploadOralData(evaluationid, suggestedScore, new File(filePath));
				}
			}

			@Override
			public void success(int statusCode, JSONObject response) {
				try {
					int result = response.getInt("result");
					if (result == 0) {
						Log.i("uploadOralData", "success");
					} else {
						Log.i("uploadOralData", "fail" + response + "---statusCode=" + statusCode);
						retryTime++;
						if (retryTime < 3) {
							uploadOralData(evaluationid, suggestedScore, new File(filePath));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 提交测评结果（无分档）
	 */
	private void uploadOralData(double score) {
		// Unbanded variant, with no evaluationid or voice file. It sends the language, reference
		// text, remaining time as "duration", type 1 and the coefficient as "level", and follows
		// the same three-attempt retry rule.
		String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/clientAPI/submitEvaluationInfo";
		RequestParams params = new RequestParams();
		params.put("companyid", RoomInfo.getInstance().getCompanyid());
		params.put("serial", RoomInfo.getInstance().getSerial());
		params.put("userid", TKRoomManager.getInstance().getMySelf().getPeerId());
		params.put("username", TKRoomManager.getInstance().getMySelf().getNickName());
		params.put("score", score);
		params.put("langtype", type);
		params.put("content", content);
		params.put("duration", remainTime);
		params.put("score", score);
		params.put("type", 1);
		params.put("level", condition);

		HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
			@Override
			public void failure(int statusCode, Throwable error, JSONObject response) {
				if (++retryTime < 3) {
					uploadOralData(suggestedScore);
				}
			}

			@Override
			public void success(int statusCode, JSONObject response) {
				try {
					int result = response.getInt("result");
					if (result == 0) {
						Log.i("uploadOralData1", "success");
					} else {
						Log.i("uploadOralData1", "fail" + response+"---statusCode="+statusCode);
						retryTime++;
						if (retryTime < 3) {
							uploadOralData(suggestedScore);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Closes the redo dialog, the failure dialog and the result popup. The main oral popup and the
	 * loading popup are left as they are.
	 */
	public void closeAllORalPop(){
		Tools.HideralRedoDialog();
		Tools.HideralFailDialog();
		OralResultPopupWindow.getInstance().dismiss();
	}


	/**
	 * 显示学生共享桌面按钮
	 */
	public void showStudentShareScreenUI() {
		// Only for role 2 while no screen share, mp3 or mp4 is being published and the button is
		// still hidden, so the tip cannot repeat while the button is visible.
		if (TKRoomManager.getInstance().getMySelf().getRole() == 2 && !RoomSession.isShareScreen && !RoomSession.isPublishMp3
				&& !RoomSession.isPublishMp4 && titleBarView.ivShareScreen.getVisibility() != View.VISIBLE) {
			//不是最大化状态
			boolean isNotMax = mLayoutState != 2 && mLayoutState != 3;
			if (isNotMax && TKRoomManager.getInstance().getMySelf().getProperties().containsKey("canshare") &&
					Tools.isTure(TKRoomManager.getInstance().getMySelf().getProperties().get("canshare"))) {
				titleBarView.ivShareScreen.setVisibility(View.VISIBLE);
				//弹窗提示
				titleBarView.ivShareScreen.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (titleBarView.ivShareScreen.getVisibility() == View.VISIBLE) {
							ScreenSharePopupWindow.getInstance().showStudentShareButtonTips(titleBarView.ivShareScreen);
						}
					}
				}, 1000);
			}
		}
	}


	@Override
	public void onShareScreenState(String peerId, int state) {
		super.onShareScreenState(peerId, state);
		if (TKRoomManager.getInstance().getMySelf().getPeerId().equals(peerId)) {
			if (state == 0) {
				stopShareScreen();
			} else if (state == 1) {
				startShareScreen();
			}
		} else {
			if (state == 0) {
				removeScreenFragment();
				TKRoomManager.getInstance().unPlayScreen(peerId);
			} else if (state == 1) {
				// The fragment is a singleton. The peer id is set on each start, but the fragment
				// is added only when not already added.
				screenFragment = ScreenFragment.getInstance();
				screenFragment.setPeerId(peerId);
				if (!screenFragment.isAdded()) {
					mediafragmentManager = getSupportFragmentManager();
					ft = mediafragmentManager.beginTransaction();
					tkBaseRootHolder.fl_share_screen.setVisibility(View.VISIBLE);
					ft.replace(R.id.fl_share_screen, screenFragment);
					ft.commitAllowingStateLoss();
				}

			}
		}
		onShareScreenCommon(state);
	}


	public boolean isTip;

	@Override
	public void onShareMediaState(String peerId, int state, Map<String, Object> properties) {
		if (state == 0) {
			showStudentShareScreenUI();
			mp3ControlView.setMediaAttrs(null);
		} else {
			if (properties.containsKey("audio") && (boolean) properties.get("audio")) {
				mp3ControlView.setMediaAttrs(properties);
			}
			titleBarView.ivShareScreen.setVisibility(View.GONE);
		}
		super.onShareMediaState(peerId, state, properties);
	}

	/**
	 * 停止桌面共享
	 */
	private void stopShareScreen() {
		ScreenSharePopupWindow.getInstance().stopShareScreen();
	}

	/**
	 * Shows the popups again, removes the singleton fragment if it is added and clears the
	 * reference.
	 */
	public void removeScreenFragment() {
		setPopupWindowVisibilityWithShareScreen(View.VISIBLE);
		screenFragment = ScreenFragment.getInstance();
		mediafragmentManager = getSupportFragmentManager();
		ft = mediafragmentManager.beginTransaction();
		if (screenFragment.isAdded()) {
			ft.remove(screenFragment);
			ft.commitAllowingStateLoss();
		}
		screenFragment = null;
	}

	/**
	 * 共享桌面
	 */
	public void startShareScreen() {
		// A no-op click listener makes the share frame clickable, so it takes the taps that land
		// on it. When the share popup reports that sharing stopped, the common UI returns to state
		// 0.
		tkBaseRootHolder.fl_share_screen.setVisibility(View.VISIBLE);
		tkBaseRootHolder.fl_share_screen.setOnClickListener(v -> {
		});
		ScreenSharePopupWindow.getInstance().setCallBack(() -> onShareScreenCommon(0));
		//延迟1s弹出共享控制弹窗
		tkBaseRootHolder.fl_share_screen.postDelayed(new Runnable() {
			@Override
			public void run() {
				ScreenSharePopupWindow.getInstance().showPopupWindow(tkBaseRootHolder.fl_share_screen);
			}
		}, 1000);
		onShareScreenCommon(1);
	}

	/**
	 * State 0 hides the share frame and may show the share button. Tools come back for role 0, or
	 * for users not in roles 4 or 6 while class runs and drawing is allowed.
	 */
	public void onShareScreenCommon(int state) {
		titleBarView.onShareScreenTabbarUi(state != 0);
		if (state == 0) {
			tkBaseRootHolder.fl_share_screen.setVisibility(View.GONE);
			showStudentShareScreenUI();
			if ((TKRoomManager.getInstance().getMySelf().getRole() != 4 && TKRoomManager.getInstance().getMySelf().getRole() != 6) && RoomSession.isClassBegin && TKRoomManager.getInstance().getMySelf().isCanDraw()
                    || TKRoomManager.getInstance().getMySelf().getRole() == 0) {
				if (toolsView != null)
					toolsView.showTools(true);
			}
		} else if (state == 1) {
			// State 1 hides tools, their popups and the share button, hides share-sensitive
			// popups, asks remote popups to close when role 0, and closes any PPT video.
			if (toolsView != null) {
				//隐藏画笔工具
				toolsView.showTools(false);
				//退出弹出画笔相关popwindow
				toolsView.dismissPop();
			}

			titleBarView.ivShareScreen.setVisibility(View.GONE);
			setPopupWindowVisibilityWithShareScreen(View.GONE);
			if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
				sendDismissPopRemoteMsgWithShareScreen();
			}
			//关闭课件中的视频
			if (wbFragment != null) {
				WhiteBoradConfig.getsInstance().closeNewPptVideo();
			}
			hidePopupWindow(false);

		}
		// Unless the room is in full-screen mode, the whiteboard leaves its full-screen layout for
		// both states.
		if (!RoomSession.fullScreen) {
			WhiteBoradManager.getInstance().fullScreenToLc(false, false);
		}
	}
	/**
	 * 大班课点击【返回大课堂】、【合并学生】、【解散班课】发送自定义消息的方法
	 *
	 * @param actionType 0：解散班课，1：合并学生/返回大课堂
	 * @param serial     上课房间号 isGoBigClassroom 为 false 时需要传
	 */
	public void sendBigClassroomMsg(final int actionType, String serial, final boolean isGoBigClassroom) {
		// Unlike the other requests here, the port is fixed at 443. Going back to the big class
		// sends the current and parent serials as the appoint list; the other actions send only
		// the given serial.
		String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + "443" + "/ClientAPI/sendBigClassroomMsg";
		RequestParams params = new RequestParams();
		try {
			params.put("msgType", actionType);
			if (isGoBigClassroom) {
				List<String> list = new ArrayList<>();
				list.add(RoomInfo.getInstance().getSerial());
				list.add(RoomInfo.getInstance().parentSerial);
				params.put("isAppoint", 1);
				params.put("appointSerial", list);
			} else {
				params.put("serial", serial);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
			@Override
			public void failure(int statusCode, Throwable error, JSONObject response) {
				TKToast.showToast(BaseClassRoomActivity.this.getApplicationContext(), "failure");
			}

			@Override
			public void success(int statusCode, JSONObject response) {
				try {
					response.getInt("result");
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}
	/**
	 * Shows the loading view before switching. For IM class rooms and role 98, the loading view is
	 * hidden after 2 s and the method returns without switching.
	 */
	private void switchServiceName(String serviceName) {
		showRefreshRoomLoading();
		// 直播巡课切线时只延迟隐藏加载框
		if (TK_ROOM_TYPE.isIMClass(RoomInfo.getInstance().getRoomType()) &&
				TKRoomManager.getInstance().getMySelf().getRole() == 98){
			tkBaseRootHolder.iv_root_bg.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (tkBaseRootHolder != null && tkBaseRootHolder.re_loading != null){
						tkBaseRootHolder.re_loading.setVisibility(View.GONE);
					}
				}
			},2000);
			return;
		}else if (!isNeedSaveState && RoomInfo.getInstance().isLargeLiveClass() && TKRoomManager.getInstance().getMySelf().getRole() == 2){
			TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().getPeerId(),
					RoomPubMsgToIdUtil.getInstance().getToAll(),
					"publishstate", 0);
			TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().getPeerId(),
					RoomPubMsgToIdUtil.getInstance().getToAll(),
					"role", 98);
		}

		setCanShareLost();
		TKRoomManager.getInstance().switchService(serviceName);
		if (wbFragment!=null){
			wbFragment.refreshCourse();
		}
	}
	/**
	 * Stops any local share, closes the share tips and hides the button. Roles 2 and 98 also
	 * broadcast canshare as false.
	 */
	public void setCanShareLost(){
		stopShareScreen();
		ScreenSharePopupWindow.getInstance().dismissStudentShareTips();
		titleBarView.ivShareScreen.setVisibility(View.GONE);
		if (TKRoomManager.getInstance().getMySelf().getRole()==2 || TKRoomManager.getInstance().getMySelf().getRole()==98) {
			TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().getPeerId(),
					RoomPubMsgToIdUtil.getInstance().getToAll(),
					"canshare", false);
		}
	}

	// Tools, page and remark callbacks the room screens leave unused: the tool pick, white-board
	// scaling, remarks and course screenshots do nothing here.

	@Override
	public void onSeledted(boolean isCheck) {
	}

	@Override
	public void onScaleWhiteBoard(float typeIndex) {
	}

	@Override
	public void showRemark() {
	}

	@Override
	public void hideRemark() {
	}

	@Override
	public void onCourseScreenshots(View view) {
	}

	@Override
	public void onCourseScreenshotsFinish(File path) {
	}

	@Override
	public void changePPtRemark(String remark) {
	}
}
