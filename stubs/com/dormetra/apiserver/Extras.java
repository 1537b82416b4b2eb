/*
 * Stand-in for the app's API server, part 8: users' performance videos, a user's home page, the
 * music-theory levels (questions from catalogue.json, wrong answers kept in an error book), teacher
 * trainings, teacher rankings, club and events, the year report, cloud-class minutes (bought with
 * money, so they stay at 0), the live-class room lists (the rooms catalogue.json names and one past
 * class, split by their end time), the IM sign-in token, and small write-only records.
 */
package com.dormetra.apiserver;

import com.dormetra.apiserver.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.dormetra.apiserver.Routes.V1;
import static com.dormetra.apiserver.Routes.arr;
import static com.dormetra.apiserver.Routes.cat;
import static com.dormetra.apiserver.Routes.containsInt;
import static com.dormetra.apiserver.Routes.find;
import static com.dormetra.apiserver.Routes.intOf;
import static com.dormetra.apiserver.Routes.keep;
import static com.dormetra.apiserver.Routes.now;
import static com.dormetra.apiserver.Routes.obj;
import static com.dormetra.apiserver.Routes.on;
import static com.dormetra.apiserver.Routes.removeWhere;
import static com.dormetra.apiserver.Routes.strOf;
import static com.dormetra.apiserver.Routes.score;
import static com.dormetra.apiserver.Routes.userByMobile;
import static com.dormetra.apiserver.Routes.userValues;

class Extras {

    static void register() {
        // ---- performance videos users upload for a score ----
        on("POST", V1 + "scorevideo", r -> {
            JsonObject u = r.user();
            JsonObject sc = score(r.num("score_id", 0));
            int id = ApiServer.nextId();
            arr(u, "score_videos").add(obj("score_video_id", id, "video_id", id, "score_id", intOf(sc, "score_id"),
                    "score_name", strOf(sc, "name"), "video_name", r.str("video_name", strOf(sc, "name")),
                    "video_path", r.str("video_path", ""), "time", r.num("time", 0), "size", r.str("size", "0"),
                    "mobile", strOf(u, "mobile"), "user_id", intOf(u, "user_id"), "nick_name", strOf(u, "nick_name"),
                    "icon", strOf(u, "icon"), "create_time", now(), "view_num", 0, "thumbs_up_num", 0));
            return null;
        });
        on("GET", V1 + "score_video_status", r -> {
            JsonObject u = r.user();
            int sid = r.num("score_id", 0);
            int status = 0;
            for (JsonElement e : arr(u, "score_videos")) {
                status |= intOf(e.getAsJsonObject(), "score_id") == sid ? 1 : 0;
            }
            return obj("score_video_status", status);
        });
        on("GET", V1 + "scorevideo", r -> obj("score_video_info", scoreVideo(r.num("score_video_id", 0), r.userOrNull())));
        on("POST", V1 + "scorevideoview", r -> {
            JsonObject v = rawScoreVideo(r.num("score_video_id", 0));
            v.addProperty("view_num", intOf(v, "view_num") + 1);
            return obj("score_video_info", scoreVideo(intOf(v, "score_video_id"), r.userOrNull()));
        });
        on("POST", V1 + "scorevideothumbup", r -> {
            JsonObject u = r.user();
            JsonObject v = rawScoreVideo(r.num("score_video_id", 0));
            JsonArray liked = arr(u, "liked_score_videos");
            int id = intOf(v, "score_video_id");
            if (containsInt(liked, id)) {
                removeWhere(liked, "", id);
                v.addProperty("thumbs_up_num", intOf(v, "thumbs_up_num") - 1);
            } else {
                liked.add(id);
                v.addProperty("thumbs_up_num", intOf(v, "thumbs_up_num") + 1);
            }
            return obj("score_video_info", scoreVideo(id, u));
        });
        // type 0 newest, 1 most liked, 2 the given user's; start / end count from 1, both included (VideoListFragment pages 1-10, 11-20)
        on("GET", V1 + "score_video_list", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : userValues()) {
                for (JsonElement v : arr(e.getAsJsonObject(), "score_videos")) {
                    all.add(v.getAsJsonObject());
                }
            }
            int type = r.num("type", 0);
            if (type == 2) {
                all.removeIf(v -> !strOf(v, "mobile").equals(r.str("mobile", "")));
            }
            all.sort((a, b) -> type == 1 ? Integer.compare(intOf(b, "thumbs_up_num"), intOf(a, "thumbs_up_num"))
                    : Integer.compare(intOf(b, "create_time"), intOf(a, "create_time")));
            int start = Math.max(0, r.num("start", 1) - 1);
            int end = Math.min(all.size(), r.num("end", all.size()));
            JsonArray list = new JsonArray();
            for (int k = start; k < end; k++) {
                list.add(scoreVideo(intOf(all.get(k), "score_video_id"), u));
            }
            return obj("video_list", list);
        });
        on("GET", V1 + "recommend_video_course", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : cat("video_courses")) {
                list.add(Social.courseView(e.getAsJsonObject(), r.userOrNull()));
            }
            return obj("recommend_video_course_list", list);
        });

        // ---- a user's home page ----
        on("GET", "/jyqf/v2/user_page", r -> {
            r.user();
            JsonObject u = userByMobile(r.str("mobile"));
            if (u == null) {
                throw new ApiError(1, "用户不存在");
            }
            java.util.Map<Integer, Integer> modes = new java.util.TreeMap<>();
            java.util.Map<Integer, Integer> diff = new java.util.TreeMap<>();
            java.util.Map<Integer, Integer> styles = new java.util.TreeMap<>();
            java.util.Map<Integer, Integer> best = new java.util.LinkedHashMap<>();
            java.util.Set<Integer> scores = new java.util.HashSet<>();
            for (JsonElement e : arr(u, "records")) {
                JsonObject rec = e.getAsJsonObject();
                modes.merge(intOf(rec, "mode"), 1, Integer::sum);
                best.merge(intOf(rec, "score_id"), intOf(rec, "point"), Math::max);
                if (scores.add(intOf(rec, "score_id"))) {
                    diff.merge(intOf(score(intOf(rec, "score_id")), "difficulty"), 1, Integer::sum);
                    styles.merge(intOf(score(intOf(rec, "score_id")), "music_style"), 1, Integer::sum);
                }
            }
            // a teacher's teaching: the styles and difficulties of the scores set as homework
            java.util.Map<Integer, Integer> teachStyles = new java.util.TreeMap<>();
            java.util.Map<Integer, Integer> teachDiff = new java.util.TreeMap<>();
            for (JsonElement e : arr(u, "pushes")) {
                JsonObject sc = score(intOf(e.getAsJsonObject(), "score_id"));
                teachStyles.merge(intOf(sc, "music_style"), 1, Integer::sum);
                teachDiff.merge(intOf(sc, "difficulty"), 1, Integer::sum);
            }
            JsonArray modeInfo = new JsonArray();
            modes.forEach((k, v) -> modeInfo.add(obj("mode", k, "count", v)));
            JsonArray diffInfo = new JsonArray();
            diff.forEach((k, v) -> diffInfo.add(obj("difficulty", k, "count", v)));
            JsonArray styleInfo = new JsonArray();
            styles.forEach((k, v) -> styleInfo.add(obj("music_style_id", k, "music_style_name", styleName(k), "count", v)));
            JsonArray teachStyleInfo = new JsonArray();
            teachStyles.forEach((k, v) -> teachStyleInfo.add(obj("music_style", k, "music_style_name", styleName(k), "style_num", v)));
            JsonArray teachDiffInfo = new JsonArray();
            teachDiff.forEach((k, v) -> teachDiffInfo.add(obj("difficulty", k, "difficulty_num", v, "teacher_mobile", strOf(u, "mobile"))));
            // each rate: the share of the other users whose count is below this user's (as the day report's beaten)
            JsonObject c = pageCounts(u);
            List<JsonObject> others = new ArrayList<>();
            for (JsonElement e : userValues()) {
                if (!strOf(e.getAsJsonObject(), "mobile").equals(strOf(u, "mobile"))) {
                    others.add(pageCounts(e.getAsJsonObject()));
                }
            }
            // a flag for each score practised, earned (1) at a best point of 90 or more (dialog_flag_rule says so)
            JsonArray flags = new JsonArray();
            best.forEach((id, point) -> flags.add(obj("score_id", id, "name", strOf(score(id), "name"), "flag_status", point >= 90 ? 1 : 0)));
            // the achievements of content.json, in the order the achievement dialog names their categories: of the
            // category's scores, those where the user's best point is the top of the score's ranking
            JsonArray achieves = new JsonArray();
            for (JsonElement e : Content.con("achievements")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                int total = Routes.scoreCount("teach_id", intOf(a, "teach_id"));
                int n = 0;
                for (java.util.Map.Entry<Integer, Integer> b : best.entrySet()) {
                    n += intOf(score(b.getKey()), "teach_id") == intOf(a, "teach_id")
                            && b.getValue() >= intOf(Practice.rankList(b.getKey()).get(0).getAsJsonObject(), "point") ? 1 : 0;
                }
                a.addProperty("poster_name", strOf(a, "name"));
                a.addProperty("poster_name_grey", strOf(a, "name"));
                a.addProperty("poster_path", picture("achieve/" + intOf(a, "Id") + ".png", 70, 70, java.awt.Color.ORANGE));
                a.addProperty("poster_path_grey", picture("achieve/" + intOf(a, "Id") + "-grey.png", 70, 70, java.awt.Color.GRAY));
                a.addProperty("description", total + "首" + strOf(find(cat("teach_categories"), "teach_id", intOf(a, "teach_id")), "name") + "曲目的演奏排名第一");
                a.addProperty("total_num", total);
                a.addProperty("user_achieve_num", n);
                a.addProperty("status", n >= total ? 1 : 0);
                achieves.add(a);
            }
            java.util.function.Function<String, Double> rate = k -> others.isEmpty() ? (intOf(c, k) > 0 ? 1 : 0)
                    : (double) others.stream().filter(o -> intOf(o, k) < intOf(c, k)).count() / others.size();
            return obj("user_info", obj("user_id", intOf(u, "user_id"), "mobile", strOf(u, "mobile"), "nick_name", strOf(u, "nick_name"),
                    "name", strOf(u, "name"), "icon", strOf(u, "icon"), "gender", intOf(u, "gender"), "point", intOf(u, "point"),
                    "experience", intOf(u, "experience"), "level", Accounts.level(u), "user_type", intOf(u, "user_type"),
                    "member_type", Accounts.vip(u) ? 1 : 0, "create_time", intOf(u, "create_time")),
                    "practice_info", obj("mobile", strOf(u, "mobile"), "practice_time", String.valueOf(intOf(c, "practice_time") / 60),
                            "practice_time_rate", rate.apply("practice_time"), "score_num", intOf(c, "score_num"),
                            "score_num_rate", rate.apply("score_num"), "top_num", intOf(c, "top_num"), "top_num_rate", rate.apply("top_num")),
                    "score_mode_info", modeInfo, "score_difficulty_info", diffInfo, "score_style_info", styleInfo,
                    "teach_style_info", teachStyleInfo, "teach_diff_info", teachDiffInfo,
                    "user_score_video_list", arr(u, "score_videos"), "score_video_info", obj("upload_num", intOf(c, "upload_num"),
                            "upload_num_rate", rate.apply("upload_num"), "view_num", intOf(c, "view_num"), "view_num_rate",
                            rate.apply("view_num"), "thumbs_up_num", intOf(c, "thumbs_up_num"), "thumbs_up_num_rate", rate.apply("thumbs_up_num")),
                    "student_info", obj("student_num", intOf(c, "student_num"), "student_num_rate", rate.apply("student_num"),
                            "teacher_mobile", strOf(u, "mobile")),
                    "homework_info", obj("homework_num", intOf(c, "homework_num"), "homework_num_rate", rate.apply("homework_num"),
                            "teacher_mobile", strOf(u, "mobile")),
                    "sign_info", obj("sign_num", intOf(c, "sign_num"), "sign_num_rate", rate.apply("sign_num"), "teacher_mobile", strOf(u, "mobile")),
                    "flag_list", flags, "achieve_list", achieves);
        });

        // ---- music-theory levels ----
        on("GET", V1 + "level_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : cat("levels")) {
                list.add(levelView(e.getAsJsonObject()));
            }
            return obj("level_list", list);
        });
        on("GET", V1 + "sublevel_list", r -> {
            JsonObject u = r.userOrNull();
            JsonObject level = find(cat("levels"), "level_id", r.num("level_id", 0));
            if (level == null) {
                throw new ApiError(1, "关卡不存在");
            }
            JsonArray list = new JsonArray();
            boolean open = true;
            for (JsonElement e : level.getAsJsonArray("sublevels")) {
                JsonObject sub = sublevelView(e.getAsJsonObject(), intOf(level, "level_id"));
                sub.addProperty("is_lock", open ? 0 : 1);
                open = u != null && passed(u, intOf(sub, "sublevel_id"));
                list.add(sub);
            }
            return obj("sublevel_list", list);
        });
        on("GET", V1 + "ept/sublevel_info", r -> {
            int id = r.num("sublevel_id", 0);
            for (JsonElement e : cat("levels")) {
                JsonObject sub = find(e.getAsJsonObject().getAsJsonArray("sublevels"), "sublevel_id", id);
                if (sub != null) {
                    JsonObject v = sublevelView(sub, intOf(e.getAsJsonObject(), "level_id"));
                    v.addProperty("life_num", intOf(sub, "life"));
                    v.add("test_list", Content.levelTests(sub.getAsJsonArray("tests")));
                    return obj("sublevel_info", v);
                }
            }
            throw new ApiError(1, "关卡不存在");
        });
        // the error book groups the user's wrong answers (ept/test_error_history) by level and sub-level
        on("GET", V1 + "ept/test_error_history", r -> {
            JsonObject u = r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : cat("levels")) {
                JsonObject level = e.getAsJsonObject();
                JsonArray subs = new JsonArray();
                int total = 0;
                for (JsonElement se : level.getAsJsonArray("sublevels")) {
                    JsonObject sub = se.getAsJsonObject();
                    int n = wrongIn(u, sub).size();
                    if (n > 0) {
                        JsonObject v = sublevelView(sub, intOf(level, "level_id"));
                        v.addProperty("error_num", n);
                        subs.add(v);
                        total += n;
                    }
                }
                if (total > 0) {
                    JsonObject v = levelView(level);
                    v.addProperty("error_num", total);
                    v.add("sublevel_list", subs);
                    list.add(v);
                }
            }
            return obj("base_error_history", list);
        });
        on("GET", V1 + "test_error_history_info", r -> {
            JsonObject u = r.user();
            for (JsonElement e : cat("levels")) {
                JsonObject sub = find(e.getAsJsonObject().getAsJsonArray("sublevels"), "sublevel_id", r.num("sublevel_id", 0));
                if (sub != null) {
                    return obj("test_list", Content.levelTests(wrongIn(u, sub)));
                }
            }
            throw new ApiError(1, "关卡不存在");
        });

        // ---- teacher trainings ----
        on("GET", V1 + "train_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : cat("trains")) {
                list.add(trainView(e.getAsJsonObject(), r.userOrNull()));
            }
            return obj("train_list", list);
        });
        // the training calendar: one entry a day (local midnight, in seconds) from start_time to end_time, in day
        // order, each with the trainings that run on that day
        on("GET", "/jyqf/v2/train_list", r -> {
            java.time.ZoneId zone = java.time.ZoneId.systemDefault();
            long to = r.lng("end_time", 0);
            JsonArray days = new JsonArray();
            java.time.LocalDate d = java.time.Instant.ofEpochSecond(r.lng("start_time", 0)).atZone(zone).toLocalDate();
            for (long day = d.atStartOfDay(zone).toEpochSecond(); day < to && days.size() < 366;
                    d = d.plusDays(1), day = d.atStartOfDay(zone).toEpochSecond()) {
                JsonArray list = new JsonArray();
                for (JsonElement e : cat("trains")) {
                    JsonObject t = e.getAsJsonObject();
                    if (t.get("end_time").getAsLong() > day && t.get("start_time").getAsLong() < day + 86400) {
                        list.add(trainView(t, r.userOrNull()));
                    }
                }
                days.add(obj("time", day, "have_train", list.size() > 0 ? 1 : 0, "train_list", list));
            }
            return obj("train_calendar_list", days);
        });
        on("GET", "/jyqf/v2/train", r -> {
            JsonObject t = find(cat("trains"), "train_id", r.num("train_id", 0));
            if (t == null) {
                throw new ApiError(1, "培训不存在");
            }
            // the pictures the back office gave the training (its pic_names), each a plain picture of its name
            JsonArray pics = new JsonArray();
            for (JsonElement e : arr(t, "pic_names")) {
                String key = "train/" + intOf(t, "train_id") + "-" + (pics.size() + 1) + ".png";
                pics.add(obj("Id", pics.size() + 1, "train_id", intOf(t, "train_id"), "seq", pics.size() + 1, "pic_name", e.getAsString(),
                        "pic_path", picture(key, 400, 300, java.awt.Color.LIGHT_GRAY, e.getAsString())));
            }
            return obj("train_info", trainView(t, r.userOrNull()), "train_pic_list", pics);
        });
        // sign-up form for a training; a fee stays unpaid, so such a sign-up waits for payment
        on("POST", "/jyqf/v2/train", r -> {
            JsonObject u = r.user();
            JsonObject t = find(cat("trains"), "train_id", r.num("train_id", 0));
            if (t == null) {
                throw new ApiError(1, "培训不存在");
            }
            removeWhere(arr(u, "trainings"), "train_id", intOf(t, "train_id"));
            JsonObject su = keep(u, "trainings", r);
            su.addProperty("train_id", intOf(t, "train_id"));
            su.addProperty("user_train_status", intOf(t, "price") == 0 ? 1 : 4);
            return null;
        });

        // ---- live classes: room lists; a class whose end has passed is listed for its replay ----
        on("GET", V1 + "tkroom_list", r -> {
            JsonArray near = new JsonArray();
            JsonArray passed = new JsonArray();
            JsonArray all = cat("live_rooms").deepCopy();
            all.add(PAST_ROOM);
            for (JsonElement e : all) {
                (Long.parseLong(strOf(e.getAsJsonObject(), "endtime")) < now() ? passed : near).add(e);
            }
            return obj("tkroom_list", cat("live_rooms"), "near_tkroom_list", near, "passed_tkroom_list", passed);
        });
        // the IM/TRTC sign-in service is not rebuilt: it hands out a per-session token as the user signature
        for (String p : new String[]{V1 + "generate_user_sig", "/student/v1/generate_user_sig"}) {
            on("POST", p, r -> {
                JsonObject u = r.user();
                return obj("user_id", strOf(u, "mobile"), "user_sig", r.token, "sdk_app_id", 0,
                        "room_id", r.str("room_id", ""));
            });
        }

        // ---- teacher rankings, clubs and events ----
        // teachers ranked by how often their students practised (hot_value) and how many students they have
        on("GET", V1 + "hot_power_rank", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : userValues()) {
                JsonObject t = e.getAsJsonObject();
                List<JsonObject> sts = Social.students(t);
                if (sts.isEmpty()) {
                    continue;
                }
                int hot = 0;
                for (JsonObject st : sts) {
                    hot += arr(st, "records").size();
                }
                rows.add(obj("teacher_mobile", strOf(t, "mobile"), "teacher_name", strOf(t, "nick_name"), "hot_value", hot,
                        "num", sts.size()));
            }
            rows.sort((a, b) -> Integer.compare(intOf(b, "hot_value"), intOf(a, "hot_value")));
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            return obj("rank_list", list, "activity_info", obj("title", "新秀教师", "content", "按学生练习次数排名", "time_range", ""));
        });
        // the teachers' club needs a yearly fee, and payments stay unpaid: nobody becomes a member
        on("GET", V1 + "jtc_join", r -> {
            JsonObject u = r.user();
            JsonObject g = null;
            for (JsonElement e : cat("goods")) {
                if (intOf(e.getAsJsonObject(), "goods_type") == 4) {
                    g = Shop.goodsView(e.getAsJsonObject());
                }
            }
            return obj("jtc_info", obj("mobile", strOf(u, "mobile"), "nick_name", strOf(u, "nick_name"), "user_type", intOf(u, "user_type"),
                    "verify_status", u.has("verify") ? intOf(u.getAsJsonObject("verify"), "verify_status") : -1,
                    // JTCActivity: auth_status 1 verified (may pay), 0 or 2 sends to teacher verification
                    "auth_status", Accounts.teacherVerified(u) ? 1 : 0,
                    "jtc_status", 0, "is_join", 0, "goods_info", g));
        });
        on("GET", V1 + "top_teacher_activity", r -> obj("top_teacher_activity_info", obj("phone_activity_path",
                picture("top_teacher/phone.png", 320, 120, java.awt.Color.LIGHT_GRAY),
                "pad_activity_path", picture("top_teacher/pad.png", 640, 120, java.awt.Color.LIGHT_GRAY))));
        on("GET", V1 + "check_top_teacher_permission", r -> {
            JsonObject u = r.user();
            boolean teacher = intOf(u, "user_type") == 1;
            return obj("identity_info", obj("have_permission", teacher && Accounts.teacherVerified(u) ? 1 : 0,
                    "teacher_identity", intOf(u, "user_type"), "top_teacher_id", teacher ? intOf(u, "user_id") : 0));
        });
        on("GET", V1 + "activity_list", r -> obj("activity_list", cat("bt_activities")));
        on("GET", V1 + "year_report_2022", r -> {
            JsonObject u = r.user();
            java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
            int seconds = 0;
            for (JsonElement e : arr(u, "records")) {
                JsonObject rec = e.getAsJsonObject();
                counts.merge(intOf(rec, "score_id"), 1, Integer::sum);
                seconds += intOf(rec, "practice_time");
            }
            List<java.util.Map.Entry<Integer, Integer>> top = new ArrayList<>(counts.entrySet());
            top.sort((a, b) -> b.getValue() - a.getValue());
            JsonArray rank = new JsonArray();
            for (int k = 0; k < top.size() && k < 5; k++) {
                rank.add(obj("score_name", strOf(score(top.get(k).getKey()), "name"), "practice_num", top.get(k).getValue()));
            }
            long joined = u.get("create_time").getAsLong();
            // difficulties from the easiest to the hardest piece practised; the rates are the share of users who
            // practised fewer pieces, or for less time
            int low = Integer.MAX_VALUE;
            int high = -1;
            java.util.Set<Long> days = new java.util.HashSet<>();
            for (JsonElement e : arr(u, "records")) {
                int d = intOf(score(intOf(e.getAsJsonObject(), "score_id")), "difficulty");
                low = Math.min(low, d);
                high = Math.max(high, d);
                days.add(intOf(e.getAsJsonObject(), "complete_time") / 86400L);
            }
            int fewer = 0;
            int shorter = 0;
            int users = 0;
            for (JsonElement e : userValues()) {
                java.util.Set<Integer> pieces = new java.util.HashSet<>();
                int time = 0;
                for (JsonElement rec : arr(e.getAsJsonObject(), "records")) {
                    pieces.add(intOf(rec.getAsJsonObject(), "score_id"));
                    time += intOf(rec.getAsJsonObject(), "practice_time");
                }
                users++;
                fewer += pieces.size() < counts.size() ? 1 : 0;
                shorter += time < seconds ? 1 : 0;
            }
            return obj("report_info", obj("mobile", strOf(u, "mobile"), "nick_name", strOf(u, "nick_name"), "icon", strOf(u, "icon"),
                    "score_num", counts.size(), "total_time", seconds, "join_time", joined,
                    "join_time_day", (int) ((now() - joined) / 86400) + 1, "rank_list", rank,
                    "flag_num", days.size(), "diff_start", high < 0 ? "--" : String.valueOf(low),
                    "diff_end", high < 0 ? "--" : String.valueOf(high),
                    "diff_rate", high <= 0 || low == high ? "--" : String.valueOf((high - low) * 100 / Math.max(1, low)),
                    "score_num_rate", users == 0 ? 0 : (double) fewer / users,
                    "total_time_rate", users == 0 ? 0 : (double) shorter / users), "share_url", ApiServer.shareUrl("year/" + intOf(u, "user_id")));
        });

        // ---- cloud-class minutes: bought with money, so they stay at 0 while payments are unpaid ----
        on("GET", V1 + "teacher_room_info", r -> {
            JsonObject u = r.user();
            int left = intOf(u, "room_minutes");
            return obj("time_left", left, "msg", left > 0 ? "" : "云课堂时长不足，请充值");
        });
        on("GET", V1 + "teacher_room_goods_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : cat("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (intOf(g, "goods_type") == 3) {
                    JsonObject v = Shop.goodsView(g);
                    v.addProperty("time_long", intOf(g, "minutes"));
                    list.add(v);
                }
            }
            return obj("goods_list", list);
        });
        // the classes held (Social.classRecord), newest first; total_time sums the minutes up to each class
        on("GET", V1 + "teacher_room_record", r -> {
            List<JsonObject> rows = new ArrayList<>();
            int total = 0;
            for (JsonElement e : arr(r.user(), "room_records")) {
                JsonObject rec = e.getAsJsonObject().deepCopy();
                total += intOf(rec, "time_long");
                rec.addProperty("total_time", total);
                rows.add(0, rec);
            }
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            return obj("teacher_room_record", list);
        });
        // a recharge is a paid order of a cloud-class package (goods_type 3), named by goods_id (PrePayActivity)
        on("GET", V1 + "teacher_room_pay_record", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(r.user(), "orders")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject g = find(cat("goods"), "goods_id", intOf(o, "goods_id"));
                if (intOf(o, "pay_status") == 1 && g != null && intOf(g, "goods_type") == 3) {
                    JsonObject v = o.deepCopy();
                    v.addProperty("goods_name", strOf(g, "name"));
                    v.addProperty("pay", (int) Double.parseDouble(o.has("price") ? strOf(o, "price") : strOf(g, "price")));
                    list.add(v);
                }
            }
            return obj("teacher_room_pay_record", list);
        });

        // ---- records the app posts and nothing reads back ----
        String[][] logs = {{"comment", "comments"}, {"comment_delete", "comment_deletes"}, {"follow", "follows"},
                {"unfollow", "unfollows"}, {"report", "reports"}, {"share", "shares"}, {"correct_homework", "corrections"},
                {"teacher_set_info", "teacher_settings"}, {"diycourse_delete", "course_deletes"},
                {"ept/basescoreinfo", "score_info_posts"}};
        for (String[] l : logs) {
            on("POST", V1 + l[0], r -> {
                keep(r.user(), l[1], r);
                return null;
            });
        }
        on("POST", "/jyqf/v2/invite", r -> {
            keep(r.user(), "invites", r);
            return null;
        });
        on("POST", "/jyqf/v4/homework", r -> {
            keep(r.user(), "homework_posts", r);
            return null;
        });
    }

    /** A live class held before (1 Dec 2025), served with the catalogue's rooms; the classroom server replacement keeps its recording. */
    static final JsonObject PAST_ROOM = obj("serial", "20251201", "roomname", "视奏入门公开课", "teacher_name", "李老师",
            "confuserpwd", "", "room_status", 2, "roomtype", "3", "starttime", "1764547200", "endtime", "1764554400",
            "poster_path", "");

    /** What a user's home page counts: pieces practised, seconds, 3-star plays, videos and their views and likes, students, homework set, signs. */
    static JsonObject pageCounts(JsonObject u) {
        java.util.Set<Integer> scores = new java.util.HashSet<>();
        int seconds = 0;
        int top = 0;
        for (JsonElement e : arr(u, "records")) {
            JsonObject rec = e.getAsJsonObject();
            scores.add(intOf(rec, "score_id"));
            seconds += intOf(rec, "practice_time");
            top += intOf(rec, "star_num") == 3 ? 1 : 0;
        }
        int views = 0;
        int likes = 0;
        for (JsonElement e : arr(u, "score_videos")) {
            views += intOf(e.getAsJsonObject(), "view_num");
            likes += intOf(e.getAsJsonObject(), "thumbs_up_num");
        }
        return obj("score_num", scores.size(), "practice_time", seconds, "top_num", top, "upload_num", arr(u, "score_videos").size(),
                "view_num", views, "thumbs_up_num", likes, "student_num", Social.students(u).size(),
                "homework_num", arr(u, "pushes").size(), "sign_num", arr(u, "signs").size());
    }

    /** A score style's name, as the search filter of music_style names it. */
    static String styleName(int style) {
        for (JsonElement e : cat("search_keys")) {
            if (strOf(e.getAsJsonObject(), "key").equals("music_style")) {
                JsonObject c = find(e.getAsJsonObject().getAsJsonArray("choice_list"), "value", style);
                return c == null ? "" : strOf(c, "name");
            }
        }
        return "";
    }

    static JsonObject rawScoreVideo(int id) {
        for (JsonElement e : userValues()) {
            JsonObject v = find(arr(e.getAsJsonObject(), "score_videos"), "score_video_id", id);
            if (v != null) {
                return v;
            }
        }
        throw new ApiError(1, "视频不存在");
    }

    static JsonObject scoreVideo(int id, JsonObject viewer) {
        JsonObject v = rawScoreVideo(id).deepCopy();
        v.addProperty("have_thumb_up", viewer != null && containsInt(arr(viewer, "liked_score_videos"), id) ? 1 : 0);
        return v;
    }

    static JsonObject levelView(JsonObject level) {
        JsonObject v = level.deepCopy();
        v.remove("sublevels");
        v.addProperty("Id", intOf(level, "level_id"));
        v.addProperty("is_lock", 0);
        v.addProperty("status", 1);
        // the level's map: a plain sheet the sub-level icons are placed on
        String map = picture("level/map" + intOf(level, "level_id") + ".png", 800, 400, java.awt.Color.WHITE);
        v.addProperty("map_path_iphone", map);
        v.addProperty("map_path_pad", map);
        return v;
    }

    static JsonObject sublevelView(JsonObject sub, int levelId) {
        JsonObject v = sub.deepCopy();
        v.remove("tests");
        v.addProperty("Id", intOf(sub, "sublevel_id"));
        v.addProperty("level_id", levelId);
        v.addProperty("status", 1);
        // its icon on the map (green open, grey closed), one step to the right for each sub-level
        v.addProperty("icon_open_path", picture("level/open.png", 60, 60, java.awt.Color.GREEN));
        v.addProperty("icon_close_path", picture("level/closed.png", 60, 60, java.awt.Color.GRAY));
        v.addProperty("x", 150 * intOf(sub, "seq"));
        v.addProperty("y", 200);
        v.addProperty("x_pad", 150 * intOf(sub, "seq"));
        v.addProperty("y_pad", 200);
        return v;
    }

    /** A plain picture of one colour under /oss/key (made once); its address. */
    static String picture(String key, int width, int height, java.awt.Color colour) {
        return picture(key, width, height, colour, "");
    }

    /** The same with a text in black across its middle (its Chinese drawn with the system's CJK font, README). */
    static String picture(String key, int width, int height, java.awt.Color colour, String text) {
        ApiServer.FILES.computeIfAbsent(key, k -> {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(colour);
            g.fillRect(0, 0, width, height);
            g.setColor(java.awt.Color.BLACK);
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, height / 2));
            int w = g.getFontMetrics().stringWidth(text);
            if (w > width * 9 / 10) {
                g.setFont(g.getFont().deriveFont(height / 2f * width * 9 / 10 / w));
            }
            java.awt.FontMetrics m = g.getFontMetrics();
            g.drawString(text, (width - m.stringWidth(text)) / 2, (height - m.getHeight()) / 2 + m.getAscent());
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
        return ApiServer.ossUrl(key);
    }

    static boolean passed(JsonObject u, int sublevelId) {
        for (JsonElement e : arr(u, "level_records")) {
            JsonObject rec = e.getAsJsonObject();
            if (intOf(rec, "sublevel_id") == sublevelId && intOf(rec, "star_num") > 0) {
                return true;
            }
        }
        return false;
    }

    static JsonArray wrongIn(JsonObject u, JsonObject sub) {
        JsonArray out = new JsonArray();
        for (JsonElement t : sub.getAsJsonArray("tests")) {
            for (JsonElement w : arr(u, "test_errors")) {
                if (intOf(w.getAsJsonObject(), "test_id") == intOf(t.getAsJsonObject(), "test_id")) {
                    out.add(t);
                    break;
                }
            }
        }
        return out;
    }

    static JsonObject trainView(JsonObject t, JsonObject u) {
        JsonObject v = t.deepCopy();
        v.addProperty("Id", intOf(t, "train_id"));
        v.addProperty("train_desc", strOf(t, "desc"));
        v.addProperty("poster_path", picture("train/" + intOf(t, "train_id") + ".png", 400, 300, java.awt.Color.LIGHT_GRAY));
        v.addProperty("status", 1);
        JsonObject mine = u == null ? null : find(arr(u, "trainings"), "train_id", intOf(t, "train_id"));
        // 0 not signed up, 1 under review, 2 refused, 3 signed up, 4 signed up but not paid
        v.addProperty("user_train_status", mine == null ? 0 : intOf(mine, "user_train_status"));
        int n = 0;
        for (JsonElement e : userValues()) {
            n += find(arr(e.getAsJsonObject(), "trainings"), "train_id", intOf(t, "train_id")) != null ? 1 : 0;
        }
        v.addProperty("train_num", n);
        return v;
    }
}
