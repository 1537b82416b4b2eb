/*
 * Shows a set of category pages under a row of tab titles. initData reads the "type" argument and
 * asks the CategoryPresenter for categories. onQKCategoryLoaded passes a successful, non-empty
 * result to setupCategories. That method builds one title and one QKCategoryFragment per category,
 * then wires them into the ViewPager and the MagicIndicator tab strip. Both views must already be
 * bound by ButterKnife in createView. Search and back clicks arrive through the generated binding:
 * search opens a route carrying the type, and back is forwarded to an optional listener.
 */
package com.dormetra.app.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.presenter.CategoryPresenter;
import app.view.QKCategoryCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.QKCategoryEntity;
import com.dormetra.app.ui.adapter.QKCategoryFragmentAdapter;
import com.dormetra.app.ui.view.MyPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class QKHomeworkFragment extends BaseMvpFragment<CategoryPresenter> implements QKCategoryCallback {

    @BindView(R.id.tableLayout)
    public MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    public ViewPager viewPager;
    /**
     * Created on first use in setupCategories and kept index-aligned with fragments: entry i of
     * each comes from category i. Neither list is reset, so a second successful load appends after
     * the existing pages.
     */
    public List<String> titles;
    public List<Fragment> fragments;
    /**
     * Read from the arguments in initData, defaulting to 1. It is handed to every child page and
     * to the search route.
     */
    public int type;
    /**
     * Stores type under the "type" key, which initData reads back; a fragment built without this
     * method has no arguments to read.
     */
    public static QKHomeworkFragment newInstance(int type) {
        QKHomeworkFragment homeworkFragment = new QKHomeworkFragment();
        Bundle b = new Bundle();
        b.putInt("type",type);
        homeworkFragment.setArguments(b);
        return homeworkFragment;
    }

    /**
     * Lets the host react to the back icon; onBackClick calls it only when one has been set
     * through setBackListener.
     */
    public  interface BackClickListener{
        void onBack();
    }

    public BackClickListener backListener;

    @Override
    public void onQKCategoryLoaded(Boolean suc, String message, QKCategoryEntity entity) {
        if (suc) {
            if (entity != null) {
                List<QKCategoryEntity.CategoryListBean> list = entity.getCategory_list();
                if (list != null && list.size() > 0) {
                    setupCategories(list);
                }
            }
        } else {
            showMessage(message);
        }

    }

    private void setupCategories(List<QKCategoryEntity.CategoryListBean> cllist) {
        for (QKCategoryEntity.CategoryListBean b : cllist) {
            if (titles==null){
                titles = new ArrayList<>();
            }
            titles.add(b.getName());
            if (fragments == null){
                fragments = new ArrayList<>();
            }
            // The cast throws ClassCastException if newInstanceWithType returns any other Fragment
            // type. Each page gets its category's subcategory list plus this fragment's type.
            QKCategoryFragment qkCategoryFragment = (QKCategoryFragment) QKCategoryFragment.newInstanceWithType(b.getSubcategory_list(), this.type);
            fragments.add(qkCategoryFragment);
        }

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setLeftPadding(0);
        commonNavigator.setLeft(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Guards against titles still being null when the navigator asks for a count
                // before any category has been added.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                MyPagerTitleView simplePagerTitleView = new MyPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.WHITE);
                // Normal and selected colors are both white, and getIndicator returns null. As a
                // result, tabs show no visual difference for the selected page and no indicator
                // bar.
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager. ViewPagerHelper.bind below handles the
                        // opposite direction, where pager swipes update the strip.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Uses the child fragment manager because the pages are nested inside this fragment. The
        // adapter receives the same lists that back the titles.
        QKCategoryFragmentAdapter categoryFragmentAdapter = new QKCategoryFragmentAdapter(getChildFragmentManager(),fragments,titles);
        viewPager.setAdapter(categoryFragmentAdapter);
        ViewPagerHelper.bind(magicIndicator,viewPager);

    }


    @Override
    public CategoryPresenter createPresenter() {
        return new CategoryPresenter(this);
    }

    public void setBackListener(BackClickListener listener){
        backListener = listener;
    }

    @OnClick({R.id.img_search})
    public void goSearch(View view) {
        ARouter.getInstance().build("/app/SearchActivity")
                .withInt("type",type)
                .navigation();
    }

    @OnClick({R.id.img_back})
    public void onBackClick(View view) {
        if (backListener!=null)
        {backListener.onBack();}
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching, since the caller attaches the returned view.
        // ButterKnife.bind then fills magicIndicator and viewPager and hooks the search and back
        // clicks.
        rootView = inflater.inflate(R.layout.fragment_qk_hw,container,false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void initData() {

        // Requires arguments to be present, as set by newInstance. With arguments but no "type"
        // key, type becomes 1. The presenter load that follows eventually reaches
        // onQKCategoryLoaded.
        type = getArguments().getInt("type",1);
        presenter.loadCategories();
    }


    @Override
    public void initListener() {

    }
}
