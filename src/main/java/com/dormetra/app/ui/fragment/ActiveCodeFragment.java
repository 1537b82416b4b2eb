/*
 * Shows the activation codes passed in through the arguments and lets the user give one to a
 * recipient. A tap on an item's tv_jh child opens a grid dialog of recipients. The current user is
 * always listed first, and the teacher's students are added when the fragment was created with
 * type 1 and the user's type is 1. Confirming a recipient shows a loading dialog and sends the
 * mobile number and the code to presenter.verifyCode. onResultReceived closes the loading dialog
 * and reports the outcome. initData must run before any tap, because it creates the students list
 * the dialog reads.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config2.UserSession;
import app.presenter.VerifyCodePresenter;
import app.view.NormalResultStudentCallback;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.model.TeacherActiveCodeEntity;
import com.dormetra.app.model.eventbusmsg.UseJHMMsg;
import com.dormetra.app.ui.adapter.JHMAdapter;
import com.dormetra.app.ui.adapter.JiHuoMaAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class ActiveCodeFragment extends BaseMvpFragment<VerifyCodePresenter> implements NormalResultStudentCallback{
    public JiHuoMaAdapter adapter;
    public List<StudentsOfTeacherEntity.StudentListBean> students;
    public String selectedMobile;
    public Dialog dialog;
    private BaseQuickAdapter createAdapter(List<TeacherActiveCodeEntity.ActiveCodeListBean> list){
        adapter = new JiHuoMaAdapter(list);
        adapter.addChildClickViewIds(R.id.tv_jh);
        // The lambda's adapter parameter hides the field, so this.adapter is used to read the
        // tapped item. Taps on position 0 open no dialog.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(position == 0){
                return;
            }
            TeacherActiveCodeEntity.ActiveCodeListBean item = this.adapter.getItem(position);
            showActivateDialog(item);
        });
        return adapter;
    }
    /**
     * The list is cast to ArrayList to store it in the Bundle, so callers must pass an ArrayList
     * or the cast throws.
     */
    public static ActiveCodeFragment newInstance(List<TeacherActiveCodeEntity.ActiveCodeListBean> list, int type) {
        ActiveCodeFragment fragment = new ActiveCodeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("list",(ArrayList<TeacherActiveCodeEntity.ActiveCodeListBean>) list);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void showActivateDialog(TeacherActiveCodeEntity.ActiveCodeListBean bean) {
        // The selection is reset so a choice made in an earlier dialog cannot carry over to this
        // code.
        selectedMobile = "";
        if (students == null) {
            showMessage("数据准备中，请稍后再试");
            return;
        }
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_jhm_jh);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        GridSpaceItemDecoration itemDecoration;
        // Tablets get six columns. If those dimensions are 734, 100 and 360 dp, the horizontal gap
        // is (734 − 100 − 360) / 5 = 54.8 dp, which spreads the space over the five gaps between
        // six columns.
        if(ScreenUtils.isTabletDevice(activity)){
            //734(全宽)-100（右边距两边和）-360 （6个）
            float horizontal = (activity.getResources().getDimension(R.dimen.dp_734) - activity.getResources().getDimension(R.dimen.dp_100) - activity.getResources().getDimension(R.dimen.dp_360)) / 5;
            itemDecoration = new GridSpaceItemDecoration(6, ScreenUtils.dip2px(27), (int) horizontal);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 6));
        }else {
            // Phones use four columns with fixed spacing.
            itemDecoration = new GridSpaceItemDecoration(4, ScreenUtils.dip2px(13), ScreenUtils.dip2px(29));
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        }
        recyclerView.addItemDecoration(itemDecoration);
        JHMAdapter jhmAdapter = new JHMAdapter(students, activity);
        recyclerView.setAdapter(jhmAdapter);
        jhmAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull @NotNull View view, int position) {
                // The tapped cell is marked as selected, and its mobile number becomes the
                // recipient used when the user confirms.
                jhmAdapter.updateIndex(position);
                StudentsOfTeacherEntity.StudentListBean compatEntity = jhmAdapter.getItem(position);
                selectedMobile = compatEntity.getMobile();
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
                // Confirming with no recipient selected keeps the dialog open.
                if (TextUtils.isEmpty(selectedMobile)) {
                    showMessage("请选择要激活的对象");
                    return;
                }
                dialog.cancel();
                // The local dialog hides the field, so the shared loading dialog is reached
                // through the outer instance. It is created on first use and reused afterwards.
                if (ActiveCodeFragment.this.dialog == null) {
                    ActiveCodeFragment.this.dialog = DialogUtils2.createLoadingDialog(ActiveCodeFragment.this.activity, "激活中...");
                }
                DialogUtils2.showDialog(ActiveCodeFragment.this.dialog);
                // The code value comes from the item tapped when this dialog was opened.
                presenter.verifyCode(selectedMobile, bean.getCode_value());
            }
        });
    }

    @Override
    public VerifyCodePresenter createPresenter() {
        return new VerifyCodePresenter(this);
    }

    @Override
    public void onResultReceived(Boolean success, String description, NormalResult result) {
        // The loading dialog is dismissed on both success and failure.
        DialogUtils2.dismissLoading(dialog);
        if (success) {
            new ToastUtil(activity, R.layout.layout_toast_normal, "激活成功").show();
            // On success an event is posted on the default EventBus so that other parts of the app
            // can react to the used code.
            EventBus.getDefault().post(new UseJHMMsg());
        } else {
            showMessage(description);
        }
    }

    /**
     * Does nothing until createAdapter has run, which includes the case where the arguments held
     * no list. Otherwise it replaces the adapter's data in place.
     */
    public void setAdapterData(List<TeacherActiveCodeEntity.ActiveCodeListBean> list){
        if(adapter == null){
            return;
        }
        adapter.getData().clear();
        adapter.addData(list);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void lazyLoad() {
        super.lazyLoad();

    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The type value is the one stored by newInstance.
        int index = getArguments().getInt("type");
        if(index == 1 && UserSession.getInstance().getUser().getUser_type() == 1){
            presenter.loadTeacherStudents(UserSession.getInstance().getMobile());
        }

        // The existing list is cleared rather than replaced, so a repeated initData does not
        // duplicate entries.
        if(students == null){
            students = new ArrayList<>();
        }else {
            students.clear();
        }
        // The user's own entry uses the session's icon and mobile number and stays at index 0,
        // ahead of any loaded students.
        StudentsOfTeacherEntity.StudentListBean me = new StudentsOfTeacherEntity.StudentListBean("我",
                UserSession.getInstance().getUser().getIcon(),
                UserSession.getInstance().getMobile());
        //默认自己
        students.add(0,me);
        ArrayList<TeacherActiveCodeEntity.ActiveCodeListBean> list = getArguments().getParcelableArrayList("list");
        // With no list in the arguments no adapter is built, so setAdapterData stays a no-op.
        if(list != null){
            BaseQuickAdapter adapter = createAdapter(list);
            initRecyclerView(adapter,null);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_active_code,container,false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onStudentsLoaded(boolean isSuccess, String description, StudentsOfTeacherEntity result) {
        if(isSuccess){
            // Loaded students are appended after the user's own entry. On failure the list keeps
            // only that entry.
            students.addAll(result.getStudent_list());
        }else {
            showMessage(description);
        }
    }
}
