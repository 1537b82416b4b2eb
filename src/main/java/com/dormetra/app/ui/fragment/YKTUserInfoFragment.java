/*
 * Shows the current user's remaining minutes and a message, and passes taps on the recharge image
 * to an optional listener. initData asks YktGoodsPresenter for user info using the session's
 * mobile number. The answer comes back through onUserInfo, which either fills the two text views
 * or shows the error message. The goods-list and generic result callbacks are left empty.
 */
package com.dormetra.app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config2.UserSession;
import app.view.GoodsUserCallback;
import app.presenter.YktGoodsPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.YKTGoodsListEntity;
import com.dormetra.app.model.YKTUserInfoEntity;

public class YKTUserInfoFragment extends BaseMvpFragment<YktGoodsPresenter> implements GoodsUserCallback {

    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    /**
     * This may stay null, in which case recharge taps do nothing.
     */
    public RechargeListener rechargeListener;

    public void setRechargeListener(RechargeListener rechargeListener) {
        this.rechargeListener = rechargeListener;
    }

    @Override
    public YktGoodsPresenter createPresenter() {
        return new YktGoodsPresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_ykt_teacher_info, container, false);
        // Binding fills tvNum and tvContent and wires the recharge click through the generated
        // binding class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initData() {
        presenter.loadYktUserInfo(UserSession.getInstance().getMobile());
    }

    /**
     * A null entity is ignored, so the previous text stays. For example, a time_left of 30
     * displays as "30分钟".
     */
    private void showInfo(YKTUserInfoEntity data) {
        if (data == null) {
            return;
        }
        tvNum.setText(data.getTime_left() + "分钟");
        tvContent.setText(data.getMsg());
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.img_chongzhi_new)
    public void recharge(View v) {
        // The null check makes taps harmless when no listener has been set.
        if (rechargeListener != null) {
            rechargeListener.onRecharge();
        }
    }


    public interface RechargeListener {
        void onRecharge();
    }

    @Override
    public void onGoodsList(boolean success, String msg, YKTGoodsListEntity info) {

    }

    @Override
    public void onUserInfo(boolean success, String msg, YKTUserInfoEntity info) {
        // On failure the presenter's message is shown and the text views keep their last values.
        if (success) {
            showInfo(info);
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onResult(boolean success, String msg, NormalResult result) {

    }
}
