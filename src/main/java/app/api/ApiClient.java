/*
 * Wraps one Retrofit service behind static request methods, each of which maps one app call to one
 * service endpoint and hands the parsed response to an HttpCallback. Each request method first
 * asks getService for the shared service and returns silently when none can be built. It then
 * passes the endpoint's Observable to buildObservable, which runs the call on the io scheduler,
 * delivers results on the Android main thread and subscribes the callback at once. The resulting
 * Subscription goes to subscribeWithActivity with a null activity, so no lifecycle hook is
 * attached. The static instance and initialized fields decide when getService builds a fresh
 * ApiClient from getBaseUrl, while logJsonBody and logBanner print framed, pretty-printed JSON to
 * Logcat.
 */
package app.api;

import android.text.TextUtils;
import android.util.Log;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.dormetra.app.base.BaseActivity;
import com.dormetra.app.base.JYQFApplication;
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
import com.dormetra.app.model.requestparams.SearchParams;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one Retrofit proxy per instance, but callers go through the static methods, which reach
 * that proxy only via getService. The request methods all follow one pattern, so a change to
 * threading, error delivery or lifecycle handling belongs in buildObservable or
 * subscribeWithActivity, not in each method.
 */
public class ApiClient {

    /**
     * 1000 * 20L is 20000 milliseconds, or 20 seconds; the long suffix keeps the product in long
     * arithmetic.
     */
    public static final long SHORT_TIMEOUT_MS = 1000 * 20L;
    /**
     * 1000 * 120L is 120000 milliseconds, or two minutes.
     */
    public static final long LONG_TIMEOUT_MS = 1000 * 120L;
    /**
     * Also 120000 milliseconds, the same as LONG_TIMEOUT_MS.
     */
    public static final long READ_TIMEOUT_MS = 1000 * 120L;

    /**
     * The Retrofit proxy built in the constructor; it stays null when Retrofit rejects the base
     * URL, and getService treats a null here as a reason to build a new client.
     */
    public AppApiService service;
    /**
     * The shared client that getService returns the service of; getService replaces it with a new
     * ApiClient whenever it is null, has no service, or initialized is false.
     */
    public static ApiClient instance;
    /**
     * Read by getService: while it is false, each call to getService builds a brand-new ApiClient,
     * so a single request method, which calls getService three times, builds three clients.
     */
    public static boolean initialized;
    /**
     * Platform line separator, used by logJsonBody both to join the header lines to the body and
     * to split the result back into lines.
     */
    public String lineSeparator = System.getProperty("line.separator");

    /**
     * Sends a search built from the given params to searchV4 and delivers a SearchResult; params
     * must not be null, since getMapParams is called on it.
     */
    public static void searchWithParams(SearchParams params, HttpCallback<SearchResult> callback) {
        // Returning here means the callback is not called at all, so a caller waiting on it gets
        // neither a result nor an error when no base URL is available.
        if (getService() == null) {
            return;
        }
        // The params are read only after the service check, so with no service they are not
        // touched.
        Map<String, String> map = params.getMapParams();
        // Java evaluates the arguments first: getService runs again to create the endpoint
        // Observable, buildObservable subscribes and so starts the request, and only then does
        // subscribeWithActivity run; with a null activity it attaches nothing and the Subscription
        // is dropped.
        subscribeWithActivity(null, null, buildObservable(
                getService().searchV4(map),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getUserYyjsInfo with no arguments and delivers a UserYYJSInfoEntity on the main
     * thread.
     */
    public static void requestUserYyjsInfo(HttpCallback<UserYYJSInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getUserYyjsInfo(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Calls getScoreSetting with the id and delivers the result typed as a SearchResult; the
     * generic type of the callback must match what that endpoint returns, because buildObservable
     * is raw and the compiler does not check it.
     */
    public static void requestSearchResultById(int id, HttpCallback<SearchResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getScoreSetting(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Paged fetch from getScoreCategoryList; lastId, categoryId and num are passed through in that
     * order, with no check on their range.
     */
    public static void requestSearchResultPaged(int lastId, int categoryId, int num, HttpCallback<SearchResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getScoreCategoryList(lastId, categoryId, num),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getVcVideoList for the given id and delivers it as a CourseHourOnLineEntity.
     */
    public static void requestCourseHourOnLine(int id, HttpCallback<CourseHourOnLineEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getVcVideoList(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getVideoCourseInfo for the id and delivers a CourseOnLineDetailEntity.
     */
    public static void requestCourseOnLineDetail(int id, HttpCallback<CourseOnLineDetailEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getVideoCourseInfo(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getVcVideoHomeworkList with no arguments; the callback gets a CourseOnLineEntity,
     * the same type used by requestCourseOnLine and requestCourseOnLineAll.
     */
    public static void requestCourseOnLineList(HttpCallback<CourseOnLineEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getVcVideoHomeworkList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getScoreDownloadInfo with no arguments and delivers a DownloadInfoEntity.
     */
    public static void requestDownloadInfo(HttpCallback<DownloadInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getScoreDownloadInfo(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getEptBaseScoreInfo for the id, delivered as a ScoreDetailEntity.
     */
    public static void requestScoreDetail(int id, HttpCallback<ScoreDetailEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getEptBaseScoreInfo(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getEptScoreInfo for the id, delivered as a ScoreYanZouEntity.
     */
    public static void requestScoreYanZou(int id, HttpCallback<ScoreYanZouEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getEptScoreInfo(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getFavorites for the mobile string and delivers a GetNewMusicEntity, the same
     * response type as requestNewMusic.
     */
    public static void requestFavorites(String mobile, HttpCallback<GetNewMusicEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getFavorites(mobile),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getScoreVideoStatus for the id and delivers a CheckScoreVideoStatus.
     */
    public static void requestCheckScoreVideoStatus(int id, HttpCallback<CheckScoreVideoStatus> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getScoreVideoStatus(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getScoreVideo for the id and delivers a ScoreVideoEntity.
     */
    public static void requestScoreVideo(int id, HttpCallback<ScoreVideoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getScoreVideo(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getSearchKeyList with no arguments and delivers a SearchKeyListEntity.
     */
    public static void requestSearchKeyList(HttpCallback<SearchKeyListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getSearchKeyList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the caller's RequestBody to postVideoView; the body goes out as given and the reply
     * arrives as a VideoPraiseEntity.
     */
    public static void requestVideoView(RequestBody body, HttpCallback<VideoPraiseEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postVideoView(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postVideoThumbUp; shares the VideoPraiseEntity reply type with the three
     * neighbouring view and thumb-up calls.
     */
    public static void requestVideoThumbUp(RequestBody body, HttpCallback<VideoPraiseEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postVideoThumbUp(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postScorevideoView, the score-video counterpart of requestVideoView.
     */
    public static void requestScoreVideoView(RequestBody body, HttpCallback<VideoPraiseEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postScorevideoView(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postScorevideoThumbUp, the score-video counterpart of requestVideoThumbUp.
     */
    public static void requestScoreVideoThumbUp(RequestBody body, HttpCallback<VideoPraiseEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postScorevideoThumbUp(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getMiniScoreInfo for the id and delivers a MiniScoreInfo.
     */
    public static void requestMiniScoreInfo(int id, HttpCallback<MiniScoreInfo> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getMiniScoreInfo(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getSearchRecords for the mobile string and delivers a SearchRecord.
     */
    public static void requestSearchRecord(String mobile, HttpCallback<SearchRecord> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getSearchRecords(mobile),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Passes the keyword unchanged to searchFaq; any trimming or empty-string handling is up to
     * the caller.
     */
    public static void requestSearchFaq(String keyword, HttpCallback<SearchFaqEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().searchFaq(keyword),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getRecommendSearch with no arguments and delivers a RecommendListResult.
     */
    public static void requestRecommendList(HttpCallback<RecommendListResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getRecommendSearch(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getSearchFaqRecords for the mobile string, delivered as a SearchFaqRecordEntity.
     */
    public static void requestSearchFaqRecord(String mobile, HttpCallback<SearchFaqRecordEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getSearchFaqRecords(mobile),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getBanners with no arguments and delivers a BannerResult.
     */
    public static void requestBanners(HttpCallback<BannerResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getBanners(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getBaseLevelList with no arguments and delivers a BaseLevelEntity.
     */
    public static void requestBaseLevels(HttpCallback<BaseLevelEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getBaseLevelList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getBaseSublevelList for the mobile string and baseLevelId, passed in that order.
     */
    public static void requestBaseSubLevels(String mobile, int baseLevelId, HttpCallback<BaseSubLevelEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getBaseSublevelList(mobile, baseLevelId),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getVideoCourseList for the id, delivered as a CourseOnLineEntity.
     */
    public static void requestCourseOnLine(int id, HttpCallback<CourseOnLineEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getVideoCourseList(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getFavoriteVideoCourses for the telephone string, delivered as a CourseOnLineEntity.
     */
    public static void requestFavoriteVideoCourses(String telephone, HttpCallback<CourseOnLineEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getFavoriteVideoCourses(telephone),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * No-argument overload: fetches getPayedVideoCourses. A second requestCourseOnLineAll further
     * down takes a RequestBody and posts to a different endpoint, so the argument list picks the
     * call.
     */
    public static void requestCourseOnLineAll(HttpCallback<CourseOnLineEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getPayedVideoCourses(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getBookInfo for the id and delivers a BookDetailEntity.
     */
    public static void requestBookDetail(int id, HttpCallback<BookDetailEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getBookInfo(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getScoreUpdateInfo for the id and delivers a ScoreUpdateInfoEntity.
     */
    public static void requestScoreUpdateInfo(int id, HttpCallback<ScoreUpdateInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getScoreUpdateInfo(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Paged fetch of getRecommendBooks: lastId and num are passed as given, so the caller tracks
     * the last id for the next page.
     */
    public static void requestRecommendBook(int lastId, int num, HttpCallback<RecommendBookEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getRecommendBooks(lastId, num),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Paged fetch of getRecommendVideos with lastId and num, delivered as a RecommendVideoEntity.
     */
    public static void requestRecommendVideo(int lastId, int num, HttpCallback<RecommendVideoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getRecommendVideos(lastId, num),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getRecommendVideoCourses with no paging arguments, unlike the book, video and score
     * recommendation calls around it.
     */
    public static void requestRecommendVideoCourse(HttpCallback<RecommendVideoCourseEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getRecommendVideoCourses(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Paged fetch of getRecommendScore with lastId and num; the reply type RecommendScoreEntity is
     * also used by requestHotRank.
     */
    public static void requestRecommendScore(int lastId, int num, HttpCallback<RecommendScoreEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getRecommendScore(lastId, num),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getCategoryList with no arguments and delivers a ScoreCategoryEntity.
     */
    public static void requestScoreCategories(HttpCallback<ScoreCategoryEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getCategoryList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getScoreRepertory and delivers it as a QKCategoryEntity.
     */
    public static void requestQkCategories(HttpCallback<QKCategoryEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getScoreRepertory(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getSameTestList for baseTestId and classType, passed in that order.
     */
    public static void requestTongLeiTi(int baseTestId, int classType, HttpCallback<TongLeiTiEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getSameTestList(baseTestId, classType),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getHotRank for the type and delivers a RecommendScoreEntity.
     */
    public static void requestHotRank(int type, HttpCallback<RecommendScoreEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getHotRank(type),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getVideoDetail for the id and delivers a VideoDetailEntity.
     */
    public static void requestVideoDetail(int id, HttpCallback<VideoDetailEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getVideoDetail(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getYearReport2022 for the telephone string; the year is fixed by the endpoint chosen
     * here, not by any argument.
     */
    public static void requestYearReport(String telephone, HttpCallback<YearReportEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getYearReport2022(telephone),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Uses the V4 endpoint getMatchListV4; requestZjxSignUpTypeAlt delivers the same
     * ZJXSignUpTypeEntity type from getMatchList.
     */
    public static void requestZjxSignUpType(String telephone, HttpCallback<ZJXSignUpTypeEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getMatchListV4(telephone),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Uses getMatchInfoV4 with telephone and id; requestZjxSignUpInfoAlt is the V3 counterpart
     * with the same arguments and reply type.
     */
    public static void requestZjxSignUpInfo(String telephone, int id, HttpCallback<ZJXSignUpInfo> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getMatchInfoV4(telephone, id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * V3 variant: fetches getMatchSettingV3, while requestZjxSignUpTime uses getMatchSettingV4.
     */
    public static void requestZjxSignUpTimeAlt(HttpCallback<ZJXSignUpTimeEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getMatchSettingV3(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * V3 variant of requestZjxSignUpInfo, fetching getMatchInfoV3 with telephone and id.
     */
    public static void requestZjxSignUpInfoAlt(String telephone, int id, HttpCallback<ZJXSignUpInfo> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getMatchInfoV3(telephone, id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getMatchList for the telephone string, the counterpart of the V4 call in
     * requestZjxSignUpType.
     */
    public static void requestZjxSignUpTypeAlt(String telephone, HttpCallback<ZJXSignUpTypeEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getMatchList(telephone),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * V4 variant: fetches getMatchSettingV4 and delivers a ZJXSignUpTimeEntity.
     */
    public static void requestZjxSignUpTime(HttpCallback<ZJXSignUpTimeEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getMatchSettingV4(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postWxUnifiedOrder and delivers a WXPayInfoEntity; requestWxPayInfoAlt
     * posts to the V2 endpoint instead.
     */
    public static void requestWxPayInfo(RequestBody body, HttpCallback<WXPayInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postWxUnifiedOrder(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postWxUnifiedOrderV2, with the same reply type as requestWxPayInfo.
     */
    public static void requestWxPayInfoAlt(RequestBody body, HttpCallback<WXPayInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postWxUnifiedOrderV2(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postWxOrderQuery and delivers a VXPayResultEntity.
     */
    public static void requestVxPayResult(RequestBody body, HttpCallback<VXPayResultEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postWxOrderQuery(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postWxOrderQueryV2, the V2 counterpart of requestVxPayResult.
     */
    public static void requestVxPayByBody(RequestBody body, HttpCallback<VXPayResultEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postWxOrderQueryV2(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getUserPage for the telephone string and type, passed in that order.
     */
    public static void requestUserHomePage(String telephone, int type, HttpCallback<UserHomePageEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getUserPage(telephone, type),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postLogin and parses the reply as a UserInfoResult;
     * requestLoginWithPassword posts to the same endpoint but parses the reply as a NormalResult.
     */
    public static void requestUserInfo(RequestBody body, HttpCallback<UserInfoResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postLogin(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getVodAuthInfo for the vid string and delivers a VidAuthInfo.
     */
    public static void requestVidAuthInfo(String vid, HttpCallback<VidAuthInfo> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getVodAuthInfo(vid),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getScoreAuth for telephone and scoreId; the reply is a NormalResult.
     */
    public static void requestScoreAuth(String telephone, int scoreId, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getScoreAuth(telephone, scoreId),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getSmsCode for the mobile string and msgType; requestBindStatus and
     * requestSendBindSmsCode hit this same endpoint with the same argument order.
     */
    public static void requestSmsCode(String mobile, int msgType, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getSmsCode(mobile, msgType),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Sends the mobile string to postCheckRegister as a plain argument rather than a RequestBody;
     * the reply is an IsRegisterEntity.
     */
    public static void requestIsRegister(String mobile, HttpCallback<IsRegisterEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postCheckRegister(mobile),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postRegister; the reply is a NormalResult.
     */
    public static void requestRegister(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postRegister(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postFavorite; requestCollectScore, requestCancelCollect and
     * requestSubmitMusic use the same endpoint, so what the server does depends only on the body
     * the caller builds.
     */
    public static void requestFavorite(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postFavorite(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postTeacherProtocalConfirm and delivers a NormalResult.
     */
    public static void requestConfirmTeacherVerify(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postTeacherProtocalConfirm(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postAngelInfo; requestJytIdentifyInfo reads the matching getAngelInfo
     * endpoint.
     */
    public static void requestSaveAngelInfo(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postAngelInfo(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postAlias and delivers a NormalResult.
     */
    public static void requestUpdateStudentAlias(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postAlias(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postEptBaseScoreInfo; requestScoreDetail reads the matching get endpoint.
     */
    public static void requestSaveEptBaseScoreInfo(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postEptBaseScoreInfo(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postStudentBindTeacher; requestBindTeacher reads the matching get endpoint
     * by mobile.
     */
    public static void requestBindTeacherWithCode(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postStudentBindTeacher(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postTrainV2 and delivers a NormalResult.
     */
    public static void requestTrain(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postTrainV2(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Sends the body to putCourseSystem, one of the few calls here that goes to a put endpoint.
     */
    public static void requestUpdateCourseSystem(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().putCourseSystem(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postBaseErrorHistory; requestErrorStore reads the matching get endpoint by
     * mobile.
     */
    public static void requestBaseTestOption(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postBaseErrorHistory(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postHomeworkV4 and delivers a NormalResult.
     */
    public static void requestSubmitHomework(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postHomeworkV4(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postEptTestErrorHistory; requestYlcgErrorStore reads the matching get
     * endpoint.
     */
    public static void requestTestOption(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postEptTestErrorHistory(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postModifyPassword and delivers a NormalResult.
     */
    public static void requestChangePassword(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postModifyPassword(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postScoreDownload; requestDownloadInfo reads getScoreDownloadInfo.
     */
    public static void requestScoreDownload(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postScoreDownload(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postDelAudition, paired with requestAudition, which posts to postAudition.
     */
    public static void requestDeleteAudition(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postDelAudition(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postCourseSystemCopy and delivers a NormalResult.
     */
    public static void requestCopyCourseSystem(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postCourseSystemCopy(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postPlayHomeWorkRecord and delivers a NormalResult.
     */
    public static void requestPlayHomeworkRecord(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postPlayHomeWorkRecord(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postUserLocation and delivers a NormalResult.
     */
    public static void requestUploadLocation(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postUserLocation(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postPointExchange but parses the reply as an ExchangeRecordEntity, the
     * same type as the no-argument requestExchangeRecords.
     */
    public static void requestExchangeRecordsByBody(RequestBody body, HttpCallback<ExchangeRecordEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postPointExchange(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getPointExchangeRecords with no arguments and delivers an ExchangeRecordEntity.
     */
    public static void requestExchangeRecords(HttpCallback<ExchangeRecordEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getPointExchangeRecords(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));

    }

    /**
     * Fetches getCourseScore for the id and delivers a CourseScoreEntity.
     */
    public static void requestCourseScore(int id, HttpCallback<CourseScoreEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getCourseScore(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getBaseErrorHistory for the mobile string, delivered as an ErrorStoreEntity.
     */
    public static void requestErrorStore(String mobile, HttpCallback<ErrorStoreEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getBaseErrorHistory(mobile),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getBaseSublevelInfo for the baseSublevelId and delivers an ExamListEntity;
     * requestExamResult posts to the matching endpoint.
     */
    public static void requestExamList(int baseSublevelId, HttpCallback<ExamListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getBaseSublevelInfo(baseSublevelId),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postBaseSublevelInfo and parses the reply as an ExamResultEntity rather
     * than a NormalResult.
     */
    public static void requestExamResult(RequestBody body, HttpCallback<ExamResultEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postBaseSublevelInfo(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getInvoiceList with no arguments and delivers an InvoiceListEntity.
     */
    public static void requestInvoiceList(HttpCallback<InvoiceListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getInvoiceList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getInvoiceDetail for the id and delivers an InvoiceDetailEntity.
     */
    public static void requestInvoiceDetail(int id, HttpCallback<InvoiceDetailEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getInvoiceDetail(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getPushHomeworkList with scoreId first and mobile second, the reverse of the
     * parameter order in most mobile-keyed calls here.
     */
    public static void requestHomeworkList(int scoreId, String mobile, HttpCallback<HomeworkListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getPushHomeworkList(scoreId, mobile),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getInvoiceOrderList for bindId and goodsType, passed in that order.
     */
    public static void requestInvoiceOrderList(int bindId, int goodsType, HttpCallback<InvoiceOrderListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getInvoiceOrderList(bindId, goodsType),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getMadeCourses with no arguments and delivers a MadeCourseEntity.
     */
    public static void requestMadeCourses(HttpCallback<MadeCourseEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getMadeCourses(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getUserPracticeInfoRange for mobile and a startTime to endTime range; the longs pass
     * through as given, so the caller must use the unit and order the server expects.
     */
    public static void requestStudentPracticeTime(String mobile, long startTime, long endTime, HttpCallback<StudentPracticeTimeEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getUserPracticeInfoRange(mobile, startTime, endTime),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getClassHourRecord for the telephone string and delivers a ClassHourRecordEntity.
     */
    public static void requestClassHourRecord(String telephone, HttpCallback<ClassHourRecordEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getClassHourRecord(telephone),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getHomeworkInfoRange for mobile and the startTime and endTime longs, passed as
     * given.
     */
    public static void requestStudentHomeworkFinish(String mobile, long startTime, long endTime, HttpCallback<StudentHomeworkFinishEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getHomeworkInfoRange(mobile, startTime, endTime),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getStoreGoodsIndex for the goodsType and delivers a StoreGoodsListEntity.
     */
    public static void requestStoreGoodsList(int goodsType, HttpCallback<StoreGoodsListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getStoreGoodsIndex(goodsType),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getDiyCourseInfo for the id and delivers a DIYCourseInfoEntity.
     */
    public static void requestDiyCourseInfo(int id, HttpCallback<DIYCourseInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getDiyCourseInfo(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getTkRoomList for the opt value and delivers a TKRoomListEntity.
     */
    public static void requestTkRoomList(int opt, HttpCallback<TKRoomListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getTkRoomList(opt),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getUserScoreSetting for mobile and scoreId; requestSaveUserScoreSetting posts to the
     * matching endpoint.
     */
    public static void requestUserScoreSetting(String mobile, int scoreId, HttpCallback<UserScoreSettingEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getUserScoreSetting(mobile, scoreId),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getTeacherRoomGoodsList with no arguments, delivered as a YKTGoodsListEntity.
     */
    public static void requestYktGoodsList(HttpCallback<YKTGoodsListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getTeacherRoomGoodsList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getCoursewareList for the telephone string, delivered as a YKTYunPanEntity.
     */
    public static void requestYktYunPan(String telephone, HttpCallback<YKTYunPanEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getCoursewareList(telephone),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getRoom for the telephone string and delivers a YKTRoomEntity.
     */
    public static void requestYktRoom(String telephone, HttpCallback<YKTRoomEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getRoom(telephone),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getTeacherRoomInfo for the telephone string, delivered as a YKTUserInfoEntity.
     */
    public static void requestYktUserInfo(String telephone, HttpCallback<YKTUserInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getTeacherRoomInfo(telephone),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getTeacherRoomRecords for the telephone string, delivered as a YKTClassRecordEntity.
     */
    public static void requestYktClassRecord(String telephone, HttpCallback<YKTClassRecordEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getTeacherRoomRecords(telephone),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getTeacherRoomPayRecords for the telephone string, delivered as a
     * YKTRechargeRecordEntity.
     */
    public static void requestYktRechargeRecord(String telephone, HttpCallback<YKTRechargeRecordEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getTeacherRoomPayRecords(telephone),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getPacketListV2 for the packetType and delivers a PackageList; the no-argument
     * requestPackageListEntity uses the older getPacketList.
     */
    public static void requestPackageList(int packetType, HttpCallback<PackageList> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getPacketListV2(packetType),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getPacketList with no arguments and delivers a PackageListEntity.
     */
    public static void requestPackageListEntity(HttpCallback<PackageListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getPacketList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getPacketTypeList with no arguments and delivers a PackageTypeListEntity.
     */
    public static void requestPackageTypes(HttpCallback<PackageTypeListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getPacketTypeList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getMessageList with no arguments and delivers a MessageResult.
     */
    public static void requestMessages(HttpCallback<MessageResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getMessageList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getMessageDetail with msgType first and mobile second, delivered as a
     * MessageDetailResult.
     */
    public static void requestMessageDetail(int msgType, String mobile, HttpCallback<MessageDetailResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getMessageDetail(msgType, mobile),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getCheckIn with no arguments and delivers a CheckInEntity; requestSignIn posts to
     * postSignIn.
     */
    public static void requestCheckIn(HttpCallback<CheckInEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getCheckIn(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getTask with no arguments and delivers a TaskInfoEntity.
     */
    public static void requestTaskInfo(HttpCallback<TaskInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getTask(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getFaqList with no arguments, delivered as a NormalQuestionEntity.
     */
    public static void requestNormalQuestions(HttpCallback<NormalQuestionEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getFaqList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getFaqDetail for the id, delivered as a NormalQuestionDetailEntity.
     */
    public static void requestNormalQuestionDetail(int id, HttpCallback<NormalQuestionDetailEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getFaqDetail(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getPointShopList and delivers a PointShopEntity; requestPointStore uses the
     * similarly named getPointShop.
     */
    public static void requestPointShop(HttpCallback<PointShopEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getPointShopList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getPointShop and delivers a PointStoreEntity; not to be confused with
     * getPointShopList in requestPointShop.
     */
    public static void requestPointStore(HttpCallback<PointStoreEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getPointShop(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getPointExchangeHelp with no arguments, delivered as a PointHelpEntity.
     */
    public static void requestPointHelp(HttpCallback<PointHelpEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getPointExchangeHelp(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getAuditionList with no arguments, delivered as a TryListenList.
     */
    public static void requestTryListenList(HttpCallback<TryListenList> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getAuditionList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getPointGoodsInfo for the id, delivered as a PointStoreGoodsInfoEntity.
     */
    public static void requestPointStoreGoodsInfo(int id, HttpCallback<PointStoreGoodsInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getPointGoodsInfo(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getExpressInfo for expressSn and expressEn, passed in that order, and delivers a
     * LogisticsEntity.
     */
    public static void requestLogistics(String expressSn, String expressEn, HttpCallback<LogisticsEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getExpressInfo(expressSn, expressEn),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getTrainList with no arguments and delivers a TrainListEntity.
     */
    public static void requestTrainList(HttpCallback<TrainListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getTrainList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getGoodsInfo for the goodsType and delivers a GoodsInfoEntity.
     */
    public static void requestGoodsInfo(int goodsType, HttpCallback<GoodsInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getGoodsInfo(goodsType),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getUserProfile with a literal 1 inserted between telephone and version; callers
     * cannot change that middle argument.
     */
    public static void requestUserProfile(String telephone, String version, HttpCallback<UserProfileEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getUserProfile(telephone, 1, version),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getTrainInfo for the trainId and delivers a TrainInfoEntity.
     */
    public static void requestTrainInfo(int trainId, HttpCallback<TrainInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getTrainInfo(trainId),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getHomeworkV4 for the telephone string and the startTime and endTime longs,
     * delivered as a StudentWorkInfoEntity.
     */
    public static void requestStudentWorkInfo(String telephone, long startTime, long endTime, HttpCallback<StudentWorkInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getHomeworkV4(telephone, startTime, endTime),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getTrainCalendar for the startTime to endTime range; no telephone or mobile is
     * passed.
     */
    public static void requestTrainCalendar(long startTime, long endTime, HttpCallback<TrainCalendarEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getTrainCalendar(startTime, endTime),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postIcon and delivers a NormalResult.
     */
    public static void requestUploadAvatarUrl(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postIcon(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getUserAddress with no arguments and delivers an AddressEntity.
     */
    public static void requestAddress(HttpCallback<AddressEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getUserAddress(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getProvinceCity with no arguments and delivers a ProvinceEntity.
     */
    public static void requestProvinces(HttpCallback<ProvinceEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getProvinceCity(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getUserDayReport for the mobile string and the day long, delivered as a
     * UserDayReportEntity.
     */
    public static void requestUserDayReport(String mobile, long day, HttpCallback<UserDayReportEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getUserDayReport(mobile, day),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getAngelInfo for the mobile string and delivers it as a JYTIdentifyInfoEntity.
     */
    public static void requestJytIdentifyInfo(String mobile, HttpCallback<JYTIdentifyInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getAngelInfo(mobile),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getUserBeanRecords for the mobile string, delivered as a UseBeanRecordEntity.
     */
    public static void requestUseBeanRecord(String mobile, HttpCallback<UseBeanRecordEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getUserBeanRecords(mobile),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getBeanList for the platform int and delivers a BeanListEntity.
     */
    public static void requestBeanList(int platform, HttpCallback<BeanListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getBeanList(platform),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postStudentUserSig and parses the reply as a JoinClassCloudInfoIEntity.
     */
    public static void requestJoinClassCloudInfo(RequestBody body, HttpCallback<JoinClassCloudInfoIEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postStudentUserSig(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postGenerateUserSig and parses the reply as a GetUserSig.
     */
    public static void requestUserSig(RequestBody body, HttpCallback<GetUserSig> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postGenerateUserSig(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postPracticeRecord and parses the reply as a PlayResultEntity;
     * requestPracticeRecord reads the matching get endpoint.
     */
    public static void requestPlayResult(RequestBody body, HttpCallback<PlayResultEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postPracticeRecord(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getPracticeRecord for the mobile string and delivers a PracticeRecordEntity.
     */
    public static void requestPracticeRecord(String mobile, HttpCallback<PracticeRecordEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getPracticeRecord(mobile),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Calls postLogout with no body; cookies held by the client's cookie jar are not cleared here.
     */
    public static void requestLogout(HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postLogout(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getUserPracticeTime for the mobile string and a days count, delivered as a
     * UserPracticeTimeEntity.
     */
    public static void requestUserPracticeTime(String mobile, int days, HttpCallback<UserPracticeTimeEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getUserPracticeTime(mobile, days),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getUserCountDay for the mobile string and the day long, delivered as a
     * HomeUserPracticeEntity.
     */
    public static void requestHomeUserPractice(String mobile, long day, HttpCallback<HomeUserPracticeEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getUserCountDay(mobile, day),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getStudentBindTeacher for the mobile string and delivers a BindTeacherInfo.
     */
    public static void requestBindTeacher(String mobile, HttpCallback<BindTeacherInfo> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getStudentBindTeacher(mobile),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getHotPointList for the opt value, delivered as a ChildrenDayHotPointEntity.
     */
    public static void requestChildrenDayHotPoint(int opt, HttpCallback<ChildrenDayHotPointEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getHotPointList(opt),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getScoreVideoList with type, mobile, start and end in that order; start and end pass
     * through unchecked, so the caller keeps them consistent.
     */
    public static void requestVideoList(int type, String mobile, int start, int end, HttpCallback<GetVideoListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getScoreVideoList(type, mobile, start, end),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getMarkers with no arguments and delivers a MarkerListEntity.
     */
    public static void requestMarkerList(HttpCallback<MarkerListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getMarkers(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postUpdateVersion and parses the reply as an UpdateVersionEntity.
     */
    public static void requestUpdateVersion(RequestBody body, HttpCallback<UpdateVersionEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postUpdateVersion(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getJgzsOrderList for bindId, bindType and orderType in that order, delivered as a
     * TSOrderListEntity.
     */
    public static void requestTsOrderList(int bindId, int bindType, int orderType, HttpCallback<TSOrderListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getJgzsOrderList(bindId, bindType, orderType),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getJgzsOrderInfo for the orderNo string, delivered as a TSOrderInfoEntity.
     */
    public static void requestTsOrderInfo(String orderNo, HttpCallback<TSOrderInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getJgzsOrderInfo(orderNo),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getTopTeacherStudents with a fixed string literal argument, so every call reads the
     * same edition; the four calls that follow use the same literal.
     */
    public static void requestBeautifulTeacher(HttpCallback<BeautifulTeacherInfo> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getTopTeacherStudents("2024"),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getTopTeacherActivity with the same fixed literal as requestBeautifulTeacher.
     */
    public static void requestBtActivityInfo(HttpCallback<BTActivityInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getTopTeacherActivity("2024"),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getTopTeacherPermission with the same fixed literal, delivered as a
     * BTPermissionEntity.
     */
    public static void requestBtPermission(HttpCallback<BTPermissionEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getTopTeacherPermission("2024"),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getActivityList with the same fixed literal, delivered as a BTActivityList.
     */
    public static void requestBtActivityList(HttpCallback<BTActivityList> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getActivityList("2024"),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postSoundRecord and parses the reply as a YinLieResultEntity.
     */
    public static void requestYinLieResult(RequestBody body, HttpCallback<YinLieResultEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postSoundRecord(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getSoundSubList for the id and delivers a YinLieInfoEntity.
     */
    public static void requestYinLieInfo(int id, HttpCallback<YinLieInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getSoundSubList(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getSoundList with no arguments and delivers a YinLieBigEntity.
     */
    public static void requestYinLieBig(HttpCallback<YinLieBigEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getSoundList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getPacketDetail for the packetId and delivers a YueQiDetailEntity.
     */
    public static void requestYueQiDetail(int packetId, HttpCallback<YueQiDetailEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getPacketDetail(packetId),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getSoundInfo for the id and delivers a YinLieSubInfoEntity.
     */
    public static void requestYinLieSubInfo(int id, HttpCallback<YinLieSubInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getSoundInfo(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postCourseSystem and parses the reply as an AddCourseSysResultEntity
     * rather than a NormalResult.
     */
    public static void requestAddCourseSysResult(RequestBody body, HttpCallback<AddCourseSysResultEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postCourseSystem(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getVcVideoInfo for the id and delivers a VCVideoInfoEntity; requestSaveVcVideoInfo
     * posts to the matching endpoint.
     */
    public static void requestVcVideoInfo(int id, HttpCallback<VCVideoInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getVcVideoInfo(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getStudentSign for telephone and scoreId, delivered as a GetQianPiInfo.
     */
    public static void requestQianPiInfo(String telephone, int scoreId, HttpCallback<GetQianPiInfo> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getStudentSign(telephone, scoreId),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getTeacherVerifyInfo for the telephone string and delivers a VerifyInfo.
     */
    public static void requestVerifyInfo(String telephone, HttpCallback<VerifyInfo> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getTeacherVerifyInfo(telephone),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getSign for telephone and scoreId, delivered as a SignListEntity.
     */
    public static void requestSignList(String telephone, int scoreId, HttpCallback<SignListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getSign(telephone, scoreId),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getSignDailyWords with no arguments, delivered as a QPNormalWords.
     */
    public static void requestNormalWords(HttpCallback<QPNormalWords> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getSignDailyWords(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getPointRank for the type and delivers a DaRenEntity.
     */
    public static void requestDaRen(int type, HttpCallback<DaRenEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getPointRank(type),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getTestErrorHistoryInfo for telephone, sublevelId and levelId, in that order.
     */
    public static void requestYlcgErrorDetail(String telephone, int sublevelId, int levelId, HttpCallback<YLCGErrorDetailEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getTestErrorHistoryInfo(telephone, sublevelId, levelId),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getBaseLevelListV2 with no arguments and delivers a YJKJZSEntity.
     */
    public static void requestYjkjzs(HttpCallback<YJKJZSEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getBaseLevelListV2(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getSublevelList for the id and delivers a YLCGBigLevelDetailEntity.
     */
    public static void requestYlcgBigLevelDetail(int id, HttpCallback<YLCGBigLevelDetailEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getSublevelList(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getEptTestErrorHistory for telephone, challengeType and gameType, delivered as an
     * ErrorStoreYLCGEntity.
     */
    public static void requestYlcgErrorStore(String telephone, int challengeType, int gameType, HttpCallback<ErrorStoreYLCGEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getEptTestErrorHistory(telephone, challengeType, gameType),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getLevelList with no arguments and delivers a YLCGEntity.
     */
    public static void requestYlcg(HttpCallback<YLCGEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getLevelList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postEptSublevelInfo and parses the reply as a YLCGResultEntity.
     */
    public static void requestYlcgResult(RequestBody body, HttpCallback<YLCGResultEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postEptSublevelInfo(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getEptSublevelInfo for the id and delivers a YLCGSmallLevelDetailEntity.
     */
    public static void requestYlcgSmallLevelDetail(int id, HttpCallback<YLCGSmallLevelDetailEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getEptSublevelInfo(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getHarmonyList with no arguments and delivers a HarmonyListEntity.
     */
    public static void requestHarmonyList(HttpCallback<HarmonyListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getHarmonyList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Calls deleteRecord with the id; the reply is a NormalResult.
     */
    public static void requestDeleteRecord(int id, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().deleteRecord(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getAccompanyScoreInfo with aAccompanyId, bAccompanyId and scoreId in that order;
     * swapping the first two changes the request.
     */
    public static void requestHarmonyScoreInfo(int aAccompanyId, int bAccompanyId, int scoreId, HttpCallback<HarmonyScoreInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getAccompanyScoreInfo(aAccompanyId, bAccompanyId, scoreId),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Calls deleteFavorite by id, while requestCancelCollect posts a body to postFavorite instead.
     */
    public static void requestCancelFavorite(int id, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().deleteFavorite(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getHarmonyScoreList for the id and delivers a HarmonyScoreListEntity.
     */
    public static void requestHarmonyScoreList(int id, HttpCallback<HarmonyScoreListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getHarmonyScoreList(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Calls deleteTopTeacherStudent with the telephone string and the same fixed literal used by
     * the top-teacher reads above.
     */
    public static void requestDeleteTopTeacherStudent(String telephone, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().deleteTopTeacherStudent(telephone, "2024"),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getJtcInfo with no arguments and delivers a JTCInfoEntity.
     */
    public static void requestJtcInfo(HttpCallback<JTCInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getJtcInfo(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postUserRoom and parses the reply as a YKTUserCreateRoomEntity;
     * requestJoinRoom, requestLeaveRoom and requestAddRoomMember post to the same endpoint but
     * read a NormalResult.
     */
    public static void requestYktCreateRoom(RequestBody body, HttpCallback<YKTUserCreateRoomEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postUserRoom(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getZhiBoZhuanQuList for the opt value and delivers a ZhiBoZhuanQuEntity.
     */
    public static void requestZhiBoZhuanQu(int opt, HttpCallback<ZhiBoZhuanQuEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getZhiBoZhuanQuList(opt),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getCollectionScoreList for the id and delivers a ZhuanDiaoScoreList.
     */
    public static void requestZhuanDiaoScoreList(int id, HttpCallback<ZhuanDiaoScoreList> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getCollectionScoreList(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getSetList with no arguments and delivers a TaoCanInfoEntity.
     */
    public static void requestTaoCanInfo(HttpCallback<TaoCanInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getSetList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getNewScores and delivers a GetNewMusicEntity, the same type requestFavorites
     * returns.
     */
    public static void requestNewMusic(HttpCallback<GetNewMusicEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getNewScores(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getUserGuideVideoList with no arguments and delivers a NewPeopleVideoEntity.
     */
    public static void requestNewPeopleVideo(HttpCallback<NewPeopleVideoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getUserGuideVideoList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getJgzsActivityList with no arguments and delivers a HotActionListEntity.
     */
    public static void requestHotActionList(HttpCallback<HotActionListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getJgzsActivityList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Takes type as a boxed Integer, so a null passes straight through to getActionDialogs
     * unchanged.
     */
    public static void requestActionDialog(String telephone, Integer type, HttpCallback<ActionDialogEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getActionDialogs(telephone, type),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getHotPowerRank for the opt value and delivers a TeacherRLEntity.
     */
    public static void requestTeacherRl(int opt, HttpCallback<TeacherRLEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getHotPowerRank(opt),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getTeacherActiveCodes for the telephone string and delivers a
     * TeacherActiveCodeEntity.
     */
    public static void requestTeacherActiveCode(String telephone, HttpCallback<TeacherActiveCodeEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getTeacherActiveCodes(telephone),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getStudentsOfTeacher with a fixed second argument of 1; the Alt variant below uses
     * another endpoint and passes 0.
     */
    public static void requestStudentsOfTeacher(String telephone, HttpCallback<StudentsOfTeacherEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getStudentsOfTeacher(telephone, 1),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getStudentRoster with a fixed second argument of 0, parsed into the same
     * StudentsOfTeacherEntity as requestStudentsOfTeacher.
     */
    public static void requestStudentsOfTeacherAlt(String telephone, HttpCallback<StudentsOfTeacherEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getStudentRoster(telephone, 0),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getTeacherSetInfo for the telephone string and delivers a TeacherSetInfoEntity.
     */
    public static void requestTeacherSetInfo(String telephone, HttpCallback<TeacherSetInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getTeacherSetInfo(telephone),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getInvoiceRecordList with no arguments, delivered as an
     * OpenInvoiceHistoryListEntity.
     */
    public static void requestOpenInvoiceHistory(HttpCallback<OpenInvoiceHistoryListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getInvoiceRecordList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getJgzsGoodsList with no arguments, delivered as a TeacherStoreGoodsListEntity.
     */
    public static void requestTeacherStoreGoods(HttpCallback<TeacherStoreGoodsListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getJgzsGoodsList(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getUserScorder for the telephone string and status, delivered as a
     * MyOrderListEntity.
     */
    public static void requestMyOrderList(String telephone, int status, HttpCallback<MyOrderListEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getUserScorder(telephone, status),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Calls checkCode with the code string; the reply is a NormalResult.
     */
    public static void requestCheckCode(String code, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().checkCode(code),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getPracticeReport with telephone, scoreId, lastId, num, recordType and homeworkId in
     * exactly this order; since most of these are ints, a swapped pair would still compile.
     */
    public static void requestPracticeReport(String telephone, int scoreId, int lastId, int num, int recordType, int homeworkId, HttpCallback<PracticeReportEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getPracticeReport(telephone, scoreId, lastId, num, recordType, homeworkId),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postPointExchangeBean and parses the reply as a PointExchangeBeanEntity.
     */
    public static void requestPointExchangeBean(RequestBody body, HttpCallback<PointExchangeBeanEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postPointExchangeBean(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Fetches getQfzsUserInfo for the telephone string and delivers a QFDLInfoEntity.
     */
    public static void requestQfdlInfo(String telephone, HttpCallback<QFDLInfoEntity> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getQfzsUserInfo(telephone),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postAppFaq, the same endpoint as requestAppFaq.
     */
    public static void requestFeedback(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postAppFaq(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postBindPhone and delivers a NormalResult.
     */
    public static void requestBindPhone(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postBindPhone(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postRetrievePassword and delivers a NormalResult.
     */
    public static void requestResetPassword(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postRetrievePassword(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postProfile; requestUpdateNickname uses the same endpoint, so the body
     * alone decides which fields change.
     */
    public static void requestUpdateProfile(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postProfile(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postUserAddress; requestUpdateAddress uses the same endpoint, so a save
     * and an update differ only in the body the caller builds.
     */
    public static void requestSaveAddress(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postUserAddress(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postUserAddress, the same endpoint as requestSaveAddress.
     */
    public static void requestUpdateAddress(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postUserAddress(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postDeleteAddress and delivers a NormalResult.
     */
    public static void requestDeleteAddress(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postDeleteAddress(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postInvoice; requestSaveInvoiceInfo posts to postInvoiceInfo instead.
     */
    public static void requestSubmitInvoice(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postInvoice(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postConfirmReceipt and delivers a NormalResult.
     */
    public static void requestConfirmReceipt(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postConfirmReceipt(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postFinishOrder and delivers a NormalResult.
     */
    public static void requestFinishOrder(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postFinishOrder(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postBeanPay, one of five methods here that share that endpoint and differ
     * only in the body they send.
     */
    public static void requestCreateOrder(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postBeanPay(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postSignIn and delivers a NormalResult.
     */
    public static void requestSignIn(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postSignIn(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postTaskPoint, the same endpoint as requestTaskPoint.
     */
    public static void requestFinishTask(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postTaskPoint(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postSetting and delivers a NormalResult.
     */
    public static void requestSaveSetting(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postSetting(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postUserScoreSetting; requestUserScoreSetting reads the matching get
     * endpoint.
     */
    public static void requestSaveUserScoreSetting(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postUserScoreSetting(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postPracticeTime and delivers a NormalResult.
     */
    public static void requestPracticeTime(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postPracticeTime(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postShare and delivers a NormalResult.
     */
    public static void requestShare(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postShare(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postComment; requestDeleteComment uses the separate postDeleteComment
     * endpoint.
     */
    public static void requestComment(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postComment(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postDeleteComment and delivers a NormalResult.
     */
    public static void requestDeleteComment(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postDeleteComment(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postReport and delivers a NormalResult.
     */
    public static void requestReport(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postReport(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postFollow; unfollowing goes through the separate postUnfollow endpoint.
     */
    public static void requestFollow(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postFollow(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postUnfollow and delivers a NormalResult.
     */
    public static void requestUnfollow(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postUnfollow(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postFavorite, the same endpoint as requestFavorite, requestCancelCollect and
     * requestSubmitMusic.
     */
    public static void requestCollectScore(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postFavorite(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Also posts to postFavorite, so cancelling a collect differs from collecting only by the body
     * contents.
     */
    public static void requestCancelCollect(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postFavorite(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postMessage, shared with requestSendMessage.
     */
    public static void requestSubmitMessage(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postMessage(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postMessage, the same endpoint as requestSubmitMessage.
     */
    public static void requestSendMessage(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postMessage(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postPushHomeworkV3, shared with four other methods further down.
     */
    public static void requestUploadScore(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postPushHomeworkV3(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postHomeworkDelete, the same endpoint as requestHomeworkDelete.
     */
    public static void requestDeleteHomework(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postHomeworkDelete(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postCorrectHomework and delivers a NormalResult.
     */
    public static void requestCorrectHomework(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postCorrectHomework(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postStudentV3, shared with requestBindStudentBySms and requestTeacherBind.
     */
    public static void requestAddStudent(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postStudentV3(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postRemoveStudent and delivers a NormalResult.
     */
    public static void requestRemoveStudent(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postRemoveStudent(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postTeacherSetting and delivers a NormalResult.
     */
    public static void requestTeacherSetting(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postTeacherSetting(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postActiveVip, shared with requestCheckVerifyCode and
     * requestVerifyActiveCode.
     */
    public static void requestActiveCode(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postActiveVip(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postUserRoom; join, leave and add-member all use this endpoint, so the
     * body carries the action.
     */
    public static void requestJoinRoom(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postUserRoom(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postUserRoom, the same endpoint as requestJoinRoom.
     */
    public static void requestLeaveRoom(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postUserRoom(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postDismissRoom, shared with requestRemoveRoomUser.
     */
    public static void requestCloseRoom(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postDismissRoom(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postCourseware, shared with requestDeleteCourseware and
     * requestAddCourseware.
     */
    public static void requestUploadRoomFile(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postCourseware(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postCourseware even though it deletes; the body must carry whatever tells the
     * server to remove.
     */
    public static void requestDeleteCourseware(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postCourseware(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postMatchInfoV3, shared with requestCancelSignUp; requestSubmitZjxSignUp
     * posts to the V4 endpoint.
     */
    public static void requestSubmitSignUp(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postMatchInfoV3(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postMatchInfoV3, the same endpoint as requestSubmitSignUp, so only the body tells
     * cancel from submit.
     */
    public static void requestCancelSignUp(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postMatchInfoV3(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postDiyCourse, shared with the RequestBody overload of
     * requestCourseOnLineAll.
     */
    public static void requestSubmitCourse(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postDiyCourse(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postDeleteCourse; requestDeleteDiyCourse deletes by id through
     * deleteDiyCourse instead.
     */
    public static void requestDeleteCourse(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postDeleteCourse(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postPracticeShare and delivers a NormalResult.
     */
    public static void requestPracticeShare(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postPracticeShare(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postDeviceInfo and delivers a NormalResult.
     */
    public static void requestDeviceInfo(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postDeviceInfo(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postPushToken and delivers a NormalResult.
     */
    public static void requestPushToken(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postPushToken(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postExamRecord and delivers a NormalResult.
     */
    public static void requestExamRecord(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postExamRecord(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postLevelRecord and delivers a NormalResult.
     */
    public static void requestLevelRecord(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postLevelRecord(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postVideoRecord and delivers a NormalResult.
     */
    public static void requestVideoRecord(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postVideoRecord(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postProfile, the same endpoint as requestUpdateProfile.
     */
    public static void requestUpdateNickname(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postProfile(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postUserRoom, the same endpoint as the join and leave calls.
     */
    public static void requestAddRoomMember(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postUserRoom(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postClassInfo; the plural requestAddStudentsToClass uses postClassStudent
     * instead.
     */
    public static void requestAddStudentToClass(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postClassInfo(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postClassStudent and delivers a NormalResult.
     */
    public static void requestAddStudentsToClass(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postClassStudent(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postTopTeacherStudent; requestDeleteTopTeacherStudent removes through the
     * matching delete endpoint.
     */
    public static void requestApplyTeacher(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postTopTeacherStudent(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Calls getSmsCode with telephone and msgType, exactly as requestSmsCode does; only the
     * msgType the caller picks differs.
     */
    public static void requestBindStatus(String telephone, int msgType, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getSmsCode(telephone, msgType),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Also calls getSmsCode with telephone and msgType, identical in request to requestBindStatus.
     */
    public static void requestSendBindSmsCode(String telephone, int msgType, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().getSmsCode(telephone, msgType),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postStudentV3, the same endpoint as requestAddStudent.
     */
    public static void requestBindStudentBySms(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postStudentV3(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postStudentV3 as well; the body distinguishes it from the other two callers.
     */
    public static void requestTeacherBind(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postStudentV3(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postActiveVip, the same endpoint as requestActiveCode.
     */
    public static void requestCheckVerifyCode(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postActiveVip(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postActiveVip, the third method on that endpoint.
     */
    public static void requestVerifyActiveCode(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postActiveVip(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postLogin like requestUserInfo, but parses the reply as a NormalResult, so fields
     * that only UserInfoResult declares are not available to this callback.
     */
    public static void requestLoginWithPassword(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postLogin(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Calls deleteDiyCourse with the id and delivers a NormalResult.
     */
    public static void requestDeleteDiyCourse(int id, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().deleteDiyCourse(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Calls deleteCourseSystem with the id and delivers a NormalResult.
     */
    public static void requestRemoveCourseSystem(int id, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().deleteCourseSystem(id),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Calls deleteJgzsOrder with the orderNo string; requestUpdateTsOrder sends changes through
     * putJgzsOrder.
     */
    public static void requestDeleteTsOrder(String orderNo, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().deleteJgzsOrder(orderNo),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postPushHomeworkV3, like requestUploadScore and the three methods that follow.
     */
    public static void requestUpdateScoreDetail(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postPushHomeworkV3(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postPushHomeworkV3; identical in request to requestUpdateScoreDetail.
     */
    public static void requestSaveScoreDetail(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postPushHomeworkV3(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postPushHomeworkV3; identical in request to requestSaveScoreDetail.
     */
    public static void requestUpdateHomeworkPush(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postPushHomeworkV3(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postPushHomeworkV3, the fifth method on that endpoint.
     */
    public static void requestSubmitScoreData(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postPushHomeworkV3(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postUserGainBox and delivers a NormalResult.
     */
    public static void requestGainBox(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postUserGainBox(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postAppFaq, the same endpoint as requestFeedback.
     */
    public static void requestAppFaq(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postAppFaq(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postAlertExpress and delivers a NormalResult.
     */
    public static void requestAlertExpress(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postAlertExpress(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postTaskPoint, the same endpoint as requestFinishTask.
     */
    public static void requestTaskPoint(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postTaskPoint(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postInvoiceInfo and delivers a NormalResult.
     */
    public static void requestSaveInvoiceInfo(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postInvoiceInfo(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postSign, shared with requestSubmitSign.
     */
    public static void requestSubmitScoreRecord(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postSign(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postSign, the same endpoint as requestSubmitScoreRecord.
     */
    public static void requestSubmitSign(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postSign(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Sends the body to putJgzsOrder, a put endpoint like putCourseSystem.
     */
    public static void requestUpdateTsOrder(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().putJgzsOrder(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postCourseware, the third method on that endpoint.
     */
    public static void requestAddCourseware(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postCourseware(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postSearchFaqRecord; requestSearchFaqRecord reads the records back by
     * mobile.
     */
    public static void requestSaveSearchFaqRecord(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postSearchFaqRecord(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postVcVideoInfo; requestVcVideoInfo reads the matching get endpoint.
     */
    public static void requestSaveVcVideoInfo(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postVcVideoInfo(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postBeanPay, the same endpoint as requestCreateOrder.
     */
    public static void requestSubmitBeanPay(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postBeanPay(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postBeanPay as well, so the body alone separates it from the other bean-pay calls.
     */
    public static void requestSaveInfo(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postBeanPay(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postBeanPay; same request path as requestSubmitBeanPay.
     */
    public static void requestSubmitCourseOnLine(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postBeanPay(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postBeanPay, the fifth method on that endpoint.
     */
    public static void requestSubmitYktOrder(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postBeanPay(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postCourse and delivers a NormalResult.
     */
    public static void requestOperationRecord(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postCourse(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postSmsCode; requesting a code goes through the get endpoint getSmsCode
     * instead.
     */
    public static void requestVerifySmsCode(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postSmsCode(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postCheckPassword and delivers a NormalResult.
     */
    public static void requestCheckPassword(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postCheckPassword(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postStudentSign; requestQianPiInfo reads the matching get endpoint.
     */
    public static void requestSubmitStudentSign(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postStudentSign(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postAudition; requestDeleteAudition posts to postDelAudition.
     */
    public static void requestAudition(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postAudition(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postFavorite, the fourth method on that endpoint.
     */
    public static void requestSubmitMusic(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postFavorite(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postDiyCourse_copy and delivers a NormalResult.
     */
    public static void requestCopyDiyCourse(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postDiyCourse_copy(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postHomeworkDelete, the same endpoint as requestDeleteHomework.
     */
    public static void requestHomeworkDelete(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postHomeworkDelete(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts to postDismissRoom, the same endpoint as requestCloseRoom, so removing one user and
     * closing a room differ only in the body.
     */
    public static void requestRemoveRoomUser(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postDismissRoom(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postDeleteAccount and delivers a NormalResult.
     */
    public static void requestDeleteAccount(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postDeleteAccount(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postJgzsActivityPic and delivers a NormalResult.
     */
    public static void requestJgzsActivityPic(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postJgzsActivityPic(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postJgzsActivityVideo and delivers a NormalResult.
     */
    public static void requestJgzsActivityVideo(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postJgzsActivityVideo(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postJgzsActivityActor and delivers a NormalResult.
     */
    public static void requestJgzsActivityActor(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postJgzsActivityActor(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postJgzsActivity; requestHotActionList reads getJgzsActivityList.
     */
    public static void requestSubmitHotAction(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postJgzsActivity(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postChangeRole and delivers a NormalResult.
     */
    public static void requestChangeRole(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postChangeRole(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postTopStudentInfo and delivers a NormalResult.
     */
    public static void requestSubmitBtActivity(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postTopStudentInfo(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postPointExchangeV2, not the older postPointExchange used by
     * requestExchangeRecordsByBody.
     */
    public static void requestSubmitGoodsOrder(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postPointExchangeV2(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postTestHomeworkRecord and delivers a NormalResult.
     */
    public static void requestSubmitItem(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postTestHomeworkRecord(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postTeacherVerifyV2; requestVerifyInfo reads getTeacherVerifyInfo.
     */
    public static void requestSubmitVerify(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postTeacherVerifyV2(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postMatchInfoV4, the V4 counterpart of requestSubmitSignUp.
     */
    public static void requestSubmitZjxSignUp(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postMatchInfoV4(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postPlayMode and delivers a NormalResult.
     */
    public static void requestUpdatePlayMode(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postPlayMode(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postSearchRecord; requestSearchRecord reads the records by mobile.
     */
    public static void requestUpdateSearchRecord(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postSearchRecord(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postFavoriteVideoCourse; requestFavoriteVideoCourses reads them back by
     * telephone.
     */
    public static void requestUpdateVideoCourseList(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postFavoriteVideoCourse(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Posts the body to postScoreVideo and delivers a NormalResult.
     */
    public static void requestUploadScoreVideo(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postScoreVideo(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * RequestBody overload of requestCourseOnLineAll: posts to postDiyCourse and expects a
     * NormalResult, unlike the no-argument overload that reads getPayedVideoCourses.
     */
    public static void requestCourseOnLineAll(RequestBody body, HttpCallback<NormalResult> callback) {
        if (getService() == null) {
            return;
        }
        subscribeWithActivity(null, null, buildObservable(
                getService().postDiyCourse(body),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                callback
        ));
    }

    /**
     * Prints one border line that frames the block logJsonBody writes: isStart true gives the
     * opening line, false the closing one.
     */
    public static void logBanner(String tag, boolean isStart) {
        if (isStart) {
            // Logged at debug level under the caller's tag so the framed block can be filtered as
            // one unit.
            Log.d(tag, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        } else {
            // Closing border, same length as the opening one so the frame lines up.
            Log.d(tag, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        }
    }

    /**
     * Would hand the Subscription to the activity so that activity can handle it at the given
     * stage; each request method here passes a null activity and stage, so nothing is attached.
     */
    public static void subscribeWithActivity(
            final BaseActivity activity,
            final BaseActivity.LifecycleStage stage,
            Subscription subscription) {
        // The && chain evaluates getService first, so even with a null activity this check can
        // build a new ApiClient while initialized is false; a null subscription, from a null
        // Observable or callback, is skipped here.
        if (getService() != null && subscription != null && activity != null) {
            // Ownership of the subscription passes to the activity, which is expected to
            // unsubscribe it at the stage given.
            activity.dispatchLifecycleEvent(subscription, stage);
        }
    }

    /**
     * Raw Observable and HttpCallback types mean the compiler does not check that a callback's
     * generic type matches the endpoint's response type; a mismatch shows up only at run time, as
     * a cast failure in the callback.
     */
    public static Subscription buildObservable(Observable observable, Scheduler subscribeOn,
                                      Scheduler observeOn, HttpCallback callback) {
        // No Observable means no call is made and the callback is not notified.
        if (observable == null) {
            return null;
        }
        // Without a callback there is nothing to subscribe, and since Retrofit's RxJava
        // Observables only run on subscribe, no request is sent at all.
        if (callback == null) {
            return null;
        }

        // Both scheduler arguments are optional; a null keeps the Observable's default threading
        // for that side.
        if (subscribeOn != null) {
            // subscribeOn moves the HTTP call itself onto this scheduler; every method here passes
            // Schedulers.io so the network call stays off the main thread.
            observable = observable.subscribeOn(subscribeOn);
        }
        if (observeOn != null) {
            // observeOn moves delivery of onNext, onError and onCompleted to this scheduler; the
            // callers pass the Android main thread so the callback may touch views.
            observable = observable.observeOn(observeOn);
        }

        // Subscribing starts the request right away; the callback acts as the Observer, so
        // network, HTTP-status and parse failures arrive in its onError.
        return observable.subscribe(callback);
    }

    // builds a new client whenever no initialized instance with a service exists
    public static AppApiService getService() {
        // A null service counts as missing even when an instance exists, so after Retrofit rejects
        // the URL, each later call tries again from scratch.
        if (instance == null || instance.service == null || !initialized) {
            // The URL is read fresh on every rebuild, so a change to the system property takes
            // effect the next time a client is built.
            String url = getBaseUrl();
            // TextUtils.isEmpty is true for null or an empty string; getBaseUrl falls back to a
            // default, so this only happens when the property is set to an empty value.
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            // The old instance is replaced without being closed; its OkHttp client and any
            // requests already subscribed keep running until they finish.
            instance = new ApiClient(url);
        }
        // May still return null when the new instance could not build its service.
        return instance.service;
    }

    /**
     * Builds one OkHttp client and one Retrofit service for the given base URL; the service field
     * stays null if Retrofit rejects that URL.
     */
    public ApiClient(String baseUrl) {
        // The logger ignores every message, so the interceptor prints nothing even at the BODY
        // level set below.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // logged lines are discarded
            }
        });
        // At BODY level the interceptor still reads and buffers each request and response body
        // before passing it on.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Cookies are kept in SharedPreferences through the application context, so a session
        // cookie survives both new ApiClient instances built by getService and app restarts.
        PersistentCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(JYQFApplication.getContext()));

        // Only the connect timeout is set, at 10 seconds; read and write timeouts keep OkHttp's
        // defaults, and retryOnConnectionFailure lets OkHttp retry on a new route after a
        // connection failure.
        OkHttpClient client =
                new OkHttpClient.Builder()
                        .addInterceptor(interceptor)
                        .retryOnConnectionFailure(true)
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .cookieJar(cookieJar)
                        .build();

        // Retrofit.Builder.baseUrl throws IllegalArgumentException for a URL it cannot parse or
        // one whose path does not end in a slash, for example a base with an /api path but no
        // trailing slash.
        try {
            // Gson turns each JSON response into the declared model type, and the RxJava adapter
            // makes each service method return an rx Observable for buildObservable to subscribe.
            this.service =
                    new Retrofit.Builder()
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .baseUrl(baseUrl)
                            .build()
                            .create(AppApiService.class);
        } catch (IllegalArgumentException ex) {
            // an invalid base URL leaves the service unset
        }
    }

    /**
     * Logs the caller's header lines followed by the body, pretty-printed when it parses as JSON,
     * each line prefixed with a frame bar between two border lines; jsonBody must not be null
     * because startsWith is called on it.
     */
    public void logJsonBody(String tag, String jsonBody, String lines) {
        // Starts from the raw text so that anything that is not JSON, or fails to parse, is logged
        // unchanged.
        String tmp = jsonBody;
        try {
            // Only the first character picks the parser, so leading whitespace before a brace
            // makes the body log as raw text.
            if (jsonBody.startsWith("{")) {
                // toString(4) indents nested levels by four spaces; for a body of {"a":1} the
                // result is an opening brace line, a line with "a": 1 indented four spaces, and a
                // closing brace line.
                tmp = new JSONObject(jsonBody).toString(4);
            } else if (jsonBody.startsWith("[")) {
                // A top-level array is pretty-printed the same way, one element per line.
                tmp = new JSONArray(jsonBody).toString(4);
            }
        } catch (JSONException e) {}
        // The opening border goes out before any content so the block reads as one frame in
        // Logcat.
        logBanner(tag, true);
        // Appends the body after the header text; if lines is null, string concatenation turns it
        // into the text null rather than throwing.
        lines += lineSeparator + tmp;
        // Splitting on the separator gives one log call per line, so the example above logs the
        // header line, then the brace, the indented pair and the closing brace, each after the
        // frame bar; trailing empty lines are dropped by split.
        for (String line : lines.split(lineSeparator)) {
            Log.d(tag, "║ " + line);
        }
        // The closing border ends the frame opened above.
        logBanner(tag, false);

    }

    // 接口服务器地址读自系统属性 dormetra.server，默认本机
    public static String getBaseUrl() {
        // Only the system property is consulted; a property set to an empty string makes
        // getService return null, and any other value must satisfy Retrofit's base URL rules or
        // the service is left unset.
        return System.getProperty("dormetra.server", "http://127.0.0.1:8088/");
    }
}
