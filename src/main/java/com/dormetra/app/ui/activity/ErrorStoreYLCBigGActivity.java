/*
 * Shows the signed-in user's wrong-answer bank as top-level entries and lets the user open an
 * entry's sub-levels. Each onResume asks ErrorStorePresenter for the data for the session's mobile
 * number. The presenter answers through onErrorStoreYLCGLoaded, which passes non-empty history to
 * renderErrorStats. That method totals the counts and keeps only rows with errors. It then shows
 * either the empty message or the list, building the adapter once and refilling it on later loads.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.config2.UserSession;
import app.presenter.ErrorStorePresenter;
import app.view.ErrorStoreCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ErrorStoreEntity;
import com.dormetra.app.model.ErrorStoreYLCGEntity;
import com.dormetra.app.ui.adapter.YLCGErrorStoreBigAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ErrorStoreYLCBigGActivity extends BaseMvpActivity<ErrorStorePresenter> implements ErrorStoreCallback {


    /**
     * These three views change together: either the count and the list are shown, or only the
     * no-errors message.
     */
    @BindView(R.id.tv_no_error)
    public TextView tvNoError;
    @BindView(R.id.tv_error_num)
    public TextView tvErrorNum;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Stays null until the first non-zero load; renderErrorStats uses it to tell the first build
     * from a refresh, and the click listener reads rows from it.
     */
    public YLCGErrorStoreBigAdapter adapter;

    @OnClick({R.id.img_back})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public ErrorStorePresenter createPresenter() {
        return new ErrorStorePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than once at creation refreshes the totals each time the user
        // returns to this screen, for example from the sub-level screen.
        presenter.loadErrorStoreYlcg(UserSession.getInstance().getMobile(), 0, 0);
    }

    @Override
    public void onErrorStoreLoaded(boolean result, String msg, ErrorStoreEntity entity) {

    }

    @Override
    public void onErrorStoreYLCGLoaded(boolean result, String msg, ErrorStoreYLCGEntity entity) {
        if (result) {
            // A failed load only shows the message; a successful load with null or empty history
            // is treated the same as a zero total.
            if (entity != null && null != entity.getBase_error_history() && entity.getBase_error_history().size() > 0) {
                renderErrorStats(entity.getBase_error_history());
            } else {
                tvErrorNum.setVisibility(View.GONE);
                tvNoError.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {

            showMessage(msg);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void initListener() {

    }


    @Override
    public void initParams() {
        setContentView(R.layout.activity_error_store_ylcg_big);
        ButterKnife.bind(this);
    }

    /**
     * Sums error_num over every row but keeps only rows whose count is above zero, so counts of 3,
     * 0 and 5 give a header of 8 and a list of two rows.
     */
    private void renderErrorStats(List<ErrorStoreYLCGEntity.BaseErrorHistoryBean> list) {
        int num = 0;
        List<ErrorStoreYLCGEntity.BaseErrorHistoryBean> list1 = null;
        for (ErrorStoreYLCGEntity.BaseErrorHistoryBean bean : list) {

            num += bean.getError_num();

            if (bean.getError_num()>0) {

                if (list1==null){
                    list1=new ArrayList<>();
                }

                list1.add(bean);
            }
        }
        // With a zero total, list1 is still null, so the list is hidden and no adapter is built.
        if (num == 0) {
            tvErrorNum.setVisibility(View.GONE);
            tvNoError.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvErrorNum.setVisibility(View.VISIBLE);
            tvNoError.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        String errorNum = "本题库共有错题" + num + "道";
        SpannableString str = new SpannableString(errorNum);
        // The span starts after the seven-character prefix and covers as many characters as num
        // has digits, so for num 12 it colors indices 7 to 8, the "12".
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6238")), 7, (num + "").length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvErrorNum.setText(str);

            // The recycler is laid out only once: a two-column grid with spacing on tablets,
            // otherwise a single column. Later loads only replace the data and redraw.
            if (adapter == null) {
                if (ScreenUtils.isTabletDevice(this)){

                    GridSpaceItemDecoration item=new GridSpaceItemDecoration(2, ScreenUtils.dip2px( 30), ScreenUtils.dip2px( 28));

                    initDefaultGridRecyclerView( setupAdapter(list1),item,2);

                }else {
                    initDefaultLinearRecyclerView(setupAdapter(list1), null);
                }
            } else {
                adapter.getData().clear();
                adapter.addData(list1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private BaseQuickAdapter setupAdapter(List<ErrorStoreYLCGEntity.BaseErrorHistoryBean> list1) {
        adapter = new YLCGErrorStoreBigAdapter(list1, context);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the row from the activity's adapter field rather than from the listener
                // parameter, because the field is typed with the row bean.
                ErrorStoreYLCGEntity.BaseErrorHistoryBean bean = ErrorStoreYLCBigGActivity.this.adapter.getItem(position);

                List<ErrorStoreYLCGEntity.BaseErrorHistoryBean.SublevelListBean> children = bean.getSublevel_list();
                if (children != null) {
                    if (children.size()>0){

                        Intent i=new Intent(ErrorStoreYLCBigGActivity.this,ErrorStoreYLCSmallGActivity.class);
                        // The cast needs the sub-level list to be an ArrayList of Parcelable
                        // elements. The keys "list" and "name" must match the ones
                        // ErrorStoreYLCSmallGActivity reads.
                        i.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) children);
                        i.putExtra("name",bean.getName());
                        startActivity(i);
                    }

                }

            }
        });
        return adapter;
    }
}
