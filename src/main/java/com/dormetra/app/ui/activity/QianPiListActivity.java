/*
 * Shows, in a fullscreen landscape screen, the sign entries of one score and lets the user open,
 * copy to students or delete each entry. Score data arrives in Intent extras in initData2 and is
 * forwarded unchanged to QianPiActivity by startEditor, both for a new entry and for an existing
 * one. The list is fetched through SignPresenter on every onResume and again after each successful
 * submitSign, with results returning through the SignListCallback methods. Copying loads the
 * teacher's students once into studentList, then lets the user pick students in a grid dialog
 * before submitting. HideService runs from initData2 until onDestroy.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.UserSession;
import app.presenter.SignPresenter;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import app.view.SignListCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.SignListEntity;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.ui.adapter.ChooseStudentAdapter;
import com.dormetra.app.ui.adapter.QianPiListAdapter;
import com.dormetra.app.ui.broadcast.HideService;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@Route(path = "/app/QianPiListActivity")
public class QianPiListActivity extends BaseMvpActivity<SignPresenter> implements SignListCallback {

    @Autowired(name = "score_id")
    public int scoreId;

    @Autowired(name = "score_name")
    public String scoreName;

    @BindView(R.id.tv_title)
    public TextView tvScoreName;


    public QianPiListAdapter listAdapter;

    @Override
    public void initParams() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_qianli_list);
        // Must follow setContentView, because the bound views are looked up in the layout that
        // call installs.
        ButterKnife.bind(this);
        // Requests landscape that follows the sensor, so the screen can turn between both
        // landscape directions; only set when not already requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Reads the extras directly with its own defaults and overwrites any injected values: a
        // missing score_id gives -1, and missing size or ratio extras give 0.
        scoreId = getIntent().getIntExtra("score_id", -1);
        scoreName = getIntent().getStringExtra("score_name");
        pageWidth = getIntent().getDoubleExtra("ypWidth", 0);
        pageHeight = getIntent().getDoubleExtra("ypHeight", 0);
        yRatio = getIntent().getDoubleExtra("yRatio", 0);
        moveMode = getIntent().getIntExtra("move", 0);
        // Both lists are read as Parcelable ArrayLists and are null when their extra is missing;
        // startEditor passes them on the same way.
        scorePics = getIntent().getParcelableArrayListExtra("picList");
        pages = getIntent().getParcelableArrayListExtra("pages");
        // A missing score_name makes the title read "null" followed by the suffix, because string
        // concatenation turns a null reference into that text.
        tvScoreName.setText(scoreName + "—签批");
        startHideService();
    }

    @Override
    public void initListener() {

    }

    /**
     * The add icon and its caption share this handler; an empty signPath tells the editor to start
     * a new entry.
     */
    @OnClick({R.id.img_add_homework, R.id.tv_des_add})
    public void addQianPi(View view) {
        startEditor("");
    }


    /**
     * Overload bound to the back icon; it calls the no-argument Activity.finish().
     */
    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }

    @Override
    public SignPresenter createPresenter() {
        return new SignPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopHideService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the editor shows entries created or changed
        // there; nothing is loaded when no user is logged in.
        if (UserSession.getInstance().isLoggedIn()) {
            presenter.loadSignList(UserSession.getInstance().getMobile(), scoreId);
        }
    }

    @Override
    public void onSignListLoaded(boolean isOK, String msg, SignListEntity signListEntity) {
        // The first successful load builds and attaches the adapter; later loads reuse it by
        // replacing its rows. A null list leaves the current rows on screen.
        if (isOK) {
            List<SignListEntity.SignListBean> datas = signListEntity.getSign_list();
            if (datas == null) {
                return;
            }
            if (listAdapter == null) {
                BaseQuickAdapter adapter = setupListAdapter(datas);
                initDefaultLinearRecyclerView(adapter, null);
            } else {
                // Clearing and then adding replaces the contents of the adapter's own list, so the
                // adapter already attached to the RecyclerView stays in place.
                listAdapter.getData().clear();
                listAdapter.addData(datas);
                listAdapter.notifyDataSetChanged();
            }


        } else {
            showMessage(msg);
        }
    }

    /**
     * Creates the adapter, keeps it in listAdapter for later reloads, and wires a row tap to open
     * that entry's URL in the editor and a tap on the row's edit icon to the action menu.
     */
    private BaseQuickAdapter setupListAdapter(List<SignListEntity.SignListBean> datas) {
        listAdapter = new QianPiListAdapter(datas, this);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SignListEntity.SignListBean signListBean = listAdapter.getItem(position);
                startEditor(signListBean.getUrl());
            }
        });
        // Child clicks are only reported for ids registered here, so the edit icon must be listed
        // for the child listener below to fire.
        listAdapter.addChildClickViewIds(R.id.img_edit);
        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                SignListEntity.SignListBean signListBean = listAdapter.getItem(position);
                QianPiListActivity.this.showSignActionMenu(signListBean);
            }
        });
        return listAdapter;
    }

    private void showSignActionMenu(SignListEntity.SignListBean signListBean) {
        // Opens at the bottom of the screen at full screen width, with copy, edit and delete
        // actions.
        Dialog actionDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_homework_bottom);
        actionDialog.show();
        Window window = actionDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        window.setAttributes(lp);

        TextView tvCopy = actionDialog.findViewById(R.id.tv_look);
        // The layout's tv_look view is relabelled to act as the copy action.
        tvCopy.setText("复制");
        tvCopy.setOnClickListener(v -> {
            // Students are fetched only when none are cached; the reply reaches
            // onSignListBeanLoaded with the same signListBean, which then opens the copy dialog.
            // Later copies reuse studentList directly.
            if (studentList == null) {
                if (studentDialog == null) {
                    studentDialog = DialogUtils2.createLoadingDialog(QianPiListActivity.this, "正在处理");
                }
                DialogUtils2.showDialog(studentDialog);
                presenter.loadStudentsOfTeacher(UserSession.getInstance().getMobile(), signListBean);
            } else {
                QianPiListActivity.this.showCopySignDialog(signListBean);
            }
            actionDialog.cancel();
        });

        View tvHandler = actionDialog.findViewById(R.id.tv_edit);
        tvHandler.setOnClickListener(v -> {
            //1、跳转至编辑器
            startEditor(signListBean.getUrl());

            actionDialog.cancel();
        });

        View tvDelete = actionDialog.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(v -> {
            if (deleteDialog == null) {
                deleteDialog = DialogUtils2.createLoadingDialog(QianPiListActivity.this, "正在处理");
            }
            DialogUtils2.showDialog(deleteDialog);
            // 1 is the delete action and needs no student list; onSignResultReceived later
            // dismisses deleteDialog and reloads the list on success.
            presenter.submitSign(1, signListBean.getSign_id(), null);
            actionDialog.cancel();
        });
    }

    /**
     * This field and the page fields below come from the caller's extras and are only forwarded to
     * QianPiActivity, never changed here.
     */
    @Autowired(name = "picList")
    public List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> scorePics;
    @Autowired(name = "playNote")
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean> playNotes;
    @Autowired(name = "pages")
    public List<ScoreYanZouEntity.ScoreInfoBean.PagesBean> pages;
    @Autowired(name = "ypWidth")
    public double pageWidth;

    @Autowired(name = "ypHeight")
    public double pageHeight;

    @Autowired(name = "yRatio")
    public double yRatio;

    /**
     * Read from the move extra in initData2 and sent back out under the same key; unlike its
     * neighbours it is not filled by ARouter.
     */
    public int moveMode;
    /**
     * URL of the entry most recently opened, or empty for a new one; set by startEditor.
     */
    public String signPath = "";

    /**
     * Combines the stored score data with the current user's type, mobile, nick name and icon into
     * the Intent for QianPiActivity. The ArrayList casts hold for lists read in initData2, since
     * getParcelableArrayListExtra returns ArrayList or null.
     */
    private void startEditor(String signPath) {
        this.signPath = signPath;
        Intent intent = new Intent(QianPiListActivity.this.context, QianPiActivity.class);
        intent.putParcelableArrayListExtra("picList", (ArrayList<? extends Parcelable>) scorePics);
        intent.putExtra("ypWidth", pageWidth);
        intent.putExtra("ypHeight", pageHeight);
        intent.putExtra("yRatio", yRatio);
        intent.putExtra("signPath", signPath);
        intent.putExtra("score_id", scoreId);
        intent.putExtra("move", moveMode);
        intent.putExtra("userType", UserSession.getInstance().getUser().getUser_type());
        intent.putExtra("teacher_mobile", UserSession.getInstance().getMobile());
        intent.putExtra("nick_name", UserSession.getInstance().getUser().getNick_name());
        intent.putExtra("icon", UserSession.getInstance().getUser().getIcon());
        intent.putParcelableArrayListExtra("pages", (ArrayList<? extends Parcelable>) pages);
        startActivity(intent);
    }

    /**
     * Loading dialog shared by delete and copy submissions; created on first use and reused after
     * that.
     */
    public Dialog deleteDialog;

    @Override
    public void onSignResultReceived(boolean isOK, String msg, NormalResult normalResult) {

        // Dismissed on both success and failure; on success the reload updates the rows through
        // onSignListLoaded.
        DialogUtils2.dismissDialog(deleteDialog);
        if (isOK) {
            presenter.loadSignList(UserSession.getInstance().getMobile(), scoreId);
        } else {
            showMessage(msg);
        }
    }

    /****************************************************************************************************
     *  显示签批列表到学生布置作业列表
     ****************************************************************************************************/

    public Dialog studentDialog;
    /**
     * Null until the first successful fetch, and that null is what triggers the fetch in the copy
     * action; afterwards it is kept and reused.
     */
    public List<StudentsOfTeacherEntity.StudentListBean> studentList;
    public ChooseStudentAdapter studentAdapter;
    public Gson gson;

    @Override
    public void onSignListBeanLoaded(boolean isOK, String msg, StudentsOfTeacherEntity studentsOfTeacherEntity, SignListEntity.SignListBean signListBean) {
        DialogUtils2.dismissDialog(studentDialog);
        if (isOK) {
            studentList = studentsOfTeacherEntity.getStudent_list();
            if (UserSession.getInstance().isLoggedIn()) {
                //增加是否含有自己的选项
                StudentsOfTeacherEntity.StudentListBean myselfStudent = new StudentsOfTeacherEntity.StudentListBean(
                        UserSession.getInstance().getUser().getNick_name(),
                        UserSession.getInstance().getUser().getIcon(),
                        UserSession.getInstance().getMobile()
                );
                // The current user is appended so they can also receive the copy; since this runs
                // only when the list is fetched, the entry is added once per fetch.
                studentList.add(myselfStudent);
            }
            QianPiListActivity.this.showCopySignDialog(signListBean);
        } else {
            showMessage(msg);
        }
    }


    /**
     * Modal dialog showing studentList in a 5-column grid; confirming collects the mobiles of the
     * selected students into a JSONArray and submits them with action 2.
     */
    private void showCopySignDialog(SignListEntity.SignListBean signBean) {
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_copy_sign);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);// 不可以点击外部或用“返回键”取消
        dialog.setCancelable(false);

        //设置相对于屏幕的位置
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);//此处可自设置dialog出现在屏幕的位置(上、下、中)
        WindowManager.LayoutParams lp = window.getAttributes();
        // Tablets get the same width but a taller dialog, 400 instead of 300 passed to dip2px.
        if (ScreenUtils.isTabletDevice(context)) {
            lp.width = ScreenUtils.dip2px(580);
            lp.height = ScreenUtils.dip2px(400);
        } else {
            lp.width = ScreenUtils.dip2px(580);
            lp.height = ScreenUtils.dip2px(300);
        }
        window.setAttributes(lp);

        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stays null until createStudentAdapter has run with a non-null studentList, in
                // which case the grid has nothing to pick from.
                if (studentAdapter == null) {
                    showMessage("请选择学生");
                    return;
                }
                // Created lazily so that null afterwards means nobody was selected; selecting two
                // students yields a two-element array of their mobiles.
                org.json.JSONArray jsonArray = null;
                for (StudentsOfTeacherEntity.StudentListBean bean : studentAdapter.getData()) {
                    if (bean.isSelected()) {
                        if (jsonArray == null) {
                            jsonArray = new org.json.JSONArray();
                        }
                        jsonArray.put(bean.getMobile());
                    }
                }

                if (jsonArray == null) {
                    showMessage("请选择学生");
                    return;
                }
                if (deleteDialog == null) {
                    deleteDialog = DialogUtils2.createLoadingDialog(QianPiListActivity.this, "正在处理");
                }
                DialogUtils2.showDialog(deleteDialog);
                // 2 is the copy action; the result comes back through onSignResultReceived like a
                // delete.
                presenter.submitSign(2, signBean.getSign_id(), jsonArray);

                dialog.cancel();
            }
        });

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        // Spacing is laid out for 5 columns, matching the span count of the layout manager below.
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(5, ScreenUtils.dip2px(10), ScreenUtils.dip2px(20));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.addItemDecoration(decoration);
        // createStudentAdapter assigns studentAdapter as a side effect, so the field set on the
        // grid is the adapter just built; when it returns null the grid stays empty.
        if (createStudentAdapter() != null) {
            recyclerView.setAdapter(studentAdapter);
        }


    }

    /**
     * Returns null without a student list. Otherwise clears every selected flag, because the same
     * beans are reused each time the dialog opens, and builds a new adapter whose item taps toggle
     * one student's flag and redraw only that cell.
     */
    private ChooseStudentAdapter createStudentAdapter() {
        if (studentList == null) {
            return null;
        }
        for (StudentsOfTeacherEntity.StudentListBean student : studentList) {
            student.setSelected(false);
        }
        studentAdapter = new ChooseStudentAdapter(this, studentList);
        studentAdapter.setOnItemClickListener((adapter, view, position) -> {
            StudentsOfTeacherEntity.StudentListBean item = studentAdapter.getItem(position);
            item.setSelected(!item.isSelected());
            studentAdapter.notifyItemChanged(position);
        });
        return studentAdapter;

    }

    private void startHideService() {
        Intent intent = new Intent(this, HideService.class);
        startService(intent);
    }

    private void stopHideService() {
        Intent intent = new Intent(this, HideService.class);
        stopService(intent);
    }
}
