/*
 * Shows a list of user guide videos. It requests the list on start, with a loading dialog shown
 * until the reply arrives. The reply fills the list through a new adapter, and tapping an item
 * opens the video player route with that video's path and share data. The back button is bound
 * through ButterKnife to the finish(View) overload.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.view.NewPeopleVideoCallback;
import app.presenter.NewPeopleVideoPresenter;
import app.dialog.DialogUtils2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NewPeopleVideoEntity;
import com.dormetra.app.ui.adapter.NewPeopleVideoAdapter;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

public class NewPeopleVideoActivity extends BaseMvpActivity<NewPeopleVideoPresenter> implements NewPeopleVideoCallback {
    public Dialog loadingDialog;


    /**
     * Overload of finish taking the clicked view, so ButterKnife can bind it; it calls the plain
     * finish().
     */
    @OnClick(R.id.img_back)
    public void finish(View v) {
        finish();
    }

    @Override
    public NewPeopleVideoPresenter createPresenter() {
        return new NewPeopleVideoPresenter(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_xinshoushipin);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(NewPeopleVideoActivity.this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(NewPeopleVideoActivity.this, true);
        presenter.loadNewPeopleVideo();

        // The dialog is created on every call and is dismissed in onNewPeopleVideo whether the
        // load succeeds or fails.
        loadingDialog = DialogUtils2.createLoadingDialog(this, "Loading...");
        DialogUtils2.showDialog(loadingDialog);
    }

    @Override
    public void onNewPeopleVideo(boolean success, String msg, NewPeopleVideoEntity newPeopleVideo) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            // A successful reply with no body leaves the list empty and shows no toast.
            if (newPeopleVideo == null) {
                return;
            }
            List<NewPeopleVideoEntity.UserGuideVideoListDTO> user_guide_video_list = newPeopleVideo.getUser_guide_video_list();

            // The list is handed to a new adapter as is; initRecyclerView attaches it.
            initRecyclerView(createAdapter(user_guide_video_list), null);
        } else {
            showToast(msg);
        }
    }

    private BaseQuickAdapter createAdapter(List<NewPeopleVideoEntity.UserGuideVideoListDTO> d) {

        NewPeopleVideoAdapter newPeopleAdapter = new NewPeopleVideoAdapter(d,context);
        newPeopleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the player with video_id -1, marked with isGFVideo true and isNeedLook15
                // false. The video's path, share URL and name go along as play and share data,
                // with a fixed share description.
                NewPeopleVideoEntity.UserGuideVideoListDTO mBean = newPeopleAdapter.getItem(position);
                ARouter.getInstance().build("/app/VideoPlayerActivity")
                        .withInt("video_id", -1)
                        .withString("video_path_play", mBean.getVideo_path())
                        .withBoolean("isGFVideo", true)
                        .withBoolean("isNeedLook15", false)
                        .withString("share_url", mBean.getShare_url())
                        .withString("share_title", mBean.getName())
                        .withString("share_des", "示例应用最全使用攻略").navigation();

            }
        });


        return newPeopleAdapter;
    }
}
