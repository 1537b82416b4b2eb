/*
 * Keeps a concurrent map bounded by insertion order: put appends each new key to a queue and
 * counts it, and once the count reaches maxSize it removes the key at the queue head from the map
 * before inserting. Reads go straight to the map, and only put is synchronized.
 */
package com.velmeren.signaling.entity;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class CacheMap<K, V> {

    /**
     * Counts keys added through put that are still queued, and size() reports this count.
     */
    public volatile AtomicInteger size;

    public ConcurrentLinkedQueue<K> link;
    public ConcurrentHashMap<K, V> map;

    public int maxSize;
    public static final int MAXIMUM_SIZE_DEFAULT = 10000;


    public CacheMap() {
        this(16, 0.75f, MAXIMUM_SIZE_DEFAULT);
    }

    public CacheMap(int initialCapacity, int maxSize) {
        this(initialCapacity, 0.75f, maxSize);
    }

    public CacheMap(int initialCapacity, float loadFactor, int maxSize) {
        map = new ConcurrentHashMap<K, V>(initialCapacity, loadFactor);
        link = new ConcurrentLinkedQueue<K>();
        size = new AtomicInteger();
        this.maxSize = maxSize;
    }

    // Evicts the oldest inserted key
    private void poll() {
        K key = link.poll();
        map.remove(key);
        size.decrementAndGet();
    }

    public void clear() {
        map.clear();
        link.clear();
        size.set(0);
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    public V get(Object key) {
        return map.get(key);
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public synchronized V put(K key, V value) {
        // The count is checked before the key is looked up, so with maxSize 2 and keys a and b
        // stored, putting c, or even b again, first evicts a.
        if (size.get() >= maxSize) {
            poll();
        }

        V v = map.put(key, value);
        // Replacing an existing key's value leaves the queue and count unchanged and returns null.
        if (v != null) {
            return null;
        }

        if (!link.add(key)) {
            map.remove(key);
            return null;
        }
        size.incrementAndGet();
        return v;
    }


    public int size() {
        return size.get();
    }



}
