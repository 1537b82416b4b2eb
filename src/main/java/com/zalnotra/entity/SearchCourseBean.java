/*
 * Adapts a course document record to the ShareDoc type, supplying the values and tests that
 * ShareDoc callers ask for. The long constructor fills these fields plus the inherited filename,
 * companyid, fileid and isContentDocument, and it parses the last three from strings. The fileprop
 * number drives behaviour: 0, 2 and 3 select the general-file, dynamic-PPT and H5 checks, and
 * getDocThumb shapes its thumbnail URL by the same number. Several ShareDoc paging getters return
 * fixed values here.
 */
package com.zalnotra.entity;

import android.text.TextUtils;

import com.talmeno.Config;
import com.talmeno.bean.ShareDoc;
import com.talmeno.manage.SharePadMgr;
import com.talmeno.utils.TKLog;

public class SearchCourseBean extends ShareDoc {
    public String id;
    public String title;
    public String pid;
    public String typeCategory;
    public String filetype;
    public long size;
    public String uploadtime;
    public String swfpath;
    public String fileCount;
    public int fileprop;
    public String downloadpath;
    public String tailor;
    /**
     * Starts false in both constructors unless the long constructor is passed true.
     */
    public boolean isClassResource = false;
    /**
     * Kept as text, and getPagenum parses it on demand.
     */
    public String pagenum;
    public String dynamicppt;
    public int dynamicppt_thumb;
    public int isshareuse;

    /**
     * Arguments map to fields by position. The type argument is stored in typeCategory and the
     * name argument in the inherited filename.
     */
    public SearchCourseBean(String id, String title, String pid, String type, String filetype, String name, String uploadtime,
                            long size, String swfpath, String fileCount, int fileprop, String downloadpath,
                            String tailor, String companyid, boolean isClassResource, String pagenum, String dynamicppt, String fileid,
                            String isContentDocument, int isshareuse, int dynamicppt_thumb) {
        this.id = id;
        this.title = title;
        this.pid = pid;
        this.typeCategory = type;
        this.filetype = filetype;
        this.filename = name;
        this.size = size;
        this.uploadtime = uploadtime;
        this.swfpath = swfpath;
        this.fileCount = fileCount;
        this.fileprop = fileprop;
        this.downloadpath = downloadpath;
        this.tailor = tailor;
        // Unlike fileid below, this parse is not wrapped. A null or non-numeric companyid makes
        // Long.parseLong throw NumberFormatException, and the object is not built.
        this.companyid = Long.parseLong(companyid);
        this.isClassResource = isClassResource;
        this.pagenum = pagenum;
        this.dynamicppt = dynamicppt;
        // If fileid fails to parse, the exception is dropped and the inherited field keeps the
        // value ShareDoc gave it.
        try {
            this.fileid = Long.parseLong(fileid);
        } catch (Exception e) {
        }
        // Same handling as fileid: a value such as "abc" leaves isContentDocument unchanged.
        try {
            this.isContentDocument = Integer.parseInt(isContentDocument);
        } catch (Exception e) {
        }
        this.isshareuse = isshareuse;
        this.dynamicppt_thumb = dynamicppt_thumb;
    }

    /**
     * Leaves every field at its default, such as fileprop 0 and pagenum null, so getPagenum then
     * returns 1.
     */
    public SearchCourseBean() {

    }

    @Override
    public int getPagenum() {
        // Any parse failure, such as null, "" or "12a", yields 1 instead of an exception, while
        // "12" yields 12.
        try {
            return Integer.parseInt(pagenum);
        } catch (Exception e) {
            return 1;
        }
    }

    @Override
    public boolean isDynamicPPT() {
        // A fileprop of 2 is also the value for which getDocThumb looks in the thumbnails folder.
        return getFileprop() == 2;
    }

    @Override
    public boolean isH5Docment() {
        return getFileprop() == 3;
    }

    @Override
    public boolean isMedia() {
        return getIsMedia();
    }

    /**
     * Lowercases the filename and matches its ending against five extensions, so "Song.MP3"
     * counts. A null filename throws NullPointerException.
     */
    @Override
    public boolean getIsMedia() {
        return filename.toLowerCase().endsWith(".mp3") || filename.toLowerCase().endsWith("mp4")
                || filename.toLowerCase().endsWith("webm") || filename.toLowerCase().endsWith("ogg")
                || filename.toLowerCase().endsWith("wav");
    }


    @Override
    public boolean getClassResource() {
        return isClassResource;
    }

    @Override
    public int getDynamicppt_thumb() {
        return dynamicppt_thumb;
    }

    @Override
    public String getSwfpath() {
        return swfpath;
    }


    public String getDynamicppt() {
        return dynamicppt;
    }


    @Override
    public boolean isGeneralFile() {
        return getFileprop() == 0;
    }

    /**
     * This getter and the next two return fixed paging values whatever the document holds: step
     * total 0, slide 1 and step 0.
     */
    @Override
    public int getSteptotal() {
        return 0;
    }

    @Override
    public int getPptslide() {
        return 1;
    }

    @Override
    public int getPptstep() {
        return 0;
    }

    /**
     * 获取缩略图 URL
     */
    @Override
    public String getDocThumb(int pageNum) {
        // The base is the configured request prefix followed by the document server address from
        // SharePadMgr.
        String url_server = Config.REQUEST_HEADERS + SharePadMgr.getInstance().getDocServerAddr();
        String swfpath = "";
        String suffix = ".jpg";
        // For fileprop 2, the image lives in a thumbnails folder under swfpath and keeps the .jpg
        // suffix.
        if (getFileprop() == 2) {
            swfpath = getSwfpath() + "/thumbnails/thumbnail";
        } else if (getFileprop() == 0 && getSwfpath() != null) {
            // Splits at the last dot of the last path segment: the path is the part before it, and
            // the suffix is the dot and what follows. With no such dot, ".jpg" is kept.
            int dot = getSwfpath().lastIndexOf('.');
            // Comparing against the last slash ignores dots in directory names. For example,
            // /doc/x.png splits into /doc/x and .png, while /a.b/x is used whole with .jpg.
            if (dot > getSwfpath().lastIndexOf('/')) {
                swfpath = getSwfpath().substring(0, dot);
                suffix = getSwfpath().substring(dot);
            } else {
                swfpath = getSwfpath();
            }
        } else {
            // Any other fileprop, or fileprop 0 with a null swfpath, leaves the path empty and
            // drops the suffix, so the URL is the base, then -pageNum, then the query.
            suffix = "";
        }
        // With no tailor, a fixed centred 276x160 crop query is appended; otherwise the tailor
        // string becomes the query. For example, fileprop 2, swfpath /d, page 3 and no tailor give
        // base + /d/thumbnails/thumbnail-3.jpg?imageMogr2/gravity/center/crop/276x160.
        String url = url_server + swfpath + "-" + pageNum + suffix
                + (TextUtils.isEmpty(getTailor()) ? "?imageMogr2/gravity/center/crop/276x160" : "?" + getTailor());
        // Logs each built URL under the doc_thumbnails tag.
        TKLog.i("doc_thumbnails", url);
        return url;
    }

    /**
     * 下载路径
     */
    @Override
    public String getDownloadpath() {
        return downloadpath;
    }

    @Override
    public String getFileCount() {
        return fileCount;
    }

    @Override
    public int getFileprop() {
        return fileprop;
    }

    @Override
    public String getFiletype() {
        return filetype;
    }

    @Override
    public String getId() {
        return id;
    }

    public int getIsshareuse() {
        return isshareuse;
    }

    public String getPid() {
        return pid;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String getTailor() {
        return tailor;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getTypeCategory() {
        return typeCategory;
    }

    @Override
    public String getUploadtime() {
        return uploadtime;
    }

    public void setClassResource(boolean classResource) {
        isClassResource = classResource;
    }

    @Override
    public void setDownloadpath(String downloadpath) {
        this.downloadpath = downloadpath;
    }

    public void setDynamicppt(String dynamicppt) {
        this.dynamicppt = dynamicppt;
    }

    @Override
    public void setDynamicppt_thumb(int dynamicppt_thumb) {
        this.dynamicppt_thumb = dynamicppt_thumb;
    }

    public void setFileCount(String fileCount) {
        this.fileCount = fileCount;
    }

    @Override
    public void setFileprop(int fileprop) {
        this.fileprop = fileprop;
    }

    @Override
    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setIsshareuse(int isshareuse) {
        this.isshareuse = isshareuse;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public void setSwfpath(String swfpath) {
        this.swfpath = swfpath;
    }

    @Override
    public void setTailor(String tailor) {
        this.tailor = tailor;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
    }

}
