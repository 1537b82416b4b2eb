/*
 * Shows one red packet from a teacher or assistant in a live room, first as an "open" panel and
 * then as a detail panel with the list of receivers. Callers fill the shared instance through
 * chained setters and then show it. onCreateView builds the views, resets them through onReStart
 * and registers the dialog as the response receiver of RedpacketRequestUtil. In detail mode it
 * requests the details at once. Tapping open sends a request and spins the button, and the spin
 * restarts each time it ends until onSuccess sets isRequestCallback; the next end then swaps the
 * panels. onFailure stops the spin and shows a toast, and dismiss or cancel reset the flags so the
 * next showing starts on the open panel.
 */
package com.zalnotra.ui.dialogFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.adapter.RedpacketRecordAdapter;
import com.zalnotra.entity.RedpacketRecordBean;
import com.zalnotra.net.RedpacketRequestUtil;
import com.zalnotra.tools.Tools;
import com.zalnotra.viewutils.XRotateAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间查看老师和助教的发放的红包
 */

public class TkLiveRedPacketDialog extends DialogFragment implements View.OnClickListener, Animation.AnimationListener, RedpacketRequestUtil.onResponseCall {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    public static volatile TkLiveRedPacketDialog mInstance = null;
    public RecyclerView rvListRedpacket;
    public TextView tk_title_redpacket, tk_desc_redpacket, tvOpen, tk_number_redpacket, tk_redpacket_state, tk_redpacket_blessing, tk_redpacket_title;
    public ImageView ivClose;
    public RelativeLayout rlOpenRedpacket,rlRedpacketDetail;
    public RedpacketRecordAdapter recordAdapter;
    public ArrayList<RedpacketRecordBean> recordBeans;
    public XRotateAnimation animation;
    public int role;
    public String nickName, redpacket_blessing,redpacketId;
    /**
     * When true at view creation, the open panel is skipped and the detail panel is shown and
     * requested straight away.
     */
    public boolean isOpenDetail;

    public OnCallBackListener onCallBackListener;

    /**
     * Set only by onSuccess; onAnimationEnd reads it to choose between spinning again and showing
     * the details.
     */
    public boolean isRequestCallback;

    /**
     * Lazily creates one dialog and returns that same object on every call, so blessing, id,
     * nickname, role and listener outlive each showing; only the flags and animation are reset on
     * dismiss or cancel.
     */
    public static TkLiveRedPacketDialog getInstance() {
        if (mInstance == null) {
            synchronized (TkLiveRedPacketDialog.class) {
                if (mInstance == null) {
                    mInstance = new TkLiveRedPacketDialog();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isOpenDetail = false;
        isRequestCallback = false;
        animation = null;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        isOpenDetail = false;
        isRequestCallback = false;
        animation = null;
    }

    /**
     * Like the setters below, returns the shared instance rather than this, so chaining assumes
     * the object came from getInstance.
     */
    public TkLiveRedPacketDialog onOpenDetail(boolean openDetail) {
        isOpenDetail = openDetail;
        return mInstance;
    }


    public interface OnCallBackListener {
        void onCallRedState(String id,int state);
    }

    public OnCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Transparent background and no dimming, so only the layout's own drawing is visible over
        // the live room.
        params.dimAmount = 0f;

        // Height is 586/768 of the screen on a pad and 4/5 on a phone, and width keeps a 470:586
        // ratio. For example, a phone screen 1000 high gives a height of 800 and a width of
        // 800*470/586 = 641 after integer division.
        if (Tools.isPad(getContext())) {
            params.height = ScreenScale.getScreenHeight() * 586 / 768;
            params.width = params.height * 470 / 586;
        } else {
            params.height = ScreenScale.getScreenHeight() * 4 / 5;
            params.width = params.height * 470 / 586;
        }
        params.gravity = Gravity.CENTER;
        // Assigning replaces every flag already in params with FLAG_NOT_FOCUSABLE alone.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tk_fragment_redpacket_dialog, container, false);
        getDialog().getWindow().setWindowAnimations(R.style.tk_dialog_open);
        tvOpen = view.findViewById(R.id.tk_open_redpacket);
        ivClose = view.findViewById(R.id.tk_close_redpacket);
        rlOpenRedpacket = view.findViewById(R.id.tk_rl_open_redpacket);
        tk_title_redpacket = view.findViewById(R.id.tk_title_redpacket);
        tk_desc_redpacket = view.findViewById(R.id.tk_desc_redpacket);
        tk_number_redpacket = view.findViewById(R.id.tk_number_redpacket);
        tk_redpacket_state = view.findViewById(R.id.tk_redpacket_state);
        tk_redpacket_blessing = view.findViewById(R.id.tk_redpacket_blessing);
        tk_redpacket_title = view.findViewById(R.id.tk_redpacket_title);
        rlRedpacketDetail = view.findViewById(R.id.tk_rl_redpacket_detail);
        rvListRedpacket = view.findViewById(R.id.tk_list_redpacket);
        rvListRedpacket.setLayoutManager(new LinearLayoutManager(getContext()));
        recordBeans = new ArrayList<>();
        recordAdapter = new RedpacketRecordAdapter(getContext(), recordBeans, R.layout.tk_item_redpacket);
        rvListRedpacket.setAdapter(recordAdapter);
        // Must follow the creation of recordBeans and recordAdapter, since onReStart clears the
        // list and notifies the adapter.
        onReStart();
        // Registers this dialog as the response receiver before either request below can be sent
        // from here.
        RedpacketRequestUtil.getmInstance().setOnResponseCall(this);
        ivClose.setOnClickListener(this);
        tvOpen.setOnClickListener(this);
        ScreenScale.scaleView(view, TkLiveRedPacketDialog.class.getName());
        if (isOpenDetail){
            // Detail mode starts no animation, so the panel switch is done here directly instead
            // of in onAnimationEnd.
            RedpacketRequestUtil.getmInstance().onRequestRedpacketDetail(redpacketId);
            rlOpenRedpacket.setVisibility(View.GONE);
            rlRedpacketDetail.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id because this dialog is the click listener for both the open
        // button and the close icon.
        if (v.getId() == tvOpen.getId()) {
            RedpacketRequestUtil.getmInstance().onRequestRedpacket(redpacketId);
            // The spin starts together with the request and keeps the open panel on screen until a
            // response arrives.
            animation = new XRotateAnimation();
            animation.setAnimationListener(this);
            tvOpen.startAnimation(animation);
        } else if (v.getId() == ivClose.getId()) {
            dismiss();
        }
    }

    public void onReStart() {
        recordBeans.clear();
        recordAdapter.notifyDataSetChanged();
        rlOpenRedpacket.setVisibility(View.VISIBLE);
        rlRedpacketDetail.setVisibility(View.GONE);
        // Both titles read the nickname, a space, then "teacher" for role 0 and "assistant" for
        // any other role; a null nickname is printed as "null".
        tk_redpacket_title.setText(getString(R.string.tk_redpacket_title, nickName + " " + getString(role == 0 ? R.string.teacher : R.string.assistant)));
        tk_title_redpacket.setText(getString(R.string.tk_redpacket_title, nickName + " " + getString(role == 0 ? R.string.teacher : R.string.assistant)));
        tk_redpacket_blessing.setText(redpacket_blessing);
        tk_desc_redpacket.setText(redpacket_blessing);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Restarts the animation that just ended, so the button keeps spinning for as long as no
        // success has arrived.
        if (!isRequestCallback){
            animation.reset();
            animation.start();
        }else {
            rlOpenRedpacket.setVisibility(View.GONE);
            rlRedpacketDetail.setVisibility(View.VISIBLE);
            // Dropping the field ends this animation's cycle; a new tap creates a fresh one.
            this.animation = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onSuccess(List<RedpacketRecordBean> beans, int received_num, int status) {
        // Set before the views are updated so the next end of the spin swaps the panels.
        isRequestCallback = true;
        tk_number_redpacket.setText(String.valueOf(received_num));
        recordBeans.clear();
        recordBeans.addAll(beans);
        recordAdapter.notifyDataSetChanged();
        // Reports state 1 for this id on every success, whatever the status, to a host that listens.
        if (onCallBackListener != null) {
            onCallBackListener.onCallRedState(redpacketId, 1);
        }
        // Status 2 reads finished and 3 reads out of time, both hiding the count; 1 shows the
        // count with its unit. Any other status leaves the count and state text as they were.
        if (status == 2) {
            tk_number_redpacket.setVisibility(View.GONE);
            tk_redpacket_state.setText(R.string.tk_redpacket_finish);
        } else if (status == 3) {
            tk_number_redpacket.setVisibility(View.GONE);
            tk_redpacket_state.setText(R.string.tk_redpacket_outtime);
        } else if (status == 1) {
            tk_number_redpacket.setVisibility(View.VISIBLE);
            tk_redpacket_state.setText(getString(R.string.tk_piece));
        }
    }

    @Override
    public void onFailure(String msg) {
        // Detaching the listener keeps onAnimationEnd from restarting the spin, and clearAnimation
        // stops the current one, leaving the open panel ready for another tap.
        if (animation != null) {
            animation.setAnimationListener(null);
            animation = null;
        }
        tvOpen.clearAnimation();
        // getContext returns null once the fragment is detached, and then the toast is skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), TextUtils.isEmpty(msg) ? getString(R.string.request_failed) : msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Set before show, because onReStart reads these values only when the view is created.
     */
    public TkLiveRedPacketDialog setBlessing(String blessing) {
        this.redpacket_blessing = blessing;
        return mInstance;
    }

    public TkLiveRedPacketDialog setRedpacketId(String redpacketId) {
        this.redpacketId = redpacketId;
        return mInstance;
    }

    public TkLiveRedPacketDialog setRedUser(String nickName) {
        this.nickName = nickName;
        return mInstance;
    }

    public TkLiveRedPacketDialog setRedUserRole(int role) {
        this.role = role;
        return mInstance;
    }

    /**
     * Not cleared on dismiss, so the listener stays on the shared instance for later showings.
     */
    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    public  void show(FragmentManager fm, String tag) {
        // remove any previously added instance before showing again
        try {
            fm.beginTransaction().remove(this).commit();
            super.show(fm, tag);
        } catch (Exception e) {
            // Any failure during remove or show is only printed, and the dialog then stays hidden.
            e.printStackTrace();
        }
    }
}
