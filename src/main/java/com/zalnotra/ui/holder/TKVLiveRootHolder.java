/*
 * Looks up and holds the views of a live-room screen, so other code can reach them through public
 * fields. The constructor stores the given root view and at once runs findView, which fills each
 * view field by resource id from that root. Four fields are not assigned here and stay null until
 * other code sets them: the chat list adapter, the input popup and the two dialogs.
 */
package com.zalnotra.ui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.adapter.ChatListAdapter;
import com.zalnotra.ui.view.ChatInputTextView;
import com.zalnotra.ui.view.ChlistView;
import com.zalnotra.ui.vlive.TKLiveSignDialog;
import com.zalnotra.ui.vlive.anwser.TKAnswerDialog;
import com.zalnotra.viewutils.InputWindowPop;

public class TKVLiveRootHolder {


    /**
     * Root of the inflated layout; every lookup in findView searches only this view's hierarchy.
     */
    public View mRootView;
    public RelativeLayout vRoomRootViewRl, vRoomWhiteboardRl;
    public LinearLayout vRoomTitleContainerRl;
    public TextView vRoomTitleTv, vRoomIdTv, vRoomTimeTv;
    public ImageView vRoomCloseIv, vRoomNoteIv;
    public FrameLayout vRoomWbFragment;
    public FrameLayout vRoomFaceFragment;
    public RelativeLayout vRoomTeacherVideoContainerRl, vRoomStudentVideoContainerRl;
    public FrameLayout vRoomTeacherVideoFl, vRoomStudentVideoFl;
    public RelativeLayout vRoomTeacherVideoHiddenRl, vRoomStudentVideoHiddenRl;
    public ImageView vRoomTeacherVideoShowIv, vRoomStudentVideoShowIv, vRoomCameraIv, vRoomVideoCloseIv, vRoomLinkIv, vRoomClearIv;
    public RelativeLayout vRoomVideoFullscreenRl;
    public LinearLayout vRoomChatLl;

    public RelativeLayout lin_bottom_chat;
    public ChatInputTextView tv_input;
    public ChlistView lv_chat_list;
    public ChatListAdapter chlistAdapter;
    public CheckBox cb_message;
    public LinearLayout rl_message;
    public TextView txt_hand_up;
    public RelativeLayout rl_hand_up;
    public ImageView iv_hand_up;
    /**
     * Not filled by findView; stays null until it is assigned outside this class.
     */
    public InputWindowPop mInputWindowPop;
    public TKAnswerDialog answerDialog;
    public TKLiveSignDialog signDialog;

    /**
     * rootView must not be null, because findView calls findViewById on it straight away and would
     * throw.
     */
    public TKVLiveRootHolder(View rootView) {
        mRootView = rootView;
        findView();
    }

    /**
     * Each lookup uses the generic findViewById. An id missing from the hierarchy leaves its field
     * null, and a view of another class than the field throws ClassCastException here. Calling
     * this again re-reads every view field from mRootView.
     */
    public void findView() {
        vRoomRootViewRl = mRootView.findViewById(R.id.vRoomRootViewRl);
        vRoomWhiteboardRl = mRootView.findViewById(R.id.vRoomWhiteboardRl);
        vRoomTitleContainerRl = mRootView.findViewById(R.id.vRoomTitleContainerRl);
        vRoomTitleTv = mRootView.findViewById(R.id.vRoomTitleTv);
        vRoomIdTv = mRootView.findViewById(R.id.vRoomIdTv);
        vRoomTimeTv = mRootView.findViewById(R.id.vRoomTimeTv);
        vRoomCloseIv = mRootView.findViewById(R.id.vRoomCloseIv);
        vRoomNoteIv = mRootView.findViewById(R.id.vRoomNoteIv);
        // These ids differ from the field names: wb_container fills vRoomWbFragment and
        // wb_protogenesis fills vRoomFaceFragment.
        vRoomWbFragment = mRootView.findViewById(R.id.wb_container);
        vRoomFaceFragment = mRootView.findViewById(R.id.wb_protogenesis);
        vRoomTeacherVideoContainerRl = mRootView.findViewById(R.id.vRoomTeacherVideoContainerRl);
        vRoomStudentVideoContainerRl = mRootView.findViewById(R.id.vRoomStudentVideoContainerRl);
        vRoomTeacherVideoFl = mRootView.findViewById(R.id.vRoomTeacherVideoFl);
        vRoomTeacherVideoShowIv = mRootView.findViewById(R.id.vRoomTeacherVideoShowIv);
        vRoomStudentVideoFl = mRootView.findViewById(R.id.vRoomStudentVideoFl);
        vRoomStudentVideoShowIv = mRootView.findViewById(R.id.vRoomStudentVideoShowIv);
        vRoomTeacherVideoHiddenRl = mRootView.findViewById(R.id.vRoomTeacherVideoHiddenRl);
        vRoomStudentVideoHiddenRl = mRootView.findViewById(R.id.vRoomStudentVideoHiddenRl);
        vRoomVideoFullscreenRl = mRootView.findViewById(R.id.vRoomVideoFullscreenRl);
        vRoomChatLl = mRootView.findViewById(R.id.vRoomChatLl);
        vRoomCameraIv = mRootView.findViewById(R.id.vRoomCameraIv);
        vRoomVideoCloseIv = mRootView.findViewById(R.id.vRoomVideoCloseIv);
        vRoomLinkIv = mRootView.findViewById(R.id.vRoomLinkIv);
        vRoomClearIv = mRootView.findViewById(R.id.vRoomClearIv);
        lin_bottom_chat = mRootView.findViewById(R.id.lin_bottom_chat);
        tv_input = mRootView.findViewById(R.id.tv_input);
        cb_message = mRootView.findViewById(R.id.cb_message);
        // The chat list is found under id lv_chat; its adapter field chlistAdapter is not set by
        // this method.
        lv_chat_list = mRootView.findViewById(R.id.lv_chat);
        rl_message = mRootView.findViewById(R.id.rl_message);
        txt_hand_up = mRootView.findViewById(R.id.txt_hand_up);
        rl_hand_up = mRootView.findViewById(R.id.rl_hand_up);
        iv_hand_up = mRootView.findViewById(R.id.iv_hand_up);
    }



}
