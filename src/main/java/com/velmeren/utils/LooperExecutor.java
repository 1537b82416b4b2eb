/*
 * Lazily creates a single-threaded executor so that submitted tasks run one at a time, in
 * submission order. requestStop shuts it down, and the next execute or requestStart builds a fresh
 * one.
 */
package com.velmeren.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 音视频消息处理队列：提交的任务按顺序在同一个工作线程上执行
 */
public class LooperExecutor {

    private ExecutorService executor;

    public synchronized void requestStart() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "LooperExecutor");
                    // The thread is a daemon, so a pending queue does not keep the JVM alive.
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
    }

    public synchronized void requestStop() {
        if (executor != null) {
            // shutdown still runs tasks that are already queued but accepts no new ones.
            executor.shutdown();
            executor = null;
        }
    }

    public synchronized void execute(Runnable runnable) {
        if (executor == null) {
            requestStart();
        }
        executor.execute(runnable);
    }
}
