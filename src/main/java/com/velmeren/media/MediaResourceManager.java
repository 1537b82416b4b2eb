/*
 * Builds and holds the local media for a WebRTC session on Android. It manages a camera capturer
 * with its video source and track, a main and a secondary audio track, and an optional
 * screen-share capturer and track, all made by one PeerConnectionFactory. The constructor picks a
 * camera enumerator and counts its devices. createMediaConstraints then fills the constraint
 * objects, and createLocalMediaStream opens a camera, wires it through a SurfaceTextureHelper into
 * a source and builds the tracks. Camera switches, capture stop and start, and audio enable
 * changes are posted to the shared LooperExecutor and run in queue order, while the remaining
 * methods act on the caller's thread on the same fields, and close tears everything down.
 */
package com.velmeren.media;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;

import androidx.annotation.RequiresApi;

import com.velmeren.utils.LooperExecutor;
import com.velmeren.utils.RoomMediaUtils;

import java.util.Arrays;
import java.util.HashMap;

import org.tkwebrtc.AudioSource;
import org.tkwebrtc.AudioTrack;
import org.tkwebrtc.Camera1Enumerator;
import org.tkwebrtc.Camera2Enumerator;
import org.tkwebrtc.CameraEnumerator;
import org.tkwebrtc.CameraVideoCapturer;
import org.tkwebrtc.EglBase;
import org.tkwebrtc.MediaConstraints;
import org.tkwebrtc.PeerConnectionFactory;
import org.tkwebrtc.ScreenCapturerAndroid;
import org.tkwebrtc.SurfaceTextureHelper;
import org.tkwebrtc.VideoCapturer;
import org.tkwebrtc.VideoSource;
import org.tkwebrtc.VideoTrack;

import com.elvishew.xlog.XLog;

/**
 * All state lives in public mutable fields that other code may read or set directly, so the
 * executor only orders the work that is posted through it.
 */
public final class MediaResourceManager {
    public static final int HD_VIDEO_WIDTH = 1280;
    public final static int MAX_VIDEO_WIDTH = 1280;
    public final static int HD_VIDEO_HEIGHT = 720;
    public static final int MAX_VIDEO_HEIGHT = 1280;
    /**
     * Same value as the top tier returned by getMaxFpsByResolution.
     */
    public static final int MAX_VIDEO_FPS = 30;
    public final static String TAG = "MediaResourceManager";
    /**
     * IDs given to the factory when tracks are built; AUDIO_SMALL_TRACK_ID labels the secondary
     * audio track from createLocalSmallStream.
     */
    public static final String VIDEO_TRACK_ID = "ARDAMSv0";
    public static final String VIDEO_SMALL_TRACK_ID = "ARDAMSv0small";
    public static final String AUDIO_TRACK_ID = "ARDAMSa0";
    public static final String AUDIO_SMALL_TRACK_ID = "ARDAMSa0small";
    /**
     * Keys for MediaConstraints entries; createMediaConstraints adds only the width and height
     * maxima to videoConstraints.
     */
    public static final String MAX_VIDEO_WIDTH_CONSTRAINT = "maxWidth";
    public static final String MIN_VIDEO_WIDTH_CONSTRAINT = "minWidth";
    public static final String MAX_VIDEO_HEIGHT_CONSTRAINT = "maxHeight";
    public static final String MIN_VIDEO_HEIGHT_CONSTRAINT = "minHeight";
    public static final String MAX_VIDEO_FPS_CONSTRAINT = "maxFrameRate";
    public static final String MIN_VIDEO_FPS_CONSTRAINT = "minFrameRate";
    /**
     * All four processing keys are set to false when noAudioProcessing is on, and auto gain
     * control is set to false in every case.
     */
    public static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    public static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    public static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
    public static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";
    /**
     * Set false for loopback and true otherwise in pcConstraints, and always true in
     * sdpMediaConstraints.
     */
    public static final String DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT = "DtlsSrtpKeyAgreement";
    /**
     * Executor that every posted Runnable in this class runs on; queue order decides the order of
     * switches, stops and starts.
     */
    public LooperExecutor executor;
    public Context context;
    /**
     * Copied from the parameters in the constructor and cleared by createMediaConstraints when no
     * camera was counted; each camera path checks it first.
     */
    public boolean videoCallEnabled;
    /**
     * Records whether stopCapture has been called on the camera capturer; stop and start check it
     * so repeated calls do nothing, and createCapturerVideoTrack resets it to false.
     */
    public boolean videoSourceStopped;
    /**
     * Wanted state of the main audio track, applied when the track is built and whenever
     * setLocalAudioEnabled runs.
     */
    public boolean enableLocalAudio;
    /**
     * Applied to localVideoTrack after each camera open; it starts false, so the camera track
     * starts disabled unless a caller sets this first.
     */
    public boolean enableLocalVideo;
    /**
     * Set true in the constructor and used as the first enabled state of a new camera track,
     * before enableLocalVideo replaces it.
     */
    public boolean renderVideo;
    public boolean mobilenameOnList = true;
    /**
     * Only stored and read through setLocalMediaIsStart and isLocalMediaStart; nothing here sets
     * it from the real capture state.
     */
    public boolean isLocalMediaStarted = false;

    public CameraEnumerator enumerator;
    public int currentCameraId;
    /**
     * Counted once in the constructor and not refreshed; createMediaConstraints and both
     * createLocalMediaStream overloads check it.
     */
    public int numberOfCameras = 0;
    /**
     * Name of the opened camera as given by the enumerator; selectCameraPosition steps from it to
     * the next name in the list.
     */
    public String currentCameraName;
    /**
     * Preferred facing used to pick the first camera; switchCameraInternal flips it on each switch
     * request.
     */
    public NBMCameraPosition currentCameraPosition = NBMCameraPosition.FRONT;
    /**
     * EGL context for the camera's SurfaceTextureHelper; screen sharing uses the context passed to
     * createScreenStream instead.
     */
    public EglBase.Context eglBaseContext;
    public PeerConnectionFactory factory;
    public VideoSource videoSource;
    public  HashMap<String, VideoSource> mtVideoSource = new HashMap<>();
    public  HashMap<String, VideoCapturer> mtVideoCapturer = new HashMap<>();
    public  HashMap<String, VideoTrack> mtVideoTrack = new HashMap<>();
    public VideoTrack localVideoTrack;
    public VideoTrack localVideoTrackEx;
    public AudioSource audioSource;
    /**
     * Source and track of the secondary audio stream, built by createLocalSmallStream.
     */
    public AudioSource smallAudioSource;
    public AudioTrack localAudioTrack;
    public AudioTrack localSmallAudioTrack;
    /**
     * Helper that delivers camera frames on a thread named CaptureThread; it is disposed in close
     * and when a camera is opened by name.
     */
    public SurfaceTextureHelper surfaceTextureHelper;
    public VideoCapturer videoCapturer;
    public MediaConstraints pcConstraints;
    public MediaConstraints videoConstraints;
    public MediaConstraints audioConstraints;
    public MediaConstraints sdpMediaConstraints;
    public TKMediaEngine.NBMPeerConnectionParameters peerConnectionParameters;
    /**
     * close disables it when set.
     */
    public OrientationEventListener mOrientationListener;
    /**
     * Receiver for camera lifecycle events, camera errors and local audio volume and data; every
     * call site checks it for null first.
     */
    public FrameCallback frameCallback;

    /**
     * Screen-share pipeline, separate from the camera one: built by createScreenStream and torn
     * down by stopScreenVideoSource or close.
     */
    public ScreenCapturerAndroid screenCapturer;
    public VideoSource screenVideoSource;
    public VideoTrack screenVideoTrack;
    private SurfaceTextureHelper screenTextureHelper;
    /**
     * Requested screen capture rate; the source output is further capped by getMaxFpsByResolution
     * for the scaled screen size.
     */
    public int screenShareFps = 10;
    public int smallWidth = 320;
    public int smallHeight = 240;
    public int smallFps = 10;

    /**
     * When true, createMediaConstraints sets googCpuOveruseDetection to "false"; otherwise to
     * "true".
     */
    public boolean tkMaintainResolution = false;

    /**
     * Upper bound in pixels for the shorter screen side; e.g. a 1080x2400 portrait display is
     * captured at 720x1600.
     */
    public final int screenHLocker = 720;

    /**
     * Reset to 0 each time a camera starts opening.
     */
    public int counter = 0;

    /**
     * ANY matches no device in hasCameraPosition or in the first search of createLocalMediaStream,
     * which then falls back to the first listed device.
     */
    public enum NBMCameraPosition {
        ANY,
        BACK,
        FRONT
    }

    /**
     * Stores the shared collaborators and seeds state: video calls follow
     * peerConnectionParameters.videoCallEnabled, audio starts enabled and renderVideo starts true.
     * It then builds a Camera1 enumerator and counts its devices.
     */
    public MediaResourceManager(TKMediaEngine.NBMPeerConnectionParameters peerConnectionParameters, LooperExecutor executor,
                                PeerConnectionFactory factory, Context context, EglBase.Context eglBaseContext, boolean tkMaintainResolution, FrameCallback frameCallback) {
        this.peerConnectionParameters = peerConnectionParameters;

        this.executor = executor;
        this.factory = factory;
        this.context = context;
        this.eglBaseContext = eglBaseContext;
        this.renderVideo = true;
        this.videoCallEnabled = peerConnectionParameters.videoCallEnabled;
        this.enableLocalAudio = true;
        this.frameCallback = frameCallback;
        this.tkMaintainResolution = tkMaintainResolution;
        // The Camera1 API is always used
        if (true) {
            enumerator = new Camera1Enumerator(false);
        } else {
            enumerator = Camera2Enumerator.isSupported(context) ? new Camera2Enumerator(this.context)
                    : new Camera1Enumerator(false);
        }

        // A null device list counts as 0 cameras instead of throwing, which later makes
        // createMediaConstraints turn video off.
        numberOfCameras = enumerator.getDeviceNames() != null ? enumerator.getDeviceNames().length : 0;
    }


    /**
     * Returns true at the first device facing the requested side; ANY and an empty or null list
     * give false, so selectCameraPosition rejects them.
     */
    public boolean hasCameraPosition(NBMCameraPosition position) {
        String[] devicesName = enumerator.getDeviceNames();
        if (devicesName == null || devicesName.length == 0) {
            return false;
        }
        for (String deviceName : devicesName) {
            if (position == NBMCameraPosition.FRONT) {
                if (enumerator.isFrontFacing(deviceName)) {
                    return true;
                }
            } else if (position == NBMCameraPosition.BACK) {
                if (enumerator.isBackFacing(deviceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Validates on the caller's thread, then posts the switch; the posted task checks the position
     * again because an earlier queued switch may already have changed it, and it needs at least
     * two devices.
     */
    public void selectCameraPosition(final NBMCameraPosition position) {
        if (videoCallEnabled && videoCapturer != null && hasCameraPosition(position)) {
            if (position != currentCameraPosition) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        XLog.d("Switch camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                        if (position != currentCameraPosition) {

                            String[] deviceNames = getDeviceNames();
                            if (deviceNames.length < 2) {
                                return;
                            }
                            // indexOf gives -1 when currentCameraName is null or not listed, and
                            // (-1 + 1) % n picks index 0; with two devices and the current one at
                            // index 1, (1 + 1) % 2 wraps to 0.
                            int cuttentIndex = Arrays.asList(deviceNames).indexOf(currentCameraName);
                            int newIndex = (cuttentIndex + 1) % deviceNames.length;
                            currentCameraName = deviceNames[newIndex];
                            // When the capturer is a camera capturer, switchCameraInternal flips
                            // currentCameraPosition right after its request, so later queued tasks
                            // see the new side in their second check.
                            switchCameraInternal(currentCameraName);
                        }
                    }
                });
            }
        } else {
            // hasCameraPosition is evaluated again here only for the log message.
            XLog.e("Failed to switch camera. Video: " + videoCallEnabled
                    + " videoCapturer ==null" + (videoCapturer == null)
                    + " !hasCameraPosition(position)" + !hasCameraPosition(position)
                    + numberOfCameras, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Returns a clone of the enumerator's array; with no enumerator it returns an empty array, not
     * null.
     */
    public String[] getDeviceNames() {
        if (enumerator != null) {
            return enumerator.getDeviceNames().clone();
        } else {
            return new String[0];
        }
    }


    /**
     * Posts a stop and then a start; since both run on the executor in that order, capture
     * restarts with the size and rate peerConnectionParameters holds when the start task runs.
     */
    public void refreshVideoSource() {
        stopVideoSource();
        startVideoSource();
    }

    // 重置采集参数
    public void resetVideoSource(final int width, final int height) {
        peerConnectionParameters.videoWidth = width;
        peerConnectionParameters.videoHeight = height;
        stopVideoSource();
        startVideoSource();
    }
    /**
     * Stores size and rate for later restarts and, when a camera source exists, rescales its
     * output at once without restarting capture. E.g. 640x480 at 30 is 307200 pixels, the top of
     * the 20 fps tier, so the source gets adaptOutputFormat(640, 480, 20).
     */
    public void setVideoProfile(final int width, final int height, final int fps) {
        peerConnectionParameters.videoWidth = width;
        peerConnectionParameters.videoHeight = height;
        peerConnectionParameters.videoFps = fps;
        if(videoSource != null){
            // minFps holds the cap from getMaxFpsByResolution; the smaller of it and fps is passed
            // on.
            int minFps = getMaxFpsByResolution(width,height);
            videoSource.adaptOutputFormat(width, height, fps>minFps?minFps:fps);
        }
    }

    public void setSmallVideoProfile(final int width, final int height, final int fps) {
    }

    /**
     * Runs after queued work on the executor; a call made before createLocalSmallStream has built
     * the track does nothing and is not remembered.
     */
    public void setLocalSmallAudioTrack(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (localSmallAudioTrack != null) {
                    localSmallAudioTrack.setEnabled(enable);
                }
            }
        });
    }

    /**
     * Unlike the small-track setter, it stores the flag, so once the task has run, a main audio
     * track built later by createLocalMediaStream starts in this state.
     */
    public void setLocalAudioEnabled(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                enableLocalAudio = enable;
                if (localAudioTrack != null) {
                    localAudioTrack.setEnabled(enableLocalAudio);
                }
            }
        });
    }

    public boolean getLocalAudioEnabled() {
        return enableLocalAudio;
    }

    public boolean getLocalVideoEnabled() {
        return enableLocalVideo;
    }

    public boolean isLocalMediaStart() {
        return isLocalMediaStarted;
    }

    /**
     * Returns the given value unchanged.
     */
    public boolean setLocalMediaIsStart(boolean isStart) {
        this.isLocalMediaStarted = isStart;
        return isStart;
    }

    /**
     * Reports renderVideo, the first enabled state of new camera tracks, not enableLocalVideo.
     */
    public boolean getVideoEnabled() {
        return renderVideo;
    }


    /**
     * Rejects the call at once when video is off or no capturer exists; otherwise posts
     * switchCameraInternal so it runs in order with other queued camera work.
     */
    public void switchCamera(final String cameraName) {
        if (!videoCallEnabled || videoCapturer == null) {
            XLog.e("Failed to switch camera. Video: " + videoCallEnabled + ". . Number of cameras: " + this.numberOfCameras,
                    TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                XLog.d("Switch camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                switchCameraInternal(cameraName);
            }
        });
    }

    /**
     * Runs on the executor. A null capturer fails the instanceof test and only logs, as do
     * capturers that are not cameras. The switch result arrives later through the handler, but
     * currentCameraPosition is flipped right after the request and is not reverted when
     * onCameraSwitchError fires.
     */
    private void switchCameraInternal(String cameraName) {
        if (videoCapturer instanceof CameraVideoCapturer) {
            if (!videoCallEnabled || videoCapturer == null) {
                XLog.e("Failed to switch camera. Video: " + videoCallEnabled, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                return;
            }
            XLog.d("Switch camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            ((CameraVideoCapturer) videoCapturer).switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean isFrontCamera) {

                }

                @Override
                public void onCameraSwitchError(String errorDescription) {
                    XLog.e("onCameraSwitchError: " + errorDescription, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            });
            // Flips between BACK and FRONT; ANY also becomes BACK.
            if (this.currentCameraPosition == NBMCameraPosition.BACK) {
                currentCameraPosition = NBMCameraPosition.FRONT;
            } else {
                currentCameraPosition = NBMCameraPosition.BACK;
            }
        } else {
            XLog.d("Will not switch camera, video caputurer is not a camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Builds the secondary audio source and track from the same audioConstraints as the main
     * track, so createMediaConstraints must have run first. Without audio permission it returns
     * before any audio object is made; otherwise the new track starts enabled.
     */
    public void createLocalSmallStream() {
        if (this.videoSource != null) {
            createCapturerVideoTrackEx();
        }
        if (!RoomMediaUtils.checkAudioPermission(this.context)) {
            return;
        }
        smallAudioSource = this.factory.createAudioSource(this.audioConstraints);
        localSmallAudioTrack = this.factory.createAudioTrack(AUDIO_SMALL_TRACK_ID, smallAudioSource, null);
        localSmallAudioTrack.setEnabled(true);
        XLog.d("createLocalSmallStream Local media stream created", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    /**
     * Creates the main audio source and track with a sink that forwards every volume reading and
     * PCM buffer to frameCallback when one is set. It overwrites audioSource and localAudioTrack;
     * createLocalMediaStream calls it only when no audio track exists yet.
     */
    public void createLocalAudioTrack(boolean enable) {
        audioSource = factory.createAudioSource(this.audioConstraints);
        localAudioTrack = this.factory.createAudioTrack(AUDIO_TRACK_ID,audioSource,new AudioTrack.AudioSink(){
            @Override
            public void onAudioVolume(int volume) {
                if (frameCallback!=null){
                    frameCallback.onLocalAudioVolume(volume);
                }
            }

            @Override
            public boolean onAudioData(byte[] data, int bitsPerSample, int sampleRate, int channels, int frames) {
                if (frameCallback!=null){
                    frameCallback.onLocalAudioData(data,bitsPerSample,sampleRate,channels,frames);
                }
                return false;
            }
        });
        localAudioTrack.setEnabled(enable);
    }

    /**
     * Opens a camera and builds its track when video is on and cameras exist, then builds the main
     * audio track if none exists; createMediaConstraints must run first because audioConstraints
     * feeds the audio source. An existing capturer and track are reused, so a second call leaves
     * the camera as it is. Any exception is logged and the method carries on to its final log
     * line.
     */
    public void createLocalMediaStream(EglBase.Context renderEglContext) {
        if (factory == null) {
            XLog.e("Peerconnection factory is not created", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        try {
            if (videoCallEnabled && numberOfCameras > 0) {
                String cameraDeviceName = null;
                String[] deviceNames = enumerator.getDeviceNames();
                // Prefers the first device facing currentCameraPosition; with no match, as with
                // ANY or BACK on a front-only device, it falls back to the first listed device and
                // records that device's real facing.
                if (deviceNames != null && deviceNames.length > 0) {
                    // First, try to find a camera facing the current position
                    for (String deviceName : deviceNames) {
                        if (currentCameraPosition == NBMCameraPosition.FRONT) {
                            if (enumerator.isFrontFacing(deviceName)) {
                                cameraDeviceName = deviceName;
                                currentCameraName = deviceName;
                                break;
                            }
                        } else if (currentCameraPosition == NBMCameraPosition.BACK) {
                            if (enumerator.isBackFacing(deviceName)) {
                                cameraDeviceName = deviceName;
                                currentCameraName = deviceName;
                                break;
                            }
                        }
                    }

                    if (cameraDeviceName == null) {
                        cameraDeviceName = deviceNames[0];
                        currentCameraName = deviceNames[0];
                        // Any device that is not front-facing is recorded as BACK.
                        currentCameraPosition = enumerator.isFrontFacing(cameraDeviceName) ? NBMCameraPosition.FRONT : NBMCameraPosition.BACK;
                    }
                }

                XLog.d("Opening camera: " + cameraDeviceName, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                if (cameraDeviceName != null) {
                    if (videoCapturer == null) {
                        canOpenCamera(cameraDeviceName);
                    }
                }
                // canOpenCamera logs its own exceptions, so a null capturer here is the only sign
                // that opening failed; the audio track is then skipped as well.
                if (videoCapturer == null) {
                    XLog.d("Error while opening camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    return;
                }
                createCapturerVideoTrack(this.videoCapturer);
                // Replaces the renderVideo state set inside createCapturerVideoTrack.
                this.localVideoTrack.setEnabled(enableLocalVideo);

            }

            // The audio track is built once; later calls keep the existing one and its enabled
            // state.
            if (this.localAudioTrack != null) {
                return;
            }
            createLocalAudioTrack(enableLocalAudio);

        } catch (Exception e) {
            e.printStackTrace();
            XLog.d("createLocalMediaStream " + e.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        XLog.d("createLocalMediaStream Local media stream created", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

    }

    /**
     * Asks the enumerator for a capturer of the named device and stores it; if createCapturer
     * throws, videoCapturer keeps its previous value. The handler maps camera lifecycle to
     * frameCallback: opening resets counter and reports onCapturerStarted, closing reports
     * onCapturerStopped, and string errors or a disconnect report cameraLost. Freeze and
     * first-frame events are only logged.
     */
    private void canOpenCamera(String cameraDeviceName){
        XLog.i("canOpenCamera deviceName="+cameraDeviceName,TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        try {
            videoCapturer = this.enumerator.createCapturer(cameraDeviceName, new CameraVideoCapturer.CameraEventsHandler() {
                @Override
                public void onCameraError(final String s) {

                    XLog.e("onCameraError " + s, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    if (frameCallback!=null){
                        frameCallback.cameraLost(s);
                    }
                }

                @Override
                public void onCameraClosed() {
                    if (frameCallback!=null){
                        frameCallback.onCapturerStopped();
                    }
                }

                @Override
                public void onCameraDisconnected() {
                    if (frameCallback!=null){
                        frameCallback.cameraLost("onCameraDisconnected");
                    }
                    XLog.e("onCameraDisconnected ", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                }

                @Override
                public void onCameraFreezed(String s) {
                    XLog.e("onCameraFreezed " + s, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                }

                @Override
                public void onCameraOpening(String deviceName) {
                    XLog.e("onCameraOpening " + deviceName, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    counter = 0;
                    if (frameCallback!=null){
                        frameCallback.onCapturerStarted();
                    }
                }

                @Override
                public void onFirstFrameAvailable() {
                    XLog.e("onFirstFrameAvailable " , TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                }

                @Override
                public void onCameraError(int errorCode) {
                    if (frameCallback!=null){
                        if (errorCode == 2) {
                            frameCallback.cameraError(153,errorCode);
                        }else {
                            frameCallback.cameraWarning(154,errorCode);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e("canOpenCameraException "+e.toString(),TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Builds new constraint objects on each call, replacing the old ones. The audio set feeds
     * every audio source built here, and the peer-connection and SDP sets are read through their
     * getters, so this must run before createLocalMediaStream. It also turns video off when no
     * camera was counted.
     */
    public void createMediaConstraints() {
        pcConstraints = new MediaConstraints();
        if (peerConnectionParameters.loopback){
            pcConstraints.optional.add(new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "false"));
        }else {
            pcConstraints.optional.add(new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "true"));
        }
        XLog.i("createMediaConstraints tkMaintainResolution= " + tkMaintainResolution, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Mandatory entry whose value is the inverse of tkMaintainResolution.
        pcConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googCpuOveruseDetection",
                        tkMaintainResolution ? "false" : "true"));
        // Check if there is a camera on device and disable video call if not.
        if (numberOfCameras == 0) {
            XLog.w("No camera on device. Switch to audio only call.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            videoCallEnabled = false;
        }

        audioConstraints = new MediaConstraints();
        videoConstraints = new MediaConstraints();

        if (peerConnectionParameters.noAudioProcessing) {
            XLog.d("Disabling audio processing", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "false"));
        }

        // Disable auto gain control
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "false"));

        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(MAX_VIDEO_WIDTH_CONSTRAINT,"80"));
        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(MAX_VIDEO_HEIGHT_CONSTRAINT,"60"));
        this.sdpMediaConstraints = new MediaConstraints();
        // Asks to receive both audio and video; here DTLS-SRTP is requested whatever the loopback
        // setting.
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        sdpMediaConstraints.optional.add(new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "true"));
    }

    /**
     * Returns the existing track when there is one, without touching the capturer. Otherwise it
     * creates a helper on eglBaseContext, a source scaled to the requested size with its rate
     * capped by getMaxFpsByResolution, starts the capturer and wraps the source in a track. If
     * initialize or startCapture throws, the error is logged and the track is still built and
     * returned, with videoSourceStopped set to false.
     */
    private VideoTrack createCapturerVideoTrack(VideoCapturer capturer) {
        if (localVideoTrack != null) {
            return localVideoTrack;
        }
        surfaceTextureHelper =
                SurfaceTextureHelper.create("CaptureThread", this.eglBaseContext);
        // The false argument marks the source as camera video rather than a screencast.
        this.videoSource = factory.createVideoSource(false);
        int minFps = getMaxFpsByResolution(peerConnectionParameters.videoWidth,peerConnectionParameters.videoHeight);
        // E.g. 320x240 at 30 fps is 76800 pixels, within 240*720, so the cap is 15 and the source
        // outputs 15; 1280x720 at 30 exceeds 307200 and keeps 30.
        videoSource.adaptOutputFormat(peerConnectionParameters.videoWidth, peerConnectionParameters.videoHeight,peerConnectionParameters.videoFps>minFps?minFps:peerConnectionParameters.videoFps);
        XLog.i("createCapturerVideoTrack. videoWidth"+peerConnectionParameters.videoWidth+"videoHeight "+peerConnectionParameters.videoHeight+"videoFps"+ peerConnectionParameters.videoFps,TAG, 0);
        try {
            capturer.initialize(surfaceTextureHelper, this.context, videoSource.getCapturerObserver());
            // The capturer runs at the unclamped requested rate; only the source output is
            // limited.
            capturer.startCapture(peerConnectionParameters.videoWidth, peerConnectionParameters.videoHeight, peerConnectionParameters.videoFps);
        } catch (Exception e) {
            XLog.e("createCapturerVideoTrack capturer.startCapture exception,可能导致黑屏 ",TAG, 0);
            e.printStackTrace();
        }
        videoSourceStopped = false;

        localVideoTrack = this.factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        localVideoTrack.setEnabled(renderVideo);
        return localVideoTrack;
    }



    private VideoTrack createCapturerVideoTrackEx() {
        return localVideoTrackEx;
    }



    /**
     * Restarts capture only when a capturer exists and stopVideoSource stopped it, so calling it
     * while capturing does nothing. If startCapture throws, it falls back to
     * createCapturerVideoTrack, which builds a track only when none exists, and reapplies
     * enableLocalVideo; the stopped flag is cleared either way.
     */
    public void startVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {

                if (videoCapturer != null && videoSourceStopped) {
                    XLog.d("Restart video source.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    // If restarting the capturer fails, fall back to creating the video track
                    try {
                        videoCapturer.startCapture(peerConnectionParameters.videoWidth, peerConnectionParameters.videoHeight, peerConnectionParameters.videoFps);
                    } catch (Exception e) {
                        createCapturerVideoTrack(videoCapturer);
                        localVideoTrack.setEnabled(enableLocalVideo);
                    }
                    videoSourceStopped = false;
                }
            }
        });
    }

    public void stopVideoSourceEx() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }



    /**
     * Posts a stop of the camera capturer; the flag makes repeated stops do nothing and tells
     * startVideoSource a restart is due. The flag is set even when stopCapture is interrupted, and
     * the capturer, source and track stay alive for a later start.
     */
    public void stopVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoCapturer != null && !videoSourceStopped) {
                    XLog.d("Stop video source.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    try {
                        videoCapturer.stopCapture();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        XLog.d("Stop video source exception", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                    videoSourceStopped = true;
                }
            }
        });
    }

    /**
     * Posts teardown of the screen pipeline and does nothing without a screen capturer; the
     * references are nulled afterwards so close skips them.
     */
    public void stopScreenVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (screenCapturer != null) {
                    XLog.d("Stop screen video source.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    // stopCapture is called only when screenTextureHelper is set; the capturer is
                    // disposed before its source.
                    if (screenTextureHelper != null) {
                        screenCapturer.stopCapture();
                    }
                    screenCapturer.dispose();
                    screenVideoSource.dispose();
                    if (screenTextureHelper != null) {
                        screenTextureHelper.dispose();
                        screenTextureHelper = null;
                    }

                    screenCapturer = null;
                    screenVideoSource = null;
                    screenVideoTrack = null;
                }
            }
        });
    }

    /**
     * MediaProjection needs API 21. data is the result Intent of the screen-capture permission
     * request, which ScreenCapturerAndroid uses to obtain the projection; the projection callback
     * only calls the default onStop. This runs on the caller's thread, unlike
     * stopScreenVideoSource.
     */
    @RequiresApi(api = 21)
    public void createScreenStream(EglBase.Context renderEglContext, Intent data) {
        VideoCapturer videoCapturer = this.screenCapturer = new ScreenCapturerAndroid(data, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
            }
        });
        createCapturerScreenTrack(renderEglContext, videoCapturer);
    }

    /**
     * Builds the screen pipeline on renderEglContext: a screencast source, the capturer
     * initialized on it, a size from the display metrics scaled down, capture start, then an
     * enabled track with the ID "screenshare". A failed startCapture is printed and the track is
     * still built.
     */
    private VideoTrack createCapturerScreenTrack(EglBase.Context renderEglContext, VideoCapturer capturer) {
        // Uses its own helper, separate from the camera's surfaceTextureHelper.
        screenTextureHelper =
                SurfaceTextureHelper.create("CaptureThread", renderEglContext);
        this.screenVideoSource = factory.createVideoSource(true);
        capturer.initialize(screenTextureHelper, context, screenVideoSource.getCapturerObserver());
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        int videoWidth = dm.widthPixels;
        int videoHeight = dm.heightPixels;
        // Limit the shorter side to screenHLocker, keeping the aspect ratio
        if (videoWidth > videoHeight) {
            if (videoHeight > screenHLocker) {
                videoWidth = (int) (videoWidth * (screenHLocker / (double) videoHeight));
                videoHeight = screenHLocker;
            }
        } else {
            if (videoWidth > screenHLocker) {
                videoHeight = (int) (videoHeight * (screenHLocker / (double) videoWidth));
                videoWidth = screenHLocker;
            }
        }
        // E.g. 1600x720 is 1152000 pixels, above 307200, so the cap is 30 and the default
        // screenShareFps of 10 is what the source gets.
        int fps = getMaxFpsByResolution(videoWidth,videoHeight);
        screenVideoSource.adaptOutputFormat(videoWidth, videoHeight,screenShareFps>fps?fps:screenShareFps);

        try {
            // Capture starts at screenShareFps unclamped; only the source output is limited by the
            // cap.
            capturer.startCapture(videoWidth, videoHeight, screenShareFps);
        } catch (Exception e) {
            e.printStackTrace();
        }


        this.screenVideoTrack = this.factory.createVideoTrack("screenshare", screenVideoSource);
        this.screenVideoTrack.setEnabled(true);
        return screenVideoTrack;
    }

    public VideoTrack getLocalVideoTrack() {
        return localVideoTrack;
    }

    public VideoTrack getLocalVideoTrackEx() {
        return localVideoTrackEx;
    }

    public AudioTrack getLocalAudioTrack() {
        return localAudioTrack;
    }

    public AudioTrack getLocalSmallAudioTrack() {
        return localSmallAudioTrack;
    }

    public VideoTrack getScreenVideoTrack() {
        return screenVideoTrack;
    }

    /**
     * Both constraint getters return null until createMediaConstraints has run.
     */
    public MediaConstraints getPcConstraints() {
        return pcConstraints;
    }

    public MediaConstraints getSdpMediaConstraints() {
        return sdpMediaConstraints;
    }

    /**
     * Runs on the caller's thread rather than through the executor. The camera capturer and its
     * helper are disposed before the sources and tracks, and any screen capturer is stopped and
     * disposed before its helper and source. The enumerator, camera name and position, and the
     * constraint objects are kept.
     */
    public void close() {
        if (this.videoCapturer != null) {
            this.videoCapturer.dispose();
            this.videoCapturer = null;
        }
        if (this.surfaceTextureHelper != null) {
            this.surfaceTextureHelper.dispose();
            this.surfaceTextureHelper = null;
        }
        if (this.audioSource != null) {
            this.audioSource.dispose();
        }
        if (this.smallAudioSource != null) {
            this.smallAudioSource.dispose();
        }
        if (this.localVideoTrackEx != null) {
            this.localVideoTrackEx.dispose();
        }
        if (this.videoSource != null) {
            this.videoSource.dispose();
        }
        if (this.localVideoTrack != null) {
            this.localVideoTrack.dispose();
        }
        if (this.localSmallAudioTrack != null) {
            this.localSmallAudioTrack.dispose();
        }
        if (this.localAudioTrack != null) {
            this.localAudioTrack.dispose();
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }

        // The screen capturer is stopped here whether or not a helper is set, unlike
        // stopScreenVideoSource, which stops it only when a helper exists.
        if (this.screenCapturer != null) {
            this.screenCapturer.stopCapture();
            this.screenCapturer.dispose();
        }
        if (this.screenTextureHelper != null) {
            this.screenTextureHelper.dispose();
            this.screenTextureHelper = null;
        }
        if (this.screenVideoSource != null) {
            this.screenVideoSource.dispose();
        }

        // Every reference is nulled after disposal, so a second close finds nothing to dispose.
        videoCapturer = null;
        localVideoTrackEx = null;
        localVideoTrack = null;
        localAudioTrack = null;
        localSmallAudioTrack = null;
        videoSource = null;
        audioSource = null;
        smallAudioSource = null;
        mOrientationListener = null;
        screenCapturer = null;
        screenVideoSource = null;
        screenVideoTrack = null;
    }

    public NBMCameraPosition getCurrentCameraPosition() {
        return currentCameraPosition;
    }

    public String getCurrentCameraName() {
        return currentCameraName;
    }

    /**
     * Opens the named camera after disposing any existing capturer, capture helper, source and
     * track, in that
     * order. cameraName should be one of the enumerator's device names. With no devices listed,
     * currentCameraName becomes null and the method returns before any audio track is built.
     */
    public void createLocalMediaStream(String cameraName) {
        if (factory == null) {
            XLog.e("Peerconnection factory is not created", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }

            if (videoCallEnabled && numberOfCameras > 0 ) {
                String cameraDeviceName = null;

                String[] deviceNames = enumerator.getDeviceNames();
                if (deviceNames != null && deviceNames.length > 0) {
                    // The name is not checked against the list; its facing is read from the
                    // enumerator, and anything not front-facing counts as BACK.
                    cameraDeviceName = cameraName;
                    currentCameraName = cameraName;
                    currentCameraPosition = enumerator.isFrontFacing(cameraDeviceName) ? NBMCameraPosition.FRONT : NBMCameraPosition.BACK;
                }
                currentCameraName = cameraDeviceName;
                XLog.d("Opening camera: " + cameraDeviceName, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                // Teardown happens even when the named camera is the one already open, so each
                // call restarts the camera.
                if (videoCapturer != null) {
                    videoCapturer.dispose();
                    videoCapturer = null;
                }
                if (surfaceTextureHelper != null) {
                    surfaceTextureHelper.dispose();
                    surfaceTextureHelper = null;
                }
                if (videoSource != null) {
                    videoSource.dispose();
                    videoSource = null;
                }
                if (localVideoTrack != null) {
                    localVideoTrack.dispose();
                    localVideoTrack = null;
                }

                if (cameraDeviceName != null) {
                    if (videoCapturer == null) {
                        canOpenCamera(cameraDeviceName);
                    }
                }
                if (videoCapturer == null) {
                    XLog.d("Error while opening camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    return;
                }
                // localVideoTrack was just nulled, so createCapturerVideoTrack builds a new
                // helper, source and track here.
                createCapturerVideoTrack(this.videoCapturer);
                this.localVideoTrack.setEnabled(enableLocalVideo);

            }

        // The audio track survives camera changes and is created only on the first call that gets
        // this far.
        if (this.localAudioTrack != null) {
            return;
        }
        createLocalAudioTrack(enableLocalAudio);

        XLog.d("createLocalMediaStream Local media stream created" + " cameraName=" + cameraName, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

    }

    /**
     * Caps the frame rate by pixel count in four tiers: up to 43200 pixels gives 10, up to 172800
     * gives 15, up to 307200 gives 20, and larger gives 30. Only the product counts, so width and
     * height may be swapped; e.g. 640x360 is 230400 pixels and gets 20, while 1280x720 gets 30.
     */
    public int getMaxFpsByResolution(int width,int height){
        if (width*height <= 120*360){
            return 10;
        }else if (width*height <= 240*720){
            return 15;
        }else if (width*height <= 320*960){
            return 20;
        }else {
            return 30;
        }
    }
}
