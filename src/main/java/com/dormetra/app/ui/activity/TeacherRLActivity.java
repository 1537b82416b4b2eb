/*
 * Shows one of two fragment pages inside a framed background image and scales the layout to the
 * screen width from fixed design sizes. initParams sets the content view and binds the views.
 * initData2 then gets the fragment manager, computes scale, resizes the background, container and
 * frame, and shows fragment 1. Taps on view1 and view2 swap the frame image and replace the
 * fragment, and bgIndex skips a tap on the tab already selected; img_back closes the screen.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.ui.fragment.XinXiuFragment;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.math.BigDecimal;

public class TeacherRLActivity extends BaseMvpActivity {
	@BindView(R.id.img_bg)
	public ImageView imgBG;
	@BindView(R.id.bg_rl)
	public ImageView imgRL;
	@BindView(R.id.rl_fragment)
	public RelativeLayout rl;
	@BindView(R.id.frameLayout)
	public FrameLayout fl;
	/**
	 * Set in initData2; showFragment dereferences it, so showFragment must not run before that.
	 */
	public FragmentManager fragmentManager;
	public FragmentTransaction fragmentTransaction;
	/**
	 * 0 while fragment 1 is shown and 1 while fragment 2 is shown; it starts at 0 to match the
	 * fragment initData2 shows.
	 */
	public int bgIndex = 0;
	/**
	 * Ratio of screen width to the design width, rounded to five decimals; each resized dimension
	 * is a design size passed through dip2px and multiplied by this.
	 */
	public double scale;
	/**
	 * Builds a new XinXiuFragment for index i on every call; only index 0 can take the add path,
	 * so any other index replaces what the frame holds regardless of isShowAdd.
	 */
	private void showFragment(int i,boolean isShowAdd) {
		fragmentTransaction = fragmentManager.beginTransaction();
		Fragment fragment = XinXiuFragment.newInstance(i);
		if (i == 0) {
			if(isShowAdd){
				fragmentTransaction.add(R.id.frameLayout, fragment);
			}else{
				fragmentTransaction.replace(R.id.frameLayout, fragment);
			}
		} else {
			fragmentTransaction.replace(R.id.frameLayout, fragment);
		}
		fragmentTransaction.commit();
	}


	@Override
	public void initParams() {
		setContentView(R.layout.activity_teacher_rl);
		// Binding must follow setContentView because ButterKnife searches the inflated content for
		// the required ids.
		ButterKnife.bind(this);
	}

	@Override
	public void initData2(Bundle savedInstanceState) {
		StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
		StatusBarUtil.setCommonUI(this, true);
		fragmentManager = getSupportFragmentManager();

		int width = ScreenUtils.getScreenWidth(context);
		if (ScreenUtils.isTabletDevice(context)){
			// Tablets are measured against a design width of 1024; the float cast keeps the
			// division from truncating to an integer.
			BigDecimal b = new BigDecimal((float)width / ScreenUtils.dip2px(1024));
			scale = b.setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();//四舍五入
			int height = (int) (scale*ScreenUtils.dip2px(1483));
			imgBG.getLayoutParams().height=height;
			RelativeLayout.LayoutParams rlLP = (RelativeLayout.LayoutParams) rl.getLayoutParams();
			rlLP.setMargins(0, (int) (scale*ScreenUtils.dip2px(569)), 0, 0);
			rlLP.height = (int) (scale*ScreenUtils.dip2px(814));
			ViewGroup.LayoutParams imgFlLP = imgRL.getLayoutParams();
			imgFlLP.width = (int) (scale*ScreenUtils.dip2px(813));
			imgFlLP.height = (int) (scale*ScreenUtils.dip2px(814));
			ViewGroup.LayoutParams FrameLpLP = fl.getLayoutParams();
			RelativeLayout.LayoutParams FrameLpLP1 = (RelativeLayout.LayoutParams)FrameLpLP;
			FrameLpLP1.setMargins((int) (scale*ScreenUtils.dip2px(150)), (int) (scale*ScreenUtils.dip2px(95)), (int) (scale*ScreenUtils.dip2px(150)),(int) (scale*ScreenUtils.dip2px(46)));
			// If R.id.ll is absent or is not a LinearLayout, the exception is swallowed and only
			// this width adjustment is skipped.
			try {
				LinearLayout ll01 = (LinearLayout) findViewById(R.id.ll);
				ViewGroup.LayoutParams ll01LP = ll01.getLayoutParams();
				ll01LP.width = (int) (scale*ScreenUtils.dip2px(813));
			}catch (Exception e){

			}

		}else{
			// Example: with width 1080 and dip2px(375) returning 1125, scale is 0.96, so the
			// background height becomes (int)(0.96 * dip2px(822)) with the fraction truncated.
			BigDecimal b = new BigDecimal((float)width / ScreenUtils.dip2px(375));
			scale = b.setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();//四舍五入
			int height = (int) (scale* ScreenUtils.dip2px(822));
			imgBG.getLayoutParams().height=height;
			RelativeLayout.LayoutParams rlLP = (RelativeLayout.LayoutParams) rl.getLayoutParams();
			rlLP.setMargins(0, (int) (scale*ScreenUtils.dip2px(220)), 0, 0);
			rlLP.height = (int) (scale*ScreenUtils.dip2px(574));
			ViewGroup.LayoutParams imgFlLP = imgRL.getLayoutParams();
			imgFlLP.width = (int) (scale*ScreenUtils.dip2px(345));
			imgFlLP.height = (int) (scale*ScreenUtils.dip2px(574));
			ViewGroup.LayoutParams FrameLpLP = fl.getLayoutParams();
			RelativeLayout.LayoutParams FrameLpLP1 = (RelativeLayout.LayoutParams)FrameLpLP;
			FrameLpLP1.setMargins((int) (scale*ScreenUtils.dip2px(31)), (int) (scale*ScreenUtils.dip2px(45)), (int) (scale*ScreenUtils.dip2px(31)),(int) (scale*ScreenUtils.dip2px(26)));
		}
		// Although isShowAdd is true, index 1 goes down the replace path in showFragment.
		showFragment(1,true);
	}


	@Override
	public ValueHolder createPresenter() {
		return null;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initListener() {

	}

	@OnClick(R.id.img_back)
	public void back() {
		this.finish();
	}

	@OnClick({R.id.view1,R.id.view2})
	public void changeBG(View view) {
		switch (view.getId()){
			case R.id.view1:
				// A tap on the tab already selected returns early, so the image is not reset and
				// the fragment is not rebuilt.
				if(bgIndex == 0){
					return;
				}else{
					bgIndex = 0;
				}
				if(ScreenUtils.isTabletDevice(context)){
					imgRL.setImageResource(R.drawable.ic_yuedu_reli_pad_new);
				}else{
					imgRL.setImageResource(R.drawable.ic_yuedu_reli_new);
				}
				showFragment(1,false);
				break;
			case R.id.view2:
				if(bgIndex == 1){
					return;
				}else{
					bgIndex = 1;
				}
				if(ScreenUtils.isTabletDevice(context)){
					imgRL.setImageResource(R.drawable.ic_niandureli_pad_new);
				}else{
					imgRL.setImageResource(R.drawable.ic_niandureli_new);
				}
				showFragment(2,false);
				break;
		}
	}
}
