/*
 * Hosts the small blackboard drawing pad in a transparent full-size frame and wires it to the
 * shared pad manager, the text input popup and an in-place text preview. The manager's context and
 * blackboard context are set before the pad is created. The optional visibility callback runs on
 * every resume.
 */
package com.talmeno.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talmeno.common.BlackBordPaintPad;
import com.talmeno.interfaces.FragmentUserVisibleHint;
import com.talmeno.manage.SharePadMgr;

/**
 * 原生白板(小白板)：显示并书写 mCurrentShareDocBlackBord 页的笔迹。
 */
public class FaceShareFragment extends Fragment {

    public BlackBordPaintPad blackBordPaintPad;
    private FragmentUserVisibleHint userVisibleHint;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.TRANSPARENT);
        SharePadMgr.getInstance().setContext(requireContext());
        SharePadMgr.getInstance().blackBordContext = requireContext();
        blackBordPaintPad = new BlackBordPaintPad(requireContext(), null);
        blackBordPaintPad.setPadMgr(SharePadMgr.getInstance());
        blackBordPaintPad.initInputPop(requireActivity());
        root.addView(blackBordPaintPad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The preview view is added after the pad, so it is drawn above the strokes.
        blackBordPaintPad.setmEditTextInputControl(new TextPreviewControl(root));
        return root;
    }

    /**
     * This must be set before the fragment resumes for the callback to run on that resume.
     */
    public void setFragmentUserVisibleHint(FragmentUserVisibleHint userVisibleHint) {
        this.userVisibleHint = userVisibleHint;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userVisibleHint != null) {
            userVisibleHint.setUserVisibleHint();
        }
    }
}
