/*
 * Stand-in for a USB MIDI keyboard on the USB host port (no device here). Tests and runs attach
 * it, play notes on it and read back what the app sent to it:
 *   StandInMidiKeyboard.attach();            // plugged in: the app's MIDIHelper gets its devices
 *   StandInMidiKeyboard.press(60, 100);      // note on, middle C, velocity 100 (channel 0)
 *   StandInMidiKeyboard.release(60);         // note off
 *   StandInMidiKeyboard.sent();              // every message the app sent, as raw MIDI bytes
 *   StandInMidiKeyboard.detach();            // unplugged
 * Attach and detach reach the app through MidiDeviceConnectionWatcher; the app's listeners post
 * their callbacks to the main looper.
 */
package com.veldalix.midilibrary.driver.midi.device;

import java.util.List;

public final class StandInMidiKeyboard {

    private static volatile StandInMidiKeyboard current;

    final MidiInputDevice input;
    final MidiOutputDevice output;

    private StandInMidiKeyboard(String name, String manufacturer) {
        input = new MidiInputDevice();
        output = new MidiOutputDevice(name, manufacturer);
    }

    static StandInMidiKeyboard current() {
        return current;
    }

    /** Plugs a keyboard in (if none is) and tells every watcher. */
    public static synchronized void attach() {
        if (current == null) {
            current = new StandInMidiKeyboard("Stand-in MIDI Keyboard", "Stand-in");
        }
        notifyWatchers();
    }

    /** Unplugs the keyboard and tells every watcher. */
    public static synchronized void detach() {
        current = null;
        notifyWatchers();
    }

    public static boolean isAttached() {
        return current != null;
    }

    public static void press(int note, int velocity) {
        noteOn(0, note, velocity);
    }

    public static void release(int note) {
        noteOff(0, note, 0);
    }

    public static void noteOn(int channel, int note, int velocity) {
        StandInMidiKeyboard k = require();
        k.input.noteOn(0, channel, note, velocity);
    }

    public static void noteOff(int channel, int note, int velocity) {
        StandInMidiKeyboard k = require();
        k.input.noteOff(0, channel, note, velocity);
    }

    /** A system exclusive message from the keyboard (e.g. its UID or page-turn command). */
    public static void systemExclusive(byte[] data) {
        require().input.systemExclusive(0, data);
    }

    /** What the app sent to the keyboard, oldest first. */
    public static List<byte[]> sent() {
        return require().output.sent();
    }

    public static void clearSent() {
        require().output.clearSent();
    }

    private static StandInMidiKeyboard require() {
        StandInMidiKeyboard k = current;
        if (k == null) {
            throw new IllegalStateException("no stand-in MIDI keyboard attached");
        }
        return k;
    }

    private static void notifyWatchers() {
        for (MidiDeviceConnectionWatcher watcher : MidiDeviceConnectionWatcher.WATCHERS) {
            watcher.checkConnectedDevicesImmediately();
        }
    }
}
