/*
 * Shows a grid of books followed by course systems, loaded through CoursePackagePresenter, and
 * sends taps to detail screens and long presses to an edit/copy/delete sheet or a purchase prompt.
 * initData reads the arguments and, when isIdentify is false, only shows a notice; otherwise it
 * builds the grid and asks the presenter for package info and the course list. The presenter
 * answers through the MadeCourseCallback methods: onTaoCanInfoLoaded sets isOpen, which the click
 * handlers read, and onMadeCourseLoaded rebuilds the adapter data and attaches the item listeners.
 * Successful save and copy results, and each AddCourseSysMsg event, trigger a fresh list load.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import app.config2.UserSession;
import app.presenter.CoursePackagePresenter;
import app.view.MadeCourseCallback;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.Book;
import com.dormetra.app.model.MadeCourseEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.TaoCanInfoEntity;
import com.dormetra.app.model.eventbusmsg.AddCourseSysMsg;
import com.dormetra.app.ui.activity.TeacherTaoCanActivity;
import com.dormetra.app.ui.adapter.MadeCourseAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 编排体系与书籍列表
 */
public class MadeCourseFragment extends BaseMvpFragment<CoursePackagePresenter> implements MadeCourseCallback {

    public String mobile;
    /**
     * When false, initData returns before the grid, the adapter and any loading are set up, so
     * adapter stays null.
     */
    public boolean isIdentify;
    public MadeCourseAdapter adapter;
    @BindView(R.id.tv_no)
    public TextView tvNo;
    /**
     * Backing list handed to the adapter; onMadeCourseLoaded builds its own local list of the same
     * name and copies it in.
     */
    public List<MadeCourseEntity.CourseSystem> courseSystems;
    /**
     * Stays false until onTaoCanInfoLoaded reports an open package; it gates long-press editing
     * and is forwarded to MadeCourseInfoActivity.
     */
    public boolean isOpen = false;
    /**
     * Defaults to 0 when created through newInstance; forwarded unchanged as "type" to
     * MadeCourseInfoActivity and unrelated to each item's own type.
     */
    public int type;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_made_course, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public CoursePackagePresenter createPresenter() {
        return new CoursePackagePresenter(this);
    }

    @Override
    public void initData() {
        // Expects arguments to be set, as both factory methods do.
        mobile = getArguments().getString("mobile");
        isIdentify = getArguments().getBoolean("isIdentify");
        type = getArguments().getInt("type", 0);
        if (!isIdentify) {
            tvNo.setVisibility(View.VISIBLE);
            return;
        }
        // Tablets get 5 columns with computed spacing; phones get 3 columns and no decoration.
        if (ScreenUtils.isTabletDevice(activity)) {
            float dp_106 = activity.getResources().getDimension(R.dimen.dp_106);
            float dp_162 = activity.getResources().getDimension(R.dimen.dp_162);
            float measuredWidth = ScreenUtils.getScreenWidth(activity);
            // 平板每行5个，扣除两侧边距和5个条目宽度后平分为4个间隔
            float padding = measuredWidth - 2 * dp_106 - 5 * dp_162;
            int space = (int) (padding / 4 + 0.5);
            int space_top = (int) activity.getResources().getDimension(R.dimen.dp_39);
            GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(5, space_top, space);
            initDefaultGridRecyclerView(createAdapter(), decoration, 5, R.id.recyclerView);
        } else {
            initDefaultGridRecyclerView(createAdapter(), null, 3, R.id.recyclerView);
        }
        // Both requests go out together, so the list can arrive before isOpen is known; until then
        // isOpen stays false.
        presenter.loadTaoCanInfo();
        presenter.loadMadeCourses();

    }

    @Override
    public void initListener() {
    }

    /**
     * 初始化适配器
     *
     * @return
     */
    private BaseQuickAdapter createAdapter() {

        // Reuses an existing list if initData runs again, so the adapter keeps the same backing
        // data.
        if (courseSystems == null) {
            courseSystems = new ArrayList<>();
        }
        adapter = new MadeCourseAdapter(courseSystems);
        return adapter;
    }

    @Override
    public void bindViews(View view) {

    }

    public static Fragment newInstance(String mobile, boolean isIdentify) {
        Fragment fragment = new MadeCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putBoolean("isIdentify", isIdentify);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newInstanceWithType(String mobile, boolean isIdentify, int type) {
        Fragment fragment = new MadeCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putBoolean("isIdentify", isIdentify);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called on every successful load, each time replacing the previous click listeners on the
     * same adapter.
     */
    private void setItemListeners() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MadeCourseEntity.CourseSystem courseSystem = this.adapter.getData().get(position);
            /**
             * 类型为1的是书籍，其余为课程体系
             */
            int type = courseSystem.getType();
            if (type == 1) {
                ARouter.getInstance().build("/app/BookDetailActivity").withInt("book_id", courseSystem.getCourse_system_id())
                        .navigation();
            } else {
                boolean mIsLock = true;//已登录且用户的套餐包含该体系时不锁定
                // An item is unlocked only for a logged-in user whose set_id is in the item's
                // set_list; books never reach this check.
                if (UserSession.getInstance().isLogin() && courseSystem.getSet_list().contains(UserSession.getInstance().getUser().getSet_id())) {
                    mIsLock = false;
                }
                ARouter.getInstance().build("/app/MadeCourseInfoActivity").withInt("courseId", courseSystem.getCourse_system_id()).withString(
                        "name", courseSystem.getName()).withString("des", courseSystem.getCourse_system_desc())
                        .withString("rgb", courseSystem.getRgb()).withInt("userType", courseSystem.getUser_type())
                        .withBoolean("isOpen", isOpen).withBoolean("isLock",
                        mIsLock).withInt("type", this.type).navigation();
            }

        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MadeCourseEntity.CourseSystem item = MadeCourseFragment.this.adapter.getItem(position);
                // Books are still consumed as long presses, so no default handling follows.
                if (item.getType() == 1) {
                    // 书籍不可编排编辑
                    return true;
                }
                // A fixed system (user_type 0) is editable only with an open package; other user
                // types always get the edit sheet.
                if (item.getUser_type() != 0 || isOpen) {//非固定体系，或者是固定却开通套餐
                    showEditDialog(item);
                } else {
                    showBuyVideoDialog();
                }
                return true;
            }
        });
    }


    /**
     * 加载编排体系结果
     */
    @Override
    public void onMadeCourseLoaded(boolean isSuccess, String msg, MadeCourseEntity body) {
        if (isSuccess) {
            if (body != null) {
                // Books are placed first, converted to CourseSystem entries with type 1 so that
                // the click handlers can tell them apart.
                List<MadeCourseEntity.CourseSystem> courseSystems = new ArrayList<>();
                //将书列表添加至排头
                List<Book> bookList = body.getBook_list();
                if (bookList != null && bookList.size() > 0) {
                    for (Book b : bookList) {
                        MadeCourseEntity.CourseSystem book = new MadeCourseEntity.CourseSystem();
                        book.setType(1);
                        book.setCourse_system_id(b.getBook_id());
                        book.setPoster_path(b.getPoster_path());
                        book.setName(b.getBook_name());
                        courseSystems.add(book);
                    }
                }
                if (body.getCourse_system() != null) {
                    courseSystems.addAll(body.getCourse_system());
                }
                // An empty response leaves the previously shown items in place rather than
                // clearing the grid.
                if (courseSystems.size() > 0) {
                    adapter.getData().clear();
                    adapter.addData(courseSystems);
                    adapter.notifyDataSetChanged();
                }
                // Listeners are attached only after a non-null body, so taps do nothing before the
                // first successful load.
                setItemListeners();
            }
        } else {
            showMessage(msg);
        }
    }


    @Override
    public void onNormalResultSaved(boolean isSuccess, String msg, NormalResult body) {
        if (isSuccess) {
            // Save results reload the whole list instead of patching the adapter.
            presenter.loadMadeCourses();
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onNormalResultReceived(boolean isSuccess, String msg, NormalResult body) {
        // The copy flow in showCopyDialog goes through presenter.saveCourseSystem; this callback
        // shows a copy message and reloads.
        if (isSuccess) {
            showMessage("复制成功");
            presenter.loadMadeCourses();
        } else {
            showMessage(msg);
        }
    }

    /**
     * 显示例如我的指标体系中编辑，删除，复制的Dialog
     *
     * @param item
     */
    private void showEditDialog(MadeCourseEntity.CourseSystem item) {
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dilog_edit_course_sys);
        dialog.show();
        Window dialogWin = dialog.getWindow();
        dialogWin.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(activity);
        dialogWin.setAttributes(lp);
        TextView copy = dialog.findViewById(R.id.tv_copy);
        TextView edit = dialog.findViewById(R.id.tv_edit);
        TextView delete = dialog.findViewById(R.id.tv_delete);
        //默认体系不可以修改和删除
        if (item.getUser_type() == 0) {
            delete.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
        }
        copy.setOnClickListener(v -> {
            showCopyDialog(item);
            // The copy dialog opens before this sheet is cancelled, so the two dialogs are never
            // shown stacked with the sheet on top.
            dialog.cancel();
        });
        edit.setOnClickListener(v -> {
            ARouter.getInstance().build("/app/AddCourseSysActivity").withString("name", item.getName()).withString("des",
                    item.getCourse_system_desc()).withInt("courseId", item.getCourse_system_id()).navigation();
            dialog.cancel();
        });

        delete.setOnClickListener(v -> {
            // The sheet closes at once; the list is not refreshed here.
            presenter.removeCourseSystem(item.getCourse_system_id());
            dialog.dismiss();
        });
    }

    @Override
    public void onTaoCanInfoLoaded(boolean isSuccess, String msg, TaoCanInfoEntity body) {
        if (isSuccess) {
            if (body != null && body.getSet_list() != null && body.getSet_list().size() > 0) {
                //如果is_open == 0 代表都不开通
                isOpen = body.getSet_list().get(0).getIs_open() == 0 ? false : true;
            }
        } else {
            LogUtils.e("onTaoCanInfoSuccess", msg);
            // A failure leaves isOpen unchanged, so fixed systems stay locked against editing.
            showMessage("查看是否开通教师套餐异常");
        }
    }


    /**
     * 未开通教师套餐时提示查看套餐
     */
    private void showBuyVideoDialog() {
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_buy_video);
        dialog.show();
        Window dialogWin = dialog.getWindow();
        dialogWin.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        // Tablets use a fixed dialog width; phones stretch it to the full screen width.
        if (ScreenUtils.isTabletDevice(activity))
            lp.width = (int) (activity.getResources().getDimension(R.dimen.dp_600));
        else
            lp.width = ScreenUtils.getScreenWidth(activity);
        dialogWin.setAttributes(lp);
        TextView btn_buy = dialog.findViewById(R.id.tv_buy);
        TextView tvTip = dialog.findViewById(R.id.tv_warn);
        String tip = "您尚未开通教师特权套餐，无法复制哦～";
        tvTip.setText(tip);
        btn_buy.setText("查看套餐");
        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Opens the package screen with a plain Intent rather than through ARouter like
                // the other routes.
                startActivity(new Intent(activity, TeacherTaoCanActivity.class));
            }
        });
    }

    /**
     * Reloads the list on every AddCourseSysMsg and ignores the message's contents.
     */
    @Subscribe
    public void receive(AddCourseSysMsg msg) {
        //接收到新增编排体系后再次刷新
        presenter.loadMadeCourses();
    }

    /**
     * 展示复制课程包弹窗
     */
    public void showCopyDialog(MadeCourseEntity.CourseSystem courseSystem) {
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_copy_course);
        dialog.show();
        // Back and outside taps are disabled, so only the cancel and confirm buttons close this
        // dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWin = dialog.getWindow();
        dialogWin.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        if (ScreenUtils.isTabletDevice(activity)) {
            lp.width = (int) (activity.getResources().getDimension(R.dimen.dp_669));
            lp.height = (int) (activity.getResources().getDimension(R.dimen.dp_308));
        } else {
            lp.width = ScreenUtils.getScreenWidth(activity);
        }
        dialogWin.setAttributes(lp);

        final EditText edt_name = dialog.findViewById(R.id.edt_name);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialog.findViewById(R.id.tv_sure);
        // Pre-fills "复制" plus the source name, and the next line puts the cursor after the trimmed
        // text; trimming can only shorten it, so the index stays within range.
        edt_name.setText("复制" + courseSystem.getName());
        edt_name.setSelection(edt_name.getText().toString().trim().length());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = edt_name.getText().toString().trim();
                // A blank or whitespace-only name shows a prompt and keeps the dialog open.
                if (TextUtils.isEmpty(name)) {
                    showMessage("请输入课程体系名称");
                    return;
                }
                // Copying saves a new system from the source id with the entered name and the
                // original description.
                presenter.saveCourseSystem(courseSystem.getCourse_system_id(), name, courseSystem.getCourse_system_desc());
                dialog.dismiss();
            }
        });
    }
}
