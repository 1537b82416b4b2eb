/*
 * Shows the students of one class in a grid and lets the user open a student's work, manage course
 * hours, set an alias, or remove or unbind the student. The student list, class mobile, class id,
 * work type and title all arrive as intent extras in initData2. The grid has five columns on
 * tablets and three elsewhere. Tapping a row's handle button stores its index in selectedPosition
 * and opens a bottom action sheet whose actions call the presenter. The presenter's success
 * callbacks remove the row at selectedPosition, redraw the grid and post an AddStudentMsg on the
 * default EventBus.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.config2.UserSession;
import app.presenter.TeacherStudentPresenter;
import app.dialog.LayoutDialog;
import app.view.StudentsOfTeacherCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.model.eventbusmsg.AddStudentMsg;
import com.dormetra.app.ui.adapter.MyStudentAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.GridSpacingItemDecoration;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class ClassStudentActivity extends BaseMvpActivity<TeacherStudentPresenter> implements StudentsOfTeacherCallback {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public MyStudentAdapter studentAdapter;
    public List<StudentsOfTeacherEntity.StudentListBean> students;
    /**
     * Index of the last handle-button click, and the row that the success callbacks remove. It
     * holds -1 until the first such click. A plain row tap does not change it.
     */
    public int selectedPosition = -1;

    /**
     * Read from the "mobile" extra and sent with the remove-from-class and alias requests.
     */
    public String classMobile;
    /**
     * From the "class_id" extra; 0 when it is absent.
     */
    public int classId;
    /**
     * From the "type" extra (0 when absent) and forwarded as "type" to both student work screens.
     */
    public int workType;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_class_student);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        // Handed straight to the adapter, so rows come from this parcelable list and are not
        // loaded here.
        students = getIntent().getParcelableArrayListExtra("list");
        classMobile = getIntent().getStringExtra("mobile");
        classId = getIntent().getIntExtra("class_id", 0);
        workType=getIntent().getIntExtra("type", 0);
        tvTitle.setText(getIntent().getStringExtra("title"));

        int screenWidth = ScreenUtils.getScreenWidth(context);
        if (ScreenUtils.isTabletDevice(context)) {
            // Adds the two 78dp side margins to five 196dp cells, then divides what is left of the
            // screen width among the four gaps between five columns, rounding by adding 0.5 before
            // truncating. For example, if the dimensions resolve to 78px and 196px on a 1280px
            // screen: 156 + 980 = 1136, (1280 - 1136) / 4 = 36, and 36.5 truncates to 36.
            float spaceMuneSum=context.getResources().getDimension(R.dimen.dp_78)*2+context.getResources().getDimension(R.dimen.dp_196)*5;
            int dp_48=(int)context.getResources().getDimension(R.dimen.dp_48);
            int spaceLr=(int)( (screenWidth-spaceMuneSum)/4f+0.5);
            GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(5, dp_48,spaceLr);
            initDefaultGridRecyclerView(createStudentAdapter(), decoration, 5);
        } else {
            // Half of the width left over after 367dp. For example, if dip2px(367) gives 900 on a
            // 1080px screen, lr is 90.
            int lr = (screenWidth - ScreenUtils.dip2px(367)) / 2;

            GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, (int) (lr + 0.5), false);
            initDefaultGridRecyclerView(createStudentAdapter(), decoration, 3);
        }
    }

    private BaseQuickAdapter createStudentAdapter() {
        studentAdapter = new MyStudentAdapter(students);
        bindAdapterListeners();
        return studentAdapter;
    }

    private void bindAdapterListeners() {
        // Any exception while attaching listeners is logged and swallowed, so the grid then shows
        // but may not react to taps.
        try {
            studentAdapter.addChildClickViewIds(R.id.tv_handle);
            studentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Stored before the id check, so the index is set for whichever presenter callback
                // later removes a row.
                selectedPosition = position;
                if (view.getId() == R.id.tv_handle) {
                    StudentsOfTeacherEntity.StudentListBean bean = studentAdapter.getData().get(position);
                    showHandleDialog(bean);
                }
            });

            studentAdapter.setOnItemClickListener((adapter, view, position) -> {
                StudentsOfTeacherEntity.StudentListBean bean = studentAdapter.getData().get(position);
                // Rows with an empty mobile ignore taps. Tablets open the pad work screen and
                // other devices the phone screen, both with the work type and the parcelable
                // student.
                if (!TextUtils.isEmpty(bean.getMobile())) {
                    if (ScreenUtils.isTabletDevice(context)) {
                        ARouter.getInstance().build("/app/StudentWorkPadActivity")
                                .withInt("type",workType)
                                .withParcelable("student", bean)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/app/StudentWorkActivity")
                                .withInt("type",workType)
                                .withParcelable("student", bean)
                                .navigation();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(className, "空指针");
        }
    }

    /**
     * A bottom sheet for one student. Each action dismisses the sheet after starting its own step.
     */
    private void showHandleDialog(StudentsOfTeacherEntity.StudentListBean bean) {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_handle_student_class);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();//获取对话框当前的参数值
        // Width is applied after show(), through the window attributes, so the sheet spans the
        // full screen width.
        lp.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(lp);
        TextView tv_look = (TextView) dialog.findViewById(R.id.tv_look);
        TextView tv_ksgl = (TextView) dialog.findViewById(R.id.tv_ksgl);
        TextView tv_delete = (TextView) dialog.findViewById(R.id.tv_delete);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request takes a JSON array of mobiles; here it holds only this student's.
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(bean.getMobile());
                // The outcome arrives through one of the presenter callbacks below, which removes
                // the row at selectedPosition.
                presenter.addStudentsToClass(0, jsonArray, classMobile, getClassId(ClassStudentActivity.this));
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_beizhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reaches showAliasDialog through the static helper at the end of the class.
                openAliasDialog(ClassStudentActivity.this, bean);
                dialog.dismiss();
            }
        });


        // Same routing as a plain row tap, but without the empty-mobile check.
        tv_look.setOnClickListener(v -> {
            //进入学生作业
            if (ScreenUtils.isTabletDevice(context)) {
                ARouter.getInstance().build("/app/StudentWorkPadActivity")
                        .withInt("type",workType)
                        .withParcelable("student", bean)
                        .navigation();
            } else {
                ARouter.getInstance().build("/app/StudentWorkActivity")
                        .withInt("type",workType)
                        .withParcelable("student", bean)
                        .navigation();
            }
            dialog.dismiss();
        });

        tv_ksgl.setOnClickListener(v -> {
            // Passes the student's mobile and left_num to the course-hour manager screen.
            ARouter.getInstance().build("/app/ClassHourManagerActivity")
                    .withString("studentMobile", bean.getMobile())
                    .withInt("left_num",bean.getLeft_num())
                    .navigation();
            dialog.dismiss();
        });

        tv_delete.setOnClickListener(v -> {
            // Removal needs a second confirmation; this sheet closes as the confirm dialog opens.
            showDeleteConfirmDialog(bean.getMobile());
            dialog.dismiss();
        });
    }

    /**
     * Pre-fills the alias, or the nick name when the alias is empty, and puts the cursor at the
     * end. Back and outside taps are disabled, so only the close and confirm buttons end the
     * dialog.
     */
    private void showAliasDialog(StudentsOfTeacherEntity.StudentListBean bean) {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_set_alias);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        EditText edtName = (EditText) dialog.findViewById(R.id.edt_name);
        String name;
        if (TextUtils.isEmpty(bean.getAlias())) {
            name=bean.getNick_name();
        }else {
            name=bean.getAlias();
        }
        edtName.setText(name);
        edtName.setSelection(name.length());
        //清空输入框
        dialog.findViewById(R.id.img1).setOnClickListener(v -> edtName.getText().clear());
        // Input is trimmed first, so a blank entry shows a prompt and the dialog stays open.
        // Otherwise the request is sent along with the bean and the dialog closes without waiting
        // for the result.
        dialog.findViewById(R.id.img_sure).setOnClickListener(v -> {
            //调用设置备注接口
            String alias = edtName.getText().toString().trim();
            if (!TextUtils.isEmpty(alias)) {
                presenter.updateStudentAlias(alias, classMobile, bean.getMobile(),bean);
            } else {
                showMessage("请输入备注");
                return;
            }
            dialog.cancel();
        });
        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A centred confirm dialog, 350dp wide on tablets and full screen width elsewhere. It can only
     * be closed through its two buttons.
     */
    private void showDeleteConfirmDialog(String mobile) {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_sure_again);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();//获取对话框当前的参数值
        if (ScreenUtils.isTabletDevice(context)) {
            lp.width = ScreenUtils.dip2px(350);
        } else {
            lp.width = ScreenUtils.getScreenWidth(context);
        }
        window.setAttributes(lp);
        TextView tv_cancel_again = (TextView) dialog.findViewById(R.id.tv_cancel_again);
        TextView tv_sure_again = (TextView) dialog.findViewById(R.id.tv_sure_again);
        // The tv_cancel_again button is the one that calls bindStudentBySms, with the logged-in
        // user's mobile and the student's mobile. tv_sure_again only closes the dialog.
        tv_cancel_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.bindStudentBySms(UserSession.getInstance().getMobile(), mobile, 0, null);
                dialog.cancel();
            }
        });

        tv_sure_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    @Override
    public void onStudentsOfTeacher(boolean isSuccess, String message, StudentsOfTeacherEntity studentsOfTeacherEntity) {

    }

    /**
     * On success it removes the row at selectedPosition, redraws the grid and posts AddStudentMsg.
     * On failure it shows the server message.
     */
    @Override
    public void onNormalResult(boolean isSuccess, String message, NormalResult normalResult) {
        if (isSuccess) {
            studentAdapter.getData().remove(selectedPosition);
            studentAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new AddStudentMsg());
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onNormalResultWithIndex(boolean isSuccess, String message, NormalResult normalResult, int index) {
        // The index argument is not used; the row removed is selectedPosition, as in
        // onNormalResult.
        if (isSuccess) {
            studentAdapter.getData().remove(selectedPosition);
            studentAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new AddStudentMsg());
        } else {
            showMessage(message);
        }

    }

    @Override
    public void onNormalUpdate(boolean isSuccess, String message, NormalResult normalResult) {

    }

    @Override
    public void onNormalReply(boolean isSuccess, String message, NormalResult normalResult) {
        // Redraws the grid without removing a row, then posts AddStudentMsg.
        if (isSuccess) {
            studentAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new AddStudentMsg());
        } else {
            showMessage(message);
        }
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void initListener() {

    }

    @Override
    public TeacherStudentPresenter createPresenter() {
        return new TeacherStudentPresenter(this);
    }

    /**
     * Static helpers called from the anonymous click listeners to reach the alias dialog and the
     * class id.
     */
    private static void openAliasDialog(ClassStudentActivity manager, StudentsOfTeacherEntity.StudentListBean bean) {
        manager.showAliasDialog(bean);
    }

    private static int getClassId(ClassStudentActivity manager) {
        return manager.classId;
    }
}
