/*
 * Shows a short-lived banner above a given view that announces a new chat message, with the
 * sender's nickname, a role badge and a preview in which face codes are drawn as images. One
 * shared instance keeps the inflated layout and popup across calls. showPopupWindow stores the
 * context, builds the window on first use, places it once the anchor has been laid out, fills the
 * content and reinstalls touch handling. Each fill restarts a three-second timer that closes the
 * banner, and every close is passed on to the dismiss listener. A tap opens the chat list through
 * popClick, and a leftward swipe closes the banner early.
 */
package com.zalnotra.toolcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.room.RoomControler;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.tools.HttpTextView;
import com.zalnotra.ui.view.BasePopupWindow;
import com.zalnotra.ui.view.MyIm;
import com.velmeren.room.entity.RoomUser;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class NewMessageReminderPopWindow {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * object.
     */
    public static volatile NewMessageReminderPopWindow instance;

    public BasePopupWindow newMessageReminderPop;
    public Context mContext;
    public View contentView;
    public LinearLayout new_msg_ll;
    public TextView txt_msg_nickname;
    public HttpTextView txt_ch_msg;
    public TextView tv_role;

    /**
     * Timer for the automatic close; it is replaced on every new message, so only the latest
     * message's three seconds count.
     */
    public CountDownTimer countDownTimer;

    public popClick popClick;
    public OnDisMissListener onDisMissListener;

    /**
     * Throws once the shared instance exists, so after the first construction getInstance is the
     * only way to reach the object.
     */
    public NewMessageReminderPopWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static NewMessageReminderPopWindow getInstance() {

        if (instance == null) {

            synchronized (NewMessageReminderPopWindow.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new NewMessageReminderPopWindow();
                }
            }
        }
        return instance;
    }

    private void initClick() {
        // A new listener is installed on every show and replaces the earlier one on the same
        // reused view.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x1 = event.getX();
                        y1 = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        x2 = event.getX();
                        y2 = event.getY();
                        Action(x1, x2, y1, y2);
                        break;
                }
                // Returning true consumes ACTION_DOWN, which Android requires before it delivers
                // the later ACTION_UP or ACTION_CANCEL of the same gesture here.
                return true;
            }
        });

    }

    /**
     * Coordinates of touch-down and touch-up, kept in fields so the up event can be compared with
     * the down event recorded earlier.
     */
    public float x1 = 0;
    public float x2 = 0;
    public float y1 = 0;
    public float y2 = 0;

    private void Action(float x, float X, float y, float Y) {
        // Straight-line distance between down and up; for example, down at (100, 50) and up at
        // (40, 55) gives about 60.2.
        float offSet = (float) Math.sqrt((X - x) * (X - x) + (Y - y) * (Y - y));
        // Under 10 pixels counts as a tap and opens the chat list instead of being read as a
        // swipe.
        if (offSet < 10) {
            if (null != popClick) {
                popClick.showChatList();
            }
            return;
        }
        // Horizontal movement must be at least as large as vertical movement. In the example
        // above, 60 is at least 5 and X − x is negative, so the banner is dismissed. Rightward or
        // mostly vertical swipes do nothing.
        boolean change = (Math.abs(X - x) >= Math.abs(Y - y)) ? true : false;
        if (change) {
            // 右滑
            if (X - x > 0) {
            } else { // 左滑
                dissmis();
            }
        }
    }

    private void initWindow() {

        // With no context nothing is inflated and contentView stays null.
        if (mContext == null) {
            return;
        }
        contentView = LayoutInflater.from(mContext).inflate(R.layout.new_message_reminder_pop, null);

        ScreenScale.scaleView(contentView, "NewMessageReminderPopWindow");
        newMessageReminderPop = new BasePopupWindow(mContext);
        newMessageReminderPop.setContentView(contentView);
        newMessageReminderPop.setBackgroundDrawable(new BitmapDrawable());
        newMessageReminderPop.setOutsideTouchable(false);
        new_msg_ll = contentView.findViewById(R.id.new_msg_ll);
        tv_role = contentView.findViewById(R.id.tv_role);
        txt_msg_nickname = contentView.findViewById(R.id.txt_msg_nickname);
        txt_ch_msg = contentView.findViewById(R.id.txt_ch_msg);
    }

    public void showPopupWindow(final Context context, final View view, RoomUser roomUser, JSONObject jsonObject) {
        mContext = context;
        if (contentView == null) {
            initWindow();
        }
        // Measuring with an unspecified (zero) spec lets the layout report its natural height,
        // which is needed to place the banner above the anchor.
        contentView.measure(0, 0);
        int height = contentView.getMeasuredHeight(); // 获取PopupWindow布局高度具体值
        // 获取View在屏幕中的位置
        view.post(() -> {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            if (newMessageReminderPop != null && view.getContext() != null && view.getContext() instanceof Activity && !((Activity) view.getContext()).isFinishing() && !((Activity) view.getContext()).isDestroyed()) {
                // The top edge is the anchor's top minus the banner height minus half the anchor's
                // width; an anchor at y 800 that is 60 wide, with a banner 120 tall, puts the
                // banner's top at 650.
                newMessageReminderPop.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - height - view.getWidth() / 2);
            }
        });
        // Set again on each call; it runs for timer, swipe and external closes alike.
        newMessageReminderPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDisMissListener != null) {
                    onDisMissListener.onDisMiss();
                }
            }
        });
        // Content is filled and the timer started right away, before the posted show runs.
        initData(roomUser, jsonObject);
        initClick();
    }

    private void initData(RoomUser roomUser, JSONObject jsonObject) {
        // Role 0 gets a teacher badge, role 1 an assistant badge, and any other role hides the
        // badge.
        if (roomUser.getRole() == 0) {
            tv_role.setText(R.string.teacher);
            tv_role.setBackgroundResource(R.drawable.bg_ff3997f8_7);
            tv_role.setVisibility(View.VISIBLE);
        } else if (roomUser.getRole() == 1) {
            tv_role.setText(R.string.assistant);
            tv_role.setBackgroundResource(R.drawable.bg_28b819_7);
            tv_role.setVisibility(View.VISIBLE);
        } else {
            tv_role.setVisibility(View.GONE);
        }
        txt_msg_nickname.setText(roomUser.getNickName());
        // Only type 0 changes the preview text. For other types, and for red envelopes, the
        // previous message's text stays, though the timer still restarts.
        if (jsonObject.optInt("type") == 0) {
            String msg = jsonObject.optString("msg");
            String msgType = jsonObject.optString("msgtype");
            // Image-only messages show a bracketed image label instead of their content.
            if ("onlyimg".equals(msgType)) {
                txt_ch_msg.setText("【" + mContext.getString(R.string.image) + "】");
            } else if ("redenvelope".equals(msgType)) {
                // red envelope messages leave the text unchanged
            } else {
                // A "block" suggestion replaces the text with the sensitive-word notice, and the
                // check below then skips face and link formatting so the notice stays.
                if ("block".equals(jsonObject.optString("suggestion")) && mContext != null) {
                    txt_ch_msg.setText(mContext.getString(R.string.tk_block_sensitive_words));
                } else {
                    txt_ch_msg.setText(msg);
                }
                if (!TextUtils.isEmpty(msg) && !("block".equals(jsonObject.optString("suggestion")) && mContext != null)) {
                    SpannableStringBuilder spannableStringBuilder = getFace(msg, txt_ch_msg);
                    // For roles 2 and 98 links become clickable only when the room allows chat
                    // URLs; every other role always gets link formatting.
                    if (roomUser.getRole() == 2 || roomUser.getRole() == 98) {
                        if (RoomControler.isAllowedSendChatUrl()) {
                            txt_ch_msg.setUrlText(spannableStringBuilder);
                        } else {
                            txt_ch_msg.setText(spannableStringBuilder);
                        }
                    } else {
                        txt_ch_msg.setUrlText(spannableStringBuilder);
                    }
                }
            }
        }
        countDown3s();
    }

    private void countDown3s() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The interval equals the total length, so the timer acts only as a three-second delay
        // before onFinish.
        countDownTimer = new CountDownTimer(3 * 1000, 3 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Dismissing here also fires the dismiss listener set in showPopupWindow.
                newMessageReminderPop.dismiss();
            }
        };
        countDownTimer.start();
    }

    private SpannableStringBuilder getFace(String text, TextView textView) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // Matches a face code such as "[em_12]": an opening bracket, any run of "e", then "m_",
        // one or two digits and a closing bracket.
        Pattern pattern = Pattern.compile("(\\[e*m_)\\d{1,2}(\\])");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String match = matcher.group();
            try {
                // Strips the brackets, so "[em_12]" loads the asset "face/em_12.png".
                String faceName = match.substring(1, match.length() - 1) + ".png";
                InputStream is = mContext.getAssets().open("face/" + faceName);
                Bitmap bm = BitmapFactory.decodeStream(is);
                is.close();
                // Scales the icon to a square twice the text size, for example 40 by 40 for 20px
                // text.
                bm = Bitmap.createScaledBitmap(bm, (int) (textView.getTextSize() * 2),
                        (int) (textView.getTextSize() * 2), true);
                spannableString.setSpan(new MyIm(mContext, bm), matcher.start(),
                        matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spannableString;
    }

    /**
     * Closes the banner early and stops the timer. onFinish is then called directly, which calls
     * dismiss on the popup again before the timer is dropped.
     */
    public void dissmis() {
        if (newMessageReminderPop != null && newMessageReminderPop.isShowing()) {
            newMessageReminderPop.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
    }

    /**
     * Callback run when the banner is tapped.
     */
    public interface popClick {
        void showChatList();
    }

    public void setPopClick(popClick popClick) {
        this.popClick = popClick;
    }

    /**
     * Callback run on any close of the banner.
     */
    public interface OnDisMissListener {
        void onDisMiss();
    }

    public void setOnDisMissListener(OnDisMissListener onDisMissListener) {
        this.onDisMissListener = onDisMissListener;
    }
}
