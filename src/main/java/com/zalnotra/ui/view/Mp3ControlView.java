/*
 * A draggable playback panel for a shared audio file in a room. onFinishInflate inflates the child
 * views, initViewSize sizes them, and bindMediaListener wires click and seek handlers that call
 * the TKRoomManager singleton to start, pause, seek, stop or set the volume of shared media.
 * Incoming media events go through onShareMediaState and onUpdateAttributeStream, which show or
 * hide controls, start or stop the spinning GIF, and write progress and time text. Dragging sets
 * left and top margins in the RelativeLayout parent and keeps the position as fractions of the
 * free space, which onLayout reapplies when the parent's bounds change. The listeners read the
 * fields mediaAttrs, mediaPeerId, vol and isMediaMute, which the event handlers and setters also
 * write.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talmeno.Config;
import com.talmeno.bean.ShareDoc;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.Tools;
import com.velmeren.room.TKRoomManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Mp3ControlView extends LinearLayout {



    /**
     * Last seen bounds of the parent, compared in onLayout to detect a parent move or resize.
     */
    public int top;
    public int left;
    public int right;
    public int bottom;
    public Context mContext;
    /**
     * Layout params captured at the last drag; this is the same object the view holds, not a copy.
     */
    public RelativeLayout.LayoutParams
            layoutParams;
    /**
     * Measured size at the last drag, used with ratioW and ratioH to rebuild margins.
     */
    public int height;
    public int width;
    /**
     * Minimum gap kept between the dragged view and each parent edge; set once in initData.
     */
    public int margin = 0;
    /**
     * Position as a fraction of the parent's free space, where 0 is the top or left edge and 1 is
     * flush with the bottom or right edge; both are 0 until the first drag.
     */
    public float ratioH;
    public float ratioW;
    public ViewGroup parentView;
    public FrameLayout        fl_play_disk;
    public ImageView          img_disk;
    public ImageView          img_play_mp3;
    public LinearLayout       lin_audio_seek;
    public SeekBar            sek_mp3;
    public ImageView          img_voice_mp3;
    public SeekBar            sek_voice_mp3;
    public TextView           txt_mp3_name;
    public TextView           txt_mp3_time;
    public ImageView          img_close_mp3;
    /**
     * Volume level between 0 and 1 that unmuting restores; written to the volume bar as vol * 100,
     * so 0.5 gives progress 50.
     */
    public double             vol           = 0.5;

    /**
     * Taken from img_disk once Glide has set it; null before that, so every use checks for null.
     */
    public  GifDrawable gifDrawable;
    public  boolean     isMediaMute   = false;
    /**
     * Peer whose audio volume the mute button and volume bar change; set by setMediaPeerId or
     * onUpdateAttributeStream.
     */
    public  String      mediaPeerId;
    /**
     * Read at click time by the play and seek listeners for its "pause" and "duration" entries;
     * the play button does nothing while this is null.
     */
    public  Map<String, Object> mediaAttrs;

    public Mp3ControlView(Context context) {
        this(context, null);
    }

    public Mp3ControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Mp3ControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // attachToRoot is true, so the layout's views become children of this panel and
        // findViewById searches its subtree; this runs only when the view is inflated from XML,
        // and the other methods depend on these fields.
        View mp3ControView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_mp3_play_control, this,true);

        fl_play_disk = mp3ControView.findViewById(R.id.fl_play_disk);
        img_disk = mp3ControView.findViewById(R.id.img_disk);
        img_play_mp3 = mp3ControView.findViewById(R.id.img_play);
        lin_audio_seek = mp3ControView.findViewById(R.id.lin_audio_seek);
        txt_mp3_name = mp3ControView.findViewById(R.id.txt_media_name);
        txt_mp3_time = mp3ControView.findViewById(R.id.txt_media_time);
        sek_mp3 = mp3ControView.findViewById(R.id.sek_media);
        img_voice_mp3 = mp3ControView.findViewById(R.id.img_media_voice);
        sek_voice_mp3 = mp3ControView.findViewById(R.id.sek_media_voice);
        img_close_mp3 = mp3ControView.findViewById(R.id.img_close_mp3);

        initData();
    }

    private void initData() {
        // Edge gap scaled to screen width: 5 units on tablets, 4 otherwise.
        margin = ScreenScale.getScaleValueByWidth( Tools.isPad(mContext) ? 5 : 4);
    }


    @Override
    public void onLayout(final boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        final ViewGroup viewGroup = (ViewGroup)getParent();
        if(left != viewGroup.getLeft() ||
                top != viewGroup.getTop() ||
                right != viewGroup.getRight() ||
                bottom != viewGroup.getBottom()) {
            post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    layoutParams.leftMargin = (int) ((viewGroup.getRight() - viewGroup.getLeft() - width) * ratioW);
                    layoutParams.topMargin = (int) ((viewGroup.getBottom() - viewGroup.getTop() - height) * ratioH);
                    setLayoutParams(layoutParams);
                }
            });
        }
        left = viewGroup.getLeft();
        top = viewGroup.getTop();
        right = viewGroup.getRight();
        bottom = viewGroup.getBottom();

    }
    /**
     * downX/downY hold the touch-down point; tempRawX/tempRawY hold the last point seen, so each
     * move uses only the step since the previous event.
     */
    public int downX = 0;
    public int downY = 0;
    public int tempRawX;
    public int tempRawY;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(parentView == null) {
            parentView =  (ViewGroup)getParent();                    // 获取父控件本身
        }
        int parentHeight = parentView.getHeight();
        int parnetWidth = parentView.getWidth();
        //获取到手指处的横坐标和纵坐标
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = tempRawX = (int) event.getRawX();
                downY = tempRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final int distanceX = x - tempRawX;         // 移动距离
                final int distanceY = y - tempRawY;
                int left = Mp3ControlView.this.getLeft() + distanceX;     // 获取移动后的位置
                int top = Mp3ControlView.this.getTop() + distanceY;
                tempRawX = x;
                tempRawY = y;
                // Clamps to the parent minus margin. With a parent 1000 wide, a view 300 wide and
                // margin 4, a left of 750 hits 750 + 300 >= 996 and becomes 696. The right and
                // bottom checks run last, so they win when the view is too large for both.
                if (left <= margin) left = margin;
                if (top <= margin) top = margin;
                if (left + this.getWidth() >= parnetWidth - margin)
                    left = parnetWidth - this.getWidth() - margin;
                if (top + this.getHeight() >= parentHeight - margin)
                    top = parentHeight - this.getHeight() - margin;
                //移动当前view
                setLayoutParams(left, top);
                break;
        }
        return true;
    }

    /**
     * Converts the pixel position into free-space fractions. A left of 348 in a parent 1000 wide
     * with a view 300 wide gives 348 / 700, about 0.497. Removing the bottom and centre rules lets
     * the margins alone fix the position.
     */
    private void setLayoutParams(int left, int top) {
        if(parentView == null) {
            parentView =  (ViewGroup)getParent();                    // 获取父控件本身
        }
        width = getMeasuredWidth();           // 获取当前控件的宽度
        height = getMeasuredHeight();         // 获取当前控件的高度
        ratioW = (float) left / (parentView.getRight() - parentView.getLeft() - width);
        ratioH = (float) top / (parentView.getBottom() - parentView.getTop() - height);
        layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();       // 获取当前控件的布局对象
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(left, top, 0, 0);            // 设置左、上、右、下的间距
        setLayoutParams(layoutParams);                  // 将布局参数对象设置给当前控件
    }

    /**
     * Restores the bottom-centred rules that a drag removes; only the right margin is set here.
     */
    public void setDefaultLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.rightMargin = margin;
        setLayoutParams(layoutParams);
    }

    /**
     * Stops the disk animation and hides both the disk and the seek panel; the panel stays in the
     * layout.
     */
    public void release(){
        if(img_disk!=null){
            img_disk.clearAnimation();//清除动画
            if (null!=gifDrawable){
                gifDrawable.stop();
            }
        }
        lin_audio_seek.setVisibility(GONE);
        fl_play_disk.setVisibility(GONE);
    }

    /**
     * Sizes from the screen. On a 1100 x 1940 screen the seek panel is 400 x 290, and the disk is
     * 290 * 24 / 25 = 278 square. The left padding equals the disk size, so the seek content
     * starts to the right of the disk, which sits in the same FrameLayout.
     */
    public void initViewSize() {
        FrameLayout.LayoutParams audiolayoutParams = (FrameLayout.LayoutParams) lin_audio_seek.getLayoutParams();
        audiolayoutParams.width = com.zalnotra.tools.ScreenScale.getScreenWidth() * 4 / 11;
        audiolayoutParams.height = com.zalnotra.tools.ScreenScale.getScreenHeight() * 29 / 194;
        lin_audio_seek.setLayoutParams(audiolayoutParams);
        lin_audio_seek.setPadding(audiolayoutParams.height * 24 / 25, 0, 0, 0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_play_disk.getLayoutParams();
        layoutParams.width = layoutParams.height = audiolayoutParams.height * 24 / 25;
        fl_play_disk.setLayoutParams(layoutParams);

        // Horizontal padding of 10 width-scaled units on each side of both seek bars.
        sek_mp3.setPadding((int) (com.zalnotra.tools.ScreenScale.getWidthScale() * 10), 0, (int) (com.zalnotra.tools.ScreenScale.getWidthScale() * 10), 0);

        sek_voice_mp3.setProgress((int) (vol * 100));
        sek_voice_mp3.setPadding((int) (com.zalnotra.tools.ScreenScale.getWidthScale() * 10), 0, (int) (com.zalnotra.tools.ScreenScale.getWidthScale() * 10), 0);
        // Glide loads the GIF asynchronously; onShareMediaState later picks up the resulting
        // drawable from img_disk. Any exception here is printed, and the disk is left without the
        // animation.
        try {
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.tk_play_mp3_gif)
                    .into(img_disk);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each call replaces the listeners on these five controls; it needs onFinishInflate to have
     * run first.
     */
    public void bindMediaListener() {
        img_close_mp3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops sharing and hides the controls at once, without waiting for a state event.
                TKRoomManager.getInstance().stopShareMedia();
                lin_audio_seek.setVisibility(GONE);
                fl_play_disk.setVisibility(GONE);
            }
        });

        img_play_mp3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mediaAttrs != null) {
                    // When an MP3 is already published, this passes the stored pause flag to
                    // playMedia, or false when the key is missing. Otherwise it starts sharing the
                    // current media document.
                    if (RoomSession.isPublishMp3) {
                        TKRoomManager.getInstance().playMedia(mediaAttrs.get("pause")!=null ? (boolean)mediaAttrs.get("pause") : false);
                    } else {
                        // 点击开始多媒体
                        ShareDoc sharedoc =  WhiteBoradConfig.getsInstance().getCurrentMediaDoc();
                        String swfpath = sharedoc.getSwfpath();
                        if(swfpath==null){
                            return;
                        }
                        // Inserts "-1" before the extension, so "/a/song.mp3" becomes
                        // "/a/song-1.mp3".
                        int dot = swfpath.lastIndexOf('.');
                        String noSuFileName = swfpath.substring(0, dot);
                        String suffix = swfpath.substring(dot);
                        swfpath = String.format(Locale.US, "%s-%d%s", noSuFileName, 1, suffix);

                        // The URL is the request header prefix, then the file server host, then
                        // ":" and the port, then the path.
                        String url = Config.REQUEST_HEADERS + WhiteBoradConfig.getsInstance().getFileServierUrl()+":"+WhiteBoradConfig.getsInstance().getFileServierPort()+swfpath;
                        Map<String,Object> doc = new HashMap<>();
                        doc.put("filename",sharedoc.getFilename());
                        doc.put("fileid",sharedoc.getFileid());

                        // During class, the target comes from RoomPubMsgToIdUtil; before class, it
                        // is only the local user's own peer id.
                        if(RoomSession.isClassBegin){
                            TKRoomManager.getInstance().startShareMedia(url,false, RoomPubMsgToIdUtil.getInstance().getToExauditor(),doc);
                        }else{
                            TKRoomManager.getInstance().startShareMedia(url,false,TKRoomManager.getInstance().getMySelf().getPeerId(),doc);
                        }
                    }

                }
            }
        });

        sek_mp3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // pro is the last progress the user set. isfromUser is never cleared, so once true it
            // stays true for this listener.
            int  pro       = 0;
            boolean isfromUser = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    pro = progress;
                    isfromUser = fromUser;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isfromUser) {
                    if (mediaAttrs != null && mediaAttrs.get("duration") != null) {
                        // Seek target is the bar fraction times the duration, in the duration's
                        // unit. For example, pro 25 of max 100 with duration 200000 gives 50000.
                        double duration = (pro / (double) seekBar.getMax()) * (int) mediaAttrs.get("duration");
                        TKRoomManager.getInstance().seekMedia((long) duration);
                    }
                }
            }
        });

        // Unmuting restores vol. Muting sends 0 and sets the bar to 0; that programmatic change
        // reaches the volume listener with fromUser false, so vol keeps the level to come back to.
        img_voice_mp3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMediaMute) {
                    TKRoomManager.getInstance().setRemoteAudioVolume(vol,mediaPeerId,2);
                    img_voice_mp3.setImageResource(R.drawable.tk_icon_voice);
                    sek_voice_mp3.setProgress((int)(vol * 100));
                } else {
                    TKRoomManager.getInstance().setRemoteAudioVolume(0,mediaPeerId,2);

                    img_voice_mp3.setImageResource(R.drawable.tk_icon_no_voice);
                    sek_voice_mp3.setProgress(0);
                }
                isMediaMute = !isMediaMute;
            }
        });

        sek_voice_mp3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change is sent to the room, including programmatic ones, but only user
                // changes are stored in vol. Progress 30 of max 100 gives 0.3.
                float volume = (float) progress / seekBar.getMax();
                if(volume>0){
                    img_voice_mp3.setImageResource(R.drawable.tk_icon_voice);
                }else{
                    img_voice_mp3.setImageResource(R.drawable.tk_icon_no_voice);
                }
                TKRoomManager.getInstance().setRemoteAudioVolume(volume,mediaPeerId,2);
                if(fromUser){
                    vol = volume;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void onShareMediaState(String peerId, int state, Map<String, Object> attrs,boolean isZoom) {

        // The GIF drawable is captured once, after Glide has placed it in img_disk.
        if(gifDrawable==null){
            if (img_disk.getDrawable() instanceof GifDrawable) {
                gifDrawable = (GifDrawable) img_disk.getDrawable();
            }
        }
        if (gifDrawable != null) {
            img_disk.setImageDrawable(gifDrawable);
        }
        img_disk.setVisibility(VISIBLE);
        fl_play_disk.setVisibility(VISIBLE);
        // When the local role is not 0 and class has begun, only the disk shows. Otherwise the
        // full controls show unless isZoom. The disk was already made visible above whatever
        // isZoom is.
        if(TKRoomManager.getInstance().getMySelf().getRole() != 0 && RoomSession.isClassBegin) {
            if(!isZoom){
                fl_play_disk.setVisibility(VISIBLE);
            }
            lin_audio_seek.setVisibility(GONE);
            img_play_mp3.setVisibility(GONE);
        } else {
            if(!isZoom){
                lin_audio_seek.setVisibility(VISIBLE);
                img_play_mp3.setVisibility(VISIBLE);
                fl_play_disk.setVisibility(VISIBLE);
            }
        }
        // A missing "pause" key is treated like false, so the GIF starts.
        if(attrs.containsKey("pause")){
                boolean pause = (boolean) attrs.get("pause");
                if(pause){
                    if (null!=gifDrawable){
                        gifDrawable.stop();
                    }
                } else if (null!=gifDrawable){
                    gifDrawable.start();
                }
        }else{
            if (null!=gifDrawable){
                gifDrawable.start();
            }
        }
            // Each state event resets the stored volume to 0.5 and the bar to 50; the volume
            // listener, once bound, forwards any resulting bar change.
            vol = 0.5;
            sek_voice_mp3.setProgress((int) (vol * 100));
        if(attrs.containsKey("duration")) {
            int duration = (int) attrs.get("duration");
            // The duration in milliseconds is formatted as a date in UTC, for
            // example 125000 gives "02:05 ". Lengths of an hour or more wrap around.
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss ");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = new Date(duration);
            String durationStr = formatter.format(date);
            // Position starts at 00:00 on a state event; onUpdateAttributeStream later writes the
            // live position.
            txt_mp3_time.setText("00:00" + "/" + durationStr);
        }
        if (txt_mp3_name != null) {
            if(attrs.containsKey("filename")) {
                txt_mp3_name.setText((String) attrs.get("filename"));
            }
        }
    }

    /**
     * attrs must hold an Integer "duration", which the progress, the time text and the casts all
     * read. The progress is a percentage: pos 50000 of duration 200000 gives 25.
     */
    public void onUpdateAttributeStream(String peerId,long pos,boolean pause, Map<String, Object> attrs) {
        mediaPeerId = peerId;
        if (sek_mp3!=null) {
            int progress = (int) (((double) pos / (int) attrs.get("duration")) * 100);
            sek_mp3.setProgress(progress);
        }
        if(img_play_mp3!=null) {
                // The play icon and the GIF both follow the pause flag: running when not paused,
                // stopped when paused.
                if (!pause) {
                    img_play_mp3.setImageResource(R.drawable.tk_play);
                    if (null!=gifDrawable){
                        gifDrawable.start();
                    }
                } else {
                    img_play_mp3.setImageResource(R.drawable.tk_pause);
                    if (null!=gifDrawable){
                        gifDrawable.stop();
                    }
                }
        }
        if (txt_mp3_time != null) {
            // Same mm:ss UTC formatting as in onShareMediaState; pos 65000 gives "01:05 ".
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss ");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date dateposition = new Date(pos);
            Date dateduration = new Date((int) attrs.get("duration"));
            String positionText = formatter.format(dateposition);
            String durationText = formatter.format(dateduration);
            txt_mp3_time.setText(positionText+"/"+durationText);
        }
        if (txt_mp3_name != null) {
            // The name is set on every update from attrs' "filename" entry.
            txt_mp3_name.setText((String) attrs.get("filename"));
        }
    }


    public void setMediaPeerId(String mediaPeerId) {
        this.mediaPeerId = mediaPeerId;
    }

    /**
     * Listeners read this map when clicked, so a new map takes effect on the next click or seek.
     */
    public void setMediaAttrs(Map<String, Object> mediaAttrs) {
        this.mediaAttrs = mediaAttrs;
    }

    /**
     * Only the flag changes; the icon, the bar and the room volume are left as they are until the
     * next mute click.
     */
    public void setMediaMute(boolean mediaMute) {
        isMediaMute = mediaMute;
    }


}
