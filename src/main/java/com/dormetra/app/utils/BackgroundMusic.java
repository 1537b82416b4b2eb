/*
 * Plays audition tracks through one shared MediaPlayer and steps through the selected subset of a
 * track list, either in order or at random. setAudioList and addAudio fill the full list and the
 * playable subset. next, last and the completion listeners move the shared index and call
 * playBackgroundMusic, which reuses or rebuilds the player for the new path. The index,
 * mCurrentPath and isClickList are shared between these methods: resetPath sets isClickList so
 * that the following next() finds its position again from the current path. end() releases the
 * player and clears playback state, but the lists and the listener stay.
 */
package com.dormetra.app.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.TryListenList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BackgroundMusic {
    public static final String TAG = "Bg_Music";
    public Context mContext;
    public float mLeftVolume;
    public float mRightVolume;
    public MediaPlayer mBackgroundMediaPlayer;
    public boolean mIsPaused;
    public String mCurrentPath;
    /**
     * Created lazily by the first getInstance call, with the application context.
     */
    public static BackgroundMusic backgroundMusic;
    /**
     * Holds every track handed in; auditionListPlay holds the tracks selected at setAudioList time
     * plus every track added by addAudio, and may stay null until one exists.
     */
    public List<TryListenList.AuditionListBean> auditionListAll;
    public List<TryListenList.AuditionListBean> auditionListPlay;

    /**
     * -1 means no position is known yet, so next() and last() then look up the current path in the
     * play list.
     */
    public int index = -1;
    /**
     * Set by resetPath after a manual pick, so the next next() call finds the index again from
     * mCurrentPath instead of using the old position.
     */
    public boolean isClickList = false;
    public OnAutoChangeAudio onAutoChangeAudio;

    public static BackgroundMusic getInstance() {
        if (backgroundMusic == null) {
            backgroundMusic = new BackgroundMusic(JYQFApplication.getAppContext());
        }
        return backgroundMusic;
    }

    //设置Music
    public void setAudioList(List<TryListenList.AuditionListBean> auditionListBeans) {
        // Keeps the caller's list object itself, while the playable subset is rebuilt from scratch
        // below.
        auditionListAll = auditionListBeans;
        if (auditionListPlay != null) {
            auditionListPlay.clear();
        }
        if (auditionListAll != null) {
            for (TryListenList.AuditionListBean bean : auditionListAll) {
                if (bean.isSelected()) {
                    // Created only when the first selected bean is found, so with nothing selected
                    // a null list stays null and an existing one is left empty.
                    if (auditionListPlay == null) {
                        auditionListPlay = new ArrayList<>();
                    }
                    auditionListPlay.add(bean);
                }
            }
        }
    }

    //顺序播放
    public void setSXBF() {
        if (auditionListPlay != null) {
            // Has no break, so if a path appears twice the last match sets index; with no match,
            // index keeps its old value.
            for (int i = 0;i < auditionListPlay.size();i++) {
                if (auditionListPlay.get(i).getSample_audio_path().equals(mCurrentPath)) {
                    index = i;
                }
            }
        }
        // With fewer than two playable tracks, looping and the completion listener are left as
        // they were.
        if (auditionListPlay != null && auditionListPlay.size() > 1) {
            if (mBackgroundMediaPlayer != null) {
                mBackgroundMediaPlayer.setLooping(false);
                // When a track finishes, next() plays the following track and the listener is told
                // which bean is now playing.
                mBackgroundMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                    TryListenList.AuditionListBean bean = next();
                    if (onAutoChangeAudio != null) {
                        onAutoChangeAudio.onChangeTo(bean);
                    }
                });
            }
        }
    }

    //随机播放
    public void setSJBF() {
        if (auditionListPlay != null && auditionListPlay.size() > 1) {
            if (mBackgroundMediaPlayer != null) {
                mBackgroundMediaPlayer.setLooping(false);
                mBackgroundMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                    Random random = new Random();
                    // nextInt(size) returns 0 to size-1, so a size of 3 gives 0, 1 or 2, and the
                    // same track can be picked again.
                    index = random.nextInt(auditionListPlay.size());
                    if (index >= auditionListPlay.size()) {
                        index = 0;
                    }
                    String url = auditionListPlay.get(index).getSample_audio_path();
                    // Draws again until it lands on a track whose sample path is not empty.
                    while (TextUtils.isEmpty(url)) {
                        Random random1 = new Random();
                        index = random1.nextInt(auditionListPlay.size());
                        if (index >= auditionListPlay.size()) {
                            index = 0;
                        }
                        url = auditionListPlay.get(index).getSample_audio_path();
                    }
                    if (!TextUtils.isEmpty(url)) {
                        playBackgroundMusic(url, false);
                        FlowWindowUtils.getInstance().setImagePath(auditionListPlay.get(index).getPoster_path());
                        if (onAutoChangeAudio != null) {
                            onAutoChangeAudio.onChangeTo(auditionListPlay.get(index));
                        }
                    }
                });
            }
        }
    }

    //下一首
    public TryListenList.AuditionListBean next() {
        // A lookup here uses break, so the first matching track wins; if nothing matches, index
        // stays as it was and the increment below moves to the next slot.
        if (index == -1 || isClickList) {
            isClickList = false;
            for (int i = 0;i < auditionListPlay.size();i++) {
                if (auditionListPlay.get(i).getSample_audio_path().equals(mCurrentPath)) {
                    index = i;
                    break;
                }
            }
        }
        // Wraps at the end: with 3 tracks, index 2 becomes 3 and then 0.
        index++;
        if (index >= auditionListPlay.size()) {
            index = 0;
        }
        String url = auditionListPlay.get(index).getSample_audio_path();
        // Counts the tracks tried so that at most size of them are checked: with 3 tracks the test
        // passes at 1 and 2 and fails at 3. If every path is empty, nothing plays but the bean at
        // the final index is still returned.
        int checked = 1;
        while (TextUtils.isEmpty(url) && checked++ < auditionListPlay.size()) {
            index++;
            if (index >= auditionListPlay.size()) {
                index = 0;
            }
            url = auditionListPlay.get(index).getSample_audio_path();
        }
        if (!TextUtils.isEmpty(url)) {
            playBackgroundMusic(url, false);
            FlowWindowUtils.getInstance().setImagePath(auditionListPlay.get(index).getPoster_path());
        }
        return auditionListPlay.get(index);
    }

    //上一首
    public TryListenList.AuditionListBean last() {
        // Unlike next(), this ignores isClickList and keeps the last matching track.
        if (index == -1) {
            for (int i = 0;i < auditionListPlay.size();i++) {
                if (auditionListPlay.get(i).getSample_audio_path().equals(mCurrentPath)) {
                    index = i;
                }
            }
        }
        // Index 0, or -1 when the current path was not found, wraps to the final track: with 4
        // tracks it becomes 3.
        if (index <= 0 || index > auditionListPlay.size()) {
            index = auditionListPlay.size() - 1;
        }else {
            index--;
        }
        String url = auditionListPlay.get(index).getSample_audio_path();
        int checked = 1;
        // Steps backwards with the same bound on tries as next().
        while (TextUtils.isEmpty(url) && checked++ < auditionListPlay.size()) {
            if (index == 0) {
                index = auditionListPlay.size() - 1;
            }else {
                index--;
            }
            url = auditionListPlay.get(index).getSample_audio_path();
        }
        if (!TextUtils.isEmpty(url)) {
            playBackgroundMusic(url, false);
            FlowWindowUtils.getInstance().setImagePath(auditionListPlay.get(index).getPoster_path());
        }
        return auditionListPlay.get(index);
    }

    public void setOnAutoChangeAudio(OnAutoChangeAudio onAutoChangeAudio) {
        this.onAutoChangeAudio = onAutoChangeAudio;
    }

    //切换播放曲目
    public void resetPath(String path) {
        isClickList = true;
        if (mBackgroundMediaPlayer != null) {
            // reset() returns the player to its idle state, the only state in which setDataSource
            // may be called again.
            mBackgroundMediaPlayer.reset();
        } else {
            mBackgroundMediaPlayer = new MediaPlayer();
        }
        mCurrentPath = path;
        try {
            mBackgroundMediaPlayer.setDataSource(path);
            // prepare() is synchronous and blocks the calling thread until the source is ready;
            // any failure is only logged and mIsPaused is left unchanged.
            mBackgroundMediaPlayer.prepare();
            mBackgroundMediaPlayer.seekTo(0);
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        } catch (Exception e) {
            LogUtils.e(TAG, "playBackgroundMusic: error state");
        }
    }

    //添加音乐
    public void addAudio(TryListenList.AuditionListBean audioBean) {
        // The first add creates both lists and puts the bean in each.
        if (auditionListAll == null) {
            auditionListAll = new ArrayList<>();
            if (auditionListPlay == null) {
                auditionListPlay = new ArrayList<>();
            }
            auditionListPlay.add(audioBean);
            auditionListAll.add(audioBean);
        } else {
            boolean isContain = false;
            for (TryListenList.AuditionListBean bean : auditionListAll) {
                // A bean whose score id matches one already held is ignored; a new bean joins the
                // play list whatever its isSelected() value.
                if (bean.getScore_id() == audioBean.getScore_id()) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                auditionListAll.add(audioBean);
                if (auditionListPlay == null) {
                    auditionListPlay = new ArrayList<>();
                }
                auditionListPlay.add(audioBean);
            }
        }
    }
    //返回播放列表
    public List<TryListenList.AuditionListBean> getAudioList() {
        return auditionListAll;
    }

    //获取当前播放的音乐路径
    public String getCurrentPath() {
        return mCurrentPath;
    }

    public int getPlayNumber() {
        return auditionListPlay == null ? 0 : auditionListPlay.size();
    }

    public MediaPlayer getPlayer() {
        return mBackgroundMediaPlayer != null ? mBackgroundMediaPlayer : null;
    }

    //判断是否播放
    public boolean isBackgroundMusicPlaying() {
        return mBackgroundMediaPlayer == null ? false : mBackgroundMediaPlayer.isPlaying();
    }

    //结束播放
    public void end() {
        if (mBackgroundMediaPlayer != null) {
            // The reference is nulled by initData after release, so the next playBackgroundMusic
            // call builds a fresh player.
            mBackgroundMediaPlayer.release();
        }
        initData();
    }

    //停止播放
    public void stopBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            // After stop, resumeBackgroundMusic does nothing because mIsPaused is false;
            // rewindBackgroundMusic prepares the player again.
            mBackgroundMediaPlayer.stop();
            mIsPaused = false;
        }
    }

    //暂停播放
    public void pauseBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;
        }
    }

    //继续播放
    public void resumeBackgroundMusic() {
        // Restarts playback only after pauseBackgroundMusic, because only pause sets mIsPaused.
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    //重新播放
    public void rewindBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            // A stopped player must be prepared again before it can seek and start, which here
            // replays the same source from position 0.
            mBackgroundMediaPlayer.stop();
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                LogUtils.e(TAG, "rewindBackgroundMusic: error state");
            }
        }
    }

    //初始化数据
    private void initData() {
        mLeftVolume = 0.5f;
        mRightVolume = 0.5f;
        // Clearing mCurrentPath makes the next playBackgroundMusic call take its branch that
        // creates a new player.
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = null;
    }

    //开始播放
    public void playBackgroundMusic(String path, boolean isLoop) {
        // Three cases: with no current path a new player is made; with a different path the
        // existing player is reset, or one is created from the path; with the same path the player
        // is kept. In every case the player is reset and reloaded below, so asking for the track
        // already playing restarts it from the beginning.
        if (mCurrentPath == null) {
            mBackgroundMediaPlayer = new MediaPlayer();
            mCurrentPath = path;
        } else if (!mCurrentPath.equals(path)) {
            if (mBackgroundMediaPlayer != null) {
                mBackgroundMediaPlayer.reset();
            } else {
                // MediaPlayer.create returns an already prepared player, or null on failure; the
                // reset below returns it to idle so the shared loading code can set the source
                // again.
                mBackgroundMediaPlayer = createMediaplayerFromSD(path);
            }
            mCurrentPath = path;
        }
        // Null only when createMediaplayerFromSD failed to build a player.
        if (mBackgroundMediaPlayer == null) {
            LogUtils.e(TAG, "playBackgroundMusic: background media player is null");
        } else {
            mBackgroundMediaPlayer.reset();
            mBackgroundMediaPlayer.setLooping(isLoop);
            try {
                // set the data source
                mBackgroundMediaPlayer.setDataSource(mCurrentPath);
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                LogUtils.e(TAG, "playBackgroundMusic: error state");
            }
        }
    }

    public BackgroundMusic(Context context) {
        mContext = context;
        // Sets default volumes and an empty playback state; the lists start out null.
        initData();
    }

    private MediaPlayer createMediaplayerFromSD(String path) {
        MediaPlayer mediaPlayer = null;
        try {
            // Uri.parse accepts both plain file paths and URLs, so either can be passed to
            // MediaPlayer.create.
            Uri uri = Uri.parse(path);
            mediaPlayer = MediaPlayer.create(mContext, uri);
        } catch (Exception e) {
            LogUtils.e(TAG, "error: " + e.getMessage());
        }
        return mediaPlayer;
    }

    /**
     * Called when a completion listener moves playback to another track by itself, with the bean
     * that is now playing.
     */
    public interface OnAutoChangeAudio{
        void onChangeTo(TryListenList.AuditionListBean audioBean);
    }

}
