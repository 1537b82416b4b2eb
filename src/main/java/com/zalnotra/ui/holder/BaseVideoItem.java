/*
 * Holds the state of one video tile: flags for moving and dragging, its position and scale, the
 * layout views and renderer that make it up, and a VideoState that starts at defult and can travel
 * through a Parcel as its ordinal.
 */
package com.zalnotra.ui.holder;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;

import org.tkwebrtc.SurfaceViewRenderer;

public abstract class BaseVideoItem {
    //可以移动的
    public boolean canMove = false;
    public boolean isDrag = false;
    // left top
    public float moveLeft;
    public float moveTop;
    public float moveScale;
    //图层的 rel_group
    public RelativeLayout rel_group;
    public View view_choose_selected;
    public RelativeLayout re_background;
    public RelativeLayout rel_video_label;
    public SurfaceViewRenderer sf_video;


    public BaseVideoItem() {
        // This reads the constant through the field while it is still null; that does not throw,
        // because Java looks up a static member by its type.
        this.videoState = videoState.defult;
    }

    public VideoState videoState;
    //高度
    public int height = -1;
    //宽度
    public int width = -1;

    public enum VideoState implements Parcelable {
        defult, SplitScreen, Move, VideoCollection, remove;

        private VideoState() {
        }

        public void writeToParcel(Parcel out, int i) {
            // Only the ordinal is written, so reordering the constants changes what values already
            // written to a parcel decode to.
            out.writeInt(this.ordinal());
        }

        public int describeContents() {
            return 0;
        }

        public static final Creator<VideoState> CREATOR = new Creator<VideoState>() {
            public VideoState[] newArray(int size) {
                return new VideoState[size];
            }

            public VideoState createFromParcel(Parcel in) {
                // The int is used as an index into values(); an int outside 0 to 4 throws
                // ArrayIndexOutOfBoundsException.
                return VideoState.values()[in.readInt()];
            }
        };
    }


}
