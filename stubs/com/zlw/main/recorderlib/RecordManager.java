/*
 * Stand-in for ZlwAudioRecorder's RecordManager (com.github.zhaolewei:ZlwAudioRecorder, not served by the
 * registry): records the microphone (16 kHz mono 16-bit PCM through AudioRecord) on a background thread
 * into a WAV file under <external storage>/Record/; on stop() it hands the file to
 * RecordResultListener. A microphone that can't be opened is reported through RecordStateListener.onError.
 */
package com.zlw.main.recorderlib;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.RandomAccessFile;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Unlike the library's RecordManager, which is set up through init and can change its format,
 * recording config and folder, this stub takes no configuration: every recording is 16 kHz mono
 * 16-bit WAV in a Record folder on external storage.
 */
public class RecordManager {

    private static final int SAMPLE_RATE = 16000;
    private static volatile RecordManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Nothing in this stub ever sets PAUSE, because it has no pause() or resume(), both of which
     * the library's RecordManager offers.
     */
    private volatile RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    private RecordResultListener resultListener;
    private RecordStateListener stateListener;
    private Thread recordThread;

    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }

    public RecordHelper.RecordState getState() {
        return state;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        this.stateListener = listener;
    }

    public void start() {
        if (state == RecordHelper.RecordState.RECORDING) {
            return;
        }
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 2048);
        final AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                notifyError("录音初始化失败");
                return;
            }
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            notifyError("录音初始化失败: " + e.getMessage());
            return;
        }
        setState(RecordHelper.RecordState.RECORDING);
        final File file = newRecordFile();
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                long written = 0;
                long startedAt = System.nanoTime();
                IOException failure = null;
                RandomAccessFile out = null;
                try {
                    out = new RandomAccessFile(file, "rw");
                    out.setLength(0);
                    out.write(wavHeader(0));
                    byte[] buffer = new byte[bufferSize];
                    while (state == RecordHelper.RecordState.RECORDING) {
                        int read = audioRecord.read(buffer, 0, buffer.length);
                        if (read < 0) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        written += read;
                        // never ahead of real time (a device's read blocks; an emulated one may not)
                        long due = written * 1000L / (SAMPLE_RATE * 2) - (System.nanoTime() - startedAt) / 1000000L;
                        if (due > 0) {
                            try {
                                Thread.sleep(due);
                            } catch (InterruptedException e) {
                                break;
                            }
                        }
                    }
                    out.seek(0);
                    out.write(wavHeader((int) written));
                } catch (IOException e) {
                    failure = e;
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException ignored) {
                    }
                    audioRecord.stop();
                    audioRecord.release();
                }
                finish(file, failure);
            }
        }, "RecordManager");
        recordThread.start();
    }

    public void stop() {
        if (state != RecordHelper.RecordState.RECORDING) {
            return;
        }
        setState(RecordHelper.RecordState.STOP);
        Thread thread = recordThread;
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static File newRecordFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Record");
        dir.mkdirs();
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.US).format(new Date()) + ".wav";
        return new File(dir, name);
    }

    private void finish(final File file, IOException failure) {
        if (failure != null) {
            notifyError("录音文件保存失败: " + failure.getMessage());
            setState(RecordHelper.RecordState.IDLE);
            return;
        }
        setState(RecordHelper.RecordState.FINISH);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resultListener != null) {
                    resultListener.onResult(file);
                }
            }
        });
        setState(RecordHelper.RecordState.IDLE);
    }

    private static byte[] wavHeader(int dataLength) {
        int byteRate = SAMPLE_RATE * 2;
        int total = dataLength + 36;
        return new byte[]{
                'R', 'I', 'F', 'F', (byte) total, (byte) (total >> 8), (byte) (total >> 16), (byte) (total >> 24),
                'W', 'A', 'V', 'E', 'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0, 1, 0,
                (byte) SAMPLE_RATE, (byte) (SAMPLE_RATE >> 8), (byte) (SAMPLE_RATE >> 16), (byte) (SAMPLE_RATE >> 24),
                (byte) byteRate, (byte) (byteRate >> 8), (byte) (byteRate >> 16), (byte) (byteRate >> 24),
                2, 0, 16, 0, 'd', 'a', 't', 'a',
                (byte) dataLength, (byte) (dataLength >> 8), (byte) (dataLength >> 16), (byte) (dataLength >> 24)};
    }

    private void setState(final RecordHelper.RecordState newState) {
        state = newState;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onStateChange(newState);
                }
            }
        });
    }

    private void notifyError(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onError(message);
                }
            }
        });
    }
}
