/*
 * Shows a teacher's classes and students in one grid. Each tile or its handle button opens a
 * dialog for adding, renaming or deleting a class, assigning students to a class, setting a
 * student's alias or deleting a student, and each dialog calls TeacherStudentPresenter. initData
 * reads the arguments, builds the grid around MyStudentAdapter and requests the list.
 * onStudentsOfTeacher then fills the adapter with two fixed entry tiles, then the classes, then
 * the students, and wires the click handlers. Entries with an empty mobile are handled as classes
 * and the rest as students. Three of the four NormalResult callbacks reload the whole list on
 * success, and an AddStudentMsg event does the same.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.UserSession;
import app.view.StudentsOfTeacherCallback;
import app.presenter.TeacherStudentPresenter;
import app.dialog.LayoutDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.model.eventbusmsg.AddStudentMsg;
import com.dormetra.app.ui.activity.AddStudentActivity;
import com.dormetra.app.ui.activity.ClassStudentActivity;
import com.dormetra.app.ui.activity.IntroduceTeacherIdentifyActivity;
import com.dormetra.app.ui.activity.PushHomeworkPortActivity;
import com.dormetra.app.ui.activity.StudentPracticeAndHomeworkActivity;
import com.dormetra.app.ui.activity.TeacherTaoCanActivity;
import com.dormetra.app.ui.adapter.ChooseStudentClassAdapter;
import com.dormetra.app.ui.adapter.MyStudentAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.GridSpacingItemDecoration;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.json.JSONArray;

/**
 * Acts as the view for TeacherStudentPresenter, which is built in createPresenter with this
 * fragment as its callback and reports back through the StudentsOfTeacherCallback methods below.
 */
public class MyStudentFragment extends BaseMvpFragment<TeacherStudentPresenter> implements StudentsOfTeacherCallback {
    /**
     * Teacher mobile taken from the arguments in initData. It is sent with every list reload and
     * as the teacher side of alias updates.
     */
    public String mobile;

    /**
     * When false, tapping the add-student tile shows the identification dialog instead of opening
     * AddStudentActivity.
     */
    public boolean isIdentify;
    /**
     * Kept by showBuyIdentifyDialog so later calls show the same dialog again instead of inflating
     * a new one.
     */
    public Dialog buyVideoDialog;
    /**
     * Read from the arguments with a default of 0, and forwarded unchanged to the student work
     * screens and ClassStudentActivity.
     */
    public int type;
    //学生适配器
    public MyStudentAdapter studentAdapter;
    //选班级的adapter
    public ChooseStudentClassAdapter chooseClassAdapter;
    /**
     * Student list from the last successful load. It also backs the choose-students dialog, whose
     * selected flags are set directly on these same beans.
     */
    public List<StudentsOfTeacherEntity.StudentListBean> studentList;
    /**
     * Initial list handed to MyStudentAdapter when createStudentAdapter builds it.
     */
    public List<StudentsOfTeacherEntity.StudentListBean> students = new ArrayList<>();
    /**
     * Adapter position of the last handle-button tap on a tile other than the first two, and -1
     * until then. onNormalResult removes the tile at this position.
     */
    public int clickPosition=-1;

    @BindView(R.id.tv_noStudent)
    public TextView tvNoStudent;
    //用于判断能否添加学生的数量
    public int count = 0;


    /**
     * Prefills the field with the alias, or with the nick name when the alias is empty, and puts
     * the cursor at its end. Confirming sends the trimmed text together with the teacher mobile,
     * the student mobile and the bean to updateStudentAlias.
     */
    private void showAliasDialog(StudentsOfTeacherEntity.StudentListBean bean) {
        Dialog aliasDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_set_alias);
        aliasDialog.show();
        aliasDialog.setCanceledOnTouchOutside(false);
        aliasDialog.setCancelable(false);
        Window window = aliasDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        EditText editText = aliasDialog.findViewById(R.id.edt_name);
        String value = TextUtils.isEmpty(bean.getAlias()) ? bean.getNick_name() : bean.getAlias();
        editText.setText(value);
        editText.setSelection(value.length());
        aliasDialog.findViewById(R.id.img1).setOnClickListener(v -> editText.getText().clear());
        aliasDialog.findViewById(R.id.img_sure).setOnClickListener(v -> {
            String s = editText.getText().toString().trim();
            // Blank or whitespace-only input keeps the dialog open and shows a prompt, so no
            // request goes out.
            if (TextUtils.isEmpty(s)) {
                showMessage("请输入备注");
                return;
            }

            presenter.updateStudentAlias(s, mobile, bean.getMobile(), bean);
            aliasDialog.cancel();
        });
        aliasDialog.findViewById(R.id.img_close).setOnClickListener(v -> aliasDialog.dismiss());
    }

    /**
     * Shows the class name for confirmation. Confirming calls addStudentToClass with 0 as its
     * first argument, where the name dialog passes 1 for add and 2 for rename, plus the class
     * name, owner mobile and class id.
     */
    private void showDeleteClassDialog(StudentsOfTeacherEntity.StudentListBean bean) {
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_delete_class);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        TextView textView = dialog.findViewById(R.id.tv_name);
        textView.setText(bean.getName());
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.cancel());
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            presenter.addStudentToClass(0, bean.getName(), bean.getTeacher_mobile(), bean.getClass_id());
            dialog.cancel();
        });
    }

    /**
     * Full-width bottom sheet for a class tile: tv_add opens the choose-students dialog, tv_edit
     * opens the name dialog in mode 2 prefilled with the class name, and tv_delete opens the
     * delete confirmation. Each button opens its dialog first and then dismisses this sheet.
     */
    private void showClassHandleDialog(StudentsOfTeacherEntity.StudentListBean bean) {
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_handle_class);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The width change takes effect only once the params are written back through
        // setAttributes.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(activity);
        window.setAttributes(params);
        TextView tvLook = dialog.findViewById(R.id.tv_add);
        TextView tvKsgl = dialog.findViewById(R.id.tv_edit);
        TextView tvDelete = dialog.findViewById(R.id.tv_delete);

        tvLook.setOnClickListener(v -> {
            showChooseStudentDialog(bean);
            dialog.dismiss();
        });

        tvKsgl.setOnClickListener(v -> {
            showClassNameDialog(2, bean.getName(), bean.getTeacher_mobile(), bean.getClass_id());
            dialog.dismiss();
        });

        tvDelete.setOnClickListener(v -> {
            showDeleteClassDialog(bean);
            dialog.dismiss();
        });
    }


    /**
     * Full-width bottom sheet for a student tile: tv_beizhu opens the alias dialog, tv_look opens
     * the student work screen, tv_ksgl opens the class-hour screen, tv_delete opens the delete
     * confirmation, and tv_cancel only closes the sheet.
     */
    private void showStudentHandleDialog(StudentsOfTeacherEntity.StudentListBean bean) {
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_handle_student);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(activity);
        window.setAttributes(params);
        TextView tvLook = dialog.findViewById(R.id.tv_look);
        TextView tvKsgl = dialog.findViewById(R.id.tv_ksgl);
        TextView tvDelete = dialog.findViewById(R.id.tv_delete);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_beizhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAliasDialog(bean);
                dialog.dismiss();
            }
        });
        tvLook.setOnClickListener(v -> {
            // Tablets get the pad variant of the work screen. Both routes receive the same type
            // and the student as a Parcelable, just like a plain tap on the tile.
            if (ScreenUtils.isTabletDevice(activity)) {
                ARouter
                        .getInstance()
                        .build("/app/StudentWorkPadActivity")
                        .withInt("type", type)
                        .withParcelable("student", bean)
                        .navigation();
            } else {
                ARouter
                        .getInstance()
                        .build("/app/StudentWorkActivity")
                        .withInt("type", type)
                        .withParcelable("student", bean)
                        .navigation();
            }
            dialog.dismiss();
        });
        tvKsgl.setOnClickListener(v -> {
            // Passes the student's mobile and the entry's left_num value as they stood at the last
            // load.
            ARouter
                    .getInstance()
                    .build("/app/ClassHourManagerActivity")
                    .withString("studentMobile",bean.getMobile())
                    .withInt("left_num", bean.getLeft_num())
                    .navigation();

            dialog.dismiss();
        });

        tvDelete.setOnClickListener(v -> {
            showDeleteStudentConfirm(bean.getMobile());
            dialog.dismiss();
        });
    }


    /**
     * 添加/修改班级弹窗
     */
    private void showClassNameDialog(int type_add, String name, String mobile, int classId) {
        // type_add is 1 from the add-class tile (empty name, session mobile, class id -1) and 2
        // from the class sheet (current name and id), and it goes unchanged to addStudentToClass.
        // name must be non-null, because its length places the cursor.
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_class_name);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        EditText editText = dialog.findViewById(R.id.edt_name);
        editText.setText(name);
        editText.setSelection(name.length());
        dialog.findViewById(R.id.img1).setOnClickListener(v -> editText.getText().clear());
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.cancel());
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            String s = editText.getText().toString().trim();
            // An empty trimmed name shows a prompt and keeps the dialog open.
            if (TextUtils.isEmpty(s)) {
                showMessage("请输入班级名称");
                return;
            }
            presenter.addStudentToClass(type_add, s, mobile, classId);
            dialog.cancel();
        });
    }

    /**
     * Adding students first needs teacher identification. After that, a set_id of 2 lets the
     * teacher add without limit, while any other teacher may add only while count is below 1. For
     * example, a set_id 1 teacher with one loaded student gets the package dialog instead.
     */
    private void onAddStudentClick() {
        if (isIdentify) {
            //认证之后才可以添加学生
            if ((UserSession.getInstance().getUser().getSet_id() == 2) || (count < 1)) {
                startActivity(new Intent(activity, AddStudentActivity.class));
            } else {
                showBindStudentDeniedDialog();
            }
        } else {
            showBuyIdentifyDialog();
        }
    }

    /**
     * The first call inflates the dialog, restyles the buy-video layout and wires its buttons.
     * Later calls only show the cached instance again; dismissing keeps it in the field for reuse.
     */
    public void showBuyIdentifyDialog() {

        if (buyVideoDialog != null) {
            buyVideoDialog.show();
            return;
        }
        buyVideoDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_buy_video);
        buyVideoDialog.show();
        buyVideoDialog.setCancelable(false);
        buyVideoDialog.setCanceledOnTouchOutside(false);

        TextView tvWarn = buyVideoDialog.findViewById(R.id.tv_warn);
        TextView tvBug = buyVideoDialog.findViewById(R.id.tv_buy);
        ImageView imgClose = buyVideoDialog.findViewById(R.id.img_close);
        tvWarn.setText("只有通过教师认证，才可以查看哦~");
        tvWarn.setTextSize(14);
        tvWarn.setTextColor(Color.parseColor("#666666"));
        tvBug.setText("我要认证");
        tvBug.setBackgroundResource(R.drawable.bg_identify_qf);
        imgClose.setOnClickListener(v -> buyVideoDialog.dismiss());

        tvBug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, IntroduceTeacherIdentifyActivity.class));
                buyVideoDialog.dismiss();
            }
        });
    }

    /**
     * 删除弹窗
     */
    private void showDeleteStudentConfirm(String mobile) {
        // Width is 350dp on tablets and the full screen width on phones.
        Dialog deleteConfirm = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_sure_again);
        deleteConfirm.show();
        deleteConfirm.setCanceledOnTouchOutside(false);
        deleteConfirm.setCancelable(false);
        Window window = deleteConfirm.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        if (ScreenUtils.isTabletDevice(activity)) {
            params.width = ScreenUtils.dip2px(350);
        } else {
            params.width = ScreenUtils.getScreenWidth(activity);
        }

        window.setAttributes(params);
        TextView tvCancel = deleteConfirm.findViewById(R.id.tv_cancel_again);
        TextView tvSure = deleteConfirm.findViewById(R.id.tv_sure_again);
        // The tv_cancel_again view sends the request: bindStudentBySms with the session mobile,
        // the student mobile, 0 and null. tv_sure_again only closes the dialog.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.bindStudentBySms(UserSession.getInstance().getMobile(), mobile, 0, null);
                deleteConfirm.cancel();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteConfirm.cancel();
            }
        });
    }


    /**
     * 已有固定学员的老师，提示开通教师套餐
     */
    private void showBindStudentDeniedDialog() {
        // Built anew on each call in a local variable that shadows the buyVideoDialog field, so
        // the cached identification dialog stays untouched.
        Dialog buyVideoDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_buy_video);
        buyVideoDialog.show();
        buyVideoDialog.setCancelable(false);
        buyVideoDialog.setCanceledOnTouchOutside(false);

        TextView tvWarn = buyVideoDialog.findViewById(R.id.tv_warn);
        TextView tvBug = buyVideoDialog.findViewById(R.id.tv_buy);
        ImageView imgClose = buyVideoDialog.findViewById(R.id.img_close);
        tvWarn.setText("无法绑定学员，请开通教师套餐");
        tvWarn.setTextSize(14);
        tvWarn.setTextColor(Color.parseColor("#666666"));
        tvBug.setText("查看套餐");
        tvBug.setBackgroundResource(R.drawable.bg_identify_qf);
        imgClose.setOnClickListener(v -> buyVideoDialog.cancel());

        tvBug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, TeacherTaoCanActivity.class));
                buyVideoDialog.cancel();
            }
        });
    }

    /**
     * Rebuilds the grid in a fixed order: two placeholder tiles, then classes, then students. On
     * failure only the message is shown, and a successful but null entity changes nothing.
     */
    @Override
    public void onStudentsOfTeacher(boolean result, String msg,
                                    StudentsOfTeacherEntity studentsOfTeacherEntity) {
        if (result) {
            if (studentsOfTeacherEntity != null) {
                studentList = studentsOfTeacherEntity.getStudent_list();
                List<StudentsOfTeacherEntity.StudentListBean> classList = studentsOfTeacherEntity.getClass_list();
                studentAdapter.getData().clear();
                studentAdapter.addData(classList);
                studentAdapter.addData(studentList);
                // count counts students only. For example, 2 classes and 3 students give 7 tiles
                // and a count of 3.
                count = studentList.size();
                StudentsOfTeacherEntity.StudentListBean bean2 = new StudentsOfTeacherEntity.StudentListBean("", "", "1");
                StudentsOfTeacherEntity.StudentListBean bean3 = new StudentsOfTeacherEntity.StudentListBean("", "", "2");
                // Both placeholders are inserted at index 0, so bean3 ("2") is inserted first and
                // bean2 ("1") then pushes it to position 1. The click handlers rely on bean2 at 0
                // and bean3 at 1.
                studentAdapter.addData(0, bean3);
                studentAdapter.addData(0, bean2);
                studentAdapter.notifyDataSetChanged();
                // The listeners are registered again after every successful load.
                initItemClicks();
            }
        } else {
            showMessage(msg);
        }


    }

    /**
     * On success the position is ignored and the whole list is reloaded.
     */
    @Override
    public void onNormalResultWithIndex(boolean result, String msg, NormalResult normalResult, int position) {
        if (result) {
            showMessage("操作成功");
            presenter.loadStudentsOfTeacher(mobile);
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onNormalUpdate(boolean result, String msg, NormalResult normalResult) {
        if (result) {
            showMessage("操作成功");
            presenter.loadStudentsOfTeacher(mobile);
        } else {
            showMessage(msg);
        }
    }


    /**
     * Removes the tile at clickPosition locally instead of reloading, then sets count to the
     * remaining tile total minus one. For example, 7 tiles drop to 6 and count becomes 5.
     */
    @Override
    public void onNormalResult(boolean result, String msg, NormalResult normalResult) {
        if (result) {
            studentAdapter.getData().remove(clickPosition);
            studentAdapter.notifyDataSetChanged();
            count = studentAdapter.getData().size() - 1;
        } else {
            showMessage(msg);
        }

    }

    /**
     * Same as onNormalUpdate on success, but without the success toast.
     */
    @Override
    public void onNormalReply(boolean result, String msg, NormalResult normalResult) {
        if (result) {
            presenter.loadStudentsOfTeacher(mobile);
        } else {
            showMessage(msg);

        }
    }

    /**
     * Puts no type, so initData reads type as 0.
     */
    public static Fragment newInstance(String mobile, boolean isIdentify) {
        Fragment fragment = new MyStudentFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putBoolean("isIdentify", isIdentify);
        fragment.setArguments(args);
        return fragment;
    }


    public static Fragment newInstanceWithType(String mobile, boolean isIdentify, int type) {
        Fragment fragment = new MyStudentFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putBoolean("isIdentify", isIdentify);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public TeacherStudentPresenter createPresenter() {
        return new TeacherStudentPresenter(this);
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_mydtudent_new, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindViews(View root) {

    }

    @Override
    public void initListener() {
    }

    /**
     * Reads the arguments, picks a 5-column tablet grid or a 3-column phone grid, and only then
     * requests the list, so the adapter exists before any result arrives.
     */
    @Override
    public void initData() {
        mobile = getArguments().getString("mobile");
        isIdentify = getArguments().getBoolean("isIdentify");
        type = getArguments().getInt("type", 0);
        //页面显示的样式
        int width = ScreenUtils.getScreenWidth(activity);
        int spacing;

        if (ScreenUtils.isTabletDevice(activity)) {
            // Divides what is left after two dp_78 margins and five dp_196 columns among the four
            // gaps, rounded by adding 0.5 before the cast. For example, a 2000 px width with
            // dimens of 100 and 200 px gives (2000 - 200 - 1000) / 4 = 200.
            spacing = (int) ((width - activity.getResources().getDimension(R.dimen.dp_78) * 2.0f - activity.getResources().getDimension(R.dimen.dp_196) * 5.0f) / 4.0f + 0.5);
            GridSpaceItemDecoration spaceItemDecoration = new GridSpaceItemDecoration(5, (int) activity.getResources().getDimension(R.dimen.dp_48), spacing);
            initDefaultGridRecyclerView(createStudentAdapter(), spaceItemDecoration, 5, R.id.recyclerView);
        } else {
            // Splits what is left after 367dp of tiles into two sides. For example, a 1080 px
            // screen where dip2px(367) returns 1000 gives 40 px.
            spacing = (int) ((width - ScreenUtils.dip2px(367)) / 2f + 0.5);
            GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(
                    3, spacing, false);
            initDefaultGridRecyclerView(createStudentAdapter(), spacingItemDecoration, 3, R.id.recyclerView);
        }

        presenter.loadStudentsOfTeacher(mobile);

    }

    /**
     * Also stores the adapter in studentAdapter, which onStudentsOfTeacher, onNormalResult and
     * initItemClicks use.
     */
    private BaseQuickAdapter createStudentAdapter() {
        studentAdapter = new MyStudentAdapter(students);
        return studentAdapter;
    }

    /**
     * EventBus subscriber: each AddStudentMsg triggers a full reload.
     */
    @Subscribe
    public void receive(AddStudentMsg msg) {
        presenter.loadStudentsOfTeacher(mobile);
    }

    /**
     * Returns null before the first load. Otherwise it clears every selected flag so each opening
     * starts with nothing picked, and stores the new adapter in the chooseClassAdapter field that
     * the confirm button reads. Tapping a tile toggles its flag and redraws only that item.
     */
    private ChooseStudentClassAdapter createChooseClassAdapter() {
        if (studentList == null) {
            return null;
        }
        for (StudentsOfTeacherEntity.StudentListBean bean : studentList
        ) {
            bean.setSelected(false);
        }
        chooseClassAdapter = new ChooseStudentClassAdapter(activity, studentList);
        chooseClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            StudentsOfTeacherEntity.StudentListBean item = chooseClassAdapter.getItem(position);
            item.setSelected(!item.isSelected());
            chooseClassAdapter.notifyItemChanged(position);
        });
        return chooseClassAdapter;
    }

    /**
     * Dialog is 344x316 dp on phones and 734x508 dp on tablets.
     */
    private void showChooseStudentDialog(StudentsOfTeacherEntity.StudentListBean bean) {
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_choose_student);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        if (!ScreenUtils.isTabletDevice(activity)) {
            params.width = ScreenUtils.dip2px(344);
            params.height = ScreenUtils.dip2px(316);
        } else {
            params.width = ScreenUtils.dip2px(734);
            params.height = ScreenUtils.dip2px(508);
        }

        window.setAttributes(params);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.cancel());
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // This field stays null until createChooseClassAdapter has built an adapter, which
            // needs a loaded student list.
            if (chooseClassAdapter == null) {
                showMessage("请选择学生");
                return;
            }
            List<StudentsOfTeacherEntity.StudentListBean> data = chooseClassAdapter.getData();
            JSONArray jsonArray = null;
            // The JSONArray is created at the first selected student, so a null array afterwards
            // means nothing was picked. For example, three of five selected sends a three-element
            // array of mobiles with 1 and the class's teacher mobile and id.
            for (StudentsOfTeacherEntity.StudentListBean item : data
            ) {
                if (item.isSelected()) {
                    if (jsonArray == null) {
                        jsonArray = new JSONArray();
                    }
                    jsonArray.put(item.getMobile());
                }
            }
            if (jsonArray == null) {
                showMessage("请选择学生");
                return;
            }
            presenter.addStudentsToClass(1, jsonArray, bean.getTeacher_mobile(), bean.getClass_id());
            dialog.cancel();
        });
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        GridSpaceItemDecoration decoration;
        // Six columns on tablets and four on phones, each with a matching item decoration.
        if (ScreenUtils.isTabletDevice(activity)) {
            decoration = new GridSpaceItemDecoration(6, ScreenUtils.dip2px(27), ScreenUtils.dip2px(45));
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 6));
        } else {
            decoration = new GridSpaceItemDecoration(4, ScreenUtils.dip2px(13), ScreenUtils.dip2px(20));
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        }
        recyclerView.addItemDecoration(decoration);
        // This local variable shadows the chooseClassAdapter field, which createChooseClassAdapter
        // sets itself. With a null result the grid is left without an adapter.
        BaseQuickAdapter chooseClassAdapter = createChooseClassAdapter();
        if (chooseClassAdapter != null) {
            recyclerView.setAdapter(chooseClassAdapter);
        }
    }

    /**
     * Add mode: an empty name, the session user's mobile and class id -1.
     */
    private void showAddClassDialog() {
        showClassNameDialog(1, "", UserSession.getInstance().getMobile(), -1);
    }

    /**
     * Only a set_id of 2 opens PushHomeworkPortActivity; any other value shows the package dialog.
     */
    @OnClick(R.id.tv_homework)
    public void homework(View view) {
        if (UserSession.getInstance().getUser().getSet_id() != 2) {
            showTeacherPackageDialog();
        } else {
            startActivity(new Intent(activity, PushHomeworkPortActivity.class));
        }
    }

    /**
     * 提示老师套餐的弹窗
     */
    private void showTeacherPackageDialog() {
        // A new dialog is built on each call, reusing the buy-video layout with its own text and a
        // button that opens TeacherTaoCanActivity.
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_buy_video);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvWarn = dialog.findViewById(R.id.tv_warn);
        TextView tvBug = dialog.findViewById(R.id.tv_buy);
        ImageView imgClose = dialog.findViewById(R.id.img_close);
        tvWarn.setText("您尚未开通教师特权套餐，不能添加作业哦~");
        tvWarn.setTextSize(14);
        tvWarn.setTextColor(Color.parseColor("#666666"));
        tvBug.setText("查看套餐");
        tvBug.setBackgroundResource(R.drawable.bg_identify_qf);
        imgClose.setOnClickListener(v -> dialog.cancel());

        tvBug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, TeacherTaoCanActivity.class));
                dialog.cancel();
            }
        });
    }

    /**
     * Opens the practice and homework screen with no set_id or identification check.
     */
    @OnClick(R.id.tv_practice)
    public void tj(View v) {
        startActivity(new Intent(activity, StudentPracticeAndHomeworkActivity.class));
    }

    /**
     * Any exception thrown while wiring the listeners is caught here and only logged.
     */
    private void initItemClicks() {
        try {
            studentAdapter.addChildClickViewIds(R.id.tv_handle);
            studentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Positions 0 and 1 are the placeholder tiles, so their handle taps do nothing.
                if (position == 0 || position == 1) {
                    return;
                }
                // Saved before the view id check, so onNormalResult can later remove this tile.
                clickPosition=position;
                if (view.getId() == R.id.tv_handle) {
                    StudentsOfTeacherEntity.StudentListBean bean = studentAdapter.getData().get(position);
                    // An empty mobile marks a class entry, which gets the class sheet; every other
                    // entry gets the student sheet.
                    if (TextUtils.isEmpty(bean.getMobile())) {
                        showClassHandleDialog(bean);
                    } else {
                        showStudentHandleDialog(bean);

                    }
                }
            });
            // Tile 0 starts the add-student checks and tile 1 opens the add-class dialog.
            studentAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position == 0) {
                    onAddStudentClick();
                    return;
                }
                if (position == 1) {
                    showAddClassDialog();
                    return;
                }
                StudentsOfTeacherEntity.StudentListBean bean = studentAdapter.getData().get(position);
                // Classes open ClassStudentActivity with their student_listX list as a Parcelable
                // extra, plus type, teacher mobile, class name and class id. Students open the
                // work screen.
                if (TextUtils.isEmpty(bean.getMobile())) {
                    Intent intent = new Intent(activity, ClassStudentActivity.class);
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) bean.getStudent_listX());
                    intent.putExtra("type", type);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("title", bean.getName());
                    intent.putExtra("class_id", bean.getClass_id());
                    startActivity(intent);
                } else {
                    if (ScreenUtils.isTabletDevice(activity)) {
                        ARouter
                                .getInstance()
                                .build("/app/StudentWorkPadActivity")
                                .withInt("type", type)
                                .withParcelable("student", bean)
                                .navigation();
                    } else {
                        ARouter
                                .getInstance()
                                .build("/app/StudentWorkActivity")
                                .withInt("type", type)
                                .withParcelable("student", bean)
                                .navigation();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "空指针");
        }
    }

}
