/*
 * Shows store goods of one type in a grid and tracks a remaining-bean balance. initData reads the
 * type argument and asks the presenter for that type's goods. onStoreGoodsList stores bean_left,
 * reports it to an optional listener and builds the grid, with two columns on phones and three on
 * tablets. Tapping an item opens GoodsDetailActivity with the item, the current balance and
 * type-specific ids. The balance can also change through an UpdateYYDMsg event, and the next tap
 * passes that value on.
 */
package com.dormetra.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.presenter.StoreGoodsPresenter;
import app.view.StoreGoodsListCallback;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.StoreGoodsListEntity;
import com.dormetra.app.model.eventbusmsg.UpdateYYDMsg;
import com.dormetra.app.ui.activity.GoodsDetailActivity;
import com.dormetra.app.ui.adapter.JYStoreGoodsAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class JYStoreFragment extends BaseMvpFragment<StoreGoodsPresenter> implements
        StoreGoodsListCallback {

    /**
     * 0 until the first successful load. It is read at tap time, so detail screens get the latest
     * value, whether it came from a load or an event.
     */
    public double beanLeft = 0;

    /**
     * Lets the host react to a new balance after each successful load; event updates in
     * receiveUpdateYYD do not call it.
     */
    public interface BeanChangeListener {
        void onBeanChanged(double newNum);
    }

    public BeanChangeListener beanListener;
    public int goodsType;


    /**
     * Each tap builds an Intent with the item, the balance and goodsType, then sets
     * video_course_id and book_id by type. Type 11 sets both to -1, type 8 takes video_course_id
     * from the item, and type 9 uses the item's goods_id as book_id; any other type adds neither
     * extra.
     */
    private BaseQuickAdapter createGoodsAdapter(List<StoreGoodsListEntity.GoodsListBean> list) {

        JYStoreGoodsAdapter goodsAdapter;

        goodsAdapter= new JYStoreGoodsAdapter
                (list, activity);
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            StoreGoodsListEntity.GoodsListBean item = goodsAdapter.getItem(position);

            Intent intent = new Intent(getHostActivity(this), GoodsDetailActivity.class);
            intent.putExtra("item", item);
            intent.putExtra("leftBean", getBeanLeft(this));
            intent.putExtra("goods_type", goodsType);

            if (goodsType == 11) {
                intent.putExtra("video_course_id", -1);
                intent.putExtra("book_id", -1);
            } else if (goodsType == 8) {
                intent.putExtra("video_course_id", item.getVideo_course_id());
                intent.putExtra("book_id", -1);
            } else if (goodsType == 9) {
                intent.putExtra("video_course_id", -1);
                intent.putExtra("book_id", item.getGoods_id());
            }


            startActivity(intent);
        });
        return goodsAdapter;
    }

    public static Activity getHostActivity(JYStoreFragment fragment) {
        return fragment.activity;
    }

    public static double getBeanLeft(JYStoreFragment fragment) {
        return fragment.beanLeft;
    }


    public void setBeanChangeListener(BeanChangeListener beanChangeListener) {
        this.beanListener = beanChangeListener;
    }


    /**
     * A null list leaves the grid as it was. Each call creates a new adapter and sets up the
     * recycler view again instead of updating the existing data. Spacing is 30 and 32 dp on
     * tablets, and 14 and 13 dp on phones.
     */
    private void showGoodsList(List<StoreGoodsListEntity.GoodsListBean> goodsList) {

        if (goodsList == null) return;


        if (ScreenUtils.isTabletDevice(activity)) {
            GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(3,
                    ScreenUtils.dip2px(30), ScreenUtils.dip2px(32));

            initDefaultGridRecyclerView(createGoodsAdapter(goodsList),
                    gridSpaceItemDecoration, 3, R.id.recyclerView);
        } else {
            GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(2,
                    ScreenUtils.dip2px(14), ScreenUtils.dip2px(13));
            initDefaultGridRecyclerView(createGoodsAdapter(goodsList),
                    gridSpaceItemDecoration, 2, R.id.recyclerView);

        }
    }


    public static JYStoreFragment newInstance(int goodsType) {
        JYStoreFragment fragment = new JYStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", goodsType);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * On failure only msg is shown; on success with null data nothing changes.
     */
    @Override
    public void onStoreGoodsList(boolean success, String msg, StoreGoodsListEntity data) {
        if (success) {
            if (data == null) return;
            beanLeft = data.getBean_left();


            if (beanListener != null) {
                beanListener.onBeanChanged(data.getBean_left());
            }

            showGoodsList(data.getGoods_list());
        } else {
            showMessage(msg);
        }
    }

    @Override
    public StoreGoodsPresenter createPresenter() {
        return new StoreGoodsPresenter(this);
    }


    /**
     * Updates only the stored balance; the listener and the grid are not told.
     */
    @Subscribe
    public void receiveUpdateYYD(UpdateYYDMsg yydMsg) {
        beanLeft = yydMsg.number;
    }

    @Override
    public void bindViews(View view) {
    }

    @Override
    public void initListener() {

    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup group) {
        rootView = inflater.inflate(R.layout.fragment_course_online_type, group, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * Without a type argument, getInt returns -1, which skips the load, so no grid is built.
     */
    @Override
    public void initData() {
        int type = getArguments().getInt("type", -1);
        goodsType = type;
        if (type != -1) {
            presenter.loadStoreGoods(type);
        }
    }
}
