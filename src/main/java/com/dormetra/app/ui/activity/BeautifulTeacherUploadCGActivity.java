/*
 * Shows a teacher's profile and student list and lets the user add a student, delete one, or open
 * a photo upload screen for one. Each resume shows the loading dialog and asks the presenter for
 * teacher info, which comes back in onBeautifulTeacher and is drawn by bindTeacherInfo.
 * onNormalResult and onNormalResultWithDialog show the server message on success and trigger the
 * same reload. Any failure whose message reports that the account signed in on another device sets
 * loggedOutElsewhere, and the next onResume then closes the screen instead of reloading. teacherId
 * starts from the launching intent and is replaced by the id in each loaded profile.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.BeautifulTeacherInfo;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.ui.adapter.BTStudentAdapter;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.view.BeautifulTeacherCallback;
import app.presenter.BeautifulTeacherPresenter;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;

public class BeautifulTeacherUploadCGActivity extends BaseMvpActivity<BeautifulTeacherPresenter> implements BeautifulTeacherCallback {

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_point)
    public TextView tvPoint;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Created on the first load that has a profile; later loads reuse it and replace its data.
     */
    public BTStudentAdapter studentAdapter;
    /**
     * Created lazily in onResume and reused on every later resume.
     */
    public Dialog loadingDialog;
    public int teacherId;
    /**
     * Set only by the device-conflict failure message and checked in onResume.
     */
    public boolean loggedOutElsewhere = false;

    /**
     * The dialog cannot be dismissed by back or by an outside touch. Only the close button, or a
     * result callback that receives it from the presenter, closes it.
     */
    private void showAddStudentDialog() {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_add_student_jxcg);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        EditText edtName = dialog.findViewById(R.id.edt_name);
        EditText edtAccount = dialog.findViewById(R.id.edt_account);
        View imgClose = dialog.findViewById(R.id.img_close);
        View imgSure = dialog.findViewById(R.id.img_sure);
        imgClose.setOnClickListener(v -> dialog.cancel());
        imgSure.setOnClickListener(v -> {
            // Both inputs are trimmed, so whitespace-only input counts as empty and keeps the
            // dialog open with a prompt.
            String name = edtName.getText().toString().trim();
            String account = edtAccount.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showMessage("请输入学员姓名");
                return;
            }

            if (TextUtils.isEmpty(account)) {
                showMessage("请输入学员账号");
                return;
            }

            // The dialog is passed along so that onNormalResultWithDialog can cancel it, which it
            // does only on success, leaving the input in place after a failure.
            presenter.applyForTeacher(teacherId, name, account, dialog);
        });
    }

    /**
     * Registers taps on each row's img child. The adapter is stored in studentAdapter so that
     * bindTeacherInfo can refresh it on later loads.
     */
    private BaseQuickAdapter createStudentAdapter(List<BeautifulTeacherInfo.TopStudentListBean> list) {
        studentAdapter = new BTStudentAdapter(list);
        studentAdapter.addChildClickViewIds(R.id.img);
        studentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BeautifulTeacherInfo.TopStudentListBean item = studentAdapter.getItem(position);
            showStudentActions(item);
        });
        return studentAdapter;
    }

    /**
     * A bottom sheet stretched to full screen width with two actions. Each action starts its work
     * and then cancels the sheet.
     */
    private void showStudentActions(BeautifulTeacherInfo.TopStudentListBean student) {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_edit_student_bt);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(layoutParams);
        View tvDelete = dialog.findViewById(R.id.tv_delete);
        View tvUpload = dialog.findViewById(R.id.tv_upload);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeleteDialog(BeautifulTeacherUploadCGActivity.this, student);
                dialog.cancel();
            }
        });

        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivityContext(BeautifulTeacherUploadCGActivity.this), BeautifulTeacherUploadPicActivity.class);
                // Sends the teacherId current at tap time, which is the server id once a profile
                // has loaded.
                intent.putExtra("teacher_id", getTeacherId(BeautifulTeacherUploadCGActivity.this));
                intent.putExtra("student_id", student.getTop_student_id());
                // The picture list travels as a parcelable ArrayList extra, so its elements must
                // be Parcelable.
                intent.putParcelableArrayListExtra("list", (ArrayList) student.getPic_list());
                intent.putExtra("name", student.getStudent_name());
                startActivity(intent);
                dialog.cancel();
            }
        });
    }

    /**
     * Confirmation dialog that shows the student's name and mobile; only its two buttons close it.
     */
    private void showDeleteStudentDialog(BeautifulTeacherInfo.TopStudentListBean student) {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_delete_student_jxcg);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        TextView tvName = dialog.findViewById(R.id.tv_name);
        TextView tvAccount = dialog.findViewById(R.id.tv_account);
        tvName.setText(student.getStudent_name());
        tvAccount.setText(student.getStudent_mobile());
        View imgSure = dialog.findViewById(R.id.img_sure);

        imgSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming sends the student's mobile number, not an id, to deleteRegistration.
                getPresenter(BeautifulTeacherUploadCGActivity.this).deleteRegistration(student.getStudent_mobile());
                // Closed without waiting for the delete result.
                dialog.cancel();
            }
        });

        View imgClose = dialog.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }

    private void bindTeacherInfo(BeautifulTeacherInfo info) {
        // A null payload leaves the screen unchanged.
        if (info == null) {
            return;
        }
        BeautifulTeacherInfo.TopTeacherInfoBean teacherInfo = info.getTop_teacher_info();
        // A response without a teacher profile closes the screen.
        if (teacherInfo == null) {
            finish();
        } else {
            teacherId = teacherInfo.getId();
            tvName.setText(teacherInfo.getName());
            tvMobile.setText(teacherInfo.getMobile());
            String type;
            // Types 0 and 1 each map to one label, and any other value shows the two labels
            // joined.
            if (teacherInfo.getType() == 0) {
                type = "晨曦乐坊";
            } else if (teacherInfo.getType() == 1) {
                type = "晨曦书院";
            } else {
                type = "晨曦书院、晨曦乐坊";
            }
            tvType.setText(type);
            // Appending an empty string turns the point value into text.
            tvPoint.setText(teacherInfo.getPoint()+"");
            List<BeautifulTeacherInfo.TopStudentListBean> studentList = info.getTop_student_list();
            // The first load adds the divider and installs the adapter, and later loads only swap
            // its rows, so the divider is never added twice.
            if (studentAdapter == null) {
                recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                initDefaultLinearRecyclerView(createStudentAdapter(studentList), null);
            } else {
                // The rows are cleared and refilled in place, and the notify call redraws the
                // whole list.
                studentAdapter.getData().clear();
                studentAdapter.addData(studentList);
                studentAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onNormalResult(boolean success, String message, NormalResult normalResult) {
        // On success the profile is reloaded so the list reflects the change.
        if (success) {
            showMessage(normalResult.getMessage());
            presenter.loadBeautifulTeacherInfo();
        } else {
            showMessage(message);
            // Only this exact message marks the session as taken over; the screen closes on its
            // next resume.
            if (message.equals("该用户已在其它设备登录")) {
                loggedOutElsewhere = true;
            }
        }
    }

    @Override
    public BeautifulTeacherPresenter createPresenter() {
        return new BeautifulTeacherPresenter(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_beautiful_teacher_upload_cg);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        // Uses -1 when the extra is absent; this is the starting id until a loaded profile
        // replaces it.
        teacherId = getIntent().getIntExtra("id", -1);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.img_back,R.id.img_add})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_add:
                showAddStudentDialog();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The device-conflict flag ends the screen here instead of starting another load.
        if (loggedOutElsewhere) {
            finish();
        } else {
            // Created once and reused, so repeated resumes show the same dialog instance.
            if (loadingDialog == null) {
                loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
            }
            DialogUtils2.showDialog(loadingDialog);
            presenter.loadBeautifulTeacherInfo();
        }

    }

    @Override
    public void onBeautifulTeacher(boolean success, String message, BeautifulTeacherInfo info) {
        // Dismissed before branching so that both outcomes close it.
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            bindTeacherInfo(info);
        } else {
            showMessage(message);
            if (message.equals("该用户已在其它设备登录")) {
                loggedOutElsewhere = true;
            }
        }
    }

    @Override
    public void onNormalResultWithDialog(boolean success, String message, NormalResult normalResult, Dialog dialog) {
        if (success) {
            // Only a success closes the dialog passed in; after a failure the dialog stays open
            // with the user's input.
            dialog.cancel();
            showMessage(normalResult.getMessage());
            presenter.loadBeautifulTeacherInfo();
        } else {
            showMessage(message);
            if (message.equals("该用户已在其它设备登录")) {
                loggedOutElsewhere = true;
            }
        }
    }

    /**
     * Static helpers that read instance members for the anonymous listeners above.
     */
    public static Context getActivityContext(BeautifulTeacherUploadCGActivity instance) {
        return instance.context;
    }


    public static int getTeacherId(BeautifulTeacherUploadCGActivity instance) {
        return instance.teacherId;
    }

    public static void openDeleteDialog(BeautifulTeacherUploadCGActivity instance, BeautifulTeacherInfo.TopStudentListBean student) {
        instance.showDeleteStudentDialog(student);
    }

    public static BeautifulTeacherPresenter getPresenter(BeautifulTeacherUploadCGActivity instance) {
        return instance.presenter;
    }
}
