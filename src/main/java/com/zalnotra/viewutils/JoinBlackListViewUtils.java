/*
 * Shows one shared floating button over a list row that toggles that row user's blacklist flag.
 * initPop must run first: it inflates the button and installs a scroll listener, and until then
 * showPopViewWithAnchorView returns at once because contentView is null. Showing adds the button
 * to the list's parent just above the anchor row and records the user and position. While it is
 * shown, each scroll re-anchors it to the row at currentPosition, or hides it once that row leaves
 * the screen. A click removes the button, flips the user's "inblacklist" property locally and
 * through TKRoomManager, and logs a statistics event.
 */
package com.zalnotra.viewutils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.TkStatisticsManager;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.Tools;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.HashMap;

public class JoinBlackListViewUtils {

    public String TAG = JoinBlackListViewUtils.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    public volatile static JoinBlackListViewUtils mInstance;

    public RoomUser mRoomUser;
    public View contentView = null;
    public TextView mTvJoinBlackList;
    public ListView mListView = null;
    public boolean isFirstShow = true;
    public boolean isShow = false;
    /**
     * Filled by getLocationOnScreen in showPopViewWithAnchorView; index 1 is the anchor's screen y
     * used for phone placement.
     */
    public int[] anchor = new int[2];
    /**
     * List position of the row the button is anchored to, read by the scroll listener to find that
     * row again.
     */
    public int currentPosition;

    public static JoinBlackListViewUtils getInstance() {
        if (mInstance == null) {
            synchronized (JoinBlackListViewUtils.class) {
                if (mInstance == null) {
                    mInstance = new JoinBlackListViewUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Constructing directly after getInstance has created the singleton throws, so every caller
     * shares one instance.
     */
    public JoinBlackListViewUtils() {
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }


    /**
     * 滑动的时候发生偏移
     */
    private View getViewByPosition(ListView listView) {
        int firstListItemPosition = listView.getFirstVisiblePosition();
        // Index of the last attached row; with 0 children it falls below the first, so no position
        // matches.
        int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
        if (listView.getAdapter() == null) {
            return null;
        }
        // A position outside the visible rows has no attached view, so null is returned. For
        // example, with first visible 5 and 4 children, the last is 8, so position 10 gives null.
        if (currentPosition < firstListItemPosition || currentPosition > lastListItemPosition) {
            return null;
        } else {
            final int childIndex = currentPosition - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }


    public int getCurrentPosition() {
        return currentPosition;
    }

    public void initPop(Context context, final ListView listView) {
        // Resetting these flags keeps a previous list's state from leaking into this one.
        isShow = false;
        isFirstShow = true;
        // Replaces any scroll listener already set on this list.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isShow) {
                    View rowView = getViewByPosition(listView);
                    if (rowView != null) {
                        // Calling show again removes the button, re-adds it and recomputes its
                        // coordinates from the row's new place.
                        showPopViewWithAnchorView(rowView, (ViewGroup) listView.getParent(), currentPosition, mRoomUser);
                    } else if (contentView != null) {
                        contentView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Inflated without a parent, so it is only placed on screen when showPopViewWithAnchorView
        // adds it.
        contentView = LayoutInflater.from(context).inflate(R.layout.tk_layout_join_black_view, null);
        mTvJoinBlackList = contentView.findViewById(R.id.tv_join_black_list);
        mTvJoinBlackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is taken down before the toggle, so each click acts once and the
                // button must be shown again.
                if (contentView.getParent() != null) {
                    isShow = false;
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                if (mRoomUser != null) {
                    boolean isInBlackList = false;
                    // A user without the key counts as not blacklisted.
                    if (mRoomUser.getProperties().containsKey("inblacklist")) {
                        isInBlackList = (boolean) mRoomUser.getProperties().get("inblacklist");
                    }
                    // The server change carries the nickname and the new flag; the same flag is
                    // written into the local properties so the next show reads the new state.
                    HashMap<String, Object> userPropertyMap = new HashMap<>();
                    userPropertyMap.put("nickname", mRoomUser.getNickName());
                    if (isInBlackList) {
                        userPropertyMap.put("inblacklist", false);
                        mRoomUser.getProperties().put("inblacklist", false);
                    } else {
                        userPropertyMap.put("inblacklist", true);
                        mRoomUser.getProperties().put("inblacklist", true);
                    }
                    TKRoomManager.getInstance().changeUserProperty(mRoomUser.getPeerId(),
                            "__allSuperUsers", userPropertyMap);
                    // The logged label follows the state before the click: a user who was
                    // blacklisted logs a removal.
                    if (isInBlackList) {
                        TkStatisticsManager.getInstance().onEventUserListClick("click_sendmsg_authorizatio","移除黑名单");
                    }else {
                        TkStatisticsManager.getInstance().onEventUserListClick("click_sendmsg_authorizatio","加入黑名单");
                    }
                }
            }
        });
    }

    public boolean isFirstShow() {
        return isFirstShow;
    }

    public boolean isShowing() {
        return isShow;
    }

    public void releaseView() {
        if (contentView != null && contentView.getParent() != null) {
            // Set to GONE before removal; the next show sets visibility again.
            contentView.setVisibility(View.GONE);
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        isShow = false;
    }

    public void setCurrentPosition(int mcurrentPosition) {
        currentPosition = mcurrentPosition;
    }


    // 展示选择项的View
    public void showPopViewWithAnchorView(final View anchorView, final ViewGroup viewGroup, int currentPosition, RoomUser roomUser) {
        // Any missing argument, or a button not yet inflated by initPop, leaves the display
        // unchanged.
        if (anchorView == null || viewGroup == null || roomUser == null || contentView == null) {
            return;
        }
        // The button is detached first because addView fails for a child that already has a
        // parent.
        if (contentView.getParent() != null) {
            isShow = false;
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        boolean isInBlackList = false;
        if (roomUser.getProperties().containsKey("inblacklist")) {
            isInBlackList = (boolean) roomUser.getProperties().get("inblacklist");
        }
        if (isInBlackList) {
            mTvJoinBlackList.setText("移出黑名单");
            Drawable drawable = contentView.getContext().getResources().getDrawable(R.drawable.tk_remove_black_list);
            mTvJoinBlackList.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            mTvJoinBlackList.setText("加入黑名单");
            Drawable drawable = contentView.getContext().getResources().getDrawable(R.drawable.tk_join_black_list);
            mTvJoinBlackList.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // Stored so the scroll listener and the click handler act on this user and row.
        mRoomUser = roomUser;
        this.currentPosition = currentPosition;
        anchorView.getLocationOnScreen(anchor);
        viewGroup.addView(contentView);
        contentView.bringToFront();
        // On pads y is measured in the parent: anchor y minus the button's height plus 10 dp. On
        // phones it starts from the screen y and subtracts one and a half heights; a height of 40
        // gives 40 * 3 >> 1 = 60, then 8 dp is added back.
        contentView.setX(anchorView.getX());
        if (Tools.isPad(viewGroup.getContext())) {
            contentView.setY(anchorView.getY() - contentView.getHeight() + KeyBoardUtil.dp2px(viewGroup.getContext(), 10.0F));
        } else {
            contentView.setY(anchor[1] - (contentView.getHeight() * 3 >> 1) + KeyBoardUtil
                    .dp2px(viewGroup.getContext(), 8.0F));
        }
        // A button that would sit below the anchor's top is kept hidden rather than drawn over the
        // row.
        if (contentView.getY() > anchorView.getY()) {
            contentView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        isShow = true;
        // After the first show isFirstShow stays false until initPop runs again.
        isFirstShow = false;
    }
}
