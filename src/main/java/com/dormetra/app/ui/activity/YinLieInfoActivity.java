/*
 * Shows the sublevels of one level as a grid and opens practice settings for a tapped sublevel.
 * initData2 reads the level id from the intent, asks the presenter to load it, and pads the list
 * so the grid sits centred. The presenter answers through onYinLieInfo, where bindLevels sets up a
 * grid of three columns on tablets or two on phones. Each tap starts YinLiePracticeSettingActivity
 * with that sublevel's id.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.view.YinLieCallback2;
import app.presenter.YinLieInfoPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.YinLieInfoEntity;
import com.dormetra.app.ui.adapter.YinLieSubAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

public class YinLieInfoActivity extends BaseMvpActivity<YinLieInfoPresenter> implements YinLieCallback2 {
    @BindView(R.id.recyclerView)
    public RecyclerView rv;

    /**
     * Set from the intent's "id" extra; it is -1 when the extra is missing, and -1 is still sent
     * to the presenter.
     */
    public int levelId;

    @Override
    public YinLieInfoPresenter createPresenter() {
        return new YinLieInfoPresenter(this);
    }

    @OnClick({R.id.img_back})
    public void back() {
        finish();
    }

    @Override
    public void onYinLieInfo(boolean success, String msg, YinLieInfoEntity result) {
        if (success) {
            bindLevels(result);
        } else {
            showMessage(msg);
        }
    }

    /**
     * The decoration's column count matches spanCount. Tablets add a 65dp third argument that
     * phones set to 0.
     */
    private void bindLevels(YinLieInfoEntity result) {
        int spanCount;
        GridSpaceItemDecoration decoration;
        if (ScreenUtils.isTabletDevice(context)) {
            spanCount = 3;
            decoration = new GridSpaceItemDecoration(3, ScreenUtils.dip2px(5), ScreenUtils.dip2px(65));
        } else {
            spanCount = 2;
            decoration = new GridSpaceItemDecoration(2, ScreenUtils.dip2px(2), 0);
        }
        // result must not be null here, or getSublevel_list throws.
        BaseQuickAdapter adapter = createSubAdapter(result.getSublevel_list());
        initDefaultGridRecyclerView(adapter, decoration, spanCount);
    }

    private BaseQuickAdapter createSubAdapter(List<YinLieInfoEntity.SublevelListDTO> list) {
        YinLieSubAdapter subAdapter = new YinLieSubAdapter(list);
        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the item from the adapter at the tapped position, so the sublevel id
                // matches what the list shows.
                YinLieInfoEntity.SublevelListDTO sublevelListDTO = subAdapter.getItem(position);
                Intent intent = new Intent(context, YinLiePracticeSettingActivity.class);
                intent.putExtra("id", sublevelListDTO.getSublevel_id());
                YinLieInfoActivity.this.startActivity(intent);
            }
        });
        return subAdapter;
    }

    @Override
    public void initParams() {
        this.setContentView(R.layout.activity_yinlie_info);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(YinLieInfoActivity.this, getResources().getColor(R.color.colorPrimary));
        // The id must be read before loadYinLieInfo, which is given it.
        levelId = getIntent().getIntExtra("id", -1);
        presenter.loadYinLieInfo(levelId);

        int margin;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        if (ScreenUtils.isTabletDevice(context)) {
            // Centres three 262dp cells plus 130dp of spacing. For example, at density 2 on a 2000
            // px screen: (2000 - 1572 - 260) / 2 = 84 px on each side.
            margin = (screenWidth - ScreenUtils.dip2px(262) * 3 - ScreenUtils.dip2px(130)) / 2;
        } else {
            // Centres two 166dp cells. For example, at density 3 on a 1080 px screen: (1080 - 996)
            // / 2 = 42 px; a screen narrower than the cells gives a negative margin.
            margin = (screenWidth - ScreenUtils.dip2px(166) * 2) / 2;
        }
        // Top padding is 15dp, while bottom padding is 3 raw pixels, not converted from dp.
        rv.setPadding(margin, ScreenUtils.dip2px(15), margin, 3);
    }

    @Override
    public void initListener() {

    }
}
