/*
 * Plain public-field data holder with no logic; the colour fields start at preset values and the
 * rest at zero or null.
 */
package com.dormetra.app.utils.ui;

public class DrawLineEntity {

    public double r=0.78;
    public double g=0.36;
    public double b=0.97;
    public int a=1;
    public float x;
    public float y;
    public int lineWidth;
    public String tag;
    public long timestamp;
    public int type;
    public int deviceWidth;

}
