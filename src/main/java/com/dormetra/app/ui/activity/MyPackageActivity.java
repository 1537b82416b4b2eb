/*
 * Loads a list of package types and shows one tab and page per type, or an empty-state layout when
 * there are none. initData2 shows a loading dialog and asks PackageListPresenter to load. The
 * result comes back through onPackageListEntity, which closes the dialog and shows the message on
 * failure. On success it rebuilds the title and fragment lists before showPackageList wires them
 * into the pager and TabLayout. Both the back image and tv_go_ylcg finish the activity.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.presenter.PackageListPresenter;
import app.dialog.DialogUtils2;
import app.view.PackageTypeCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.PackageListEntity;
import com.dormetra.app.model.PackageTypeListEntity;
import com.dormetra.app.ui.adapter.QKCategoryFragmentAdapter;
import com.dormetra.app.ui.fragment.PackageCategoryFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPackageActivity extends BaseMvpActivity<PackageListPresenter> implements PackageTypeCallback {

    @BindView(R.id.tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;

    private List<String> titles;
    List<Fragment> fragments;
    /**
     * Created and shown in initData2 and dismissed at the start of onPackageListEntity, before the
     * result is checked, so it also closes on failure.
     */
    private Dialog loadingDialog;

    @Override
    public PackageListPresenter createPresenter() {
        return new PackageListPresenter(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_my_package);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        DialogUtils2.show(loadingDialog);
        presenter.loadPackages();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    /**
     * This callback for the package type list does nothing.
     */
    @Override
    public void onPackageTypeList(boolean result, String message, PackageTypeListEntity entity) {
    }

    @Override
    public void onPackageListEntity(boolean result, String message, PackageListEntity entity) {
        DialogUtils2.dismiss(loadingDialog);

        if (!result) {
            showMessage(message);
            return;
        }
        // one page for each packet type in the backpack
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        if (entity.getPacket_list() != null) {
            for (PackageListEntity.PacketListBean bean : entity.getPacket_list()) {
                titles.add(bean.getName());
                // Each fragment is built from the bean's packet type id and paired with the bean's
                // name as its tab title.
                fragments.add(PackageCategoryFragment.newInstance(bean.getPacket_type_id()));
            }
        }
        showPackageList(entity.getPacket_list());
    }

    @OnClick({R.id.img_back})
    public void back() {
        finish();
    }

    @OnClick({R.id.tv_go_ylcg})
    public void goYLCG(){
        finish();
    }


    private void showPackageList(List<PackageListEntity.PacketListBean> packetLists) {
        // A null list and an empty list are treated alike. Only the empty view is shown, and the
        // pager keeps whatever adapter it had.
        if (packetLists == null || packetLists.size() == 0) {
            llNothing.setVisibility(View.VISIBLE);
        } else {
            llNothing.setVisibility(View.GONE);
            new ArrayList<>();
            // Reads the titles and fragments fields, so onPackageListEntity must fill them before
            // calling this.
            QKCategoryFragmentAdapter mQKCategoryFragmentAdapter =
                    new QKCategoryFragmentAdapter(getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(mQKCategoryFragmentAdapter);
            tableLayout.setupWithViewPager(viewPager);
        }
    }
}
