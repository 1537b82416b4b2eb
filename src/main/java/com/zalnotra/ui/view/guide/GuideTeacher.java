/*
 * Walks a teacher through up to five overlay panels, one at a time, each lined up under a control
 * in the OneToManyActivity title bar. Each next button hides its panel, shows the following one
 * and recomputes rightNew as the content's right padding. Panel one goes to three when
 * isShowCourse is set, otherwise to two. Three goes to two; two goes to five when the room type is
 * 0, otherwise to four; four goes to five. Buttons one to four cast context to OneToManyActivity,
 * so the guide must be built with that activity. The fifth button saves the checkbox under
 * "isNewGuideManyTeacher" and dismisses the overlay.
 */
package com.zalnotra.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.Constant;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.utils.SharePreferencesHelper;

public class GuideTeacher extends RelativeLayout implements View.OnClickListener {

    /**
     * This listener is optional and is called only when the fifth step is confirmed.
     */
    public OnDismissListener onDismissListener;

    public TextView next_step_one;
    public TextView next_step_two;
    public TextView next_step_three;
    public TextView next_step_four;
    public TextView next_step_five;
    public RelativeLayout rlContent;
    public int right = 0;
    public int topMargin = 0;

    public Context context;

    public RelativeLayout rlyt_one;
    public LinearLayout llyt_one;

    public RelativeLayout rlyt_two;
    public LinearLayout llyt_two;

    public RelativeLayout rlyt_three;
    public LinearLayout llyt_three;

    public RelativeLayout rlyt_four;
    public LinearLayout llyt_four;

    public RelativeLayout rlyt_five;
    public LinearLayout llyt_five;
    public CheckBox cb_guide_remember;

    public boolean isOneToMany = false;
    /**
     * When this is true, heightStatusBar is added to every right padding computed in onClick.
     */
    public Boolean isHaiping = false;

    /**
     * Holds the last right padding computed in onClick; each step overwrites it.
     */
    public int rightNew = 0;
    public int heightStatusBar;
    public boolean isShowCourse;


    /**
     * The right value is reduced by 10 and topMargin is increased by 10 before initView applies
     * them. For example, right 200 and topMargin 50 give padding right 190 and top 60.
     */
    public GuideTeacher(Context context, int right, boolean isHaiping, int heightStatusBar, int topMargin, boolean isShowCourse) {
        super(context, null, 0);
        this.right = right-10;
        this.context = context;
        this.isHaiping = isHaiping;
        this.heightStatusBar = heightStatusBar;
        this.topMargin = topMargin+10;
        this.isShowCourse = isShowCourse;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.tk_layout_guide_teacher, this);
        ScreenScale.scaleView(view, "courseFunctionGuide");
        rlContent = view.findViewById(R.id.tk_rl_content);

        llyt_one = (LinearLayout) view.findViewById(R.id.llyt_one);
        llyt_two = (LinearLayout) view.findViewById(R.id.llyt_two);
        llyt_three = (LinearLayout) view.findViewById(R.id.llyt_three);
        llyt_four = (LinearLayout) view.findViewById(R.id.llyt_four);
        llyt_five = (LinearLayout) view.findViewById(R.id.llyt_five);

        rlyt_one = (RelativeLayout) view.findViewById(R.id.rlyt_one);
        rlyt_two = (RelativeLayout) view.findViewById(R.id.rlyt_two);
        rlyt_three = (RelativeLayout) view.findViewById(R.id.rlyt_three);
        rlyt_four = (RelativeLayout) view.findViewById(R.id.rlyt_four);
        rlyt_five = (RelativeLayout) view.findViewById(R.id.rlyt_five);
        next_step_one = (TextView) view.findViewById(R.id.next_step_one);
        next_step_two = (TextView) view.findViewById(R.id.next_step_two);
        next_step_three = (TextView) view.findViewById(R.id.next_step_three);
        next_step_four = (TextView) view.findViewById(R.id.next_step_four);
        next_step_five = (TextView) view.findViewById(R.id.next_step_five);

        cb_guide_remember = (CheckBox) view.findViewById(R.id.cb_guide_remember);
        //设置监听事件
        next_step_one.setOnClickListener(this);
        next_step_two.setOnClickListener(this);
        next_step_three.setOnClickListener(this);
        next_step_four.setOnClickListener(this);
        next_step_five.setOnClickListener(this);

        //屏幕的宽和高
        int screenWidth = ScreenScale.getScreenWidth();
        int screenHeight = ScreenScale.getScreenHeight();

        int height = Constant.toolBarHeight;

        //动态改变高度
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) rlyt_one.getLayoutParams();
        linearParams1.height = height;
        rlyt_one.setLayoutParams(linearParams1);

        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) rlyt_two.getLayoutParams();
        linearParams2.height = height;
        rlyt_two.setLayoutParams(linearParams2);

        LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) rlyt_three.getLayoutParams();
        linearParams3.height = height;
        rlyt_three.setLayoutParams(linearParams3);

        LinearLayout.LayoutParams linearParams4 = (LinearLayout.LayoutParams) rlyt_four.getLayoutParams();
        linearParams4.height = height;
        rlyt_four.setLayoutParams(linearParams4);

        LinearLayout.LayoutParams linearParams5 = (LinearLayout.LayoutParams) rlyt_five.getLayoutParams();
        linearParams5.height = height;
        rlyt_five.setLayoutParams(linearParams5);


        // This is the padding for the first panel. Later steps keep the same top padding and
        // change only the right one.
        rlContent.setPadding(0, topMargin, right, 0);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.next_step_one) {
            // isShowCourse decides whether the extra step three is inserted between steps one and
            // two.
            if (isShowCourse) {
                llyt_one.setVisibility(GONE);
                llyt_three.setVisibility(VISIBLE);
                if (isHaiping) {
                    // re_top_right's width (right minus left) minus the control's right coordinate
                    // within its parent gives the gap to the container's right edge, and 10 more
                    // is subtracted. With re_top_right spanning 600 to 1000 and the control's
                    // right at 250, that is 400 - 250 - 10 = 140. In the isHaiping case, a
                    // heightStatusBar of 40 raises this to 180.
                    rightNew = ((OneToManyActivity) context).titleBarView.re_top_right.getRight() - ((OneToManyActivity) context).titleBarView.re_top_right.getLeft() - ((OneToManyActivity) context).titleBarView.cb_file_person_media_list.getRight() + heightStatusBar - 10;
                } else {
                    rightNew = ((OneToManyActivity) context).titleBarView.re_top_right.getRight() - ((OneToManyActivity) context).titleBarView.re_top_right.getLeft() - ((OneToManyActivity) context).titleBarView.cb_file_person_media_list.getRight() - 10;
                }
                rlContent.setPadding(0, topMargin, rightNew, 0);

            } else {
                llyt_one.setVisibility(GONE);
                llyt_two.setVisibility(VISIBLE);
                if (isHaiping) {
                    // Same calculation as above, lined up on cb_tool_case for step two.
                    rightNew = ((OneToManyActivity) context).titleBarView.re_top_right.getRight() - ((OneToManyActivity) context).titleBarView.re_top_right.getLeft() - ((OneToManyActivity) context).titleBarView.cb_tool_case.getRight() + heightStatusBar - 10;
                } else {
                    rightNew = ((OneToManyActivity) context).titleBarView.re_top_right.getRight() - ((OneToManyActivity) context).titleBarView.re_top_right.getLeft() - ((OneToManyActivity) context).titleBarView.cb_tool_case.getRight() - 10;
                }
                rlContent.setPadding(0, topMargin, rightNew, 0);

            }
        } else if (id == R.id.next_step_three) {
            // Step three always continues to step two, lined up on cb_tool_case.
            llyt_three.setVisibility(GONE);
            llyt_two.setVisibility(VISIBLE);

            if (isHaiping) {
                rightNew = ((OneToManyActivity) context).titleBarView.re_top_right.getRight() - ((OneToManyActivity) context).titleBarView.re_top_right.getLeft() - ((OneToManyActivity) context).titleBarView.cb_tool_case.getRight() + heightStatusBar - 10;
            } else {
                rightNew = ((OneToManyActivity) context).titleBarView.re_top_right.getRight() - ((OneToManyActivity) context).titleBarView.re_top_right.getLeft() - ((OneToManyActivity) context).titleBarView.cb_tool_case.getRight() - 10;
            }
            rlContent.setPadding(0, topMargin, rightNew, 0);

        } else if (id == R.id.next_step_two) {
            // Room type 0 skips step four and goes straight to step five. Any other type shows
            // step four first.
            if (RoomInfo.getInstance().getRoomType() == 0) {
                llyt_two.setVisibility(GONE);
                llyt_five.setVisibility(VISIBLE);
                if (isHaiping) {
                    // Step five is lined up on txt_class_begin.
                    rightNew = ((OneToManyActivity) context).titleBarView.re_top_right.getRight() - ((OneToManyActivity) context).titleBarView.re_top_right.getLeft() - ((OneToManyActivity) context).titleBarView.txt_class_begin.getRight() + heightStatusBar - 10;
                } else {
                    rightNew = ((OneToManyActivity) context).titleBarView.re_top_right.getRight() - ((OneToManyActivity) context).titleBarView.re_top_right.getLeft() - ((OneToManyActivity) context).titleBarView.txt_class_begin.getRight() - 10;
                }
                rlContent.setPadding(0, topMargin, rightNew, 0);
            } else {
                llyt_two.setVisibility(GONE);
                llyt_four.setVisibility(VISIBLE);
                if (isHaiping) {
                    // Step four is lined up on cb_control.
                    rightNew = ((OneToManyActivity) context).titleBarView.re_top_right.getRight() - ((OneToManyActivity) context).titleBarView.re_top_right.getLeft() - ((OneToManyActivity) context).titleBarView.cb_control.getRight() + heightStatusBar - 10;
                } else {
                    rightNew = ((OneToManyActivity) context).titleBarView.re_top_right.getRight() - ((OneToManyActivity) context).titleBarView.re_top_right.getLeft() - ((OneToManyActivity) context).titleBarView.cb_control.getRight() - 10;
                }
                rlContent.setPadding(0, topMargin, rightNew, 0);
            }

        } else if (id == R.id.next_step_four) {
            // Step four continues to step five, lined up on txt_class_begin, using the same
            // calculation as the branch above.
            llyt_four.setVisibility(GONE);
            llyt_five.setVisibility(VISIBLE);
            if (isHaiping) {
                rightNew = ((OneToManyActivity) context).titleBarView.re_top_right.getRight() - ((OneToManyActivity) context).titleBarView.re_top_right.getLeft() - ((OneToManyActivity) context).titleBarView.txt_class_begin.getRight() + heightStatusBar - 10;
            } else {
                rightNew = ((OneToManyActivity) context).titleBarView.re_top_right.getRight() - ((OneToManyActivity) context).titleBarView.re_top_right.getLeft() - ((OneToManyActivity) context).titleBarView.txt_class_begin.getRight() - 10;
            }
            rlContent.setPadding(0, topMargin, rightNew, 0);


        } else if (id == R.id.next_step_five) {
            // The checkbox state is saved before the listener runs, so the callback can already
            // read the stored value.
            SharePreferencesHelper.put(getContext(), "isNewGuideManyTeacher", cb_guide_remember.isChecked());
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
            // The overlay hides only after the listener returns, so it is still visible during the
            // callback.
            setVisibility(GONE);
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
