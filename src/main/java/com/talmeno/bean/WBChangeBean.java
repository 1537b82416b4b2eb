/*
 * Records which background style each whiteboard page uses, as a list of page number and type
 * pairs.
 */
package com.talmeno.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 白板各页的背景类型
 */
public class WBChangeBean {

    /**
     * Starts as an empty list so callers can iterate before any data arrives; setPage can still
     * replace it with null.
     */
    private List<PageBean> page = new ArrayList<>();

    public List<PageBean> getPage() {
        return page;
    }

    public void setPage(List<PageBean> page) {
        this.page = page;
    }

    public static class PageBean {
        private int currpage;
        /** 背景类型: white, black, green, coordinate, english, matts */
        private String type;

        public int getCurrpage() {
            return currpage;
        }

        public void setCurrpage(int currpage) {
            this.currpage = currpage;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
