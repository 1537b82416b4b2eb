/*
 * Recharge screen that loads purchasable packages through the presenter, lets the user pick
 * exactly one and shows its price. initData starts the load, and the presenter answers through
 * onGoodsList, which builds the adapter and the recycler view. Tapping an item stores price,
 * goodsId and goodsName in fields. vxPay later passes those fields to the pre-payment route, and
 * submitOrder reads them to build a JSON order. onResult reports the order outcome and can open a
 * dialog that leads to the account balance screen, while the back button is forwarded to an
 * optional OnBackListener set by the host.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.view.GoodsUserCallback;
import app.presenter.YktGoodsPresenter;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.YKTGoodsListEntity;
import com.dormetra.app.model.YKTUserInfoEntity;
import com.dormetra.app.ui.activity.AccountBalancesActivity;
import com.dormetra.app.ui.adapter.YKTGoodAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YKTRechargeFragment extends BaseMvpFragment<YktGoodsPresenter> implements GoodsUserCallback {
    /**
     * Filled in when ButterKnife.bind runs in createView; shows the price of the selected package.
     */
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    public YKTGoodAdapter goodsAdapter;
    /**
     * Adapter index of the selected package, or -1 before any tap; used to clear the old row when
     * another is picked.
     */
    public int selectedPosition = -1;
    public String price;
    /**
     * Stays 0 until a package is tapped; vxPay treats 0 as no selection.
     */
    public int goodsId;
    /**
     * Optional host callback; clickBack does nothing while it is null.
     */
    public OnBackListener backListener;

    /**
     * Builds a new adapter over the received beans and replaces goodsAdapter each time the list
     * loads; the click listener keeps at most one bean selected at a time.
     */
    private BaseQuickAdapter initGoodsAdapter(List<YKTGoodsListEntity.GoodsListBean> beans) {
        goodsAdapter = new YKTGoodAdapter(beans);
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                YKTGoodsListEntity.GoodsListBean currentBean = goodsAdapter.getItem(position);
                // Tapping the row that is already selected changes nothing, so the fields and the
                // price label stay as they are.
                if (currentBean.isSelected()) {
                    return;
                }
                // single selection: clear the previously selected package first
                if (selectedPosition != -1) {
                    YKTGoodsListEntity.GoodsListBean preBean = goodsAdapter.getItem(selectedPosition);
                    preBean.setSelected(false);
                    // Only the old row is refreshed, with a non-null payload; the new row is
                    // refreshed the same way below.
                    goodsAdapter.notifyItemChanged(selectedPosition, 1);
                }
                currentBean.setSelected(true);
                goodsAdapter.notifyItemChanged(position, 1);
                // Example: tap row 2 and then row 0; row 2 is cleared, row 0 is marked,
                // selectedPosition becomes 0, and price, goodsId, goodsName and the label take row
                // 0's values.
                selectedPosition = position;
                price = currentBean.getPrice();
                goodsId = currentBean.getId();
                goodsName = currentBean.getGoods_name();
                tvPrice.setText(price);
            }
        });
        return goodsAdapter;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // rootView must be inflated before ButterKnife.bind so the @BindView and @OnClick targets
        // resolve against this layout.
        rootView = inflater.inflate(R.layout.fragment_ykt_recharge, container, false);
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
        // The response arrives later through onGoodsList.
        presenter.loadYktGoods();
    }

    private void showGoodsList(YKTGoodsListEntity entity) {
        // A successful response with a null entity leaves the screen without any adapter.
        if (entity == null)
            return;
        BaseQuickAdapter adapter = initGoodsAdapter(entity.getGoods_list());
        // Rows are separated by the package divider drawable, drawn vertically.
        RecyclerView.ItemDecoration decoration = createDivider(R.drawable.divider_rv_ykt_goods);
        initRecyclerView(adapter, decoration);
    }

    /**
     * Serialises the selected package into a one-item JSON order and sends it to the presenter,
     * with the outcome coming back through onResult. It reads price and goodsId as they stand, so
     * a package must have been selected first.
     */
    private void submitOrder() {
        JSONObject params = new JSONObject();
        try {
            // cost and pay both carry the selected price, with a quantity of 1 and pre_pay of 0;
            // the remaining reference ids are all sent as -1 and order_sn as an empty string.
            params.put("cost", price);
            params.put("goods_id", goodsId);
            params.put("goods_num", 1);
            params.put("goods_type", 7);
            params.put("pay", price);
            params.put("pre_pay", 0);
            params.put("score_id", -1);
            params.put("book_id", -1);
            params.put("address_id", -1);
            params.put("base_level_id", -1);
            params.put("video_course_id", -1);
            params.put("video_id", -1);
            params.put("train_id", -1);
            params.put("order_sn", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = params.toString();
        presenter.submitYktOrder(content);
    }

    @Override
    public void onGoodsList(boolean successful, String content, YKTGoodsListEntity entity) {
        // On failure, content carries the text shown to the user.
        if (successful) {
            showGoodsList(entity);
        } else {
            showMessage(content);
        }
    }

    @Override
    public void onUserInfo(boolean successful, String content, YKTUserInfoEntity entity) {

    }

    @Override
    public void onResult(boolean successful, String content, NormalResult result) {
        if (successful) {
            showMessage("充值成功");
        } else {
            // An exact match on the insufficient-balance message swaps the toast for a dialog that
            // offers a top-up; any other failure text is shown as it is.
            if (content.equals("余额不足")) {
                showInsufficientBalanceDialog();
            } else
                showMessage(content);
        }
    }

    /**
     * Confirmation dialog that cannot be dismissed by back or an outside touch and shows the price
     * to pay. Confirming submits the order and then closes the dialog, while the cancel icon only
     * closes it; the views are looked up after show().
     */
    private void showConfirmRechargeDialog() {
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_jiaoyitishi);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        ImageView payImageView = dialog.findViewById(R.id.img_recharge);
        payImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOrder();
                dialog.cancel();
            }
        });
        payImageView.setImageResource(R.drawable.ic_sure_bean_pay);
        TextView textView = dialog.findViewById(R.id.tv);
        textView.setText("确认支付" + price + "音乐豆？");
    }

    /**
     * Reuses the same dialog layout, but here its action button opens AccountBalancesActivity and
     * then closes the dialog.
     */
    private void showInsufficientBalanceDialog() {
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_jiaoyitishi);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        ImageView payImageView = dialog.findViewById(R.id.img_recharge);
        payImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, AccountBalancesActivity.class));
                dialog.cancel();
            }
        });
    }


    @Override
    public YktGoodsPresenter createPresenter() {
        return new YktGoodsPresenter(this);
    }

    /**
     * Reached through the debounced listener the binding class sets on img_back.
     */
    @OnClick(R.id.img_back)
    public void clickBack() {
        if (backListener != null) {
            backListener.onBack();
        }
    }


    public interface OnBackListener {
        void onBack();
    }

    public String goodsName;

    @OnClick(R.id.tv_pay)
    public void vxPay() {
        // goodsId is still 0 when no row has been tapped, so payment is blocked with a prompt to
        // choose a package.
        if (goodsId == 0) {
            showMessage("请选择套餐");
            return;
        }
        // open the pre-payment page for the selected package
        ARouter.getInstance().build("/app/PrePayActivity")
                .withInt("goods_id", goodsId)
                .withInt("video_id", -1)
                .withInt("score_id", -1)
                .withString("title", "账户充值")
                .withString("goods_name", goodsName)
                .withString("price", price)
                .navigation();
    }

    /**
     * Vertical DividerItemDecoration that uses the given drawable resource instead of the default
     * divider.
     */
    public RecyclerView.ItemDecoration createDivider(@DrawableRes int res) {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(res));
        return itemDecoration;
    }

    public void setOnBackListener(OnBackListener backListener) {
        this.backListener = backListener;
    }

}
