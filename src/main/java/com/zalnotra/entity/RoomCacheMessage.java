/*
 * Pairs an int key with an untyped Object array. The array is stored and returned as given, not
 * copied.
 */
package com.zalnotra.entity;

public class RoomCacheMessage {
    public int key;
    public Object[] objects;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public Object[] getObjects() {
        return objects;
    }

    public void setObjects(Object[] objects) {
        this.objects = objects;
    }
}
