/*
 * Shows package categories as tabs over a ViewPager. initData shows a loading dialog and asks
 * PackageListPresenter for the package types. onPackageTypeList closes the dialog and builds the
 * pages: a fixed first tab "已获得" backed by category 0, then one tab per returned type using that
 * type's id. titles and fragments are parallel lists, so the tab at index i always labels the page
 * at index i. A host can register a RefreshCallback that the first tab triggers.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.view.PackageTypeCallback;
import app.presenter.PackageListPresenter;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.PackageListEntity;
import com.dormetra.app.model.PackageTypeListEntity;
import com.dormetra.app.ui.adapter.VPAdapter;

import java.util.ArrayList;
import java.util.List;

public class YYXBKFragment extends BaseMvpFragment<PackageListPresenter> implements PackageTypeCallback {


    @BindView(R.id.tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;

    /**
     * Rebuilt together with fragments on every successful load; the two lists must keep the same
     * length and order.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private Dialog loadingDialog;
    /**
     * Read at click time, so a callback set after the pages are built still takes effect.
     */
    private RefreshCallback refreshCallback;

    public static YYXBKFragment newInstance() {
        return new YYXBKFragment();
    }

    @Override
    public PackageListPresenter createPresenter() {
        return new PackageListPresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_yyxbk, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindViews(View view) {

    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        loadingDialog = DialogUtils2.createLoadingDialog(activity, "Loading...");
        DialogUtils2.showDialog(loadingDialog);
        presenter.loadPackageTypes();
    }

    @Override
    public void onPackageTypeList(boolean success, String action, PackageTypeListEntity result) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            setupViewPager(result.getPacket_type_list());
        } else {
            showMessage(action);
        }
    }

    @Override
    public void onPackageListEntity(boolean success, String action, PackageListEntity result) {

    }

    /**
     * A null or empty type list keeps whatever pages already exist. With two types A and B, titles
     * become [已获得, A, B] and the pages become category 0, then A's id, then B's id.
     */
    private void setupViewPager(List<PackageTypeListEntity.PacketTypeListBean> packetTypeList) {
        if (packetTypeList == null || packetTypeList.size() == 0) {
            return;
        }
        if (titles == null) {
            titles = new ArrayList<>();
        } else {
            titles.clear();
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        titles.add(0, "已获得");
        PackageCategoryFragment packageCategoryFragment = PackageCategoryFragment.newInstance(0);
        // Only the first tab forwards onYlcgClick to refreshCallback, and nothing happens when no
        // callback is set.
        packageCategoryFragment.setYlcgListener(new PackageCategoryFragment.OnYlcgClickListener() {
            @Override
            public void onYlcgClick() {
                if (refreshCallback!=null){
                    refreshCallback.onRefresh();
                }
            }
        });
        fragments.add(0, packageCategoryFragment);

        for (PackageTypeListEntity.PacketTypeListBean typeListBean : packetTypeList) {
            titles.add(typeListBean.getName());
            fragments.add(PackageCategoryFragment.newInstance(typeListBean.getPacket_type_id()));
        }
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        VPAdapter vpAdapter = new VPAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(vpAdapter);
        tableLayout.setupWithViewPager(viewPager);
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public interface RefreshCallback{
        void onRefresh();
    }
}
