/*
 * Stand-in for Baidu map's overlay description (com.baidu.mapapi.map.OverlayOptions).
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
