/*
 * Holds the display data for one video download: title, URLs, content ID, cover, local path,
 * progress, state, size, speed and two selection flags. The full constructor sends each value
 * through the setters, so byte counts arriving as decimal strings are stored already formatted as
 * readable sizes and the speed gets a per-second suffix. Getters return those formatted strings,
 * not raw numbers.
 */
package com.zalnotra.weplayer.download;

import java.io.Serializable;
import java.util.Locale;

public class DownLoadVideoEntity implements Serializable {
    public boolean isSelected;
    public boolean isExpand;
    public String title;
    public String playUrl;
    public String contentID;
    public String cover;
    public String downloadPath;
    public String progress;
    public int state;
    public String videoSize;
    public String speed;
    public String downloadedSize;


    public DownLoadVideoEntity() {
    }

    /**
     * Uses the setters rather than plain assignment so speed and both sizes are normalized; cover,
     * downloadPath and the two flags keep their defaults.
     */
    public DownLoadVideoEntity(String title, String playUrl, String contentID, String progress,
                               int state, String videoSize, String speed, String downloadedSize) {
        setTitle(title);
        setPlayUrl(playUrl);
        setContentID(contentID);
        setProgress(progress);
        setState(state);
        setVideoSize(videoSize);
        setSpeed(speed);
        setDownloadedSize(downloadedSize);
    }

    /**
     * Formats bytes with 1024-based units: 0 gives a fixed placeholder text, from 1 GiB one
     * decimal of GB, from 1 MiB MB, above 1024 bytes KB, and MB or KB values over 100 drop the
     * decimal. For example 157286400 bytes is 150.0 MB and prints "150 MB", 1536 bytes prints "1.5
     * KB", and exactly 1024 bytes falls to the last branch as "1024 B". The MB and KB branches
     * pass no Locale, so their decimal separator follows the default locale.
     */
    private String byteToMB(long size) {
        if (size == 0) {
            return "获取中";
        }
        if (size >= 1024 * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1f GB", ((float) size / (float) (1024 * 1024 * 1024)));
        } else if (size >= 1024 * 1024) {
            float mb = (float) size / (float) (1024 * 1024);
            return String.format(mb > 100 ? "%.0f MB" : "%.1f MB", mb);
        } else if (size > 1024) {
            float kb = (float) size / (float) (1024);
            return String.format(kb > 100 ? "%.0f KB" : "%.1f KB", kb);
        } else {
            return String.format(Locale.CHINA, "%d B", size);
        }
    }

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        // Exactly "0.000000" is replaced with "0 KB/s"; any other value is stored with "/s"
        // appended, so it must already carry its unit.
        if ("0.000000".equals(speed)) {
            this.speed = "0 KB/s";
            return;
        }
        this.speed = speed + "/s";
    }

    public String getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(String downloadedSize) {
        // Parses the value as a decimal byte count before formatting; a null or non-numeric string
        // throws NumberFormatException, which also aborts the full constructor.
        this.downloadedSize = byteToMB(Long.parseLong(downloadedSize));
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        // Same parsing and formatting as the downloaded size, so "2147483648" is stored as "2.0
        // GB".
        this.videoSize = byteToMB(Long.parseLong(videoSize));
    }


    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
