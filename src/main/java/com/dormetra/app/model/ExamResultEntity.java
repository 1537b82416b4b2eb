/*
 * Adds a share_url string, filled by Gson from the exam result response, to NormalResult.
 */
package com.dormetra.app.model;

//考试结果实体
public class ExamResultEntity extends NormalResult {

    public String share_url;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
