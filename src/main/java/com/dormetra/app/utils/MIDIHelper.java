/*
 * Plays a prepared MIDI sample out to a USB MIDI instrument on a timer, and turns the instrument's
 * replies into app events. Sample data arrives as JSON through preInitSampleMIDI. setSpeedFactor
 * sets the speed, then startSampleMIDI flattens and time-scales the data into mSampleMIDIData and
 * sends setup events. startSendMidi starts a 10 ms Timer whose sendSampleMIDI pass sends every
 * event whose start time has passed. pause, resume and stop cancel that timer and close any notes
 * still sounding. Other parts download a file and send it as system-exclusive blocks, counting the
 * instrument's replies through the Observer callback. Incoming sysex and note events become
 * AboutQinMsg posts on EventBus, routed through mHandler.
 */
package com.dormetra.app.utils;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.veldalix.midilibrary.driver.midi.device.MidiInputDevice;
import com.veldalix.midilibrary.driver.midi.device.MidiOutputDevice;
import com.veldalix.midilibrary.driver.midi.listener.OnMidiInputEventListener;
import org.cocos2dx.javascript.AbstractMIDI;

import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.UserPlayMIDIEntity;
import com.dormetra.app.model.eventbusmsg.AboutQinMsg;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object plays three roles: the AbstractMIDI subclass that owns the device link, the Observer
 * counting replies during a file send, and the listener for every incoming MIDI event. Its static
 * methods are the entry points, and each one forwards to the single instance held in mMIDIIHelper.
 */
public class MIDIHelper extends AbstractMIDI implements Observer, OnMidiInputEventListener {
    /**
     * Set by the constructor. Every static entry point dereferences it, so an instance must be
     * built before any of them is called, and building a second instance redirects them all to it.
     */
    public static MIDIHelper mMIDIIHelper;
    /**
     * The context given to the constructor, used for every Toast this class shows.
     */
    public static Context mMainActivity;

    /**
     * 样本播放是否结束
     */
    public static boolean isEnd = true;

    /**
     * 音色下载对象
     */
    public static DownLoader mDownLoader;
    public static MidiInputDevice mMIDIInputDevice;
    /**
     * The shared output device, used by every send path here. null means nothing is connected:
     * most send paths check for it and return early. The attach callback, changeProgramSelf,
     * sendUpdateCommond and downloadAndSendB00 refresh it from getMidiOutputDevice, and the detach
     * callback clears it.
     */
    public static MidiOutputDevice mMIDIOutputDevice;

    /**
     * 一些指令
     */
    public String SPEED_MIDI_COMMOND_01 = "";
    /**
     * SPEED_MIDI_COMMOND_01 is the prefix that both tempo encoders put before the two computed
     * bytes. This field and the next are written as-is into the second and third reserved slots by
     * changeSpeedMIDIData.
     */
    public String SPEED_MIDI_COMMOND_02 = "";
    public String SPEED_MIDI_COMMOND_03 = "";
    /**
     * In segment playback, sendSampleMIDI stops its current pass at a sysex event whose data
     * equals this string.
     */
    public String JIE_ZOU_COMMOND = "";
    /**
     * Compared with the full uppercase hex of each incoming sysex message in
     * onMidiSystemExclusive.
     */
    public String DEVICE_UPDATE_COMMOND = "";
    /**
     * An incoming sysex equal to this string triggers turnPage.
     */
    public String TURN_PAGE_COMMOND = "";

    /**
     * 设备UID
     */
    public String DEVICE_UID = "";

    /**
     * 音色指令总数
     */
    public int mB00TotalNum = 0;
    /**
     * Counts the Observer notifications received during a file send. update compares it with
     * mB00TotalNum, and stopSendB and update reset both counters to 0.
     */
    public int mReceiveNum = 0;
    /**
     * Filled from a 30-hex-character sysex reply and cleared on detach. While it is non-empty,
     * non-segment playback drops channels 3 to 14, and dealSemgemtData builds segments from
     * mOriginCompareMIDIData instead of mSampleData.
     */
    public String deviceUid = "";

    /***
     * 样本MIDI
     */
    public JSONArray mSampleMIDIData = null;
    /**
     * Kept as the raw JSON string and parsed again by each build. Start-time scaling therefore
     * always starts from the original values and never compounds across plays.
     */
    public String mSampleData;
    /**
     * Holds the group-number ranges introStart/introEnd, breakingStart/breakingEnd and
     * endingStart/endingEnd that checkSendMidiToDevice reads. It is parsed from the jsonStr
     * argument of startSampleMIDI.
     */
    public JSONObject mIntroNumber = null;
    /**
     * Parsed from segmentStr and read for isSegment, startIndex, endIndex and needMoreTime.
     * Playback, startTime and sendBeforeFDMIDI all read isSegment, so it must be set before any of
     * them run.
     */
    public JSONObject mSegment = null;
    /**
     * 原始样本数据
     */
    public JSONArray mOriginCompareMIDIData = null;
    /**
     * The wall-clock origin in ms. An event is due once now minus this value minus totalPauseTime
     * reaches its start time times 1000.
     */
    public long mSampleMIDIStartTime = 0;
    /**
     * The cursor into mSampleMIDIData. It only moves forward, and each due event is passed once
     * whether or not it gets sent.
     */
    public int mSampleMIDIStartIndex = 0;
    public boolean startConnectListener = false;
    /**
     * Set by the first matching update reply and cleared by sendUpdateCommond or detach. While a
     * device is connected and this is still false, startSampleMIDI refuses repair-mode playback.
     */
    public boolean deviceIsUpdate = false;
    /**
     * The speed multiplier. At exactly 1, both builders leave every start time untouched.
     */
    public double mFactor = 1;
    /**
     * The tempo written into the reserved slots by changeSpeedMIDIData. It is used as given,
     * without mFactor.
     */
    public int mTempo = 0;
    /**
     * The sample's own tempo. A current tempo equal to this uses mFactor directly as the time
     * ratio, while any other tempo recomputes the ratio from a rounded new tempo.
     */
    public int mOriginTempo = 0;
    /**
     * The position where changeSpeedMIDIData writes its three entries. The builders set it where
     * the group numbered 0 ends, just before the three copies they append.
     */
    public int mInsertMIDIDataIndex = 0;
    /**
     * Per-keyboard flags set from the state string in startSampleMIDI. A state digit of 1 makes
     * the flag false, and checkSendMidiToDevice then withholds that channel's notes.
     */
    public boolean isSendUpKeyboard = false;
    public boolean isSendDownKeyboard = false;
    public boolean isSendFootKeyboard = false;
    /**
     * Note-on data strings sent during playback that have no matching note-off yet.
     * stopSendSampleMIDI sends an off for each entry that remains.
     */
    public ArrayList<String> doNotSendNoteOff = new ArrayList<>();
    public ArrayList<String> noteOffBeforeNoteOn = new ArrayList<>();
    /**
     * Created lazily the first time a tempo ratio needs rounding through format-and-parse, then
     * reused.
     */
    public DecimalFormat df;
    /**
     * The total paused time in ms, subtracted from elapsed time so events keep their spacing after
     * a resume. It also shifts the timestamps of incoming notes.
     */
    public long totalPauseTime = 0;
    /**
     * The heartbeat timer. It is static and separate from the playback timer mTimer.
     */
    public static Timer timer;
    /**
     * Transposition state. isYD is true whenever noteYD is non-zero, and sendSampleMIDI adds
     * noteYD to note numbers on channels 4 to 13, except channel 9.
     */
    public boolean isYD = false;
    public int noteYD;
    /**
     * A time in seconds. While it is 0, intro-range events are always released by
     * checkSendMidiToDevice, and otherwise only those that start before it are. startSampleMIDI
     * resets it to 0.
     */
    public double weakTime = 0;
    /**
     * Set by startDownloadB00File from the URL's last four characters. When true, sendB00 decrypts
     * the file before splitting it.
     */
    public boolean isNeedEncrypt = false;
    /**
     * The tempo in force while the builders walk the events. setSpeedFactor seeds it with
     * originTempo, and each set_tempo event met during scaling replaces it.
     */
    public int startTempo;

    /**
     * 定时任务
     */
    public Timer mTimer;
    /**
     * The playback timer and its task. startTime and resumeSend create them, and pauseTime and
     * stopTime cancel them and set them to null.
     */
    public TimerTask mTimerTask;

    /**
     * @breif 构造函数
     */
    public MIDIHelper(Context context) {
        // Publishes this instance and its context to the static fields, then creates the
        // downloader with this object as its delegate. Both note lists start empty.
        super(context);
        mMainActivity = context;
        mMIDIIHelper = this;
        mDownLoader = new DownLoader();
        mDownLoader.setDelegate(this);
        doNotSendNoteOff.clear();
        noteOffBeforeNoteOn.clear();
    }

    /**
     * 记录已发送但未发送NoteOff的NoteOn
     */
    private void addNoteOn(String data) {
        // Appends the full data string, for example "93 3C 64". removeNoteOnByParamNoteOff later
        // drops the first entry containing the matching note-on prefix.
        doNotSendNoteOff.add(data);
    }

    private void addWeakTime(double weakTime) {
        this.weakTime = weakTime;
    }

    /**
     * @breif 修改初始化样本音阶数据
     */
    private void changeOriginalSampleMIDI(int noteYD) {
        // Stores the offset first, so transposition in sendSampleMIDI takes effect even when no
        // device is connected. When one is connected, each value from -6 to 6 sends its own fixed
        // sysex, and any other value sends nothing.
        this.noteYD = noteYD;
        isYD = noteYD == 0 ? false : true;
        if (mMIDIOutputDevice == null) {
            return;
        }
        if (noteYD == 0) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
        } else if (noteYD == -1) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
        } else if (noteYD == -2) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
        } else if (noteYD == -3) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
        } else if (noteYD == -4) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
        } else if (noteYD == -5) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
        } else if (noteYD == -6) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
        } else if (noteYD == 1) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
        } else if (noteYD == 2) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
        } else if (noteYD == 3) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
        } else if (noteYD == 4) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
        } else if (noteYD == 5) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
        } else if (noteYD == 6) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
        }
    }

    /**
     * @breif 发送切换音色指令
     */
    public static void changeProgram() {
        // Each static wrapper like this one goes straight to the instance in mMIDIIHelper, so it
        // needs a constructed MIDIHelper.
        mMIDIIHelper.changeProgramSelf();

    }

    /**
     * @breif 修改音阶数据
     */
    public static void changeSampleMIDI(int noteYD) {
        mMIDIIHelper.changeOriginalSampleMIDI(noteYD);
    }

    /**
     * @breif 改变速度原始数据
     */
    private void changeSpeedMIDIData() {
        // Encodes mTempo into two bytes: the low two bits, shifted up by multiplying by 32, and
        // the tempo divided by 4. For 121 the bytes are 1 * 32 = 32 ("20") and 30 ("1E"), giving
        // prefix + "20 1E".
        int result = mTempo % 4 * 32;
        int result2 = (int) Math.floor(mTempo / 4.0);
        String changeSpeedData1 = "";
        // Pads single-digit hex to two characters, so 0 becomes "00". A value of 256 or more would
        // give three characters.
        String value01String = Integer.toHexString(result).length() == 1 ? ("0" + Integer.toHexString(result)) : Integer.toHexString(result) + "";
        String value02String = Integer.toHexString(result2).length() == 1 ? ("0" + Integer.toHexString(result2)) : Integer.toHexString(result2) + "";
        changeSpeedData1 = SPEED_MIDI_COMMOND_01 + value01String + " " + value02String + "";
        changeSpeedData1 = changeSpeedData1.toUpperCase();
        String changeSpeedData2 = SPEED_MIDI_COMMOND_02;
        String changeSpeedData3 = SPEED_MIDI_COMMOND_03;
        LogUtils.i("list note_on数据1111", "commond" + changeSpeedData1 + "--" + changeSpeedData2 + "---" + changeSpeedData3);
        // Overwrites the data of the three placeholder copies the builder appended at
        // mInsertMIDIDataIndex. If the index is outside the array, setJSONObjectValue logs the
        // JSONException and leaves the list as it is.
        setJSONObjectValue(mInsertMIDIDataIndex, changeSpeedData1);
        setJSONObjectValue(mInsertMIDIDataIndex + 1, changeSpeedData2);
        setJSONObjectValue(mInsertMIDIDataIndex + 2, changeSpeedData3);
    }

    /**
     * 将char转化成byte 用于hexString2Bytes函数
     */
    public static byte charToByte(char c) {
        // Upper-case hex digits map to 0 to 15. Any other character, including lower-case, gives
        // -1, which is all bits set once it is combined in hexString2Bytes.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * @breif 检测设备是否需要升级、有升级指令设备是需要升级、无升级指令无需升级
     */
    public static void checkDeviceUpdate() {
        LogUtils.i("pushYinSeDialog", "发送 检测设备是否升级指令");
        // The instrument's reply is handled asynchronously in onMidiSystemExclusive, which sets
        // deviceIsUpdate if it matches DEVICE_UPDATE_COMMOND.
        mMIDIIHelper.sendUpdateCommond();
    }

    /**
     * @breif 检测设备是否连接
     */
    public static boolean checkIsConnect() {
        // Reports only whether an output device is currently stored. It does not query the USB
        // link.
        return mMIDIOutputDevice != null;
    }


    /**
     * @param time    for time
     * @param channel for channel
     * @param mtype   for mtype
     * @param number  for number
     * @return 是否不发送MIDI数据到设备
     * @breif 检查设发送MIDI数据到设备
     */
    private boolean checkSendMidiToDevice(double time, int channel, String mtype, int number) {
        // Returns true to withhold the event. When all three keyboard flags are true, it returns
        // false at once and nothing is filtered.
        if (isSendUpKeyboard && isSendDownKeyboard && isSendFootKeyboard) {
            //都不发送
            return false;
        }
        try {
            // A missing key throws JSONException, which is swallowed. The section checks are then
            // skipped and only the channel rules below apply.
            int introStartNumber = mIntroNumber.getInt("introStart");
            int introEndNumber = mIntroNumber.getInt("introEnd");
            int breakingStartNumber = mIntroNumber.getInt("breakingStart");
            int breakingEndNumber = mIntroNumber.getInt("breakingEnd");
            int endingStartNumber = mIntroNumber.getInt("endingStart");
            int endingEndNumber = mIntroNumber.getInt("endingEnd");
            //如果是前奏、过渡、尾声始终不发音
            if (number >= introStartNumber && number <= introEndNumber) {
                // Inside the intro range an event is released when weakTime is 0 or the event
                // starts before it. Otherwise it falls through to the channel checks. For example,
                // with weakTime 8.0, an event at 9.5 goes on to the channel rules.
                if (weakTime == 0 || time < weakTime) {
                    return false;
                }
            } else {
                // Events in the breaking or ending range are always released, whatever their
                // channel.
                if (number >= breakingStartNumber && number <= breakingEndNumber) {
                    return false;
                }
                if (number >= endingStartNumber && number <= endingEndNumber) {
                    return false;
                }
            }
        } catch (JSONException e) {
        }
        // Channels 0, 1 and 2 follow the up, down and foot flags. With state "101", channels 0 and
        // 2 have false flags, so their note_on and note_off are withheld, while channel 1 notes
        // and all non-note events go through.
        if (channel == 0) {
            if (isSendUpKeyboard) {
                return false;
            }
            if (mtype.equals("note_on") || mtype.equals("note_off")) {
                return true;
            }
        }
        if (channel == 1) {
            if (isSendDownKeyboard) {
                return false;
            }
            if (mtype.equals("note_on") || mtype.equals("note_off")) {
                return true;
            }
        }
        if (channel == 2) {
            if (isSendFootKeyboard) {
                return false;
            }
            if (mtype.equals("note_on") || mtype.equals("note_off")) {
                return true;
            }
        }
        // Channels other than 0 to 2 are never withheld here.
        return false;
    }

    /**
     * @breif 清除上次切换的音阶
     */
    private void clearOriginalSampleMIDI() {
        // Sends one fixed sysex. It leaves isYD and noteYD unchanged, and closeYD is what resets
        // those.
        if (mMIDIOutputDevice == null) {
            return;
        }
        mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
    }

    /**
     * @breif 清除上次的音阶数据
     */
    public static void clearSampleMIDI() {
        mMIDIIHelper.clearOriginalSampleMIDI();
    }

    /**
     * @breif 关闭移调
     */
    public static void closeYDD() {
        mMIDIIHelper.closeYD();
    }

    /**
     * @breif 处理分段数据
     */
    private void dealSemgemtData() {
        try {
            // Builds mSampleMIDIData for this play. Segment mode copies only groups startIndex
            // through endIndex, taking them from mSampleData when no UID is known and from
            // mOriginCompareMIDIData otherwise. Non-segment mode delegates to formatMidiData. Any
            // JSONException stops the build and leaves whatever was already appended.
            if (mSegment.getBoolean("isSegment")) {
                //处理分段数据
                if (TextUtils.isEmpty(deviceUid)) {
                    // A -1 at either end leaves mSampleMIDIData as it was, so the previous play's
                    // list would be sent again.
                    int startIndex = mSegment.getInt("startIndex");
                    int endIndex = mSegment.getInt("endIndex");
                    if (startIndex == -1 || endIndex == -1) {
                        return;
                    }
                    // Each play starts from a fresh array and a fresh parse, so changing start
                    // values here never touches mSampleData.
                    mSampleMIDIData = new JSONArray("[]");
                    JSONArray transformData = new JSONArray(mSampleData);
                    // Scans groups 0 to startIndex-2, each from its last event backwards, and
                    // stops at that group's last set_tempo. The last group scanned that has one
                    // decides startTempo. Group startIndex-1 is not scanned.
                    if (startIndex > 0) {
                        //查询要在前面拼接的速度指令里面拿最后一个速度
                        for (int i = 0; i < startIndex - 1; i++) {
                            JSONObject sortJSON = transformData.getJSONObject(i);
                            JSONArray dataArray = sortJSON.getJSONArray("");

                            if (dataArray != null && dataArray.length() > 0) {
                                for (int j = dataArray.length() - 1; j >= 0; j--) {
                                    JSONObject dataJSON = dataArray.getJSONObject(j);
                                    if (dataJSON.getString("mtype").equals("set_tempo")) {
                                        startTempo = transformTempoValue(dataJSON.getString("data"));
                                        LogUtils.i("找到速度指令", "=" + startTempo);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // needMoreTime in seconds. When it is positive, lastStart becomes the first
                    // event's start, and scaled events closer to it than this window are dropped.
                    double replenishTime = mSegment.getInt("needMoreTime");
                    double lastNote_Ontime = 0;
                    double totalNewTime = 0;
                    double lastStart = 0;
                    for (int i = startIndex; i < endIndex + 1; i++) {
                        JSONObject sortJSON = transformData.getJSONObject(i);
                        int number = sortJSON.getInt("number");
                        JSONArray dataArray = sortJSON.getJSONArray("");
                        for (int j = 0; j < dataArray.length(); j++) {
                            JSONObject dataJSON = dataArray.getJSONObject(j);
                            if (replenishTime > 0) {
                                if (i == startIndex && j == 0) {
                                    lastStart = dataJSON.getDouble("start");
                                }
                            }
                            //修改时间
                            if (mFactor != 1) {
                                // Default tempo for non-tempo events. A set_tempo event converts
                                // its data to BPM and replaces startTempo, so it drives the ratio
                                // of every event that follows.
                                int oldTempoInt = 60;
                                if (dataJSON.getString("mtype").equals("set_tempo")) {
                                    oldTempoInt = transformTempoValue(dataJSON.getString("data"));
                                    startTempo = oldTempoInt;
                                }
                                double newBl = 1;
                                // Ratio example: startTempo 75 and mFactor 1.1 give (int)(82.5 +
                                // 0.5) = 83, so newBl = 83/75, about 1.107. With startTempo equal
                                // to mOriginTempo, newBl is simply mFactor.
                                if (startTempo == mOriginTempo) {
                                    //没有速度指令，用的原始速度
                                    newBl = mFactor;
                                } else {
                                    //有速度指令只用指令，不用原始速度
                                    int newValue = (int) (startTempo * mFactor + 0.5);
                                    if (df == null) {
                                        df = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
                                    }
                                    // Formats the ratio with df and parses it back, and the parsed
                                    // value becomes the time divisor.
                                    newBl = Double.valueOf(df.format((double) newValue / startTempo));
                                }
                                // Dropped events skip the put below, so they never reach
                                // mSampleMIDIData. lastNote_Ontime is not updated either, so the
                                // next gap is measured from the last kept event.
                                double start = dataJSON.getDouble("start");
                                if (lastStart > 0 && start - lastStart < replenishTime) {
                                    //补充时间内的数据跳过
                                    continue;
                                } else {
                                    //后续的时比例缩放
                                    totalNewTime = ((start - lastNote_Ontime) / newBl) + totalNewTime;
                                    // Each gap to the previous event is divided by the ratio and
                                    // added to a running total. For starts 0, 1.0 and 2.0 with
                                    // newBl 2, the new starts are 0, 0.5 and 1.0.
                                    dataJSON.put("start", totalNewTime);
                                    LogUtils.i("", "mtype=" + dataJSON.getString("mtype"));
                                }
                                lastNote_Ontime = start;
                            }
                            dataJSON.put("number", number);
                            mSampleMIDIData.put(dataJSON);
                            // At the last event of the group numbered 0, three independent copies
                            // are appended as placeholders for changeSpeedMIDIData.
                            // mInsertMIDIDataIndex gets j + 1, the position within that group.
                            if (number == 0 && j == (dataArray.length() - 1)) {
                                mInsertMIDIDataIndex = (j + 1);
                                for (int k = 0; k < 3; k++) {
                                    // The copy is made through toString and re-parse, so rewriting
                                    // a placeholder's data never changes the original event.
                                    JSONObject dataObject = new JSONObject(dataArray.getJSONObject(j).toString());
                                    mSampleMIDIData.put(dataObject);
                                }
                            }
                        }
                    }
                } else {
                    //处理分段数据
                    int startIndex = mSegment.getInt("startIndex");
                    // This branch reads the already parsed mOriginCompareMIDIData and does no time
                    // scaling, so mFactor has no effect here. The put of "number" changes those
                    // shared objects in place.
                    int endIndex = mSegment.getInt("endIndex");
                    if (startIndex == -1 || endIndex == -1) {
                        return;
                    }
                    mSampleMIDIData = new JSONArray("[]");
                    // Groups before startIndex contribute only their non-note events, which sets
                    // up the sound before the segment. Groups after endIndex contribute nothing.
                    JSONArray transformData = mOriginCompareMIDIData;

                    for (int i = 0; i < transformData.length(); i++) {
                        JSONObject sortJSON = transformData.getJSONObject(i);
                        int number = sortJSON.getInt("number");
                        JSONArray dataArray = sortJSON.getJSONArray("");
                        for (int j = 0; j < dataArray.length(); j++) {
                            if (i >= startIndex && i <= endIndex) {
                                JSONObject dataJSON = dataArray.getJSONObject(j);
                                dataJSON.put("number", number);
                                mSampleMIDIData.put(dataJSON);
                                if (i == endIndex && (j == dataArray.length() - 1)) {
                                    dataJSON.getDouble("start");
                                }
                            } else if (i < startIndex) {
                                //初始化数据，不带音符
                                JSONObject dataJSON = dataArray.getJSONObject(j);
                                // Note events before the segment are dropped so that no earlier
                                // note sounds when playback starts.
                                if (!dataJSON.getString("mtype").equals("note_off") && !dataJSON.getString("mtype").equals("note_on")) {
                                    dataJSON.put("number", number);
                                    mSampleMIDIData.put(dataJSON);
                                }
                            }

                            // Here the insert index is the actual array length before the three
                            // copies are appended, so changeSpeedMIDIData overwrites exactly those
                            // copies.
                            if (number == 0 && (j == (dataArray.length() - 1))) {
                                //遇到度的结束,记下开始切换起始位置
                                mInsertMIDIDataIndex = mSampleMIDIData.length();
                                //加入切换指令 拼接三个空指令 后面会和拼接的新指令做拼接
                                for (int k = 0; k < 3; k++) {
                                    JSONObject dataObject = new JSONObject(dataArray.getJSONObject(j).toString());
                                    mSampleMIDIData.put(dataObject);
                                }
                            }
                        }
                    }
                }
            } else {
                // Non-segment mode flattens the whole sample through formatMidiData.
                mMIDIIHelper.formatMidiData();

            }
        } catch (JSONException e) {
        }
    }

    /**
     * @breif 下载并发送B00文件
     */
    public static void downloadAndSendB00(final String url) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Runs on a new thread. Registering as an observer first makes update count the
                // replies to the blocks sent after the download.
                mMIDIOutputDevice = mMIDIIHelper.getMidiOutputDevice();
                if (mMIDIOutputDevice != null) {
                    //添加观察者观察消息
                    mMIDIOutputDevice.addObserver(mMIDIIHelper);
                    mMIDIIHelper.startDownloadB00File(url);
                } else {
                    mMIDIIHelper.removeMaskLayer();
                }
            }
        }).start();
    }

    /**
     * @param url 下载地址
     * @breif 下载音阶文件
     */
    public static void downloadB00(String url) {
        mMIDIIHelper.downloadB00File(url);
    }

    /***
     * 下载B00音阶文件
     */
    private void downloadB00File(String url) {
        // Downloads only when no file with the name derived from the URL exists yet. It passes
        // false, while startDownloadB00File passes true, and it never sends the file itself.
        String fileName = mDownLoader.getFileNameByURL(url);
        if (!mDownLoader.checkFileIsExist(fileName)) {
            mDownLoader.downLoadB00(url, false);
        } else {
            LogUtils.i("下载音色文件", "");
        }
    }

    /**
     * @breif 格式化MIDI数据
     */
    private void formatMidiData() {
        try {
            // Flattens every group of mSampleData into one list ordered as stored, tagging each
            // event with its group number. It applies the same ratio scaling as the segment path
            // but never drops events.
            mSampleMIDIData = new JSONArray("[]");

            JSONArray transformData = new JSONArray(mSampleData);
            double lastNote_Ontime = 0;
            double totalNewTime = 0;
            for (int i = 0; i < transformData.length(); i++) {
                JSONObject sortJSON = transformData.getJSONObject(i);
                int number = sortJSON.getInt("number");
                JSONArray dataArray = sortJSON.getJSONArray("");
                for (int j = 0; j < dataArray.length(); j++) {
                    JSONObject dataJSON = dataArray.getJSONObject(j);
                    //修改时间
                    if (mFactor != 1) {
                        int oldTempoInt = 60;
                        if (dataJSON.getString("mtype").equals("set_tempo")) {
                            oldTempoInt = transformTempoValue(dataJSON.getString("data"));
                            startTempo = oldTempoInt;
                        }
                        double newBl = 1;
                        // The ratio follows startTempo, which the last set_tempo seen so far has
                        // set. Until one appears, mOriginTempo is in force and mFactor is used
                        // directly.
                        if (startTempo == mOriginTempo) {
                            //没有速度指令，用的原始速度
                            newBl = mFactor;
                        } else {
                            //有速度指令只用指令，不用原始速度
                            int newValue = (int) (startTempo * mFactor + 0.5);
                            if (df == null) {
                                df = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
                            }
                            newBl = Double.valueOf(df.format((double) newValue / startTempo));
                        }
                        double start = Double.valueOf(dataJSON.getDouble("start"));
                        //后续的时比例缩放
                        totalNewTime = ((start - lastNote_Ontime) / newBl) + totalNewTime;

                        // Example with newBl 1.5: starts 0, 3.0 and 4.5 become 0, 2.0 and 3.0.
                        dataJSON.put("start", totalNewTime);
                        LogUtils.i("ssssssss", "--newBl=" + newBl + "---mFactor=" + mFactor + "--startTempo=" + startTempo
                                + "---mOriginTempo=" + mOriginTempo + "--newStartTime=" + totalNewTime * 1000 + "--start=" + start);
                        lastNote_Ontime = start;
                    }

                    dataJSON.put("number", number);
                    mSampleMIDIData.put(dataJSON);
                    // Same placeholder insertion as in dealSemgemtData. mInsertMIDIDataIndex is
                    // set to j + 1 for the last event of group 0.
                    if (number == 0 && (j == (dataArray.length() - 1))) {
                        //遇到度的结束,记下开始切换起始位置
                        mInsertMIDIDataIndex = (j + 1);
                        //加入切换指令 拼接三个空指令 后面会和拼接的新指令做拼接
                        for (int k = 0; k < 3; k++) {
                            JSONObject dataObject = new JSONObject(dataArray.getJSONObject(j).toString());
                            LogUtils.i("插入的数据：", dataObject.getString("data"));
                            mSampleMIDIData.put(dataObject);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            //处理初始化MIDI数据异常
            Toast.makeText(mMainActivity, "formatMidiData", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * @breif 获取设备信息
     */
    public static String getDeviceInfo() {
        // Builds the info JSON only while a device is stored. Both device_name and device_model
        // come from the product name, firmware_version is always a fixed literal, and with no
        // device the result is an empty string.
        if (mMIDIOutputDevice != null) {
            String systemVersion = Build.VERSION.RELEASE;
            String deviceType = "Android";
            String deviceName = mMIDIOutputDevice.getProductName();
            String deviceManufacturer = mMIDIOutputDevice.getManufacturerName();
            String deviceModel = mMIDIOutputDevice.getProductName();
            String deviceFirmwareVersion = "";
            JSONObject mInfo = new JSONObject();
            try {
                mInfo.put("system_name", deviceType);
                mInfo.put("system_version", systemVersion);
                mInfo.put("device_name", deviceName);
                mInfo.put("device_manufacturer", deviceManufacturer);
                mInfo.put("device_model", deviceModel);
                mInfo.put("firmware_version", deviceFirmwareVersion);
            } catch (JSONException e) {
            }
            return mInfo.toString();
        }
        return "";
    }

    /**
     * @breif 获取设备ID
     */
    public static void getDeviceUid() {
        mMIDIIHelper.getYinFeiDeviceUid();
    }


    /**
     * @breif 发送获取设备ID指令
     */
    private void getYinFeiDeviceUid() {
        // Sends the fixed UID request. The reply arrives in onMidiSystemExclusive as a
        // 30-hex-character message.
        if (mMIDIOutputDevice == null) {
            return;
        }
        mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
    }

    /**
     * @param hexString for hexString
     * @return byte[]
     * @breif 16进制表示的字符串转换为字节数组
     */
    public static byte[] hexString2Bytes(String hexString) {
        // Null, empty or odd-length input returns null. Callers that index [0] on the result need
        // valid even-length hex.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // 如果hexString的长度是奇数，就返回null
        int len = hexString.length();
        if (len % 2 != 0) {
            return null;
        }
        // Uppercasing first lets a to f map through charToByte. For "903c7f" the result is {0x90,
        // 0x3C, 0x7F}.
        hexString = hexString.toUpperCase();
        // hexString的长度除以2，作为bytes的长度
        int bLen = len / 2;
        byte[] bytes = new byte[bLen];
        char[] hexChars = hexString.toCharArray();
        for (int i = 0; i < bLen; i++) {
            int pos = i * 2;
            // The high character gives the upper 4 bits and the low character the lower 4 bits, so
            // "9C" gives 9 << 4 | 12 = 0x9C.
            bytes[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return bytes;
    }


    /**
     * @breif 初始化本次播放数据
     */
    private void initData() {
        // Resets the cursor, the pause total and the note lists before building the new list, so a
        // replay starts from event 0 with no stale notes to close.
        mInsertMIDIDataIndex = 0;
        mSampleMIDIStartIndex = 0;
        totalPauseTime = 0;
        doNotSendNoteOff.clear();
        noteOffBeforeNoteOn.clear();

        //处理分段数据
        dealSemgemtData();
    }

    /**
     * @param sampleAllMIDIData 样本数据
     * @param originMIDIData    原始样本数据
     * @breif 初始化样本数据
     */
    private void initSampleMIDIToJson(String sampleAllMIDIData, String originMIDIData) {
        try {
            // Clears the playable list and stores the raw sample string. It parses only the
            // comparison data now, and a parse failure is logged and leaves the previous
            // comparison array in place.
            mSampleMIDIData = new JSONArray("[]");
            mSampleData = sampleAllMIDIData;
            mOriginCompareMIDIData = new JSONArray(originMIDIData);
        } catch (JSONException e) {
            LogUtils.e("initSampleMIDIToJson", "" + e);
        }
    }

    /**
     * @breif 暂停播放和发送数据
     */
    public static void pauseSendMIDI() {
        // Cancels the timer but keeps mSampleMIDIStartIndex, so resumeSendMIDI continues from the
        // next unsent event. It then sends the stop sysex and closes held notes.
        mMIDIIHelper.pauseTime();
        mMIDIIHelper.startStopSendTime();
    }

    /**
     * @breif 停止音乐定时任务
     */
    private void pauseTime() {
        // Does not set isEnd, so a later natural end of the list still reports sampleMIDIIsEnd.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mTimerTask = null;
        }
    }

    /**
     * @breif 让MIDIHelper 初始化完成后，初始化样本MIDI数据到json
     * @uses 使用MIDI音乐处理时需要调用
     */
    public static boolean preInitSampleMIDI(String sampleAllMIDIData, String originMIDIData) {
        // Must run before startSampleMIDI, which builds its list from the stored data. It always
        // returns true, even when parsing fails.
        mMIDIIHelper.initSampleMIDIToJson(sampleAllMIDIData, originMIDIData);
        return true;
    }

    /**
     * @breif 根据NoteOff删除相应的NoteOn
     */
    private void removeNoteOnByParamNoteOff(String mNoteOff) {
        // Turns an off such as "80 3C 40" into the prefix "90 3C " from its characters 1 to 5, and
        // removes the first stored note-on that contains it. One off removes only one entry, so
        // two identical ons need two offs. The input must be at least 6 characters long.
        mNoteOff = "9" + mNoteOff.substring(1, 6);
        Iterator<String> it = doNotSendNoteOff.iterator();
        while (it.hasNext()) {
            String x = it.next();
            if (x.contains(mNoteOff)) {
                it.remove();
                break;
            }
        }
    }

    /**
     * @param data 速度数据
     * @return 按倍率替换后的速度指令
     */
    private String replaceSetTempoValue(String data) {
        // Converts the event to BPM, scales it and re-encodes it. For data ending "07 A1 20"
        // (500000 µs per beat), the tempo is 120, and with an original tempo of 120 and factor 1.5
        // the result is 180.
        int oldTempoInt = transformTempoValue(data);
        double newBl = mFactor;
        // A tempo other than mOriginTempo gets a ratio rebuilt from its own rounded scaled value,
        // as the builders do.
        if (oldTempoInt != mOriginTempo) {
            int newValue = (int) (oldTempoInt * mFactor + 0.5);
            if (df == null) {
                df = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
            }
            newBl = Double.valueOf(df.format((double) newValue / oldTempoInt));
        }
        // Rounds half up, so 120 * 1.5 + 0.5 = 180.5 floors to 180.
        oldTempoInt = (int) Math.floor(oldTempoInt * newBl + 0.5);
        LogUtils.i("", "tempo=" + oldTempoInt);
        // Same two-byte layout as changeSpeedMIDIData: 180 gives 0 and 45, so the result is the
        // prefix followed by "00 2D".
        int result = oldTempoInt % 4 * 32;
        int result2 = (int) Math.floor(oldTempoInt / 4.0);

        String value01String = Integer.toHexString(result).length() == 1 ? ("0" + Integer.toHexString(result)) : Integer.toHexString(result) + "";
        String value02String = Integer.toHexString(result2).length() == 1 ? ("0" + Integer.toHexString(result2)) : Integer.toHexString(result2) + "";
        data = SPEED_MIDI_COMMOND_01 + value01String + " " + value02String + "";
        data = data.toUpperCase();
        return data;
    }

    /**
     * @param pauseTime for 暂停时间
     * @breif 继续播放和发送数据
     */
    private void resumeSend(long pauseTime) {
        // Replaces the pause total rather than adding to it, so the caller passes the cumulative
        // pause. For example, started at T with 3000 ms paused, at T+10000 events up to start 7.0
        // are due.
        totalPauseTime = pauseTime;
        //只有继续才重开任务
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                sendSampleMIDI();
            }
        };
        // The first pass runs immediately, then one every 10 ms on the Timer's own thread.
        mTimer.schedule(mTimerTask, 0, 10);
    }

    /**
     * @param pauseTime 暂停时间
     * @breif 继续播放和发送数据
     */
    public static void resumeSendMIDI(long pauseTime) {
        mMIDIIHelper.resumeSend(pauseTime);
    }

    /**
     * @param filePath for filePath
     * @breif 发送B00文件
     */
    private void sendB00(String filePath) {
        // Reads the file and splits it into sysex blocks, sending each with a 50 ms pause. The
        // pauses block this thread, so callers run it off the UI thread.
        if (filePath == null) {
            toast("");
            return;
        }
        if (mMIDIOutputDevice != null) {
            // This device call happens before the file is opened, and only while a device is
            // stored.
            mMIDIOutputDevice.B();
        }
        File file = new File(filePath);
        try {
            // Reads the whole file into a buffer sized by available() with a single read call.
            InputStream inStream = new FileInputStream(file);
            byte[] buffer = new byte[inStream.available()];
            inStream.read(buffer);
            inStream.close();
            // Encrypted files are decrypted with AES in ECB mode before any counting, so the F7
            // count covers the decrypted bytes.
            if (isNeedEncrypt) {
                buffer = AesUtils.decryptECB(buffer, app.config2.ServerConfig.AES_KEY);
            }

            // The F7 count is the number of replies update waits for. For the bytes F0 01 F7 F0 02
            // 03 F7 it is 2.
            int sendCount = 0;
            // 设备在每条指令后的50毫秒间隙里就会回应，所以先数出指令总数（每条以F7结束），再逐条发送
            for (byte b : buffer) {
                if (b == (byte) 0xF7) {
                    sendCount += 1;
                }
            }
            mB00TotalNum = sendCount;
            // sysex_status is 1 between an F0 and its F7. Whenever it is 0, the bytes from
            // byteStart to i are sent.
            int sysex_status = 0;
            int byteStart = 0;
            int byteLength = 0;//本次长度
            //按F0...F7拆分sysex指令逐条发送
            for (int i = 0; i < buffer.length; i++) {
                // For back-to-back blocks, a send happens exactly at each F7. In the example
                // above, bytes 0 to 2 go out at i = 2 and bytes 3 to 6 at i = 6.
                if (buffer[i] == (byte) 0xF0) {
                    byteStart = i;
                    sysex_status = 1;
                }
                if (buffer[i] == (byte) 0xF7) {
                    sysex_status = 0;
                }
                // A byte outside any F0 to F7 block also reaches this branch and is sent as part
                // of a slice that starts at the last byteStart.
                if (sysex_status == 0) {
                    byteLength = i - byteStart + 1;
                    byte[] data1 = new byte[byteLength];
                    if (byteStart == -1) {
                        byteStart = 0;
                    }
                    System.arraycopy(buffer, byteStart, data1, 0, byteLength);

                    if (mMIDIOutputDevice == null) {
                        return;
                    }
                    // 发送指令
                    mMIDIOutputDevice.sendMidiSystemExclusive(0, data1);
                    // Returns if the device vanishes mid-file. Any IO, crypto or interrupt
                    // exception is logged and stops the send.
                    Thread.sleep(50);
                }
            }
        } catch (Exception e) {
            LogUtils.e("", "" + e);
        }
    }

    /**
     * @breif 心跳
     */
    private void sendHeartBeat() {
        // Repeats every 300 ms from now on, sending the heartbeat sysex only while a device and a
        // UID are present. The new timer replaces the static field, and stopHeartBeat cancels
        // whichever one the field holds.
        timer = new Timer();
        TimerTask heartBeatTask = new TimerTask() {
            @Override
            public void run() {
                if (mMIDIOutputDevice != null && deviceUid != "") {
                    mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
                }
            }
        };
        timer.schedule(heartBeatTask, 0, 300);
    }

    /**
     * @breif 发送MIDI数据
     */
    private void sendMIDI(JSONObject midi) {
        try {
            // Sends one event immediately, without timing, key flags, transposition or note
            // tracking. It is used only by sendBeforeFDMIDI, and its filters match those of
            // sendSampleMIDI.
            String data = midi.getString("data");
            String[] dataArray = data.split(" ");
            int channel = 0;
            // Meta events starting with FF are never sent, except set_tempo, which is re-encoded
            // below.
            if (dataArray[0].equals("FF") && !midi.getString("mtype").equals("set_tempo")) {
                //meta指令不发送到设备
                return;
            }
            if (!midi.getString("channel").equals("")) {
                channel = midi.getInt("channel");
            }
            // When a UID is known outside segment mode, channels 3 to 14 and events without a
            // channel are dropped.
            if (((channel >= 3 && channel <= 14)
                    || midi.getString("channel").equals(""))
                    && deviceUid != ""
                    && !mSegment.getBoolean("isSegment")) {
                return;
            }
            // Events that pass this first-and-last-token test go out whole as one sysex message
            // with the spaces removed.
            if (dataArray[0].equals("") && dataArray[dataArray.length - 1].equals("")) {
                //sysex指令去掉空格直接发送
                data = data.replace(" ", "");
                byte[] byteArray = hexString2Bytes(data);
                if (mMIDIOutputDevice == null) {
                    return;
                }
                mMIDIOutputDevice.sendMidiSystemExclusive(channel, byteArray);
            } else if (dataArray[0].equals("FF") && midi.getString("mtype").equals("set_tempo")) {
                // Tempo changes are rewritten to the speed-scaled command before sending.
                data = replaceSetTempoValue(data);
                byte[] byteArray = hexString2Bytes(data.replace(" ", ""));

                if (mMIDIOutputDevice == null) {
                    return;
                }
                mMIDIOutputDevice.sendMidiSystemExclusive(channel, byteArray);
            } else {
                // Other events go out as a cable event of one to three bytes, with missing bytes
                // sent as 0. Events with more than three tokens send nothing.
                switch (dataArray.length) {
                    case 1:
                        byte[] byteArray = hexString2Bytes(dataArray[0]);

                        if (mMIDIOutputDevice == null) {
                            return;
                        }
                        // 发送指令
                        mMIDIOutputDevice.sendMidiCableEvents(channel, byteArray[0], 0x00, 0x00);
                        break;
                    case 2:
                        byte[] byteArray2 = hexString2Bytes(dataArray[0]);
                        byte[] byteArray3 = hexString2Bytes(dataArray[1]);
                        if (mMIDIOutputDevice == null) {
                            return;
                        }
                        // 发送指令
                        mMIDIOutputDevice.sendMidiCableEvents(channel, byteArray2[0], byteArray3[0], 0x00);
                        break;
                    case 3:
                        byte[] byteArray4 = hexString2Bytes(dataArray[0]);
                        byte[] byteArray5 = hexString2Bytes(dataArray[1]);
                        byte[] byteArray6 = hexString2Bytes(dataArray[2]);
                        if (mMIDIOutputDevice == null) {
                            return;
                        }
                        // 发送指令
                        mMIDIOutputDevice.sendMidiCableEvents(channel, byteArray4[0], byteArray5[0], byteArray6[0]);
                        break;
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * @param note
     * @breif 发送 note_off指令
     */
    public static void sendNoteOffCommond(int note) {
        // Sends directly with fixed arguments and 0x7f as the last argument. It does not touch the
        // playback note lists.
        if (mMIDIOutputDevice != null) {
            mMIDIOutputDevice.sendMidiNoteOff(9, 0x09, note, 0x7f);
        }
    }

    /**
     * @param note
     * @breif 发送 note_on指令
     */
    public static void sendNoteOnCommond(int note) {
        if (mMIDIOutputDevice != null) {
            mMIDIOutputDevice.sendMidiNoteOn(9, 0x09, note, 0x7f);
        }
    }

    /**
     * @param data for data
     * @breif 发送NoteOff 指令
     * @uses NoteOn转换成NoteOff
     */
    private void sendOff(String data) {
        // Builds a note-off by replacing the status character with 8, so "93 3C 64" becomes "83 3C
        // 64". It has no device null check and relies on its caller, stopSendSampleMIDI, having
        // checked.
        LogUtils.i("noteOffBeforeNoteOn", "" + data);
        String noteOff;
        noteOff = "8" + data.substring(1, data.length());
        int channel = 0;

        // The second character of the status byte selects the channel argument.
        String channelString = data.substring(1, 2);
        //根据声道字符取通道号
        if (channelString.equals("") || channelString.equals("")) {
            channel = 10;
        } else if (channelString.equals("") || channelString.equals("")) {
            channel = 11;
        } else if (channelString.equals("") || channelString.equals("")) {
            channel = 12;
        } else if (channelString.equals("") || channelString.equals("")) {
            channel = 13;
        } else if (channelString.equals("") || channelString.equals("")) {
            channel = 14;
        } else if (channelString.equals("") || channelString.equals("")) {
            channel = 15;
        } else {
            // The branches above assign 10 to 15 for the characters they match. Any other
            // character goes to Integer.parseInt, so "93 3C 64" gives channel 3.
            channel = Integer.parseInt(channelString);
        }
        String preNoteOnParam = noteOff;
        String[] noteOnParamArray = preNoteOnParam.split(" ");
        byte[] byteArray1 = hexString2Bytes(noteOnParamArray[0]);
        byte[] byteArray2 = hexString2Bytes(noteOnParamArray[1]);
        byte[] byteArray3 = hexString2Bytes(noteOnParamArray[2]);
        // Needs at least three space-separated tokens. The velocity from the original note-on is
        // kept.
        mMIDIOutputDevice.sendMidiCableEvents(channel, byteArray1[0], byteArray2[0], byteArray3[0]);
    }

    /***
     * 发送样本的MIDI数据
     */
    private void sendSampleMIDI() {
        // One timer pass. It sends every event whose time has come, starting at the cursor, and
        // stops at the first event not yet due, because the list is walked in order.
        if (mSampleMIDIData == null) {
            return;
        }
        // Elapsed time is recomputed for each event, so a slow pass still catches events that
        // become due while it runs.
        for (int i = mSampleMIDIStartIndex; i < mSampleMIDIData.length(); i++) {
            try {
                JSONObject midi = mSampleMIDIData.getJSONObject(i);
                long sendTime = System.currentTimeMillis() - mSampleMIDIStartTime - totalPauseTime;
                double time = midi.getDouble("start");
                // The cursor moves forward before any filtering. Meta, filtered or withheld events
                // are therefore skipped for good, not retried on the next pass.
                if (time * 1000 <= sendTime) {
                    mSampleMIDIStartIndex += 1;
                } else {
                    break;
                }
                String data = midi.getString("data");
                int channel = 0;
                String[] dataArray = data.split(" ");
                // Same meta and channel filters as sendMIDI. continue moves to the next event
                // within this same pass.
                if (dataArray[0].equals("FF") && !midi.getString("mtype").equals("set_tempo")) {
                    //meta指令不发送到设备
                    continue;
                }
                if (!midi.getString("channel").equals("")) {
                    channel = midi.getInt("channel");
                }
                if (((channel >= 3 && channel <= 14)
                        || midi.getString("channel").equals(""))
                        && deviceUid != ""
                        && !mSegment.getBoolean("isSegment")) {
                    continue;
                }
                // checkSendMidiToDevice applies the section ranges and the keyboard flags. It
                // reads mIntroNumber, so startSampleMIDI must have parsed it.
                if (checkSendMidiToDevice(time, channel, midi.getString("mtype"), midi.getInt("number"))) {
                    //返回true时不发送
                    continue;
                }

                if (dataArray[0].equals("") && dataArray[dataArray.length - 1].equals("")) {
                    if (mSegment.getBoolean("isSegment")) {
                        // In segment mode, reaching this command ends the current pass. The cursor
                        // is already past it, so the next pass resumes with the following event.
                        if (data.equals(JIE_ZOU_COMMOND)) {
                            //结束后就不发送了
                            break;
                        }
                    }
                    //sysex指令去掉空格直接发送
                    data = data.replace(" ", "");
                    byte[] byteArray = hexString2Bytes(data);
                    if (mMIDIOutputDevice == null) {
                        return;
                    }
                    mMIDIOutputDevice.sendMidiSystemExclusive(channel, byteArray);
                } else if (dataArray[0].equals("FF") && midi.getString("mtype").equals("set_tempo")) {
                    LogUtils.i("", "发送了速度指令=" + transformTempoValue(data));
                    data = replaceSetTempoValue(data);
                    byte[] byteArray = hexString2Bytes(data.replace(" ", ""));

                    if (mMIDIOutputDevice == null) {
                        return;
                    }
                    mMIDIOutputDevice.sendMidiSystemExclusive(channel, byteArray);
                } else {
                    //移调处理
                    if (isYD && (midi.getString("mtype").equals("note_on") || midi.getString("mtype").equals("note_off"))) {
                        // Transposes only channels 4 to 13, except channel 9, and only events with
                        // a second token. For example, note 0x3C (60) with noteYD -2 becomes 58.
                        if (channel >= 4 && channel <= 13 && channel != 9 && dataArray.length > 1) {
                            int note = ScoreInfoUtils.hex16To10(dataArray[1]);
                            //+为高 -为低
                            note = note + this.noteYD;
                            dataArray[1] = ScoreInfoUtils.hex10To16(note);
                        }
                    }
                    // Tracking every on and off lets stopSendSampleMIDI close notes still held
                    // when playback stops early.
                    if (midi.getString("mtype").equals("note_on")) {
                        //记录未off的on
                        addNoteOn(data);
                    } else if (midi.getString("mtype").equals("note_off")) {
                        //移除已off的on
                        removeNoteOnByParamNoteOff(data);
                    }
                    switch (dataArray.length) {
                        case 1:
                            byte[] byteArray1 = hexString2Bytes(dataArray[0]);
                            if (mMIDIOutputDevice == null) {
                                return;
                            }
                            // 发送指令
                            mMIDIOutputDevice.sendMidiCableEvents(channel, byteArray1[0], 0x00, 0x00);
                            break;
                        case 2:
                            byte[] byteArray2 = hexString2Bytes(dataArray[0]);
                            byte[] byteArray3 = hexString2Bytes(dataArray[1]);
                            if (mMIDIOutputDevice == null) {
                                return;
                            }
                            // 发送指令
                            mMIDIOutputDevice.sendMidiCableEvents(channel, byteArray2[0], byteArray3[0], 0x00);
                            break;
                        case 3:
                            byte[] byteArray4 = hexString2Bytes(dataArray[0]);
                            byte[] byteArray5 = hexString2Bytes(dataArray[1]);
                            byte[] byteArray6 = hexString2Bytes(dataArray[2]);
                            if (mMIDIOutputDevice == null) {
                                return;
                            }
                            // 发送指令
                            mMIDIOutputDevice.sendMidiCableEvents(channel, byteArray4[0], byteArray5[0], byteArray6[0]);
                            break;
                    }
                }
            } catch (JSONException e) {
            }
        }
        // At the end of the list with a device present, this reports the end once. stopSampleMIDI
        // sets isEnd true through stopTime, so later passes return at the guard below.
        if (mSampleMIDIStartIndex >= mSampleMIDIData.length()
                && mMIDIOutputDevice != null) {
            //播放结束了
            if (isEnd) {
                // isEnd is already true after a stop or before any start, so the end is not
                // reported twice.
                return;
            }
            stopSampleMIDI();
            sampleMIDIIsEnd();
        }
    }

    /**
     * @param midiEntity for midiEntity
     * @breif 发送用户弹奏的MIDI数据
     */
    public static void sendUserPlayMidi(UserPlayMIDIEntity midiEntity) {
        if (mMIDIOutputDevice == null) {
            return;
        }
        // A two-character status token gives its second hex digit as the channel, so "91 40 7F"
        // gives 1. Otherwise the channel is 0. There is no filtering or tracking, and one to three
        // tokens are sent as in sendMIDI.
        int channel = 0;
        String data = midiEntity.getData();
        String[] dataArray = data.split(" ");
        if (dataArray[0].length() == 2) {
            channel = ScoreInfoUtils.hex16To10(dataArray[0].substring(1, 2));
        }
        switch (dataArray.length) {
            case 1:
                byte[] byteArray1 = hexString2Bytes(dataArray[0]);
                // 发送指令
                mMIDIOutputDevice.sendMidiCableEvents(channel, byteArray1[0], 0x00, 0x00);
                break;
            case 2:
                byte[] byteArray2 = hexString2Bytes(dataArray[0]);
                byte[] byteArray3 = hexString2Bytes(dataArray[1]);
                // 发送指令
                mMIDIOutputDevice.sendMidiCableEvents(channel, byteArray2[0], byteArray3[0], 0x00);
                break;
            case 3:
                byte[] byteArray4 = hexString2Bytes(dataArray[0]);
                byte[] byteArray5 = hexString2Bytes(dataArray[1]);
                byte[] byteArray6 = hexString2Bytes(dataArray[2]);
                // 发送指令
                mMIDIOutputDevice.sendMidiCableEvents(channel, byteArray4[0], byteArray5[0], byteArray6[0]);
                break;
        }
    }

    /**
     * @breif 发送心跳
     */
    public static void sendYinFeiHeartBeat() {
        mMIDIIHelper.sendHeartBeat();
    }

    /**
     * @breif 设置 JSONObject 的值
     */
    private void setJSONObjectValue(int index, String value) {
        // Replaces only the data of the object at index, keeping its start time and type. An
        // out-of-range index is logged and changes nothing.
        try {
            JSONObject sortJSON = mSampleMIDIData.getJSONObject(index);
            sortJSON.put("data", value);
            mSampleMIDIData.put(index, sortJSON);
        } catch (JSONException e) {
            LogUtils.e("setJSONObjectValue ", "" + e);
        }
    }

    /**
     * @breif 设置倍率参数和速度
     */
    public static void setSpeedFactor(double factor, int tempo, int originTempo) {
        // Takes effect only in later builds, because the scaling happens inside startSampleMIDI.
        // Call this before it.
        mMIDIIHelper.mFactor = factor;
        mMIDIIHelper.mTempo = tempo;
        mMIDIIHelper.mOriginTempo = originTempo;
        // Resetting startTempo makes each build assume the original tempo until a set_tempo event
        // appears.
        mMIDIIHelper.startTempo = originTempo;
    }

    /**
     * @param weakTime for weakTime
     * @breif 设置 弱点数据
     */
    public static void setWeakTime(double weakTime) {
        // Setting it to 0 releases every intro-range event. startSampleMIDI calls this with 0
        // before each play.
        mMIDIIHelper.addWeakTime(weakTime);
    }

    /**
     * @breif 开始链接监听
     */
    public static void startConnectLisenter() {
        mMIDIIHelper.startConnectListener = true;
    }

    /***
     * 播放MIDI音乐
     */
    public static void startSampleMIDI(String state, String jsonStr, String segmentStr, boolean isRepairCommond) {
        //播放之前检测是否有修复指令，有修复指令后发送指令，无修复指令直接播放
        if (isRepairCommond
                && !mMIDIIHelper.deviceIsUpdate
                && mMIDIOutputDevice != null) {
            //还未检测
            mMIDIIHelper.toast("");
            // In repair mode, with a device connected and no update reply seen yet, playback is
            // refused with a toast. Nothing is reset in that case.
            return;
        }
        // state needs at least three characters, one per keyboard: up, down and foot. For each, 1
        // withholds that keyboard's notes and anything else sends them.
        String upKey = state.substring(0, 1);
        if (upKey.equals("1")) {
            mMIDIIHelper.isSendUpKeyboard = false;
        } else {
            mMIDIIHelper.isSendUpKeyboard = true;
        }
        String downKey = state.substring(1, 2);
        if (downKey.equals("1")) {
            mMIDIIHelper.isSendDownKeyboard = false;
        } else {
            mMIDIIHelper.isSendDownKeyboard = true;
        }
        String footKey = state.substring(2, 3);
        if (footKey.equals("1")) {
            mMIDIIHelper.isSendFootKeyboard = false;
        } else {
            mMIDIIHelper.isSendFootKeyboard = true;
        }

        // A parse failure shows a toast but playback continues with the previously parsed objects,
        // which are null on a first call.
        try {
            mMIDIIHelper.mIntroNumber = new JSONObject(jsonStr);
            mMIDIIHelper.mSegment = new JSONObject(segmentStr);
        } catch (JSONException e) {
            Toast.makeText(mMainActivity, "startSampleMIDI异常", Toast.LENGTH_LONG).show();
        }
        // Order matters here: reset weakTime and isEnd, build the list, fill the three reserved
        // slots, then send setup events. Sending is left to startSendMidi.
        setWeakTime(0);
        isEnd = false;
        mMIDIIHelper.initData();
        mMIDIIHelper.changeSpeedMIDIData();
        //在乐句开始前把前面的音色、速度等参数指令发出去
        mMIDIIHelper.sendBeforeFDMIDI();
    }

    /**
     * @breif 开始播放和发送数据
     */
    public static void startSendMidi() {
        // Call after startSampleMIDI. Each call creates a new timer without cancelling any earlier
        // one.
        mMIDIIHelper.startTime();
    }


    /**
     * @breif 停止播放和发送数据
     */
    private void startStopSendTime() {
        stopSendSampleMIDI();
    }

    /**
     * @breif 开始音乐定时任务
     */
    private void startTime() {
        try {
            // In segment mode the origin is moved back by the first event's start, so that event
            // is due at once and the original spacing holds. For a first start of 12.5 s, the
            // origin is now minus 12500 ms.
            if(mSegment.getBoolean("isSegment")) {
                //第一个乐句指令的时间
                double firstTime = mSampleMIDIData.getJSONObject(0).getDouble("start");
                mSampleMIDIStartTime = System.currentTimeMillis() - (long) (firstTime * 1000);
            }else{
                mSampleMIDIStartTime = System.currentTimeMillis();
            }
        } catch (JSONException e) {
        }

        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                sendSampleMIDI();
            }
        };
        // The first pass runs immediately, then one every 10 ms on the Timer's thread.
        mTimer.schedule(mTimerTask, 0, 10);
    }

    /**
     * 停止心跳
     */
    private void stopHeartBeat() {
        // Cancels only the timer currently held in the static field.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * @breif 播放停止时应该停止的指令
     */
    public static void stopSampleMIDI() {
        // Cancels the timer and marks the play ended, then sends the stop sysex and closes held
        // notes. It is also called from sendSampleMIDI at the natural end.
        mMIDIIHelper.stopTime();
        mMIDIIHelper.startStopSendTime();
    }

    /**
     * @breif 停止发送B00文件
     */
    public static void stopSendB00() {
        mMIDIIHelper.stopSendB();
    }

    /**
     * @breif 停止播放和发送数据
     */
    private void stopSendSampleMIDI() {
        // Without a device it returns before clearing the lists, so the pending note-ons stay
        // recorded.
        if (mMIDIOutputDevice == null) {
            return;
        }
        //直接全部停止
        mMIDIOutputDevice.sendMidiSystemExclusive(0, new byte[]{});
        //将所有未off的音符补发off，因为on必须有off
        for (int i = 0; i < doNotSendNoteOff.size(); i++) {
            // One off for each pending note-on, in the order they were sent, so the instrument is
            // not left with notes sounding.
            sendOff(doNotSendNoteOff.get(i));
        }
        doNotSendNoteOff.clear();
        noteOffBeforeNoteOn.clear();
    }

    /**
     * @breif 停止音乐定时任务
     */
    private void stopTime() {
        // Setting isEnd before cancelling stops any pass still running from reporting the end.
        isEnd = true;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mTimerTask = null;
        }
    }

    /**
     * 关闭心跳
     */
    public static void stopYinFeiHeartBeat() {
        mMIDIIHelper.stopHeartBeat();
    }

    /**
     * @param tempo for tempo
     * @return int
     * @breif 转换tempo数值
     * @uses 微秒每拍转换为每分钟拍数
     */
    private int transformTempoValue(String tempo) {
        String[] dataArray = tempo.split(" ");
        // Reads the last three tokens as one hex number of microseconds per beat, then floors
        // 60,000,000 divided by it. "FF 51 03 07 A1 20" gives 500000 and so 120 BPM.
        return (int) Math.floor(60000000
                / ScoreInfoUtils.hex16To10(dataArray[dataArray.length - 3] + dataArray[dataArray.length - 2] + dataArray[dataArray.length - 1]));
    }

    /**
     * @param b for b
     * @return String
     * @breif 将 byte[] 转换成 16进制 string
     */
    public String byte2hex(byte b[]) {
        // Masking with 0xff avoids sign extension, so (byte)0xF7 gives "f7" and not "fffffff7".
        // The output is uppercase with no spaces, which is the form compared with the command
        // strings.
        if (b == null) {
            throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
        }
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0xff);
            hs = hs + ((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        hs = hs.toUpperCase();
        return hs;
    }

    /**
     * @breif 发送切换音色指令
     */
    public void changeProgramSelf() {
        // Refreshes the stored device first, so this works even before an attach callback has
        // stored it.
        mMIDIOutputDevice = mMIDIIHelper.getMidiOutputDevice();
        if (mMIDIOutputDevice != null) {
            byte[] programBuffer = hexString2Bytes("".replace(" ", ""));
            mMIDIOutputDevice.sendMidiSystemExclusive(0, programBuffer);
        }
    }

    /**
     * @breif 关闭移调
     */
    public void closeYD() {
        // Turns off transposition on the app side only. No sysex is sent.
        noteYD = 0;
        isYD = false;
    }

    /**
     * 创建按间隔(毫秒)重复执行的定时任务
     */
    public Timer createJobber(TimerTask task, String period) throws Exception {
        // period is in milliseconds and parsed with Integer.parseInt, so non-numeric text throws
        // NumberFormatException. The first run happens immediately.
        Timer jobTimer = new Timer();
        jobTimer.schedule(task, 0L, Integer.parseInt(period));
        return jobTimer;
    }

    @Override
    public void onDeviceAttached(@NonNull UsbDevice usbDevice) {

    }

    @Override
    public void onDeviceDetached(@NonNull UsbDevice usbDevice) {

    }


    /**
     * Created in the constructor without an explicit Looper, so messages run on the thread that
     * built this object. This moves USB callback results onto that thread before they are posted.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Maps message codes to AboutQinMsg codes: 1 to 5 (file replies complete), 2 to 2
            // (update), 3 to 3 (attach), 4 to 4 (detach) and 5 to 6 (page turn). Code 6, sent for
            // incoming notes, posts nothing.
            switch (msg.what) {
                case 1:
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AboutQinMsg(5));
                    break;
                case 2:
                    LogUtils.i("", "handelr收到升级，发送琴升级消息");
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AboutQinMsg(2));
                    break;
                case 3:
                    LogUtils.i("", "");

                    org.greenrobot.eventbus.EventBus.getDefault().post(new AboutQinMsg(3));
                    break;
                case 4:
                    LogUtils.i("", "");
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AboutQinMsg(4));
                    break;
                case 5:
                    LogUtils.i("", "");
                    //翻页
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AboutQinMsg(6));
                    break;
                case 6:
                    LogUtils.i("", "");
                    //midi数据
                    break;
            }

        }
    };


    @Override
    public void onMidiInputDeviceAttached(@NonNull MidiInputDevice sender) {

    }

    @Override
    public void onMidiInputDeviceDetached(@NonNull MidiInputDevice sender) {

    }

    @Override
    public void onMidiOutputDeviceAttached(@NonNull MidiOutputDevice sender) {

        // Sets the application flag, then stores the device and posts code 3 through mHandler.
        JYQFApplication.privacyAgreed=true;
        mMIDIOutputDevice = mMIDIIHelper.getMidiOutputDevice();
        this.deviceConnectStatus();

        //只能发消息了
        Message message = Message.obtain();
        // Message code 3 becomes AboutQinMsg(3) on the handler's thread.
        message.what = 3;
        mHandler.sendMessage(message);
    }


    @Override
    public void onMidiOutputDeviceDetached(@NonNull MidiOutputDevice sender) {
        // Clears the application flag set on attach.
        JYQFApplication.privacyAgreed=false;

        // Resets every per-connection state, which includes the update flag, the device, the UID
        // and the heartbeat. The next instrument must then repeat the update check and the UID
        // request.
        deviceIsUpdate = false;
        mMIDIOutputDevice = null;
        deviceUid = "";
        //停止心跳
        this.stopHeartBeat();
        this.deviceConnectStatus();

        Message message = Message.obtain();
        message.what = 4;
        mHandler.sendMessage(message);


    }

    /**
     * @breif 接收设备的sysex数据
     */
    @Override
    public void onMidiSystemExclusive(@NonNull MidiInputDevice sender, int cable, byte[] systemExclusiveData) {
        // Dispatches on the uppercase hex of the whole message, including any F0 and F7 bytes the
        // library passes in.
        String data = byte2hex(systemExclusiveData); //接收到的指令
        if (data.equals(DEVICE_UPDATE_COMMOND)) {
            LogUtils.i("pushYinSeDialog", "接受琴的升级指令DEVICE_UPDATE_COMMOND");
            // Only the first matching reply in each check cycle posts the update message.
            // Duplicates are ignored until sendUpdateCommond or a detach clears the flag.
            if (deviceIsUpdate) {
                return;
            }
            deviceIsUpdate = true;
            this.setDeviceUpdateFlag();
            LogUtils.i("", "收到琴升级的回调");
        } else if (data.equals(TURN_PAGE_COMMOND)) {
            //翻页
            this.turnPage();
        } else if (data.length() == 30) {
            //设备UID指令
            String temp = data.substring(19, 28);
            // A 30-character reply (15 bytes) is taken as the UID reply. Characters 19 to 27
            // become deviceUid, which changes channel filtering and the segment source, and the
            // heartbeat starts.
            deviceUid = temp;
            LogUtils.i("", "");
            this.sendHeartBeat();
            this.setDeviceUid(data);
        }

        LogUtils.i("", "" + byte2hex(systemExclusiveData));
    }

    /**
     * 接受MIDI的其他信息
     */
    @Override
    public void onMidiCableEvents(@NonNull MidiInputDevice sender, int cable, int byte1, int byte2, int byte3) {

    }

    @Override
    public void onMidiMiscellaneousFunctionCodes(@NonNull MidiInputDevice sender, int cable, int byte1, int byte2, int byte3) {

    }

    @Override
    public void onMidiSystemCommonMessage(@NonNull MidiInputDevice sender, int cable, byte[] bytes) {

    }

    @Override
    public void onMidiSingleByte(@NonNull MidiInputDevice sender, int cable, int byte1) {

    }

    @Override
    public void onMidiNoteOff(@NonNull MidiInputDevice sender, int cable, int channel, int note, int velocity) {

        //修改页面UI的回调
        Message message = Message.obtain();
        // Code 6 only reaches the handler. The note itself goes out as AboutQinMsg(7) with state
        // 0.
        message.what = 6;
        mHandler.sendMessage(message);
        // Timestamps exclude paused time, to match the clock used for playback.
        this.midiNote(channel, note, 0, System.currentTimeMillis() - totalPauseTime, velocity);
    }

    @Override
    public void onMidiNoteOn(@NonNull MidiInputDevice sender, int cable, int channel, int note, int velocity) {
        //修改页面UI的回调
        Message message = Message.obtain();
        message.what = 6;
        mHandler.sendMessage(message);
        // Same as note-off, but with state 1.
        this.midiNote(channel, note, 1, System.currentTimeMillis() - totalPauseTime, velocity);
    }

    @Override
    public void onMidiPolyphonicAftertouch(@NonNull MidiInputDevice sender, int cable, int channel, int note, int pressure) {

    }

    @Override
    public void onMidiControlChange(@NonNull MidiInputDevice sender, int cable, int channel, int function, int value) {

    }

    @Override
    public void onMidiProgramChange(@NonNull MidiInputDevice sender, int cable, int channel, int program) {

    }

    @Override
    public void onMidiChannelAftertouch(@NonNull MidiInputDevice sender, int cable, int channel, int pressure) {

    }

    @Override
    public void onMidiPitchWheel(@NonNull MidiInputDevice sender, int cable, int channel, int amount) {

    }

    @Override
    public void onMidiRPNReceived(@NonNull MidiInputDevice sender, int cable, int channel, int function, int valueMSB, int valueLSB) {

    }

    @Override
    public void onMidiNRPNReceived(@NonNull MidiInputDevice sender, int cable, int channel, int function, int valueMSB, int valueLSB) {

    }

    /**
     * 设备连接状态变化
     */
    public void deviceConnectStatus() {

        String param = String.format("GD.JNIHelper.deviceConnectStatus();");


    }

    public void downFillSuccessCallback() {
        //每条指令后等50毫秒，不在UI线程（下载完成的广播）上发送
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Runs on a new thread because sendB00 sleeps 50 ms after each block.
                sendB00(mDownLoader.getB00FilePath());
            }
        }).start();
    }

    /**
     * 移除遮罩层
     */
    public void removeMaskLayer() {
    }

    /**
     * 样本播放结束通知
     */
    public void sampleMIDIIsEnd() {
        // Posts AboutQinMsg(1). sendSampleMIDI calls it after stopping.
        org.greenrobot.eventbus.EventBus.getDefault().post(new AboutQinMsg(1));
    }

    /**
     * 发送收到的音符事件
     */
    public void midiNote(int channel, int number, int state, long date, int velocity) {
        // Code 7 carries channel, note, state (1 for on, 0 for off), time and velocity to
        // subscribers.
        AboutQinMsg qinMsg = new AboutQinMsg(7);
        qinMsg.setChannel(channel);
        qinMsg.setNote(number);
        qinMsg.setNoteType(state);
        qinMsg.setTime(date);
        qinMsg.setVelocity(velocity);
        org.greenrobot.eventbus.EventBus.getDefault().post(qinMsg);
    }

    /**
     * @breif 发送本次乐句之前的参数数据
     */
    public void sendBeforeFDMIDI() {
        try {
            // Only in segment mode, this sends setup events from groups 0 through startIndex
            // inclusive, straight away, before the timer starts. It parses mSampleData fresh, so
            // builder scaling does not affect these events.
            if(mSegment.getBoolean("isSegment")) {
                // program_change and set_tempo come from every scanned group, while control_change
                // comes only from groups 0 and 1. set_tempo passes through replaceSetTempoValue
                // inside sendMIDI.
                JSONArray transformData = new JSONArray(mSampleData);
                //发送乐句开始前的音色、速度和前两段的控制指令
                for (int i = 0; i <= mSegment.getInt("startIndex"); i++) {
                    JSONObject sortJSON = transformData.getJSONObject(i);
                    int number = sortJSON.getInt("number");
                    JSONArray dataArray = sortJSON.getJSONArray("");
                    for (int j = 0; j < dataArray.length(); j++) {
                        JSONObject dataJSON = dataArray.getJSONObject(j);
                        dataJSON.put("number", number);
                        if (dataJSON.getString("mtype").equals("program_change")) {
                            this.sendMIDI(dataJSON);
                        }
                        if (dataJSON.getString("mtype").equals("set_tempo")) {
                            this.sendMIDI(dataJSON);
                        }

                        if (i < 2 && dataJSON.getString("mtype").equals("control_change")) {
                            this.sendMIDI(dataJSON);
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * @breif 发送检测升级指令
     */
    public void sendUpdateCommond() {
        // Clears the flag before sending, so only a reply to this request marks the device for
        // update.
        deviceIsUpdate = false;
        mMIDIOutputDevice = mMIDIIHelper.getMidiOutputDevice();
        if (mMIDIOutputDevice != null) {
            byte[] inputBuffer = hexString2Bytes("".replace(" ", ""));
            mMIDIOutputDevice.sendMidiSystemExclusive(0, inputBuffer);
        }
    }

    /**
     * 当前链接的UID
     *
     * @param data for data
     */
    public void setDeviceUid(String data) {
        String param;
        data = data.substring(19, 28);
        param = String.format("GD.JNIHelper.setDeviceUnionId(\"%s\");", data);


    }

    /**
     * 收到升级指令时调用
     */
    public void setDeviceUpdateFlag() {
        // Routes through mHandler so that AboutQinMsg(2) is posted on the handler's thread.
        Message message = Message.obtain();
        message.what = 2;
        mHandler.sendMessage(message);

    }

    /**
     * @param url url
     * @breif 下载B00文件并发送
     */
    public void startDownloadB00File(String url) {
        LogUtils.i("", "url=" + url);
        // The last four characters of the URL decide isNeedEncrypt, which sendB00 reads later. A
        // URL shorter than four characters throws.
        String extensionName = url.substring(url.length() - 4, url.length());
        if (extensionName.equals("")) {
            //加密文件
            isNeedEncrypt = true;
        } else {
            isNeedEncrypt = false;
        }
        String fileName = mDownLoader.getFileNameByURL(url);
        // A file already on disk is sent straight away. Otherwise the download starts with true as
        // its second argument.
        if (!mDownLoader.checkFileIsExist(fileName)) {
            LogUtils.i("下载音色文件", "不存在，准备下载");
            mDownLoader.downLoadB00(url, true);
        } else {
            LogUtils.i("下载音色文件", "");
            downFillSuccessCallback();
        }
    }

    /**
     * @breif 停止发送B00文件
     */
    public void stopSendB() {
        // Zeroes both counters and deregisters, so replies still arriving no longer count.
        removeMaskLayer();
        mB00TotalNum = 0;
        mReceiveNum = 0;
        if (mMIDIOutputDevice != null) {
            mMIDIOutputDevice.deleteObserver(this);
        }
    }


    /**
     * 显示Toast
     *
     * @param title for title
     */
    public void toast(String title) {
        Toast.makeText(mMainActivity, title, Toast.LENGTH_LONG).show();
    }

    /**
     * 翻页
     */
    public void turnPage() {
        Message message = Message.obtain();
        message.what = 5;
        mHandler.sendMessage(message);
    }

    /**
     * @param o
     * @param arg
     * @breif Observer消息回调
     */
    @Override
    public void update(Observable o, Object arg) {
        //收到数据返回数据
        mReceiveNum += 1;
        // Each notification counts as one reply. When the count reaches the number of blocks sent,
        // this posts code 1, resets the counters, deregisters and calls the device's a().
        if (mReceiveNum == mB00TotalNum) {
            //收到全部的数据了
            Message message = Message.obtain();
            message.what = 1;
            mHandler.sendMessage(message);
            removeMaskLayer();
            mB00TotalNum = 0;
            mReceiveNum = 0;
            if (mMIDIOutputDevice != null) {
                mMIDIOutputDevice.deleteObserver(this);
                mMIDIOutputDevice.a();
            }
        }
    }

    /**
     * 获取当前Activity
     */
    public Context getMainActivity() {
        // Returns the static context, which the most recently constructed instance set.
        return mMainActivity;
    }
}
