/*
 * Plays one shared media stream into a renderer that fills a black frame, with a seek bar along
 * the bottom edge. Playback follows the view lifecycle: onResume starts the stream for the stored
 * peer id into the renderer, and onDestroyView stops it and drops the renderer. Progress arrives
 * through controlMedia, which picks the duration out of the stream attributes and hands the
 * position to updateSek. When the user lets go of the bar, its progress goes back to the room
 * through seekMedia.
 */
package com.zalnotra.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velmeren.room.TKRoomManager;
import com.zalnotra.ui.holder.TkSurfaceViewRenderer;

import java.util.Map;

/**
 * 共享的媒体视频：播放画面，老师可拖动进度、暂停；其他人跟随进度
 */
public class VideoFragment extends Fragment {

    private String mediaPeerId;
    private TkSurfaceViewRenderer renderer;
    private SeekBar seekBar;
    private long duration;

    /**
     * Read only by onResume and onDestroyView, so an id set after the fragment has resumed is not
     * played until the next onResume.
     */
    public void setMediaPeerId(String peerId) {
        this.mediaPeerId = peerId;
    }

    /**
     * Both getters return the same stored peer id.
     */
    public String getMediaId() {
        return mediaPeerId;
    }

    public String getPeerIdScreen() {
        return mediaPeerId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        renderer = new TkSurfaceViewRenderer(requireContext());
        root.addView(renderer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        seekBar = new SeekBar(requireContext());
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.gravity = android.view.Gravity.BOTTOM;
        root.addView(seekBar, barParams);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            // The seek is sent once, on release, not on every step of a drag. The progress is in
            // the same units as the positions passed to updateSek.
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                TKRoomManager.getInstance().seekMedia(bar.getProgress());
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The renderer is null before onCreateView and after onDestroyView, so nothing plays
        // without both a view and an id.
        if (mediaPeerId != null && renderer != null) {
            TKRoomManager.getInstance().playMedia(mediaPeerId, renderer);
        }
    }

    /**
     * 老师端：按流属性更新进度与总长
     */
    public void controlMedia(Map<String, Object> attributes, long position, boolean isPlay) {
        // If the key is missing or its value is not a Number, the duration from an earlier call is
        // kept. For example, an Integer 120000 gives a duration of 120000.
        Object d = attributes == null ? null : attributes.get("duration");
        if (d instanceof Number) {
            duration = ((Number) d).longValue();
        }
        updateSek(isPlay, position);
    }

    /**
     * 更新进度条；进度条只有老师可拖动
     */
    public void updateSek(boolean isPlay, long position) {
        if (seekBar == null) {
            return;
        }
        // While no positive duration is known, the bar keeps its previous max.
        if (duration > 0) {
            seekBar.setMax((int) duration);
        }
        seekBar.setProgress((int) position);
        // The bar is enabled only when the local user exists and has role 0. Otherwise it is shown
        // but cannot be dragged.
        seekBar.setEnabled(TKRoomManager.getInstance().getMySelf() != null && TKRoomManager.getInstance().getMySelf().getRole() == 0);
    }

    @Override
    public void onDestroyView() {
        // The stream is stopped before the renderer reference is cleared and before the view is
        // torn down by the superclass.
        if (mediaPeerId != null) {
            TKRoomManager.getInstance().unPlayMedia(mediaPeerId);
        }
        renderer = null;
        super.onDestroyView();
    }
}
