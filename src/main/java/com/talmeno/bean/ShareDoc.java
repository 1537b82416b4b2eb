/*
 * Describes one courseware file and answers questions about its type. Each type test (dynamic PPT,
 * H5, general, media) uses an explicit flag if one was stored and otherwise falls back to fileprop
 * or the file name, so the answer depends on whether a setter has run. getFiletype and getDocThumb
 * derive values from filename and swfpath. Packager reads these getters to build the page-turn
 * message.
 */
package com.talmeno.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课件(房间文件)。字段名即教室服务返回的 JSON 键，Gson 直接填充。
 * fileprop: 0 普通文件, 2 动态 PPT, 3 H5 文档。
 */
public class ShareDoc {

    public long fileid;
    public String filename;
    public String filetype;
    public String swfpath;
    public String downloadpath;
    /**
     * Page counters start at 1, so a document that never receives paging data still counts as a
     * one-page file on its first page.
     */
    public int pagenum = 1;
    public int currentPage = 1;
    public int fileprop;
    public int filecategory;
    public long companyid;
    public int converStatus;
    public int isContentDocument;
    public int dynamicppt_thumb;
    public String tailor;
    public String uploadthirduserid;
    public String id;
    public String title;
    public String typeCategory;
    public String uploadtime;
    public String fileCount;
    public long size;
    public int steptotal;
    public int pptslide = 1;
    public int pptstep;
    public boolean isClassResource;
    public List<String> useFileFolderIdList;
    /** 课件列表加载时按 fileprop 写入；未写入时由 fileprop/扩展名判断 */
    public Boolean media;
    /**
     * Null means unset, and the matching is- method then computes the answer from fileprop; once a
     * setter has run, the stored value wins even if fileprop later changes.
     */
    public Boolean dynamicPPT;
    public Boolean generalFile;
    public Boolean h5Docment;

    public long getFileid() {
        return fileid;
    }

    public String getFilename() {
        return filename;
    }

    public String getFiletype() {
        // When no type was supplied, it is taken from the text after the last dot, e.g.
        // "unit1.v2.pdf" gives "pdf"; a name ending in a dot gives an empty string, and a name
        // with no dot returns the null or empty filetype unchanged.
        if (TextUtils.isEmpty(filetype) && !TextUtils.isEmpty(filename) && filename.contains(".")) {
            return filename.substring(filename.lastIndexOf('.') + 1);
        }
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getSwfpath() {
        return swfpath;
    }

    public void setSwfpath(String swfpath) {
        this.swfpath = swfpath;
    }

    public String getDownloadpath() {
        return downloadpath;
    }

    public void setDownloadpath(String downloadpath) {
        this.downloadpath = downloadpath;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getFileprop() {
        return fileprop;
    }

    public void setFileprop(int fileprop) {
        this.fileprop = fileprop;
    }

    public int getFilecategory() {
        return filecategory;
    }

    public long getCompanyid() {
        return companyid;
    }

    public int getConverStatus() {
        return converStatus;
    }

    public int getDynamicppt_thumb() {
        return dynamicppt_thumb;
    }

    public void setDynamicppt_thumb(int dynamicppt_thumb) {
        this.dynamicppt_thumb = dynamicppt_thumb;
    }

    public String getTailor() {
        return tailor;
    }

    public void setTailor(String tailor) {
        this.tailor = tailor;
    }

    public String getUploadthirduserid() {
        return uploadthirduserid;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeCategory() {
        return typeCategory;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
    }

    public String getFileCount() {
        return fileCount;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getSteptotal() {
        return steptotal;
    }

    public int getPptslide() {
        return pptslide;
    }

    public int getPptstep() {
        return pptstep;
    }

    public boolean getClassResource() {
        return isClassResource;
    }

    public List<String> getUseFileFolderIdList() {
        // A null list is replaced by a new empty list on each call, so items added to that
        // returned list are not kept on the document.
        return useFileFolderIdList == null ? new ArrayList<>() : useFileFolderIdList;
    }

    public void setUseFileFolderIdList(List<String> useFileFolderIdList) {
        this.useFileFolderIdList = useFileFolderIdList;
    }

    public boolean isDynamicPPT() {
        return dynamicPPT != null ? dynamicPPT : getFileprop() == 2;
    }

    public void setDynamicPPT(boolean dynamicPPT) {
        this.dynamicPPT = dynamicPPT;
    }

    public boolean isH5Docment() {
        return h5Docment != null ? h5Docment : getFileprop() == 3;
    }

    public void setH5Docment(boolean h5Docment) {
        this.h5Docment = h5Docment;
    }

    public boolean isGeneralFile() {
        return generalFile != null ? generalFile : getFileprop() == 0;
    }

    public void setGeneralFile(boolean generalFile) {
        this.generalFile = generalFile;
    }

    public void setMedia(boolean media) {
        this.media = media;
    }

    /**
     * 音视频文件(按扩展名)
     */
    public boolean getIsMedia() {
        if (TextUtils.isEmpty(filename)) {
            return false;
        }
        // Lower-casing makes the check case-insensitive, so "Intro.MP4" counts as media while
        // "intro.mp4.txt" does not.
        String name = filename.toLowerCase();
        return name.endsWith(".mp3") || name.endsWith(".mp4") || name.endsWith(".webm")
                || name.endsWith(".ogg") || name.endsWith(".wav");
    }

    public boolean isMedia() {
        // The stored flag takes priority; without it, the extension test decides.
        return media != null ? media : getIsMedia();
    }

    /**
     * 第 pageNum 页缩略图地址：转换后的文件目录下的 swfpath 第 n 页
     */
    public String getDocThumb(int pageNum) {
        // No converted path means no thumbnail, signalled by an empty string rather than null.
        if (TextUtils.isEmpty(swfpath)) {
            return "";
        }
        int dot = swfpath.lastIndexOf('.');
        // Without a dot there is nowhere to insert the page number, so the same path is returned
        // for every page.
        if (dot < 0) {
            return swfpath;
        }
        // The page number goes before the extension: "/doc/abc.jpg" with page 3 becomes
        // "/doc/abc-3.jpg".
        return swfpath.substring(0, dot) + "-" + pageNum + swfpath.substring(dot);
    }
}
