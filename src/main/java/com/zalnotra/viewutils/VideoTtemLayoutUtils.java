/*
 * Sizes one video item so it keeps its aspect ratio, and centers it in a box. When mw is 0 the
 * fitted size comes from the container's layout params and the room's width/height ratio;
 * otherwise it comes from mw by mh at a fixed 4:3. The fitted size goes to the label, background,
 * group, renderer and placeholder views, and only the parent gets the margins. A renderer is
 * fetched and inserted only for a peer whose user the room manager knows.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zalnotra.room.RoomInfo;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.velmeren.room.TKRoomManager;

public class VideoTtemLayoutUtils {

    /**
     * Expects a TKBaseActivity, a container with RelativeLayout.LayoutParams and non-zero room
     * ratios, because the code casts to these types and divides by the ratios.
     */
    public static void screenLessThree(final Activity activity, VideoItemToMany videoItemToMany,
                                       RelativeLayout rel_wb_container,
                                       double NameLabel_HEIGHT,
                                       int mw, int mh,
                                       int heightStatusBar) {

        int yTop = ((RelativeLayout.LayoutParams) rel_wb_container.getLayoutParams()).topMargin;


        int wid;
        int hei;

        int wids;
        int heis;

        // If filling the width would make the picture taller than the box, the height is filled
        // instead. For a 1600x800 container at 16:9: 1600*9/16 = 900 > 800, so wids = 800*16/9 =
        // 1422 and heis = 800, using integer division.
        if (mw == 0) {
            if ((((RelativeLayout.LayoutParams) rel_wb_container.getLayoutParams()).width * RoomInfo.getInstance().getHid_ratio()) / RoomInfo.getInstance().getWid_ratio() > ((RelativeLayout.LayoutParams) rel_wb_container.getLayoutParams()).height) {
                wids = ((RelativeLayout.LayoutParams) rel_wb_container.getLayoutParams()).height * RoomInfo.getInstance().getWid_ratio() / RoomInfo.getInstance().getHid_ratio();
                heis = ((RelativeLayout.LayoutParams) rel_wb_container.getLayoutParams()).height;
            } else {
                wids = ((RelativeLayout.LayoutParams) rel_wb_container.getLayoutParams()).width;
                heis = ((RelativeLayout.LayoutParams) rel_wb_container.getLayoutParams()).width * RoomInfo.getInstance().getHid_ratio() / RoomInfo.getInstance().getWid_ratio();
            }

            wid = ((RelativeLayout.LayoutParams) rel_wb_container.getLayoutParams()).width;
            hei = ((RelativeLayout.LayoutParams) rel_wb_container.getLayoutParams()).height;
        } else {
            // Same rule at 4:3. For 800x500: 800*3/4 = 600 > 500, so wids = 666 and heis = 500.
            if ((mw * 3) / 4 > mh) {                                    //横屏
                wids = (mh * 4) / 3;
                heis = mh;
            } else {
                wids = mw;
                heis = (mw * 3) / 4;
            }
            wid = mw;
            hei = mh;
        }

        // These are centering offsets inside the wid by hei box; in the 16:9 example, marginLeft =
        // (1600-1422)/2 = 89 and marginTop = 0.
        int marginLeft = Math.abs((wid - wids) / 2);
        int marginTop = (hei - heis) / 2;


        RelativeLayout.LayoutParams videoParam = new RelativeLayout.LayoutParams(wids, heis);

        TKBaseActivity base = (TKBaseActivity) activity;
        int allM = 0;
        // In layout state 5 the top margin gains twice allMargin. In state 1 the left margin
        // shifts by the container's left edge minus the status-bar height and allMargin; in any
        // other state it gains allMargin.
        if (base.mLayoutState == 5) {
            allM = base.allMargin * 2;
        }
        videoParam.topMargin = marginTop + yTop + allM;
        videoParam.leftMargin = marginLeft;

        if (base.mLayoutState == 1) {
            videoParam.leftMargin = videoParam.leftMargin + rel_wb_container.getLeft() - heightStatusBar - base.allMargin;
        } else {
            videoParam.leftMargin = videoParam.leftMargin + base.allMargin;
        }

        videoItemToMany.parent.setLayoutParams(videoParam);

        RelativeLayout.LayoutParams videoLabelParam;
        videoLabelParam = (RelativeLayout.LayoutParams) videoItemToMany.rel_video_label.getLayoutParams();
        videoLabelParam.width = wids;
        videoLabelParam.height = heis;
        videoItemToMany.rel_video_label.setLayoutParams(videoLabelParam);

        ViewGroup.LayoutParams backLayoutParam;
        backLayoutParam = videoItemToMany.re_background.getLayoutParams();
        backLayoutParam.width = wids;
        backLayoutParam.height = heis;
        videoItemToMany.re_background.setLayoutParams(backLayoutParam);


        ViewGroup.LayoutParams rel_groupParam;
        rel_groupParam = videoItemToMany.rel_group.getLayoutParams();
        rel_groupParam.width = wids;
        rel_groupParam.height = heis;
        videoItemToMany.rel_group.setLayoutParams(rel_groupParam);

        String userId;
        // Only the text before the first colon names the user, but the full peerid still keys the
        // renderer lookup.
        if (videoItemToMany.peerid.contains(":")) {
            userId = videoItemToMany.peerid.substring(0, videoItemToMany.peerid.indexOf(":"));
            videoItemToMany.peerid.substring(videoItemToMany.peerid.indexOf(":") + 1, videoItemToMany.peerid.length());
        } else {
            userId = videoItemToMany.peerid;
        }

        if (TKRoomManager.getInstance().getUser(userId) != null) {
            if (videoItemToMany.sf_video == null) {
                videoItemToMany.sf_video = TkVideoViewCatchUtils.getmInstance().getRenderer(activity, videoItemToMany.peerid);

                // The null check keeps the renderer from being added twice; index 1 puts it after
                // the group's first child, so it draws above that child.
                videoItemToMany.rel_group.addView(videoItemToMany.sf_video, 1);
            }

            // Both RelativeLayout and FrameLayout params are resized; a renderer with any other
            // params type keeps its current size.
            if (videoItemToMany.sf_video.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams surfaceViewParams = (RelativeLayout.LayoutParams) videoItemToMany.sf_video.getLayoutParams();
                surfaceViewParams.width = wids;
                surfaceViewParams.height = heis;
                videoItemToMany.sf_video.setLayoutParams(surfaceViewParams);
            }
            if (videoItemToMany.sf_video.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams surfaceViewParams = (FrameLayout.LayoutParams) videoItemToMany.sf_video.getLayoutParams();
                surfaceViewParams.width = wids;
                surfaceViewParams.height = heis;
                videoItemToMany.sf_video.setLayoutParams(surfaceViewParams);
            }
        }

        // The placeholder views are resized even when the user is unknown and the renderer is left
        // untouched.
        RelativeLayout.LayoutParams headParams1 = (RelativeLayout.LayoutParams) videoItemToMany.bg_video_back.getLayoutParams();
        headParams1.width = wids;
        headParams1.height = heis;
        videoItemToMany.bg_video_back.setLayoutParams(headParams1);


        RelativeLayout.LayoutParams headParams2 = (RelativeLayout.LayoutParams) videoItemToMany.img_video_back.getLayoutParams();
        headParams2.width = wids;
        headParams2.height = heis;
        videoItemToMany.img_video_back.setLayoutParams(headParams2);
    }
}
