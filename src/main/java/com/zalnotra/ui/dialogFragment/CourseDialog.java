/*
 * A bottom-right DialogFragment, reached through a shared instance, lists course files in three
 * tabs: the class tab, built from the whiteboard document list, and the public and personal tabs,
 * fetched one page at a time through CourseRequestUtil, whose replies come back to onSuccess and
 * onFailure here. The fields index, pid, key, pidTitles and fileFolderIdTemporaryList are shared
 * by the tab, folder, search and paging handlers and describe the current cursor, folder stack and
 * search term; onResetValue clears them. Choosing a file goes through onUseCourse(ShareDoc), which
 * either starts shared media or publishes a ShowPage message, then redraws the "in use" panel.
 * Nearly every method touches views that onCreateView assigns, so that method has to run before
 * the rest are called.
 */
package com.zalnotra.ui.dialogFragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.Config;
import com.talmeno.bean.ShareDoc;
import com.talmeno.common.Packager;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.manage.WhiteBoradManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnotra.tools.ScreenScale;
import com.talmeno.utils.ChangeCourseFileUtil;
import com.talmeno.utils.SortFileUtil;
import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;
import com.zalnotra.adapter.CourseAdapter;
import com.zalnotra.adapter.SearchCourseAdapter;
import com.zalnotra.entity.SearchCourseBean;
import com.zalnotra.entity.ShareDocWrapper;
import com.zalnotra.net.CourseRequestUtil;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.CourseChoosePopupWindow;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.Tools;
import com.zalnotra.tools.ViewUtils;
import com.zalnotra.ui.live.helper.TKBaseResponseCallBack;
import com.zalnotra.ui.live.helper.TKLiveApi;
import com.zalnotra.ui.view.CourseMoreRenameLayoutView;
import com.zalnotra.utils.SharePreferencesHelper;
import com.zalnotra.utils.TabletDeviceUtil;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * One instance serves as the click listener, the rename/delete menu listener, the upload-success
 * callback, the request response callback and the refresh/load-more listener, and onCreateView
 * registers it in each of those places.
 */
public class CourseDialog extends DialogFragment implements View.OnClickListener
		, CourseMoreRenameLayoutView.onCourseDelectRenameLisitener
		, ChangeCourseFileUtil.uploadFileSuccess
		, CourseRequestUtil.onResponseCall, OnRefreshLoadMoreListener
{
	/**
	 * Marked volatile so the double-checked locking in getInstance sees a fully built object.
	 */
	public static volatile CourseDialog mInstance;

	public View view;

	public ConstraintLayout clUseCourse;

	public TextView tvUse1, tvUse2;

	public TextView tvUse;
	public ImageView ivArrow;

	public ConstraintLayout clCourse, cl_title1,cl_title2;

	public LinearLayout llEmpty;
	public ImageView ivEmpty;
	public TextView tvEmpty;

	public ImageView ivUse1, ivUse2;

	public EditText etCourse;
	public ImageView ivClearSearch;

	public ImageView ivAdd;
	public TextView tvUploadFile;
	public TextView tvSearchResult;

	/**
	 * Set from ScreenScale.getScreenHeight() in onCreateView, and then used as the window height,
	 * the panel height and the bottom edge when the class list is sized.
	 */
	public int hid;

	public CourseAdapter courseAdapter;
	/**
	 * Backing list of courseAdapter for the class tab; onUpdateRvCourse replaces it and
	 * onSearchClick filters it in place.
	 */
	public List<ShareDoc> classArrayList;
	public LinearLayoutManager linearLayoutManager;

	public PopupWindowClick popupWindowClick;

	public CourseMoreRenameLayoutView moreRenameLayoutView;
	public ShareDoc moreFile;
	/**
	 * Snapshot taken in setWhiteBroadView; when non-null, onUpdateRvCourse hands it to
	 * courseAdapter.
	 */
	public Bitmap whiteBroad;
	/**
	 * Reset to false in onCreateView; while it is false, onDestroyView asks popupWindowClick to
	 * close.
	 */
	public boolean isIntetntAdd;
	/**
	 * Double-checked locking gives every caller the same fragment object, which is why show()
	 * removes it from the manager before showing it again.
	 */
	public static CourseDialog getInstance() {
		if (mInstance == null) {
			synchronized (CourseDialog.class) {
				if (mInstance == null) {
					mInstance = new CourseDialog();
				}
			}
		}
		return mInstance;
	}

	public RecyclerView tk_rv_course_list_class;

	public TextView tv_title_class;
	public TextView tv_title_personal;
	public TextView tv_title_public;

	public TextView tv_title_file;
	public RelativeLayout   llyt_file;
	public RecyclerView rvCourseList;
	public RecyclerView rvCourseListPersonal;
	public SmartRefreshLayout srlList;
	public SmartRefreshLayout srlListPersonal;
	public ImageView tk_img_back;
	/**
	 * Shared by searchCourseAdapter for both the public and the personal RecyclerView, so only one
	 * of those tabs can hold results at a time.
	 */
	public List<ShareDoc> courseBeanList;
	public SearchCourseAdapter searchCourseAdapter;
	/**
	 * Page size sent with every list request; a reply with fewer items than this marks the active
	 * list as having no more data.
	 */
	public final int pageNum = 10;
	public boolean isSelectedPersonalResource = false; //是否选中了个人资源
	/**
	 * An empty value asks for the first page and makes onSuccess replace the list; onLoadMore
	 * fills it from the last item to ask for the next page.
	 */
	public String index; //搜索的标记
	public String pid; //文件夹id
	public String key; //搜索关键字
	/**
	 * Folder titles pushed when a folder is opened and popped by the back button, with the top
	 * title shown in tv_title_file.
	 */
	public final List<String> pidTitles = new ArrayList<>();
	/**
	 * Toggled by the arrow and by tvUse; true means the in-use panel is collapsed.
	 */
	public boolean isTop = false;

	public int selectedType = 0; //0-课件，1-公共，2-个人
	public final int TAB_TYPE_SOURCE_CLASS = 0;//班级
	public final int TAB_TYPE_SOURCE_PERSONAL = 2; //个人
	public final int TAB_TYPE_SOURCE_PUBLIC = 1; //公共
	public boolean isGuide; //是否设置显示课件功能引导图,以及课件功能设置提示框

	/**
	 * Unlike the other tabs, this one sends no request and reuses classArrayList; the list is
	 * shown again only when it has items, and otherwise stays hidden by chooseType.
	 */
	private void selecteClassType() {
		selectedType = TAB_TYPE_SOURCE_CLASS;
		isSelectedPersonalResource = false;
		chooseType();
		if (classArrayList.size() != 0) {
			llEmpty.setVisibility(View.GONE);
			tk_rv_course_list_class.setVisibility(View.VISIBLE);
		}
		courseAdapter.notifyDataSetChanged();
	}

	/**
	 * Clears pid but keeps key, so an earlier search term still filters the first personal page
	 * requested here; pidTitles and the folder stack are not cleared.
	 */
	private void setSelectedPersonalResource() {
		pid = ""; //重置文件夹id
		selectedType = TAB_TYPE_SOURCE_PERSONAL;
		isSelectedPersonalResource = true;
		chooseType();
		index = "";
		CourseRequestUtil.getmInstance().onGetCourse(key, index, pageNum, pid,isSelectedPersonalResource);
	}


	/**
	 * onResetValue also clears key and the folder stack, so the public tab starts from the root
	 * with no search term.
	 */
	private void selectedPublicType() {
		selectedType = TAB_TYPE_SOURCE_PUBLIC;
		isSelectedPersonalResource = false;
		chooseType();
		index= "";
		onResetValue();
		CourseRequestUtil.getmInstance().onGetCourse(key, index, pageNum, pid,isSelectedPersonalResource);
	}

	/**
	 * 课件公共样式选择入口
	 */
	private void chooseType(){

		// All three titles are first set to the unselected size, color and normal weight, and all
		// lists are hidden; the switch then enlarges and bolds only the selected tab and shows its
		// list.
		if(Tools.isPad(getContext())){
			tv_title_class.setTextSize(18);
			tv_title_personal.setTextSize(18);
			tv_title_public.setTextSize(18);
		}else{
			tv_title_class.setTextSize(14);
			tv_title_personal.setTextSize(14);
			tv_title_public.setTextSize(14);
		}
		srlList.setVisibility(View.GONE);
		srlListPersonal.setVisibility(View.GONE);
		tv_title_class.setTextColor(getContext().getColor(R.color.color_ccffffff));
		tv_title_personal.setTextColor(getContext().getColor(R.color.color_ccffffff));
		tv_title_public.setTextColor(getContext().getColor(R.color.color_ccffffff));
		tv_title_class.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		tv_title_personal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		tv_title_public.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		// The class list is hidden here for every tab; selecteClassType shows it again only when
		// classArrayList is not empty.
		tk_rv_course_list_class.setVisibility(View.GONE);
		tvUse.setVisibility(View.GONE);
		ivArrow.setVisibility(View.GONE);
		clUseCourse.setVisibility(View.GONE);
		// The TAB_TYPE constants are final fields with constant initializers, which is what lets
		// them serve as case labels.
		switch(selectedType)
		{
			case TAB_TYPE_SOURCE_CLASS:
				if(Tools.isPad(getContext())) {
					tv_title_class.setTextSize(22);
				}else{
					tv_title_class.setTextSize(18);
				}
				tv_title_class.setTextColor(getContext().getColor(R.color.white));
				tv_title_class.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				tvUse.setVisibility(View.VISIBLE);
				ivArrow.setVisibility(View.VISIBLE);
				clUseCourse.setVisibility(View.VISIBLE);
				break;
			case TAB_TYPE_SOURCE_PERSONAL:
				if(Tools.isPad(getContext())) {
					tv_title_personal.setTextSize(22);
				}else{
					tv_title_personal.setTextSize(18);
				}
				srlListPersonal.setVisibility(View.VISIBLE);
				tv_title_personal.setTextColor(getContext().getColor(R.color.white));
				tv_title_personal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				break;
			case TAB_TYPE_SOURCE_PUBLIC:
				if(Tools.isPad(getContext())) {
					tv_title_public.setTextSize(22);
				}else{
					tv_title_public.setTextSize(18);
				}
				srlList.setVisibility(View.VISIBLE);
				tv_title_public.setTextColor(getContext().getColor(R.color.white));
				tv_title_public.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				break;
		}

	}

	//设置当前列表的共享媒体属性
	public void setShareMediaAttrs(Map<String, Object> shareMediaAttrs) {
		// Media attributes go to whichever adapter backs the current tab, because the class tab
		// and the other two tabs use different adapters.
		if(selectedType == TAB_TYPE_SOURCE_CLASS){
				if (courseAdapter != null) {
					courseAdapter.setShareMediaAttrs(shareMediaAttrs);
				}
		}else{
			if(searchCourseAdapter != null){
				searchCourseAdapter.setShareMediaAttrs(shareMediaAttrs);;
			}
		}

	}

	/**
	 * 更新课件的使用状态
	 *
	 * @param filedoc
	 * @param mediadoc
	 */
	public void onUseCourse(ShareDoc filedoc, ShareDoc mediadoc) {
		// The folder id list is copied to the manager before the null-view check, so it is stored
		// even when the dialog has no views yet.
		if(filedoc.getUseFileFolderIdList() != null &&  !filedoc.getUseFileFolderIdList().isEmpty()) {
			WhiteBoradManager.getInstance().setFileFolderIdList(filedoc.getUseFileFolderIdList());
		}
		// tvUse2 is null until onCreateView runs; the panel can only be drawn after that.
		if (tvUse2 == null)
			return;
		// Counts the slots that have a name: a file and a media name give 2, media alone gives 1,
		// and neither gives 0.
		int useCount = TextUtils.isEmpty(filedoc.getFilename()) ?
				(TextUtils.isEmpty(mediadoc.getFilename()) ? 0 : 1)
				: (TextUtils.isEmpty(mediadoc.getFilename()) ? 1 : 2);
		if (tvUse != null && getActivity() != null)
			tvUse.setText(getActivity().getString(R.string.tk_course_use1, useCount));
		// With nothing in use, the arrow icon is reset and the panel is hidden, so the slot views
		// keep their old text but are not visible.
		if (useCount == 0) {
			ivArrow.setImageResource(R.drawable.tk_icon_xiala_default);
			clUseCourse.setVisibility(View.GONE);
			return;
		}
		tvUse2.setVisibility(useCount == 2 ? View.VISIBLE : View.GONE);
		ivUse2.setVisibility(useCount == 2 ? View.VISIBLE : View.GONE);
		// Slot 1 holds the file when it has a name and the media otherwise; its tag stores the
		// file id, which the tk_tv_use1 click uses to scroll to the row.
		tvUse1.setTag(TextUtils.isEmpty(filedoc.getFilename()) ? mediadoc.getFileid() : filedoc.getFileid());
		tvUse1.setText(TextUtils.isEmpty(filedoc.getFilename()) ? mediadoc.getFilename() : filedoc.getFilename());
		// A file id of 0 shows the R.string.share_pad label in place of the file name.
		if(filedoc.getFileid() == 0){
			tvUse1.setText(R.string.share_pad);
		}
		// The mp3 icon is used only when slot 1 holds media that is not mp4; a document or an mp4
		// gets the general icon.
		ivUse1.setImageResource(TextUtils.isEmpty(filedoc.getFilename())
				&& !Tools.isMp4(mediadoc.getFiletype()) ?
				R.drawable.tk_ic_course_mp3_use : R.drawable.tk_ic_course_use);

		// The second slot is filled only when both a file and media are in use, and it then holds
		// the media.
		if (useCount == 2) {
			tvUse2.setTag(mediadoc.getFileid());
			tvUse2.setText(mediadoc.getFilename());
			ivUse2.setImageResource(Tools.isMp4(mediadoc.getFiletype()) ?
					R.drawable.tk_ic_course_use : R.drawable.tk_ic_course_mp3_use);
		}
	}

	/**
	 * 课件使用状态回调
	 */
	public interface OnUpdateUseUiListener {
		void onUseCourse(ShareDoc fileDoc);
	}

	public CourseDialog() {

	}

	/**
	 * Lazily builds the class adapter, taking WhiteBoradConfig's document list when classArrayList
	 * has not been set yet.
	 */
	public CourseAdapter getCourseAdapter(Context context) {
		if (courseAdapter == null) {
			if (classArrayList == null) {
				classArrayList = WhiteBoradConfig.getsInstance().getDocList();
			}
			courseAdapter = new CourseAdapter(context, classArrayList, R.layout.tk_class_course_item);
		}
		return courseAdapter;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Views are looked up and listeners wired first, and then the adapters are created and the
		// initial tab is chosen.
		view = inflater.inflate(R.layout.tk_fragment_course_dialog, container, false);
		ScreenScale.scaleView(view, "CourseDialog" + view.getId());
		// CourseRequestUtil is reached through its shared instance, so registering here sends its
		// replies to this dialog's onSuccess and onFailure.
		CourseRequestUtil.getmInstance().setOnResponseCall(this);
		hid = ScreenScale.getScreenHeight();
		isIntetntAdd=false;
		llyt_file = view.findViewById(R.id.llyt_file);
		tk_img_back = view.findViewById(R.id.tk_img_back);
		tv_title_file = view.findViewById(R.id.tv_title_file);
		clCourse = view.findViewById(R.id.tk_cl_course);
		clCourse.setBackgroundResource(R.color.tk_tv_course_bg);
		cl_title1 = view.findViewById(R.id.cl_title1);
		cl_title2 = view.findViewById(R.id.cl_title2);
		clUseCourse = view.findViewById(R.id.tk_cl_use_course);
		clUseCourse.setBackgroundResource(R.drawable.tk_bg_b37f59c5_6);
		llEmpty = view.findViewById(R.id.tk_ll_empty);
		ivEmpty = view.findViewById(R.id.tk_iv_empty);
		tvEmpty = view.findViewById(R.id.tk_tv_empty);
		tvUse = view.findViewById(R.id.tk_tv_use);
		tvUse1 = view.findViewById(R.id.tk_tv_use1);
		ivUse1 = view.findViewById(R.id.tk_iv_use1);
		tvUse2 = view.findViewById(R.id.tk_tv_use2);
		ivUse2 = view.findViewById(R.id.tk_iv_use2);
		ivArrow = view.findViewById(R.id.page_iv_arrow);
		etCourse = view.findViewById(R.id.tk_et_course);
		ivClearSearch = view.findViewById(R.id.tk_iv_course_clear_search);
		tvSearchResult = view.findViewById(R.id.tk_tv_course_search_result);
		ivAdd = view.findViewById(R.id.tk_iv_course_add);
		// Only role 0 gets the add button.
		ivAdd.setVisibility(TKRoomManager.getInstance().
				getMySelf().getRole() == 0 ? View.VISIBLE : View.GONE);
		tvUploadFile = view.findViewById(R.id.tk_tv_upload_file);
		View view_space = view.findViewById(R.id.view_space);
		View view_space1 = view.findViewById(R.id.view_space1);
		tv_title_class = view.findViewById(R.id.tv_title_class);
		tv_title_public = view.findViewById(R.id.tv_title_public);
		tv_title_personal = view.findViewById(R.id.tv_title_personal);
		rvCourseList = view.findViewById(R.id.tk_rv_course_list);
		rvCourseListPersonal = view.findViewById(R.id.tk_rv_course_list_personal);
		tk_rv_course_list_class = view.findViewById(R.id.tk_rv_course_list_class);
		srlList = view.findViewById(R.id.tk_srl_course_list);
		srlListPersonal = view.findViewById(R.id.tk_srl_course_list_personal);
		llEmpty = view.findViewById(R.id.tk_ll_empty);
		etCourse = view.findViewById(R.id.tk_et_course);

		tv_title_personal.setOnClickListener(this);
		tv_title_public.setOnClickListener(this);
		tv_title_class.setOnClickListener(this);
		rvCourseList.setLayoutManager(new LinearLayoutManager(getContext()));
		rvCourseListPersonal.setLayoutManager(new LinearLayoutManager(getContext()));
		tk_rv_course_list_class.setLayoutManager(new LinearLayoutManager(getContext()));
		srlList.setOnRefreshLoadMoreListener(this);
		srlListPersonal.setOnRefreshLoadMoreListener(this);
		srlList.setRefreshHeader(new ClassicsHeader(getActivity()));
		srlListPersonal.setRefreshHeader(new ClassicsHeader(getActivity()));
		srlList.setRefreshFooter(new ClassicsFooter(getActivity()));
		srlListPersonal.setRefreshFooter(new ClassicsFooter(getActivity()));

		tk_img_back.setOnClickListener(this);
		ivAdd.setOnClickListener(this);
		ivArrow.setOnClickListener(this);
		tvUse1.setOnClickListener(this);
		tvUse2.setOnClickListener(this);
		tvUse.setOnClickListener(this);
		view.findViewById(R.id.tk_iv_use_del1).setOnClickListener(this);
		view.findViewById(R.id.tk_iv_use_del2).setOnClickListener(this);
		ivClearSearch.setVisibility(View.GONE);
		ivClearSearch.setOnClickListener(this);
		view.findViewById(R.id.tv_course_search_cancle).setOnClickListener(this);
		view.findViewById(R.id.tv_course_search_commit).setOnClickListener(this);
		tvUploadFile.setOnClickListener(this);

		// A touch first closes the more menu when it is open; otherwise a touch outside clCourse
		// dismisses the dialog. Both paths consume the event.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (moreRenameLayoutView != null && moreRenameLayoutView.getVisibility() == View.VISIBLE) {
					moreRenameLayoutView.setVisibility(View.GONE);
					return true;
				} else {
					if (!Tools.isInView(event, clCourse)) {
						dismiss();
					}
				}

				return true;
			}
		});

		etCourse.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button follows whether the field has text, and visibility is changed
				// only when it differs from the current state.
				if (!TextUtils.isEmpty(s.toString()) && ivClearSearch.getVisibility() != View.VISIBLE) {
					ivClearSearch.setVisibility(View.VISIBLE);
				} else if (TextUtils.isEmpty(s.toString()) && ivClearSearch.getVisibility() != View.GONE) {
					ivClearSearch.setVisibility(View.GONE);
				}
			}
		});
		etCourse.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The search key runs the search after hiding the keyboard, and an Enter key event
				// is consumed so it triggers no other action.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					KeyBoardUtil.hideKeyBoard(getContext(), etCourse);
					onSearchClick();
					return true;
				}
				if (event != null) {
					switch (event.getKeyCode()) {
						case KeyEvent.KEYCODE_ENTER:
							return true;
					}
				}
				return false;
			}
		});

		tk_rv_course_list_class = view.findViewById(R.id.tk_rv_course_list_class);
		linearLayoutManager = new LinearLayoutManager(getContext());
		tk_rv_course_list_class.setLayoutManager(linearLayoutManager);
		// Runs on every layout pass and sets the class list's height to hid minus its top y in the
		// window; for example, hid 1080 and a top of 300 give 780, so the list ends at the screen
		// bottom.
		tk_rv_course_list_class.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int[] location = new int[2];
				tk_rv_course_list_class.getLocationInWindow(location);
				ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tk_rv_course_list_class.getLayoutParams();
				params.height = hid - location[1];
				tk_rv_course_list_class.setLayoutParams(params);
			}
		});


		// onUpdateRvCourse creates courseAdapter, so it has to run before the listener setters
		// below, which dereference the adapter.
		onEmptySwitch(false, 0);
		onUpdateRvCourse(getContext(), WhiteBoradConfig.getsInstance().getDocList(), 0);
		courseAdapter.setOnUpdateUseUiLisitener(new OnUpdateUseUiListener() {
			@Override
			public void onUseCourse(ShareDoc fileDoc) {
				CourseDialog.this.onUseCourse(fileDoc);
			}
		});
		courseAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(RecyclerView.Adapter adapter, View v, int position) {
				// The more button opens the rename/delete menu for that row; the menu view is
				// created once and attached to the dialog window, then shown and hidden after
				// that.
				if (v.getId() == R.id.tk_iv_course_more) {
					moreFile = classArrayList.get(position);
					int[] location = new int[2];
					View view = getViewByPosition(tk_rv_course_list_class, position,
							(LinearLayoutManager) tk_rv_course_list_class.getLayoutManager());
					if (view == null)
						return;
					view.getLocationOnScreen(location);
					if (moreRenameLayoutView == null) {
						Window window = getDialog().getWindow();
						moreRenameLayoutView = new CourseMoreRenameLayoutView(getActivity(),isGuide);
						moreRenameLayoutView.setDelectRenameLisitener(CourseDialog.this);
						window.addContentView(moreRenameLayoutView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					} else {
						moreRenameLayoutView.setVisibility(View.VISIBLE);
					}
					// The menu is placed at the more button's width plus 27 across and at the
					// row's top on screen.
					int addGap = 27;
					int left = view.findViewById(R.id.tk_iv_course_more).getWidth();
					moreRenameLayoutView.setDialogLayout(left+addGap, location[1]);
					// The extension is removed before the name is handed to the menu, so
					// "lesson.pptx" becomes "lesson"; a name without a dot is passed whole, and a
					// null or empty name skips this step.
					if(moreFile.getFilename() != null && moreFile.getFilename().length() > 0) {
						if(moreFile.getFilename().lastIndexOf(".") >= 0){
							moreRenameLayoutView.setFilecategory(moreFile.getUploadthirduserid(), moreFile.getFilecategory(), moreFile.getFilename().substring(0, moreFile.getFilename().lastIndexOf(".")));
						}else{
							moreRenameLayoutView.setFilecategory(moreFile.getUploadthirduserid(), moreFile.getFilecategory(), moreFile.getFilename());
						}

					}
				}
			}
		});

		courseAdapter.setSearchKey("");
		ChangeCourseFileUtil.setUploadSuccess(this);
		// With two or fewer documents loaded, the room file list is fetched from the server and
		// merged in by onFileList.
		if (WhiteBoradManager.getInstance().getDocList().size() <= 2) {
			getRoomFile();
		}


		// Clears cursor, folder, key and breadcrumb state left over from an earlier showing of
		// this shared instance.
		onResetValue();//重置文件夹id
		isSelectedPersonalResource = false; //是否选中了个人资源 默认为false
		courseBeanList = new ArrayList<>(); //搜索课件列表
		searchCourseAdapter = new SearchCourseAdapter(getContext(), courseBeanList, R.layout.tk_class_course_item);
		searchCourseAdapter.setSearchKey("")	;
		searchCourseAdapter.setUseFileFolderIdList(WhiteBoradManager.getInstance().getFileFolderIdList());
		searchCourseAdapter.setOnUpdateUseUiListener(fileDoc -> {
			CourseDialog.this.onUseCourse(fileDoc);
		});

		// In the search adapter, the more button opens the menu; any other click on a row opens
		// that folder.
		searchCourseAdapter.setOnItemClickListener((adapter, courseBeanListView, position) -> {
			if (courseBeanListView.getId() == R.id.tk_iv_course_more) {
				moreFile = courseBeanList.get(position);
				int[] location = new int[2];

				View view;
				// Public and personal tabs share this adapter but not a RecyclerView, so the row
				// view has to come from the list of the current tab.
				if (selectedType == TAB_TYPE_SOURCE_PUBLIC) {
					view = getViewByPosition2(rvCourseList, position,
							(LinearLayoutManager) rvCourseList.getLayoutManager());
				} else {
					view = getViewByPosition2(rvCourseListPersonal, position,
							(LinearLayoutManager) rvCourseListPersonal.getLayoutManager());
				}

				if (view == null)
					return;
				view.getLocationOnScreen(location);
				if (moreRenameLayoutView == null) {
					Window window = getDialog().getWindow();
					moreRenameLayoutView = new CourseMoreRenameLayoutView(getActivity(),isGuide);
					moreRenameLayoutView.setDelectRenameLisitener(CourseDialog.this);
					window.addContentView(moreRenameLayoutView, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				} else {
					moreRenameLayoutView.setVisibility(View.VISIBLE);
				}
				int addGap = 27;
				int left = view.findViewById(R.id.tk_iv_course_more).getWidth();
				// Search rows use the menu's bind-specific layout and pass the file together with
				// the tab type.
				moreRenameLayoutView.setDialogLayoutbind(left + addGap, location[1]);
				moreRenameLayoutView.setBindCourseUi(moreFile, selectedType);
			} else {
				// Opening a folder sets pid to its id and pushes the id and title onto the two
				// stacks; the back button pops them.
				if (courseBeanList.size() < position)
					return;
				index = "";
				pid = courseBeanList.get(position).getId();
				fileFolderIdTemporaryList.add(courseBeanList.get(position).getId());
				JSONObject json = new JSONObject();
				try {
					json.put("companyid", courseBeanList.get(position).getCompanyid());
					json.put("catalogid", pid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				pidTitles.add(courseBeanList.get(position).getTitle());
				showUI(true);
				tv_title_file.setText(pidTitles.get(pidTitles.size() - 1));
				CourseRequestUtil.getmInstance().onGetCourse(key, index, pageNum, pid,isSelectedPersonalResource);
				// The old contents are cleared right away so they vanish while the folder's first
				// page is loading.
				courseBeanList.clear();
				searchCourseAdapter.setSearchKey("");
				searchCourseAdapter.notifyDataSetChanged();
			}
		});
		// One adapter backs both lists; onSuccess hides the list that does not belong to the
		// active tab.
		rvCourseList.setAdapter(searchCourseAdapter);
		rvCourseListPersonal.setAdapter(searchCourseAdapter);

		//获取权限，确定显示哪些tab
		if (RoomControler.isShowPersonalResources()) {
			//个人资源
			tv_title_personal.setVisibility(View.VISIBLE);
			view_space1.setVisibility(View.VISIBLE);
		} else {
			tv_title_personal.setVisibility(View.GONE);
			view_space1.setVisibility(View.GONE);
		}

		if (RoomControler.isRelatedBackgrounCourseware()) {
			//后台关联课件
			view_space.setVisibility(View.VISIBLE);
			tv_title_public.setVisibility(View.VISIBLE);
		} else {
			view_space.setVisibility(View.GONE);
			tv_title_public.setVisibility(View.GONE);
		}
		// The class tab is selected on open; chooseType runs again inside selecteClassType, so the
		// order of these two calls does not change the outcome.
		chooseType();
		selecteClassType();
		// Roles 2 and 6 lose the personal and public tabs whatever the settings say; this works
		// because it comes after the permission checks above.
		if(TKRoomManager.getInstance().getMySelf().getRole()== 2
				||TKRoomManager.getInstance().getMySelf().getRole()== 6){
			tv_title_personal.setVisibility(View.GONE);
			view_space1.setVisibility(View.GONE);
			view_space.setVisibility(View.GONE);
			tv_title_public.setVisibility(View.GONE);
			}

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The window is transparent and undimmed, and FLAG_NOT_TOUCH_MODAL lets touches outside it
		// reach the windows behind.
		Window window = getDialog().getWindow();
		getDialog().setCanceledOnTouchOutside(true);
		window.setBackgroundDrawable(new ColorDrawable(0));
		WindowManager.LayoutParams params = window.getAttributes();
		params.dimAmount = 0f;
		// Read from preferences with false as the default; the value is passed to
		// CourseMoreRenameLayoutView when the menu is created.
		isGuide= SharePreferencesHelper.get(getActivity(),"courseFunctionGuide", false);
		if (isGuide) {
			params.width = ScreenScale.getScreenWidth();
			params.height = hid;
		} else {
			params.width = ScreenScale.getScreenWidth();
			params.height = hid;
		}
		params.windowAnimations = R.style.three_popup_animation;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		// Anchors the full-width, hid-tall window at the bottom right, and the panel inside it is
		// then sized in onResume.
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		window.setAttributes(params);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The panel takes 442/1024 of the screen width, so a 2048-pixel screen gives 884; the
		// multiplication comes first to avoid integer truncation.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clCourse.getLayoutParams();
		int width = ScreenScale.getScreenWidth();
		layoutParams.width = width * 442 / 1024;
		layoutParams.height = hid;
		clCourse.setLayoutParams(layoutParams);
	}

	@Override
	public void onBindSuccess() {
		if(searchCourseAdapter != null){
			searchCourseAdapter.notifyDataSetChanged();;
		}
	}

	/**
	 * Converts an adapter position to a child index by subtracting the first visible position; for
	 * example, with rows from 5 visible, position 7 maps to child 2. It returns null when the list
	 * has no adapter.
	 */
	private View getViewByPosition(RecyclerView rv, int position, LinearLayoutManager layoutManager) {
		final int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
		final int lastItemPosition = firstItemPosition + rv.getChildCount() - 1;
		CourseAdapter adapter = (CourseAdapter) rv.getAdapter();
		if (adapter == null) {
			return null;
		}
		if (position < firstItemPosition || position > lastItemPosition) {
			return rv.getChildAt(position);
		} else {
			final int childIndex = position - firstItemPosition;
			return rv.getChildAt(childIndex);
		}
	}

	/**
	 * Works the same way as getViewByPosition, but for lists that use SearchCourseAdapter.
	 */
	private View getViewByPosition2(RecyclerView rv, int position, LinearLayoutManager layoutManager) {
		final int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
		final int lastItemPosition = firstItemPosition + rv.getChildCount() - 1;
		SearchCourseAdapter adapter = (SearchCourseAdapter) rv.getAdapter();
		if (adapter == null) {
			return null;
		}
		if (position < firstItemPosition || position > lastItemPosition) {
			return rv.getChildAt(position);
		} else {
			final int childIndex = position - firstItemPosition;
			return rv.getChildAt(childIndex);
		}
	}

	/**
	 * 请求房间课件列表并更新课件列表
	 */
	private void getRoomFile() {
		// Failures are ignored, so the list simply keeps the documents it already has.
		TKLiveApi.getInstance().requestRoomFile(new TKBaseResponseCallBack() {
			@Override
			public void onSuccess(String response) {
				onFileList(response);
			}

			@Override
			public void onFailure(int errCode, String msg) {

			}
		});
	}

	/**
	 * Each document starts on page 1, and fileprop sets its type: 2 gives a dynamic PPT, 0 a
	 * general file and 3 an H5 document. A null or empty list returns without refreshing anything.
	 */
	private void onFileList(String result) {
		Gson gson = new Gson();
		ShareDocWrapper shareDocWrapper = gson.fromJson(result, ShareDocWrapper.class);
		List<ShareDoc> shareDocList = shareDocWrapper.getRoomfile();
		if (shareDocList != null && shareDocList.size() > 0) {
			for (ShareDoc shareDoc : shareDocList) {
				shareDoc.setCurrentPage(1);
				shareDoc.setMedia(shareDoc.getIsMedia());
				shareDoc.setDynamicPPT(shareDoc.getFileprop() == 2);
				shareDoc.setGeneralFile(shareDoc.getFileprop() == 0);
				shareDoc.setH5Docment(shareDoc.getFileprop() == 3);
				WhiteBoradManager.getInstance().addDocList(shareDoc);
			}
		} else {
			return;
		}
		onUpdateRvCourse(getContext(), WhiteBoradManager.getInstance().getDocList(), 0);
	}

	/**
	 * Redraws the in-use panel, sorts the list, and then either builds a new adapter or refreshes
	 * the existing one. The type value 2 marks a call coming from search.
	 */
	public void onUpdateRvCourse(Context context, List<ShareDoc> list, int type) {
		onUseCourse(WhiteBoradManager.getInstance().getCurrentFileDoc()
				, WhiteBoradManager.getInstance().getCurrentMediaDoc());
		// Sorting is skipped for zero or one item, where order does not matter.
		if (list.size() > 1) {//对list进行排序
			list = SortFileUtil.getInstance().toSort(1
					, RoomControler.courseSort()
					, list
					, true);
		}
		classArrayList = list;
		//新建或更新courseAdapter
		if (courseAdapter == null || courseAdapter.mContext != getContext()) {
			courseAdapter = new CourseAdapter(getContext(), classArrayList, R.layout.tk_class_course_item);
		} else {
			// When the list is a different object, the adapter's own list is cleared and refilled
			// from it; when it is the same object, it is left alone so it is not cleared before
			// being copied from.
			if (courseAdapter.getDocArrayList() != classArrayList) {
				courseAdapter.getDocArrayList().clear();
				courseAdapter.getDocArrayList().addAll(list);
			}
		}

		if (whiteBroad != null) {
			courseAdapter.setWhiteBroad(whiteBroad);
		}
		// The adapter is attached only once; after that, notifyDataSetChanged updates the list.
		if (tk_rv_course_list_class != null && tk_rv_course_list_class.getAdapter() == null) {
			tk_rv_course_list_class.setAdapter(courseAdapter);
		}
		// Any call that is not a search hides the result count label, and search callers show it
		// again afterwards.
		if (type != 2 && tvSearchResult != null) {
			tvSearchResult.setVisibility(View.GONE);
		}
		courseAdapter.notifyDataSetChanged();
		if (llEmpty != null && context != null) {
			if (TabletDeviceUtil.isTabletDevice(context)) {
				if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {
					llEmpty.setVisibility(View.GONE);
				} else {
					llEmpty.setVisibility(View.GONE);
				}
			} else {
				llEmpty.setVisibility(View.GONE);
			}
		}
		// Role 4 does not get the upload button while the empty view is visible.
		if (llEmpty != null && llEmpty.getVisibility() == View.VISIBLE && TKRoomManager.getInstance().
				getMySelf().getRole() == 4) {
			tvUploadFile.setVisibility(View.GONE);
		}

	}


	/**
	 * 根据空数据显示状态来切换界面显示
	 *
	 * @param hasSearch true:搜索状态下的空数据提示 false：非搜索数据状态下的空数据提示
	 */
	public void onEmptySwitch(boolean hasSearch, int type) {
		// Roles other than 0 see no empty icon, text or upload button.
		int role = TKRoomManager.getInstance().getMySelf().getRole();
		if (role != 0) {
			ivEmpty.setVisibility(View.GONE);
			tvEmpty.setVisibility(View.GONE);
			tvUploadFile.setVisibility(View.GONE);
		} else {
			// With a search, type 1 hides the icon and picks tk_not_search_course1, and other
			// types pick tk_not_search_course; without a search the text is tk_not_course. The
			// upload button appears only on pads and only outside search.
			ivEmpty.setImageResource(hasSearch ? R.drawable.tk_cloud_search_none : R.drawable.tk_course_none);
			ivEmpty.setVisibility(hasSearch && type == 1 ? View.GONE : View.VISIBLE);
			tvEmpty.setText(hasSearch ? (type == 1 ? R.string.tk_not_search_course1 : R.string.tk_not_search_course) : R.string.tk_not_course);
			if (Tools.isPad(getContext())) {
				tvUploadFile.setVisibility(hasSearch ? View.GONE : View.VISIBLE);
			} else {
				tvUploadFile.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style has to be set in onCreate, before the dialog is built.
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
	}

	/**
	 * 课件列表弹出框中的点击监听
	 *
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Both the add icon and the upload text open the file source popup, anchored to ivAdd.
		if (v.getId() == R.id.tk_iv_course_add || v.getId() == R.id.tk_tv_upload_file) {
			CourseChoosePopupWindow.getInstance().setPopupWindowClick(popupWindowClick);
			CourseChoosePopupWindow.getInstance().showPopupWindow(getActivity(), view, ivAdd);
		} else if (v.getId() == R.id.tv_course_search_cancle) {
			cl_title1.setVisibility(View.VISIBLE);
			if(selectedType == TAB_TYPE_SOURCE_CLASS) {
				tvUse.setVisibility(View.VISIBLE);
				ivArrow.setVisibility(View.VISIBLE);
				clUseCourse.setVisibility(View.VISIBLE);
				classArrayList.clear();
				courseAdapter.setSearchKey("");
				onEmptySwitch(false, 0);
				onUpdateRvCourse(getContext(), WhiteBoradConfig.getsInstance().getDocList(), 0);
			}else{
				onResetValue();
				if(selectedType == TAB_TYPE_SOURCE_CLASS){
					courseAdapter.setSearchKey("");
					onUpdateRvCourse(getContext(), WhiteBoradConfig.getsInstance().getDocList(), 0);
				}else{
					searchCourseAdapter.setSearchKey("");
					CourseRequestUtil.getmInstance().onGetCourse("", index, pageNum, pid, isSelectedPersonalResource);
				}

			}
		} else if (v.getId() == R.id.tv_course_search_commit) {
			onSearchClick();
		} else if (v.getId() == R.id.tk_iv_course_clear_search) {
			etCourse.setText("");
			courseAdapter.setSearchKey("");
			ivClearSearch.setVisibility(View.GONE);
		} else if (v.getId() == R.id.page_iv_arrow || v.getId() == R.id.tk_tv_use) { //open or close
			// Nothing happens while neither a file nor media is in use; otherwise each click flips
			// between showing and collapsing the panel.
			ShareDoc sharePage = WhiteBoradManager.getInstance().getCurrentFileDoc();
			ShareDoc mediaDoc = WhiteBoradManager.getInstance().getCurrentMediaDoc();
			if (TextUtils.isEmpty(sharePage.getFilename()) && TextUtils.isEmpty(mediaDoc.getFilename())) {
				return;
			}
			isTop = !isTop;
			ivArrow.setImageResource(isTop ? R.drawable.tk_icon_course_xiala_default : R.drawable.tk_icon_course_up_default);
			clUseCourse.setVisibility(isTop ? View.GONE : View.VISIBLE);
		} else if (v.getId() == R.id.tk_iv_use_del1) { //删除已打开课件 未打开传入空页面
			// Once class has begun, closing the open document needs drawing permission.
			if (RoomSession.isClassBegin && !TKRoomManager.getInstance().getMySelf().isCanDraw()){
				return;
			}
			// The open document is replaced by the manager's blank document, which is published to
			// everyone during class and changed locally before class.
			ShareDoc doc = WhiteBoradManager.getInstance().getmBlankShareDoc();
			if(RoomSession.isClassBegin){
				JSONObject jsb = Packager.pageSendData(doc);
				if(TKRoomManager.getInstance().getMySelf().isCanDraw()){
					TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage", RoomPubMsgToIdUtil.getInstance().getToAll(), jsb.toString(), true, null, null);
				}
			}else{
				WhiteBoradConfig.getsInstance().localChangeDoc(doc);
			}
			onUseCourse(doc, WhiteBoradManager.getInstance().getCurrentMediaDoc());
			courseAdapter.notifyDataSetChanged();
		} else if (v.getId() == R.id.tk_iv_use_del2) { //关闭媒体课件
			// Closing media also needs drawing permission once class has begun.
			if (RoomSession.isClassBegin && !TKRoomManager.getInstance().getMySelf().isCanDraw()){
				return;
			}
			// An mp4 additionally removes the VideoWhiteboard message and, when full screen is on,
			// the FullScreen message; other media only stop sharing.
			if(Tools.isMp4(WhiteBoradManager.getInstance().getCurrentMediaDoc().getFiletype())){
				TKRoomManager.getInstance().stopShareMedia();
				TKRoomManager.getInstance().delMsg("VideoWhiteboard", "VideoWhiteboard", RoomPubMsgToIdUtil.getInstance().getToAll(), null);
				JSONObject mas = new JSONObject();
				try {
					mas.put("fullScreenType", "stream_media");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (RoomSession.fullScreen) {
					TKRoomManager.getInstance().delMsg("FullScreen", "FullScreen", RoomPubMsgToIdUtil.getInstance().getToAll(), mas.toString());
				}
			}else{
				TKRoomManager.getInstance().stopShareMedia();
			}
			// An empty ShareDoc in the media slot makes onUseCourse count the media as unused.
			onUseCourse(WhiteBoradManager.getInstance().getCurrentFileDoc(), new ShareDoc());
			courseAdapter.notifyDataSetChanged();

		} else if (v.getId() == R.id.tk_tv_use1) { //滚动至已打开课件
			// Scrolls to the row whose file id equals the tag set in onUseCourse; the tag is
			// unboxed as a long, and because the loop keeps going, the last match wins.
			for (int i = 0; i < classArrayList.size(); i++) {
				if (classArrayList.get(i) != null
						&& tvUse1.getTag() != null
						&& classArrayList.get(i).getFileid() == ((long) tvUse1.getTag())) {
					linearLayoutManager.scrollToPositionWithOffset(i, 0);
				}
			}
		} else if (v.getId() == R.id.tk_tv_use2) { //滚动至已打开课件
			for (int i = 0; i < classArrayList.size(); i++) {
				if (classArrayList.get(i) != null
						&& tvUse2.getTag() != null
						&& classArrayList.get(i).getFileid() == ((long) tvUse2.getTag())) {
					linearLayoutManager.scrollToPositionWithOffset(i, 0);
				}
			}
		} else if (v.getId() == R.id.tv_title_personal) { //选中个人资源
			setSelectedPersonalResource();
		} else if (v.getId()== R.id.tv_title_public) { //选中公共
			selectedPublicType();
		} else if (v.getId()== R.id.tv_title_class) { //选中班级
			courseAdapter.setSearchKey("");
			selecteClassType();
		} else if (v.getId() == R.id.tk_img_back ) { //文件夹内返回按纽
			// At depth one or zero, the stack is cleared, the no-more-data state is reset and the
			// tab header comes back, and re-entering the tab fetches its root.
			if(fileFolderIdTemporaryList.size() <= 1){ 	//返回文件夹列表
				fileFolderIdTemporaryList.clear();
				srlList.resetNoMoreData(); //重置加载状态
				srlListPersonal.resetNoMoreData(); //重置加载状态
				showUI(false);
				if(selectedType == TAB_TYPE_SOURCE_PERSONAL){
					this.setSelectedPersonalResource();
				}else if(selectedType == TAB_TYPE_SOURCE_PUBLIC){
					this.selectedPublicType();
				}
			}
			else
			{
				// Deeper down, the stacks are popped and pid becomes the new top; for example, [a,
				// b, c] becomes [a, b] and then the first page of b is fetched.
				fileFolderIdTemporaryList.remove(fileFolderIdTemporaryList.size() -1 );//移除当前目录id
				if(pidTitles.size() > 0) {
					pidTitles.remove(pidTitles.size() - 1); //返回上一级的标题
				}
				index = "";  //重置index
				pid = fileFolderIdTemporaryList.get(fileFolderIdTemporaryList.size() -1);
				CourseRequestUtil.getmInstance().onGetCourse(key, index, pageNum, pid,isSelectedPersonalResource);
			}
		}

	}
	/**
	 * true asks the host to show its window and false asks it to close; nothing happens when no
	 * host is set.
	 */
	public void closeWindow(boolean b) {
		if(b){
			if(popupWindowClick!=null) {
				popupWindowClick.show_window();
			}
		}else {
			if(popupWindowClick!=null) {
				popupWindowClick.close_window();
			}
		}
	}

	@Override
	public void onDelectCourse() {
		// The user is asked to confirm before the file in moreFile is deleted.
		Tools.showDialog(getActivity(), R.string.remind, getActivity().getString(R.string.sure_delect_file_media), new Tools.OnDialogClick() {

			@Override
			public void dialog_ok(Dialog dialog) {
				if (moreRenameLayoutView != null) {
					moreRenameLayoutView.setVisibility(View.GONE);
				}

				// Media that is currently playing locally, matched by the adapter's local file id,
				// is stopped before it is removed.
				if(moreFile.isMedia() && moreFile.getFileid()==courseAdapter.getLocalfileid()){
					TKRoomManager.getInstance().stopShareMedia();
				}
				// Category 1 files are unbound through a request; other files are deleted from the
				// room.
				if(moreFile.getFilecategory()==1) {
					CourseRequestUtil.getmInstance().onCancleBindCourse(RoomInfo.getInstance().getSerial(), moreFile.getFileid()+"");
				}else {
					WhiteBoradConfig.getsInstance().delRoomFile(RoomInfo.getInstance().getSerial(), moreFile.getFileid(), moreFile.isMedia(), RoomSession.isClassBegin);
				}

			}

		});



	}

	@Override
	public void onRenameUi(boolean on) {
		// The course panel is hidden while the rename editor is open and shown again when it
		// closes.
		clCourse.setVisibility(on ? View.VISIBLE : View.GONE);
	}

	/**
	 * 重命名
	 */
	@Override
	public void onRenameCommit(String newName) {
		// The original extension is added back, so "intro" with type "pdf" becomes "intro.pdf"; an
		// empty name sends no request, but the menu and the dialog still close.
		if (!TextUtils.isEmpty(newName)) {
			CourseRequestUtil.getmInstance().onRenameCourse(moreFile.getFileid(), newName+"."+moreFile.getFiletype());
		}
		moreRenameLayoutView.setVisibility(View.GONE);
		dismiss();
	}

	@Override
	public void dismiss() {
		// Clears folder, search and cursor state so that the next showing starts at the root.
		onResetValue();
		// Without a fragment manager there is nothing to remove, and the allow-state-loss form
		// avoids the error thrown after state has been saved.
		if (getFragmentManager() != null)
			dismissAllowingStateLoss();
	}

	@Override
	public void onSuccess(List<SearchCourseBean> list, int limit) {
		// Replies that arrive after the view is gone or the dialog is hidden are dropped.
		if (getContext() == null || !getDialog().isShowing()) {
			return;
		}
		srlListPersonal.finishRefresh();
		srlList.finishRefresh();
		srlListPersonal.finishLoadMore();
		srlList.finishLoadMore();

		// A short page, such as 7 items when 10 were asked for, marks the active tab's list as
		// having no more data.
		if (list.size() < pageNum) {
			if (isSelectedPersonalResource) { //个人资源加载无更多
				srlListPersonal.finishLoadMoreWithNoMoreData();
			} else {
				srlList.finishLoadMoreWithNoMoreData();
			}
		}
		// An empty cursor means a first page, which replaces the list; otherwise the page is
		// appended.
		if (TextUtils.isEmpty(index)) {
			courseBeanList.clear();
		}
		courseBeanList.addAll(list);
		// An empty result hides the active tab's list, and a non-empty one shows the active list
		// and hides the other.
		if(courseBeanList.size()==0){
			if (isSelectedPersonalResource) {
				rvCourseListPersonal.setVisibility(View.GONE);
			} else {
				rvCourseList.setVisibility(View.GONE);
			}
		}else{
			if (isSelectedPersonalResource) {
				rvCourseListPersonal.setVisibility(View.VISIBLE);
				rvCourseList.setVisibility(View.GONE);
			} else {
				rvCourseListPersonal.setVisibility(View.GONE);
				rvCourseList.setVisibility(View.VISIBLE);
			}
		}

		searchCourseAdapter.notifyDataSetChanged();
		if (pidTitles.size() > 0) {
			tv_title_file.setText(pidTitles.get(pidTitles.size() - 1));
		}

	}

	@Override
	public void onFailure(boolean showError, String msg) {
		srlList.finishLoadMore();
		srlListPersonal.finishLoadMore();
		srlList.finishRefresh();
		srlListPersonal.finishRefresh();
		onSuccess(new ArrayList<>(), 0);
	}

	private void showUI(boolean showFile) {
		// true swaps the tab header for the folder header with its back button; false brings the
		// tab header and the in-use panel back.
		if (showFile) {
			llyt_file.setVisibility(View.VISIBLE);
			cl_title1.setVisibility(View.GONE);
			cl_title2.setVisibility(View.GONE);
			tvUse.setVisibility(View.INVISIBLE);
			ivArrow.setVisibility(View.GONE);
			clUseCourse.setVisibility(View.GONE);
		} else {
			llyt_file.setVisibility(View.GONE);
			cl_title1.setVisibility(View.VISIBLE);
			cl_title2.setVisibility(View.VISIBLE);
			tvUse.setVisibility(View.VISIBLE);
			ivArrow.setVisibility(View.VISIBLE);
			clUseCourse.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 上拉加载更多
	 *
	 * @param refreshLayout
	 */

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// The cursor joins the last item's type category and id, so category 1 and id 42 give
		// "1_42"; an empty list asks for the first page.
		if (courseBeanList.size() > 0) {
			index = courseBeanList.get(courseBeanList.size() - 1).getTypeCategory() + "_" + courseBeanList.get(courseBeanList.size() - 1).getId();
		} else {
			index = "";
		}
		CourseRequestUtil.getmInstance().onGetCourse(key, index, pageNum, pid,isSelectedPersonalResource);
	}

	/**
	 * 下拉刷新回调
	 *
	 * @param refreshLayout
	 */
	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// Clearing the cursor makes onSuccess replace the list rather than add to it.
		index = "";
		CourseRequestUtil.getmInstance().onGetCourse(key, index, pageNum, pid,isSelectedPersonalResource);
	}

	/**
	 * 搜索课件
	 */
	private void onSearchClick() {
		// The keyboard is hidden even for an empty term, and an empty term does nothing else.
		String searchKey = etCourse.getText().toString();
		KeyBoardUtil.hideKeyBoard(getContext(), etCourse);
		if (TextUtils.isEmpty(searchKey)) {
			return;
		}
		if (selectedType == TAB_TYPE_SOURCE_CLASS) {
			// The class tab filters locally, with a case-sensitive substring match on the file
			// name.
			classArrayList = WhiteBoradConfig.getsInstance().getDocList();
			int i = 0;
			while (i < classArrayList.size()) {
				if (classArrayList.get(i).getFilename() == null
						|| !classArrayList.get(i).getFilename().contains(searchKey)) { //过滤无名称或不匹配的课件
					// After a removal, i-- cancels the i++ below so the next item, which has moved
					// into slot i, is checked too; for example, removing b from [a, b, c] at i=1
					// makes the next check c at i=1.
					classArrayList.remove(i);
					i--;
				}
				i++;
			}
			courseAdapter.setSearchKey(searchKey); //关键字匹配，前景色高亮
			onEmptySwitch(true, 2);
			onUpdateRvCourse(getContext(), classArrayList, 2);
			tvSearchResult.setVisibility(View.VISIBLE);
			// The count goes in as text so onSetKeyColor can find and color it.
			tvSearchResult.setText(onSetKeyColor("" + classArrayList.size()));
		} else {
			// The other tabs search on the server: the key is stored and the first page is
			// requested under the current pid.
			searchCourseAdapter.setSearchKey(searchKey); //关键字匹配，前景色高亮
			//成员变量赋值
			courseBeanList.clear();
			searchCourseAdapter.notifyDataSetChanged();
			key = searchKey;
			index = "";
			CourseRequestUtil.getmInstance().onGetCourse(key, index, pageNum, pid,isSelectedPersonalResource);
		}

	}

	/**
	 * Used by dismiss, the public tab and search cancel; the folder id stack is emptied together
	 * with the title stack so the two stay the same depth.
	 */
	private void onResetValue() {
		index = "";
		pid = "";
		key = "";
		pidTitles.clear();
		fileFolderIdTemporaryList.clear();
	}

	/**
	 * 设置搜索关键字颜色
	 *
	 * @param result
	 * @return
	 */
	public SpannableString onSetKeyColor(String result) {
		// The result text is built from classArrayList's size, and its first occurrence of the
		// given text is colored; callers pass that same count, so the number is what gets
		// highlighted.
		String string = getString(R.string.tk_tv_course_result, classArrayList.size());
		SpannableString sp = new SpannableString(string);
		sp.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.tk_course_state)),
				string.indexOf(result), string.indexOf(result) + result.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		return sp;
	}

	/**
	 * 使用课件并切换UI显示
	 *
	 * @param doc
	 */
	public void onUseCourse(ShareDoc doc) {
		// Media replaces only the media slot and keeps the current file, and a document replaces
		// only the file slot.
		onUseCourse(doc.isMedia() ? WhiteBoradManager.getInstance().getCurrentFileDoc() : doc
				, doc.isMedia() ? doc : WhiteBoradManager.getInstance().getCurrentMediaDoc());

		// A file id of 0 clears both the manager's folder list and the local folder stack.
		if(doc.getFileid() == 0){
			WhiteBoradManager.getInstance().getFileFolderIdList().clear();
			fileFolderIdTemporaryList.clear();
		}

		if (doc.isMedia()) {
			WhiteBoradConfig.getsInstance().setCurrentMediaDoc(doc);
			//开启新的媒体课件之前，先停止当前课件
			TKRoomManager.getInstance().stopShareMedia();
			String serverpath = doc.getSwfpath();
			if (serverpath != null && !serverpath.isEmpty()) {
				// "-1" goes in before the last dot, so "/a/b.mp4" becomes "/a/b-1.mp4", and then
				// the request header, host and port are put in front. A path that is null, empty
				// or has no dot starts nothing.
				int index = serverpath.lastIndexOf('.');
				if (index != -1) {
					String stringBonder = "-" + 1;
					StringBuilder builder = new StringBuilder(serverpath);
					builder.insert(index, stringBonder );
					serverpath = builder.toString();
					serverpath = Config.REQUEST_HEADERS + WhiteBoradConfig.getsInstance().getFileServierUrl() + ":"
							+ WhiteBoradConfig.getsInstance().getFileServierPort() + serverpath;
					HashMap<String, Object> hashMap = new HashMap<>();
					hashMap.put("filename", doc.getFilename());
					hashMap.put("fileid", doc.getFileid());
					if(Tools.isMp4(doc.getFiletype())){
						// Only mp4 takes pauseWhenOver from RoomControler; audio sends false.
						hashMap.put("pauseWhenOver", RoomControler.isNotCloseVideoPlayer());
					}else{
						hashMap.put("pauseWhenOver", false);
					}

					// Media goes to everyone once class has begun and otherwise only to this
					// user's own peer id.
					TKRoomManager.getInstance().startShareMedia(serverpath, Tools.isMp4(doc.getFiletype()),
                            RoomSession.isClassBegin?RoomPubMsgToIdUtil.getInstance().getToAll():TKRoomManager.getInstance().getMySelf().getPeerId(), hashMap);
				}
			}
		} else {
			// The folder path currently open becomes the manager's folder list and is attached to
			// the document, so it is sent together with the ShowPage message.
			WhiteBoradManager.getInstance().getFileFolderIdList().clear();
			WhiteBoradManager.getInstance().getFileFolderIdList().addAll(fileFolderIdTemporaryList);
			doc.setUseFileFolderIdList(WhiteBoradManager.getInstance().getFileFolderIdList());
			// The message goes to everyone during class and to this user's own peer otherwise, and
			// RoomSession.isClassBegin is passed as the message's boolean flag.
			TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage",
					RoomSession.isClassBegin?RoomPubMsgToIdUtil.getInstance().getToAll():TKRoomManager.getInstance().getMySelf().getPeerId(),
					Packager.pageSendData(doc).toString(), RoomSession.isClassBegin, null, null);

			WhiteBoradConfig.getsInstance().setCurrentFileDoc(doc);
		}
		// Gives the search adapter the updated folder list so it can mark the folders in use.
		if(searchCourseAdapter != null){
			searchCourseAdapter.setUseFileFolderIdList(WhiteBoradManager.getInstance().getFileFolderIdList());
			};
	}

	/**
	 * 课件本地上传成功回调
	 */
	@Override
	public void fileUpSuccess() {
		// Reloads the class list from the whiteboard documents after a local upload.
		onUpdateRvCourse(getContext(),
				WhiteBoradConfig.getsInstance().getDocList(), 0);
	}

	/**
	 * Stack of folder ids opened in the public or personal tab, with the current folder on top.
	 */
	public final ArrayList<String> fileFolderIdTemporaryList = new ArrayList<>();

	/**
	 * 设置白板缩略图
	 *
	 * @param rl_course_screenshots
	 */
	public void setWhiteBroadView(RelativeLayout rl_course_screenshots) {
		// Stores a bitmap of the given view, which the next onUpdateRvCourse passes to the class
		// adapter.
		this.whiteBroad = ViewUtils.viewConversionBitmap(rl_course_screenshots);
	}

	@Override
	public void show(@NonNull FragmentManager manager, @Nullable String tag) {
		// The shared instance may still be attached from an earlier showing, so it is removed
		// before being shown again; any exception is printed and swallowed, and then the dialog
		// does not appear.
		try {
			FragmentTransaction ft = manager.beginTransaction();
			ft.remove(this).commit();
			super.show(manager, tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setPopupWindowClick(PopupWindowClick popupWindowClick) {
		this.popupWindowClick = popupWindowClick;
	}

	@Override
	public void onDestroyView() {
		// The menu view belonged to the old dialog window, so clearing it makes the next
		// more-button tap build a new one.
		super.onDestroyView();
		moreRenameLayoutView = null;
		if (popupWindowClick != null && !isIntetntAdd) {
			popupWindowClick.close_window();
		}
	}

	/**
	 * 课件列表弹出框选取附件列表弹出框点击监听
	 */
	public interface PopupWindowClick {

		/**
		 * 显示课件列表
		 */
		void show_window();

		/**
		 * 关闭课件列表
		 */
		void close_window();

		/**
		 * 拍照
		 */
		void take_photo();

		/**
		 * 从手机相册选择照片
		 */
		void choose_photo();

		/**
		 * 直接选择文件
		 */
		void chooseFile();
	}


	public void updateMediaDoc(long updateFileid) {
		// -1 replaces the current media document with an empty ShareDoc, and the id is then handed
		// to the adapter of the current tab.
		if (updateFileid == -1) {
			WhiteBoradConfig.getsInstance().setCurrentMediaDoc(new ShareDoc());
		}
		if (selectedType == TAB_TYPE_SOURCE_CLASS) {
			if (courseAdapter != null) {
				courseAdapter.setLocalfileid(updateFileid);
			}
		} else {
			if (searchCourseAdapter != null) {
				searchCourseAdapter.setLocalfileid(updateFileid);
			}
		}

	}

}
