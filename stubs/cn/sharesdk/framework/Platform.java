/*
 * Stand-in for ShareSDK's share platform (cn.sharesdk.framework.Platform). The platform's client
 * (WeChat, Weibo) is not installed here: share() keeps the request (shared()) and ends with the
 * listener's onError, as the SDK does without the client.
 */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.List;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final List<ShareParams> shared = new ArrayList<>();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike ShareSDK, nothing is sent to any client app: each request is recorded, and with a
     * listener set it is reported as failed before share returns, so onComplete and onCancel are
     * never called.
     */
    public void share(ShareParams params) {
        synchronized (shared) {
            shared.add(params);
        }
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " client not installed"));
        }
    }

    /** The requests the app made on this platform, oldest first. */
    public List<ShareParams> shared() {
        synchronized (shared) {
            return new ArrayList<>(shared);
        }
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getShareType() {
            return shareType;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
