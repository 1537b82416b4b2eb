package com.talmeno.bean;

/**
 * 激光笔位置，left/top 为白板宽高的百分比；(0, 0) 表示没有激光笔
 */
public class LaserPenBean {

    public double left;
    public double top;
}
