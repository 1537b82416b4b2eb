/*
 * Draggable, collapsible page-control bar for the shared document and whiteboard. It shows
 * "current / total", previous and next buttons, zoom in and out, full screen, remarks, screenshot,
 * thumbnail and a collapse arrow. Page state arrives two ways: through showPageInterface, which
 * both SharePadMgr and WhiteBoradConfig call with a ShowPageBean, and through setAction, which
 * parses a JSON state for dynamic documents. Which buttons are enabled depends on the local user's
 * role and on the totalauthority and candraw properties. onTouchEvent consumes touches: it moves
 * the bar on drag and passes taps to onClickListener by hit-testing. Collapsing and expanding run
 * as per-frame margin animations that share retractViewList, viewWidth, viewAnimleft and isShow
 * with the page-update code.
 */
package com.zalnotra.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talmeno.bean.ShareDoc;
import com.talmeno.bean.ShowPageBean;
import com.talmeno.bean.WBChangeBean;
import com.zalnotra.room.RoomControler;
import com.talmeno.interfaces.OnPaintPadLinkEdusdkListener;
import com.talmeno.interfaces.ShowPageInterface;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.SharePadMgr;
import com.talmeno.manage.WBSession;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.manage.WhiteBoradManager;
import com.talmeno.utils.PPTRemarkUtil;
import com.talmeno.utils.SignalingStatusUtil;
import com.talmeno.utils.WhiteBoardChangeBgUtil;
import com.zalnotra.R;
import com.zalnotra.course.CourseThumbnailDialog;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.PageNumsPopupWindow;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.BaseClassRoomActivity;
import com.zalnotra.utils.AliYunBuryingPoint;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PagesViewTemp extends LinearLayout implements OnPaintPadLinkEdusdkListener {

    /**
     * Views that collapse and expand with the arrow. onStartAnim rebuilds this list from the
     * visible views on each collapse. SetShowPage and setVisiblityremark also add buttons here, so
     * buttons that appear later are reopened by the next expand.
     */
    public List<View> retractViewList;
    /**
     * mCurrPage and mPageNum mirror the last SetShowPage. left, top, right and bottom hold the
     * parent's bounds from the previous onLayout. width and height are this bar's measured size at
     * the last call to setLayoutParams(int, int).
     */
    public int mCurrPage, mPageNum, left, top, bottom, height, right, width;
    /**
     * oldLeft is the bar's left margin before a collapse, and it floors how far an expand may push
     * the bar left. hideWidth1 is the extra width found in SetShowPage. viewWidth is the full
     * expanded width that the expand animation grows toward.
     */
    public int oldLeft, hideWidth1, hideWidth2, viewAnimleft, viewWidth;
    /**
     * Raw screen position of the previous touch event; ACTION_MOVE uses it to turn each event into
     * a delta.
     */
    public int tempRawX, tempRawY;
    /**
     * Fraction of the parent's free space to the left of and above the bar. onLayout uses it to
     * put the bar back in the same relative place after the parent changes size.
     */
    public float ratioW, ratioH;
    public ImageView iv_left, iv_right, page_iv_arrow, iv_small, iv_large, iv_full, iv_remark, page_iv_course_screenshots, iv_thumbnail, iv_right_arrows;
    public LinearLayout tk_page_ll_content;
    public RelativeLayout.LayoutParams layoutParams;
    public TextView tv_nums;
    /**
     * Starts as an empty string rather than null, so the first SetShowPage with any other file id
     * also resets the zoom.
     */
    public String mFileId = "";
    public PageNumsPopupWindow mPageNumsPopupWindow;
    /**
     * isShow is true while the bar is collapsed, because the arrow click flips it after starting
     * the collapse. isPage, when set through setShowPageBean, makes SetShowPage skip its width
     * recalculation. remarkIsShow caches the last value given to setVisiblityremark.
     */
    public boolean isShow, isFullScreen, isPage, isShowRemark = false, remarkIsShow;
    public Context mContext;
    public ShowPageBean mShowPageBean;
    /**
     * Whiteboard zoom level. The zoom buttons keep it between 1.0 and 3.0 in steps of 0.5.
     */
    public float scaleType = 1.0f;
    /**
     * Set in initData. Dragging, expanding and setDefaultLayout all keep the bar at least this far
     * from the parent's edges.
     */
    public int margin = 0; // 距离屏幕边缘的距离。
    /**
     * Number of views whose expand animation has finished. When it reaches retractViewList.size(),
     * the bar width is snapped to viewWidth.
     */
    public int openViewCount;
    /**
     * True only for a dynamic PPT or H5 document whose filedata reports another step. It keeps the
     * next button usable on the last page so the remaining steps can still play.
     */
    public boolean isNextStep;
    public onPageViewClickLisitener onPageViewClickLisitener;
    public ViewGroup parentView;
    public CourseThumbnailDialog courseThumbnailDialog;

    /**
     * Callbacks to the host: a zoom change, showing or hiding remarks, the start of a screenshot
     * and its finished file.
     */
    public interface onPageViewClickLisitener {
        void onScaleWhiteBoard(float typeIndex);

        void showRemark();

        void hideRemark();

        void onCourseScreenshots(View view);

        void onCourseScreenshotsFinish(File path);
    }

    public ShowPageBean getmShowPageBean() {
        return mShowPageBean;
    }

    public PagesViewTemp(Context context) {
        this(context, null);
    }

    public PagesViewTemp(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the context. Children are looked up in onFinishInflate, which Android calls
     * after XML inflation, so every child field stays null until that has run.
     */
    public PagesViewTemp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Attaches the layout to this LinearLayout, so the findViewById calls below find the
        // inflated buttons.
        LayoutInflater.from(mContext).inflate(R.layout.tk_item_pages, this, true);
        tk_page_ll_content = findViewById(R.id.tk_page_ll_content);
        iv_left = findViewById(R.id.page_iv_left);
        tv_nums = findViewById(R.id.page_tv_nums);
        iv_right = findViewById(R.id.page_iv_right);
        page_iv_arrow = findViewById(R.id.page_iv_arrow);
        iv_large = findViewById(R.id.page_iv_large);
        iv_remark = findViewById(R.id.page_iv_remark);
        iv_small = findViewById(R.id.page_iv_small);
        iv_full = findViewById(R.id.page_iv_full_screen);
        iv_right_arrows = findViewById(R.id.iv_right_arrows);
        page_iv_course_screenshots = findViewById(R.id.page_iv_course_screenshots);
        iv_thumbnail = findViewById(R.id.page_iv_thumbnail);
        // The list must exist before SetShowPage or an animation can run. initPop comes after the
        // lookups because it hides page_iv_arrow.
        retractViewList = new ArrayList<>();
        initPop();
        setonClick();
        initData();
    }

    private void initData() {
        // Picks scale 5 on a pad and 4 otherwise, then converts it to the edge margin through the
        // width scale.
        int scale = Tools.isPad(mContext) ? 5 : 4;
        margin = com.zalnotra.tools.ScreenScale.getScaleValueByWidth(scale);
        // Registers this view so that onPaintPadScaleUpdate and onPaintScreenShot are delivered
        // here.
        WhiteBoradConfig.getsInstance().setPaintScaleUpdate(this);
    }

    private void initPop() {
        // A local user with role 4 never gets the dropdown arrow next to the page number.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {
            page_iv_arrow.setVisibility(GONE);
        }

        mPageNumsPopupWindow = new PageNumsPopupWindow(mContext);
        // Handles a page picked from the popup. Dynamic PPT, H5 and SVG pages are left to
        // WhiteBoradConfig. For other pages, the chosen number is written into mShowPageBean and
        // then either broadcast or applied locally.
        mPageNumsPopupWindow.SetonNumListener(new PageNumsPopupWindow.onNumListener() {
            @Override
            public void setNum(int num, ShowPageBean showPageBean) {
                if (null == showPageBean) {
                    return;
                }

                if (showPageBean.isDynamicPPT() || showPageBean.isH5Document() || showPageBean.isSvg()) {
                    WhiteBoradConfig.getsInstance().skipToPageNum(num, true);
                } else {
                    mShowPageBean.getFiledata().setCurrpage(num);
                    RoomUser localUser = TKRoomManager.getInstance().getMySelf();

                    // Broadcasts only after class begins, and only for role 0, or for role 2 or 98
                    // with totalauthority. The totalauthority value must be a Boolean for the cast
                    // to succeed. Every other user changes only their own view.
                    if (WBSession.isClassBegin
                            && (localUser.getRole() == 0
                            || ((localUser.getRole() == 2 || localUser.getRole() == 98)
                            && localUser.getProperties().containsKey("totalauthority") && (boolean) localUser.getProperties().get("totalauthority")))) {
                        // Sends the updated bean as the "ShowPage" message to everyone, so all
                        // clients switch to the new page.
                        TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage"
                                , RoomPubMsgToIdUtil.getInstance().getToAll(), mShowPageBean.toString(), true, null, null);
                    } else {
                        // Local-only path: stores the page in the current ShareDoc, shows it on
                        // this pad and changes the whiteboard background for it.
                        ShareDoc currentShareDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
                        currentShareDoc.setCurrentPage(mShowPageBean.getFiledata().getCurrpage());
                        WhiteBoradManager.getInstance().setCurrentFileDoc(currentShareDoc);
                        SharePadMgr.getInstance().showCourseSelectPage(mShowPageBean, true);
                        WhiteBoardChangeBgUtil.studentLocalChangeWB(mShowPageBean.getFiledata().getCurrpage());
                    }
                }
            }
        });
    }

    public void setOnPageViewClickLisitener(PagesViewTemp.onPageViewClickLisitener onPageViewClickLisitener) {
        this.onPageViewClickLisitener = onPageViewClickLisitener;
    }

    /**
     * Returns at once when the value has not changed. Work happens only while the bar is expanded.
     * It measures the visible children, moves the remark button in or out of retractViewList, and
     * sets the bar width to the measured width plus or minus 46 scaled units.
     */
    public void setVisiblityremark(boolean isshow) {
        if (remarkIsShow == isshow) {
            return;
        }

        remarkIsShow = isshow;
        if (iv_remark != null) {
            if (!isShow) {
                // Posted so the measurement runs after the pending layout, when the children's
                // measured widths are current.
                tk_page_ll_content.post(new Runnable() {
                    @Override
                    public void run() {
                        int viewAnimWidth = 0;
                        for (int i = 0; i < tk_page_ll_content.getChildCount(); i++) {
                            if (tk_page_ll_content.getChildAt(i).getVisibility() == View.VISIBLE) {
                                viewAnimWidth += tk_page_ll_content.getChildAt(i).getMeasuredWidth() + ((LinearLayout.LayoutParams) tk_page_ll_content.getChildAt(i).getLayoutParams()).leftMargin + ((LinearLayout.LayoutParams) tk_page_ll_content.getChildAt(i).getLayoutParams()).rightMargin;
                            }
                        }
                        // Shifts the offset by half of the width change. For example, a viewWidth
                        // of 400 and a measured width of 360 lower viewAnimleft by 20.
                        viewAnimleft = viewAnimleft - (viewWidth - viewAnimWidth) / 2;
                        if (isshow) {
                            if (!retractViewList.contains(iv_remark)) {
                                retractViewList.add(iv_remark);
                            }

                            if (!isShow) {
                                iv_remark.setVisibility(View.VISIBLE);
                                // The width was measured before this visibility change took
                                // effect, so the remark button's 46 units are added separately
                                // below. A measured 300 becomes 346.
                                viewWidth = viewAnimWidth;
                            }
                            viewWidth += ScreenScale.getScaleValueByWidth(46);
                        } else {
                            retractViewList.remove(iv_remark);
                            if (!isShow) {
                                iv_remark.setVisibility(View.GONE);
                                viewWidth = viewAnimWidth;
                            }
                            viewWidth -= ScreenScale.getScaleValueByWidth(46);
                        }
                        // The bar must sit in a RelativeLayout, or this cast fails.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                        layoutParams.width = viewWidth;
                        setLayoutParams(layoutParams);
                    }
                });
            }

        }
    }

    /**
     * Stores the full-screen flag that the full-screen click reads, and shows the exit icon or the
     * enter icon to match.
     */
    public void setfull(boolean b, boolean fangda) {
        isFullScreen = b;
        if (b) {
            iv_full.setImageResource(R.drawable.tk_icon_exit_screen_default);
        } else {
            iv_full.setImageResource(R.drawable.tk_wb_page_icon_full_screen_default);
        }
    }

    /**
     * 初始化  绑定事件
     */
    public void setonClick() {
        // Registers the same handler with both page sources, so updates from either one end in
        // SetShowPage.
        SharePadMgr.getInstance().setShowPageOnclichListener(showPageInterface);
        WhiteBoradConfig.getsInstance().setShowPageInterface(showPageInterface);
    }

    /**
     * Receives page changes from the whiteboard side and turns them into the counter text, button
     * states and bar width.
     */
    public ShowPageInterface showPageInterface = new ShowPageInterface() {
        @Override
        public synchronized void SetShowPage(final ShowPageBean showPageBean) {
            if (showPageBean == null) {
                return;
            }

            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A change of file id resets the zoom to 1.0 and tells the host, so each new
                    // document opens unzoomed.
                    if (mFileId == null) {
                        resetLargeOrSmallView();
                        mFileId = showPageBean.getFiledata().getFileid();
                    } else if (!mFileId.equals(showPageBean.getFiledata().getFileid())) {
                        resetLargeOrSmallView();
                        mFileId = showPageBean.getFiledata().getFileid();
                    }

                    if (null == mShowPageBean) {
                        mShowPageBean = new ShowPageBean();
                    }

                    ShareDoc currentShareDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
                    // Only role 0 gets the thumbnail button. It appears for a dynamic PPT whose
                    // dynamicppt_thumb is 1, or for a file with an id other than "0" that is
                    // neither dynamic nor H5 and has more than one page.
                    if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
                        if (currentShareDoc.isDynamicPPT() && currentShareDoc.getDynamicppt_thumb() == 1) {
                            iv_thumbnail.setVisibility(VISIBLE);
                        } else if (!("0".equals(showPageBean.getFiledata().getFileid()))
                                && !currentShareDoc.isDynamicPPT() && !currentShareDoc.isH5Docment()
                                && currentShareDoc.getPagenum() > 1) {
                            iv_thumbnail.setVisibility(VISIBLE);
                        } else {
                            iv_thumbnail.setVisibility(View.GONE);
                        }
                    } else {
                        iv_thumbnail.setVisibility(View.GONE);
                    }

                    // Keeps a clone rather than the caller's bean. The click handlers below change
                    // mShowPageBean's filedata directly.
                    mShowPageBean = showPageBean.clone();

                    ShowPageBean.FiledataBean filedata = mShowPageBean.getFiledata();
                    int currPage = filedata.getCurrpage(); //当前页
                    int pageNums = filedata.getPagenum();
                    int mPptStep = filedata.getPptstep();
                    int mStepTotal = filedata.getSteptotal();
                    isNextStep = (showPageBean.isDynamicPPT() || showPageBean.isH5Document()) && filedata.isNextStep();
                    // A page count of 0 is shown as 1, so the counter reads "1 / 1" and
                    // initStudentCanPage always finds a total after the slash.
                    if (pageNums == 0) {
                        pageNums = 1;
                    }

                    // The counter must be set before initStudentCanPage runs, because that method
                    // decides button states by parsing this "current / total" text.
                    tv_nums.setText(currPage + " / " + pageNums);
                    mCurrPage = currPage;
                    mPageNum = pageNums;

                    RoomUser roomUser = TKRoomManager.getInstance().getMySelf();
                    // For roles 2, 6 and 98, when flip buttons are hidden, totalauthority gives
                    // mode 0 and anything else gives mode 2 (hidden). Otherwise totalauthority
                    // gives mode 0, candraw gives mode 1, and the rest get mode 0 only while
                    // ALLTURNPAGE is set.
                    if (roomUser.getRole() == 2 || roomUser.getRole() == 6 || roomUser.getRole() == 98) {
                        if (RoomControler.isHiddenPageFlipButton()) {
                            if (roomUser.getProperties().containsKey("totalauthority") && Tools.isTure(roomUser.getProperties().get("totalauthority"))) {
                                initStudentCanPage(0);
                                isPage = false;
                            } else {
                                initStudentCanPage(2);
                                isPage = false;
                            }
                        } else {
                            if (roomUser.getProperties().containsKey("totalauthority") && Tools.isTure(roomUser.getProperties().get("totalauthority"))) {
                                initStudentCanPage(0);
                                isPage = false;
                            } else if (roomUser.getProperties().containsKey("candraw") && Tools.isTure(roomUser.getProperties().get("candraw"))) {
                                initStudentCanPage(1);
                            } else {
                                int isstudentCanPage = (SignalingStatusUtil.ALLTURNPAGE ? 0 : 1);
                                initStudentCanPage(isstudentCanPage);
                            }
                        }
                    } else if (roomUser.getRole() == 0) {
                        initStudentCanPage(0);
                        // Once RoomSession reports class has begun, role 0 on the whiteboard keeps
                        // next enabled even on the last page, because next then adds a page (see
                        // the page_iv_right branch).
                        if (mShowPageBean.getFiledata().getFileid().equals("0")) {//如果是白板
                            if (RoomSession.isClassBegin) {
                                iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_default);
                                iv_right.setEnabled(true);
                            }

                        }

                    } else if (roomUser.getRole() == 4) {
                        initStudentCanPage(1);
                    }

                    // Zoom buttons, and the screenshot button for role 0, are shown only while the
                    // bar is expanded, so a collapsed bar stays small.
                    if (!isShow) {
                        iv_large.setVisibility(VISIBLE);
                        if (roomUser.getRole() == 0) {

                            page_iv_course_screenshots.setVisibility(VISIBLE);
                        }

                        iv_small.setVisibility(VISIBLE);
                    }
                    // Adds 46 scaled units for each button that joins retractViewList for the
                    // first time. Role 0's first call adds three, giving 138 units; later calls
                    // add nothing because the buttons are already listed.
                    int hideWidth = 0;
                    if (!retractViewList.contains(iv_large)) {
                        retractViewList.add(iv_large);
                        hideWidth = hideWidth + ScreenScale.getScaleValueByWidth(46);
                    }

                    if (roomUser.getRole() == 0 && !retractViewList.contains(page_iv_course_screenshots)) {
                        retractViewList.add(page_iv_course_screenshots);
                        hideWidth = hideWidth + ScreenScale.getScaleValueByWidth(46);
                    }

                    if (!retractViewList.contains(iv_small)) {
                        retractViewList.add(iv_small);
                        hideWidth = hideWidth + ScreenScale.getScaleValueByWidth(46);
                    }

                    //获取隐藏的控件的宽度。
                    if (!isPage) {
                        hideWidth1 = hideWidth;
                        // Posted so the children are measured first. When expanded, the bar width
                        // becomes the sum of the visible children and margins. When collapsed, the
                        // width is left alone, but viewWidth grows by hideWidth1 so the next
                        // expand reaches the wider size.
                        tk_page_ll_content.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isShow) {
                                    int viewAnimWidth1 = 0;
                                    for (int i = 0; i < tk_page_ll_content.getChildCount(); i++) {
                                        if (tk_page_ll_content.getChildAt(i).getVisibility() == View.VISIBLE) {

                                            viewAnimWidth1 += tk_page_ll_content.getChildAt(i).getMeasuredWidth() + ((LinearLayout.LayoutParams) tk_page_ll_content.getChildAt(i).getLayoutParams()).leftMargin + ((LinearLayout.LayoutParams) tk_page_ll_content.getChildAt(i).getLayoutParams()).rightMargin;
                                        }
                                    }
                                    viewAnimleft = viewAnimleft - (viewWidth - viewAnimWidth1) / 2;
                                    viewWidth = viewAnimWidth1;
                                }
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                                layoutParams.width = !isShow ? viewWidth : layoutParams.width;
                                // When expanded, viewAnimleft drops to 0. When collapsed, it moves
                                // left by half the added width; a hideWidth1 of 138 subtracts 69.
                                viewAnimleft -= !isShow ? viewAnimleft : hideWidth1 / 2;
                                viewWidth = !isShow ? viewWidth : viewWidth + hideWidth1;
                                setLayoutParams(layoutParams);
                            }
                        });
                    }

                    //获取需要展示的备注
                    PPTRemarkUtil.getInstance().getPPTRemark(SharePadMgr.getInstance().getHost(), filedata.getFileid(), filedata.getCurrpage());
                }
            });
        }

        @Override
        public synchronized void setShowPageBean(ShowPageBean showPageBean, boolean isPage1) {
            //保存需要展示的showpage
            if (showPageBean != null) {
                if (null == mShowPageBean) {
                    mShowPageBean = new ShowPageBean();
                }
                isPage = isPage1;
                mShowPageBean = showPageBean.clone();
            }

        }

        @Override
        public void setShowPageBeanBlackBord(ShowPageBean showPageBean, boolean isPage) {

        }

        @Override
        public void setViewState() {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ShareDoc currentFileDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();

                    if (currentFileDoc == null) return;
                    if (currentFileDoc.getFileid() == 0 && TKRoomManager.getInstance().getMySelf().getRole() == 0) {
                        if (WBSession.isClassBegin) {
                            iv_right.setEnabled(true);
                            iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_default);
                        } else {
                            if (currentFileDoc.getCurrentPage() == currentFileDoc.getPagenum()) {
                                iv_right.setEnabled(false);
                                iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_disable);
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * 设置学生翻页状态
     *
     * @param index 0:翻页图标可点，1：不能翻页，，不可点击，2：隐藏翻页
     */
    public void initStudentCanPage(int index) {
        // Arrows are made visible only while expanded, so a page update does not reopen a
        // collapsed bar.
        if (!isShow) {
            iv_left.setVisibility(VISIBLE);
        }

        if (!isShow) {
            iv_right.setVisibility(VISIBLE);
        }

        if (index == 0) {
            iv_left.setImageResource(R.drawable.tk_wb_page_icon_left_default);
            iv_left.setEnabled(true);
            iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_default);
            iv_right.setEnabled(true);
            tv_nums.setEnabled(true);
            // For example, "3 / 3" splits into "3 " and " 3", and the trim makes them compare
            // equal.
            String[] pages = tv_nums.getText().toString().split("/");
            if (pages[0].trim().equals("1")) {
                if (pages[1].trim().equals("1")) {
                    iv_left.setImageResource(R.drawable.tk_wb_page_icon_left_disable);
                    iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_disable);
                    iv_left.setEnabled(false);
                    iv_right.setEnabled(false);
                    tv_nums.setEnabled(false);
                } else {
                    iv_left.setImageResource(R.drawable.tk_wb_page_icon_left_disable);
                    iv_left.setEnabled(false);
                }

            } else if (pages[0].trim().equals(pages[1].trim())) {
                if (isNextStep) {
                    iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_default);
                    iv_right.setEnabled(true);
                } else {
                    iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_disable);
                    iv_right.setEnabled(false);
                }
            }
        } else if (1 == index) {
            iv_left.setImageResource(R.drawable.tk_wb_page_icon_left_disable);
            iv_left.setEnabled(false);
            iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_disable);
            iv_right.setEnabled(false);
            tv_nums.setEnabled(false);
        } else if (2 == index) {
            iv_left.setVisibility(GONE);
            page_iv_arrow.setVisibility(GONE);
            iv_right.setVisibility(GONE);
            iv_left.setEnabled(false);
            iv_right.setEnabled(false);
            tv_nums.setEnabled(false);
        }

    }

    /**
     * Closes the page-number popup if it was created.
     */
    public void onHidePageNumberPop() {
        if (mPageNumsPopupWindow != null) {
            mPageNumsPopupWindow.dismisspop();
        }

    }

    @Override
    public void onLayout(final boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        final ViewGroup vg = (ViewGroup) getParent();
        if (left != vg.getLeft() || top != vg.getTop() || right != vg.getRight() || bottom != vg.getBottom()) {
            // The margin update is posted, so it is applied after the current layout pass rather
            // than inside it.
            post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    layoutParams.leftMargin = (int) (((vg.getRight() - vg.getLeft()) - width) * ratioW);
                    layoutParams.topMargin = (int) (((vg.getBottom() - vg.getTop()) - height) * ratioH);
                    setLayoutParams(layoutParams);
                }
            });
        }
        // The bounds are always stored, so the next layout repositions only after a further
        // change.
        left = vg.getLeft();
        top = vg.getTop();
        right = vg.getRight();
        bottom = vg.getBottom();
    }

    @Override
    public void onPaintPadScaleUpdate(float oldScale, float newSacle) {//缩放比到达或离开1.0、3.0时更新放大缩小按钮状态
        // Exact float comparisons. A step such as 1.5 to 2.0 is skipped because both zoom buttons
        // are already enabled there; 2.5 to 3.0 disables the zoom-in button.
        if (oldScale == 1.0 || oldScale == 3.0 || newSacle == 1.0 || newSacle == 3.0) {
            setLargeAndSmall(newSacle);
        }

    }

    @Override
    public void onPaintScreenShot(File file) {//截图完成后通知
        // Called without a null check, so the listener must be set before any screenshot finishes.
        onPageViewClickLisitener.onCourseScreenshotsFinish(file);
    }

    /**
     * Rounds a zoom value up to the next 0.5 step within (1, 3]; for example 1.7 becomes 2.0. A
     * value of 1 or less, or above 3, leaves scaleType as it was, and that value is applied again.
     */
    public void setScaleType(float type) {
        if (type > 1 && type <= 1.5) {
            scaleType = 1.5f;
        } else if (type > 1.5 && type <= 2) {
            scaleType = 2.0f;
        } else if (type > 2 && type <= 2.5) {
            scaleType = 2.5f;
        } else if (type > 2.5 && type <= 3) {
            scaleType = 3.0f;
        }

        setLargeAndSmall(scaleType);
    }

    /**
     * 控件点击事件
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Previous. For a stepped page not at step 0, the target is the previous step. At step
            // 2 it goes to step 1 of the same page. At step 1 the computed step is 0, so it jumps
            // to the previous page.
            if (view.getId() == R.id.page_iv_left) {//上一页
                if (mShowPageBean == null) return;
                AliYunBuryingPoint.BuryingPointEvent("android_tool_033");
                ShareDoc currentShareDoc = WhiteBoradConfig.getsInstance().getCurrentFileDoc();
                //如果是动态PPT。需要特殊处理。
                if (currentShareDoc.isDynamicPPT() || currentShareDoc.isH5Docment() || mShowPageBean.isSvg()) {
                    int currentStep = 0;
                    if (mShowPageBean.getFiledata().getSteptotal() > 1 && mShowPageBean.getFiledata().getPptstep() != 0) {
                        currentStep = mShowPageBean.getFiledata().getPptstep() - 1;
                    }
                    WhiteBoradConfig.getsInstance().skipToPageNum(currentStep == 0 ? mShowPageBean.getFiledata().getCurrpage() - 1 : mShowPageBean.getFiledata().getCurrpage(), currentStep, true);
                } else {
                    // Static documents move back one page, then broadcast or apply locally under
                    // the same rule as the page popup.
                    mShowPageBean.getFiledata().setCurrpage(mShowPageBean.getFiledata().getCurrpage() - 1);
                    RoomUser localUser = TKRoomManager.getInstance().getMySelf();
                    if (WBSession.isClassBegin
                            && (localUser.getRole() == 0
                            || ((localUser.getRole() == 2 || localUser.getRole() == 98)
                            && localUser.getProperties().containsKey("totalauthority") && (boolean) localUser.getProperties().get("totalauthority")))) {
                        TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage"
                                , RoomPubMsgToIdUtil.getInstance().getToAll(), mShowPageBean.toString(), true, null, null);
                    } else {
                        ShareDoc currentShareDoc1 = WhiteBoradManager.getInstance().getCurrentFileDoc();
                        currentShareDoc1.setCurrentPage(mShowPageBean.getFiledata().getCurrpage());
                        WhiteBoradManager.getInstance().setCurrentFileDoc(currentShareDoc1);
                        SharePadMgr.getInstance().showCourseSelectPage(mShowPageBean, true);
                        WhiteBoardChangeBgUtil.studentLocalChangeWB(mShowPageBean.getFiledata().getCurrpage());
                    }
                }
            } else if (view.getId() == R.id.page_tv_nums) {//点击页数
                if (mShowPageBean == null) return;
                AliYunBuryingPoint.BuryingPointEvent("android_tool_034");
                mPageNumsPopupWindow.showPopPen(tv_nums, page_iv_arrow, getHeight(), mShowPageBean);
                WhiteBoardChangeBgUtil.studentLocalChangeWB(mShowPageBean.getFiledata().getCurrpage());
            } else if (view.getId() == R.id.page_iv_right) {//下一页
                if (mShowPageBean == null) return;
                AliYunBuryingPoint.BuryingPointEvent("android_tool_032");
                ShareDoc currentShareDoc = WhiteBoradConfig.getsInstance().getCurrentFileDoc();
                //如果是动态PPT。需要特殊处理。
                if (currentShareDoc.isDynamicPPT() || currentShareDoc.isH5Docment() || (mShowPageBean != null && mShowPageBean.isSvg())) {
                    int currentStep = 0;
                    if (mShowPageBean.getFiledata().getSteptotal() > 1) {
                        currentStep = mShowPageBean.getFiledata().getPptstep() == mShowPageBean.getFiledata().getSteptotal() - 1 ? mShowPageBean.getFiledata().getPptstep() : mShowPageBean.getFiledata().getPptstep() + 1;
                    }

                    WhiteBoradConfig.getsInstance().skipToPageNum(currentStep == mShowPageBean.getFiledata().getPptstep() ? mShowPageBean.getFiledata().getCurrpage() + 1 : mShowPageBean.getFiledata().getCurrpage(), currentStep != mShowPageBean.getFiledata().getPptstep() ? currentStep : 0, true);
                } else {
                    if (!WBSession.isClassBegin && (mShowPageBean.getFiledata().getFileid().equals("0")) && mShowPageBean.getFiledata().getCurrpage() == mShowPageBean.getFiledata().getPagenum()) { //未上课时白板最后一页禁止翻页
                        return;
                    }

                    // For documents, the current page is clamped to at most pagenum - 1 before
                    // adding one, so the result never exceeds pagenum; 10 of 10 becomes 9 and then
                    // 10 again. The whiteboard is not clamped, so it can reach pagenum + 1.
                    if (!(mShowPageBean.getFiledata().getFileid().equals("0")) && mShowPageBean.getFiledata().getCurrpage() > mShowPageBean.getFiledata().getPagenum() - 1) {
                        mShowPageBean.getFiledata().setCurrpage(mShowPageBean.getFiledata().getPagenum() - 1);
                    }
                    mShowPageBean.getFiledata().setCurrpage(mShowPageBean.getFiledata().getCurrpage() + 1);
                    RoomUser localUser = TKRoomManager.getInstance().getMySelf();
                    if (WBSession.isClassBegin
                            && (localUser.getRole() == 0
                            || ((localUser.getRole() == 2 || localUser.getRole() == 98)
                            && localUser.getProperties().containsKey("totalauthority") && (boolean) localUser.getProperties().get("totalauthority")))) {

                        // Sends the whiteboard page count to the exauditor target, growing it by
                        // one when the new page is past the end. For example, pagenum 3 and
                        // currpage 4 send totalPage 4.
                        if (mShowPageBean.getFiledata().getFileid().equals("0") && localUser.getRole() == 0) {//必须是白板点击下一页才会增加白板。
                            Map<String, Object> map = new HashMap<String, Object>();
                            if (mShowPageBean.getFiledata().getCurrpage() > mShowPageBean.getFiledata().getPagenum()) {
                                map.put("totalPage", mShowPageBean.getFiledata().getPagenum() + 1);
                            } else {
                                map.put("totalPage", mShowPageBean.getFiledata().getPagenum());
                            }
                            map.put("fileid", 0);
                            map.put("sourceInstanceId", "default");

                            TKRoomManager.getInstance().pubMsg("WBPageCount", "WBPageCount", RoomPubMsgToIdUtil.getInstance().getToExauditor(), new JSONObject(map).toString(), true, null, null);

                            // Unless the enterprise custom whiteboard is on, appends a background
                            // entry numbered size + 1 that copies the last entry's type, then
                            // sends the whole background bean. The page list must not be empty.
                            if (!RoomControler.enterpriseCustomWhiteboard()) {
                                if (mShowPageBean.getFiledata().getCurrpage() > mShowPageBean.getFiledata().getPagenum()) {
                                    //只传最新的一页的背景图以及页码。
                                    WBChangeBean wbChangeBean = WhiteBoardChangeBgUtil.wbChangeBean;
                                    if (wbChangeBean != null) {
                                        List<WBChangeBean.PageBean> pageBeanList = wbChangeBean.getPage();
                                        WBChangeBean.PageBean pageBean = new WBChangeBean.PageBean();
                                        pageBean.setCurrpage(pageBeanList.size() + 1);
                                        pageBean.setType(pageBeanList.get(pageBeanList.size() - 1).getType());
                                        pageBeanList.add(pageBean);
                                        WhiteBoardChangeBgUtil.sendChangeWbBg(WhiteBoardChangeBgUtil.wbChangeBean);
                                    }

                                }
                            }

                        }

                        // Raises pagenum to the new page when it went past the end, so the
                        // broadcast ShowPage carries the larger total.
                        if (mShowPageBean.getFiledata().getCurrpage() >= mShowPageBean.getFiledata().getPagenum()) {
                            mShowPageBean.getFiledata().setPagenum(mShowPageBean.getFiledata().getCurrpage());
                        } else {
                            mShowPageBean.getFiledata().setPagenum(mShowPageBean.getFiledata().getPagenum());
                        }

                        TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage"
                                , RoomPubMsgToIdUtil.getInstance().getToAll(), mShowPageBean.toString(), true, null, null);
                    } else {
                        ShareDoc currentShareDoc1 = WhiteBoradManager.getInstance().getCurrentFileDoc();
                        currentShareDoc1.setCurrentPage(mShowPageBean.getFiledata().getCurrpage());
                        WhiteBoradManager.getInstance().setCurrentFileDoc(currentShareDoc1);
                        SharePadMgr.getInstance().showCourseSelectPage(mShowPageBean, true);
                        WhiteBoardChangeBgUtil.studentLocalChangeWB(mShowPageBean.getFiledata().getCurrpage());
                    }
                }
            } else if (view.getId() == R.id.page_iv_large) {
                AliYunBuryingPoint.BuryingPointEvent("android_tool_035");
                // Zoom in by 0.5, capped at 3.0. Anything above 2.5, such as 2.8, goes straight to
                // 3.0.
                if (scaleType > 2.5) {
                    scaleType = 3.0f;
                } else {
                    scaleType += 0.5;
                }

                setLargeAndSmall(scaleType);
                if (onPageViewClickLisitener != null) {
                    onPageViewClickLisitener.onScaleWhiteBoard(scaleType);
                }
            } else if (view.getId() == R.id.page_iv_small) {
                AliYunBuryingPoint.BuryingPointEvent("android_tool_036");
                // Zoom out by 0.5, floored at 1.0. Anything below 1.5, such as 1.2, goes straight
                // to 1.0.
                if (scaleType < 1.5) {
                    scaleType = 1.0f;
                } else {
                    scaleType -= 0.5;
                }

                setLargeAndSmall(scaleType);
                if (onPageViewClickLisitener != null) {
                    onPageViewClickLisitener.onScaleWhiteBoard(scaleType);
                }
            } else if (view.getId() == R.id.page_iv_thumbnail) {
                openThumbnailDialog();
            } else if (view.getId() == R.id.page_iv_full_screen) {
                AliYunBuryingPoint.BuryingPointEvent("android_tool_037");
                // Role 0 always toggles full screen. Other users can toggle only while
                // RoomSession.fullScreen is false.
                if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
                    AliYunBuryingPoint.BuryingPointEvent("android_menu_009");
                    WhiteBoradManager.getInstance().fullScreenToLc(!isFullScreen, false);
                } else {
                    boolean full = RoomSession.fullScreen;
                    if (!full) {
                        WhiteBoradManager.getInstance().fullScreenToLc(!isFullScreen, false);
                    }

                }

            } else if (view.getId() == R.id.page_iv_remark) {//备注
                if (onPageViewClickLisitener == null) return;
                // Toggles the remark panel, switching between the pressed and default icons.
                // Without a listener, nothing changes.
                if (isShowRemark) {
                    isShowRemark = false;
                    iv_remark.setImageResource(R.drawable.tk_wb_page_icon_remark_default);
                    onPageViewClickLisitener.hideRemark();
                } else {
                    iv_remark.setImageResource(R.drawable.tk_wb_page_icon_remark_press);
                    onPageViewClickLisitener.showRemark();
                    isShowRemark = true;
                }

            } else if (view.getId() == R.id.page_iv_course_screenshots) {//课堂截屏
                if (onPageViewClickLisitener == null) return;
                onPageViewClickLisitener.onCourseScreenshots(view);

            } else if (view.getId() == R.id.iv_right_arrows) {//收起或者展开
                // RelativeLayout.TRUE is -1, so this detects the centred default position and
                // converts it to explicit margins at the current spot. The animations below work
                // on leftMargin.
                if (((RelativeLayout.LayoutParams) getLayoutParams()).getRule(RelativeLayout.CENTER_HORIZONTAL) == -1) {
                    setLayoutParams(getLeft(), getTop());
                }

                // isShow false collapses and true expands, and the flag is flipped afterwards. The
                // next tap therefore does the opposite.
                onStartAnim(isShow, true);
                if (!isShow) {
                    isShow = true;
                } else {
                    isShow = false;
                }
            }
        }
    };

    public void setLargeAndSmall(float type) {//设置放大翻小图标状态
        // Exact float comparisons: 1.0 disables zoom-out, 3.0 disables zoom-in, and every other
        // value enables both.
        scaleType = type;
        if (type == 1.0) {
            iv_large.setEnabled(true);
            iv_small.setEnabled(false);
            iv_large.setImageResource(R.drawable.tk_wb_page_icon_large_default);
            iv_small.setImageResource(R.drawable.tk_wb_page_icon_small_disable);
        } else if (type == 3.0) {
            iv_large.setEnabled(false);
            iv_small.setEnabled(true);
            iv_large.setImageResource(R.drawable.tk_wb_page_icon_large_disable);
            iv_small.setImageResource(R.drawable.tk_wb_page_icon_small_default);
        } else {
            iv_large.setEnabled(true);
            iv_small.setEnabled(true);
            iv_large.setImageResource(R.drawable.tk_wb_page_icon_large_default);
            iv_small.setImageResource(R.drawable.tk_wb_page_icon_small_default);
        }
    }


    public void resetLargeOrSmallView() { //重置放大缩小图标状态
        // Resets to 1.0 and tells the host, so the whiteboard zoom follows the buttons.
        scaleType = 1.0f;
        setLargeAndSmall(scaleType);
        if (onPageViewClickLisitener != null) {
            onPageViewClickLisitener.onScaleWhiteBoard(scaleType);
        }
    }

    /**
     * 根据文档状态更新页码及翻页按钮
     */
    public void setAction(String stateJson, boolean initiative) {
        Log.i("tv_nums", "mNowTime " + Calendar.getInstance().getTimeInMillis());
        try {
            JSONObject stateObject = new JSONObject(stateJson);
            JSONObject pageObject = stateObject.optJSONObject("page");
            String fileTypeMark = stateObject.optString("fileTypeMark");
            WhiteBoradManager.getInstance().getCurrentFileDoc();
            if (TextUtils.isEmpty(fileTypeMark) || fileTypeMark.equals("null")) {
                return;
            }
            if (pageObject != null) {
                // Missing keys read as false and 0, so a page object without numbers shows "0 /
                // 0".
                boolean nextPage = pageObject.optBoolean("nextPage");
                boolean prevPage = pageObject.optBoolean("prevPage");
                boolean nextStep = pageObject.optBoolean("nextStep");
                boolean prevStep = pageObject.optBoolean("prevStep");
                int currentPage = pageObject.optInt("currentPage");
                int totalPage = pageObject.optInt("totalPage");
                int pptStep = pageObject.optInt("pptStep");
                int stepTotal = pageObject.optInt("stepTotal");
                tv_nums.setText(currentPage + " / " + totalPage);
                // Records the step reached on this page in the shared step map.
                WhiteBoradManager.getInstance().getDocStepMap().put(currentPage, pptStep);

                RoomUser localUser = TKRoomManager.getInstance().getMySelf();
                // Role 0 can always turn pages, and so can anyone with totalauthority. Otherwise,
                // && binds first, so a user is blocked when they can draw, or their role is not 2,
                // 98 or 6, or ALLTURNPAGE is off.
                boolean cannotTurnPage = localUser.getRole() != 0
                        && (localUser.isCanDraw() || localUser.getRole() != 2 && localUser.getRole() != 98
                        && localUser.getRole() != 6 || !SignalingStatusUtil.ALLTURNPAGE)
                        && (!localUser.getProperties().containsKey("totalauthority")
                        || !Tools.isTure(localUser.getProperties().get("totalauthority")));
                // When the user is blocked, only the counter is disabled, and the arrows keep
                // their earlier state.
                if (!cannotTurnPage) {
                    // Each arrow is enabled when either the adjacent page or the adjacent step
                    // exists.
                    if (!prevPage && !prevStep) {
                        iv_left.setImageResource(R.drawable.tk_wb_page_icon_left_disable);
                        iv_left.setEnabled(false);
                    } else {
                        iv_left.setImageResource(R.drawable.tk_wb_page_icon_left_default);
                        iv_left.setEnabled(true);
                    }
                    if (!nextPage && !nextStep) {
                        iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_disable);
                        iv_right.setEnabled(false);
                    } else {
                        iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_default);
                        iv_right.setEnabled(true);
                    }
                    tv_nums.setEnabled(true);
                } else {
                    tv_nums.setEnabled(false);
                }
                Log.i("tv_nums", currentPage + " / " + totalPage);

                ShareDoc currentShareDoc = WhiteBoradConfig.getsInstance().getCurrentFileDoc();
                if (currentShareDoc != null && (currentShareDoc.isDynamicPPT() || currentShareDoc.isH5Docment()
                        || mShowPageBean != null && mShowPageBean.isSvg())) {
                    currentShareDoc.setCurrentPage(currentPage);
                    currentShareDoc.setPagenum(totalPage);
                    if (mShowPageBean != null) {
                        // This clone is taken before the filedata fields below are overwritten, so
                        // it carries the previous page and step.
                        SharePadMgr.getInstance().mCurrentShareDoc = mShowPageBean.clone();
                        ShowPageBean.FiledataBean filedata = mShowPageBean.getFiledata();
                        if (filedata != null) {
                            filedata.setCurrpage(currentPage);
                            filedata.setPptstep(pptStep);
                            filedata.setSteptotal(stepTotal);
                            filedata.setPagenum(totalPage);
                            filedata.setNextStep(nextStep);
                        }
                        // A student role with totalauthority, while student page turning is on,
                        // redisplays the page and passes initiative along. Other student roles
                        // only refresh the doodles.
                        if (RoomControler.isStudentCanTurnPage()
                                && (localUser.getRole() == 2 || localUser.getRole() == 98 || localUser.getRole() == 6)
                                && localUser.getProperties().containsKey("totalauthority")
                                && (boolean) localUser.getProperties().get("totalauthority")) {
                            Log.i("tv_nums", "setAction" + mShowPageBean.toString());
                            SharePadMgr.getInstance().displayPage(mShowPageBean, true, initiative);
                        } else if (localUser.getRole() == 2 || localUser.getRole() == 98 || localUser.getRole() == 6) {
                            SharePadMgr.getInstance().refreshDoodling(mShowPageBean);
                        }
                        if (localUser.getRole() == 0) {
                            PPTRemarkUtil.getInstance().getPPTRemark(SharePadMgr.getInstance().getHost(),
                                    mShowPageBean.getFiledata().getFileid(), mShowPageBean.getFiledata().getCurrpage());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public long mPressedTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (parentView == null) {
            parentView = (ViewGroup) getParent();
        }

        int parentViewWidth = parentView.getWidth();
        int parentViewHeight = parentView.getHeight();

        int currentX = (int) event.getRawX();
        int currentY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN://按下
                tempRawX = (int) event.getRawX();
                tempRawY = (int) event.getRawY();
                downX = tempRawX;
                downY = tempRawY;
                break;
            case MotionEvent.ACTION_UP: //放开
                // A release within 10 px of the press on both axes counts as a tap. The first
                // visible, enabled button under the finger, in this order, receives the click.
                if ((Math.abs(event.getRawX() - downX) < 10 && Math.abs(event.getRawY() - downY) < 10)) {
                    if (iv_left.getVisibility() == View.VISIBLE && iv_left.isEnabled() && Tools.isInView(event, iv_left)) {
                        onClickListener.onClick(iv_left);
                    } else if (iv_right.getVisibility() == View.VISIBLE && iv_right.isEnabled() && Tools.isInView(event, iv_right)) {
                        onClickListener.onClick(iv_right);
                    } else if (tv_nums.getVisibility() == View.VISIBLE && tv_nums.isEnabled() && Tools.isInView(event, tv_nums)) {
                        onClickListener.onClick(tv_nums);
                    } else if (iv_large.getVisibility() == View.VISIBLE && iv_large.isEnabled() && Tools.isInView(event, iv_large)) {
                        onClickListener.onClick(iv_large);
                    } else if (iv_small.getVisibility() == View.VISIBLE && iv_small.isEnabled() && Tools.isInView(event, iv_small)) {
                        onClickListener.onClick(iv_small);
                    } else if (iv_thumbnail.getVisibility() == View.VISIBLE && iv_thumbnail.isEnabled() && Tools.isInView(event, iv_thumbnail)) {
                        onClickListener.onClick(iv_thumbnail);
                    } else if (iv_full.getVisibility() == View.VISIBLE && iv_full.isEnabled() && Tools.isInView(event, iv_full)) {
                        onClickListener.onClick(iv_full);
                    } else if (iv_remark.getVisibility() == View.VISIBLE && iv_remark.isEnabled() && Tools.isInView(event, iv_remark)) {
                        onClickListener.onClick(iv_remark);
                    } else if (iv_right_arrows.getVisibility() == View.VISIBLE && iv_right_arrows.isEnabled() && Tools.isInView(event, iv_right_arrows)) {
                        onClickListener.onClick(iv_right_arrows);
                    } else if (page_iv_course_screenshots.getVisibility() == View.VISIBLE && page_iv_course_screenshots.isEnabled() && Tools.isInView(event, page_iv_course_screenshots)) {
                        onClickListener.onClick(page_iv_course_screenshots);
                    }
                }

                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) getLayoutParams();
                // Remembers the dragged left margin, less any collapse offset, as the floor for
                // later expand animations.
                oldLeft = layoutParams2.leftMargin - viewAnimleft;

                break;
            case MotionEvent.ACTION_MOVE: //移动
                // Moves by the delta since the last event and clamps the bar inside the parent,
                // inset by margin. A parent 1000 wide with a 300-wide bar and margin 8 allows left
                // values from 8 to 692.
                int dx = currentX - tempRawX;
                int dy = currentY - tempRawY;
                int left = getLeft() + dx;
                int top = getTop() + dy;
                tempRawX = currentX;
                tempRawY = currentY;
                if (left <= margin) {
                    left = margin;
                }
                if (top <= margin) {
                    top = margin;
                }
                if (left + getWidth() >= (parentViewWidth - margin)) {
                    left = parentViewWidth - getWidth() - margin;
                }
                if (top + getHeight() >= (parentViewHeight - margin)) {
                    top = parentViewHeight - getHeight() - margin;
                }
                // Drags go through the overload that drops the centring rules and records the
                // ratios used by onLayout.
                setLayoutParams(left, top);
                break;
        }
        return true;
    }

    /**
     * Raw position at ACTION_DOWN, used to tell a tap from a drag.
     */
    public int downX = 0, downY = 0;

    /**
     * isOpen false collapses: it lists the visible counter, dropdown arrow, zoom, full-screen,
     * screenshot and remark views and animates each one away. The left and right arrows, thumbnail
     * and collapse arrow are not listed, so they stay. isOpen true expands every listed view.
     */
    private void onStartAnim(final boolean isOpen, final boolean isAnim) {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        if (!isOpen) {
            oldLeft = params.leftMargin;
            iv_right_arrows.setImageResource(R.drawable.tk_pageview_open);
            retractViewList.clear();
            // Reset so the expand that follows counts its finished views from zero.
            openViewCount = 0;
            // Captured only when still zero, as the width that the expand animation restores.
            if (viewWidth == 0) {
                viewWidth = getMeasuredWidth();
            }
            if (tv_nums.getVisibility() == View.VISIBLE) {
                retractViewList.add(tv_nums);
            }

            if (page_iv_arrow.getVisibility() == View.VISIBLE) {
                retractViewList.add(page_iv_arrow);
            }

            if (iv_large.getVisibility() == View.VISIBLE) {
                retractViewList.add(iv_large);
            }

            if (iv_small.getVisibility() == View.VISIBLE) {
                retractViewList.add(iv_small);
            }

            if (iv_full.getVisibility() == View.VISIBLE) {
                retractViewList.add(iv_full);
            }

            if (page_iv_course_screenshots.getVisibility() == View.VISIBLE) {
                retractViewList.add(page_iv_course_screenshots);
            }

            if (iv_remark.getVisibility() == View.VISIBLE) {
                retractViewList.add(iv_remark);
            }

            for (View view : retractViewList) {
                onRetractViewAnim(view);
            }

            // Runs after a fixed 300 ms and shrinks the bar to the content row's width.
            // viewAnimleft keeps half the removed width; a width of 400 with content of 200 gives
            // 100.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewAnimleft = (params.width - tk_page_ll_content.getWidth()) / 2;
                    params.width = tk_page_ll_content.getWidth();
                    params.leftMargin += tk_page_ll_content.getLeft();
                    setLayoutParams(params);
                }
            }, 300);
        } else {
            iv_right_arrows.setImageResource(R.drawable.tk_pageview_retract);
            for (View view : retractViewList) {
                onOpenViewAnim(view, isAnim);
            }

        }

    }

    /**
     * 控件收起的动画。
     *
     * @param view 收起的View
     */
    private void onRetractViewAnim(final View view) {
        if (!retractViewList.contains(view)) {
            retractViewList.add(view);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        int viewMargin;
        if (view.getLeft() < viewWidth / 2) { // 前面控件
            viewMargin = view.getWidth();
        } else { // 后面控件
            viewMargin = -view.getWidth();
        }

        if (view.getTag() == null) {
            // The step is fixed at the first frame; a 46-wide view moves 7 per frame and finishes
            // in seven frames. The tag is kept after collapsing, so an animated expand reuses this
            // step, and onOpenViewAnim clears it when the view is done.
            view.setTag(Math.abs(viewMargin / 6));
        }

        int addWidth = (int) view.getTag();
        float alpha = (float) (view.getAlpha() - 0.15);
        view.setAlpha(alpha < 0 ? 0 : alpha);
        if (viewMargin > 0 && Math.abs(layoutParams.rightMargin - addWidth) != 0) { //处理前面的控件
            layoutParams.rightMargin = Math.abs(layoutParams.rightMargin - addWidth) > view.getWidth() ? -view.getWidth() : layoutParams.rightMargin - addWidth;
        } else if (viewMargin < 0 && Math.abs(layoutParams.rightMargin - addWidth) != 0) { //处理后面的控件
            layoutParams.leftMargin = Math.abs(layoutParams.leftMargin + addWidth) > view.getWidth() ? -view.getWidth() : layoutParams.leftMargin + addWidth;
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams2.leftMargin += Math.abs(layoutParams.leftMargin + addWidth) > view.getWidth() ? Math.abs(layoutParams.leftMargin + addWidth) - view.getWidth() : addWidth;
            setLayoutParams(layoutParams2);
        }
        view.setLayoutParams(layoutParams);

        // Stops once the margin's size equals the view width, then hides the view.
        if (Math.abs(layoutParams.leftMargin) == view.getWidth() || (viewMargin > 0 && Math.abs(layoutParams.rightMargin) == view.getWidth())) {//当左边的控件动画中止条件
            if (view == page_iv_arrow) {
                // INVISIBLE keeps the dropdown arrow's slot in the row, while the other views go
                // GONE.
                view.setVisibility(INVISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        } else {
            // Posting each next frame spreads the animation over message-loop turns instead of
            // recursing on the stack.
            post(new Runnable() {
                @Override
                public void run() {
                    onRetractViewAnim(view);
                }
            });
        }
    }

    /**
     * 控件展开的动画
     *
     * @param view   展开的View
     * @param isAnim 是否有动画
     */
    private void onOpenViewAnim(final View view, final boolean isAnim) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        int viewMargin = layoutParams.rightMargin == 0 ? view.getMeasuredWidth() + ScreenScale.getScaleValueByWidth(view == tv_nums ? 11 : view == page_iv_arrow ? 5 : 20) : -view.getMeasuredWidth();
        if (view.getTag() == null || !isAnim) {
            view.setTag(Math.abs(isAnim ? viewMargin / 6 : viewMargin));
        }
        int addWidth = (int) view.getTag();
        float alpha = (float) (view.getAlpha() + (isAnim ? 0.15 : 1));
        view.setAlpha(alpha > 1 ? 1 : alpha);
        // Left-side views have a negative distance, or already sit at their gap. They finish once
        // rightMargin is back to 0 or above; otherwise rightMargin rises by one step toward 0.
        if (viewMargin <= 0 || layoutParams.leftMargin == ScreenScale.getScaleValueByWidth(view == tv_nums ? 11 : view == page_iv_arrow ? 5 : 20)) {
            if (viewMargin >= 0 || layoutParams.rightMargin >= 0) { // 当前控件展开结束
                // As each view finishes, the bar widens by one step, capped at viewWidth. After
                // the last one, the width is snapped to viewWidth.
                openViewCount++;
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) getLayoutParams();
                layoutParams3.width = layoutParams3.width + addWidth > viewWidth ? viewWidth : layoutParams3.width + addWidth;
                if (openViewCount == retractViewList.size() && layoutParams3.width != viewWidth) {
                    layoutParams3.width = viewWidth;
                    tk_page_ll_content.post(new Runnable() {
                        @Override
                        public void run() {
                            // Relayouts the content row once the final width is set.
                            tk_page_ll_content.requestLayout();
                            int viewAnimWidth = 0;
                            for (int i = 0; i < tk_page_ll_content.getChildCount(); i++) {
                                if (tk_page_ll_content.getChildAt(i).getVisibility() == View.VISIBLE) {
                                    viewAnimWidth += tk_page_ll_content.getChildAt(i).getMeasuredWidth() + ((LinearLayout.LayoutParams) tk_page_ll_content.getChildAt(i).getLayoutParams()).leftMargin + ((LinearLayout.LayoutParams) tk_page_ll_content.getChildAt(i).getLayoutParams()).rightMargin;
                                }
                            }

                        }
                    });
                }
                viewAnimleft = 0; // 展开控件动画结束要处理容器x轴延伸问题。
                setLayoutParams(layoutParams3);
                // The tag is cleared so the next animation computes its own step.
                view.setTag(null);
                view.setLayoutParams(layoutParams);
                return;
            }
            //处理前面的控件
            layoutParams.leftMargin = ScreenScale.getScaleValueByWidth(view == tv_nums ? 11 : view == page_iv_arrow ? 5 : 20);
            layoutParams.rightMargin = layoutParams.rightMargin + addWidth <= 0 ? layoutParams.rightMargin + addWidth : 0;
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams1.width += addWidth;
            // The bar grows leftward by one step unless the new margin would reach the floor,
            // which is the larger of oldLeft and margin. A margin of 100, step 7 and oldLeft 50
            // give 93; a margin of 55 stays at 55.
            layoutParams1.leftMargin += layoutParams1.leftMargin - addWidth <= (oldLeft <= margin ? margin : oldLeft) ? 0 : -addWidth;
            layoutParams1.width = layoutParams1.width > viewWidth ? viewWidth : layoutParams1.width;
            setLayoutParams(layoutParams1);
            view.setLayoutParams(layoutParams);
        } else { //展开后面的控件
            // Right-side views grow their leftMargin by one step toward the gap and snap to the
            // gap once past the threshold.
            layoutParams.leftMargin = layoutParams.leftMargin + addWidth > ScreenScale.getScaleValueByWidth(view == tv_nums ? 0 : view == page_iv_arrow ? 5 : 20) ? ScreenScale.getScaleValueByWidth(view == tv_nums ? 11 : view == page_iv_arrow ? 5 : 20) : layoutParams.leftMargin + addWidth;
            layoutParams.rightMargin = 0;
            view.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams1.width += addWidth;
            layoutParams1.leftMargin += layoutParams1.leftMargin - addWidth <= (oldLeft <= margin ? margin : oldLeft) ? 0 : -addWidth;
            layoutParams1.width = layoutParams1.width > viewWidth ? viewWidth : layoutParams1.width;
            setLayoutParams(layoutParams1);
        }

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) getLayoutParams();
        // Keeps the right edge inside the parent. A parent 1000 wide, a bar 400 wide and margin 8
        // cap leftMargin at 592.
        if (parentView != null && (layoutParams2.leftMargin + margin) + layoutParams2.width > parentView.getMeasuredWidth() - margin) {
            layoutParams2.leftMargin = parentView.getMeasuredWidth() - layoutParams2.width - margin;
            setLayoutParams(layoutParams2);
        }

        post(new Runnable() {
            @Override
            public void run() {
                onOpenViewAnim(view, isAnim);
            }
        });
        // Setting the last child's own layout params again requests a new layout, so this frame's
        // margins take effect.
        final View lastChild = getChildAt(getChildCount() - 1);
        lastChild.setLayoutParams(lastChild.getLayoutParams());
    }

    /**
     * 设置默认位置
     */
    public void setDefaultLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.rightMargin = margin;
        layoutParams.bottomMargin = margin;
        setLayoutParams(layoutParams);
    }

    /**
     * 同时设置left与top的值
     *
     * @param left 左边距
     * @param top  上边距
     */
    private void setLayoutParams(int left, int top) {
        // 获取父布局
        if (parentView == null) {
            parentView = (ViewGroup) getParent();
        }

        // 获取横向与纵向的比例，便于父布局长宽发生变化时更改左上角的位置
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        ratioW = (float) left / (parentView.getRight() - parentView.getLeft() - width);
        ratioH = (float) top / (parentView.getBottom() - parentView.getTop() - height);

        layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(left, top, 0, 0);
        setLayoutParams(layoutParams);
    }

    /**
     * 打开课件缩略图弹窗
     */
    private void openThumbnailDialog() {
        View whiteBoardView = ((BaseClassRoomActivity) mContext).getWhiteBoardView();

        float ratio = 1.0f * whiteBoardView.getMeasuredWidth() / whiteBoardView.getMeasuredHeight();

        int x = 0;
        int y = 0;
        int measuredHeight;
        int gravity;
        View prent = (View) whiteBoardView.getParent();
        if (Tools.isPad(mContext)) {
            int location[] = new int[2];
            prent.getLocationOnScreen(location);

            // On a pad, the dialog is anchored at the top of the whiteboard's parent, 236/1024 of
            // the screen width in from its right edge; a 2048-wide screen gives 472. Its height
            // matches the parent.
            x = location[0] + prent.getMeasuredWidth() - ScreenScale.getScreenWidth() * 236 / 1024;
            y = location[1];
            measuredHeight = prent.getMeasuredHeight();
            gravity = Gravity.LEFT | Gravity.TOP;

        } else {
            // On a phone, x and y stay 0, the dialog spans the screen height, and the right and
            // top gravity place it at the top right.
            measuredHeight = ScreenScale.getScreenHeight();
            gravity = Gravity.RIGHT | Gravity.TOP;
        }

        if (courseThumbnailDialog == null) {
            courseThumbnailDialog = new CourseThumbnailDialog();
        }
        Bundle bundle = courseThumbnailDialog.setBundle(x, y, measuredHeight, ratio, gravity);
        courseThumbnailDialog.showDialog(((BaseClassRoomActivity) (mContext)).getSupportFragmentManager(), bundle, CourseThumbnailDialog.class.getName());
    }

}
