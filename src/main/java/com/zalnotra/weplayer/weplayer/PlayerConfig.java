/*
 * Immutable playback settings made through the nested Builder. Each Builder method switches one
 * flag on and returns the builder for chaining, and build copies both flags into final fields.
 * Flags never switched on stay false.
 */
package com.zalnotra.weplayer.weplayer;

/**
 * 播放器设置
 */
public class PlayerConfig {

    /** 边下边播缓存 */
    public final boolean enableCache;
    /** 用 SurfaceView 显示(否则 TextureView) */
    public final boolean usingSurfaceView;

    private PlayerConfig(Builder builder) {
        this.enableCache = builder.enableCache;
        this.usingSurfaceView = builder.usingSurfaceView;
    }

    public static class Builder {
        private boolean enableCache;
        private boolean usingSurfaceView;

        public Builder enableCache() {
            enableCache = true;
            return this;
        }

        public Builder usingSurfaceView() {
            usingSurfaceView = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
