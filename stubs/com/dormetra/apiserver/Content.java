/*
 * Stand-in for the app's API server, part 9: the content that content.json beside this class ships
 * (the basic-music exam with its questions, sound drills and their mini-scores, instrument packets,
 * harmonies and accompaniments, the institutions on the map, the Children's Day event) and the answers
 * computed from it and the users' own data: locks and scores of exam levels (paid levels stay unpaid),
 * the exam error book, similar questions, packets won by perfect plays, the event's rankings.
 */
package com.dormetra.apiserver;

import com.dormetra.apiserver.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dormetra.apiserver.Routes.V1;
import static com.dormetra.apiserver.Routes.arr;
import static com.dormetra.apiserver.Routes.containsInt;
import static com.dormetra.apiserver.Routes.find;
import static com.dormetra.apiserver.Routes.intOf;
import static com.dormetra.apiserver.Routes.obj;
import static com.dormetra.apiserver.Routes.on;
import static com.dormetra.apiserver.Routes.strOf;
import static com.dormetra.apiserver.Routes.score;
import static com.dormetra.apiserver.Routes.scorePoster;
import static com.dormetra.apiserver.Routes.userValues;

class Content {

    static JsonObject content;

    static JsonArray con(String key) {
        return content.getAsJsonArray(key);
    }

    static void register() {
        try (InputStream in = ApiServer.class.getResourceAsStream("content.json")) {
            if (in == null) {
                throw new IOException("content.json not on the class path");
            }
            content = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        // ---- the basic-music exam: levels, sub-levels, questions ----
        on("GET", V1 + "base_level_list", r -> {
            JsonObject u = r.userOrNull();
            JsonArray list = new JsonArray();
            for (JsonElement e : con("base_levels")) {
                list.add(baseLevelView(e.getAsJsonObject(), u));
            }
            return obj("base_level_list", list);
        });
        // the exam's introduction picture
        on("GET", "/jyqf/v2/base_level_list", r -> obj("url", Extras.picture(strOf(content, "exam_intro_pic"), 360, 640, java.awt.Color.WHITE)));
        on("GET", V1 + "base_sublevel_list", r -> {
            JsonObject u = r.userOrNull();
            JsonObject level = find(con("base_levels"), "base_level_id", r.num("base_level_id", 0));
            if (level == null) {
                throw new ApiError(1, "考级不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : level.getAsJsonArray("sublevels")) {
                JsonObject sub = e.getAsJsonObject();
                int best = -1;
                for (JsonElement rec : u == null ? new JsonArray() : arr(u, "exam_records")) {
                    if (intOf(rec.getAsJsonObject(), "base_sublevel_id") == intOf(sub, "base_sublevel_id")) {
                        best = Math.max(best, intOf(rec.getAsJsonObject(), "point"));
                    }
                }
                list.add(obj("Id", intOf(sub, "base_sublevel_id"), "base_sublevel_id", intOf(sub, "base_sublevel_id"),
                        "base_level_id", intOf(level, "base_level_id"), "name", strOf(sub, "name"), "seq", intOf(sub, "seq"),
                        "status", 1, "create_time", intOf(level, "create_time"), "total_num", sub.getAsJsonArray("tests").size(),
                        "point", Math.max(best, 0), "have_done", best >= 0 ? 1 : 0, "expire_time", 0,
                        "pay_status", paid(level, u) ? 1 : 0, "is_lock", locked(level, sub, u) ? 1 : 0));
            }
            return obj("base_sublevel_list", list);
        });
        on("GET", V1 + "base_sublevel_info", r -> {
            int id = r.num("base_sublevel_id", 0);
            for (JsonElement e : con("base_levels")) {
                JsonObject level = e.getAsJsonObject();
                JsonObject sub = find(level.getAsJsonArray("sublevels"), "base_sublevel_id", id);
                if (sub != null) {
                    if (locked(level, sub, r.userOrNull())) {
                        throw new ApiError(1, "请先购买" + strOf(level, "name"));
                    }
                    JsonArray tests = new JsonArray();
                    for (JsonElement t : sub.getAsJsonArray("tests")) {
                        tests.add(testView(t.getAsJsonObject(), level, sub));
                    }
                    return obj("base_sublevel_info", obj("base_level_id", intOf(level, "base_level_id"),
                            "base_sublevel_id", id, "name", strOf(sub, "name"), "test_list", tests));
                }
            }
            throw new ApiError(1, "题目不存在");
        });
        // the error book: the questions answered wrongly (kept by POST base_sublevel_info / base_error_history), by level
        on("GET", V1 + "base_error_history", r -> {
            JsonObject u = r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : con("base_levels")) {
                JsonObject level = e.getAsJsonObject();
                JsonArray wrong = new JsonArray();
                for (JsonElement se : level.getAsJsonArray("sublevels")) {
                    JsonObject sub = se.getAsJsonObject();
                    for (JsonElement t : sub.getAsJsonArray("tests")) {
                        if (find(arr(u, "base_errors"), "base_test_id", intOf(t.getAsJsonObject(), "Id")) != null) {
                            wrong.add(testView(t.getAsJsonObject(), level, sub));
                        }
                    }
                }
                if (wrong.size() > 0) {
                    JsonObject v = baseLevelView(level, u);
                    v.addProperty("error_num", wrong.size());
                    v.add("base_test_list", wrong);
                    list.add(v);
                }
            }
            return obj("base_error_history", list);
        });
        // similar questions: the other questions of the same class_type
        on("GET", V1 + "same_test_list", r -> {
            int testId = r.num("base_test_id", 0);
            int classType = r.num("class_type", 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : con("base_levels")) {
                JsonObject level = e.getAsJsonObject();
                for (JsonElement se : level.getAsJsonArray("sublevels")) {
                    for (JsonElement t : se.getAsJsonObject().getAsJsonArray("tests")) {
                        JsonObject test = t.getAsJsonObject();
                        if (intOf(test, "class_type") == classType && intOf(test, "Id") != testId) {
                            list.add(testView(test, level, se.getAsJsonObject()));
                        }
                    }
                }
            }
            return obj("base_test_list", list);
        });

        // ---- sound drills and their mini-scores ----
        on("GET", V1 + "sound_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : con("sound_levels")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.remove("sublevels");
                list.add(v);
            }
            return obj("level_list", list);
        });
        on("GET", V1 + "sound_sub_list", r -> {
            JsonObject level = find(con("sound_levels"), "level_id", r.num("level_id", 0));
            if (level == null) {
                throw new ApiError(1, "关卡不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : level.getAsJsonArray("sublevels")) {
                JsonObject sub = e.getAsJsonObject();
                list.add(obj("sublevel_id", intOf(sub, "sublevel_id"), "name", strOf(sub, "name"), "read_time", intOf(sub, "read_time")));
            }
            return obj("sublevel_list", list);
        });
        on("GET", V1 + "sound_info", r -> {
            int id = r.num("sublevel_id", 0);
            for (JsonElement e : con("sound_levels")) {
                JsonObject sub = find(e.getAsJsonObject().getAsJsonArray("sublevels"), "sublevel_id", id);
                if (sub != null) {
                    JsonObject v = sub.deepCopy();
                    v.remove("tests");
                    v.addProperty("level_id", intOf(e.getAsJsonObject(), "level_id"));
                    JsonArray tests = new JsonArray();
                    int seq = 1;
                    for (JsonElement t : sub.getAsJsonArray("tests")) {
                        JsonObject tv = t.getAsJsonObject().deepCopy();
                        tv.addProperty("test_id", intOf(tv, "Id"));
                        tv.addProperty("sublevel_id", id);
                        tv.addProperty("seq", seq++);
                        tv.addProperty("status", 1);
                        tests.add(tv);
                    }
                    v.add("test_list", tests);
                    return obj("sublevel_info", v);
                }
            }
            throw new ApiError(1, "关卡不存在");
        });
        on("GET", V1 + "ept/miniscoreinfo", r -> {
            JsonObject m = find(con("miniscores"), "miniscore_id", r.num("miniscore_id", 0));
            if (m == null) {
                throw new ApiError(1, "曲谱不存在");
            }
            JsonObject v = m.deepCopy();
            v.addProperty("Id", intOf(m, "miniscore_id"));
            v.addProperty("score_id", String.valueOf(intOf(m, "miniscore_id")));
            v.addProperty("status", 1);
            v.addProperty("vip_type", 0);
            v.addProperty("price", 0);
            // a drill is laid out and compared like a score: its melody's play data
            PlayData.addTo(v, v);
            return obj("miniscore_info", v);
        });

        // ---- instrument packets: a packet is won by a first perfect (3-star) play of each of its scores ----
        on("GET", V1 + "packet_type_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : con("packet_types")) {
                list.add(typeView(e.getAsJsonObject()));
            }
            return obj("packet_type_list", list);
        });
        // the backpack: by type, the packets the user has won; types with none are left out
        on("GET", V1 + "packet_list", r -> {
            JsonObject u = r.userOrNull();
            JsonArray list = new JsonArray();
            for (JsonElement e : con("packet_types")) {
                JsonObject v = typeView(e.getAsJsonObject());
                JsonArray stuff = new JsonArray();
                for (JsonElement p : con("packets")) {
                    JsonObject pv = packetView(p.getAsJsonObject(), u);
                    if (intOf(p.getAsJsonObject(), "packet_type_id") == intOf(v, "packet_type_id") && intOf(pv, "user_packet_num") > 0) {
                        stuff.add(pv);
                    }
                }
                v.add("stuff_list", stuff);
                if (stuff.size() > 0) {
                    list.add(v);
                }
            }
            return obj("packet_list", list);
        });
        // packet_type 0: the packets the user has won (the encyclopedia's 已获得 tab), of all types
        on("GET", "/jyqf/v2/packet_list", r -> {
            JsonObject u = r.userOrNull();
            int type = r.num("packet_type", 0);
            JsonArray list = new JsonArray();
            for (JsonElement p : con("packets")) {
                JsonObject v = packetView(p.getAsJsonObject(), u);
                if (type == 0 ? intOf(v, "user_packet_num") > 0 : intOf(p.getAsJsonObject(), "packet_type_id") == type) {
                    list.add(v);
                }
            }
            return obj("packet_list", list);
        });
        on("GET", V1 + "packet", r -> {
            JsonObject p = find(con("packets"), "packet_id", r.num("packet_id", 0));
            if (p == null) {
                throw new ApiError(1, "乐器不存在");
            }
            JsonObject info = packetView(p, r.userOrNull());
            info.addProperty("packet_num", intOf(info, "user_packet_num"));
            JsonArray scores = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("score_ids")) {
                JsonObject sc = score(id.getAsInt());
                scores.add(obj("packet_id", intOf(p, "packet_id"), "score_id", intOf(sc, "score_id"), "score_name", strOf(sc, "name"),
                        "composer", strOf(sc, "composer"), "arranger", strOf(sc, "arranger"), "poster_path", scorePoster(sc),
                        "ratio", intOf(sc, "ratio"), "vip_type", intOf(sc, "vip_type")));
            }
            return obj("packet_info", info, "packet_score_list", scores);
        });

        // ---- harmonies (scores played together) and the accompaniments of a score ----
        on("GET", V1 + "harmony_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : con("harmony_modes")) {
                JsonObject mode = e.getAsJsonObject();
                JsonArray hs = new JsonArray();
                for (JsonElement h : con("harmonies")) {
                    JsonObject ho = h.getAsJsonObject();
                    if (intOf(ho, "mode_id") == intOf(mode, "mode_id")) {
                        hs.add(obj("Id", intOf(ho, "harmony_id"), "harmony_id", intOf(ho, "harmony_id"), "mode_id", intOf(ho, "mode_id"),
                                "name", strOf(ho, "name"), "seq", intOf(ho, "seq"), "status", 1, "create_time", 0));
                    }
                }
                list.add(obj("Id", intOf(mode, "mode_id"), "mode_id", intOf(mode, "mode_id"), "name", strOf(mode, "name"),
                        "seq", intOf(mode, "seq"), "status", 1, "create_time", 0, "harmony_list", hs));
            }
            return obj("harmony_list", list);
        });
        on("GET", V1 + "harmony_score_list", r -> {
            JsonObject h = find(con("harmonies"), "harmony_id", r.num("harmony_id", 0));
            if (h == null) {
                throw new ApiError(1, "合奏不存在");
            }
            JsonArray list = new JsonArray();
            int seq = 1;
            for (JsonElement id : h.getAsJsonArray("score_ids")) {
                JsonObject sc = score(id.getAsInt());
                list.add(obj("harmony_score_id", intOf(h, "harmony_id") * 100 + seq, "score_id", intOf(sc, "score_id"),
                        "name", strOf(sc, "name"), "composer", strOf(sc, "composer"), "arranger", strOf(sc, "arranger"),
                        "difficulty", intOf(sc, "difficulty"), "poster_path", scorePoster(sc), "seq", seq++));
            }
            return obj("harmony_score_list", list);
        });
        // the score as ept/scoreinfo gives it, with the accompaniments it has; ids 0 choose none (the plain score)
        on("GET", V1 + "ept/accompany_score_info", r -> {
            JsonObject sc = score(r.num("score_id", 0));
            int sid = intOf(sc, "score_id");
            JsonArray a = accompaniments(sid, "a", r.num("a_accompany_id", 0));
            JsonArray b = accompaniments(sid, "b", r.num("b_accompany_id", 0));
            return obj("score_info", Library.scoreInfo(sc, r.userOrNull()), "rank_list", Practice.rankList(sid),
                    "a_accompany_list", a, "b_accompany_list", b);
        });

        // ---- institutions on the map (latitude_gd / longitude_gd: the GCJ-02 coordinates map SDKs in China take) ----
        on("GET", V1 + "marker", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : con("institutions")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                double[] gd = gcj02(v.get("latitude").getAsDouble(), v.get("longitude").getAsDouble());
                v.addProperty("latitude_gd", gd[0]);
                v.addProperty("longitude_gd", gd[1]);
                list.add(v);
            }
            return obj("marker_list", list);
        });

        // ---- an agent's profile: agents are kept in the user's "qfzs" record (no endpoint makes one) ----
        on("GET", V1 + "qfzs_user_info", r -> {
            JsonObject u = r.user();
            JsonObject who = Routes.userByMobile(r.str("mobile", strOf(u, "mobile")));
            if (who == null || !who.has("qfzs")) {
                throw new ApiError(1, "您还不是代理");
            }
            JsonObject q = who.getAsJsonObject("qfzs").deepCopy();
            q.addProperty("mobile", strOf(who, "mobile"));
            q.addProperty("nick_name", strOf(who, "nick_name"));
            q.addProperty("icon", strOf(who, "icon"));
            q.addProperty("gender", intOf(who, "gender"));
            q.addProperty("user_type", intOf(who, "user_type"));
            return obj("qfzs_user_info", q);
        });

        // ---- Children's Day: practice points on the event book's scores plus likes of the videos played on them;
        // opt 0 ranks institutions (by the institution in the user's angel sign-up), 1 students, 2 gives the book ----
        on("GET", V1 + "hot_point_list", r -> {
            int bookId = intOf(content.getAsJsonObject("children_day"), "book_id");
            int opt = r.num("opt", 0);
            if (opt == 2) {
                return obj("book_id", bookId);
            }
            List<JsonObject> students = new ArrayList<>();
            for (JsonElement e : userValues()) {
                JsonObject st = hotPoint(e.getAsJsonObject(), bookId);
                if (st != null) {
                    students.add(st);
                }
            }
            students.sort((x, y) -> Integer.compare(intOf(y, "total_point"), intOf(x, "total_point")));
            if (opt == 1) {
                JsonArray list = new JsonArray();
                for (JsonObject st : students) {
                    st.remove("institution");
                    list.add(st);
                }
                return obj("book_id", bookId, "student_list", list);
            }
            Map<Integer, int[]> sums = new LinkedHashMap<>();
            for (JsonObject st : students) {
                JsonObject inst = institution(st.remove("institution").getAsString());
                if (inst != null) {
                    int[] p = sums.computeIfAbsent(intOf(inst, "institution_id"), k -> new int[2]);
                    p[0] += Integer.parseInt(strOf(st, "point"));
                    p[1] += Integer.parseInt(strOf(st, "video_point"));
                }
            }
            List<JsonObject> top = new ArrayList<>();
            sums.forEach((id, p) -> top.add(obj("top_institution_id", id,
                    "top_institution_name", strOf(find(con("institutions"), "institution_id", id), "institution_name"),
                    "point", String.valueOf(p[0]), "video_point", String.valueOf(p[1]), "total_point", p[0] + p[1])));
            top.sort((x, y) -> Integer.compare(intOf(y, "total_point"), intOf(x, "total_point")));
            JsonArray list = new JsonArray();
            top.forEach(list::add);
            return obj("book_id", bookId, "top_list", list);
        });
    }

    // ---- the exam ----

    /** A level with a price is open once bought; payments stay unpaid, so only free levels are. */
    static boolean paid(JsonObject level, JsonObject u) {
        return level.get("price").getAsDouble() <= 0
                || u != null && containsInt(arr(u, "paid_base_levels"), intOf(level, "base_level_id"));
    }

    static boolean locked(JsonObject level, JsonObject sub, JsonObject u) {
        return intOf(sub, "free") == 0 && !paid(level, u);
    }

    static JsonObject baseLevelView(JsonObject level, JsonObject u) {
        int total = 0;
        int errors = 0;
        boolean done = false;
        for (JsonElement se : level.getAsJsonArray("sublevels")) {
            JsonObject sub = se.getAsJsonObject();
            total += sub.getAsJsonArray("tests").size();
            if (u != null) {
                done |= find(arr(u, "exam_records"), "base_sublevel_id", intOf(sub, "base_sublevel_id")) != null;
                for (JsonElement t : sub.getAsJsonArray("tests")) {
                    errors += find(arr(u, "base_errors"), "base_test_id", intOf(t.getAsJsonObject(), "Id")) != null ? 1 : 0;
                }
            }
        }
        JsonObject v = level.deepCopy();
        v.remove("sublevels");
        v.addProperty("Id", intOf(level, "base_level_id"));
        v.addProperty("status", 1);
        v.addProperty("total_num", total);
        v.addProperty("error_num", errors);
        v.addProperty("have_done", done ? 1 : 0);
        v.addProperty("expire_time", 0);
        v.addProperty("is_lock", paid(level, u) ? 0 : 1);
        return v;
    }

    /** ExamListEntity.BaseSublevelInfoBean.TestListBean; its Id is the base_test_id the app posts back. */
    static JsonObject testView(JsonObject t, JsonObject level, JsonObject sub) {
        JsonObject v = t.deepCopy();
        v.addProperty("test_id", intOf(t, "Id"));
        v.addProperty("name", strOf(t, "question_name"));
        // the answer screens show test_desc as the question (test_desc_path is its spoken form)
        v.addProperty("test_desc", strOf(t, "question_name"));
        v.addProperty("base_sublevel_id", intOf(sub, "base_sublevel_id"));
        v.addProperty("base_level_id", intOf(level, "base_level_id"));
        v.addProperty("seq", intOf(t, "Id"));
        v.addProperty("status", 1);
        v.addProperty("create_time", intOf(level, "create_time"));
        optionPictures(v, "exam/" + intOf(t, "Id"));
        return v;
    }

    /** The answer lists show each option as the picture at its path beside its letter: the option's text (origin) under /oss/. */
    static JsonObject optionPictures(JsonObject test, String key) {
        for (String k : new String[]{"a_info", "b_info", "c_info", "d_info"}) {
            if (test.has(k)) {
                JsonObject o = test.getAsJsonObject(k);
                o.addProperty("path", Extras.picture(key + "-" + k.charAt(0) + ".png", 160, 60, java.awt.Color.WHITE, strOf(o, "origin")));
            }
        }
        return test;
    }

    /** Music-theory sub-level questions as ept/sublevel_info and the error book serve them. */
    static JsonArray levelTests(JsonArray tests) {
        JsonArray out = new JsonArray();
        for (JsonElement t : tests) {
            out.add(optionPictures(t.getAsJsonObject().deepCopy(), "level/" + intOf(t.getAsJsonObject(), "test_id")));
        }
        return out;
    }

    // ---- packets ----

    static JsonObject typeView(JsonObject t) {
        JsonObject v = t.deepCopy();
        v.addProperty("Id", intOf(t, "packet_type_id"));
        v.addProperty("status", 1);
        v.addProperty("create_time", 0);
        return v;
    }

    static JsonObject packetView(JsonObject p, JsonObject u) {
        JsonObject v = p.deepCopy();
        v.remove("score_ids");
        v.addProperty("Id", intOf(p, "packet_id"));
        v.addProperty("poster_path", packetPoster(p));
        // the instrument's sound (YueQiDetailActivity plays it): its first score's tune, WAV data as the player reads it
        String mp3 = "packet/" + intOf(p, "packet_id") + ".mp3";
        JsonObject tune = score(p.getAsJsonArray("score_ids").get(0).getAsInt());
        ApiServer.FILES.computeIfAbsent(mp3, k -> Library.wav(strOf(tune, "melody"), Math.max(1, intOf(tune, "tempo"))));
        v.addProperty("mp3_path", ApiServer.ossUrl(mp3));
        v.addProperty("mp3_name", intOf(p, "packet_id") + ".mp3");
        v.addProperty("status", 1);
        v.addProperty("create_time", 0);
        int num = 0;
        long gained = 0;
        for (JsonElement id : p.getAsJsonArray("score_ids")) {
            long first = firstPerfect(u, id.getAsInt());
            if (first > 0) {
                num++;
                gained = gained == 0 ? first : Math.min(gained, first);
            }
        }
        v.addProperty("user_packet_num", num);
        v.addProperty("gain_time", gained);
        return v;
    }

    /** A packet's picture: a plain placeholder under /oss/. */
    static String packetPoster(JsonObject p) {
        return Extras.picture("packet/" + intOf(p, "packet_id") + ".png", 120, 120, java.awt.Color.ORANGE);
    }

    /** When the user first played the score with 3 stars, or 0. */
    static long firstPerfect(JsonObject u, int scoreId) {
        long first = 0;
        for (JsonElement e : u == null ? new JsonArray() : arr(u, "records")) {
            JsonObject rec = e.getAsJsonObject();
            if (intOf(rec, "score_id") == scoreId && intOf(rec, "star_num") == 3) {
                long t = rec.get("complete_time").getAsLong();
                first = first == 0 ? t : Math.min(first, t);
            }
        }
        return first;
    }

    /** The packets a score belongs to (ScoreDetailEntity.PacketBean). */
    static JsonArray packetsOf(int scoreId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : con("packets")) {
            JsonObject p = e.getAsJsonObject();
            if (containsInt(p.getAsJsonArray("score_ids"), scoreId)) {
                out.add(obj("Id", intOf(p, "packet_id"), "packet_id", intOf(p, "packet_id"), "packet_name", strOf(p, "name"),
                        "poster_path", packetPoster(p), "score_id", scoreId));
            }
        }
        return out;
    }

    /** PlayResultEntity.packet_info for a record just saved: a packet when this is the score's first perfect play. */
    static JsonObject wonPacket(JsonObject u, JsonObject rec) {
        if (intOf(rec, "star_num") != 3) {
            return null;
        }
        int perfect = 0;
        for (JsonElement e : arr(u, "records")) {
            JsonObject o = e.getAsJsonObject();
            perfect += intOf(o, "score_id") == intOf(rec, "score_id") && intOf(o, "star_num") == 3 ? 1 : 0;
        }
        JsonArray ps = packetsOf(intOf(rec, "score_id"));
        if (perfect != 1 || ps.size() == 0) {
            return null;
        }
        JsonObject p = ps.get(0).getAsJsonObject();
        return obj("packet_id", intOf(p, "packet_id"), "packet_name", strOf(p, "packet_name"));
    }

    // ---- accompaniments ----

    /** The accompaniments of one part for a score; a non-zero chosen id must be one of them. */
    static JsonArray accompaniments(int scoreId, String part, int chosen) {
        JsonArray out = new JsonArray();
        boolean found = chosen == 0;
        for (JsonElement e : con("accompaniments")) {
            JsonObject a = e.getAsJsonObject();
            if (strOf(a, "part").equals(part) && containsInt(a.getAsJsonArray("score_ids"), scoreId)) {
                found |= intOf(a, "accompany_id") == chosen;
                out.add(obj("Id", intOf(a, "accompany_id"), "accompany_id", intOf(a, "accompany_id"), "name", strOf(a, "name"),
                        "pic_name", strOf(a, "pic_name"), "pic_path", strOf(a, "pic_path"), "create_time", 0,
                        "isSelected", intOf(a, "accompany_id") == chosen));
            }
        }
        if (!found) {
            throw new ApiError(1, "该曲谱没有这个伴奏");
        }
        return out;
    }

    // ---- Children's Day ----

    /** A user's points on the book's scores (best point of each) and the likes of their videos on them; null if none. */
    static JsonObject hotPoint(JsonObject u, int bookId) {
        Map<Integer, Integer> best = new LinkedHashMap<>();
        for (JsonElement e : arr(u, "records")) {
            JsonObject rec = e.getAsJsonObject();
            if (intOf(score(intOf(rec, "score_id")), "book_id") == bookId) {
                best.merge(intOf(rec, "score_id"), intOf(rec, "point"), Math::max);
            }
        }
        int likes = 0;
        boolean videos = false;
        for (JsonElement e : arr(u, "score_videos")) {
            JsonObject v = e.getAsJsonObject();
            if (intOf(score(intOf(v, "score_id")), "book_id") == bookId) {
                likes += intOf(v, "thumbs_up_num");
                videos = true;
            }
        }
        if (best.isEmpty() && !videos) {
            return null;
        }
        int point = best.values().stream().mapToInt(Integer::intValue).sum();
        JsonObject angel = u.has("angel") ? u.getAsJsonObject("angel") : null;
        return obj("mobile", strOf(u, "mobile"), "nick_name", strOf(u, "nick_name"), "icon", strOf(u, "icon"),
                "point", String.valueOf(point), "video_point", String.valueOf(likes), "total_point", point + likes,
                "angel_info", angel == null ? null : obj("angel_status", intOf(angel, "angel_status"),
                        "angel_type", intOf(angel, "angel_type"), "angel_record_id", intOf(u, "user_id"),
                        "mobile", strOf(u, "mobile")),
                "institution", angel == null ? "" : strOf(angel, "institution"));
    }

    static JsonObject institution(String name) {
        for (JsonElement e : con("institutions")) {
            if (!name.isEmpty() && strOf(e.getAsJsonObject(), "institution_name").equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- WGS-84 to GCJ-02 (the published offset formula, Krasovsky ellipsoid); outside China unchanged ----

    static double[] gcj02(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lon};
        }
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double x = lon - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }
}
