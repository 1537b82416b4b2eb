/*
 * Phone version of the account screen. It shows remaining minutes and a message, reloaded each
 * time the fragment resumes. Its buttons open the recharge activity, or YKTRecordActivity with
 * type 0, 1 or 2. The start-class button only shows a notice to use a tablet, the same dialog
 * YKTJoinRoomFragment2 shows on phones. Of the GoodsUserCallback methods only onUserInfo acts; the
 * goods list and result callbacks do nothing.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config2.UserSession;
import app.view.GoodsUserCallback;
import app.presenter.YktGoodsPresenter;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.YKTGoodsListEntity;
import com.dormetra.app.model.YKTUserInfoEntity;
import com.dormetra.app.ui.activity.YKTRechargeActivity;
import com.dormetra.app.ui.activity.YKTRecordActivity;

public class YKTPhoneFragment extends BaseMvpFragment<YktGoodsPresenter> implements GoodsUserCallback {
    
    /**
     * Shows the remaining minutes, set from time_left.
     */
    @BindView(R.id.tv_min)
    public TextView tvNum;
    /**
     * Shows the msg text from the user info.
     */
    @BindView(R.id.tv)
    public TextView tvContent;
    
    public static Fragment newInstance() {
        return new YKTPhoneFragment();
    }
    
    @Override
    public void initData() {
    
    }
    
    @Override
    public YktGoodsPresenter createPresenter() {
        return new YktGoodsPresenter(this);
    }
    
    @Override
    public void bindViews(View view) {
    
    }
    
    @Override
    public void initListener() {
    
    }
    
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_ykt_phone, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    
    @OnClick({R.id.img_chongzhi_new})
    public void recharge(View v) {
        // Only starts the activity; the figures here are reloaded by onResume when the user comes
        // back.
        startActivity(new Intent(activity, YKTRechargeActivity.class));
        
    }
    
    @OnClick({R.id.ll_shangkejilu})
    public void shangkejilu(View v) {
        Intent intent = new Intent(activity, YKTRecordActivity.class);
        // The type extra is the only difference between the three record buttons: 0 here, 1 for
        // chongzhijilu and 2 for kejianxinxi.
        intent.putExtra("type", 0);
        startActivity(intent);
    }
    
    @OnClick({R.id.ll_chongzhijilu})
    public void chongzhijilu(View v) {
        Intent intent = new Intent(activity, YKTRecordActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }
    
    @OnClick({R.id.ll_kejianxinxi})
    public void kejianxinxi(View v) {
        Intent intent = new Intent(activity, YKTRecordActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }
    
    @OnClick({R.id.ll_lijishangke})
    public void lijishangke(View v) {
        // 提示去平板使用的对话框
        Dialog cateDialog = new LayoutDialog(activity, R.style.customDialog,
                R.layout.dialog_buy_video);
        cateDialog.show();
        // Back and outside taps cannot close it; only the close icon or the confirm button
        // dismisses it.
        cateDialog.setCancelable(false);
        cateDialog.setCanceledOnTouchOutside(false);
        TextView suspend_tip_tv = (TextView) cateDialog.findViewById(R.id.tv_warn);
        TextView dialog_watch_buy = (TextView) cateDialog.findViewById(R.id.tv_buy);
        ImageView dialog_video_guanbi = (ImageView) cateDialog.findViewById(R.id.img_close);
        suspend_tip_tv.setText("请您去平板使用相关功能");
        suspend_tip_tv.setTextSize(14);
        suspend_tip_tv.setTextColor(Color.parseColor("#666666"));
        dialog_watch_buy.setText("确定");
        dialog_watch_buy.setBackgroundResource(R.drawable.bg_identify_qf);
        dialog_video_guanbi.setOnClickListener(view -> cateDialog.cancel());
        
        dialog_watch_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cateDialog.cancel();
            }
        });
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first show and each return from another activity, so
        // the figures are reloaded after recharge or records.
        presenter.loadYktUserInfo(UserSession.getInstance().getMobile());
    }
    
    @Override
    public void onGoodsList(boolean isSuccess, String msg, YKTGoodsListEntity yktGoodsListEntity) {
    
    }
    
    
    @Override
    public void onResult(boolean isSuccess, String msg, NormalResult normalResult) {
    
    }
    
    @Override
    public void onUserInfo(boolean isSuccess, String msg, YKTUserInfoEntity yktUserInfoEntity) {
        if (isSuccess) {
            updateUserInfo(yktUserInfoEntity);
        } else {
            // On failure the old text stays and only the message is shown.
            showMessage(msg);
        }
    }
    
    private void updateUserInfo(YKTUserInfoEntity yktUserInfoEntity) {
        // A successful reply with no entity leaves the old text unchanged.
        if (yktUserInfoEntity == null) {
            return;
        }
        // The minutes are joined with the unit suffix; for example, a time_left of 30 shows 30分钟.
        tvNum.setText(yktUserInfoEntity.getTime_left() + "分钟");
        tvContent.setText(yktUserInfoEntity.getMsg());
    }
}
