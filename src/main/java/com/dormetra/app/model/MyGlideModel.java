package com.dormetra.app.model;

import android.content.Context;

import androidx.annotation.NonNull;

import b.c.a.c_2;
import b.c.a.i_2;
import b.c.a.p.p.a0.k_2;
import b.c.a.p.p.b0.f_2;
import b.c.a.r.b_2;

public class MyGlideModel implements b_2 {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull c_2 builder) {
        // The 1024L makes the product long: 1024 × 1024 × 500 = 524,288,000 bytes. Both builder
        // calls below get this same size.
        long cacheSizeBytes = 1024L * 1024 * 500; // 500 MB
        builder.q(new f_2(cacheSizeBytes));
        builder.e(new k_2(cacheSizeBytes));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull b.c.a.b_2 glide, @NonNull i_2 registry) {

    }
}
