/*
 * Abstract base that watches USB for MIDI devices and keeps at most one input and one output
 * device. The constructor builds a MidiDeviceConnectionWatcher and hands it two inner listeners.
 * Those listeners keep the first device of each kind, register this object as the input device's
 * event listener, and then post the matching attach or detach callback to the main thread, where
 * the subclass's own implementations run. Subclasses supply the remaining input-event,
 * attach/detach and Observer methods. terminate stops the watcher, and after it
 * getMidiOutputDevice only returns the cached device.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.veldalix.midilibrary.driver.midi.device.MidiDeviceConnectionWatcher;
import com.veldalix.midilibrary.driver.midi.device.MidiInputDevice;
import com.veldalix.midilibrary.driver.midi.device.MidiOutputDevice;
import com.veldalix.midilibrary.driver.midi.listener.OnMidiDeviceAttachedListener;
import com.veldalix.midilibrary.driver.midi.listener.OnMidiDeviceDetachedListener;
import com.veldalix.midilibrary.driver.midi.listener.OnMidiInputEventListener;

import java.util.Observer;

public abstract  class AbstractMIDI implements Observer, OnMidiDeviceDetachedListener, OnMidiDeviceAttachedListener, OnMidiInputEventListener {

    /**
     * Currently held devices, or null. They are written by the inner listeners and cleared on
     * detach.
     */
    MidiInputDevice midiInputDevice = null;
    MidiOutputDevice midiOutputDevice = null;
    /**
     * Inner listeners given to the watcher. They sit between the watcher and this object's own
     * attach and detach methods.
     */
    OnMidiDeviceAttachedListener deviceAttachedListener = null;
    OnMidiDeviceDetachedListener deviceDetachedListener = null;

    private MidiDeviceConnectionWatcher deviceConnectionWatcher = null;
    private Context mMainActivity = null;
    /**
     * Bound to the main looper, so the subclass callbacks below run on the main thread whichever
     * thread the watcher reports from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public  AbstractMIDI(Context activity) {

        mMainActivity = activity;
        // The USB manager is taken from the application context, and the watcher gets the
        // application context too.
        UsbManager usbManager = (UsbManager) (mMainActivity.getApplicationContext().getSystemService(Context.USB_SERVICE));
        deviceAttachedListener = new OnMidiDeviceAttachedListenerImpl();
        deviceDetachedListener = new OnMidiDeviceDetachedListenerImpl();
        deviceConnectionWatcher = new MidiDeviceConnectionWatcher(mMainActivity.getApplicationContext(),
                usbManager, deviceAttachedListener, deviceDetachedListener);
    }

    /**
     * Stops the connection watcher. The owning screen calls it when it is destroyed.
     */
    public final void terminate() {
        // The field is nulled so that getMidiOutputDevice stops asking the watcher to poll.
        deviceConnectionWatcher.stop();
        deviceConnectionWatcher = null;
    }

    @Nullable
    public final MidiOutputDevice getMidiOutputDevice() {

        // Forces a scan first, so a device just plugged in can be stored by the attach listener
        // before the field is read. After terminate, the scan is skipped.
        if (deviceConnectionWatcher != null) {
            deviceConnectionWatcher.checkConnectedDevicesImmediately();
        }

        return midiOutputDevice;
    }


    /**
     * RPN and NRPN messages are ignored here unless a subclass overrides these methods.
     */
    @Override
    public void onMidiRPNReceived(@NonNull MidiInputDevice sender, int cable, int channel, int function, int valueMSB, int valueLSB) {

    }

    @Override
    public void onMidiNRPNReceived(@NonNull MidiInputDevice sender, int cable, int channel, int function, int valueMSB, int valueLSB) {

    }

    final class OnMidiDeviceAttachedListenerImpl implements OnMidiDeviceAttachedListener {

        @Override
        public void onDeviceAttached(@NonNull UsbDevice usbDevice) {

        }

        @Override
        public void onMidiInputDeviceAttached(@NonNull MidiInputDevice midiInputDevice) {
            // Only the first input device is taken. While one is held, any other attached input
            // device is ignored and gets no event listener.
            if (AbstractMIDI.this.midiInputDevice == null) {
                // Routes this device's MIDI messages to this object's onMidi... methods.
                midiInputDevice.setMidiEventListener(AbstractMIDI.this);
                AbstractMIDI.this.midiInputDevice = midiInputDevice;
                // The field is already set when the subclass callback runs later on the main
                // thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AbstractMIDI.this.onMidiInputDeviceAttached(midiInputDevice);
                    }
                });
            }
        }

        @Override
        public void onMidiOutputDeviceAttached(@NonNull MidiOutputDevice midiOutputDevice) {
            // Same first-device-wins rule as for input devices.
            if (AbstractMIDI.this.midiOutputDevice == null) {
                AbstractMIDI.this.midiOutputDevice = midiOutputDevice;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AbstractMIDI.this.onMidiOutputDeviceAttached(midiOutputDevice);
                    }
                });
            }
        }
    }

    final class OnMidiDeviceDetachedListenerImpl implements  OnMidiDeviceDetachedListener{
        @Override
        public void onDeviceDetached(@NonNull UsbDevice usbDevice) {

        }

        @Override
        public void onMidiInputDeviceDetached(@NonNull MidiInputDevice midiInputDevice) {
            // The field is cleared only when the detached device is the one held. A different
            // device detaching leaves it in place.
            if (AbstractMIDI.this.midiInputDevice != null) {
                if (AbstractMIDI.this.midiInputDevice == midiInputDevice) {
                    AbstractMIDI.this.midiInputDevice = null;
                }
            }

            // Every detached input device loses its listener, held or not.
            midiInputDevice.setMidiEventListener(null);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AbstractMIDI.this.onMidiInputDeviceDetached(midiInputDevice);
                }
            });
        }

        @Override
        public void onMidiOutputDeviceDetached(@NonNull MidiOutputDevice midiOutputDevice) {
            // Same rule as for input: the field is cleared only if this exact output device is
            // held.
            if (AbstractMIDI.this.midiOutputDevice != null) {
                if (AbstractMIDI.this.midiOutputDevice == midiOutputDevice) {
                    AbstractMIDI.this.midiOutputDevice = null;
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AbstractMIDI.this.onMidiOutputDeviceDetached(midiOutputDevice);
                }
            });
        }
    }
}
