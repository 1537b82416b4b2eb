/*
 * Lets the user add or edit a class hour: a name, a description and an ordered list of score items
 * (Song). When classHourId is not -1 the screen creates the adapter and asks the presenter to load
 * the saved items, which come back through onCourseScoreLoaded; otherwise the empty placeholder is
 * shown. Items are appended from a new intent and reordered in the sort screen or in a bottom move
 * dialog, and these edits, like typing, can set the shared changed flag. Saving sends the fields
 * and a JSON list of the items to the presenter, and a successful reply posts UpdateClassHourMsg
 * and closes the screen.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.dialog.LayoutDialog;
import app.presenter.CourseScorePresenter;
import app.view.CourseScoreCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.CourseScoreEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.Song;
import com.dormetra.app.model.eventbusmsg.UpdateClassHourMsg;
import com.dormetra.app.ui.adapter.CourseScoreAdapter;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加or编辑课时
 */
@Route(path = "/app/AddClassHourActivity")
public class AddClassHourActivity extends BaseMvpActivity<CourseScorePresenter> implements CourseScoreCallback {

    @BindView(R.id.edt_name)
    public EditText edtName;
    @BindView(R.id.edt_des)
    public EditText edtDes;
    @BindView(R.id.ll_no)
    public LinearLayout llNo;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * -1代表新增课时 否则为编辑课时
     */
    @Autowired(name = "classHourId")
    public int classHourId = -1;
    @Autowired(name = "name")
    public String hourName;
    @Autowired(name = "des")
    public String hourDes;
    /**
     * Sent to the presenter as courseOrder + 1 when saving.
     */
    @Autowired(name = "course_order")
    public int courseOrder;
    /**
     * Course system the class hour belongs to; passed first to submitCourseScore.
     */
    @Autowired(name = "course_system_id")
    public int courseSystemId;
    /**
     * Current index of the item whose move dialog is open; up and down update it after each move
     * so repeated taps keep moving the same item.
     */
    public int position;
    /**
     * Backing list of the adapter made by createAdapter, and the list sort falls back to when no
     * adapter exists.
     */
    public List<Song> songs = new ArrayList<>();
    /**
     * Stays null in add mode until onNewIntent brings a list, so most uses check it for null
     * first.
     */
    public CourseScoreAdapter adapter;
    /**
     * Set by typing, item moves or deletes, new items and a sort result reporting a change; the
     * back button only consults it while editing an existing class hour.
     */
    public boolean changed = false;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_add_class_hour);
        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.colorPrimary);
        // Edit mode creates the adapter before loading so onCourseScoreLoaded has a list to fill;
        // add mode leaves adapter null and shows the empty placeholder.
        if (classHourId != -1) {
            initRecyclerView(createAdapter(), null);
            presenter.loadCourseScore(classHourId);
            edtName.setText(hourName);
            edtDes.setText(hourDes);
            tvTitle.setText("编辑课时");
        } else {
            llNo.setVisibility(View.VISIBLE);
            tvTitle.setText("添加课时");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Any text change marks the screen dirty, even one that restores the old text, so changed
        // means edited rather than different.
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changed = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changed = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public CourseScorePresenter createPresenter() {
        return new CourseScorePresenter(this);
    }

    @Override
    public void onCourseScoreLoaded(boolean success, String msg, CourseScoreEntity bean) {
        // A success with a null or empty score_list changes nothing, so item listeners stay
        // unbound until items arrive.
        if (success) {
            if (bean.getScore_list() != null && bean.getScore_list().size() > 0) {
                // Clearing first makes a reload replace the list instead of appending to it.
                adapter.getData().clear();
                adapter.addData(bean.getScore_list());
                adapter.notifyDataSetChanged();
                bindItemListeners();
            }
        } else {
            showToast(msg);
        }
    }

    /**
     * Sets the item click to open the score detail by score_id and the menu icon click to open the
     * move dialog; it runs after each load and each new intent, setting the same listeners again.
     */
    private void bindItemListeners() {
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads from the activity's adapter field, since the parameter named adapter
                    // hides it here.
                    Song song = AddClassHourActivity.this.adapter.getData().get(position);
                    ARouter.getInstance().build("/app/ScoreDetailActivity")
                            .withInt("score_id", song.getScore_id())
                            .navigation();
                }
            });
            adapter.addChildClickViewIds(R.id.ic_menu);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    showMoveDialog(AddClassHourActivity.this.adapter.getData().get(position), position);
                }
            });
        }
    }

    /**
     * Assigns the field and returns the same instance, so initRecyclerView and the rest of the
     * activity share one adapter backed by songs.
     */
    private BaseQuickAdapter createAdapter() {
        return adapter = new CourseScoreAdapter(songs, true);
    }

    @OnClick({R.id.tv_save})
    public void save(View view) {
        saveClassHour();
    }

    @OnClick(R.id.img_back)
    public void finish(View view) {
        // Only an edited existing class hour prompts before leaving; in add mode the screen closes
        // without asking.
        if (changed && classHourId != -1) {
            showUnsavedDialog();
        } else {
            finish();
        }
    }

    /**
     * Validates the name, then packs every listed item into a JSONArray of score_id and type, e.g.
     * one item with score_id 5 and type 1 gives [{"score_id":5,"type":1}].
     */
    private void saveClassHour() {
        String classHourName = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(classHourName)) {
            showToast("请输入课时名");
            return;
        }
        // Stays null when there is no adapter or no items, so the presenter gets null rather than
        // an empty array.
        JSONArray jsonArray = null;
        if (adapter != null) {
            List<Song> data = adapter.getData();
            if (data.size() > 0) {
                jsonArray = new JSONArray();
                for (Song datum : data) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("score_id", datum.getScore_id());
                        jsonObject.put("type", datum.getType());
                    } catch (JSONException e) {
                        // A failed put is only logged; the object, possibly partial, is still
                        // added.
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }
            }
        }
        // classHourId is sent as is, so -1 reaches the presenter in add mode; a courseOrder of 3
        // is sent as 4.
        presenter.submitCourseScore(courseSystemId, edtDes.getText().toString().trim(), classHourName, courseOrder + 1, classHourId, jsonArray);
    }

    @OnClick(R.id.img_sort)
    public void sort(View view) {
        // Hands the current list to the sort screen under request code 100; the result is read in
        // onActivityResult.
        Intent intent = new Intent(this, ScoreAdjustActivity.class);
        if (adapter != null) {
            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) adapter.getData());
        } else {
            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) songs);
        }
        startActivityForResult(intent, 100);
    }

    /**
     * {@link ScoreAdjustActivity}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and result code must be 100; any other result, or a missing intent,
        // leaves the list and flag alone.
        if (requestCode == 100 && resultCode == 100 && data != null) {
            // The flag is combined with the sort screen's isChange value, so earlier edits are
            // kept.
            changed = changed || data.getBooleanExtra("isChange", false);
            ArrayList<Song> list = data.getParcelableArrayListExtra("list");
            // Without an adapter the returned order is dropped.
            if (adapter != null) {
                adapter.getData().clear();
                adapter.addData(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 将新传入的乐谱数据添加到列表中展示
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent, so the list is read from it rather
        // than the launching one.
        setIntent(intent);
        ArrayList<Song> list = getIntent().getParcelableArrayListExtra("list");
        if (null == list) {
            return;
        }
        // In add mode the first incoming list creates the adapter.
        if (adapter == null) {
            initRecyclerView(createAdapter(), null);
        }
        bindItemListeners();
        changed = true;
        // New items are appended after the ones already listed.
        adapter.addData(list);
        adapter.notifyDataSetChanged();
        // The placeholder shows only while the list is empty.
        if (adapter.getData().size() > 0) {
            llNo.setVisibility(View.GONE);
        } else {
            llNo.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.img_add)
    public void addScore(View view) {
        ARouter.getInstance().build("/app/AddScoreActivity").navigation();
    }

    @Override
    public void onNormalResultReceived(boolean success, String msg, NormalResult mNormalResult) {
        if (success) {
            // The posted message carries the raw field text, while the submitted values were
            // trimmed.
            EventBus.getDefault().post(new UpdateClassHourMsg(edtName.getText().toString(), edtDes.getText().toString()));
            finish();
        } else {
            showToast(msg);
        }
    }

    private void showUnsavedDialog() {
        // The dialog cannot be dismissed by touching outside or pressing back, so the user must
        // pick an answer.
        final Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_sure_again);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Tablets get a 350 dp wide dialog; phones span the full screen width.
        if (ScreenUtils.isTabletDevice(this)) {
            lp.width = ScreenUtils.dip2px(350);
        } else {
            lp.width = ScreenUtils.getScreenWidth(this);
        }
        window.setAttributes(lp);
        TextView tvDes = dialog.findViewById(R.id.tv_des);
        TextView tvCancelAgain = dialog.findViewById(R.id.tv_cancel_again);
        TextView tvSureAgain = dialog.findViewById(R.id.tv_sure_again);
        tvDes.setText("是否保存修改？");
        tvCancelAgain.setText("是");
        tvSureAgain.setText("否");
        // The view labelled no discards the edits by closing the screen.
        tvSureAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                AddClassHourActivity.this.finish();
            }
        });
        // The view labelled yes saves; the screen closes only if the presenter then reports
        // success through onNormalResultReceived.
        tvCancelAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClassHour();
                dialog.cancel();
            }
        });
    }

    /**
     * Opens a bottom sheet to move the chosen item up or down or delete it; the dialog stays open,
     * so several taps act on the same song.
     */
    private void showMoveDialog(final Song song, int position) {
        final Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_move);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(lp);

        TextView tvUp = dialog.findViewById(R.id.tv_up);
        TextView tvDown = dialog.findViewById(R.id.tv_down);
        TextView tvDelele = dialog.findViewById(R.id.tv_delete);
        // Stored in a field because the click lambdas update it after each move.
        this.position = position;

        tvUp.setOnClickListener(v -> {
            // After a delete from this same dialog the song is gone, and this check turns later up
            // and down taps into no-ops.
            if (!adapter.getData().contains(song)) {
                return;
            }
            // The flag is set before the edge check, so tapping up on the first item still marks
            // the screen changed.
            changed = true;
            if (this.position == 0) {
                return;
            }
            adapter.remove(song);
            adapter.addData(this.position - 1, song);
            // For an item at index 2 this moves it to index 1 and refreshes 2 items starting at
            // index 1.
            adapter.notifyItemRangeChanged(this.position - 1, this.position);
            this.position--;
        });

        tvDown.setOnClickListener(v -> {
            if (!adapter.getData().contains(song)) {
                return;
            }
            changed = true;
            // Down on the last item does nothing beyond setting the flag.
            if (this.position == adapter.getData().size() - 1) {
                return;
            }
            adapter.remove(song);
            adapter.addData(this.position + 1, song);
            adapter.notifyItemRangeChanged(this.position, this.position + 1);
            this.position++;
        });

        tvDelele.setOnClickListener(v -> {
            changed = true;
            // Delete has no membership check and leaves the dialog open.
            adapter.remove(song);
            adapter.notifyDataSetChanged();
        });
    }


}
