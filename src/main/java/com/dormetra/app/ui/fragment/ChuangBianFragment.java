/*
 * Shows a two-pane picker. The left list holds categories loaded through the presenter, and the
 * right grid holds the items of the chosen category. Tapping an item opens
 * HarmonyScoreListActivity. initData reads the list type and starts the load, and onHarmonyList
 * builds the left list and shows the first category. Both click handlers share selectedIndex and
 * categoryName, which tie the right-hand selection and the outgoing title to the current category.
 */
package com.dormetra.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.presenter.HarmonyListPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.HarmonyListEntity;
import com.dormetra.app.ui.activity.HarmonyScoreListActivity;
import com.dormetra.app.ui.adapter.HarmonyLeftAdapter;
import com.dormetra.app.ui.adapter.HarmonyRightAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;

import app.view.HarmonyListCallback;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChuangBianFragment extends BaseMvpFragment<HarmonyListPresenter> implements HarmonyListCallback {
    @BindView(R.id.rv_left)
    public RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    public RecyclerView rvRight;
    /**
     * Position of the selected right-hand item, or -1 when there is none. It indexes the current
     * right list only, so it must be reset whenever that list is replaced.
     */
    public int selectedIndex = -1;
    public HarmonyLeftAdapter leftAdapter;
    public String categoryName;
    public HarmonyRightAdapter rightAdapter;
    public int listType;

    /**
     * Creates and stores the left adapter. Clicking a category clears the right-hand selection,
     * marks the category and swaps in its items.
     */
    private BaseQuickAdapter buildLeftAdapter(List<HarmonyListEntity.HarmonyListBeanX> beanList) {
        leftAdapter = new HarmonyLeftAdapter(beanList);
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull @NotNull View view, int i) {
                // The old mark is cleared before the right list is replaced, because selectedIndex
                // points into the list about to be dropped. No per-row redraw is needed, since
                // setRightItems then calls notifyDataSetChanged.
                if (selectedIndex != -1) {
                    rightAdapter.getItem(selectedIndex).setSelected(false);
                }
                selectedIndex = -1;
                leftAdapter.updateIndex(i);
                HarmonyListEntity.HarmonyListBeanX x = leftAdapter.getItem(i);
                categoryName = x.getName() ;
                setRightItems(x.getHarmony_list());
            }
        });
        return leftAdapter;
    }

    private BaseQuickAdapter buildRightAdapter(List<HarmonyListEntity.HarmonyListBeanX.HarmonyListBean> beanList) {
        rightAdapter = new HarmonyRightAdapter(beanList);
        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull @NotNull View view, int i) {
                HarmonyListEntity.HarmonyListBeanX.HarmonyListBean bean = rightAdapter.getItem(i);
                bean.setSelected(true);
                // A non-null payload of 1 asks RecyclerView for a partial rebind of just this row.
                rightAdapter.notifyItemChanged(i,1);
                if (selectedIndex != -1) {
                    // Tapping the item that is already selected leaves it selected. Only a
                    // different earlier item is cleared.
                    if (selectedIndex != i) {
                        HarmonyListEntity.HarmonyListBeanX.HarmonyListBean bean1 = rightAdapter.getItem(selectedIndex);
                        bean1.setSelected(false);
                        rightAdapter.notifyItemChanged(selectedIndex , 1);
                    }
                }

                selectedIndex = i;

                Intent intent = new Intent(activity, HarmonyScoreListActivity.class);
                intent.putExtra("harmony_id", bean.getHarmony_id());
                // The title is the category name followed directly by the item name, with no
                // separator: category "A" and item "B" give "AB".
                intent.putExtra("name", categoryName + bean.getName());
                intent.putExtra("type", listType);
                startActivity(intent);
            }
        });
        return rightAdapter;
    }

    public static Fragment newInstance(int type) {
        Fragment fragment = new ChuangBianFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The first call builds the adapter, the decoration and the grid. Later calls only swap the
     * data in the existing adapter, so its click listener stays attached.
     */
    private void setRightItems(List<HarmonyListEntity.HarmonyListBeanX.HarmonyListBean> list) {
        // The copy keeps the adapter off the entity's own list, so the clear() below never empties
        // a category's items.
        List<HarmonyListEntity.HarmonyListBeanX.HarmonyListBean> tempList = new ArrayList<>(list);
        if (rightAdapter == null) {
            GridSpaceItemDecoration itemDecoration = null;
            int itemPaddingWidth = 0;
            int columnNum = 0;
            int screenWidth = ScreenUtils.getScreenWidth(activity);
            if (ScreenUtils.isTabletDevice(activity)) {
                columnNum = 4;
                LogUtils.i("计算的数值", "screenWidth=" + screenWidth
                        + "--dp_160=" + getResources().getDimension(R.dimen.dp_160)
                        + "----getResources().getDimension(R.dimen.dp_60)*2=" + getResources().getDimension(R.dimen.dp_60) * 2
                        + "--getResources().getDimension(R.dimen.dp_152)*4=" + getResources().getDimension(R.dimen.dp_152) * 4
                        + "--" + ScreenUtils.dip2px(160));
                // The width left after subtracting 160, 120 and four 152-unit widths is shared
                // among the three gaps between four columns. If each dip2px call returned its
                // argument, a 1280-px screen gives (1280-160-120-608)/3 = 130.
                itemPaddingWidth = screenWidth - ScreenUtils.dip2px(160) - ScreenUtils.dip2px(120) - ScreenUtils.dip2px(152) * 4;
                itemPaddingWidth /= (columnNum - 1);
            } else {
                columnNum = 2;
                // The phone value is not divided by a gap count. With unscaled dip2px, a 720-px
                // screen gives 720-370 = 350.
                itemPaddingWidth = screenWidth - ScreenUtils.dip2px(370);
            }
            itemDecoration = new GridSpaceItemDecoration(columnNum, ScreenUtils.dip2px(20), itemPaddingWidth);
            BaseQuickAdapter adapter2 = buildRightAdapter(tempList);
            setupGridRecyclerView(rvRight, adapter2, itemDecoration, columnNum, R.id.rv_right);
        } else {
            rightAdapter.getData().clear();
            rightAdapter.addData(tempList);
            rightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public HarmonyListPresenter createPresenter() {
        return new HarmonyListPresenter(this);
    }

    @Override
    public void onHarmonyList(boolean success, String message, HarmonyListEntity result) {
        if (success) {
            if (result == null) {
                return;
            }
            List<HarmonyListEntity.HarmonyListBeanX> list = result.getHarmony_list();
            if (list == null || list.size() <= 0) {
                return;
            }
            // The left adapter is rebuilt on every successful call, while the right adapter, once
            // created, is reused through setRightItems.
            BaseQuickAdapter adapter = buildLeftAdapter(list);
            initRecyclerViewById(adapter, null, R.id.rv_left);
            List<HarmonyListEntity.HarmonyListBeanX.HarmonyListBean> list1 = list.get(0).getHarmony_list();
            categoryName = list.get(0).getName();
            setRightItems(list1);
        } else {
            showMessage(message);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_chuangbian, container, false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initData() {
        // Defaults to 0 when no "type" was given, and is read before the load starts.
        listType = getArguments().getInt("type", 0);
        presenter.loadHarmonyList();
    }

    @Override
    public void initListener() {

    }
}
