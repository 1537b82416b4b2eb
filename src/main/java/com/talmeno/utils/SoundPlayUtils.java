/*
 * A lazily created singleton shares one static SoundPool that holds the timer sound. Callers run
 * init before play, since play and stopPlay do nothing while the pool is null. stopPlay halts the
 * stream that the last play started. resetInstance releases the pool and clears the singleton, so
 * the next getInstance and init start fresh.
 */
package com.talmeno.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.talmeno.R;

public class SoundPlayUtils {
    public static volatile SoundPlayUtils instance;
    public SoundPlayUtils() {
        // Direct construction throws once getInstance has created the instance.
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static SoundPlayUtils getInstance () {
        if (instance == null) {
            synchronized (SoundPlayUtils.class) {
                if (instance == null) {
                    instance = new SoundPlayUtils();
                }
            }
        }
        return instance;
    }
    public static SoundPool mSoundPlayer;
    public int soundId;

    public void init(Context context){
        if(mSoundPlayer==null){
            mSoundPlayer = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }
        // Each call loads the sound again, even into an existing pool.
        mSoundPlayer.load(context.getApplicationContext(), R.raw.tk_timer_default, 1);
    }

    public void play() {
        if(mSoundPlayer!=null) {
            // plays the first loaded sound and repeats it twice
            soundId=mSoundPlayer.play(1, 1, 1, 0, 2, 1);
        }
    }

    public void stopPlay() {
        if(mSoundPlayer!=null) {
            // soundId holds the stream id from the latest play, or zero if play never ran.
            mSoundPlayer.stop(soundId);
        }
    }
    public void resetInstance(){
        if(mSoundPlayer!=null) {
            mSoundPlayer.release();
        }
        mSoundPlayer=null;
        // Clearing the instance lets the constructor check pass again.
        instance=null;
    }
}
