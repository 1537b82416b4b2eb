/*
 * Receiver for twelve responses, covering user practice, check-in, video praise, version update,
 * new music, recommendations, banners, messages and task info. Each method receives a result flag,
 * a message and its own entity type. Eight methods take a boxed Boolean and four take a primitive
 * boolean. Implementers must check the boxed flags for null before unboxing them.
 */
package app.view;

import com.dormetra.app.model.BannerResult;
import com.dormetra.app.model.CheckInEntity;
import com.dormetra.app.model.GetNewMusicEntity;
import com.dormetra.app.model.HomeUserPracticeEntity;
import com.dormetra.app.model.MessageResult;
import com.dormetra.app.model.RecommendBookEntity;
import com.dormetra.app.model.RecommendScoreEntity;
import com.dormetra.app.model.RecommendVideoCourseEntity;
import com.dormetra.app.model.RecommendVideoEntity;
import com.dormetra.app.model.TaskInfoEntity;
import com.dormetra.app.model.UpdateVersionEntity;
import com.dormetra.app.model.VideoPraiseEntity;

public interface HomeDataCallback {
    void onHomeUserPractice(boolean result, String message, HomeUserPracticeEntity entity);

    /**
     * Boxed Boolean: a null flag throws NullPointerException when it is unboxed in a condition or
     * assigned to a boolean.
     */
    void onCheckIn(Boolean result, String message, CheckInEntity entity);

    /**
     * Besides the praise entity, this method receives an int index and a RecommendVideoBean; it is
     * the only method in this interface with extra parameters.
     */
    void onVideoPraiseRecommended(boolean result, String message, VideoPraiseEntity entity, int index, RecommendVideoEntity.RecommendVideoBean bean);

    void onVersionUpdate(boolean result, String message, UpdateVersionEntity entity);

    void onNewMusic(Boolean result, String message, GetNewMusicEntity entity);

    void onRecommendVideoCourse(boolean result, String message, RecommendVideoCourseEntity entity);

    void onBanner(Boolean result, String message, BannerResult entity);

    void onMessage(Boolean result, String message, MessageResult entity);

    void onRecommendScore(Boolean result, String message, RecommendScoreEntity entity);

    void onRecommendBook(Boolean result, String message, RecommendBookEntity entity);

    void onTaskInfo(Boolean result, String message, TaskInfoEntity entity);

    void onRecommendVideo(Boolean result, String message, RecommendVideoEntity entity);
}
