/*
 * Holds one page's thumbnail URL together with its page number; the constructor takes the URL
 * first, then the page.
 */
package com.zalnotra.course;

public class DocThumbnailBean {

    public int page;
    public String thumbnailUrl;

    public DocThumbnailBean(String thumbnailUrl, int page) {
        this.thumbnailUrl = thumbnailUrl;
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
