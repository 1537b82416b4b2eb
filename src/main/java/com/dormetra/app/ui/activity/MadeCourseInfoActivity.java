/*
 * Shows one course system's lessons in a grid and lets the user open, add, copy, edit or delete
 * them. What is allowed depends on userType: 0 gets viewing and copying, gated by open and
 * isLocked with a purchase prompt, while other values get editing, adding and long-press actions.
 * Route extras fill the fields before initData2 sets the header and builds the adapter. Requests
 * go through CoursePresenter2, and answers come back through the DIYCourseCallback methods. Most
 * successful changes call loadCourseInfo, whose result refills the adapter.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.presenter.CoursePresenter2;
import app.view.DIYCourseCallback;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.DIYCourseInfoEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.eventbusmsg.AddCourseSysMsg;
import com.dormetra.app.model.eventbusmsg.YKTMsg;
import com.dormetra.app.ui.adapter.ClassHourAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.GridSpacingItemDecoration;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/app/MadeCourseInfoActivity")
public class MadeCourseInfoActivity extends BaseMvpActivity<CoursePresenter2> implements DIYCourseCallback {

    /**
     * Identifies the course system; it is sent with every load and copy and with navigation from
     * this screen.
     */
    @Autowired(name = "courseId")
    public int courseId;
    @Autowired(name = "name")
    public String courseName;
    @Autowired(name = "des")
    public String courseDes;
    @Autowired(name = "rgb")
    public String courseRgb;
    @Autowired(name = "isOpen")
    public boolean open;
    /**
     * Compared against 0 and 1 below; the default -1 takes the non-0 branches everywhere except
     * the right button, which ignores it.
     */
    @Autowired(name = "userType")
    public int userType = -1;
    /**
     * Defaults to locked, so a type 0 user launched without the extra can open only the first
     * lesson.
     */
    @Autowired(name = "isLock")
    public boolean isLocked = true;

    /**
     * Passed on unchanged to the lesson screen as its "type" extra.
     */
    @Autowired(name = "type")
    public int classType = 0;

    public List<DIYCourseInfoEntity.CourseListBean> courseList = new ArrayList<>();

    public ClassHourAdapter adapter;

    @BindView(R.id.img_add)
    public ImageView imgAdd;
    @BindView(R.id.tv_copy)
    public TextView tvCopy;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_des)
    public TextView tvDes;


    /**
     * Example: userType 0 with open false shows the purchase prompt, and userType 0 with open true
     * opens the copy dialog. userType 1 opens the course system editor with the current name and
     * description, and any other userType does nothing.
     */
    @OnClick(R.id.tv_right)
    public void clickRightTV(View view) {
        if(userType == 0){
            if(!open){
                // 弹框提示「您尚未开通教师特权套餐，无法复制哦～」，可直接跳转去加购。
                showBuyVideoDialog("您尚未开通教师特权套餐，无法复制哦～");
            }else{
                showCopyCourseSysDialog();
            }
        } else if(userType == 1){
            ARouter.getInstance().build("/app/AddCourseSysActivity")
                    .withString("name",courseName)
                    .withString("des",courseDes)
                    .withInt("courseId",courseId).navigation();
        }
    }

    @Override
    public CoursePresenter2 createPresenter() {
        return new CoursePresenter2(this);
    }

    // 复制课时
    private void showCopyCourseDialog(DIYCourseInfoEntity.CourseListBean bean) {
        // Copies one lesson. The name field starts as a prefix plus the lesson's name, and
        // confirming sends the entered name, the source lesson's description and its id to
        // createCourse.
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_copy_course);
        dialog.show();
        // With back and outside taps both disabled, only the cancel and confirm buttons close the
        // dialog.
        dialog.setCancelable(false);//返回键无法关闭对话框
        dialog.setCanceledOnTouchOutside(false);//点击外部无法关闭对话框
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Tablets get a fixed width and height from dimens; phones take the full screen width and
        // keep the layout's height.
        if(ScreenUtils.isTabletDevice(context)){
            params.width = (int) context.getResources().getDimension(R.dimen.dp_669);
            params.height = (int) context.getResources().getDimension(R.dimen.dp_308);
        }else{
            params.width = ScreenUtils.getScreenWidth(context);
        }

        window.setAttributes(params);
        EditText edtName = dialog.findViewById(R.id.edt_name);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvTitle2 = dialog.findViewById(R.id.tv_titte2);

        tvTitle.setText("复制课时");
        tvTitle2.setText("课时名称");
        edtName.setText("复制"+bean.getName());
        // Places the cursor at the end of the trimmed text; the trimmed length never exceeds the
        // text length, so the index stays in range.
        edtName.setSelection(edtName.getText().toString().trim().length());

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = edtName.getText().toString().trim();
                // A blank or spaces-only name shows a message and leaves the dialog open.
                if (TextUtils.isEmpty(name)) {
                    showMessage("请输入课时名称");
                    return;
                }
                // Stored in the field so onNormalResultOne can dismiss it when the presenter
                // answers.
                loadingDialog = DialogUtils2.createLoadingDialog(MadeCourseInfoActivity.this, "Loading。。。");
                DialogUtils2.showDialog(loadingDialog);
                presenter.createCourse(name,bean.getCourse_desc(),bean.getCourse_id());
                dialog.dismiss();
            }
        });
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_made_course_info);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);

        tvTitle.setText(courseName);
        // Falls back to a placeholder when the description is null or empty.
        if(TextUtils.isEmpty(courseDes))
            tvDes.setText("暂无课程体系介绍");
        else
            tvDes.setText(courseDes);
        // Type 0 sees the copy label and no add button; any other type sees the edit label and the
        // add button.
        if(userType == 0){
            tvCopy.setText("复制");
            imgAdd.setVisibility(View.GONE);
        }else{
            tvCopy.setText("编辑");
            imgAdd.setVisibility(View.VISIBLE);
        }
        int screenWidth = ScreenUtils.getScreenWidth(context);
        if(ScreenUtils.isTabletDevice(this)){
            // Once the two side margins are removed, five columns leave four gaps. For example, a
            // 1600 px screen with the margin at 122 px and the cell at 140 px gives (1600 − 244 −
            // 700) / 4 = 164. Adding 0.5 before the cast rounds to the nearest pixel.
            int horizontalSpace = (int) ((screenWidth - getResources().getDimension(R.dimen.dp_122) * 2 - getResources().getDimension(R.dimen.dp_140) * 5) /4 + 0.5);
            GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(5,(int) getResources().getDimension(R.dimen.dp_50),horizontalSpace);
            setupGridRecyclerView(initAdapter(), itemDecoration,5);
        }else{
            // Takes half of the width left beside a fixed 322 width as the spacing. For example,
            // if dip2px(322) returns 966 on a 1080 px screen, the spacing is (1080 − 966) / 2 =
            // 57.
            int space = (screenWidth - ScreenUtils.dip2px(322.0F)) / 2;
            GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, space, false);
            setupGridRecyclerView(initAdapter(), itemDecoration,3);
        }
    }

    /**
     * Also stores the adapter in the field that initListener and the load callback use. The field
     * is null until this runs, so initListener must be called after initData2.
     */
    private BaseQuickAdapter initAdapter() {
        adapter = new ClassHourAdapter(courseRgb,courseList,userType,isLocked);
        return adapter;
    }

    @Override
    public void initListener() {

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The first lesson is always open. For example, with isLocked true and userType 0,
            // position 0 opens its lesson while position 2 shows the purchase prompt; with
            // userType 1, any position opens.
            if(position != 0 && isLocked && userType == 0){
                // 弹框提示「您尚未开通教师特权套餐，无法查看哦～」，可直接跳转去加购。
                showBuyVideoDialog("您尚未开通教师特权套餐，无法查看哦～");
                return;
            }
            DIYCourseInfoEntity.CourseListBean bean = adapter.getData().get(position);
            // Passes the lesson's fields plus this course system's id and classType, so the lesson
            // screen knows its parent.
            ARouter.getInstance().build("/app/ClassHourInfoActivity")
                    .withInt("classHourId",bean.getCourse_id())
                    .withString("name",bean.getName())
                    .withString("des",bean.getCourse_desc())
                    .withInt("userType",userType)
                    .withInt("order",bean.getOrder())
                    .withInt("course_system_id",courseId)
                    .withInt("type",classType)
                    .navigation();
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // Returning false leaves the long press unconsumed for type 0 users, so no edit
                // menu appears for them.
                if(userType == 0){
                    return false;
                }
                DIYCourseInfoEntity.CourseListBean bean = adapter.getItem(i);
                showCourseEditDialog(bean);

                return true;
            }
        });
    }

    @OnClick(R.id.img_add)
    public void add(View view) {
        // A new lesson gets -1 in place of a lesson id and the current item count as its order, so
        // with four lessons shown the new one gets order 4.
        ARouter.getInstance().build("/app/AddClassHourActivity")
                .withInt("classHourId",-1)
                .withInt("course_order",adapter.getData().size())
                .withInt("course_system_id",courseId).navigation();
    }

    public Dialog loadingDialog;
    public Dialog processDialog;
    @Override
    public void onNormalResultOne(boolean success, String message, NormalResult result) {
        DialogUtils2.dismissDialog(loadingDialog);
        if(success){
            presenter.loadCourseInfo(courseId);
        }else{
            showMessage(message);
        }
    }

    /**
     * Copies the whole course system. The name field starts prefixed with the current course name,
     * and confirming passes courseId and the entered name to copyCourseSystem without showing a
     * loading dialog.
     */
    public void showCopyCourseSysDialog() {
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_copy_course);
        dialog.show();
        dialog.setCancelable(false);//返回键无法关闭对话框
        dialog.setCanceledOnTouchOutside(false);//点击外部无法关闭对话框
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        if(ScreenUtils.isTabletDevice(context)){
            params.width = (int) context.getResources().getDimension(R.dimen.dp_669);
            params.height = (int) context.getResources().getDimension(R.dimen.dp_308);
        }else {
            params.width = ScreenUtils.getScreenWidth(context);
        }
        window.setAttributes(params);
        EditText edtName = dialog.findViewById(R.id.edt_name);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);

        edtName.setText("复制"+courseName);
        edtName.setSelection(edtName.getText().toString().trim().length());

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = edtName.getText().toString().trim();
                // Same blank-name rule as the lesson copy: the message is shown and the dialog
                // stays open.
                if (TextUtils.isEmpty(name)) {
                    showMessage("请输入课程体系名称");
                    return;
                }
                // The copy takes the entered name; the description is not sent.
                presenter.copyCourseSystem(courseId,name,courseDes);
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onNormalResultTwo(boolean success, String message, NormalResult result) {
        if(success){
            EventBus.getDefault().post(new AddCourseSysMsg(courseName,courseDes));
            finish();
        }else{
            showMessage(message);
        }
    }

    @Override
    public void onNormalResultThree(boolean success, String message, NormalResult result) {
        // Dismisses processDialog, shown when a delete is chosen, then reloads on success or shows
        // the message on failure.
        DialogUtils2.dismissDialog(processDialog);
        if(success){
            presenter.loadCourseInfo(courseId);
        }else{
            showMessage(message);
        }
    }

    @Override
    public void onDIYCourseLoaded(boolean success, String message, DIYCourseInfoEntity result) {
        // A failure shows the message; a success with a null result leaves the current list
        // untouched.
        if(success){
            if(result != null){
                // Cleared and refilled through the adapter's own data so positions match what
                // click handlers read. A null or empty list leaves it empty, as when the last one
                // was deleted.
                adapter.getData().clear();
                if(result.getCourse_list() != null && result.getCourse_list().size()>0){
                    adapter.addData(result.getCourse_list());
                }
                adapter.notifyDataSetChanged();
            }
        }else{
            showMessage(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Besides the success callbacks, this is the screen's only load. It runs when the screen
        // first shows and on each return from the lesson and editor screens, so changes made there
        // appear here.
        presenter.loadCourseInfo(courseId);
    }

    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }


    @Subscribe
    public void receive(AddCourseSysMsg event){
        // Keeps the fields in step with the header, so later copy dialogs and editor navigation
        // use the updated name and description.
        courseName = event.name;
        courseDes = event.des;
        tvTitle.setText(event.name);
        if(TextUtils.isEmpty(event.des))
            tvDes.setText("暂无课程体系介绍");
        else
            tvDes.setText(event.des);
    }


    // 课时长按：复制、编辑、删除
    private void showCourseEditDialog(DIYCourseInfoEntity.CourseListBean bean){
        // Opens a full-width bottom sheet with three actions for one lesson. Copy hands the lesson
        // to the copy dialog; edit opens the lesson editor with its id, order and texts; delete
        // calls deleteCourse behind processDialog.
        Dialog mDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dilog_edit_course_sys);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(params);
        TextView mTvCopyLocation = mDialog.findViewById(R.id.tv_copy);
        TextView mTvEdit = mDialog.findViewById(R.id.tv_edit);
        TextView mTvDelete = mDialog.findViewById(R.id.tv_delete);
        mTvCopyLocation.setOnClickListener(v -> {
            showCopyCourseDialog(bean);
            // The sheet is closed after the copy dialog is shown; the copy dialog is a separate
            // window and stays up.
            mDialog.cancel();
        });
        mTvEdit.setOnClickListener(v -> {
            ARouter.getInstance().build("/app/AddClassHourActivity")
                    .withInt("classHourId",bean.getCourse_id())
                    .withString("name",bean.getName())
                    .withString("des",bean.getCourse_desc())
                    .withInt("course_order",bean.getOrder())
                    .withInt("course_system_id",courseId).navigation();
            mDialog.cancel();
        });
        mTvDelete.setOnClickListener(v -> {
            // Kept in a field so onNormalResultThree can dismiss it.
            processDialog = DialogUtils2.createLoadingDialog(MadeCourseInfoActivity.this, "正在处理...");
            DialogUtils2.showDialog(processDialog);
            presenter.deleteCourse(bean.getCourse_id());
            mDialog.dismiss();
        });
    }

    // 弹框提示和跳转去加购
    private void showBuyVideoDialog(String warn) {

        // Shows the given warning with a button that closes the prompt and opens
        // TeacherTaoCanActivity, plus a close icon that only cancels.
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_buy_video);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        if(ScreenUtils.isTabletDevice(context)){
            params.width = (int) context.getResources().getDimension(R.dimen.dp_600);
        }else{
            params.width = ScreenUtils.getScreenWidth(context);
        }
        window.setAttributes(params);
        TextView tvBuy = dialog.findViewById(R.id.tv_buy);
        TextView tvWarn = dialog.findViewById(R.id.tv_warn);
        tvWarn.setText(warn);
        tvBuy.setText("查看套餐");
        ImageView imgClose = dialog.findViewById(R.id.img_close);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                startActivity(new Intent(context, TeacherTaoCanActivity.class));
            }
        });
    }


    @Subscribe
    public void yktMsg(YKTMsg event){
        // Only the made-course type closes this screen; a homework-type message leaves it open.
        if(event.type == YKTRoomTeacherActivity.TYPE_MADE_COURSE) finish();
    }

    @Override
    public void initView() {

    }
}
