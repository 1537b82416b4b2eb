/*
 * Shows the current user's match categories as a list and opens a sign-up or view-only screen for
 * the tapped row. Every onResume shows a loading dialog and asks the presenter to load the list
 * for the user's mobile number. The presenter answers through onZJXSignUpTypeLoaded, which closes
 * the dialog. The first successful answer builds the adapter and the recycler view, and later
 * answers replace the adapter's rows in place. A row click picks one of four screens from the
 * row's status and category, and passes both values on as extras.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import app.config2.UserSession;
import app.dialog.DialogUtils2;
import com.dormetra.app.model.ZJXSignUpTypeEntity;
import app.presenter.SignUpTypePresenter;
import com.dormetra.app.ui.adapter.ZJXSignUpTypeAdapter;
import com.dormetra.app.utils.StatusBarUtil;
import app.view.ZJXSignUpTypeCallback;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Lists the match categories to sign up for or to view.
 */
public class ZJXSignUpTypeActivity extends BaseMvpActivity<SignUpTypePresenter> implements ZJXSignUpTypeCallback{

    /**
     * Created on the first successful load and kept afterwards; its null state is how
     * onZJXSignUpTypeLoaded tells a first load from a refresh.
     */
    public ZJXSignUpTypeAdapter signUpTypeAdapter;

    /**
     * Built at most once, in onResume, and reused for every later load; onZJXSignUpTypeLoaded
     * dismisses it whether the load succeeded or not.
     */
    public Dialog loadingDialog;

    /**
     * Each of the four getters returns the same context field of the given activity; each is the
     * Intent source for one of the four target screens in the row click handler.
     */
    public static Context getHeZouSignUpContext(ZJXSignUpTypeActivity activity) {
        return activity.context;
    }

    public static Context getSignUpContext(ZJXSignUpTypeActivity activity) {
        return activity.context;
    }

    public static Context getHeZouLookContext(ZJXSignUpTypeActivity activity) {
        return activity.context;
    }

    public static Context getLookContext(ZJXSignUpTypeActivity activity) {
        return activity.context;
    }

    /**
     * Wraps the rows in a new adapter, stores it in signUpTypeAdapter and attaches the row click
     * routing, then returns that same adapter for the recycler view setup.
     */
    private BaseQuickAdapter initAdapter(List<ZJXSignUpTypeEntity.UserMatchListBean> data) {
        signUpTypeAdapter = new ZJXSignUpTypeAdapter(data);
        signUpTypeAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                ZJXSignUpTypeEntity.UserMatchListBean item = signUpTypeAdapter.getItem(position);
                // Status -1 or 2 leads to a sign-up screen and any other status to a view-only
                // screen; in each branch category 6 picks the HeZou screen. For example, status 2
                // with category 6 opens ZJXSignUpHeZouActivity, while status 1 with category 3
                // opens ZJXSignUpLookActivity.
                if (item.getStatusX() == -1 || item.getStatusX() == 2) {  //报名

                    if (item.getMatch_category_id() == 6) {  //合奏赛

                        Intent intent = new Intent(getHeZouSignUpContext(ZJXSignUpTypeActivity.this), ZJXSignUpHeZouActivity.class);
                        // All four destinations get the same two extras, status and
                        // match_category_id, read from the tapped row.
                        intent.putExtra("status", item.getStatusX());
                        intent.putExtra("match_category_id", item.getMatch_category_id());
                        startActivity(intent);

                    } else {

                        Intent intent = new Intent(getSignUpContext(ZJXSignUpTypeActivity.this), ZJXSignUpActivity.class);
                        intent.putExtra("status", item.getStatusX());
                        intent.putExtra("match_category_id", item.getMatch_category_id());
                        startActivity(intent);
                    }

                } else {      //查看

                    if (item.getMatch_category_id() == 6) {  //合奏赛

                        Intent intent = new Intent(getHeZouLookContext(ZJXSignUpTypeActivity.this), ZJXSignUpHeZouLookActivity.class);
                        intent.putExtra("status", item.getStatusX());
                        intent.putExtra("match_category_id", item.getMatch_category_id());
                        startActivity(intent);

                    }else{

                        Intent intent = new Intent(getLookContext(ZJXSignUpTypeActivity.this), ZJXSignUpLookActivity.class);
                        intent.putExtra("status", item.getStatusX());
                        intent.putExtra("match_category_id", item.getMatch_category_id());
                        startActivity(intent);
                    }
                }
            }
        });
        return signUpTypeAdapter;
    }

    @Override
    public SignUpTypePresenter createPresenter() {
        return new SignUpTypePresenter(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onZJXSignUpTypeLoaded(boolean isSuccess, String msg, ZJXSignUpTypeEntity entity) {
        // Closed before the result is checked, so a failed load does not leave the dialog on
        // screen.
        DialogUtils2.dismissDialog(loadingDialog);

        if (isSuccess) {

            // A successful result with a null entity changes nothing on screen.
            if (entity != null) {

                List<ZJXSignUpTypeEntity.UserMatchListBean> mList = entity.getUser_match_list();

                // The first result builds the adapter and the list view; later results, such as
                // those from each onResume, reuse them.
                if (signUpTypeAdapter == null) {

                    BaseQuickAdapter baseAdapter = initAdapter(mList);
                    initDefaultLinearRecyclerView(baseAdapter, null);

                } else {

                    // The adapter's own list is cleared before the new rows are added, so a reload
                    // replaces rows instead of duplicating them; notifyDataSetChanged then redraws
                    // every row.
                    signUpTypeAdapter.getData().clear();
                    signUpTypeAdapter.addData(mList);
                    signUpTypeAdapter.notifyDataSetChanged();
                }
            }

        } else {
            // On failure only the message is shown, and rows from an earlier load stay as they
            // were.
            showMessage(msg);
        }
    }

    /**
     * Bound to the back button; calls the no-argument finish() to close the screen.
     */
    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (loadingDialog == null) {
            loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        }

        DialogUtils2.showDialog(loadingDialog);

        // Runs on every resume, so coming back from a sign-up or view screen asks for the list
        // again; the answer arrives in onZJXSignUpTypeLoaded.
        presenter.loadSignUpTypes(UserSession.getInstance().getMobile());
    }

    @Override
    public void initParams() {
        // The layout has to be set before binding, because binding looks up the back button in it.
        setContentView(R.layout.activity_zjx_type);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
    }
}
