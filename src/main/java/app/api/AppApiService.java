/*
 * Declares the server endpoints as a Retrofit interface, and Retrofit builds the implementation at
 * runtime; nothing here runs on its own. On each call, the annotation picks the HTTP method and
 * the path is resolved against the base URL of the Retrofit instance. Each @Query or @QueryMap
 * value is appended in parameter order, and any RequestBody is sent as the caller built it.
 * Observable results need an RxJava 1 call adapter on that Retrofit instance, and the request runs
 * only when the Observable is subscribed, once per subscription. The registered converter decodes
 * each response into the declared model type, so a model is tied to the shape of every response
 * that names it.
 */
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

import okhttp3.RequestBody;

/**
 * Each method pairs a path string with an annotation and parameter bindings; no method has a body.
 * Several paths appear on more than one method. Where they do, only the annotation (GET, POST, PUT
 * or DELETE) and the parameter list tell the calls apart, so a path edit has to be repeated on
 * every method sharing it. Every method returns Observable except getAccessToken and
 * postWxaCodeUnlimit, which return Call.
 */
public interface AppApiService {

    /**
     * Both ints are primitives and are always sent, so getRecommendBooks(0, 20) yields GET
     * /jyqf/v1/recommendbook?last_id=0&num=20, with keys in parameter order. The leading slash
     * resolves the path against the base URL's host, so any path segment in the base URL is
     * dropped, not prefixed.
     */
    @GET("/jyqf/v1/recommendbook")
    Observable<RecommendBookEntity> getRecommendBooks(@Query("last_id") int last_id,
                                                 @Query("num") int num);

    @GET("/jyqf/v1/recommendsearch")
    Observable<RecommendListResult> getRecommendSearch();

    @GET("/jyqf/v1/search_key_list")
    Observable<SearchKeyListEntity> getSearchKeyList();

    /**
     * Retrofit skips a null mobile instead of sending it, so getSearchRecords(null) requests
     * /jyqf/v1/search_record with no query string at all.
     */
    @GET("/jyqf/v1/search_record")
    Observable<SearchRecord> getSearchRecords(@Query("mobile") String mobile);

    /**
     * A RequestBody passes through Retrofit's built-in converter unchanged, so the caller sets
     * both the bytes and the Content-Type through its MediaType. Retrofit rejects a null body with
     * IllegalArgumentException when it builds the request, and nothing is sent.
     */
    @POST("/jyqf/v1/search_record")
    Observable<UserInfoResult> postSearchRecord(@Body RequestBody requestBody);

    /**
     * Each subscription issues its own request; two subscribers to one returned Observable cause
     * two fetches, not one shared result.
     */
    @GET("/jyqf/v1/banner")
    Observable<BannerResult> getBanners();

    /**
     * score_id is a primitive int, so an id the caller never set reaches the server as score_id=0
     * instead of being left out.
     */
    @GET("/jyqf/v1/scoreupdateinfo")
    Observable<ScoreUpdateInfoEntity> getScoreUpdateInfo(@Query("score_id") int score_id);

    /**
     * getScoreVideoList(1, "m", 0, 10) builds ?type=1&mobile=m&start=0&end=10. A null mobile drops
     * only that key, and the three ints stay.
     */
    @GET("/jyqf/v1/score_video_list")
    Observable<GetVideoListEntity> getScoreVideoList(
            @Query("type") int type,
            @Query("mobile") String mobile,
            @Query("start") int start,
            @Query("end") int end);

    /**
     * postTeacherSetting writes to this same teacher_set_info path. The method names share no
     * stem, so searching for one will not turn up the other.
     */
    @GET("/jyqf/v1/teacher_set_info")
    Observable<TeacherSetInfoEntity> getTeacherSetInfo(@Query("mobile") String mobile);

    /**
     * Decodes into QKCategoryEntity, while getCategoryList decodes into ScoreCategoryEntity, so
     * the two category reads fill different models.
     */
    @GET("/jyqf/v2/scorerepertory")
    Observable<QKCategoryEntity> getScoreRepertory();

    @POST("/jyqf/v1/change_play_mode")
    Observable<NormalResult> postPlayMode(@Body RequestBody requestBody);

    /**
     * Unlike most POSTs here, the answer is read into UpdateVersionEntity, so the caller gets a
     * typed model back, not the generic NormalResult.
     */
    @POST("/jyqf/v1/update_version")
    Observable<UpdateVersionEntity> postUpdateVersion(@Body RequestBody requestBody);

    @GET("/jyqf/v1/categorylist")
    Observable<ScoreCategoryEntity> getCategoryList();

    /**
     * SearchResult is also the model for getScoreSetting and searchV4, so a change to it alters
     * how all three responses are parsed.
     */
    @GET("/jyqf/v1/scorecategory")
    Observable<SearchResult> getScoreCategoryList(
            @Query("last_id") int last_id,
            @Query("category_id") int category_id,
            @Query("num") int num);

    @POST("/jyqf/v1/register")
    Observable<NormalResult> postRegister(@Body RequestBody requestBody);

    /**
     * This POST carries its data in the body. getSmsCode sends mobile and msg_type to the same
     * path as query keys of a GET.
     */
    @POST("/jyqf/v1/smscode")
    Observable<NormalResult> postSmsCode(@Body RequestBody requestBody);

    /**
     * postLogin, postRetrievePassword and postSearchRecord all decode into UserInfoResult, so
     * editing that model affects the parsing of all three responses.
     */
    @POST("/jyqf/v1/login")
    Observable<UserInfoResult> postLogin(@Body RequestBody requestBody);

    /**
     * This is the only POST method with no parameters at all.
     */
    @POST("/jyqf/v1/logout")
    Observable<NormalResult> postLogout();

    @POST("/jyqf/v1/retrievepassword")
    Observable<UserInfoResult> postRetrievePassword(@Body RequestBody requestBody);

    @POST("/jyqf/v1/modifypassword")
    Observable<NormalResult> postModifyPassword(@Body RequestBody requestBody);

    @POST("/jyqf/v1/icon")
    Observable<NormalResult> postIcon(@Body RequestBody requestBody);

    /**
     * Posts to the ept/sublevel_info path that getEptSublevelInfo reads, and returns
     * YLCGResultEntity rather than NormalResult.
     */
    @POST("/jyqf/v1/ept/sublevel_info")
    Observable<YLCGResultEntity> postEptSublevelInfo(@Body RequestBody requestBody);

    /**
     * This shares its path with postFavorite; one is GET, the other POST. The same pairing occurs
     * for search_record, search_faq_record, smscode, useraddress, courseware, course, sign,
     * studentsign, profile and others.
     */
    @GET("/jyqf/v1/favorite")
    Observable<GetNewMusicEntity> getFavorites(@Query("mobile") String mobile);

    /**
     * Four methods share /jyqf/v1/coursesystem: putCourseSystem (PUT), getMadeCourses (GET),
     * deleteCourseSystem (DELETE) and postCourseSystem (POST). Only the annotation separates them.
     */
    @PUT("/jyqf/v1/coursesystem")
    Observable<NormalResult> putCourseSystem(@Body RequestBody requestBody);

    @GET("/jyqf/v1/coursesystem")
    Observable<MadeCourseEntity> getMadeCourses();

    /**
     * deleteFavorite also uses this path, with DELETE and a score_id query, so three methods in
     * all target /jyqf/v1/favorite.
     */
    @POST("/jyqf/v1/favorite")
    Observable<NormalResult> postFavorite(@Body RequestBody requestBody);

    /**
     * With no body declared, the key travels in the query: deleteCourseSystem(7) sends DELETE
     * /jyqf/v1/coursesystem?course_system_id=7.
     */
    @DELETE("/jyqf/v1/coursesystem")
    Observable<NormalResult> deleteCourseSystem(@Query("course_system_id") int course_system_id);

    /**
     * This read is keyed by course_system_id, while deleteDiyCourse on the same path is keyed by
     * course_id. The two ids are different keys and must not be swapped.
     */
    @GET("/jyqf/v1/diycourse")
    Observable<DIYCourseInfoEntity> getDiyCourseInfo(@Query("course_system_id") int course_system_id);

    @POST("/jyqf/v1/diycourse")
    Observable<NormalResult> postDiyCourse(
            @Body RequestBody requestBody);

    /**
     * postDeleteCourse targets a separate path, diycourse_delete, by POST with a body, so the two
     * methods send quite different requests.
     */
    @DELETE("/jyqf/v1/diycourse")
    Observable<NormalResult> deleteDiyCourse(@Query("course_id") int course_id);

    /**
     * postStudentUserSig calls a generate_user_sig path under /student/v1 instead of /jyqf/v1, and
     * decodes into JoinClassCloudInfoIEntity rather than GetUserSig.
     */
    @POST("/jyqf/v1/generate_user_sig")
    Observable<GetUserSig> postGenerateUserSig(@Body RequestBody requestBody);

    @GET("/jyqf/v1/signdailywords")
    Observable<QPNormalWords> getSignDailyWords();

    /**
     * Keyed by score_id, whereas getScoreVideo reads by score_video_id; the two ids are not
     * interchangeable.
     */
    @GET("/jyqf/v1/score_video_status")
    Observable<CheckScoreVideoStatus> getScoreVideoStatus(@Query("score_id") int score_id);

    /**
     * getScoreVideo reads from this same scorevideo path by GET.
     */
    @POST("/jyqf/v1/scorevideo")
    Observable<NormalResult> postScoreVideo(@Body RequestBody requestBody);

    /**
     * The only path in the file under /student. Its leading slash resolves it against the base
     * URL's host, like every other path here.
     */
    @POST("/student/v1/generate_user_sig")
    Observable<JoinClassCloudInfoIEntity> postStudentUserSig(@Body RequestBody requestBody);

    @POST("/jyqf/v1/student_bind_teacher")
    Observable<NormalResult> postStudentBindTeacher(
            @Body RequestBody requestBody);

    @GET("/jyqf/v1/student_bind_teacher")
    Observable<BindTeacherInfo> getStudentBindTeacher(
            @Query("mobile") String mobile);

    /**
     * Same path, annotation, keys and result type as getStudentsOfTeacher. getStudentRoster("m",
     * 1) and getStudentsOfTeacher("m", 1) both send GET /jyqf/v1/student_list?mobile=m&flat=1 and
     * decode the answer the same way.
     */
    @GET("/jyqf/v1/student_list")
    Observable<StudentsOfTeacherEntity> getStudentRoster(@Query("mobile") String mobile,
                                                    @Query("flat") int flat);

    /**
     * flat is a primitive and always appears in the query, so a caller cannot request this list
     * without supplying it.
     */
    @GET("/jyqf/v1/student_list")
    Observable<StudentsOfTeacherEntity> getStudentsOfTeacher(@Query("mobile") String mobile,
                                                        @Query("flat") int flat);

    @POST("/jyqf/v1/scoredownload")
    Observable<NormalResult> postScoreDownload(@Body RequestBody requestBody);

    /**
     * Unlike the mobile-keyed reads around it, this takes no parameter, so the request is the bare
     * path.
     */
    @GET("/jyqf/v1/scoredownload")
    Observable<DownloadInfoEntity> getScoreDownloadInfo();

    @GET("/jyqf/v1/recommendvideo")
    Observable<RecommendVideoEntity> getRecommendVideos(@Query("last_id") int last_id,
                                                   @Query("num") int num);

    /**
     * getHotRank also returns RecommendScoreEntity, so both lists decode through one model.
     */
    @GET("/jyqf/v1/recommendscore")
    Observable<RecommendScoreEntity> getRecommendScore(@Query("last_id") int last_id,
                                                  @Query("num") int num);

    @GET("/jyqf/v1/audition_list")
    Observable<TryListenList> getAuditionList();

    /**
     * postSignIn posts to this same checkin path; the method names differ, so searching for
     * checkin finds only this read.
     */
    @GET("/jyqf/v1/checkin")
    Observable<CheckInEntity> getCheckIn();

    /**
     * Account removal goes out as a POST with a body, not as DELETE, so the annotation alone does
     * not set it apart from the other writes.
     */
    @POST("/jyqf/v1/delete_account")
    Observable<NormalResult> postDeleteAccount(
            @Body RequestBody requestBody);

    @POST("/jyqf/v1/alert_express")
    Observable<NormalResult> postAlertExpress(
            @Body RequestBody requestBody);

    /**
     * Both keys are Strings, and a null for either is left out of the query while the other is
     * still sent.
     */
    @GET("/jyqf/v1/express_info")
    Observable<LogisticsEntity> getExpressInfo(@Query("express_sn") String express_sn,
                                          @Query("express_en") String express_en);

    /**
     * Retrofit URL-encodes the keyword, so text can be passed as typed: searchFaq("a b") sends
     * keyword=a%20b.
     */
    @GET("/jyqf/v1/search_faq")
    Observable<SearchFaqEntity> searchFaq(@Query("keyword") String keyword);

    @GET("/jyqf/v1/faq_list")
    Observable<NormalQuestionEntity> getFaqList();

    /**
     * The Java parameter is faqId, but only the annotation string reaches the server, so the key
     * sent is faq_id.
     */
    @GET("/jyqf/v2/faq")
    Observable<NormalQuestionDetailEntity> getFaqDetail(@Query("faq_id") int faqId);

    @POST("/jyqf/v1/app_faq")
    Observable<NormalResult> postAppFaq(@Body RequestBody requestBody);

    @GET("/jyqf/v1/msg_list")
    Observable<MessageResult> getMessageList();

    /**
     * msgType is a boxed Integer, so null drops msg_type: getMessageDetail(null, "m") sends
     * /jyqf/v1/msg?mobile=m. An int parameter would always be sent.
     */
    @GET("/jyqf/v1/msg")
    Observable<MessageDetailResult> getMessageDetail(@Query("msg_type") Integer msgType,
                                                @Query("mobile") String mobile);

    @GET("/jyqf/v1/packet_type_list")
    Observable<PackageTypeListEntity> getPacketTypeList();

    /**
     * The v2 path takes packet_type and decodes into PackageList. getPacketList on v1 takes no
     * filter and decodes into PackageListEntity, so switching versions changes both the request
     * and the model.
     */
    @GET("/jyqf/v2/packet_list")
    Observable<PackageList> getPacketListV2(@Query("packet_type") int packet_type);

    /**
     * getTkRoomList sends this exact request, GET /jyqf/v1/tkroom_list?opt=n, but reads the
     * response into TKRoomListEntity instead of ZhiBoZhuanQuEntity. The choice of method decides
     * only the model.
     */
    @GET("/jyqf/v1/tkroom_list")
    Observable<ZhiBoZhuanQuEntity> getZhiBoZhuanQuList(@Query("opt") int opt);

    @GET("/jyqf/v1/tkroom_list")
    Observable<TKRoomListEntity> getTkRoomList(@Query("opt") int opt);

    /**
     * Unlike the other POST methods, this one takes no RequestBody. The mobile is bound through Query,
     * the same way the GET methods bind their parameters.
     */
    @POST("/jyqf/v1/check_register")
    Observable<IsRegisterEntity> postCheckRegister(@Query("mobile") String mobile);

    /**
     * postDeleteAddress removes addresses through a separate useraddress_delete path by POST, not
     * through DELETE on this one.
     */
    @POST("/jyqf/v1/useraddress")
    Observable<NormalResult> postUserAddress(@Body RequestBody requestBody);

    @GET("/jyqf/v1/useraddress")
    Observable<AddressEntity> getUserAddress();

    @POST("/jyqf/v1/invoice")
    Observable<NormalResult> postInvoice(
            @Body RequestBody requestBody);

    @GET("/jyqf/v1/invoice_list")
    Observable<InvoiceListEntity> getInvoiceList();

    @GET("/jyqf/v1/invoice_record_list")
    Observable<OpenInvoiceHistoryListEntity> getInvoiceRecordList();

    /**
     * Reads one record by invoice_record_id; postInvoiceInfo writes to the same invoice_info path
     * with a body.
     */
    @GET("/jyqf/v1/invoice_info")
    Observable<InvoiceDetailEntity> getInvoiceDetail(@Query("invoice_record_id") int invoice_record_id);

    @POST("/jyqf/v1/invoice_info")
    Observable<NormalResult> postInvoiceInfo(@Body RequestBody requestBody);

    /**
     * Both ints are always sent: getInvoiceOrderList(3, 1) gives ?bind_id=3&goods_type=1.
     */
    @GET("/jyqf/v1/invoice_order_list")
    Observable<InvoiceOrderListEntity> getInvoiceOrderList(@Query("bind_id") int bind_id,
                                                      @Query("goods_type") int goods_type);

    @GET("/jyqf/v1/provincecity")
    Observable<ProvinceEntity> getProvinceCity();

    /**
     * getPointShopList sends the identical GET /jyqf/v1/pointshop with no parameters and decodes
     * into PointShopEntity. The two differ only in the model the response is read into.
     */
    @GET("/jyqf/v1/pointshop")
    Observable<PointStoreEntity> getPointShop();

    @GET("/jyqf/v1/pointshop")
    Observable<PointShopEntity> getPointShopList();

    @GET("/jyqf/v1/pointgoods")
    Observable<PointStoreGoodsInfoEntity> getPointGoodsInfo(@Query("goods_id") int goods_id);

    /**
     * postPointExchangeV2 declares the same annotation, path, parameter and result type as this
     * method. getPointExchangeRecords uses this path too, under GET.
     */
    @POST("/jyqf/v2/pointexchange")
    Observable<NormalResult> postPointExchange(@Body RequestBody requestBody);

    @GET("/jyqf/v1/pointexchangehelp")
    Observable<PointHelpEntity> getPointExchangeHelp();

    /**
     * Like getGoodsInfo, this filters by goods_type alone, but on the scindex path and into a
     * different model.
     */
    @GET("/jyqf/v1/scindex")
    Observable<StoreGoodsListEntity> getStoreGoodsIndex(@Query("goods_type") int goods_type);

    @GET("/jyqf/v1/goods")
    Observable<GoodsInfoEntity> getGoodsInfo(@Query("goods_type") int goods_type);

    @GET("/jyqf/v2/pointexchange")
    Observable<ExchangeRecordEntity> getPointExchangeRecords();

    @GET("/jyqf/v1/jgzs_goods_list")
    Observable<TeacherStoreGoodsListEntity> getJgzsGoodsList();

    @POST("/jyqf/v1/finish_order")
    Observable<NormalResult> postFinishOrder(@Body RequestBody requestBody);

    /**
     * Three int filters, all always sent: getJgzsOrderList(5, 2, 0) builds
     * ?bind_id=5&bind_type=2&order_type=0, where the zero goes out as a real value.
     */
    @GET("/jyqf/v1/jgzs_order_list")
    Observable<TSOrderListEntity> getJgzsOrderList(
            @Query("bind_id") int bind_id,
            @Query("bind_type") int bind_type,
            @Query("order_type") int order_type);

    /**
     * Together with putJgzsOrder and deleteJgzsOrder, this path carries GET, PUT and DELETE. GET
     * and DELETE name the order by order_no in the query, while PUT carries everything in the
     * body.
     */
    @GET("/jyqf/v1/jgzs_order_info")
    Observable<TSOrderInfoEntity> getJgzsOrderInfo(@Query("order_no") String order_no);

    @PUT("/jyqf/v1/jgzs_order_info")
    Observable<NormalResult> putJgzsOrder(@Body RequestBody requestBody);

    /**
     * The Java name orderNo is bound to the key order_no. A null orderNo drops the key, and DELETE
     * goes to the bare path.
     */
    @DELETE("/jyqf/v1/jgzs_order_info")
    Observable<NormalResult> deleteJgzsOrder(@Query("order_no") String orderNo);

    @GET("/jyqf/v1/jgzs_activity_list")
    Observable<HotActionListEntity> getJgzsActivityList();

    /**
     * The same path also serves getTopTeacherStudents by year and deleteTopTeacherStudent by
     * student_mobile and year.
     */
    @POST("/jyqf/v1/top_teacher_student")
    Observable<NormalResult> postTopTeacherStudent(
            @Body RequestBody requestBody);

    /**
     * year is a String, so whatever text the caller passes is sent as given, and null removes the
     * key entirely.
     */
    @GET("/jyqf/v1/top_teacher_student")
    Observable<BeautifulTeacherInfo> getTopTeacherStudents(
            @Query("year") String year);

    @POST("/jyqf/v1/top_student_info")
    Observable<NormalResult> postTopStudentInfo(
            @Body RequestBody requestBody);

    @GET("/jyqf/v1/top_teacher_activity")
    Observable<BTActivityInfoEntity> getTopTeacherActivity(
            @Query("year") String year);

    @GET("/jyqf/v1/activity_list")
    Observable<BTActivityList> getActivityList(
            @Query("year") String year);

    @GET("/jyqf/v1/check_top_teacher_permission")
    Observable<BTPermissionEntity> getTopTeacherPermission(
            @Query("year") String year);

    /**
     * This and the three methods after it each post to their own jgzs_activity path (base, _video,
     * _pic, _actor) and all decode into NormalResult. Nothing here ties them together or orders
     * them.
     */
    @POST("/jyqf/v1/jgzs_activity")
    Observable<NormalResult> postJgzsActivity(
            @Body RequestBody requestBody);

    @POST("/jyqf/v1/jgzs_activity_video")
    Observable<NormalResult> postJgzsActivityVideo(
            @Body RequestBody requestBody);

    @POST("/jyqf/v1/jgzs_activity_pic")
    Observable<NormalResult> postJgzsActivityPic(
            @Body RequestBody requestBody);

    @POST("/jyqf/v1/jgzs_activity_actor")
    Observable<NormalResult> postJgzsActivityActor(
            @Body RequestBody requestBody);

    @GET("/jyqf/v1/qfzs_user_info")
    Observable<QFDLInfoEntity> getQfzsUserInfo(@Query("mobile") String mobile);

    @GET("/jyqf/v1/user_yyjs_info")
    Observable<UserYYJSInfoEntity> getUserYyjsInfo();

    @GET("/jyqf/v1/jtc_join")
    Observable<JTCInfoEntity> getJtcInfo();

    @POST("/jyqf/v1/search_faq_record")
    Observable<NormalResult> postSearchFaqRecord(
            @Body RequestBody requestBody);

    @GET("/jyqf/v1/search_faq_record")
    Observable<SearchFaqRecordEntity> getSearchFaqRecords(
            @Query("mobile") String mobile);

    /**
     * Both keys are Strings and each drops out when null, so deleteTopTeacherStudent(null, y)
     * sends only the year key.
     */
    @DELETE("/jyqf/v1/top_teacher_student")
    Observable<NormalResult> deleteTopTeacherStudent(@Query("student_mobile") String student_mobile, @Query("year") String year);

    /**
     * user_type is a primitive int here, unlike getActionDialogs where it is a nullable Integer,
     * so this query always carries it.
     */
    @GET("/jyqf/v2/user_page")
    Observable<UserHomePageEntity> getUserPage(@Query("mobile") String mobile, @Query("user_type") int user_type);

    @GET("/jyqf/v1/level_list")
    Observable<YLCGEntity> getLevelList();

    @GET("/jyqf/v1/base_level_list")
    Observable<BaseLevelEntity> getBaseLevelList();

    /**
     * Same base_level_list name on the v2 path, but it decodes into YJKJZSEntity instead of
     * BaseLevelEntity, so the versions are not interchangeable at the call site.
     */
    @GET("/jyqf/v2/base_level_list")
    Observable<YJKJZSEntity> getBaseLevelListV2();

    @GET("/jyqf/v1/base_sublevel_list")
    Observable<BaseSubLevelEntity> getBaseSublevelList(
            @Query("mobile") String mobile,
            @Query("base_level_id") int base_level_id);

    /**
     * GET on base_sublevel_info decodes into ExamListEntity and POST into ExamResultEntity.
     * postExamRecord posts to base_sublevel_record instead.
     */
    @GET("/jyqf/v1/base_sublevel_info")
    Observable<ExamListEntity> getBaseSublevelInfo(@Query("base_sublevel_id") int base_sublevel_id);

    @POST("/jyqf/v1/base_sublevel_info")
    Observable<ExamResultEntity> postBaseSublevelInfo(@Body RequestBody requestBody);

    @GET("/jyqf/v1/sublevel_list")
    Observable<YLCGBigLevelDetailEntity> getSublevelList(@Query("level_id") int level_id);

    /**
     * Read side of the path that postEptSublevelInfo posts to, keyed by sublevel_id.
     */
    @GET("/jyqf/v1/ept/sublevel_info")
    Observable<YLCGSmallLevelDetailEntity> getEptSublevelInfo(@Query("sublevel_id") int sublevel_id);

    @POST("/jyqf/v1/ept/basescoreinfo")
    Observable<NormalResult> postEptBaseScoreInfo(@Body RequestBody requestBody);

    /**
     * This and getEptScoreInfo both take score_id, but they call basescoreinfo and scoreinfo and
     * decode into ScoreDetailEntity and ScoreYanZouEntity respectively.
     */
    @GET("/jyqf/v1/ept/basescoreinfo")
    Observable<ScoreDetailEntity> getEptBaseScoreInfo(@Query("score_id") int score_id);

    @GET("/jyqf/v1/ept/scoreinfo")
    Observable<ScoreYanZouEntity> getEptScoreInfo(@Query("score_id") int score_id);

    /**
     * Keyed by obj_id, not score_id, and decoded as SearchResult. getUserScoreSetting reads from a
     * different path with mobile and score_id.
     */
    @GET("/jyqf/v1/scoreset")
    Observable<SearchResult> getScoreSetting(@Query("obj_id") int obj_id);

    /**
     * Returns YinLieResultEntity rather than NormalResult, so its response is read into a model of
     * its own.
     */
    @POST("/jyqf/v1/sound_record")
    Observable<YinLieResultEntity> postSoundRecord(@Body RequestBody requestBody);

    @POST("/jyqf/v1/user_location")
    Observable<NormalResult> postUserLocation(@Body RequestBody requestBody);

    /**
     * This is annotated PUT, the same as putCourseSystem and putJgzsOrder, although its name
     * starts with post.
     */
    @PUT("/jyqf/v1/teacher_protocal_confirm")
    Observable<NormalResult> postTeacherProtocalConfirm(@Body RequestBody requestBody);

    /**
     * msgType is a primitive here but an Integer on getMessageDetail, so getSmsCode("m", 0) still
     * sends msg_type=0.
     */
    @GET("/jyqf/v1/smscode")
    Observable<NormalResult> getSmsCode(@Query("mobile") String mobile, @Query("msg_type") int msgType);

    /**
     * Reads on v1, while postTeacherVerifyV2 writes on v2; the two paths differ only in the
     * version segment.
     */
    @GET("/jyqf/v1/teacherverify")
    Observable<VerifyInfo> getTeacherVerifyInfo(@Query("mobile") String mobile);

    @POST("/jyqf/v2/teacherverify")
    Observable<NormalResult> postTeacherVerifyV2(@Body RequestBody requestBody);

    @GET("/jyqf/v1/sound_list")
    Observable<YinLieBigEntity> getSoundList();

    @GET("/jyqf/v1/sound_info")
    Observable<YinLieSubInfoEntity> getSoundInfo(
            @Query("sublevel_id") int sublevel_id);

    /**
     * This returns Call, not Observable like the rest, and its path has no /jyqf prefix, so callers
     * handle it apart from the other methods. The Java name client_credential differs from the key
     * "grant_type" it is bound to, and renaming one does not rename the other.
     */
    @GET("/cgi-bin/token")
    Call<YKTVXToken> getAccessToken(
            @Query("grant_type") String client_credential,
            @Query("appid") String appid,
            @Query("secret") String secret);

    /**
     * This also returns Call and has no /jyqf prefix. It is the only method that combines an
     * s-bound parameter with a RequestBody, so access_token is bound separately from the body.
     */
    @POST("/wxa/getwxacodeunlimit")
    Call<Object> postWxaCodeUnlimit(
            @Query("access_token") String access_token,
            @Body RequestBody requestBody);

    @GET("/jyqf/v1/room")
    Observable<YKTRoomEntity> getRoom(
            @Query("mobile") String mobile);

    /**
     * Decodes into YKTUserCreateRoomEntity, whereas postDismissRoom posts to dismiss_room and gets
     * back only NormalResult.
     */
    @POST("/jyqf/v1/user_room")
    Observable<YKTUserCreateRoomEntity> postUserRoom(
            @Body RequestBody requestBody);

    @POST("/jyqf/v1/user_gain_box")
    Observable<NormalResult> postUserGainBox(
            @Body RequestBody requestBody);

    @GET("/jyqf/v1/teacher_room_record")
    Observable<YKTClassRecordEntity> getTeacherRoomRecords(
            @Query("mobile") String mobile);

    @GET("/jyqf/v1/teacher_room_pay_record")
    Observable<YKTRechargeRecordEntity> getTeacherRoomPayRecords(
            @Query("mobile") String mobile);

    /**
     * The only teacher_room read in this block without a mobile key, so its request identifies no
     * user in the query.
     */
    @GET("/jyqf/v1/teacher_room_goods_list")
    Observable<YKTGoodsListEntity> getTeacherRoomGoodsList();

    @GET("/jyqf/v1/teacher_room_info")
    Observable<YKTUserInfoEntity> getTeacherRoomInfo(
            @Query("mobile") String mobile);

    @GET("/jyqf/v1/courseware")
    Observable<YKTYunPanEntity> getCoursewareList(
            @Query("mobile") String mobile);

    @POST("/jyqf/v1/courseware")
    Observable<NormalResult> postCourseware(
            @Body RequestBody requestBody);

    @GET("/jyqf/v1/course")
    Observable<ClassHourRecordEntity> getClassHourRecord(
            @Query("mobile") String mobile);

    @POST("/jyqf/v1/course")
    Observable<NormalResult> postCourse(
            @Body RequestBody requestBody);

    @POST("/jyqf/v1/class_info")
    Observable<NormalResult> postClassInfo(@Body RequestBody requestBody);

    @POST("/jyqf/v2/class_student")
    Observable<NormalResult> postClassStudent(@Body RequestBody requestBody);

    /**
     * Each version prefix in this block (v1, v2, v3) is a separate path, so changing one version
     * does not move its neighbours.
     */
    @POST("/jyqf/v3/student")
    Observable<NormalResult> postStudentV3(@Body RequestBody requestBody);

    /**
     * getVideoCourseList, getPayedVideoCourses, getVcVideoHomeworkList and getFavoriteVideoCourses
     * all decode into CourseOnLineEntity, so one model serves all four responses.
     */
    @GET("/jyqf/v1/video_course_list")
    Observable<CourseOnLineEntity> getVideoCourseList(
            @Query("course_type") int course_type);

    @GET("/jyqf/v1/video_course_payed_list")
    Observable<CourseOnLineEntity> getPayedVideoCourses();

    @GET("/jyqf/v1/vcvideo_homework_list")
    Observable<CourseOnLineEntity> getVcVideoHomeworkList();

    /**
     * postFavoriteVideoCourse writes to this same path with a body.
     */
    @GET("/jyqf/v1/favorite_video_course")
    Observable<CourseOnLineEntity> getFavoriteVideoCourses(
            @Query("mobile") String mobile);

    @POST("/jyqf/v1/favorite_video_course")
    Observable<NormalResult> postFavoriteVideoCourse(@Body RequestBody requestBody);

    @GET("/jyqf/v1/video_course_info")
    Observable<CourseOnLineDetailEntity> getVideoCourseInfo(@Query("video_course_id") int video_course_id);

    /**
     * Keyed by video_course_id like getVideoCourseInfo, while getVcVideoInfo takes vcvideo_id;
     * these are different keys.
     */
    @GET("/jyqf/v1/vcvideo_list")
    Observable<CourseHourOnLineEntity> getVcVideoList(@Query("video_course_id") int video_course_id);

    @GET("/jyqf/v1/vcvideo_info")
    Observable<VCVideoInfoEntity> getVcVideoInfo(@Query("vcvideo_id") int vcvideo_id);

    @POST("/jyqf/v1/vcvideo_info")
    Observable<NormalResult> postVcVideoInfo(@Body RequestBody requestBody);

    /**
     * postVideoThumbUp, postVideoView, postScorevideoThumbUp and postScorevideoView all decode
     * into VideoPraiseEntity.
     */
    @POST("/jyqf/v1/videothumbup")
    Observable<VideoPraiseEntity> postVideoThumbUp(@Body RequestBody requestBody);

    @POST("/jyqf/v1/videoview")
    Observable<VideoPraiseEntity> postVideoView(@Body RequestBody requestBody);

    @GET("/jyqf/v1/video")
    Observable<VideoDetailEntity> getVideoDetail(@Query("video_id") int video_id);

    /**
     * video_vod_id is a String, not an int like video_id in getVideoDetail, so it passes through
     * as text and a null drops the key.
     */
    @GET("/jyqf/v1/vod")
    Observable<VidAuthInfo> getVodAuthInfo(@Query("video_vod_id") String video_vod_id);

    @GET("/jyqf/v1/recommend_video_course")
    Observable<RecommendVideoCourseEntity> getRecommendVideoCourses();

    /**
     * The v1 and v2 versions of orderquery and unifiedorder share the models VXPayResultEntity and
     * WXPayInfoEntity. Only the path prefix differs, so the caller picks the version by picking
     * the method.
     */
    @POST("/jyqf/v1/pay/wx/orderquery")
    Observable<VXPayResultEntity> postWxOrderQuery(
            @Body RequestBody requestBody);

    @POST("/jyqf/v1/pay/wx/unifiedorder")
    Observable<WXPayInfoEntity> postWxUnifiedOrder(
            @Body RequestBody requestBody);

    @POST("/jyqf/v2/pay/wx/unifiedorder")
    Observable<WXPayInfoEntity> postWxUnifiedOrderV2(
            @Body RequestBody requestBody);

    @POST("/jyqf/v2/pay/wx/orderquery")
    Observable<VXPayResultEntity> postWxOrderQueryV2(
            @Body RequestBody requestBody);

    @GET("/jyqf/v1/packet")
    Observable<YueQiDetailEntity> getPacketDetail(
            @Query("packet_id") int packet_id);

    @POST("/jyqf/v1/angel_info")
    Observable<NormalResult> postAngelInfo(
            @Body RequestBody requestBody);

    @GET("/jyqf/v1/angel_info")
    Observable<JYTIdentifyInfoEntity> getAngelInfo(
            @Query("mobile") String mobile);

    @GET("/jyqf/v1/user_bean_record")
    Observable<UseBeanRecordEntity> getUserBeanRecords(
            @Query("mobile") String mobile);

    @GET("/jyqf/v1/user_guide_video_list")
    Observable<NewPeopleVideoEntity> getUserGuideVideoList();

    @GET("/jyqf/v1/scorevideo")
    Observable<ScoreVideoEntity> getScoreVideo(
            @Query("score_video_id") int score_video_id);

    @GET("/jyqf/v1/packet_list")
    Observable<PackageListEntity> getPacketList();

    @POST("/jyqf/v1/scorevideothumbup")
    Observable<VideoPraiseEntity> postScorevideoThumbUp(
            @Body RequestBody requestBody);

    @POST("/jyqf/v1/scorevideoview")
    Observable<VideoPraiseEntity> postScorevideoView(
            @Body RequestBody requestBody);

    @POST("/jyqf/v1/task_point")
    Observable<NormalResult> postTaskPoint(
            @Body RequestBody requestBody);

    /**
     * day_time is a long written as its decimal value: getUserDayReport("m", 5L) sends
     * ?mobile=m&day_time=5.
     */
    @GET("/jyqf/v1/user_day_report")
    Observable<UserDayReportEntity> getUserDayReport(
            @Query("mobile") String mobile, @Query("day_time") long day_time);

    @GET("/jyqf/v1/year_report_2022")
    Observable<YearReportEntity> getYearReport2022(
            @Query("mobile") String mobile);

    /**
     * Uses the same mobile and day_time keys as getUserDayReport, but a different path and model.
     */
    @GET("/jyqf/v1/user_count_day")
    Observable<HomeUserPracticeEntity> getUserCountDay(@Query("mobile") String mobile,
                                                  @Query("day_time") long day_time);

    @POST("/jyqf/v1/base_error_history")
    Observable<NormalResult> postBaseErrorHistory(@Body RequestBody requestBody);

    @GET("/jyqf/v1/base_error_history")
    Observable<ErrorStoreEntity> getBaseErrorHistory(@Query("mobile") String mobile);

    /**
     * Together with postPracticeRecord and deleteRecord, this v3 path carries GET, POST and
     * DELETE; the delete names its target by record_id in the query.
     */
    @GET("/jyqf/v3/practice/record")
    Observable<PracticeRecordEntity> getPracticeRecord(@Query("mobile") String mobile);

    /**
     * start_time and end_time are longs and always sent. Nothing here checks their order, so an
     * inverted range reaches the server as is.
     */
    @GET("/jyqf/v1/homework_info_range")
    Observable<StudentHomeworkFinishEntity> getHomeworkInfoRange(@Query("mobile") String mobile,
                                                          @Query("start_time") long start_time,
                                                          @Query("end_time") long end_time);

    @GET("/jyqf/v1/user_practice_info_range")
    Observable<StudentPracticeTimeEntity> getUserPracticeInfoRange(@Query("mobile") String mobile,
                                                            @Query("start_time") long start_time,
                                                            @Query("end_time") long end_time);

    /**
     * Six keys, all but mobile primitive and so always present: getPracticeReport("m", 4, 0, 20,
     * 1, 0) sends ?mobile=m&score_id=4&last_id=0&num=20&record_type=1&homework_id=0.
     */
    @GET("/jyqf/v1/practice/report")
    Observable<PracticeReportEntity> getPracticeReport(@Query("mobile") String mobile,
                                                 @Query("score_id") int score_id,
                                                 @Query("last_id") int last_id,
                                                 @Query("num") int num,
                                                 @Query("record_type") int record_type,
                                                 @Query("homework_id") int homework_id);

    /**
     * POST on the v3 practice/record path; unlike most writes, it decodes into PlayResultEntity.
     */
    @POST("/jyqf/v3/practice/record")
    Observable<PlayResultEntity> postPracticeRecord(@Body RequestBody requestBody);

    @POST("/jyqf/v1/play_homework_record")
    Observable<NormalResult> postPlayHomeWorkRecord(@Body RequestBody requestBody);

    @GET("/jyqf/v1/task")
    Observable<TaskInfoEntity> getTask();

    @GET("/jyqf/v1/sound_sub_list")
    Observable<YinLieInfoEntity> getSoundSubList(@Query("level_id") int level_id);

    /**
     * Deletion here is a POST with a body on its own homeworkdelete path, not a DELETE request.
     */
    @POST("/jyqf/v1/homeworkdelete")
    Observable<NormalResult> postHomeworkDelete(@Body RequestBody requestBody);

    /**
     * Reads pushed homework on a v2 path, while postPushHomeworkV3 writes on a v3 path, so the
     * read and write versions differ.
     */
    @GET("/jyqf/v2/push_homework_list")
    Observable<HomeworkListEntity> getPushHomeworkList(@Query("score_id") int score_id,
                                                  @Query("mobile") String mobile);

    @POST("/jyqf/v1/profile")
    Observable<NormalResult> postProfile(@Body RequestBody requestBody);

    /**
     * platform is an int and version a String, so getUserProfile("m", 1, null) omits only version
     * from the query.
     */
    @GET("/jyqf/v1/profile")
    Observable<UserProfileEntity> getUserProfile(@Query("mobile") String mobile,
                                            @Query("platform") int platform,
                                            @Query("version") String version);

    @POST("/jyqf/v1/msg")
    Observable<NormalResult> postMessage(@Body RequestBody requestBody);

    @POST("/jyqf/v1/diycourse_copy")
    Observable<NormalResult> postDiyCourse_copy(@Body RequestBody requestBody);

    /**
     * The POST on coursesystem is the one that decodes into AddCourseSysResultEntity; PUT and
     * DELETE on the same path return NormalResult.
     */
    @POST("/jyqf/v1/coursesystem")
    Observable<AddCourseSysResultEntity> postCourseSystem(@Body RequestBody requestBody);

    @POST("/jyqf/v1/coursesystemcopy")
    Observable<NormalResult> postCourseSystemCopy(@Body RequestBody requestBody);

    @GET("/jyqf/v1/harmony_list")
    Observable<HarmonyListEntity> getHarmonyList();

    @GET("/jyqf/v1/collection_score_list")
    Observable<ZhuanDiaoScoreList> getCollectionScoreList(@Query("score_id") int score_id);

    @GET("/jyqf/v1/harmony_score_list")
    Observable<HarmonyScoreListEntity> getHarmonyScoreList(@Query("harmony_id") int harmony_id);

    @POST("/jyqf/v1/bean_pay")
    Observable<NormalResult> postBeanPay(@Body RequestBody requestBody);

    @POST("/jyqf/v1/dismiss_room")
    Observable<NormalResult> postDismissRoom(@Body RequestBody requestBody);

    @GET("/jyqf/v1/user_score_setting")
    Observable<UserScoreSettingEntity> getUserScoreSetting(@Query("mobile") String mobile,
                                                      @Query("score_id") int score_id);

    @POST("/jyqf/v1/user_score_setting")
    Observable<NormalResult> postUserScoreSetting(@Body RequestBody requestBody);

    /**
     * Each map entry becomes a query parameter in the map's iteration order, so a LinkedHashMap
     * keeps the caller's order. Retrofit rejects a null map, a null key or a null value with
     * IllegalArgumentException, so absent filters must be left out of the map, not set to null.
     */
    @GET("/jyqf/v4/search")
    Observable<SearchResult> searchV4(@QueryMap Map<String, String> queryMap);

    /**
     * Keyed by teacher_mobile, while getStudentSign uses student_mobile; both also send score_id.
     */
    @GET("/jyqf/v1/sign")
    Observable<SignListEntity> getSign(
            @Query("teacher_mobile") String teacher_mobile,
            @Query("score_id") int score_id);

    /**
     * A GET that decodes into NormalResult, so its answer is read through the same generic model
     * the writes use.
     */
    @GET("/jyqf/v1/score_auth")
    Observable<NormalResult> getScoreAuth(
            @Query("mobile") String mobile,
            @Query("score_id") int score_id);

    @POST("/jyqf/v1/sign")
    Observable<NormalResult> postSign(
            @Body RequestBody requestBody);

    @POST("/jyqf/v1/studentsign")
    Observable<NormalResult> postStudentSign(
            @Body RequestBody requestBody);

    @GET("/jyqf/v1/studentsign")
    Observable<GetQianPiInfo> getStudentSign(
            @Query("student_mobile") String student_mobile,
            @Query("score_id") int score_id);

    @POST("/jyqf/v1/check_password")
    Observable<NormalResult> postCheckPassword(@Body RequestBody requestBody);

    @POST("/jyqf/v1/point_exchange_bean")
    Observable<PointExchangeBeanEntity> postPointExchangeBean(@Body RequestBody requestBody);

    @POST("/jyqf/v2/pointexchange")
    Observable<NormalResult> postPointExchangeV2(@Body RequestBody requestBody);

    @GET("/jyqf/v1/ept/miniscoreinfo")
    Observable<MiniScoreInfo> getMiniScoreInfo(@Query("miniscore_id") int miniscore_id);

    @POST("/jyqf/v1/test_homework_record")
    Observable<NormalResult> postTestHomeworkRecord(
            @Body RequestBody requestBody);

    @POST("/jyqf/v4/homework")
    Observable<NormalResult> postHomeworkV4(@Body RequestBody requestBody);

    /**
     * Takes a start_time and end_time range like getHomeworkInfoRange, but on the v4 homework path
     * and with StudentWorkInfoEntity as the model.
     */
    @GET("/jyqf/v4/homework")
    Observable<StudentWorkInfoEntity> getHomeworkV4(@Query("mobile") String mobile,
                                                      @Query("start_time") long start_time,
                                                      @Query("end_time") long end_time);

    @POST("/jyqf/v1/change_role")
    Observable<NormalResult> postChangeRole(@Body RequestBody requestBody);

    @POST("/jyqf/v1/activevip")
    Observable<NormalResult> postActiveVip(@Body RequestBody requestBody);

    /**
     * days is a primitive and always sent; postPracticeTime writes to this same user_practice_time
     * path.
     */
    @GET("/jyqf/v1/user_practice_time")
    Observable<UserPracticeTimeEntity> getUserPracticeTime(@Query("mobile") String mobile,
                                                      @Query("days") int days);

    @GET("/jyqf/v1/pointrank")
    Observable<DaRenEntity> getPointRank(@Query("type") int type);

    @GET("/jyqf/v1/hot_power_rank")
    Observable<TeacherRLEntity> getHotPowerRank(@Query("opt") int opt);

    @GET("/jyqf/v1/scorebookinfo")
    Observable<BookDetailEntity> getBookInfo(@Query("book_id") int book_id);

    @POST("/jyqf/v1/alias")
    Observable<NormalResult> postAlias(@Body RequestBody requestBody);

    @GET("/jyqf/v1/coursescore")
    Observable<CourseScoreEntity> getCourseScore(@Query("course_id") int course_id);

    /**
     * challenge_type and game_type are always sent. postEptTestErrorHistory writes on this path,
     * while getTestErrorHistoryInfo reads from a path without the ept segment.
     */
    @GET("/jyqf/v1/ept/test_error_history")
    Observable<ErrorStoreYLCGEntity> getEptTestErrorHistory(@Query("mobile") String mobile,
                                                       @Query("challenge_type") int challenge_type,
                                                       @Query("game_type") int game_type);

    @POST("/jyqf/v1/ept/test_error_history")
    Observable<NormalResult> postEptTestErrorHistory(@Body RequestBody requestBody);

    @GET("/jyqf/v1/test_error_history_info")
    Observable<YLCGErrorDetailEntity> getTestErrorHistoryInfo(@Query("mobile") String mobile,
                                                         @Query("sublevel_id") int sublevel_id,
                                                         @Query("level_id") int level_id);

    @GET("/jyqf/v1/marker")
    Observable<MarkerListEntity> getMarkers();

    /**
     * Decodes into GetNewMusicEntity, the same model getFavorites uses, so a change to that model
     * affects both lists.
     */
    @GET("/jyqf/v1/newscore")
    Observable<GetNewMusicEntity> getNewScores();

    @GET("/jyqf/v1/set_list")
    Observable<TaoCanInfoEntity> getSetList();

    /**
     * The v1 train_list takes no range, whereas getTrainCalendar sends start_time and end_time to
     * the v2 train_list and decodes into TrainCalendarEntity.
     */
    @GET("/jyqf/v1/train_list")
    Observable<TrainListEntity> getTrainList();

    @GET("/jyqf/v2/train")
    Observable<TrainInfoEntity> getTrainInfo(@Query("train_id") int train_id);

    @GET("/jyqf/v1/bean_list")
    Observable<BeanListEntity> getBeanList(@Query("platform") int platform);

    /**
     * Posts to the v2 train path that getTrainInfo reads by train_id.
     */
    @POST("/jyqf/v2/train")
    Observable<NormalResult> postTrainV2(@Body RequestBody requestBody);

    /**
     * express_status is a primitive and always sent, so this request cannot ask for orders without
     * that filter.
     */
    @GET("/jyqf/v1/user_scorder")
    Observable<MyOrderListEntity> getUserScorder(@Query("mobile") String mobile,
                                          @Query("express_status") int express_status);

    @GET("/jyqf/v2/hotrank")
    Observable<RecommendScoreEntity> getHotRank(@Query("type") int type);

    @POST("/jyqf/v2/invite")
    Observable<NormalResult> postInvite(@Body RequestBody requestBody);

    @GET("/jyqf/v2/train_list")
    Observable<TrainCalendarEntity> getTrainCalendar(@Query("start_time") long start_time,
                                                @Query("end_time") long end_time);

    /**
     * Three primitive ids in fixed order: getAccompanyScoreInfo(1, 2, 9) sends
     * ?a_accompany_id=1&b_accompany_id=2&score_id=9, so swapping the a and b arguments swaps the
     * keys.
     */
    @GET("/jyqf/v1/ept/accompany_score_info")
    Observable<HarmonyScoreInfoEntity> getAccompanyScoreInfo(@Query("a_accompany_id") int a_accompany_id,
                                                        @Query("b_accompany_id") int b_accompany_id,
                                                        @Query("score_id") int score_id);

    @GET("/jyqf/v1/same_test_list")
    Observable<TongLeiTiEntity> getSameTestList(@Query("base_test_id") int base_test_id, @Query("class_type") int class_type);

    @GET("/jyqf/v1/hot_point_list")
    Observable<ChildrenDayHotPointEntity> getHotPointList(@Query("opt") int opt);

    /**
     * getMatchInfoV3 and getMatchInfoV4 share parameters and the ZJXSignUpInfo model and differ
     * only in the v3 or v4 segment. The same holds for the match_setting, match_info POST and
     * match_list pairs below.
     */
    @GET("/jyqf/v3/match_info")
    Observable<ZJXSignUpInfo> getMatchInfoV3(@Query("mobile") String mobile,
                                        @Query("match_category_id") int match_category_id);

    @GET("/jyqf/v4/match_info")
    Observable<ZJXSignUpInfo> getMatchInfoV4(@Query("mobile") String mobile,
                                        @Query("match_category_id") int match_category_id);

    @GET("/jyqf/v3/match_setting")
    Observable<ZJXSignUpTimeEntity> getMatchSettingV3();

    @GET("/jyqf/v4/match_setting")
    Observable<ZJXSignUpTimeEntity> getMatchSettingV4();

    @POST("/jyqf/v3/match_info")
    Observable<NormalResult> postMatchInfoV3(@Body RequestBody requestBody);

    @POST("/jyqf/v4/match_info")
    Observable<NormalResult> postMatchInfoV4(@Body RequestBody requestBody);

    /**
     * This v3 method has no version suffix in its name, unlike getMatchListV4 and the other v3
     * methods beside it.
     */
    @GET("/jyqf/v3/match_list")
    Observable<ZJXSignUpTypeEntity> getMatchList(@Query("mobile") String mobile);

    @GET("/jyqf/v4/match_list")
    Observable<ZJXSignUpTypeEntity> getMatchListV4(@Query("mobile") String mobile);

    @GET("/jyqf/v1/teacher_active_code_list")
    Observable<TeacherActiveCodeEntity> getTeacherActiveCodes(@Query("mobile") String mobile);

    @POST("/jyqf/v3/push_homework")
    Observable<NormalResult> postPushHomeworkV3(@Body RequestBody requestBody);

    /**
     * Adds a score to the try-listen list (the score page sends it when its sample is first played);
     * GET on the same path reads the list.
     */
    @POST("/jyqf/v1/audition_list")
    Observable<NormalResult> postAudition(@Body RequestBody requestBody);

    /**
     * Removal goes through a separate del_audition path by POST instead of DELETE on
     * audition_list.
     */
    @POST("/jyqf/v1/del_audition")
    Observable<NormalResult> postDelAudition(@Body RequestBody requestBody);

    /**
     * user_type is a nullable Integer, so getActionDialogs("m", null) sends only ?mobile=m, and
     * both keys drop out when both arguments are null.
     */
    @GET("/jyqf/v1/pop_list")
    Observable<ActionDialogEntity> getActionDialogs(@Query("mobile") String mobile,
                                               @Query("user_type") Integer user_type);

    /**
     * The code is sent in the query string of a GET, so it becomes part of the request URL.
     */
    @GET("/jyqf/v1/check_code")
    Observable<NormalResult> checkCode(@Query("code") String code);

    /**
     * deleteFavorite(12) sends DELETE /jyqf/v1/favorite?score_id=12 with no body.
     */
    @DELETE("/jyqf/v1/favorite")
    Observable<NormalResult> deleteFavorite(@Query("score_id") int score_id);

    @DELETE("/jyqf/v3/practice/record")
    Observable<NormalResult> deleteRecord(@Query("record_id") int record_id);

    /**
     * This method and every one after it post a single RequestBody and decode into NormalResult,
     * so they differ from one another only in path.
     */
    @POST("/jyqf/v1/bind_phone")
    Observable<NormalResult> postBindPhone(@Body RequestBody requestBody);

    @POST("/jyqf/v1/useraddress_delete")
    Observable<NormalResult> postDeleteAddress(@Body RequestBody requestBody);

    @POST("/jyqf/v1/confirm_receipt")
    Observable<NormalResult> postConfirmReceipt(@Body RequestBody requestBody);

    @POST("/jyqf/v1/cancel_order")
    Observable<NormalResult> postCancelOrder(@Body RequestBody requestBody);

    @POST("/jyqf/v1/checkin")
    Observable<NormalResult> postSignIn(@Body RequestBody requestBody);

    @POST("/jyqf/v1/setting")
    Observable<NormalResult> postSetting(@Body RequestBody requestBody);

    @POST("/jyqf/v1/user_practice_time")
    Observable<NormalResult> postPracticeTime(@Body RequestBody requestBody);

    @POST("/jyqf/v1/share")
    Observable<NormalResult> postShare(@Body RequestBody requestBody);

    /**
     * Comments are added and removed through two separate POST paths, comment and comment_delete,
     * not through POST and DELETE on one path.
     */
    @POST("/jyqf/v1/comment")
    Observable<NormalResult> postComment(@Body RequestBody requestBody);

    @POST("/jyqf/v1/comment_delete")
    Observable<NormalResult> postDeleteComment(@Body RequestBody requestBody);

    @POST("/jyqf/v1/report")
    Observable<NormalResult> postReport(@Body RequestBody requestBody);

    /**
     * Follow and unfollow are likewise two POST paths, not POST and DELETE on one path.
     */
    @POST("/jyqf/v1/follow")
    Observable<NormalResult> postFollow(@Body RequestBody requestBody);

    @POST("/jyqf/v1/unfollow")
    Observable<NormalResult> postUnfollow(@Body RequestBody requestBody);

    @POST("/jyqf/v1/correct_homework")
    Observable<NormalResult> postCorrectHomework(@Body RequestBody requestBody);

    @POST("/jyqf/v1/student_remove")
    Observable<NormalResult> postRemoveStudent(@Body RequestBody requestBody);

    @POST("/jyqf/v1/teacher_set_info")
    Observable<NormalResult> postTeacherSetting(@Body RequestBody requestBody);

    @POST("/jyqf/v1/diycourse_delete")
    Observable<NormalResult> postDeleteCourse(@Body RequestBody requestBody);

    @POST("/jyqf/v1/practice_share")
    Observable<NormalResult> postPracticeShare(@Body RequestBody requestBody);

    @POST("/jyqf/v1/device_info")
    Observable<NormalResult> postDeviceInfo(@Body RequestBody requestBody);

    @POST("/jyqf/v1/push_token")
    Observable<NormalResult> postPushToken(@Body RequestBody requestBody);

    /**
     * Posts to base_sublevel_record, not to base_sublevel_info, which postBaseSublevelInfo uses
     * and which returns ExamResultEntity instead.
     */
    @POST("/jyqf/v1/base_sublevel_record")
    Observable<NormalResult> postExamRecord(@Body RequestBody requestBody);

    @POST("/jyqf/v1/level_record")
    Observable<NormalResult> postLevelRecord(@Body RequestBody requestBody);

    /**
     * With the RxJava 1 adapter, an Observable of a body type emits one NormalResult and completes
     * on a 2xx response, and signals onError with an HttpException otherwise.
     */
    @POST("/jyqf/v1/video_record")
    Observable<NormalResult> postVideoRecord(@Body RequestBody requestBody);
}
