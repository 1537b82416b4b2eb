/*
 * Builds the teacher home screen as tabbed pages once the presenter reports the user's
 * verification result. onVerifyInfo stores the verified flag and calls setupTabs, which rebuilds
 * the title and page lists, attaches them to the ViewPager and TabLayout, and tracks the selected
 * page in currentPosition. The add button's handler reads verified, currentPosition and the
 * session's set id to choose between an identification dialog, an upgrade dialog or starting
 * another screen. Two EventBus handlers either jump to the last page or rebuild the tabs on page 1
 * after a package purchase, and initView requests the verification check only for a logged-in
 * user.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.config2.UserSession;
import app.view.VerifyCallback;
import app.presenter.VerifyPresenter;
import app.dialog.LayoutDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.VerifyInfo;
import com.dormetra.app.model.eventbusmsg.HomeClickYKTMsg2;
import com.dormetra.app.model.eventbusmsg.OpenTeacherTaoCanMsg;
import com.dormetra.app.ui.activity.IntroduceTeacherIdentifyActivity;
import com.dormetra.app.ui.activity.PushHomeworkPortActivity;
import com.dormetra.app.ui.activity.TeacherTaoCanActivity;
import com.dormetra.app.ui.view.BaseFragmentPagerAdapter;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QFTeacherFragment extends BaseMvpFragment<VerifyPresenter> implements VerifyCallback{

    @BindView(R.id.view)
    public View view;
    @BindView(R.id.tableLayout)
    public TabLayout tabLayout;
    @BindView(R.id.vp)
    public ViewPager viewPager;
    @BindView(R.id.img_add_student)
    public ImageView imgAdd;

    public List<Fragment> fragmentList;
    public List<String> titleList;
    public BaseFragmentPagerAdapter pagerAdapter;
    /**
     * Index of the page last reported by onPageSelected; it starts at 0 and addStudent reads it to
     * decide what the add button does.
     */
    public int currentPosition;
    /**
     * Written only by onVerifyInfo; it stays false until the presenter answers, so addStudent
     * shows the identification dialog before then.
     */
    public boolean verified = false;

    /**
     * Reads the label text from titleList at the same position, so titleList must already hold its
     * final order, including any inserted store title, before the tabs are customised.
     */
    private View createTabView(int position) {
        View tabView = activity.getLayoutInflater().inflate(R.layout.tablayout_text_qk, null);
        TextView tv = (TextView) tabView.findViewById(R.id.tv);
        tv.setText(titleList.get(position));
        return tabView;
    }

    /**
     * True when setupTabs inserted the store page at index 2, which shifts the last two pages
     * right by one; onPageSelected uses it to know what index 3 holds.
     */
    public boolean hasTeacherStore = false;

    /**
     * Rebuilds both lists in a fixed order, optionally inserts the store page, then installs a
     * fresh adapter and selects page index. With the store the pages are MyStudent, TeacherTaoCan,
     * TeacherStore, MadeCourse and the YKT page (five); without it there are four.
     */
    private void setupTabs(boolean verified, int index) {
        // The store condition below reads isIdentify back from the session, so writing the flag
        // first makes that check follow this call's verified argument.
        UserSession.getInstance().getUser().setIdentify(verified);

        // Clearing reused lists keeps titles and pages from a previous call from being appended
        // again when the tabs are rebuilt after a purchase.
        if (titleList == null) {
            titleList = new ArrayList<>();
        } else {
            titleList.clear();
        }
        titleList.add("我的学员");
        titleList.add("教师套餐");
        titleList.add("定制课程");
        titleList.add("云课堂");

        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        } else {
            fragmentList.clear();
        }

        // The first and third pages receive the mobile number and verified flag only at creation;
        // a later change reaches them only when setupTabs runs again.
        fragmentList.add(MyStudentFragment.newInstance(UserSession.getInstance().getMobile(), verified));
        fragmentList.add(TeacherTaoCanFragment.newInstance());
        fragmentList.add(MadeCourseFragment.newInstance(UserSession.getInstance().getMobile(), verified));
        // Tablets and phones get different YKT pages, but either is always the last entry, which
        // clickYKT relies on.
        if (ScreenUtils.isTabletDevice(activity)) {
            fragmentList.add(YKTPadFragment.newInstance());
        } else {
            fragmentList.add(YKTPhoneFragment.newInstance());
        }

        // Identified teachers of user type 1 with set id 2 get the teacher store tab at index 2
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().getUser_type() == 1
                && UserSession.getInstance().getUser().isIdentify() && UserSession.getInstance().getUser().getSet_id() == 2) {
            // Inserting at index 2 in both lists keeps titles and pages aligned by position, since
            // the adapter and createTabView both read them by index.
            titleList.add(2, "教师商城");
            TeacherStoreFragment teacherStoreFragment = TeacherStoreFragment.newInstance();
            // Cancelling password entry moves the pager back to page 1, the TeacherTaoCan page.
            teacherStoreFragment.setPwdInputListener(new TeacherStoreFragment.PwdInputListener() {
                @Override
                public void onCancel() {
                    viewPager.setCurrentItem(1, true);
                }
            });
            fragmentList.add(2, teacherStoreFragment);
            hasTeacherStore = true;
        } else {
            hasTeacherStore = false;
        }

        pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 on each side means that, with at most five pages, every page stays alive
        // once created.
        viewPager.setOffscreenPageLimit(4);
        // setupWithViewPager creates the tabs from the adapter's titles, so custom tab views can
        // only be set after this call.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); ++i) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }
        ((TextView) (tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv))).setTextSize(17);

        // Selected labels use size 17 and unselected ones 14, matching the size given to tab 0
        // above.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv)).setTextSize(17);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv)).setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // The add button is shown on tab 0 and on tab 3 while the teacher store tab is present
                if (position == 3 ) {
                    if (hasTeacherStore) {
                        imgAdd.setVisibility(View.VISIBLE);
                        imgAdd.setImageResource(R.mipmap.ic_add_madecourse);
                    } else {
                        imgAdd.setVisibility(View.GONE);
                    }
                } else {
                    imgAdd.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Selecting last, after the listeners are attached, lets onPageSelected record
        // currentPosition and update the button when index differs from the current page.
        viewPager.setCurrentItem(index);
    }

    /**
     * Created once and reused; later calls to showIdentifyDialog only show it again.
     */
    public Dialog buyDialog;

    /**
     * The first call inflates the dialog, fills its text and wires its buttons: close dismisses
     * it, and the action button opens the identification introduction screen and then dismisses
     * it. Back and outside touches cannot cancel it, so these buttons are the only way out.
     */
    public void showIdentifyDialog() {
        if (buyDialog!= null) {
            buyDialog.show();
            return;
        }
        buyDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_buy_video);
        buyDialog.show();
        buyDialog.setCancelable(false);
        buyDialog.setCanceledOnTouchOutside(false);

        TextView tvWarn = (TextView) buyDialog.findViewById(R.id.tv_warn);
        TextView tvBuy = (TextView) buyDialog.findViewById(R.id.tv_buy);
        ImageView imgClose = (ImageView) buyDialog.findViewById(R.id.img_close);

        tvWarn.setText("只有通过教师认证，才可以查看哦~");
        tvWarn.setTextSize(14);
        tvWarn.setTextColor(Color.parseColor("#666666"));
        tvBuy.setText("我要认证");
        tvBuy.setBackgroundResource(R.drawable.bg_identify_qf);

        imgClose.setOnClickListener(v -> buyDialog.dismiss());

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, IntroduceTeacherIdentifyActivity.class);
                startActivity(intent);
                buyDialog.dismiss();
            }
        });
    }

    /**
     * Uses the same layout as the identification dialog, with different text and a button that
     * opens the package screen; a new instance is built on each call and closed with cancel().
     */
    private void showUpgradeDialog() {
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_buy_video);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvWarn = (TextView) dialog.findViewById(R.id.tv_warn);
        TextView tvBuy = (TextView) dialog.findViewById(R.id.tv_buy);
        ImageView imgClose = (ImageView) dialog.findViewById(R.id.img_close);

        tvWarn.setText("您尚未开通教师特权套餐，不能添加作业哦~");
        tvWarn.setTextSize(14);
        tvWarn.setTextColor(Color.parseColor("#666666"));
        tvBuy.setText("查看套餐");
        tvBuy.setBackgroundResource(R.drawable.bg_identify_qf);

        imgClose.setOnClickListener(v -> dialog.cancel());

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TeacherTaoCanActivity.class);
                startActivity(intent);
                dialog.cancel();
            }
        });
    }

    /**
     * Unverified users always get the identification dialog. Verified users on page 0 get the
     * upgrade dialog unless their set id is 2, in which case the homework screen opens; on any
     * other page the course-adding route opens with an empty name and description. Example:
     * verified, currentPosition 3, set id 1 opens the course route.
     */
    @OnClick(R.id.img_add_student)
    public void addStudent(View view) {

        if (verified) {
            if (currentPosition == 0) {
                if (UserSession.getInstance().getUser().getSet_id() != 2
                ) {
                    showUpgradeDialog();
                } else {
                    startActivity(new Intent(activity, PushHomeworkPortActivity.class));
                }
            } else {
                ARouter.getInstance().build("/app/AddCourseSysActivity").withString("name", "").withString("des", "").navigation();
            }
        } else {
            showIdentifyDialog();
        }
    }

    /**
     * Only a successful response that carries verify_info rebuilds the tabs, starting at page 0;
     * status 1 means verified and any other value means unverified. A failed call shows the server
     * message, missing data shows a fixed error text, and in both cases the tabs are left as they
     * were.
     */
    @Override
    public void onVerifyInfo(boolean code, String msg, VerifyInfo verifyInfo) {
        if (code) {
            if (verifyInfo != null) {
                if (verifyInfo.getVerify_info() != null) {
                    if (verifyInfo.getVerify_info().getVerify_status() == 1) {
                        verified = true;
                    } else {
                        verified = false;
                    }
                    setupTabs(verified, 0);
                } else {
                    showMessage("数据异常");
                }
            } else {
                showMessage("数据异常");
            }
        } else {
            showMessage(msg);
        }
    }

    @Override
    public VerifyPresenter createPresenter() {
        return new VerifyPresenter(this);
    }

    /**
     * EventBus handler that smooth-scrolls to the last page, which is always the YKT page whatever
     * the tab count; it does nothing before an adapter is set. Example: with the store the count
     * is 5, so index 4 is selected.
     */
    @Subscribe
    public void clickYKT(HomeClickYKTMsg2 msg) {
        if (viewPager != null && viewPager.getAdapter() != null) {
            int count = viewPager.getAdapter().getCount();
            viewPager.setCurrentItem(count - 1, true);
        }
    }

    /**
     * Detaches the old adapter and tab listeners before setupTabs so the size listener is not
     * registered twice, then rebuilds on page 1; the session is re-read, so the store tab is added
     * if the user now meets its condition.
     */
    @Subscribe
    public void receivePayResult(OpenTeacherTaoCanMsg msg) {
        viewPager.setAdapter(null);
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setupWithViewPager(null);
        setupTabs(verified, 1);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_qf_teacher, container, false);
        // Fills the @BindView fields and the add-button click handler; they stay null until this
        // runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView) {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initView() {
        // Sizes the top spacer view to the status bar height.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = ScreenUtils.getStatusHeight(getActivity());
        view.setLayoutParams(lp);
        if (UserSession.getInstance().isLoggedIn()) {
            // The result comes back through onVerifyInfo, which builds the tabs.
            presenter.checkVerify(UserSession.getInstance().getMobile());
        }
    }
}
