/*
 * Shows the user's remaining bean balance and a grid of recharge packages, and sends the chosen
 * package to a prepay screen. Every time the screen resumes it asks the presenter to load beans,
 * and the presenter answers through onBeanListLoaded. On success, that callback shows the balance,
 * posts it on EventBus, and either builds the grid adapter on the first load or replaces its items
 * on later loads. Item clicks keep a single item flagged as selected, tracked by selectedPosition.
 * The recharge button then scans the adapter for that flag and routes to the prepay screen through
 * ARouter.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.presenter.BeanPresenter;
import app.view.BeanListCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.BeanListEntity;
import com.dormetra.app.model.eventbusmsg.UpdateYYDMsg;
import com.dormetra.app.ui.adapter.YYDRechargeAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AccountBalancesActivity extends BaseMvpActivity<BeanPresenter> implements BeanListCallback {

    @BindView(R.id.tv_number)
    public TextView tvLeft;


    /**
     * Copied from the selected package when recharge is tapped, and used only to build the prepay
     * labels.
     */
    public double price;
    public double beanNum;
    /**
     * -1 means no package is chosen; recharge resets it before each scan, so a stale choice is
     * never reused.
     */
    public int beanId = -1;

    /**
     * Index of the item currently flagged as selected in the adapter, or -1 for none; the click
     * listener uses it to clear the previous flag.
     */
    public int selectedPosition = -1;

    public YYDRechargeAdapter rechargeAdapter;

    @Override
    public BeanPresenter createPresenter() {
        return new BeanPresenter(this);
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_change)
    public void duihuan(View view) {
        startActivity(new Intent(context, ExchangeActivity.class));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume refreshes the balance and the package list when the user returns
        // from another screen.
        presenter.loadBeans();
    }

    @OnClick(R.id.img_recharge)
    public void recharge(View view) {
        // The adapter exists only after the first successful load with a non-null list, so a tap
        // before then does nothing.
        if (rechargeAdapter == null) {
            return;
        }
        List<BeanListEntity.YYDBean> list = rechargeAdapter.getData();
        beanId = -1;
        // The selection is read from the items' own flags, not from selectedPosition, and the
        // first flagged item wins.
        for (BeanListEntity.YYDBean item : list) {
            if (item.isSelected()) {
                beanId = item.getBean_id();
                price = item.getPrice();
                beanNum = item.getBean_num();
                break;
            }
        }
        // No item is flagged, so a prompt is shown and navigation is skipped.
        if (beanId == -1) {
            showMessage("请选择充值类型");
            return;
        }
        vxPay();
    }

    @OnClick(R.id.tv_record)
    public void record(View view) {
        startActivity(new Intent(context, UseBeanRecordActivity.class));
    }


    @Override
    public void initParams() {
        setContentView(R.layout.activity_account_balances);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
    }


    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    private void showBalanceData(BeanListEntity beanListEntity) {
        BeanListEntity.UserBeanInfoBean userBeanInfoBean = beanListEntity.getUser_bean_info();
        // Concatenation turns the balance into a String before display.
        tvLeft.setText("" + userBeanInfoBean.getBean_left());
        // Broadcasts the fresh balance so any subscriber to UpdateYYDMsg can update.
        EventBus.getDefault().post(new UpdateYYDMsg(userBeanInfoBean.getBean_left()));

        List<BeanListEntity.YYDBean> list = beanListEntity.getBean_list();
        if (list != null) {
            // First load: creates the adapter and a 3-column grid. Later loads reuse the adapter
            // and swap its items.
            if (rechargeAdapter == null) {
                //平板
                if (ScreenUtils.isTabletDevice(context)) {
                    // Tablets take item spacing from dimension resources; phones use 7dp converted
                    // to pixels. Both layouts use 3 columns.
                    GridSpaceItemDecoration gridDecoration = new GridSpaceItemDecoration(3, (int) context.getResources().getDimension(R.dimen.dp_19), (int) context.getResources().getDimension(R.dimen.dp_19));
                    initDefaultGridRecyclerView(initAdapter(list), gridDecoration, 3);
                } else {
                    GridSpaceItemDecoration gridDecoration = new GridSpaceItemDecoration(3, ScreenUtils.dip2px(7), ScreenUtils.dip2px(7));
                    initDefaultGridRecyclerView(initAdapter(list), gridDecoration, 3);
                }
            } else {
                // Reset because the old index points into the list being replaced and must not be
                // unflagged on the new items.
                selectedPosition = -1;
                rechargeAdapter.getData().clear();
                rechargeAdapter.addData(list);
                rechargeAdapter.notifyDataSetChanged();
            }
        }
    }

    private BaseQuickAdapter initAdapter(List<BeanListEntity.YYDBean> yxbRechargeBeanList) {
        rechargeAdapter = new YYDRechargeAdapter(yxbRechargeBeanList);
        rechargeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the already selected item is ignored, so a second tap cannot unselect
                // it.
                if (position == selectedPosition) {
                    return;
                }
                rechargeAdapter.getItem(position).setSelected(true);
                // The payload argument asks the adapter for a partial update of that row instead
                // of a full rebind.
                rechargeAdapter.notifyItemChanged(position, 1);
                // The old item is unflagged after the new one is flagged. For example, selecting 2
                // and then 5 sets item 5 true, sets item 2 false, and leaves selectedPosition at
                // 5.
                if (selectedPosition != -1) {
                    rechargeAdapter.getItem(selectedPosition).setSelected(false);
                    rechargeAdapter.notifyItemChanged(selectedPosition, 1);
                }
                selectedPosition = position;
            }
        });
        return rechargeAdapter;
    }


    private void vxPay() {
        // Unrelated ids are passed as -1. Because beanNum and price are doubles, their text
        // carries a decimal part: beanNum 100 gives a name starting "100.0" and price 6 gives
        // "6.0".
        ARouter.getInstance().build("/app/PrePayActivity")
                .withInt("goods_id", -1)
                .withInt("video_id", -1)
                .withBoolean("comefromScoreDetailActivity", false)
                .withInt("score_id", -1)
                .withInt("bean_id", beanId)
                .withString("title", "立即充值")
                .withString("goods_name", beanNum + "音乐豆")
                .withString("price", price + "")
                .navigation();
    }

    @Override
    public void onBeanListLoaded(boolean isSuccess, String msg, BeanListEntity beanListEntity) {
        // A success with a null entity changes nothing on screen; a failure shows the presenter's
        // message.
        if (isSuccess) {
            if (beanListEntity == null) {
                return;
            }
            showBalanceData(beanListEntity);
        } else {
            showMessage(msg);
        }
    }
}
