/*
 * Callbacks through which an implementation learns that a MIDI input device, output device or raw
 * USB device has been detached.
 */
package com.veldalix.midilibrary.driver.midi.listener;

import android.hardware.usb.UsbDevice;
import android.support.annotation.NonNull;

import com.veldalix.midilibrary.driver.midi.device.MidiInputDevice;
import com.veldalix.midilibrary.driver.midi.device.MidiOutputDevice;

public interface OnMidiDeviceDetachedListener {
    void onMidiInputDeviceDetached(@NonNull MidiInputDevice midiInputDevice);
    void onMidiOutputDeviceDetached(@NonNull MidiOutputDevice midiOutputDevice);
    /**
     * Deprecated raw-USB counterpart of the two typed callbacks.
     */
    @Deprecated
    void onDeviceDetached(@NonNull UsbDevice usbDevice);
}
