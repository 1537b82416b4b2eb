/*
 * Shows a centered, modal list of service regions fetched from the room manager and switches the
 * default server when one is picked. A single shared instance holds the anchor view and activity
 * passed to setViewAndActivity. That call must come before showPopupWindow, or the show does
 * nothing. Each show builds a fresh RecyclerView and adapter over the shared data list, asks the
 * room manager for its services, and refills that list on the UI thread when the answer arrives. A
 * tap switches the server, moves the checked mark to the tapped row and closes the popup.
 */
package com.zalnotra.toolcase;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.bean.LocationMessageBean;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.ServiceInfo;
import com.zalnotra.R;
import com.zalnotra.adapter.LocationMessageAdapter;
import com.zalnotra.tools.ScreenScale;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置里的“服务地区”：列出教室服务提供的地区，选中后切换
 */
public class LocationMessagePopupWindow {

    /**
     * Created lazily by getInstance; volatile so the double-checked lock publishes a fully built
     * object to other threads.
     */
    private static volatile LocationMessagePopupWindow instance;

    private View anchor;
    private Activity activity;
    private PopupWindow popupWindow;
    /**
     * Shared by the adapter and the service callback; it is cleared before each refill, so rows
     * from an earlier show do not pile up.
     */
    private final List<LocationMessageBean.DataBean> data = new ArrayList<>();

    public static LocationMessagePopupWindow getInstance() {
        if (instance == null) {
            synchronized (LocationMessagePopupWindow.class) {
                if (instance == null) {
                    instance = new LocationMessagePopupWindow();
                }
            }
        }
        return instance;
    }

    public void setViewAndActivity(View view, Activity activity) {
        this.anchor = view;
        this.activity = activity;
    }

    public void showPopupWindow() {
        if (activity == null || anchor == null || activity.isFinishing()) {
            return;
        }
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final LocationMessageAdapter adapter = new LocationMessageAdapter(activity, data, R.layout.tk_item_location_message);
        adapter.setOnClickListener((locationName, position) -> {
            TKRoomManager.getInstance().changeDefaultServer(locationName);
            // Leaves exactly one row checked: tapping position 2 of 4 rows sets rows 0, 1 and 3 to
            // false and row 2 to true.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(i == position);
            }
            adapter.notifyDataSetChanged();
            popupWindow.dismiss();
        });
        recyclerView.setAdapter(adapter);
        // The list is changed and the adapter notified on the UI thread, because the callback's
        // thread is not known here; a null result leaves the list empty.
        TKRoomManager.getInstance().getServiceList(info -> activity.runOnUiThread(() -> {
            data.clear();
            if (info != null) {
                for (ServiceInfo serviceInfo : info) {
                    data.add(new LocationMessageBean.DataBean(serviceInfo.getChinesedesc(), serviceInfo.serviceName, serviceInfo.isDefault()));
                }
            }
            adapter.notifyDataSetChanged();
        }));
        // A third of the screen wide and as tall as its rows; focusable, so an outside tap or back
        // closes it.
        popupWindow = new PopupWindow(recyclerView, ScreenScale.getScreenWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
