/*
 * Stand-in for ZlwAudioRecorder's RecordHelper (com.github.zhaolewei:ZlwAudioRecorder, not served by the
 * registry): here only the recorder's states.
 */
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}
