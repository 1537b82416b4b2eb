/*
 * Handles touch gestures on the video windows of a one-to-one classroom screen: dragging,
 * pinch-zooming and snapping to corners, and it publishes the resulting position and scale to the
 * room as JSON messages. eventProcess installs a listener that does several things. On down it
 * arms a delayed runnable that enables movement. On move it shifts the window through layout
 * margins or rescales it through zoomMouldVideoItem. On up it either resets the window or sends
 * move and scale messages. touchMove installs a second drag listener whose gesture ends in
 * setCancle, which snaps the window to a corner relative to the other video. The static mode,
 * beforeLenght and afterLenght are shared by every listener and by setCancle, so all windows share
 * one gesture state.
 */
package com.zalnotra.onetoone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.utils.TKLog;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.holder.BaseVideoItem.VideoState;
import com.zalnotra.ui.holder.VideoItem;
import com.zalnotra.viewutils.OnetoManyLayoutUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;

/**
 * Holds static members only and is never instantiated. Positions are sent as fractions of the free
 * space, so a receiver of another size can place the window.
 */
public class OneToOneVideoItemTouchEvent {
    //模式  还原 拖动 缩放
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    /**
     * Shared by every installed listener, by setCancle and by the delayed runnable from
     * setCanMovieStatus. That runnable enables movement only while this is not NONE.
     */
    public static int mode = NONE;

    /**
     * 缩放前初始长度
     */
    public static float beforeLenght;
    /**
     * 缩放后的长度
     */
    public static float afterLenght;


    /**
     * Requires videoItem.parent to sit in a ViewGroup and to carry RelativeLayout.LayoutParams,
     * because ACTION_DOWN and the move code cast to that type.
     */
    @android.annotation.SuppressLint("ClickableViewAccessibility")
    public static void eventProcess(final VideoItem videoItem, final OneToOneActivity oneToOneActivity) {
        // Captured once when the listener is installed. Its width and height are the bounds that
        // every drag clamps against.
        final ViewGroup videoParent = (ViewGroup) videoItem.parent.getParent();
        if (TKBaseActivity.isHaiping) {
            ScreenScale.getStatusBarHeight();
        }

        // Looked up once at install time, so later publish-state checks read this same object. It
        // may be null, and the publish-state block checks for that.
        final RoomUser roomUser = TKRoomManager.getInstance().getUser(videoItem.peerid);

        // The anonymous listener holds per-window gesture state in its own fields, while the mode
        // is static and shared.
        videoItem.parent.setOnTouchListener(new View.OnTouchListener() {
            public float eventX;
            public float eventY;
            // evenRawX and eventRawY hold the last raw screen position. Each drag move replaces
            // them, so every move applies only the delta since the previous event.
            public float evenRawX;
            public float eventRawY;
            // Stays true until the pointer moves far enough to count as a drag. ACTION_UP uses it
            // to decide whether to fire performClick.
            public boolean isClick = true;
            public int videoH = 0;
            public int videoW = 0;
            // The pending enable-move task from setCanMovieStatus, kept so that ACTION_UP and
            // ACTION_CANCEL can remove it before it runs.
            public Runnable runnable;

            @SuppressLint("StringFormatInvalid")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Before class begins the listener returns false, so it consumes no touch and
                // leaves the window untouched.
                if (!RoomSession.isClassBegin) {
                    return false;
                }
                /*隐身人不能动画面*/
                if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {
                    return false;
                }

                // Layout states 2 and 3 disable dragging and zooming here entirely.
                if (oneToOneActivity.mLayoutState == 2
                        || oneToOneActivity.mLayoutState == 3) {
                    return false;
                }

                // Teachers always pass this check. Students (roles 2 or 6) may only touch a window
                // already out of its default state. Any other role passes through to the gesture
                // code.
                if (!isTeacherMyself()) {
                    if (isStudentMyself()) {
                        if (videoItem.videoState == VideoState.defult) {
                            return false;
                        }
                    }
                }

                final float rawX = event.getRawX();
                final float rawY = event.getRawY();
                // Masking strips the pointer index from the action, so a second finger arrives as
                // ACTION_POINTER_DOWN and the pinch case can match it.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        float currentX = event.getRawX();
                        float currentY = event.getRawY();
                        // Cancels the hold-to-move task, so a quick tap cannot turn on canMove
                        // after the finger has already lifted.
                        videoItem.view_choose_selected.removeCallbacks(runnable);
                        // A tap means under 15 px of travel in both axes since the last recorded
                        // raw position. For example, down at (100,200) and up at (110,205) gives
                        // deltas of 10 and 5, so the event becomes a click and no move message is
                        // sent.
                        if (isClick && Math.abs(currentY - eventRawY) < 15 && Math.abs(currentX - evenRawX) < 15) {
                            videoItem.view_choose_selected.setVisibility(View.GONE);
                            mode = NONE;
                            isClick = true;
                            videoItem.canMove = false;
                            view.performClick();
                            return true;
                        }

                        //移动后更改边框状态
                        if (mode == DRAG) {
                            // Reached when mode is DRAG but the gesture was not a tap.
                            videoItem.view_choose_selected.setVisibility(View.GONE);
                            // If the 200 ms hold never elapsed, canMove is still false and nothing
                            // moved, so the state is reset and no message goes out.
                            if (!videoItem.canMove) {
                                mode = NONE;
                                isClick = true;
                                return true;
                            }
                            videoItem.canMove = false;

                            //移动完成后若触发还原操作
                            boolean isOverWidth = checkAndDoReset(oneToOneActivity, videoItem, videoParent.getWidth());

                            // Only the teacher publishes publish-state changes and position
                            // messages. Other roles only move the window locally.
                            if (isTeacherMyself()) {
                                // On the first real move of a window, publishstate 2 becomes 3 and
                                // 4 becomes 1 for everyone. isFirstMove keeps this to once per
                                // window until a reset sets it back to true.
                                if (videoItem.isFirstMove && !isOverWidth) {
                                    videoItem.isFirstMove = false;
                                    if (roomUser != null) {
                                        if (roomUser.getPublishState() == 2) {
                                            TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "publishstate", 3);
                                        } else if (roomUser.getPublishState() == 4) {
                                            TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "publishstate", 1);
                                        }
                                    }
                                }
                                // The drop landed in the surface video strip, so checkAndDoReset
                                // has already restored the window. The zero-position reset is
                                // broadcast, and the next move counts as a first move again.
                                if (isOverWidth) {
                                    videoItem.isFirstMove = true;
                                    sendVideoMoveResetSignalling(videoItem.peerid);
                                } else {
                                    // Otherwise the new spot is marked as moved and broadcast as
                                    // fractions of the free area.
                                    videoItem.videoState = VideoState.Move;
                                   sendVideoMoveSignalling(oneToOneActivity, videoItem, true);
                                }
                            }
                        } else if (mode == ZOOM) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoItem.parent.getLayoutParams();
                            if (isTeacherMyself()) {
                                // A one-shot 500 ms timer whose ticks do nothing. Android applies
                                // new LayoutParams only on the next layout pass, so the width and
                                // left read in onFinish come after the zoom has been laid out.
                                new CountDownTimer(500, 500) {
                                    @Override
                                    public void onTick(long l) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Scale is sent before move. Both read item.parent's
                                        // current width, and item.moveScale is stored before the
                                        // move message goes out.
                                        videoItem.videoState = VideoState.Move;
                                        sendVideoScaleSignalling(oneToOneActivity, videoItem, true);
                                        sendVideoMoveSignalling(oneToOneActivity, videoItem, true);
                                    }
                                }.start();
                            }
                            videoItem.canMove = false;
                        }
                        // Common cleanup for every non-tap ACTION_UP: hide the selection frame,
                        // end the gesture and block movement until the next hold.
                        videoItem.view_choose_selected.setVisibility(View.GONE);
                        mode = NONE;
                        isClick = true;
                        videoItem.canMove = false;
                        break;
                    // On cancel the gesture ends without sending anything, and the pending hold
                    // task is dropped so it cannot enable movement later.
                    case MotionEvent.ACTION_CANCEL:
                        mode = NONE;
                        videoItem.view_choose_selected.removeCallbacks(runnable);
                        videoItem.view_choose_selected.setVisibility(View.GONE);
                        videoItem.canMove = false;
                        if (isTeacherMyself() || (isStudentMyself() && videoItem.videoState == VideoState.Move)) {
                            videoItem.view_choose_selected.setVisibility(View.GONE);
                        }
                        break;
                    // A second finger starts a pinch only when the window lies wholly outside the
                    // surface video strip, as checked by isCanZoom. Otherwise mode stays DRAG.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        if (isCanZoom(oneToOneActivity, videoItem, videoParent.getWidth())) {
                            mode = ZOOM;
                            // Stores Tools.spacing of this event as the baseline that later pinch
                            // moves compare against.
                            beforeLenght = Tools.spacing(event);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == ZOOM) {
                            afterLenght = Tools.spacing(event);
                            // A change of 5 or less keeps the old baseline, so slow pinches build
                            // up until they pass 5. A zero afterLenght is skipped.
                            if (Math.abs(afterLenght - beforeLenght) > 5f && (afterLenght != 0)) {
                                // The ratio of the new spacing to the old one drives the resize.
                                // For example, 220 / 200 = 1.1 enlarges the window through
                                // scaleMouldVideoItem, and 180 / 200 = 0.9 shrinks it through
                                // narrowMouldVideoItem.
                                float gapLenght = afterLenght / beforeLenght;
                                // Growing is always allowed. Shrinking is allowed only while the
                                // window is taller than printHeight, which stops the pinch from
                                // going below that height.
                                if (videoItem.parent.getHeight() > oneToOneActivity.printHeight
                                        || gapLenght > 1) {
                                    zoomMouldVideoItem(oneToOneActivity, videoItem, videoItem.parent.getWidth(), videoItem.parent.getHeight(), gapLenght);
                                }
                                // Moving the baseline makes each later ratio incremental rather
                                // than relative to where the pinch started.
                                beforeLenght = afterLenght;
                            }
                        } else if (mode == DRAG) {
                            // Before the hold delay has passed, travel of 5 px or more only marks
                            // the gesture as not a click. The window stays put and the event is
                            // still consumed.
                            if (!videoItem.canMove) {
                                if (Math.abs(event.getRawY() - eventRawY) >= 5 || Math.abs(event.getRawX() - evenRawX) >= 5) {
                                    isClick = false;
                                }
                                return true;
                            }
                            // The first real move of a default window resizes it to printWidth,
                            // with height from the activity ratio. For example, printWidth 320
                            // with hid_ratio 3 and wid_ratio 4 gives 320*3/4 = 240 in integer
                            // maths. The placeholder is then shown for the vacated slot.
                            if (videoItem.videoState != VideoState.Move) {
                                videoItem.videoState = VideoState.Move;
                                int printWidth = oneToOneActivity.printWidth;
                                int printHeight = printWidth * oneToOneActivity.hid_ratio / oneToOneActivity.wid_ratio;
                                setVideoItemSize(videoItem, printWidth, printHeight);
                                oneToOneActivity.showOrHideMovePlaceholder(videoItem.role, true);
                            }
                            isClick = false;
                            // Adds the raw delta since the last event to the current left and top,
                            // then stores this event as the new reference point.
                            int newRawX = (int) (rawX - evenRawX);
                            int newRawY = (int) (rawY - eventRawY);
                            int newLeft = videoItem.parent.getLeft() + newRawX;
                            int newTop = videoItem.parent.getTop() + newRawY;
                            evenRawX = rawX;
                            eventRawY = rawY;


                            /*判断边界*/
                            if (newLeft <= 0) {
                                // Clamps the left edge at 0. The lines below also clamp the top
                                // edge and keep the right edge inside the parent.
                                newLeft = 0;
                            }
                            if (newTop <= 0) {
                                newTop = 0;
                            }
                            // The right bound uses the LayoutParams width, which the resize above
                            // may have just changed, rather than the measured width.
                            if (newLeft >= videoParent.getWidth() - videoItem.parent.getLayoutParams().width) {
                                newLeft = videoParent.getWidth() - videoItem.parent.getLayoutParams().width;
                            }

                            /*拖动时控制上下右左范围*/
                            if (TKRoomManager.getInstance().getMySelf().getRole() != 0) {
                                // Non-teachers are kept out of the surface video strip: on the
                                // right side in layout state 0, on the left side otherwise. The
                                // teacher may drag into it, so that checkAndDoReset can detect the
                                // drop there on ACTION_UP.
                                if (oneToOneActivity.mLayoutState == 0) {
                                    if (newLeft > videoParent.getWidth() - videoItem.parent.getLayoutParams().width - oneToOneActivity.surfaceVideoWidth) {
                                        newLeft = videoParent.getWidth() - videoItem.parent.getLayoutParams().width - oneToOneActivity.surfaceVideoWidth;
                                    }
                                } else {
                                    if (newLeft < oneToOneActivity.surfaceVideoWidth) {
                                        newLeft = oneToOneActivity.surfaceVideoWidth;
                                    }
                                }
                            }
                            // Clamps the bottom edge so the window's full height stays inside the
                            // parent.
                            if (newTop >= videoParent.getHeight() - videoItem.parent.getLayoutParams().height) {
                                newTop = videoParent.getHeight() - videoItem.parent.getLayoutParams().height;
                            }

                            // Applies the clamped position as top-left margins.
                            doMoveLayoutVideo(videoItem, newLeft, newTop);
                        }
                        break;
                    // Clearing the alignment rules first makes the margins set during the drag act
                    // as absolute offsets from the parent's top-left corner.
                    case MotionEvent.ACTION_DOWN:
                        removeRules((RelativeLayout.LayoutParams) videoItem.parent.getLayoutParams());
                        mode = DRAG;
                        isClick = true;
                        evenRawX = event.getRawX();
                        eventRawY = event.getRawY();
                        eventX = event.getX();
                        eventY = event.getY();
                        videoH = videoItem.parent.getLayoutParams().height;
                        videoW = videoItem.parent.getLayoutParams().width;
                        // The teacher and moved-window students arm a 200 ms hold before movement
                        // begins. Returning false here lets the event also reach the view's own
                        // touch handling.
                        if (isTeacherMyself()) {
                            runnable = setCanMovieStatus(videoItem, 200L);
                            return false;
                        } else if (isStudentMyself()) {
                            if (videoItem.videoState != VideoState.defult) {
                                runnable = setCanMovieStatus(videoItem, 200L);
                                return false;
                            }
                        }
                        // For a student's default window, canMove decides whether the down event
                        // is consumed.
                        if (!videoItem.canMove) {
                            return false;
                        }
                        break;
                }
                return true;
            }
        });
    }


    /**
     * The alignment rules cleared when a drag starts, so that margin-based positioning takes over.
     */
    public static int[] mRemoveRules = {RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_IN_PARENT, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM};

    /**
     * Iterates the shared rule array and removes each rule from the given params. Rules not
     * present are simply absent afterwards.
     */
    public static void removeRules(RelativeLayout.LayoutParams params) {
        for (int i = 0; i < mRemoveRules.length; i++) {
            params.removeRule(mRemoveRules[i]);
        }
    }

    /*延时后允许拖动*/
    public static Runnable setCanMovieStatus(final VideoItem videoItem, long delayTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mode != NONE) {
                    videoItem.canMove = true;
                    if (isTeacherMyself()) {
                        videoItem.view_choose_selected.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        videoItem.view_choose_selected.postDelayed(runnable, delayTime);
        return runnable;
    }


    /**
     * Roles 2 and 6 both count as student here.
     */
    public static boolean isStudentMyself() {
        return (TKRoomManager.getInstance().getMySelf().getRole() == 2
                || TKRoomManager.getInstance().getMySelf().getRole() == 6);
    }

    /**
     * Role 0 is treated as the teacher throughout this class.
     */
    public static boolean isTeacherMyself() {
        return TKRoomManager.getInstance().getMySelf().getRole() == 0;
    }

    /*根据与另一视频的相对位置吸附到角落*/
    public static void setCancle(RelativeLayout.LayoutParams stu_par_menu, RelativeLayout.LayoutParams ter_par_menu,
                                 boolean isTeacher, VideoItem teacherItem, VideoItem stu_in_sd, Activity activity) {
        // Snaps the window being dragged to one of its parent's four corners. It compares that
        // window's centre with the other video's centre in window coordinates. For example, a
        // teacher centre of (300,200) against a student centre of (500,400) is left of and above
        // it, so the teacher goes top-left. It acts only while mode is DRAG and always leaves mode
        // at NONE.
        int teacherParentLayout[] = new int[2];
        int stuStudentParentLayout[] = new int[2];
        if (mode == DRAG) {
            RelativeLayout.LayoutParams stu_par_menu_move = (RelativeLayout.LayoutParams) stu_in_sd.parent.getLayoutParams();
            RelativeLayout.LayoutParams ter_par_menu_move = (RelativeLayout.LayoutParams) teacherItem.parent.getLayoutParams();
            teacherItem.parent.getLocationInWindow(teacherParentLayout);
            stu_in_sd.parent.getLocationInWindow(stuStudentParentLayout);
            // isTeacher picks which window snaps. The other window only serves as the reference
            // point.
            if (isTeacher) {
                OnetoManyLayoutUtil.removeRules(ter_par_menu_move);
                // All margins are zeroed and old rules removed before one pair of parent-alignment
                // rules is added, so exactly one corner wins.
                ter_par_menu_move.setMargins(0, 0, 0, 0);
                LinearLayout.LayoutParams stu_param_menu_layoutparams = (LinearLayout.LayoutParams) teacherItem.ll_r_retract.getLayoutParams();
                // Top-left case, where the moving centre is left of and above the other centre.
                // Left corners hide ll_retract, make ll_r_retract invisible and give it the
                // activity's allMargin as left margin.
                if (teacherParentLayout[0] + ((teacherItem.parent.getMeasuredWidth()) / 2) < stuStudentParentLayout[0] + (stu_in_sd.parent.getMeasuredWidth() / 2)
                        && teacherParentLayout[1] + (teacherItem.parent.getMeasuredHeight() / 2) < stuStudentParentLayout[1] + (stu_in_sd.parent.getMeasuredHeight() / 2)) {
                    teacherItem.ll_retract.setVisibility(View.GONE);
                    teacherItem.ll_r_retract.setVisibility(View.INVISIBLE);
                    stu_param_menu_layoutparams.leftMargin = ((TKBaseActivity) activity).allMargin;
                    ter_par_menu_move.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    ter_par_menu_move.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    ter_par_menu_move.leftMargin = 0;
                    ter_par_menu_move.topMargin = 0;
                } else if (teacherParentLayout[0] + (teacherItem.parent.getMeasuredWidth() / 2) < stuStudentParentLayout[0] + (stu_in_sd.parent.getMeasuredWidth() / 2)
                        && teacherParentLayout[1] + ((teacherItem.parent.getMeasuredHeight()) / 2) > stuStudentParentLayout[1] + (stu_in_sd.parent.getMeasuredHeight() / 2)) {
                    teacherItem.ll_retract.setVisibility(View.GONE);
                    teacherItem.ll_r_retract.setVisibility(View.INVISIBLE);
                    stu_param_menu_layoutparams.leftMargin = ((TKBaseActivity) activity).allMargin;
                    ter_par_menu_move.leftMargin = 0;
                    ter_par_menu_move.bottomMargin = 0;
                    ter_par_menu_move.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    ter_par_menu_move.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else if (teacherParentLayout[0] + ((teacherItem.parent.getMeasuredWidth()) / 2) > stuStudentParentLayout[0] + (stu_in_sd.parent.getMeasuredWidth() / 2)
                        && teacherParentLayout[1] + (teacherItem.parent.getMeasuredHeight() / 2) > stuStudentParentLayout[1] + (stu_in_sd.parent.getMeasuredHeight() / 2)) {
                    teacherItem.ll_retract.setVisibility(View.INVISIBLE);
                    teacherItem.ll_r_retract.setVisibility(View.GONE);
                    ter_par_menu_move.rightMargin = 0;
                    ter_par_menu_move.bottomMargin = 0;
                    ter_par_menu_move.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    ter_par_menu_move.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    teacherItem.ll_retract.setVisibility(View.INVISIBLE);
                    teacherItem.ll_r_retract.setVisibility(View.GONE);

                    ter_par_menu_move.rightMargin = 0;
                    ter_par_menu_move.topMargin = 0;
                    ter_par_menu_move.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    ter_par_menu_move.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                // The retract view's params and the window's params are both written back, so the
                // new rules and margins take effect.
                teacherItem.ll_r_retract.setLayoutParams(stu_param_menu_layoutparams);
                teacherItem.parent.setLayoutParams(ter_par_menu_move);
            } else {
                OnetoManyLayoutUtil.removeRules(stu_par_menu_move);
                stu_par_menu_move.setMargins(0, 0, 0, 0);
                LinearLayout.LayoutParams stu_param_menu_layoutparams = (LinearLayout.LayoutParams) stu_in_sd.ll_r_retract.getLayoutParams();
                // Same four-corner test with the roles swapped: the student window moves and the
                // teacher window is the reference.
                if (stuStudentParentLayout[0] + ((stu_in_sd.parent.getMeasuredWidth()) / 2) < teacherParentLayout[0] + (teacherItem.parent.getMeasuredWidth() / 2)
                        && stuStudentParentLayout[1] + (stu_in_sd.parent.getMeasuredHeight() / 2) < teacherParentLayout[1] + (teacherItem.parent.getMeasuredHeight() / 2)) {
                    stu_in_sd.ll_retract.setVisibility(View.GONE);
                    stu_in_sd.ll_r_retract.setVisibility(View.INVISIBLE);

                    stu_param_menu_layoutparams.leftMargin = ((TKBaseActivity) activity).allMargin;
                    stu_par_menu_move.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    stu_par_menu_move.leftMargin = 0;

                    stu_par_menu_move.topMargin = 0;
                    stu_par_menu_move.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (stuStudentParentLayout[0] + ((stu_in_sd.parent.getMeasuredWidth()) / 2) < teacherParentLayout[0] + (teacherItem.parent.getMeasuredWidth() / 2)
                        && stuStudentParentLayout[1] + ((stu_in_sd.parent.getMeasuredHeight()) / 2) > teacherParentLayout[1] + (teacherItem.parent.getMeasuredHeight() / 2)) {
                    stu_in_sd.ll_retract.setVisibility(View.GONE);
                    stu_in_sd.ll_r_retract.setVisibility(View.INVISIBLE);
                    stu_param_menu_layoutparams.leftMargin = ((TKBaseActivity) activity).allMargin;
                    stu_par_menu_move.leftMargin = 0;
                    stu_par_menu_move.bottomMargin = 0;
                    stu_par_menu_move.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    stu_par_menu_move.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else if (stuStudentParentLayout[0] + ((stu_in_sd.parent.getMeasuredWidth()) / 2) > teacherParentLayout[0] + (teacherItem.parent.getMeasuredWidth() / 2)
                        && stuStudentParentLayout[1] + ((stu_in_sd.parent.getMeasuredHeight()) / 2) > teacherParentLayout[1] + (teacherItem.parent.getMeasuredHeight() / 2)) {
                    stu_in_sd.ll_retract.setVisibility(View.INVISIBLE);
                    stu_in_sd.ll_r_retract.setVisibility(View.GONE);
                    stu_par_menu_move.rightMargin = 0;
                    stu_par_menu_move.bottomMargin = 0;
                    stu_par_menu_move.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    stu_par_menu_move.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    stu_in_sd.ll_retract.setVisibility(View.INVISIBLE);
                    stu_in_sd.ll_r_retract.setVisibility(View.GONE);
                    stu_par_menu_move.rightMargin = 0;
                    stu_par_menu_move.topMargin = 0;
                    stu_par_menu_move.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    stu_par_menu_move.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                stu_in_sd.parent.setLayoutParams(stu_par_menu_move);
                stu_in_sd.ll_r_retract.setLayoutParams(stu_param_menu_layoutparams);
            }
        }
        // The gesture ends here for every path, including calls made when no drag was active.
        mode = NONE;
    }

    /*触屏事件*/
    @android.annotation.SuppressLint("ClickableViewAccessibility")
    public static void touchMove(final boolean isTeacher, final VideoItem teacherItem, final VideoItem stu_in_sd,
                                 final int tabbarH, final OneToOneActivity activity, RoomUser userStudent, final int heightStatusBar) {

        // Installs a drag listener on the teacher or the student window, chosen by isTeacher. Its
        // vertical and horizontal range is limited by the size difference between the two windows.
        VideoItem item;
        if (isTeacher) {
            item = teacherItem;
        } else {
            item = stu_in_sd;
        }
        final VideoItem videoItem = item;
        videoItem.parent.setOnTouchListener(new View.OnTouchListener() {
            public float eventX;
            public float eventY;
            public float evenRawX;
            public float eventRawY;
            public boolean isClick = true;
            // Both params objects are captured once at install time and passed to setCancle on
            // every up or cancel.
            public RelativeLayout.LayoutParams ter_par_menu = (RelativeLayout.LayoutParams) teacherItem.parent.getLayoutParams();
            public RelativeLayout.LayoutParams stu_par_menu = (RelativeLayout.LayoutParams) stu_in_sd.parent.getLayoutParams();

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Layout states 0, 1 and 3 leave touches unhandled. Only other states reach the
                // gesture code.
                if (activity.mLayoutState == 0) {
                    return false;
                }
                if (activity.mLayoutState == 1) {
                    return false;
                }
                if (activity.mLayoutState == 3) {
                    return false;
                }
                // Gestures run only while a retract or close control is showing. Otherwise the
                // listener returns false.
                if (videoItem.ll_retract.getVisibility() == View.VISIBLE
                        || videoItem.ll_r_retract.getVisibility() == View.VISIBLE
                        || videoItem.img_close.getVisibility() == View.VISIBLE) {
                    // Touches outside rel_video_label are ignored unless a drag is already under
                    // way, and closed windows never react.
                    if (!Tools.isInView(event, videoItem.rel_video_label) && mode != DRAG) {
                        return false;
                    } else if (videoItem.isClose) {
                        return false;
                    }
                    // The action is not masked here, so secondary-pointer events fall to the
                    // default branch.
                    int action = event.getAction();
                    switch (action) {
                        // Up and cancel share one path: snap to a corner, then click if travel
                        // stayed under 15 px in the view's own coordinates.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            setCancle(stu_par_menu, ter_par_menu, isTeacher, teacherItem, stu_in_sd, activity);
                            if (isClick && Math.abs(event.getX() - eventX) < 15 && Math.abs(event.getY() - eventY) < 15) {
                                view.performClick();
                            }
                            break;
                        case MotionEvent.ACTION_DOWN:
                            mode = DRAG;
                            isClick = true;
                            eventX = event.getX();
                            eventY = event.getY();
                            evenRawX = event.getRawX();
                            eventRawY = event.getRawY();

                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (mode == DRAG) {
                                // Any travel of 1 px or more cancels the click.
                                if (Math.abs(event.getRawY() - eventRawY) >= 1 || Math.abs(event.getRawX() - evenRawX) >= 1) {
                                    isClick = false;
                                }
                                RelativeLayout.LayoutParams stu_par_menu_move = (RelativeLayout.LayoutParams) videoItem.parent
                                        .getLayoutParams();
                                OnetoManyLayoutUtil.removeRules(stu_par_menu_move);
                                //----------------------------------上下距离--------------
                                if ((int) (event.getRawY() - eventY - tabbarH) < 0) {
                                    // The raw Y minus the touch offset inside the view and the tab
                                    // bar height gives the new top margin. For example, rawY 90,
                                    // eventY 20 and tabbarH 100 gives -30, clamped to 0. A value
                                    // at or past the height difference between the two windows
                                    // drops the event.
                                    stu_par_menu_move.topMargin = 0;
                                } else if ((int) (event.getRawY() - eventY - tabbarH) >= Math.abs(teacherItem.parent
                                        .getMeasuredHeight()
                                        - stu_in_sd.parent.getMeasuredHeight())) {
                                    // Returning here also skips the horizontal update and
                                    // setLayoutParams, so the window does not move at all for this
                                    // event.
                                    return true;
                                } else {
                                    stu_par_menu_move.topMargin = (int) (event.getRawY() - eventY - tabbarH);
                                }
                                //---------------------------------左右距离---------------
                                if ((int) (event.getRawX() - eventX) < activity.allMargin * 2 + heightStatusBar
                                        - (videoItem.ll_retract.getVisibility() == View.INVISIBLE
                                        ? ScreenScale.getScaleValueByWidth(20) : 0)) {
                                    // Near the left edge the margin becomes 0, or minus the scaled
                                    // 20 px when ll_retract is invisible, letting the window sit
                                    // that far past the edge.
                                    stu_par_menu_move.leftMargin = -(videoItem.ll_retract.getVisibility() == View.INVISIBLE ? ScreenScale.getScaleValueByWidth(20) : 0);
                                } else if ((int) (event.getRawX() - eventX) >= Math.abs(teacherItem.parent
                                        .getMeasuredWidth()
                                        - stu_in_sd.parent.getMeasuredWidth()) + heightStatusBar + activity.allMargin * 2) {
                                    return true;
                                } else {
                                    // For example, rawX 400, eventX 50, heightStatusBar 40 and
                                    // allMargin 10 gives 400 - 50 - 40 - 20 = 290.
                                    stu_par_menu_move.leftMargin = (int) (event.getRawX() - eventX) - heightStatusBar - activity.allMargin * 2;
                                }
                                videoItem.parent.setLayoutParams(stu_par_menu_move);
                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Positions the window by top and left margins alone. The bottom and right alignments and
     * margins are cleared so they cannot pull against the new offsets.
     */
    public static void doMoveLayoutVideo(VideoItem item, int newLeft, int newTop) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item.parent.getLayoutParams();

        params.topMargin = newTop;
        params.leftMargin = newLeft;
        params.bottomMargin = 0;
        params.rightMargin = 0;
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        item.parent.setLayoutParams(params);
    }

    /**
     * Teacher-only check for a drop into the surface video strip. With the strip on the right
     * (layout state 0), a parent width of 1000 and surfaceVideoWidth 200, a right edge of 800 or
     * more resets. Otherwise a left edge under 200 resets. Returns true after asking the activity
     * to restore the window.
     */
    public static boolean checkAndDoReset(OneToOneActivity oneToOneActivity, VideoItem item, int videoParentWidth) {
        if (TKRoomManager.getInstance().getMySelf().getRole() != 0) {
            return false;
        }
        if (oneToOneActivity.mLayoutState == 0) {
            if (item.parent.getRight() >= videoParentWidth - oneToOneActivity.surfaceVideoWidth) {
                TKLog.i("4.6.6OneToOne", "");
                oneToOneActivity.resetVideoMove(item.role);
                return true;
            }
        } else {
            if (item.parent.getLeft() < oneToOneActivity.surfaceVideoWidth) {
                TKLog.i("4.6.6OneToOne", "");
                oneToOneActivity.resetVideoMove(item.role);
                return true;
            }
        }
        return false;
    }

    /**
     * Mirror of checkAndDoReset for any role: zoom is allowed while the window stays out of the
     * strip. With the numbers above, a right edge of 800 or less qualifies, so exactly 800 both
     * allows zoom and triggers a reset.
     */
    public static boolean isCanZoom(OneToOneActivity oneToOneActivity, VideoItem item, int videoParentWidth) {
        if (oneToOneActivity.mLayoutState == 0) {
            if (item.parent.getRight() <= videoParentWidth - oneToOneActivity.surfaceVideoWidth) {
                TKLog.i("4.6.6OneToOne", "");
                return true;
            }
        } else {
            if (item.parent.getLeft() >= oneToOneActivity.surfaceVideoWidth) {
                TKLog.i("4.6.6OneToOne", "");
                return true;
            }
        }
        return false;
    }

    /**
     * A ratio of exactly 1.0 goes to the shrink path.
     */
    public static void zoomMouldVideoItem(OneToOneActivity oneToOneActivity, VideoItem item, int videoMouldWidth, int videoMouldHeight, double sidelLen) {
        if (sidelLen > 1.0) {
            scaleMouldVideoItem(oneToOneActivity, item, videoMouldWidth, videoMouldHeight, sidelLen);
        } else {
            narrowMouldVideoItem(oneToOneActivity, item, videoMouldWidth, videoMouldHeight, sidelLen);
        }
    }

    /**
     * Does nothing without a video surface view. Otherwise it shrinks the window about its centre,
     * with height fixed at 3/4 of the width.
     */
    public static void narrowMouldVideoItem(OneToOneActivity oneToOneActivity, VideoItem item, int videoMouldWidth, int videoMouldHeight, double sidelLen) {
        if(item.sf_video == null){
            return;
        }
        TKLog.i("4.6.6OneToOne", "oldWidth:" + videoMouldWidth + " oldHeight:" + videoMouldHeight + " scale" + sidelLen);
        RelativeLayout.LayoutParams oneToManyParams = (RelativeLayout.LayoutParams) item.parent.getLayoutParams();
        ViewGroup.LayoutParams params_video_label = item.rel_video_label.getLayoutParams();
        ViewGroup.LayoutParams params_sf_video = item.sf_video.getLayoutParams();
        // When the current width is already below videoMouldWidth, the width is set to
        // videoMouldWidth with height at 3/4, for example 400 by 300, and no scaling is applied.
        if(item.parent.getWidth() < videoMouldWidth){
            oneToManyParams.width = videoMouldWidth;
            oneToManyParams.height = oneToManyParams.width * 3/4;
            item.parent.setLayoutParams(oneToManyParams);

            params_video_label.width = videoMouldWidth;
            params_video_label.height = videoMouldHeight;
            item.rel_video_label.setLayoutParams(params_video_label);

            item.sf_video.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            item.sf_video.setLayoutParams(params_sf_video);
            return;
        }
        ViewGroup videoParent = (ViewGroup) item.parent.getParent();
        // Half the lost height and width is added to top and left so the window shrinks around its
        // centre. For example, height 300 at 0.9 moves top down by 15, and width 400 moves left
        // right by 20.
        oneToManyParams.topMargin = item.parent.getTop() + (int) ((videoMouldHeight - videoMouldHeight * sidelLen) / 2);
        int left = item.parent.getLeft();

        int leftMold = (int)(left + (videoMouldWidth - videoMouldWidth * sidelLen) / 2);
        oneToManyParams.leftMargin = leftMold;
        // If the window reaches the container's right edge, it is pinned so that its old width
        // ends there.
        if(item.parent.getRight()>= videoParent.getRight()){
            oneToManyParams.leftMargin = videoParent.getRight() - videoMouldWidth;
        }
        // Width is scaled, and height is derived as 3/4 of the new width rather than from
        // hid_ratio and wid_ratio.
        oneToManyParams.width = (int) (videoMouldWidth * sidelLen);
        oneToManyParams.height = oneToManyParams.width * 3 / 4;
        item.parent.setLayoutParams(oneToManyParams);

        params_video_label.width = oneToManyParams.width;
        // The label height scales from the old height passed in, not from the new 3/4 height.
        params_video_label.height = (int) (videoMouldHeight * sidelLen);
        item.rel_video_label.setLayoutParams(params_video_label);

        // The surface params are reapplied unchanged. Only the scaling type changes, so the video
        // fits inside its view.
        item.sf_video.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        item.sf_video.setLayoutParams(params_sf_video);
    }

    /**
     * Converts the window's position into fractions of the free space. In layout state 0 the free
     * width is lin_menu width minus surfaceVideoWidth, allMargin and the window width. For
     * example, 1000 - 200 - 10 - 300 = 490, so a left of 245 gives 0.5. In other states the left
     * is first offset by surfaceVideoWidth plus allMargin.
     */
    public static void sendVideoMoveSignalling(OneToOneActivity oneToOneActivity, VideoItem item, boolean isMove) {
        double moveTop = 0.0;
        double moveLeft = 0.0;
        if (isMove) {
            float topValue = 0;
            float leftValue = 0;
            int windowHeight;
            int wind_width;

            if (oneToOneActivity.mLayoutState == 0) {
                leftValue = item.parent.getLeft() / 1f;
                wind_width = oneToOneActivity.mRootHolder.lin_menu.getWidth() - oneToOneActivity.surfaceVideoWidth - oneToOneActivity.allMargin;
                wind_width = wind_width - item.parent.getWidth();
                moveLeft = leftValue / wind_width;
            } else {
                leftValue = (item.parent.getLeft() - oneToOneActivity.surfaceVideoWidth - oneToOneActivity.allMargin) / 1f;
                wind_width = oneToOneActivity.mRootHolder.lin_menu.getWidth() - oneToOneActivity.surfaceVideoWidth - oneToOneActivity.allMargin;
                wind_width = wind_width - item.parent.getWidth();
                moveLeft = leftValue / wind_width;
            }
            // Top is 0 when the window touches the top or fills the full height. Otherwise it is
            // top divided by lin_menu height minus window height.
            if (item.parent.getTop() == 0 || oneToOneActivity.mRootHolder.lin_menu.getHeight() == item.parent.getHeight()) {
                moveTop = 0;
            } else {
                topValue = item.parent.getTop() / 1f;
                windowHeight = oneToOneActivity.mRootHolder.lin_menu.getHeight();
                windowHeight = windowHeight - item.parent.getHeight();
                moveTop = topValue / windowHeight;
            }
            TKLog.i("4.6.6OneToOne", "sendMove top:" + moveTop + " left:" + moveLeft + " topValue:" + item.parent.getTop() + " leftValue:" + item.parent.getLeft());

        }
        // Stored on the item, so a later message about the other window can repeat these values.
        item.moveTop = (float) moveTop;
        item.moveLeft = (float) moveLeft;
        item.isDrag = isMove;
        try {
            JSONObject roomObj = new JSONObject();
            JSONObject videoStyleObj = new JSONObject();

            JSONObject videoObj = new JSONObject();
            videoObj.put("percentTop", moveTop);
            videoObj.put("percentLeft", moveLeft);
            videoObj.put("isDrag", isMove);

            videoStyleObj.put(item.peerid, videoObj);

            // Each message carries both windows: the moved one freshly computed, and the other one
            // from its last stored values.
            if (item.role == 0) {
                if (oneToOneActivity.studentVideoItem != null) {
                    JSONObject videoObj2 = new JSONObject();
                    videoObj2.put("percentTop", oneToOneActivity.studentVideoItem.moveTop);
                    videoObj2.put("percentLeft", oneToOneActivity.studentVideoItem.moveLeft);
                    videoObj2.put("isDrag", oneToOneActivity.studentVideoItem.isDrag);
                    videoStyleObj.put(oneToOneActivity.studentVideoItem.peerid, videoObj2);
                }
            } else {
                if (oneToOneActivity.teacherItem != null) {
                    JSONObject videoObj2 = new JSONObject();
                    videoObj2.put("percentTop", oneToOneActivity.teacherItem.moveTop);
                    videoObj2.put("percentLeft", oneToOneActivity.teacherItem.moveLeft);
                    videoObj2.put("isDrag", oneToOneActivity.teacherItem.isDrag);
                    videoStyleObj.put(oneToOneActivity.teacherItem.peerid, videoObj2);
                }
            }

            roomObj.put("otherVideoStyle", videoStyleObj);
            // Values are stored on the item for every role, but only the teacher publishes the
            // videoDraghandle message.
            if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
                TKRoomManager.getInstance().pubMsg("videoDraghandle", "videoDraghandle", RoomPubMsgToIdUtil.getInstance().getToExauditor(), roomObj.toString(), true, "ClassBegin", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*发送scale命令*/
    public static void sendVideoScaleSignalling(OneToOneActivity oneToOneActivity, VideoItem item, boolean isZoom) {
        // Only the teacher sends scale messages. A null item returns before anything is built.
        if (TKRoomManager.getInstance().getMySelf().getRole() != 0) {
            return;
        }
        try {
            JSONObject roomObj = new JSONObject();
            JSONObject videoScaleObj = new JSONObject();
            if (item == null) {
                return;
            }
            JSONObject videoObj = new JSONObject();
            double moveLeft = 1;
            if (isZoom) {
                // Scale is the current width over printWidth, so 480 / 320 gives 1.5. With isZoom
                // false it stays 1.
                moveLeft = item.parent.getWidth() / 1f / oneToOneActivity.printWidth;
            }

            // Stored on the item so that a later scale message for the other window can repeat it.
            item.moveScale = (float) moveLeft;
            videoObj.put("scale", moveLeft);
            videoScaleObj.put(item.peerid, videoObj);
            roomObj.put("ScaleVideoData", videoScaleObj);
            // As with move messages, the other window's last stored scale is included so receivers
            // get both windows.
            if (item.role == 0) {
                if (oneToOneActivity.studentVideoItem != null) {
                    JSONObject videoObj2 = new JSONObject();
                    videoObj2.put("scale", oneToOneActivity.studentVideoItem.moveScale);
                    videoScaleObj.put(oneToOneActivity.studentVideoItem.peerid, videoObj2);
                }
            } else {
                if (oneToOneActivity.teacherItem != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("scale", oneToOneActivity.teacherItem.moveScale);
                    videoScaleObj.put(oneToOneActivity.teacherItem.peerid, jsonObject);
                }
            }
            TKRoomManager.getInstance().pubMsg("VideoChangeSize", "VideoChangeSize", RoomPubMsgToIdUtil.getInstance().getToExauditor(), roomObj.toString(), true, "ClassBegin", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*发送视频位置还原命令*/
    public static void sendVideoMoveReSetSignalling(VideoItem videoItem, VideoItem videoItem2) {

        // Sends a zero position for one or two windows, sharing one JSON object for both. Unlike
        // the other senders it has no role check and targets getToExsender.
        JSONObject roomObj = new JSONObject();
        JSONObject videoStyleObj = new JSONObject();
        JSONObject videoObj = new JSONObject();
        try {
            videoObj.put("percentTop", 0.0);
            videoObj.put("percentLeft", 0.0);
            videoObj.put("isDrag", false);
            videoStyleObj.put(videoItem.peerid, videoObj);
            if (videoItem2 != null) {
                videoStyleObj.put(videoItem2.peerid, videoObj);
            }

            roomObj.put("otherVideoStyle", videoStyleObj);
            TKRoomManager.getInstance().pubMsg("videoDraghandle", "videoDraghandle", RoomPubMsgToIdUtil.getInstance().getToExsender(), roomObj.toString(), true, "ClassBegin", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*发送视频位置还原命令*/
    public static void sendVideoMoveResetSignalling(String peerid) {

        // Sends a zero position for a single peer id. It publishes only when the local user is the
        // teacher.
        JSONObject roomObj = new JSONObject();
        JSONObject videoStyleObj = new JSONObject();
        JSONObject videoObj = new JSONObject();
        try {
            videoObj.put("percentTop", 0);
            videoObj.put("percentLeft", 0);
            videoObj.put("isDrag", false);
            videoStyleObj.put(peerid, videoObj);

            roomObj.put("otherVideoStyle", videoStyleObj);
            if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
                TKRoomManager.getInstance().pubMsg("videoDraghandle", "videoDraghandle", RoomPubMsgToIdUtil.getInstance().getToExauditor(), roomObj.toString(), true, "ClassBegin", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Grows the window about its centre. For example, width 320 at ratio 1.1 gives 352, and with
     * hid_ratio 3 and wid_ratio 4 the height is 264. The top moves up by half the growth, here 12
     * for a previous height of 240, but never above allMargin.
     */
    public static void scaleMouldVideoItem(OneToOneActivity oneToOneActivity, VideoItem item, int videoMouldWidth, int videoMouldHeight, double sidelLen) {
        TKLog.i("4.6.6OneToOne", "oldWidth:" + videoMouldWidth + " oldHeight:" + videoMouldHeight + " scale" + sidelLen);
        ViewGroup videoParent = (ViewGroup) item.parent.getParent();
        int lessMoveLen = oneToOneActivity.allMargin;
        double videoMouldWidthTemp = videoMouldWidth * sidelLen;
        double videoMouldHeightTemp = videoMouldWidthTemp * oneToOneActivity.hid_ratio / oneToOneActivity.wid_ratio;
        int left = item.parent.getLeft();
        int top = item.parent.getTop();
        RelativeLayout.LayoutParams oneToOneParams = (RelativeLayout.LayoutParams) item.parent.getLayoutParams();
        int moveTop = (int) (top - (videoMouldHeightTemp - item.parent.getHeight()) / 2);
        oneToOneParams.topMargin = moveTop;

        if (oneToOneParams.topMargin < lessMoveLen) {
            oneToOneParams.topMargin = lessMoveLen;
        }

        int moveLeft = 0;
        // Left shifts by half the width growth when there is room. Otherwise it is set to
        // allMargin.
        if ((videoMouldWidthTemp - item.parent.getWidth()) / 2 < (double) left) {
            moveLeft = (int) (left - (videoMouldWidthTemp - item.parent.getWidth()) / 2);
            oneToOneParams.leftMargin = moveLeft;
        } else {
            moveLeft = lessMoveLen;
            oneToOneParams.leftMargin = moveLeft;
        }

        // In a landscape parent, height is capped at the parent height with width recomputed from
        // the ratio. In a portrait parent, width is capped instead.
        if (videoParent.getMeasuredWidth() > videoParent.getMeasuredHeight()) {
            if (videoMouldHeightTemp > videoParent.getMeasuredHeight()) {
                videoMouldHeightTemp = videoParent.getMeasuredHeight();
                oneToOneParams.topMargin = 0;
                videoMouldWidthTemp = videoMouldHeightTemp * oneToOneActivity.wid_ratio / oneToOneActivity.hid_ratio;
            }
        } else {
            if (videoMouldWidthTemp > videoParent.getMeasuredWidth()) {
                videoMouldWidthTemp = videoParent.getMeasuredWidth();
                oneToOneParams.leftMargin = 0;
                videoMouldHeightTemp = videoMouldWidthTemp * oneToOneActivity.hid_ratio / oneToOneActivity.wid_ratio;
            }
        }

        // Keeps the bottom edge inside the parent after any cap.
        if (oneToOneParams.topMargin > videoParent.getMeasuredHeight() - videoMouldHeightTemp) {
            oneToOneParams.topMargin = (int) (videoParent.getMeasuredHeight() - videoMouldHeightTemp);
        }
        // Keeps the window out of the surface video strip: on the right in layout state 0,
        // otherwise on the left and also inside the right edge.
        if (oneToOneActivity.mLayoutState == 0) {
            if (oneToOneParams.leftMargin > videoParent.getWidth() - videoMouldWidthTemp - oneToOneActivity.surfaceVideoWidth) {
                oneToOneParams.leftMargin = (int) (videoParent.getWidth() - videoMouldWidthTemp - oneToOneActivity.surfaceVideoWidth);
            }
        } else {
            if (oneToOneParams.leftMargin < oneToOneActivity.surfaceVideoWidth) {
                oneToOneParams.leftMargin = oneToOneActivity.surfaceVideoWidth;
            }
            if (oneToOneParams.leftMargin + videoMouldWidthTemp >= videoParent.getMeasuredWidth()) {
                oneToOneParams.leftMargin = (int) (videoParent.getMeasuredWidth() - videoMouldWidthTemp);
            }
        }
        // setVideoItemSize fetches the same LayoutParams object from item.parent, so the margins
        // set here are applied by its setLayoutParams call.
        setVideoItemSize(item, videoMouldWidthTemp, videoMouldHeightTemp);

    }

    /**
     * Requires the window's context to be a TKBaseActivity. The outer window takes the full size,
     * and every inner layer takes the size minus allPadding once. For example, 352 by 264 with
     * padding 4 gives inner views of 348 by 260. The surface view is resized only when present.
     */
    public static void setVideoItemSize(VideoItem item, double videoMouldWidthTemp, double videoMouldHeightTemp) {
        TKLog.i("4.6.6OneToOne", "width:" + videoMouldWidthTemp + " height:" + videoMouldHeightTemp);

        int padding = ((TKBaseActivity) item.parent.getContext()).allPadding;
        RelativeLayout.LayoutParams oneToOneManyParams = (RelativeLayout.LayoutParams) item.parent.getLayoutParams();
        oneToOneManyParams.width = (int) videoMouldWidthTemp;
        oneToOneManyParams.height = (int) videoMouldHeightTemp;
        item.parent.setLayoutParams(oneToOneManyParams);
        int vldWth = (int) (videoMouldWidthTemp - padding * 1);
        int vldHet = (int) (videoMouldHeightTemp - padding * 1);
        ViewGroup.LayoutParams params_video_label = item.rel_video_label.getLayoutParams();
        params_video_label.width = vldWth;
        params_video_label.height = vldHet;
        item.rel_video_label.setLayoutParams(params_video_label);
        ViewGroup.LayoutParams params_re_background = item.re_background.getLayoutParams();
        params_re_background.width = vldWth;
        params_re_background.height = vldHet;
        item.re_background.setLayoutParams(params_re_background);
        ViewGroup.LayoutParams params_re_group = item.rel_group.getLayoutParams();
        //移动处理
        params_re_group.width = vldWth;
        params_re_group.height = vldHet;
        item.rel_group.setLayoutParams(params_re_group);
        if (item.sf_video != null) {
            ViewGroup.LayoutParams sf_video_params = item.sf_video.getLayoutParams();
            //移动处理
            sf_video_params.width = vldWth;
            sf_video_params.height = vldHet;
            item.sf_video.setLayoutParams(sf_video_params);
        }
        ViewGroup.LayoutParams img_video_back_params = item.bg_video_back.getLayoutParams();
        //移动处理
        img_video_back_params.width = vldWth;
        img_video_back_params.height = vldHet;
        item.bg_video_back.setLayoutParams(img_video_back_params);
        ViewGroup.LayoutParams img_video_back_params2 = item.img_video_back.getLayoutParams();
        //移动处理
        img_video_back_params2.width = vldWth;
        img_video_back_params2.height = vldHet;
        item.img_video_back.setLayoutParams(img_video_back_params2);

    }
}
