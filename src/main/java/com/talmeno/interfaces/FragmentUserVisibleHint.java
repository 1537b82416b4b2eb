/*
 * A single callback that tells the host the native whiteboard page has become visible.
 */
package com.talmeno.interfaces;

/**
 * 原生白板页可见时通知宿主
 */
public interface FragmentUserVisibleHint {

    void setUserVisibleHint();
}
