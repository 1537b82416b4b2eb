/*
 * Lays out a one-to-many classroom screen: video tiles, placeholders, the whiteboard area and the
 * chat and control panels held in a OneToManyRootHolder, by rewriting RelativeLayout rules and
 * margins. Most layout entry points follow one sequence: strip the alignment rules listed in
 * mRemoveRules, re-anchor the fixed panels, place the speak placeholder, reorder the passed video
 * list in place with a getSortPlayingList variant, then compute a size and margin for each item.
 * An item whose videoState is Move, VideoCollection or SplitScreen keeps its own params;
 * addZhanWei puts a name-labelled TextView in its slot, and cleanZhanwei first removes any older
 * placeholder carrying the same peer ID. videoLayout then sizes the tile's inner views and posts
 * the renderer resize to run later. All members are static and read shared state from
 * TKRoomManager, RoomSession, RoomInfo, RoomControler and the activity classes, and they change
 * views, so they belong on the UI thread.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.Constant;
import org.apache.commons.lang3.StringUtils;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.comparator.PeerIDComparator;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomMediaManager;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.LargeClassRoomActivity;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.holder.BaseVideoItem;
import com.zalnotra.ui.holder.OneToManyRootHolder;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.ui.view.videoViewPage.VideoViewPagerManager;
import com.zalnotra.utils.DoubleShotUtils;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnetoManyLayoutUtil {

	/**
	 * The five parent-alignment verbs that removeRules strips before a layout method adds its own.
	 * Rules not in this list, such as CENTER_HORIZONTAL, CENTER_VERTICAL, ALIGN_LEFT, ALIGN_TOP or
	 * ALIGN_BOTTOM, stay on a params object across calls unless a method removes them itself, as
	 * videoTopPadLayout does for CENTER_HORIZONTAL on the placeholder.
	 */
	public static int[] mRemoveRules = {RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.CENTER_IN_PARENT};

	/**
	 * Brings back the whiteboard area and the tool buttons that depend on the local user's role;
	 * it is the counterpart of hideView, and a null holder does nothing. The media-list, tool-case
	 * and photo buttons are only switched on here, never off, while the speak placeholder is set
	 * either way on every call.
	 */
	public static void ShowView(OneToManyRootHolder mRootHolder) {
		if(mRootHolder != null) {
			if(TKRoomManager.getInstance().getMySelf().getRole() == 0){
				mRootHolder.rel_tool_bar.cb_file_person_media_list.setVisibility(View.VISIBLE);
				if (RoomSession.isClassBegin) {
					ClassRoomTitleBarView.cb_tool_case.setVisibility(View.VISIBLE);
				}
			}

			// The placeholder is visible only for role 4 before class begins; any other role, or a
			// begun class, gets GONE, so a placeholder left over from an earlier state is cleared
			// too.
			if (TKRoomManager.getInstance().getMySelf().getRole() == 4 && !RoomSession.isClassBegin) {
				mRootHolder.speak_rl_zw.setVisibility(View.VISIBLE);
			}else{
				mRootHolder.speak_rl_zw.setVisibility(View.GONE);
			}

			if (TKRoomManager.getInstance().getMySelf().getRole() == 2) {
				boolean canUpLoad = false;
				// A per-user "canupload" property takes precedence over the room-wide setting. The
				// room setting from RoomControler is consulted only when the key is missing, so an
				// explicit false in the property hides the photo button even if the room allows
				// uploads.
				if (TKRoomManager.getInstance().getMySelf().getProperties().containsKey("canupload")) {
					canUpLoad = Tools.isTure(TKRoomManager.getInstance().getMySelf().getProperties().get("canupload"));
				}else {
					canUpLoad = RoomControler.isShowUploadImageCourse();
				}
				if (canUpLoad) {
					mRootHolder.rel_tool_bar.cb_choose_photo.setVisibility(View.VISIBLE);
				}
			}
			// Both the container and the inner whiteboard must be restored; hideView sets both to
			// INVISIBLE, so showing only the container would still leave the board hidden.
			mRootHolder.rel_wb_container.setVisibility(View.VISIBLE);
			mRootHolder.rel_wb.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Hides the whiteboard area and the upload button. It does nothing for a null holder.
	 */
	public static void hideView(OneToManyRootHolder mRootHolder,int screenValueWidth,int screenValueHeight){
		if(mRootHolder != null){
			// The chat background is cleared only when the room type is neither 4 nor 7 and the
			// local role is not 4; in those other cases the background drawable is left as it was.
			if(RoomInfo.getInstance().getRoomType()!=4 && RoomInfo.getInstance().getRoomType()!=7 && TKRoomManager.getInstance().getMySelf().getRole() != 4)
				mRootHolder.lin_bottom_chat.setBackground(null);
			// INVISIBLE rather than GONE keeps the whiteboard's measured bounds, so views aligned
			// to rel_wb_container by id (rel_control_layout in routineDoPhoneLayout, for instance)
			// keep a valid anchor while the board is hidden.
			mRootHolder.rel_wb_container.setVisibility(View.INVISIBLE);
			mRootHolder.rel_wb.setVisibility(View.INVISIBLE);
			mRootHolder.speak_rl_zw.setVisibility(View.GONE);

			// Only roles 2 and 6 lose the photo button; role 0 keeps its tools, and the other
			// roles keep whatever visibility they had.
			if(TKRoomManager.getInstance().getMySelf().getRole() != 0){
				if (TKRoomManager.getInstance().getMySelf().getRole() == 2 || TKRoomManager.getInstance().getMySelf().getRole() == 6) {
					mRootHolder.rel_tool_bar.cb_choose_photo.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Reorders the caller's list in place so the role-0 streams lead: the camera item at index 0,
	 * the desktop item at index 0 or 1, then every other item sorted by PeerIDComparator. When
	 * Constant.isVideoLoop is set, the grouping is delegated to getSortPlayingListViewLoop, which
	 * does not sort. A null or empty list is left untouched.
	 */
	public static void getSortPlayingList(ArrayList<VideoItemToMany> notMoveVideoItems) {
		if (Constant.isVideoLoop) {
			getSortPlayingListViewLoop(notMoveVideoItems);
			return;
		}

		if (notMoveVideoItems != null && notMoveVideoItems.size() > 0) {
			List<VideoItemToMany> tempList = Collections.synchronizedList(new ArrayList<VideoItemToMany>());
			VideoItemToMany tempvideo = null;
			VideoItemToMany tempvideovice = null;

			for (VideoItemToMany videoItemToMany : notMoveVideoItems) {
				// A peer ID containing a colon is handled per stream: a role-0 item fills the
				// camera slot when tk_maincamera is non-null and the desktop slot when
				// tk_vicecamera is non-null. A plain role-0 ID always fills the camera slot. Each
				// slot holds one item, so when several items qualify, the last one in iteration
				// order is kept and earlier ones are left out of the rebuilt list.
				if (videoItemToMany.peerid.contains(":")) {
					if (videoItemToMany.role == 0) {
						if (videoItemToMany.tk_maincamera != null) {
							tempvideo = videoItemToMany;
						}
						if (videoItemToMany.tk_vicecamera != null) {
							tempvideovice = videoItemToMany;
						}
					} else {
						tempList.add(videoItemToMany);
					}
				} else {
					if (videoItemToMany.role == 0) {
						tempvideo = videoItemToMany;
					} else {
						tempList.add(videoItemToMany);
					}
				}

			}
			// Only the non-teacher items are sorted, by a PeerIDComparator configured with
			// setisUp(true). Role-0 items are inserted afterwards at fixed indexes, so their place
			// never depends on the comparator.
			PeerIDComparator cc = new PeerIDComparator();
			cc.setisUp(true);
			Collections.sort(tempList, cc);
			if (tempvideo != null) { // 讲师摄像头
				tempList.add(0, tempvideo);
			}
			// The desktop goes to index 1 only when a role-0 camera item already sits at index 0.
			// Example: for input [S2, T-camera, S1, T-desktop], with S1 ordered before S2, the
			// result is [T-camera, T-desktop, S1, S2]; without the camera item it is [T-desktop,
			// S1, S2].
			if (tempvideovice != null) { // 讲师桌面
				if (tempList.size() > 0 && tempList.get(0).role == 0) {
					// 第一个人是老师
					tempList.add(1, tempvideovice);
				} else {
					tempList.add(0, tempvideovice);
				}
			}
			// The caller's list object is kept and its contents replaced. If nothing was collected
			// (for example, only colon-ID role-0 items with both camera fields null), the original
			// list is left as it was rather than emptied.
			if (tempList != null && tempList.size() > 0) {
				notMoveVideoItems.clear();
				notMoveVideoItems.addAll(tempList);
				tempList.clear();
			}
		}
	}

	/**
	 * Same grouping as getSortPlayingList, but the local user's own item, when its role is 2, is
	 * lifted out of the sort and placed right after the teacher slots. A colon-ID role-0 item
	 * counts as the camera only when tk_maincamera is non-empty and tk_vicecamera is empty, and as
	 * the desktop only in the reverse case. StringUtils.isEmpty treats "" as missing here, unlike
	 * the null checks in the other variant.
	 */
	public static void getSortPlayingListBigRoom(ArrayList<VideoItemToMany> notMoveVideoItems) {
		if (Constant.isVideoLoop) {
			getSortPlayingListViewLoop(notMoveVideoItems);
			return;
		}
		if (notMoveVideoItems != null && notMoveVideoItems.size() > 0) {
			List<VideoItemToMany> tempList = Collections.synchronizedList(new ArrayList<VideoItemToMany>());
			VideoItemToMany tempvideo = null;
			VideoItemToMany tempvideovice = null;
			VideoItemToMany tempselfvideo = null;
			// The self item is matched by comparing peer IDs with TKRoomManager's local user. For
			// colon IDs this match needs the exact stream ID, so a colon stream of the local user
			// only becomes the self item if its full ID equals the local peer ID.
			for (VideoItemToMany videoItemToMany : notMoveVideoItems) {
				if (videoItemToMany.peerid.contains(":")) {
					if (videoItemToMany.role == 0) {
						if(!StringUtils.isEmpty(videoItemToMany.tk_maincamera)
								&&StringUtils.isEmpty(videoItemToMany.tk_vicecamera)){
							tempvideo = videoItemToMany;
						}
						if(!StringUtils.isEmpty(videoItemToMany.tk_vicecamera)
								&&StringUtils.isEmpty(videoItemToMany.tk_maincamera)){
							tempvideovice = videoItemToMany;
						}

					} else if(videoItemToMany.role == 2
							&&videoItemToMany.peerid.equals(TKRoomManager.getInstance().getMySelf().getPeerId())){
						tempselfvideo = videoItemToMany;
					} else {
						tempList.add(videoItemToMany);
					}
				} else {
					if (videoItemToMany.role == 0) {
						tempvideo = videoItemToMany;
					} else if(videoItemToMany.role == 2
							&&videoItemToMany.peerid.equals(TKRoomManager.getInstance().getMySelf().getPeerId())){
						tempselfvideo = videoItemToMany;
					} else {
						tempList.add(videoItemToMany);
					}
				}

			}
			PeerIDComparator cc = new PeerIDComparator();
			cc.setisUp(true);
			Collections.sort(tempList, cc);
			// Final order is camera, desktop, self, then the sorted rest, with each missing slot
			// closing up. Example: with camera C, desktop D, self M and sorted others [A, B] the
			// list becomes [C, D, M, A, B]; without D it is [C, M, A, B], and without C it is [D,
			// M, A, B].
			if (tempvideo != null) { // 讲师摄像头
				tempList.add(0, tempvideo);
				if(tempvideovice != null){
					tempList.add(1, tempvideovice);
					if(tempselfvideo != null){
						tempList.add(2, tempselfvideo);
					}
				}else{
					if(tempselfvideo != null){
						tempList.add(1, tempselfvideo);
					}
				}
			} else if(tempvideovice != null) { // 讲师桌面
				tempList.add(0, tempvideovice);
				if(tempselfvideo != null){
					tempList.add(1, tempselfvideo);
				}

			}else if(tempselfvideo != null){
				tempList.add(0, tempselfvideo);
			}

			// The list is cleared and refilled in tempList order; the element-by-element copy has
			// the same result as addAll in the other variants.
			if (tempList != null && tempList.size() > 0) {
				notMoveVideoItems.clear();
				for (int i = 0; i < tempList.size(); i++) {
					notMoveVideoItems.add(tempList.get(i));
				}
				tempList.clear();
			}
		}
	}

	/**
	 * Teacher grouping identical to getSortPlayingList but without the comparator, so non-teacher
	 * items keep their incoming relative order. Both sort methods route here when
	 * Constant.isVideoLoop is true, which means the self-first rule of getSortPlayingListBigRoom
	 * does not apply in that mode.
	 */
	public static void getSortPlayingListViewLoop(ArrayList<VideoItemToMany> notMoveVideoItems){
		if (notMoveVideoItems != null && notMoveVideoItems.size() > 0) {
			List<VideoItemToMany> tempList = Collections.synchronizedList(new ArrayList<VideoItemToMany>());
			VideoItemToMany tempvideo = null;
			VideoItemToMany tempvideovice = null;

			for (VideoItemToMany videoItemToMany : notMoveVideoItems) {
				if (videoItemToMany.peerid.contains(":")) {
					if (videoItemToMany.role == 0) {
						if (videoItemToMany.tk_maincamera != null) {
							tempvideo = videoItemToMany;
						}
						if (videoItemToMany.tk_vicecamera != null) {
							tempvideovice = videoItemToMany;
						}
					} else {
						tempList.add(videoItemToMany);
					}
				} else {
					if (videoItemToMany.role == 0) {
						tempvideo = videoItemToMany;
					} else {
						tempList.add(videoItemToMany);
					}
				}

			}
			if (tempvideo != null) { // 讲师摄像头
				tempList.add(0, tempvideo);
			}
			if (tempvideovice != null) { // 讲师桌面
				if (tempList.size() > 0 && tempList.get(0).role == 0) {
					// 第一个人是老师
					tempList.add(1, tempvideovice);
				} else {
					tempList.add(0, tempvideovice);
				}
			}
			if (tempList != null && tempList.size() > 0) {
				notMoveVideoItems.clear();
				notMoveVideoItems.addAll(tempList);
				tempList.clear();
			}
		}
	}

	/**
	 * Adds a placeholder TextView to rel_students at the given margins, tagged with the item's
	 * peer ID so cleanZhanwei and cleanPlaceHolder can find and remove it later. Each call adds a
	 * new view, so callers run cleanZhanwei first to avoid stacking placeholders for one peer.
	 */
	public static void addZhanWei(Context context,OneToManyRootHolder mRootHolder, VideoItemToMany notMoveVideoItem, int stuVideoWidth, int studentsHeight, int marginNewWid, int marginNewHid, int topMargin, int leftMargin){
		TextView textView = new TextView(context);
		textView.setTag(notMoveVideoItem.peerid);
		textView.setBackgroundResource(R.drawable.tk_bg_000000_4_);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setMaxLines(1);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(context.getResources().getColor(R.color.white));
		textView.setTextSize(18);
		// A colon ID is passed through DoubleShotUtils.getUserId(item, true) to get the ID used
		// for the user lookup; a plain peer ID is used as the user ID directly.
		if (!TextUtils.isEmpty(notMoveVideoItem.peerid)) {
			// 显示名字的 get user
			String userId = "";
			if (notMoveVideoItem.peerid.contains(":")) {
				userId = DoubleShotUtils.getInstance().getUserId(notMoveVideoItem, true);
			}else {
				userId = notMoveVideoItem.peerid;
			}

			// If no room user matches, the text stays empty and the placeholder is still added,
			// showing only the background.
			RoomUser getUser = TKRoomManager.getInstance().getUser(userId);
			if (getUser != null){
				textView.setText(getUser.getNickName());
			}
		}

		// The placeholder size is the slot minus half of each margin. Example: a 350x262 slot with
		// margins 8 and 6 gives 346x259, which matches the inner video area when videoLayout uses
		// the full margin as frame.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stuVideoWidth - marginNewWid / 2, studentsHeight - marginNewHid / 2);

		params.topMargin = topMargin;
		params.leftMargin = leftMargin;

		textView.setPadding(20,10,10,20);
		textView.setLayoutParams(params);
		mRootHolder.rel_students.addView(textView);
	}

	/**
	 * Removes placeholder TextViews tagged with peerId from rel_students. Only TextView children
	 * are tested, so video tiles carrying the same tag are not touched. A null holder, a null
	 * rel_students or an empty peerId returns without change.
	 */
	public static void cleanPlaceHolder(OneToManyRootHolder mRootHolder, String peerId) {
		if (mRootHolder != null && mRootHolder.rel_students != null && StringUtils.isNotEmpty(peerId)) {
			for (int j = 0; j < mRootHolder.rel_students.getChildCount(); j++) {
				if (mRootHolder.rel_students.getChildAt(j) instanceof TextView) {
					if (mRootHolder.rel_students.getChildAt(j).getTag() != null) {
						if (mRootHolder.rel_students.getChildAt(j).getTag().equals(peerId)) {
							mRootHolder.rel_students.removeView(mRootHolder.rel_students.getChildAt(j));
						}
					}
				}
			}
		}
	}

	/**
	 * Same tag-matched removal, keyed by the item's peer ID. It expects a non-null holder with
	 * rel_students present. Each layout pass calls it for an item before deciding whether to add a
	 * fresh placeholder, so a slot that changes size does not keep a stale one.
	 */
	public static void cleanZhanwei(OneToManyRootHolder mRootHolder,VideoItemToMany videoItemToMany){
		for (int j = 0; j < mRootHolder.rel_students.getChildCount(); j++) {
			if (mRootHolder.rel_students.getChildAt(j) instanceof TextView) {
				if (mRootHolder.rel_students.getChildAt(j).getTag() != null) {
					if (mRootHolder.rel_students.getChildAt(j).getTag().equals(videoItemToMany.peerid)) {
						mRootHolder.rel_students.removeView(mRootHolder.rel_students.getChildAt(j));
					}
				}
			}
		}
	}


	/**
	 * Switches which of the teacher's two streams is large. The camera item (tk_maincamera set)
	 * and the desktop item (tk_vicecamera set, main null) are moved to list and child indexes 0
	 * and 1, camera first when isRefresh is true, desktop first otherwise. The large stream gets a
	 * quarter-width slot and the other a one-third-size inset in its top-right corner.
	 * mLayoutState 0 puts the teacher column at three quarters of the content width, 1 at the left
	 * edge; other values only reorder.
	 */
	public static void setLiveSwitchDualVideo(Context context, ArrayList<VideoItemToMany> notMoveVideoItems, int mScreenValueWidth, int wid_ratio, int hid_ratio, int allMargin, boolean isRefresh, int mLayoutState , OneToManyRootHolder mRootHolder) {
		// Example: width 1920 and allMargin 10 give screen_width 1900, stu_video_width 475 and
		// stdWidth 455; at 4:3, stdHeight is 455 * 3 / 4 + 20 = 341 + 20 = 361.
		int screen_width = mScreenValueWidth - allMargin * 2;
		int stu_video_width = screen_width / 4;    //学生显示的宽度
		int stdWidth = stu_video_width - allMargin * 2;
		int stdHeight = (stdWidth * hid_ratio / wid_ratio) + allMargin * 2;
		VideoItemToMany videoItemToMany1 = null;
		VideoItemToMany videoItemToMany2 = null;
		// Because of the else-if, an item with both camera fields set counts only as the camera.
		// If several role-0 items qualify for one role, the last one found is used.
		for (int i = 0; i < notMoveVideoItems.size(); i++) {
			VideoItemToMany videoItem = notMoveVideoItems.get(i);
			if(videoItem.role == 0){
				// 老师
				if(videoItem.tk_maincamera != null) {
					// 老师摄像头
					videoItemToMany1 = videoItem;
				}else if(videoItem.tk_vicecamera != null) {
					// 老师桌面
					videoItemToMany2 = videoItem;
				}
			}
		}
		// Reordering happens only when both streams exist; otherwise the list and the child order
		// stay as they are and only sizes are applied below.
		if(videoItemToMany1 != null && videoItemToMany2 != null){
			notMoveVideoItems.remove(videoItemToMany1);
			notMoveVideoItems.remove(videoItemToMany2);
			mRootHolder.rel_students.removeView(videoItemToMany1.parent);
			mRootHolder.rel_students.removeView(videoItemToMany2.parent);
			if(isRefresh){
				notMoveVideoItems.add(0, videoItemToMany1);
				notMoveVideoItems.add(1, videoItemToMany2);
				// Child index 1 is drawn after index 0, so whichever stream is added second (the
				// inset) is drawn above the large tile it overlaps.
				mRootHolder.rel_students.addView(videoItemToMany1.parent,0);
				mRootHolder.rel_students.addView(videoItemToMany2.parent,1);
			}else{
				notMoveVideoItems.add(0, videoItemToMany2);
				notMoveVideoItems.add(1, videoItemToMany1);
				mRootHolder.rel_students.addView(videoItemToMany2.parent,0);
				mRootHolder.rel_students.addView(videoItemToMany1.parent,1);
			}
		}
		// Sizing pass: each role-0 item is sized according to which camera field it has, but the
		// params are applied to videoItemToMany1 or videoItemToMany2 captured above, not to the
		// loop item, except in the refresh branch of layout state 1.
		for (int i = 0; i < notMoveVideoItems.size(); i++) {
			VideoItemToMany videoItem = notMoveVideoItems.get(i);
			if(videoItem.role == 0){
				if(videoItem.tk_maincamera != null){
					// 老师摄像头
					if (mLayoutState == 0) {
						// 上下布局
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight);
						if(isRefresh){
							params.width = stu_video_width;
							params.height = stdHeight;
							// With the numbers above, the large tile sits at leftMargin 1900 * 3 /
							// 4 = 1425. The inset is 158x120 at 1425 + 316 = 1741, so its right
							// edge lines up with the large tile's.
							params.leftMargin = (screen_width * 3) / 4;
							videoItemToMany1.parent.setLayoutParams(params);
							videoLayout(context, videoItemToMany1, stu_video_width, stdHeight, stdWidth, stdHeight - allMargin * 2);
						}else{
							params.width = stu_video_width / 3;
							params.height = stdHeight / 3;
							params.leftMargin = ((screen_width * 3) / 4) + ((stu_video_width * 2) / 3);
							videoItemToMany1.parent.setLayoutParams(params);
							videoLayout(context, videoItemToMany1, stu_video_width / 3, stdHeight / 3, stdWidth / 3, (stdHeight - allMargin * 2) / 3);
						}

					} else if (mLayoutState == 1) {
						// 右边布局
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight);
						// Layout state 1 keeps the large tile at leftMargin 0 and the inset at two
						// thirds of the column width. Example: 475 * 2 / 3 = 316.
						if(isRefresh){
							params.width = stu_video_width;
							params.height = stdHeight;
							params.leftMargin = 0;
							videoItem.parent.setLayoutParams(params);
							videoLayout(context, videoItem, stu_video_width, stdHeight, stdWidth, stdHeight - allMargin * 2);
						}else{
							params.leftMargin = (stu_video_width * 2) / 3;
							params.width = stu_video_width / 3;
							params.height = stdHeight / 3;
							videoItemToMany1.parent.setLayoutParams(params);
							videoLayout(context, videoItemToMany1, stu_video_width / 3, stdHeight / 3, stdWidth / 3, (stdHeight - allMargin * 2) / 3);
						}
					}
				}
				if(videoItem.tk_vicecamera != null){
					// 老师桌面
					if (mLayoutState == 0) {
						// 上下布局
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight);
						if(isRefresh){
							params.width = stu_video_width / 3;
							params.height = stdHeight / 3;
							params.leftMargin = ((screen_width * 3) / 4) + ((stu_video_width * 2) / 3);
							videoItemToMany2.parent.setLayoutParams(params);
							videoLayout(context, videoItemToMany2, stu_video_width / 3, stdHeight / 3, stdWidth / 3, (stdHeight - allMargin * 2) / 3);
						}else{
							params.width = stu_video_width;
							params.height = stdHeight;
							params.leftMargin = (screen_width * 3) / 4;
							videoItemToMany2.parent.setLayoutParams(params);
							videoLayout(context, videoItemToMany2, stu_video_width, stdHeight, stdWidth, stdHeight - allMargin * 2);
						}
					} else if (mLayoutState == 1) {
						// 右边布局
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight);
						if(isRefresh){
							params.leftMargin = (stu_video_width * 2) / 3;
							params.width = stu_video_width / 3;
							params.height = stdHeight / 3;
							videoItemToMany2.parent.setLayoutParams(params);
							videoLayout(context, videoItemToMany2, stu_video_width / 3, stdHeight / 3, stdWidth / 3, (stdHeight - allMargin * 2) / 3);
						}else{
							params.width = stu_video_width;
							params.height = stdHeight;
							params.leftMargin = 0;
							videoItemToMany2.parent.setLayoutParams(params);
							videoLayout(context, videoItemToMany2, stu_video_width, stdHeight, stdWidth, stdHeight - allMargin * 2);
						}
					}
				}
			}
		}
	}

	/**
	 * Tablet layout with the whiteboard aligned right, the teacher tile at the top-left of
	 * rel_students with leftMargin 0, and students in up to two rows that start right of the
	 * teacher column. Order: strip rules from nine panels, re-anchor them, sort the list, place
	 * the speak placeholder, count role-0 items (j), choose a sizing mode, then place each item.
	 */
	public static void routineDoLayout(Context context ,boolean isShowZhanwei, OneToManyRootHolder mRootHolder,
									   ArrayList<VideoItemToMany> notMoveVideoItems,int mScreenValueWidth,int hid ,int heightStatusBar
									   ,int wid_ratio ,int hid_ratio ,int allMargin) {

		// Each cast assumes the panel's parent is a RelativeLayout; these params objects are
		// edited in place and then handed back through setLayoutParams.
		RelativeLayout.LayoutParams p_rel_wb_container = (RelativeLayout.LayoutParams) mRootHolder.rel_wb_container.getLayoutParams();
		RelativeLayout.LayoutParams p_rel_wb = (RelativeLayout.LayoutParams) mRootHolder.rel_wb.getLayoutParams();
		RelativeLayout.LayoutParams p_rel_control_layout = (RelativeLayout.LayoutParams) mRootHolder.rel_control_layout.getLayoutParams();
		RelativeLayout.LayoutParams p_lin_bottom_chat = (RelativeLayout.LayoutParams) mRootHolder.lin_bottom_chat.getLayoutParams();
		RelativeLayout.LayoutParams p_rlyt_chat_bg = (RelativeLayout.LayoutParams) mRootHolder.rlyt_chat_bg.getLayoutParams();
		RelativeLayout.LayoutParams p_rl_message = (RelativeLayout.LayoutParams) mRootHolder.rl_message.getLayoutParams();
		RelativeLayout.LayoutParams p_fl_share_screen = (RelativeLayout.LayoutParams) mRootHolder.fl_share_screen.getLayoutParams();
		RelativeLayout.LayoutParams p_vpVideolist = (RelativeLayout.LayoutParams) mRootHolder.vpVideolist.getLayoutParams();
		RelativeLayout.LayoutParams p_rl_banner_dian = (RelativeLayout.LayoutParams) mRootHolder.rl_banner_dian.getLayoutParams();

		if (!(context instanceof OneToOneActivity) && !(context instanceof OneToManyActivity)) {
			mRootHolder.lin_bottom_chat.setBackgroundResource(R.drawable.bg_30_000_0);
		} else {
			mRootHolder.lin_bottom_chat.setBackgroundResource(R.drawable.bg_30_000_10);
		}

		// Rules are cleared first because addRule accumulates. Without this, a panel moved from a
		// left-aligned layout would carry both ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT and
		// stretch between them.
		removeRules(p_rel_wb_container);
		removeRules(p_rel_wb);
		removeRules(p_rel_control_layout);
		removeRules(p_lin_bottom_chat);
		removeRules(p_rl_message);
		removeRules(p_rlyt_chat_bg);
		removeRules(p_fl_share_screen);
		removeRules(p_vpVideolist);
		removeRules(p_rl_banner_dian);

		p_rel_wb_container.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRootHolder.rel_wb_container.setLayoutParams(p_rel_wb_container);

		p_fl_share_screen.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRootHolder.fl_share_screen.setLayoutParams(p_fl_share_screen);

		p_rel_wb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRootHolder.rel_wb.setLayoutParams(p_rel_wb);

		// Height is the screen height minus the toolbar height minus a quarter-width tile at the
		// video ratio. Example: screen 1080, toolbar 80, width 1920 at 4:3 gives 1080 - 80 - 480 *
		// 3 / 4 = 640. rel_tool_bar.getHeight() is 0 until the toolbar has been laid out once.
		p_rel_control_layout.height = ScreenScale.getScreenHeight() - mRootHolder.rel_tool_bar.getHeight() - ((mScreenValueWidth / 4) * hid_ratio / wid_ratio);

		p_rel_control_layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p_rel_control_layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRootHolder.rel_control_layout.setLayoutParams(p_rel_control_layout);

		p_lin_bottom_chat.leftMargin = allMargin;
		p_lin_bottom_chat.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p_lin_bottom_chat.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRootHolder.lin_bottom_chat.setLayoutParams(p_lin_bottom_chat);

		p_vpVideolist.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_rl_banner_dian.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRootHolder.vpVideolist.setLayoutParams(p_vpVideolist);
		mRootHolder.rl_banner_dian.setLayoutParams(p_rl_banner_dian);

		p_rlyt_chat_bg.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p_rlyt_chat_bg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRootHolder.rlyt_chat_bg.setLayoutParams(p_rlyt_chat_bg);

		p_rl_message.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p_rl_message.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRootHolder.rl_message.setLayoutParams(p_rl_message);

		// Teacher tile size, derived as in setLiveSwitchDualVideo: with 1920 wide and margin 10 it
		// is 475x361, and its inner area 455x341.
		int screen_width = mScreenValueWidth - allMargin * 2;
		int stu_video_width = screen_width / 4;
		int stdWidth1 = stu_video_width - allMargin * 2;
		int stdHeight1 = (stdWidth1 * hid_ratio / wid_ratio) + allMargin * 2;

		int size = notMoveVideoItems.size();

		// Selected by a room switch: isStudentVideoSequence keeps the plain teacher-first order;
		// otherwise the local user's own tile follows the teacher slots.
		if(RoomControler.isStudentVideoSequence()){
			getSortPlayingList(notMoveVideoItems);
		}else{
			getSortPlayingListBigRoom(notMoveVideoItems);
		}
		// 设置占位图的位置
		int zhanweiHeight = stdHeight1 - allMargin * 2;
		// The placeholder takes the teacher slot's inner area at (allMargin, allMargin). Example:
		// 455x341 at (10, 10).
		RelativeLayout.LayoutParams p_zhanwei = new RelativeLayout.LayoutParams(stdWidth1, zhanweiHeight);

		p_zhanwei.leftMargin = allMargin;
		p_zhanwei.topMargin = allMargin;
		mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei);
		if (isShowZhanwei) {
			mRootHolder.speak_rl_zw.setVisibility(View.VISIBLE);
		} else {
			mRootHolder.speak_rl_zw.setVisibility(View.GONE);
		}

		// This return comes after the placeholder step, so an empty list still gets its
		// placeholder shown or hidden.
		if(notMoveVideoItems.size() == 0){
			return;
		}

		// 判断老师的个数
		int j = 0;
		// j counts role-0 items after sorting. The value 2 is taken below to mean that both
		// teacher streams are present, which shifts student columns and raises the mode
		// thresholds.
		for(int i=0;i<notMoveVideoItems.size();i++){
			if(notMoveVideoItems.get(i).role == 0){
				j = j + 1;
			}
		}

		// position_judge is 1 when a teacher item leads the sorted list. Student column numbers
		// are taken as index minus this value, so the first student starts at column 0 either way.
		int position_judge = notMoveVideoItems.get(0).role == 0 ? 1 : 0;

		if(size == 0){
			return;
		}

		// Both role branches compute the same availableWidth; when TKBaseActivity.isHaiping is
		// true, twice the status-bar height is also subtracted. Example: 1920 wide, margin 10,
		// flag off: available 1880, teacher area 475 + 20 - 8 = 487, student area 1880 - 487 + 8 =
		// 1401, base item 350 wide and (342 * 3 / 4) = 256 high, row 276.
		int availableWidth;
		int teacherAreaWidth;
		if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {
			availableWidth = mScreenValueWidth - (TKBaseActivity.isHaiping.booleanValue() ? heightStatusBar * 2 : 0) - allMargin * 4;
			if (notMoveVideoItems.size() == 0 && RoomSession.isClassBegin) {
				teacherAreaWidth = 0;
			} else {
				teacherAreaWidth = stu_video_width + allMargin * 2 - 8;
			}
		} else {
			availableWidth = mScreenValueWidth - (TKBaseActivity.isHaiping.booleanValue() ? heightStatusBar * 2 : 0) - allMargin * 4;
			teacherAreaWidth = stu_video_width + allMargin * 2 - 8;
		}
		int studentAreaWidth = availableWidth - teacherAreaWidth + 8;
		int itemWidth = studentAreaWidth / 4;
		int itemHeight = (itemWidth - 8) * hid_ratio / wid_ratio;
		int rowHeight = itemHeight + allMargin * 2;
		// 0: 一行居中, 1: 一行铺满, 2: 两行, 3: 每行12个
		int mode;
		// Mode from the item count, for one teacher stream and position_judge 1: up to 5 items
		// give mode 0 at base size; 6 to 9 share the student area evenly (8 items give 1401 / 7 =
		// 200); 10 to 17 give mode 2 at (350 - 16) / 2 + 8 = 175; more give mode 3 at 1401 / 12 =
		// 116. The j == 2 branch raises the thresholds to leave room for the second teacher
		// stream.
		if (j == 2) {
			// 老师数量等于2
			if (size > position_judge + 5) {
				if (size <= position_judge + 9) {
					itemWidth = studentAreaWidth / (size - position_judge);
					mode = 1;
				} else if (9 < size + position_judge && size - position_judge - 1 < 18) {
					itemWidth = (itemWidth - 16) / 2 + 8;
					mode = 2;
				} else {
					itemWidth = studentAreaWidth / 12;
					mode = 3;
				}
				itemHeight = (itemWidth - 8) * hid_ratio / wid_ratio + 6;
			} else {
				itemHeight += 6;
				mode = 0;
			}
		} else {
			if (size > position_judge + 4) {
				if (size <= position_judge + 8) {
					itemWidth = studentAreaWidth / (size - position_judge);
					mode = 1;
				} else if (8 < size + position_judge && size - position_judge < 17) {
					itemWidth = (itemWidth - 16) / 2 + 8;
					mode = 2;
				} else {
					itemWidth = studentAreaWidth / 12;
					mode = 3;
				}
				itemHeight = (itemWidth - 8) * hid_ratio / wid_ratio + 6;
			} else {
				itemHeight += 6;
				mode = 0;
			}
		}

		// centerOffset is read only in mode 0: half of it is added to each first-row student's
		// left margin so the row centres in the space right of the teacher column. Example: j = 1,
		// position_judge 1, 4 items, itemWidth 350 gives 1920 - 1050 - 475 - 20 = 375, so students
		// start 187 px past the column.
		int centerOffset;
		if (j == 2) {
			if (size > 6) {
				centerOffset = 0;
			} else {
				centerOffset = mScreenValueWidth - (size - position_judge - 1) * itemWidth - stu_video_width - allMargin * 2;
			}
		} else {
			int studentCount = size - position_judge;
			if (studentCount > 4) {
				centerOffset = 0;
			} else {
				centerOffset = mScreenValueWidth - studentCount * itemWidth - stu_video_width - allMargin * 2;
			}
		}

		for( int i  = 0 ; i< notMoveVideoItems.size() ;i++){

			VideoItemToMany videoItemToMany = notMoveVideoItems.get(i);

			if(videoItemToMany.role != 0){
				notMoveVideoItems.get(i).parent.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);

				// With two teacher streams the desktop occupies index 1 after sorting, so i - 1
				// makes the first student (i = 2) land in column 0, as it would with a single
				// teacher stream.
				int flag = j==2 ? i - 1 : i;     //flag 会将讲师的方屏去掉
				// The row top is measured up from hid: hid minus the status bar minus one row
				// height, then lifted by allMargin + 3 for the first line. Example: hid 1080,
				// status bar 0, row 276, margin 10 gives a base of 804 and a first line at 791.
				int baseTop = hid - heightStatusBar - rowHeight;
				int firstLineTop = baseTop - allMargin - 3;
				// Columns 0 to 4 use the mode-dependent offset (allMargin - 4, or centerOffset / 2
				// in mode 0); columns 5 to 7 stay on the first row with a fixed allMargin - 3
				// offset. Example: mode 1, column 2, itemWidth 200: 400 + 475 + 6 = 881.
				if (flag <= position_judge + 4) {
					pp.topMargin = firstLineTop;
					pp.leftMargin = (flag - position_judge) * itemWidth + stu_video_width + (mode != 0 ? allMargin - 4 : centerOffset / 2);
				} else if (flag <= position_judge + 7) {
					pp.topMargin = firstLineTop;
					pp.leftMargin = (flag - position_judge) * itemWidth + stu_video_width + 1 + allMargin - 4;
				} else {
					// Columns beyond 7 go to a second row one itemHeight lower, restarting at
					// column 8. In mode 3 the first row holds 12, so only columns 12 and up move
					// down; from column 16 on, every mode restarts at column 12. Example: mode 2,
					// column 10 lands at second-row column 2.
					int secondLineTop = baseTop + itemHeight - allMargin - 3;
					if (flag < position_judge + 16) {
						if (mode == 3) {
							pp.topMargin = baseTop + (flag - position_judge >= 12 ? itemHeight : 0) - allMargin - 3;
							pp.leftMargin = (flag - position_judge - (flag - position_judge >= 12 ? 12 : 0)) * itemWidth + stu_video_width + 1 + allMargin - 4;
						} else {
							pp.topMargin = secondLineTop;
							pp.leftMargin = (flag - position_judge - 8) * itemWidth + stu_video_width + 1 + allMargin - 4;
						}
					} else {
						pp.topMargin = secondLineTop;
						pp.leftMargin = (flag - position_judge - 12) * itemWidth + stu_video_width + 1 + allMargin - 4;
					}
				}

				// Any older placeholder for this peer is removed before the decision below, so one
				// pass never leaves two placeholders for an item.
				cleanZhanwei(mRootHolder,videoItemToMany);

				// An item that is being dragged, collected or shown in split screen keeps its own
				// params; a placeholder marks its slot at the computed margins instead.
				if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move || notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.VideoCollection || notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.SplitScreen){
					addZhanWei(context,mRootHolder,videoItemToMany,itemWidth,itemHeight, 8, 6, pp.topMargin, pp.leftMargin);
				}else{
					videoItemToMany.parent.setLayoutParams(pp);
					videoLayout(context, videoItemToMany, itemWidth, itemHeight, itemWidth - 8, itemHeight - 6);
				}
			} else {
				// Teacher tiles are repositioned only for OneToManyActivity and
				// LargeClassRoomActivity hosts; for any other host, role-0 items keep their
				// current params.
				if(context instanceof OneToManyActivity) {
					notMoveVideoItems.get(i).parent.setVisibility(View.VISIBLE);
					// 老师
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight1);
					params.leftMargin = 0;
					cleanZhanwei(mRootHolder,videoItemToMany);

					if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move || notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.VideoCollection || notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.SplitScreen) {
						addZhanWei(context, mRootHolder, videoItemToMany, stu_video_width, stdHeight1, 8, 6, params.topMargin, params.leftMargin);
					}else{
						videoItemToMany.parent.setLayoutParams(params);
						videoLayout(context, videoItemToMany, stu_video_width, stdHeight1, stdWidth1, zhanweiHeight);
					}
				} else if(context instanceof LargeClassRoomActivity) {
					// LargeClassRoomActivity.isRefresh chooses the large stream: true makes the
					// camera full size at left 0 and the desktop a one-third inset at two thirds
					// of the column width; false swaps them. The inset's params are built at full
					// size, but videoLayout then overwrites the parent's width and height with the
					// third.
					boolean liveHideVideo = LargeClassRoomActivity.LiveHideVideo;
					if (LargeClassRoomActivity.isRefresh) {
						if (videoItemToMany.tk_maincamera != null) {
							// 老师摄像头
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight1);
							params.leftMargin = 0;
							videoItemToMany.parent.setLayoutParams(params);
							videoLayout(context, videoItemToMany, stu_video_width, stdHeight1, stdWidth1, zhanweiHeight);
						} else if(videoItemToMany.tk_vicecamera != null){
							// 老师桌面
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight1);
							params.leftMargin = stu_video_width * 2 / 3;
							videoItemToMany.parent.setLayoutParams(params);
							// When LiveHideVideo is false, the inset stream's renderer is set to
							// GONE while its frame is still sized, so only the tile background
							// remains in the inset.
							if (!liveHideVideo) {
								videoItemToMany.sf_video.setVisibility(View.GONE);
							}
							videoLayout(context, videoItemToMany, stu_video_width / 3, stdHeight1 / 3, stdWidth1 / 3, zhanweiHeight / 3);
							// With a single teacher stream there is nothing to inset over, so the
							// stream just placed as an inset is re-laid at full size at left 0.
							if (j == 1) {
								// 只有老师桌面
								RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(stu_video_width, stdHeight1);
								params2.leftMargin = 0;
								videoItemToMany.parent.setLayoutParams(params2);
								videoLayout(context, videoItemToMany, stu_video_width, stdHeight1, stdWidth1, zhanweiHeight);
							}
						} else {
							// 正常大小显示
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight1);
							params.leftMargin = 0;
							videoItemToMany.parent.setLayoutParams(params);
							videoLayout(context, videoItemToMany, stu_video_width, stdHeight1, stdWidth1, zhanweiHeight);
						}
					} else {
						if (videoItemToMany.tk_maincamera != null) {
							// 老师摄像头
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight1);
							params.leftMargin = stu_video_width * 2 / 3;
							videoItemToMany.parent.setLayoutParams(params);
							if (!liveHideVideo) {
								videoItemToMany.sf_video.setVisibility(View.GONE);
							}
							videoLayout(context, videoItemToMany, stu_video_width / 3, stdHeight1 / 3, stdWidth1 / 3, zhanweiHeight / 3);
							if(j==1){
								RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(stu_video_width, stdHeight1);
								params2.leftMargin = 0;
								videoItemToMany.parent.setLayoutParams(params2);
								videoLayout(context, videoItemToMany, stu_video_width, stdHeight1, stdWidth1, zhanweiHeight);
							}

						} else if(videoItemToMany.tk_vicecamera != null){
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight1);
							params.leftMargin = 0;
							videoItemToMany.parent.setLayoutParams(params);
							videoLayout(context, videoItemToMany, stu_video_width, stdHeight1, stdWidth1, zhanweiHeight);

						} else {
							// 正常大小显示
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight1);
							params.leftMargin = 0;
							videoItemToMany.parent.setLayoutParams(params);
							videoLayout(context, videoItemToMany, stu_video_width, stdHeight1, stdWidth1, zhanweiHeight);
						}
					}

				}
			}
		}
	}

	/**
	 * Phone layout with the whiteboard aligned right and a video column at the left whose width
	 * comes from half the content height at a fixed 4:3 shape. The teacher tile sits at the top of
	 * the column and the other tiles fill a grid of 2, 3 or 4 columns beneath or beside it.
	 */
	public static void routineDoPhoneLayout(Context context, boolean isShowZhanwei, OneToManyRootHolder mRootHolder,
											ArrayList<VideoItemToMany> notMoveVideoItems, int mScreenValueWidth, int hid, int toolBarHeight,
											int wid_ratio, int hid_ratio, int allMargin, int heightStatusBar) {
		RelativeLayout.LayoutParams p_rel_wb_container = (RelativeLayout.LayoutParams) mRootHolder.rel_wb_container.getLayoutParams();
		RelativeLayout.LayoutParams p_rel_wb = (RelativeLayout.LayoutParams) mRootHolder.rel_wb.getLayoutParams();
		RelativeLayout.LayoutParams p_rel_control_layout = (RelativeLayout.LayoutParams) mRootHolder.rel_control_layout.getLayoutParams();
		RelativeLayout.LayoutParams p_lin_bottom_chat = (RelativeLayout.LayoutParams) mRootHolder.lin_bottom_chat.getLayoutParams();
		RelativeLayout.LayoutParams p_rl_message = (RelativeLayout.LayoutParams) mRootHolder.rl_message.getLayoutParams();
		RelativeLayout.LayoutParams p_fl_share_screen = (RelativeLayout.LayoutParams) mRootHolder.fl_share_screen.getLayoutParams();
		RelativeLayout.LayoutParams p_vpVideolist = (RelativeLayout.LayoutParams) mRootHolder.vpVideolist.getLayoutParams();
		RelativeLayout.LayoutParams p_rl_banner_dian = (RelativeLayout.LayoutParams) mRootHolder.rl_banner_dian.getLayoutParams();

		removeRules(p_rel_wb_container);
		removeRules(p_rel_wb);
		removeRules(p_rel_control_layout);
		removeRules(p_lin_bottom_chat);
		removeRules(p_rl_message);
		removeRules(p_fl_share_screen);
		removeRules(p_vpVideolist);
		removeRules(p_rl_banner_dian);

		p_rel_wb_container.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The right inset is applied only for a non-zero status-bar height; a zero leaves whatever
		// rightMargin these params already carried.
		if (heightStatusBar != 0) {
			p_rel_wb_container.rightMargin = heightStatusBar;
		}
		mRootHolder.rel_wb_container.setLayoutParams(p_rel_wb_container);

		p_fl_share_screen.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRootHolder.fl_share_screen.setLayoutParams(p_fl_share_screen);

		p_rel_wb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		if (heightStatusBar != 0) {
			p_rel_wb.rightMargin = heightStatusBar;
		}
		mRootHolder.rel_wb.setLayoutParams(p_rel_wb);

		// Column width is half the content height at 4:3. Example: hid 1080 and toolbar 80 give
		// content 1000 and a width of 1000 / 2 / 3 * 4 = 664; the control layout starts at 664
		// plus the status-bar height.
		int contentHeight = hid - toolBarHeight;
		int videoColumnWidth = contentHeight / 2 / 3 * 4;
		p_rel_control_layout.addRule(RelativeLayout.ALIGN_LEFT, mRootHolder.rel_wb_container.getId());
		p_rel_control_layout.addRule(RelativeLayout.ALIGN_TOP, mRootHolder.rel_wb_container.getId());
		p_rel_control_layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p_rel_control_layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_rel_control_layout.leftMargin = videoColumnWidth + heightStatusBar;
		mRootHolder.rel_control_layout.setLayoutParams(p_rel_control_layout);

		p_vpVideolist.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_vpVideolist.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p_rl_banner_dian.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_rl_banner_dian.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRootHolder.vpVideolist.setLayoutParams(p_vpVideolist);
		mRootHolder.rl_banner_dian.setLayoutParams(p_rl_banner_dian);

		p_lin_bottom_chat.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p_lin_bottom_chat.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRootHolder.lin_bottom_chat.setLayoutParams(p_lin_bottom_chat);

		p_rl_message.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p_rl_message.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRootHolder.rl_message.setLayoutParams(p_rl_message);

		// Base tile: two rows fill the content height after four margins. Example: content 1000,
		// margin 10 gives itemHeight (1000 - 40 + 6) / 2 = 483, placeholder height 477 and
		// itemWidth 477 * 4 / 3 + 8 = 644.
		int itemHeight = (contentHeight - allMargin * 4 + 6) / 2;
		int zhanweiHeight = itemHeight - 6;
		int itemWidth = zhanweiHeight * 4 / 3 + 8;
		int size = notMoveVideoItems.size();

		// The placeholder is sized to the base tile's inner area and placed at (allMargin,
		// allMargin), the same spot the teacher tile's frame covers.
		RelativeLayout.LayoutParams p_zhanwei = new RelativeLayout.LayoutParams(itemWidth - 8, zhanweiHeight);
		p_zhanwei.leftMargin = allMargin;
		p_zhanwei.topMargin = allMargin;
		mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei);
		if (isShowZhanwei) {
			mRootHolder.speak_rl_zw.setVisibility(View.VISIBLE);
		} else {
			mRootHolder.speak_rl_zw.setVisibility(View.GONE);
		}

		if(RoomControler.isStudentVideoSequence()){
			getSortPlayingList(notMoveVideoItems);
		}else{
			getSortPlayingListBigRoom(notMoveVideoItems);
		}

		if (notMoveVideoItems.size() == 0) {
			return;
		}

		// 判断老师的个数
		int j = 0;
		for (int i = 0; i < notMoveVideoItems.size(); i++) {
			if (notMoveVideoItems.get(i).role == 0) {
				j = j + 1;
			}
		}

		int position_judge = notMoveVideoItems.get(0).role == 0 ? 1 : 0;

		// 0: 只有一个视频, 1: 每行2个, 2: 每行3个, 3: 每行3个(含老师), 4: 每行4个(含老师)
		int teacherWidth;
		int teacherHeight;
		int mode;
		// Counts relative to position_judge: a single non-leading item gives mode 0 at full size;
		// up to 4 give halves in 2 columns; 5 to 9 give thirds in 3 columns; above 9, thirds up to
		// 18 items in total and quarters beyond, and in those last two modes the teacher tile
		// shrinks to the same cell. Example: mode 1 cells are 644 / 2 by 483 / 2 = 322x241.
		if (size == position_judge + 1) {
			teacherHeight = itemHeight;
			teacherWidth = itemWidth;
			mode = 0;
		} else if (size <= position_judge + 4) {
			teacherWidth = itemWidth;
			teacherHeight = itemHeight;
			itemWidth = itemWidth / 2;
			itemHeight = itemHeight / 2;
			mode = 1;
		} else if (size > position_judge + 9) {
			if (size <= 18) {
				itemWidth /= 3;
				itemHeight /= 3;
				mode = 3;
			} else {
				itemWidth /= 4;
				itemHeight /= 4;
				mode = 4;
			}
			teacherWidth = itemWidth;
			teacherHeight = itemHeight;
		} else {
			teacherWidth = itemWidth;
			teacherHeight = itemHeight;
			itemWidth = itemWidth / 3;
			itemHeight = itemHeight / 3;
			mode = 2;
		}

		for (int i = 0; i < notMoveVideoItems.size(); i++) {
			notMoveVideoItems.get(i).parent.setVisibility(View.VISIBLE);
			VideoItemToMany videoItemToMany = notMoveVideoItems.get(i);
			if (videoItemToMany.role == 0) {
				// When both teacher streams exist (j != 1), the desktop stream (main camera null)
				// is laid out as a grid cell from its own index, like a student; the camera
				// stream, or the only teacher stream, takes the teacher slot at the top-left.
				if (videoItemToMany.tk_maincamera == null && videoItemToMany.tk_vicecamera != null && j != 1) {
					// 老师桌面和摄像头同时存在时，桌面排在学生中
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
					// The grid starts at 0 only when the placeholder is GONE and no teacher leads
					// the list; otherwise it starts below one teacher-tile height.
					int rowTop = mRootHolder.speak_rl_zw.getVisibility() == View.GONE && position_judge == 0 ? 0 : teacherHeight;
					int index = i - position_judge;
					params.topMargin = rowTop + index / 2 * itemHeight + allMargin - 3;
					params.leftMargin = index % 2 * itemWidth + allMargin - 4;
					cleanZhanwei(mRootHolder, videoItemToMany);
					if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move
							|| videoItemToMany.videoState == BaseVideoItem.VideoState.VideoCollection
							|| videoItemToMany.videoState == BaseVideoItem.VideoState.SplitScreen) {
						addZhanWei(context, mRootHolder, videoItemToMany, itemWidth, itemHeight, 8, 6, params.topMargin, params.leftMargin);
					} else {
						videoItemToMany.parent.setLayoutParams(params);
						videoLayout(context, videoItemToMany, itemWidth, itemHeight, itemWidth - 8, itemHeight - 6);
					}
				} else {
					// The teacher slot's frame sits at (allMargin - 4, allMargin - 3) so its inner
					// area, smaller by 8 and 6, lines up with the placeholder at (allMargin,
					// allMargin).
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(teacherWidth, teacherHeight);
					params.leftMargin = allMargin - 4;
					params.topMargin = allMargin - 3;
					cleanZhanwei(mRootHolder, videoItemToMany);
					if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move
							|| videoItemToMany.videoState == BaseVideoItem.VideoState.VideoCollection
							|| videoItemToMany.videoState == BaseVideoItem.VideoState.SplitScreen) {
						addZhanWei(context, mRootHolder, videoItemToMany, teacherWidth, teacherHeight, 8, 6, params.topMargin, params.leftMargin);
					} else {
						videoItemToMany.parent.setLayoutParams(params);
						videoLayout(context, videoItemToMany, teacherWidth, teacherHeight, teacherWidth - 8, teacherHeight - 6);
					}
				}
			} else {
				RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
				if (mode == 0) {
					pp.topMargin = mRootHolder.speak_rl_zw.getVisibility() == View.GONE && position_judge == 0 ? 0 : teacherHeight + allMargin - 3;
					pp.leftMargin = allMargin - 4;
				} else if (mode == 1 || mode == 2) {
					// Example, mode 1 with a leading teacher (teacherHeight 483, cells 322x241,
					// margin 10): i = 3 gives index 2, row 1, column 0, so top 483 + 241 + 7 = 731
					// and left 6.
					int columns = mode == 1 ? 2 : 3;
					int rowTop = mRootHolder.speak_rl_zw.getVisibility() == View.GONE && position_judge == 0 ? 0 : teacherHeight;
					int index = i - position_judge;
					pp.topMargin = rowTop + index / columns * itemHeight + allMargin - 3;
					pp.leftMargin = index % columns * itemWidth + allMargin - 4;
				} else {
					// Modes 3 and 4 use the raw index with no teacher offset and no rowTop, since
					// here the teacher tile has the cell size itself: with a leading teacher at
					// cell 0, student i lands in cell i.
					int columns = mode == 3 ? 3 : 4;
					pp.topMargin = i / columns * itemHeight + allMargin - 3;
					pp.leftMargin = i % columns * itemWidth + allMargin - 4;
				}
				cleanZhanwei(mRootHolder, videoItemToMany);
				if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move
						|| videoItemToMany.videoState == BaseVideoItem.VideoState.VideoCollection
						|| videoItemToMany.videoState == BaseVideoItem.VideoState.SplitScreen) {
					addZhanWei(context, mRootHolder, videoItemToMany, itemWidth, itemHeight, 8, 6, pp.topMargin, pp.leftMargin);
				} else {
					videoItemToMany.parent.setLayoutParams(pp);
					videoLayout(context, videoItemToMany, itemWidth, itemHeight, itemWidth - 8, itemHeight - 6);
				}
			}
		}
	}

	/**
	 * Phone layout mirrored from routineDoPhoneLayout: whiteboard, share screen and board aligned
	 * left, and the video column and pager aligned right. Tile gaps come from marginWidth and
	 * marginHeight instead of fixed 8 and 6.
	 */
	public static void routineDoPhoneRightLayout(Context context, boolean isShowZhanwei,
												 OneToManyRootHolder mRootHolder, ArrayList<VideoItemToMany> notMoveVideoItems, int mScreenValueWidth,
												 int hid, int toolBarHeight, int wid_ratio, int hid_ratio, int allMargin, int heightStatusBar) {
		RelativeLayout.LayoutParams p_rel_wb = (RelativeLayout.LayoutParams) mRootHolder.rel_wb.getLayoutParams();
		RelativeLayout.LayoutParams p_rel_wb_container = (RelativeLayout.LayoutParams) mRootHolder.rel_wb_container.getLayoutParams();
		RelativeLayout.LayoutParams p_rel_control_layout = (RelativeLayout.LayoutParams) mRootHolder.rel_control_layout.getLayoutParams();
		RelativeLayout.LayoutParams p_lin_bottom_chat = (RelativeLayout.LayoutParams) mRootHolder.lin_bottom_chat.getLayoutParams();
		RelativeLayout.LayoutParams p_rl_message = (RelativeLayout.LayoutParams) mRootHolder.rl_message.getLayoutParams();
		RelativeLayout.LayoutParams p_fl_share_screen = (RelativeLayout.LayoutParams) mRootHolder.fl_share_screen.getLayoutParams();
		RelativeLayout.LayoutParams p_vpVideolist = (RelativeLayout.LayoutParams) mRootHolder.vpVideolist.getLayoutParams();
		RelativeLayout.LayoutParams p_rl_banner_dian = (RelativeLayout.LayoutParams) mRootHolder.rl_banner_dian.getLayoutParams();

		removeRules(p_rel_wb_container);
		removeRules(p_rel_wb);
		removeRules(p_rel_control_layout);
		removeRules(p_lin_bottom_chat);
		removeRules(p_rl_message);
		removeRules(p_fl_share_screen);
		removeRules(p_vpVideolist);
		removeRules(p_rl_banner_dian);

		p_rel_wb_container.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRootHolder.rel_wb_container.setLayoutParams(p_rel_wb_container);

		p_fl_share_screen.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRootHolder.fl_share_screen.setLayoutParams(p_fl_share_screen);

		p_rel_wb.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRootHolder.rel_wb.setLayoutParams(p_rel_wb);

		p_rel_control_layout.addRule(RelativeLayout.ALIGN_TOP, mRootHolder.rel_parent.getId());
		p_rel_control_layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p_rel_control_layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_rel_control_layout.leftMargin = heightStatusBar;
		mRootHolder.rel_control_layout.setLayoutParams(p_rel_control_layout);

		p_vpVideolist.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_vpVideolist.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		p_rl_banner_dian.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_rl_banner_dian.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRootHolder.vpVideolist.setLayoutParams(p_vpVideolist);
		mRootHolder.rl_banner_dian.setLayoutParams(p_rl_banner_dian);

		p_lin_bottom_chat.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p_lin_bottom_chat.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRootHolder.lin_bottom_chat.setLayoutParams(p_lin_bottom_chat);

		p_rl_message.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p_rl_message.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRootHolder.rl_message.setLayoutParams(p_rl_message);

		// Room type 4 uses zero gaps between tile frame and inner video; other room types use 8
		// horizontally and 6 vertically.
		int marginWidth = RoomInfo.getInstance().getRoomType() == 4 ? 0 : 8;
		int marginHeight = RoomInfo.getInstance().getRoomType() == 4 ? 0 : 6;
		// Example: hid 1080, toolbar 80, margin 10, room type not 4: teacherHeight (1000 - 40 + 6)
		// / 2 = 483, placeholder height 477, itemWidth 477 * 4 / 3 + 8 = 644.
		int teacherHeight = (hid - toolBarHeight - allMargin * 4 + marginHeight) / 2;
		int zhanweiHeight = teacherHeight - marginHeight;
		int itemWidth = zhanweiHeight * 4 / 3 + marginWidth;
		int size = notMoveVideoItems.size();

		RelativeLayout.LayoutParams p_zhanwei = new RelativeLayout.LayoutParams(itemWidth - marginWidth, zhanweiHeight);
		// The whiteboard gets whatever width is left of one tile. Example: 1920 - 644 = 1276; with
		// status bar 0 the placeholder sits at 1276 - (10 + 8) = 1258, or at 1276 in room type 7,
		// and initTxVideo adds twice marginWidth (16) more.
		int whiteboardWidth = mScreenValueWidth - itemWidth;
		int statusBarWidth = heightStatusBar * 2;
		p_zhanwei.leftMargin = whiteboardWidth - statusBarWidth - (RoomInfo.getInstance().getRoomType() == 7 ? 0 : allMargin + marginWidth);
		if (RoomMediaManager.getInstance().initTxVideo()) {
			p_zhanwei.leftMargin += marginWidth * 2;
		}
		p_zhanwei.topMargin = allMargin;
		mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei);
		if (isShowZhanwei) {
			// With isShowZhanwei true but room type 4 or local role 4, visibility is not changed,
			// so the placeholder keeps its previous state.
			if (RoomInfo.getInstance().getRoomType() != 4 && TKRoomManager.getInstance().getMySelf().getRole() != 4) {
				mRootHolder.speak_rl_zw.setVisibility(View.VISIBLE);
			}
		} else {
			mRootHolder.speak_rl_zw.setVisibility(View.GONE);
		}

		if(RoomControler.isStudentVideoSequence()){
			getSortPlayingList(notMoveVideoItems);
		}else{
			getSortPlayingListBigRoom(notMoveVideoItems);
		}

		if (notMoveVideoItems.size() == 0) {
			return;
		}

		// 判断老师的个数
		int j = 0;
		for (int i = 0; i < notMoveVideoItems.size(); i++) {
			if (notMoveVideoItems.get(i).role == 0) {
				j = j + 1;
			}
		}

		int position_judge = notMoveVideoItems.get(0).role == 0 ? 1 : 0;

		// 0: 只有一个视频, 1: 每行2个, 2: 每行3个, 3: 每行3个(含老师), 4: 每行4个(含老师)
		int teacherWidth;
		int itemHeight;
		int mode;
		// Same mode thresholds as the left phone layout, but itemHeight starts from teacherHeight,
		// and in modes 3 and 4 teacherHeight itself is overwritten with the cell height. That
		// reduced value feeds every later position on this path.
		if (size == position_judge + 1) {
			itemHeight = teacherHeight;
			teacherWidth = itemWidth;
			mode = 0;
		} else if (size <= position_judge + 4) {
			itemHeight = teacherHeight / 2;
			teacherWidth = itemWidth;
			itemWidth = itemWidth / 2;
			mode = 1;
		} else if (size > position_judge + 9) {
			if (size <= 18) {
				itemWidth /= 3;
				itemHeight = teacherHeight / 3;
				mode = 3;
			} else {
				itemWidth /= 4;
				itemHeight = teacherHeight / 4;
				mode = 4;
			}
			teacherHeight = itemHeight;
			teacherWidth = itemWidth;
		} else {
			itemHeight = teacherHeight / 3;
			teacherWidth = itemWidth;
			itemWidth = itemWidth / 3;
			mode = 2;
		}

		// In modes 3 and 4 the teacher cell shrinks, so the placeholder params set above are
		// reduced to that cell minus the margins.
		if (mode == 3 || mode == 4) {
			RelativeLayout.LayoutParams p_zhanwei2 = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();
			p_zhanwei2.width = teacherWidth - marginWidth;
			p_zhanwei2.height = teacherHeight - marginHeight;
			mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei2);
		}

		// Left edge of the video column; every tile's left margin is measured from here. Example:
		// 1276 - 20 - 4 - 0 = 1252.
		int columnLeft = whiteboardWidth - allMargin * 2 - marginWidth / 2 - statusBarWidth;
		for (int i = 0; i < notMoveVideoItems.size(); i++) {
			notMoveVideoItems.get(i).parent.setVisibility(View.VISIBLE);
			VideoItemToMany videoItemToMany = notMoveVideoItems.get(i);
			if (videoItemToMany.role == 0) {
				if (videoItemToMany.tk_maincamera == null && videoItemToMany.tk_vicecamera != null && j != 1) {
					// 老师桌面和摄像头同时存在时，桌面排在摄像头下面
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
					// The desktop stream goes into one fixed cell just below the teacher tile, or
					// to the top when the placeholder is GONE and no teacher leads; unlike the
					// left phone layout, it is not indexed into the grid.
					params.topMargin = mRootHolder.speak_rl_zw.getVisibility() == View.GONE && position_judge == 0 ? 0
							: teacherHeight + allMargin - marginHeight / 2;
					params.leftMargin = columnLeft;
					cleanZhanwei(mRootHolder, videoItemToMany);
					if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move
							|| videoItemToMany.videoState == BaseVideoItem.VideoState.VideoCollection
							|| videoItemToMany.videoState == BaseVideoItem.VideoState.SplitScreen) {
						addZhanWei(context, mRootHolder, videoItemToMany, itemWidth, itemHeight, marginWidth, marginHeight, params.topMargin, params.leftMargin);
					} else {
						videoItemToMany.parent.setLayoutParams(params);
						videoLayout(context, videoItemToMany, itemWidth, itemHeight, itemWidth - marginWidth, itemHeight - marginHeight);
					}
				} else {
					// The teacher frame is lifted by half the vertical gap so its inner area
					// starts at allMargin. Example: top 10 - 3 = 7.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(teacherWidth, teacherHeight);
					params.topMargin = allMargin - marginHeight / 2;
					params.leftMargin = columnLeft;
					cleanZhanwei(mRootHolder, videoItemToMany);
					if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move
							|| videoItemToMany.videoState == BaseVideoItem.VideoState.VideoCollection
							|| videoItemToMany.videoState == BaseVideoItem.VideoState.SplitScreen) {
						addZhanWei(context, mRootHolder, videoItemToMany, teacherWidth, teacherHeight, marginWidth, marginHeight, params.topMargin, params.leftMargin);
					} else {
						videoItemToMany.parent.setLayoutParams(params);
						videoLayout(context, videoItemToMany, teacherWidth, teacherHeight, teacherWidth - marginWidth, teacherHeight - marginHeight);
					}
				}
			} else {
				RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
				if (mode == 0) {
					pp.topMargin = mRootHolder.speak_rl_zw.getVisibility() == View.GONE && position_judge == 0 ? 0
							: teacherHeight + allMargin - marginHeight / 2;
					pp.leftMargin = columnLeft;
				} else if (mode == 1 || mode == 2) {
					int columns = mode == 1 ? 2 : 3;
					// Example, mode 1 with a leading teacher (teacherHeight 483, cells 322x241,
					// column at 1252): i = 2 gives index 1, row 0, column 1, so top 483 + 7 = 490
					// and left 1252 + 322 = 1574.
					int rowTop = mRootHolder.speak_rl_zw.getVisibility() == View.GONE && position_judge == 0 ? 0 : teacherHeight;
					int index = i - position_judge;
					pp.topMargin = rowTop + index / columns * itemHeight + allMargin - marginHeight / 2;
					pp.leftMargin = columnLeft + index % columns * itemWidth;
				} else {
					int columns = mode == 3 ? 3 : 4;
					// Indexes are shifted by one: without a leading teacher, the first student (i
					// = 0) gets cell 1, leaving cell 0 to the placeholder resized above; with one,
					// the teacher already fills cell 0 and student i = 1 gets cell 1.
					int index = i + 1 - position_judge;
					pp.topMargin = index / columns * itemHeight + allMargin - marginHeight / 2;
					pp.leftMargin = index % columns * itemWidth + columnLeft;
				}
				cleanZhanwei(mRootHolder, videoItemToMany);
				if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move
						|| videoItemToMany.videoState == BaseVideoItem.VideoState.VideoCollection
						|| videoItemToMany.videoState == BaseVideoItem.VideoState.SplitScreen) {
					addZhanWei(context, mRootHolder, videoItemToMany, itemWidth, itemHeight, marginWidth, marginHeight, pp.topMargin, pp.leftMargin);
				} else {
					videoItemToMany.parent.setLayoutParams(pp);
					videoLayout(context, videoItemToMany, itemWidth, itemHeight, itemWidth - marginWidth, itemHeight - marginHeight);
				}
			}
		}
	}

	/**
	 * Removes each verb in mRemoveRules from params in place. Callers still pass the params to
	 * setLayoutParams, which is what makes a view request a new layout.
	 */
	public static void removeRules(RelativeLayout.LayoutParams params){

		for (int i = 0; i < mRemoveRules.length; i++) {
			params.removeRule(mRemoveRules[i]);
		}

	}

	/**
	 * Tablet layout mirrored from routineDoLayout: whiteboard aligned left, the teacher column at
	 * three quarters of the content width, and the control and chat panels aligned right. Students
	 * start at the left edge, so their left margins carry no teacher-column offset, and tile gaps
	 * come from marginWidth and marginHeight.
	 */
	public static void showVideoRight(Context context ,boolean isShowZhanwei, final OneToManyRootHolder mRootHolder, int mScreenValueWidth, int hid, ArrayList<VideoItemToMany> notMoveVideoItems, int heightStatusBar, int wid_ratio, int hid_ratio, int allMargin) {
		RelativeLayout.LayoutParams p_rel_wb = (RelativeLayout.LayoutParams) mRootHolder.rel_wb.getLayoutParams();
		RelativeLayout.LayoutParams p_rel_wb_container = (RelativeLayout.LayoutParams) mRootHolder.rel_wb_container.getLayoutParams();
		RelativeLayout.LayoutParams p_rel_control_layout = (RelativeLayout.LayoutParams) mRootHolder.rel_control_layout.getLayoutParams();
		RelativeLayout.LayoutParams p_lin_bottom_chat = (RelativeLayout.LayoutParams) mRootHolder.lin_bottom_chat.getLayoutParams();
		RelativeLayout.LayoutParams p_rlyt_chat_bg = (RelativeLayout.LayoutParams) mRootHolder.rlyt_chat_bg.getLayoutParams();
		RelativeLayout.LayoutParams p_rl_message = (RelativeLayout.LayoutParams) mRootHolder.rl_message.getLayoutParams();
		RelativeLayout.LayoutParams p_fl_share_screen = (RelativeLayout.LayoutParams) mRootHolder.fl_share_screen.getLayoutParams();
		RelativeLayout.LayoutParams p_vpVideolist = (RelativeLayout.LayoutParams) mRootHolder.vpVideolist.getLayoutParams();
		RelativeLayout.LayoutParams p_rl_banner_dian = (RelativeLayout.LayoutParams) mRootHolder.rl_banner_dian.getLayoutParams();

		// For hosts other than OneToOne and OneToMany, the background is set only when the room
		// type is neither 4 nor 7 and the role is not 4; otherwise the chat panel keeps its
		// current background.
		if (!(context instanceof OneToOneActivity) && !(context instanceof OneToManyActivity)) {
			if (RoomInfo.getInstance().getRoomType()!=4
					&& RoomInfo.getInstance().getRoomType()!=7
					&& TKRoomManager.getInstance().getMySelf().getRole() != 4) {
				mRootHolder.lin_bottom_chat.setBackgroundResource(R.drawable.bg_30_000_0);
			}
		} else {
			mRootHolder.lin_bottom_chat.setBackgroundResource(R.drawable.bg_30_000_10);
		}

		removeRules(p_rel_wb_container);
		removeRules(p_rel_wb);
		removeRules(p_rel_control_layout);
		removeRules(p_lin_bottom_chat);
		removeRules(p_rl_message);
		removeRules(p_rlyt_chat_bg);
		removeRules(p_fl_share_screen);
		removeRules(p_rl_banner_dian);
		removeRules(p_vpVideolist);

		p_rel_wb_container.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRootHolder.rel_wb_container.setLayoutParams(p_rel_wb_container);

		p_fl_share_screen.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRootHolder.fl_share_screen.setLayoutParams(p_fl_share_screen);

		p_rel_wb.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRootHolder.rel_wb.setLayoutParams(p_rel_wb);

		// Same control-layout height formula as routineDoLayout, here anchored to the right.
		// Example: 1080 - 80 - 360 = 640 for a 1920-wide screen at 4:3.
		p_rel_control_layout.height = ScreenScale.getScreenHeight()
				- mRootHolder.rel_tool_bar.getHeight() - ((mScreenValueWidth / 4) * hid_ratio / wid_ratio);
		p_rel_control_layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		p_rel_control_layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRootHolder.rel_control_layout.setLayoutParams(p_rel_control_layout);

		p_vpVideolist.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_rl_banner_dian.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRootHolder.vpVideolist.setLayoutParams(p_vpVideolist);
		mRootHolder.rl_banner_dian.setLayoutParams(p_rl_banner_dian);

		// Right and bottom margins are set only under these conditions; otherwise the chat panel
		// keeps whatever margins its params already had.
		if(RoomInfo.getInstance().getRoomType() != 4 && RoomInfo.getInstance().getRoomType() != 7
				&& TKRoomManager.getInstance().getMySelf().getRole() != 4) {
			p_lin_bottom_chat.rightMargin = allMargin;
			p_lin_bottom_chat.bottomMargin = allMargin;
		}
		p_lin_bottom_chat.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		p_lin_bottom_chat.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRootHolder.lin_bottom_chat.setLayoutParams(p_lin_bottom_chat);

		p_rlyt_chat_bg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		p_rlyt_chat_bg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRootHolder.rlyt_chat_bg.setLayoutParams(p_rlyt_chat_bg);

		p_rl_message.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		p_rl_message.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRootHolder.rl_message.setLayoutParams(p_rl_message);

		int marginWidth = RoomInfo.getInstance().getRoomType() == 4 ? 0 : 8;
		int marginHeight = RoomInfo.getInstance().getRoomType() == 4 ? 0 : 6;

		int screen_width = mScreenValueWidth - allMargin * 2;
		int stu_video_width = screen_width / 4;    //学生显示的宽度
		int stdWidth = (stu_video_width - allMargin * 2);
		int stdHeight = (stdWidth * hid_ratio / wid_ratio) + allMargin * 2;
		int zhanweiHeight = stdHeight - allMargin * 2;

		RelativeLayout.LayoutParams p_zhanwei = new RelativeLayout.LayoutParams(stdWidth, zhanweiHeight);

		// Example: screen_width 1900 gives teacherLeft 1425 and a placeholder at 1435 with margin
		// 10; zhanweiLeft is reused for the camera tile in the refresh branch below.
		int teacherLeft = screen_width * 3 / 4;
		int zhanweiLeft = p_zhanwei.leftMargin = teacherLeft + allMargin;
		p_zhanwei.topMargin = allMargin;
		mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei);

		// The placeholder is shown only when isShowZhanwei holds and either initTxVideo is true or
		// the local role is not 98. Inside, && binds tighter than ||, so a begun class alone is
		// enough; when the inner test fails the visibility is left unchanged.
		if (isShowZhanwei && (RoomMediaManager.getInstance().initTxVideo() || TKRoomManager.getInstance().getMySelf().getRole() != 98)){
			if(RoomInfo.getInstance().getRoomType() != 4
					&& RoomInfo.getInstance().getRoomType() != 7
					&& TKRoomManager.getInstance().getMySelf().getRole() != 4
					|| RoomSession.isClassBegin) {
				mRootHolder.speak_rl_zw.setVisibility(View.VISIBLE);
			}
		} else {
			mRootHolder.speak_rl_zw.setVisibility(View.GONE);
		}

		if(RoomControler.isStudentVideoSequence()){
				getSortPlayingList(notMoveVideoItems);
		}else{
				getSortPlayingListBigRoom(notMoveVideoItems);
		}

		if(notMoveVideoItems.size()== 0){
			return;
		}

		// 判断老师的个数
		int j = 0;
		for(int i=0;i<notMoveVideoItems.size();i++){
			if(notMoveVideoItems.get(i).role == 0){
				j = j + 1;
			}
		}

		int position_judge = notMoveVideoItems.get(0).role == 0 ? 1 : 0;

		int size = notMoveVideoItems.size();
		if(size == 0){
			return;
		}

		// Same width budget as routineDoLayout, with marginWidth in place of 8. Example for room
		// type 4 (marginWidth 0): teacher area 495, student area 1880 - 495 = 1385, base item 346.
		int availableWidth;
		int teacherAreaWidth;
		if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {
			availableWidth = mScreenValueWidth - (TKBaseActivity.isHaiping.booleanValue() ? heightStatusBar * 2 : 0) - allMargin * 4;
			if (notMoveVideoItems.size() == 0 && RoomSession.isClassBegin) {
				teacherAreaWidth = 0;
			} else {
				teacherAreaWidth = stu_video_width + allMargin * 2 - marginWidth;
			}
		} else {
			availableWidth = mScreenValueWidth - (TKBaseActivity.isHaiping.booleanValue() ? heightStatusBar * 2 : 0) - allMargin * 4;
			teacherAreaWidth = stu_video_width + allMargin * 2 - marginWidth;
		}
		int studentAreaWidth = availableWidth - teacherAreaWidth + marginWidth;
		int itemWidth = studentAreaWidth / 4;
		int baseItemHeight = (itemWidth - marginWidth) * hid_ratio / wid_ratio;
		int rowHeight = baseItemHeight + allMargin * 2;
		// 0: 一行居中, 1: 一行铺满, 2: 两行, 3: 每行12个
		int itemHeight;
		int mode;
		// Thresholds match routineDoLayout: with one teacher stream and position_judge 1, up to 5
		// items keep the base size, 6 to 9 share the width, 10 to 17 use two rows and more use 12
		// per row.
		if (j == 2) {
			// 老师数量等于2
			if (size > position_judge + 5) {
				if (size <= position_judge + 9) {
					itemWidth = studentAreaWidth / (size - position_judge);
					mode = 1;
				} else if (9 < size + position_judge && size - position_judge - 1 < 18) {
					itemWidth = (itemWidth - marginWidth * 2) / 2 + marginWidth;
					mode = 2;
				} else {
					itemWidth = studentAreaWidth / 12;
					mode = 3;
				}
				itemHeight = (itemWidth - marginWidth) * hid_ratio / wid_ratio + marginHeight;
			} else {
				itemHeight = baseItemHeight + marginHeight;
				mode = 0;
			}
		} else {
			if (size > position_judge + 4) {
				if (size <= position_judge + 8) {
					itemWidth = studentAreaWidth / (size - position_judge);
					mode = 1;
				} else if (8 < size + position_judge && size - position_judge < 17) {
					itemWidth = (itemWidth - marginWidth * 2) / 2 + marginWidth;
					mode = 2;
				} else {
					itemWidth = studentAreaWidth / 12;
					mode = 3;
				}
				itemHeight = (itemWidth - marginWidth) * hid_ratio / wid_ratio + marginHeight;
			} else {
				itemHeight = baseItemHeight + marginHeight;
				mode = 0;
			}
		}

		// As in routineDoLayout, centerOffset only affects mode 0; here it centres the first row
		// starting from the left edge, since the teacher column is on the right.
		int centerOffset;
		if (j == 2) {
			if (size > 6) {
				centerOffset = 0;
			} else {
				centerOffset = mScreenValueWidth - (size - position_judge - 1) * itemWidth - stu_video_width - allMargin * 2;
			}
		} else {
			int studentCount = size - position_judge;
			if (studentCount > 4) {
				centerOffset = 0;
			} else {
				centerOffset = mScreenValueWidth - studentCount * itemWidth - stu_video_width - allMargin * 2;
			}
		}

		for( int i  = 0 ; i< notMoveVideoItems.size() ;i++) {
			VideoItemToMany videoItemToMany = notMoveVideoItems.get(i);
			if(videoItemToMany.role != 0){
				notMoveVideoItems.get(i).parent.setVisibility(View.VISIBLE);
				// With two teacher streams, i - 1 keeps the first student in column 0 after the
				// teacher's camera and desktop.
				int flag = j==2 ? i - 1 : i;     //flag 会将讲师的方屏去掉
				RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
				int baseTop = hid - heightStatusBar - rowHeight;
				int halfMarginHeight = marginHeight / 2;
				int firstLineTop = baseTop - allMargin - halfMarginHeight;
				if (flag <= position_judge + 4) {
					pp.topMargin = firstLineTop;
					// Example: mode 1, column 2, itemWidth 200, margin 10, marginWidth 8 gives 400
					// + 10 - 4 = 406.
					pp.leftMargin = (flag - position_judge) * itemWidth + (mode != 0 ? allMargin - marginWidth / 2 : centerOffset / 2);
				} else if (flag <= position_judge + 7) {
					pp.topMargin = firstLineTop;
					pp.leftMargin = (flag - position_judge) * itemWidth + 1 + allMargin - marginWidth / 2;
				} else {
					int secondLineTop = baseTop + itemHeight - allMargin - halfMarginHeight;
					if (flag < position_judge + 16) {
						if (mode == 3) {
							pp.topMargin = baseTop + (flag - position_judge >= 12 ? itemHeight : 0) - allMargin - halfMarginHeight;
							pp.leftMargin = (flag - position_judge - (flag - position_judge >= 12 ? 12 : 0)) * itemWidth + 1 + allMargin - marginWidth / 2;
						} else {
							pp.topMargin = secondLineTop;
							pp.leftMargin = (flag - position_judge - 8) * itemWidth + 1 + allMargin - marginWidth / 2;
						}
					} else {
						pp.topMargin = secondLineTop;
						pp.leftMargin = (flag - position_judge - 12) * itemWidth + 1 + allMargin - marginWidth / 2;
					}
				}

				cleanZhanwei(mRootHolder,videoItemToMany);
				if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move
						|| notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.VideoCollection
						|| videoItemToMany.videoState == BaseVideoItem.VideoState.SplitScreen) {
					addZhanWei(context, mRootHolder, notMoveVideoItems.get(i), itemWidth, itemHeight, marginWidth, marginHeight, pp.topMargin, pp.leftMargin);
				}else{
					videoItemToMany.parent.setLayoutParams(pp);
					videoLayout(context, videoItemToMany, itemWidth, itemHeight, itemWidth - marginWidth, itemHeight - marginHeight);
				}
			} else {
				// 老师
				if(context instanceof OneToManyActivity) {
					notMoveVideoItems.get(i).parent.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight);
					params.leftMargin = teacherLeft;
					params.topMargin += 0;
					cleanZhanwei(mRootHolder,videoItemToMany);
					if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move
							|| notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.VideoCollection
							|| videoItemToMany.videoState == BaseVideoItem.VideoState.SplitScreen) {
						addZhanWei(context, mRootHolder, notMoveVideoItems.get(i), stu_video_width, stdHeight, marginWidth, marginHeight, params.topMargin, params.leftMargin);
					}else {
						videoItemToMany.parent.setLayoutParams(params);
						videoLayout(context, videoItemToMany, stu_video_width, stdHeight, stdWidth, zhanweiHeight);
					}

				} else if(context instanceof LargeClassRoomActivity) {
					// isRefresh true: the camera is full size at zhanweiLeft, and the desktop is
					// full size when it is the only teacher stream or a one-third inset at the
					// column's right otherwise. False: the camera becomes the inset when j != 1
					// and the desktop is full size.
					if(LargeClassRoomActivity.isRefresh) {
						if (videoItemToMany.tk_maincamera != null) {
							// 老师摄像头
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight);
							params.leftMargin = zhanweiLeft;
							cleanZhanwei(mRootHolder,videoItemToMany);
							if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move
									|| notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.VideoCollection
									|| videoItemToMany.videoState == BaseVideoItem.VideoState.SplitScreen) {
								addZhanWei(context, mRootHolder, notMoveVideoItems.get(i), stu_video_width, stdHeight, marginWidth, marginHeight, params.topMargin, params.leftMargin);
							}else {
								videoItemToMany.parent.setLayoutParams(params);
								// Full-size tiles call setZOrderMediaOverlay(false) on their
								// renderer surface, while the inset tiles here leave that setting
								// as it is.
								if (videoItemToMany.sf_video != null) {
									videoItemToMany.sf_video.setZOrderMediaOverlay(false);
								}

								videoLayout(context, videoItemToMany, stu_video_width, stdHeight, stdWidth, zhanweiHeight);
							}
						} else if (videoItemToMany.tk_vicecamera != null) {
							// 老师桌面
							if (j == 1) {
								// 只有老师桌面
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight);
								params.leftMargin = teacherLeft;
								cleanZhanwei(mRootHolder,videoItemToMany);
								if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move
										|| notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.VideoCollection
										|| videoItemToMany.videoState == BaseVideoItem.VideoState.SplitScreen) {
									addZhanWei(context, mRootHolder, notMoveVideoItems.get(i), stu_video_width, stdHeight, marginWidth, marginHeight, params.topMargin, params.leftMargin);
								}else {
									videoItemToMany.parent.setLayoutParams(params);
									if (videoItemToMany.sf_video != null) {
										videoItemToMany.sf_video.setZOrderMediaOverlay(false);
									}

									videoLayout(context, videoItemToMany, stu_video_width, stdHeight, stdWidth, zhanweiHeight);
								}

							} else {
								// 桌面和摄像头同时存在
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width / 3, stdHeight / 3);
								// Inset position: the right third of the teacher column at the
								// same top. Example: 1425 + 475 * 2 / 3 = 1741, size 158x120.
								params.leftMargin = teacherLeft + stu_video_width * 2 / 3;
								cleanZhanwei(mRootHolder,videoItemToMany);
								if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move
										|| notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.VideoCollection
										|| videoItemToMany.videoState == BaseVideoItem.VideoState.SplitScreen) {
									addZhanWei(context, mRootHolder, notMoveVideoItems.get(i), stu_video_width / 3, stdHeight / 3, marginWidth, marginHeight, params.topMargin, params.leftMargin);
								}else {
									videoItemToMany.parent.setLayoutParams(params);
									videoLayout(context, videoItemToMany, stu_video_width / 3, stdHeight / 3, stdWidth / 3, zhanweiHeight / 3);
								}
							}
						} else {
							// 正常大小显示
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight);
							params.leftMargin = teacherLeft;
							cleanZhanwei(mRootHolder,videoItemToMany);
							if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move
									|| notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.VideoCollection
									|| videoItemToMany.videoState == BaseVideoItem.VideoState.SplitScreen) {
								addZhanWei(context, mRootHolder, notMoveVideoItems.get(i), stu_video_width, stdHeight, marginWidth, marginHeight, params.topMargin, params.leftMargin);
							}else {
								videoItemToMany.parent.setLayoutParams(params);
								if (videoItemToMany.sf_video != null) {
									videoItemToMany.sf_video.setZOrderMediaOverlay(false);
								}

								videoLayout(context, videoItemToMany, stu_video_width, stdHeight, stdWidth, zhanweiHeight);
							}
						}
					} else {
						// With a single teacher stream the camera has nothing to inset over, so it
						// takes the full slot; otherwise it becomes the inset and the desktop
						// takes the full slot.
						if (videoItemToMany.tk_maincamera != null) {
							// 老师摄像头
							if(j == 1){
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight);
								params.leftMargin = teacherLeft;
								cleanZhanwei(mRootHolder,videoItemToMany);
								if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move
										|| notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.VideoCollection
										|| videoItemToMany.videoState == BaseVideoItem.VideoState.SplitScreen) {
									addZhanWei(context, mRootHolder, notMoveVideoItems.get(i), stu_video_width, stdHeight, marginWidth, marginHeight, params.topMargin, params.leftMargin);
								}else {
									videoItemToMany.parent.setLayoutParams(params);
									if (videoItemToMany.sf_video != null) {
										videoItemToMany.sf_video.setZOrderMediaOverlay(false);
									}

									videoLayout(context, videoItemToMany, stu_video_width, stdHeight, stdWidth, zhanweiHeight);
								}
							}else {
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width / 3, stdHeight / 3);
								params.leftMargin = teacherLeft + stu_video_width * 2 / 3;
								cleanZhanwei(mRootHolder,videoItemToMany);
								if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move
										|| notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.VideoCollection
										|| videoItemToMany.videoState == BaseVideoItem.VideoState.SplitScreen) {
									addZhanWei(context, mRootHolder, notMoveVideoItems.get(i), stu_video_width / 3, stdHeight / 3, marginWidth, marginHeight, params.topMargin, params.leftMargin);
								}else {
									videoItemToMany.parent.setLayoutParams(params);
									videoLayout(context, videoItemToMany, stu_video_width / 3, stdHeight / 3, stdWidth / 3, zhanweiHeight / 3);
								}
							}
						} else if (videoItemToMany.tk_vicecamera != null) {
							// 老师桌面
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight);
							params.leftMargin = teacherLeft;
							cleanZhanwei(mRootHolder,videoItemToMany);
							if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move
									|| notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.VideoCollection
									|| videoItemToMany.videoState == BaseVideoItem.VideoState.SplitScreen) {
								addZhanWei(context, mRootHolder, notMoveVideoItems.get(i), stu_video_width, stdHeight, marginWidth, marginHeight, params.topMargin, params.leftMargin);
							}else {
								videoItemToMany.parent.setLayoutParams(params);
								if (videoItemToMany.sf_video != null) {
									videoItemToMany.sf_video.setZOrderMediaOverlay(false);
								}

								videoLayout(context, videoItemToMany, stu_video_width, stdHeight, stdWidth, zhanweiHeight);
							}
						} else {
							// 正常大小显示
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stu_video_width, stdHeight);
							params.leftMargin = teacherLeft;
							cleanZhanwei(mRootHolder,videoItemToMany);
							if (videoItemToMany.videoState == BaseVideoItem.VideoState.Move
									|| notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.VideoCollection
									|| videoItemToMany.videoState == BaseVideoItem.VideoState.SplitScreen) {
								addZhanWei(context, mRootHolder, notMoveVideoItems.get(i), stu_video_width, stdHeight, marginWidth, marginHeight, params.topMargin, params.leftMargin);
							}else {
								videoItemToMany.parent.setLayoutParams(params);
								if (videoItemToMany.sf_video != null) {
									videoItemToMany.sf_video.setZOrderMediaOverlay(false);
								}

								videoLayout(context, videoItemToMany, stu_video_width, stdHeight, stdWidth, zhanweiHeight);
							}
						}
					}

				}
			}
		}
	}

	/**
	 * Applies one size to a tile: the outer parent and rel_video_label get sufWidth x sufheight;
	 * the inner views and the renderer get printWidth x printHeight, the frame minus its gaps. The
	 * name label is made visible on every call. Parent params are resized only if present; the
	 * other views must already hold params of the cast types.
	 */
	public static void videoLayout(Context context ,final VideoItemToMany videoItem,int sufWidth,int sufheight,int printWidth,int printHeight){
		if(videoItem.lin_name_label.getVisibility() == View.INVISIBLE|| videoItem.lin_name_label.getVisibility() == View.GONE) {
			videoItem.lin_name_label.setVisibility(View.VISIBLE);
		}

		// 背景
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoItem.parent.getLayoutParams();
		// Changing the parent size here overrides any size set in the params just applied by the
		// caller, which is how the one-third insets end up smaller than the params they were built
		// with.
		if(params != null){
			params.width = sufWidth;
			params.height = sufheight;
			videoItem.parent.setLayoutParams(params);
		}

		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) videoItem.rel_video_label.getLayoutParams();
		params2.width = sufWidth;
		params2.height = sufheight;
		videoItem.rel_video_label.setLayoutParams(params2);
		// 视频背景
		ViewGroup.LayoutParams params3 = videoItem.re_background.getLayoutParams();
		params3.width = printWidth;
		params3.height = printHeight;
		videoItem.re_background.setLayoutParams(params3);

		ViewGroup.LayoutParams params4 = videoItem.rel_group.getLayoutParams();
		params4.width = printWidth;
		params4.height = printHeight;
		videoItem.rel_group.setLayoutParams(params4);

		// The user is looked up through DoubleShotUtils so colon IDs map to their owner. A
		// renderer is fetched from TkVideoViewCatchUtils only when that user is in the room and
		// sf_video is still null; otherwise the existing one is kept.
		RoomUser userTk = TKRoomManager.getInstance().getUser(DoubleShotUtils.getInstance().getUserId(videoItem, true));


		if(userTk != null){
			if(videoItem.sf_video == null){
				videoItem.sf_video = TkVideoViewCatchUtils.getmInstance().getRenderer(context,videoItem.peerid);
			}
			// The resize is posted, so it runs after the current message finishes; videoState is
			// checked again inside because it may have changed by then, and only items in the
			// defult state are resized.
			videoItem.rel_group.postDelayed(new Runnable() {

				@Override
				public void run() {
					// The renderer may sit in a RelativeLayout or a FrameLayout, so both param
					// types are handled. re_background is handed the same params object, so after
					// this both views share one size and zero margins.
					if (videoItem.sf_video != null && videoItem.videoState == BaseVideoItem.VideoState.defult) {

						if (videoItem.sf_video.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
							RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) videoItem.sf_video.getLayoutParams();
							param.width = printWidth;
							param.height = printHeight;
							param.topMargin = 0;
							param.leftMargin = 0;
							videoItem.sf_video.setLayoutParams(param);
							videoItem.re_background.setLayoutParams(param);
							videoItem.sf_video.postInvalidate();
						}

						if (videoItem.sf_video.getLayoutParams() instanceof FrameLayout.LayoutParams) {
							FrameLayout.LayoutParams par = (FrameLayout.LayoutParams) videoItem.sf_video.getLayoutParams();
							par.width = printWidth;
							par.height = printHeight;
							par.topMargin = 0;
							par.leftMargin = 0;
							videoItem.sf_video.setLayoutParams(par);
							videoItem.re_background.setLayoutParams(par);
							videoItem.sf_video.postInvalidate();
						}


					}

				}
			}, 0);
		}


		// The back image and its background are sized to the inner area on every call, including
		// when no user was found and the renderer step was skipped.
		RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) videoItem.bg_video_back.getLayoutParams();
		params5.width = printWidth;
		params5.height = printHeight;
		videoItem.bg_video_back.setLayoutParams(params5);

		RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) videoItem.img_video_back.getLayoutParams();
		params6.width = printWidth;
		params6.height = printHeight;
		videoItem.img_video_back.setLayoutParams(params6);
	}

	/**
	 * Pad layout with a horizontal video strip at the top and the whiteboard, board and share
	 * screen bottom-centred. Tiles are 5.5 rows tall at the given ratio and sit in one row, or two
	 * rows when they overflow, with 8-px gaps; the placeholder takes the first slot when shown.
	 */
	public static void videoTopPadLayout(Context context ,boolean isShowZhanwei, OneToManyRootHolder mRootHolder, ArrayList<VideoItemToMany> notMoveVideoItems, int mScreenValueWidth, int hid, int toolBarHeight, int wid_ratio, int hid_ratio, int allMargin) {
		RelativeLayout.LayoutParams p_rel_wb = (RelativeLayout.LayoutParams) mRootHolder.rel_wb.getLayoutParams();
		RelativeLayout.LayoutParams p_rel_wb_container = (RelativeLayout.LayoutParams) mRootHolder.rel_wb_container.getLayoutParams();
		RelativeLayout.LayoutParams p_rel_control_layout = (RelativeLayout.LayoutParams) mRootHolder.rel_control_layout.getLayoutParams();
		RelativeLayout.LayoutParams p_lin_bottom_chat = (RelativeLayout.LayoutParams) mRootHolder.lin_bottom_chat.getLayoutParams();
		RelativeLayout.LayoutParams p_rl_message = (RelativeLayout.LayoutParams) mRootHolder.rl_message.getLayoutParams();
		RelativeLayout.LayoutParams p_fl_share_screen = (RelativeLayout.LayoutParams) mRootHolder.fl_share_screen.getLayoutParams();
		RelativeLayout.LayoutParams p_vpVideolist = (RelativeLayout.LayoutParams) mRootHolder.vpVideolist.getLayoutParams();
		RelativeLayout.LayoutParams p_rl_banner_dian = (RelativeLayout.LayoutParams) mRootHolder.rl_banner_dian.getLayoutParams();

		removeRules(p_rel_wb_container);
		removeRules(p_rel_wb);
		removeRules(p_rel_control_layout);
		removeRules(p_lin_bottom_chat);
		removeRules(p_rl_message);
		removeRules(p_fl_share_screen);
		removeRules(p_vpVideolist);
		removeRules(p_rl_banner_dian);

		// CENTER_HORIZONTAL is not in mRemoveRules, so it stays on these panels when another
		// layout later replaces their parent alignments.
		p_rel_wb_container.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_rel_wb_container.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRootHolder.rel_wb_container.setLayoutParams(p_rel_wb_container);


		p_vpVideolist.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mRootHolder.vpVideolist.setLayoutParams(p_vpVideolist);

		p_rl_banner_dian.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mRootHolder.rl_banner_dian.setLayoutParams(p_rl_banner_dian);

		p_fl_share_screen.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_fl_share_screen.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRootHolder.fl_share_screen.setLayoutParams(p_fl_share_screen);

		p_rel_wb.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_rel_wb.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRootHolder.rel_wb.setLayoutParams(p_rel_wb);

		p_rel_control_layout.addRule(RelativeLayout.CENTER_VERTICAL);
		p_rel_control_layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_rel_control_layout.leftMargin = 0;

		mRootHolder.rel_control_layout.setLayoutParams(p_rel_control_layout);

		p_lin_bottom_chat.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_lin_bottom_chat.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		mRootHolder.lin_bottom_chat.setLayoutParams(p_lin_bottom_chat);


		p_rl_message.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		mRootHolder.rl_message.setLayoutParams(p_rl_message);

		// 每屏计算每个view显示的大小
		int stdHeight = (int) ((hid - toolBarHeight - allMargin * 6) / 5.5);
		int stdWidth = stdHeight * wid_ratio / hid_ratio;

		RelativeLayout.LayoutParams p_zhanwei = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();
		removeRules(p_zhanwei);
		// With the video pager open and 6 or fewer pager entries, the placeholder is centred with
		// them. Example: 2048 wide, 4 entries: (2048 - 264 * 5) / 2 - 10 = 354; otherwise it sits
		// at allMargin.
		if(!VideoViewPagerManager.getInstance().isOpenViewPager() || VideoViewPagerManager.getInstance().getMlist().size()>6) {

			p_zhanwei.leftMargin = allMargin;

		}else{
			p_zhanwei.leftMargin=(mScreenValueWidth-(stdWidth+8)*(VideoViewPagerManager.getInstance().getMlist().size() + 1))/2-allMargin;
		}

		p_zhanwei.topMargin = allMargin + 3;
		p_zhanwei.width = stdWidth;
		p_zhanwei.height = stdHeight;
		mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei);
		if (isShowZhanwei){

			// The image inside the placeholder is hidden when the first playing user is role 0
			// with a publish state above 0, but the pager check runs afterwards and shows it again
			// whenever isOpenVideoPager is true.
			if(!RoomSession.isClassBegin
					|| (RoomInfo.getInstance().getRoomType() != 4 && RoomInfo.getInstance().getRoomType() != 7
								&& TKRoomManager.getInstance().getMySelf().getRole() != 4)) {
				if (RoomSession.playingList.size()>0) {
					if (RoomSession.playingList.get(0).getRole() == 0) {
						if (RoomSession.playingList.get(0).getPublishState() > 0) {
							mRootHolder.tk_iv_zhanwei.setVisibility(View.GONE);
						}
					}
				}
				if (RoomControler.isOpenVideoPager()) {
					mRootHolder.tk_iv_zhanwei.setVisibility(View.VISIBLE);
				}
				mRootHolder.speak_rl_zw.setVisibility(View.VISIBLE);

			}
		} else {
			mRootHolder.speak_rl_zw.setVisibility(View.GONE);
		}

		RelativeLayout.LayoutParams p_zhanwei2 = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();

		// With no items the placeholder is centred horizontally unless isOpenViewPagerSelf is
		// true, and the method returns before sorting.
		if (notMoveVideoItems.size() == 0) {
			if(!VideoViewPagerManager.getInstance().isOpenViewPagerSelf()) {
				p_zhanwei2.addRule(RelativeLayout.CENTER_HORIZONTAL);
				mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei2);
			}
			return;
		}else {

			// The centring rule must be removed explicitly: removeRules above does not cover
			// CENTER_HORIZONTAL, so a rule left from an empty pass would otherwise fight the left
			// margins set below.
			p_zhanwei2.removeRule(RelativeLayout.CENTER_HORIZONTAL);
			mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei2);

		}

		int role = notMoveVideoItems.get(0).role;

		if(RoomControler.isStudentVideoSequence()){
			getSortPlayingList(notMoveVideoItems);
		}else{
			getSortPlayingListBigRoom(notMoveVideoItems);
		}


		int count = notMoveVideoItems.size();
		int num_maxItem = notMoveVideoItems.size();

		// num_onePage is how many standard tiles with 8-px gaps fit across; remainLeftVideo is how
		// many half-height tiles fit beside one standard tile, with 100 as the divisor if oneVideo
		// is 0. Example: 2048 wide, 256x192, margin 10: 2028 / 264 = 7; remainLeft 1792; oneVideo
		// 96 * 4 / 3 + 8 = 136; (1792 - 24) / 136 = 13.
		int num_onePage = (mScreenValueWidth - allMargin * 2) / (stdWidth + 8);
		int remainLeft = mScreenValueWidth - stdWidth;
		int oneVideo = (stdHeight / 2 * wid_ratio / hid_ratio) + 8;
		int remainLeftVideo = (remainLeft - allMargin * 2 - 4) / (oneVideo == 0 ? 100 : oneVideo);

		int width = 0;
		int height = 0;
		int mode = 0;

		// Up to num_onePage items: mode 0, standard tiles in one centred row. Up to
		// remainLeftVideo: mode 1, items share the width beside one standard tile. Beyond: mode 2
		// with 12 per row when remainLeftVideo is at most 12 and the list exceeds two such rows,
		// else mode 3 with remainLeftVideo per row.
		if (count <= num_onePage) {
			width = stdWidth;
			height = stdHeight;
			mode = 0;
		} else if (count > num_onePage && count <= remainLeftVideo) {
			// Example: 10 items, placeholder hidden: (1792 - 24 - 9 * 8) / 10 = 169 wide and 169 *
			// 3 / 4 = 126 high.
			width = (remainLeft - allMargin * 2 - 4 - (isShowZhanwei ? num_maxItem : num_maxItem - 1) * 8) / num_maxItem;
			height = width * hid_ratio / wid_ratio;
			mode = 1;
		} else if (count > remainLeftVideo) {
			if (remainLeftVideo <= 12 && notMoveVideoItems.size() > remainLeftVideo * 2) {
				width = ((remainLeft - allMargin * 2 - 4)) / 12 - 8;
				height = width * hid_ratio / wid_ratio;
				mode = 2;
			} else {
				width = ((remainLeft - allMargin * 2 - 4)) / remainLeftVideo - 8;
				height = width * hid_ratio / wid_ratio;
				mode = 3;
			}
		}

		for (int i = 0; i < notMoveVideoItems.size(); i++) {
			notMoveVideoItems.get(i).parent.setVisibility(View.VISIBLE);
			// A role-0 item without a desktop stream keeps the standard size in every mode; all
			// others use the mode's size.
			boolean isCameraTeacher = notMoveVideoItems.get(i).role == 0 && TextUtils.isEmpty(notMoveVideoItems.get(i).tk_vicecamera);
			int itemWidth = isCameraTeacher ? stdWidth : width;
			int itemHeight = isCameraTeacher ? stdHeight : height;
			// Since isCameraTeacher needs tk_vicecamera to be null or empty, this condition holds
			// only when it is the empty string; such a colon-ID item then takes the mode size.
			if (notMoveVideoItems.get(i).peerid.contains(":") && isCameraTeacher && notMoveVideoItems.get(i).tk_vicecamera != null) {
				itemHeight = height;
				itemWidth = width;
			}

			RelativeLayout.LayoutParams p_parent = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
			removeRules(p_parent);
			p_parent.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			p_parent.width = itemWidth;
			p_parent.height = itemHeight;
			// Mode 0 without placeholder, example 3 tiles of 256 on 2048: centerLeft (2048 - 768 -
			// 16) / 2 = 632, and tile i sits at 256i + 8(i + 1) + 632, giving 640, 904 and 1168.
			// With the pager open, the left margin is recomputed from the pager entry count.
			if (mode == 0) {
				if (!isShowZhanwei) {
					int centerLeft = (mScreenValueWidth - width * count - (count - 1) * 8) / 2;
					if (i == 0) {
						// A role-0 first item gets setZOrderMediaOverlay(true), which places its
						// surface in the media-overlay layer above other video surfaces.
						if(notMoveVideoItems.get(i).role == 0 && notMoveVideoItems.get(i).sf_video != null){
							notMoveVideoItems.get(i).sf_video.setZOrderMediaOverlay(true);
						}
					}
					p_parent.leftMargin = width * i + (i + 1) * 8 + centerLeft;
					if (VideoViewPagerManager.getInstance().isOpenViewPager()
							&& VideoViewPagerManager.getInstance().getMlist().size() <= 6) {
						p_parent.leftMargin = (mScreenValueWidth - (width + 8) * (VideoViewPagerManager.getInstance().getMlist().size() + 1)) / 2 - allMargin;
					} else if (VideoViewPagerManager.getInstance().isOpenViewPager()) {
						p_parent.leftMargin = allMargin;
					}
				}else{
					// With the placeholder shown, every tile is shifted one slot right and the
					// placeholder takes slot 0 at centerLeft, which is computed for count + 1
					// slots.
					int position = i + 1;
					int centerLeft = (mScreenValueWidth - (count + 1) * width - 8 * count) / 2;
					p_zhanwei = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();
					p_zhanwei.leftMargin = centerLeft;
					p_zhanwei.topMargin = 6 + allMargin - 3;
					mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei);
					p_parent.leftMargin = (position + 1) * 8 + position * width + centerLeft - 8;
				}

				p_parent.topMargin = allMargin;

			} else if (mode == 1) {
				// Mode 1, example width 169 and stdWidth 256: tile 0 sits at allMargin and tile i
				// at 169(i - 1) + 256 + 8(i - 1) + 18, so tile 2 is at 451. With the placeholder
				// shown, tile 0 moves to where tile 1 would be.
				if (!isShowZhanwei) {
					if (i == 0) {
						p_parent.leftMargin = allMargin;
					} else {
						p_parent.leftMargin = width * (i - 1) + stdWidth + (i - 1) * 8 + allMargin + 8;
					}
				}else{
					p_zhanwei = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();
					p_zhanwei.leftMargin = allMargin;
					p_zhanwei.topMargin = allMargin / 2 + 6;
					mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei);
					p_parent.leftMargin = width * i + stdWidth + i * 8 + allMargin + 8;
				}

				p_parent.topMargin = allMargin;

			} else if (mode == 2) {
				// Indexes 0 to 12 form the first row; from 13 on, the second row starts again at
				// stdWidth + allMargin, one tile height lower.
				if (i <= 12) {
					if (!isShowZhanwei) {
						if (i == 0) {
							p_parent.leftMargin = allMargin;
						} else {
							p_parent.leftMargin = 8 * i + stdWidth + (i - 1) * width + allMargin;
						}
					}else{
						p_zhanwei = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();
						p_zhanwei.leftMargin = allMargin;
						p_zhanwei.topMargin = 6 + allMargin / 2;
						mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei);
						p_parent.leftMargin = stdWidth + 8 * (i + 1) + i * width + allMargin;
					}

					p_parent.topMargin = allMargin;
				} else {
					int position = i - 13;
					p_parent.leftMargin = stdWidth + allMargin + 8 * position + position * width;
					p_parent.topMargin = allMargin + height;
				}
			} else if (mode == 3) {
				// The first row runs up to index remainLeftVideo inclusive; later tiles go to a
				// second row one tile height lower, counted from that index.
				if (i <= remainLeftVideo) {
					if (!isShowZhanwei) {
						if (i == 0) {
							p_parent.leftMargin = allMargin;
						} else {
							p_parent.leftMargin = 8 * i + stdWidth + (i - 1) * width + allMargin;
						}
					}else{
						p_zhanwei = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();
						p_zhanwei.leftMargin = allMargin;
						p_zhanwei.topMargin = 6 + allMargin / 2;
						mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei);
						p_parent.leftMargin = stdWidth + 8 * (i + 1) + i * width + allMargin;
					}
					p_parent.topMargin = allMargin;
				} else {
					int position = i - remainLeftVideo;
					p_parent.leftMargin = allMargin + stdWidth + 8 * position + (position - 1) * width;
					p_parent.topMargin = allMargin + height;
				}
			}
			cleanZhanwei(mRootHolder,notMoveVideoItems.get(i));
			VideoItemToMany videoItem = notMoveVideoItems.get(i);
			if (videoItem.videoState == BaseVideoItem.VideoState.Move
					|| videoItem.videoState == BaseVideoItem.VideoState.VideoCollection
					|| videoItem.videoState == BaseVideoItem.VideoState.SplitScreen){
				// Placeholders use the mode size even for a camera teacher whose tile would have
				// the standard size.
				addZhanWei(context,mRootHolder,videoItem,width,height, 8, 6,p_parent.topMargin, p_parent.leftMargin);
			}else{
				videoItem.parent.setLayoutParams(p_parent);
				// A tile with no parent is re-attached to rel_students after its params are set,
				// so it joins with the new position.
				if (videoItem.parent.getParent() == null) {
					mRootHolder.rel_students.addView(videoItem.parent);
				}
				// The frame is the inner size plus 8 by 6 so the video area keeps its gap; a
				// camera teacher's frame is 264x198 around a 256x192 video.
				videoLayout(context, videoItem, isCameraTeacher ? stdWidth + 8 : width + 8, isCameraTeacher ? (stdHeight + 6) : height + 6, isCameraTeacher ? stdWidth : width , isCameraTeacher ? stdHeight : height);
			}

		}
	}

	/**
	 * Mirrors videoTopPadLayout with the video strip at the bottom: whiteboard, board and share
	 * screen top-centred, and tiles and placeholder at a shared videoTop. The control layout is
	 * aligned to the container's bottom edge.
	 */
	public static void videoButtomPadLayout(Context context ,boolean isShowZhanwei, OneToManyRootHolder mRootHolder, ArrayList<VideoItemToMany> notMoveVideoItems, int mScreenValueWidth, int hid, int toolBarHeight, int wid_ratio, int hid_ratio, int allMargin) {
		RelativeLayout.LayoutParams p_rel_wb = (RelativeLayout.LayoutParams) mRootHolder.rel_wb.getLayoutParams();
		RelativeLayout.LayoutParams p_rel_wb_container = (RelativeLayout.LayoutParams) mRootHolder.rel_wb_container.getLayoutParams();
		RelativeLayout.LayoutParams p_rel_control_layout = (RelativeLayout.LayoutParams) mRootHolder.rel_control_layout.getLayoutParams();
		RelativeLayout.LayoutParams p_lin_bottom_chat = (RelativeLayout.LayoutParams) mRootHolder.lin_bottom_chat.getLayoutParams();
		RelativeLayout.LayoutParams p_rl_message = (RelativeLayout.LayoutParams) mRootHolder.rl_message.getLayoutParams();
		RelativeLayout.LayoutParams p_fl_share_screen = (RelativeLayout.LayoutParams) mRootHolder.fl_share_screen.getLayoutParams();
		RelativeLayout.LayoutParams p_vpVideolist = (RelativeLayout.LayoutParams) mRootHolder.vpVideolist.getLayoutParams();
		RelativeLayout.LayoutParams p_rl_banner_dian = (RelativeLayout.LayoutParams) mRootHolder.rl_banner_dian.getLayoutParams();

		removeRules(p_rel_wb_container);
		removeRules(p_rel_wb);
		removeRules(p_rel_control_layout);
		removeRules(p_lin_bottom_chat);
		removeRules(p_rl_message);
		removeRules(p_fl_share_screen);
		removeRules(p_rl_banner_dian);
		removeRules(p_vpVideolist);

		// CENTER_HORIZONTAL is not cleared by removeRules, so the top variant's centring stays in
		// place when switching between the two pad layouts.
		p_rel_wb_container.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		p_rel_wb_container.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRootHolder.rel_wb_container.setLayoutParams(p_rel_wb_container);

		p_vpVideolist.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRootHolder.vpVideolist.setLayoutParams(p_vpVideolist);

		p_rl_banner_dian.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRootHolder.rl_banner_dian.setLayoutParams(p_rl_banner_dian);

		p_fl_share_screen.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		p_fl_share_screen.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRootHolder.fl_share_screen.setLayoutParams(p_fl_share_screen);

		p_rel_wb.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		p_rel_wb.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRootHolder.rel_wb.setLayoutParams(p_rel_wb);

		// ALIGN_BOTTOM is not in mRemoveRules, so this anchor remains on the control layout's
		// params after another layout is applied unless removed there.
		p_rel_control_layout.addRule(RelativeLayout.ALIGN_BOTTOM, mRootHolder.rel_wb_container.getId());
		p_rel_control_layout.leftMargin = 0;

		mRootHolder.rel_control_layout.setLayoutParams(p_rel_control_layout);

		p_lin_bottom_chat.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_lin_bottom_chat.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		mRootHolder.lin_bottom_chat.setLayoutParams(p_lin_bottom_chat);


		p_rl_message.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		mRootHolder.rl_message.setLayoutParams(p_rl_message);

		// 每屏计算每个view显示的大小
		int stdHeight = (int) ((hid - toolBarHeight - allMargin * 6) / 5.5);
		// Same tile size as the top variant. Example: hid 1200, toolbar 80, margin 10 gives
		// 192x256.
		int stdWidth = stdHeight * wid_ratio / hid_ratio;

		RelativeLayout.LayoutParams p_zhanwei = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();
		removeRules(p_zhanwei);
		if(!VideoViewPagerManager.getInstance().isOpenViewPager() || VideoViewPagerManager.getInstance().getMlist().size()>6) {

			p_zhanwei.leftMargin = allMargin;
		}else{
			p_zhanwei.leftMargin=(mScreenValueWidth-(stdWidth+8)*(VideoViewPagerManager.getInstance().getMlist().size() + 1))/2-allMargin;
		}
		// The strip's top is the space left above one tile. Example: 1200 - 192 - 80 - 30 = 898.
		int videoTop = hid - stdHeight - toolBarHeight - allMargin * 3;
		p_zhanwei.topMargin = videoTop;
		p_zhanwei.width = stdWidth;
		p_zhanwei.height = stdHeight;

		mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei);

		if (isShowZhanwei){
			if(!RoomSession.isClassBegin
					|| (RoomInfo.getInstance().getRoomType() != 4 && RoomInfo.getInstance().getRoomType() != 7
								&& TKRoomManager.getInstance().getMySelf().getRole() != 4)) {

				if (RoomSession.playingList.size()>0) {
					if (RoomSession.playingList.get(0).getRole() == 0) {
						if (RoomSession.playingList.get(0).getPublishState() > 0) {
							mRootHolder.tk_iv_zhanwei.setVisibility(View.GONE);
						}
					}
				}
				if (RoomControler.isOpenVideoPager()) {
					mRootHolder.tk_iv_zhanwei.setVisibility(View.VISIBLE);

				}
				mRootHolder.speak_rl_zw.setVisibility(View.VISIBLE);
			}
		} else {
			mRootHolder.speak_rl_zw.setVisibility(View.GONE);
		}

		RelativeLayout.LayoutParams p_zhanwei2 = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();

		if (notMoveVideoItems.size() == 0) {
			if(!VideoViewPagerManager.getInstance().isOpenViewPagerSelf()) {
				p_zhanwei2.addRule(RelativeLayout.CENTER_HORIZONTAL);
				mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei2);
			}
			return;
		}else {

			p_zhanwei2.removeRule(RelativeLayout.CENTER_HORIZONTAL);

			mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei2);

		}

		if(RoomControler.isStudentVideoSequence()){
			getSortPlayingList(notMoveVideoItems);
		}else{
			getSortPlayingListBigRoom(notMoveVideoItems);
		}

		// When the list does not start with a teacher and the placeholder is shown, count reserves
		// one extra cell for it; otherwise it is the item count. This count drives both the mode
		// choice and the centring below.
		int count = notMoveVideoItems.size() > 0 && notMoveVideoItems.get(0).role == 0 ?
				notMoveVideoItems.size() : isShowZhanwei ? notMoveVideoItems.size() + 1: notMoveVideoItems.size() ;
		int num_maxItem = notMoveVideoItems.size();

		// Same capacity figures as the top variant. Example: 2048 wide gives 7 standard tiles per
		// row and 13 half-height tiles beside one standard tile.
		int num_onePage = (mScreenValueWidth - allMargin * 2) / (stdWidth + 8);
		int remainLeft = mScreenValueWidth - stdWidth;
		int remainLeftVideo = (remainLeft - 4 - allMargin * 2) / ((stdHeight / 2 * wid_ratio / hid_ratio) + 8);

		int width = 0;
		int height = 0;
		int mode = 0;

		// Mode thresholds match videoTopPadLayout, but applied to count, which may include the
		// placeholder cell.
		if (count <= num_onePage) {
			width = stdWidth;
			height = stdHeight;
			mode = 0;
		} else if (count > num_onePage && count <= remainLeftVideo) {
			width = (remainLeft - allMargin * 2 - 4 - (isShowZhanwei ? num_maxItem : num_maxItem - 1) * 8) / num_maxItem;
			height = width * hid_ratio / wid_ratio;
			mode = 1;
		} else if (count > remainLeftVideo) {
			if (remainLeftVideo <= 12 && notMoveVideoItems.size() > remainLeftVideo * 2) {
				width = ((remainLeft - allMargin * 2 - 4)) / 12 - 8;
				height = width * hid_ratio / wid_ratio;
				mode = 2;
			} else {
				width = ((remainLeft - allMargin * 2 - 4)) / remainLeftVideo - 8;
				height = width * hid_ratio / wid_ratio;
				mode = 3;
			}
		}

		for (int i = 0; i < notMoveVideoItems.size(); i++) {
			notMoveVideoItems.get(i).parent.setVisibility(View.VISIBLE);
			VideoItemToMany videoItem = notMoveVideoItems.get(i);
			boolean isCameraTeacher = notMoveVideoItems.get(i).role == 0 && TextUtils.isEmpty(notMoveVideoItems.get(i).tk_vicecamera);
			int itemWidth = isCameraTeacher ? stdWidth : width;
			int itemHeight = isCameraTeacher ? stdHeight : height;
			if (notMoveVideoItems.get(i).peerid.contains(":") && isCameraTeacher && notMoveVideoItems.get(i).tk_vicecamera != null) {
				itemHeight = height;
				itemWidth = width;
			}

			RelativeLayout.LayoutParams p_parent = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
			p_parent.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			p_parent.removeRule(RelativeLayout.CENTER_IN_PARENT);
			// Items in the Move state get no top anchor; every other item is anchored to the
			// parent's top, and topMargin then places it at videoTop.
			if(notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.Move){
				p_parent.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
			}else {
				p_parent.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			}

			p_parent.width = itemWidth;
			p_parent.height = itemHeight;
			// Mode 0 without the placeholder centres count slots with 8-px gaps. With it, the
			// placeholder takes the first slot and each tile moves one slot right.
			if (mode == 0) {
				if (!isShowZhanwei) {
					p_parent.leftMargin = width * i + (i + 1) * 8 + (mScreenValueWidth - width * count - (count - 1) * 8) / 2;
					if (VideoViewPagerManager.getInstance().isOpenViewPager()
							&& VideoViewPagerManager.getInstance().getMlist().size() <= 6) {
						p_parent.leftMargin = (mScreenValueWidth - (width + 8) * (VideoViewPagerManager.getInstance().getMlist().size() + 1)) / 2 - allMargin;
					} else if (VideoViewPagerManager.getInstance().isOpenViewPager()) {
						p_parent.leftMargin = allMargin;
					}
				}else{
					int position = i + 1;
					// Example: 3 items plus placeholder (count 4) at 256 on 2048: centerLeft (2048
					// - 24 - 1024) / 2 = 500, so tile i sits at 264(i + 1) + 500, the first at
					// 764.
					int centerLeft = (mScreenValueWidth - (count - 1) * 8 - width * count) / 2;
					p_zhanwei = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();
					p_zhanwei.leftMargin = centerLeft;
					p_zhanwei.topMargin = videoTop;
					mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei);
					p_parent.leftMargin = (position + 1) * 8 + position * width + centerLeft - 8;
				}

				p_parent.topMargin = videoTop;

			} else if (mode == 1) {
				// Mode 1 mirrors the top variant, with every tile and the placeholder at videoTop
				// instead of allMargin.
				if (!isShowZhanwei) {
					if (i == 0) {
						p_parent.leftMargin = allMargin;
					} else {
						p_parent.leftMargin = width * (i - 1) + stdWidth + 8 * (i - 1) + allMargin + 8;
					}
				}else{
					p_zhanwei = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();
					p_zhanwei.leftMargin = allMargin;
					p_zhanwei.topMargin = videoTop;
					mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei);
					p_parent.leftMargin = width * i + stdWidth + 8 * i + allMargin + 8;
				}

				p_parent.topMargin = videoTop;

			} else if (mode == 2) {
				// Indexes 0 to 12 form the first row; later tiles go to a second row one tile
				// height below videoTop.
				if (i <= 12) {
					if (!isShowZhanwei) {
						if (i == 0) {
							p_parent.leftMargin = allMargin;
						} else {
							p_parent.leftMargin = 8 * i + stdWidth + (i - 1) * width + allMargin;
						}
					}else{
						p_zhanwei = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();
						p_zhanwei.leftMargin = allMargin;
						p_zhanwei.topMargin = videoTop;
						mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei);
						p_parent.leftMargin = stdWidth + 8 * (i + 1) + i * width + allMargin;
					}

					p_parent.topMargin = videoTop;
				} else {
					int position = i - 13;
					p_parent.leftMargin = stdWidth + allMargin + 8 * position + position * width;
					p_parent.topMargin = videoTop + height;
				}
			} else if (mode == 3) {
				// The second row starts after index remainLeftVideo, one tile height below
				// videoTop.
				if (i <= remainLeftVideo) {
					if (!isShowZhanwei) {
						if (i == 0) {
							p_parent.leftMargin = allMargin;
						} else {
							p_parent.leftMargin = 8 * i + stdWidth + (i - 1) * width + allMargin;
						}
					}else{
						p_zhanwei = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();
						p_zhanwei.leftMargin = allMargin;
						p_zhanwei.topMargin = videoTop;
						mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei);
						p_parent.leftMargin = stdWidth + 8 * (i + 1) + i * width + allMargin;
					}

					p_parent.topMargin = videoTop;
				} else {
					int position = i - remainLeftVideo;
					p_parent.leftMargin = allMargin + stdWidth + 8 * position + (position - 1) * width;
					p_parent.topMargin = videoTop + height;
				}
			}
			cleanZhanwei(mRootHolder,notMoveVideoItems.get(i));
			if (notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.Move
					|| notMoveVideoItems.get(i).videoState == BaseVideoItem.VideoState.VideoCollection
					|| videoItem.videoState == BaseVideoItem.VideoState.SplitScreen){
				addZhanWei(context,mRootHolder,videoItem,width,height, 8, 6,p_parent.topMargin, p_parent.leftMargin);
			}else{
				videoItem.parent.setLayoutParams(p_parent);
				// Tiles that have no parent are added to rel_students after their params are set.
				if (videoItem.parent.getParent() == null) {
					mRootHolder.rel_students.addView(videoItem.parent);
				}
				videoLayout(context, videoItem, isCameraTeacher ? stdWidth + 8 : width + 8, isCameraTeacher ? (stdHeight + 6) : height + 6, isCameraTeacher ? stdWidth : width , isCameraTeacher ? stdHeight : height);
			}
		}
	}

	/**
	 * 主讲模式布局：第一个视频放大显示，其余视频排在其右侧
	 */
	public static void speakVideoDoLayout(boolean isShowZhanwei, Context context, ArrayList<VideoItemToMany> videoItemArrayList, int mScreenValueWidth, int mScreenvalueHighter, int wid_ratio, int hid_ratio, OneToManyRootHolder mRootHolder, int printWidth, int printHeight, String pID , int allMargin, boolean isDoubleClick) {
		// Returns before touching any view when the list is null. pID names the peer to enlarge;
		// "only" means a main tile exists for any non-empty list, and pID must be non-null once
		// the list has items. isDoubleClick shows only teacher tiles, centred at full size.
		if (videoItemArrayList == null) {
			return;
		}
		RelativeLayout.LayoutParams p_rel_control_layout = (RelativeLayout.LayoutParams) mRootHolder.rel_control_layout.getLayoutParams();
		RelativeLayout.LayoutParams p_lin_bottom_chat = (RelativeLayout.LayoutParams) mRootHolder.lin_bottom_chat.getLayoutParams();
		RelativeLayout.LayoutParams p_rlyt_chat_bg = (RelativeLayout.LayoutParams) mRootHolder.rlyt_chat_bg.getLayoutParams();
		RelativeLayout.LayoutParams p_rl_message = (RelativeLayout.LayoutParams) mRootHolder.rl_message.getLayoutParams();

		removeRules(p_rel_control_layout);
		removeRules(p_lin_bottom_chat);
		removeRules(p_rlyt_chat_bg);
		removeRules(p_rl_message);
		p_rel_control_layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p_rel_control_layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_rel_control_layout.leftMargin = 0;
		mRootHolder.rel_control_layout.setLayoutParams(p_rel_control_layout);

		p_lin_bottom_chat.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p_lin_bottom_chat.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_lin_bottom_chat.leftMargin = 0;
		mRootHolder.lin_bottom_chat.setLayoutParams(p_lin_bottom_chat);

		p_rlyt_chat_bg.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p_rlyt_chat_bg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_rlyt_chat_bg.leftMargin = 0;
		mRootHolder.rlyt_chat_bg.setLayoutParams(p_rlyt_chat_bg);

		p_rl_message.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p_rl_message.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p_rl_message.leftMargin = 0;
		mRootHolder.rl_message.setLayoutParams(p_rl_message);

		// Scans once for any role-0 item and for a main tile, either the pID match or the "only"
		// marker.
		boolean isTeacheOnLive = false;
		boolean mGetMainVideo = false;
		for (int i = 0; i < videoItemArrayList.size(); i++) {
			// 判断有无老师
			if (videoItemArrayList.get(i).role == 0) {
				isTeacheOnLive = true;
			}
			if (videoItemArrayList.get(i).peerid.equals(pID) || pID.equals("only")) {
				mGetMainVideo = true;
			}
		}

		// Without a teacher, full screen is cancelled both for this call and on a
		// OneToManyActivity host's isDoubleClick field, so later calls see it too. The cast to
		// Activity runs before the instanceof test, so this path needs an Activity context.
		if (!isTeacheOnLive) {
			if ((Activity) context instanceof  OneToManyActivity) {
				OneToManyActivity activity = OneToManyActivity.class.cast(context);
				activity.isDoubleClick = false;
			}
			isDoubleClick = false;
		}
		// After sorting, the item whose peer ID equals pID is swapped to index 0 to become the
		// main tile, and the item that was at index 0 takes its old index.
		if(RoomControler.isStudentVideoSequence()){
				getSortPlayingList(videoItemArrayList);
				for (int i = 0; i < videoItemArrayList.size(); i++) {
					if (videoItemArrayList.get(i).peerid.equals(pID)) {
						Collections.swap(videoItemArrayList, 0, i);
					}
				}
		}else{
				getSortPlayingListBigRoom(videoItemArrayList);
				for (int i = 0; i < videoItemArrayList.size(); i++) {
					if (videoItemArrayList.get(i).peerid.equals(pID)) {
						Collections.swap(videoItemArrayList, 0, i);
					}
				}
		}

		int dis_item_count = 0;
		// && binds tighter than ||: one tile is reserved as main when a teacher is present and pID
		// is empty, or when a main tile was found; otherwise every item is counted as a small
		// tile.
		if (isTeacheOnLive && TextUtils.isEmpty(pID) || mGetMainVideo) {
			dis_item_count = videoItemArrayList.size() - 1;
		} else {
			dis_item_count = videoItemArrayList.size();
		}

		int doubleAllMargin=allMargin*2;
		int contentWidth = mScreenValueWidth - doubleAllMargin;
		int contentHeight = mScreenvalueHighter - doubleAllMargin;

		// Picks the stretch direction from the content box. Example: 1920x1080, margin 10, 4:3:
		// content 1900x1060; 1900 * 2 * 3 / 3 / 4 = 950 is not above 1060, so mainWidth is 1900 *
		// 2 / 3 = 1266 and mainHeight 1246 * 3 / 4 + 20 = 954.
		boolean isStretchLeftRight = contentWidth * 2 * hid_ratio / 3 / wid_ratio > contentHeight;
		int mainWidth;
		if (isStretchLeftRight) { // 按照左右拉伸
			mainWidth = (mScreenvalueHighter - 2) * wid_ratio / hid_ratio;
		} else { // 上下进行拉伸
			mainWidth = contentWidth * 2 / 3;
		}
		int mainHeight = (mainWidth - doubleAllMargin) * hid_ratio / wid_ratio + doubleAllMargin;
		// If the main tile would overflow the content height, its height is clamped and its width
		// recomputed from that height at the ratio.
		if (mainHeight > contentHeight) {
			mainWidth = (contentHeight - doubleAllMargin) * wid_ratio / hid_ratio + doubleAllMargin;
			mainHeight = contentHeight;
		}

		// Main frame from the example: 1266 - 20 + 8 = 1254 wide and 954 - 20 + 6 = 940 high.
		int itemVW = mainWidth - doubleAllMargin + 8;
		int itemVH = mainHeight - doubleAllMargin + 6;
		// Left-right stretch centres the main tile and the half-width column beside it
		// horizontally; otherwise the main tile is centred vertically at left allMargin - 4.
		// Example: top (1080 - 940) / 2 = 70, left 6.
		int zw_margin_top = isStretchLeftRight ? allMargin - 3 : (mScreenvalueHighter - itemVH) / 2;
		int zw_margin_left = isStretchLeftRight ? (mScreenValueWidth - itemVW - itemVW / 2) / 2 : allMargin - 4;

		int mPW;
		int mPH;
		int numberPill;

		// Full screen: the largest ratio box inside the content. Example: 1900 * 3 / 4 = 1425
		// exceeds 1060, so the width is 1060 * 4 / 3 + 20 - 20 = 1413, height 1059, frame
		// 1421x1045 at (249, 17).
		if (isDoubleClick) { // 窗口铺满显示
			int fullWidth = (contentWidth * hid_ratio / wid_ratio > contentHeight ? contentHeight * wid_ratio / hid_ratio + doubleAllMargin : contentWidth) - doubleAllMargin;
			int fullHeight = fullWidth * hid_ratio / wid_ratio;
			itemVW = fullWidth + 8;
			itemVH = fullHeight - doubleAllMargin + 6;
			zw_margin_left = (mScreenValueWidth - itemVW) / 2;
			zw_margin_top = (mScreenvalueHighter - itemVH) / 2;
			mPW = (itemVW + 8) / 2;
			mPH = (itemVH + 6) / 2;
			numberPill = 1;
		} else {
			// Small tiles fill a grid to the right of the main tile: 3 to 8 tiles in 2 columns of
			// a quarter size, up to 18 in 3 columns of a sixth, up to 24 in 4 columns of an
			// eighth, beyond that in 5 columns of a tenth; with 2 or fewer, a single column at
			// half size. Example: 5 tiles give 1262 / 4 = 315 by 946 / 4 = 236.
			if (dis_item_count > 2) {
				if (dis_item_count <= 8) {
					mPW = (itemVW + 8) / 4;
					mPH = (itemVH + 6) / 4;
					numberPill = 2;
				} else if (dis_item_count <= 18) {
					mPW = (itemVW + 8) / 6;
					mPH = (itemVH + 6) / 6;
					numberPill = 3;
				} else if (dis_item_count <= 24) {
					mPW = (itemVW + 8) / 8;
					mPH = (itemVH + 6) / 8;
					numberPill = 4;
				} else {
					mPW = (itemVW) / 10;
					mPH = (itemVH + 6) / 10;
					numberPill = 5;
				}
			} else {
				// Only the teacher with no small tiles: the main tile grows to the full-screen box
				// and is centred.
				if (isTeacheOnLive && dis_item_count == 0) { // 只有老师
					int fullWidth = (contentWidth * hid_ratio / wid_ratio > contentHeight ? contentHeight * wid_ratio / hid_ratio + doubleAllMargin : contentWidth) - doubleAllMargin;
					int fullHeight = fullWidth * hid_ratio / wid_ratio;
					itemVW = fullWidth + 8;
					itemVH = fullHeight - doubleAllMargin + 6;
					zw_margin_left = (mScreenValueWidth - itemVW) / 2;
					zw_margin_top = (mScreenvalueHighter - itemVH) / 2;
				}
				mPW = (itemVW + 8) / 2;
				mPH = (itemVH + 6) / 2;
				numberPill = 1;
			}
		}
		RelativeLayout.LayoutParams p_parent;
		// Main tile present with a teacher: the placeholder is hidden and every item is sized
		// here, index 0 as the main tile and the rest as small tiles.
		if(isTeacheOnLive && mGetMainVideo){
			mRootHolder.speak_rl_zw.setVisibility(View.GONE);
			for (int i = 0; i < videoItemArrayList.size(); i++) {
				int width = i == 0 ? itemVW : mPW;
				int height = i == 0 ? itemVH : mPH;
				p_parent = (RelativeLayout.LayoutParams) videoItemArrayList.get(i).parent.getLayoutParams();
				// A parent with no params has not been added yet; addView gives it default
				// RelativeLayout params, which are then edited.
				if (p_parent == null) {
					mRootHolder.rel_students.addView(videoItemArrayList.get(i).parent);
					p_parent = (RelativeLayout.LayoutParams) videoItemArrayList.get(i).parent.getLayoutParams();
				}
				p_parent.height = height;
				p_parent.width = width;
				p_parent.removeRule(RelativeLayout.CENTER_IN_PARENT);
				p_parent.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
				p_parent.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				p_parent.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
				// Only role-0 tiles are shown in full screen, centred in the parent; every other
				// tile is set to GONE.
				if (isDoubleClick) { // 窗口铺满显示
					if(videoItemArrayList.get(i).role==0){
						p_parent.leftMargin = 0;
						p_parent.topMargin = 0;
						p_parent.addRule(RelativeLayout.CENTER_IN_PARENT);
						videoItemArrayList.get(i).parent.setLayoutParams(p_parent);
						if (videoItemArrayList.get(i).sf_video != null) {
							videoItemArrayList.get(i).sf_video.setZOrderMediaOverlay(true);
						}
						videoLayout(context, videoItemArrayList.get(i), itemVW, itemVH, itemVW - 8, itemVH - 6);
					}else{
						videoItemArrayList.get(i).parent.setVisibility(View.GONE);
					}

				} else {
					videoItemArrayList.get(i).parent.setVisibility(View.VISIBLE);
					if (i == 0) {
						// A lone tile is centred in the parent; otherwise the main tile takes the
						// computed margins and any centring rule from an earlier pass is removed.
						if (videoItemArrayList.size() == 1) {
							p_parent.leftMargin = 0;
							p_parent.topMargin = 0;
							p_parent.addRule(RelativeLayout.CENTER_IN_PARENT);
						} else {
							p_parent.leftMargin = zw_margin_left;
							p_parent.topMargin = zw_margin_top;
							p_parent.removeRule(RelativeLayout.CENTER_IN_PARENT);
						}
					} else {
						// Small tile i sits at row (i - 1) / numberPill and column (i - 1) %
						// numberPill, right of the main tile. Example: with 2 columns and 315x236
						// tiles, i = 4 gives row 1, column 1, so left 1254 + 315 + 6 = 1575 and
						// top 236 + 70 = 306.
						int l = ((i - 1) / numberPill);
						int h = (i - 1) % numberPill;

						if (numberPill == 1) {
							h = 0;
						}
						int ww = itemVW + (width) * h;
						int hh = (l) * height;

						if (h <= 0) {
							ww = itemVW;
						}
						p_parent.leftMargin = ww + zw_margin_left;
						p_parent.topMargin = hh + zw_margin_top;
					}
					videoItemArrayList.get(i).parent.setLayoutParams(p_parent);
					videoLayout(context, videoItemArrayList.get(i), width, height, width - 8, height - 6);
				}
			}
		}else {
			// No main tile: the placeholder holds the main slot. It is shown when the class has
			// begun, or when the room type is neither 4 nor 7 and the role is not 4; otherwise its
			// visibility is left unchanged.
			if (RoomSession.isClassBegin
					|| RoomInfo.getInstance().getRoomType() != 4 && RoomInfo.getInstance().getRoomType() != 7
								&& TKRoomManager.getInstance().getMySelf().getRole() != 4) {
				mRootHolder.speak_rl_zw.setVisibility(View.VISIBLE);
			}

			RelativeLayout.LayoutParams p_zhanwei = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();
			// The placeholder is the main frame minus two margins on each axis, and it sits one
			// allMargin lower than the main tile would.
			p_zhanwei.height = itemVH - doubleAllMargin   ;
			p_zhanwei.width = itemVW - doubleAllMargin   ;

			if (videoItemArrayList.size() == 0) {
				p_zhanwei.leftMargin = (mScreenValueWidth - itemVW) / 2;
			} else {
				p_zhanwei.leftMargin = zw_margin_left;
			}

			p_zhanwei.topMargin = zw_margin_top + allMargin;

			mRootHolder.speak_rl_zw.setLayoutParams(p_zhanwei);

			// This removal edits the params object already handed to the view, so it takes effect
			// on the next layout pass, which the preceding setLayoutParams has already requested.
			p_zhanwei.removeRule(RelativeLayout.CENTER_HORIZONTAL);

			for (int i = 0; i < videoItemArrayList.size(); i++) {
				// Full screen here behaves as in the branch above: the placeholder is hidden,
				// teacher tiles are centred and all other tiles are set to GONE.
				if (isDoubleClick) { // 窗口铺满显示
					mRootHolder.speak_rl_zw.setVisibility(View.GONE);
					int width = i == 0 ? itemVW : mPW;
					int height = i == 0 ? itemVH : mPH;
					p_parent = (RelativeLayout.LayoutParams) videoItemArrayList.get(i).parent.getLayoutParams();
					if (p_parent == null) {
						mRootHolder.rel_students.addView(videoItemArrayList.get(i).parent);
						p_parent = (RelativeLayout.LayoutParams) videoItemArrayList.get(i).parent.getLayoutParams();
					}
					p_parent.height = height;
					p_parent.width = width;
					p_parent.removeRule(RelativeLayout.CENTER_IN_PARENT);
					p_parent.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
					p_parent.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					p_parent.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
					if(videoItemArrayList.get(i).role==0){
						p_parent.leftMargin = 0;
						p_parent.topMargin = 0;
						p_parent.addRule(RelativeLayout.CENTER_IN_PARENT);
						videoItemArrayList.get(i).parent.setLayoutParams(p_parent);
						if (videoItemArrayList.get(i).sf_video != null) {
							videoItemArrayList.get(i).sf_video.setZOrderMediaOverlay(true);
						}
						videoLayout(context, videoItemArrayList.get(i), itemVW, itemVH, itemVW - 8, itemVH - 6);
					}else{
						videoItemArrayList.get(i).parent.setVisibility(View.GONE);
					}
				} else {
					videoItemArrayList.get(i).parent.setVisibility(View.VISIBLE);
					// Teacher present but pID not matched: the same main-plus-grid placement as
					// above, without attaching parents, so each tile must already have params.
					if (isTeacheOnLive) { // 有老师
						mRootHolder.speak_rl_zw.setVisibility(View.GONE);
						mRootHolder.speak_rl_zw.setVisibility(View.GONE);
						int width = i == 0 ? itemVW : mPW;
						int height = i == 0 ? itemVH : mPH;
						p_parent = (RelativeLayout.LayoutParams) videoItemArrayList.get(i).parent.getLayoutParams();
						p_parent.height = height;
						p_parent.width = width;
						p_parent.removeRule(RelativeLayout.CENTER_IN_PARENT);
						p_parent.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
						p_parent.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						p_parent.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
						if (i == 0) {
							if (videoItemArrayList.size() == 1) {
								p_parent.leftMargin = 0;
								p_parent.topMargin = 0;
								p_parent.addRule(RelativeLayout.CENTER_IN_PARENT);
							} else {
								p_parent.leftMargin = zw_margin_left;
								p_parent.topMargin = zw_margin_top;
								p_parent.removeRule(RelativeLayout.CENTER_IN_PARENT);
							}
						} else {
							int l = ((i - 1) / numberPill);
							int h = (i - 1) % numberPill;

							if (numberPill == 1) {
								h = 0;
							}
							int ww = itemVW + (width) * h;
							int hh = (l) * height;

							if (h <= 0) {
								ww = itemVW;
							}
							p_parent.leftMargin = ww + zw_margin_left;
							p_parent.topMargin = hh + zw_margin_top;
						}

						videoItemArrayList.get(i).parent.setLayoutParams(p_parent);
						videoLayout(context, videoItemArrayList.get(i), width, height, width - 8, height - 6);
					} else { // 老师不在
						p_parent = (RelativeLayout.LayoutParams) videoItemArrayList.get(i).parent.getLayoutParams();

						p_parent.width = mPW;
						p_parent.height = mPH;

						int l = (i / numberPill);
						int h = i % numberPill;

						if (numberPill == 1) {
							h = 0;
						}
						int ww = itemVW + (mPW) * h;
						int hh = (l) * mPH;

						if (h <= 0) {
							ww = itemVW;
						}

						p_parent.leftMargin = ww + zw_margin_left;
						p_parent.topMargin = hh + zw_margin_top;

						p_parent.removeRule(RelativeLayout.CENTER_IN_PARENT);
						p_parent.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

						videoItemArrayList.get(i).parent.setLayoutParams(p_parent);
						videoLayout(context, videoItemArrayList.get(i), mPW, mPH, mPW - 8, mPH - 6);
					}
				}
			}
		}
	}

}
