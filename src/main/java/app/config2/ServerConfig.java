/*
 * Holds the server address, file-storage prefixes and AES key as static constants. Each is read
 * from a system property once, when the class is first initialized, so later changes to those
 * properties are not seen.
 */
package app.config2;

/**
 * 服务器相关配置。地址和密钥都从系统属性读取，默认指向本机：
 * dormetra.server（接口服务器，默认 http://127.0.0.1:8088/）、
 * dormetra.oss（文件存储地址，默认 服务器地址 + "oss/"）、
 * dormetra.aes.key（加密路径的AES密钥，16位）
 */
public class ServerConfig {
    private static final String SERVER = System.getProperty("dormetra.server", "http://127.0.0.1:8088/");

    /**
     * 上传文件（OSS）访问地址前缀
     */
    public static final String OSS_BASE_URL = System.getProperty("dormetra.oss", SERVER + "oss/");

    /**
     * 图片、签名、录音访问地址前缀
     */
    public static final String OSS_IMAGE_URL = OSS_BASE_URL;

    /**
     * 曲谱加密字段的AES密钥
     */
    public static final String AES_KEY = System.getProperty("dormetra.aes.key", "dormetra-aes-key");
}
