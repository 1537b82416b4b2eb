/*
 * Shows a dialog that lists a thumbnail for every page of the current shared document and lets the
 * user jump to a page. resolveBundle reads position, gravity, height and aspect ratio from
 * arguments built by setBundle. initView finds the list and gives it a vertical layout. initData
 * then sizes the window, builds one bean per page, computes the thumbnail height, wires taps and
 * scrolls near the current page. For a dynamic slide deck, a tap jumps through the whiteboard
 * config. Otherwise it publishes a ShowPage message to all while class runs, or switches the page
 * locally before class starts.
 */
package com.zalnotra.course;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.bean.ShareDoc;
import com.talmeno.bean.ShowPageBean;
import com.talmeno.common.Packager;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.SharePadMgr;
import com.talmeno.manage.WBSession;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.manage.WhiteBoradManager;
import com.talmeno.utils.WhiteBoardChangeBgUtil;
import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.ui.dialogFragment.BaseFragmentDialog;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;

public class CourseThumbnailDialog extends BaseFragmentDialog implements View.OnClickListener {

    public final static String KEY_X = "key_x";
    public final static String KEY_Y = "key_Y";
    public final static String KEY_GRAVITY = "key_gravity";
    public final static String KEY_ROOT_HEIGHT = "key_root_height";
    public final static String KEY_DOC_RATIO = "key_doc_ratio";

    public final ArrayList<DocThumbnailBean> docThumbnailBeans = new ArrayList<>();
    public ShareDoc shareDoc;
    public CourseThumbnailAdapter courseAdapter;
    public RecyclerView recyclerView;
    public int rootViewHeight;
    public double docRatio;

    @Override
    public int getLayoutResId() {
        return R.layout.tk_course_thumbnail_dialog;
    }

    @Override
    public void initData() {
        // Width is 236/1024 of the screen width, so a 2048 px wide screen gives 472 px. Height is
        // the rootViewHeight read from the bundle.
        getDialog().getWindow().setLayout((int) (236f / 1024f * ScreenScale.getScreenWidth()), rootViewHeight);
        getView().getLayoutParams().height=rootViewHeight;
        shareDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
        docThumbnailBeans.clear();
        // Pages are 1-based, so the bean for page i sits at list index i-1. A document with zero
        // pages leaves the list empty.
        for(int i=1;i<=shareDoc.getPagenum();i++){
            docThumbnailBeans.add(new DocThumbnailBean(shareDoc.getDocThumb(i),i));
        }
        int docMaxHeight=(int) (192f / 1024f * ScreenScale.getScreenWidth());
        int docHeight=0;

        // For example, a docMaxHeight of 384 with ratio 1.6 gives 240. A ratio of 0 (absent from
        // the bundle) falls back to 16:9 and gives 216.
        if(docRatio!=0) {
            docHeight= (int) (docMaxHeight/docRatio);
        }else{
            docHeight=docMaxHeight*9/16;
        }
        courseAdapter = new CourseThumbnailAdapter(getContext(),docThumbnailBeans,docHeight);
        recyclerView.setAdapter(courseAdapter);
        // The document's current page is 1-based while adapter positions are 0-based, hence the
        // minus one.
        courseAdapter.setCurrentPosition(shareDoc.getCurrentPage() - 1);
        courseAdapter.notifyDataSetChanged();

        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            int pageNo = position + 1;
            if (shareDoc.isDynamicPPT()) {
                // Dynamic decks keep a per-page step in the doc step map. When one exists the jump
                // restores that step, otherwise it goes to the page alone.
                Integer integer = (Integer) WhiteBoradManager.getInstance().getDocStepMap().get(pageNo);
                if (integer != null) {
                    WhiteBoradConfig.getsInstance().skipToPageNum(pageNo, integer, true);
                } else {
                    WhiteBoradConfig.getsInstance().skipToPageNum(pageNo, true);
                }
            } else {
                ShowPageBean showPage = Packager.getShowPageBean(shareDoc);
                showPage.getFiledata().setCurrpage(pageNo);
                // Once class has begun, the page change goes out as a ShowPage message addressed
                // to all, and it is saved rather than replaced if one already exists.
                if (WBSession.isClassBegin) {
                    TKRoomManager.getInstance().pubMsg("ShowPage",
                            "DocumentFilePage_ShowPage",
                            RoomPubMsgToIdUtil.getInstance().getToAll(),
                            showPage.toString(), true, null, null);
                } else {
                    //课堂没开始本地刷新就行
                    ShareDoc currentFileDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
                    currentFileDoc.setCurrentPage(showPage.getFiledata().getCurrpage());
                    WhiteBoradManager.getInstance().setCurrentFileDoc(currentFileDoc);
                    SharePadMgr.getInstance().showCourseSelectPage(showPage, true);
                    WhiteBoardChangeBgUtil.studentLocalChangeWB(showPage.getFiledata().getCurrpage());
                }
            }
        });

        // If the list is taller than two thumbnails plus 20dp and at least two pages follow the
        // current one, it scrolls to the index one past the current row so the next page shows
        // too. Otherwise it scrolls to the current row unless that row is the first. Example: page
        // 3 of 10 gives 4<10, so the scroll goes to index 3.
        if((rootViewHeight>(docHeight*2+KeyBoardUtil.dp2px(mContext,20)))&&((shareDoc.getCurrentPage() +1)<shareDoc.getPagenum())){
            recyclerView.smoothScrollToPosition(shareDoc.getCurrentPage());
        }else if((shareDoc.getCurrentPage() -1)>0){
            recyclerView.smoothScrollToPosition(shareDoc.getCurrentPage()-1);
        }
    }

    @Override
    public void initView(View view) {
        ScreenScale.scaleView(view, "CourseDialog" + view.getId());
        TextView nameView = view.findViewById(R.id.tk_tv_course_name);
        nameView.setText(WhiteBoradManager.getInstance().getCurrentFileDoc().getFilename());
        view.findViewById(R.id.tk_iv_close).setOnClickListener(v -> dismiss());

        recyclerView = view.findViewById(R.id.tk_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void resolveBundle(Bundle bundle) {
        // Missing keys default to 0, and a ratio of 0 makes initData use the 16:9 fallback height.
        showX = bundle.getInt(KEY_X, 0);
        showY = bundle.getInt(KEY_Y, 0);
        gravity = bundle.getInt(KEY_GRAVITY, 0);
        rootViewHeight = bundle.getInt(KEY_ROOT_HEIGHT, 0);
        docRatio=bundle.getDouble(KEY_DOC_RATIO,0);
    }

    /**
     * Builds the arguments that resolveBundle reads back. Note that gravity is the last parameter
     * even though it is stored third.
     */
    public Bundle setBundle(int x, int y, int rootHeight,double docRatio, int gravity) {
        Bundle args = new Bundle();
        args.putInt(KEY_X, x);
        args.putInt(KEY_Y, y);
        args.putInt(KEY_GRAVITY, gravity);
        args.putInt(KEY_ROOT_HEIGHT, rootHeight);
        args.putDouble(KEY_DOC_RATIO,docRatio);
        return args;
    }

    @Override
    public void onClick(View v) {

    }
}
