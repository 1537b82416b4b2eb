/*
 * Callbacks through which an implementation learns that a MIDI input device, a MIDI output device
 * or a raw USB device has been attached.
 */
package com.veldalix.midilibrary.driver.midi.listener;

import android.hardware.usb.UsbDevice;
import android.support.annotation.NonNull;

import com.veldalix.midilibrary.driver.midi.device.MidiInputDevice;
import com.veldalix.midilibrary.driver.midi.device.MidiOutputDevice;

/**
 * Listener for Midi Devices changes ( Attach )
 */
public interface OnMidiDeviceAttachedListener {
    void onMidiInputDeviceAttached(@NonNull MidiInputDevice midiInputDevice);
    void onMidiOutputDeviceAttached(@NonNull MidiOutputDevice midiOutputDevice);
    /**
     * Deprecated raw-USB callback, kept next to the typed MIDI callbacks above.
     */
    @Deprecated
    void onDeviceAttached(@NonNull UsbDevice usbDevice);
}
