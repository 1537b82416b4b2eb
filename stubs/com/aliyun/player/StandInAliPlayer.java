/*
 * Stand-in for Aliyun's native player: nothing is decoded or shown. prepare() reads the media's
 * length from its MP4 header (the "mvhd" box; the picture's size from a "tkhd" box) at the source
 * address (a file path, file:// or http(s):// address, e.g. the API server replacement's /oss/
 * files); start() then plays that
 * length in real time on the main looper, reporting the position (InfoCode.CurrentPosition) every
 * 500 ms and completion at the end. A VOD source (VidAuth) needs Aliyun's VOD service, which is not
 * reachable here: it ends in onError. Every source the app set is kept (sources()).
 */
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class StandInAliPlayer implements AliPlayer {

    public static final int ERROR_LOAD = 4001;
    public static final int ERROR_VOD = 4002;
    private static final long TICK = 500;
    private static final List<Object> SOURCES = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private UrlSource urlSource;
    private VidAuth vidAuth;
    private OnPreparedListener preparedListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private OnInfoListener infoListener;
    private volatile long duration;
    private volatile int width;
    private volatile int height;
    private long position;
    private long startedAt = -1;
    private boolean prepared;
    private int generation;

    /** Every source given to a stand-in player, oldest first. */
    public static List<Object> sources() {
        synchronized (SOURCES) {
            return new ArrayList<>(SOURCES);
        }
    }

    @Override
    public void setDataSource(UrlSource source) {
        urlSource = source;
        vidAuth = null;
        remember(source);
    }

    @Override
    public void setDataSource(VidAuth source) {
        vidAuth = source;
        urlSource = null;
        remember(source);
    }

    private static void remember(Object source) {
        synchronized (SOURCES) {
            SOURCES.add(source);
        }
    }

    @Override
    public void prepare() {
        final int gen = ++generation;
        prepared = false;
        position = 0;
        startedAt = -1;
        if (vidAuth != null) {
            fail(gen, ERROR_VOD, "VOD service not reachable: vid " + vidAuth.getVid());
            return;
        }
        final String uri = urlSource == null ? null : urlSource.getUri();
        new Thread(() -> {
            long[] length;
            try {
                length = readHeader(uri);
            } catch (IOException e) {
                fail(gen, ERROR_LOAD, "cannot load " + uri + ": " + e.getMessage());
                return;
            }
            final long ms = length[0];
            main.post(() -> {
                if (gen != generation) {
                    return;
                }
                duration = ms;
                width = (int) length[1];
                height = (int) length[2];
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            });
        }, "stand-in-aliplayer").start();
    }

    private void fail(final int gen, final int code, final String msg) {
        main.post(() -> {
            if (gen == generation && errorListener != null) {
                errorListener.onError(new ErrorInfo(code, msg));
            }
        });
    }

    @Override
    public void start() {
        if (!prepared || startedAt >= 0) {
            return;
        }
        startedAt = SystemClock.uptimeMillis() - position;
        final int gen = generation;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation || startedAt < 0) {
                    return;
                }
                position = Math.min(duration, SystemClock.uptimeMillis() - startedAt);
                if (infoListener != null) {
                    infoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
                }
                if (position >= duration) {
                    startedAt = -1;
                    if (completionListener != null) {
                        completionListener.onCompletion();
                    }
                } else {
                    main.postDelayed(this, Math.min(TICK, duration - position));
                }
            }
        });
    }

    @Override
    public void pause() {
        if (startedAt >= 0) {
            position = Math.min(duration, SystemClock.uptimeMillis() - startedAt);
            startedAt = -1;
        }
    }

    @Override
    public void stop() {
        generation++;
        startedAt = -1;
        position = 0;
        prepared = false;
    }

    @Override
    public void reset() {
        stop();
        duration = 0;
        width = height = 0;
        urlSource = null;
        vidAuth = null;
    }

    @Override
    public void release() {
        reset();
        main.removeCallbacksAndMessages(null);
    }

    /**
     * redraw, setDisplay and setScaleMode do nothing here, whereas Aliyun's player draws its
     * frames into the given surface and fits them to it by the scale mode.
     */
    @Override
    public void redraw() {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
    }

    /**
     * The SeekMode is ignored, so every seek lands exactly on the asked position, clamped to zero
     * through the duration; Aliyun's player with Inaccurate goes to a nearby key frame instead.
     */
    @Override
    public void seekTo(long to, SeekMode mode) {
        position = Math.max(0, Math.min(duration, to));
        if (startedAt >= 0) {
            startedAt = SystemClock.uptimeMillis() - position;
        }
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /** Nothing is decoded: the picture's size is its track header's. */
    @Override
    public int getVideoWidth() {
        return width;
    }

    @Override
    public int getVideoHeight() {
        return height;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    /** The whole file is read before prepared, so loading never stalls: the listener is never called. */
    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
    }

    /** The media's length in milliseconds, from the MP4 movie header, and its picture's width and height. */
    static long[] readHeader(String uri) throws IOException {
        if (uri == null || uri.isEmpty()) {
            throw new IOException("no address");
        }
        byte[] data;
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            try (InputStream in = new URL(uri).openStream()) {
                data = readAll(in);
            }
        } else {
            String path = uri.startsWith("file://") ? uri.substring(7) : uri;
            try (InputStream in = new FileInputStream(new File(path))) {
                data = readAll(in);
            }
        }
        ByteBuffer b = ByteBuffer.wrap(data);
        int body = box(b, 0, data.length, "mvhd");
        long timescale = body < 0 ? 0 : b.getInt(body + (b.get(body) == 1 ? 20 : 12)) & 0xffffffffL;
        if (timescale == 0) {
            throw new IOException("no MP4 movie header");
        }
        long units = b.get(body) == 1 ? b.getLong(body + 24) : b.getInt(body + 16) & 0xffffffffL;
        // the picture's size from the first track header (16.16 fixed point), 0 x 0 without one
        int track = box(b, 0, data.length, "tkhd");
        int size = track < 0 ? -1 : track + (b.get(track) == 1 ? 88 : 76);
        return new long[]{units * 1000 / timescale, size < 0 ? 0 : b.getInt(size) >>> 16, size < 0 ? 0 : b.getInt(size + 4) >>> 16};
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Where the body of the first box of the type starts (looking into moov and trak boxes), or -1. */
    private static int box(ByteBuffer b, int from, int to, String wanted) {
        int at = from;
        while (at + 8 <= to) {
            long size = b.getInt(at) & 0xffffffffL;
            String type = new String(new byte[]{b.get(at + 4), b.get(at + 5), b.get(at + 6), b.get(at + 7)});
            int header = 8;
            if (size == 1 && at + 16 <= to) {
                size = b.getLong(at + 8);
                header = 16;
            } else if (size == 0) {
                size = to - at;
            }
            if (size < header || at + size > to) {
                return -1;
            }
            int body = at + header;
            if (wanted.equals(type)) {
                return body;
            }
            if ("moov".equals(type) || "trak".equals(type)) {
                int found = box(b, body, (int) (at + size), wanted);
                if (found >= 0) {
                    return found;
                }
            }
            at += (int) size;
        }
        return -1;
    }
}
