/*
 * Shows a popup with two switches that turn video isolation and audio isolation on or off. The
 * constructor inflates the layout, sets up the window, picks the starting visibility and icons
 * from room and grouping flags, and then attaches the click handlers. Each tap flips a boolean
 * field, swaps the switch icon, and passes the new value to the OnTKAVItemClickListener.
 * Dismissing the popup unchecks the CheckBox handed in by the caller.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalnotra.room.RoomControler;
import com.zalnotra.R;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.utils.StartGroupingDataUtil;

public class TKAVIsolationPopupView extends PopupWindow implements View.OnClickListener {

    public ImageView mVideoIsolationIv, mAudioIsolationIv;
    public View mView, mLineView;
    public LinearLayout mVideoIsolationLl, mAudioIsolationLl;
    public OnTKAVItemClickListener mItemListener;
    public Context mContext;
    /**
     * Current video switch state; initData seeds it and each tap flips it.
     */
    public boolean isVideoIsolation;
    public boolean isAudioIsolation;
    /**
     * Caller's CheckBox, which may be null; the dismiss listener unchecks it.
     */
    public CheckBox cb_speed_mode;
    public boolean speedModelChecked;

    public TKAVIsolationPopupView(Context context,CheckBox mCheckSpeedMode, boolean speedModel, boolean mIsVoiceRecognition, OnTKAVItemClickListener itemClickListener) {
        super(context);
        this.mContext = context;
        this.cb_speed_mode = mCheckSpeedMode;
        this.isAudioIsolation = mIsVoiceRecognition;
        this.speedModelChecked = speedModel;
        // The listener is set before initData because initData may already report audio isolation
        // as off.
        setTKAVItemClickListener(itemClickListener);
        // initView must run first, since the steps after it use the inflated views.
        initView();
        initWindowView();
        initData();
        initListener();
    }


    /**
     * The video row shows only when RoomControler.isStudentVideoIsolation() is false. The audio
     * row depends on isAudioIsolation(), and isOnlyShowTeachersAndVideos() can hide it again. The
     * separator line goes whenever either row is hidden.
     */
    private void initData() {
        if (!RoomControler.isStudentVideoIsolation()) {
            mVideoIsolationLl.setVisibility(View.VISIBLE);
            // The flag starts from speedModelChecked, so it matches the icon drawn below.
            isVideoIsolation   = speedModelChecked;
            int imageRes = R.drawable.tk_allaction_switch_close_icon;
            if (speedModelChecked && 1 == 1) {
                imageRes = R.drawable.tk_allaction_switch_open_icon;
            }
            mVideoIsolationIv.setImageResource(imageRes);
        }else {
            mVideoIsolationLl.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
        }
        if (com.zalnotra.room.RoomControler.isAudioIsolation()) {
            mAudioIsolationLl.setVisibility(View.VISIBLE);
            // When this grouping flag is "1", the audio switch gets the unselected icon and cannot
            // be tapped, and the listener is told audio isolation is off.
            if(StartGroupingDataUtil.onlyLinsterTeacherAudio.equals("1")){
                mAudioIsolationIv.setImageResource(R.drawable.tk_allaction_switch_unselect_icon);
                setAudioIsolation(false);
                mAudioIsolationIv.setEnabled(false);
            }else{
            	int  imageAudioRes = isAudioIsolation ? R.drawable.tk_allaction_switch_open_icon : R.drawable.tk_allaction_switch_close_icon;
            	mAudioIsolationIv.setImageResource(imageAudioRes);
            }
        }else{
            mAudioIsolationLl.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
        }
        // This runs after the audio branch, so it hides the audio row and separator even if they
        // were just made visible.
        if (com.zalnotra.room.RoomControler.isOnlyShowTeachersAndVideos()) {
            mAudioIsolationLl.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        mVideoIsolationIv.setOnClickListener(this);
        mAudioIsolationIv.setOnClickListener(this);
    }

    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_av_isolation, null);
        ScreenScale.scaleView(mView);
        mVideoIsolationLl = mView.findViewById(R.id.ll_aa_video_isolation);
        mVideoIsolationIv = mView.findViewById(R.id.iv_aa_video_isolation);
        mAudioIsolationLl = mView.findViewById(R.id.ll_aa_audio_isolation);
        mAudioIsolationIv = mView.findViewById(R.id.iv_aa_audio_isolation);
        mLineView = mView.findViewById(R.id.view_isolation_line);
    }

    private void initWindowView() {
        setContentView(mView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A colour of 0x000000 has zero alpha, so the background is transparent. A non-null
        // background is still set so outside touches can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0x000000));
        setOutsideTouchable(true);
        // Unchecks the caller's box on every dismissal, whether from an outside touch or a
        // dismiss() call.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if(cb_speed_mode != null)
                    cb_speed_mode.setChecked(false);
            }
        });
    }

    private void setAudioIsolation(boolean isOpen) {
        if (mItemListener != null) {
            mItemListener.setAudioIsolation(isOpen);
        }
    }

    private void setVideoIsolation(boolean isOpen) {
        if (mItemListener != null) {
            mItemListener.setVideoIsolation(isOpen);
        }
    }

    /**
     * Each branch updates the field, then the icon, then the listener, so all three keep the same
     * value.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_aa_video_isolation) {
            if (isVideoIsolation) {
                isVideoIsolation = false;
                mVideoIsolationIv.setImageResource(R.drawable.tk_allaction_switch_close_icon);
                setVideoIsolation(false);
            } else {
                isVideoIsolation = true;
                mVideoIsolationIv.setImageResource(R.drawable.tk_allaction_switch_open_icon);
                setVideoIsolation(true);
            }
        } else if (v.getId() == R.id.iv_aa_audio_isolation) {
            // While a discussion is running, audio taps are ignored and leave the state, icon and
            // listener unchanged.
            if(StartGroupingDataUtil.isDiscussioning){
                return;
            }
            if (isAudioIsolation) {
                isAudioIsolation = false;
                mAudioIsolationIv.setImageResource(R.drawable.tk_allaction_switch_close_icon);
                setAudioIsolation(false);
            } else {
                isAudioIsolation = true;
                mAudioIsolationIv.setImageResource(R.drawable.tk_allaction_switch_open_icon);
                setAudioIsolation(true);
            }
        }
    }

    public void setTKAVItemClickListener(OnTKAVItemClickListener listener) {
        this.mItemListener = listener;
    }

    public interface OnTKAVItemClickListener {
        void setVideoIsolation(boolean isOpen);

        void setAudioIsolation(boolean isOpen);
    }

    /**
     * Posting defers the work until the parent has been laid out, so parent.getWidth() is filled
     * in. The content is measured with no size limit to get its natural width. For example,
     * content 300 wide under a parent 100 wide gives width = 150 - 50 = 100, so the popup is
     * shifted 100 left, with a scaled 14-unit vertical gap. The isShowing check stops repeated
     * show calls from showing it twice.
     */
    public void show(final View parent) {
        parent.post(new Runnable() {
            @Override
            public void run() {
                mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int width = mView.getMeasuredWidth() / 2 - parent.getWidth() / 2;
                if (!isShowing()) {
                    showAsDropDown(parent, -width, ScreenScale.getScaleValueByHeight(14), Gravity.CENTER);
                }
            }
        });
    }
}
