/*
 * Entry point for the whiteboard screens. It creates the whiteboard fragments, keeps the latest
 * paint pad and native fragment, and forwards tool settings to them; while they are not set, those
 * calls do nothing. Document and page state lives in WhiteBoradManager and SharePadMgr, and this
 * class reads and writes it there. A page change takes one of two paths: during class with a local
 * user, a ShowPage message is published; otherwise SharePadMgr.displayPage shows the page locally.
 */
package com.talmeno.manage;

import android.app.Activity;
import android.view.View;

import com.talmeno.bean.ShareDoc;
import com.talmeno.bean.ShowPageBean;
import com.talmeno.common.Packager;
import com.talmeno.common.PaintPad;
import com.talmeno.common.ToolsFormType;
import com.talmeno.common.ToolsPenType;
import com.talmeno.common.ToolsType;
import com.talmeno.fragment.FaceShareFragment;
import com.talmeno.fragment.WBFragment;
import com.talmeno.interfaces.IWBStateCallBack;
import com.talmeno.interfaces.OnPaintPadLinkEdusdkListener;
import com.talmeno.interfaces.ShowPageInterface;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;

import java.util.List;

/**
 * 白板配置入口：创建白板、切换课件与页码、把工具设置交给白板画板。
 */
public class WhiteBoradConfig {

    /**
     * Volatile for the double-checked locking in getsInstance.
     */
    private static volatile WhiteBoradConfig sInstance;

    /**
     * Null until setPaintPad is called; every pen, font, form and eraser setter does nothing while
     * it is null.
     */
    private PaintPad paintPad;
    private FaceShareFragment faceShareFragment;
    /**
     * Kept so that the listener reaches the pad whichever of setPaintPad and setPaintScaleUpdate
     * is called first.
     */
    private OnPaintPadLinkEdusdkListener paintScaleUpdate;
    private ShowPageInterface showPageInterface;
    /** 白板背景序号，0 为默认 */
    private int whiteBoardPosition;

    public static WhiteBoradConfig getsInstance() {
        if (sInstance == null) {
            synchronized (WhiteBoradConfig.class) {
                if (sInstance == null) {
                    sInstance = new WhiteBoradConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * 课件白板；宿主实现 IWBStateCallBack 时接收白板状态
     */
    public WBFragment CreateWhiteBorad(Activity activity) {
        // An activity that does not implement IWBStateCallBack leaves any earlier callback in
        // place. A new WBFragment is returned on every call.
        if (activity instanceof IWBStateCallBack) {
            WhiteBoradManager.getInstance().setWBCallBack((IWBStateCallBack) activity);
        }
        SharePadMgr.getInstance().setContext(activity);
        return new WBFragment();
    }

    /**
     * 原生白板
     */
    public FaceShareFragment CreateWhiteBoardView(int margin) {
        // Each call replaces the stored fragment, so SetFaceShareSize and setToolsType act on the
        // newest one.
        faceShareFragment = new FaceShareFragment();
        return faceShareFragment;
    }

    public void setPaintPad(PaintPad paintPad) {
        this.paintPad = paintPad;
        // Applies a listener that was set before this pad existed.
        if (paintPad != null && paintScaleUpdate != null) {
            paintPad.setPaintScaleUpdate(paintScaleUpdate);
        }
    }

    public void SetFaceShareSize(int width, int height) {
        // Does nothing until the fragment's blackBordPaintPad has been created.
        if (faceShareFragment != null && faceShareFragment.blackBordPaintPad != null) {
            faceShareFragment.blackBordPaintPad.setDrawSize(width, height);
        }
    }

    /**
     * Returns WBSession.host, not SharePadMgr.getDocServerAddr.
     */
    public String getFileServierUrl() {
        return WBSession.host;
    }

    public int getFileServierPort() {
        return RoomVariable.port;
    }

    public int getWhiteBoardPosition() {
        return whiteBoardPosition;
    }

    public void setWhiteBoardPosition(int whiteBoardPosition) {
        this.whiteBoardPosition = whiteBoardPosition;
    }

    public List<ShareDoc> getDocList() {
        return WhiteBoradManager.getInstance().getDocList();
    }

    public ShareDoc getCurrentFileDoc() {
        return WhiteBoradManager.getInstance().getCurrentFileDoc();
    }

    /**
     * WhiteBoradManager turns a null document into the blank whiteboard.
     */
    public void setCurrentFileDoc(ShareDoc doc) {
        WhiteBoradManager.getInstance().setCurrentFileDoc(doc);
    }

    public ShareDoc getCurrentMediaDoc() {
        return WhiteBoradManager.getInstance().getCurrentMediaDoc();
    }

    public void setCurrentMediaDoc(ShareDoc doc) {
        WhiteBoradManager.getInstance().setCurrentMediaDoc(doc);
    }

    public void setShowPageInterface(ShowPageInterface showPageInterface) {
        this.showPageInterface = showPageInterface;
        // Also passed to SharePadMgr, which calls it from displayPage.
        SharePadMgr.getInstance().setShowPageOnclichListener(showPageInterface);
    }

    public void setPaintScaleUpdate(OnPaintPadLinkEdusdkListener listener) {
        this.paintScaleUpdate = listener;
        if (paintPad != null) {
            paintPad.setPaintScaleUpdate(listener);
        }
    }

    /**
     * 本地切换课件(未上课时只在本端显示第一页)
     */
    public void localChangeDoc(ShareDoc doc) {
        // A null document is ignored.
        if (doc == null) {
            return;
        }
        // Sets page 1 on the document object itself, makes it the current document and shows it on
        // this device only; nothing is published.
        doc.setCurrentPage(1);
        setCurrentFileDoc(doc);
        SharePadMgr.getInstance().displayPage(Packager.getShowPageBean(doc), true, true);
    }

    public void skipToPageNum(int pageNum, boolean initiative) {
        // The step defaults to 0.
        skipToPageNum(pageNum, 0, initiative);
    }

    /**
     * 跳到当前课件的某页某步；上课后发翻页信令，否则只在本端翻页
     */
    public void skipToPageNum(int pageNum, Integer step, boolean initiative) {
        ShareDoc doc = getCurrentFileDoc();
        if (doc == null) {
            return;
        }
        // Pages below 1 are clamped, so 0 or -3 becomes page 1. The page is written into the
        // current document before the bean is built from it.
        doc.setCurrentPage(Math.max(pageNum, 1));
        ShowPageBean bean = Packager.getShowPageBean(doc);
        // A null step becomes step 0.
        bean.getFiledata().setPptstep(step == null ? 0 : step);
        // During class with a local user, the page is only published under the fixed id
        // DocumentFilePage_ShowPage and is not shown here directly. Outside class it is shown
        // locally with the caller's initiative flag.
        if (RoomSession.isClassBegin && TKRoomManager.getInstance().getMySelf() != null) {
            TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage", "__all", bean.toString(), true, null, null);
        } else {
            SharePadMgr.getInstance().displayPage(bean, true, initiative);
        }
    }

    /**
     * 删除课件：从列表移除，上课时通知全员
     */
    public void delRoomFile(String serial, long fileid, boolean isMedia, boolean isClassBegin) {
        // getDocList returns the manager's live list, so removing entries here changes the shared
        // document list.
        List<ShareDoc> docs = getDocList();
        // Walks backwards so that removing an entry does not shift the indexes still to be
        // checked; every entry with this fileid is removed.
        for (int i = docs.size() - 1; i >= 0; i--) {
            if (docs.get(i).getFileid() == fileid) {
                docs.remove(i);
            }
        }
        // If the current document was the one deleted, the blank whiteboard becomes current.
        if (getCurrentFileDoc() != null && getCurrentFileDoc().getFileid() == fileid) {
            setCurrentFileDoc(WhiteBoradManager.getInstance().getmBlankShareDoc());
        }
        // Uses the caller's isClassBegin flag, not RoomSession's.
        if (isClassBegin) {
            // Sent to everyone except the sender. Example: serial "s1", fileid 5 and isMedia false
            // give {"isDel":true,"isMedia":false,"fileid":5,"serial":"s1"}.
            TKRoomManager.getInstance().pubMsg("DocumentChange", "DocumentChange", "__allExceptSender",
                    "{\"isDel\":true,\"isMedia\":" + isMedia + ",\"fileid\":" + fileid + ",\"serial\":\"" + serial + "\"}",
                    false, null, null);
        }
    }

    /**
     * 关闭课件内正在播放的视频
     */
    public void closeNewPptVideo() {
        // Uses an empty ShareDoc rather than null, in line with the manager's rule that the media
        // document is not null.
        setCurrentMediaDoc(new ShareDoc());
    }

    /**
     * 顶层(本地笔迹层)显示/隐藏
     */
    public void setVisibilityTop(boolean visible) {
        if (paintPad != null) {
            // INVISIBLE hides the pad but keeps its layout space.
            paintPad.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setHideDraw(boolean hideDraw) {
        if (paintPad != null) {
            paintPad.setHideDraw(hideDraw);
        }
    }

    public void setToolsType(ToolsType toolsType) {
        if (paintPad != null) {
            paintPad.setToolsType(toolsType);
        }
        // The tool type is the only setting that also reaches the native fragment's blackboard
        // pad; the other setters affect only the main pad.
        if (faceShareFragment != null && faceShareFragment.blackBordPaintPad != null) {
            faceShareFragment.blackBordPaintPad.setToolsType(toolsType);
        }
    }

    public void setmToolsPenType(ToolsPenType type) {
        if (paintPad != null) {
            paintPad.setmToolsPenType(type);
        }
    }

    public void setmToolsPenColor(int color) {
        if (paintPad != null) {
            paintPad.setmToolsPenColor(color);
        }
    }

    public void setmToolsPenProgress(int progress) {
        if (paintPad != null) {
            paintPad.setmToolsPenProgress(progress);
        }
    }

    public void setmToolsFontColor(int color) {
        if (paintPad != null) {
            paintPad.setmToolsFontColor(color);
        }
    }

    public void setmToolsFontSize(int size) {
        if (paintPad != null) {
            paintPad.setmToolsFontSize(size);
        }
    }

    public void setmToolsFormType(ToolsFormType type) {
        if (paintPad != null) {
            paintPad.setmToolsFormType(type);
        }
    }

    public void setmToolsFormColor(int color) {
        if (paintPad != null) {
            paintPad.setmToolsFormColor(color);
        }
    }

    public void setmToolsFormWidth(int width) {
        if (paintPad != null) {
            paintPad.setmToolsFormWidth(width);
        }
    }

    public void setmToolsEraserWidth(int width) {
        if (paintPad != null) {
            paintPad.setmToolsEraserWidth(width);
        }
    }
}
