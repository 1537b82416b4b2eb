/*
 * Shows the room's member list in a dialog window docked at the bottom-right of the screen. A
 * lazily created singleton is reused for each show. The adapter is built on
 * RoomSession.memberList, and tapping a row's more icon opens a LiveUserMoreLayoutView overlay
 * filled with that row's member. A load-more listener is registered on the refresh layout, but its
 * handler does nothing.
 */
package com.zalnotra.ui.dialogFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;
import com.zalnotra.adapter.LiveUserListAdapter;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.view.LiveUserMoreLayoutView;
import com.velmeren.room.TKRoomManager;

public class LiveUserListDialog extends DialogFragment implements OnLoadMoreListener {
    public static volatile LiveUserListDialog mInstance;
    public LiveUserListAdapter userListAdapter;
    public LiveUserMoreLayoutView moreLayoutView;

    public TextView tvTitle, tvSearch;
    public EditText etSearchUser;

    public ImageView ivClearSearch;
    public RecyclerView rvUserList;
    public SmartRefreshLayout srlUserList;

    /**
     * Double-checked locking on a volatile field, so concurrent callers get the same instance and
     * no more than one is created.
     */
    public static LiveUserListDialog getInstance() {
        if (mInstance == null) {
            synchronized (LiveUserListDialog.class) {
                if (mInstance == null) {
                    mInstance = new LiveUserListDialog();
                }
            }
        }
        return mInstance;
    }

    public LiveUserListDialog() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Combined with the flags below, touches outside the window reach the views behind it, and
        // a tap outside also closes the dialog.
        getDialog().setCanceledOnTouchOutside(true);//点击外部消失
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0f; // 取消半透明
        // 442/1024 of the screen width (884 px on a 2048 px screen); the height fills the screen
        // minus the toolbar height.
        params.width = ScreenScale.getScreenWidth() * 442 / 1024;
        params.height = ScreenScale.getScreenHeight() - Constant.toolBarHeight;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tk_fragment_live_user_list_dialog, container, false);
        //自己的布局文件
        ScreenScale.scaleView(view, LiveUserListDialog.class.getName());
        tvTitle = view.findViewById(R.id.tv_userlists);
        etSearchUser = view.findViewById(R.id.tk_et_userlist);
        ivClearSearch = view.findViewById(R.id.tk_iv_userlist_clear_search);
        tvSearch = view.findViewById(R.id.tv_userlist_search_commit);
        srlUserList = view.findViewById(R.id.tk_srl_user_list);
        rvUserList = view.findViewById(R.id.tk_rv_user_list);
        rvUserList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Row layout for members plus a second layout type given through setmLayoutIds.
        userListAdapter = new LiveUserListAdapter(getActivity(), RoomSession.memberList, R.layout.tk_layout_live_user_item);
        userListAdapter.setmLayoutIds(R.layout.tk_layout_live_user_type_item);
        userListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_student_more) {
                    // The overlay is added over the dialog content once per show; later clicks only make it
                    // visible. It receives the member of the clicked row.
                    if (moreLayoutView == null) {
                        Window window = getDialog().getWindow();
                        moreLayoutView = new LiveUserMoreLayoutView(getActivity());
                        window.addContentView(moreLayoutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        moreLayoutView.setVisibility(View.VISIBLE);
                    }
                    // Uses the position against the adapter's own mData, so the overlay shows the
                    // member in the row that was tapped.
                    moreLayoutView.setUser(userListAdapter.mData.get(position));
                }
            }
        });
        rvUserList.setAdapter(userListAdapter);
        // Cleared on every view creation, because an overlay kept from an earlier view was added
        // to that earlier dialog's window.
        moreLayoutView = null;
        srlUserList.setOnLoadMoreListener(this);
        return view;
    }

    /**
     * Does nothing, so the list shows only what memberList already holds.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }
}
