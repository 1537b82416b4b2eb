/*
 * Holds a result code and a list of room files, each FileInfo carrying five string paths and
 * identifiers. FileBean's toString prints the list, which prints each FileInfo through its own
 * toString.
 */
package com.zalnotra.entity;

import java.util.List;

public class FileBean {

    public int result;
    /**
     * Null until set; string concatenation in toString then prints "null" rather than failing.
     */
    public List<FileInfo> roomfile;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<FileInfo> getRoomfile() {
        return roomfile;
    }

    public void setRoomfile(List<FileInfo> roomfile) {
        this.roomfile = roomfile;
    }

    @Override
    public String toString() {
        return "FileBean{" +
                "result=" + result +
                ", roomfile=" + roomfile +
                '}';
    }

    /**
     * Not static, so every FileInfo is tied to an enclosing FileBean. Its constructor implicitly
     * takes that outer instance, so it cannot be built with a plain new FileInfo() from outside.
     */
    public class FileInfo {

        public String downloadpath;
        public String swfpath;
        public String warmvideo;
        public String fileid;
        public String filename;

        public String getDownloadpath() {
            return downloadpath;
        }

        public void setDownloadpath(String downloadpath) {
            this.downloadpath = downloadpath;
        }

        public String getSwfpath() {
            return swfpath;
        }

        public void setSwfpath(String swfpath) {
            this.swfpath = swfpath;
        }

        public String getWarmvideo() {
            return warmvideo;
        }

        public void setWarmvideo(String warmvideo) {
            this.warmvideo = warmvideo;
        }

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

        /**
         * Quotes each field, so a null value prints as 'null' and stays separate from the
         * neighbouring field text.
         */
        @Override
        public String toString() {
            return "FileInfo{" +
                    "downloadpath='" + downloadpath + '\'' +
                    ", swfpath='" + swfpath + '\'' +
                    ", warmvideo='" + warmvideo + '\'' +
                    ", fileid='" + fileid + '\'' +
                    ", filename='" + filename + '\'' +
                    '}';
        }
    }
}
