/*
 * Hosts a single fragment in the frame layout, chosen from the intent's "type" extra. The
 * made-course type shows MadeCourseFragment and the homework type shows MyStudentFragment; both
 * are built with the logged-in user's mobile. initParams inflates and binds the views before
 * initData2 uses tvTitle. The screen has no presenter, and it closes itself when a YKTMsg of
 * either type arrives.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config2.UserSession;
import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.eventbusmsg.YKTMsg;
import com.dormetra.app.ui.fragment.MadeCourseFragment;
import com.dormetra.app.ui.fragment.MyStudentFragment;

import org.greenrobot.eventbus.Subscribe;

public class MadeCourseActivity extends BaseMvpActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.frameLayout)
    public FrameLayout mFrameLayout;


    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;

    @OnClick(R.id.img_back)
    public void finish(View view){
        // Calls the no-argument Activity.finish(), which is a different method, so this does not
        // recurse.
        finish();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.layout_framelayout);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);

        // Defaults to 0 when the extra is missing; a value matching neither type adds no fragment,
        // and the empty transaction is still committed.
        int type = getIntent().getIntExtra("type",0);
        tvTitle.setText("定制课程");

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        if(type == YKTRoomTeacherActivity.TYPE_MADE_COURSE){
            fragmentTransaction.add(R.id.frameLayout,MadeCourseFragment.newInstanceWithType(UserSession.getInstance().getMobile(),true,YKTRoomTeacherActivity.TYPE_MADE_COURSE));
        }else if(type == YKTRoomTeacherActivity.TYPE_HOMEWORK){
            fragmentTransaction.add(R.id.frameLayout,MyStudentFragment.newInstanceWithType(UserSession.getInstance().getMobile(),true,type));
        }
        // Allowing state loss lets the commit run even after the activity's state was saved, at
        // the cost of that fragment not being restored from the saved state.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }


    @Override
    public void initListener(){

    }
    @Override
    public void initView(){

    }


    @Subscribe
    public void yktMsg(YKTMsg event){
        if(event.type == YKTRoomTeacherActivity.TYPE_MADE_COURSE || event.type == YKTRoomTeacherActivity.TYPE_HOMEWORK){
            finish();
        }
    }
}
