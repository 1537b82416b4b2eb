/*
 * Shows a multi-page onboarding overlay for the one-to-one classroom that fills its parent and
 * steps through hint pages from five down to two. The constructor stores the layout offsets and
 * calls initView, which inflates the layout, binds the step views, sizes each step row to the
 * shared tool bar height and applies the first padding. Clicks on the buttons of pages five, four
 * and three hide the current page and show the next one. They also recompute the right padding
 * from the title bar of the hosting OneToOneActivity, so the hint moves beside a different control
 * there. The page two button saves the remember checkbox under "isNewGuide", hides the overlay and
 * notifies the dismiss listener.
 */
package com.zalnotra.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.Constant;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.utils.SharePreferencesHelper;

public class GuideTeacherOneToOne extends RelativeLayout implements OnClickListener {
    public LinearLayout llyt_one, llyt_two, llyt_three, llyt_four, llyt_five, llyt_time,llyt_time_content;
    public RelativeLayout rlContent, rlyt_one, rlyt_two, rlyt_three,
            rlyt_four, rlyt_five;
    public TextView next_step_one;
    public TextView next_step_two;
    public TextView next_step_three;
    public TextView next_step_four;
    public TextView next_step_five;
    public TextView tv_step_one;
    public TextView tv_step_two;
    public TextView tv_step_three;
    public TextView tv_step_four;
    public TextView tv_step_five;
    public OnDissmissListener onDissmissListener;
    public CheckBox cb_guide_remember;
    /**
     * Right padding applied once in initView; after that, each page change replaces it with
     * rightNew.
     */
    public int right = 0;
    public Boolean isHaiping = false;
    /**
     * Recomputed on each page change as the width of re_top_right minus the right coordinate of
     * that page's target control, plus heightStatusBar when isHaiping is true.
     */
    public int rightNew = 0;//动态变化的right
    public Context context;
    public int llyt_width = 0;
    /**
     * Top padding of rlContent, reused unchanged on every page change so only the horizontal
     * position moves.
     */
    public int topMargin = 0;
    /**
     * Added to rightNew only when isHaiping is true; otherwise it has no effect.
     */
    public int heightStatusBar;

    /**
     * States 2 and 3 relabel three steps in initView and make the page five button jump straight
     * to page three.
     */
    public int mLayoutState = 0;//布局类型

    /**
     * context must be a OneToOneActivity, because onClick casts it to reach the title bar; any
     * other Context throws ClassCastException on the first page change.
     */
    public GuideTeacherOneToOne(Context context, int right,
                                boolean isHaiping, int llyt_width, int topMargin, int mLayoutState, int heightStatusBar) {
        super(context, null, 0);
        this.right = right;
        this.context = context;
        this.isHaiping = isHaiping;
        this.llyt_width = llyt_width;
        this.topMargin = topMargin;
        this.mLayoutState = mLayoutState;
        this.heightStatusBar = heightStatusBar;
        // Matching the parent in both directions lets the overlay cover the whole container it is
        // added to.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(layoutParams);
        initView(context);
    }

    /**
     * Runs only after the constructor has assigned the fields, because it reads mLayoutState,
     * topMargin and right.
     */
    private void initView(Context context) {
        // Inflating with this view as root attaches the layout to the overlay, so timerView is the
        // overlay itself and every lookup below searches its children.
        View timerView = LayoutInflater.from(context).inflate(
                R.layout.tk_layout_guide_teacher_one_to_one, this);
        ScreenScale.scaleView(timerView, "courseFunctionGuide");
        llyt_time = timerView.findViewById(R.id.llyt_time);
        llyt_time_content = timerView.findViewById(R.id.llyt_time_content);
        rlContent = timerView.findViewById(R.id.tk_rl_content);
        llyt_one = timerView.findViewById(R.id.llyt_one);
        llyt_two = timerView.findViewById(R.id.llyt_two);
        llyt_three = timerView.findViewById(R.id.llyt_three);
        llyt_four = timerView.findViewById(R.id.llyt_four);
        llyt_five = timerView.findViewById(R.id.llyt_five);
        rlyt_one = timerView.findViewById(R.id.rlyt_one);
        rlyt_two = timerView.findViewById(R.id.rlyt_two);
        rlyt_three = timerView.findViewById(R.id.rlyt_three);
        rlyt_four = timerView.findViewById(R.id.rlyt_four);
        rlyt_five = timerView.findViewById(R.id.rlyt_five);
        next_step_one = timerView.findViewById(R.id.next_step_one);
        next_step_two = timerView.findViewById(R.id.next_step_two);
        next_step_three = timerView.findViewById(R.id.next_step_three);
        next_step_four = timerView.findViewById(R.id.next_step_four);
        next_step_five = timerView.findViewById(R.id.next_step_five);
        tv_step_one = timerView.findViewById(R.id.tv_step_one);
        tv_step_two = timerView.findViewById(R.id.tv_step_two);
        tv_step_three = timerView.findViewById(R.id.tv_step_three);
        tv_step_four = timerView.findViewById(R.id.tv_step_four);
        tv_step_five = timerView.findViewById(R.id.tv_step_five);
        cb_guide_remember = timerView.findViewById(R.id.cb_guide_remember);
        next_step_one.setOnClickListener(this);
        next_step_two.setOnClickListener(this);
        next_step_three.setOnClickListener(this);
        next_step_four.setOnClickListener(this);
        next_step_five.setOnClickListener(this);
        ScreenScale.getScreenWidth();
        ScreenScale.getScreenHeight();

        // Every step row gets the classroom tool bar height, so the rows line up with the tool bar
        // whatever heights the layout file declares.
        int heightTool = com.talmeno.Constant.toolBarHeight;
        LinearLayout.LayoutParams relativeParams_one = (LinearLayout.LayoutParams) rlyt_one.getLayoutParams();
        relativeParams_one.height = heightTool;
        rlyt_one.setLayoutParams(relativeParams_one);
        LinearLayout.LayoutParams relativeParams_two = (LinearLayout.LayoutParams) rlyt_two.getLayoutParams();
        relativeParams_two.height = heightTool;
        rlyt_two.setLayoutParams(relativeParams_two);
        LinearLayout.LayoutParams relativeParams_three = (LinearLayout.LayoutParams) rlyt_three.getLayoutParams();
        relativeParams_three.height = heightTool;
        rlyt_three.setLayoutParams(relativeParams_three);
        LinearLayout.LayoutParams relativeParams_four = (LinearLayout.LayoutParams) rlyt_four.getLayoutParams();
        relativeParams_four.height = heightTool;
        rlyt_four.setLayoutParams(relativeParams_four);
        LinearLayout.LayoutParams relativeParams_five = (LinearLayout.LayoutParams) rlyt_five.getLayoutParams();
        relativeParams_five.height = heightTool;
        rlyt_five.setLayoutParams(relativeParams_five);

        // In layout states 2 and 3, the labels of steps five, three and two are swapped for
        // alternative strings, while step four keeps the text from the layout.
        if (mLayoutState == 2 || mLayoutState == 3) {
            tv_step_five.setText(getContext().getString(R.string.room_function_title_1_3));
            tv_step_three.setText(getContext().getString(R.string.room_function_title_2_3));
            tv_step_two.setText(getContext().getString(R.string.room_function_title_3_3));
        }
        // Initial placement: the content is pushed down by topMargin and in from the right edge by
        // right.
        rlContent.setPadding(0, topMargin, right, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Last page: the checkbox state is stored whether or not a listener is set, then the
        // overlay hides and the listener, if present, is called.
        if (id == R.id.next_step_two) {//完成
            SharePreferencesHelper.put(getContext(), "isNewGuide", cb_guide_remember.isChecked());
            setVisibility(GONE);
            if (onDissmissListener != null) {
                onDissmissListener.onDismissClick();
            }
        } else if (id == R.id.next_step_three) {//下一步
            llyt_three.setVisibility(View.GONE);
            llyt_two.setVisibility(View.VISIBLE);
            if (isHaiping) {
                rightNew = ((OneToOneActivity) context).titleBarView.re_top_right.getRight() -
                        ((OneToOneActivity) context).titleBarView.re_top_right.getLeft() -
                        ((OneToOneActivity) context).titleBarView.txt_class_begin.getRight() + heightStatusBar;
            } else {
                rightNew = ((OneToOneActivity) context).titleBarView.re_top_right.getRight() -
                        ((OneToOneActivity) context).titleBarView.re_top_right.getLeft() -
                        ((OneToOneActivity) context).titleBarView.txt_class_begin.getRight();
            }

            // The title bar positions are read at click time, so the padding follows the bar's
            // current layout, not the layout it had when the overlay was built.
            rlContent.setPadding(0, topMargin, rightNew, 0);
        } else if (id == R.id.next_step_four) {
            llyt_four.setVisibility(View.GONE);
            llyt_three.setVisibility(View.VISIBLE);
            if (isHaiping) {
                rightNew = ((OneToOneActivity) context).titleBarView.re_top_right.getRight() -
                        ((OneToOneActivity) context).titleBarView.re_top_right.getLeft() - ClassRoomTitleBarView.cb_tool_case.getRight() + heightStatusBar;
            } else {
                rightNew = ((OneToOneActivity) context).titleBarView.re_top_right.getRight() -
                        ((OneToOneActivity) context).titleBarView.re_top_right.getLeft() - ClassRoomTitleBarView.cb_tool_case.getRight();
            }

            rlContent.setPadding(0, topMargin, rightNew, 0);
        } else if (id == R.id.next_step_five) {
            llyt_five.setVisibility(View.GONE);
            if (mLayoutState == 2 || mLayoutState == 3) {
                llyt_three.setVisibility(View.VISIBLE);
                if (isHaiping) {
                    rightNew = ((OneToOneActivity) context).titleBarView.re_top_right.getRight() -
                            ((OneToOneActivity) context).titleBarView.re_top_right.getLeft() - ClassRoomTitleBarView.cb_tool_case.getRight() + heightStatusBar;
                } else {
                    rightNew = ((OneToOneActivity) context).titleBarView.re_top_right.getRight() -
                            ((OneToOneActivity) context).titleBarView.re_top_right.getLeft() - ClassRoomTitleBarView.cb_tool_case.getRight();
                }
                rlContent.setPadding(0, topMargin, rightNew, 0);
            } else {
                llyt_four.setVisibility(View.VISIBLE);
                if (isHaiping) {
                    rightNew = ((OneToOneActivity) context).titleBarView.re_top_right.getRight() -
                            ((OneToOneActivity) context).titleBarView.re_top_right.getLeft() - ((OneToOneActivity) context).titleBarView.cb_file_person_media_list.getRight() + heightStatusBar;
                } else {
                    rightNew = ((OneToOneActivity) context).titleBarView.re_top_right.getRight() -
                            ((OneToOneActivity) context).titleBarView.re_top_right.getLeft() - ((OneToOneActivity) context).titleBarView.cb_file_person_media_list.getRight();
                }

                rlContent.setPadding(0, topMargin, rightNew, 0);
            }
        }
    }


    /**
     * 设置监听
     *
     * @param onRightListener
     */
    public void setOnDissmissListener(OnDissmissListener onRightListener) {
        // Replaces any earlier listener; passing null means the last page only saves and hides.
        onDissmissListener = onRightListener;
    }

    /**
     * Callback run after the page two button has stored the checkbox and hidden the overlay.
     */
    public interface OnDissmissListener {
        public void onDismissClick();
    }

}
