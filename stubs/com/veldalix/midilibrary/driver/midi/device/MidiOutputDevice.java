/*
 * Stand-in for the USB-MIDI driver's MidiOutputDevice: the output side of the stand-in keyboard
 * (StandInMidiKeyboard). Nothing goes out over USB; every message the app sends is recorded as its
 * raw bytes (StandInMidiKeyboard.sent()). As on the device, the observers are told of each system
 * exclusive message of a sound-file batch (between B() and a()) once the keyboard has taken it.
 */
package com.veldalix.midilibrary.driver.midi.device;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MidiOutputDevice extends Observable {

    /** Time the keyboard takes to store one system exclusive message of a batch. */
    static final long SYSEX_STORE_MILLIS = 100;

    private final String productName;
    private final String manufacturerName;
    private final List<byte[]> sent = new ArrayList<>();
    private final ExecutorService keyboard = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stand-in-midi-keyboard");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean batch;

    MidiOutputDevice(String productName, String manufacturerName) {
        this.productName = productName;
        this.manufacturerName = manufacturerName;
    }

    public String getProductName() {
        return productName;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void sendMidiNoteOn(int cable, int channel, int note, int velocity) {
        record(new byte[]{(byte) (0x90 | (channel & 0x0f)), (byte) note, (byte) velocity});
    }

    public void sendMidiNoteOff(int cable, int channel, int note, int velocity) {
        record(new byte[]{(byte) (0x80 | (channel & 0x0f)), (byte) note, (byte) velocity});
    }

    /** One USB-MIDI event packet: three MIDI bytes on a cable. */
    public void sendMidiCableEvents(int cable, int byte1, int byte2, int byte3) {
        record(new byte[]{(byte) byte1, (byte) byte2, (byte) byte3});
    }

    public void sendMidiMessage(int cable, int byte1, int byte2, int byte3) {
        record(new byte[]{(byte) byte1, (byte) byte2, (byte) byte3});
    }

    public void sendMidiSystemExclusive(int cable, byte[] systemExclusive) {
        final byte[] data = systemExclusive == null ? new byte[0] : systemExclusive.clone();
        record(data);
        if (batch) {
            keyboard.execute(() -> {
                try {
                    Thread.sleep(SYSEX_STORE_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
                setChanged();
                notifyObservers(data);
            });
        }
    }

    /** A sound-file (B00) batch begins: the keyboard answers each system exclusive message. */
    public void B() {
        batch = true;
    }

    /** The batch is over: all answers arrived. */
    public void a() {
        batch = false;
    }

    private void record(byte[] message) {
        synchronized (sent) {
            sent.add(message);
        }
    }

    List<byte[]> sent() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    void clearSent() {
        synchronized (sent) {
            sent.clear();
        }
    }
}
