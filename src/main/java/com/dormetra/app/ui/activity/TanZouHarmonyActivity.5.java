package com.dormetra.app.ui.activity;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.view.PlayResultCallback;
import app.presenter.PlayResultPresenter;
import app.dialog.LayoutDialog;
import app.dialog.LoadingDialogHelper;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.HarmonyScoreInfoEntity;
import com.dormetra.app.model.QPEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.ui.adapter.AccompanyAdapter;
import com.dormetra.app.ui.view.qianpiview.DrawCustomView;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.QPUtils;
import com.dormetra.app.utils.ScreenUtils;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/TanZouHarmonyActivity")
public class TanZouHarmonyActivity extends BaseMvpActivity<PlayResultPresenter>
        implements PlayResultCallback {
    public ScoreYanZouEntity.ScoreInfoBean scoreInfo;
    public List<Animator> animatorListB;
    public double pageOffset;
    public List<View> drawViews;   //所有的标记
    public Dialog checkUpdateDialog;
    public TextView tv_check;
    public List<HarmonyScoreInfoEntity.BAccompanyListBean> aAccompanyList;
    public List<HarmonyScoreInfoEntity.BAccompanyListBean> bAccompanyList;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean> playNoteInfos;
    public double elapsedRate;
    @BindView(R.id.img_a)
    public ImageView imgA;
    @BindView(R.id.img_b)
    public ImageView imgB;
    public String keyword;
    public int tempo;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    /**
     * Divisor that converts message x coordinates into view pixels.
     */
    public float pixelScale;
    public int screenWidth;
    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> compareGroups;
    public Dialog accompanyDialog;
    public AccompanyAdapter accompanyAdapter2;
    public List<Animator> animatorList;
    /**
     * Injected by the router. It stays -1 when no score_id is passed.
     */
    @Autowired(name = "score_id")
    public int scoreId = -1;
    /**
     * Default 0 until the router supplies one or the accompany dialog is confirmed.
     */
    @Autowired(name = "aId")
    public int aId = 0;
    @Autowired(name = "bId")
    public int bId = 0;
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> rightMsgs;
    public double lastStartCh1;
    public int currentIndex;
    public boolean isPaused;
    public int playMode;
    public int checkCountdown;
    public int missCount;
    public double diffRatio;
    public String logTag;
    public Handler handler;
    public int aAccompanyIndex;
    public int bAccompanyIndex;
    /**
     * Selections made in the accompany dialog that have not yet been confirmed.
     */
    public int pendingIndexA;
    public int pendingIndexB;
    /**
     * Chooses which tab, A or B, is shown when the accompany dialog opens.
     */
    public boolean isA;

    private void addMarkView(QPEntity entity) {
        // markType is parsed as an integer, so a non-numeric value throws NumberFormatException.
        int markType = Integer.valueOf(entity.getMarkType());
        // Types 9, 22 and 23 are always drawn in red with a 2dp line, whatever colour and width
        // the entity holds. Type 9 passes "1" as the view type.
        if (markType == 9) {
            RectF rect = QPUtils.getRectByPoint(this, entity.getRect(), entity.getDeviceWidth());
            DrawCustomView drawCustomView = new DrawCustomView(this, rect, "#ffff0000", ScreenUtils.dip2px(2), "1");
            // Each overlay is sized to the whole of rl, so the rect is drawn in rl's coordinates.
            // If rl has not been laid out yet, its size is zero.
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(rl.getWidth(), rl.getHeight());
            rl.addView(drawCustomView, rlParams);
            if (drawViews == null) {
                drawViews = new ArrayList<>();
            }
            drawViews.add(drawCustomView);
        }else  if (markType == 23) {
            RectF rect = QPUtils.getRectByPoint(this, entity.getRect(), entity.getDeviceWidth());
            DrawCustomView drawCustomView = new DrawCustomView(this, rect, "#ffff0000", ScreenUtils.dip2px(2), "23");
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(rl.getWidth(), rl.getHeight());
            rl.addView(drawCustomView, rlParams);
            if (drawViews == null) {
                drawViews = new ArrayList<>();
            }
            drawViews.add(drawCustomView);
        }else  if (markType == 22) {
            RectF rect = QPUtils.getRectByPoint(this, entity.getRect(), entity.getDeviceWidth());
            DrawCustomView drawCustomView = new DrawCustomView(this, rect, "#ffff0000", ScreenUtils.dip2px(2), "22");
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(rl.getWidth(), rl.getHeight());
            rl.addView(drawCustomView, rlParams);
            if (drawViews == null) {
                drawViews = new ArrayList<>();
            }
            drawViews.add(drawCustomView);
        } else {
            // Every other mark type uses the entity's own colour and width, plus a bitmap chosen
            // by QPUtils.getDrawFlagByIndex from the mark type.
            RectF rect = QPUtils.getRectByPoint(this, entity.getRect(), entity.getDeviceWidth());
            DrawCustomView drawCustomView = new DrawCustomView(this, rect, entity.getLineColor(), ScreenUtils.dip2px(Float.valueOf(entity.getLineWidth())), entity.getType());
            int drawFlagByIndex = QPUtils.getDrawFlagByIndex(Integer.valueOf(entity.getMarkType()));
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), drawFlagByIndex);
            drawCustomView.setBitmap(decodeResource);
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(rl.getWidth(), rl.getHeight());
            rl.addView(drawCustomView, rlParams);
            if (drawViews == null) {
                drawViews = new ArrayList<>();
            }
            drawViews.add(drawCustomView);
        }
    }

    /**
     * These static accessors give the listeners and callbacks access to fields through an explicit
     * activity reference. The setters return the value they store.
     */
    public static List getAnimatorList(TanZouHarmonyActivity activity) {
        return activity.animatorList;
    }

    public static int setBAccompanyIndex(TanZouHarmonyActivity activity, int index) {
        activity.bAccompanyIndex = index;
        return index;
    }

    /**
     * Draws an outline shape using the entity's colour, width and type. It is added to drawViews
     * like every other overlay.
     */
    private void addOvalView(QPEntity entity) {
        RectF rect = QPUtils.getRectByPoint(this, entity.getRect(), entity.getDeviceWidth());
        DrawCustomView drawCustomView = new DrawCustomView(this, rect, entity.getLineColor(), ScreenUtils.dip2px(Float.valueOf(entity.getLineWidth())), entity.getType());
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(rl.getWidth(), rl.getHeight());
        LogUtils.i("drawOval","="+rect.width()+"--"+rect.height()+"--"+rect.left+"--"+rect.right);
        rl.addView(drawCustomView, rlParams);
        if (drawViews == null) {
            drawViews = new ArrayList<>();
        }
        drawViews.add(drawCustomView);
    }

    // Records a played note and, in modes 2 and 3, draws its marker on the score.
    private void addPlayedNote(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msg, String noteName, int note, boolean useMsgPosition) {
        ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean bean;
        if (!isPaused && playMode == 3) {
            if (msg.getNumber() < playNoteInfos.size()) {
                bean = playNoteInfos.get(msg.getNumber());
            } else {
                bean = null;
            }
        } else if (!isPaused) {
            int mode = playMode;
            if ((mode == 1 || mode == 2) && msg.getNumber() < playNoteInfos.size()) {
                bean = playNoteInfos.get(msg.getNumber());
            } else {
                bean = null;
            }
        } else {
            bean = null;
        }
        // A bean with a negative number is treated as having no position, so the note is neither
        // recorded nor marked.
        if (bean != null && bean.getNumber() >= 0) {
            List<String> clef_list = bean.getClef_list();
            List<Double> staff_height_list = bean.getStaff_height_list();
            String keyboard = scoreInfo.getKeyboard();
            double x = msg.getX();
            double y_ratio = scoreInfo.getSettings().getY_ratio();
            // With useMsgPosition the message's own y is used. Otherwise the bean's y is shifted
            // by the staff offset for this clef and note, scaled by the score's y_ratio.
            double y = useMsgPosition ? msg.getY()
                    : bean.getY() - computeStaffOffset(msg, staff_height_list, clef_list, noteName, note, keyboard) * y_ratio;
            // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel. For
            // example, x 301 with pixelScale 2 gives 150.5 + 0.5 = 151.
            int scaledX = (int) (x / pixelScale + 0.5);
            // The horizontal position comes from msg.lineX when the bean position is used, and
            // from the scaled msg x otherwise.
            int left = !useMsgPosition ? (int) (msg.lineX + 0.5) : scaledX;
            double adjustedY = computeYOffset(y, msg.getNumber());
            // The note is stored on the message and added to rightMsgs in every mode that produced
            // a bean. Only modes 2 and 3 also draw a marker.
            msg.note = note;
            rightMsgs.add(msg);
            if (!isPaused) {
                int mode = playMode;
                if (mode == 2 || mode == 3) {
                    addMarker(left, adjustedY, msg, useMsgPosition);
                }
            }
        }
    }

    public static List getAnimatorListB(TanZouHarmonyActivity activity) {
        return activity.animatorListB;
    }

    public static int getPendingIndexB(TanZouHarmonyActivity activity) {
        return activity.pendingIndexB;
    }

    /**
     * The text size is passed as given, without the dip2px conversion that line widths get.
     */
    private void addTextView(QPEntity entity) {
        RectF rect = QPUtils.getRectByPoint(this, entity.getRect(), entity.getDeviceWidth());
        DrawCustomView drawCustomView = new DrawCustomView(this, rect, entity.getTextColor(), Float.valueOf(entity.getTextSize()), entity.getType());
        drawCustomView.setDrawText(entity.getText());
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(rl.getWidth(), rl.getHeight());
        rl.addView(drawCustomView, rlParams);
        if (drawViews == null) {
            drawViews = new ArrayList<>();
        }
        drawViews.add(drawCustomView);
    }

    /**
     * The dialog cannot be dismissed by the user. The countdown is stored first, then a message
     * with what 3 is posted to handler after one second. handler must already exist when this is
     * called.
     */
    private void showCheckUpdateDialog(int checkCountDown) {
        this.checkCountdown =checkCountDown;
        checkUpdateDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_check_update);
        checkUpdateDialog.show();
        checkUpdateDialog.setCanceledOnTouchOutside(false);
        checkUpdateDialog.setCancelable(false);
        tv_check = checkUpdateDialog.findViewById(R.id.tv_time_check);
        Message message = Message.obtain();
        message.what = 3;
        handler.sendMessageDelayed(message, 1000);

    }

    public static double getPageOffset(TanZouHarmonyActivity activity) {
        return activity.pageOffset;
    }

    public static int setPendingIndexB(TanZouHarmonyActivity activity, int index) {
        activity.pendingIndexB = index;
        return index;
    }

    /**
     * The icon view is sized to the bitmap and placed by margins rather than filling rl, so only
     * the icon area receives taps.
     */
    private void addVideoIcon(QPEntity entity) {
        RectF rect = QPUtils.getRectByPoint(this, entity.getRect(), entity.getDeviceWidth(), 1);
        DrawCustomView drawCustomView = new DrawCustomView(this, rect, entity.getLineColor(), ScreenUtils.dip2px(2), entity.getType());
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qp_video);
        drawCustomView.setBitmap(decodeResource);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(decodeResource.getWidth(), decodeResource.getHeight());
        // Each margin is rounded by adding 0.5 before truncation, then offset by 5dp horizontally
        // and 10dp vertically. For example, left 99.6 with 5dp at 15px gives 100.1 + 15 = 115.
        rlParams.leftMargin = (int) ((rect.left + 0.5) + ScreenUtils.dip2px(5));
        rlParams.topMargin = (int) ((rect.top + 0.5) + ScreenUtils.dip2px(10));
        rl.addView(drawCustomView, rlParams);
        // A tap opens the entity's mediaPath.
        drawCustomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoFor(TanZouHarmonyActivity.this, entity.mediaPath);
            }
        });
        if (drawViews == null) {
            drawViews = new ArrayList<>();
        }
        drawViews.add(drawCustomView);
    }

    private void showAccompanyDialog() {
        accompanyDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_accompany);
        accompanyDialog.show();
        accompanyDialog.setCancelable(false);
        accompanyDialog.setCanceledOnTouchOutside(false);
        accompanyDialog.getWindow().setGravity(Gravity.CENTER);
        accompanyDialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAccompanyDialog(TanZouHarmonyActivity.this).cancel();
            }
        });
        accompanyDialog.findViewById(R.id.img_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TanZouHarmonyActivity activity = TanZouHarmonyActivity.this;
                // Confirming commits both pending indexes and reads the chosen items from the
                // adapters. The item index must still be within each adapter's data.
                setAAccompanyIndex(activity, getPendingIndexA(activity));
                HarmonyScoreInfoEntity.BAccompanyListBean item = getAccompanyAdapter(TanZouHarmonyActivity.this).getData().get(getAAccompanyIndex(TanZouHarmonyActivity.this));
                GlideUtil.loadImage(getActivityContext(TanZouHarmonyActivity.this),item.getPic_path(),imgA);
                aId = item.getAccompany_id();
                TanZouHarmonyActivity activity1 = TanZouHarmonyActivity.this;
                setBAccompanyIndex(activity1, getPendingIndexB(activity1));
                HarmonyScoreInfoEntity.BAccompanyListBean item2 = getAccompanyAdapter2(TanZouHarmonyActivity.this).getData().get(getBAccompanyIndex(TanZouHarmonyActivity.this));
                GlideUtil.loadImage(getHostContext(TanZouHarmonyActivity.this),item2.getPic_path(),imgB);
                bId = item2.getAccompany_id();

                // The loading dialog is created once and reused on later confirmations.
                if (getDialog(TanZouHarmonyActivity.this) == null) {
                    TanZouHarmonyActivity activity2 = TanZouHarmonyActivity.this;
                    setDialog(activity2, LoadingDialogHelper.createLoadingDialog(activity2, "数据加载中..."));
                }
                LoadingDialogHelper.showDialog(getDialog(TanZouHarmonyActivity.this));
                // Completion is reset before the new harmony score is requested with the updated
                // aId, bId and scoreId.
                setCompleted(TanZouHarmonyActivity.this, false);
                ((PlayResultPresenter)getPresenter(TanZouHarmonyActivity.this)).loadHarmonyScore(aId, bId, scoreId);

                getAccompanyDialog(TanZouHarmonyActivity.this).cancel();
            }
        });
        RecyclerView recyclerViewA = accompanyDialog.findViewById(R.id.recyclerView_a);
        RecyclerView recyclerViewB = accompanyDialog.findViewById(R.id.recyclerView_b);
        TextView tvA = accompanyDialog.findViewById(R.id.tv_a);
        TextView tvB = accompanyDialog.findViewById(R.id.tv_b);
        // The dialog works on pending copies of the confirmed indexes. Tab switches and picks
        // inside the dialog leave aAccompanyIndex and bAccompanyIndex untouched until img_sure is
        // tapped.
        pendingIndexA = aAccompanyIndex;
        pendingIndexB = bAccompanyIndex;

        //判断选中A版、B版的状态
        if (isA) {
            recyclerViewA.setVisibility(View.VISIBLE);
            recyclerViewB.setVisibility(View.GONE);
            tvA.setBackgroundColor(context.getResources().getColor(R.color.purple_b43cf1));
            tvA.setTextColor(context.getResources().getColor(R.color.white));
            tvB.setBackgroundColor(Color.parseColor("#08000000"));
            tvB.setTextColor(Color.parseColor("#666666"));
        } else {
            recyclerViewA.setVisibility(View.GONE);
            recyclerViewB.setVisibility(View.VISIBLE);
            tvB.setBackgroundColor(context.getResources().getColor(R.color.purple_b43cf1));
            tvB.setTextColor(context.getResources().getColor(R.color.white));
            tvA.setBackgroundColor(Color.parseColor("#08000000"));
            tvA.setTextColor(Color.parseColor("#666666"));
        }
        tvA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShowA(TanZouHarmonyActivity.this,true);

                recyclerViewA.setVisibility(View.VISIBLE);
                recyclerViewB.setVisibility(View.GONE);
                tvA.setBackgroundColor(getActivityContext2(TanZouHarmonyActivity.this).getResources().getColor(R.color.purple_b43cf1));
                tvA.setTextColor(getViewContext(TanZouHarmonyActivity.this).getResources().getColor(R.color.white));
                tvB.setBackgroundColor(Color.parseColor("#08000000"));
                tvB.setTextColor(Color.parseColor("#666666"));
                if(getAccompanyAdapter(TanZouHarmonyActivity.this)!=null){
                    // Switching tabs refills the adapter from aAccompanyList. The pending A index
                    // is reselected after the same 100 ms delay, so a selection not yet confirmed
                    // survives the switch.
                    getAccompanyAdapter(TanZouHarmonyActivity.this).getData().clear();
                    getAccompanyAdapter(TanZouHarmonyActivity.this).addData(aAccompanyList);
                    getAccompanyAdapter(TanZouHarmonyActivity.this).notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getAccompanyAdapter(TanZouHarmonyActivity.this).getItem(getPendingIndexA(TanZouHarmonyActivity.this)).setSelected(true);
                            getAccompanyAdapter(TanZouHarmonyActivity.this).notifyItemChanged(getPendingIndexA(TanZouHarmonyActivity.this),1);
                        }
                    },100);

                }

            }
        });
        tvB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShowA(TanZouHarmonyActivity.this,false);

                recyclerViewA.setVisibility(View.GONE);
                recyclerViewB.setVisibility(View.VISIBLE);
                tvB.setBackgroundColor(getAppContext(TanZouHarmonyActivity.this).getResources().getColor(R.color.purple_b43cf1));
                tvB.setTextColor(getWindowContext(TanZouHarmonyActivity.this).getResources().getColor(R.color.white));
                tvA.setBackgroundColor(Color.parseColor("#08000000"));
                tvA.setTextColor(Color.parseColor("#666666"));
                if(getAccompanyAdapter2(TanZouHarmonyActivity.this)!=null){
                    // Same refill-and-reselect sequence for the B list, using the pending B index.
                    getAccompanyAdapter2(TanZouHarmonyActivity.this).getData().clear();
                    getAccompanyAdapter2(TanZouHarmonyActivity.this).addData(bAccompanyList);
                    getAccompanyAdapter2(TanZouHarmonyActivity.this).notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getAccompanyAdapter2(TanZouHarmonyActivity.this).getItem(getPendingIndexB(TanZouHarmonyActivity.this)).setSelected(true);
                            getAccompanyAdapter2(TanZouHarmonyActivity.this).notifyItemChanged(getPendingIndexB(TanZouHarmonyActivity.this),1);
                        }
                    },100);

                }
            }
        });
        GridSpaceItemDecoration decoration;

        // Both lists use two columns, with wider spacing on tablet devices. One decoration
        // instance is shared by both recycler views.
        if(ScreenUtils.isTabletDevice(context)){
            decoration=new GridSpaceItemDecoration(2, (int) getResources().getDimension(R.dimen.dp_30),ScreenUtils.dip2px(20));

        }else {
            decoration=new GridSpaceItemDecoration(2, ScreenUtils.dip2px(10),ScreenUtils.dip2px(15));
        }

        setupGridRecyclerView(recyclerViewA,createBeatAdapter(),decoration,2);

        //设置B版
        setupGridRecyclerView(recyclerViewB,createSecondAdapter(),decoration,2);

        // The 100 ms delay runs the selection after the adapters are attached. notifyItemChanged
        // with payload 1 then rebinds only the selected row.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getAccompanyAdapter(TanZouHarmonyActivity.this).getItem(getAAccompanyIndex(TanZouHarmonyActivity.this)).setSelected(true);
                getAccompanyAdapter(TanZouHarmonyActivity.this).notifyItemChanged(getAAccompanyIndex(TanZouHarmonyActivity.this),1);

                getAccompanyAdapter2(TanZouHarmonyActivity.this).getItem(getBAccompanyIndex(TanZouHarmonyActivity.this)).setSelected(true);
                getAccompanyAdapter2(TanZouHarmonyActivity.this).notifyItemChanged(getBAccompanyIndex(TanZouHarmonyActivity.this),1);
            }
        },100);

    }

    public static void callLayoutCursor(TanZouHarmonyActivity activity, int leftMargin, int topMargin) {
        activity.layoutCursor(leftMargin, topMargin);
    }

    public static AccompanyAdapter getAccompanyAdapter2(TanZouHarmonyActivity activity) {
        return activity.accompanyAdapter2;
    }

    /**
     * The dialog can only be closed with the close icon or the confirm button. The confirm button
     * opens the teacher identification screen before closing.
     */
    private void showBuyVideoDialog() {
        final Dialog buyVideoDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_buy_video);
        buyVideoDialog.show();
        buyVideoDialog.setCancelable(false);
        buyVideoDialog.setCanceledOnTouchOutside(false);

        TextView tvWarn = buyVideoDialog.findViewById(R.id.tv_warn);
        TextView tvBuy = buyVideoDialog.findViewById(R.id.tv_buy);
        ImageView imgClose = buyVideoDialog.findViewById(R.id.img_close);

        tvWarn.setText("只有通过教师认证，才可以下发哦~");
        tvWarn.setTextSize(14);
        tvWarn.setTextColor(Color.parseColor("#666666"));
        tvBuy.setText("我要认证");
        tvBuy.setBackgroundResource(R.drawable.bg_identify_qf);
        imgClose.setOnClickListener(v -> buyVideoDialog.cancel());
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(contextOf(TanZouHarmonyActivity.this), IntroduceTeacherIdentifyActivity.class));
                buyVideoDialog.cancel();
            }
        });

    }

    public static int getMissCount(TanZouHarmonyActivity activity) {
        return activity.missCount;
    }
}
