// Stand-in for com.velmeren.signaling.io.tksocket.client.Socket (the classroom SDK's renamed
// socket.io-client, not served). It speaks the socket.io text packets ("0" open, "40" connect,
// "41" disconnect, "42[id][event,args...]" event, "43id[args...]" ack, "2"/"3" ping/pong) over a
// Java-WebSocket client, reconnects as the options say, and calls its listeners on one event
// thread. Arguments go out as JSON (JSONObject, JSONArray, strings, numbers, booleans) and come in
// as org.json values.
package com.velmeren.signaling.io.tksocket.client;

import com.velmeren.signaling.io.tksocket.emitter.Emitter;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Socket extends Emitter {

    public static final String EVENT_CONNECT = "connect";
    public static final String EVENT_DISCONNECT = "disconnect";
    public static final String EVENT_ERROR = "error";
    public static final String EVENT_CONNECT_ERROR = "connect_error";
    public static final String EVENT_RECONNECT = "reconnect";
    public static final String EVENT_RECONNECT_ATTEMPT = "reconnect_attempt";

    private final URI uri;
    private final IO.Options opts;
    private final ScheduledExecutorService eventThread = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "tksocket-EventThread");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Map<Integer, Ack> acks = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private volatile WebSocketClient client;
    private volatile boolean connected;
    private volatile boolean wanted;
    private int attempts;

    Socket(URI uri, IO.Options opts) {
        this.uri = uri;
        this.opts = opts;
    }

    public boolean connected() {
        return connected;
    }

    public Socket connect() {
        return open();
    }

    public Socket open() {
        eventThread.execute(new Runnable() {
            @Override
            public void run() {
                wanted = true;
                attempts = 0;
                if (client == null) {
                    startClient();
                }
            }
        });
        return this;
    }

    public Socket disconnect() {
        return close();
    }

    public Socket close() {
        eventThread.execute(new Runnable() {
            @Override
            public void run() {
                wanted = false;
                WebSocketClient c = client;
                client = null;
                if (c != null) {
                    if (connected) {
                        trySend(c, "41");
                    }
                    c.close();
                }
                if (connected) {
                    connected = false;
                    Socket.super.emit(EVENT_DISCONNECT, "io client disconnect");
                }
            }
        });
        return this;
    }

    @Override
    public Emitter emit(final String event, final Object... args) {
        if (args.length > 0 && args[args.length - 1] instanceof Ack) {
            Object[] rest = new Object[args.length - 1];
            System.arraycopy(args, 0, rest, 0, rest.length);
            return emit(event, rest, (Ack) args[args.length - 1]);
        }
        return emit(event, args, null);
    }

    public Emitter emit(final String event, final Object[] args, final Ack ack) {
        eventThread.execute(new Runnable() {
            @Override
            public void run() {
                JSONArray packet = new JSONArray();
                packet.put(event);
                if (args != null) {
                    for (Object arg : args) {
                        packet.put(toJson(arg));
                    }
                }
                String prefix = "42";
                if (ack != null) {
                    int id = ids.getAndIncrement();
                    acks.put(id, ack);
                    prefix += id;
                }
                WebSocketClient c = client;
                if (connected && c != null) {
                    trySend(c, prefix + packet.toString());
                }
            }
        });
        return this;
    }

    private void startClient() {
        final WebSocketClient c = new WebSocketClient(webSocketUri()) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(final String message) {
                final WebSocketClient self = this;
                eventThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (client == self) {
                            onPacket(self, message);
                        }
                    }
                });
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                final WebSocketClient self = this;
                eventThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        onTransportClose(self);
                    }
                });
            }

            @Override
            public void onError(final Exception ex) {
                eventThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!connected) {
                            Socket.super.emit(EVENT_CONNECT_ERROR, ex);
                        } else {
                            Socket.super.emit(EVENT_ERROR, ex);
                        }
                    }
                });
            }
        };
        client = c;
        c.connect();
    }

    private URI webSocketUri() {
        String scheme = "https".equals(uri.getScheme()) || "wss".equals(uri.getScheme()) ? "wss" : "ws";
        int port = uri.getPort() != -1 ? uri.getPort() : ("wss".equals(scheme) ? 443 : 80);
        String query = "EIO=3&transport=websocket";
        return URI.create(scheme + "://" + uri.getHost() + ":" + port + opts.path + "/?" + query);
    }

    private void onPacket(WebSocketClient c, String message) {
        if (message.isEmpty()) {
            return;
        }
        char type = message.charAt(0);
        if (type == '2') {
            trySend(c, "3" + message.substring(1));
            return;
        }
        if (type != '4' || message.length() < 2) {
            return;
        }
        char packetType = message.charAt(1);
        String rest = message.substring(2);
        if (packetType == '0') {
            connected = true;
            boolean reconnected = attempts > 0;
            int count = attempts;
            attempts = 0;
            super.emit(EVENT_CONNECT);
            if (reconnected) {
                super.emit(EVENT_RECONNECT, count);
            }
        } else if (packetType == '1') {
            connected = false;
            wanted = false;
            client = null;
            c.close();
            super.emit(EVENT_DISCONNECT, "io server disconnect");
        } else if (packetType == '2' || packetType == '3') {
            int i = 0;
            while (i < rest.length() && Character.isDigit(rest.charAt(i))) {
                i++;
            }
            final Integer id = i > 0 ? Integer.valueOf(rest.substring(0, i)) : null;
            Object[] args;
            try {
                args = fromJson(new JSONArray(rest.substring(i)));
            } catch (JSONException e) {
                super.emit(EVENT_ERROR, e);
                return;
            }
            if (packetType == '3') {
                Ack ack = id == null ? null : acks.remove(id);
                if (ack != null) {
                    ack.call(args);
                }
                return;
            }
            if (args.length == 0) {
                return;
            }
            String event = String.valueOf(args[0]);
            Object[] eventArgs = new Object[id == null ? args.length - 1 : args.length];
            System.arraycopy(args, 1, eventArgs, 0, args.length - 1);
            if (id != null) {
                final WebSocketClient from = c;
                eventArgs[eventArgs.length - 1] = new Ack() {
                    @Override
                    public void call(Object... ackArgs) {
                        JSONArray packet = new JSONArray();
                        for (Object arg : ackArgs) {
                            packet.put(toJson(arg));
                        }
                        trySend(from, "43" + id + packet.toString());
                    }
                };
            }
            super.emit(event, eventArgs);
        } else if (packetType == '4') {
            super.emit(EVENT_ERROR, rest);
        }
    }

    private void onTransportClose(WebSocketClient c) {
        if (client != c) {
            return;
        }
        client = null;
        if (connected) {
            connected = false;
            super.emit(EVENT_DISCONNECT, "transport close");
        }
        if (wanted && opts.reconnection && attempts < opts.reconnectionAttempts) {
            attempts++;
            long delay = Math.min(opts.reconnectionDelay << Math.min(attempts - 1, 10), opts.reconnectionDelayMax);
            eventThread.schedule(new Runnable() {
                @Override
                public void run() {
                    if (wanted && client == null) {
                        Socket.super.emit(EVENT_RECONNECT_ATTEMPT, attempts);
                        startClient();
                    }
                }
            }, delay, TimeUnit.MILLISECONDS);
        }
    }

    private static void trySend(WebSocketClient c, String text) {
        try {
            c.send(text);
        } catch (RuntimeException e) {
            // not open (any more): the packet is dropped, as socket.io drops it on a dead transport
        }
    }

    static Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Map || value instanceof Collection || value.getClass().isArray()) {
            return JSONObject.wrap(value);
        }
        return value;
    }

    static Object[] fromJson(JSONArray array) {
        Object[] out = new Object[array.length()];
        for (int i = 0; i < out.length; i++) {
            Object value = array.opt(i);
            out[i] = value == JSONObject.NULL ? null : value;
        }
        return out;
    }
}
