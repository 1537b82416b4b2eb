/*
 * Shows a popup grid of six whiteboard backgrounds and reports the tapped entry's position to a
 * WhiteBoardTypeListener. The two-argument constructor inflates the layout, finds the
 * RecyclerView, then builds the list and adapter, so a popup made that way is ready to show at
 * once. changeBgChecked later re-marks the entry whose type string matches the current page, using
 * page data held statically in WhiteBoardChangeBgUtil. showWhiteBoardBgChangePopupWindow measures
 * the content and places it above the anchor view.
 */
package com.zalnotra.toolcase;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.bean.WBChangeBean;
import com.talmeno.utils.WhiteBoardChangeBgUtil;
import com.zalnotra.R;
import com.zalnotra.adapter.WhiteBoardBgChangeAdapter;
import com.zalnotra.entity.WhiteBoardChangeBean;

import java.util.ArrayList;

public class WhiteBoardBgChangePopupWindow extends PopupWindow {
	/**
	 * Lazily created, double-checked shared instance; getInstance builds it with the no-argument
	 * constructor, so it has no context, view or listener.
	 */
	public static volatile WhiteBoardBgChangePopupWindow instance = null;

	public Context mContext;
	public View view;
	public RecyclerView rv_white_board;
	public WhiteBoardBgChangeAdapter whiteBoardBgChangeAdapter;
	public ArrayList<WhiteBoardChangeBean> arrayList;
	public GridLayoutManager gridLayoutManager;

	public WhiteBoardTypeListener whiteBoardTypeListener;
	public static WhiteBoardBgChangePopupWindow getInstance() {
		if (instance == null) {
			synchronized (WhiteBoardBgChangePopupWindow.class) {
				if (instance == null) {
					instance = new WhiteBoardBgChangePopupWindow();
				}
			}
		}
		return instance;
	}

	/**
	 * Throws once the shared instance exists, so a second no-argument instance cannot be made
	 * after getInstance has run.
	 */
	public WhiteBoardBgChangePopupWindow() {
		if (instance != null) {
			throw new RuntimeException("instance is exist!");
		}
	}

	public WhiteBoardBgChangePopupWindow(Context context, WhiteBoardTypeListener whiteBoardTypeListener) {
		this.mContext = context;
		this.whiteBoardTypeListener=whiteBoardTypeListener;
		view = LayoutInflater.from(mContext).inflate(R.layout.popup_whiteboard, null);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(view);
		// Lets a touch outside the popup dismiss it.
		setOutsideTouchable(true);

		// initView must run first because initData sets the layout manager and adapter on the
		// RecyclerView it finds.
		initView();

		initData();

	}

	private void initData() {

		// On a fresh instance the adapter is still null, so this creates the two-column grid.
		if (whiteBoardBgChangeAdapter == null) {
			gridLayoutManager = new GridLayoutManager(mContext, 2);
		}
		gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
		rv_white_board.setLayoutManager(gridLayoutManager);

		if (arrayList != null) {
			arrayList = null;
		}

		// List order is the position passed to the listener and the index stored in
		// WhiteBoardChangeBgUtil.whiteBoardPosition, so reordering these entries changes what each
		// position means.
		arrayList = new ArrayList<>();
		WhiteBoardChangeBean whiteBoardChangeBean = new WhiteBoardChangeBean(R.drawable.whiteboardtype_ffffff_2, mContext.getString(R.string.whiteboard_type_whtie),"white", false);
		WhiteBoardChangeBean whiteBoardChangeBean_back = new WhiteBoardChangeBean(R.drawable.whiteboardtype_black, mContext.getString(R.string.whiteboard_type_black),"black", false);
		WhiteBoardChangeBean whiteBoardChangeBean_green = new WhiteBoardChangeBean(R.drawable.whiteboardtype_ff185443_2,mContext.getString(R.string.whiteboard_type_green), "green",false);
		WhiteBoardChangeBean whiteBoardChangeBean_tian = new WhiteBoardChangeBean(R.drawable.whiteboardtype_tian, mContext.getString(R.string.whiteboard_type_tian),"coordinate", false);
		WhiteBoardChangeBean whiteboardchangebean_en = new WhiteBoardChangeBean(R.drawable.whiteboardtype_en, mContext.getString(R.string.whiteboard_type_en),"english", false);
		WhiteBoardChangeBean whiteBoardChangeBean_coordinate = new WhiteBoardChangeBean(R.drawable.whiteboardtype_coordinate, mContext.getString(R.string.whiteboard_type_coordinate),"matts", false);

		arrayList.add(whiteBoardChangeBean);
		arrayList.add(whiteBoardChangeBean_back);
		arrayList.add(whiteBoardChangeBean_green);
		arrayList.add(whiteBoardChangeBean_tian);
		arrayList.add(whiteboardchangebean_en);
		arrayList.add(whiteBoardChangeBean_coordinate);

		// whiteBoardPosition of -1 means nothing stored yet, so the first entry ("white") is
		// marked; any other value is used directly as an index into these six entries.
		if(WhiteBoardChangeBgUtil.whiteBoardPosition!=-1){
			arrayList.get(WhiteBoardChangeBgUtil.whiteBoardPosition).setWhiteBoardSelect(true);
		}else {
			arrayList.get(0).setWhiteBoardSelect(true);
		}
		if (whiteBoardBgChangeAdapter == null) {
			whiteBoardBgChangeAdapter = new WhiteBoardBgChangeAdapter(mContext, arrayList) {
				@Override
				public void itemClick(int position) {
					// Clears every flag and marks only the tapped position, so exactly one entry
					// ends up selected before the list is redrawn and the listener is told.
					for (int i = 0; i < WhiteBoardBgChangePopupWindow.this.arrayList.size(); i++) {
						WhiteBoardBgChangePopupWindow.this.arrayList.get(i).setWhiteBoardSelect(false);
						WhiteBoardBgChangePopupWindow.this.arrayList.get(position).setWhiteBoardSelect(true);
					}
					whiteBoardBgChangeAdapter.notifyDataSetChanged();
					whiteBoardTypeListener.WhiteBoardTypeSelected(position);
				}

			};

		}

		rv_white_board.setAdapter(whiteBoardBgChangeAdapter);

	}

	private void initView() {
		rv_white_board = view.findViewById(R.id.rv_white_board);
	}

	public void changeBgChecked(){
		WBChangeBean wbChangeBean = WhiteBoardChangeBgUtil.wbChangeBean;
		// Falls back to "white" whenever the page data or current page number is not usable.
		String type = "white";
		if (wbChangeBean != null && wbChangeBean.getPage() != null&&wbChangeBean.getPage().size()>0
				&&WhiteBoardChangeBgUtil.mCurrpage!=-1&&wbChangeBean.getPage().size()>=WhiteBoardChangeBgUtil.mCurrpage-1) {
			//在数组范围内
			if(wbChangeBean.getPage().size()==WhiteBoardChangeBgUtil.mCurrpage-1){
				// When mCurrpage is one past the page count, the last page's type is used; for
				// example, with 3 pages and mCurrpage 4 this reads index 2.
				type = wbChangeBean.getPage().get(wbChangeBean.getPage().size()-1).getType();
			}else {
				type = wbChangeBean.getPage().get(WhiteBoardChangeBgUtil.mCurrpage-1).getType();
			}
		}

		// Selects each entry whose type string equals the page type; an unknown type leaves
		// nothing selected.
		for (int i = 0; i < arrayList.size(); i++) {
			arrayList.get(i).setWhiteBoardSelect(false);
			if (type.equals(arrayList.get(i).getWhiteBoardType())) {
				arrayList.get(i).setWhiteBoardSelect(true);
			}
		}
		whiteBoardBgChangeAdapter.notifyDataSetChanged();
	}

	public interface WhiteBoardTypeListener {
		void WhiteBoardTypeSelected(int position);
	}

	public void closeThisPop() {
		if (this.isShowing()) {
			this.dismiss();
		}
	}

	public void showWhiteBoardBgChangePopupWindow(View parent) {

		// Measures with no size limit so the popup's natural size is known before it is shown.
		this.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		// Aligns the popup's right edge with the anchor's right edge and moves it up past both
		// heights, so it sits just above the anchor; a 300x200 popup over a 100x50 anchor gives
		// offsets -200 and -250.
		int offsetX = -this.getContentView().getMeasuredWidth() +  parent.getWidth();
		int offsetY = -(this.getContentView().getMeasuredHeight() +  parent.getHeight());
		if (mContext != null) {
			PopupWindowCompat.showAsDropDown(this, parent, offsetX, offsetY, Gravity.START);
		}

	}

}
