/*
 * Builds a category browser. loadData asks the presenter for categories, and onQKCategoryLoaded
 * passes a non-empty list to setupCategories. That method creates one QKCategoryFragment and one
 * title per category, then links a MagicIndicator title strip to the ViewPager. Tapping a title
 * selects the page at the same index, and the search icon opens the search route.
 */
package com.dormetra.app.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.view.QKCategoryCallback;
import app.presenter.CategoryPresenter;

import com.alibaba.android.arouter.launcher.ARouter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.QKCategoryEntity;
import com.dormetra.app.ui.adapter.QKCategoryFragmentAdapter;
import com.dormetra.app.ui.view.MyPagerTitleView;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class QKFragment extends BaseMvpFragment<CategoryPresenter> implements QKCategoryCallback{


    @BindView(R.id.view)
    public View view;
    @BindView(R.id.tableLayout)
    public MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    public ViewPager viewPager;
    /**
     * titles and fragments are filled in parallel, so index i of each refers to the same category.
     */
    public List<String> titles;
    public List<Fragment> fragments;

    /**
     * The lists are created on first use and only appended to, never cleared, so each call adds
     * its categories after any already present.
     */
    private void setupCategories(List<QKCategoryEntity.CategoryListBean> list) {
        for (QKCategoryEntity.CategoryListBean categoryListBean : list) {
            if (titles == null) {
                titles = new ArrayList<>();
            }
            titles.add(categoryListBean.getName());
            if (fragments == null) {
                fragments = new ArrayList<>();
            }
            // Built with newInstance, so each page's categoryType is 0.
            fragments.add(QKCategoryFragment.newInstance(categoryListBean.getSubcategory_list()));
        }

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setLeftPadding(0);
        commonNavigator.setLeft(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while titles is still null.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyPagerTitleView titleView = new MyPagerTitleView(context);
                titleView.setNormalColor(Color.WHITE);
                // Normal and selected colours are both white, so the selected title is not marked
                // by colour.
                titleView.setSelectedColor(Color.WHITE);
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With no indicator, only the titles are drawn.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        QKCategoryFragmentAdapter adapter = new QKCategoryFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Forwards page scrolls and selections to the indicator so the strip follows swipes; the
        // title click listener covers the other direction.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    @Override
    public void onQKCategoryLoaded(Boolean code, String msg, QKCategoryEntity data) {
        // A success with null data or an empty list does nothing; only a failure shows the
        // message.
        if (code) {
            if (data != null) {
                List<QKCategoryEntity.CategoryListBean> list = data.getCategory_list();
                if (list != null && list.size() > 0) {
                    setupCategories(list);
                }
            }
        } else {
            showMessage(msg);
        }
    }

    @Override
    public CategoryPresenter createPresenter() {
        return new CategoryPresenter(this);
    }

    @OnClick(R.id.img_search)
    public void goSearch(View view) {
        ARouter.getInstance().build("/app/SearchActivity").navigation();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Category loading starts here, after the base loadData.
        presenter.loadCategories();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_qk, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView) {
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initView() {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Sizes the top spacer view to the status bar height.
        lp.height = ScreenUtils.getStatusHeight(getActivity());
        view.setLayoutParams(lp);
    }
}
