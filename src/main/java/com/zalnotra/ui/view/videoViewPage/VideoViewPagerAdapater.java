/*
 * A pager adapter that splits a list of VideoItemToMany into pages of six and inflates one page
 * layout per position. Each page's root, video container and placeholder are stored in three maps
 * keyed by position strings, and callers reach them through the getters to place content. When the
 * pager asks for a position again, the page is reused from the map. onDestory empties the maps and
 * the list.
 */
package com.zalnotra.ui.view.videoViewPage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zalnotra.R;
import com.zalnotra.ui.holder.VideoItemToMany;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoViewPagerAdapater extends PagerAdapter {

    public ArrayList<VideoItemToMany> list;
    public HashMap<String,View> videoRootMap;
    public HashMap<String,RelativeLayout> videoMap;
    public HashMap<String,RelativeLayout> placeRootMap;
    public Context mContext;

    public VideoViewPagerAdapater(Context context,ArrayList<VideoItemToMany> list){
        this.list = list;
        this.mContext = context;

        videoRootMap = new HashMap<>();
        placeRootMap = new HashMap<>();
        videoMap = new HashMap<>();
    }
    /**
     * The count rounds up to whole groups of six, with a minimum of one. For example, 13 items
     * give 1 + 13/6 = 3 pages, 12 items give 2, and 0 to 6 items give 1.
     */
    @Override
    public int getCount() {
        if(list.size() > 6){
            if(list.size() % 6 == 0){
                return list.size() / 6;
            }else{
                return 1+list.size() / 6;
            }
        }else{
            return 1;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    /**
     * A page still held in videoRootMap keeps its place, because the base class answers
     * POSITION_UNCHANGED. Any other object, such as every page after onDestory, gets
     * POSITION_NONE, so the pager drops and rebuilds it on the next data change.
     */
    @Override
    public int getItemPosition(Object object) {
        if(videoRootMap.containsValue(object)){
            return super.getItemPosition(object);
        }
        return POSITION_NONE;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // The layout is inflated before the cache check, so on a cache hit this new view goes
        // unused.
        final View view = View.inflate(mContext,R.layout.tk_item_viewlist,null);
        final RelativeLayout placeHolder_rl = view.findViewById(R.id.tk_rl_zhanwei);
        final RelativeLayout videoView_rl = view.findViewById(R.id.rl_videopager_root);

        // A page already cached for this position is returned instead of the freshly inflated one,
        // and it is added back to the container if destroyItem removed it.
        if(videoRootMap.get(position+"PAGER_KEY") != null){
            View cachedView = videoRootMap.get(position+"PAGER_KEY");
            if(cachedView.getParent() == null){
                container.addView(cachedView);
            }
            return cachedView;
        }

        // The root and the video container share the key position+"PAGER_KEY", and the placeholder
        // uses position+"PLACEHOLDER_KEY". For position 2, the keys are "2PAGER_KEY" and
        // "2PLACEHOLDER_KEY".
        videoRootMap.put(position+"PAGER_KEY",view);
        videoMap.put(position+"PAGER_KEY",videoView_rl);
        placeRootMap.put(position+"PLACEHOLDER_KEY",placeHolder_rl);
            container.addView(view);
        // Posting runs this after the view is attached and has layout params. The page copies the
        // width and height values from the container's params, then is measured again and laid out
        // again.
        view.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

                layoutParams.width = container.getLayoutParams().width;
                layoutParams.height = container.getLayoutParams().height;
                view.setLayoutParams(layoutParams);
                view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.AT_MOST),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.AT_MOST));
                view.requestLayout();
            }
        });

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only the view is detached while the maps keep it, so instantiateItem can add the same
        // page back later.
        container.removeView((View) object);
    }

    /**
     * The list is the reference passed to the constructor, so the caller's list is emptied too and
     * getCount then returns 1.
     */
    public void onDestory(){
        videoMap.clear();
        videoRootMap.clear();
        placeRootMap.clear();
        list.clear();
    }

    /**
     * The getters return the live maps, not copies.
     */
    public HashMap<String,View> getVideoRootMap(){
        return videoRootMap;
    }
    public HashMap<String,RelativeLayout> getVideoMap(){
        return videoMap;
    }
    public HashMap<String,RelativeLayout> getPlaceRootMap(){
        return placeRootMap;
    }

}
