/*
 * Shows one category of packages as a grid, where the category is the int "type" stored in the
 * fragment's arguments by newInstance. initData reads that type and asks PackagePresenter2 for the
 * list. The presenter answers through onPackageList, which passes the packet list to showPackages.
 * The first non-empty result builds the adapter and grid, and later results replace the adapter's
 * data in place. Tapping an item opens its detail screen, and the empty-state button is forwarded
 * to an optional host listener.
 */
package com.dormetra.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.view.PackageListCallback;
import app.presenter.PackagePresenter2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.PackageList;
import com.dormetra.app.ui.activity.YueQiDetailActivity;
import com.dormetra.app.ui.adapter.PackageCategoryAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;

import java.util.Collections;
import java.util.List;

public class PackageCategoryFragment extends BaseMvpFragment<PackagePresenter2> implements PackageListCallback {

    public OnYlcgClickListener listener;

    public void setYlcgListener(OnYlcgClickListener listener) {
        this.listener = listener;
    }

    public interface OnYlcgClickListener {
        void onYlcgClick();
    }

    /**
     * Does nothing until a host has registered a listener with setYlcgListener.
     */
    @OnClick(R.id.tv_go_ylcg)
    public void goYLCG() {
        if (null != listener) {
            listener.onYlcgClick();
        }
    }

    /**
     * Only category 0 shows or hides this empty-state layout; other types never touch it.
     */
    @BindView(R.id.ll_nothing)
    public LinearLayout llNo;

    /**
     * Set by createAdapter on the first non-empty result; showPackages uses null to mean the grid
     * is not built yet.
     */
    public PackageCategoryAdapter adapter;

    public int type;

    @Override
    public PackagePresenter2 createPresenter() {
        return new PackagePresenter2(this);
    }

    @Override
    public void onPackageList(boolean status, String message, PackageList list) {
        if (status) {
            showPackages(list.getPacket_list());
        } else {
            showMessage(message);
        }
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_package_category, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    // Stays true until the first load has been started in initData()
    public boolean loaded = true;

    /**
     * Once initData has started the first load, loaded stays false, so every later visible hint
     * reloads the list for the same type.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !loaded) {
            presenter.loadPackageList(type);
        }
    }

    @Override
    public void initData() {
        // Without arguments, type stays 0 and no load is ever started, since loaded stays true.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            if (loaded) {
                loaded = false;
                presenter.loadPackageList(type);
            }
        }
    }

    @Override
    public void initListener() {

    }

    public static PackageCategoryFragment newInstance(int type) {
        PackageCategoryFragment fragment = new PackageCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showPackages(List<PackageList.PacketListBean> list) {
        // For an empty or null list, type 0 shows its empty view, and any other type returns with
        // the old grid content left on screen.
        if (list == null || list.size() == 0) {
            if (type == 0) llNo.setVisibility(View.VISIBLE);
            return;
        }
        if (type == 0) {
            llNo.setVisibility(View.GONE);
        } else {
            // Non-zero types are sorted with the items' own natural order before display; type 0
            // keeps the server order.
            Collections.sort(list);
        }
        // On a tablet the grid has 4 columns with 7dp gaps, otherwise 2 columns with 4dp gaps, for
        // example 2 columns on a phone.
        if (adapter == null) {
            if (ScreenUtils.isTabletDevice(activity)){
                initDefaultGridRecyclerView(createAdapter(list), new GridSpaceItemDecoration(4, ScreenUtils.dip2px(7), ScreenUtils.dip2px(7)), 4, R.id.recyclerView);
            }else {
                initDefaultGridRecyclerView(createAdapter(list), new GridSpaceItemDecoration(2, ScreenUtils.dip2px(4), ScreenUtils.dip2px(4)), 2, R.id.recyclerView);
            }
        } else {
            // Clears and refills the existing adapter rather than building a new one, so the grid
            // setup and click listener are kept.
            adapter.getData().clear();
            adapter.addData(list);
            adapter.notifyDataSetChanged();
        }
    }

    private PackageCategoryAdapter createAdapter(List<PackageList.PacketListBean> list) {
        adapter = new PackageCategoryAdapter(list, activity);
                adapter.setOnItemClickListener(((adapter1, view, position) -> {
                    // Looks the item up through the adapter field by position, then opens the
                    // detail screen with its packet id and isShow set to false.
                    PackageList.PacketListBean item = adapter.getItem(position);
                    Intent intent = new Intent(activity, YueQiDetailActivity.class);
                    intent.putExtra("id", item.getPacket_id());
                    intent.putExtra("isShow", false);
                    startActivity(intent);
                }));
        return adapter;
    }
}
