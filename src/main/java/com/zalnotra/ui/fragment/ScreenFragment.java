/*
 * Shows one user's shared screen full size on a black background. getInstance hands out a single
 * shared instance, and the peer id must be set before onResume for playback to start. onResume
 * plays into a renderer made in onCreateView. onDestroyView stops playback, drops the renderer and
 * clears the shared instance, so the next call creates a fresh fragment.
 */
package com.zalnotra.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velmeren.room.TKRoomManager;
import com.zalnotra.ui.holder.TkSurfaceViewRenderer;

/**
 * 桌面共享：全屏播放某个用户共享的屏幕
 */
public class ScreenFragment extends Fragment {

    private static ScreenFragment instance;

    private String peerId;
    private TkSurfaceViewRenderer renderer;

    public static ScreenFragment getInstance() {
        // Created lazily; the same object is returned until its view is destroyed.
        if (instance == null) {
            instance = new ScreenFragment();
        }
        return instance;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public String getPeerIdScreen() {
        return peerId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        // A new renderer is made every time the view is created.
        renderer = new TkSurfaceViewRenderer(requireContext());
        root.addView(renderer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback starts only when both a peer id and a renderer exist. A peer id set after
        // resuming takes effect at the next resume.
        if (peerId != null && renderer != null) {
            TKRoomManager.getInstance().playScreen(peerId, renderer);
        }
    }

    @Override
    public void onDestroyView() {
        if (peerId != null) {
            TKRoomManager.getInstance().unPlayScreen(peerId);
        }
        renderer = null;
        super.onDestroyView();
        // The shared slot is cleared only if it still holds this fragment.
        if (instance == this) {
            instance = null;
        }
    }
}
