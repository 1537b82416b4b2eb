package com.zalnotra.weplayer.videocontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class FloatImage extends FloatObject {

	public Bitmap floatBitmap;

	public FloatImage(float posX, float posY,int id,Context context) {
		super(posX, posY);
		// decodeStream yields null when the resource is not a decodable image; drawFloatObject
		// then draws nothing.
		floatBitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(id));
	}

	@Override
	public void drawFloatObject(Canvas canvas, float sX, float sY, Paint paint) {
		if (floatBitmap != null) {
			canvas.drawBitmap(floatBitmap, sX, sY, paint);
		}
	}
}
