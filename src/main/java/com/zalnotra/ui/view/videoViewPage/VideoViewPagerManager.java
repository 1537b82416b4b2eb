/*
 * Spreads video tiles over the pages of a ViewPager, six slots to a page, and sizes each slot from
 * the screen. For each tile it places the tile view and a name label that sits behind it. The
 * shared instance needs setOpenViewPager(true) and then initVideoViewPager before the add, remove
 * and re-layout methods run, since those use the adapter it creates. Pages are tracked in two
 * places: PageNummap holds the last slot used on each page, and the adapter's view maps are keyed
 * by page index plus PAGER_KEY or PLACEHOLDER_KEY. addView fills the first page with room, and
 * removeVideo clears from the removed slot onward and re-adds the tiles after it. As its own pager
 * listener, it records the selected page and, once scrolling stops, plays video only for that page
 * and refreshes the page dots.
 */
package com.zalnotra.ui.view.videoViewPage;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalnotra.R;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.holder.BaseVideoItem;
import com.zalnotra.ui.holder.TkSurfaceViewRenderer;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.utils.DoubleShotUtils;
import com.zalnotra.viewutils.OnetoManyLayoutUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.HashMap;

import org.tkwebrtc.RendererCommon;

//VideoViewPager 管理类 处理逻辑
public class VideoViewPagerManager implements ViewPager.OnPageChangeListener {

    /**
     * Suffix after a page index (e.g. "0PAGER_KEY") for the adapter's maps of each page's tile
     * container.
     */
    public static final String PAGER_KEY = "PAGER_KEY";
    /**
     * Prefix for PageNummap keys and values. It is 13 characters long, so substring(13) on a
     * stored value gives back the slot number.
     */
    public static final String PAGER_NUM_KEY = "PAGER_NUM_KEY";
    /**
     * Suffix after a page index for the adapter's map of each page's placeholder (name label)
     * container.
     */
    public static final String PLACEHOLDER_KEY = "PLACEHOLDER_KEY";

    /**
     * Maps "PAGER_NUM_KEY"+page to "PAGER_NUM_KEY"+lastSlot. A missing or empty value means the
     * page has no slots in use yet, and addView then starts at slot 0.
     */
    public HashMap<String, String> PageNummap = new HashMap<>();
    /**
     * Copied from the activity on every initVideoViewPager call, even when paging is off. It is
     * the outer margin added to every slot offset.
     */
    public int allMargin;

    /**
     * Index of the page the pager last reported as selected, through onPageSelected.
     */
    public int getmCurrent() {
        return mCurrent;
    }

    //当前页码
    public int mCurrent = 0;
    //每页item数量
    public static final int pageNumber = 6;
    /**
     * Cleared by onDestory, so the next getInstance builds a new manager; the constructor throws
     * while this is still set.
     */
    public static VideoViewPagerManager mInstance;
    /**
     * Gate for initVideoViewPager, notifyViewPagerAdapter and the delayed placement in the
     * three-argument addView; when false those do nothing.
     */
    public boolean isOpenViewPager;
    public ViewPager mViewPager;
    public Context mContext;
    //总视频数据
    public ArrayList<VideoItemToMany> mlist;
    //视频预览view
    public ArrayList<VideoItemToMany> videoItemToManies = new ArrayList<VideoItemToMany>();
    //宽高比例及item尺寸
    public int wid_ratio, hid_ratio, toolBarHeight, marginNewWid,
            marginNewHid, stuWidth, stuHeight;

    public int getStuWidth() {
        return stuWidth;
    }

    /**
     * Created in initVideoViewPager. Most methods use it without a null check, so they must not
     * run before that.
     */
    public VideoViewPagerAdapater videoViewPagerAdapater;
    //分页点容器布局
    public LinearLayout rl_banner_dian;

    /**
     * Throws when an instance already exists, so new instances should come only from getInstance,
     * or after onDestory has cleared mInstance.
     */
    public VideoViewPagerManager() {
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * 单例模式
     */
    public static VideoViewPagerManager getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists yet.
        if (mInstance == null) {
            synchronized (VideoViewPagerManager.class) {
                if (mInstance == null) {
                    mInstance = new VideoViewPagerManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 添加单个view
     *
     * @param videoItemToMany
     */
    public void addView(VideoItemToMany videoItemToMany) {
        // Same class-level lock as removeVideo and the re-add methods; it is reentrant, so their
        // nested addView calls do not block.
        synchronized (VideoViewPagerManager.class) {
            // Scans pages in order and places the item in the first page with a free slot, then
            // returns. If no page has room, nothing is placed.
            for (int i = 0; i < videoViewPagerAdapater.getCount(); i++) {
                RelativeLayout mRootLayout = videoViewPagerAdapater.getVideoMap().get(i + PAGER_KEY);
                RelativeLayout layout = videoViewPagerAdapater.getPlaceRootMap().get(i + PLACEHOLDER_KEY);
                // Builds a page that the pager has not created yet, so a tile can be placed in a
                // later page before the user scrolls there.
                if (mRootLayout == null) {
                    videoViewPagerAdapater.instantiateItem(mViewPager, i);
                    mRootLayout = videoViewPagerAdapater.getVideoMap().get(i + PAGER_KEY);
                    layout = videoViewPagerAdapater.getPlaceRootMap().get(i + PLACEHOLDER_KEY);
                    videoViewPagerAdapater.notifyDataSetChanged();
                }

                // The child count covers only attached tiles. Tiles whose state is not default get
                // only a label, so the last-slot check below also catches a page that is full by
                // numbering.
                if (mRootLayout.getChildCount() < pageNumber) {
                    String nowItem = PageNummap.get(PAGER_NUM_KEY + i);
                    // Skips a page whose last used slot is 5, the sixth and final slot.
                    if (!TextUtils.isEmpty(nowItem) && Integer.parseInt(nowItem.substring(13)) == 5) {
                        continue;
                    }

                    String uid = "";
                    String streamid = null;

                    // A peerid of the form "user:stream" is split into a user id and a stream id;
                    // without a colon the whole string is the user id.
                    if (videoItemToMany.peerid.contains(":")) {
                        uid = videoItemToMany.peerid.substring(0, videoItemToMany.peerid.indexOf(":"));
                        streamid = videoItemToMany.peerid.substring(videoItemToMany.peerid.indexOf(":") + 1, videoItemToMany.peerid.length());
                    } else {
                        uid = videoItemToMany.peerid;
                    }
                    // With audio isolation on, and both this client and the item having a nonzero
                    // role, a viewer whose own role is 2 stops that user's audio.
                    if (TKRoomManager.getInstance().getMySelf().getRole() != 0 && videoItemToMany.role != 0
                            && ((OneToManyActivity) videoItemToMany.parent.getContext()).isAudioIsolation) {
                        if (TKRoomManager.getInstance().getMySelf().getRole() == 2) {
                            TKRoomManager.getInstance().unPlayAudio(uid);
                        }
                    }

                    // Only tiles on the page being shown get a video stream; tiles placed on other
                    // pages are stopped until onPageScrollStateChanged starts them.
                    if (i != mCurrent) {
                        TKRoomManager.getInstance().unPlayVideo(uid, streamid);
                    } else {
                        if (TextUtils.isEmpty(streamid)) {
                            TKRoomManager.getInstance().playVideo(uid, videoItemToMany.sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                        } else {
                            TKRoomManager.getInstance().playVideo(uid, videoItemToMany.sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED, streamid);
                        }
                    }
                    // The item remembers its page and slot. removeVideo and onShowPlaceView find
                    // its views from these values.
                    videoItemToMany.page = i;
                    if (!TextUtils.isEmpty(nowItem)) {
                        // The next slot is one past the page's last one. For example
                        // "PAGER_NUM_KEY2" gives 3, and "PAGER_NUM_KEY-1", left by removing slot
                        // 0, gives 0.
                        videoItemToMany.number = Integer.parseInt(nowItem.substring(13)) + 1;
                    } else {
                        videoItemToMany.number = 0;
                    }
                    // The slot number stored as the tile's tag is what removeVideo compares to
                    // decide which tiles to take down.
                    videoItemToMany.parent.setTag(videoItemToMany.number);
                    // Builds the name label in the placeholder layout. It stays hidden unless the
                    // tile is not in the default state.
                    TextView textView = new TextView(mContext);
                    textView.setBackgroundResource(R.drawable.tk_bg_000000_4_);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setMaxLines(1);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    textView.setTextSize(18);
                    if (!TextUtils.isEmpty(videoItemToMany.peerid)) {
                        RoomUser roomUser = TKRoomManager.getInstance().getUser(uid);
                        if (roomUser != null)
                            textView.setText(roomUser.getNickName());
                    }
                    textView.setVisibility(View.GONE);
                    layout.addView(textView);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                    layoutParams.width = stuWidth - marginNewWid;
                    layoutParams.height = stuHeight - marginNewHid;
                    // On a pad all six slots share one row; on a phone slot n sits in column n%3.
                    // For slot 4 that is allMargin + stuWidth.
                    layoutParams.leftMargin = allMargin + stuWidth * (Tools.isPad(mContext) ? videoItemToMany.number : videoItemToMany.number % 3);
                    // On a phone the row term reduces to stuHeight*(n/3), since stuHeight =
                    // (stuWidth-8)*hid/wid + 6. Slot 4 gets 3 + stuHeight, so the label sits 4 px
                    // right and 3 px down from its tile.
                    layoutParams.topMargin = (marginNewHid / 2) + (Tools.isPad(mContext) ? allMargin + 0 - marginNewHid / 2 :
                            ((stuWidth - marginNewWid) * hid_ratio / wid_ratio + marginNewHid) * (videoItemToMany.number / 3));
                    textView.setPadding(20, 10, 10, 20);
                    textView.setLayoutParams(layoutParams);

                    // Records this slot as the page's last used one before the early return below,
                    // so the slot counts as taken even when only the label is shown.
                    PageNummap.put(PAGER_NUM_KEY + i, PAGER_NUM_KEY + videoItemToMany.number);

                    // A tile that is not in the default state is not moved into the page. Its
                    // label is shown in its place and the method returns.
                    if (videoItemToMany.videoState != BaseVideoItem.VideoState.defult) {
                        textView.setVisibility(View.VISIBLE);
                        return;
                    }
                    RelativeLayout finalMRootLayout = mRootLayout;
                    // After 500 ms the state is checked again, because the item may have left the
                    // default state in that time. In layout states 2 and 3 the tile is not moved.
                    mViewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (videoItemToMany.videoState != BaseVideoItem.VideoState.defult) {
                                return;
                            }
                            switch (((TKBaseActivity) mContext).mLayoutState) {
                                case 2:
                                case 3:
                                    break;
                                default:
                                    // Detaches the tile from wherever it sits, then attaches it to
                                    // this page's container at its slot offset. The offset is the
                                    // label's offset less half the margins.
                                    TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToMany.parent);
                                    finalMRootLayout.addView(videoItemToMany.parent);
                                    OnetoManyLayoutUtil.videoLayout(mContext, videoItemToMany, stuWidth, stuHeight, stuWidth - marginNewWid, stuHeight - marginNewHid);
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoItemToMany.parent.getLayoutParams();
                                    layoutParams.leftMargin = stuWidth * (Tools.isPad(mContext) ? videoItemToMany.number : videoItemToMany.number % 3) + allMargin - marginNewWid / 2;
                                    layoutParams.topMargin = Tools.isPad(mContext) ? allMargin - marginNewHid / 2 : (stuHeight * (videoItemToMany.number / 3));
                                    videoItemToMany.parent.setLayoutParams(layoutParams);
                                    break;
                            }
                        }
                    }, 500);
                    // Each call places at most one item.
                    return;
                }
            }
        }
    }

    /**
     * 初始化VideoViewPager
     *
     * @param videoViewPager
     */
    public void initVideoViewPager(Context context, ViewPager videoViewPager, LinearLayout rl_banner_dian, ArrayList<VideoItemToMany> videoItemToManies, int wid_ratio, int hid_ratio, int toolBarHeight) {
        // The context and margin are set even when paging is off, so that onMeasureView and
        // onCreateDian can still read them.
        mContext = context;
        allMargin = ((TKBaseActivity) context).allMargin;
        if (!isOpenViewPager) {
            return;
        }
        videoViewPagerAdapater = new VideoViewPagerAdapater(context, videoItemToManies);
        // mlist and toolBarHeight must be set before onMeasureView, which reads the list size and
        // toolbar height.
        this.mlist = videoItemToManies;
        this.wid_ratio = wid_ratio;
        this.rl_banner_dian = rl_banner_dian;
        this.hid_ratio = hid_ratio;
        this.toolBarHeight = toolBarHeight;
        onMeasureView();
        this.mViewPager = videoViewPager;
        // Keeps up to four pages on each side of the current one alive, so their cached containers
        // stay attached.
        videoViewPager.setOffscreenPageLimit(4);
        videoViewPager.setAdapter(videoViewPagerAdapater);
        videoViewPager.addOnPageChangeListener(this);
    }

    public boolean isOpenViewPager() {
        return isOpenViewPager;
    }

    public boolean isOpenViewPagerSelf() {
        return isOpenViewPager;
    }

    /**
     * 是否支持segmentViewPage
     *
     * @param openViewPager
     */
    public void setOpenViewPager(boolean openViewPager) {
        isOpenViewPager = openViewPager;
    }

    /**
     * 长度变化时处理
     *
     * @param size
     */
    public void notifyViewPagerAdapter(int size) {
        // The page count of the current list is compared with the page count for the new size.
        // Both round up with a minimum of 1, so 6 gives 1 page and 7 gives 2.
        synchronized (VideoViewPagerManager.class) {
            if (!isOpenViewPager) {
                return;
            }
            if (videoViewPagerAdapater != null) {
                int oPages = 1;
                if (mlist.size() > pageNumber) {
                    if (mlist.size() % pageNumber == 0) {
                        oPages = mlist.size() / pageNumber;
                    } else {
                        oPages = (mlist.size() / pageNumber) + 1;
                    }
                }

                int nPages = 1;
                if (size > pageNumber) {
                    if (size % pageNumber == 0) {
                        nPages = size / pageNumber;
                    } else {
                        nPages = (size / pageNumber) + 1;
                    }
                }

                if (oPages != nPages) {
                    // When the pager grows, the views cached for the first new page index are
                    // dropped so the adapter rebuilds them. Going from 6 to 7 items drops the
                    // entries keyed "1".
                    if (oPages < nPages) {
                        videoViewPagerAdapater.getVideoRootMap().remove(oPages + PAGER_KEY);
                        videoViewPagerAdapater.getVideoMap().remove(oPages + PAGER_KEY);
                        videoViewPagerAdapater.getPlaceRootMap().remove(oPages + PLACEHOLDER_KEY);
                    }
                    // Only a change in page count triggers an adapter refresh, new slot sizes and
                    // a rebuilt dot row.
                    videoViewPagerAdapater.notifyDataSetChanged();
                    onMeasureView();
                    onCreateDian(((TKBaseActivity) mContext).mLayoutState);
                }

                videoViewPagerAdapater.getPlaceRootMap();
            }
        }
    }

    /**
     * 需要改变的View集合
     *
     * @return
     */
    public ArrayList<VideoItemToMany> getMlist() {
        return mlist;
    }

    /**
     * 根据不同模式重新计算item大小
     */
    public void onMeasureView() {
        //按宽度计算 防止有距离
        marginNewWid = 8;
        // Every slot includes 8 px of horizontal and 6 px of vertical gap. The label and tile
        // sizes passed elsewhere subtract these from stuWidth and stuHeight.
        marginNewHid = 6;
        if (Tools.isPad(mContext)) {
            // In pad layout states 5 and 6, slots are sized from the screen height: one
            // fifth-and-a-half of the height left after the toolbar and six margins.
            if (((TKBaseActivity) mContext).mLayoutState == 5 || ((TKBaseActivity) mContext).mLayoutState == 6) {
                //按屏幕高度计算
                int marginx = allMargin * 6;
                int width = (int) (((ScreenScale.getScreenHeight() - toolBarHeight - marginx) / 5.5));
                int height = width * wid_ratio / hid_ratio;
                // Up to six items keep that size. Beyond six, the slot height shrinks by a scaled
                // 20 px and the width is derived again from the aspect ratio.
                if (mlist.size() <= 6) {
                    stuHeight = width + marginNewHid;
                    stuWidth = height + marginNewWid;
                } else {
                    stuHeight = width - ScreenScale.getScaleValueByHeight(20);
                    stuWidth = (stuHeight - marginNewHid) * wid_ratio / hid_ratio + marginNewWid;
                }
            } else {
                //单行6个
                //按宽度计算，1/4宽度
                int height1 = ScreenScale.getScreenWidth() - (allMargin * 2);
                int width = (height1) / 4;
                int height = ScreenScale.getScreenWidth() - (allMargin * 4) + marginNewWid - width;
                stuWidth = height / 6;
                stuHeight = (stuWidth - marginNewWid) * hid_ratio / wid_ratio + marginNewHid;
            }
        } else {
            //两行三列
            int width = (ScreenScale.getScreenHeight() - ((TKBaseActivity) mContext).toolBarHeight) / 2
                    - (allMargin * 2);
            int width1 = width - (allMargin * 2);
            int width2 = width1 / 3 * 4;
            int height = width2 + marginNewWid;
            stuWidth = height / 3;
            stuHeight = (stuWidth - marginNewWid) * hid_ratio / wid_ratio + marginNewHid;
        }
    }

    /**
     * 生成分页点
     *
     * @param mLayoutState
     */
    public void onCreateDian(int mLayoutState) {
        // Dot count follows the number of pages, with a minimum of 1.
        int pageNum = 1;
        //page页码
        if (mlist.size() > pageNumber) {
            if (mlist.size() % pageNumber == 0) {
                pageNum = mlist.size() / pageNumber;
            } else {
                pageNum = (mlist.size() / pageNumber) + 1;
            }
        }

        // A single page shows no dots.
        if (pageNum == 1) {
            pageNum = 0;
        }
        //重新创建
        //删除旧的
        int childCount = rl_banner_dian.getChildCount();

        // Existing dots are reused. Surplus dots are removed from the front, and missing ones are
        // appended after the current ones.
        if (childCount > pageNum) {
            int n = childCount - pageNum;
            for (int i = 0; i < n; i++) {
                rl_banner_dian.removeView(rl_banner_dian.getChildAt(0));
            }
        } else {
            int n = pageNum - childCount;
            for (int i = 0; i < n; i++) {
                ImageView view = new ImageView(mContext);
                // A new dot gets the selected drawable only when it is the first in an empty row.
                // onPageScrollStateChanged sets the real selection later.
                view.setImageResource(rl_banner_dian.getChildCount() == 0 ? R.drawable.bg_9_fff_9 : R.drawable.bg_4_fff_9);
                rl_banner_dian.addView(view);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenScale.getScaleValueByWidth(6), ScreenScale.getScaleValueByWidth(6));
                onMeasureView();
                // On a phone in layout states 0 and 1 the dots sit below two rows of slots; in
                // every other case they sit below one row.
                if (!Tools.isPad(mContext) && (mLayoutState == 1 || mLayoutState == 0)) {
                    layoutParams.topMargin = stuHeight * 2 + ScreenScale.getScaleValueByWidth(6);
                } else {
                    layoutParams.topMargin = stuHeight + ScreenScale.getScaleValueByWidth(6);
                }
                layoutParams.leftMargin = layoutParams.rightMargin = ScreenScale.getScaleValueByWidth(5);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stores the index without changing playback; playback changes only when scrolling stops.
        mCurrent = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Runs only once scrolling has stopped, not on every drag or settle step.
        if (state != ViewPager.SCROLL_STATE_IDLE) {
            return;
        }

        //最后一页未测量时刷新适配器
        if (videoViewPagerAdapater != null && videoViewPagerAdapater.getVideoRootMap() != null &&
                videoViewPagerAdapater.getVideoRootMap().size() > 0 &&
                videoViewPagerAdapater.getVideoRootMap().get(videoViewPagerAdapater.getVideoRootMap().size() - 1 + PAGER_KEY) != null &&
                (videoViewPagerAdapater.getVideoRootMap().get(videoViewPagerAdapater.getVideoRootMap().size() - 1 + PAGER_KEY).getMeasuredWidth() == 0
                        || videoViewPagerAdapater.getVideoRootMap().get(videoViewPagerAdapater.getVideoRootMap().size() - 1 + PAGER_KEY).getMeasuredHeight() == 0)) {
            videoViewPagerAdapater.notifyDataSetChanged();
        }
        //先关闭当前页视频再重新打开
        for (int i = mCurrent * pageNumber; i < (this.mlist.size() > (mCurrent + 1) * pageNumber ? (mCurrent + 1) * pageNumber : mlist.size()); i++) {
            if (mlist.get(i).videoState == BaseVideoItem.VideoState.defult) {
                TKRoomManager.getInstance().unPlayVideo(mlist.get(i).peerid, DoubleShotUtils.getInstance().getUserId(mlist.get(i), false));
            }

        }
        // Second pass over the same range, after all are stopped. It plays video only for users
        // whose publish state is 2 or 3, splitting off the stream id as addView does.
        for (int i = mCurrent * pageNumber; i < (this.mlist.size() > (mCurrent + 1) * pageNumber ? (mCurrent + 1) * pageNumber : mlist.size()); i++) {
            if (mlist.get(i).videoState == BaseVideoItem.VideoState.defult) {
                String uid = mlist.get(i).peerid;
                String streamid = null;
                if (uid.indexOf(":") != -1) {
                    streamid = uid.substring(uid.indexOf(":") + 1);
                    uid = uid.substring(0, uid.indexOf(":"));
                }
                RoomUser user = TKRoomManager.getInstance().getUser(uid);
                if (user != null && (user.getPublishState() == 2 || user.getPublishState() == 3)) {
                    if (TextUtils.isEmpty(streamid)) {
                        TKRoomManager.getInstance().playVideo(uid, mlist.get(i).sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                    } else {
                        TKRoomManager.getInstance().playVideo(uid, mlist.get(i).sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED, streamid);
                    }
                }
            }
        }
        //刷新分页点
        for (int i = 0; i < rl_banner_dian.getChildCount(); i++) {
            ((ImageView) rl_banner_dian.getChildAt(i)).setImageResource(i == mCurrent ? R.drawable.bg_9_fff_9 : R.drawable.bg_4_fff_9);

        }
    }

    /**
     * 根据所在页播放或取消播放视频
     */
    public void onPlayVideo(String peerid1, final RelativeLayout parent, String peerid, TkSurfaceViewRenderer renderer) {
        // Finds the page whose tile container holds the given parent. It plays the video if that
        // page is current and stops it otherwise. Parents not attached to any page are left
        // untouched.
        for (int i = 0; i < videoViewPagerAdapater.getCount(); i++) {
            RelativeLayout mRootLayout = videoViewPagerAdapater.getVideoMap().get(i + PAGER_KEY);
            if (mRootLayout == null) {
                continue;
            }
            if (mRootLayout == parent.getParent()) {
                if (i == mCurrent) {
                    TKRoomManager.getInstance().playVideo(peerid1, renderer, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                } else {
                    TKRoomManager.getInstance().unPlayVideo(peerid);
                }
                break;
            } else {
                if (mRootLayout == parent.getParent() && i == videoViewPagerAdapater.getCount() - 1) {
                    TKRoomManager.getInstance().unPlayVideo(peerid);
                }
            }
        }
    }

    public void onDestory() {
        // Clears the slot map and list and tells the adapter before releasing it, then drops the
        // shared instance so getInstance creates a new one.
        PageNummap.clear();
        if (mlist != null) {
            mlist.clear();
        }
        if (videoViewPagerAdapater != null) {
            videoViewPagerAdapater.notifyDataSetChanged();
        }
        mlist = null;
        if (videoViewPagerAdapater != null) {
            videoViewPagerAdapater.onDestory();
        }
        videoViewPagerAdapater = null;
        mInstance = null;
    }

    /**
     * 重新添加所有View 清理所有view 根据集合重新计算排序 重新add
     */
    public void onReAdddAllView() {
        synchronized (VideoViewPagerManager.class) {
            // Recomputes slot sizes, then empties every page's tiles and labels. Clearing
            // PageNummap makes the re-adds start again at page 0, slot 0, in list order.
            onMeasureView();
            PageNummap.clear();
            if (videoViewPagerAdapater == null) {
                return;
            }
            for (int i = 0; i < videoViewPagerAdapater.getCount(); i++) {
                RelativeLayout mRootLayout = videoViewPagerAdapater.getVideoMap().get(i + PAGER_KEY);
                if (mRootLayout != null) {
                    mRootLayout.removeAllViews();
                }
                RelativeLayout layout = videoViewPagerAdapater.getPlaceRootMap().get(i + PLACEHOLDER_KEY);
                if (layout != null) {
                    layout.removeAllViews();
                }
            }
            for (int i = 0; i < mlist.size(); i++) {
                addView(mlist.get(i));
            }
        }
    }

    /**
     * 清空所有页，视频移到rel_students
     */
    public void onRemoveAllView(RelativeLayout rel_students) {
        // Clears the slot map and moves every tile out of the pages, either into rel_students or,
        // when that is null, just detaches it. It then empties the label layouts.
        synchronized (VideoViewPagerManager.class) {
            PageNummap.clear();
            for (int i = 0; i < videoViewPagerAdapater.getCount(); i++) {
                RelativeLayout mRootLayout = videoViewPagerAdapater.getVideoMap().get(i + PAGER_KEY);
                if (mRootLayout != null) {
                    int cn = mRootLayout.getChildCount();
                    for (int z = 0; z < cn; z++) {
                        // Always takes child 0, because each removal shifts the rest down. Looping
                        // the original count therefore moves every child.
                        View view = mRootLayout.getChildAt(0);
                        mRootLayout.removeView(view);
                        if (rel_students != null) {
                            rel_students.addView(view);
                        }
                    }
                    RelativeLayout layout = videoViewPagerAdapater.getPlaceRootMap().get(i + PLACEHOLDER_KEY);
                    layout.removeAllViews();
                }
            }
        }
    }

    public void setVideoViewList(ArrayList<VideoItemToMany> arrayList) {
        this.videoItemToManies = arrayList;
    }

    /**
     * 修改占位view隐藏显示
     *
     * @param page
     * @param number
     */
    public void onShowPlaceView(int page, int number, int visibility) {
        // A page that has no placeholder container is ignored.
        RelativeLayout layout = videoViewPagerAdapater.getPlaceRootMap().get(page + PLACEHOLDER_KEY);
        if (layout == null) return;
        // The placeholder index equals the slot number.
        if (layout.getChildAt(number) != null) {
            layout.getChildAt(number).setVisibility(visibility);
        }
    }

    /**
     * 删除一个
     *
     * @param videoItemToMany
     */
    public void removeVideo(VideoItemToMany videoItemToMany) {
        synchronized (VideoViewPagerManager.class) {
            // Moves the page's last-slot marker to one before the removed slot. Removing slot 0
            // stores -1, which addView turns back into slot 0.
            PageNummap.put(PAGER_NUM_KEY + videoItemToMany.page, PAGER_NUM_KEY + (videoItemToMany.number - 1));
            //删除该位置及其后面的视频
            for (int i = videoItemToMany.page; i < videoViewPagerAdapater.getCount(); i++) {
                if (i != videoItemToMany.page) {
                    PageNummap.put(PAGER_NUM_KEY + i, "");
                }
                int delNum = i == videoItemToMany.page ? videoItemToMany.number : 0;
                if (delNum == -1) {
                    return;
                }
                // j is stepped back after each removal, because the next child shifts into the
                // same index.
                for (int j = 0; j < pageNumber; j++) {
                    RelativeLayout mRootLayout = videoViewPagerAdapater.getVideoMap().get(i + PAGER_KEY);
                    RelativeLayout layout = videoViewPagerAdapater.getPlaceRootMap().get(i + PLACEHOLDER_KEY);
                    if (mRootLayout != null) {
                        if (mRootLayout.getChildAt(j) != null && mRootLayout.getChildAt(j).getTag() != null) {
                            if (Integer.parseInt(mRootLayout.getChildAt(j).getTag().toString()) >= delNum) {
                                //删除视频
                                mRootLayout.removeView(mRootLayout.getChildAt(j));
                                // On the removed item's page, labels are always taken at index
                                // delNum, since each removal moves the next label into that index.
                                // Later pages use j.
                                if (layout.getChildAt(i == videoItemToMany.page ? delNum : j) != null) {
                                    layout.removeViewAt(i == videoItemToMany.page ? delNum : j);
                                }
                                j--;
                            }
                        } else {
                            //删除占位view
                            if (layout.getChildAt(i == videoItemToMany.page ? delNum : j) != null) {
                                layout.removeViewAt(i == videoItemToMany.page ? delNum : j);
                                j--;
                            }
                        }
                    }
                }
            }
            //处理是否需要删除分页

            int oPages = 1;
            if (mlist.size() > pageNumber) {
                if (mlist.size() % pageNumber == 0) {
                    oPages = mlist.size() / pageNumber;
                } else {
                    oPages = (mlist.size() / pageNumber) + 1;
                }
            }

            int index = mlist.indexOf(videoItemToMany);
            // The item is marked removed first, so a delayed placement still pending in addView
            // skips it.
            videoItemToMany.videoState = BaseVideoItem.VideoState.remove;
            //删除原始集合
            mlist.remove(videoItemToMany);

            int nPages = 1;
            if (mlist.size() > pageNumber) {
                if (mlist.size() % pageNumber == 0) {
                    nPages = mlist.size() / pageNumber;
                } else {
                    nPages = (mlist.size() / pageNumber) + 1;
                }
            }
            if (nPages != oPages) {
                //删除多余的page
                if (nPages < oPages) {
                    videoViewPagerAdapater.getVideoRootMap().remove(nPages + PAGER_KEY);
                    videoViewPagerAdapater.getVideoMap().remove(nPages + PAGER_KEY);
                    videoViewPagerAdapater.getPlaceRootMap().remove(nPages + PLACEHOLDER_KEY);
                }
                videoViewPagerAdapater.notifyDataSetChanged();
                onCreateDian(((TKBaseActivity) mContext).mLayoutState);
                // Reaching exactly six items triggers a full re-layout of every tile on the single
                // remaining page.
                if (mlist.size() == pageNumber) {
                    onReAdddAllView();
                }
            }

            //删除后数高于插入位置 重新插入
            if (index < mlist.size()) {
                for (int i = index; i < mlist.size(); i++) {
                    if (i >= 0) {
                        addView(mlist.get(i));
                    }
                }
            }
        }
    }

    /**
     * 直接指定页码和位置添加
     *
     * @param videoItemToMany
     * @param page            ，指定页码
     * @param number          ，指定位置
     */
    public void addView(VideoItemToMany videoItemToMany, int page, int number) {
        synchronized (VideoViewPagerManager.class) {
            // Places the item in a page it names, without checking PageNummap or updating it. The
            // tile is put at the item's own stored slot, while the number argument only picks
            // which label to hide.
            final RelativeLayout mRootLayout = videoViewPagerAdapater.getVideoMap().get(page + PAGER_KEY);
            RelativeLayout layout = videoViewPagerAdapater.getPlaceRootMap().get(page + PLACEHOLDER_KEY);
            if (mRootLayout == null) {
                return;
            }
            if (mRootLayout.getChildCount() < pageNumber) {
                videoItemToMany.parent.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the tile's message queue. The placement is skipped if the item
                        // has left the default state, if the layout state is 2 or 3, if paging is
                        // off, or if the tile is not attached to any parent.
                        if (videoItemToMany.videoState == BaseVideoItem.VideoState.defult &&
                                ((TKBaseActivity) mContext).mLayoutState != 3
                                && ((TKBaseActivity) mContext).mLayoutState != 2
                                && isOpenViewPager()) {
                            if (videoItemToMany.parent.getParent() == null) return;
                            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToMany.parent);
                            mRootLayout.addView(videoItemToMany.parent);
                            OnetoManyLayoutUtil.videoLayout(mContext, videoItemToMany, stuWidth, stuHeight, stuWidth - marginNewWid, stuHeight - marginNewHid);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoItemToMany.parent.getLayoutParams();
                            layoutParams.leftMargin = stuWidth * (Tools.isPad(mContext) ? videoItemToMany.number : videoItemToMany.number % 3) + allMargin - marginNewWid / 2;
                            layoutParams.topMargin = Tools.isPad(mContext) ? allMargin - marginNewHid / 2 : (stuHeight * (videoItemToMany.number / 3));
                            videoItemToMany.parent.setLayoutParams(layoutParams);
                        }
                    }
                });
                String uid = videoItemToMany.peerid.contains(":") ? videoItemToMany.peerid.substring(0, videoItemToMany.peerid.indexOf(":")) : videoItemToMany.peerid;

                // Unlike the other addView, this checks only the isolation flag and this client's
                // role 2 before stopping the user's audio.
                if (((OneToManyActivity) videoItemToMany.parent.getContext()).isAudioIsolation
                        && TKRoomManager.getInstance().getMySelf().getRole() == 2) {
                    TKRoomManager.getInstance().unPlayAudio(uid);
                }

                if (layout.getChildAt(number) != null) {
                    layout.getChildAt(number).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 刷新分页点
     */
    public void onRefreshDianView(String temp) {
        // All dots are removed first, so onCreateDian rebuilds the full row. "CoursewareDown" maps
        // to layout state 5, "VideoDown" to 6, and anything else to 1.
        rl_banner_dian.removeAllViews();
        onCreateDian(temp.equals("CoursewareDown") ? 5 : temp.equals("VideoDown") ? 6 : 1);
    }

}
