/*
 * Sets up a local HTTP proxy from the danikula videocache library that caches streamed video on
 * disk, and deletes the cached files for a URL. getInstance lazily builds one instance whose
 * constructor assigns the static server, limited to 20 files with MD5-based names, in an mp4Cache
 * folder when external storage is mounted. getProxy and newProxy instead build a server limited to
 * 1 GiB with library defaults for directory and naming, and getProxy stores it only when the
 * static field is still null. getProxyUrl, the listener methods and shutdown all use the static
 * server, so one of those paths must assign it first.
 */
package com.zalnotra.weplayer.download;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.talmeno.utils.TKLog;

import com.zalnotra.weplayer.util.StorageUtils;

import java.io.File;

public class VideoCacheManager implements CacheListener {

    public static final String TAG = "VCM";
    /**
     * Volatile so the double-checked locking in getInstance sees a fully constructed instance.
     */
    public static volatile VideoCacheManager mInstance;
    /**
     * Shared by every instance method and replaced each time the constructor runs.
     */
    public static HttpProxyCacheServer mCacheServer;


    /**
     * maxCacheFilesCount limits the cache by file count, not bytes; the MD5 generator matches the
     * one clearDefaultCache uses to locate files.
     */
    public VideoCacheManager(Context context) {
        TKLog.d("VideoCacheManager");
        File cacheDir = getCacheDirectory(context);
        Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        mCacheServer = new HttpProxyCacheServer.Builder(context)
                .maxCacheFilesCount(20)
                .cacheDirectory(cacheDir)
                .fileNameGenerator(fileNameGenerator)
                .build();

    }

    /**
     * Rebuilds the MD5 name for url and tries to delete three files in mp4Cache: the partial one
     * with a ".download" suffix, the finished one, and one prefixed "downed". It returns true if
     * at least one delete succeeded. These paths match the server's directory only when the
     * constructor chose the mp4Cache folder.
     */
    public static boolean clearDefaultCache(Context context, String url) {
        Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        String fileName = fileNameGenerator.generate(url);
        String cachingFilePath = StorageUtils.getCacheDirectory(context).getPath() + File.separator + "mp4Cache/" + fileName + ".download";
        String cachedFilePath = StorageUtils.getCacheDirectory(context).getPath() + File.separator + "mp4Cache/" + fileName;
        String downedFilePath = StorageUtils.getCacheDirectory(context).getPath() + File.separator + "mp4Cache/downed" + fileName;
        TKLog.d("cachingPath: " + cachingFilePath + " cachedPath: " + cachedFilePath + " downedPath: " + downedFilePath);
        boolean cachingDelete = StorageUtils.deleteFile(cachingFilePath);
        boolean cachedDelete = StorageUtils.deleteFile(cachedFilePath);
        boolean downedDelete = StorageUtils.deleteFile(downedFilePath);
        TKLog.d("cachingDelete: " + cachingDelete + " cachedDelete: " + cachedDelete + " downedDelete: " + downedDelete);
        if (cachingDelete || cachedDelete || downedDelete) {
            return true;
        }
        return false;
    }

    /**
     * An empty subfolder name makes the File resolve to the parent path, so this returns the
     * parent after ensuring it exists.
     */
    private File getCacheDirectory(Context context) {
        TKLog.d("getCacheDirectory");
        File appCacheDir = getCacheParentDirectory(context);
        String cacheDirSubdir = "";
        if (cacheDirSubdir != null) {
            File individualCacheDir = new File(appCacheDir, cacheDirSubdir);
            if (!individualCacheDir.exists()) {
                individualCacheDir.mkdirs();
            }
            appCacheDir = individualCacheDir;
        }
        return appCacheDir;
    }

    /**
     * Falls back in order: the mp4Cache folder when storage reports mounted, then the context's
     * internal cache directory, then a path built from the package name. A NullPointerException
     * while reading the state leaves it empty, which counts as not mounted.
     */
    private File getCacheParentDirectory(Context context) {
        File appCacheDir = null;
        String externalStorageState = "";
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException ignored) {
        }
        TKLog.d("getCacheDirectory externalStorageState:" + externalStorageState);
        if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            TKLog.d("getCacheDirectory externalStorageState:" + externalStorageState);
            appCacheDir = getExternalCacheDir(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            Log.i(TAG, "---xb--- Can't define system cache directory! '" + cacheDirPath + "%s' will be used.");
            appCacheDir = new File(cacheDirPath);
        }
        TKLog.d("appCacheDir: " + appCacheDir.getAbsolutePath() + " appCacheDir.getName(): " + appCacheDir.getName());
        return appCacheDir;
    }

    public static File getExternalCacheDir(Context context) {
        String cacheDirPath = StorageUtils.getCacheDirectory(context).getPath() + File.separator + "mp4Cache/";
        File appCacheDir = new File(cacheDirPath);
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        return appCacheDir;
    }


    /**
     * The outer null check skips the lock once the instance is built, and the inner check stops
     * two threads from both constructing it. The application context is passed instead of the
     * caller's.
     */
    public static VideoCacheManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (mInstance == null) {
            synchronized (VideoCacheManager.class) {
                if (mInstance == null) {
                    mInstance = new VideoCacheManager(appContext);
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns the static server whichever path created it; otherwise builds one with newProxy and
     * stores it, without locking.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        TKLog.d("VideoCacheManager");
        return mCacheServer == null ? (mCacheServer = newProxy(context)) : mCacheServer;
    }

    /**
     * Builds a new server capped at 1024*1024*1024 bytes; it does not assign the static field.
     */
    public static HttpProxyCacheServer newProxy(Context context) {
        TKLog.d("VideoCacheManager");
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(1024 * 1024 * 1024)
                .build();
    }

    /**
     * isCached is logged alongside to show whether the file is already complete on disk.
     */
    public String getProxyUrl(String url) {
        TKLog.d("getProxyUrl");
        String proxyUrl = mCacheServer.getProxyUrl(url);
        Log.i(TAG, String.format("getProxyUrl:isCached=%b,url=%s,proxyUrl=%s"
                , mCacheServer.isCached(url), url, proxyUrl));
        return proxyUrl;
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        TKLog.d("percentsAvailable: " + percentsAvailable);
        // Only the full-cache case logs the detailed message.
        if (cacheFile != null && percentsAvailable == 100) {
            TKLog.d("percentsAvailable msg: " + String.format("onCacheAvailable:cacheFile=%s,url=%s,percentsAvailable=%d"
                    , cacheFile.getAbsolutePath(), url, percentsAvailable));
        }
    }

    /**
     * unregisterCacheListener later removes this listener from every URL, not just this one.
     */
    public void registerCacheListener(String url) {
        TKLog.d("registerCacheListener startPrepare");
        mCacheServer.registerCacheListener(this, url);
    }

    public void unregisterCacheListener() {
        mCacheServer.unregisterCacheListener(this);
    }

    public void shutdown() {
        mCacheServer.shutdown();
    }

    public void stopCacheAndShutdown(String url) {
    }


}
