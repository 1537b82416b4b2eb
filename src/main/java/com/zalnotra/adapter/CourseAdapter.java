/*
 * Binds course documents into list rows: the name with an optional search highlight, an upper-case
 * type, an in-use badge, a preview image, a more button and the conversion state. A row tap either
 * starts or replays a media file, tracked in localfileid, or switches to another document,
 * reporting both to the OnUpdateUseUiListener. The adapter edits docArrayList in place. It shares
 * the current-document state with WhiteBoradConfig and reads room flags from RoomSession and
 * TKRoomManager. setSearchKey and setShareMediaAttrs only store values, so they must be set before
 * the binds or taps that read them.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeno.Config;
import com.talmeno.bean.ShareDoc;
import com.talmeno.manage.SharePadMgr;
import com.talmeno.manage.WhiteBoradConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.talmeno.utils.SortFileUtil;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.RoundBitmapTransformation;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.dialogFragment.CourseDialog;
import com.velmeren.room.TKRoomManager;

import java.util.List;
import java.util.Map;

public class CourseAdapter extends BaseRecyclerViewAdapter<ShareDoc> {

    public Context context;
    public Bitmap whiteBrodFileName;
    public String searchKey;
    public TextView tk_tv_course_transformationing, tk_tv_course_transformation_fail;
    public ImageView tk_iv_course_transformation_state;
    public LinearLayout linearLayout;
    /**
     * File id of the media chosen from this list; -1 means none, and setLocalfileid skips the
     * current-media lookup for that value.
     */
    public long localfileid = -1;

    public List<ShareDoc> docArrayList;
    public final RequestOptions options;
    public CourseDialog.OnUpdateUseUiListener listener;

    /**
     * Media attributes read when the already-chosen media is tapped; while this is null, such a
     * tap does nothing.
     */
    public Map<String, Object> shareMediaAttrs;

    public CourseAdapter(Context context, List<ShareDoc> dataArrayList, int layoutId) {
        super(context, dataArrayList, layoutId);
        this.docArrayList = dataArrayList;
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.drawable.tk_course_pre_default)
                .error(R.drawable.tk_course_pre_default)
                .transforms(new CenterCrop(), new RoundBitmapTransformation(4, 4));
    }

    public void setShareMediaAttrs(Map<String, Object> shareMediaAttrs) {
        this.shareMediaAttrs = shareMediaAttrs;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, final ShareDoc item, final int position) {

        if (item == null) {
            return;
        }
        // While a holder is marked non-recyclable, RecyclerView does not reuse it for another row,
        // so views and Glide loads set up here stay with this row.
        holder.setIsRecyclable(false);

        holder.getTextView(R.id.tk_tv_course_name).setText(TextUtils.isEmpty(searchKey) ? item.getFilename() : onSetKeyColor(item.getFilename()));
        // File id 0 marks the share-pad entry. It gets no type label, its name is replaced by the
        // share_pad string, it shows a plain rounded preview and it has no more button.
        String typeLabel = item.getFileid() == 0 ? "" : item.getFiletype().toUpperCase();
        holder.getTextView(R.id.tk_tv_course_type).setVisibility(TextUtils.isEmpty(typeLabel) ? View.GONE : View.VISIBLE);
        if (0 == item.getFileid()) {
            holder.getTextView(R.id.tk_tv_course_name).setText(R.string.share_pad);
        }
        if (item.getFiletype() != null) {
            holder.getTextView(R.id.tk_tv_course_type).setText(item.getFiletype().toUpperCase());
        }

        // The in-use badge appears for the document open in WhiteBoradConfig, or for a media entry
        // whose id matches localfileid; role 4 hides it again further down.
        if (item.getFileid() == WhiteBoradConfig.getsInstance().getCurrentFileDoc().getFileid()) {
            holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tk_tv_course_state).setText(R.string.tk_tv_course_inuse);
            holder.getTextView(R.id.tk_tv_course_state).setBackgroundColor(Color.TRANSPARENT);
            holder.getTextView(R.id.tk_tv_course_state).setTextColor(context.getResources().getColor(R.color.tk_course_state));
        } else if (item.isMedia() && item.getFileid() == localfileid) {
            holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tk_tv_course_state).setText(R.string.tk_tv_course_inuse);
            holder.getTextView(R.id.tk_tv_course_state).setBackgroundColor(Color.TRANSPARENT);
            holder.getTextView(R.id.tk_tv_course_state).setTextColor(context.getResources().getColor(R.color.tk_course_state));
        } else {
            holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.GONE);
        }
        if (item.isMedia()) {
            // Non-mp4 media uses a fixed audio icon; mp4 media loads a frame image from the
            // document server.
            if (!Tools.isMp4(item.getFiletype())) {
                holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_course_mp3);
            } else {
                if (item.getDownloadpath() != null) {
                    if (item.getDownloadpath().contains(".")) {
                        // Glide.with throws for a destroyed activity, so the load is skipped then;
                        // the cast requires the adapter's context to be a TKBaseActivity.
                        if (!((TKBaseActivity) (mContext)).isDestroyed()) {
                            // Example: downloadpath "/dir/clip.mp4" gives "/dir/clip-1.jpg",
                            // because everything after the first dot is dropped. Without a tailor
                            // value, the query asks for a centered 276x160 crop.
                            String mp4Url = item.getDownloadpath().split("\\.")[0] + "-1.jpg";
                            Glide.with(mContext).load(Config.REQUEST_HEADERS + SharePadMgr.getInstance().getDocServerAddr() + mp4Url +
                                    (TextUtils.isEmpty(item.getTailor()) ? "?imageMogr2/gravity/center/crop/" + "276x160" : ("?" + item.getTailor())))
                                    .apply(options).into(holder.getImageView(R.id.tk_iv_course_pre));
                        }
                    }
                }
            }
        } else {
            // fileprop 3 gets a zip icon. Other documents show the default preview until the
            // getDocThumb(1) image loads, and the same default serves as placeholder and error
            // image.
            if (item.getFileprop() == 3) {
                holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_course_zip);

            } else {
                if (item.getFileid() == 0) {
                    holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_round_4_fff);
                } else {
                    holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_course_pre_default);
                    String courseImageUrl = "";
                    courseImageUrl = item.getDocThumb( 1);
                    TKLog.i("courseImageUrl", courseImageUrl);

                    Glide.with(mContext)
                            .load(courseImageUrl)
                            .apply(options)
                            .into(holder.getImageView(R.id.tk_iv_course_pre));
                }
            }
        }

        // The more button is hidden for roles 4 and 6 and for the share-pad entry; its tag carries
        // the position for the adapter's own click handler.
        holder.getImageView(R.id.tk_iv_course_more).setVisibility(TKRoomManager.getInstance().getMySelf().getRole() == 4 ||
                TKRoomManager.getInstance().getMySelf().getRole() == 6 || item.getFileid() == 0 ? View.GONE : View.VISIBLE);
        holder.getImageView(R.id.tk_iv_course_more).setTag(position);

        holder.getImageView(R.id.tk_iv_course_more).setOnClickListener(this);
        holder.RootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Taps are ignored for role 4, for documents whose conversion status is not 0, and
                // when the user cannot draw after class has begun.
                if (TKRoomManager.getInstance().getMySelf().getRole() == 4 || item.getConverStatus() != 0
                        ||(!TKRoomManager.getInstance().getMySelf().isCanDraw() && RoomSession.isClassBegin) ) {
                    return;
                }
                // For media, the listener hears about the tap before any playback change.
                if (listener != null && item.isMedia()){
                    listener.onUseCourse(item);
                }
                if (item.isMedia()){
                    // Tapping the already-chosen media while an audio publish is active calls
                    // playMedia with the stored pause flag (false if absent) and leaves
                    // localfileid unchanged.
                    if (item.getFileid() == localfileid){
                        if (shareMediaAttrs == null) return;
                        if (RoomSession.isPublishMp3){
                            boolean pause = false;
                            if (shareMediaAttrs.get("pause") != null) {
                                pause = (boolean) shareMediaAttrs.get("pause");
                            }
                            TKRoomManager.getInstance().playMedia(pause);
                            return;
                        }
                    }
                    // Otherwise the tapped media becomes the chosen one; setLocalfileid also makes
                    // it WhiteBoradConfig's current media doc and redraws the list.
                    localfileid = item.getFileid();
                    setLocalfileid(localfileid);
                }else {
                    // Re-tapping the open document does nothing. A different one is reported to
                    // the listener, and the list is then re-sorted through SortFileUtil.
                    if (item.getFileid() == WhiteBoradConfig.getsInstance().getCurrentFileDoc().getFileid()) {
                        return;
                    }
                    if (listener != null){
                        listener.onUseCourse(item);
                    }
                    SortFileUtil.getInstance().toSort(1, false, docArrayList, true);
                }

            }
        });


        if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {
            holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.GONE);
        }

        linearLayout = (LinearLayout) holder.itemView.findViewById(R.id.tk_ll_course_transformation_state);
        tk_iv_course_transformation_state = (ImageView) holder.itemView.findViewById(R.id.tk_iv_course_transformation_state);
        tk_tv_course_transformationing = (TextView) holder.itemView.findViewById(R.id.tk_tv_course_transformationing);
        tk_tv_course_transformation_fail = (TextView) holder.itemView.findViewById(R.id.tk_tv_course_transformation_fail);
        // Conversion status 0 hides the overlay, 1 shows the in-progress icon and text, and any
        // other value shows the failure text.
        if (item.getConverStatus() == 0) {
            linearLayout.setVisibility(View.GONE);
        } else if (item.getConverStatus() == 1) {
            linearLayout.setVisibility(View.VISIBLE);
            tk_iv_course_transformation_state.setVisibility(View.VISIBLE);

            tk_tv_course_transformationing.setVisibility(View.VISIBLE);
            tk_tv_course_transformation_fail.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            tk_tv_course_transformation_fail.setVisibility(View.VISIBLE);

            tk_tv_course_transformationing.setVisibility(View.GONE);
            tk_iv_course_transformation_state.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the updated doc at the index of the first entry with the same file id, so list order is
     * kept. The scan stops early at a null entry, and the caller must notify the adapter to
     * redraw.
     */
    public void changDocData(ShareDoc doc) {
        if (docArrayList == null || doc == null)
            return;
        for (int i = 0; i < docArrayList.size(); i++) {
            if (docArrayList.get(i) == null) return;
            if (docArrayList.get(i).getFileid() == doc.getFileid()) {
                docArrayList.remove(i);
                docArrayList.add(i, doc);
                return;
            }
        }

    }

    /**
     * Stores the bitmap and clears the first entry's download path, then redraws; with an empty
     * list or a null first entry, only the redraw happens.
     */
    public void setWhiteBroad(Bitmap fileName) {
        whiteBrodFileName = fileName;
        if (docArrayList.size() > 0 && docArrayList.get(0) != null) {
            docArrayList.get(0).setDownloadpath("");
        }
        notifyDataSetChanged();
    }

    /**
     * Only the first occurrence is colored, and matching is case-sensitive. Example: "lesson math"
     * with key "math" colors characters 7 to 11. onBindData calls this only when searchKey is
     * non-empty.
     */
    public SpannableString onSetKeyColor(String fileName) {
        if (!fileName.contains(searchKey)) {
            return new SpannableString(fileName);
        }
        SpannableString spanBuf = new SpannableString(fileName);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.tk_course_state));
        spanBuf.setSpan(colorSpan, fileName.indexOf(searchKey), fileName.indexOf(searchKey) + searchKey.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanBuf;
    }

    /**
     * Only stores the key; rows pick it up on their next bind.
     */
    public void setSearchKey(String searchKey) {

        this.searchKey = searchKey;

    }
    /**
     * Reloads the list from WhiteBoradConfig. In an audio-only room, entries of type "mp4" are
     * removed, walking from the end so a removal never shifts an index still to be checked.
     */
    public void  notifyDataChangeOnlyAudioRoom(){
        docArrayList = WhiteBoradConfig.getsInstance().getDocList();
        if (RoomSession.isOnliyAudioRoom && docArrayList != null && docArrayList.size() !=0){
            for (int i = docArrayList.size() -1; i>=0; i--) {
                if ("mp4".equals(docArrayList.get(i).getFiletype())) {
                    docArrayList.remove(i);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Makes the first non-null doc with this id WhiteBoradConfig's current media doc, then stores
     * the id and redraws every row.
     */
    public void setLocalfileid(long localfileid) {
        if (localfileid != -1) {
            for (ShareDoc doc : docArrayList) {
                if (doc != null && doc.getFileid() == localfileid) {
                    WhiteBoradConfig.getsInstance().setCurrentMediaDoc(doc);
                    break;
                }
            }
        }
        this.localfileid = localfileid;
        notifyDataSetChanged();
    }

    public List<ShareDoc> getDocArrayList() {
        return docArrayList;
    }

    public long getLocalfileid() {
        return localfileid;
    }

    public void setOnUpdateUseUiLisitener(CourseDialog.OnUpdateUseUiListener lisitener) {
        listener = lisitener;
    }

}
