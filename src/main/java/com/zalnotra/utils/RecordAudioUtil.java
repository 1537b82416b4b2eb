/*
 * Records raw audio frames to a .pcm file, then wraps the data in a WAV header and uploads the
 * result. isRocordAudio drives the cycle for type 11: while recording it appends each frame's
 * buffer to fileaudio through fos and keeps the frame size and sample rate. On stop it closes the
 * stream and calls convertWaveFile, then deletes the PCM once conversion succeeds. convertWaveFile
 * writes a 44-byte header plus the PCM bytes and hands the WAV to onUpdateWav on the main thread,
 * and onUpdateWav sends a multipart POST and reports to onWavFileupdateLisitener. setContext must
 * supply the Activity before any file path is built.
 */
package com.zalnotra.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.talmeno.Config;
import com.talmeno.manage.WBSession;
import com.talmeno.manage.WhiteBoradConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import cz.msebera.android.httpclient.Header;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.tools.FileUtils;
import com.velmeren.media.entity.TKAudioFrame;
import com.velmeren.room.TKRoomManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class RecordAudioUtil {

    /**
     * WAV target. It is created once and then reused, so each later conversion overwrites the same
     * file.
     */
    public File outFileName;
    /**
     * PCM file of the current recording; it is null between recordings.
     */
    public File fileaudio;
    /**
     * Open only while a recording is in progress, and reset to null on stop.
     */
    public FileOutputStream fos;
    public static volatile RecordAudioUtil mInstance = null;
    public Activity activity;
    /**
     * Taken from the last recorded frame; convertWaveFile uses them for its copy buffer size and
     * the header's sample rate.
     */
    public int bufferSize, audioRate;
    public onWavFileupdateLisitener onWavFileupdateLisitener;
    public String updatefileUrl;
    /**
     * Set true only after both streams closed without an exception; isRocordAudio reads it to
     * decide whether to delete the PCM.
     */
    private boolean waveConverted;


    /**
     * Throws once mInstance exists, so after getInstance has run, only that shared object can be
     * used.
     */
    public RecordAudioUtil() {
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * Double-checked locking on a volatile field, so the lock is taken only while the instance is
     * still null.
     */
    public static RecordAudioUtil getInstance() {
        if (mInstance == null) {
            synchronized (RecordAudioUtil.class) {
                if (mInstance == null) {
                    mInstance = new RecordAudioUtil();
                }
            }
        }
        return mInstance;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the 44-byte RIFF/WAVE header with multi-byte fields in little-endian order. Block
     * align is fixed at 2 and sample depth at 16 bits, which matches the mono data convertWaveFile
     * passes. For a rate of 16000 (0x3E80), bytes 24 to 27 are 0x80, 0x3E, 0, 0.
     */
    private void WriteWaveFileHeader(FileOutputStream out, long TotalAudioLen, long TotalDataLen, long longSampleRate, int channels, long byteRate) throws IOException {
        byte[] header = new byte[44];
        header[0] = 'R'; //RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        // RIFF chunk size: the audio length plus 36, that is the 44 header bytes minus the 8 taken
        // by "RIFF" and this field.
        header[4] = (byte) (TotalDataLen & 0xff); //数据大小
        header[5] = (byte) ((TotalDataLen >> 8) & 0xff);
        header[6] = (byte) ((TotalDataLen >> 16) & 0xff);
        header[7] = (byte) ((TotalDataLen >> 24) & 0xff);
        header[8] = 'W'; //WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        //fmt
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        header[16] = 16; //fmt块大小
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1; //编码方式 1为PCM编码格式
        header[21] = 0;
        header[22] = (byte) channels; //通道数
        header[23] = 0;
        //采样率选择8000  16000这样的
        header[24] = (byte) (longSampleRate & 0xff);
        header[25] = (byte) ((longSampleRate >> 8) & 0xff);
        header[26] = (byte) ((longSampleRate >> 16) & 0xff);
        header[27] = (byte) ((longSampleRate >> 24) & 0xff);
        //每秒字节数
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        header[32] = (byte) 2; // block align
        header[33] = 0;
        header[34] = 16; //采样精度
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        header[40] = (byte) (TotalAudioLen & 0xff);
        header[41] = (byte) ((TotalAudioLen >> 8) & 0xff);
        header[42] = (byte) ((TotalAudioLen >> 16) & 0xff);
        header[43] = (byte) ((TotalAudioLen >> 24) & 0xff);
        out.write(header, 0, header.length);
    }


    private void onUpdateWav(File file) {
        AsyncHttpClient client = new AsyncHttpClient();
        // The upload address joins Config.REQUEST_HEADERS, WBSession.host and the whiteboard file
        // server port.
        updatefileUrl = Config.REQUEST_HEADERS + WBSession.host + ":" + WhiteBoradConfig.getsInstance().getFileServierPort() + "/ClientAPI/uploaddocument";
        RequestParams params = new RequestParams();

        try {
            params.put("file", file, "multipart/form-data");
            params.put("serial", RoomInfo.getInstance().getSerial());
            params.put("userid", TKRoomManager.getInstance().getMySelf().getPeerId());
            params.put("isconversiondone", "0");
            params.put("filename", file.getName());
            params.put("filetype", "wav");
            params.put("conversion", "5");
            params.put("writedb", 0);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Both onFailure overloads, for a JSON or a string error body, report onUpdateError;
        // success passes the parsed JSON on.
        client.post(updatefileUrl, params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (onWavFileupdateLisitener != null) {
                    onWavFileupdateLisitener.onUpdateError();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (onWavFileupdateLisitener != null) {
                    onWavFileupdateLisitener.onUpdateSuccess(response);
                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (onWavFileupdateLisitener != null) {
                    onWavFileupdateLisitener.onUpdateError();
                }
            }
        });
    }


    /**
     * Relies on fileaudio and on the bufferSize and audioRate values left by the last recorded
     * frame.
     */
    public void convertWaveFile() {
        if (outFileName == null) {
            String outpath = FileUtils.getFilePath(activity, "Trophyvoice//recordAudio" + DataUtil.getSimpleDate() + ".wav");
            outFileName = new File(outpath);
        }
        FileInputStream in = null;
        FileOutputStream out = null;
        long totalAudioLen = 0;
        long totalDataLen = totalAudioLen + 36;
        long longSampleRate = audioRate;
        int channels = 1;
        // Bits per sample times rate times channels, divided by 8; for example 16 * 16000 * 1 / 8
        // = 32000 bytes per second.
        long byteRate = 16 * audioRate * channels / 8;
        byte[] data = new byte[bufferSize];
        waveConverted = false;
        try {
            in = new FileInputStream(fileaudio);
            out = new FileOutputStream(outFileName);
            // The header's data length is the PCM file size in bytes.
            totalAudioLen = in.getChannel().size();
            totalDataLen = totalAudioLen + 36;
            WriteWaveFileHeader(out, totalAudioLen, totalDataLen, longSampleRate, channels, byteRate);
            int len;
            while ((len = in.read(data)) != -1) {
                out.write(data, 0, len);
            }
            // Closing inside the try means waveConverted also reflects a successful close; the
            // closeQuietly calls in finally cover the failure paths.
            in.close();
            out.close();
            waveConverted = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        // On failure nothing is uploaded, and the PCM is kept because waveConverted stays false.
        if (!waveConverted) {
            return;
        }

        // Off the main thread the upload is posted to the main looper, so onUpdateWav and the
        // response handler it creates run there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onUpdateWav(outFileName);
                }
            });
        } else {
            onUpdateWav(outFileName);
        }
    }

    /**
     * Ignores null and only prints an IOException, so one failed close does not skip the other.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void isRocordAudio(boolean isrecord, TKAudioFrame audioFrame, int type) {
        // Only type 11 is handled; any other type is ignored.
        if (type == 11) {
            if (!isrecord) {//停止录音,生成音频文件上传


                // A stop with nothing recorded does nothing.
                if (fileaudio != null && fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Nulled even when close fails, so the next start opens a new stream.
                        fos = null;
                    }
                    //转码并上传
                    convertWaveFile();
                    // Deleted only when convertWaveFile has copied the data into the WAV
                    // synchronously.
                    if (waveConverted) {
                        fileaudio.delete();
                    }
                    // Reset so the next start creates a new file named with
                    // DataUtil.getSimpleDate.
                    fileaudio = null;
                }


            } else {//开始录音
                if (fileaudio == null) {
                    String path = FileUtils.getFilePath(activity, "Trophyvoice/recordAudio" + DataUtil.getSimpleDate() + ".pcm");
                    fileaudio = new File(path);
                }

                // Every frame overwrites these values, so the last frame before stop decides the
                // copy buffer and header rate.
                bufferSize = audioFrame.buffer.length;
                audioRate = audioFrame.samplesPerSec;
                // Parent directories are created before the stream opens, so the first write can
                // find its folder.
                if (!fileaudio.getParentFile().exists()) {
                    fileaudio.getParentFile().mkdirs();
                }
                try {
                    // Opened once per recording, which truncates the file; later frames are
                    // appended to the same stream.
                    if (fos == null) {
                        fos = new FileOutputStream(fileaudio);
                    }
                    fos.write(audioFrame.buffer);// 向文件写入byte
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        }
    }

    public void setOnWavFileupdateLisitener(RecordAudioUtil.onWavFileupdateLisitener onWavFileupdateLisitener) {
        this.onWavFileupdateLisitener = onWavFileupdateLisitener;
    }


    public interface onWavFileupdateLisitener {
        void onUpdateSuccess(JSONObject response);

        void onUpdateError();
    }
}
