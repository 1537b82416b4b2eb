/*
 * Shows a two-pane browser: a list of categories on the left and a grid of that category's items
 * on the right, both filled from the presenter's harmony list. initParams sets the layout and
 * binds views, initData2 reads the "type" extra and asks the presenter to load, and onHarmonyList
 * builds the left list and shows the first category on the right. The two click listeners share
 * categoryName, selectedPosition and rightAdapter: a left tap swaps the right grid's contents, and
 * a right tap highlights an item and opens HarmonyScoreListActivity. The screen also closes itself
 * when a YKTMsg of type TYPE_CHUANGBIAN arrives.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.HarmonyListPresenter;
import app.view.HarmonyListCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.HarmonyListEntity;
import com.dormetra.app.model.eventbusmsg.YKTMsg;
import com.dormetra.app.ui.adapter.HarmonyLeftAdapter;
import com.dormetra.app.ui.adapter.HarmonyRightAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ChuangBianActivity extends BaseMvpActivity<HarmonyListPresenter> implements HarmonyListCallback {
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    private HarmonyLeftAdapter leftAdapter;
    private String categoryName;
    /**
     * Index in rightAdapter of the highlighted item, or -1 for none. It only has meaning for the
     * list currently shown, so it is reset whenever the left category changes.
     */
    private int selectedPosition = -1;
    private HarmonyRightAdapter rightAdapter;
    /**
     * Read from the launching intent's "type" extra (default 0) and passed on unchanged to
     * HarmonyScoreListActivity.
     */
    private int type;

    @OnClick(R.id.img_back)
    public void back(){
        this.finish();
    }

    @Override
    public HarmonyListPresenter createPresenter() {
        return new HarmonyListPresenter(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Only a success with a non-null, non-empty category list changes the screen; a success with a
     * null or empty list leaves it as it is, and a failure shows msg. Each successful call builds
     * a new left adapter, while the right grid is reused if it already exists.
     */
    @Override
    public void onHarmonyList(boolean isSuccess, String msg, HarmonyListEntity listEntity) {
        if (isSuccess){
            if (listEntity != null){
                List<HarmonyListEntity.HarmonyListBeanX> harmonyLists = listEntity.getHarmony_list();
                if (harmonyLists != null && harmonyLists.size() >0){
                    setupLinearRecyclerView(rvLeft,initLeftAdapter(harmonyLists),null);
                    // The first category starts out shown, so categoryName is set to match;
                    // otherwise the name passed on a right-item tap would carry no prefix.
                    List<HarmonyListEntity.HarmonyListBeanX.HarmonyListBean> rightList = harmonyLists.get(0).getHarmony_list();
                    categoryName = harmonyLists.get(0).getName();
                    refreshRightList(rightList);
                }
            }
        }else{
            showMessage(msg);
        }
    }

    private BaseQuickAdapter initLeftAdapter(List<HarmonyListEntity.HarmonyListBeanX> list) {
        leftAdapter = new HarmonyLeftAdapter(list);
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The selected flag lives on the item bean, which stays in the old category's
                // list, so it is cleared before switching; without this, returning to that
                // category would show the old item still highlighted.
                if (selectedPosition != -1) {
                    rightAdapter.getItem(selectedPosition).setSelected(false);
                }
                selectedPosition = -1;
                leftAdapter.updateIndex(i);
                HarmonyListEntity.HarmonyListBeanX leftBean = leftAdapter.getItem(i);
                categoryName = leftBean.getName();
                refreshRightList(leftBean.getHarmony_list());
            }
        });
        return leftAdapter;
    }

    /**
     * The adapter works on a copy of the category's list, so the clear() below does not go through
     * to the category's own list. A null rightList makes the ArrayList constructor throw
     * NullPointerException.
     */
    private void refreshRightList(List<HarmonyListEntity.HarmonyListBeanX.HarmonyListBean> rightList) {
        List<HarmonyListEntity.HarmonyListBeanX.HarmonyListBean> datas = new ArrayList<>(rightList);
        // The grid, its column count and its spacing are set up only on the first call; later
        // calls just replace the data.
        if(rightAdapter == null){
            int screenWidth = ScreenUtils.getScreenWidth(context);
            // Column count: 2 on phones, 4 on tablets.
            int value = 2;
            int spacing = 0;
            if(ScreenUtils.isTabletDevice(context)){
                value = 4;
                LogUtils.i("计算的数值","screenWidth="+screenWidth+"--dp_160="+getResources().getDimension(R.dimen.dp_160)
                +"----getResources().getDimension(R.dimen.dp_60)*2="+(getResources().getDimension(R.dimen.dp_60)*2)
                        +"--getResources().getDimension(R.dimen.dp_152)*4="+(getResources().getDimension(R.dimen.dp_152)*4)
                        +"--"+ScreenUtils.dip2px(160f));
                // Tablet gap is the screen width minus 160dp and 120dp margins and four 152dp
                // cells, split over the 3 gaps between four columns. At density 2 on a 2560px
                // screen: (2560 - 320 - 240 - 1216) / 3 = 784 / 3 = 261 with integer division.
                spacing = (screenWidth - ScreenUtils.dip2px(160f) -
                        ScreenUtils.dip2px(120f) - ScreenUtils.dip2px(152f)*4)/3;
            }else{
                // Phone spacing is the screen width minus 370dp, e.g. 1440px at density 3 gives
                // 1440 - 1110 = 330.
                spacing = screenWidth - ScreenUtils.dip2px(370f);
            }
            // Gets the column count, a fixed 20dp value and the computed spacing; the same count
            // is given to the grid layout below so that the two agree.
            GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(value,ScreenUtils.dip2px(20f),spacing);
            setupGridRecyclerView(rvRight, initRightAdapter(datas), itemDecoration, value);
        }else{
            // Clearing and re-adding keeps the same adapter and its listener, and
            // notifyDataSetChanged redraws every cell.
            rightAdapter.getData().clear();
            rightAdapter.addData(datas);
            rightAdapter.notifyDataSetChanged();
        }
    }

    private BaseQuickAdapter initRightAdapter(List<HarmonyListEntity.HarmonyListBeanX.HarmonyListBean> list) {
        rightAdapter = new HarmonyRightAdapter(list);
        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The tapped item is marked and redrawn first; the previous one is unmarked only
                // if it is a different row, so tapping the same item twice keeps it highlighted.
                HarmonyListEntity.HarmonyListBeanX.HarmonyListBean currentL = rightAdapter.getItem(i);
                currentL.setSelected(true);
                // The payload 1 asks for a partial rebind of this one row rather than a full
                // rebind.
                rightAdapter.notifyItemChanged(i,1);
                if(selectedPosition != -1 && selectedPosition != i){
                    rightAdapter.getItem(selectedPosition).setSelected(false);
                    rightAdapter.notifyItemChanged(selectedPosition,1);
                }
                selectedPosition = i;
                Intent intent = new Intent(context,HarmonyScoreListActivity.class);
                intent.putExtra("harmony_id",currentL.getHarmony_id());
                // Category name and item name are joined with no separator, e.g. "A" + "B" gives
                // "AB".
                intent.putExtra("name",categoryName+currentL.getName());
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });
        return rightAdapter;
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_chuangbian);
        // Must follow setContentView, because the bound views are looked up in the content just
        // set.
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        // Read before the load starts, so it is set before any item can be tapped.
        type = getIntent().getIntExtra("type",0);
        presenter.loadHarmonyList();
    }

    /**
     * EventBus handler: only a YKTMsg whose type equals TYPE_CHUANGBIAN closes the screen; other
     * types are ignored.
     */
    @Subscribe
    public void yktMsg(YKTMsg msg) {
        if (msg.type == YKTRoomTeacherActivity.TYPE_CHUANGBIAN) {
            this.finish();
        }
    }
}
