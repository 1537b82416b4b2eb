/*
 * Lists all trainings in a recycler view and opens a training's detail page when an item is
 * tapped. initParams sets the layout and binds views. initData2 sets the status bar and title,
 * then asks the presenter for the list. The presenter's answer arrives in onTrainList, which
 * builds the adapter and installs it through the base class. Item taps navigate through ARouter
 * with the item's train_id.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import app.presenter.TrainListPresenter;
import app.view.TrainListCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.TrainInfoEntity;
import com.dormetra.app.model.TrainListEntity;
import com.dormetra.app.ui.adapter.TrainListAdapter;

import java.util.List;

@Route(path = "/app/AllTrainActivity")
public class AllTrainActivity extends BaseMvpActivity<TrainListPresenter> implements TrainListCallback {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public TrainListAdapter trainListAdapter;

    @Override
    public void initParams() {
        setContentView(R.layout.layout_recyclerview);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        tvTitle.setText("全部培训");

        // Starts the only request this screen makes; the result comes back asynchronously through
        // onTrainList.
        presenter.loadTrainList();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public TrainListPresenter createPresenter() {
        return new TrainListPresenter(this);
    }

    @OnClick({R.id.img_back})
    public void back() {
        finish();
    }

    /**
     * Stores the adapter in the field so the item-click lambda can look up the tapped item by
     * position.
     */
    private BaseQuickAdapter createAdapter(List<TrainInfoEntity.TrainInfoBean> list) {
        trainListAdapter = new TrainListAdapter(this, list);
        trainListAdapter.setOnItemClickListener((@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) -> {
            TrainInfoEntity.TrainInfoBean entity = trainListAdapter.getItem(position);
            // The detail page receives the id as an int extra named train_id through the route
            // path.
            ARouter.getInstance().build("/app/TrainDetailActivity").withInt("train_id", entity.getTrain_id()).navigation();
        });
        return trainListAdapter;
    }

    @Override
    public void onTrainList(boolean success, String msg, TrainListEntity entity) {
        if (success) {
            // A success with no entity or no list shows a generic data-error message, not the
            // server's message.
            if (entity == null || entity.getTrain_list() == null) {
                showMessage("数据异常");
                return;
            }
            // Each successful callback builds a new adapter and sets up the list again.
            initDefaultLinearRecyclerView(createAdapter(entity.getTrain_list()), null);
        } else {
            showMessage(msg);
        }
    }

}
