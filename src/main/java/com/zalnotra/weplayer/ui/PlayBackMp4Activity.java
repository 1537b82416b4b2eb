/*
 * Plays one MP4 URL, handed in as intent extras, in a full-screen DefinitionWeVideoView driven by
 * a DefinitionController. onCreate reads the extras and wires the view, the controller and a
 * cached SurfaceView PlayerConfig. It then registers the activity as the controller's
 * VideoNextSetListener and starts playback. The view is released either when the controller
 * reports dismissal, which also finishes the activity, or in onDestroy. Nulling the field after
 * the first release stops the second path from releasing again and stops onStop from pausing a
 * released view.
 */
package com.zalnotra.weplayer.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalnotra.R;
import com.zalnotra.weplayer.listener.VideoNextSetListener;
import com.zalnotra.weplayer.util.UtilBase;
import com.zalnotra.weplayer.videocontroller.DefinitionController;
import com.zalnotra.weplayer.weplayer.BaseWeVideoView;
import com.zalnotra.weplayer.weplayer.DefinitionWeVideoView;
import com.zalnotra.weplayer.weplayer.PlayerConfig;

import java.util.LinkedHashMap;

public class PlayBackMp4Activity extends Activity implements VideoNextSetListener {

    public DefinitionWeVideoView weVideoView;
    public DefinitionController controller;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilBase.init(this);
        setContentView(R.layout.tk_play_back_activity);

        // getStringExtra yields null for any extra the caller did not put, and these values are
        // passed on unchecked.
        String mp4Url = getIntent().getStringExtra("mp4Url");
        String mp4Title = getIntent().getStringExtra("mp4Title");
        String recordtitle = getIntent().getStringExtra("recordtitle");
        String serial = getIntent().getStringExtra("serial");
        String company_id = getIntent().getStringExtra("company_id");
        String user_id = getIntent().getStringExtra("user_id");

        weVideoView = findViewById(R.id.dwv_1);
        controller = new DefinitionController(this);
        weVideoView.setInitId(company_id, user_id);
        weVideoView.setVideoController(controller);
        // These two flags are set through the class, not through this view instance.
        BaseWeVideoView.setIsM3u8(true);
        BaseWeVideoView.setIsM3u8Downed(false);
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .enableCache()
                .usingSurfaceView()
                .build();
        weVideoView.setPlayerConfig(playerConfig);
        controller.setVideoNextSetListener(this);
        controller.setSpeed();
        controller.setTitle(mp4Title);
        // A one-entry map, so the view is given a single definition whose URL is mp4Url.
        LinkedHashMap<String, String> videos = new LinkedHashMap<>();
        videos.put("标清", mp4Url);
        weVideoView.setTitle(mp4Title);
        weVideoView.startFullScreen();
        weVideoView.setDefinitionVideos(videos);
        weVideoView.setRecordtitleAndSerial(recordtitle, serial);
        weVideoView.setVideoController(controller);
        weVideoView.start(false);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onReportVideo(long current_times, long play_duration, String videoId) {
    }

    @Override
    public void onPlayVideo(String videoId) {
    }

    @Override
    public void onDissmissVideo() {
        weVideoView.release();
        // Cleared so onDestroy skips a second release and onStop skips pausing.
        weVideoView = null;
        finish();
    }

    @Override
    public void onIntentClick() {
    }

    @Override
    public void onDestroy() {
        if (weVideoView != null) {
            weVideoView.release();
            weVideoView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The field is null once onDissmissVideo has released the view.
        if(weVideoView!=null) {
            weVideoView.pause();
        }
    }
}
