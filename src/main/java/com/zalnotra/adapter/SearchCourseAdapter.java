/*
 * Binds search results of shared documents and folders. Each row highlights the search key in its
 * name, marks in-use items, picks a preview image by file type and handles taps. A row counts as
 * in use if it is the current file document, a folder whose id is in useFileFolderIdList, or a
 * media file whose id equals localfileid. Taps on files go to listener.onUseCourse unless role 4,
 * a started class without drawing rights, or an item already in use stops them. Taps on folders go
 * to the base adapter's item listener. localfileid starts from the current media document and
 * changes through setLocalfileid or a media tap.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.talmeno.Config;
import com.talmeno.bean.ShareDoc;
import com.talmeno.manage.SharePadMgr;
import com.talmeno.manage.WhiteBoradConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.RoundBitmapTransformation;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.dialogFragment.CourseDialog;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchCourseAdapter extends BaseRecyclerViewAdapter<ShareDoc> {
	/**
	 * typeCategory value that marks a file; any other value is treated as a folder.
	 */
	public static final String FILETYPE = "fileinfo";
	public CourseDialog.OnUpdateUseUiListener listener;
	/**
	 * -1 means no media; otherwise compared with media file ids for the in-use label and the
	 * replay path.
	 */
	public long localfileid = -1;
	public boolean isShowCb = false;
	public boolean osShowCb = false;
	/**
	 * Attributes of the shared media; only "pause" is read, and null makes a tap on the in-use
	 * media do nothing.
	 */
	public Map<String, Object> shareMediaAttrs;
	/**
	 * Folder ids shown as in use; null or empty means none.
	 */
	public ArrayList<String> useFileFolderIdList;
	/**
	 * Used only for fileprop 2 thumbnails: default drawable while loading or on error, center
	 * crop, then rounded corners.
	 */
	public final   com.bumptech.glide.request.RequestOptions options;
	/**
	 * When null or empty, names are shown without highlighting.
	 */
	public String searchKey;
	public SearchCourseAdapter(Context context, List<ShareDoc> data, int layoutId) {
		super(context, data, layoutId);
		
		if (WhiteBoradConfig.getsInstance().getCurrentMediaDoc() != null) {
			localfileid = WhiteBoradConfig.getsInstance().getCurrentMediaDoc().getFileid();
		}
		options = new RequestOptions()
				.placeholder(R.drawable.tk_course_pre_default)
				.error(R.drawable.tk_course_pre_default)
				.transforms(new CenterCrop(),
						new RoundBitmapTransformation( 4, 4));
		
	}
	private boolean isUseFileFolder(String fileFolderId ) {
		if (useFileFolderIdList == null || useFileFolderIdList.isEmpty()) {
			return false;
		}
		return useFileFolderIdList.contains(fileFolderId);
	}

	/**
	 * Only the first match is colored: for "Math notes" with key "notes", indexOf gives 5, so the
	 * span covers 5 to 10. onBindData calls this only when searchKey is non-empty.
	 */
	public SpannableString onSetKeyColor(String data) {
		if (!data.contains(searchKey)) {
			return new SpannableString(data);
		}
		SpannableString spannableString = new SpannableString(data);
		spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tk_course_state)), data.indexOf(searchKey), (data.indexOf(searchKey) + searchKey.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		return spannableString;

	}

    /**
     * The first document with a matching id becomes the current media document; with -1 the lookup
     * is skipped. localfileid is stored even when nothing matches.
     */
    public void setLocalfileid(long id) {
    	if (id != -1) {
			for (ShareDoc m:
			mData) {
				if (m != null && m.getFileid() == id) {
					WhiteBoradConfig.getsInstance().setCurrentMediaDoc(m);
					break;
				}
			}
		}
		localfileid = id;
		notifyDataSetChanged();
    }

	public void setOnUpdateUseUiListener(CourseDialog.OnUpdateUseUiListener listener){
		this.listener = listener;
	}

	public void setSearchKey(String key) {
	    searchKey = key;
    }

	public void setShareMediaAttrs(Map<String, Object> shareMediaAttrs) {
		this.shareMediaAttrs = shareMediaAttrs;
	}
	public void setUseFileFolderIdList(ArrayList<String> useFileFolderIdList) {
		this.useFileFolderIdList = useFileFolderIdList;
	}

	@Override
	public void onBindData(final RecyclerViewHolder holder, final ShareDoc model, final int position) {
		holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_cloud_course_file_default);
		holder.getTextView(R.id.tk_tv_file_size).setVisibility(View.GONE);
		holder.getImageView(R.id.tk_iv_course_pre).setScaleType(ImageView.ScaleType.FIT_XY);
		// The type label is hidden for fileid 0 and for an empty filetype.
		holder.getTextView(R.id.tk_tv_course_type).setVisibility(model.getFileid() == 0 || TextUtils.isEmpty(model.getFiletype()) ? View.GONE : View.VISIBLE);

		if (model.getTypeCategory().equals(FILETYPE)) {
			// A file with id 0 is titled with the share_pad string instead of its filename.
			if (0 == model.getFileid()){
				holder.getTextView(R.id.tk_tv_course_name).setText(R.string.share_pad);
			}else {
				holder.getTextView(R.id.tk_tv_course_name).setText(TextUtils.isEmpty(searchKey)?model.getFilename():onSetKeyColor(model.getFilename()));
			}
		}else {
			// 文件夹
			holder.getTextView(R.id.tk_tv_course_name).setText(TextUtils.isEmpty(searchKey)?model.getTitle():onSetKeyColor(model.getTitle()));
		}

		if (model.getFiletype() != null) {
			holder.getTextView(R.id.tk_tv_course_type).setText(model.getFiletype().toUpperCase());
		}
		// Any one of the three in-use conditions from the overview shows the label.
		if ((model.getTypeCategory().equals(FILETYPE) && model.getFileid() == WhiteBoradConfig.getsInstance().getCurrentFileDoc().getFileid()) ||
				(!model.getTypeCategory().equals(FILETYPE) && isUseFileFolder(model.getId())) ||
				(model.getIsMedia() && model.getFileid() == localfileid ) ) {
			holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.VISIBLE);
			holder.getTextView(R.id.tk_tv_course_state).setText(R.string.tk_tv_course_inuse);
			holder.getTextView(R.id.tk_tv_course_state).setBackgroundColor(Color.TRANSPARENT);
			holder.getTextView(R.id.tk_tv_course_state).setTextColor(mContext.getResources().getColor(R.color.tk_course_state));
		} else {
			holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.GONE);
		}

		if (model.getTypeCategory().equals(FILETYPE)) {
			switch (model.getFiletype()) {
				case "zip":
					holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_course_zip);
					break;
				case "mp3":
					holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_course_mp3);
					break;
				case "mp4": {
					// Glide cannot start a load for a destroyed activity, so the thumbnail is
					// skipped then; mContext must be a TKBaseActivity.
					if (model.getSwfpath().contains(".") && !((TKBaseActivity) mContext).isDestroyed()) {
						// Only the part before the last dot is kept, so "/x/v.mp4" becomes
						// "/x/v-1.jpg".
						String swfpath = model.getSwfpath().substring(0, model.getSwfpath().lastIndexOf('.')) + "-1.jpg";
						// Default crop query, used unless the model supplies its own tailor, which
						// is then prefixed with "?".
						String tailor = "?imageMogr2/gravity/center/crop/276x160";
						Glide.with(mContext).load(Config.REQUEST_HEADERS + SharePadMgr.getInstance().getDocServerAddr() + swfpath + (TextUtils.isEmpty(model.getTailor()) ? tailor : "?" + model.getTailor())).into(holder.getImageView(R.id.tk_iv_course_pre));
					}
					break;
				}
				default: {
					// Files with fileprop 2 show the zip drawable centered and then load
					// getDocThumb(1) with the rounded options.
					if (model.getFileprop() == 2) {
						holder.getImageView(R.id.tk_iv_course_pre).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_course_zip);
						String courseImageUrl = model.getDocThumb(1);
						TKLog.i("courseImageUrl", courseImageUrl);
						Glide.with(mContext).load(courseImageUrl).apply(options).into(holder.getImageView(R.id.tk_iv_course_pre));
					} else {
						// Other files first get a fallback drawable for fileprop 3 or fileid 0,
						// then still load the derived "-1" thumbnail when swfpath has a dot.
						if (model.getFileprop() == 3) {
							holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_course_zip);
						} else if (model.getFileid() == 0) {
							holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_round_4_fff);
						}
						if (model.getSwfpath().contains(".") && !((TKBaseActivity) mContext).isDestroyed()) {
							int dot = model.getSwfpath().lastIndexOf('.');
							// The last segment is kept as the extension, so "/x/d.png" becomes
							// "/x/d-1.png".
							String swfpath = model.getSwfpath().substring(0, dot) + "-1" + model.getSwfpath().substring(dot);
							String tailor = "?imageMogr2/gravity/center/crop/276x160";
							Glide.with(mContext).load(Config.REQUEST_HEADERS + SharePadMgr.getInstance().getDocServerAddr() + swfpath + (TextUtils.isEmpty(model.getTailor()) ? tailor : "?" + model.getTailor())).into(holder.getImageView(R.id.tk_iv_course_pre));
						}
					}
				}

			}
		} else {
			holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_cloud_disk_folder);
		}
		// The conversion-state area is always hidden in search results.
		holder.itemView.findViewById(R.id.tk_ll_course_transformation_state).setVisibility(View.GONE);
		// The more button is hidden for roles 4 and 6; its tag holds the position for the
		// adapter's shared click handler.
		holder.getImageView(R.id.tk_iv_course_more).setVisibility(
				TKRoomManager.getInstance().getMySelf().getRole() == 4 ||TKRoomManager.getInstance().getMySelf().getRole() ==6?View.GONE:View.VISIBLE);
		holder.getImageView(R.id.tk_iv_course_more).setTag(position);
		holder.getImageView(R.id.tk_iv_course_more).setOnClickListener(this);

		// For files, checks run in this order: role 4, drawing rights during class, then media
		// replay or the already-current document.
		holder.RootView.setOnClickListener(view -> {
			if (model.getTypeCategory().equals(FILETYPE)) {
				if (TKRoomManager.getInstance().getMySelf().getRole() == 4 ){
					return;
				}
				if (!TKRoomManager.getInstance().getMySelf().isCanDraw() && RoomSession.isClassBegin) {
					return;
				}

				if (model.getIsMedia()) {
					if (model.getFileid() == localfileid) {
						if (shareMediaAttrs == null) {
							return;
						}
						if (RoomSession.isPublishMp3) {
							// A missing "pause" value counts as false.
							boolean pause = (Boolean) shareMediaAttrs.get("pause") == null ? false : (Boolean) shareMediaAttrs.get("pause");
							TKRoomManager.getInstance().playMedia(pause);
							return;
						}
					}
					if (SearchCourseAdapter.this.listener != null) {
						SearchCourseAdapter.this.listener.onUseCourse(model);
					}
					notifyDataSetChanged();
					// Stores the tapped media id, so later binds mark it in use and a second tap
					// takes the replay path.
					localfileid = model.getFileid();
				} else {
					// Tapping the document already current does nothing.
					if (model.getFileid() == WhiteBoradConfig.getsInstance().getCurrentFileDoc().getFileid()){
						return;
					}
					if (SearchCourseAdapter.this.listener != null) {
						SearchCourseAdapter.this.listener.onUseCourse(model);
					}
					notifyDataSetChanged();
				}
			} else {
				if (mListener != null) {
					mListener.onItemClick(SearchCourseAdapter.this, view, position);
				}
			}
		});
		// Role 4 never sees the in-use label, whatever was set above.
		if (TKRoomManager.getInstance().getMySelf().getRole() ==4){
			holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.GONE);
		}
	}

}
