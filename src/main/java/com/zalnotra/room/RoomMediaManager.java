/*
 * Routes room audio, video, media-file and screen-share playback to either the Tencent player
 * helper (TxVideoViewCatchUtils) or TKRoomManager. The static isTxVideo flag picks the path. It is
 * computed by initTxVideo when the singleton is built. Most per-peer calls send only remote peers
 * to the Tencent helper, and the local user always goes through TKRoomManager. onPlayMedia and
 * onplayScreen look only at the flag, so in Tencent mode the local user goes to the helper too.
 */
package com.zalnotra.room;

import android.view.View;

import com.zalnotra.tools.TxVideoViewCatchUtils;
import com.zalnotra.ui.holder.TkSurfaceViewRenderer;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.velmeren.room.TKRoomManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.tkwebrtc.RendererCommon;

public class RoomMediaManager {

    /**
     * Shared by every caller through the class. It keeps its value until initTxVideo runs again,
     * so a room or role change is not reflected until then.
     */
    public static boolean isTxVideo = false;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile RoomMediaManager mInstance;

    public RoomMediaManager() {
        // The flag is computed before the duplicate check, so a second constructor call still
        // overwrites isTxVideo before it throws.
        initTxVideo();
        if (mInstance != null) {
            throw new RuntimeException(
                    "instance is exist!");
        }
    }

    public static RoomMediaManager getInstance() {
        if (mInstance == null) {
            synchronized (RoomMediaManager.class) {
                if (mInstance == null) {
                    mInstance = new RoomMediaManager();
                }
            }
        }
        return mInstance;
    }

    private boolean isMyVideo(String peerid) {
        // Throws NullPointerException when peerid is null, because equals is called on it.
        return peerid.equals(TKRoomManager.getInstance().getMySelf().getPeerId());
    }

    public boolean initTxVideo() {
        // True only when the room type is 8 and the local role is 2 or 98; any other combination
        // resets the flag to false.
        if (RoomInfo.getInstance().getRoomType() == 8 && (TKRoomManager.getInstance().getMySelf().getRole() == 2 ||
                TKRoomManager.getInstance().getMySelf().getRole() == 98)) {
            isTxVideo = true;
        } else {
            isTxVideo = false;
        }
        return isTxVideo;
    }

    public void onResumeLiveVideo(VideoItemToMany InSf_video) {
        if (isTxVideo && !isMyVideo(InSf_video.peerid)) {
            TxVideoViewCatchUtils.getmInstance().onResumeLiveVideo(InSf_video.peerid);
        } else {
            // Hides the Tencent view and shows the native renderer before playing, so only one of
            // the two surfaces is visible. Each view is touched only if present.
            if(InSf_video.txsf_video != null){
                InSf_video.txsf_video.setVisibility(View.GONE);
            }
            if(InSf_video.sf_video != null){
                InSf_video.sf_video.setVisibility(View.VISIBLE);
            }
            TKRoomManager.getInstance().playVideo(InSf_video.peerid, InSf_video.sf_video,
                    RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
        }
    }

    // 用户播放视频
    public void playVideo(String peerid, VideoItemToMany view, RendererCommon.ScalingType mScalingType) {
        if (isTxVideo && !isMyVideo(peerid)) {
            // The helper gets the whole item and the parent's context, not just one surface, so it
            // can work with the item's own views.
            TxVideoViewCatchUtils.getmInstance().onPlayVideo(view.parent.getContext(), view, peerid);
        } else {
            TKRoomManager.getInstance().playVideo(peerid, view.sf_video, mScalingType);
        }
    }

    // 用户不播放视频
    public void unPlayVideo(String peerid) {
        if (isTxVideo && !isMyVideo(peerid)) {
            TxVideoViewCatchUtils.getmInstance().onCloseVideo(peerid);
        } else {
            TKRoomManager.getInstance().unPlayVideo(peerid);
        }
    }

    public void onPlayMedia(String peerid, TkSurfaceViewRenderer suf_mp4, TXCloudVideoView txsf_video) {
        if (isTxVideo) {
            TxVideoViewCatchUtils.getmInstance().playMedia(txsf_video.getContext(), txsf_video, peerid);
        } else {
            // With no renderer, the boolean overload of playMedia is used, which takes no peer id.
            if (suf_mp4 == null) {
                TKRoomManager.getInstance().playMedia(true);
            } else {
                TKRoomManager.getInstance().playMedia(peerid, suf_mp4);
            }
        }
    }

    public void onPauseVideo(String peerid) {
        if (isTxVideo && !isMyVideo(peerid)) {
            TxVideoViewCatchUtils.getmInstance().onPauseVideo(peerid);
        }
    }

    public void onPlayFile(String peerid, TkSurfaceViewRenderer suf_mp4, TXCloudVideoView txsf_video) {
        // In Tencent mode nothing happens, because there is no Tencent branch.
        if (!isTxVideo) {
            TKRoomManager.getInstance().playFile(peerid, suf_mp4);
        }
    }

    public void onplayScreen(String peerid, TkSurfaceViewRenderer suf_mp4, TXCloudVideoView txsf_video) {
        // Unlike the video calls, this has no own-peer exception, so txsf_video must be non-null
        // whenever the flag is set.
        if (isTxVideo) {
            TxVideoViewCatchUtils.getmInstance().playScreen(txsf_video.getContext(), txsf_video, peerid);
        } else {
            TKRoomManager.getInstance().playScreen(peerid, suf_mp4);
        }
    }

    // 用户播放音频
    public void playAudio(String peerid) {
        if (isTxVideo && !isMyVideo(peerid)) {
            TxVideoViewCatchUtils.getmInstance().onPlayAudio(peerid);
        } else {
            TKRoomManager.getInstance().playAudio(peerid);
        }
    }

    // 用户不播放音频
    public void unPlayAudio(String peerid) {
        if (isTxVideo && !isMyVideo(peerid)) {
            TxVideoViewCatchUtils.getmInstance().onCloseAudio(peerid);
        } else {
            TKRoomManager.getInstance().unPlayAudio(peerid);
        }
    }

    public void onResumeLive(String peerid) {
        if (isTxVideo && !isMyVideo(peerid)) {
            TxVideoViewCatchUtils.getmInstance().onResumeLive(peerid);
        }
    }

    public void onPauseLive(String peerid) {
        if (isTxVideo && !isMyVideo(peerid)) {
            TxVideoViewCatchUtils.getmInstance().onPause(peerid);
        }
    }

    public void onRelease() {
    }


    /**
     * Same routing as the three-argument playVideo, but it also swaps surface visibility and
     * passes cameraId to select one of the peer's cameras.
     */
    public void playVideo(String peerid, VideoItemToMany view, RendererCommon.ScalingType mScalingType, String cameraId) {
        if (isTxVideo && !isMyVideo(peerid)) {
            TxVideoViewCatchUtils.getmInstance().onPlayVideo(view.parent.getContext(), view, peerid);
        } else {
            if(view.txsf_video != null){
                view.txsf_video.setVisibility(View.GONE);
            }
            if(view.sf_video != null){
                view.sf_video.setVisibility(View.VISIBLE);
            }
            TKRoomManager.getInstance().playVideo(peerid, view.sf_video, mScalingType, cameraId);
        }
    }

    public void unPlayVideo(String peerid, String cameraId) {
        // This is the negation of the Tencent routing test, so a remote peer in Tencent mode is
        // closed through TxVideoViewCatchUtils instead.
        if (!isTxVideo || isMyVideo(peerid)) {
            // cameraId is used only on this path. The Tencent close takes just the peer id.
            TKRoomManager.getInstance().unPlayVideo(peerid, cameraId);
        } else {
            TxVideoViewCatchUtils.getmInstance().onCloseVideo(peerid);
        }
    }
}
