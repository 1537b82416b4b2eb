/*
 * Supplies the video-specific hooks of HotActionAddMediaActivity, typed on VideoListBean: the
 * layout, a bean built from -1, the HotActionAddVideoAdapter, the video picker and an OSS object
 * name for videos. createItem turns an uploaded object name into a bean with its full URL. send
 * copies that bean's name and URL into the given JSON and posts it through
 * presenter.sendRequestTwo, not sendRequestOne as the picture screen does.
 */
package com.dormetra.app.ui.activity;

import app.config2.ServerConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.HotActionListEntity;
import com.dormetra.app.ui.adapter.HotActionAddVideoAdapter;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.OssUploadUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动视频：第一格是加号，选视频传到OSS后提交(jgzs_activity_video, opt 0)，删除按视频名提交(opt 2)。
 * 列表页onResume时重新加载，所以这里只改本页的列表
 */
public class HotActionAddVideoActivity extends HotActionAddMediaActivity<HotActionListEntity.ActivtiyListBean.VideoListBean> {

    @Override
    public void initParams() {
        setContentView(R.layout.activity_hot_action_add_video);
    }

    @Override
    protected HotActionListEntity.ActivtiyListBean.VideoListBean createAddItem() {
        // The single-argument -1 constructor sets this bean apart from the two-argument beans that
        // createItem builds from an uploaded name.
        return new HotActionListEntity.ActivtiyListBean.VideoListBean(-1);
    }

    @Override
    protected BaseQuickAdapter<HotActionListEntity.ActivtiyListBean.VideoListBean, BaseViewHolder> createAdapter(List<HotActionListEntity.ActivtiyListBean.VideoListBean> items) {
        return new HotActionAddVideoAdapter(items, context);
    }

    @Override
    protected void pick() {
        OssUploadUtils.pickVideo(this, REQUEST_PICK);
    }

    @Override
    protected String createObjectName() {
        return OSSNameUtil.getVideoNameToOSS();
    }

    @Override
    protected HotActionListEntity.ActivtiyListBean.VideoListBean createItem(String name) {
        // Arguments go URL first, then name, the reverse of PicListBean; the URL is OSS_BASE_URL
        // followed by the name.
        return new HotActionListEntity.ActivtiyListBean.VideoListBean(ServerConfig.OSS_BASE_URL + name, name);
    }

    @Override
    protected void send(JSONObject json, HotActionListEntity.ActivtiyListBean.VideoListBean bean) throws JSONException {
        // Only the two video keys are added here, so any other keys must already be in json when
        // it arrives.
        json.put("video_name", bean.getVideo_name());
        json.put("video_url", bean.getVideo_url());
        presenter.sendRequestTwo(json.toString());
    }
}
