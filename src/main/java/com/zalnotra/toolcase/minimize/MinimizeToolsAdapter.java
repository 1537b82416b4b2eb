/*
 * Binds one icon per minimized-tool bean into a recycler row and turns raw touches on each row
 * into either a tap or a drag. A down event records the touch point inside the row and on screen.
 * Each move turns the pointer into a window position and reports it to the listener. On up, travel
 * under 5 pixels counts as a tap and hands the bean to onAdapterClick; otherwise the last position
 * is reported again. The touch fields are shared by every row, so each gesture overwrites the
 * values of the one before.
 */
package com.zalnotra.toolcase.minimize;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;
import com.zalnotra.tools.KeyBoardUtil;

import java.util.List;

public class MinimizeToolsAdapter extends BaseRecyclerViewAdapter<MinimizeToolsBean> {
    /**
     * orgX and orgY hold the down point relative to the touched row, while orgXDown and orgYDown
     * hold it in screen coordinates for the tap test on up.
     */
    public int orgX;
    public int orgY;
    public int orgXDown;
    public int orgYDown;
    /**
     * Last window position computed during a move, reported again on up when the gesture was a
     * drag.
     */
    public int offsetX;
    public int offsetY;

    public AdapterListener listener;

    public MinimizeToolsAdapter(Context mContext, List<MinimizeToolsBean> mData) {
        super(mContext, mData, R.layout.tk_minimize_tools_itme);
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, final MinimizeToolsBean bean, final int position) {
        ImageView imageView = holder.getImageView(R.id.tk_iv_tool);
        imageView.setImageResource(bean.imageSrc);

        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        orgX = (int) event.getX();
                        orgY = (int) event.getY();
                        orgXDown = (int) event.getRawX();
                        orgYDown = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Distance in dp from the window's left edge to this row, at 6dp plus 54dp
                        // per earlier item: position 2 gives 6 + 108 = 114dp. Subtracting it, with
                        // 10dp vertically and the in-row touch point, turns the finger position
                        // into a window origin.
                        int pad = 6 + 54 * position;
                        offsetX = (int) (event.getRawX() - orgX - KeyBoardUtil.dp2px(mContext, pad));
                        offsetY = (int) (event.getRawY() - orgY - KeyBoardUtil.dp2px(mContext, 10));
                        if(listener != null) {
                            listener.onAdapterMove(offsetX, offsetY);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        int endMoveX = (int) event.getRawX();
                        int endMoveY = (int) event.getRawY();
                        // Straight-line travel in pixels from down to up. Ending 3px right and 4px
                        // down gives 5, which is not under 5 and so counts as a drag.
                        double distance = Math.sqrt((endMoveX - orgXDown)
                                * (endMoveX - orgXDown) + (endMoveY - orgYDown)
                                * (endMoveY - orgYDown));
                        if (distance < 5) {
                            TKLog.i(MinimizeToolsPopupWindow.class.getSimpleName(), "ACTION_UP true");
                            if(listener != null) {
                                listener.onAdapterClick(bean);
                            }
                        } else {
                            TKLog.i(MinimizeToolsPopupWindow.class.getSimpleName(), "ACTION_UP false");
                            if(listener != null) {
                                listener.onAdapterMove(offsetX, offsetY);
                            }
                        }
                        break;
                }
                // Consuming every event, DOWN included, keeps MOVE and UP coming to this row for
                // the rest of the gesture.
                return true;
            }
        });
    }

    public interface AdapterListener {
        void onAdapterClick(MinimizeToolsBean minimizeToolsBean);

        void onAdapterMove(int offsetX, int offsetY);
    }
}
