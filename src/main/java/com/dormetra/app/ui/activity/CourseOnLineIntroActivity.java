/*
 * Shows one online course. On every resume it asks the presenter for the course detail, and the
 * answer fills the header, the favourite icon, the price row and a two-page pager. Clicking the
 * favourite icon sends an add or remove request, and onDone flips the local state when the request
 * succeeds. Paying runs vxPay, then a confirmation dialog, then payByBean, which submits a JSON
 * order; onResult reloads the detail on success or offers a recharge screen on one failure
 * message. The course field is null until the first successful detail response, and the click
 * actions check it before use.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import app.dialog.LoadingDialogHelper;
import app.presenter.CourseOnLinePresenter;
import app.view.CourseCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.CourseHourOnLineEntity;
import com.dormetra.app.model.CourseOnLineDetailEntity;
import com.dormetra.app.model.CourseOnLineEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.ui.adapter.QKCategoryFragmentAdapter;
import com.dormetra.app.ui.fragment.CourseOnLineIntroFragment;
import com.dormetra.app.ui.fragment.CourseOnLinePageFragment;
import com.dormetra.app.ui.view.CourseOnLineTitleView;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseOnLineIntroActivity extends BaseMvpActivity<CourseOnLinePresenter>
        implements CourseCallback {

    @BindView(R.id.tableLayout)
    public MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    public ViewPager viewPager;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.img_top)
    public ImageView imgTop;
    @BindView(R.id.img_collection)
    public ImageView imgCol;
    @BindView(R.id.ll_buy)
    public LinearLayout llBuy;
    /**
     * 0 means not favourited; both the request sent by collection and the icon shown are derived
     * from this value.
     */
    public int favoriteState;
    public List<String> titles;
    public List<Fragment> fragments;
    public Dialog loadingDialog;
    public Dialog collectionDialog;
    public int courseId;
    /**
     * Pager position. It starts from the intent and then follows page changes, so a rebuilt pager
     * reopens on the page the user last had.
     */
    public int index;
    public CourseOnLineEntity.CourseOnLineBean course;
    /**
     * Sent as goods_id in the order body; no code shown here changes it from -1.
     */
    public int goodsId = -1;
    /**
     * Becomes 1 when the course is free for the current user; it hides the buy row and is passed
     * to the contents fragment.
     */
    public int freeFlag=0;


    @Override
    public void initParams() {
        setContentView(R.layout.activity_course_online_intro);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        // -1 when the extra is absent; index defaults to 0, the first tab.
        courseId = getIntent().getIntExtra("id", -1);
        index = getIntent().getIntExtra("index", 0);
    }

    /**
     * Rebuilds the tabs from scratch after each successful detail response, reusing the two lists
     * but creating a new navigator and pager adapter. It requires course to be set and freeFlag
     * already decided, because both fragments are created from them.
     */
    private void initTabs() {
        if (null == titles) {
            titles = new ArrayList<>();
        } else {
            titles.clear();
        }
        titles.add("简介");
        titles.add("目录");
        if (null == fragments) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        // The first tab gets the course description and picture list; the second gets the course
        // id and freeFlag.
        fragments.add(CourseOnLineIntroFragment.newInstance(course.getCourse_desc(), course.getPic_list()));
        fragments.add(CourseOnLinePageFragment.newInstance(course.getVideo_course_id(),freeFlag));

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setLeftPadding(0);
        commonNavigator.setLeft(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a call before titles exists; after initTabs fills it, the list
                // holds two titles.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 14dp width set below rather than at the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ScreenUtils.dip2px(3));
                indicator.setLineWidth(ScreenUtils.dip2px(14));
                indicator.setRoundRadius(ScreenUtils.dip2px(20));
                indicator.setColors(Color.parseColor("#B940F5"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CourseOnLineTitleView titleView = new CourseOnLineTitleView(context);
                // The normal and selected colours are equal, so the indicator line marks the
                // current tab.
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This index is the tab's own position captured when the view was made,
                        // not the activity field of the same name.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        QKCategoryFragmentAdapter pagerAdapter = new QKCategoryFragmentAdapter(
                getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Restores the remembered page. For example, after a payment reload with index 1, the
        // second tab stays open.
        viewPager.setCurrentItem(index);
        // Moves the indicator at once, because setCurrentItem ran before the helper below was
        // listening.
        commonNavigator.onPageSelected(index);
        // Drops listeners from a previous build, including the one ViewPagerHelper.bind added, so
        // repeated rebuilds don't stack them.
        viewPager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // setOnPageChangeListener holds a single listener kept apart from the helper's. It only
        // records the selected page into index.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initListener() {


    }

    @OnClick(R.id.img_back)
    public void back(View v) {
        finish();
    }

    @OnClick(R.id.img_collection)
    public void collection(View v) {
        // Before the first detail response there is nothing to favourite, so a message is shown
        // instead.
        if (null == course) {
            showMessage("数据异常，请稍后再试");
            return;
        }
        // The dialog is created on the first click and reused by later clicks; onDone dismisses
        // it.
        if (null == collectionDialog) {
            collectionDialog = LoadingDialogHelper.createLoadingDialog(this, "正在处理");
        }
        LoadingDialogHelper.showDialog(collectionDialog);
        // Requests the opposite of the current state: 0 sends 1 to add, and any other value sends
        // 0 to remove.
        if (favoriteState == 0) {
            presenter.updateVideoCourseList(1, UserSession.getInstance().getMobile(), course.getVideo_course_id());
        } else {
            presenter.updateVideoCourseList(0, UserSession.getInstance().getMobile(), course.getVideo_course_id());
        }

    }

    @OnClick(R.id.img_buy)
    public void pay(View v) {
        vxPay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the screen, so coming back from the recharge screen refreshes the
        // price, favourite and paid state.
        if (null == loadingDialog) {
            loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        }
        DialogUtils2.showDialog(loadingDialog);
        presenter.loadCourseOnLineDetail(courseId);
    }

    @Override
    public CourseOnLinePresenter createPresenter() {
        return new CourseOnLinePresenter(this);
    }

    @Override
    public void onCourseDetail(boolean result, String msg, CourseOnLineDetailEntity resultEntity) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (result) {
            course = resultEntity.getVideo_course_info();
            favoriteState = course.getHave_favorite_video_course();
            imgCol.setImageResource(favoriteState == 0 ? R.mipmap.ic_collection_course_online : R.mipmap.ic_cancel_coll_course_online);
            GlideUtil.loadImage(context, course.getPoster_path(), imgTop);
            // The course counts as free only when it allows it, a user is logged in and that
            // user's set id is 2; otherwise freeFlag keeps its previous value.
            if (course.getFree_enable() == 1
                    && UserSession.getInstance().isLoggedIn()
                    && UserSession.getInstance().getUser().getSet_id() == 2) {
                freeFlag = 1;
            }
            if (freeFlag==1){
                llBuy.setVisibility(View.GONE);
            }else {
                tvPrice.setText("" + course.getPrice());
                // The buy row is hidden once have_pay_course is 1; this is how a successful
                // payment shows after the reload in onResult.
                llBuy.setVisibility(course.getHave_pay_course()==1?View.GONE:View.VISIBLE);
            }
            tvTitle.setText(course.getCourse_name());
            // Runs last so that the fragments receive the freeFlag just computed.
            initTabs();
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onCourseHours(boolean result, String msg, CourseHourOnLineEntity resultEntity) {

    }

    @Override
    public void onDone(boolean result, String msg) {
        LoadingDialogHelper.dismissDialog(collectionDialog);
        if (result) {
            // Flips the state locally instead of reloading. For example, 0 becomes 1 and the icon
            // switches to the cancel image.
            favoriteState = favoriteState == 0 ? 1 : 0;
            imgCol.setImageResource(favoriteState == 0 ? R.mipmap.ic_collection_course_online : R.mipmap.ic_cancel_coll_course_online);
        } else {
            showMessage(msg);
        }

    }

    @Override
    public void onResult(boolean result, String msg, NormalResult resultEntity) {
        // Receives the result of the order submitted by payByBean.
        if (result) {
            showMessage("支付成功");

            if (null == loadingDialog) {
                loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
            }
            DialogUtils2.showDialog(loadingDialog);
            // Reloads the detail so the paid state from the server hides the buy row.
            presenter.loadCourseOnLineDetail(courseId);
        } else {
            // This single failure message opens the recharge dialog; any other message is only
            // shown.
            if (msg.equals("余额不足")) {
                showRechargeDialog();
            } else {
                showMessage(msg);
            }

        }

    }

    /**
     * The dialog can't be cancelled, so only its cancel or confirm button closes it. It reuses the
     * recharge dialog's layout with a confirm image and a text holding the price. It is reached
     * only through vxPay, which has already checked course.
     */
    private void showPayConfirmDialog() {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_jiaoyitishi);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ImageView imgRecharge = dialog.findViewById(R.id.img_recharge);
        imgRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the order before closing; the result arrives later in onResult.
                payByBean();
                dialog.cancel();
            }
        });
        imgRecharge.setImageResource(R.drawable.ic_sure_bean_pay);
        ((TextView) dialog.findViewById(R.id.tv)).setText("确认支付" + course.getPrice() + "音乐豆？");
    }

    /**
     * Uses the same layout as the confirm dialog. Its button opens AccountBalancesActivity, and
     * onResume reloads the detail when the user comes back.
     */
    private void showRechargeDialog() {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_jiaoyitishi);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        ((ImageView) dialog.findViewById(R.id.img_recharge)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, AccountBalancesActivity.class));
                dialog.cancel();
            }
        });
    }

    private void vxPay() {
        if (null == course) {
            showMessage("数据异常，请稍后再试");
            return;
        }
        showPayConfirmDialog();
    }

    /**
     * Builds the order body: cost and pay are both the course price, quantity 1, goods type 8,
     * this course's video id, and -1 or an empty string for every unrelated id. It needs a
     * non-null course.
     */
    private void payByBean() {
        JSONObject param = new JSONObject();
        try {
            param.put("cost", course.getPrice());
            param.put("goods_id", goodsId);
            param.put("goods_num", 1);
            param.put("goods_type", 8);
            param.put("pay", course.getPrice());
            param.put("pre_pay", 0);
            param.put("score_id", -1);
            param.put("book_id", -1);
            param.put("address_id", -1);
            param.put("base_level_id", -1);
            param.put("video_course_id", course.getVideo_course_id());
            param.put("video_id", -1);
            param.put("train_id", -1);
            param.put("order_sn", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String submitOrderParam = param.toString();
        presenter.submitCourseOnLine(submitOrderParam);
    }
}
