/*
 * Shows two fragments in a ViewPager under a TabLayout whose tabs use a custom layout. initParams
 * sets the layout and binds the views. initData2 then fills titles and fragments, connects the
 * adapter, and replaces each tab's view with one built from titles. It styles the first tab as
 * selected and installs a listener that restyles tabs as the selection changes. Clicking the back
 * image closes the activity.
 */
package com.dormetra.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.ui.adapter.VPAdapter;
import com.dormetra.app.ui.fragment.BatchPushHomeworkFragment;
import com.dormetra.app.ui.fragment.SinglePushHomeworkFragment;

import java.util.ArrayList;
import java.util.List;

public class PushHomeworkPortActivity extends BaseMvpActivity {

    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.tableLayout)
    public TabLayout tabLayout;
    public List<Fragment> fragments;
    /**
     * Read by position in createTabView, so it must hold an entry for every tab the adapter
     * produces. It is also handed to the adapter.
     */
    public List<String> titles = new ArrayList<>();

    @Override
    public void initParams() {
        setContentView(R.layout.activity_push_hw_port);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        titles.add("单曲下发");
        titles.add("批量下发");

        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.add(SinglePushHomeworkFragment.newInstance());
        fragments.add(BatchPushHomeworkFragment.newInstance());
        VPAdapter adapter = new VPAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter, so custom views can only be
        // attached after this call.
        tabLayout.setupWithViewPager(vp);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) tab.setCustomView(createTabView(i));
        }
        // Tab 0 is styled by hand because it is already selected when the listener is added below,
        // and the listener reacts only to later changes. Tab 0 and its custom view are used
        // without a null check, so at least one tab must exist.
        View customViewSF = tabLayout.getTabAt(0).getCustomView();
        LinearLayout ll1 = (LinearLayout) customViewSF.findViewById(R.id.ll);
        ll1.setBackgroundColor(Color.parseColor("#D998FF"));
        TextView tv1 = (TextView) customViewSF.findViewById(R.id.tv);
        tv1.setTextColor(getResources().getColor(R.color.white));

        // 标签切换事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                LinearLayout ll = (LinearLayout) customView.findViewById(R.id.ll);
                ll.setBackgroundColor(Color.parseColor("#D998FF"));
                TextView tv = (TextView) customView.findViewById(R.id.tv);
                tv.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                LinearLayout ll = (LinearLayout) customView.findViewById(R.id.ll);
                ll.setBackgroundColor(Color.parseColor("#E9E9E9"));
                TextView tv = (TextView) customView.findViewById(R.id.tv);
                tv.setTextColor(Color.parseColor("#666666"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private View createTabView(int position) {
        // Inflating with a null parent applies no layout params from a parent, so the ll view is
        // given MATCH_PARENT width and height to fill the tab.
        View convertView = getLayoutInflater().inflate(R.layout.layout_tablayout_push_hw, null);
        LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.ll);
        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setText(titles.get(position));
        return convertView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @OnClick({R.id.img_back})
    public void bindClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }
}
