package com.dormetra.app.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.HashMap;

/**
 * 列表图片加载
 */
public class ImageLoaderUtils {

    public static void displayImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void displayMusicImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }

    public static void displayBookImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }

    public static void displayVideoImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }

    /**
     * The video's frame nearest its 10 s mark, read synchronously on the calling thread; null when the video is
     * unreachable or invalid or has no frame there. The map form of setDataSource takes network paths as well as
     * local ones, and the empty map adds no request headers. The time is in microseconds, and OPTION_CLOSEST_SYNC
     * takes the nearest sync frame, which may fall before or after it. The retriever is released before returning;
     * the bitmap stays usable without it.
     */
    public static Bitmap videoFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath, new HashMap<String, String>());
            return retriever.getFrameAtTime(10 * 1000 * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Reads videoFrame(videoPath) off the main thread and posts the frame (null clears the image) into imageView. */
    public static void displayVideoFrame(final String videoPath, final ImageView imageView) {
        new Thread() {
            @Override
            public void run() {
                final Bitmap frame = videoFrame(videoPath);
                imageView.post(() -> imageView.setImageBitmap(frame));
            }
        }.start();
    }
}
