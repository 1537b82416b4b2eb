/*
 * Lists the user's addresses, with selection mode, select-all, deletion, and a pick mode. onResume
 * reloads the list each time the screen shows, and a successful save also reloads it. The adapter
 * is built lazily on the first successful load, which is why the button handlers check it for
 * null. In selection mode a row tap toggles its checkbox. Otherwise, when the flag extra is
 * non-zero, a tap posts the row's address id in an AddressMsg and closes the screen. Delete sends
 * the selected ids as JSON through presenter.saveAddress.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.view.AddressCallback;
import app.presenter.AddressPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.eventbusmsg.AddressMsg;
import com.dormetra.app.ui.adapter.AddressAdapter;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends BaseMvpActivity<AddressPresenter>
        implements AddressCallback{

    @BindView(R.id.recyclerView)
    public RecyclerView rv;

    @BindView(R.id.tv_choose)
    public TextView tvChoose;

    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;

    /**
     * Flipped only by choose; decides whether a row tap toggles selection or may pick the address.
     */
    public boolean editMode = false;
    /**
     * Tracks the select-all button's label state; only all() flips it, so toggling single rows
     * leaves it unchanged.
     */
    public boolean allSelected = false;

    /**
     * Read from the launching intent's flag extra in initData2; it defaults to 0 when the extra is
     * absent.
     */
    public int flag = 0;

    public AddressAdapter adapter;

    @Override
    public AddressPresenter createPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        flag = getIntent().getIntExtra("flag",0);
    }

    @Override
    public void initView() {
    }

    private BaseQuickAdapter setupAdapter(List<AddressEntity.AddressListBean> list) {
        adapter = new AddressAdapter(list);
        // These child ids must be registered for the child click listener below to receive their
        // clicks.
        adapter.addChildClickViewIds(R.id.img_edit, R.id.view);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (editMode) {
                    AddressEntity.AddressListBean item = AddressActivity.this.adapter.getItem(position);
                    item.setSelected(!item.isSelected());
                    // Refreshes only this row, passing payload 1 instead of asking for a full
                    // rebind.
                    AddressActivity.this.adapter.notifyItemChanged(position, 1);
                } else {
                    // A non-zero flag means the list was opened to pick an address
                    if(flag!=0){
                        AddressEntity.AddressListBean item = AddressActivity.this.adapter.getItem(position);
                        AddressMsg msg = new AddressMsg(item.getAddress_id());
                        EventBus.getDefault().post(msg);
                        finish();
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                AddressEntity.AddressListBean item = AddressActivity.this.adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.img_edit:
                        // Type 0 with the row's item opens the editor on an existing address; the
                        // footer's add button uses type 1 with no item.
                        Intent intent = new Intent(context, EditAddressActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("item", item);
                        startActivity(intent);
                        break;

                    case R.id.view:
                        // The row's selection view toggles selection even outside selection mode.
                        item.setSelected(!item.isSelected());
                        AddressActivity.this.adapter.notifyItemChanged(position, 1);
                        break;
                }

            }
        });


        // Inflated with no parent, so its layout params are set explicitly, with a top margin of
        // dip2px(20).
        View footer = getLayoutInflater().inflate(R.layout.layout_add_address, null, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, ScreenUtils.dip2px(20), 0, 0);
        footer.setLayoutParams(lp);

        View tvAdd = footer.findViewById(R.id.tv);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditAddressActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        adapter.addFooterView(footer);
        return adapter;
    }

    private void updateAddressList(List<AddressEntity.AddressListBean> list) {
        // A null list is ignored and leaves the current rows in place.
        if (list == null) return;

        // The first successful load builds the adapter and RecyclerView; later loads only replace
        // the data, which keeps listeners and the footer.
        if (adapter == null) {
            initDefaultLinearRecyclerView(setupAdapter(list), null);
        } else {
            adapter.getData().clear();
            adapter.addData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onAddressLoaded(boolean success, String desc, AddressEntity data) {
        if (success) {
            // A successful result with no data is ignored without a message.
            if (data == null) return;
            updateAddressList(data.getAddress_list());
        } else {
            showMessage(desc);
        }
    }

    @OnClick(R.id.tv_all)
    public void all(View v) {
        TextView tvAll = (TextView) v;
        // Both branches set every row to the same state and then swap the label; with no adapter
        // yet, only the label and flag change.
        if (allSelected) {
            //全不选
            if (adapter != null) {
                List<AddressEntity.AddressListBean> list = adapter.getData();
                for (AddressEntity.AddressListBean item : list) {
                    item.setSelected(false);
                }

                adapter.notifyDataSetChanged();
            }

            tvAll.setText("全选");
        } else {
            //全选
            if (adapter != null) {
                List<AddressEntity.AddressListBean> list = adapter.getData();
                for (AddressEntity.AddressListBean item : list) {
                    item.setSelected(true);
                }

                adapter.notifyDataSetChanged();
            }
            tvAll.setText("取消全选");
        }

        allSelected = !allSelected;
    }

    @OnClick(R.id.img_back)
    public void back(View v) {
        finish();
    }

    @OnClick(R.id.tv_choose)
    public void choose(View v) {
        // Leaving selection mode hides the checkboxes and bottom bar but keeps each row's selected
        // state.
        if (editMode) {
            tvChoose.setText("选择");
            if (adapter != null) {
                adapter.setCheckVisible(false);
                adapter.notifyDataSetChanged();
            }

            llBottom.setVisibility(View.GONE);
        } else {
            tvChoose.setText("取消");
            if (adapter != null) {
                adapter.setCheckVisible(true);
                adapter.notifyDataSetChanged();
            }

            llBottom.setVisibility(View.VISIBLE);
        }

        editMode = !editMode;
    }

    @OnClick(R.id.tv_delete)
    public void delete(View v) {
        JSONArray ids = null;
        if (adapter == null) {
            showMessage("请选择地址");
            return;
        }
        // ids stays null until a selected row is found, so null afterwards means nothing was
        // chosen.
        for (AddressEntity.AddressListBean item : adapter.getData()) {
            if (item.isSelected()) {
                if (ids == null) {
                    ids = new JSONArray();
                }

                ids.put(item.getAddress_id());
            }
        }

        if (ids == null) {
            showMessage("请选择地址");
            return;
        }

        // For selected rows with ids 3 and 7, the body carries address_ids [3,7] and opt 1.
        JSONObject obj = new JSONObject();
        try {
            obj.put("address_ids",ids);
            obj.put("opt",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = obj.toString();

        presenter.saveAddress(body);
    }

    @Override
    public void onNormalResultReceived(boolean success, String desc, NormalResult data) {
        if (success) {
            // After a successful delete the list is fetched again instead of rows being removed
            // locally.
            presenter.loadAddressList();
        } else {
            showMessage(desc);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume covers the first show and returns from EditAddressActivity.
        presenter.loadAddressList();
    }

    /**
     * Province results are not used on this screen.
     */
    @Override
    public void onProvinceLoaded(boolean success, String desc, ProvinceEntity data) {

    }
}
