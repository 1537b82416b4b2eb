/*
 * Shows a list of recharge packages, tracks the one selected package, and forwards it to a pre-pay
 * screen. On start, initData2 asks YktGoodsPresenter to load the goods. The result comes back
 * through onGoodsList, which builds the adapter and hands it to initRecyclerView. Tapping an item
 * clears the earlier selection and copies its price, id and name into fields that vxPay and
 * submitOrder read later. onResult reports an order outcome and opens a dialog leading to
 * AccountBalancesActivity when the message is the insufficient-balance text.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.presenter.YktGoodsPresenter;
import app.view.GoodsUserCallback;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.YKTGoodsListEntity;
import com.dormetra.app.model.YKTUserInfoEntity;
import com.dormetra.app.ui.adapter.YKTGoodAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YKTRechargeActivity extends BaseMvpActivity<YktGoodsPresenter> implements GoodsUserCallback {

    @BindView(R.id.tv_price)
    public TextView tvPrice;

    public YKTGoodAdapter goodAdapter;
    /**
     * -1 means nothing is selected yet. The click handler checks it to decide whether an earlier
     * row must be deselected.
     */
    public int selectedPosition = -1; //记录上次选择的套餐
    public String price; //选套餐里传过来的价格
    /**
     * Stays 0 until a row is tapped, and vxPay treats 0 as no package chosen.
     */
    public int goodsId; //选中的套餐id
    public String goodsName;

    @Override
    public YktGoodsPresenter createPresenter()
    {
        return new YktGoodsPresenter(this);
    }

    @Override
    public void initView()
    {

    }

    @Override
    public void initListener()
    {

    }

    @Override
    public void initParams()
    {
        // The layout must be set before ButterKnife.bind, so that tvPrice and the click targets
        // can be found in it.
        setContentView(R.layout.activity_ykt_recharge);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState)
    {
        setStatusBarColor(R.color.colorPrimary);
        // The list appears only when the presenter calls back onGoodsList; until then nothing can
        // be selected.
        presenter.loadYktGoods();
    }

    private BaseQuickAdapter initGoodAdapter(List<YKTGoodsListEntity.GoodsListBean> goodsList)
    {
        // Each call replaces goodAdapter, which the click handler below reads rather than the
        // adapter argument it receives.
        goodAdapter = new YKTGoodAdapter(goodsList);
        goodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                YKTGoodsListEntity.GoodsListBean item = goodAdapter.getItem(position);
                // Tapping the row that is already selected changes nothing and skips a needless
                // refresh.
                if (item.isSelected()) {
                    return;
                }
                // For example, when row 2 is tapped after row 0, row 0 is cleared here, row 2 is
                // marked below, and selectedPosition becomes 2. The payload 1 lets each row be
                // rebound partially instead of fully.
                if (selectedPosition != -1) {
                    goodAdapter.getItem(selectedPosition).setSelected(false);
                    goodAdapter.notifyItemChanged(selectedPosition, 1);
                }

                item.setSelected(true);
                goodAdapter.notifyItemChanged(position, 1);
                selectedPosition = position;
                // These three fields are the values vxPay and submitOrder send, and tvPrice shows
                // the price string as it is.
                price = item.getPrice();
                goodsId = item.getId();
                goodsName = item.getGoods_name();
                tvPrice.setText(price);
            }
        });
        return goodAdapter;
    }
    private void showGoodsList(YKTGoodsListEntity result)
    {
        // A null entity leaves the screen unchanged.
        if (result == null)
        {
            return;
        }

        BaseQuickAdapter adapter = initGoodAdapter(result.getGoods_list());
        initRecyclerView(adapter, null);
    }

    @Override
    public void onUserInfo(boolean isSuc, String msg, YKTUserInfoEntity userInfoEntity) {

    }

    @OnClick(R.id.tv_pay)
    public void vxPay()
    {
        // Blocks navigation until a package has been tapped, and shows a toast instead.
        if (goodsId == 0)
        {
            showToast("请选择套餐");
            return;
        }
        // video_id and score_id are sent as -1, as submitOrder does for its other unrelated id
        // fields.
        ARouter.getInstance()
                .build("/app/PrePayActivity")
                .withInt("goods_id", goodsId)
                .withInt("video_id", -1)
                .withInt("score_id", -1)
                .withString("title", "账户充值")
                .withString("goods_name", goodsName)
                .withString("price", price)
                .navigation();
    }

    @Override
    public void onGoodsList(boolean status, String msg, YKTGoodsListEntity goodsListEntity) {
          if (status)
          {
              showGoodsList(goodsListEntity);
          }
          else
          {
              // On failure the presenter's message is shown and no list is built.
              showToast(msg);
          }
    }

    @Override
    public void onResult(boolean status, String msg, NormalResult result)
    {
        if (status)
        {
            showToast("充值成功");
        }
        else
        {
              // Only this exact message opens the balance dialog, and any other failure text is
              // toasted. msg must be non-null here because equals is called on it.
              if (msg.equals("余额不足"))
              {
                  showBalanceInsufficientDialog();
              }
              else
              {
                  showToast(msg);
              }
        }
    }

    /**
     * 支付确认框
     */
    private void showPayConfirmDialog()
    {
        // dialog is final so that the click listeners below can cancel it.
        final Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_jiaoyitishi);

        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        ImageView imageView = dialog.findViewById(R.id.img_recharge);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submitOrder reads price and goodsId at the moment of the tap, before the dialog
                // closes.
                submitOrder();
                dialog.cancel();
            }
        });

        imageView.setImageResource(R.drawable.ic_sure_bean_pay);
        TextView textView = dialog.findViewById(R.id.tv);
        textView.setText("确认支付" + price + "音乐豆？");
    }

    /**
     * 余额不足
     */
    private void showBalanceInsufficientDialog() {
        // Uses the same layout as the pay confirmation, but its confirm image opens
        // AccountBalancesActivity instead of submitting.
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_jiaoyitishi);

        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        ImageView imageView = dialog.findViewById(R.id.img_recharge);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AccountBalancesActivity.class));
                dialog.cancel();
            }
        });
    }


    /**
     * 提交订单
     */

    private void   submitOrder()
    {
        // Builds an order for one unit of goods type 7, with cost and pay both set to the selected
        // price and no pre-payment. The other ids are -1 and order_sn is empty.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cost", price);
            jsonObject.put("goods_id", goodsId);
            jsonObject.put("goods_num", 1);
            jsonObject.put("goods_type", 7);
            jsonObject.put("pay", price);
            jsonObject.put("pre_pay", 0);
            jsonObject.put("score_id", -1);
            jsonObject.put("book_id", -1);
            jsonObject.put("address_id", -1);
            jsonObject.put("base_level_id", -1);
            jsonObject.put("video_course_id", -1);
            jsonObject.put("video_id", -1);
            jsonObject.put("train_id", -1);
            jsonObject.put("order_sn", "");
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with the keys added
            // so far.
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        presenter.submitYktOrder(json);
    }


    /**
     * Bound to the back image. The View parameter keeps this method apart from Activity.finish(),
     * which it calls.
     */
    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }
}
