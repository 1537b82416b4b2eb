/*
 * Hosts the courseware drawing pad in a white full-size frame, keeps the pad's drawing size equal
 * to the frame, and registers the pad with the whiteboard config for as long as the view exists.
 * Remote page-turn messages arrive through the notification center and go to the shared pad
 * manager. The fragment also sends the local user's oral evaluation state to the room. The
 * observer is added in onActivityCreated and removed, together with the config's pad, in
 * onDestroyView.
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

import com.talmeno.bean.ShowPageBean;
import com.talmeno.common.PaintPad;
import com.talmeno.manage.SharePadMgr;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.utils.NotificationCenter;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.room.RoomSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课件白板：显示当前页的笔迹并可在上面书写；跟随 ShowPage 翻页信令。
 */
public class WBFragment extends Fragment implements NotificationCenter.NotificationCenterDelegate {

    public PaintPad paintPad;
    private FrameLayout root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.WHITE);
        SharePadMgr.getInstance().setContext(requireContext());
        paintPad = new PaintPad(requireContext(), null);
        paintPad.setContext(requireContext());
        paintPad.setPadMgr(SharePadMgr.getInstance());
        paintPad.initInputPop(requireActivity());
        root.addView(paintPad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        paintPad.setmEditTextInputControl(new TextPreviewControl(root));
        root.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // Zero-size layouts are skipped, so the pad never gets an empty drawing area; a 1080
            // by 600 frame passes 1080 and 600.
            if (r - l > 0 && b - t > 0) {
                paintPad.setDrawSize(r - l, b - t);
            }
        });
        WhiteBoradConfig.getsInstance().setPaintPad(paintPad);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        NotificationCenter.getInstance().addObserver(this, RoomSession.NOTIFY_REMOTE_PUB_MSG);
    }

    @Override
    public void onDestroyView() {
        NotificationCenter.getInstance().removeObserver(this);
        // Clearing the config's pad means it no longer points at this pad once the view is gone.
        WhiteBoradConfig.getsInstance().setPaintPad(null);
        super.onDestroyView();
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Only messages named ShowPage that have a payload at index 3 are handled; other remote
        // messages are ignored.
        if (args == null || args.length < 4 || !"ShowPage".equals(args[1])) {
            return;
        }
        try {
            Object data = args[3];
            // The payload may arrive as a JSONObject or as text, which is parsed here; bad text is
            // logged and dropped.
            JSONObject json = data instanceof JSONObject ? (JSONObject) data : new JSONObject(String.valueOf(data));
            SharePadMgr.getInstance().displayPage(ShowPageBean.fromJson(json), true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重画当前页
     */
    public void refreshCourse() {
        SharePadMgr.getInstance().refreshDoodling(SharePadMgr.getInstance().mCurrentShareDoc);
    }

    /**
     * 口语测评开始/失败状态(0 失败, 1 开始)，告知老师
     */
    public void startAssessemntResult(int state) {
        // A negative score marks a status report, so no score key is sent.
        sendAssessment(state, -1);
    }

    /**
     * 口语测评结果(state 0 失败, 1 成功)
     */
    public void uploadAssessemntResult(int state, double score) {
        sendAssessment(state, score);
    }

    private void sendAssessment(int state, double score) {
        if (TKRoomManager.getInstance().getMySelf() == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("state", state);
            data.put("peerId", TKRoomManager.getInstance().getMySelf().getPeerId());
            // Zero is a real score and is still sent; only the -1 from startAssessemntResult is
            // left out.
            if (score >= 0) {
                data.put("score", score);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The message id includes the peer id, so each user publishes their own result, addressed
        // to "__allSuperUsers".
        TKRoomManager.getInstance().pubMsg("OralEvaluationResult", "OralEvaluationResult_" + TKRoomManager.getInstance().getMySelf().getPeerId(),
                "__allSuperUsers", data.toString(), false, null, null);
    }
}
