/*
 * Receives each decoded MIDI message from an input device, one method per message kind. Every call
 * carries the sending device and the cable number, and channel messages also carry the channel.
 * Note, controller, program, pressure and pitch-wheel data arrive as ints, while system common and
 * system exclusive messages arrive as byte arrays. Registered and non-registered parameter changes
 * come through their own methods as a function number plus separate MSB and LSB values. Messages
 * that fit no other kind arrive raw, as three bytes.
 */
package com.veldalix.midilibrary.driver.midi.listener;

import android.support.annotation.NonNull;

import com.veldalix.midilibrary.driver.midi.device.MidiInputDevice;

public interface  OnMidiInputEventListener {
    // complete MIDI messages
    void onMidiNoteOff(@NonNull MidiInputDevice sender, int cable, int channel, int note, int velocity);
    void onMidiNoteOn(@NonNull MidiInputDevice sender, int cable, int channel, int note, int velocity);
    void onMidiPolyphonicAftertouch(@NonNull MidiInputDevice sender, int cable, int channel, int note, int pressure);
    void onMidiControlChange(@NonNull MidiInputDevice sender, int cable, int channel, int function, int value);
    void onMidiProgramChange(@NonNull MidiInputDevice sender, int cable, int channel, int program);
    void onMidiChannelAftertouch(@NonNull MidiInputDevice sender, int cable, int channel, int pressure);
    void onMidiPitchWheel(@NonNull MidiInputDevice sender, int cable, int channel, int amount);
    /**
     * A message that arrives as a single data byte.
     */
    void onMidiSingleByte(@NonNull MidiInputDevice sender, int cable, int byte2);
    void onMidiSystemCommonMessage(@NonNull MidiInputDevice sender, int cable, byte[] bytes);
    void onMidiSystemExclusive(@NonNull MidiInputDevice sender, int cable, byte[] systemExclusive);
    // registered parameters and non-registered parameters
    void onMidiRPNReceived(@NonNull MidiInputDevice sender, int cable, int channel, int function, int valueMSB, int valueLSB);
    void onMidiNRPNReceived(@NonNull MidiInputDevice sender, int cable, int channel, int function, int valueMSB, int valueLSB);
    // undefined messages for cable
    void onMidiMiscellaneousFunctionCodes(@NonNull MidiInputDevice sender, int cable, int byte1, int byte2, int byte3);
    void onMidiCableEvents(@NonNull MidiInputDevice sender, int cable, int byte1, int byte2, int byte3);
}
