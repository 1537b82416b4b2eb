// Stand-in for com.velmeren.signaling.io.tksocket.emitter.Emitter (the classroom SDK's renamed
// socket.io-client, not served): keeps listeners per event name and calls them on emit.
package com.velmeren.signaling.io.tksocket.emitter;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Emitter {

    public interface Listener {
        void call(Object... args);
    }

    private final ConcurrentHashMap<String, List<Listener>> callbacks = new ConcurrentHashMap<>();

    public Emitter on(String event, Listener fn) {
        List<Listener> listeners = callbacks.get(event);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            List<Listener> existing = callbacks.putIfAbsent(event, listeners);
            if (existing != null) {
                listeners = existing;
            }
        }
        listeners.add(fn);
        return this;
    }

    public Emitter emit(String event, Object... args) {
        List<Listener> listeners = callbacks.get(event);
        if (listeners != null) {
            for (Listener fn : listeners) {
                fn.call(args);
            }
        }
        return this;
    }
}
