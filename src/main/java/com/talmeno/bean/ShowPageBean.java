/*
 * Carries the state of a page-turn message: which document is shown, what kind it is, and the
 * current page and animation step. fromJson fills it from an incoming message and toString writes
 * the same keys back, so the two must stay in step when a key is added. Every field has a default
 * that stands for the whiteboard on page 1, and that is what a null or partial message produces.
 * clone gives an independent copy whose file data can be changed without touching the original.
 */
package com.talmeno.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 翻页信令 ShowPage 的内容：当前课件及其页码、动画步数。toString() 为信令 JSON。
 */
public class ShowPageBean implements Cloneable {

    private FiledataBean filedata = new FiledataBean();
    /**
     * Defaults to a general file, so a bean built with no data describes the plain whiteboard
     * rather than a special document type.
     */
    private boolean isGeneralFile = true;
    private boolean isDynamicPPT;
    private boolean isH5Document;
    private boolean isMedia;
    private boolean isSvg;
    /**
     * Read and written under the same key; "default" is used when the message leaves it out.
     */
    private String sourceInstanceId = "default";

    public FiledataBean getFiledata() {
        return filedata;
    }

    public void setFiledata(FiledataBean filedata) {
        this.filedata = filedata;
    }

    public boolean isGeneralFile() {
        return isGeneralFile;
    }

    public void setGeneralFile(boolean generalFile) {
        isGeneralFile = generalFile;
    }

    public boolean isDynamicPPT() {
        return isDynamicPPT;
    }

    public void setDynamicPPT(boolean dynamicPPT) {
        isDynamicPPT = dynamicPPT;
    }

    public boolean isH5Document() {
        return isH5Document;
    }

    public void setH5Document(boolean h5Document) {
        isH5Document = h5Document;
    }

    public boolean isMedia() {
        return isMedia;
    }

    public void setMedia(boolean media) {
        isMedia = media;
    }

    public boolean isSvg() {
        return isSvg;
    }

    public void setSvg(boolean svg) {
        isSvg = svg;
    }

    /**
     * 由 ShowPage 信令 JSON 解析
     */
    public static ShowPageBean fromJson(JSONObject json) {
        ShowPageBean bean = new ShowPageBean();
        // A null message yields the default bean instead of failing, so callers always get a
        // usable object.
        if (json == null) {
            return bean;
        }
        // Missing keys fall back to the same defaults the fields start with, so a partial message
        // leaves those fields as a new bean would have them.
        bean.isGeneralFile = json.optBoolean("isGeneralFile", true);
        bean.isDynamicPPT = json.optBoolean("isDynamicPPT");
        bean.isH5Document = json.optBoolean("isH5Document");
        bean.isMedia = json.optBoolean("isMedia");
        bean.isSvg = json.optBoolean("isSvg");
        bean.sourceInstanceId = json.optString("sourceInstanceId", "default");
        JSONObject data = json.optJSONObject("filedata");
        // Without a filedata object, the file part keeps its whiteboard defaults.
        if (data != null) {
            bean.filedata.fileid = data.optString("fileid", "0");
            bean.filedata.filename = data.optString("filename", "");
            bean.filedata.filetype = data.optString("filetype", "");
            bean.filedata.swfpath = data.optString("swfpath", "");
            bean.filedata.currpage = data.optInt("currpage", 1);
            bean.filedata.pagenum = data.optInt("pagenum", 1);
            bean.filedata.pptslide = data.optInt("pptslide", 1);
            bean.filedata.pptstep = data.optInt("pptstep", 0);
            bean.filedata.steptotal = data.optInt("steptotal", 0);
            // nextStep is not sent in the message and is derived here instead. With steptotal 5,
            // pptstep 3 gives true (3 < 4) and pptstep 4 gives false; steptotal 0 always gives
            // false.
            bean.filedata.nextStep = bean.filedata.steptotal > 0 && bean.filedata.pptstep < bean.filedata.steptotal - 1;
        }
        return bean;
    }

    @Override
    public ShowPageBean clone() {
        ShowPageBean copy;
        try {
            // The shallow copy already holds the flags and sourceInstanceId; filedata is the only
            // mutable object it shares, so it is replaced below.
            copy = (ShowPageBean) super.clone();
        } catch (CloneNotSupportedException e) {
            copy = new ShowPageBean();
        }
        // Copying filedata means that turning the copy's page leaves the original untouched; a
        // null filedata is replaced with a fresh default.
        copy.filedata = filedata == null ? new FiledataBean() : filedata.copy();
        return copy;
    }

    @Override
    public String toString() {
        // Key names match those read in fromJson; nextStep is left out because fromJson recomputes
        // it from pptstep and steptotal.
        JSONObject json = new JSONObject();
        try {
            json.put("sourceInstanceId", sourceInstanceId);
            json.put("isGeneralFile", isGeneralFile);
            json.put("isDynamicPPT", isDynamicPPT);
            json.put("isH5Document", isH5Document);
            json.put("isMedia", isMedia);
            json.put("isSvg", isSvg);
            JSONObject data = new JSONObject();
            data.put("fileid", filedata.fileid);
            data.put("filename", filedata.filename);
            data.put("filetype", filedata.filetype);
            data.put("swfpath", filedata.swfpath);
            data.put("currpage", filedata.currpage);
            data.put("pagenum", filedata.pagenum);
            data.put("pptslide", filedata.pptslide);
            data.put("pptstep", filedata.pptstep);
            data.put("steptotal", filedata.steptotal);
            json.put("filedata", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static class FiledataBean {
        /** "0" 为白板 */
        private String fileid = "0";
        private String filename = "";
        private String filetype = "";
        private String swfpath = "";
        private int currpage = 1;
        private int pagenum = 1;
        private int pptslide = 1;
        private int pptstep;
        private int steptotal;
        /** 当前页还有下一步动画 */
        private boolean nextStep;

        public String getFileid() {
            return fileid;
        }

        public void setFileid(String fileid) {
            this.fileid = fileid;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getFiletype() {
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

        public int getCurrpage() {
            return currpage;
        }

        public void setCurrpage(int currpage) {
            this.currpage = currpage;
        }

        public int getPagenum() {
            return pagenum;
        }

        public void setPagenum(int pagenum) {
            this.pagenum = pagenum;
        }

        public int getPptslide() {
            return pptslide;
        }

        public void setPptslide(int pptslide) {
            this.pptslide = pptslide;
        }

        public int getPptstep() {
            return pptstep;
        }

        public void setPptstep(int pptstep) {
            this.pptstep = pptstep;
        }

        public int getSteptotal() {
            return steptotal;
        }

        public void setSteptotal(int steptotal) {
            this.steptotal = steptotal;
        }

        /**
         * 当前页还有下一步动画
         */
        public boolean isNextStep() {
            return nextStep;
        }

        public void setNextStep(boolean nextStep) {
            this.nextStep = nextStep;
        }

        /**
         * Copies every field, nextStep included, so a cloned bean reports the same step state as
         * its source.
         */
        FiledataBean copy() {
            FiledataBean c = new FiledataBean();
            c.fileid = fileid;
            c.filename = filename;
            c.filetype = filetype;
            c.swfpath = swfpath;
            c.currpage = currpage;
            c.pagenum = pagenum;
            c.pptslide = pptslide;
            c.pptstep = pptstep;
            c.steptotal = steptotal;
            c.nextStep = nextStep;
            return c;
        }
    }
}
