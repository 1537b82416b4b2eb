/*
 * A full-screen overlay that walks the user through a two-page course guide, with the top padding
 * passed in by the caller. Construction inflates the layout, binds the views and sets the starting
 * page from the current user's role. The Next button switches to the second page. The OK button
 * notifies the optional dismiss listener, saves the checkbox state and hides the overlay.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.utils.SharePreferencesHelper;
import com.velmeren.room.TKRoomManager;

public class CourseFunctionGuide extends RelativeLayout implements View.OnClickListener {
    /**
     * Top padding applied to the content container once the role-based page setup has run.
     */
    public int paddintTop;
    public TextView tvOk,tk_tv,tvNext;
    /**
     * Stays null until setOnDismisslistener is called; onClick checks for null before calling it.
     */
    public onDismisslistener onDismisslistener;
    public LinearLayout llGuide1,llGuide2;
    public ImageView ivSearch,ivadd,icon1,icon2;
    public CheckBox cbJump;
    public interface onDismisslistener {
        void onDismiss();
    }

    public CourseFunctionGuide(Context context,int paddingTop) {
        super(context, null, 0);
        this.paddintTop = paddingTop;

        // Fill the parent so the overlay covers the whole area it is added to.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the parent attaches the inflated layout directly inside this
        // RelativeLayout.
        View root = LayoutInflater.from(context).inflate(R.layout.tk_course_function_guide, this);
        ScreenScale.scaleView(root,"courseFunctionGuide");
        tvOk = (TextView) root.findViewById(R.id.tk_tv_ok);
        RelativeLayout rlContent = (RelativeLayout) root.findViewById(R.id.tk_rl_content);
        tvNext = (TextView) root.findViewById(R.id.tk_tv_next);
        tk_tv = (TextView) root.findViewById(R.id.tk_tv);
        llGuide1 = (LinearLayout) root.findViewById(R.id.ll_guide1);
        llGuide2 = (LinearLayout) root.findViewById(R.id.ll_guide2);
        ivSearch = (ImageView) root.findViewById(R.id.tk_iv_course_search);
        ivadd = (ImageView) root.findViewById(R.id.tk_iv_course_add);
        TextView tkTv1 = (TextView) root.findViewById(R.id.tk_tv_1);
        TextView tkTv2 = (TextView) root.findViewById(R.id.tk_tv_2);
        icon1 = (ImageView) root.findViewById(R.id.tk_iv_icon1);
        icon2 = (ImageView) root.findViewById(R.id.tk_iv_icon2);
        cbJump = (CheckBox) root.findViewById(R.id.tk_cb_jump);
        tvOk.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // These roles skip the first guide page and only see the second one
        if (TKRoomManager.getInstance().getMySelf().getRole()==2||TKRoomManager.getInstance().getMySelf().getRole()==6||TKRoomManager.getInstance().getMySelf().getRole()==4){
            llGuide1.setVisibility(GONE);
            ivSearch.setVisibility(GONE);
            icon1.setVisibility(GONE);
            icon2.setVisibility(VISIBLE);
            llGuide2.setVisibility(VISIBLE);
            ivadd.setVisibility(VISIBLE);
            // On this path the add icon shows the search drawable and both texts are replaced, so
            // the single visible page has its own content.
            ivadd.setImageResource(R.drawable.tk_iv_course_search);
            tkTv1.setText(R.string.tk_course_function_guide_0);
            tkTv2.setText(R.string.tk_course_function_guide_2);
        }


        rlContent.setPadding(0, paddintTop, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // OK calls the listener first, then saves the checkbox state, then hides the overlay.
        if (id == R.id.tk_tv_ok) {
            if (onDismisslistener != null) {
                onDismisslistener.onDismiss();
            }
            // Saves whether the checkbox was ticked under the key "courseFunctionGuide".
            SharePreferencesHelper.put(getContext(), "courseFunctionGuide", cbJump.isChecked());
            setVisibility(GONE);
        } else if (id == R.id.tk_tv_next) {
            // Makes the same visibility switch as the role branch but keeps the original texts and
            // icon; pressing Next again changes nothing.
            llGuide1.setVisibility(GONE);
            ivSearch.setVisibility(GONE);
            icon1.setVisibility(GONE);
            icon2.setVisibility(VISIBLE);
            llGuide2.setVisibility(VISIBLE);
            ivadd.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnDismisslistener(CourseFunctionGuide.onDismisslistener onDismisslistener) {
        this.onDismisslistener = onDismisslistener;
    }

}
