/*
 * Shows a list of levels that a presenter loads, as a two-column centred grid on tablets and as a
 * plain list elsewhere. createView inflates the layout and binds rv through ButterKnife. initData
 * then asks the presenter to load, and the presenter reports back through onYinLieBigLoaded. On
 * success, showLevels builds an adapter whose item taps open YinLieInfoActivity with that level's
 * id; on failure the tip text is shown instead.
 */
package com.dormetra.app.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.view.YinLieBigCallback;
import app.presenter.YinLieBigPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.YinLieBigEntity;
import com.dormetra.app.ui.activity.YinLieInfoActivity;
import com.dormetra.app.ui.adapter.YinLieListAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class YinLieFragment extends BaseMvpFragment<YinLieBigPresenter> implements YinLieBigCallback {



    @BindView(R.id.recyclerView)
    public RecyclerView rv;



    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The presenter was built in createPresenter with this fragment as its callback, so the
        // result returns through onYinLieBigLoaded.
        presenter.loadYinLieBig();
    }



    @Override
    public void bindViews(View view) {

    }



    @Override
    public YinLieBigPresenter createPresenter() {
        return new YinLieBigPresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.recyclerview_normal, container, false);
        // Fills rv through YinLieFragment_ViewBinding; this must happen before showLevels touches
        // rv.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private BaseQuickAdapter createAdapter(List<YinLieBigEntity.LevelListDTO> entities) {
        YinLieListAdapter yinLieAdapter = new YinLieListAdapter(entities, activity);
        yinLieAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The click position indexes the adapter's own item list, which is the level list
                // passed to the constructor.
                YinLieBigEntity.LevelListDTO levelListDTO = yinLieAdapter.getItem(position);
                Intent intent = new Intent(activity, YinLieInfoActivity.class);
                // The level id travels under the key "id", so any reader of this intent has to use
                // the same key.
                intent.putExtra("id", levelListDTO.getLevel_id());
                YinLieFragment.this.startActivity(intent);
            }
        });
        return yinLieAdapter;
    }

    private void showLevels(YinLieBigEntity levelsEntity) {
        if (ScreenUtils.isTabletDevice(activity)) {
            int deviceWidth = ScreenUtils.getScreenWidth(activity);
            // Width of two 460dp columns plus a 12dp gap. If dip2px(460) gives 920 and dip2px(12)
            // gives 24, maxViewWidth is 1864, and a 2560-pixel screen gets (2560 - 1864) / 2 = 348
            // pixels of side padding; Math.max keeps the padding at 0 on narrower screens.
            int maxViewWidth = ScreenUtils.dip2px(460) * 2 + ScreenUtils.dip2px(12);
            int padding = Math.max(0, (deviceWidth - maxViewWidth) / 2);
            // The bottom padding of 3 is passed as raw pixels, unlike the dip-converted top.
            rv.setPadding(padding, ScreenUtils.dip2px(13), padding, 3);
            GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(2, ScreenUtils.dip2px(13), 12);
            initDefaultGridRecyclerView(createAdapter(levelsEntity.getLevel_list()), decoration, 2, R.id.recyclerView);
        } else {
            initRecyclerView(createAdapter(levelsEntity.getLevel_list()), null);
        }
    }

    @Override
    public void onYinLieBigLoaded(Boolean success, String tip, YinLieBigEntity levelsEntity) {
        // success is unboxed here, so it must not be null.
        if (success) {
            showLevels(levelsEntity);
        } else {
            showMessage(tip);
        }
    }



    public static Fragment newInstance() {
        YinLieFragment fragment = new YinLieFragment();
        return fragment;
    }


}
