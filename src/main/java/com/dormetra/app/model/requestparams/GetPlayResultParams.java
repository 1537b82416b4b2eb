package com.dormetra.app.model.requestparams;

/**
 * Plain fields with no Gson annotations, unlike the params classes that extend BaseParams.
 */
public class GetPlayResultParams{


    /**
     * 0.0 1.咪咕秒课弹琴
     * 2.咪咕秒课听录像
     * 3.咪咕秒课跟练录像
     * 1.0 4.咪咕秒课交卷录像
     * 5.咪咕秒课交卷弹琴
     */

    //设备号
    public String mobile;
    //曲谱
    public int score_id;
//作业id
    public int homework_id;
    public String keyboard;
//强度
    public int tempo;
//录制类型
    public int record_type;
//录制开始时间戳
    public long complete_time;
//收录录制总小节
    public int measure_num;
//快节奏造化
    public int fast_num;
//快节奏不造化
    public int fast_off_num;
//慢节奏造化
        public int slow_num;
//慢节奏不造化
        public int slow_off_num;
//多弹
    public int error_num;
//少弹
    public int miss_num;
//回弹
        public int coplay;
//收录包含的总强度
    public int total_num;
//收录包含的正确强度
    public int right_num;
//画重点标记
    public int point;
// 回放路径
    public String play_back_path;
//视频id
    public int vcvideo_id;
//跟练视频课id
    public int video_course_id;

    /**
     * 0.1
     * 1.1 分段随机练习
     * 1.2 分段循环练习
     * 2.1 全文随机练习
     * 2.2 全文循环练习
     */
    public int mode;
    /**
     * Both default to -1, not 0, so a sender that never sets them sends -1.
     */
    public int segment_start = -1;
    public int segment_end = -1;


}
