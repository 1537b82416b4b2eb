/*
 * Shows a teacher store goods list behind a password prompt that appears each time the fragment
 * becomes visible. lazyLoad asks the AccountPresenter for goods, and onTeacherStoreGoodsLoaded
 * builds a new adapter and list layout from them. Turning visible opens the password dialog and
 * refreshes every item with payload 0, while a successful login from that dialog closes it and
 * refreshes every item with payload 1. pwdDialog and goodsAdapter are the state these callbacks
 * share, and three header buttons open the order, address and invoice screens.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.view.TeacherStoreGoodsCallback;
import app.presenter.AccountPresenter;
import app.dialog.LayoutDialog;
import app.config2.UserSession;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.TeacherStoreGoodsListEntity;
import com.dormetra.app.ui.activity.AddressActivity;
import com.dormetra.app.ui.activity.InvoiceManagerActivity;
import com.dormetra.app.ui.activity.TSOrderActivity;
import com.dormetra.app.ui.activity.TeacherStoreGoodsDetailActivity;
import com.dormetra.app.ui.adapter.TeacherStoreGoodsAdapter;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherStoreFragment extends BaseMvpFragment<AccountPresenter> implements TeacherStoreGoodsCallback {
    public static TeacherStoreFragment newInstance() {
        return new TeacherStoreFragment();
    }

    /**
     * Replaced by each createGoodsAdapter call and null until the first goods load, so the
     * visibility and login refresh loops skip it until then.
     */
    public TeacherStoreGoodsAdapter goodsAdapter;

    /**
     * Holds the most recently created password dialog, which is the only one
     * onNormalResultReceived and onDestroy act on.
     */
    public Dialog pwdDialog;

    /**
     * Builds a new dialog on each call. Back and outside touches cannot dismiss it, so it closes
     * only through the close image, a successful login, or onDestroy.
     */
    private void showPwdDialog() {
        pwdDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_input_pwd);
        pwdDialog.show();
        pwdDialog.setCancelable(false);
        pwdDialog.setCanceledOnTouchOutside(false);
        Window window = pwdDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is fixed at 340 dp converted to pixels for the device density, and the height
        // keeps the layout's value.
        lp.width = ScreenUtils.dip2px(340.0F);
        window.setAttributes(lp);
        ImageView imgClose = pwdDialog.findViewById(R.id.img_close);
        TextView tvSure = pwdDialog.findViewById(R.id.tv_sure);
        EditText edtPwd = pwdDialog.findViewById(R.id.edt_pwd);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdDialog.cancel();
                if (pwdInputListener != null) {
                    pwdInputListener.onCancel();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or whitespace-only password shows a prompt and sends nothing.
                if (TextUtils.isEmpty(edtPwd.getText().toString().trim())) {
                    showMessage("请输入密码");
                    return;
                }
                // Checks the password by logging in with the current session's mobile number, and
                // the outcome arrives in onNormalResultReceived.
                presenter.login(UserSession.getInstance().getMobile(), edtPwd.getText().toString().trim());
            }
        });
    }

    /**
     * Told only when the user closes the dialog with the close image, after the dialog is
     * cancelled.
     */
    public PwdInputListener pwdInputListener;

    @Override
    public void initListener() {

    }

    public void setPwdInputListener(PwdInputListener pwdInputListener) {
        this.pwdInputListener = pwdInputListener;
    }

    @Override
    public void onTeacherStoreGoodsLoaded(boolean succeed, String msg, TeacherStoreGoodsListEntity data) {
        if (succeed) {
            showGoods(data);
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onNormalResultReceived(Boolean succeed, String msg, NormalResult data) {
        if (succeed) {
            if (pwdDialog != null && pwdDialog.isShowing()) {
                pwdDialog.cancel();
            }
            // Password accepted: refresh every item with payload 1
            if (goodsAdapter != null) {
                for (int i = 0; i < goodsAdapter.getData().size(); i++) {
                    goodsAdapter.notifyItemChanged(i, 1);
                }
            }
        } else {
            showMessage(msg);
        }
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    /**
     * The adapter is stored in goodsAdapter before it is returned, so later payload refreshes
     * reach the list that is on screen.
     */
    private BaseQuickAdapter createGoodsAdapter(List<TeacherStoreGoodsListEntity.GoodsListBean> goodsList) {
        goodsAdapter = new TeacherStoreGoodsAdapter(goodsList, activity);
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                TeacherStoreGoodsListEntity.GoodsListBean goodsListBean = goodsAdapter.getItem(position);
                Intent intent = new Intent(activity, TeacherStoreGoodsDetailActivity.class);
                intent.putExtra("entity", goodsListBean);
                // The pay types are cast to a raw ArrayList because putIntegerArrayListExtra takes
                // an ArrayList, and the cast throws ClassCastException if the bean returns another
                // List type.
                ArrayList list = (ArrayList) goodsListBean.getPay_types();
                intent.putIntegerArrayListExtra("list", list);
                startActivity(intent);
            }
        });
        return goodsAdapter;
    }

    private void showGoods(TeacherStoreGoodsListEntity data) {
        List<TeacherStoreGoodsListEntity.GoodsListBean> goodsList = data.getGoods_list();
        // Tablets get a two-column grid bound to R.id.recyclerView, and other devices use the base
        // class's list setup, with no empty view in either case.
        if (ScreenUtils.isTabletDevice(activity)) {
            initDefaultGridRecyclerView(createGoodsAdapter(goodsList), null, 2, R.id.recyclerView);
        } else {
            initRecyclerView(createGoodsAdapter(goodsList), null);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_teacher_store, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The goods request goes out after the base lazy load, and its result comes back in
        // onTeacherStoreGoodsLoaded.
        presenter.loadTeacherGoods();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A fresh dialog appears each time the page turns visible, even after an earlier
        // successful password.
        if (isVisibleToUser) {
            showPwdDialog();
            // Password needed again: refresh every item with payload 0
            if (goodsAdapter != null) {
                for (int i = 0; i < goodsAdapter.getData().size(); i++) {
                    goodsAdapter.notifyItemChanged(i, 0);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the fragment is destroyed so its window does not outlive
        // the host.
        if (pwdDialog != null && pwdDialog.isShowing()) {
            pwdDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {

    }


    @OnClick(R.id.tv_order)
    public void order() {
        Intent intent = new Intent(activity, TSOrderActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_address)
    public void address() {
        Intent intent = new Intent(activity, AddressActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_kpgl)
    public void KaiPiaoGuanLi() {
        Intent intent = new Intent(activity, InvoiceManagerActivity.class);
        startActivity(intent);
    }


    /**
     * Implemented by the host to learn that the user closed the password dialog without logging
     * in.
     */
    public interface PwdInputListener {
        public void onCancel();
    }
}
