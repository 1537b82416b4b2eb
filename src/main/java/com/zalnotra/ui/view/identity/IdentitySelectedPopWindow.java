/*
 * A full-screen popup that lets the user pick one entry from a list of IdentityBean objects on an
 * IdentityPicker wheel, and dims the host activity while it is shown. The constructor inflates the
 * layout, fills the wheel with the beans' names and preselects the first bean marked isSelected.
 * Wheel changes reach OnSelectedListener as an index that matches the bean's index, because the
 * names keep the beans' order. Showing the popup through showAtScreenBottom dims the window and
 * registers the dismiss handling, which restores the window and calls OnDisListener.
 */
package com.zalnotra.ui.view.identity;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;

import java.util.ArrayList;
import java.util.List;

public class IdentitySelectedPopWindow extends PopupWindow {

    public Activity activity;
    public TextView tv_title;
    public View viewtop;
    public TextView tv_cancel;
    public TextView tv_confirm;
    public IdentityPicker identity_picker;
    public List<String> nameList;
    public List<IdentityBean> identityBeanList;
    public String title;
    /* 监听 */
    public OnSelectedListener onSelectedListener;
    public OnDisListener onDisListener;

    public IdentitySelectedPopWindow(Activity activity, String title, List<IdentityBean> identityBeanList) {
        this.activity = activity;
        this.title=title;
        this.identityBeanList = identityBeanList;

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.tk_identity_selected, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        viewtop = view.findViewById(R.id.view);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        identity_picker = (IdentityPicker) view.findViewById(R.id.identity_picker);

        // A null title leaves whatever text the layout gives the title view.
        if(title!=null){
            tv_title.setText(title);
        }
        initDentity();

        // Cancel, confirm and the top view all only dismiss the popup. The choice has already been
        // reported by the wheel listener as the wheel moved, not when confirm is tapped.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewtop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // MATCH_PARENT in both directions makes the popup cover the whole screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
    }

    /**
     * If no bean is marked selected, the wheel keeps its starting position. If several are marked,
     * the first one wins. The loop bound uses nameList.size(), which equals the bean count.
     */
    private void initDentity() {
        nameList = new ArrayList<>();
        for (int i=0;i<identityBeanList.size();i++){
            nameList.add(identityBeanList.get(i).name);
        }
        identity_picker.setInitDate(nameList);
        for (int i=0;i<nameList.size();i++){
            if(identityBeanList.get(i).isSelected){
                identity_picker.setCurrentPosition(i);
                break;
            }
        }
        identity_picker.setOnTimeSelectedListener(new IdentityPicker.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(String time, int index) {
                if (onSelectedListener != null) {
                    onSelectedListener.onSelectedClick(index);
                }
            }
        });
    }

    /**
     * 设置弹窗显示在屏幕底部
     */
    public void showAtScreenBottom(View v) {
        showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // 整个弹窗以外大背景阴影
        popOutShadow();
    }

    /**
     * 整个弹窗以外大背景阴影
     */
    private void popOutShadow() {
        // Setting the activity window's alpha to 0.5 dims everything behind the popup, and the
        // dismiss listener sets it back to 1.0. This listener is set only here. A popup shown any
        // other way therefore neither dims the window nor calls onDisListener when dismissed. Any
        // dismiss listener set earlier is also replaced.
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f; // 参数值范围：0.0f～1.0f
        window.setAttributes(params);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1.0f;
                window.setAttributes(params);
                // 监听
                if (onDisListener != null) {
                    onDisListener.onDis();
                }
            }
        });
    }

    /**
     * 选中监听
     */
    public interface OnSelectedListener {
        void onSelectedClick(int position);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * 弹窗消失监听
     */
    public interface OnDisListener {
        void onDis();
    }

    public void setOnDisListener(OnDisListener onDisListener) {
        this.onDisListener = onDisListener;
    }
}
