/*
 * Places the video tiles of a one-to-many class on screen and sizes each tile's inner views.
 * freeVideoDoLayout is the entry point and takes one of two paths. If a role-0 item exists and
 * double-click is on, the role-0 tile is enlarged and centred and every other tile is hidden.
 * Otherwise it pins four bottom views to the lower left, stores the screen size and aspect ratio
 * in fields, reorders the list, and works out a row/column grid and tile size. It then places each
 * tile through the private doLayout overloads, which read those fields, so the fields must be set
 * before calculationLayout runs.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnotra.comparator.PeerIDComparator;
import com.zalnotra.room.RoomControler;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.holder.OneToManyRootHolder;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One shared object is held in the static instance field. The constructor throws while instance is
 * set, so a second object can only be built after resetInstance clears it.
 */
public class OneToManyFreeLayoutUtil {

    /**
     * This is the same list object passed to freeVideoDoLayout, not a copy, so reordering it also
     * reorders the caller's list.
     */
    public ArrayList<VideoItemToMany> notMoveVideoItems;
    public int rowNumber = 1;// 需要播放的学生视频的行数
    public int columnNumber = 1;// 需要播放的学生视频的列数

    /**
     * Outer margin around the grid, taken from the delta argument of the grid path;
     * calculationSize subtracts it from both screen sides.
     */
    public int allMargin;
    /**
     * Tile padding: inner views are the tile size minus marginNewWid wide and minus marginNewHid
     * high.
     */
    public int marginNewWid = 8;
    public int marginNewHid = 6;
    public int mScreenValueWidth;
    public int mScreenValueHeight;
    public int mHeightStatusBar;
    public int wid_ratio;//视频录制的宽比例
    public int hid_ratio;//视频录制的高比例
    public int layoutTopMargin;//视频播放的左上角与屏幕顶端对齐方式的间距
    public int layoutLeftMargin;//视频播放的左上角与屏幕左边对齐方式的间距
    public int videoHeight;//视频的高度
    public int videoWidth;//视频的宽度
    public OneToManyRootHolder mRootHolder;

    public static volatile OneToManyFreeLayoutUtil instance;

    public OneToManyFreeLayoutUtil() {
        if (null != instance) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * Row count comes from thresholds on the item count: 1–2 items give 1 row, 3–6 give 2, 7–12
     * give 3, 13–20 give 4, more give 5. Column count is then ceil(count / rows); for example, 7
     * items give 3 rows and ceil(7/3) = 3 columns. An empty list keeps the previous rowNumber and
     * columnNumber.
     */
    private void calculationLayout() {
        if (notMoveVideoItems.size() > 0) {
            double row = 1;
            double column = 1;

            if (notMoveVideoItems.size() > 20) {
                row = 5;
            } else if (notMoveVideoItems.size() > 12) {
                row = 4;
            } else if (notMoveVideoItems.size() > 6) {
                row = 3;
            } else if (notMoveVideoItems.size() > 2) {
                row = 2;
            }

            // row is a double, so this division is not truncated before ceil; with int operands
            // 7/3 would give 2 columns and drop one tile.
            column = Math.ceil(notMoveVideoItems.size() / row);
            rowNumber = (int)row;
            columnNumber = (int)column;
        }

        calculationSize();
    }

    private void calculationSize() {
        // Fits height first: rows share the height, then width follows the recorded ratio plus
        // padding. Example: a 1000x600 screen with margin 10, ratio 4:3 and a 2x2 grid gives
        // height (600-40+6)/2 = 283 and width (277*4/3)+8 = 377. The row is 754 wide, which fits
        // in 980, so it is kept.
        videoHeight = (mScreenValueHeight - allMargin * 4 + marginNewHid) / rowNumber;
        videoWidth = videoHeight - marginNewHid;
        videoWidth = videoWidth * wid_ratio / hid_ratio;
        videoWidth = videoWidth + marginNewWid;
        // If the row would be wider than the screen minus margins, the size is refit from the
        // width instead and the height is derived from the ratio.
        if ((videoWidth * columnNumber) > (mScreenValueWidth - allMargin * 2)) {
            videoWidth = (mScreenValueWidth - allMargin * 4 + marginNewWid) / columnNumber;
            videoHeight = videoWidth - marginNewWid;
            videoHeight = videoHeight * hid_ratio / wid_ratio;
            videoHeight = videoHeight + marginNewHid;
        }

        // Centres the grid; with the example above this gives top (600-20-566)/2 = 7 and left
        // (1000-20-754)/2 = 113.
        layoutTopMargin = (mScreenValueHeight - allMargin * 2 - videoHeight * rowNumber) / 2;
        layoutLeftMargin = (mScreenValueWidth - allMargin * 2 - videoWidth * columnNumber) / 2;

    }

    /**
     * 按行列依次排布视频
     * @param start
     * @param end
     */
    private void doLayout(int start, int end) {
        int tempA = 0;
        int tempB = 0;
        for (int i = start; i < end; i++) {
            // Turns index i into a zero-based row tempA and a one-based column tempB. With 3
            // columns, i=2 gives 3/3=1 and 3%3=0, which becomes row 0, column 3. i=3 gives row 1,
            // column 1.
            tempA = (i + 1) / columnNumber;
            tempB = (i + 1) % columnNumber;
            if (tempB == 0) {
                tempA--;
                tempB = columnNumber;
            }

            doLayout(notMoveVideoItems.get(i), layoutTopMargin + videoHeight * tempA,
                    layoutLeftMargin + videoWidth * (tempB - 1));
        }
    }

    /**
     * Double-checked locking on the class. The volatile field lets other threads see a fully built
     * object.
     */
    public static OneToManyFreeLayoutUtil getInstance() {
        if (null == instance) {
            synchronized (OneToManyFreeLayoutUtil.class) {
                if (null == instance) {
                    instance = new OneToManyFreeLayoutUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Only the static field is cleared; callers that still hold the old object keep using it, and
     * the next getInstance builds a new one.
     */
    public void resetInstance() {
        instance = null;
    }

    /*
     * 对正在播放列表重新排序----Teacher, students....
     */
    public static void getSortPlayingList(ArrayList<VideoItemToMany> notMoveVideoItems) {
        // Moves the role-0 item to the front and sorts the rest with PeerIDComparator. With more
        // than one role-0 item, only the last one seen is kept in the result.
        if (notMoveVideoItems == null || notMoveVideoItems.size() <= 0) {
            return;
        }
        List<VideoItemToMany> list = Collections.synchronizedList(new ArrayList<VideoItemToMany>());
        VideoItemToMany teacher = null;
        for (VideoItemToMany videoItem : notMoveVideoItems) {
            if (videoItem.role == 0) {
                teacher = videoItem;
            } else {
                list.add(videoItem);
            }
        }
        PeerIDComparator peerIDComparator = new PeerIDComparator();
        peerIDComparator.setisUp(true);
        // 按peerId给学生排序
        Collections.sort(list, peerIDComparator);
        if (teacher != null) {
            list.add(0, teacher);
        }
        // 给集合重新赋值
        if (list != null && list.size() > 0) {
            notMoveVideoItems.clear();
            notMoveVideoItems.addAll(list);
            list.clear();
        }
    }

    /*
     * 对正在播放列表重新排序----Teacher, myself, student....
     */
    public static void getSortPlayingListBigRoom(ArrayList<VideoItemToMany> notMoveVideoItems) {
        if (notMoveVideoItems == null || notMoveVideoItems.size() <= 0) {
            return;
        }
        List<VideoItemToMany> list = Collections.synchronizedList(new ArrayList<VideoItemToMany>());
        VideoItemToMany teacher = null;
        VideoItemToMany myself = null;
        for (VideoItemToMany videoItem : notMoveVideoItems) {
            if (videoItem.role == 0) {
                teacher = videoItem;
            } else if (videoItem.role == 2 && videoItem.peerid != null && videoItem.peerid.equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                myself = videoItem;
            } else {
                list.add(videoItem);
            }
        }
        PeerIDComparator peerIDComparator = new PeerIDComparator();
        peerIDComparator.setisUp(true);
        // 按peerId给学生排序
        Collections.sort(list, peerIDComparator);
        if (teacher != null) {
            list.add(0, teacher);
            if (myself != null) {
                list.add(1, myself);
            }
        }else if(myself != null) {
            list.add(0, myself);
        }
        // 给集合重新赋值
        if (list != null && list.size() > 0) {
            notMoveVideoItems.clear();
            notMoveVideoItems.addAll(list);
            list.clear();
        }
    }

    // 设置布局
    private void setLayout() {
        // With 3 items the grid is 2x2: two tiles on top and one under the first. With 5 items the
        // grid is 2x3: indices 0–2 on the top row and 3–4 below, starting at the left. Other
        // counts go through the index-based loop.
        if (notMoveVideoItems.size() == 3) {
            doLayout(notMoveVideoItems.get(0), layoutTopMargin, layoutLeftMargin);
            doLayout(notMoveVideoItems.get(1), layoutTopMargin, layoutLeftMargin + videoWidth);
            doLayout(notMoveVideoItems.get(2), layoutTopMargin + videoHeight, layoutLeftMargin);
        } else if (notMoveVideoItems.size() == 5) {
            for (int i = 0; i < 5; i++) {
                doLayout(notMoveVideoItems.get(i), layoutTopMargin + (i > 2 ? videoHeight : 0),
                        layoutLeftMargin + videoWidth * (i % 3));
            }
        } else {
            doLayout(0, notMoveVideoItems.size());
        }
    }

    public void freeVideoDoLayout(Context context, OneToManyRootHolder mRootHolder, ArrayList<VideoItemToMany> videoItems, int mScreenValueWidth, int mScreenValueHeight, int mHeightStatusBar, int wid_ratio, int hid_ratio,
                                  int delta, boolean isDoubleClick) {
        // Double-click mode is only honoured when some item has role 0; otherwise the flag is
        // turned off here and on the activity.
        boolean have_teacher = false;
        if (videoItems != null) {
            for (int i = 0; i < videoItems.size(); i++) {
                if (videoItems.get(i).role == 0) {
                    have_teacher = true;
                }
            }
        }
        if (!have_teacher) {
            if(((Activity) context) instanceof OneToManyActivity) {
                ((OneToManyActivity) (context)).isDoubleClick = false;
            }
            isDoubleClick = false;
        }
        // This branch uses this.wid_ratio and this.hid_ratio saved by an earlier grid pass, not
        // the arguments. Example: 1000x600, delta 10, 4:3. Width 980 gives height 735, which is
        // over 580, so height becomes 580 and width becomes 773+20 = 793. That ends as 781x565 at
        // left 109, top 17.
        if (isDoubleClick) {
            // 双击时按上次保存的宽高比例计算老师视频大小
            int width = (mScreenValueWidth - 2 * delta);
            int height = width * this.hid_ratio / this.wid_ratio;
            if (height > (mScreenValueHeight - 2 * delta)) {
                height = (mScreenValueHeight - 2 * delta);
                width = height * this.wid_ratio / this.hid_ratio + 2 * delta;
            }
            width = width - 2 * delta;
            height = this.hid_ratio * width / this.wid_ratio;
            width = width + marginNewWid;
            height = height - 2 * delta + marginNewHid;
            int leftMargin = (mScreenValueWidth - width) / 2;
            int topMargin = (mScreenValueHeight - height) / 2;

            for (VideoItemToMany videoItem : videoItems) {
                if (videoItem.role == 0) {
                    videoItem.sf_video.setZOrderMediaOverlay(true);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoItem.parent.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    doLayout(width, height, videoItem, topMargin, leftMargin, 0);
                } else {
                    // Every non-role-0 tile is hidden while the role-0 tile is enlarged.
                    videoItem.parent.setVisibility(View.GONE);
                }
            }

        } else {
            this.allMargin = delta;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRootHolder.rel_control_layout.getLayoutParams();
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mRootHolder.lin_bottom_chat.getLayoutParams();
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) mRootHolder.rlyt_chat_bg.getLayoutParams();
            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) mRootHolder.rl_message.getLayoutParams();
            // Each of the four bottom views has its params passed to
            // OnetoManyLayoutUtil.removeRules. Each is then aligned to the parent's left and
            // bottom with zero left margin.
            OnetoManyLayoutUtil.removeRules(params);
            OnetoManyLayoutUtil.removeRules(params2);
            OnetoManyLayoutUtil.removeRules(params3);
            OnetoManyLayoutUtil.removeRules(params4);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.leftMargin = 0;
            mRootHolder.rel_control_layout.setLayoutParams(params);
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params2.leftMargin = 0;
            mRootHolder.lin_bottom_chat.setLayoutParams(params2);
            params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params3.leftMargin = 0;
            mRootHolder.rlyt_chat_bg.setLayoutParams(params3);
            params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params4.leftMargin = 0;
            mRootHolder.rl_message.setLayoutParams(params4);

            // These fields must be set before calculationLayout, because calculationSize and
            // setLayout read them.
            this.notMoveVideoItems = videoItems;
            this.mScreenValueWidth = mScreenValueWidth;
            this.mScreenValueHeight = mScreenValueHeight;
            this.mHeightStatusBar = mHeightStatusBar;
            this.wid_ratio = wid_ratio;
            this.hid_ratio = hid_ratio;

            // RoomControler.isStudentVideoSequence chooses the ordering: teacher then students, or
            // teacher, self, then students.
            if (RoomControler.isStudentVideoSequence()) {
                getSortPlayingList(notMoveVideoItems);
            } else {
                getSortPlayingListBigRoom(notMoveVideoItems);
            }

            // doLayout needs mRootHolder to attach tiles that have no layout params yet.
            this.mRootHolder = mRootHolder;

            calculationLayout();

            setLayout();
        }
    }

    /**
     * Shows the tile and applies the grid size computed by calculationSize, passing allMargin as
     * delta.
     */
    private void doLayout(VideoItemToMany videoItem, int topMargin, int leftMargin) {
        videoItem.parent.setVisibility(View.VISIBLE);
        doLayout(videoWidth, videoHeight, videoItem, topMargin, leftMargin, allMargin);
    }

    /**
     * Sizes the outer tile and label to videoWidth x videoHeight and shrinks the inner views by
     * the padding. The surface view is resized later on its own message queue.
     */
    public void doLayout(final int videoWidth, final int videoHeight, VideoItemToMany videoItem, int topMargin, int leftMargin, int delta) {
        final VideoItemToMany videoItemToMany = videoItem;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoItem.parent.getLayoutParams();
        // A tile without params is added to rel_students first so it gets params. If that still
        // leaves none, nothing is laid out.
        if (null == params) {
            if (null != mRootHolder) {
                mRootHolder.rel_students.addView(videoItem.parent);
            }
            params = (RelativeLayout.LayoutParams) videoItem.parent.getLayoutParams();
        }

        if (params == null) {
            return;
        }
        videoItem.parent.setVisibility(View.VISIBLE);
        OnetoManyLayoutUtil.removeRules(params);
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.width = videoWidth;
        params.height = videoHeight;
        // leftMargin was just reset to 0, so a negative left gives 0. A negative top keeps the
        // tile's previous top margin.
        if (topMargin >= 0) {
            params.topMargin = topMargin;
        }
        if (leftMargin >= 0) {
            params.leftMargin = leftMargin;
        }
        videoItem.parent.setLayoutParams(params);

        // 设置背景
        params = (RelativeLayout.LayoutParams) videoItem.rel_video_label.getLayoutParams();
        // 外层布局的宽和高
        params.width = videoWidth;
        params.height = videoHeight;
        videoItem.rel_video_label.setLayoutParams(params);

        // 内层垂直布局的宽和高
        params = (RelativeLayout.LayoutParams) videoItem.re_background.getLayoutParams();
        params.width = videoWidth - marginNewWid;
        params.height = videoHeight - marginNewHid;
        videoItem.re_background.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) videoItem.rel_group.getLayoutParams();
        params.width = videoWidth - marginNewWid;
        params.height = videoHeight - marginNewHid;
        videoItem.rel_group.setLayoutParams(params);

        if (videoItem.sf_video != null) {
            // The Runnable runs after the current layout pass. sf_video is checked again inside
            // run because it may be null by then.
            videoItem.sf_video.post(new Runnable() {
                @Override
                public void run() {
                    if (videoItemToMany.sf_video == null) return;

                    RoomUser roomUser = TKRoomManager.getInstance().getUsers().get(videoItemToMany.peerid);
                    // The surface is made visible only when the user's publish state is above 4;
                    // otherwise its visibility is left unchanged.
                    if (roomUser != null && roomUser.getPublishState() > 1 && roomUser.getPublishState() > 4) {
                        videoItemToMany.sf_video.setVisibility(View.VISIBLE);
                    }

                    // sf_video
                    RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) videoItemToMany.sf_video.getLayoutParams();
                    videoParams.width = videoWidth - marginNewWid;
                    videoParams.height = videoHeight - marginNewHid;
                    videoItemToMany.sf_video.setLayoutParams(videoParams);
                    videoItemToMany.sf_video.postInvalidate();
                }
            });
        }

        // bg_video
        params = (RelativeLayout.LayoutParams) videoItem.bg_video_back.getLayoutParams();
        params.width = videoWidth - marginNewWid;
        params.height = videoHeight - marginNewHid;
        videoItem.bg_video_back.setLayoutParams(params);

        // img_video_back
        params = (RelativeLayout.LayoutParams) videoItem.img_video_back.getLayoutParams();
        params.width = videoWidth - marginNewWid;
        params.height = videoHeight - marginNewHid;
        videoItem.img_video_back.setLayoutParams(params);

    }

}
