/*
 * Holds a video width, height and maximum frame rate as three ints, with accessors and a toString
 * that lists all three.
 */
package com.velmeren.room.entity;

public class VideoProfile {
    public int width;
    public int height;
    public int maxfps;

    public int getHeight() {
        return height;
    }

    public int getMaxfps() {
        return maxfps;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMaxfps(int maxfps) {
        this.maxfps = maxfps;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * For width 640, height 480 and maxfps 15 this yields VideoProfile{width=640, height=480,
     * maxfps=15}.
     */
    @Override
    public String toString() {
        return "VideoProfile{" +
                "width=" + width +
                ", height=" + height +
                ", maxfps=" + maxfps +
                '}';
    }
}
