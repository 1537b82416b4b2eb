/*
 * Captures on-screen views into PNG files and, for classroom screenshots, draws live video frames
 * over the captured view before saving and uploading it. Each public entry point stores its
 * arguments in static fields and posts a message code to a Handler on the main looper, which runs
 * the matching save routine. A call made before that message is handled replaces the stored state.
 * Screenshot routines capture the view once, register a frame listener per video tile, and save
 * when a shared counter reaches the expected frame count. A saved screenshot goes to the
 * registered callback and is posted to the room server.
 */
package com.zalnotra.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talmeno.Config;
import com.talmeno.Constant;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.loopj.android.http.RequestParams;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.tools.screenshot.Observer;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.holder.OneToManyRootHolder;
import com.zalnotra.ui.holder.OneToOneRootHolder;
import com.zalnotra.ui.holder.VideoItem;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.velmeren.room.TKRoomManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;
import org.tkwebrtc.EglRenderer;

public class ViewUtils implements Observer {

    /**
     * Shared by all entry points and read later when the queued message is handled, so the most
     * recent call's values are the ones used.
     */
    public static Activity mActivity;
    public static View mView;
    public static String mSavePathName;
    public static onRefreshMediaLisitener mLisitener;
    public static WebView mWebView;
    public static boolean isFromReport;
    /**
     * Bound to the main looper, so every save routine it dispatches runs on the UI thread. It is
     * created together with mHandlerThread, and that field's null check decides when both are
     * built.
     */
    public static Handler mHandler;
    public static HandlerThread mHandlerThread;
    /**
     * Runs on mScreenShotHandlerThread and handles only upload messages queued by action.
     */
    public static Handler mScreenShotHandler;
    public static HandlerThread mScreenShotHandlerThread;
    /**
     * Tiles composited when type is 1; set by saveScreenShotView.
     */
    public static ArrayList<VideoItemToMany> videoItemsMany;
    /**
     * Video tiles composited when type is 0, read by createManyBitMapOneToOne for playing entries
     * with role 2 and role 0 respectively.
     */
    public static VideoItem stu_in_sd;
    public static VideoItem teacherItem;
    /**
     * Layout holders whose offsets convert a tile's parent-relative position into coordinates on
     * the captured bitmap.
     */
    public static OneToOneRootHolder mRootHolder;
    public static OneToManyRootHolder mManyRootHolder;
    /**
     * Selects the routine saveScreenShotBitmapView runs; only the two screenshot entry points set
     * it.
     */
    public static int type;   // 1 为大班课  0 为小班

    /**
     * Queues message 1, so saveBitmapView later reads these values on the main thread. The handler
     * is built on the first call of any entry point.
     */
    public static void saveView(Activity activity, View view, String savePathName, onRefreshMediaLisitener lisitener) {
        if (mHandlerThread == null) {
            initHandlerThread();
        }
        mActivity = activity;
        mView = view;
        mSavePathName = savePathName;
        mLisitener = lisitener;
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Same as saveView, but it also stores the WebView and queues message 2, which runs
     * saveBitmapWv.
     */
    public static void saveWebView(Activity activity, WebView webView, View view, String savePathName, onRefreshMediaLisitener lisitener) {
        if (mHandlerThread == null) {
            initHandlerThread();
        }
        mActivity = activity;
        mView = view;
        mSavePathName = savePathName;
        mLisitener = lisitener;
        mWebView = webView;
        mHandler.sendEmptyMessage(2);
    }

    /**
     * When true and RoomSession.isClassBegin is false, both compositing routines save the bare
     * view at once and register no frame listeners.
     */
    public static void setIsFromReport(boolean isFromRep) {
        isFromReport = isFromRep;
    }

    /**
     * The HandlerThread is started, but mHandler is built on the main looper, so codes 1, 2 and 3
     * run on the UI thread, where Android requires views to be drawn. Any other code is ignored.
     */
    public static void initHandlerThread() {
        mHandlerThread = new HandlerThread("handler_thread");
        mHandlerThread.start();

        Looper looper = Looper.getMainLooper();
        mHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        saveBitmapView();
                        break;
                    case 2:
                        saveBitmapWv();
                        break;
                    case 3:
                        saveScreenShotBitmapView();
                        break;
                }
            }
        };
    }

    /**
     * Walks the tree depth first and clears each group's cache before its children's. A plain view
     * only clears its own.
     */
    public static void onDestroyDrawingCache(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            view.destroyDrawingCache();

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                onDestroyDrawingCache(viewGroup.getChildAt(i));
            }
        } else {
            view.destroyDrawingCache();
        }
    }

    /**
     * Crops the captured view to a target size taken from the tag and writes it as PNG to
     * mSavePathName. The view's context must be a TKBaseActivity, or the casts below throw
     * ClassCastException.
     */
    public static void saveBitmapView() {

        // Only height gets an initial value; both branches below assign width and height before
        // use.
        int width, height = 0;

        String tag = (String) mView.getTag();

        // the view's tag holds the target size as "width_height"
        if (tag != null && tag.contains("_")) {
            // Example: "800_600" gives 800 and 600. A non-numeric part throws
            // NumberFormatException. With no tag the view's own size is taken.
            width = Integer.parseInt(tag.split("_")[0]);
            height = Integer.parseInt(tag.split("_")[1]);
        } else {
            width = mView.getWidth();
            height = mView.getHeight();

        }


        // The bitmap itself comes from viewConversionBitmap, which draws the view onto a new
        // white-filled bitmap of the view's current size.
        mView.setDrawingCacheEnabled(true);
        mView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mView.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmapTemp = viewConversionBitmap(mView);
        Bitmap bitmap = bitmapTemp;
        File file = new File(mSavePathName);
        // Parent directories are created only when the file is missing. A path with no parent
        // makes getParentFile return null here.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        boolean saved = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);

            // Half of any excess of the view over the target size, kept at zero when the target is
            // larger.
            int widthOutage = 0;
            int heightOutage = 0;
            if ((mView.getWidth() - width) / 2 > 0) {
                widthOutage = (mView.getWidth() - width) / 2;
            }

            if ((mView.getHeight() - height) / 2 > 0) {
                heightOutage = (mView.getHeight() - height) / 2;
            }

            // With m = allMargin * 4, the crop is centred horizontally at x = (viewWidth + m -
            // width) / 2. When the vertical offset is not positive, it starts at y 17 and is 40
            // pixels shorter. Example: view 1000x700, tag "800_600", allMargin 10: x = 120, offset
            // = 70, crop 760x560 at (120, 70). A rectangle outside the source makes createBitmap
            // throw IllegalArgumentException.
            if ((mView.getHeight() + ((TKBaseActivity) mView.getContext()).allMargin * 4 - height) / 2 <= 0) {
                bitmap = Bitmap.createBitmap(bitmap, (mView.getWidth() + ((TKBaseActivity) mView.getContext()).allMargin * 4 - width) / 2, 17, width - ((TKBaseActivity) mView.getContext()).allMargin * 4, height - ((TKBaseActivity) mView.getContext()).allMargin * 4 - 40);
            } else {
                int topOffset = (mView.getHeight() + ((TKBaseActivity) mView.getContext()).allMargin * 4 - height) / 2;
                // If the crop would run past the bitmap's bottom, its height is cut to the rows
                // left below the offset.
                if (topOffset + height - ((TKBaseActivity) mView.getContext()).allMargin * 4 > bitmap.getHeight()) {
                    bitmap = Bitmap.createBitmap(bitmap, (mView.getWidth() + ((TKBaseActivity) mView.getContext()).allMargin * 4 - width) / 2, (mView.getHeight() + ((TKBaseActivity) mView.getContext()).allMargin * 4 - height) / 2, width - ((TKBaseActivity) mView.getContext()).allMargin * 4, bitmap.getHeight() - topOffset);
                } else {
                    bitmap = Bitmap.createBitmap(bitmap, (mView.getWidth() + ((TKBaseActivity) mView.getContext()).allMargin * 4 - width) / 2, (mView.getHeight() + ((TKBaseActivity) mView.getContext()).allMargin * 4 - height) / 2, width - ((TKBaseActivity) mView.getContext()).allMargin * 4, height - ((TKBaseActivity) mView.getContext()).allMargin * 4);
                }
            }
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            saved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The listener receives the target size from the tag, not the cropped bitmap's size, and
        // is called only after a successful write.
        mView.destroyDrawingCache();
        if (saved) {
            onRefreshMedia(file, mActivity, mView, mLisitener, width, height);
        }
    }

    /**
     * Writes the whole captured view uncropped. The tag size is only reported to the listener, and
     * it becomes 0 x 0 without a tag.
     */
    public static void saveBitmapWv() {
        int width, height = 0;

        String tag = (String) mView.getTag();

        if (tag != null && tag.contains("_")) {
            width = Integer.parseInt(tag.split("_")[0]);
            height = Integer.parseInt(tag.split("_")[1]);
        } else {
            width = 0;
            height = 0;
        }

        mView.buildDrawingCache();
        mView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mView.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = viewConversionBitmap(mView);
        // The capture is copied into a new ARGB_8888 bitmap so the original can be recycled before
        // the file is written.
        Bitmap bitmapCopy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(bitmapCopy);
        canvasTemp.drawBitmap(bitmap, 0, 0, null);
        canvasTemp.save();
        bitmap.recycle();
        File file = new File(mSavePathName);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        boolean saved = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            Bitmap result = Bitmap.createBitmap(bitmapCopy, 0, 0, bitmap.getWidth(), bitmap.getHeight());
            result.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            saved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Clears cached drawings across the whole subtree, not only the root.
        onDestroyDrawingCache(mView);
        if (saved) {
            onRefreshMedia(file, mActivity, mView, mLisitener, width, height);
        }
    }

    /**
     * Types other than 0 and 1 only set the drawing-cache options and save nothing.
     */
    public static void saveScreenShotBitmapView() {
        mView.setDrawingCacheEnabled(true);
        mView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mView.setDrawingCacheBackgroundColor(Color.WHITE);
        if (type == 0) {
            createManyBitMapOneToOne();
        } else if (type == 1) {
            createManyBitMapOneToMany(videoItemsMany);
        }
    }

    // number of video frames already drawn onto the screenshot
    public static int i = 0;

    /**
     * Scales with a matrix from the source's size to the requested size, with filtering on.
     * Example: 640x480 to 320x240 gives factors 0.5 and 0.5.
     */
    public static Bitmap changeBitmapSize(Bitmap bitmap,int newWidth,int newHeight){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.e("width","width:"+width);
        Log.e("height","height:"+height);
        Matrix matrix = new Matrix();
        matrix.postScale((float)newWidth/(float)width,(float)newHeight/(float)height);
        return Bitmap.createBitmap(bitmap,0,0,width,height,matrix,true);
    }

    /**
     * Returns without saving when no activity is stored or it is finishing. Otherwise the base
     * capture is saved now if there is nothing to wait for, or after one frame per tile that has a
     * video surface.
     */
    public static void createManyBitMapOneToMany(final ArrayList<VideoItemToMany> videoItems) {
        if (mActivity != null) {
            if (mActivity != null && mActivity.isFinishing()) {
                return;
            }
            final Bitmap bitmapTemp = viewConversionBitmap(mView);
            if ((isFromReport && !RoomSession.isClassBegin) || videoItems.size() == 0) {

                saveScreenShotFile(bitmapTemp);

            } else {
                // The counter is shared with the one-to-one routine and every listener, so it is
                // reset before new listeners are added. A listener still pending from an earlier
                // call would count toward this one.
                i = 0;
                int withSurface = 0;
                for (int j = 0; j < videoItems.size(); j++) {
                    if (videoItems.get(j).sf_video != null) {
                        withSurface++;
                    }
                }
                final int expectedFrames = withSurface;
                // With no video surfaces, no listener could reach the count, so the bare capture
                // is saved here.
                if (expectedFrames == 0) {
                    saveScreenShotFile(bitmapTemp);
                }
                for (int j = 0; j < videoItems.size(); j++) {

                    final VideoItemToMany videoItem = videoItems.get(j);
                    // The overlay is captured now, before frames arrive, and drawn over the video
                    // so tile decorations stay visible. It is null for a tile with zero width or
                    // height.
                    final Bitmap videoItemBmp = viewConversionBitmapTransparent(videoItem.parent);
                    EglRenderer.FrameListener frameListener = new EglRenderer.FrameListener() {
                        @Override
                        public void onFrame(Bitmap bitmap) {
                            // Locking on the class keeps concurrent frame callbacks from
                            // interleaving drawing on bitmapTemp or updates of the counter.
                            synchronized (ViewUtils.class) {
                                Canvas canvas = new Canvas(bitmapTemp);
                                // Each frame is scaled to the tile's measured size. Example: tile
                                // left 20 and rel_students left 100 give x 120, and y is the
                                // tile's top plus toolBarHeight plus allMargin.
                                canvas.drawBitmap(changeBitmapSize(bitmap,videoItem.parent.getMeasuredWidth(),videoItem.parent.getMeasuredHeight()), videoItem.parent.getLeft() + mManyRootHolder.rel_students.getLeft(), videoItem.parent.getTop() + Constant.toolBarHeight + Constant.allMargin, null);
                                if (videoItemBmp != null) {
                                    canvas.drawBitmap(videoItemBmp, videoItem.parent.getLeft() + mManyRootHolder.rel_students.getLeft(), videoItem.parent.getTop() + Constant.toolBarHeight + Constant.allMargin, null);
                                }
                                i++;
                                // The file is written once the number of delivered frames equals the
                                // number of tiles with a video surface.
                                if (i == expectedFrames) {
                                    saveScreenShotFile(bitmapTemp);
                                }
                            }

                        }
                    };
                    // Tiles without a surface get no listener, which matches how expectedFrames
                    // was counted.
                    if (videoItem.sf_video != null) {
                        videoItem.sf_video.addFrameListener(frameListener, 1f);
                    }


                }
            }
        }
    }

    /**
     * Same flow as the one-to-many routine, but tiles come from playingList. Each role 0 entry
     * with video is drawn from teacherItem and each role 2 entry with video from stu_in_sd.
     */
    public static void createManyBitMapOneToOne() {
        if (mActivity != null) {
            if (mActivity != null && mActivity.isFinishing()) {
                return;
            }
            final Bitmap bitmapTemp = viewConversionBitmap(mView);
            if (isFromReport && !RoomSession.isClassBegin) {

                saveScreenShotFile(bitmapTemp);

            } else {

                // Called before playingList is read for counting and for registering listeners.
                RoomSession.getInstance().getPlatformMemberList();
                i = 0;
                int withVideo = 0;
                for (int j = 0; j < RoomSession.playingList.size(); j++) {
                    if ((RoomSession.playingList.get(j).getRole() == 0 || RoomSession.playingList.get(j).getRole() == 2) && RoomSession.playingList.get(j).isHasVideo()) {
                        withVideo++;
                    }
                }
                final int expectedFrames = withVideo;
                // Nothing to wait for, so the bare capture is saved at once.
                if (expectedFrames == 0) {
                    saveScreenShotFile(bitmapTemp);
                }
                for (int j = 0; j < RoomSession.playingList.size(); j++) {
                    // role 0 is drawn from the teacher's video item, role 2 from the student's
                    if (RoomSession.playingList.get(j).getRole() == 0 && RoomSession.playingList.get(j).isHasVideo()) {
                        final Bitmap videoItemBmp = viewConversionBitmapTransparent(teacherItem.parent);
                        EglRenderer.FrameListener frameListener = new EglRenderer.FrameListener() {
                            @Override
                            public void onFrame(Bitmap bitmap) {
                                synchronized (ViewUtils.class) {
                                    Canvas canvas = new Canvas(bitmapTemp);
                                    // Offsets here come from lin_menu's left and top plus
                                    // toolBarHeight, not from allMargin as in the one-to-many
                                    // routine.
                                    canvas.drawBitmap(changeBitmapSize(bitmap,teacherItem.parent.getMeasuredWidth(),teacherItem.parent.getMeasuredHeight()), teacherItem.parent.getLeft() + mRootHolder.lin_menu.getLeft(), teacherItem.parent.getTop() + Constant.toolBarHeight + mRootHolder.lin_menu.getTop(), null);


                                    if (videoItemBmp != null) {
                                        canvas.drawBitmap(videoItemBmp, teacherItem.parent.getLeft() + mRootHolder.lin_menu.getLeft(), teacherItem.parent.getTop() + Constant.toolBarHeight + mRootHolder.lin_menu.getTop(), null);
                                    }
                                    i++;
                                    // Saved when the delivered-frame count equals the number of listeners added.
                                    if (i == expectedFrames) {
                                        saveScreenShotFile(bitmapTemp);
                                    }
                                }
                            }
                        };
                        // The count assumes each registered listener delivers exactly one frame.
                        teacherItem.sf_video.addFrameListener(frameListener, 1f);
                    } else if (RoomSession.playingList.get(j).getRole() == 2 && RoomSession.playingList.get(j).isHasVideo()) {
                        // Several role 2 entries would each add a listener to the same stu_in_sd
                        // surface and draw at the same spot.
                        final Bitmap videoItemBmp = viewConversionBitmapTransparent(stu_in_sd.parent);
                        EglRenderer.FrameListener frameListener = new EglRenderer.FrameListener() {
                            @Override
                            public void onFrame(Bitmap bitmap) {
                                synchronized (ViewUtils.class) {
                                    Canvas canvas = new Canvas(bitmapTemp);
                                    canvas.drawBitmap(changeBitmapSize(bitmap,stu_in_sd.parent.getMeasuredWidth(),stu_in_sd.parent.getMeasuredHeight()), stu_in_sd.parent.getLeft() + mRootHolder.lin_menu.getLeft(), stu_in_sd.parent.getTop() + Constant.toolBarHeight + mRootHolder.lin_menu.getTop(), null);
                                    if (videoItemBmp != null) {
                                        canvas.drawBitmap(videoItemBmp, stu_in_sd.parent.getLeft() + mRootHolder.lin_menu.getLeft(), stu_in_sd.parent.getTop() + Constant.toolBarHeight + mRootHolder.lin_menu.getTop(), null);
                                    }
                                    i++;

                                    if (i == expectedFrames) {
                                        saveScreenShotFile(bitmapTemp);
                                    }
                                }

                            }
                        };
                        stu_in_sd.sf_video.addFrameListener(frameListener, 1f);
                    }
                }
            }
        }
    }

    /**
     * Sizes the bitmap to the captured picture, which covers the WebView's content rather than
     * only its visible area.
     */
    public static Bitmap webviewConversionBitmap(Activity activity, WebView webview) {
        Picture picture = webview.capturePicture();
        Bitmap mWebViewBitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mWebViewBitmap);
        picture.draw(canvas);
        return mWebViewBitmap;
    }

    /**
     * The view must be laid out; a zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException. The white fill shows through transparent parts of the view.
     */
    public static Bitmap viewConversionBitmap(View view) {

        Log.e("jsmith", "viewConversionBitmap" + Thread.currentThread().getName() + "--" + view.isHardwareAccelerated());
        Bitmap bitmap = null;
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Unlike viewConversionBitmap, a view with no size returns null instead of throwing, and
     * callers check for null before drawing.
     */
    public static Bitmap viewConversionBitmapTransparent(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width > 0 && height > 0) {
            //需要处理内存溢出的情况
            Bitmap myBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas myCanvas = new Canvas(myBitmap);
            //需要清掉背景，不然默认背景是黑色的
            myCanvas.drawColor(Color.TRANSPARENT);
            view.draw(myCanvas);
            return myBitmap;
        } else {
            return null;
        }
    }

    /**
     * Returns null for a null bitmap or on IOException. Base64.DEFAULT inserts line breaks into
     * the output. Closing a ByteArrayOutputStream twice has no effect.
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;

        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Receives the saved file's path and the size chosen by the save routine.
     */
    public interface onRefreshMediaLisitener {
        void onAnimScreenshots(String filePath, int with, int heigh);
    }

    public static void onRefreshMedia(File file, Activity activity, View view, onRefreshMediaLisitener lisitener, int width, int height) {
        // Asks the media scanner to index the saved file. The listener receives the tag size; with
        // no tag, the view's size from saveView and 0 x 0 from saveWebView.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        // Without an activity, the scan broadcast is skipped but the listener is still called.
        if (activity != null) {
            activity.sendBroadcast(intent);
        }
        if (lisitener != null) {
            lisitener.onAnimScreenshots(file.getPath(), width, height);
        }
    }


    /**
     * Called by saveScreenShotFile after a successful write and before the upload starts.
     */
    public static onShotsCallback mOnShotsCallback;

    public interface onShotsCallback {
        void onScreenshots(File file);
    }

    public static void setLoadLister(onShotsCallback listener) {
        mOnShotsCallback = listener;
    }

    /**
     * The parameter named mRootHolder is stored into mManyRootHolder, not the one-to-one field.
     * mLisitener is left as it was.
     */
    public static void saveScreenShotView(Activity activity, View view, String savePathName, ArrayList<VideoItemToMany> videoItems, OneToManyRootHolder mRootHolder) {
        if (mHandlerThread == null) {
            initHandlerThread();
        }
        type = 1;
        mManyRootHolder = mRootHolder;
        videoItemsMany = videoItems;
        mActivity = activity;
        mView = view;
        mSavePathName = savePathName;
        mHandler.sendEmptyMessage(3);
    }

    /**
     * Sets type 0 and the two tiles and holder read by createManyBitMapOneToOne, then queues
     * message 3.
     */
    public static void saveScreenShotViewOneToOne(Activity activity, View view, String savePathName, VideoItem teacherItems, VideoItem stu_in_sds, OneToOneRootHolder mRootHolders) {
        if (mHandlerThread == null) {
            initHandlerThread();
        }
        type = 0;
        teacherItem = teacherItems;
        stu_in_sd = stu_in_sds;
        mRootHolder = mRootHolders;
        mActivity = activity;
        mView = view;
        mSavePathName = savePathName;
        mHandler.sendEmptyMessage(3);
    }

    /**
     * Runs either on the main thread or inside a frame callback holding the class lock. It crops
     * from the top-left to the view's current size, writes PNG, then notifies the callback and
     * uploads.
     */
    public static void saveScreenShotFile(Bitmap bitmapTemp) {
        int width = mView.getWidth();
        int height = mView.getHeight();
        File file = new File(mSavePathName);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        boolean saved = false;
        try {
            // If the view is now larger than the captured bitmap, createBitmap throws
            // IllegalArgumentException, which these catches do not handle.
            bitmapTemp = Bitmap.createBitmap(bitmapTemp, 0, 0, width, height);
            FileOutputStream fos = new FileOutputStream(file);
            bitmapTemp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            saved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mView.destroyDrawingCache();
        // A failed write skips both the callback and the upload.
        if (!saved) {
            return;
        }
        if (mOnShotsCallback != null) {
            mOnShotsCallback.onScreenshots(file);
        }
        roomScreen(file);
    }


    /**
     * Posts the file as multipart data with room and user identifiers and a millisecond timestamp.
     * Any exception while building or sending the request is caught and ignored here.
     */
    public static void roomScreen(File file) {
        try {
            String baseUrl = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/roomScreen";
            RequestParams params = new RequestParams();
            params.put("companyid", RoomInfo.getInstance().getCompanyid());
            params.put("serial", RoomInfo.getInstance().getSerial());
            params.put("ts", System.currentTimeMillis());
            params.put("userid", TKRoomManager.getInstance().getMySelf().getPeerId());
            params.put("nickname", TKRoomManager.getInstance().getMySelf().getNickName());
            params.put("filedata", file);

            HttpHelp.getInstance().post(baseUrl, params, new ResponseCallBack() {
                @Override
                public void success(int statusCode, JSONObject response) {
                    // The response code is read and its value not used; failures are ignored too.
                    response.optInt("code");
                }

                @Override
                public void failure(int statusCode, Throwable error, JSONObject errorResponse) {
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Observer entry: the upload is queued as message 4 with the file as its object, on a thread
     * created on first use.
     */
    @Override
    public void action(File file) {
        if (mScreenShotHandlerThread == null) {
            initScreenShotHandler();
        }
        mScreenShotHandler.sendMessage(mScreenShotHandler.obtainMessage(4, file));
    }

    /**
     * Unlike initHandlerThread, this handler uses its own thread's looper, so roomScreen is called
     * off the main thread.
     */
    private void initScreenShotHandler() {
        mScreenShotHandlerThread = new HandlerThread("handler_thread");
        mScreenShotHandlerThread.start();

        Looper looper = mScreenShotHandlerThread.getLooper();
        mScreenShotHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 4:
                        roomScreen((File) msg.obj);
                        break;
                }
            }
        };
    }


}
