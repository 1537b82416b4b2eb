package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.TeacherStoreGoodsListEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

/**
 * 机构助手商城的商品详情：海报、名称、价格、说明，以及线下转账的收款信息。
 * 商品由"entity"传入；pay_types不随Parcel传递，所以单独放在"list"里
 */
public class TeacherStoreGoodsDetailActivity extends BaseMvpActivity {

    @BindView(R.id.img_poster)
    public ImageView imgPoster;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.tv_des)
    public TextView tvDes;

    @BindView(R.id.ll_offline)
    public LinearLayout llOffline;

    @BindView(R.id.tv_company)
    public TextView tvCompany;

    @BindView(R.id.tv_bank_name)
    public TextView tvBankName;

    @BindView(R.id.tv_bank_no)
    public TextView tvBankNo;

    public TeacherStoreGoodsListEntity.GoodsListBean goods;

    public List<Integer> payTypes;

    /**
     * This screen uses no presenter.
     */
    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_teacher_store_goods_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        goods = getIntent().getParcelableExtra("entity");
        payTypes = getIntent().getIntegerArrayListExtra("list");
        if (goods == null) {
            return;
        }
        tvName.setText(goods.getGoods_name());
        tvPrice.setText("¥" + goods.getPrice());
        tvDes.setText(goods.getGoods_desc());
        List<TeacherStoreGoodsListEntity.GoodsListBean.PosterListBean> posters = goods.getPoster_list();
        if (posters != null && posters.size() > 0) {
            GlideUtil.loadImage(context, posters.get(0).getPoster_path(), imgPoster);
        }
        TeacherStoreGoodsListEntity.GoodsListBean.OfflinePayInfoBean offline = goods.getOffline_pay_info();
        if (offline == null) {
            llOffline.setVisibility(View.GONE);
        } else {
            llOffline.setVisibility(View.VISIBLE);
            tvCompany.setText(offline.getCompany());
            tvBankName.setText(offline.getBank_name());
            tvBankNo.setText(offline.getBank_no());
        }
    }
}
