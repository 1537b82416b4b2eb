/*
 * Shows the user's available points and lets the user exchange a number of points through a
 * dialog. Loading shows a dialog, asks PointExchangePresenter for the shop data and dismisses the
 * dialog in onPointShop. A confirmed exchange calls the presenter. On success, the loading dialog
 * is shown again and the shop data is reloaded, so the balance is refreshed through the same
 * onPointShop path.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;

import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import app.presenter.PointExchangePresenter;
import app.view.PointExchangeCallback2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.PointExchangeBeanEntity;
import com.dormetra.app.model.PointShopEntity;
import com.dormetra.app.utils.ToastUtil;

public class ExchangeActivity extends BaseMvpActivity<PointExchangePresenter> implements PointExchangeCallback2 {

    @BindView(R.id.tv_point)
    public TextView tvPoint;


    @OnClick({R.id.img_back})
    public void back(View view) {
        finish();
    }

    @OnClick({R.id.img_exchange})
    public void recharge(View view) {
        showRechargeDialog();
    }
    /**
     * Created once in initData2 and reused for every load. It is shown before the first load and
     * after each successful exchange, and each time onPointShop dismisses it.
     */
    public  Dialog loadingDialog;

    /**
     * Static helpers that let other code show a message through the activity or reach its
     * presenter.
     */
    public static void showToast(ExchangeActivity activity,String content){

        activity.showMessage(content);
    }
    public static PointExchangePresenter getExchangePresenter(ExchangeActivity activity){

        return  activity.presenter;
    }
    private void showRechargeDialog() {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_exchange_yyd);
        dialog.show();

        // Neither the back key nor a touch outside closes the dialog, so only the cancel and
        // confirm buttons dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        EditText text=dialog.findViewById(R.id.edt);
        dialog.findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.img_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str=text.getText().toString().trim();
                // When TextUtils.isEmpty returns true, a prompt is shown and the dialog stays open.
                if (TextUtils.isEmpty(str)){

                    showToast(ExchangeActivity.this,"请输入积分数量");

                    return;
                }
                // The trimmed text is parsed as an int, and the dialog closes right after the
                // request is sent, before its result arrives.
                int num= Integer.valueOf(str);
                presenter.exchangePoints(num);
                dialog.cancel();
            }
        });
    }


    @Override
    public PointExchangePresenter createPresenter() {
        return new PointExchangePresenter(this);
    }

    @Override
    public void initParams() {

        setContentView(R.layout.activity_exchange);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);

        loadingDialog=DialogUtils2.createLoadingDialog(context,"Loading...");
        DialogUtils2.showDialog(loadingDialog);
        presenter.loadPointShop();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPointShop(boolean result, String msg, PointShopEntity entity) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (result){
            // A successful load with no entity leaves the previous balance on screen.
            if (entity==null){
                return;
            }
            tvPoint.setText(entity.getPoint_available()+"");

        }else {

            showMessage(msg);
        }
    }

    @Override
    public void onPointExchange(boolean result, String msg, PointExchangeBeanEntity entity) {
        if (result){

            showMessage("兑换成功");
            DialogUtils2.showDialog(loadingDialog);

            presenter.loadPointShop();
        }else {

            // Exchange failures use a custom toast layout, unlike the plain message used for load
            // errors.
            ToastUtil toastUtil=new ToastUtil(this,R.layout.layout_toast_normal,msg);
            toastUtil.show();
        }
    }
}
