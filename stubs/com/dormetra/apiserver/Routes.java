/*
 * Stand-in for the app's API server, part 2: the handlers for the paths app.api.AppApiService calls.
 * Each returns the fields of the model class the app reads (com.dormetra.app.model.*), built from the
 * catalogue (catalogue.json) and the users' own data kept by ApiServer.
 */
package com.dormetra.apiserver;

import com.dormetra.apiserver.ApiServer.ApiError;
import com.dormetra.apiserver.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.dormetra.apiserver.ApiServer.ROUTES;
import static com.dormetra.apiserver.ApiServer.catalogue;
import static com.dormetra.apiserver.ApiServer.db;

class Routes {

    static final String V1 = "/jyqf/v1/";

    static void on(String method, String path, ApiServer.Handler h) {
        ROUTES.put(method + " " + path, h);
    }

    // ---- small helpers ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) {
            o.add(k, null);
        } else if (v instanceof JsonElement) {
            o.add(k, (JsonElement) v);
        } else if (v instanceof Number) {
            o.addProperty(k, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(k, (Boolean) v);
        } else {
            o.addProperty(k, v.toString());
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static int intOf(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String strOf(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonArray cat(String key) {
        return catalogue.getAsJsonArray(key);
    }

    static JsonObject find(JsonArray a, String key, int id) {
        for (JsonElement e : a) {
            if (intOf(e.getAsJsonObject(), key) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject users() {
        return db.getAsJsonObject("users");
    }

    static JsonObject userByMobile(String mobile) {
        JsonElement u = mobile == null ? null : users().get(mobile);
        return u == null ? null : u.getAsJsonObject();
    }

    static String require(Req r, String key, String what) {
        String v = r.str(key);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(1, "请填写" + what);
        }
        return v.trim();
    }

    static String day(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(sec * 1000));
    }

    /** Removes entries whose key equals id; returns whether one was there. */
    static boolean removeWhere(JsonArray a, String key, int id) {
        for (int k = a.size() - 1; k >= 0; k--) {
            JsonElement e = a.get(k);
            if (e.isJsonObject() ? intOf(e.getAsJsonObject(), key) == id : e.getAsInt() == id) {
                a.remove(k);
                return true;
            }
        }
        return false;
    }

    static boolean containsInt(JsonArray a, int v) {
        for (JsonElement e : a) {
            if (e.getAsInt() == v) {
                return true;
            }
        }
        return false;
    }

    /** Appends the request body to the user's list under key, with an id and time. */
    static JsonObject keep(JsonObject user, String key, Req r) {
        JsonObject item = r.body.deepCopy();
        item.addProperty("Id", ApiServer.nextId());
        item.addProperty("create_time", now());
        arr(user, key).add(item);
        return item;
    }

    // ---- catalogue views ----

    static JsonObject score(int id) {
        JsonObject s = find(cat("scores"), "score_id", id);
        if (s == null) {
            throw new ApiError(1, "曲谱不存在");
        }
        return s;
    }

    /** A score in the superset of fields the list models (Song, RecommendScoreBean, ScoreListBean …) read. */
    static JsonObject scoreView(JsonObject s) {
        JsonObject v = s.deepCopy();
        int id = intOf(s, "score_id");
        v.addProperty("Id", id);
        v.addProperty("statusX", 1);
        v.addProperty("status", 1);
        v.addProperty("create_time", intOf(s, "publish_time"));
        v.addProperty("update_time", intOf(s, "publish_time"));
        v.addProperty("vip_price", s.get("price").getAsDouble());
        v.addProperty("audition_num", auditionCount(id));
        v.addProperty("practice_num", practiceCount(id));
        v.addProperty("poster_path", scorePoster(s));
        JsonObject book = find(cat("books"), "book_id", intOf(s, "book_id"));
        JsonArray books = new JsonArray();
        if (book != null) {
            books.add(obj("score_id", id, "book_id", intOf(book, "book_id"), "book_name", strOf(book, "book_name")));
        }
        v.add("book_list", books);
        return v;
    }

    /** A score's poster: a plain placeholder under /oss/. */
    static String scorePoster(JsonObject s) {
        return Extras.picture("poster/" + intOf(s, "score_id") + ".png", 300, 300, java.awt.Color.LIGHT_GRAY);
    }

    static JsonArray scoreViews(List<JsonObject> scores) {
        JsonArray a = new JsonArray();
        for (JsonObject s : scores) {
            a.add(scoreView(s));
        }
        return a;
    }

    static List<JsonObject> allScores() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : cat("scores")) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    static int scoreCount(String key, int id) {
        int n = 0;
        for (JsonObject s : allScores()) {
            if (intOf(s, key) == id) {
                n++;
            }
        }
        return n;
    }

    static JsonObject bookView(JsonObject b) {
        JsonObject v = b.deepCopy();
        v.addProperty("Id", intOf(b, "book_id"));
        v.addProperty("score_num", scoreCount("book_id", intOf(b, "book_id")));
        v.addProperty("status", 1);
        return v;
    }

    static JsonObject videoView(JsonObject v) {
        JsonObject o = v.deepCopy();
        o.addProperty("Id", intOf(v, "video_id"));
        int views = 0;
        int likes = 0;
        for (JsonElement u : userValues()) {
            JsonObject user = u.getAsJsonObject();
            if (containsInt(arr(user, "viewed_videos"), intOf(v, "video_id"))) {
                views++;
            }
            if (containsInt(arr(user, "liked_videos"), intOf(v, "video_id"))) {
                likes++;
            }
        }
        o.addProperty("view_num", views);
        o.addProperty("thumbs_up_num", likes);
        o.addProperty("status", 1);
        return o;
    }

    static JsonArray userValues() {
        JsonArray a = new JsonArray();
        for (String k : users().keySet()) {
            a.add(users().get(k));
        }
        return a;
    }

    static int auditionCount(int scoreId) {
        int n = 0;
        for (JsonElement u : userValues()) {
            for (JsonElement a : arr(u.getAsJsonObject(), "auditions")) {
                if (intOf(a.getAsJsonObject(), "score_id") == scoreId) {
                    n++;
                }
            }
        }
        return n;
    }

    static int practiceCount(int scoreId) {
        int n = 0;
        for (JsonElement u : userValues()) {
            for (JsonElement rec : arr(u.getAsJsonObject(), "records")) {
                if (intOf(rec.getAsJsonObject(), "score_id") == scoreId) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Items with seq greater than last_id, in seq order, at most num of them. */
    static JsonArray page(JsonArray items, int lastId, int num) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : items) {
            if (intOf(e.getAsJsonObject(), "seq") > lastId) {
                l.add(e.getAsJsonObject());
            }
        }
        l.sort((a, b) -> Integer.compare(intOf(a, "seq"), intOf(b, "seq")));
        JsonArray out = new JsonArray();
        for (int k = 0; k < l.size() && (num <= 0 || k < num); k++) {
            out.add(l.get(k));
        }
        return out;
    }

    static void register() {
        Accounts.register();
        Library.register();
        Practice.register();
        Social.register();
        Shop.register();
        Extras.register();
        Content.register();
    }
}
