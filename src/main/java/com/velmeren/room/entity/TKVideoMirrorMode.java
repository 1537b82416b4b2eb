package com.velmeren.room.entity;

/**
 * Constant order gives ordinals Auto 0, Enable 1, Disabled 2. Reordering changes any value that
 * relies on ordinal().
 */
public enum TKVideoMirrorMode {
   /** video mirror mode: SDK 默认镜像策略*/
   TKVideoMirrorModeAuto,
   /** video mirror mode: 开启镜像策略，为前置摄影头和后置摄像头都设置镜像*/
   TKVideoMirrorModeEnable,
   /** video mirror mode: 关闭镜像策略，为前置摄影头和后置摄像头都关闭镜像*/
   TKVideoMirrorModeDisabled;

   private TKVideoMirrorMode() {
   }
}
