/*
 * Stand-in for the USB-MIDI driver's MidiInputDevice: the input side of the stand-in keyboard
 * (StandInMidiKeyboard). No USB endpoint is read; the notes and messages a test or a run feeds
 * StandInMidiKeyboard are handed to the listener the app set, as the driver does with parsed input.
 */
package com.veldalix.midilibrary.driver.midi.device;

import com.veldalix.midilibrary.driver.midi.listener.OnMidiInputEventListener;

public final class MidiInputDevice {

    private volatile OnMidiInputEventListener midiEventListener;

    MidiInputDevice() {
    }

    public void setMidiEventListener(OnMidiInputEventListener midiEventListener) {
        this.midiEventListener = midiEventListener;
    }

    void noteOn(int cable, int channel, int note, int velocity) {
        OnMidiInputEventListener listener = midiEventListener;
        if (listener != null) {
            listener.onMidiNoteOn(this, cable, channel, note, velocity);
        }
    }

    void noteOff(int cable, int channel, int note, int velocity) {
        OnMidiInputEventListener listener = midiEventListener;
        if (listener != null) {
            listener.onMidiNoteOff(this, cable, channel, note, velocity);
        }
    }

    void systemExclusive(int cable, byte[] data) {
        OnMidiInputEventListener listener = midiEventListener;
        if (listener != null) {
            listener.onMidiSystemExclusive(this, cable, data);
        }
    }
}
