package com.dormetra.app.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

public class MyGlideModel implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // The 1024L makes the product long: 1024 × 1024 × 500 = 524,288,000 bytes. Both builder
        // calls below cap at this size, within the limits Glide computes for the device.
        long cacheSizeBytes = 1024L * 1024 * 500; // 500 MB
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        builder.setMemoryCache(new LruResourceCache(Math.min(cacheSizeBytes, calculator.getMemoryCacheSize())));
        builder.setBitmapPool(new LruBitmapPool(Math.min(cacheSizeBytes, calculator.getBitmapPoolSize())));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }
}
