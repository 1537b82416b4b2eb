/*
 * Stand-in for Umeng share's share request (com.umeng.socialize.ShareAction). The share clients
 * (WeChat, WeChat moments, Weibo) are not installed here. Each request is kept (requests()) so a
 * test or a run can see what the app asked to share. open() stands for the share panel: it offers
 * the display list but none of those clients can be picked, so it ends as cancelled; share() to one
 * platform ends with the client's "not installed" error.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    private static final List<ShareAction> REQUESTS = new ArrayList<>();

    private final Activity activity;
    private String text;
    private BaseMediaObject media;
    private List<SHARE_MEDIA> displayList = Collections.emptyList();
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = Arrays.asList(list);
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the share panel; no share client can be picked, so the panel is dismissed. */
    public void open() {
        record();
        if (callback != null) {
            callback.onCancel(displayList.isEmpty() ? platform : displayList.get(0));
        }
    }

    /** Shares straight to the platform set; its client is not installed. */
    public void share() {
        record();
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new IllegalStateException("share client not installed: " + platform));
        }
    }

    private void record() {
        synchronized (REQUESTS) {
            REQUESTS.add(this);
        }
    }

    /** What the app asked to share, oldest first. */
    public static List<ShareAction> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    public String getText() {
        return text;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    public List<SHARE_MEDIA> getDisplayList() {
        return displayList;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    @Override
    public String toString() {
        return "ShareAction{platform=" + platform + ", displayList=" + displayList + ", text=" + text + ", media=" + media + "}";
    }
}
