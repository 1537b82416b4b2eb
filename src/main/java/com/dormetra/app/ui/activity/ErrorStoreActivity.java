/*
 * Shows the user's stored errors grouped by level. Every time the screen resumes, it asks the
 * presenter to load the store for the signed-in mobile number, and the result comes back through
 * onErrorStoreLoaded. Levels with a positive error count are listed, as a two-column grid on
 * tablets and a linear list otherwise, under a total whose digits are coloured. When nothing has
 * errors, an empty-state text is shown instead. Tapping an unlocked level that has tests opens
 * ErrorQuestionListActivity with that level's test list. The adapter is created on the first
 * non-empty load and refilled on later loads.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.UserSession;
import app.presenter.ErrorStorePresenter;
import app.view.ErrorStoreCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.BaseLevelEntity;
import com.dormetra.app.model.ErrorStoreEntity;
import com.dormetra.app.model.ErrorStoreYLCGEntity;
import com.dormetra.app.model.ExamListEntity;
import com.dormetra.app.ui.adapter.YJCCAdapter;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ErrorStoreActivity extends BaseMvpActivity<ErrorStorePresenter> implements ErrorStoreCallback {
    /**
     * Stays null until the first load with a positive total. From then on it is refilled in place
     * rather than replaced.
     */
    public YJCCAdapter adapter;
    @BindView(R.id.tv_no_error)
    public TextView tvNoError;
    @BindView(R.id.tv_error_num)
    public TextView tvErrorNum;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public ErrorStorePresenter createPresenter() {
        // The activity passes itself as the ErrorStoreCallback that receives load results.
        return new ErrorStorePresenter(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_error_store);
        // bind must follow setContentView, because it looks up the annotated fields and the
        // img_back click target in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle bundle) {
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void initListener() {
    }

    /**
     * Builds the adapter over the filtered levels and stores it in the field before returning it,
     * so later loads reuse it.
     */
    private BaseQuickAdapter createAdapter(List<BaseLevelEntity.BaseLevelListBean> baseLevelList) {
        adapter = new YJCCAdapter(this,baseLevelList,1);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the item through the activity's adapter field rather than the listener's
                // adapter parameter; both refer to the same YJCCAdapter.
                BaseLevelEntity.BaseLevelListBean item = getAdapter(ErrorStoreActivity.this).getItem(position);
                // Locked levels ignore taps.
                if (item.getIs_lock() == 1) return;
                List<ExamListEntity.BaseSublevelInfoBean.TestListBean> base_test_list = item.getBase_test_list();
                // A level with a null or empty test list also opens nothing.
                if (base_test_list != null && base_test_list.size() > 0) {
                    Intent intent = new Intent(ErrorStoreActivity.this, ErrorQuestionListActivity.class);
                    // The cast requires the list's runtime type to be an ArrayList; its elements
                    // go into the extra under the key "list".
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) base_test_list);
                    startActivity(intent);
                }
            }
        });
        return adapter;
    }

    /**
     * Static accessor for the adapter field, used from inside the anonymous item listener.
     */
    public static YJCCAdapter getAdapter(ErrorStoreActivity activity) {
        return activity.adapter;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.img_back)
    public void bindClick(View view) {
        // Only img_back is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onErrorStoreLoaded(boolean isSuccess, String msg, ErrorStoreEntity errorStoreEntity) {
        if (isSuccess) {
            // A null entity, a null history list and an empty history list all lead to the same
            // empty-state views.
            if (errorStoreEntity != null && errorStoreEntity.getBase_error_history() != null && errorStoreEntity.getBase_error_history().size() > 0) {
                updateErrorList(errorStoreEntity.getBase_error_history());
            } else {
                tvErrorNum.setVisibility(View.GONE);
                tvNoError.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            // On failure, only the message is shown; views from an earlier load stay as they were.
            showMessage(msg);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts after the user comes back from the
        // question list.
        presenter.loadErrorStore(UserSession.getInstance().getMobile());
    }

    /**
     * Sums error_num over all levels and keeps only the levels with a positive count. The result
     * list is created lazily, so it stays null when no level qualifies.
     */
    private void updateErrorList(List<BaseLevelEntity.BaseLevelListBean> list) {
        int totalError = 0;
        List<BaseLevelEntity.BaseLevelListBean> errorList = null;
        for (BaseLevelEntity.BaseLevelListBean baseLevel : list) {
            totalError += baseLevel.getError_num();
            if (baseLevel.getError_num() > 0) {
                if (errorList == null) {
                    errorList = new ArrayList<>();
                }
                errorList.add(baseLevel);
            }
        }
        // The early return leaves the adapter's old items in place; they are only hidden.
        if (totalError == 0) {
            tvErrorNum.setVisibility(View.GONE);
            tvNoError.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        } else {
            tvErrorNum.setVisibility(View.VISIBLE);
            tvNoError.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Example: with a total of 12, the text is the seven-character prefix followed by "12"
            // and the unit. The span then covers characters 7 up to 9, which colours exactly the
            // digits.
            String text = "本题库共有错题" + totalError + "道";
            SpannableString colorTotalError = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF6238"));
            String num = "" + totalError;
            colorTotalError.setSpan(span, 7, num.length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvErrorNum.setText(colorTotalError);
        }
        //添加RecyclerView
        if (adapter == null) {
            // A positive total means at least one level had error_num > 0, so errorList is
            // non-null here and in the refill branch below.
            BaseQuickAdapter baseQuickAdapter = createAdapter(errorList);
            if (ScreenUtils.isTabletDevice(this)) {
                initDefaultGridRecyclerView(baseQuickAdapter, null, 2);
            } else {
                initDefaultLinearRecyclerView(baseQuickAdapter, null);
            }
        } else {
            // Clearing the adapter's list and adding the new levels replaces the rows, and
            // notifyDataSetChanged redraws them all.
            adapter.getData().clear();
            adapter.addData(errorList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorStoreYLCGLoaded(boolean isSuccess, String msg, ErrorStoreYLCGEntity errorStoreYLCGEntity) {

    }

}
