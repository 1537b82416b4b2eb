/*
 * Holds the display data for one minimized tool. Its factory fills in a title string resource and
 * an icon drawable from the tool type, and both grouping types share one title and icon. A type
 * with no case leaves both ids at 0 but still records the type, content and close flag.
 */
package com.zalnotra.toolcase.minimize;

import com.zalnotra.R;

public class MinimizeToolsBean {
    /**
     * toolsTitle and imageSrc are resource ids, not text or images, and stay 0 until the factory
     * sets them.
     */
    public int toolsTitle;
    public String toolsContent;
    public int imageSrc;
    public ToolsMinimizeType type;
    /**
     * Read by the popup window's single-tool view, which shows its close icon only when this is
     * true.
     */
    public boolean isEnableClose;

    public static MinimizeToolsBean createBeanWithType(ToolsMinimizeType type, String Content, boolean isEnableClose) {
        MinimizeToolsBean bean = new MinimizeToolsBean();
        switch (type) {
            case group_random:
            case group_manual:
                bean.toolsTitle = R.string.grouping;
                bean.imageSrc = R.drawable.tk_img_group_mini;
                break;
            case answer:
                bean.toolsTitle = R.string.answer_panel;
                bean.imageSrc = R.drawable.tk_img_anser_mini;
                break;
            case wei_qi:
                bean.toolsTitle = R.string.weiqi;
                bean.imageSrc = R.drawable.tk_img_weiqi_mini;
                break;
            case synchronous_edit:
                bean.toolsTitle = R.string.tk_synchronous_collaborative;
                bean.imageSrc = R.drawable.tk_img_sync_edit_mini;
                break;
            case small_white_board:
                bean.toolsTitle = R.string.small_whiteboard;
                bean.imageSrc = R.drawable.tk_img_small_board_mini;
                break;
            default:
                break;
        }
        bean.type = type;
        bean.isEnableClose = isEnableClose;
        bean.toolsContent = Content;
        return bean;
    }
}
