/*
 * Response carrying a single url string besides the inherited status and message.
 */
package com.dormetra.app.model;

/**
 * 页面地址
 */
public class YJKJZSEntity extends NormalResult {

    public String url;

    public String getUrl() {
        return url;
    }
}
