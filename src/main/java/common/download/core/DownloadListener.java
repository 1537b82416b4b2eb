/*
 * Callbacks for one download: repeated progress percentages, then a finish or an error ends it.
 */
package common.download.core;

/**
 * 下载进度回调（在下载线程中调用）
 */
public abstract class DownloadListener {

    public abstract void onError(Exception e);

    /**
     * @param progress 0-100
     */
    public abstract void onProgress(int progress);

    public abstract void onFinish();
}
