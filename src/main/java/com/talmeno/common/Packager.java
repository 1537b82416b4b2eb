/*
 * Turns a courseware document into a page-turn message by copying its type flags and file data
 * into a ShowPageBean, and optionally into JSON.
 */
package com.talmeno.common;

import com.talmeno.bean.ShareDoc;
import com.talmeno.bean.ShowPageBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课件打包成 ShowPage 信令数据
 */
public class Packager {

    /**
     * 课件当前页的 ShowPage 信令数据
     */
    public static JSONObject pageSendData(ShareDoc doc) {
        try {
            // Goes through the bean's JSON text, so the result carries exactly the keys
            // ShowPageBean writes; a parse failure gives an empty object.
            return new JSONObject(getShowPageBean(doc).toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static ShowPageBean getShowPageBean(ShareDoc doc) {
        ShowPageBean bean = new ShowPageBean();
        if (doc == null) {
            return bean;
        }
        bean.setGeneralFile(doc.isGeneralFile());
        bean.setDynamicPPT(doc.isDynamicPPT());
        bean.setH5Document(doc.isH5Docment());
        bean.setMedia(doc.isMedia());
        String filetype = doc.getFiletype();
        // The svg flag uses getFiletype, so a document with no type but a name like "map.svg" is
        // still marked as svg.
        bean.setSvg("svg".equalsIgnoreCase(filetype));
        ShowPageBean.FiledataBean data = bean.getFiledata();
        data.setFileid(String.valueOf(doc.getFileid()));
        data.setFilename(doc.getFilename());
        data.setFiletype(filetype);
        data.setSwfpath(doc.getSwfpath());
        // Page values are clamped to at least 1, so a currentPage of 0 is sent as page 1.
        data.setCurrpage(Math.max(doc.getCurrentPage(), 1));
        data.setPagenum(Math.max(doc.getPagenum(), 1));
        data.setPptslide(doc.getPptslide());
        data.setPptstep(doc.getPptstep());
        data.setSteptotal(doc.getSteptotal());
        return bean;
    }
}
