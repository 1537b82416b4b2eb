/*
 * Connects a Cocos2d-x JavaScript layer to a USB MIDI device in three ways. It reads SysEx batches
 * from a downloaded or cached file, sends them to the device, and counts Observer notifications
 * until every message has a reply. It turns sample or compare MIDI JSON into one flat event list,
 * optionally cut to a segment, and a 10 ms Timer plays it by comparing each event's speed-scaled
 * start time with elapsed time. It also forwards device input (notes, SysEx replies, attach and
 * detach) to JavaScript on the GL thread. All static entry points go through the instance the
 * constructor stores, so construction must come first. Playback expects preInitSampleMIDI, then
 * setSpeedFactor, then startSampleMIDI, and finally stopSampleMIDI.
 */
package org.cocos2dx.javascript;

import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.veldalix.midilibrary.driver.midi.device.MidiInputDevice;
import com.veldalix.midilibrary.driver.midi.device.MidiOutputDevice;
import com.veldalix.midilibrary.driver.midi.listener.OnMidiInputEventListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as a single shared instance: the constructor stores itself in a static field that every
 * static entry point dereferences, so calling any of them before construction throws
 * NullPointerException.
 */
public class MIDIHelper extends AbstractMIDI implements Observer, OnMidiInputEventListener {

    private static MIDIHelper mMIDIIHelper      = null                ;  // 自身的实例化对象
    public  static AppActivity mMainActivity     = null                ;  // cocos2d-x的MainActivity对象
    private static DownLoader  mDownLoader       = null                ;
    /**
     * Cached output device. Several entry points refresh it from getMidiOutputDevice(), detach
     * sets it to null, and send paths check it for null before writing.
     */
    private static MidiOutputDevice mMIDIOutputDevice  = null          ;
    private static MidiInputDevice  mMIDIInputDevice   = null          ;
    /**
     * Static playback flag: false while a run is active. sendSampleMIDI calls stopTime and
     * sampleMIDIIsEnd only while it is false, and stopTime sets it back to true, so the end notice
     * fires once per start.
     */
    static boolean             isEnd            = true                ;
    /**
     * Heartbeat timer, separate from mTimer, which drives playback ticks.
     */
    public  static Timer       timer                                  ;
    Timer                      mTimer                                 ;
    TimerTask                  mTimerTask                             ;
    /**
     * Command strings used only by comparison or concatenation: tempo rewriting (01 is the prefix
     * before the two tempo bytes; 02 and 03 are written verbatim into the second and third
     * inserted slots), rhythm-command matching, and recognising device SysEx replies.
     */
    private   String             SPEED_MIDI_COMMOND_01 = ""              ;
    private   String             SPEED_MIDI_COMMOND_02 = ""    ;
    private   String             SPEED_MIDI_COMMOND_03 = ""    ;
    private   String             JIE_ZOU_COMMOND       = ""          ;
    private   String             DEVICE_UPDATE_COMMOND = ""                  ;
    private   String             TURN_PAGE_COMMOND     = ""         ;
    private   String             DEVICE_UID            = ""         ;
    /**
     * Expected number of B00 replies, counted from 0xF7 terminators in sendB00; update() compares
     * mReceiveNum against it.
     */
    int                        mB00TotalNum     = 0                   ;
    int                        mReceiveNum      = 0                   ;
    /**
     * Device ID taken from a 30-hex-character SysEx reply; detach and connect-status changes reset
     * it. It selects the segment source in dealSemgemtData and gates heartbeats and some channel
     * filtering during playback.
     */
    String                     deviceUid        = ""                  ;
    /**
     * Flat playback list. Each entry carries start (seconds), data (space-separated hex bytes),
     * mtype, channel and the group number copied in from its source group.
     */
    JSONArray                  mSampleMIDIData  = null                ;
    /**
     * Group-number ranges for intro, breaking and ending; events in these ranges are always sent,
     * whatever the keyboard switches say.
     */
    JSONObject                 mIntroNumber     = null                ;
    /**
     * Segment settings read from keys isSegment, startIndex, endIndex and offsetTime
     * (milliseconds).
     */
    JSONObject                 mSegment         = null                ;
    /**
     * Unflattened source arrays: each element is a group with an int "number" and an array of
     * events.
     */
    JSONArray                  mOriginSampleMIDIData = null                ;
    JSONArray                  mOriginCompareMIDIData = null               ;
    /**
     * Wall-clock base for playback, in milliseconds. mSampleMIDIStartIndex is the cursor of the
     * next list entry to consider.
     */
    long                       mSampleMIDIStartTime = 0                ;
    int                        mSampleMIDIStartIndex = 0               ;
    /**
     * Attach and detach raise deviceConnectStatusChange only after startConnectLisenter has set
     * this.
     */
    boolean                    startConnectListener = false;
    boolean                    deviceIsUpdate = false;
    /**
     * Speed factor. Event times are divided by it and set_tempo BPM is multiplied by it. Example:
     * with factor 2, an event at 3.0 s plays at 1.5 s and a 120 BPM tempo is sent as 240.
     */
    private Float  mFactor = 1.0f           ;      // 因子 1.0 代表正常速度
    /**
     * BPM value written into the first inserted speed slot by changeSpeedMIDIData; it is not
     * scaled by mFactor.
     */
    private int    mTempo = 0				;      // 原始速度，声音的频率数值
    /**
     * List position of the first of the three speed-slot copies that are appended after group 0's
     * last event.
     */
    private int    mInsertMIDIDataIndex = 0 ;      // 要插入三条速度Midi的index值
    /**
     * True means that part's note events reach the device. startSampleMIDI sets a flag to false
     * when its keyboard character is "1".
     */
    private boolean isSendUpKeyboard = false;
    private boolean isSendDownKeyboard = false;
    private boolean isSendFootKeyboard = false;
    /**
     * Data strings of note_on events sent with no matching note_off yet.
     * removeNoteOnByParamNoteOff drops an entry when its note_off goes out, and stopSendSampleMIDI
     * turns each leftover into a note off.
     */
    ArrayList<String> doNotSendNoteOff = new ArrayList<String>();  // 由于分段，导致有的noteon，没有发送，但是noteoff发送，暂时解决方案是记录noteon,如果noteoff停止，去掉那个noteon

    public MIDIHelper(AppActivity mainActivity) {
        super(mainActivity);
        mMainActivity           = mainActivity  ;   // Cocos2dx的Mainactivity对象
        mMIDIIHelper            = this          ;       // midi播放器中，midi的播放时间控制对象
        // Hands this object to the downloader as its delegate, so a finished download can reach
        // downFillSuccessCallback.
        mDownLoader             =new DownLoader();
        mDownLoader.setDelegate(this);
        // Starts with no outstanding note_on records.
        doNotSendNoteOff.clear();
    }
    /**
     * 获取MainActivity对象
     * @return AppActivity
     */
    public AppActivity getMainActivity() {

        return mMainActivity;

    }

    /**
     * 下载B00文件，文件已存在时直接发送
     *
     */
    public void startDownloadB00File(String url) {
        // The file name derived from the URL is the cache key: if it already exists, the download
        // is skipped and the cached file is sent right away.
        String fileName=mDownLoader.getFileNameByURL(url)        ;
        if(mDownLoader.checkFileIsExist(fileName)==false) {
        	System.out.println("lihua 开始下载文件");
            mDownLoader.downLoadB00(url);
        }else{
        	System.out.println("");
            downFillSuccessCallback();
        }
    }

    public void downFillSuccessCallback(){
        // sendB00 sleeps 50 ms after each message, so it runs on its own thread instead of
        // blocking the caller.
        new Thread(new Runnable() {                                         // 每条指令后等50毫秒，不在UI线程上发送
            @Override
            public void run() {
                // Takes the path from the downloader, so it refers to the most recent download.
                String b00FilePath = mDownLoader.getB00FilePath();
                sendB00(b00FilePath);                                       // 发送B00指令
            }
        }).start();
    }

    /**
     * 读取B00文件，把其中的每条F0...F7指令发送到设备上
     *  对Midi文件中B00的数量进行统计
     *
     */
    private void sendB00(String b00FilePath) {                                 // 发送B00指令的方法
        // With no path nothing is sent and the counters are left as they were, so the JavaScript
        // mask stays until stopSendB or update clears it.
        if(b00FilePath==null){
            toast("");
        }
        else {
            File file = new File(b00FilePath);                                            // 创建一个文件对象
            try {
                InputStream inputStream = new FileInputStream(file);                          // 创建一个文件输入流
                // available() is used as the full file length and a single read fills the buffer.
                int midiLength     = inputStream.available()                             ;
                byte[] midi_array = new byte[midiLength]                                ;   // 声明一个字节数组
                inputStream.read(midi_array)                                            ;   //获取全部放入到字节数组中

                int   _b00Num             = 0                                         ;
                // 设备在每条指令后的50毫秒间隙里就会回应，所以先数出指令总数（每条以f7结束），再逐条发送
                for (byte b : midi_array) {
                    // Each 0xF7 ends one message and should produce one reply, so this count is
                    // the target for update(). Example: bytes F0 .. F7 F0 .. F7 give 2.
                    if (b == (byte) 0xf7) {_b00Num++;}
                }
                mB00TotalNum = _b00Num;
                // flag is true between an F0 and its closing F7, and F0_index remembers where the
                // current message starts.
                boolean flag = false                                                    ;
                int   F0_index     = 0                                         ;
                for (int i = 0; i < midi_array.length; i++) {
                    if(midi_array[i] == (byte) 0xf0 ){
                        F0_index = i ;
                        flag = true;
                    }

                    if (midi_array[i] == (byte) 0xf7) {
                        flag = false;
                    }

                    // When flag is false, the bytes from the last F0 through the current byte are
                    // sent. Example: F0 at offset 10 and F7 at offset 14 give a 5-byte message.
                    if(flag==false){
                        int length = (i-F0_index +  1)                         ;
                        byte[] midi = new byte[length]                                        ;
                        if(F0_index == -1){F0_index = 0;}
                        System.arraycopy(midi_array, F0_index, midi, 0, length)               ;   // 复制要发送的b00
                        // A disconnect stops the file midway; mB00TotalNum still holds the full
                        // count.
                        if (mMIDIOutputDevice == null) {return;}
                        System.out.println("midi === " + midi.toString());
                        mMIDIOutputDevice.sendMidiSystemExclusive(0, midi)                    ;   // 使用字节数组发送到设备上
                        // The pause gives the device 50 ms per message to answer before the next
                        // one arrives.
                        Thread.sleep(50)                                             ;
                    }


                }
                System.out.println("" + mB00TotalNum);
            } catch (Exception e) {
                System.out.println("Exception  Exception  " + e);
                toast("Exception:"+e);
            }
        }
    }

    /**
     * 初始化音频JSON数据，原始的，需要经过处理格式化
     *
     * @param sampleData
     */
    private void initSampleMIDIToJson(String sampleData, String compareData) {
        // Resets the playback list and parses both sources. On a parse error it only prints, so
        // arrays parsed before the failure keep their new values and later ones keep their old
        // values.
        try {
            mSampleMIDIData = new JSONArray("[]");
            mOriginSampleMIDIData = new JSONArray(sampleData);
            mOriginCompareMIDIData = new JSONArray(compareData);
        } catch (JSONException e) {
            System.out.println(e);
        }
    }

    /**
     * 格式化音频数据，在取出过程中获得最大和最小的速度值并且改变JavaScript的速度
     */
    private void formatMidiData() {
        // Flattens every group's events into mSampleMIDIData in order, tagging each with its group
        // number and tracking tempo bounds. After group 0's last event it appends three copies of
        // that event as speed slots for changeSpeedMIDIData to overwrite.
        try {
            mSampleMIDIData = new JSONArray("[]");
            JSONArray sample_midi_array = mOriginSampleMIDIData    ;   // JSON数组
            // Seeded so the result is min(240, lowest) and max(40, highest). That gives min <= max
            // exactly when at least one set_tempo exists, so the JavaScript callback only runs
            // then.
            int minTempo = 240 ;
            int maxTempo = 40  ;
            for (int i = 0; i < sample_midi_array.length(); i++) {
                JSONObject msgsArray = sample_midi_array.getJSONObject(i);
                int number = msgsArray.getInt("number")           ;
                JSONArray tmpArray = msgsArray.getJSONArray("")   ;
                for(int j=0; j<tmpArray.length(); j++) {
                    JSONObject jsonItem = tmpArray.getJSONObject(j);
                    if(jsonItem.getString("mtype").equals("set_tempo")){
                        String tmpData = jsonItem.getString("data")  ;
                        int tmpTempo = transformTempoValue(tmpData)  ;
                        if (minTempo >= tmpTempo){minTempo = tmpTempo;}
                        if (maxTempo <= tmpTempo){maxTempo = tmpTempo;}
                    }
                    jsonItem.put("number",number)                 ;
                    mSampleMIDIData.put(jsonItem) ;
                    if(number == 0 && j == tmpArray.length()-1 ){
                        // Stores the position inside group 0. It is used as the list index of the
                        // first copy, which assumes group 0 is the first group flattened.
                        mInsertMIDIDataIndex = j+1;
                        for (int k = 0; k < 3; k++) {
                            // Copies by re-parsing the JSON text, so editing a slot's data later
                            // does not change the original event.
                            JSONObject object = new JSONObject(tmpArray.getJSONObject(j).toString());
                            mSampleMIDIData.put(object) ;
                        }
                    }
                }
            }

            final int paramMinTempo = minTempo;
            final int paramMaxTempo = maxTempo;
            if(minTempo <= maxTempo) {
                // Calls into the JavaScript engine are posted to the GL thread.
                mMainActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String commond = String.format("GD.JNIHelper.changeTempoValue(%d,%d);",paramMinTempo,paramMaxTempo);
                        Cocos2dxJavascriptJavaBridge.evalString(commond);
                    }
                });
            }
            System.out.println("the max min tmpeo = " + maxTempo + " " + minTempo);
        }
        catch (JSONException e) {
            System.out.println(e);
        }
    }

    /**
     * Joins the last three space-separated hex bytes into the microseconds-per-quarter-note value
     * of a MIDI set_tempo and converts it to whole BPM. Example: "... 07 A1 20" gives 0x07A120 =
     * 500000, so 60000000/500000 = 120. Fewer than three tokens or a zero value throw.
     */
    private int transformTempoValue(String tempoData){
        System.out.println("transformTempoValue = " + tempoData);
        String dataArray[] = tempoData.split(" ");
        int tempo = (int) Math.floor( 60000000/Integer.valueOf(  dataArray[dataArray.length - 3] + dataArray[dataArray.length - 2] + dataArray[dataArray.length - 1], 16 ) ) ;
        return tempo;
    }

    /**
     * Scales the event's BPM by mFactor and encodes it as two hex bytes: (tempo % 4) * 32, then
     * tempo / 4, each zero-padded and upper-cased after the prefix. Example: 120 BPM at factor 1.5
     * gives 180, so "00" and 45, which is "2D".
     */
    private String replaceSetTempoValue(String tempoData) {
        int tempo = transformTempoValue(tempoData) ;
        System.out.println("replaceSetTempoValue = " + tempo);
        tempo = (int)Math.floor((tempo * mFactor ));
        int value01=tempo%4 * 32;
        int value02=(int)Math.floor( tempo/4.0 );
        String str01,s;
        if( Integer.toHexString(value01).length()==1){
            str01="0"+Integer.toHexString(value01);
        }else{
            str01=Integer.toHexString(value01);
        }
        if( Integer.toHexString(value02).length()==1){
            s="0"+Integer.toHexString(value02);
        }else{
            s=Integer.toHexString(value02);
        }
        String commond = ( SPEED_MIDI_COMMOND_01 + str01 + " " + s + "").toUpperCase();
        return commond;
    }

    /**
     * 改变当前记录的mSampleMIDIData中速度轨道后面的三条速度指令
     */
    private void changeSpeedMIDIData(){
        // Encodes mTempo the same way as replaceSetTempoValue and writes it into the first speed
        // slot, with the two fixed commands in the next two slots. Example: mTempo 101 gives
        // 1*32=32, so "20", and 25, so "19". It must run after the list is rebuilt, because the
        // rebuild creates fresh slot copies.
        int value01=mTempo%4 * 32;
        int value02=(int)Math.floor( mTempo/4.0 );
        String str01,s;
        if( Integer.toHexString(value01).length()==1){
            str01="0"+Integer.toHexString(value01);
        }else{
            str01=Integer.toHexString(value01);
        }
        if( Integer.toHexString(value02).length()==1){
            s="0"+Integer.toHexString(value02);
        }else{
            s=Integer.toHexString(value02);
        }
        String commond01 = ( SPEED_MIDI_COMMOND_01 + str01  +" "+ s+ "").toUpperCase();
        String commond02 = SPEED_MIDI_COMMOND_02;
        String commond03 = SPEED_MIDI_COMMOND_03;
        setJSONObjectValue(mInsertMIDIDataIndex  ,commond01);
        setJSONObjectValue(mInsertMIDIDataIndex+1,commond02);
        setJSONObjectValue(mInsertMIDIDataIndex+2,commond03);
    }

    /**
     * 设置JSONArray的object的值
     * @param index
     * @param newCommond
     */
    private void setJSONObjectValue(int index,String newCommond){
        try {
            JSONObject object = mSampleMIDIData.getJSONObject(index);   // 取到新增加的第一行速度指令
            System.out.println("the object before is " + object.toString());
            System.out.println("the befor data is " + object.getString("data") + " index = " + index);
            object.put("data",newCommond);
            mSampleMIDIData.put(index,object);
            System.out.println("the after data is " + mSampleMIDIData.getJSONObject(index).getString("data") + " index = " + index);
            System.out.println("the object before is " + object.toString());
        }
        catch (JSONException e){
            System.out.println("setJSONObjectValue " + e);
        }

    }

    /**
     *  播放方法，定时器
     */
    private void sendSampleMIDI(){
        // Runs on the Timer thread every 10 ms. Starting at the cursor, it sends each entry whose
        // scaled start is earlier than the elapsed seconds, after filtering. The loop stops at the
        // first entry not yet due, so entries go out in list order.
        System.out.println("");
        if(mSampleMIDIData != null){
            for(int i=mSampleMIDIStartIndex; i < mSampleMIDIData.length(); i++){
                JSONObject object = null;
                try {
                    object = mSampleMIDIData.getJSONObject(i);
                }
                catch (JSONException e){
                    continue;
                }
                // Elapsed seconds since the playback base. For a segment the base is shifted back
                // by offsetTime, so this starts at the offset.
                float currentTime = (float)(System.currentTimeMillis() - mSampleMIDIStartTime)/1000;
                double midiTime = 0;
                try {
                    midiTime = object.getDouble( "start" );
                }catch (JSONException e){
                    continue;
                }
                double speedStartTime = getStartTime(midiTime);
                if(speedStartTime < currentTime){
                    // The cursor advances before filtering, so entries that are skipped below are
                    // consumed and never retried.
                    mSampleMIDIStartIndex++;
                    // If the device is gone, the rest of this tick is dropped; the cursor has
                    // already moved past this entry.
                    if (mMIDIOutputDevice == null) {return;}
                    String  data            = ""                                      ;
                    int     channel         = 0  					                      ;
                    try {
                        data    = object.getString("data")                                     ;
                    }
                    catch (JSONException e){
                        continue;
                    }

                    String   dataArray[]    = data.split(" ")                                   ;

                    byte param0 = 0x00                                          ;
                    byte param1 = 0x00                                          ;
                    byte param2 = 0x00                                          ;
                    try {
                    	// 判断是否是SetTempo指令
	                    if(   ( dataArray[0].equals("FF") == true ) && ! object.getString("mtype").equals("set_tempo")){
	                    	continue                                       ;
	                    }
	                    // A channel given as an empty string leaves channel at 0.
	                    if( !object.getString("channel").equals("")) {
	                        channel = object.getInt("channel")                                  ;
	                    }
                        // When the activity's client flag is set, channels 0 to 14 and the
                        // channel-less rhythm command are withheld.
                        if(mMainActivity.getClientFlag() && (  (channel>=0 && channel<=14) || ( object.getString("channel").equals("") && data.equals(JIE_ZOU_COMMOND) )   ) ){
                            continue                                                        ;
                        }

                        // When the deviceUid check passes and no segment is playing, channels 3 to
                        // 14 and channel-less entries are withheld.
                        if((( channel>=3 && channel<15) || object.getString("channel").equals("")) && deviceUid != "" && mSegment.getBoolean("isSegment") == false ){
                            continue;
                        }

                        // A true result means this part is switched off for this event; see
                        // checkSendMidiToDevice.
                        boolean result = checkSendMidiToDevice(channel, object.getString("mtype"), object.getInt("number"));
                        if(result == true){
                            continue;
                        }
	                    // Entries that pass this first- and last-token test are sent whole as
	                    // SysEx, with the spaces removed.
	                    if(dataArray[0].equals("") && dataArray[ dataArray.length-1 ].equals("")){
	                    	// 判断是否是节奏指令
                            if(mSegment.getBoolean("isSegment") == true && data.equals(JIE_ZOU_COMMOND)){
                                // Inside a segment the rhythm command ends this tick's loop; it
                                // was already consumed by the cursor advance.
                                break;
                            }
                            // 发送节奏指令
	                        String hexString = data.replace(" ","");
	                        byte[] midi      = hexString2Bytes(hexString);
	                        mMIDIOutputDevice.sendMidiSystemExclusive(channel,midi);
                        }
	                    else if( dataArray[0].equals("FF") == true && object.getString("mtype").equals("set_tempo")){
	                    	// 判断是否是SetTempo指令，如果是，改变发送的速度
                            data = replaceSetTempoValue(data);
	                        String hexString = data.replace(" ","");
                            byte[] midi      = hexString2Bytes(hexString);
	                        System.out.println("send midi data is = " + data + "" + i);
                            mMIDIOutputDevice.sendMidiSystemExclusive(channel,midi);
	                    }
	                    else{

		                    if(object.getString("mtype").equals("note_on")){
                                // Note events keep doNotSendNoteOff in step: a sent note_on is
                                // recorded and a sent note_off removes its match.
                                doNotSendNoteOff.add(data);

                            }else if(object.getString("mtype").equals("note_off")){
                                removeNoteOnByParamNoteOff(data);
                            }

		                    // 其他以外的音符指令
		                    int dlen=dataArray.length                                           ;
		                    // One to three tokens become status and data bytes, and missing bytes
		                    // stay 0x00. An entry with more tokens is skipped.
		                    switch(dlen)  {
		                        case    1: param0 = hexString2Bytes(dataArray[0])[0]     ; break    ;
		                        case    2: param0 = hexString2Bytes(dataArray[0])[0]     ;
		                                   param1 = hexString2Bytes(dataArray[1])[0]     ; break    ;
		                        case    3: param0 = hexString2Bytes(dataArray[0])[0]     ;
		                                   param1 = hexString2Bytes(dataArray[1])[0]     ;
		                                   param2 = hexString2Bytes(dataArray[2])[0]     ; break    ;
		                        default:   continue;
		                    }

		                    // 系统执行的指令
		                    mMIDIOutputDevice.sendMidiMessage(channel,param0,param1,param2)   ;
	                    }
                    }catch (JSONException e){

                    }
                }
                else {
                    break;
                }
            }
            // Once the cursor reaches the end, the first tick that still sees isEnd false stops
            // the timer and tells JavaScript that playback finished.
            if(mSampleMIDIStartIndex >= mSampleMIDIData.length()) {
                if(mMIDIOutputDevice == null) {return;}
                mMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        float totalTime = (float) (System.currentTimeMillis() - mSampleMIDIStartTime) / 1000;
                        System.out.println("SampleMIDI发送结束,耗时:" + totalTime);
                    }
                });
                if(isEnd == false){
                    stopTime();
                    sampleMIDIIsEnd();
                }

            }
        }
    }

    /**
     * Turns a note_off into the note_on prefix "9" plus characters 1 to 5. Example: "80 3C 00"
     * gives "90 3C ", which matches "90 3C 64". It removes only the first match and needs at least
     * six characters.
     */
    private void removeNoteOnByParamNoteOff(String noteOff){
        String tmpValue = "9" + noteOff.substring(1,6);
        for(int i = 0;i < doNotSendNoteOff.size();i++) {
            String item = doNotSendNoteOff.get(i);
            if(item.contains(tmpValue)){
                doNotSendNoteOff.remove(i);
                break;
            }
        }
    }

    /**
     * Returns true when the event should be withheld. With all three parts on, nothing is
     * withheld. Events whose group number is in an intro, breaking or ending range always pass,
     * and a missing range key skips that test. Otherwise note events on channel 0, 1 or 2 are
     * withheld when the up, down or foot flag is false. Example: keyboard "100" withholds
     * channel-0 notes outside the ranges.
     */
    private boolean checkSendMidiToDevice(int channel,String mType,int number){
        if(isSendUpKeyboard == true && isSendDownKeyboard == true && isSendFootKeyboard == true){
            // 全切换的时候
            return false;
        }

        try {
            int introStart = mIntroNumber.getInt("introStart");
            int introEnd = mIntroNumber.getInt("introEnd");
            int breakingStart = mIntroNumber.getInt("breakingStart");
            int breakingEnd = mIntroNumber.getInt("breakingEnd");
            int endingStart = mIntroNumber.getInt("endingStart");
            int endingEnd = mIntroNumber.getInt("endingEnd");
            if(  (number>=introStart&&number<=introEnd) || (number>=breakingStart&&number<=breakingEnd) || (number>=endingStart&&number<=endingEnd)   ){
                // 如果是引子、间奏、尾声数据指令
                return  false;
            }
        }catch (JSONException e){}
        if(channel == 0){
            if(isSendUpKeyboard == false && (mType.equals("note_on") || mType.equals("note_off"))){
                return true;
            }
        }
        else if(channel == 1){
            if(isSendDownKeyboard == false && (mType.equals("note_on") || mType.equals("note_off"))){
                return true;
            }
        }
        else if(channel == 2){
            if(isSendFootKeyboard == false && (mType.equals("note_on") || mType.equals("note_off"))){
                return true;
            }
        }
        return false;
    }

    /**
     * 新建JOB
     * @param task 任务
     * @param cronExpress 执行间隔（毫秒）
     * @return
     * @throws Exception
     */
    public Timer createJobber(TimerTask task, String cronExpress) throws Exception{
        // The period is parsed from a decimal millisecond string, and the first run is immediate.
        // A non-numeric string throws NumberFormatException.
        Timer timer = new Timer();
        timer.schedule(task,0, Integer.parseInt(cronExpress));
        return timer;
    }

    /**
     * 停止发送心跳包
     */
    private void stopHeartBeat(){
        // Cancelling and clearing the reference lets sendHeartBeat create a new timer later.
        if(timer == null) return;
        timer.cancel();
        timer = null;
    }

    /**
     * 发送心跳包
     */
    private void sendHeartBeat(){
        // Sends the heartbeat SysEx every 300 ms, starting at once, but only while a device and
        // deviceUid are present.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(mMIDIOutputDevice == null || deviceUid == "") {return;}
                mMIDIOutputDevice.sendMidiSystemExclusive(0,new byte[]{});
            }
        },0,300);
    }

    /**
     * 获取设备ID
     */
    private void getYinFeiDeviceUid(){
        // The reply comes back through onMidiSystemExclusive, which recognises it by its length.
        if(mMIDIOutputDevice == null) {return;}
        mMIDIOutputDevice.sendMidiSystemExclusive(0,new byte[]{});
    }

    /**
     * 清空本地数据
     */
    private void clearOriginalSampleMIDI() {
        if(mMIDIOutputDevice == null) {return;}
        long currentTime = System.currentTimeMillis();
        mMIDIOutputDevice.sendMidiSystemExclusive(0,new byte[]{});
    }

    /**
     * 改变本地数据，可以用来改变和弦
     */
    private void changeOriginalSampleMIDI(int note) {
        // Each supported note value (-6 to -1, 0, and 1 to 6) sends its own SysEx. Any other value
        // sends nothing.
        if(mMIDIOutputDevice == null) {return;}
        if(note == 0) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0,new byte[]{});
        }
        else if (note == -1) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0,new byte[]{});
        }
        else if (note == -2) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0,new byte[]{});
        }
        else if (note == -3) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0,new byte[]{});
        }
        else if (note == -4) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0,new byte[]{});
        }
        else if (note == -5) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0,new byte[]{});
        }
        else if (note == -6) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0,new byte[]{});
        }
        else if (note == 1) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0,new byte[]{});
        }
        else if (note == 2) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0,new byte[]{});
        }
        else if (note == 3) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0,new byte[]{});
        }
        else if (note == 4) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0,new byte[]{});
        }
        else if (note == 5) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0,new byte[]{});
        }
        else if (note == 6) {
            mMIDIOutputDevice.sendMidiSystemExclusive(0,new byte[]{});
        }
    }

    /**
     * 停止发送MIDI
     */
    private void stopSendSampleMIDI() {
        if(mMIDIOutputDevice == null) {return;}
        // Sends the fixed SysEx in allReset first, then closes the notes that are still sounding.
        byte[] allReset = new byte[]{(byte) 0xF0,(byte) 0x43,(byte) 0x60,(byte) 0x7D,(byte) 0xF7};
        long currentTime = System.currentTimeMillis();
        mMIDIOutputDevice.sendMidiSystemExclusive(0,allReset);

        for(int i = 0;i < doNotSendNoteOff.size();i++) {
            String tmpValue = doNotSendNoteOff.get(i);
            // Swaps the status nibble from 9 to 8. Example: "93 3C 64" becomes "83 3C 64" on
            // channel 3.
            String  commond = "8" + tmpValue.substring(1,tmpValue.length());
            String  str_channel = tmpValue.substring(1,2);
            int     channel         = 0                                        ;
            // Converts the hex channel digit to an int. Letters a to f in either case map to 10 to
            // 15, and any other non-digit makes parseInt throw.
            switch (str_channel) {
                case "a":
                case "A":
                    channel = 10;
                    break;
                case "b":
                case "B":
                    channel = 11;
                    break;
                case "c":
                case "C":
                    channel = 12;
                    break;
                case "d":
                case "D":
                    channel = 13;
                    break;
                case "e":
                case "E":
                    channel = 14;
                    break;
                case "f":
                case "F":
                    channel = 15;
                    break;
                default:
                    channel = Integer.parseInt(str_channel);
            }

            String   dataArray[]        = commond.split(" ")                                             ;
            // Assumes the recorded note_on has exactly three space-separated hex tokens.
            byte param0 = hexString2Bytes(dataArray[0])[0]     ;
            byte param1 = hexString2Bytes(dataArray[1])[0]     ;
            byte param2 = hexString2Bytes(dataArray[2])[0]     ;

            mMIDIOutputDevice.sendMidiMessage(channel,param0,param1,param2)                   ;
        }
        // Clears the list so that a second stop does not repeat the note offs.
        doNotSendNoteOff.clear();
        long endTime = System.currentTimeMillis();
    }

	/**
     *  播放方法，定时器
     */
    private void startTime() {
        mTimer     = new Timer()         ;
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                sendSampleMIDI();
            }
        }   ;
        // Ticks every 10 ms, starting immediately, on the Timer's own thread.
        mTimer.schedule(mTimerTask,0,10);
        try {
            if(mSegment.getBoolean("isSegment")) {
                // Moving the base back by offsetTime milliseconds makes the segment start as if
                // that much time has already passed. Example: offsetTime 5000 means the first tick
                // sees 5 s elapsed.
                mSampleMIDIStartTime = System.currentTimeMillis() - mSegment.getLong("offsetTime");
            }else{
                mSampleMIDIStartTime = System.currentTimeMillis();
            }
        }catch (JSONException e){}
    }

    /**
     * Stop sequence: the reset SysEx, then note offs for notes still sounding.
     */
    private void startStopSendTime() {
        stopSendSampleMIDI();
    }

    /**
     *  停止播放方法
     */
    private void stopTime() {
        // Setting isEnd first keeps a tick that is already running from sending the end notice
        // again. cancel() does not interrupt a run that is in progress.
        isEnd = true;
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
            mTimerTask = null;
        }
    }

    /**
     * Rewinds the cursor and rebuilds the playback list for the current segment settings.
     */
    private void initData(){
        mSampleMIDIStartIndex = 0;
        dealSemgemtData();
    }

    /**
     * 分段的数据处理
     */
    private void dealSemgemtData(){
        // Chooses the playback list. Without a segment it reflattens everything. With a segment
        // and no deviceUid it uses sample data with lead-in notes and trailing note offs. With a
        // segment and a deviceUid it uses compare data and keeps only non-note events before the
        // range. A startIndex or endIndex of -1 keeps the previous list, and a JSONException
        // leaves a partly built list.
        try {
            if(mSegment.getBoolean("isSegment")) {
                if(deviceUid == ""){
                    int startIndex = mSegment.getInt("startIndex");
                    int endIndex = mSegment.getInt("endIndex");
                    if(startIndex == -1 || endIndex == -1){
                        return;
                    }

                    mSampleMIDIData = new JSONArray("[]");
                    double startNoteStart = -1;
                    double endNoteStart = -1;
                    // First pass: finds the start time of the first event in the startIndex group,
                    // which is the reference for the lead-in window.
                    for (int i = 0; i < mOriginSampleMIDIData.length(); i++) {
                        JSONObject msgsArray = mOriginSampleMIDIData.getJSONObject(i);
                        int number = msgsArray.getInt("number");
                        JSONArray tmpArray = msgsArray.getJSONArray("");
                        for (int j = 0; j < tmpArray.length(); j++) {   // number指令轨道，j指令轨道中的多个小指令的遍历
                            if(i>=startIndex && i<=endIndex) {
                                JSONObject jsonItem = tmpArray.getJSONObject(j);
                                if(i == startIndex && startNoteStart==-1){
                                    startNoteStart = jsonItem.getDouble("start");
                                }
                            }
                        }
                    }

                    // Second pass: groups inside the range are copied whole. endNoteStart becomes
                    // the start of the endIndex group's last event.
                    for (int i = 0; i < mOriginSampleMIDIData.length(); i++) {
                        JSONObject msgsArray = mOriginSampleMIDIData.getJSONObject(i);
                        int number = msgsArray.getInt("number");
                        JSONArray tmpArray = msgsArray.getJSONArray("");
                        for (int j = 0; j < tmpArray.length(); j++) {   // number指令轨道，j指令轨道中的多个小指令的遍历
                            if(i>=startIndex && i<=endIndex) {
                                JSONObject jsonItem = tmpArray.getJSONObject(j);
                                jsonItem.put("number",number);
                                mSampleMIDIData.put(jsonItem);
                                if(i==endIndex && j==tmpArray.length()-1){
                                    endNoteStart = jsonItem.getDouble("start");
                                }
                            }
                            else if(i< startIndex){
                                JSONObject jsonItem = tmpArray.getJSONObject(j);
                                // Takes notes from earlier groups whose start is less than 1.89 s
                                // before the segment start. Example: with a start of 10.0, a note
                                // at 8.5 (gap 1.5) is kept and one at 8.0 (gap 2.0) is dropped.
                                if((startNoteStart - jsonItem.getDouble("start")) < 1.89) {                 // 起始小节前1.89秒以内的音符指令也加入
                                        if (jsonItem.getString("mtype").equals("note_off") || jsonItem.getString("mtype").equals("note_on")) {
                                            jsonItem.put("number", number);
                                            mSampleMIDIData.put(jsonItem);
                                        }
                                }
                            }
                            else if(i > endIndex){
                                JSONObject jsonItem = new JSONObject(tmpArray.getJSONObject(j).toString());   // 复制一份，改开始时间不影响原始数据
                                double currentStart = jsonItem.getDouble("start");
                                if(jsonItem.getString("mtype").equals("note_on")) {

                                }
                                else if(jsonItem.getString("mtype").equals("note_off")){
                                    if(endNoteStart!=-1){
                                        // Note offs within 30 s after the segment end are moved
                                        // onto the end time, so notes still held get released.
                                        // Example: end at 20.0 and note_off at 35.0 gives 15 < 30,
                                        // so it is sent at 20.0.
                                        if((currentStart - endNoteStart)<30){
                                            jsonItem.put("number",number);
                                            jsonItem.put("start",endNoteStart);
                                            mSampleMIDIData.put(jsonItem);
                                        }
                                    }
                                }
                            }
                            // Speed slots go after group 0's last event wherever it lands in the
                            // new list, and their position is recorded before they are appended.
                            if(number == 0 && j == tmpArray.length()-1 ){
                                mInsertMIDIDataIndex = mSampleMIDIData.length();
                                for (int k = 0; k < 3; k++) {
                                    JSONObject object = new JSONObject(tmpArray.getJSONObject(j).toString());
                                    mSampleMIDIData.put(object) ;
                                }
                            }
                        }
                    }

                }else{
                    // Device-ID path: the same index range applied to the compare data.
                    int startIndex = mSegment.getInt("startIndex");
                    int endIndex = mSegment.getInt("endIndex");
                    if(startIndex == -1 || endIndex == -1){
                        return;
                    }

                    mSampleMIDIData = new JSONArray("[]");
                    double endNoteStart = -1;
                    for (int i = 0; i < mOriginCompareMIDIData.length(); i++) {
                        JSONObject msgsArray = mOriginCompareMIDIData.getJSONObject(i);
                        int number = msgsArray.getInt("number");
                        JSONArray tmpArray = msgsArray.getJSONArray("");
                        for (int j = 0; j < tmpArray.length(); j++) {   // number指令轨道，j指令轨道中的多个小指令的遍历
                            if(i>=startIndex && i<=endIndex) {
                                JSONObject jsonItem = tmpArray.getJSONObject(j);
                                jsonItem.put("number",number);
                                mSampleMIDIData.put(jsonItem);
                                if(i==endIndex && j==tmpArray.length()-1){
                                    endNoteStart = jsonItem.getDouble("start");
                                }
                            }
                            else if(i< startIndex){
                                JSONObject jsonItem = tmpArray.getJSONObject(j);
                                // Before the range only non-note events are kept, so tempo and
                                // setup messages still apply without playing earlier notes.
                                if( jsonItem.getString("mtype").equals("note_off") == false && jsonItem.getString("mtype").equals("note_on") == false ){// 起始小节之前只加入非音符指令
                                    jsonItem.put("number",number);
                                    mSampleMIDIData.put(jsonItem);
                                }
                            }
                            if(number == 0 && j == tmpArray.length()-1 ){
                                mInsertMIDIDataIndex = mSampleMIDIData.length();
                                for (int k = 0; k < 3; k++) {
                                    JSONObject object = new JSONObject(tmpArray.getJSONObject(j).toString());
                                    mSampleMIDIData.put(object) ;
                                }
                            }
                        }
                    }

                }
            }else{
                // The non-segment path reflattens the sample data, which also sends the tempo
                // bounds to JavaScript again.
                mMIDIIHelper.formatMidiData();
            }
        }catch (JSONException e){
        }
    }

    /**
     * 音源播放初始化时间定时器中的开始时间
     * @param startTime
     * @return
     */
    private double getStartTime(double startTime){
        // Divides by the speed factor. Example: factor 0.5 turns 6.0 s into 12.0 s. A factor of 0
        // gives infinity, so no event ever becomes due.
        double factor = (1/mFactor);
        return startTime * factor;
    }

    public void toast(final String msg){
        // Can be called from background threads; the toast itself is always shown on the UI
        // thread.
        mMainActivity.runOnUiThread(new Runnable() {                        // B00在后台线程发送时也在UI线程提示
            @Override
            public void run() {
                Toast.makeText(mMainActivity, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 字符和字节的转换
     * @param c
     * @return
     */
    private byte charToByte(char c) {
        // Maps uppercase hex digits to 0 to 15; any other character gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 将16进制字符串编码成为byte数组
     * @param hex  (一般不带空格)
     * @return byte [] 字节数组
     */
    public  byte[] hexString2Bytes(String hex){
        byte[] b = null;
        if (hex != null && !hex.equals("") && hex.length() % 2 == 0){
            String s = hex.toUpperCase();
            int len = s.length()/2;
            b = new byte[len];
            char[] hc = s.toCharArray();
            for(int i=0,p=0; i<len; i++,p++) {
                b[i] = (byte) (charToByte(hc[p++]) << 4 | charToByte(hc[p]));
            }
        }
        return b;
    }

    /**
     * 将byte数组编码成为16进制字符串
     * @param   b   十进制字节数组
     * @return      16进制字符串
     */
    public   String byte2hex(byte[] b) {
        if (b == null) {
            throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
        }
        String hs = "";
        for (int n = 0; n < b.length; n++) {
            String stmp = Integer.toHexString(b[n] & 0XFF);
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp;
            } else {
                hs = hs + stmp;
            }
        }
        return hs.toUpperCase();
    }

    public void sendUpdateCommond(){
        // Refreshes the cached device before sending, so this also picks up a device that was just
        // attached.
        mMIDIOutputDevice = mMIDIIHelper.getMidiOutputDevice()                          ;
        if(mMIDIOutputDevice != null){
            String hexString        =  "".replace(" ","");
            byte[]  midi            =  hexString2Bytes(hexString)                   ;
            mMIDIOutputDevice.sendMidiSystemExclusive(0,midi)                       ;
        }
    }

    /**
     * Static entry point that gives up waiting for B00 replies.
     */
    public static void stopSendB00(){
        mMIDIIHelper.stopSendB();
    }

    /**
     * On the UI thread it removes the JavaScript mask, resets both counters and unregisters from
     * the device's notifications, so late replies are no longer counted.
     */
    public void stopSendB(){
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeMaskLayer();
                mB00TotalNum = 0;
                mReceiveNum = 0;
                if(mMIDIOutputDevice != null){
                    mMIDIOutputDevice.deleteObserver(MIDIHelper.this);
                }
            }
        });
    }

    @Override
    public void    update(Observable observable, final Object data) {
        mReceiveNum+=1;
        if(mReceiveNum==mB00TotalNum){
            final String b00SendFinishMsg=data.toString();
            mMainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("B00发送完毕，用时："+b00SendFinishMsg+"");
                    removeMaskLayer();
                    mB00TotalNum = 0;
                    mReceiveNum = 0;
                    if(mMIDIOutputDevice != null){
                        mMIDIOutputDevice.deleteObserver( MIDIHelper.this);
                    }
                }
            });
        }
    }

    /**
     * Enables connect and disconnect callbacks to JavaScript from then on.
     */
    public static void startConnectLisenter(){
        mMIDIIHelper.startConnectListener = true;
    }

    /**
     * 外部调用实例化函数
     */
    public static void downloadAndSendB00(String str){
        mMIDIOutputDevice = mMIDIIHelper.getMidiOutputDevice();
        if(mMIDIOutputDevice != null){
            System.out.println("开始下载b00文件李华");
            // Registers as observer before sending starts, so no reply is missed. Without a device
            // the JavaScript mask is removed at once.
            mMIDIOutputDevice.addObserver(mMIDIIHelper);
            mMIDIIHelper.startDownloadB00File(str);                   // 开始下载B00
        }
        else{
            mMIDIIHelper.removeMaskLayer();
            System.out.println("the mMIDIOutputDevice = null");
        }
    }

    /**
     * 外部用来调用已经下载好的B00预装文件
     */
    public static void sendCacheB00(final String b00FilePath){
        mMIDIOutputDevice = mMIDIIHelper.getMidiOutputDevice();
        if(mMIDIOutputDevice != null){
            mMIDIOutputDevice.addObserver(mMIDIIHelper);
            // A cached file skips the download but still sends on a background thread because of
            // the 50 ms pauses.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mMIDIIHelper.sendB00(b00FilePath);                                             // 发送B00指令
                }
            }).start();

        }
        else{
            mMIDIIHelper.removeMaskLayer();
        }
    }

    /**
     * Must be called before startSampleMIDI, which rebuilds from the arrays parsed here.
     */
    public static void preInitSampleMIDI(String sampleData, String compareData){
        mMIDIIHelper.initSampleMIDIToJson(sampleData, compareData);
        mMIDIIHelper.formatMidiData();
    }

    /**
     * 外部调用音频发送的方法
     */
    public static void startSampleMIDI( String keyboardStr, String introJsonStr, String segmentData){
        // 解析keyboard
        if(keyboardStr.substring(0,1).equals("1")){
            mMIDIIHelper.isSendUpKeyboard = false;
        }
        else{
            mMIDIIHelper.isSendUpKeyboard = true;
        }

        if(keyboardStr.substring(1,2).equals("1")){
            mMIDIIHelper.isSendDownKeyboard = false;
        }
        else{
            mMIDIIHelper.isSendDownKeyboard = true;
        }

        if(keyboardStr.substring(2,3).equals("1")){
            mMIDIIHelper.isSendFootKeyboard = false;
        }
        else{
            mMIDIIHelper.isSendFootKeyboard = true;
        }

        // 解析引子间奏等参数
        try{
            // On a parse error only a message is printed, and the previous mIntroNumber and
            // mSegment stay in use.
            mMIDIIHelper.mIntroNumber = new JSONObject(introJsonStr);
            mMIDIIHelper.mSegment = new JSONObject(segmentData);
        }
        catch (JSONException e){
            System.out.println(e);
        }

        // Order matters: mark the run active, rebuild the list, write the speed slots into the
        // fresh copies, then start the ticks.
        isEnd                 = false           ;   // 设置播放结束标记位
        mMIDIIHelper.initData()                 ;   // 初始化数据进行格式化
        mMIDIIHelper.changeSpeedMIDIData()      ;   // 改变经过格式化之后的发送数据
        mMIDIIHelper.startTime()                ;
    }

    public static void sendNoteOnCommond(int note){
        int channel = 9;
        if (mMIDIOutputDevice == null) {return;}
        // Passes 9 for both of the first two arguments, with velocity 127. Nothing is sent while
        // no device is cached.
        mMIDIOutputDevice.sendMidiNoteOn(channel,channel,note,127);
    }

    public static void sendNoteOffCommond(int note){
        int channel = 9;
        if (mMIDIOutputDevice == null) {return;}
        mMIDIOutputDevice.sendMidiNoteOff(channel,channel,note,127);
    }

    /**
     * 外部设置速度，根据客户端展示结果设置：因子值、频率值
     * @param factor
     * @param tempo
     */
    public static void setSpeedFactor(float factor,int tempo){
        // Only stores the values. mFactor is read on every tick and at each tempo rewrite, so it
        // takes effect during a run; mTempo is only used when startSampleMIDI writes the speed
        // slots.
        mMIDIIHelper.mFactor = factor;
        mMIDIIHelper.mTempo  = tempo;
    }

    /**
     * 停止midi文件的发送
     */
    public static void stopSampleMIDI() {
        // Stops the ticks first, so no new notes follow the reset and note offs.
        mMIDIIHelper.stopTime();
        mMIDIIHelper.startStopSendTime();
    }

    /**
     * 清空本地数据
     */
    public static void clearSampleMIDI() {
        mMIDIIHelper.clearOriginalSampleMIDI();
    }

    /**
     * 改变本地数据，可以用来改变和弦
     */
    public static void changeSampleMIDI(int note) {
        mMIDIIHelper.changeOriginalSampleMIDI(note);
    }

    /**
     * 获取设备ID
     */
    public static void getDeviceUid(){
        mMIDIIHelper.getYinFeiDeviceUid();
    }

    /**
     * 发送心跳包
     */
    public static void sendYinFeiHeartBeat(){
        mMIDIIHelper.sendHeartBeat();
    }

    /**
     * 停止发送心跳包
     */
    public static void stopYinFeiHeartBeat() {
        mMIDIIHelper.stopHeartBeat();
    }

    /**
     * 检测设备是否还连接
     * @return
     */
    public static  boolean checkIsConnect(){
        // Reports only whether a device is cached, which is updated on attach, detach and the
        // refresh calls.
        if (mMIDIOutputDevice != null) {
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * 获取设备信息
     */
    public static String getDeviceInfo(){
        // Returns an empty string when no device is cached. device_name and device_model both hold
        // the product name.
        String outStr = "";
        if (mMIDIOutputDevice != null) {
            String system_name      = "Android"                        ;
            String system_version   = Build.VERSION.RELEASE            ;
            String device_name      = mMIDIOutputDevice.getProductName();
            String device_manufacturer   = mMIDIOutputDevice.getManufacturerName();
            String device_model     = mMIDIOutputDevice.getProductName() ;
            String firmware_version = ""                               ;
            JSONObject json = new JSONObject()                         ;
            try {
                json.put("system_name",system_name);
                json.put("system_version",system_version);
                json.put("device_name",device_name);
                json.put("device_manufacturer",device_manufacturer);
                json.put("device_model",device_model);
                json.put("firmware_version",firmware_version);
            }
            catch (JSONException e){}
            outStr = json.toString();
        }
        return outStr;
    }

    /**
     * 检查设备是否需要更新
     */
    public static void checkDeviceUpdate(){
        mMIDIIHelper.sendUpdateCommond();
    }

    public void sampleMIDIIsEnd() {
        // Runs on the GL thread when sendSampleMIDI finds the list finished while a run was
        // active.
        mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String commond = "";
                Cocos2dxJavascriptJavaBridge.evalString(commond);
            }
        });
    }

    /**
     * type is 1 for note on and 0 for note off, and the call is forwarded to JavaScript on the GL
     * thread.
     */
    public void midiNote(final int channel, final int note, final int type){
        mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("android touch key value is channel = " + channel + "note = " + note + "type = " + type);
                String commond = String.format("GD.JNIHelper.touchDeviceCallback(%d,%d,%d);",channel,note,type);
                Cocos2dxJavascriptJavaBridge.evalString(commond);
            }
        });
    }

    public void removeMaskLayer() {
        mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String commond = String.format("GD.JNIHelper.removeMaskLayer()");
                Cocos2dxJavascriptJavaBridge.evalString(commond);
            }
        });
    }

    public void deviceConnectStatusChange(final boolean isConnect) {
        mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The ID is cleared on the GL thread, so it changes later than the caller returns.
                deviceUid = "";
                String commond = String.format("GD.JNIHelper.deviceConnectStatusIsChange(%s);",isConnect?"true":"false");
                Cocos2dxJavascriptJavaBridge.evalString(commond);
            }
        });
    }

    public void deviceConnectStatus() {
        mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String commond = String.format("GD.JNIHelper.deviceConnectStatus();");
                Cocos2dxJavascriptJavaBridge.evalString(commond);
            }
        });
    }

    /**
     * Receives the whole hex reply and passes characters 19 to 27 to JavaScript, so it needs at
     * least 28 characters.
     */
    public void setDeviceUid(final String uid) {
        mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("onMidiSystemExclusive李华111 = " + deviceUid);
                String uuid = uid.substring(19, 28);
                String commond = String.format("GD.JNIHelper.setDeviceUnionId(\"%s\");",uuid);
                Cocos2dxJavascriptJavaBridge.evalString(commond);
            }
        });
    }

    public void setDeviceUpdateFlag() {
        mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String commond = String.format("GD.JNIHelper.setDeviceUpdateFlag();");
                Cocos2dxJavascriptJavaBridge.evalString(commond);
            }
        });
    }

    public void turnPage() {
        mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String commond = String.format("GD.JNIHelper.turnPage();");
                Cocos2dxJavascriptJavaBridge.evalString(commond);
            }
        });
    }

    @Override
    public void onMidiInputDeviceAttached(@NonNull MidiInputDevice midiInputDevice) {
        System.out.println("onMidiInputDeviceAttached");
    }

    @Override
    public void onMidiInputDeviceDetached(@NonNull MidiInputDevice midiInputDevice) {
        System.out.println("onMidiInputDeviceDetached");
    }

    @Override
    public void onMidiOutputDeviceAttached(@NonNull MidiOutputDevice midiOutputDevice) {
        System.out.println("onMidiOutputDeviceAttached");
        // On attach it refreshes the cached device, sends the update check, and reports the
        // status.
        mMIDIOutputDevice = mMIDIIHelper.getMidiOutputDevice()  ;
        sendUpdateCommond(); // 发送检测设备更新的指令
        deviceConnectStatus();
        if(mMIDIIHelper.startConnectListener==true) {
            deviceConnectStatusChange(true);
        }
    }

    @Override
    public void onMidiOutputDeviceDetached(@NonNull MidiOutputDevice midiOutputDevice) {
        System.out.println("onMidiOutputDeviceDetached");
        // On detach it drops the device and ID and stops heartbeats, so nothing more is sent.
        mMIDIOutputDevice = null;
        deviceUid = "";
        stopHeartBeat();
        deviceConnectStatus();

        if(mMIDIIHelper.startConnectListener==true) {
            deviceConnectStatusChange(false);
        }
    }

    @Override
    public void onDeviceAttached(@NonNull UsbDevice usbDevice) {
        System.out.println("onDeviceAttached");
    }

    @Override
    public void onDeviceDetached(@NonNull UsbDevice usbDevice) {
        System.out.println("onDeviceDetached");
    }

    @Override
    public void onMidiMiscellaneousFunctionCodes(@NonNull MidiInputDevice sender, int cable, int byte1, int byte2, int byte3) {

    }

    @Override
    public void onMidiCableEvents(@NonNull MidiInputDevice sender, int cable, int byte1, int byte2, int byte3) {

    }

    @Override
    public void onMidiSystemCommonMessage(@NonNull MidiInputDevice sender, int cable, byte[] bytes) {

    }

    @Override
    public void onMidiSystemExclusive(@NonNull MidiInputDevice sender, int cable, byte[] systemExclusive) {
        // Replies are matched in uppercase hex. The update and turn-page commands are checked
        // first; any other 30-character (15-byte) reply is treated as the device ID.
        String sendString = byte2hex(systemExclusive);
        System.out.println("onMidiSystemExclusive李华 = " + sendString);
        System.out.println("length = " + sendString.length());
        if(sendString.equals(DEVICE_UPDATE_COMMOND)){
            deviceIsUpdate = true;
            setDeviceUpdateFlag();
        }
        else if(sendString.equals(TURN_PAGE_COMMOND)){
            System.out.println("");
            turnPage();
        }
        else if(sendString.length() == 30){
            // Characters 19 to 27 are the same slice that setDeviceUid sends to JavaScript. A
            // heartbeat is started each time such a reply arrives.
            deviceUid = sendString.toString().substring(19,28);
            System.out.println("");
            sendHeartBeat();
            setDeviceUid(sendString);
        }
    }

    @Override
    public void onMidiNoteOff(@NonNull MidiInputDevice sender, int cable, int channel, int note, int velocity) {
        // Device key presses go to JavaScript as channel, note and type 0 for release.
        midiNote(channel,note,0);
    }

    @Override
    public void onMidiNoteOn(@NonNull MidiInputDevice sender, int cable, int channel, int note, int velocity) {
        // Same as note off, with type 1 for press.
        midiNote(channel,note,1);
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
    public void onMidiSingleByte(@NonNull MidiInputDevice sender, int cable, int byte1) {

    }

    @Override
    public void onMidiRPNReceived(@NonNull MidiInputDevice sender, int cable, int channel, int function, int valueMSB, int valueLSB) {

    }

    @Override
    public void onMidiNRPNReceived(@NonNull MidiInputDevice sender, int cable, int channel, int function, int valueMSB, int valueLSB) {

    }
}
