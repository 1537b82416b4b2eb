/*
 * Stand-in for the USB-MIDI driver's MidiDeviceConnectionWatcher: instead of polling the
 * UsbManager for USB-MIDI devices it watches the stand-in keyboard (StandInMidiKeyboard), and
 * reports its attach and detach to the listeners, input first, then output, as the driver does.
 */
package com.veldalix.midilibrary.driver.midi.device;

import android.content.Context;
import android.hardware.usb.UsbManager;

import com.veldalix.midilibrary.driver.midi.listener.OnMidiDeviceAttachedListener;
import com.veldalix.midilibrary.driver.midi.listener.OnMidiDeviceDetachedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MidiDeviceConnectionWatcher {

    static final List<MidiDeviceConnectionWatcher> WATCHERS = new CopyOnWriteArrayList<>();

    private final OnMidiDeviceAttachedListener attachedListener;
    private final OnMidiDeviceDetachedListener detachedListener;
    /** The keyboard this watcher has reported as attached, or null. */
    private StandInMidiKeyboard reported;

    public MidiDeviceConnectionWatcher(Context context, UsbManager usbManager,
                                       OnMidiDeviceAttachedListener attachedListener,
                                       OnMidiDeviceDetachedListener detachedListener) {
        this.attachedListener = attachedListener;
        this.detachedListener = detachedListener;
        WATCHERS.add(this);
        checkConnectedDevicesImmediately();
    }

    /** Stops watching, as the driver's stop() ends its watching thread: no further attach or detach is reported. */
    public void stop() {
        WATCHERS.remove(this);
    }

    public void checkConnectedDevicesImmediately() {
        StandInMidiKeyboard current = StandInMidiKeyboard.current();
        StandInMidiKeyboard gone;
        synchronized (this) {
            if (current == reported) {
                return;
            }
            gone = reported;
            reported = current;
        }
        if (gone != null && detachedListener != null) {
            detachedListener.onMidiInputDeviceDetached(gone.input);
            detachedListener.onMidiOutputDeviceDetached(gone.output);
        }
        if (current != null && attachedListener != null) {
            attachedListener.onMidiInputDeviceAttached(current.input);
            attachedListener.onMidiOutputDeviceAttached(current.output);
        }
    }
}
