/*
 * Wraps a single FiledataBean that names a file and its current page, both as strings.
 */
package com.zalnotra.entity;

public class PageBean {

    public FiledataBean filedata;

    public FiledataBean getFiledata() {
        return filedata;
    }

    public void setFiledata(FiledataBean filedata) {
        this.filedata = filedata;
    }

    public static class FiledataBean {

        /**
         * A String, so moving from page "3" to "4" means parsing and re-formatting in the caller.
         */
        public String currpage;
        public String fileid;

        public String getCurrpage() {
            return currpage;
        }

        public void setCurrpage(String currpage) {
            this.currpage = currpage;
        }

        public String getFileid() {
            return fileid;
        }

        public void setFileid(String fileid) {
            this.fileid = fileid;
        }
    }
}
