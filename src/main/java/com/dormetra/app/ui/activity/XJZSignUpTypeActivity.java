/*
 * Lists the current user's sign-up entries and opens a screen for the entry tapped. Each onResume
 * shows a loading dialog and asks the presenter to load the entries by the session's mobile
 * number. The presenter answers through onZJXSignUpTypeLoaded, which dismisses the dialog and then
 * either builds the list on the first load or replaces the adapter's data. A tap picks one of four
 * activities from the entry's status and match category id, and passes both values as extras.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.presenter.SignUpTypePresenter2;
import app.view.ZJXSignUpTypeCallback;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ZJXSignUpTypeEntity;
import com.dormetra.app.ui.adapter.XJZSignUpTypeAdapter;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class XJZSignUpTypeActivity extends BaseMvpActivity<SignUpTypePresenter2> implements ZJXSignUpTypeCallback {

    /**
     * Set on the first successful load. Null means the recycler view has not been set up yet.
     */
    public XJZSignUpTypeAdapter adapter;
    /**
     * Created once on the first resume and reused on later resumes.
     */
    public Dialog loadingDialog;


    @Override
    public SignUpTypePresenter2 createPresenter() {
        return new SignUpTypePresenter2(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_zjx_type);
        // Binding needs the content view in place, because the generated binding searches the
        // window's decor view for img_back.
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The entries are reloaded on every resume, so the list also refreshes when the user
        // returns from a sign-up screen.
        if (loadingDialog == null)
            loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        DialogUtils2.showDialog(loadingDialog);

        // The result arrives asynchronously in onZJXSignUpTypeLoaded.
        presenter.loadSignUpTypes(UserSession.getInstance().getMobile());
    }

    @OnClick(R.id.img_back)
    public void finish(View view) {
        // Calls the no-argument Activity.finish, not this View overload, so there is no recursion.
        this.finish();
    }

    private BaseQuickAdapter initAdapter(List<ZJXSignUpTypeEntity.UserMatchListBean> courseDetailEntity) {

        adapter = new XJZSignUpTypeAdapter(courseDetailEntity);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {

                // Reads the item from the adapter field, which is the same object as the
                // listener's adapter parameter.
                ZJXSignUpTypeEntity.UserMatchListBean bean = XJZSignUpTypeActivity.this.adapter.getItem(position);
                int status = bean.getStatusX();
                // Status -1 or 2 opens XJZSignUpActivity or its HeZou variant. Any other status
                // opens the matching Look screen. For example, status 1 with category 11 opens
                // XJZSignUpHeZouLookActivity.
                if (status == -1 || status == 2) {
                    // Category id 11 alone selects the HeZou screens in both branches.
                    if (bean.getMatch_category_id() == 11) {
                        Intent intent = new Intent(context, XJZSignUpHeZouActivity.class);
                        intent.putExtra("status", bean.getStatusX());
                        intent.putExtra("match_category_id", bean.getMatch_category_id());
                        XJZSignUpTypeActivity.this.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, XJZSignUpActivity.class);
                        intent.putExtra("status", bean.getStatusX());
                        intent.putExtra("match_category_id", bean.getMatch_category_id());
                        XJZSignUpTypeActivity.this.startActivity(intent);
                    }
                } else {
                    if (bean.getMatch_category_id() == 11) {
                        Intent intent = new Intent(context, XJZSignUpHeZouLookActivity.class);
                        intent.putExtra("status", bean.getStatusX());
                        intent.putExtra("match_category_id", bean.getMatch_category_id());
                        XJZSignUpTypeActivity.this.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, XJZSignUpLookActivity.class);
                        intent.putExtra("status", bean.getStatusX());
                        intent.putExtra("match_category_id", bean.getMatch_category_id());
                        XJZSignUpTypeActivity.this.startActivity(intent);
                    }
                }
            }
        });
        return adapter;
    }


    @Override
    public void onZJXSignUpTypeLoaded(boolean isSuccess, String msg, ZJXSignUpTypeEntity entity) {
        // Dismissed before checking the result, so the dialog closes on failure too.
        DialogUtils2.dismissDialog(loadingDialog);
        if (isSuccess) {
            // A successful result with a null entity leaves the list as it was.
            if (entity != null) {
                List<ZJXSignUpTypeEntity.UserMatchListBean> list = entity.getUser_match_list();
                if (adapter == null) {
                    // The first load creates the adapter and hands it to the base class's linear
                    // recycler helper. Later loads reuse the adapter.
                    initDefaultLinearRecyclerView(initAdapter(list), null);
                } else {
                    // Clears the data, then adds the new list, so the rows are replaced without
                    // building a new adapter.
                    adapter.getData().clear();
                    adapter.addData(list);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // On failure the message is shown and the previously loaded rows stay visible.
            showMessage(msg);
        }
    }
}
