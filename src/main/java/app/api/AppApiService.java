package app.api;

import com.dormetra.app.model.ActionDialogEntity;
import com.dormetra.app.model.AddCourseSysResultEntity;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.BTActivityInfoEntity;
import com.dormetra.app.model.BTActivityList;
import com.dormetra.app.model.BTPermissionEntity;
import com.dormetra.app.model.BannerResult;
import com.dormetra.app.model.BaseLevelEntity;
import com.dormetra.app.model.BaseSubLevelEntity;
import com.dormetra.app.model.BeanListEntity;
import com.dormetra.app.model.BeautifulTeacherInfo;
import com.dormetra.app.model.BindTeacherInfo;
import com.dormetra.app.model.BookDetailEntity;
import com.dormetra.app.model.CheckInEntity;
import com.dormetra.app.model.CheckScoreVideoStatus;
import com.dormetra.app.model.ChildrenDayHotPointEntity;
import com.dormetra.app.model.ClassHourRecordEntity;
import com.dormetra.app.model.CourseHourOnLineEntity;
import com.dormetra.app.model.CourseOnLineDetailEntity;
import com.dormetra.app.model.CourseOnLineEntity;
import com.dormetra.app.model.CourseScoreEntity;
import com.dormetra.app.model.DIYCourseInfoEntity;
import com.dormetra.app.model.DaRenEntity;
import com.dormetra.app.model.DownloadInfoEntity;
import com.dormetra.app.model.ErrorStoreEntity;
import com.dormetra.app.model.ErrorStoreYLCGEntity;
import com.dormetra.app.model.ExamListEntity;
import com.dormetra.app.model.ExamResultEntity;
import com.dormetra.app.model.ExchangeRecordEntity;
import com.dormetra.app.model.GetNewMusicEntity;
import com.dormetra.app.model.GetQianPiInfo;
import com.dormetra.app.model.GetUserSig;
import com.dormetra.app.model.GetVideoListEntity;
import com.dormetra.app.model.GoodsInfoEntity;
import com.dormetra.app.model.HarmonyListEntity;
import com.dormetra.app.model.HarmonyScoreInfoEntity;
import com.dormetra.app.model.HarmonyScoreListEntity;
import com.dormetra.app.model.HomeUserPracticeEntity;
import com.dormetra.app.model.HomeworkListEntity;
import com.dormetra.app.model.HotActionListEntity;
import com.dormetra.app.model.InvoiceDetailEntity;
import com.dormetra.app.model.InvoiceListEntity;
import com.dormetra.app.model.InvoiceOrderListEntity;
import com.dormetra.app.model.IsRegisterEntity;
import com.dormetra.app.model.JTCInfoEntity;
import com.dormetra.app.model.JYTIdentifyInfoEntity;
import com.dormetra.app.model.JoinClassCloudInfoIEntity;
import com.dormetra.app.model.LogisticsEntity;
import com.dormetra.app.model.MadeCourseEntity;
import com.dormetra.app.model.MarkerListEntity;
import com.dormetra.app.model.MessageDetailResult;
import com.dormetra.app.model.MessageResult;
import com.dormetra.app.model.MiniScoreInfo;
import com.dormetra.app.model.MyOrderListEntity;
import com.dormetra.app.model.NewPeopleVideoEntity;
import com.dormetra.app.model.NormalQuestionDetailEntity;
import com.dormetra.app.model.NormalQuestionEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.OpenInvoiceHistoryListEntity;
import com.dormetra.app.model.PackageList;
import com.dormetra.app.model.PackageListEntity;
import com.dormetra.app.model.PackageTypeListEntity;
import com.dormetra.app.model.PlayResultEntity;
import com.dormetra.app.model.PointExchangeBeanEntity;
import com.dormetra.app.model.PointHelpEntity;
import com.dormetra.app.model.PointShopEntity;
import com.dormetra.app.model.PointStoreEntity;
import com.dormetra.app.model.PointStoreGoodsInfoEntity;
import com.dormetra.app.model.PracticeRecordEntity;
import com.dormetra.app.model.PracticeReportEntity;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.QFDLInfoEntity;
import com.dormetra.app.model.QKCategoryEntity;
import com.dormetra.app.model.QPNormalWords;
import com.dormetra.app.model.RecommendBookEntity;
import com.dormetra.app.model.RecommendListResult;
import com.dormetra.app.model.RecommendScoreEntity;
import com.dormetra.app.model.RecommendVideoCourseEntity;
import com.dormetra.app.model.RecommendVideoEntity;
import com.dormetra.app.model.ScoreCategoryEntity;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.ScoreUpdateInfoEntity;
import com.dormetra.app.model.ScoreVideoEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.SearchFaqEntity;
import com.dormetra.app.model.SearchFaqRecordEntity;
import com.dormetra.app.model.SearchKeyListEntity;
import com.dormetra.app.model.SearchRecord;
import com.dormetra.app.model.SearchResult;
import com.dormetra.app.model.SignListEntity;
import com.dormetra.app.model.StoreGoodsListEntity;
import com.dormetra.app.model.StudentHomeworkFinishEntity;
import com.dormetra.app.model.StudentPracticeTimeEntity;
import com.dormetra.app.model.StudentWorkInfoEntity;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.model.TKRoomListEntity;
import com.dormetra.app.model.TSOrderInfoEntity;
import com.dormetra.app.model.TSOrderListEntity;
import com.dormetra.app.model.TaoCanInfoEntity;
import com.dormetra.app.model.TaskInfoEntity;
import com.dormetra.app.model.TeacherActiveCodeEntity;
import com.dormetra.app.model.TeacherRLEntity;
import com.dormetra.app.model.TeacherSetInfoEntity;
import com.dormetra.app.model.TeacherStoreGoodsListEntity;
import com.dormetra.app.model.TongLeiTiEntity;
import com.dormetra.app.model.TrainCalendarEntity;
import com.dormetra.app.model.TrainInfoEntity;
import com.dormetra.app.model.TrainListEntity;
import com.dormetra.app.model.TryListenList;
import com.dormetra.app.model.UpdateVersionEntity;
import com.dormetra.app.model.UseBeanRecordEntity;
import com.dormetra.app.model.UserDayReportEntity;
import com.dormetra.app.model.UserHomePageEntity;
import com.dormetra.app.model.UserInfoResult;
import com.dormetra.app.model.UserPracticeTimeEntity;
import com.dormetra.app.model.UserProfileEntity;
import com.dormetra.app.model.UserScoreSettingEntity;
import com.dormetra.app.model.UserYYJSInfoEntity;
import com.dormetra.app.model.VCVideoInfoEntity;
import com.dormetra.app.model.VXPayResultEntity;
import com.dormetra.app.model.VerifyInfo;
import com.dormetra.app.model.VidAuthInfo;
import com.dormetra.app.model.VideoDetailEntity;
import com.dormetra.app.model.VideoPraiseEntity;
import com.dormetra.app.model.WXPayInfoEntity;
import com.dormetra.app.model.YJKJZSEntity;
import com.dormetra.app.model.YKTClassRecordEntity;
import com.dormetra.app.model.YKTGoodsListEntity;
import com.dormetra.app.model.YKTRechargeRecordEntity;
import com.dormetra.app.model.YKTRoomEntity;
import com.dormetra.app.model.YKTUserCreateRoomEntity;
import com.dormetra.app.model.YKTUserInfoEntity;
import com.dormetra.app.model.YKTVXToken;
import com.dormetra.app.model.YKTYunPanEntity;
import com.dormetra.app.model.YLCGBigLevelDetailEntity;
import com.dormetra.app.model.YLCGEntity;
import com.dormetra.app.model.YLCGErrorDetailEntity;
import com.dormetra.app.model.YLCGResultEntity;
import com.dormetra.app.model.YLCGSmallLevelDetailEntity;
import com.dormetra.app.model.YearReportEntity;
import com.dormetra.app.model.YinLieBigEntity;
import com.dormetra.app.model.YinLieInfoEntity;
import com.dormetra.app.model.YinLieResultEntity;
import com.dormetra.app.model.YinLieSubInfoEntity;
import com.dormetra.app.model.YueQiDetailEntity;
import com.dormetra.app.model.ZJXSignUpInfo;
import com.dormetra.app.model.ZJXSignUpTimeEntity;
import com.dormetra.app.model.ZJXSignUpTypeEntity;
import com.dormetra.app.model.ZhiBoZhuanQuEntity;
import com.dormetra.app.model.ZhuanDiaoScoreList;

import java.util.Map;

import m.r.f_2;
import m.r.n_2;
import m.r.o_2;
import m.r.s;
import m.r.t;

import okhttp3.RequestBody;

/**
 * Each method pairs a path string with an annotation and parameter bindings; no method has a body.
 * Several paths appear on more than one method. Where they do, only the annotation (f_2, n_2, o_2
 * or m.r.b_2) and the parameter list tell the calls apart, so a path edit has to be repeated on
 * every method sharing it. Every method returns n.c_2 except getAccessToken and
 * postWxaCodeUnlimit, which return m.b_2.
 */
public interface AppApiService {

    /**
     * last_id and num are plain ints passed as given. The same pair appears on getRecommendVideos,
     * getRecommendScore, getScoreCategoryList and getPracticeReport.
     */
    @f_2("/jyqf/v1/recommendbook")
    n.c_2<RecommendBookEntity> getRecommendBooks(@s("last_id") int last_id,
                                                 @s("num") int num);

    @f_2("/jyqf/v1/recommendsearch")
    n.c_2<RecommendListResult> getRecommendSearch();

    @f_2("/jyqf/v1/search_key_list")
    n.c_2<SearchKeyListEntity> getSearchKeyList();

    @f_2("/jyqf/v1/search_record")
    n.c_2<SearchRecord> getSearchRecords(@s("mobile") String mobile);

    @n_2("/jyqf/v1/search_record")
    n.c_2<UserInfoResult> postSearchRecord(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/banner")
    n.c_2<BannerResult> getBanners();

    @f_2("/jyqf/v1/scoreupdateinfo")
    n.c_2<ScoreUpdateInfoEntity> getScoreUpdateInfo(@s("score_id") int score_id);

    @f_2("/jyqf/v1/score_video_list")
    n.c_2<GetVideoListEntity> getScoreVideoList(
            @s("type") int type,
            @s("mobile") String mobile,
            @s("start") int start,
            @s("end") int end);

    @f_2("/jyqf/v1/teacher_set_info")
    n.c_2<TeacherSetInfoEntity> getTeacherSetInfo(@s("mobile") String mobile);

    @f_2("/jyqf/v2/scorerepertory")
    n.c_2<QKCategoryEntity> getScoreRepertory();

    @n_2("/jyqf/v1/change_play_mode")
    n.c_2<NormalResult> postPlayMode(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/update_version")
    n.c_2<UpdateVersionEntity> postUpdateVersion(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/categorylist")
    n.c_2<ScoreCategoryEntity> getCategoryList();

    /**
     * getScoreCategoryList, getScoreSetting and searchV4 all return SearchResult, so a field
     * change in SearchResult affects all three.
     */
    @f_2("/jyqf/v1/scorecategory")
    n.c_2<SearchResult> getScoreCategoryList(
            @s("last_id") int last_id,
            @s("category_id") int category_id,
            @s("num") int num);

    @n_2("/jyqf/v1/register")
    n.c_2<NormalResult> postRegister(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/smscode")
    n.c_2<NormalResult> postSmsCode(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/login")
    n.c_2<UserInfoResult> postLogin(@m.r.a_2 RequestBody requestBody);

    /**
     * This is the only n_2 method with no parameters at all.
     */
    @n_2("/jyqf/v1/logout")
    n.c_2<NormalResult> postLogout();

    @n_2("/jyqf/v1/retrievepassword")
    n.c_2<UserInfoResult> postRetrievePassword(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/modifypassword")
    n.c_2<NormalResult> postModifyPassword(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/icon")
    n.c_2<NormalResult> postIcon(@m.r.a_2 RequestBody requestBody);

    /**
     * This sits under /ept/ and returns YLCGResultEntity. getEptSublevelInfo, on the same path,
     * returns YLCGSmallLevelDetailEntity.
     */
    @n_2("/jyqf/v1/ept/sublevel_info")
    n.c_2<YLCGResultEntity> postEptSublevelInfo(@m.r.a_2 RequestBody requestBody);

    /**
     * This shares its path with postFavorite; one is f_2, the other n_2. The same pairing occurs
     * for search_record, search_faq_record, smscode, useraddress, courseware, course, sign,
     * studentsign, profile and others.
     */
    @f_2("/jyqf/v1/favorite")
    n.c_2<GetNewMusicEntity> getFavorites(@s("mobile") String mobile);

    /**
     * Four methods share /jyqf/v1/coursesystem: putCourseSystem (o_2), getMadeCourses (f_2),
     * deleteCourseSystem (m.r.b_2) and postCourseSystem (n_2). Only the annotation separates them.
     */
    @o_2("/jyqf/v1/coursesystem")
    n.c_2<NormalResult> putCourseSystem(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/coursesystem")
    n.c_2<MadeCourseEntity> getMadeCourses();

    @n_2("/jyqf/v1/favorite")
    n.c_2<NormalResult> postFavorite(@m.r.a_2 RequestBody requestBody);

    @m.r.b_2("/jyqf/v1/coursesystem")
    n.c_2<NormalResult> deleteCourseSystem(@s("course_system_id") int course_system_id);

    @f_2("/jyqf/v1/diycourse")
    n.c_2<DIYCourseInfoEntity> getDiyCourseInfo(@s("course_system_id") int course_system_id);

    @n_2("/jyqf/v1/diycourse")
    n.c_2<NormalResult> postDiyCourse(
            @m.r.a_2 RequestBody requestBody);

    @m.r.b_2("/jyqf/v1/diycourse")
    n.c_2<NormalResult> deleteDiyCourse(@s("course_id") int course_id);

    @n_2("/jyqf/v1/generate_user_sig")
    n.c_2<GetUserSig> postGenerateUserSig(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/signdailywords")
    n.c_2<QPNormalWords> getSignDailyWords();

    @f_2("/jyqf/v1/score_video_status")
    n.c_2<CheckScoreVideoStatus> getScoreVideoStatus(@s("score_id") int score_id);

    @n_2("/jyqf/v1/scorevideo")
    n.c_2<NormalResult> postScoreVideo(@m.r.a_2 RequestBody requestBody);

    @n_2("/student/v1/generate_user_sig")
    n.c_2<JoinClassCloudInfoIEntity> postStudentUserSig(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/student_bind_teacher")
    n.c_2<NormalResult> postStudentBindTeacher(
            @m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/student_bind_teacher")
    n.c_2<BindTeacherInfo> getStudentBindTeacher(
            @s("mobile") String mobile);

    /**
     * This has the same path, annotation, parameters and result type as getStudentsOfTeacher, so
     * the two build identical calls. A change to one has to be mirrored in the other to keep them
     * in step.
     */
    @f_2("/jyqf/v1/student_list")
    n.c_2<StudentsOfTeacherEntity> getStudentRoster(@s("mobile") String mobile,
                                                    @s("flat") int flat);

    @f_2("/jyqf/v1/student_list")
    n.c_2<StudentsOfTeacherEntity> getStudentsOfTeacher(@s("mobile") String mobile,
                                                        @s("flat") int flat);

    @n_2("/jyqf/v1/scoredownload")
    n.c_2<NormalResult> postScoreDownload(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/scoredownload")
    n.c_2<DownloadInfoEntity> getScoreDownloadInfo();

    @f_2("/jyqf/v1/recommendvideo")
    n.c_2<RecommendVideoEntity> getRecommendVideos(@s("last_id") int last_id,
                                                   @s("num") int num);

    @f_2("/jyqf/v1/recommendscore")
    n.c_2<RecommendScoreEntity> getRecommendScore(@s("last_id") int last_id,
                                                  @s("num") int num);

    @f_2("/jyqf/v1/audition_list")
    n.c_2<TryListenList> getAuditionList();

    @f_2("/jyqf/v1/checkin")
    n.c_2<CheckInEntity> getCheckIn();

    @n_2("/jyqf/v1/delete_account")
    n.c_2<NormalResult> postDeleteAccount(
            @m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/alert_express")
    n.c_2<NormalResult> postAlertExpress(
            @m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/express_info")
    n.c_2<LogisticsEntity> getExpressInfo(@s("express_sn") String express_sn,
                                          @s("express_en") String express_en);

    @f_2("/jyqf/v1/search_faq")
    n.c_2<SearchFaqEntity> searchFaq(@s("keyword") String keyword);

    @f_2("/jyqf/v1/faq_list")
    n.c_2<NormalQuestionEntity> getFaqList();

    /**
     * This sits under v2 while getFaqList stays on v1. The Java name faqId differs from its key
     * "faq_id".
     */
    @f_2("/jyqf/v2/faq")
    n.c_2<NormalQuestionDetailEntity> getFaqDetail(@s("faq_id") int faqId);

    @n_2("/jyqf/v1/app_faq")
    n.c_2<NormalResult> postAppFaq(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/msg_list")
    n.c_2<MessageResult> getMessageList();

    /**
     * msgType is a boxed Integer, so callers can pass null here, unlike the int parameters
     * elsewhere. Its Java name differs from its key "msg_type".
     */
    @f_2("/jyqf/v1/msg")
    n.c_2<MessageDetailResult> getMessageDetail(@s("msg_type") Integer msgType,
                                                @s("mobile") String mobile);

    @f_2("/jyqf/v1/packet_type_list")
    n.c_2<PackageTypeListEntity> getPacketTypeList();

    @f_2("/jyqf/v2/packet_list")
    n.c_2<PackageList> getPacketListV2(@s("packet_type") int packet_type);

    /**
     * This has the same path and parameter as getTkRoomList but reads the result into
     * ZhiBoZhuanQuEntity. One request is parsed into two different types, so both classes have to
     * match what the path returns.
     */
    @f_2("/jyqf/v1/tkroom_list")
    n.c_2<ZhiBoZhuanQuEntity> getZhiBoZhuanQuList(@s("opt") int opt);

    @f_2("/jyqf/v1/tkroom_list")
    n.c_2<TKRoomListEntity> getTkRoomList(@s("opt") int opt);

    /**
     * Unlike the other n_2 methods, this one takes no RequestBody. The mobile is bound through s,
     * the same way the f_2 methods bind their parameters.
     */
    @n_2("/jyqf/v1/check_register")
    n.c_2<IsRegisterEntity> postCheckRegister(@s("mobile") String mobile);

    @n_2("/jyqf/v1/useraddress")
    n.c_2<NormalResult> postUserAddress(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/useraddress")
    n.c_2<AddressEntity> getUserAddress();

    @n_2("/jyqf/v1/invoice")
    n.c_2<NormalResult> postInvoice(
            @m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/invoice_list")
    n.c_2<InvoiceListEntity> getInvoiceList();

    @f_2("/jyqf/v1/invoice_record_list")
    n.c_2<OpenInvoiceHistoryListEntity> getInvoiceRecordList();

    @f_2("/jyqf/v1/invoice_info")
    n.c_2<InvoiceDetailEntity> getInvoiceDetail(@s("invoice_record_id") int invoice_record_id);

    @n_2("/jyqf/v1/invoice_info")
    n.c_2<NormalResult> postInvoiceInfo(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/invoice_order_list")
    n.c_2<InvoiceOrderListEntity> getInvoiceOrderList(@s("bind_id") int bind_id,
                                                      @s("goods_type") int goods_type);

    @f_2("/jyqf/v1/provincecity")
    n.c_2<ProvinceEntity> getProvinceCity();

    /**
     * This has the same path and no parameters, like getPointShopList, but reads the result into
     * PointStoreEntity instead of PointShopEntity. Both classes have to fit the same result.
     */
    @f_2("/jyqf/v1/pointshop")
    n.c_2<PointStoreEntity> getPointShop();

    @f_2("/jyqf/v1/pointshop")
    n.c_2<PointShopEntity> getPointShopList();

    @f_2("/jyqf/v1/pointgoods")
    n.c_2<PointStoreGoodsInfoEntity> getPointGoodsInfo(@s("goods_id") int goods_id);

    /**
     * postPointExchangeV2 declares the same annotation, path, parameter and result type as this
     * method. getPointExchangeRecords uses this path too, under f_2.
     */
    @n_2("/jyqf/v2/pointexchange")
    n.c_2<NormalResult> postPointExchange(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/pointexchangehelp")
    n.c_2<PointHelpEntity> getPointExchangeHelp();

    @f_2("/jyqf/v1/scindex")
    n.c_2<StoreGoodsListEntity> getStoreGoodsIndex(@s("goods_type") int goods_type);

    @f_2("/jyqf/v1/goods")
    n.c_2<GoodsInfoEntity> getGoodsInfo(@s("goods_type") int goods_type);

    @f_2("/jyqf/v2/pointexchange")
    n.c_2<ExchangeRecordEntity> getPointExchangeRecords();

    @f_2("/jyqf/v1/jgzs_goods_list")
    n.c_2<TeacherStoreGoodsListEntity> getJgzsGoodsList();

    @n_2("/jyqf/v1/finish_order")
    n.c_2<NormalResult> postFinishOrder(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/jgzs_order_list")
    n.c_2<TSOrderListEntity> getJgzsOrderList(
            @s("bind_id") int bind_id,
            @s("bind_type") int bind_type,
            @s("order_type") int order_type);

    @f_2("/jyqf/v1/jgzs_order_info")
    n.c_2<TSOrderInfoEntity> getJgzsOrderInfo(@s("order_no") String order_no);

    @o_2("/jyqf/v1/jgzs_order_info")
    n.c_2<NormalResult> putJgzsOrder(@m.r.a_2 RequestBody requestBody);

    /**
     * orderNo binds the key "order_no", the same key getJgzsOrderInfo uses under a different Java
     * name.
     */
    @m.r.b_2("/jyqf/v1/jgzs_order_info")
    n.c_2<NormalResult> deleteJgzsOrder(@s("order_no") String orderNo);

    @f_2("/jyqf/v1/jgzs_activity_list")
    n.c_2<HotActionListEntity> getJgzsActivityList();

    @n_2("/jyqf/v1/top_teacher_student")
    n.c_2<NormalResult> postTopTeacherStudent(
            @m.r.a_2 RequestBody requestBody);

    /**
     * year is a String, not an int, so the caller's formatting is passed through exactly as given.
     */
    @f_2("/jyqf/v1/top_teacher_student")
    n.c_2<BeautifulTeacherInfo> getTopTeacherStudents(
            @s("year") String year);

    @n_2("/jyqf/v1/top_student_info")
    n.c_2<NormalResult> postTopStudentInfo(
            @m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/top_teacher_activity")
    n.c_2<BTActivityInfoEntity> getTopTeacherActivity(
            @s("year") String year);

    @f_2("/jyqf/v1/activity_list")
    n.c_2<BTActivityList> getActivityList(
            @s("year") String year);

    @f_2("/jyqf/v1/check_top_teacher_permission")
    n.c_2<BTPermissionEntity> getTopTeacherPermission(
            @s("year") String year);

    @n_2("/jyqf/v1/jgzs_activity")
    n.c_2<NormalResult> postJgzsActivity(
            @m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/jgzs_activity_video")
    n.c_2<NormalResult> postJgzsActivityVideo(
            @m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/jgzs_activity_pic")
    n.c_2<NormalResult> postJgzsActivityPic(
            @m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/jgzs_activity_actor")
    n.c_2<NormalResult> postJgzsActivityActor(
            @m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/qfzs_user_info")
    n.c_2<QFDLInfoEntity> getQfzsUserInfo(@s("mobile") String mobile);

    @f_2("/jyqf/v1/user_yyjs_info")
    n.c_2<UserYYJSInfoEntity> getUserYyjsInfo();

    @f_2("/jyqf/v1/jtc_join")
    n.c_2<JTCInfoEntity> getJtcInfo();

    @n_2("/jyqf/v1/search_faq_record")
    n.c_2<NormalResult> postSearchFaqRecord(
            @m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/search_faq_record")
    n.c_2<SearchFaqRecordEntity> getSearchFaqRecords(
            @s("mobile") String mobile);

    @m.r.b_2("/jyqf/v1/top_teacher_student")
    n.c_2<NormalResult> deleteTopTeacherStudent(@s("student_mobile") String student_mobile, @s("year") String year);

    @f_2("/jyqf/v2/user_page")
    n.c_2<UserHomePageEntity> getUserPage(@s("mobile") String mobile, @s("user_type") int user_type);

    @f_2("/jyqf/v1/level_list")
    n.c_2<YLCGEntity> getLevelList();

    /**
     * The v1 and v2 base_level_list methods return different types (BaseLevelEntity and
     * YJKJZSEntity). The version chosen decides which class reads the result.
     */
    @f_2("/jyqf/v1/base_level_list")
    n.c_2<BaseLevelEntity> getBaseLevelList();

    @f_2("/jyqf/v2/base_level_list")
    n.c_2<YJKJZSEntity> getBaseLevelListV2();

    @f_2("/jyqf/v1/base_sublevel_list")
    n.c_2<BaseSubLevelEntity> getBaseSublevelList(
            @s("mobile") String mobile,
            @s("base_level_id") int base_level_id);

    @f_2("/jyqf/v1/base_sublevel_info")
    n.c_2<ExamListEntity> getBaseSublevelInfo(@s("base_sublevel_id") int base_sublevel_id);

    /**
     * This shares its path with getBaseSublevelInfo but returns ExamResultEntity rather than
     * ExamListEntity.
     */
    @n_2("/jyqf/v1/base_sublevel_info")
    n.c_2<ExamResultEntity> postBaseSublevelInfo(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/sublevel_list")
    n.c_2<YLCGBigLevelDetailEntity> getSublevelList(@s("level_id") int level_id);

    @f_2("/jyqf/v1/ept/sublevel_info")
    n.c_2<YLCGSmallLevelDetailEntity> getEptSublevelInfo(@s("sublevel_id") int sublevel_id);

    /**
     * This shares its path with getEptBaseScoreInfo. Only the annotation and the parameter (a body
     * here, score_id there) differ.
     */
    @n_2("/jyqf/v1/ept/basescoreinfo")
    n.c_2<NormalResult> postEptBaseScoreInfo(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/ept/basescoreinfo")
    n.c_2<ScoreDetailEntity> getEptBaseScoreInfo(@s("score_id") int score_id);

    @f_2("/jyqf/v1/ept/scoreinfo")
    n.c_2<ScoreYanZouEntity> getEptScoreInfo(@s("score_id") int score_id);

    @f_2("/jyqf/v1/scoreset")
    n.c_2<SearchResult> getScoreSetting(@s("obj_id") int obj_id);

    @n_2("/jyqf/v1/sound_record")
    n.c_2<YinLieResultEntity> postSoundRecord(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/user_location")
    n.c_2<NormalResult> postUserLocation(@m.r.a_2 RequestBody requestBody);

    /**
     * This is annotated o_2, the same as putCourseSystem and putJgzsOrder, although its name
     * starts with post.
     */
    @o_2("/jyqf/v1/teacher_protocal_confirm")
    n.c_2<NormalResult> postTeacherProtocalConfirm(@m.r.a_2 RequestBody requestBody);

    /**
     * This shares its path with postSmsCode. This one binds mobile and msg_type directly, while
     * postSmsCode takes a body.
     */
    @f_2("/jyqf/v1/smscode")
    n.c_2<NormalResult> getSmsCode(@s("mobile") String mobile, @s("msg_type") int msgType);

    @f_2("/jyqf/v1/teacherverify")
    n.c_2<VerifyInfo> getTeacherVerifyInfo(@s("mobile") String mobile);

    @n_2("/jyqf/v2/teacherverify")
    n.c_2<NormalResult> postTeacherVerifyV2(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/sound_list")
    n.c_2<YinLieBigEntity> getSoundList();

    @f_2("/jyqf/v1/sound_info")
    n.c_2<YinLieSubInfoEntity> getSoundInfo(
            @s("sublevel_id") int sublevel_id);

    /**
     * This returns m.b_2, not n.c_2 like the rest, and its path has no /jyqf prefix, so callers
     * handle it apart from the other methods. The Java name client_credential differs from the key
     * "grant_type" it is bound to, and renaming one does not rename the other.
     */
    @f_2("/cgi-bin/token")
    m.b_2<YKTVXToken> getAccessToken(
            @s("grant_type") String client_credential,
            @s("appid") String appid,
            @s("secret") String secret);

    /**
     * This also returns m.b_2 and has no /jyqf prefix. It is the only method that combines an
     * s-bound parameter with a RequestBody, so access_token is bound separately from the body.
     */
    @n_2("/wxa/getwxacodeunlimit")
    m.b_2<Object> postWxaCodeUnlimit(
            @s("access_token") String access_token,
            @m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/room")
    n.c_2<YKTRoomEntity> getRoom(
            @s("mobile") String mobile);

    @n_2("/jyqf/v1/user_room")
    n.c_2<YKTUserCreateRoomEntity> postUserRoom(
            @m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/user_gain_box")
    n.c_2<NormalResult> postUserGainBox(
            @m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/teacher_room_record")
    n.c_2<YKTClassRecordEntity> getTeacherRoomRecords(
            @s("mobile") String mobile);

    @f_2("/jyqf/v1/teacher_room_pay_record")
    n.c_2<YKTRechargeRecordEntity> getTeacherRoomPayRecords(
            @s("mobile") String mobile);

    @f_2("/jyqf/v1/teacher_room_goods_list")
    n.c_2<YKTGoodsListEntity> getTeacherRoomGoodsList();

    @f_2("/jyqf/v1/teacher_room_info")
    n.c_2<YKTUserInfoEntity> getTeacherRoomInfo(
            @s("mobile") String mobile);

    @f_2("/jyqf/v1/courseware")
    n.c_2<YKTYunPanEntity> getCoursewareList(
            @s("mobile") String mobile);

    @n_2("/jyqf/v1/courseware")
    n.c_2<NormalResult> postCourseware(
            @m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/course")
    n.c_2<ClassHourRecordEntity> getClassHourRecord(
            @s("mobile") String mobile);

    @n_2("/jyqf/v1/course")
    n.c_2<NormalResult> postCourse(
            @m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/class_info")
    n.c_2<NormalResult> postClassInfo(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v2/class_student")
    n.c_2<NormalResult> postClassStudent(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v3/student")
    n.c_2<NormalResult> postStudentV3(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/video_course_list")
    n.c_2<CourseOnLineEntity> getVideoCourseList(
            @s("course_type") int course_type);

    @f_2("/jyqf/v1/video_course_payed_list")
    n.c_2<CourseOnLineEntity> getPayedVideoCourses();

    @f_2("/jyqf/v1/vcvideo_homework_list")
    n.c_2<CourseOnLineEntity> getVcVideoHomeworkList();

    @f_2("/jyqf/v1/favorite_video_course")
    n.c_2<CourseOnLineEntity> getFavoriteVideoCourses(
            @s("mobile") String mobile);

    @n_2("/jyqf/v1/favorite_video_course")
    n.c_2<NormalResult> postFavoriteVideoCourse(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/video_course_info")
    n.c_2<CourseOnLineDetailEntity> getVideoCourseInfo(@s("video_course_id") int video_course_id);

    @f_2("/jyqf/v1/vcvideo_list")
    n.c_2<CourseHourOnLineEntity> getVcVideoList(@s("video_course_id") int video_course_id);

    @f_2("/jyqf/v1/vcvideo_info")
    n.c_2<VCVideoInfoEntity> getVcVideoInfo(@s("vcvideo_id") int vcvideo_id);

    @n_2("/jyqf/v1/vcvideo_info")
    n.c_2<NormalResult> postVcVideoInfo(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/videothumbup")
    n.c_2<VideoPraiseEntity> postVideoThumbUp(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/videoview")
    n.c_2<VideoPraiseEntity> postVideoView(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/video")
    n.c_2<VideoDetailEntity> getVideoDetail(@s("video_id") int video_id);

    @f_2("/jyqf/v1/vod")
    n.c_2<VidAuthInfo> getVodAuthInfo(@s("video_vod_id") String video_vod_id);

    @f_2("/jyqf/v1/recommend_video_course")
    n.c_2<RecommendVideoCourseEntity> getRecommendVideoCourses();

    /**
     * The v1 and v2 orderquery and unifiedorder methods have identical signatures and result
     * types. Switching a caller between versions changes only which path is used.
     */
    @n_2("/jyqf/v1/pay/wx/orderquery")
    n.c_2<VXPayResultEntity> postWxOrderQuery(
            @m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/pay/wx/unifiedorder")
    n.c_2<WXPayInfoEntity> postWxUnifiedOrder(
            @m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v2/pay/wx/unifiedorder")
    n.c_2<WXPayInfoEntity> postWxUnifiedOrderV2(
            @m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v2/pay/wx/orderquery")
    n.c_2<VXPayResultEntity> postWxOrderQueryV2(
            @m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/packet")
    n.c_2<YueQiDetailEntity> getPacketDetail(
            @s("packet_id") int packet_id);

    @n_2("/jyqf/v1/angel_info")
    n.c_2<NormalResult> postAngelInfo(
            @m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/angel_info")
    n.c_2<JYTIdentifyInfoEntity> getAngelInfo(
            @s("mobile") String mobile);

    @f_2("/jyqf/v1/user_bean_record")
    n.c_2<UseBeanRecordEntity> getUserBeanRecords(
            @s("mobile") String mobile);

    @f_2("/jyqf/v1/user_guide_video_list")
    n.c_2<NewPeopleVideoEntity> getUserGuideVideoList();

    @f_2("/jyqf/v1/scorevideo")
    n.c_2<ScoreVideoEntity> getScoreVideo(
            @s("score_video_id") int score_video_id);

    @f_2("/jyqf/v1/packet_list")
    n.c_2<PackageListEntity> getPacketList();

    @n_2("/jyqf/v1/scorevideothumbup")
    n.c_2<VideoPraiseEntity> postScorevideoThumbUp(
            @m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/scorevideoview")
    n.c_2<VideoPraiseEntity> postScorevideoView(
            @m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/task_point")
    n.c_2<NormalResult> postTaskPoint(
            @m.r.a_2 RequestBody requestBody);

    /**
     * day_time is a long, like the start_time and end_time pairs further down. The interface
     * states no unit, so every caller of these methods has to use the same one.
     */
    @f_2("/jyqf/v1/user_day_report")
    n.c_2<UserDayReportEntity> getUserDayReport(
            @s("mobile") String mobile, @s("day_time") long day_time);

    /**
     * Here the year is part of the path. getTopTeacherStudents, getTopTeacherActivity,
     * getActivityList and getTopTeacherPermission take it as a String parameter instead.
     */
    @f_2("/jyqf/v1/year_report_2022")
    n.c_2<YearReportEntity> getYearReport2022(
            @s("mobile") String mobile);

    @f_2("/jyqf/v1/user_count_day")
    n.c_2<HomeUserPracticeEntity> getUserCountDay(@s("mobile") String mobile,
                                                  @s("day_time") long day_time);

    @n_2("/jyqf/v1/base_error_history")
    n.c_2<NormalResult> postBaseErrorHistory(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/base_error_history")
    n.c_2<ErrorStoreEntity> getBaseErrorHistory(@s("mobile") String mobile);

    @f_2("/jyqf/v3/practice/record")
    n.c_2<PracticeRecordEntity> getPracticeRecord(@s("mobile") String mobile);

    /**
     * start_time and end_time are passed through unchecked. Nothing here requires start_time to
     * come before end_time, and the same holds for getUserPracticeInfoRange, getHomeworkV4 and
     * getTrainCalendar.
     */
    @f_2("/jyqf/v1/homework_info_range")
    n.c_2<StudentHomeworkFinishEntity> getHomeworkInfoRange(@s("mobile") String mobile,
                                                          @s("start_time") long start_time,
                                                          @s("end_time") long end_time);

    @f_2("/jyqf/v1/user_practice_info_range")
    n.c_2<StudentPracticeTimeEntity> getUserPracticeInfoRange(@s("mobile") String mobile,
                                                            @s("start_time") long start_time,
                                                            @s("end_time") long end_time);

    /**
     * All six parameters are primitives, so every call must supply a value for each; none can be
     * left null.
     */
    @f_2("/jyqf/v1/practice/report")
    n.c_2<PracticeReportEntity> getPracticeReport(@s("mobile") String mobile,
                                                 @s("score_id") int score_id,
                                                 @s("last_id") int last_id,
                                                 @s("num") int num,
                                                 @s("record_type") int record_type,
                                                 @s("homework_id") int homework_id);

    @n_2("/jyqf/v3/practice/record")
    n.c_2<PlayResultEntity> postPracticeRecord(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/play_homework_record")
    n.c_2<NormalResult> postPlayHomeWorkRecord(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/task")
    n.c_2<TaskInfoEntity> getTask();

    @f_2("/jyqf/v1/sound_sub_list")
    n.c_2<YinLieInfoEntity> getSoundSubList(@s("level_id") int level_id);

    @n_2("/jyqf/v1/homeworkdelete")
    n.c_2<NormalResult> postHomeworkDelete(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v2/push_homework_list")
    n.c_2<HomeworkListEntity> getPushHomeworkList(@s("score_id") int score_id,
                                                  @s("mobile") String mobile);

    @n_2("/jyqf/v1/profile")
    n.c_2<NormalResult> postProfile(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/profile")
    n.c_2<UserProfileEntity> getUserProfile(@s("mobile") String mobile,
                                            @s("platform") int platform,
                                            @s("version") String version);

    @n_2("/jyqf/v1/msg")
    n.c_2<NormalResult> postMessage(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/diycourse_copy")
    n.c_2<NormalResult> postDiyCourse_copy(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/coursesystem")
    n.c_2<AddCourseSysResultEntity> postCourseSystem(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/coursesystemcopy")
    n.c_2<NormalResult> postCourseSystemCopy(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/harmony_list")
    n.c_2<HarmonyListEntity> getHarmonyList();

    @f_2("/jyqf/v1/collection_score_list")
    n.c_2<ZhuanDiaoScoreList> getCollectionScoreList(@s("score_id") int score_id);

    @f_2("/jyqf/v1/harmony_score_list")
    n.c_2<HarmonyScoreListEntity> getHarmonyScoreList(@s("harmony_id") int harmony_id);

    @n_2("/jyqf/v1/bean_pay")
    n.c_2<NormalResult> postBeanPay(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/dismiss_room")
    n.c_2<NormalResult> postDismissRoom(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/user_score_setting")
    n.c_2<UserScoreSettingEntity> getUserScoreSetting(@s("mobile") String mobile,
                                                      @s("score_id") int score_id);

    @n_2("/jyqf/v1/user_score_setting")
    n.c_2<NormalResult> postUserScoreSetting(@m.r.a_2 RequestBody requestBody);

    /**
     * This is the only method whose keys are not fixed in the interface. The caller fills the map,
     * and nothing here limits which keys are sent or requires the map to be non-empty.
     */
    @f_2("/jyqf/v4/search")
    n.c_2<SearchResult> searchV4(@t Map<String, String> queryMap);

    @f_2("/jyqf/v1/sign")
    n.c_2<SignListEntity> getSign(
            @s("teacher_mobile") String teacher_mobile,
            @s("score_id") int score_id);

    @f_2("/jyqf/v1/score_auth")
    n.c_2<NormalResult> getScoreAuth(
            @s("mobile") String mobile,
            @s("score_id") int score_id);

    @n_2("/jyqf/v1/sign")
    n.c_2<NormalResult> postSign(
            @m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/studentsign")
    n.c_2<NormalResult> postStudentSign(
            @m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/studentsign")
    n.c_2<GetQianPiInfo> getStudentSign(
            @s("student_mobile") String student_mobile,
            @s("score_id") int score_id);

    @n_2("/jyqf/v1/check_password")
    n.c_2<NormalResult> postCheckPassword(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/point_exchange_bean")
    n.c_2<PointExchangeBeanEntity> postPointExchangeBean(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v2/pointexchange")
    n.c_2<NormalResult> postPointExchangeV2(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/ept/miniscoreinfo")
    n.c_2<MiniScoreInfo> getMiniScoreInfo(@s("miniscore_id") int miniscore_id);

    @n_2("/jyqf/v1/test_homework_record")
    n.c_2<NormalResult> postTestHomeworkRecord(
            @m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v4/homework")
    n.c_2<NormalResult> postHomeworkV4(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v4/homework")
    n.c_2<StudentWorkInfoEntity> getHomeworkV4(@s("mobile") String mobile,
                                                      @s("start_time") long start_time,
                                                      @s("end_time") long end_time);

    @n_2("/jyqf/v1/change_role")
    n.c_2<NormalResult> postChangeRole(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/activevip")
    n.c_2<NormalResult> postActiveVip(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/user_practice_time")
    n.c_2<UserPracticeTimeEntity> getUserPracticeTime(@s("mobile") String mobile,
                                                      @s("days") int days);

    @f_2("/jyqf/v1/pointrank")
    n.c_2<DaRenEntity> getPointRank(@s("type") int type);

    @f_2("/jyqf/v1/hot_power_rank")
    n.c_2<TeacherRLEntity> getHotPowerRank(@s("opt") int opt);

    @f_2("/jyqf/v1/scorebookinfo")
    n.c_2<BookDetailEntity> getBookInfo(@s("book_id") int book_id);

    @n_2("/jyqf/v1/alias")
    n.c_2<NormalResult> postAlias(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/coursescore")
    n.c_2<CourseScoreEntity> getCourseScore(@s("course_id") int course_id);

    @f_2("/jyqf/v1/ept/test_error_history")
    n.c_2<ErrorStoreYLCGEntity> getEptTestErrorHistory(@s("mobile") String mobile,
                                                       @s("challenge_type") int challenge_type,
                                                       @s("game_type") int game_type);

    @n_2("/jyqf/v1/ept/test_error_history")
    n.c_2<NormalResult> postEptTestErrorHistory(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/test_error_history_info")
    n.c_2<YLCGErrorDetailEntity> getTestErrorHistoryInfo(@s("mobile") String mobile,
                                                         @s("sublevel_id") int sublevel_id,
                                                         @s("level_id") int level_id);

    @f_2("/jyqf/v1/marker")
    n.c_2<MarkerListEntity> getMarkers();

    @f_2("/jyqf/v1/newscore")
    n.c_2<GetNewMusicEntity> getNewScores();

    @f_2("/jyqf/v1/set_list")
    n.c_2<TaoCanInfoEntity> getSetList();

    @f_2("/jyqf/v1/train_list")
    n.c_2<TrainListEntity> getTrainList();

    @f_2("/jyqf/v2/train")
    n.c_2<TrainInfoEntity> getTrainInfo(@s("train_id") int train_id);

    @f_2("/jyqf/v1/bean_list")
    n.c_2<BeanListEntity> getBeanList(@s("platform") int platform);

    @n_2("/jyqf/v2/train")
    n.c_2<NormalResult> postTrainV2(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v1/user_scorder")
    n.c_2<MyOrderListEntity> getUserScorder(@s("mobile") String mobile,
                                          @s("express_status") int express_status);

    @f_2("/jyqf/v2/hotrank")
    n.c_2<RecommendScoreEntity> getHotRank(@s("type") int type);

    @n_2("/jyqf/v2/invite")
    n.c_2<NormalResult> postInvite(@m.r.a_2 RequestBody requestBody);

    @f_2("/jyqf/v2/train_list")
    n.c_2<TrainCalendarEntity> getTrainCalendar(@s("start_time") long start_time,
                                                @s("end_time") long end_time);

    /**
     * Three int ids are bound here, and each one must be supplied on every call.
     */
    @f_2("/jyqf/v1/ept/accompany_score_info")
    n.c_2<HarmonyScoreInfoEntity> getAccompanyScoreInfo(@s("a_accompany_id") int a_accompany_id,
                                                        @s("b_accompany_id") int b_accompany_id,
                                                        @s("score_id") int score_id);

    @f_2("/jyqf/v1/same_test_list")
    n.c_2<TongLeiTiEntity> getSameTestList(@s("base_test_id") int base_test_id, @s("class_type") int class_type);

    @f_2("/jyqf/v1/hot_point_list")
    n.c_2<ChildrenDayHotPointEntity> getHotPointList(@s("opt") int opt);

    /**
     * The v3 and v4 match_info methods have identical signatures and result types; only the
     * version segment of the path differs. The same is true of match_setting and match_list, so
     * both versions stay callable side by side.
     */
    @f_2("/jyqf/v3/match_info")
    n.c_2<ZJXSignUpInfo> getMatchInfoV3(@s("mobile") String mobile,
                                        @s("match_category_id") int match_category_id);

    @f_2("/jyqf/v4/match_info")
    n.c_2<ZJXSignUpInfo> getMatchInfoV4(@s("mobile") String mobile,
                                        @s("match_category_id") int match_category_id);

    @f_2("/jyqf/v3/match_setting")
    n.c_2<ZJXSignUpTimeEntity> getMatchSettingV3();

    @f_2("/jyqf/v4/match_setting")
    n.c_2<ZJXSignUpTimeEntity> getMatchSettingV4();

    @n_2("/jyqf/v3/match_info")
    n.c_2<NormalResult> postMatchInfoV3(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v4/match_info")
    n.c_2<NormalResult> postMatchInfoV4(@m.r.a_2 RequestBody requestBody);

    /**
     * This is the v3 match_list call even though its name has no version suffix; getMatchListV4 is
     * the v4 one.
     */
    @f_2("/jyqf/v3/match_list")
    n.c_2<ZJXSignUpTypeEntity> getMatchList(@s("mobile") String mobile);

    @f_2("/jyqf/v4/match_list")
    n.c_2<ZJXSignUpTypeEntity> getMatchListV4(@s("mobile") String mobile);

    @f_2("/jyqf/v1/teacher_active_code_list")
    n.c_2<TeacherActiveCodeEntity> getTeacherActiveCodes(@s("mobile") String mobile);

    @n_2("/jyqf/v3/push_homework")
    n.c_2<NormalResult> postPushHomeworkV3(@m.r.a_2 RequestBody requestBody);

    @n_2("/jyqf/v1/del_audition")
    n.c_2<NormalResult> postDelAudition(@m.r.a_2 RequestBody requestBody);

    /**
     * user_type is a boxed Integer and can be null. getUserPage takes the same key as a primitive
     * int, which cannot be null.
     */
    @f_2("/jyqf/v1/pop_list")
    n.c_2<ActionDialogEntity> getActionDialogs(@s("mobile") String mobile,
                                               @s("user_type") Integer user_type);
}
