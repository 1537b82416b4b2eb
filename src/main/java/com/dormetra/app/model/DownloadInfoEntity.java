/*
 * Carries two counts, total_num and used_num, plus a download_list that reuses
 * GetNewMusicEntity.ScoreListBean items.
 */
package com.dormetra.app.model;

import java.util.List;

public class DownloadInfoEntity extends NormalResult {

    /**
     * Nothing here ties used_num to total_num or to the list size; each of the three is set on its
     * own.
     */
    public int total_num;
    public int used_num;
    public List<GetNewMusicEntity.ScoreListBean> download_list;

    public int getTotal_num() {
        return total_num;
    }

    public int getUsed_num() {
        return used_num;
    }

    public List<GetNewMusicEntity.ScoreListBean> getDownload_list() {
        return download_list;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public void setUsed_num(int used_num) {
        this.used_num = used_num;
    }

    public void setDownload_list(List<GetNewMusicEntity.ScoreListBean> download_list) {
        this.download_list = download_list;
    }


}
