/*
 * Base for drawable shapes: each holds a stroke color, white unless one is given, and must draw
 * itself and update from a pointer position.
 */
package com.dormetra.app.utils.huabi;

import android.graphics.Canvas;
import android.graphics.Color;

public abstract class BaseAction {
	public int color = Color.WHITE;

	public BaseAction() {

	}

	public BaseAction(int paintColor) {
		this.color = paintColor;
	}

	public abstract void draw(Canvas canvas);

	public abstract void move(float x, float y, boolean useRevise);

}
