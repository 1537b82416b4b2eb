/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, not served by the registry).
 * getProxyUrl hands back a file:// URI once a URL is fully cached; until then it returns the URL itself and
 * downloads it in the background into the cache directory ("<name>.download", renamed to "<name>" when
 * complete), telling registered CacheListeners the percentage. The cache is trimmed to the file-count or
 * size limit, oldest files first.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final Md5FileNameGenerator fileNameGenerator;
    private final int maxCacheFilesCount;
    private final long maxCacheSize;
    private final Map<String, List<CacheListener>> listeners = new HashMap<>();
    private final Set<String> loading = new HashSet<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.fileNameGenerator = builder.fileNameGenerator;
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
        this.maxCacheSize = builder.maxCacheSize;
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        startCaching(url);
        return url;
    }

    /**
     * There is no null check here, whereas the library throws NullPointerException for a null
     * listener or URL. In this stub, a null URL becomes a HashMap key and a null listener is added
     * to the list.
     */
    public synchronized void registerCacheListener(CacheListener cacheListener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(url, list);
        }
        list.add(cacheListener);
    }

    /**
     * There is no null check here either, whereas the library throws NullPointerException for a
     * null listener. In this stub, a null listener just removes nothing.
     */
    public synchronized void unregisterCacheListener(CacheListener cacheListener) {
        for (List<CacheListener> list : listeners.values()) {
            list.remove(cacheListener);
        }
    }

    public void shutdown() {
        executor.shutdownNow();
        synchronized (this) {
            listeners.clear();
        }
    }

    private synchronized void startCaching(final String url) {
        if (executor.isShutdown() || !url.startsWith("http") || !loading.add(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url);
                } finally {
                    synchronized (HttpProxyCacheServer.this) {
                        loading.remove(url);
                    }
                }
            }
        });
    }

    private void download(String url) {
        File file = cacheFile(url);
        File partial = new File(file.getPath() + ".download");
        HttpURLConnection connection = null;
        try {
            cacheRoot.mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            long length = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(partial);
            try {
                byte[] buffer = new byte[8192];
                long read = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    int percent = length > 0 ? (int) (read * 100 / length) : 0;
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        notifyListeners(partial, url, percent);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (partial.renameTo(file)) {
                trim();
                notifyListeners(file, url, 100);
            }
        } catch (Exception e) {
            partial.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void notifyListeners(File file, String url, int percent) {
        List<CacheListener> list;
        synchronized (this) {
            List<CacheListener> registered = listeners.get(url);
            list = registered == null ? new ArrayList<CacheListener>() : new ArrayList<>(registered);
        }
        for (CacheListener listener : list) {
            listener.onCacheAvailable(file, url, percent);
        }
    }

    private void trim() {
        File[] files = cacheRoot.listFiles();
        if (files == null) {
            return;
        }
        List<File> cached = new ArrayList<>();
        long total = 0;
        for (File f : files) {
            if (f.isFile() && !f.getName().endsWith(".download")) {
                cached.add(f);
                total += f.length();
            }
        }
        File[] sorted = cached.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        int count = sorted.length;
        for (File f : sorted) {
            boolean tooMany = maxCacheFilesCount > 0 && count > maxCacheFilesCount;
            boolean tooBig = maxCacheSize > 0 && total > maxCacheSize;
            if (!tooMany && !tooBig) {
                break;
            }
            total -= f.length();
            if (f.delete()) {
                count--;
            }
        }
    }

    public static final class Builder {

        private File cacheRoot;
        private Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        private int maxCacheFilesCount = 0;
        private long maxCacheSize = 512 * 1024 * 1024L;

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder fileNameGenerator(Md5FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            this.maxCacheFilesCount = 0;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            this.maxCacheSize = 0;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
