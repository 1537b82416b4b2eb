/*
 * Stand-in for the app's API server, part 4: the score library from catalogue.json. Home feed
 * (banners, recommendations, new scores, pop-ups, version check), categories, books, search with
 * filters and search history, score pages, try-listen list, favourites, downloads, videos and rankings.
 */
package com.dormetra.apiserver;

import com.dormetra.apiserver.ApiServer.ApiError;
import com.dormetra.apiserver.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.dormetra.apiserver.Routes.V1;
import static com.dormetra.apiserver.Routes.allScores;
import static com.dormetra.apiserver.Routes.arr;
import static com.dormetra.apiserver.Routes.bookView;
import static com.dormetra.apiserver.Routes.cat;
import static com.dormetra.apiserver.Routes.containsInt;
import static com.dormetra.apiserver.Routes.find;
import static com.dormetra.apiserver.Routes.intOf;
import static com.dormetra.apiserver.Routes.now;
import static com.dormetra.apiserver.Routes.obj;
import static com.dormetra.apiserver.Routes.on;
import static com.dormetra.apiserver.Routes.page;
import static com.dormetra.apiserver.Routes.removeWhere;
import static com.dormetra.apiserver.Routes.strOf;
import static com.dormetra.apiserver.Routes.score;
import static com.dormetra.apiserver.Routes.scorePoster;
import static com.dormetra.apiserver.Routes.scoreView;
import static com.dormetra.apiserver.Routes.scoreViews;
import static com.dormetra.apiserver.Routes.userValues;

class Library {

    static void register() {
        on("GET", V1 + "banner", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : cat("banners")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("status", 1);
                b.addProperty("poster_path", Extras.picture("banner/" + intOf(b, "id") + ".png", 320, 120, java.awt.Color.LIGHT_GRAY));
                list.add(b);
            }
            // the events of content.json that run now (end_time 0: no end); type 2 is the Children's Day event HomeFragment shows
            JsonArray pops = new JsonArray();
            for (JsonElement e : Content.con("pop_activity_list")) {
                JsonObject p = e.getAsJsonObject();
                if (intOf(p, "start_time") <= now() && (intOf(p, "end_time") == 0 || now() <= intOf(p, "end_time"))) {
                    pops.add(p);
                }
            }
            return obj("banner_list", list, "pop_activity_list", pops);
        });
        // the campaigns of content.json that run now (end_time 0: no end); MainActivity picks by target and pop_type
        on("GET", V1 + "pop_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Content.con("pop_list")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if (intOf(p, "status") == 1 && intOf(p, "start_time") <= now() && (intOf(p, "end_time") == 0 || now() <= intOf(p, "end_time"))) {
                    p.addProperty("pic_path", Extras.picture("pop/" + intOf(p, "pop_id") + ".png", 300, 400, java.awt.Color.LIGHT_GRAY));
                    p.addProperty("pad_pic_path", Extras.picture("pop/" + intOf(p, "pop_id") + "-pad.png", 420, 400, java.awt.Color.LIGHT_GRAY));
                    if (intOf(p, "type") == 2) {
                        p.addProperty("activity_pic_url", Extras.picture("pop/" + intOf(p, "pop_id") + "-page.png", 750, 1500, java.awt.Color.LIGHT_GRAY));
                    }
                    list.add(p);
                }
            }
            return obj("pop_list", list);
        });
        // the newest release: content.json's, or "code:name" from -Ddormetra.apiserver.release; offered when newer than "version" (the app's version code)
        on("POST", V1 + "update_version", r -> {
            JsonObject rel = Content.content.getAsJsonObject("release").deepCopy();
            String[] set = System.getProperty("dormetra.apiserver.release", "").split(":");
            if (set.length == 2) {
                rel.addProperty("version_num", set[0]);
                rel.addProperty("version_name", set[1]);
            }
            int newer = Integer.parseInt(strOf(rel, "version_num")) > r.num("version", 0) ? 1 : 0;
            rel.addProperty("update_status", newer);
            rel.addProperty("version_url", ApiServer.ossUrl("release/app-" + strOf(rel, "version_name") + ".apk"));
            return obj("update_info", rel);
        });
        on("GET", V1 + "recommendscore", r -> {
            JsonArray rec = new JsonArray();
            for (JsonObject sc : allScores()) {
                if (intOf(sc, "recommend") == 1) {
                    rec.add(scoreView(sc));
                }
            }
            return obj("recommend_score", page(rec, r.num("last_id", 0), r.num("num", 0)), "update_time", now());
        });
        on("GET", V1 + "recommendbook", r -> {
            JsonArray books = new JsonArray();
            for (JsonElement e : cat("books")) {
                books.add(bookView(e.getAsJsonObject()));
            }
            return obj("recommend_book", page(books, r.num("last_id", 0), r.num("num", 0)));
        });
        on("GET", V1 + "recommendvideo", r -> {
            JsonObject u = r.userOrNull();
            JsonArray videos = new JsonArray();
            for (JsonElement e : cat("videos")) {
                JsonObject v = videoView(e.getAsJsonObject());
                v.addProperty("have_thumb_up", u != null && containsInt(arr(u, "liked_videos"), intOf(v, "video_id")) ? 1 : 0);
                videos.add(v);
            }
            return obj("recommend_video", page(videos, r.num("last_id", 0), r.num("num", 0)));
        });
        on("GET", V1 + "newscore", r -> {
            List<JsonObject> news = new ArrayList<>();
            for (JsonObject sc : allScores()) {
                if (intOf(sc, "is_new") == 1) {
                    news.add(sc);
                }
            }
            news.sort((a, b) -> Integer.compare(intOf(b, "publish_time"), intOf(a, "publish_time")));
            return obj("score_list", scoreViews(news), "latest_new_score_name", news.isEmpty() ? "" : strOf(news.get(0), "name"));
        });
        // the period the app sends as type: 0 today, 1 the last 7 days, 2 the last 30 days, 3 all time
        on("GET", "/jyqf/v2/hotrank", r -> obj("hot_rank_list", hot(periodStart(r.num("type", 0))), "update_time", now()));
        on("GET", V1 + "pointrank", r -> {
            long from = periodStart(r.num("type", 0));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : userValues()) {
                JsonObject u = e.getAsJsonObject();
                int earned = 0;
                for (JsonElement p : arr(u, "point_log")) {
                    JsonObject log = p.getAsJsonObject();
                    if (intOf(log, "create_time") >= from && intOf(log, "point") > 0) {
                        earned += intOf(log, "point");
                    }
                }
                if (earned > 0) {
                    rows.add(obj("mobile", strOf(u, "mobile"), "nick_name", strOf(u, "nick_name"), "icon", strOf(u, "icon"),
                            "point", earned, "level", Accounts.level(u), "update_time", now()));
                }
            }
            rows.sort((a, b) -> Integer.compare(intOf(b, "point"), intOf(a, "point")));
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            return obj("type", r.num("type", 0), "point_rank_list", list, "update_time", now());
        });

        // categories and books
        on("GET", "/jyqf/v2/scorerepertory", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : cat("categories")) {
                JsonObject c = e.getAsJsonObject();
                JsonArray subs = new JsonArray();
                for (JsonElement se : c.getAsJsonArray("subcategory_list")) {
                    JsonObject sub = se.getAsJsonObject();
                    JsonArray books = new JsonArray();
                    for (JsonElement id : sub.getAsJsonArray("book_ids")) {
                        JsonObject b = find(cat("books"), "book_id", id.getAsInt());
                        if (b != null) {
                            books.add(bookView(b));
                        }
                    }
                    subs.add(obj("subcategory_name", strOf(sub, "subcategory_name"), "icon", strOf(sub, "icon"), "book_list", books));
                }
                list.add(obj("Id", intOf(c, "Id"), "name", strOf(c, "name"), "type", strOf(c, "type"), "seq", intOf(c, "seq"),
                        "icon", strOf(c, "icon"), "poster_path", strOf(c, "poster_path"), "status", 1, "subcategory_list", subs));
            }
            return obj("category_list", list);
        });
        on("GET", V1 + "categorylist", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : cat("teach_categories")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("score_num", Routes.scoreCount("teach_id", intOf(c, "teach_id")));
                list.add(c);
            }
            return obj("category_list", list);
        });
        on("GET", V1 + "scorecategory", r -> {
            int category = r.num("category_id", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sc : allScores()) {
                if (category == 0 || intOf(sc, "teach_id") == category) {
                    l.add(sc);
                }
            }
            return obj("score_list", page(scoreViews(l), r.num("last_id", 0), r.num("num", 0)));
        });
        on("GET", V1 + "scoreset", r -> {
            int book = r.num("obj_id", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sc : allScores()) {
                if (intOf(sc, "book_id") == book) {
                    l.add(sc);
                }
            }
            // a hot tag of type 1 (SearchActivity) lists the set, a book's scores, from score_set_list
            return obj("score_list", scoreViews(l), "score_set_list", scoreViews(l), "book_list", new JsonArray(), "video_list", new JsonArray());
        });
        on("GET", V1 + "scorebookinfo", r -> {
            JsonObject u = r.userOrNull();
            JsonObject b = find(cat("books"), "book_id", r.num("book_id", 0));
            if (b == null) {
                throw new ApiError(1, "曲集不存在");
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sc : allScores()) {
                if (intOf(sc, "book_id") == intOf(b, "book_id")) {
                    l.add(sc);
                }
            }
            JsonObject extra = bookView(b);
            extra.addProperty("have_pay_book", u != null && containsInt(arr(u, "paid_books"), intOf(b, "book_id")) ? 1 : 0);
            return obj("book_extra", extra, "book_info", scoreViews(l));
        });

        // search
        on("GET", "/jyqf/v4/search", Library::search);
        on("GET", V1 + "recommendsearch", r -> obj("recommend_search_list", cat("recommend_search")));
        on("GET", V1 + "search_key_list", r -> obj("search_key_list", cat("search_keys")));
        on("GET", V1 + "search_record", r -> {
            JsonArray list = new JsonArray();
            JsonArray own = arr(r.user(), "search_records");
            for (int k = own.size() - 1; k >= 0; k--) {
                list.add(own.get(k));
            }
            return obj("search_list", list);
        });
        // opt 0 adds a keyword, 1 deletes it (with an empty keyword, as SearchActivity clears: the whole history)
        on("POST", V1 + "search_record", r -> {
            JsonObject u = r.user();
            JsonArray own = arr(u, "search_records");
            String keyword = r.str("keyword", "").trim();
            int opt = r.num("opt", 0);
            if (opt != 0 && keyword.isEmpty()) {
                u.add("search_records", new JsonArray());
                return null;
            }
            for (int k = own.size() - 1; k >= 0; k--) {
                if (strOf(own.get(k).getAsJsonObject(), "keyword").equals(keyword)) {
                    own.remove(k);
                }
            }
            if (opt == 0 && !keyword.isEmpty()) {
                own.add(obj("Id", ApiServer.nextId(), "keyword", keyword, "mobile", strOf(u, "mobile"), "create_time", now()));
            }
            return null;
        });

        // a score's pages
        on("GET", V1 + "ept/basescoreinfo", r -> {
            JsonObject u = r.userOrNull();
            JsonObject sc = score(r.num("score_id", 0));
            JsonObject info = scoreInfo(sc, u);
            // the sheet's pictures go AES-encrypted here, as YuePuActivity decrypts them (the practice screens read them plain)
            for (JsonElement p : info.getAsJsonArray("score_pic_list")) {
                p.getAsJsonObject().addProperty("pic_path", PlayData.encrypt(strOf(p.getAsJsonObject(), "pic_path")));
            }
            JsonArray videos = new JsonArray();
            for (JsonElement e : cat("videos")) {
                if (intOf(e.getAsJsonObject(), "score_id") == intOf(sc, "score_id")) {
                    videos.add(videoView(e.getAsJsonObject()));
                }
            }
            for (JsonElement e : userValues()) {
                for (JsonElement v : arr(e.getAsJsonObject(), "score_videos")) {
                    if (intOf(v.getAsJsonObject(), "score_id") == intOf(sc, "score_id")) {
                        videos.add(v);
                    }
                }
            }
            JsonArray similar = new JsonArray();
            for (JsonObject o : allScores()) {
                if (intOf(o, "score_id") != intOf(sc, "score_id") && intOf(o, "teach_id") == intOf(sc, "teach_id")) {
                    similar.add(obj("score_id", intOf(sc, "score_id"), "similar_score_id", intOf(o, "score_id"),
                            "name", strOf(o, "name"), "ratio", intOf(o, "ratio")));
                }
            }
            return obj("score_info", info, "rank_list", Practice.rankList(intOf(sc, "score_id")),
                    "score_video_list", videos, "similar_score_list", similar, "packet_list", Content.packetsOf(intOf(sc, "score_id")),
                    "coplay_score_list", new JsonArray());
        });
        on("GET", V1 + "ept/scoreinfo", r -> {
            JsonObject sc = score(r.num("score_id", 0));
            return obj("score_info", scoreInfo(sc, r.userOrNull()), "rank_list", Practice.rankList(intOf(sc, "score_id")));
        });
        on("GET", V1 + "scoreupdateinfo", r -> {
            JsonObject sc = score(r.num("score_id", 0));
            return obj("score_info", obj("Id", intOf(sc, "score_id"), "score_id", intOf(sc, "score_id"), "update_time", intOf(sc, "publish_time")));
        });
        on("GET", V1 + "score_auth", r -> {
            JsonObject u = r.user();
            JsonObject sc = score(r.num("score_id", 0));
            if (!canPlay(u, sc)) {
                throw new ApiError(1, "该曲谱需要购买或开通VIP");
            }
            return null;
        });
        // try-listen list: scores the user added from score pages
        on("GET", V1 + "audition_list", r -> {
            JsonObject u = r.user();
            JsonArray list = new JsonArray();
            // newest first: ScoreDetailActivity adds element 0 to the player's list after a try-listen
            JsonArray own = arr(u, "auditions");
            for (int k = own.size() - 1; k >= 0; k--) {
                JsonObject a = own.get(k).getAsJsonObject();
                JsonObject sc = score(intOf(a, "score_id"));
                list.add(obj("audition_id", intOf(a, "audition_id"), "score_id", intOf(sc, "score_id"), "name", strOf(sc, "name"),
                        "composer", strOf(sc, "composer"), "arranger", strOf(sc, "arranger"), "poster_path", scorePoster(sc),
                        "sample_audio_path", sampleUrl(sc), "mobile", strOf(u, "mobile")));
            }
            return obj("audition_list", list);
        });
        // a score's sample was played on its page: it joins the try-listen list once, as its newest entry
        on("POST", V1 + "audition_list", r -> {
            JsonObject u = r.user();
            JsonObject sc = score(r.num("score_id", 0));
            JsonObject a = find(arr(u, "auditions"), "score_id", intOf(sc, "score_id"));
            if (a == null) {
                a = obj("audition_id", ApiServer.nextId(), "score_id", intOf(sc, "score_id"));
            }
            arr(u, "auditions").remove(a);
            a.addProperty("create_time", now());
            arr(u, "auditions").add(a);
            return null;
        });
        on("POST", V1 + "del_audition", r -> {
            if (!removeWhere(arr(r.user(), "auditions"), "audition_id", r.num("audition_id", 0))) {
                throw new ApiError(1, "试听记录不存在");
            }
            return null;
        });

        // favourites: {score_list:[ids], optype} or {score_id, optype}
        on("GET", V1 + "favorite", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : arr(u, "favorites")) {
                l.add(score(e.getAsInt()));
            }
            return obj("score_list", scoreViews(l));
        });
        on("POST", V1 + "favorite", r -> {
            JsonObject u = r.user();
            JsonArray ids = r.arr("score_list");
            if (ids.size() == 0 && r.str("score_id") != null) {
                ids.add(r.num("score_id", 0));
            }
            // optype 1 adds, 0 removes (MyCollectionActivity deletes with 0)
            int opt = r.num("optype", 0);
            JsonArray fav = arr(u, "favorites");
            for (JsonElement e : ids) {
                int id = e.getAsInt();
                score(id);
                if (opt == 1 && !containsInt(fav, id)) {
                    fav.add(id);
                    arr(u, "favorite_log").add(now());
                } else if (opt != 1) {
                    removeWhere(fav, "", id);
                }
            }
            return null;
        });
        on("DELETE", V1 + "favorite", r -> {
            removeWhere(arr(r.user(), "favorites"), "", r.num("score_id", 0));
            return null;
        });
        // the transpose screen: the score's collection, the same piece in other keys (catalogue scores that share its
        // collection_id), the score itself first; the practice screen shows 转调 when there are others
        on("GET", V1 + "collection_score_list", r -> {
            return obj("collection_score_list", scoreViews(collection(score(r.num("score_id", 0)))));
        });
        // downloads: limited by the user's download quota
        on("GET", V1 + "scoredownload", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : arr(u, "downloads")) {
                l.add(score(e.getAsInt()));
            }
            return obj("total_num", intOf(u, "download_num"), "used_num", l.size(), "download_list", scoreViews(l));
        });
        on("POST", V1 + "scoredownload", r -> {
            JsonObject u = r.user();
            // {score_id: [ids] or id, action_type: "delete"} removes; otherwise the scores are added
            JsonArray ids = r.arr("score_id");
            if (ids.size() == 0 && r.str("score_id") != null) {
                ids.add(r.num("score_id", 0));
            }
            JsonArray dl = arr(u, "downloads");
            boolean delete = "delete".equals(r.str("action_type"));
            for (JsonElement e : ids) {
                int id = e.getAsInt();
                JsonObject sc = score(id);
                if (delete) {
                    removeWhere(dl, "", id);
                } else if (!containsInt(dl, id)) {
                    if (dl.size() >= intOf(u, "download_num")) {
                        throw new ApiError(1, "下载空间已满");
                    }
                    if (!canPlay(u, sc)) {
                        throw new ApiError(1, "该曲谱需要购买或开通VIP");
                    }
                    dl.add(id);
                }
            }
            return null;
        });

        // videos
        on("GET", V1 + "video", r -> {
            JsonObject v = find(cat("videos"), "video_id", r.num("video_id", 0));
            if (v == null) {
                throw new ApiError(1, "视频不存在");
            }
            return obj("video_info", videoView(v));
        });
        on("GET", V1 + "vod", r -> obj("play_info", obj("RequestId", ApiServer.newToken(), "PlayAuth", "",
                "VideoMeta", obj("Status", "Normal", "VideoId", r.str("video_vod_id", ""), "Title", "", "CoverURL", "", "Duration", 0))));
        on("POST", V1 + "videoview", r -> {
            JsonObject u = r.userOrNull();
            int id = r.num("video_id", 0);
            JsonObject v = find(cat("videos"), "video_id", id);
            if (v == null) {
                throw new ApiError(1, "视频不存在");
            }
            if (u != null && !containsInt(arr(u, "viewed_videos"), id)) {
                arr(u, "viewed_videos").add(id);
            }
            return obj("video_info", videoView(v));
        });
        on("POST", V1 + "videothumbup", r -> {
            JsonObject u = r.user();
            int id = r.num("video_id", 0);
            JsonObject v = find(cat("videos"), "video_id", id);
            if (v == null) {
                throw new ApiError(1, "视频不存在");
            }
            JsonArray liked = arr(u, "liked_videos");
            if (containsInt(liked, id)) {
                removeWhere(liked, "", id);
            } else {
                liked.add(id);
            }
            JsonObject view = videoView(v);
            view.addProperty("have_thumb_up", containsInt(liked, id) ? 1 : 0);
            return obj("video_info", view);
        });
        // the guide videos of content.json, each a placeholder MP4 of its length under /oss/
        on("GET", V1 + "user_guide_video_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Content.con("guide_videos")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                String key = "guide/" + intOf(v, "Id") + ".mp4";
                ApiServer.FILES.computeIfAbsent(key, k -> mp4(intOf(v, "time")));
                v.addProperty("video_path", ApiServer.ossUrl(key));
                v.addProperty("poster_path", Extras.picture("guide/" + intOf(v, "Id") + ".png", 160, 90, java.awt.Color.LIGHT_GRAY));
                list.add(v);
            }
            return obj("user_guide_video_list", list);
        });
    }

    /** The scores practised since from, the most practised first; hot_rank is their number of plays then. */
    static JsonArray hot(long from) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject sc : allScores()) {
            int plays = 0;
            for (JsonElement u : userValues()) {
                for (JsonElement rec : arr(u.getAsJsonObject(), "records")) {
                    if (intOf(rec.getAsJsonObject(), "score_id") == intOf(sc, "score_id") && intOf(rec.getAsJsonObject(), "complete_time") >= from) {
                        plays++;
                    }
                }
            }
            if (plays > 0) {
                JsonObject v = scoreView(sc);
                v.addProperty("hot_rank", plays);
                l.add(v);
            }
        }
        l.sort((a, b) -> Integer.compare(intOf(b, "hot_rank"), intOf(a, "hot_rank")));
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static long periodStart(int type) {
        long today = Practice.dayStart(now());
        return type == 0 ? today : type == 1 ? today - 6 * 86400L : type == 2 ? today - 29 * 86400L : 0;
    }

    static boolean canPlay(JsonObject u, JsonObject sc) {
        return intOf(sc, "vip_type") == 0 || Accounts.vip(u) || containsInt(arr(u, "paid_scores"), intOf(sc, "score_id"));
    }

    /** ScoreYanZouEntity.ScoreInfoBean / ScoreDetailEntity.score_info */
    static JsonObject scoreInfo(JsonObject sc, JsonObject u) {
        JsonObject info = scoreView(sc);
        int id = intOf(sc, "score_id");
        info.addProperty("have_favorite", u != null && containsInt(arr(u, "favorites"), id) ? 1 : 0);
        info.addProperty("have_download", u != null && containsInt(arr(u, "downloads"), id) ? 1 : 0);
        info.addProperty("have_pay_score", u != null && canPlay(u, sc) ? 1 : 0);
        info.addProperty("have_video", 0);
        // the sample's address goes AES-encrypted, as the score page decrypts it
        String sample = sampleUrl(sc);
        info.addProperty("sample_audio_path", sample.isEmpty() ? "" : PlayData.encrypt(sample));
        info.addProperty("user_wallet_num", u == null ? 0 : u.get("wallet").getAsDouble());
        // every score has its sheet: one page picture (the play data below lays out the same page)
        String pic = "score/" + id + ".png";
        ApiServer.FILES.computeIfAbsent(pic, k -> PlayData.page());
        JsonArray pics = new JsonArray();
        pics.add(obj("pic_path", ApiServer.ossUrl(pic), "pic_name", id + ".png"));
        info.add("score_pic_list", pics);
        PlayData.addTo(info, sc);
        return info;
    }

    /** The try-listen sample of a score with a melody (its notes as sine tones, 8 kHz 8-bit WAV, under /oss/), or "". */
    static String sampleUrl(JsonObject sc) {
        String melody = strOf(sc, "melody");
        if (melody.isEmpty()) {
            return "";
        }
        String key = "sample/" + intOf(sc, "score_id") + ".wav";
        ApiServer.FILES.computeIfAbsent(key, k -> wav(melody, Math.max(1, intOf(sc, "tempo"))));
        return ApiServer.ossUrl(key);
    }

    static byte[] wav(String melody, int tempo) {
        int rate = 8000;
        java.io.ByteArrayOutputStream pcm = new java.io.ByteArrayOutputStream();
        for (String token : melody.trim().split("\\s+")) {
            String[] p = token.split(":");
            double freq = 440 * Math.pow(2, (Integer.parseInt(p[0]) - 69) / 12.0);
            int n = (int) (rate * 60.0 / tempo * (p.length > 1 ? Double.parseDouble(p[1]) : 1));
            for (int k = 0; k < n; k++) {
                pcm.write((int) (128 + 100 * Math.sin(2 * Math.PI * freq * k / rate)));
            }
        }
        byte[] data = pcm.toByteArray();
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + data.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(data.length).put(data);
        return b.array();
    }

    /** A catalogue video as Routes gives it, its file (play_type 0 plays video_path) a placeholder MP4 of its length under /oss/. */
    static JsonObject videoView(JsonObject v) {
        JsonObject o = Routes.videoView(v);
        String key = "video/" + intOf(v, "video_id") + ".mp4";
        ApiServer.FILES.computeIfAbsent(key, k -> mp4(intOf(v, "time")));
        o.addProperty("video_path", ApiServer.ossUrl(key));
        return o;
    }

    /** An MP4 holding only its movie header (moov/mvhd, version 0): a second a unit, seconds long; nothing to decode. */
    static byte[] mp4(int seconds) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(116);
        b.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0)
                .putInt(1).putInt(seconds).putInt(0x00010000).putShort((short) 0x0100);
        return b.array();
    }

    /** GET /jyqf/v4/search: keyword over names, composers, arrangers, books and videos; filters as SearchParams. */
    static JsonObject search(Req r) {
        String kw = r.str("keyword", "").trim().toLowerCase();
        List<JsonObject> scores = new ArrayList<>();
        for (JsonObject sc : allScores()) {
            String text = (strOf(sc, "name") + " " + strOf(sc, "composer") + " " + strOf(sc, "arranger")).toLowerCase();
            if (!kw.isEmpty() && !text.contains(kw)) {
                continue;
            }
            if (!matches(r, "music_genre", sc, "music_genre") || !matches(r, "music_style", sc, "music_style")
                    || !matches(r, "ratio", sc, "ratio") || !matches(r, "teach_type", sc, "teach_id")) {
                continue;
            }
            scores.add(sc);
        }
        JsonArray books = new JsonArray();
        JsonArray videos = new JsonArray();
        if (!kw.isEmpty()) {
            for (JsonElement e : cat("books")) {
                if (strOf(e.getAsJsonObject(), "book_name").toLowerCase().contains(kw)) {
                    books.add(bookView(e.getAsJsonObject()));
                }
            }
            for (JsonElement e : cat("videos")) {
                if (strOf(e.getAsJsonObject(), "name").toLowerCase().contains(kw)) {
                    videos.add(videoView(e.getAsJsonObject()));
                }
            }
        }
        JsonObject u = r.userOrNull();
        if (u != null && !kw.isEmpty()) {
            JsonArray own = arr(u, "search_records");
            for (int k = own.size() - 1; k >= 0; k--) {
                if (strOf(own.get(k).getAsJsonObject(), "keyword").equalsIgnoreCase(kw)) {
                    own.remove(k);
                }
            }
            own.add(obj("Id", ApiServer.nextId(), "keyword", r.str("keyword").trim(), "mobile", strOf(u, "mobile"), "create_time", now()));
        }
        return obj("score_list", scoreViews(scores), "book_list", books, "video_list", videos, "score_set_list", new JsonArray());
    }

    /** A filter of the score's field: "a-b" (SearchActivity's picks) matches any of them, "5/4" matches 5; an empty filter matches all. */
    static boolean matches(Req r, String key, JsonObject sc, String field) {
        String v = r.str(key);
        if (v == null || v.isEmpty()) {
            return true;
        }
        for (String pick : v.split("-")) {
            String first = pick.contains("/") ? pick.substring(0, pick.indexOf('/')) : pick;
            try {
                if (Integer.parseInt(first.trim()) == intOf(sc, field)) {
                    return true;
                }
            } catch (NumberFormatException e) {
                return true;
            }
        }
        return false;
    }

    /** A score and the other catalogue scores of its collection (its versions in other keys). */
    static List<JsonObject> collection(JsonObject sc) {
        List<JsonObject> l = new ArrayList<>();
        l.add(sc);
        for (JsonElement e : cat("scores")) {
            JsonObject o = e.getAsJsonObject();
            if (intOf(sc, "collection_id") != 0 && intOf(o, "collection_id") == intOf(sc, "collection_id")
                    && intOf(o, "score_id") != intOf(sc, "score_id")) {
                l.add(o);
            }
        }
        return l;
    }
}
