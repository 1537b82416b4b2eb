/*
 * Shows a centred popup through which a room member joins a group photo: a confirm or cancel
 * choice, then a live camera preview, a still capture and an upload. Confirm registers the member
 * over HTTP and by room message, then opens the preview. A frame listener copies rendered frames
 * into userBitmap, and the upload posts that bitmap as a file. A countdown built from setData's
 * time closes the popup. One shared instance holds all views and state, so setActivity and setData
 * must precede showPopupWindow, and dismiss tears the views down for the next show to rebuild.
 */
package com.zalnotra.ui.vlive;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talmeno.Config;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.loopj.android.http.RequestParams;
import org.apache.commons.lang3.StringUtils;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.toolcase.answer.AnswerPopupWindow;
import com.zalnotra.toolcase.toolsmenu.SmallToolsType;
import com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow;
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

public class GroupPhotoPopupWindow implements View.OnClickListener {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * object; only resetInstance sets it back to null.
     */
    public static volatile GroupPhotoPopupWindow instance = null;
    public PopupWindow popupWindow;
    public View contentView;
    public Activity mActivity;
    public TextView tv_cancel;
    public TextView tv_confirm;
    public String groupPhotoId;
    public TextView tv_down_desc;
    /**
     * Countdown length in seconds. It is read only when initWindowView builds the timer, so a
     * later setData call has no effect until dismiss clears the views and they are rebuilt.
     */
    public int time = 0;
    public CountDownTimer countDownTimer;
    public TkVideoRelativeLayout rlyt_video;
    public TkSurfaceViewRenderer surface_view;
    public TextView tv_start;
    public TextView tv_reset;
    public TextView tv_unload;
    /**
     * Last frame delivered by the frame listener; it is shown after capture and saved to the media
     * store by the upload button.
     */
    public Bitmap userBitmap;
    public ImageView iv_add_photo;
    /**
     * Passed to startVideoTest each time a preview starts, choosing which camera feeds it.
     */
    public boolean isFrontCamera;
    public LinearLayout llyt_content_reset;
    public LinearLayout llyt_content_select;
    /**
     * Non-null only from the start of a preview (setJoinClick or reset) until capture, when it is
     * removed from the renderer and cleared.
     */
    public EglRenderer.FrameListener listener;

    /**
     * Throws when the shared instance already exists, so a second object can only be made after
     * resetInstance.
     */
    public GroupPhotoPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating an object.
     */
    public static GroupPhotoPopupWindow getInstance() {
        if (instance == null) {
            synchronized (AnswerPopupWindow.class) {
                if (instance == null) {
                    instance = new GroupPhotoPopupWindow();
                }
            }
        }
        return instance;
    }

    /**
     * Inflates the tablet or phone layout, binds views and clicks, sizes the video area to the
     * room ratio, and builds the countdown and the PopupWindow. It needs mActivity and time
     * already set, and showPopupWindow calls it whenever contentView is null.
     */
    private void initWindowView() {
        if (Tools.isPad(mActivity)) {
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_tools_group_photo, null);
        } else {
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_tools_group_photo_phone, null);
        }
        tv_down_desc = (TextView) contentView.findViewById(R.id.tv_down_desc);
        iv_add_photo = (ImageView) contentView.findViewById(R.id.iv_add_photo);

        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        rlyt_video = (TkVideoRelativeLayout) contentView.findViewById(R.id.rlyt_video);
        tv_start = (TextView) contentView.findViewById(R.id.tv_start);
        tv_reset = (TextView) contentView.findViewById(R.id.tv_reset);
        tv_unload = (TextView) contentView.findViewById(R.id.tv_unload);
        llyt_content_select = (LinearLayout) contentView.findViewById(R.id.llyt_content_select);
        llyt_content_reset = (LinearLayout) contentView.findViewById(R.id.llyt_content_reset);
        surface_view = (TkSurfaceViewRenderer) contentView.findViewById(R.id.surface_view);
        // The renderer must be initialised with the shared EGL context before startVideoTest can
        // draw into it. Both z-order calls place the video surface above the popup's window.
        surface_view.init(EglContextHolder.getInstance().getEglBaseContext(), null);
        surface_view.setZOrderMediaOverlay(true);
        surface_view.setZOrderOnTop(true);

        tv_cancel.setOnClickListener(GroupPhotoPopupWindow.this);
        tv_confirm.setOnClickListener(GroupPhotoPopupWindow.this);
        tv_start.setOnClickListener(GroupPhotoPopupWindow.this);
        tv_reset.setOnClickListener(GroupPhotoPopupWindow.this);
        tv_unload.setOnClickListener(GroupPhotoPopupWindow.this);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlyt_video.getLayoutParams();

        // Ratios are compared by cross-multiplying, with no division: 4:3 when width*3 equals
        // height*4 (640x480 gives 1920 = 1920), and 16:9 when width*9 equals height*16. Any other
        // ratio keeps the layout's own image.
        if (RoomInfo.getInstance().getWid_ratio() * 3 == RoomInfo.getInstance().getHid_ratio() * 4) {
            iv_add_photo.setImageResource(R.drawable.tk_group_photo_4_3);
        } else if (RoomInfo.getInstance().getWid_ratio() * 9 == RoomInfo.getInstance().getHid_ratio() * 16) {
            iv_add_photo.setImageResource(R.drawable.tk_group_photo);
        }

        if (Tools.isPad(mActivity)) {
            // Tablet: a side scaled from a 1024-pixel-wide design, minus 150, is the base, and the
            // height follows the room ratio. For example, screen width 2048 gives 1040 - 150 =
            // 890, and a 4:3 room gives height 890*3/4 = 667. The width stays as set in the
            // layout.
            int qrSide = 520 * ScreenScale.getScreenWidth() / 1024 - 150;
            layoutParams.height = qrSide * RoomInfo.getInstance().getHid_ratio() / RoomInfo.getInstance().getWid_ratio();
        } else {
            // Phone: the height scales 330 from a 768-pixel-high design and the width follows the
            // ratio. A screen height of 1536 gives 660, and a 16:9 room gives width 660*16/9 =
            // 1173 after integer division.
            layoutParams.height = 330 * ScreenScale.getScreenHeight() / 768;
            layoutParams.width = layoutParams.height * RoomInfo.getInstance().getWid_ratio() / RoomInfo.getInstance().getHid_ratio();
        }
        rlyt_video.setLayoutParams(layoutParams);

        // Fires every second. With time 30 it runs 30000 ms, and each tick shows the whole seconds
        // left, so 12500 ms shows 12. When it ends it calls dismiss, which closes and tears down
        // the popup.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_down_desc.setText(mActivity.getString(R.string.tk_countdown_s, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };

        contentView.measure(0, 0);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(mActivity);
        }
        popupWindow.setContentView(contentView);
        int pW = 620;

        // The popup width also scales from the 1024-pixel design: 620 on a 2048-wide screen
        // becomes 1240.
        int popW = pW * ScreenScale.getScreenWidth() / 1024;
        popupWindow.setWidth(popW);
        // Sets a transparent background; taps outside the popup do not close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        contentView.setTag(1);

        // Runs on every close, including the cancel button's direct PopupWindow.dismiss, and
        // resets the answer entry of the small-tools menu.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToolsPopupWindow.getInstance().setSmallToolReset(SmallToolsType.answer);
            }
        });
    }

    /**
     * Publishes the member's join or unjoin for groupPhotoId to all super users. The message id
     * carries the member's own peer id, and setuploadMsg uses the same name and id with action
     * uploaded.
     */
    private void setJoinMsg(boolean isJoin) {
        try {
            JSONObject jobj = new JSONObject();
            if (isJoin) {
                jobj.put("action", "join");
            } else {
                jobj.put("action", "unjoin");
            }

            jobj.put("nickname", TKRoomManager.getInstance().getMySelf().getNickName());
            jobj.put("id", groupPhotoId);
            TKRoomManager.getInstance().pubMsg("GroupPhoto_responses", "GroupPhoto_responses_" + TKRoomManager.getInstance().getMySelf().getPeerId(), "__allSuperUsers", jobj.toString(), true, "GroupPhoto", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Announces an uploaded photo by the server's group photo id and stored path, both taken from
     * the HTTP reply in joinGroupPhoto.
     */
    private void setuploadMsg(String ids, String path) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("action", "uploaded");
            jobj.put("url", path);
            jobj.put("id", ids);
            jobj.put("nickname", TKRoomManager.getInstance().getMySelf().getNickName());
            TKRoomManager.getInstance().pubMsg("GroupPhoto_responses", "GroupPhoto_responses_" + TKRoomManager.getInstance().getMySelf().getPeerId(), "__allSuperUsers", jobj.toString(), true, "GroupPhoto", null);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the frame listener, closes the window, stops the camera test, releases the renderer
     * and cancels the countdown. Nulling contentView and popupWindow makes the next
     * showPopupWindow inflate fresh views and build a new timer from the current time.
     */
    public void dismiss() {

        if (listener != null) {
            listener = null;
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        TKRoomManager.getInstance().stopVideoTest();
        if (surface_view != null) {
            surface_view.release();
        }
        contentView = null;
        popupWindow = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Posts the join to the room server's joinGroupPhoto endpoint. With a null file it only
     * registers the member. With a file it attaches it as group_photo_filedata, and a reply with a
     * non-empty filepath announces the upload, shows a toast and dismisses. Replies for a null
     * file, and failure callbacks, change nothing here.
     */
    public void joinGroupPhoto(File file) {
        String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/joinGroupPhoto";
        RequestParams params = new RequestParams();
        params.add("serial", RoomInfo.getInstance().getSerial());
        params.add("companyid", RoomInfo.getInstance().getCompanyid());
        params.add("userid", TKRoomManager.getInstance().getMySelf().getPeerId());
        params.add("nickname", TKRoomManager.getInstance().getMySelf().getNickName());

        params.add("group_photo_id", groupPhotoId);
        // If the file cannot be opened, the exception is printed and the request goes out without
        // the photo.
        if (file != null) {
            try {
                params.put("group_photo_filedata", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {

            @Override
            public void success(int statusCode, JSONObject response) {
                int code = response.optInt("code");
                if (file != null) {
                    String group_photo_id = response.optString("group_photo_id");
                    String filepath = response.optString("filepath");
                    if (StringUtils.isNotEmpty(filepath)) {
                        GroupPhotoPopupWindow.this.setuploadMsg(group_photo_id, filepath);
                        TKToast.customToast(mActivity, mActivity.getResources().getString(R.string.tk_group_photo_upload_img_succ));
                        GroupPhotoPopupWindow.this.dismiss();
                    }
                }
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject response) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Cancel publishes unjoin and closes through PopupWindow.dismiss rather than this class's
        // dismiss, so the views and popupWindow are kept for reuse.
        if (viewId == R.id.tv_cancel) {
            setJoinMsg(false);
            popupWindow.dismiss();
        } else if (viewId == R.id.tv_confirm) {
            joinGroupPhoto(null);
            setJoinMsg(true);
            setJoinClick();
        } else if (viewId == R.id.tv_start) {
            // Each missing permission is requested with code 101 and the click ends there, so the
            // user must tap start again after granting it.
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new
                        String[]{Manifest.permission.CAMERA}, 101);
                return;
            }

            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                return;
            }

            // The preview's listener copies each rendered frame into userBitmap. After 100 ms the
            // view switches to the still image, the camera test stops and the listener is removed.
            // If no frame arrived in that time, userBitmap keeps its earlier value, and when it is
            // null the layout image stays.
            surface_view.addFrameListener(listener, 1.0f);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    tv_start.setVisibility(View.GONE);
                    llyt_content_reset.setVisibility(View.VISIBLE);
                    iv_add_photo.setVisibility(View.VISIBLE);
                    surface_view.setVisibility(View.GONE);
                    if (userBitmap != null) {
                        iv_add_photo.setImageBitmap(userBitmap);
                    }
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
            TKRoomManager.getInstance().startVideoTest(isFrontCamera, surface_view);
            listener = new EglRenderer.FrameListener() {
                @Override
                public void onFrame(Bitmap bitmap) {
                    userBitmap = bitmap;
                }
            };
        } else if (viewId == R.id.tv_unload) {

            try {
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), userBitmap, String.valueOf(System.currentTimeMillis()), null));
                if (!TextUtils.isEmpty(uri.toString())) {
                    try {
                        Uri fileUri = PersonInfo_ImageUtils.getFileUri(uri, mActivity);
                        String realFilePath = PersonInfo_ImageUtils.getRealFilePath(mActivity, fileUri);
                        String serial = TKRoomManager.getInstance().getRoomProperties().getString("serial");
                        joinGroupPhoto(new File(realFilePath));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
            }
        }

    }

    /**
     * Clears the static reference so the next getInstance call builds a new object.
     */
    public void resetInstance() {
        instance = null;
    }

    /**
     * Must be called before showPopupWindow. The activity is used for inflating, permissions and
     * toasts, and the flag picks the camera for each preview.
     */
    public void setActivity(Activity activity, boolean isFrontCamera) {
        this.mActivity = activity;
        this.isFrontCamera = isFrontCamera;
    }

    /**
     * groupPhotoId goes into every message and upload. time is read only when the views are next
     * built.
     */
    public void setData(String group_photo_id, int time) {
        this.groupPhotoId = group_photo_id;
        this.time = time;
    }

    /**
     * Acts only while the popup is showing. It hides the confirm and cancel row and starts the
     * preview with a frame listener, then requests any missing camera or storage permission with
     * code 101; the preview starts before that check.
     */
    public void setJoinClick() {
        if (popupWindow != null && popupWindow.isShowing()) {
            llyt_content_select.setVisibility(View.GONE);
            tv_start.setVisibility(View.VISIBLE);
            iv_add_photo.setVisibility(View.GONE);
            surface_view.setVisibility(View.VISIBLE);
            TKRoomManager.getInstance().startVideoTest(isFrontCamera, surface_view);
            listener = new EglRenderer.FrameListener() {
                @Override
                public void onFrame(Bitmap bitmap) {
                    userBitmap = bitmap;
                }
            };

            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(mActivity, new
                        String[]{Manifest.permission.CAMERA}, 101);
            }

            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
        }
    }

    /**
     * Builds the views when they are absent. Returns if the popup is already up, or if the
     * activity is finishing, destroyed or has no window; otherwise centres the popup on the
     * parent's root view and starts the countdown.
     */
    public void showPopupWindow(View parent) {
        if (contentView == null) {
            initWindowView();
        }
        if (popupWindow.isShowing()) {
            return;
        }

        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()
                || mActivity.getWindow() == null) {
            return;
        }

        popupWindow.showAtLocation(parent.getRootView(), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);

        if (countDownTimer != null) {
            countDownTimer.start();
        }

    }

}
