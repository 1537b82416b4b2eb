package com.velmeren.room.entity;

/**
 * Codes are plain ints grouped by range: 0 to 6 are general SDK results, 103 and 104 are the
 * recording device, 152 and 153 the camera, and 1516 to 1518 come after.
 */
public class TKRoomErrorCode {
   /** TkSDK 没有错误 */
   public static final int ERR_OK = 0;
   /** TkSDK 通用错误 */
   public static final int ERR_FAILED = 1;
   /** TkSDK 没有初始化 */
   public static final int ERR_NOT_INITIALIZED = 2;
   /** TkSDK 还没准备好 */
   public static final int ERR_NOT_READY = 3;
   /** TkSDK 无效的 APP ID */
   public static final int ERR_INVALID_APP_ID = 4;
   /** TkSDK 无效的参数 */
   public static final int ERR_INVALID_ARGUMENT = 5;
   /** TkSDK 调用太频繁 */
   public static final int ERR_TOO_OFTEN = 6;

    /** ADM 方面错误*/
    /** ADM设备无法使用用户的录音设备*/
    public static final int ERR_ADM_RECORDING_DEVICE_NOT_ALLOWED = 103;
    /** ADM设备无法读取用户的录音设备*/
    public static final int ERR_ADM_RECORDING_DEVICE_NOT_READABLE = 104;

    /** VIDEO方面错误*/
    /** VIDEO设置无法使用用户相机*/
    public static final int ERR_VDM_CAMERA_NOT_ALLOWED = 152;
    /** VIDEO设置无法读取用户相机*/
    public static final int ERR_VDM_CAMERA_NOT_READABLE = 153;

   /** ADM 设备初始化录音设备错误*/
   public static final int ERR_ADM_RECORDING_DEVICE_INIT = 1516;
   /** ADM 设备开始录音错误*/
   public static final int ERR_ADM_RECORDING_DEVICE_START = 1517;
   public static final int ERR_SERVER_RECORDED = 1518;
}
