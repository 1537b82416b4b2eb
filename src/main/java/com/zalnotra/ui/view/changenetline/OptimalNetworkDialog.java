/*
 * Dialog that lets the user pick one service line and confirm it. initView must run before
 * initData, because initData attaches the adapter to the RecyclerView that initView creates.
 * Tapping a row only records it in serviceInfo. The OK button passes that choice to the callback
 * and then closes the dialog.
 */
package com.zalnotra.ui.view.changenetline;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.ui.dialogFragment.BaseFragmentDialog;

import java.util.List;

public class OptimalNetworkDialog extends BaseFragmentDialog implements View.OnClickListener {

    public RecyclerView recyclerView;
    public OptimalNetworkAdapter adapter;
    /**
     * Is null until setData is called; in that case initData builds no adapter and the list stays
     * empty.
     */
    public List<ServiceBean> mServices;
    public CallBack callBack;
    /**
     * Name of the service to highlight at first; the adapter keeps its own copy, which changes on
     * each tap.
     */
    public String serviceName;
    /**
     * Stays null until a row is tapped, so confirming without a tap only closes the dialog.
     */
    public ServiceBean serviceInfo;
    public interface CallBack {
        void ChangeNetLine(ServiceBean serviceName);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.tk_optimal_network_dialog;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        if (mServices != null) {
            adapter = new OptimalNetworkAdapter(getContext(), mServices, serviceName);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // The lambda's adapter parameter shadows the field; only the index is used.
            adapter.setOnItemClickListener((adapter, view, i) -> {
                // Guards against a position from a stale binding after the list has been replaced
                // with a shorter one.
                if (i < mServices.size()) {
                    serviceInfo = mServices.get(i);
                }
            });
        }
    }

    @Override
    public void initView(View view) {
        // The key joins a fixed prefix with the root view's id.
        ScreenScale.scaleView(view, "CourseDialog" + view.getId());

        view.findViewById(R.id.tk_iv_close).setOnClickListener(v -> dismiss());

        // Closes the dialog whether or not a choice was delivered.
        view.findViewById(R.id.tk_btn_ok).setOnClickListener(v -> {
            if (callBack != null && serviceInfo != null) {
                callBack.ChangeNetLine(serviceInfo);
            }
            dismiss();
        });

        recyclerView = view.findViewById(R.id.tk_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void resolveBundle(Bundle bundle) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Lightens the backdrop behind the dialog to 30% dimming.
        lp.dimAmount = 0.3f;
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Before initData, these values are only stored and used when the adapter is created.
     * Afterwards, the adapter is rebuilt with the new list and selection.
     */
    public void setData(List<ServiceBean> data, String serviceName) {
        this.mServices = data;
        this.serviceName = serviceName;

        if (adapter != null) {
            initData();
        }
    }
}
