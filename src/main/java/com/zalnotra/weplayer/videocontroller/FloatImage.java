/*
 * Decodes a bitmap once from a raw resource and draws it onto a canvas at the coordinates the
 * caller passes in, while FloatObject receives the starting position.
 */
package com.zalnotra.weplayer.videocontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

public class FloatImage extends FloatObject {

	public Bitmap floatBitmap;

	public FloatImage(float posX, float posY,int id,Context context) {
		super(posX, posY);
		InputStream in = context.getResources().openRawResource(id);
		try {
			// decodeStream returns null for undecodable data, in which case drawFloatObject draws
			// nothing.
			floatBitmap = BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// ignore close failure
			}
		}
	}

	@Override
	public void drawFloatObject(Canvas canvas, float sX, float sY, Paint paint) {
		if (floatBitmap != null) {
			canvas.drawBitmap(floatBitmap, sX, sY, paint);
		}
	}
}
