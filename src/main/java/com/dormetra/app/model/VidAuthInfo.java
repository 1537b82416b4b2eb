/*
 * Carries a result from NormalResult plus one PlayInfoBean, which in turn nests a VideoMetaBean;
 * none of these classes is Parcelable, so they move only as plain objects.
 */
package com.dormetra.app.model;

public class VidAuthInfo extends NormalResult {

    /**
     * Has no default value, so the chain play_info then VideoMeta can be null at either level.
     */
    public PlayInfoBean play_info;

    public PlayInfoBean getPlay_info() {
        return play_info;
    }

    public void setPlay_info(PlayInfoBean play_info) {
        this.play_info = play_info;
    }

    public static class PlayInfoBean {

        /**
         * These capitalised names (RequestId, VideoMeta, PlayAuth) carry no SerializedName, so any
         * name-based mapping uses them exactly as spelled.
         */
        public String RequestId;
        public VideoMetaBean VideoMeta;
        public String PlayAuth;
        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

        public VideoMetaBean getVideoMeta() {
            return VideoMeta;
        }

        public void setVideoMeta(VideoMetaBean VideoMeta) {
            this.VideoMeta = VideoMeta;
        }

        public String getPlayAuth() {
            return PlayAuth;
        }

        public void setPlayAuth(String PlayAuth) {
            this.PlayAuth = PlayAuth;
        }

        /**
         * Declared as a static nested class, so it can be created without a PlayInfoBean instance.
         */
        public static class VideoMetaBean {

            public String Status;
            public String VideoId;
            public String Title;
            public String CoverURL;
            /**
             * Duration is the only numeric field here and is a double, so fractional values are
             * kept.
             */
            public double Duration;

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public String getVideoId() {
                return VideoId;
            }

            public void setVideoId(String VideoId) {
                this.VideoId = VideoId;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getCoverURL() {
                return CoverURL;
            }

            public void setCoverURL(String CoverURL) {
                this.CoverURL = CoverURL;
            }

            public double getDuration() {
                return Duration;
            }

            public void setDuration(double Duration) {
                this.Duration = Duration;
            }
        }
    }
}
