/*
 * Lists the scores the user has downloaded, marks which of them have a local cached copy, and
 * shows used and total download slots in the title. On start it asks ShopPresenter for the
 * download list and for the user's coin info. Select mode works through the title label as in the
 * collection screen. Deleting sends the chosen ids with action_type delete, and on success it
 * reloads the list and erases each id's cached preferences and folder. A dialog lets the user pick
 * a slot count and order it through createOrder, and a successful reply adds that count to the
 * total shown.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialog.LayoutDialog;
import app.presenter.ShopPresenter;
import app.view.DownloadInfoCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.DownloadInfoEntity;
import com.dormetra.app.model.GetNewMusicEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.UserYYJSInfoEntity;
import com.dormetra.app.ui.adapter.NewScoreListAdapter;
import com.dormetra.app.utils.FileUtils;
import com.dormetra.app.utils.NetworkUtil;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.SharedPreferencesMgr;
import com.dormetra.app.utils.StatusBarUtil;
import com.dormetra.app.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/MyDownloadActivity")
public class MyDownloadActivity extends BaseMvpActivity<ShopPresenter> implements DownloadInfoCallback {
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    public NewScoreListAdapter adapter;
    public List<GetNewMusicEntity.ScoreListBean> scoreList = new ArrayList<>();
    public boolean editMode = false;
    /**
     * Set from the coin count in onUserYYJSInfoLoaded; decides whether the slot dialog shows the
     * coin-use row.
     */
    public boolean hasCoins = false;
    /**
     * Ids picked by the last deleteSelected, kept so clearDownloadCache can erase their local data
     * once the server confirms.
     */
    public List<Integer> selectedIds;
    /**
     * Slot dialog, built on first use and reused on later openings.
     */
    public Dialog dialog;
    /**
     * Slot count chosen in the dialog; read again when the order succeeds, to grow totalNum.
     */
    public int exchangeCount;
    public int coinNum;
    /**
     * totalNum and usedNum come from the last download-list load and feed the used/total title.
     */
    public int totalNum;
    public int usedNum;

    /**
     * Each row's localHave flag is set from whether its cached data exists, the adapter contents
     * are replaced, and the title shows used/total: 3 used of 10 gives 我的下载(3/10). A null entity
     * leaves everything unchanged.
     */
    @Override
    public void onDownloadInfoLoaded(boolean isSuccess, String message, DownloadInfoEntity entity) {
        if (isSuccess){
            if (entity!=null){
                List<GetNewMusicEntity.ScoreListBean>  list=entity.getDownload_list();
                if (list!=null&&list.size()>0){
                    for (GetNewMusicEntity.ScoreListBean bean:list) {
                        // A non-empty string under this per-id key counts as a local copy;
                        // clearDownloadCache nulls the same key, so deleted scores then read as
                        // not local.
                        String data = SharedPreferencesMgr.getString("cache_key_score_download" + bean.getScore_id(), "");
                        if (!TextUtils.isEmpty(data)) {
                            bean.setLocalHave(true);
                        } else {
                            bean.setLocalHave(false);
                        }
                    }
                }
                // Cleared even when the list is null or empty, so removing the last download
                // empties the screen.
                adapter.getData().clear();
                if (list != null) {
                    adapter.addData(list);
                }
                adapter.notifyDataSetChanged();
                totalNum=entity.getTotal_num();
                usedNum=entity.getUsed_num();
                tvTitle.setText("我的下载(" + usedNum+"/" + totalNum+")");
            }
        }else {
            showMessage(message);
        }
    }

    @Override
    public ShopPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    /**
     * Reply to createOrder from the slot dialog; on success the title total grows by the chosen
     * count without a reload, so 5/10 with exchangeCount 2 becomes 5/12.
     */
    @Override
    public void onNormalResultReceived(Boolean isSuccess, String message, NormalResult result) {
        if (isSuccess){
            new ToastUtil(this, R.layout.layout_toast_normal, "兑换成功").show();
            totalNum+=exchangeCount;
            tvTitle.setText("我的下载(" + usedNum+"/" + totalNum+")");
        }else {
            showMessage(message);
        }
    }

    /**
     * Reply to submitOrderJson from deleteSelected.
     */
    @Override
    public void onNormalResultSubmitted(boolean isSuccess, String message, NormalResult result) {
        if (isSuccess) {
            presenter.loadDownloadScore();
            // clearDownloadCache walks the selectedIds filled by that same deleteSelected call, so
            // it has to follow a delete submission.
            clearDownloadCache();
        }else {
            showMessage(message);
        }
    }

    /**
     * Failures are ignored here, which leaves hasCoins and coinNum at their earlier values, false
     * and 0 before any successful load.
     */
    @Override
    public void onUserYYJSInfoLoaded(Boolean isSuccess, String message, UserYYJSInfoEntity entity) {
        if (isSuccess){
            if (entity!=null){
                UserYYJSInfoEntity.UserYyjsInfoBean userYyjsInfoBean=entity.getUser_yyjs_info();
                if (userYyjsInfoBean!=null){
                    if (userYyjsInfoBean.getCoin_num()>0){
                        hasCoins=true;
                    }else {
                        hasCoins=false;
                    }
                    coinNum=userYyjsInfoBean.getCoin_num();
                }
            }
        }
    }

    /**
     * Same label-driven select mode and select-all as the collection screen, plus tv_get, which
     * opens the slot dialog.
     */
    @OnClick(value = {R.id.img_back, R.id.tv_right, R.id.tv_get, R.id.tv_all, R.id.tv_delete})
    public void bindClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                if (tvRight.getText().toString().equals("选择")) {
                    tvRight.setText("取消");
                    llBottom.setVisibility(View.VISIBLE);
                    adapter.setSelectMode(true);
                    editMode = true;
                } else {
                    tvRight.setText("选择");
                    llBottom.setVisibility(View.GONE);
                    adapter.setSelectMode(false);
                    editMode = false;
                }
                break;
            case R.id.tv_all:
                if (tvAll.getText().toString().equals("全选")) {
                    tvAll.setText("取消全选");
                    setAllSelected(true);
                } else {
                    tvAll.setText("全选");
                    setAllSelected(false);
                }
                break;
            case R.id.tv_delete:
                deleteSelected();
                break;
            case R.id.tv_get:
                showGetMoreSpaceDialog();
                break;
        }
    }

    private void setAllSelected(boolean selectAll) {
        for (GetNewMusicEntity.ScoreListBean scoreListBean : adapter.getData()) {
            scoreListBean.setSelected(selectAll);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the adapter in the field before initData hands it to the recycler setup, so the
     * listeners and callbacks can use it.
     */
    private BaseQuickAdapter createAdapter() {
        adapter = new NewScoreListAdapter(scoreList, false, false, true);
        return adapter;
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_my_download);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        initDefaultLinearRecyclerView(createAdapter(), null);
        // Both loads start here once per creation, unlike the collection screen, which loads again
        // on every resume.
        presenter.loadDownloadScore();
        presenter.loadUserYyjsInfo();
    }

    /**
     * For each id from the last deletion, removes both cache preference entries and the score's
     * folder on disk.
     */
    private void clearDownloadCache(){
        for (Integer scoreId:selectedIds) {
            SharedPreferencesMgr.setString("cache_key_score_download" + scoreId, null);
            SharedPreferencesMgr.setString("cache_key_score_download_detail" + scoreId, null);
            String digaozi;
            String root;
            // Uses a per-id folder under app-specific external storage when that is mounted or
            // built in. Otherwise it uses a per-id folder under the internal files directory.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                    !Environment.isExternalStorageRemovable()) {
                digaozi = scoreId+"";
                root = getExternalFilesDir(digaozi).getPath();
            } else {
                root = new File(getFilesDir(), scoreId + "").getPath();
            }
            FileUtils.deleteDir(new File(root));
        }

    }

    /**
     * Reuses one selectedIds list, emptied first, so the ids of an earlier deletion are not
     * cleared again; each id goes both there and into the JSON array, in adapter order.
     */
    private void deleteSelected() {
        if (selectedIds==null){
            selectedIds = new ArrayList<>();
        }else {
            selectedIds.clear();
        }
        JSONArray scoreArray = null;
        for (GetNewMusicEntity.ScoreListBean scoreListBean : adapter.getData()) {
            if (scoreListBean.isSelected()) {
                selectedIds.add(scoreListBean.getScore_id());
                if (scoreArray == null) {
                    scoreArray = new JSONArray();
                }
                scoreArray.put(scoreListBean.getScore_id());
            }
        }
        JSONObject object = new JSONObject();
        try {
            // Unlike the collection screen, the key here is score_id with action_type delete and
            // no mobile number; a null array, when nothing is selected, is left out by org.json's
            // put.
            object.put("score_id", scoreArray);
            object.put("action_type", "delete");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result arrives in onNormalResultSubmitted.
        presenter.submitOrderJson(object.toString());
    }

    @Override
    public void initListener() {
        // The lambda parameter adapter shadows the field, so the body uses this.adapter. Outside
        // select mode, a row without a local copy opens only while the network is connected;
        // offline it shows the not-downloaded notice instead.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GetNewMusicEntity.ScoreListBean bean = this.adapter.getData().get(position);
            if (editMode) {
                bean.setSelected(!bean.isSelected());
                this.adapter.notifyItemChanged(position);
            } else {
                if (!NetworkUtil.isConnected(JYQFApplication.getAppContext())&&!bean.isLocalHave()){
                    showOtherDeviceDialog("本机未下载");
                    return;
                }
                // Passes score_id and isComeFromDownload true to the detail route.
                ARouter.getInstance().build("/app/ScoreDetailActivity").withInt("score_id", bean.getScore_id()).withBoolean("isComeFromDownload",true).navigation();
            }
        });
        // Registers img_nolocal as a child click target; a tap on it shows the notice that the
        // score was downloaded on another device.
        adapter.addChildClickViewIds(R.id.img_nolocal);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                if (view.getId()==com.dormetra.app.R.id.img_nolocal){
                    showOtherDeviceDialog("已在其他设备下载");
                }
            }
        });

    }

    /**
     * Because the Dialog is reused, each call reads the count from tv_number again and replaces
     * every listener.
     */
    private void showGetMoreSpaceDialog() {
        if (dialog == null) {
            dialog = new LayoutDialog(this, R.style.customDialog,
                    R.layout.dialog_get_more_space);
        }
        dialog.show();
        // Back-press and outside-touch dismissal are turned off, so only tv_cancel or tv_sure
        // close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Tablets get a fixed width of 450dp; phones take the full screen width.
        if (ScreenUtils.isTabletDevice(this)) {
            lp.width = ScreenUtils.dip2px(450);
        } else {
            lp.width = ScreenUtils.getScreenWidth(context);
        }
        dialogWindow.setAttributes(lp);
        TextView tv_number = dialog.findViewById(R.id.tv_number);
        TextView tv_add = dialog.findViewById(R.id.tv_add);
        TextView tv_jian = dialog.findViewById(R.id.tv_jian);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialog.findViewById(R.id.tv_sure);
        TextView tv_point = dialog.findViewById(R.id.tv_6);
        TextView tv8 = dialog.findViewById(R.id.tv8);
        LinearLayout ll_use = dialog.findViewById(R.id.ll_use);
        CheckBox checkBox = dialog.findViewById(R.id.cb);
        if (hasCoins) {
            underlineText(tv_point);
            ll_use.setVisibility(View.VISIBLE);
        } else {
            ll_use.setVisibility(View.GONE);
        }
        // Starts exchangeCount from whatever tv_number shows, which after an earlier opening is
        // the value last chosen, because the dialog's views are reused.
        exchangeCount = Integer.valueOf(tv_number.getText().toString().trim());
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeCount++;
                tv_number.setText(exchangeCount + "");
            }
        });
        tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button stops at 1, so the count never reaches zero; the plus button
                // has no upper bound.
                if (exchangeCount > 1) {
                    exchangeCount--;
                    tv_number.setText(exchangeCount + "");
                }
            }
        });
        tv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses first, then orders exchangeCount slots, passing ten thousand times
                // that count as the third argument and 1 or 0 from the checkbox: 3 slots with the
                // box ticked gives createOrder(0, "0", 30000, 1, 3).
                presenter.createOrder(0, "0", exchangeCount*10000, checkBox.isChecked() ? 1 : 0, exchangeCount);
            }
        });
        tv_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the points description route with the coinNum from the last info load.
                ARouter.getInstance().build("/app/PointDesActivity").withInt("point", coinNum).navigation();
            }
        });
    }

    /**
     * 显示String形TextView，并为其添加下划线
     *
     * @param textView：设置下滑线的TextView
     */
    private void underlineText(TextView textView) {
        // Rebuilds the trimmed text as a SpannableString with one underline over its whole length;
        // any styling already on the text is lost, because toString discards spans.
        SpannableString content = new SpannableString(textView.getText().toString().trim());
        UnderlineSpan underlineSpan = new UnderlineSpan();
        content.setSpan(underlineSpan, 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(content);
    }

    /**
     * Unlike the slot dialog, a new dialog is built on each call and shows the given warning text;
     * tv_buy only closes it.
     */
    private void showOtherDeviceDialog(String msg) {
        final Dialog otherDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_other_device_download);
        otherDialog.show();
        otherDialog.setCancelable(false);
        otherDialog.setCanceledOnTouchOutside(false);
        Window window = otherDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.dip2px(250);
        window.setAttributes(lp);
        TextView warnTV = otherDialog.findViewById(R.id.tv_warn);
        warnTV.setText(msg);
        otherDialog.findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otherDialog.cancel();
            }
        });
    }

}
