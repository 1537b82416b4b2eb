/*
 * Plays one audio source at a time with MediaPlayer and reports playback progress to the
 * JavaScript layer. play creates the player, sets its source and prepares it synchronously.
 * onPrepared starts playback and a Timer that calls audioProgress every 130 ms, and audioProgress
 * sends position divided by duration through sendMessageToJs, which evaluates a JS call on the GL
 * thread. setMainActivity must be called before play, because play and sendMessageToJs both use
 * the activity. On completion the player is released and 1.0 is sent.
 */
package org.cocos2dx.javascript;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AudioPlayer  implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener{



    private MediaPlayer mAudioPlayer = null;
    private AppActivity mMainActivity = null;
    private Timer mTimer = null;
    private TimerTask  mTimerTask = null;


    public void setMainActivity(AppActivity activity)
    {
        mMainActivity =  activity;
    }

    public void setSpeed(float rate)
    {
        if (mAudioPlayer != null)
        {
            System.out.println("rate===== " + rate);
            // Changes only the speed in the player's current playback parameters.
            mAudioPlayer.setPlaybackParams(mAudioPlayer.getPlaybackParams().setSpeed(rate));
        }
    }


    public void setProgress(int rate)
    {
        if (mAudioPlayer != null)
        {
            int duration = mAudioPlayer.getDuration();
            // rate is a percentage of the duration. For example, a duration of 180000 ms and a
            // rate of 50 give position 90000 and progress 0.5, which is sent at once.
            int position = duration * rate / 100;
            mAudioPlayer.seekTo((duration * rate / 100));
            float progress = (float) position / (float)(duration * 1.0);
            sendMessageToJs(progress);
        }
    }

    /**
     * Returns the duration from the player, or 0 when no player exists.
     */
    public int turnDuration()
    {
        if (mAudioPlayer != null)
        {
          return mAudioPlayer.getDuration();
        }

        return 0;
    }

    /**
     * 播放音频
     * @param mp3URL
     */
    public void play(String mp3URL) {

        // Returns without playing when the activity's getClientFlag() is true.
        if (mMainActivity.getClientFlag())return;

        // A second play while a player exists is ignored, so stop must come first to change the
        // source.
        if (mAudioPlayer != null) return;

        mAudioPlayer = new MediaPlayer();

        mAudioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置流类型为音乐

        mAudioPlayer.setOnBufferingUpdateListener(this);
        mAudioPlayer.setOnPreparedListener(this);
        mAudioPlayer.setOnCompletionListener(this);

        try {
            mAudioPlayer.reset();
            mAudioPlayer.setDataSource(mp3URL);//设置url
            mAudioPlayer.prepare();//准备
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mAudioPlayer.release();
            mAudioPlayer = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mAudioPlayer.release();
            mAudioPlayer = null;
        } catch (IOException e) {
            e.printStackTrace();
            mAudioPlayer.release();
            mAudioPlayer = null;
        }

    }

    /**
     * Synchronized with audioProgress, so a timer tick cannot read the player while it is being
     * released. The timer is stopped before release.
     */
    public synchronized void stop()
    {
        if (mAudioPlayer != null) {
            stopTimer();
            mAudioPlayer.stop();
            mAudioPlayer.release();
            mAudioPlayer = null;
        }
    }

    /**
     * The timer keeps running while paused, so ticks repeat the unchanged progress.
     */
    public void pause()
    {

        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    public void resume()
    {
        if (mAudioPlayer != null) {
            mAudioPlayer.start();
        }
    }

    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

        System.out.println("testuser onBufferingUpdate");
    }

    /**
     * Sends 1.0 after releasing, so the JS side sees the end even if the last tick reported less.
     */
    public void onCompletion(MediaPlayer mediaPlayer) {
        System.out.println("testuser onCompletion");
        stopTimer();
        stop();
        sendMessageToJs(1.0f);
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        // Starts playback, and the 130 ms progress timer begins with it.
        mediaPlayer.start();//开始播放
        startTimer();
        System.out.println("testuser onPrepared");
    }


    private synchronized void audioProgress()
    {
        if (mAudioPlayer != null){
            int  duration = mAudioPlayer.getDuration();
            int position = mAudioPlayer.getCurrentPosition();
            // Ticks before playback moves, and those below 1%, are not sent. For example, 1000 ms
            // of 200000 gives 0.005, which is skipped.
            if (position < 1) return;
            float progress = (float) position / (float)(duration * 1.0);
            if (progress < 0.01)return;
            sendMessageToJs(progress);
        }
    }



    private void sendMessageToJs(final Float progress)
    {
        // The JS call is built and evaluated inside runOnGLThread, not on the calling thread. %f
        // gives six decimals, for example 0.250000.
        mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {

                // Locale.US keeps the decimal point so the JS call stays valid
                final String commond = String.format(Locale.US, "GD.JNIHelper.audioPlayProgress(%f);", progress);
                System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ 调用JS commond = " + commond);
                Cocos2dxJavascriptJavaBridge.evalString(commond);
            }
        });
    }

    private void startTimer()
    {
        // At most one timer exists, so a repeated start is ignored.
        if(mTimer == null){
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    audioProgress();
                }
            };
            // First run with no delay, then every 130 ms on the Timer's own thread.
            mTimer.schedule(mTimerTask, 0, 130);
        }
    }



    private void stopTimer(){

        if (mTimer != null) {
            // Cancelling discards the scheduled task. Nulling both fields lets startTimer create a
            // new timer.
            mTimer.cancel();
            mTimer = null;
            mTimerTask = null;

        }
    }

}
