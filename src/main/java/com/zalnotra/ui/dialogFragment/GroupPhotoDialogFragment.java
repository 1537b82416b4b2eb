/*
 * Shows a timed prompt that lets the local user decline a group photo, or join it and then capture
 * a frame from a local camera preview and upload it. Callers must call setActivity and setData
 * before showing, because initView reads mActivity, groupPhotoId and time. During view setup a
 * CountDownTimer counts down and dismisses the dialog when it ends. The capture flow is
 * setJoinClick (starts the preview and creates a frame listener), then tv_start (captures and
 * shows the frame), tv_reset (back to preview) and tv_unload (stores and posts the frame). Every
 * dismissal runs one cleanup path that stops the preview, releases the renderer, restores the
 * camera position and cancels the timer.
 */
package com.zalnotra.ui.dialogFragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.talmeno.Config;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.loopj.android.http.RequestParams;
import org.apache.commons.lang3.StringUtils;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.tools.PersonInfo_ImageUtils;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.holder.TkSurfaceViewRenderer;
import com.zalnotra.ui.holder.TkVideoRelativeLayout;
import com.velmeren.room.TKRoomManager;

import java.io.File;
import java.io.FileNotFoundException;

import lib.rtc.EglContextHolder;

import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.EglRenderer;

public class GroupPhotoDialogFragment extends BaseFragmentDialog{
    public View contentView;
    public Activity mActivity;
    public TextView tv_cancel,tv_confirm,tv_down_desc;
    public TkVideoRelativeLayout rlyt_video;
    public TextView tv_start,tv_reset,tv_unload;
    public TkSurfaceViewRenderer surface_view;
    public ImageView iv_add_photo;
    /**
     * Copies each rendered frame into userBitmap; it is created by setJoinClick or tv_reset,
     * attached only in tv_start, and set to null once a capture is done.
     */
    public EglRenderer.FrameListener listener;
    /**
     * Latest frame from the listener; it is shown after capture and is the image that tv_unload
     * saves and uploads.
     */
    public Bitmap userBitmap;
    public LinearLayout llyt_content_select,llyt_content_reset;
    /**
     * Camera position given to setActivity and handed back to the room manager when the dialog is
     * dismissed.
     */
    public boolean isFrontCamera;
    public String groupPhotoId;
    public CountDownTimer countDownTimer;
    /**
     * Countdown length in seconds, set by setData and read once when initView builds the timer.
     */
    public int time = 0;

    public static volatile GroupPhotoDialogFragment instance;

    @Override
    public int getLayoutResId() {
        // Tablets get the wider layout; the video sizing in initView follows the same device
        // split.
        if(Tools.isPad(mActivity)){
            return R.layout.tk_layout_tools_group_photo;
        }else{
            return R.layout.tk_layout_tools_group_photo_phone;
        }
    }

    @Override
    public void initData() {
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Stops the local preview before the renderer it draws into is released.
                TKRoomManager.getInstance().stopVideoTest();
                surface_view.release();
                TKRoomManager.getInstance().selectCameraPosition(isFrontCamera);
                if (listener != null) {
                    listener = null;
                }
                // Cancelling here keeps a running timer from calling onFinish, and with it
                // dismiss, on a dialog that is already closed.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });
    }
    /**
     * 数据回调
     */
    @Override
    public void resolveBundle(Bundle args) {

    }

    @Override
    public void initView(View view) {
        this.contentView = view;
        this.tv_down_desc = (TextView) view.findViewById(R.id.tv_down_desc);
        this.iv_add_photo = contentView.findViewById(R.id.iv_add_photo);
        this.tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        this.tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        this.rlyt_video = (com.zalnotra.ui.holder.TkVideoRelativeLayout) contentView.findViewById(R.id.rlyt_video);
        this.tv_start = (TextView) contentView.findViewById(R.id.tv_start);
        this.tv_reset = (TextView) contentView.findViewById(R.id.tv_reset);
        this.tv_unload = (TextView) contentView.findViewById(R.id.tv_unload);

        this.llyt_content_select = (LinearLayout)contentView.findViewById(R.id.llyt_content_select);
        this.llyt_content_reset = (LinearLayout)contentView.findViewById(R.id.llyt_content_reset);

        this.surface_view = (com.zalnotra.ui.holder.TkSurfaceViewRenderer) contentView.findViewById(R.id.surface_view);
        TkSurfaceViewRenderer renderer = surface_view;
        // The renderer shares the room's EGL context so that startVideoTest can draw into it; the
        // z-order calls keep the preview surface above the dialog window.
        renderer.init(EglContextHolder.getInstance().getEglBaseContext(), null);
        renderer.setZOrderMediaOverlay(true);
        renderer.setZOrderOnTop(true);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_unload.setOnClickListener(this);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlyt_video.getLayoutParams();
        // Compares cross-products so no division is needed: a 4:3 room (wid 4, hid 3) gives 12 ==
        // 12 and a 16:9 room gives 144 == 144; any other ratio keeps the layout's default image.
        if (RoomInfo.getInstance().getWid_ratio() * 3 == RoomInfo.getInstance().getHid_ratio() * 4){
            iv_add_photo.setImageResource(R.drawable.tk_group_photo_4_3);
        }else if (RoomInfo.getInstance().getWid_ratio() * 9 == RoomInfo.getInstance().getHid_ratio() * 16){
            iv_add_photo.setImageResource(R.drawable.tk_group_photo);
        }
        if (Tools.isPad(mActivity)) {
            // Tablet: fixes the width share and derives the height, e.g. screen width 2048 at 16:9
            // gives (1040 - 150) * 9 / 16 = 500 after integer division.
            params.height = (ScreenScale.getScreenWidth() * 520 / 1024 - 150) * RoomInfo.getInstance().getHid_ratio()/RoomInfo.getInstance().getWid_ratio();
        }else {
            // Phone: fixes the height and derives the width, e.g. screen height 1536 gives height
            // 660 and width 660 * 16 / 9 = 1173.
            params.height = ScreenScale.getScreenHeight() * 330 / 768;
            params.width = params.height* RoomInfo.getInstance().getWid_ratio()/RoomInfo.getInstance().getHid_ratio();
        }
        rlyt_video.setLayoutParams(params);
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time, so 9500 ms left shows as 9.
                tv_down_desc.setText(mActivity.getString(R.string.tk_countdown_s,String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Dismisses only while the dialog is visible and its activity is still alive.
                if (isVisible()) {
                    if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
                        dismiss();
                    }
                }
            }
        };
        countDownTimer.start();

        // setJoinClick may have run before the views existed and only set isShow; it is replayed
        // here after 300 ms and the flag is cleared.
        if(isShow){
            surface_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setJoinClick();
                }
            },300);
        }
        isShow = false;
    }

    /**
     * 拍照上报接口 传图片
     */
    public void joinGroupPhoto(File file){
        // Posts a form to the room server's ClientAPI on host and port; with a null file the
        // request only reports joining, and with a file it carries the captured photo.
        String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port+"/ClientAPI/joinGroupPhoto";
        RequestParams params = new RequestParams();
        params.add("serial", RoomInfo.getInstance().getSerial());
        params.add("companyid",RoomInfo.getInstance().getCompanyid());
        params.add("userid", TKRoomManager.getInstance().getMySelf().getPeerId());
        params.add("nickname",TKRoomManager.getInstance().getMySelf().getNickName());
        params.add("group_photo_id", groupPhotoId);
        if(file != null ){
            try {
                params.put("group_photo_filedata", file);
            } catch (FileNotFoundException e) {
                // If the file can't be opened, the request is still sent without photo data.
                e.printStackTrace();
            }
        }

        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void success(int status,JSONObject response) {
                response.optInt("code");
                // The response code is not checked: success only acts on an upload, and only when
                // the server returns a non-empty filepath, which is broadcast with the returned id
                // before the dialog closes.
                if (file != null ) {
                    String id = response.optString("group_photo_id");
                    String filepath = response.optString("filepath");
                    if (StringUtils.isNotEmpty(filepath)) {
                        setuploadMsg(id,filepath);
                        TKToast.customToast(mActivity, mActivity.getResources().getString(R.string.tk_group_photo_upload_img_succ));
                        dismiss();
                    }
                }
            }

            @Override
            public void failure(int status, Throwable error, JSONObject errorResponse) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog can't be closed by touching outside, has no dim or background, is centred,
        // and is 620/1024 of the screen width (1240 px on a 2048 px screen).
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0f; // 取消半透明
        params.width = ScreenScale.getScreenWidth() * 620 / 1024;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Declining publishes "unjoin" and closes; confirming reports the join to the server,
        // publishes "join", then switches to capture mode.
        if (viewId == R.id.tv_cancel) {
            setJoinMsg(false);
            dismiss();
        } else if (viewId == R.id.tv_confirm) {
            joinGroupPhoto(null);
            setJoinMsg(true);
            setJoinClick();
        } else if (viewId == R.id.tv_start) {
            // Requests one permission per tap and returns, so the user must tap start again once
            // each grant is given; both requests use code 101.
            if (ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.CAMERA},
                        101);
                return;
            }
            if (ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        101);
                return;
            }
            // Attaches the listener at full scale; the 100 ms delay that follows gives the
            // renderer time to deliver at least one frame into userBitmap.
            surface_view.addFrameListener(listener,1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_start.setVisibility(View.GONE);
                    llyt_content_reset.setVisibility(View.VISIBLE);
                    iv_add_photo.setVisibility(View.VISIBLE);
                    surface_view.setVisibility(View.GONE);
                    // If no frame arrived, the image view keeps whatever image it already had.
                    if (userBitmap != null) {
                        iv_add_photo.setImageBitmap(userBitmap);
                    }
                    // Stops the preview and detaches the listener; it is set to null so that
                    // tv_reset must build a new one before the next capture.
                    TKRoomManager.getInstance().stopVideoTest();
                    surface_view.removeFrameListener(listener);
                    listener = null;

                }
            }, 100);
        } else if (viewId == R.id.tv_reset) {
            llyt_content_reset.setVisibility(View.GONE);
            tv_start.setVisibility(View.VISIBLE);
            iv_add_photo.setVisibility(View.GONE);
            surface_view.setVisibility(View.VISIBLE);
            // Restarts the preview and creates a fresh listener, which is attached only on the
            // next start tap.
            TKRoomManager.getInstance().startVideoTest(true,surface_view);
            listener = new EglRenderer.FrameListener() {
                @Override
                public void onFrame(Bitmap bitmap) {
                    userBitmap = bitmap;
                }
            };
        } else if (viewId == R.id.tv_unload) {
            try {
                // Saves the captured bitmap to the system image store with the current time as its
                // title, then resolves the entry to a file path for upload; any exception, such as
                // no frame having been captured, ends the upload without notice.
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), userBitmap,
                        String.valueOf(System.currentTimeMillis()), null));
                if (!TextUtils.isEmpty(uri.toString())) {
                    try {
                        String imafile = PersonInfo_ImageUtils.getRealFilePath(mActivity, PersonInfo_ImageUtils.getFileUri(uri, mActivity));
                        TKRoomManager.getInstance().getRoomProperties().getString("serial");
                        joinGroupPhoto(new File(imafile));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Must run before the dialog is shown, since layout choice, permission checks, strings and the
     * dismiss handler all use mActivity.
     */
    public void setActivity(Activity activity,boolean isFrontCamera) {
        this.mActivity = activity;
        this.isFrontCamera = isFrontCamera;
    }

    /**
     * 设置数据
     */
    public void setData(String id,int t) {
        groupPhotoId = id;
        time = t;
    }

    @Override
    public void showDialog(FragmentManager manager, Bundle args, String tag){
        super.showDialog(manager,args,tag);
    }
    /**
     * True when setJoinClick was called before initView; initView replays the call and clears the
     * flag.
     */
    public boolean isShow;
    /**
     * Starts the preview straight away and requests any missing camera or storage permission
     * without waiting, unlike tv_start, which returns after a request.
     */
    public void setJoinClick() {
        if (contentView == null) {
            isShow = true;
            return;
        }

        llyt_content_select.setVisibility(View.GONE);
        tv_start.setVisibility(View.VISIBLE);
        iv_add_photo.setVisibility(View.GONE);
        surface_view.setVisibility(View.VISIBLE);
        TKRoomManager.getInstance().startVideoTest(true,surface_view);
        listener = new EglRenderer.FrameListener() {
            @Override
            public void onFrame(Bitmap bitmap) {
                userBitmap = bitmap;
            }
        };
        if (ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.CAMERA},
                    101);
        }
        if (ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    101);
        }
    }

    private void setJoinMsg(boolean isJoin) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            if (isJoin) {
                object.put("action","join");
            }else {
                object.put("action","unjoin");
            }
            object.put("nickname",TKRoomManager.getInstance().getMySelf().getNickName());
            object.put("id",groupPhotoId);
            // Published under a per-peer id to the "__allSuperUsers" target, with action "join" or
            // "unjoin", the local nickname and the photo id.
            TKRoomManager.getInstance().pubMsg("GroupPhoto_responses", "GroupPhoto_responses_" + TKRoomManager.getInstance().getMySelf().getPeerId(), "__allSuperUsers", object.toString(), true, "GroupPhoto", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Announces a finished upload, carrying the id and file path that the server returned.
     */
    private void setuploadMsg(String id,String path) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("action","uploaded");
            object.put("url",path);
            object.put("id",id);
            object.put("nickname",TKRoomManager.getInstance().getMySelf().getNickName());
            TKRoomManager.getInstance().pubMsg("GroupPhoto_responses", "GroupPhoto_responses_" + TKRoomManager.getInstance().getMySelf().getPeerId(), "__allSuperUsers", object.toString(), true, "GroupPhoto", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
