/*
 * Holds the course document list, the current file and media documents, animation steps per page
 * and folder ids in one process-wide instance. A blank whiteboard document (id 0, one page) is
 * built once. It is put first in the list and is the current file document at start, after
 * clear(), and whenever null is set. WhiteBoradConfig reads and edits this state, and
 * WBSession.onRelease resets it through clear().
 */
package com.talmeno.manage;

import com.talmeno.bean.ShareDoc;
import com.talmeno.interfaces.IWBStateCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课件列表与当前课件
 */
public class WhiteBoradManager {

    private static volatile WhiteBoradManager instance;

    /**
     * getDocList returns this list live, so callers such as delRoomFile change it directly.
     */
    private final List<ShareDoc> docList = new ArrayList<>();
    private ShareDoc currentFileDoc;
    /** 没有媒体课件时是一个空文档(课件列表按文件名判断),不为 null */
    private ShareDoc currentMediaDoc = new ShareDoc();
    /**
     * Stays the same object across clear() calls, so its fields keep whatever was written into
     * them earlier.
     */
    private final ShareDoc mBlankShareDoc;
    /** 动态 PPT 各页的动画步数 */
    private final Map<Integer, Object> docStepMap = new HashMap<>();
    private ArrayList<String> fileFolderIdList = new ArrayList<>();
    private IWBStateCallBack wbStateCallBack;

    public static WhiteBoradManager getInstance() {
        if (instance == null) {
            synchronized (WhiteBoradManager.class) {
                if (instance == null) {
                    instance = new WhiteBoradManager();
                }
            }
        }
        return instance;
    }

    private WhiteBoradManager() {
        mBlankShareDoc = new ShareDoc();
        mBlankShareDoc.fileid = 0;
        mBlankShareDoc.filename = "whiteboard";
        mBlankShareDoc.filetype = "whiteboard";
        mBlankShareDoc.pagenum = 1;
        mBlankShareDoc.currentPage = 1;
        currentFileDoc = mBlankShareDoc;
        docList.add(mBlankShareDoc);
    }

    /**
     * 白板(课件 id 0)
     */
    public ShareDoc getmBlankShareDoc() {
        return mBlankShareDoc;
    }

    public List<ShareDoc> getDocList() {
        return docList;
    }

    /**
     * 加入课件列表；同 id 的课件替换旧的
     */
    public void addDocList(ShareDoc doc) {
        if (doc == null) {
            return;
        }
        // Replaces the first entry with the same fileid in place, which keeps the list order; if
        // there is none, the document is appended.
        for (int i = 0; i < docList.size(); i++) {
            if (docList.get(i).getFileid() == doc.getFileid()) {
                docList.set(i, doc);
                return;
            }
        }
        docList.add(doc);
    }

    public ShareDoc getCurrentFileDoc() {
        return currentFileDoc;
    }

    public void setCurrentFileDoc(ShareDoc currentFileDoc) {
        // Null falls back to the blank whiteboard, so getCurrentFileDoc does not return null after
        // a set.
        this.currentFileDoc = currentFileDoc == null ? mBlankShareDoc : currentFileDoc;
    }

    public ShareDoc getCurrentMediaDoc() {
        return currentMediaDoc;
    }

    public void setCurrentMediaDoc(ShareDoc currentMediaDoc) {
        // Stores the argument as given, null included.
        this.currentMediaDoc = currentMediaDoc;
    }

    public Map<Integer, Object> getDocStepMap() {
        return docStepMap;
    }

    public ArrayList<String> getFileFolderIdList() {
        return fileFolderIdList;
    }

    public void setFileFolderIdList(List<String> fileFolderIdList) {
        // Stores a copy, so later edits to the caller's list do not show up here; null becomes an
        // empty list.
        this.fileFolderIdList = fileFolderIdList == null ? new ArrayList<>() : new ArrayList<>(fileFolderIdList);
    }

    public void setWBCallBack(IWBStateCallBack callBack) {
        this.wbStateCallBack = callBack;
    }

    /**
     * 白板全屏切换，交给课堂界面调整布局
     */
    public void fullScreenToLc(boolean isZoom, boolean isLocalVideoFull) {
        // Without a registered callback the zoom request is dropped.
        if (wbStateCallBack != null) {
            wbStateCallBack.onWhiteBoradZoom(isZoom, isLocalVideoFull);
        }
    }

    /**
     * Package-private; WBSession.onRelease calls it. Restores the state the constructor set up,
     * but keeps the state callback.
     */
    void clear() {
        docList.clear();
        docList.add(mBlankShareDoc);
        currentFileDoc = mBlankShareDoc;
        currentMediaDoc = new ShareDoc();
        docStepMap.clear();
        fileFolderIdList.clear();
    }
}
