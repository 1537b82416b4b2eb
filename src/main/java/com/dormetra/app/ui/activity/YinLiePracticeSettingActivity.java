/*
 * Loads a list of test items for the id passed in the "id" extra, lets the user select items and
 * set a play time on them, then opens TanZouYinLieActivity with the selection. initData2 asks the
 * presenter to load, and onYinLieSubInfoLoaded hands a successful result to handleSublevelInfo,
 * which stores levelId, readTime and encryptB00Path and builds the adapter. start() collects the
 * selected items into selectedTests and either launches at once or first sends the encryptB00Path
 * file through MIDIHelper. In that second case the launch waits for an AboutQinMsg of type 5,
 * which receiveMidiMsg handles on the main thread along with types 3 and 4 that update
 * isMidiConnected and isPlaybackStarted.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.YinLieSubInfoEntity;
import com.dormetra.app.model.eventbusmsg.AboutQinMsg;
import com.dormetra.app.ui.adapter.YinLiePracticeAdapter;
import com.dormetra.app.utils.MIDIHelper;
import com.dormetra.app.utils.StatusBarUtil;
import com.dormetra.app.utils.ToastUtil;

import app.dialog.LayoutDialog;
import app.dialog.LoadingDialogHelper;
import app.presenter.YinLieSubPresenter;
import app.view.YinLieSubInfoCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YinLiePracticeSettingActivity extends BaseMvpActivity<YinLieSubPresenter> implements YinLieSubInfoCallback {

    /**
     * Stays null until a load succeeds; all, clear, setting and start each check it, so taps
     * before the list arrives do nothing.
     */
    public YinLiePracticeAdapter adapter;
    public int activityId;

    public int levelId;
    public int readTime;

    /**
     * Set in initData2, then changed only by AboutQinMsg types 3 (true) and 4 (false).
     */
    public boolean isMidiConnected = false;
    /**
     * Becomes true on a type 5 message and goes back to false on type 4, so after a disconnect the
     * next start() sends the file again.
     */
    public boolean isPlaybackStarted = false;

    /**
     * Taken from the loaded info; when null or empty, start() never waits for the sending step.
     */
    public String encryptB00Path;
    public Dialog loadingDialog;
    /**
     * Created on the first selected item found by start() and reused afterwards; receiveMidiMsg
     * type 5 launches with whatever this held after the last start().
     */
    public List<YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO> selectedTests = null;
    /**
     * Value edited by the set-time dialog; showSetTimeDialog overwrites it with its argument each
     * time the dialog opens.
     */
    public int practiceTime = 5;
    @Override
    public void initParams() {
        setContentView(R.layout.activity_yl_practice_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        // Falls back to -1 when the extra is absent, and that value is still passed to the
        // presenter.
        activityId = getIntent().getIntExtra("id", -1);
        MIDIHelper.startConnectLisenter();
        // Starts isMidiConnected from JYQFApplication.privacyAgreed and shows a toast when it is false.
        isMidiConnected = JYQFApplication.privacyAgreed;
        checkMidiConnection();
        // The result comes back through onYinLieSubInfoLoaded.
        presenter.loadYinLieSubInfo(activityId);

    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public YinLieSubPresenter createPresenter() {
        return new YinLieSubPresenter(this);
    }

    @OnClick({R.id.img_back})
    public void back() {
        finish();
    }

    @OnClick({R.id.img_all})
    public void all() {
        // Marks every loaded item selected and redraws the whole list; with no adapter yet nothing
        // happens.
        if(adapter != null){
            List<YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO> data = adapter.getData();
            for(YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO entity : data){
                entity.setSelected(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.img_clear})
    public void clear() {
        if(adapter != null){
            List<YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO> data = adapter.getData();
            for(YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO entity : data){
                entity.setSelected(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.img_setting})
    public void setting(){
        // The set-time dialog opens only if at least one item is selected, always starting at 5;
        // otherwise the no-selection dialog is shown.
        if(adapter != null){
            boolean isSelected =false;
            for(YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO entity : adapter.getData()){
                if(entity.isSelected()) {
                    isSelected = true;
                    break;
                }
            }
            if(!isSelected){
                showNoYinLieDialog();
            }else{
                showSetTimeDialog(5);
            }

        }
    }



    @OnClick({R.id.img_start})
    public void start() {
        if(selectedTests != null){
            // Emptied first so that repeated taps rebuild the selection instead of appending
            // duplicates.
            selectedTests.clear();
        }
        if(adapter != null){
            List<YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO> data = adapter.getData();
            for(YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO entity : data){
                if(entity.isSelected()){
                    if(selectedTests == null){
                        selectedTests = new ArrayList<>();
                    }
                    selectedTests.add(entity);
                }
            }
            // Covers both a list never created and one left empty after clearing.
            if(selectedTests == null || selectedTests.size() == 0){
                showNoYinLieDialog();
                return;
            }
            // Only the case of connected, a non-empty path and playback not yet started sends the
            // file and defers the launch; for example, with isMidiConnected true, a path set and
            // isPlaybackStarted false, downloadAndSendSound runs and practice starts later from
            // the type 5 message. Every other combination launches immediately.
            if(isMidiConnected){
                if(!TextUtils.isEmpty(encryptB00Path)){
                    if(isPlaybackStarted){
                        startPractice(selectedTests);
                    }else{
                        downloadAndSendSound();
                    }

                }else{
                    startPractice(selectedTests);
                }
            }else{
                startPractice(selectedTests);
            }
        }

    }

    public void startPractice(List<YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO> list){
        Intent intent = new Intent(context,TanZouYinLieActivity.class);
        // The cast succeeds at run time only for an ArrayList, which is the type start() builds.
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        intent.putExtra("level_id",levelId);
        intent.putExtra("readTime",readTime);
        startActivity(intent);
    }



    @Override
    public void onYinLieSubInfoLoaded(boolean isSuccess, String msg, YinLieSubInfoEntity info) {
        if(isSuccess){
            handleSublevelInfo(info);
        }else{
            showMessage(msg);
        }
    }

    private BaseQuickAdapter createAdapter(List<YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO> list){
        // Both listeners below toggle an item's selected flag: tapping the cb view toggles it
        // without a redraw, while tapping elsewhere on the row toggles it and redraws that row.
        adapter = new YinLiePracticeAdapter(list);
        adapter.addChildClickViewIds(R.id.cb);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO entity = YinLiePracticeSettingActivity.this.adapter.getItem(position);
                entity.setSelected(!entity.isSelected());
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO entity = YinLiePracticeSettingActivity.this.adapter.getItem(i);
                entity.setSelected(!entity.isSelected());
                adapter.notifyItemChanged(i);
            }
        });
        return adapter;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void receiveMidiMsg(AboutQinMsg msg){
        switch (msg.type){
            case 3:
                isMidiConnected = true;
                checkMidiConnection();
                break;
            case 4:
                isMidiConnected = false;
                isPlaybackStarted = false;
                checkMidiConnection();
                break;
            case 5:
                isPlaybackStarted = true;
                // Closes the dialog opened by downloadAndSendSound before launching with the
                // stored selection.
                LoadingDialogHelper.dismissDialog(loadingDialog);
                MIDIHelper.changeProgram();
                startPractice(selectedTests);
                break;
        }
    }

    private void downloadAndSendSound(){
        // The loading dialog is kept in a field so the type 5 message can dismiss it.
        MIDIHelper.downloadAndSendB00(encryptB00Path);
        loadingDialog = LoadingDialogHelper.createLoadingDialog(this,"音色下发中...");
        LoadingDialogHelper.showDialog(loadingDialog);
    }

    private void checkMidiConnection(){
        // Keeps the value set by initData2 or receiveMidiMsg; the toast shows whenever it is false.
        if(!isMidiConnected){
            new ToastUtil(this,R.layout.layout_toast_normal,"双排键未连接，请确认").show();
        }
    }
    private void handleSublevelInfo(YinLieSubInfoEntity info) {
        // Relies on getSublevel_info() returning a non-null object.
        levelId = info.getSublevel_info().getLevel_id();
        readTime = info.getSublevel_info().getRead_time();
        encryptB00Path = info.getSublevel_info().getEncrypt_b00_syx_path();
        BaseQuickAdapter adapter = createAdapter(info.getSublevel_info().getTest_list());
        initDefaultLinearRecyclerView(adapter,null);

    }

    private void showNoYinLieDialog() {
        // Shown when no item is selected; its close image cancels it.
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_no_yinlie);
        dialog.show();
        ImageView close = dialog.findViewById(R.id.img_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    private void showSetTimeDialog( int yueliId) {
        // Resets the working value on every open, so a count left over from a cancelled dialog is
        // discarded.
        this.practiceTime = yueliId;
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_set_time_yinlie);
        dialog.show();
        TextView countView = dialog.findViewById(R.id.tv);
        ImageView close = dialog.findViewById(R.id.img_close);
        ImageView jian = dialog.findViewById(R.id.img_jian);
        ImageView jia = dialog.findViewById(R.id.img_jia);
        ImageView sure = dialog.findViewById(R.id.img_sure);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 0, while plus has no upper limit; from 5, two minus taps give 3.
                if(practiceTime > 0){
                    practiceTime--;
                }
                countView.setText(""+ practiceTime);
            }
        });
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                practiceTime++;
                countView.setText(""+ practiceTime);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm writes practiceTime to play_time on every selected item, so opening at 5
                // and tapping minus twice stores 3 on each; closing without confirm writes
                // nothing.
                List<YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO> data = YinLiePracticeSettingActivity.this.adapter.getData();
                for(YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO entity : data){
                    if(entity.isSelected()){
                        entity.setPlay_time(practiceTime);
                    }
                }
                adapter.notifyDataSetChanged();
                dialog.cancel();
            }
        });
    }
}
