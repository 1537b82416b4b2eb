/*
 * Holds the log tag string used by the MIDI driver code.
 */
package com.veldalix.midilibrary.driver.midi.util;

public interface Constants {
    static final String TAG = "MIDIDriver";
}
