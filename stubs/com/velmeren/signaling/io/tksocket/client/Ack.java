// Stand-in for com.velmeren.signaling.io.tksocket.client.Ack (the classroom SDK's renamed
// socket.io-client, not served): the answer to an emitted event.
package com.velmeren.signaling.io.tksocket.client;

public interface Ack {
    void call(Object... args);
}
