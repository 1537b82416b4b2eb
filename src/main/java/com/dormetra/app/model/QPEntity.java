/*
 * Holds a loosely typed record whose values are nearly all strings, including sizes, colours, a
 * rect and point coordinates, with nested lists of lines and points and groups of finger entries.
 * Nothing here parses or checks those strings, so any numeric conversion happens wherever they are
 * read. Fields are public and only some have accessors: lines, fingers, groupSize, innerGroupSize,
 * number, videoPath, audioPath and channel can be reached only directly.
 */
package com.dormetra.app.model;

import java.util.LinkedHashMap;
import java.util.List;

public class QPEntity {
    public String lineColor;
    public String lineWidth;
    public String deviceWidth;
    public String deviceHeight;
    public String rect;
    /**
     * Null until set; each Line also carries its own color, width and device_width, kept apart
     * from the entity-level lineColor, lineWidth and deviceWidth.
     */
    public List<Line> lines;

    public String type;
    public String text;
    public String textSize;
    public String textColor;

    public String videoPath;
    public String mediaPath;

    public int channel;
    public String imageName;
    public String markImageName;
    public String markType;

    public String audioPath;
    /**
     * The getter is isEnableEdit() and the setter setEnableEdit(), named after the field without
     * its is prefix.
     */
    public boolean isEnableEdit;

    /**
     * A LinkedHashMap iterates its groups in the order the keys were first put, not in key order.
     */
    public LinkedHashMap<Integer,List<Finger>> fingers;//finger组
    /**
     * Kept apart from the keyed map above; setting one does not update the other.
     */
    public List<Finger> mFingersList;//finger组
    public int groupSize;//成组
    /**
     * A plain array, so its length is fixed when it is created; null until assigned.
     */
    public int[] innerGroupSize;//组内

    public int number;//序号

    public String getDeviceHeight() {
        return deviceHeight;
    }

    public String getDeviceWidth() {
        return deviceWidth;
    }

    public String getImageName() {
        return imageName;
    }

    public String getLineColor() {
        return lineColor;
    }

    public String getLineWidth() {
        return lineWidth;
    }

    public String getMarkImageName() {
        return markImageName;
    }

    public String getMarkType() {
        return markType;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public String getRect() {
        return rect;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextSize() {
        return textSize;
    }

    public String getType() {
        return type;
    }

    public List<Finger> getmFingersList() {
        return mFingersList;
    }

    public boolean isEnableEdit() {
        return isEnableEdit;
    }

    public void setDeviceHeight(String deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public void setDeviceWidth(String deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    public void setEnableEdit(boolean enableEdit) {
        isEnableEdit = enableEdit;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public void setLineWidth(String lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setMarkImageName(String markImageName) {
        this.markImageName = markImageName;
    }

    public void setMarkType(String markType) {
        this.markType = markType;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setRect(String rect) {
        this.rect = rect;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(String textSize) {
        this.textSize = textSize;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setmFingersList(List<Finger> mFingersList) {
        this.mFingersList = mFingersList;
    }

    /**
     * A rect string paired with a finger string, neither interpreted here.
     */
    public static class Finger {
        public String rect;
        public String finger;

    }

    public static class Line {
        public String color;
        public String width;
        public int type;
        public String device_width;
        public List<Point> points;

    }

    /**
     * Coordinates are strings; is_start and is_end default to false when never set.
     */
    public static class Point {
        public String x;
        public String y;
        public boolean is_end;
        public boolean is_start;
    }
}
