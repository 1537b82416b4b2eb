package com.talmeno.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 白板各页的背景类型
 */
public class WBChangeBean {

    private List<PageBean> page = new ArrayList<>();

    public List<PageBean> getPage() {
        return page;
    }

    public void setPage(List<PageBean> page) {
        this.page = page;
    }

    public static class PageBean {
        private int currpage;
        private int type;

        public int getCurrpage() {
            return currpage;
        }

        public void setCurrpage(int currpage) {
            this.currpage = currpage;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
