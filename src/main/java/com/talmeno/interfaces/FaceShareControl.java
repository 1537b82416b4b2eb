package com.talmeno.interfaces;

import com.talmeno.bean.TL_PadAction;

/**
 * 白板笔迹同步：本地画完一笔后交给同步方发出
 */
public interface FaceShareControl {

    /**
     * @param type 1 新增/更新, 0 删除
     */
    void SendActions(int type, TL_PadAction action);
}
