// Stand-in for com.velmeren.signaling.io.tksocket.client.IO (the classroom SDK's renamed
// socket.io-client, not served): makes a Socket for a server address with its options.
package com.velmeren.signaling.io.tksocket.client;

import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.Call;
import okhttp3.WebSocket;

public class IO {

    public static class Options {
        public String[] transports;
        public boolean forceNew;
        public boolean reconnection = true;
        public int reconnectionAttempts = Integer.MAX_VALUE;
        public long reconnectionDelay = 1000;
        public long reconnectionDelayMax = 5000;
        public String path = "/socket.io";
        /**
         * Set for secure sockets; this client takes TLS from the JVM and does not read them.
         */
        public Call.Factory callFactory;
        public WebSocket.Factory webSocketFactory;

        @Override
        public String toString() {
            return "Options{forceNew=" + forceNew + ", reconnection=" + reconnection + ", path=" + path + "}";
        }
    }

    public static Socket socket(String uri, Options opts) throws URISyntaxException {
        return new Socket(new URI(uri), opts == null ? new Options() : opts);
    }
}
