/*
 * Shows three pages in a ViewPager with a MagicIndicator title strip and a backpack button.
 * initData2 reads the "index" extra and passes it to setupPager, which fills the titles and
 * fragments, attaches the pager adapter, builds the title strip from titles and binds the strip to
 * the pager. A nonzero index is selected after a delay. bindClick handles back and the backpack
 * button, sending users who are not logged in to the login route.
 */
package com.dormetra.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.ui.adapter.DaRenAndReQuFragmentAdapter;
import com.dormetra.app.ui.fragment.YJKJZSFragment;
import com.dormetra.app.ui.fragment.YLCGFragment;
import com.dormetra.app.ui.fragment.YYXBKFragment;
import com.dormetra.app.ui.view.MyPagerTitleView;
import com.dormetra.app.utils.StatusBarUtil;

import app.config2.UserSession;
import app.config2.ValueHolder;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class YueLiActivity extends BaseMvpActivity {
    @BindView(R.id.tableLayout)
    public MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    public ViewPager viewPager;

    @BindView(R.id.img_beibao)
    public ImageView imgBB;

    /**
     * Supplies both the navigator's count and its title texts, so its order must match fragments.
     */
    public List<String> titles;

    public List<Fragment> fragments;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_yueli);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        setupPager(getIntent().getIntExtra("index",0));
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

    /**
     * Reuses titles if it already exists, clearing it first so a repeat call does not end up with
     * six titles; fragments is always rebuilt.
     */
    private void setupPager(int index) {
        if(titles == null){
            titles = new ArrayList<>();
        }else{
            titles.clear();
        }
        titles.add("乐理闯关");
        titles.add("音乐小百科");
        titles.add("音基考级助手");
        fragments = new ArrayList<>();
        fragments.add(YLCGFragment.newInstance());

        YYXBKFragment fragment = YYXBKFragment.newInstance();
        // The second page's refresh callback switches the pager back to the first page.
        fragment.setRefreshCallback(new YYXBKFragment.RefreshCallback() {
            @Override
            public void onRefresh() {
                viewPager.setCurrentItem(0);
            }
        });
        fragments.add(fragment);
        fragments.add(YJKJZSFragment.newInstance());

        // The adapter receives its titles as a separate array holding the same three strings in
        // the same order as titles.
        DaRenAndReQuFragmentAdapter adapter = new DaRenAndReQuFragmentAdapter(getSupportFragmentManager(),fragments, new String[]{"乐理闯关","音乐小百科","音基考级助手"});
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps the other two pages alive from any position.
        viewPager.setOffscreenPageLimit(2);

        // Index 0 is already current, so only other values are posted; the Handler uses the
        // current thread's looper, here the main thread, and applies the index 500 ms later.
        if(index != 0){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // ViewPager clamps an out-of-range index to the last page, so an index of 7
                    // shows the third page.
                    viewPager.setCurrentItem(index);
                }
            },500);
        }

        CommonNavigator commonNavigator = new CommonNavigator(this.context);
        commonNavigator.setLeftPadding(0);
        commonNavigator.setLeft(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while titles is null, so the strip shows no tabs instead of failing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MyPagerTitleView simplePagerTitleView = new MyPagerTitleView(context);
                // Normal and selected colors are both white, so color alone does not mark the
                // current tab.
                simplePagerTitleView.setNormalColor(Color.WHITE);
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setText( titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title selects the page at its own captured index.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the strip's selection in step with swipes on the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.img_back,R.id.img_beibao})
    public void bindClick(View view){
        // Both bound views share this handler, which tells them apart by id.
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.img_beibao:
                if(!UserSession.getInstance().isLoggedIn()){
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }else{
                    Intent intent = new Intent(YueLiActivity.this, MyPackageActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
