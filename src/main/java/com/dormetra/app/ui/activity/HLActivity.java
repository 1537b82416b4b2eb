/*
 * Hosts two pages, for starting and for joining an HL session, in a pager under a tab bar, for the
 * score named by the score_id extra. Each fragment reports its state through a listener, and the
 * activity mirrors that state into canScroll, the pager's paging switch and the visibility of a
 * blocker view. The close button and certain EventBus messages move the task to the back instead
 * of finishing, so the pages stay alive. Only a FinishHLMsg finishes the activity.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.eventbusmsg.FinishHLMsg;
import com.dormetra.app.ui.adapter.VPAdapter;
import com.dormetra.app.ui.fragment.CreateHLFragment;
import com.dormetra.app.ui.fragment.JoinHLFragment;
import com.dormetra.app.ui.view.CustomViewPager;
import com.dormetra.app.utils.helian.eventbusmsg.HLStatusMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HLActivity extends BaseMvpActivity {

    @BindView(R.id.tableLayout)
    public TabLayout tabLayout;

    @BindView(R.id.vp)
    public CustomViewPager viewPager;
    @BindView(R.id.view)
    public View tabBlocker;
    /**
     * Rebuilt by initFragments with the create page at index 0 and the join page at index 1,
     * matching titles.
     */
    public List<Fragment> fragments;
    public List<String> titles;

    /**
     * Set to -1 when the extra is missing. No pages are built in that case and a toast is shown
     * instead.
     */
    public int scoreId;
    /**
     * The list extra with its first and last characters removed, for example "[1,2,3]" becomes
     * "1,2,3". Null when the extra is empty.
     */
    public String listParam;

    /**
     * True means paging is allowed and tabBlocker is hidden. Both fragment listeners keep the two
     * in step.
     */
    public boolean canScroll = true;

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @Override
    public void initParams() {
        // The layout is set here, before ButterKnife.bind, because binding looks up views in the
        // window that this call fills.
        setContentView(R.layout.dialog_helian);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // The listener does nothing but makes tabBlocker clickable, so taps landing on it are consumed
        // while it is shown.
        tabBlocker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Any value other than -1 counts as valid below.
        scoreId = getIntent().getIntExtra("score_id", -1);

        String list = getIntent().getStringExtra("list");
        if(!TextUtils.isEmpty(list)){
            listParam = list.substring(1, list.length()-1);
        }

        if (scoreId != -1) {
            initFragments();
        } else {
            showToast("数据异常，请稍后再试");
        }

    }

    /**
     * 最小化合练activity
     */
    @OnClick(R.id.img_close_helian_dialog)
    public void minimize(View view) {
        // moveTaskToBack(true) sends the whole task behind others even when this is not its root
        // activity. The fragments keep running.
        moveTaskToBack(true);
    }

    private void initFragments() {
        // Existing lists are cleared rather than appended to, so a second call does not duplicate
        // tabs or pages.
        if (titles == null) {
            titles = new ArrayList<>();
        } else {
            titles.clear();
        }
        titles.add("发起合练");
        titles.add("加入合练");
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }

        // Both fragments receive the same score id and stripped list string.
        final CreateHLFragment createHLFragment = (CreateHLFragment) CreateHLFragment.newInstance(scoreId, listParam);
        createHLFragment.setListener(new CreateHLFragment.HLStateListener() {
            @Override
            public void onRunningChanged(boolean isRunning) {
                // While paging is locked, tabBlocker is shown. While paging is allowed, tabBlocker is
                // hidden. Both fragments' listeners keep this pairing.
                canScroll = isRunning;
                viewPager.setCanScroll(isRunning);

                tabBlocker.setVisibility(canScroll?View.GONE:View.VISIBLE);
            }

            @Override
            public void onConfirmed() {
                // Confirming in the create page hides the task the same way as the close button.
                moveTaskToBack(true);
            }
        });
        JoinHLFragment joinHLFragment = (JoinHLFragment) JoinHLFragment.newInstance(scoreId, listParam);
        joinHLFragment.setConnectionListener(new JoinHLFragment.ConnectionListener() {
            @Override
            public void onConnectionChanged(boolean connected) {
                canScroll  = connected;
                viewPager.setCanScroll(connected);
                tabBlocker.setVisibility(canScroll?View.GONE:View.VISIBLE);
            }
        });

        fragments.add(createHLFragment);
        fragments.add(joinHLFragment);
        // The adapter takes fragments and titles as parallel lists, so their order must match.
        VPAdapter vpAdapter = new VPAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(vpAdapter);
        // Tabs are generated from the pager's adapter, so this must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Subscribe
    public void receiveFinish(FinishHLMsg finishHLMsg){
        // Any posted FinishHLMsg ends the activity outright, unlike minimize.
        finish();
    }

    @Subscribe
    public void receiveJoinMsg(HLStatusMsg hlStatusMsg){
        // Only type 1 hides the task. Other types are ignored.
        if(hlStatusMsg.type == 1){
            moveTaskToBack(true);
        }
    }
}
