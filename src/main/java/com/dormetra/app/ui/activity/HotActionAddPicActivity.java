/*
 * Supplies the picture-specific hooks of HotActionAddMediaActivity, typed on PicListBean: the
 * layout, a bean built from -1, the HotActionAddPicAdapter, the image picker and an OSS object
 * name for images. createItem turns an uploaded object name into a bean with its full URL. send
 * copies that bean's name and URL into the given JSON and posts it through
 * presenter.sendRequestOne.
 */
package com.dormetra.app.ui.activity;

import app.config2.ServerConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.HotActionListEntity;
import com.dormetra.app.ui.adapter.HotActionAddPicAdapter;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.OssUploadUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动图片：第一格是加号，选图传到OSS后提交(jgzs_activity_pic, opt 0)，删除按图片名提交(opt 2)。
 * 列表页onResume时重新加载，所以这里只改本页的列表
 */
public class HotActionAddPicActivity extends HotActionAddMediaActivity<HotActionListEntity.ActivtiyListBean.PicListBean> {

    @Override
    public void initParams() {
        setContentView(R.layout.activity_hot_action_add_pic);
    }

    @Override
    protected HotActionListEntity.ActivtiyListBean.PicListBean createAddItem() {
        // The single-argument -1 constructor sets this bean apart from the two-argument beans that
        // createItem builds from an uploaded name.
        return new HotActionListEntity.ActivtiyListBean.PicListBean(-1);
    }

    @Override
    protected BaseQuickAdapter<HotActionListEntity.ActivtiyListBean.PicListBean, BaseViewHolder> createAdapter(List<HotActionListEntity.ActivtiyListBean.PicListBean> items) {
        return new HotActionAddPicAdapter(items, context);
    }

    @Override
    protected void pick() {
        OssUploadUtils.pickImage(this, REQUEST_PICK);
    }

    @Override
    protected String createObjectName() {
        return OSSNameUtil.getImageNameToOSS();
    }

    @Override
    protected HotActionListEntity.ActivtiyListBean.PicListBean createItem(String name) {
        // The URL is OSS_BASE_URL followed by the object name, so a name n gives OSS_BASE_URL + n.
        // Arguments go name first, then URL, the reverse of the video bean's constructor.
        return new HotActionListEntity.ActivtiyListBean.PicListBean(name, ServerConfig.OSS_BASE_URL + name);
    }

    @Override
    protected void send(JSONObject json, HotActionListEntity.ActivtiyListBean.PicListBean bean) throws JSONException {
        // json arrives from the caller and gains only the two picture keys here, so any other keys
        // must already be in it; sendRequestOne posts its serialised text.
        json.put("pic_name", bean.getPic_name());
        json.put("pic_url", bean.getPic_url());
        presenter.sendRequestOne(json.toString());
    }
}
