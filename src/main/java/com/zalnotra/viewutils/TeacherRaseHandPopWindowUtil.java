/*
 * Builds and shows a popup that lists the room users with raised hands, anchored beside a given
 * view, with a header count and an optional button that lowers every hand. Callers share one
 * object through getInstance. showPopupWindow first calls initPopupWindow, which inflates the
 * layout, creates a new popup, binds the views and adapter, and then positions the popup.
 * notifyList refreshes the header and the list afterwards. dismiss closes the popup and drops the
 * reference to it.
 */
package com.zalnotra.viewutils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.R;
import com.zalnotra.adapter.TeacherRaseHandAdapter;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.ui.view.BasePopupWindow;
import com.zalnotra.utils.MemberRaiseHandutil;
import com.zalnotra.utils.TeacherRaseHandUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.List;

public class TeacherRaseHandPopWindowUtil {
    public Context mContext;
    public View contentView;
    /**
     * Set by initPopupWindow and cleared by dismiss, so isShowing and dismiss check it for null
     * first.
     */
    public PopupWindow TeacherRaseHandPopWindowUtil;
    public TextView teacher_rase_hand_pop_tv;
    public ImageView right_arr;
    public RecyclerView teacher_rase_hand_pop_rv;
    public TeacherRaseHandAdapter teacherRaseHandAdapter;
    public TextView tv_teacher_hand_put_down;


    /**
     * The instance handed out by getInstance; resetInstance clears it so the next getInstance call
     * builds a fresh one.
     */
    public static volatile TeacherRaseHandPopWindowUtil instance;

    public TeacherRaseHandPopWindowUtil() {
        super();
        // Once an instance is stored, any further construction throws, so getInstance is the way
        // to get this object.
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static TeacherRaseHandPopWindowUtil getInstance() {
        synchronized (TeacherRaseHandPopWindowUtil.class) {
            if (instance == null) {
                synchronized (TeacherRaseHandPopWindowUtil.class) {
                    if (instance == null) {
                        instance = new TeacherRaseHandPopWindowUtil();
                    }
                }
            }
            return instance;
        }
    }

    public void resetInstance() {
        instance = null;
    }

    /**
     * Each call rebuilds the popup, views and adapter through initPopupWindow, so nothing carries
     * over from an earlier showing.
     */
    public void showPopupWindow(Context context, View view) {
        initPopupWindow(context);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        TeacherRaseHandPopWindowUtil.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The negative measured width minus 20 shifts the popup to the left of the anchor; for
        // example, content 300 px wide gives an offset of -320.
        int offArr = -TeacherRaseHandPopWindowUtil.getContentView().getMeasuredWidth() - 20;
        int offTop = -TeacherRaseHandPopWindowUtil.getContentView().getMeasuredHeight();


        offTop = TeacherRaseHandUtil.width1;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) right_arr.getLayoutParams();
        // The arrow's top margin of 170 matches the vertical offset of -170 passed to
        // showAsDropDown below.
        lp.topMargin = 170;
        right_arr.setLayoutParams(lp);

        PopupWindowCompat.showAsDropDown(TeacherRaseHandPopWindowUtil, view, offArr, -170, Gravity.TOP);
    }

    public void notifyList() {
        // This needs initPopupWindow to have run, because mContext and these views are set there.
        // The header shows raised hands over room members, so 3 of 12 gives "（3/12）", while the
        // first header shows only the raised count.
        teacher_rase_hand_pop_tv.setText(mContext.getResources().getString(R.string.hands_up_list) + "（" + MemberRaiseHandutil.getAllRaseHandList().size() + "/" + RoomSession.memberList.size() + "）");
        // A new adapter is built over the current raised-hand list instead of updating the
        // existing one.
        teacherRaseHandAdapter = new TeacherRaseHandAdapter(mContext, MemberRaiseHandutil.getAllRaseHandList(), R.layout.teacher_rase_hand_adapter);
        teacher_rase_hand_pop_rv.setAdapter(teacherRaseHandAdapter);
    }

    //弹出窗口是否展示
    public boolean isShowing() {
        if (TeacherRaseHandPopWindowUtil != null) {
            return TeacherRaseHandPopWindowUtil.isShowing();
        } else {
            return false;
        }
    }

    //弹出窗口消失
    public void dismiss() {
        if (TeacherRaseHandPopWindowUtil != null) {
            if (TeacherRaseHandPopWindowUtil.isShowing()) {
                TeacherRaseHandPopWindowUtil.dismiss();
            }
            // After this, isShowing returns false until showPopupWindow builds a new popup.
            TeacherRaseHandPopWindowUtil = null;
        }
    }


    //初始化弹出窗
    public void initPopupWindow(Context context) {
        this.mContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.tk_teacher_rase_hand_pop, null);
        TeacherRaseHandPopWindowUtil = new BasePopupWindow(context);
        // The width is half the screen width; the height is left to the popup's default.
        TeacherRaseHandPopWindowUtil.setWidth(ScreenScale.getScreenWidth() / 2);
        TeacherRaseHandPopWindowUtil.setContentView(contentView);
        // A non-null background together with outside-touchable lets taps outside the popup close
        // it on older Android versions.
        TeacherRaseHandPopWindowUtil.setBackgroundDrawable(new BitmapDrawable());
        TeacherRaseHandPopWindowUtil.setFocusable(true);//获取焦点
        TeacherRaseHandPopWindowUtil.setOutsideTouchable(true);//设置非PopupWindow区域可触摸
        teacher_rase_hand_pop_tv = contentView.findViewById(R.id.teacher_rase_hand_pop_tv);
        right_arr = contentView.findViewById(R.id.right_arr);
        teacher_rase_hand_pop_rv = contentView.findViewById(R.id.teacher_rase_hand_pop_rv);
        teacher_rase_hand_pop_tv.setText(context.getResources().getString(R.string.hands_up_list) + "（" + MemberRaiseHandutil.getAllRaseHandList().size() + "）");
        tv_teacher_hand_put_down = contentView.findViewById(R.id.tv_teacher_hand_put_down);
        // The put-down button is shown only when RoomControler.isclickRase() returns true.
        if (RoomControler.isclickRase()) {
            tv_teacher_hand_put_down.setVisibility(View.VISIBLE);
        } else {
            tv_teacher_hand_put_down.setVisibility(View.GONE);
        }
        tv_teacher_hand_put_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<RoomUser> allRaseHandList = MemberRaiseHandutil.getAllRaseHandList();
                if (!allRaseHandList.isEmpty()) {
                    for (RoomUser roomUser : allRaseHandList) {
                        if (roomUser != null) {
                            // Sets the "raisehand" property to false for each non-null user in the
                            // list, addressed through RoomPubMsgToIdUtil's to-all target.
                            TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                        }
                    }
                }
                // The popup closes after the click even when the list was empty.
                dismiss();
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Uses a vertical linear layout; the adapter draws each user row with
        // teacher_rase_hand_adapter.
        teacher_rase_hand_pop_rv.setLayoutManager(new LinearLayoutManager(mContext));
        teacherRaseHandAdapter = new TeacherRaseHandAdapter(mContext, MemberRaiseHandutil.getAllRaseHandList(), R.layout.teacher_rase_hand_adapter);
        teacher_rase_hand_pop_rv.setAdapter(teacherRaseHandAdapter);
    }
}
