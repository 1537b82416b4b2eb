/*
 * Stand-in for the app's API server, part 5: practice. Saves practice records (stars, bonus points,
 * experience, rank) and computes the reports the app shows from them: record list, per-score report,
 * practice time per day, day report, home practice summary, score rankings, teacher views of students;
 * and the pages that the replies' share links open (/share/...).
 */
package com.dormetra.apiserver;

import com.dormetra.apiserver.ApiServer.ApiError;
import com.dormetra.apiserver.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dormetra.apiserver.Routes.V1;
import static com.dormetra.apiserver.Routes.arr;
import static com.dormetra.apiserver.Routes.day;
import static com.dormetra.apiserver.Routes.find;
import static com.dormetra.apiserver.Routes.intOf;
import static com.dormetra.apiserver.Routes.keep;
import static com.dormetra.apiserver.Routes.now;
import static com.dormetra.apiserver.Routes.obj;
import static com.dormetra.apiserver.Routes.on;
import static com.dormetra.apiserver.Routes.removeWhere;
import static com.dormetra.apiserver.Routes.strOf;
import static com.dormetra.apiserver.Routes.score;
import static com.dormetra.apiserver.Routes.scorePoster;
import static com.dormetra.apiserver.Routes.userByMobile;
import static com.dormetra.apiserver.Routes.userValues;

class Practice {

    static final String[] COUNTS = {"tempo", "total_num", "right_num", "error_num", "miss_num", "fast_num", "slow_num",
            "fast_off_num", "slow_off_num", "segment_start", "segment_end", "mode", "record_type", "homework_id",
            "coplay", "measure_num", "vcvideo_id", "video_course_id"};

    static void register() {
        on("POST", "/jyqf/v3/practice/record", r -> {
            JsonObject u = r.user();
            JsonObject rec = save(u, r, "records");
            int point = intOf(rec, "point");
            int stars = intOf(rec, "star_num");
            int bonus = stars;
            if (bonus > 0) {
                Accounts.addPoint(u, bonus, "练习 " + strOf(rec, "name"));
            }
            u.addProperty("experience", intOf(u, "experience") + Math.max(1, point / 10));
            int rank = 1;
            for (JsonElement e : rankList(intOf(rec, "score_id"))) {
                JsonObject o = e.getAsJsonObject();
                if (!strOf(o, "mobile").equals(strOf(u, "mobile")) && intOf(o, "point") > point) {
                    rank++;
                }
            }
            return obj("record_id", intOf(rec, "id"), "star_num", stars, "bonus_point", bonus,
                    "experience", Math.max(1, point / 10), "rank", rank, "share_url", ApiServer.shareUrl("record/" + intOf(rec, "id")),
                    "achievement", stars == 3 ? "完美演奏" : stars > 0 ? "继续加油" : "多加练习",
                    "packet_info", Content.wonPacket(u, rec));
        });
        on("GET", "/jyqf/v3/practice/record", r -> {
            JsonObject u = r.user();
            JsonArray list = new JsonArray();
            JsonArray recs = arr(u, "records");
            for (int k = recs.size() - 1; k >= 0; k--) {
                list.add(recs.get(k));
            }
            return obj("practice_info", obj("practice_record_list", list));
        });
        on("DELETE", "/jyqf/v3/practice/record", r -> {
            if (!removeWhere(arr(r.user(), "records"), "id", r.num("record_id", 0))) {
                throw new ApiError(1, "练习记录不存在");
            }
            return null;
        });
        // one score's records, newest first, paged by last_id (a record id) and num
        on("GET", V1 + "practice/report", r -> {
            JsonObject u = target(r);
            int scoreId = r.num("score_id", 0);
            int lastId = r.num("last_id", 0);
            int num = r.num("num", 20);
            int homework = r.num("homework_id", 0);
            JsonArray recs = arr(u, "records");
            JsonArray list = new JsonArray();
            int total = 0;
            for (int k = recs.size() - 1; k >= 0; k--) {
                JsonObject rec = recs.get(k).getAsJsonObject();
                if (intOf(rec, "score_id") != scoreId || (homework > 0 && intOf(rec, "homework_id") != homework)) {
                    continue;
                }
                total++;
                if ((lastId <= 0 || intOf(rec, "id") < lastId) && list.size() < num) {
                    list.add(rec);
                }
            }
            return obj("report_num", total, "report_info", list);
        });
        on("GET", V1 + "user_practice_time", r -> {
            JsonObject u = target(r);
            int days = Math.max(1, r.num("days", 7));
            JsonArray list = new JsonArray();
            long today = dayStart(now());
            for (int d = days - 1; d >= 0; d--) {
                long start = today - d * 86400L;
                int sec = seconds(u, start, start + 86400L);
                list.add(obj("create_time", start, "practice_time", sec, "practice_time_base", sec));
            }
            return obj("practice_info", list);
        });
        on("GET", V1 + "user_count_day", r -> {
            JsonObject u = target(r);
            long start = dayStart(r.lng("day_time", now()));
            int sec = seconds(u, start, start + 86400L);
            java.util.Set<Integer> scores = new java.util.HashSet<>();
            for (JsonObject rec : between(u, start, start + 86400L)) {
                scores.add(intOf(rec, "score_id"));
            }
            int[] hw = Social.homeworkToday(u, start);
            return obj("day_info", obj("practice_time", sec, "practice_time_base", sec,
                    "score_num", scores.size(), "homework_total_num", hw[0], "homework_finish_num", hw[1]));
        });
        on("GET", V1 + "user_day_report", r -> {
            JsonObject u = target(r);
            long start = dayStart(r.lng("day_time", now()));
            Map<Integer, JsonObject> byScore = new LinkedHashMap<>();
            int points = 0;
            for (JsonObject rec : between(u, start, start + 86400L)) {
                int id = intOf(rec, "score_id");
                JsonObject row = byScore.computeIfAbsent(id, k -> obj("score_id", k, "score_name", strOf(rec, "name"),
                        "mobile", strOf(u, "mobile"), "practice_num", 0, "point", 0, "star_num", 0, "practice_time", 0,
                        "create_time", intOf(rec, "complete_time")));
                row.addProperty("practice_num", intOf(row, "practice_num") + 1);
                row.addProperty("point", Math.max(intOf(row, "point"), intOf(rec, "point")));
                row.addProperty("star_num", Math.max(intOf(row, "star_num"), intOf(rec, "star_num")));
                // seconds, as UserDayScoreAdapter formats it
                row.addProperty("practice_time", intOf(row, "practice_time") + intOf(rec, "practice_time"));
                String mode = "mode_" + Math.max(0, Math.min(3, intOf(rec, "mode")));
                row.addProperty(mode, intOf(row, mode) + 1);
                // a section (segment_end past its start) or the whole piece; counts and best points by the manuals played
                String part = intOf(rec, "segment_end") > intOf(rec, "segment_start") ? "segment_num" : "all_num";
                row.addProperty(part, intOf(row, part) + 1);
                String hands = MANUALS.get(strOf(rec, "keyboard"));
                if (hands != null) {
                    row.addProperty(hands, intOf(row, hands) + 1);
                    row.addProperty(hands + "_max", Math.max(intOf(row, hands + "_max"), intOf(rec, "point")));
                }
                points += intOf(rec, "point");
            }
            JsonArray list = new JsonArray();
            byScore.values().forEach(list::add);
            int sec = seconds(u, start, start + 86400L);
            // the music-theory rounds of the day: how many, and their mean share of right answers (the percent each sent as point)
            int rounds = 0;
            int percent = 0;
            for (JsonElement e : arr(u, "level_records")) {
                JsonObject rec = e.getAsJsonObject();
                if (intOf(rec, "create_time") >= start && intOf(rec, "create_time") < start + 86400L) {
                    rounds++;
                    percent += intOf(rec, "point");
                }
            }
            JsonObject info = obj("mobile", strOf(u, "mobile"), "nick_name", strOf(u, "nick_name"), "icon", strOf(u, "icon"),
                    "practice_time", sec, "practice_time_str", (sec / 60) + "分钟",
                    "score_num", byScore.size(), "point_total", String.valueOf(points), "score_list", list,
                    "key_point_rate", beaten(u, start, recs -> recs.stream().mapToInt(x -> intOf(x, "point")).sum()),
                    "key_practice_time_rate", beaten(u, start, recs -> recs.stream().mapToInt(x -> intOf(x, "practice_time")).sum()),
                    "key_score_num_rate", beaten(u, start, recs -> (int) recs.stream().mapToInt(x -> intOf(x, "score_id")).distinct().count()));
            return obj("day_info", info, "level_day", obj("num", rounds, "point", rounds == 0 ? 0 : percent / rounds),
                    "share_url", ApiServer.shareUrl("day/" + intOf(u, "user_id") + "/" + start));
        });
        on("GET", V1 + "user_practice_info_range", r -> studentRank(r, false));
        on("GET", V1 + "homework_info_range", r -> studentRank(r, true));
        on("GET", V1 + "user_score_setting", r -> {
            JsonObject u = r.user();
            JsonObject set = u.has("score_setting") ? u.getAsJsonObject("score_setting")
                    : obj("show_cursor", 1, "show_point", 1, "show_ball", 0, "is_eye_care", 0);
            set.addProperty("mobile", strOf(u, "mobile"));
            return obj("user_score_setting", set);
        });
        on("POST", V1 + "user_score_setting", r -> {
            JsonObject set = new JsonObject();
            for (String k : new String[]{"show_cursor", "show_point", "show_ball", "is_eye_care"}) {
                String v = r.str(k);
                set.addProperty(k, "true".equals(v) ? 1 : "false".equals(v) ? 0 : r.num(k, 0));
            }
            set.addProperty("create_time", now());
            r.user().add("score_setting", set);
            return null;
        });
        // homework and course-video play records are practice records as well
        on("POST", V1 + "play_homework_record", r -> {
            JsonObject rec = save(r.user(), r, "records");
            return obj("record_id", intOf(rec, "id"));
        });
        on("POST", V1 + "test_homework_record", r -> {
            keep(r.user(), "test_records", r);
            return null;
        });
        // music-theory and drill results
        on("POST", V1 + "ept/sublevel_info", r -> {
            JsonObject u = r.user();
            JsonObject rec = keep(u, "level_records", r);
            // the questions answered wrongly go into the error book; a round lost on lives (result 0) earns no stars
            JsonArray wrong = r.arr("error_test_list");
            for (JsonElement e : wrong) {
                JsonObject t = e.getAsJsonObject();
                removeWhere(arr(u, "test_errors"), "test_id", intOf(t, "test_id"));
                t.addProperty("create_time", now());
                arr(u, "test_errors").add(t);
            }
            int total = Math.max(1, r.num("total_num", 1));
            int right = r.num("result", 0) == 1 ? rightIn(r.str("test_list", "")) : 0;
            int stars = right * 3 / total;
            rec.addProperty("star_num", stars);
            Accounts.addPoint(u, stars, "乐理闯关");
            return obj("star_num", stars, "bonus_point", stars, "share_url", ApiServer.shareUrl("level/" + intOf(rec, "Id")));
        });
        on("POST", V1 + "sound_record", r -> {
            JsonObject u = r.user();
            keep(u, "sound_records", r);
            int point = r.num("point", 0);
            int bonus = point >= 90 ? 3 : point >= 60 ? 1 : 0;
            Accounts.addPoint(u, bonus, "音列练习");
            return obj("point", point, "bonus_point", bonus);
        });
        // an exam's result; its test_list holds the questions answered wrongly, which go into the error book
        on("POST", V1 + "base_sublevel_info", r -> {
            JsonObject u = r.user();
            keep(u, "exam_records", r);
            for (JsonElement e : r.arr("test_list")) {
                JsonObject t = e.getAsJsonObject();
                removeWhere(arr(u, "base_errors"), "base_test_id", intOf(t, "base_test_id"));
                t.addProperty("create_time", now());
                arr(u, "base_errors").add(t);
            }
            return obj("share_url", "");
        });
        on("POST", V1 + "base_sublevel_record", r -> {
            keep(r.user(), "exam_records", r);
            return null;
        });
        on("POST", V1 + "level_record", r -> {
            keep(r.user(), "level_records", r);
            return null;
        });
        on("POST", V1 + "video_record", r -> {
            keep(r.user(), "video_records", r);
            return null;
        });
        on("POST", V1 + "user_practice_time", r -> {
            keep(r.user(), "practice_time_log", r);
            return null;
        });
        on("POST", V1 + "practice_share", r -> {
            keep(r.user(), "shares", r);
            return null;
        });
        // error books: {base_test_id|test_id, opt}: opt 0 adds the question, 1 removes it
        on("POST", V1 + "base_error_history", r -> errorBook(r, "base_errors", "base_test_id"));
        on("POST", V1 + "ept/test_error_history", r -> errorBook(r, "test_errors", "test_id"));
    }

    /**
     * The page a share link opens (ApiServer.shareUrl), built from what it names: record/ID a practice record,
     * day/USER_ID/DAY_START a day's practice, year/USER_ID the year's practice, level/ID a music-theory round;
     * null when there is none.
     */
    static String page(String path) {
        String[] p = path.split("/");
        int id = p.length > 1 && p[1].matches("\\d{1,9}") ? Integer.parseInt(p[1]) : -1;
        for (JsonElement e : userValues()) {
            JsonObject u = e.getAsJsonObject();
            String who = esc(strOf(u, "nick_name"));
            // a record or a theory round is looked up only for its own links (arr would add an empty list to the user)
            boolean round = p[0].equals("level");
            JsonObject rec = round || p[0].equals("record") ? find(arr(u, round ? "level_records" : "records"), round ? "Id" : "id", id) : null;
            if (!round && rec != null) {
                return html(who + "练习《" + esc(strOf(rec, "name")) + "》", "曲谱：" + esc(strOf(rec, "name") + " " + strOf(rec, "composer")),
                        "得分：" + intOf(rec, "point"), "星级：" + intOf(rec, "star_num"), "正确：" + intOf(rec, "right_num") + "/" + intOf(rec, "total_num"),
                        "错音：" + intOf(rec, "miss_num"), "时间：" + day(intOf(rec, "complete_time")));
            }
            if (round && rec != null) {
                String name = "";
                for (JsonElement level : Routes.cat("levels")) {
                    JsonObject sub = find(level.getAsJsonObject().getAsJsonArray("sublevels"), "sublevel_id", intOf(rec, "sublevel_id"));
                    name = sub != null ? strOf(sub, "name") : name;
                }
                // the rate from the round's own test_list: the app sends point before it computes it
                int right = rightIn(strOf(rec, "test_list"));
                return html(who + "的乐理闯关", "关卡：" + esc(name), "结果：" + (intOf(rec, "result") == 1 ? "闯关成功" : "闯关失败"),
                        "正确率：" + Math.round(right * 100f / Math.max(1, intOf(rec, "total_num"))) + "%", "星级：" + intOf(rec, "star_num"),
                        "时间：" + day(intOf(rec, "create_time")));
            }
            boolean daily = p[0].equals("day") && p.length > 2 && p[2].matches("\\d{1,12}");
            if (intOf(u, "user_id") == id && (daily || p[0].equals("year"))) {
                long from = daily ? Long.parseLong(p[2]) : 0;
                long to = daily ? from + 86400L : Long.MAX_VALUE / 2;
                Map<String, int[]> pieces = new LinkedHashMap<>();
                for (JsonObject r : between(u, from, to)) {
                    int[] v = pieces.computeIfAbsent(strOf(r, "name"), k -> new int[2]);
                    v[0]++;
                    v[1] = Math.max(v[1], intOf(r, "point"));
                }
                int practised = seconds(u, from, to);
                List<String> lines = new ArrayList<>();
                lines.add("练琴时长：" + practised / 60 + "分" + practised % 60 + "秒");
                lines.add("练习曲目：" + pieces.size() + "首");
                pieces.forEach((name, v) -> lines.add("《" + esc(name) + "》 练习" + v[0] + "次 最高得分：" + v[1]));
                return html(who + (daily ? "的练琴日报 " + day(from) : "的年度练琴报告"), lines.toArray(new String[0]));
            }
        }
        return null;
    }

    /** A theory round's right answers: the entries of its test_list ("[(12,1),(15,0)]") with status 1. */
    static int rightIn(String testList) {
        return testList.split(",1\\)", -1).length - 1;
    }

    static String html(String title, String... lines) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h1>").append(title).append("</h1>");
        for (String line : lines) {
            b.append("<p>").append(line).append("</p>");
        }
        return b.append("</body></html>").toString();
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The record's keyboard (upper, lower, pedal manuals on) as the day report's field names. */
    static final Map<String, String> MANUALS = Map.of("100", "up", "010", "down", "001", "foot", "110", "up_down",
            "011", "down_foot", "111", "up_down_foot");

    /** The share (0..1) of the other users who practised that day whose value of the day's records is below the user's. */
    static double beaten(JsonObject u, long start, java.util.function.ToIntFunction<List<JsonObject>> value) {
        int mine = value.applyAsInt(between(u, start, start + 86400L));
        int others = 0;
        int below = 0;
        for (JsonElement e : userValues()) {
            List<JsonObject> recs = between(e.getAsJsonObject(), start, start + 86400L);
            if (!strOf(e.getAsJsonObject(), "mobile").equals(strOf(u, "mobile")) && !recs.isEmpty()) {
                others++;
                below += value.applyAsInt(recs) < mine ? 1 : 0;
            }
        }
        return others == 0 ? (mine > 0 ? 1 : 0) : (double) below / others;
    }

    static JsonObject errorBook(Req r, String key, String idKey) {
        JsonObject u = r.user();
        int id = r.num(idKey, 0);
        removeWhere(arr(u, key), idKey, id);
        if (r.num("opt", 0) == 0) {
            keep(u, key, r);
        }
        return null;
    }

    /** Stores a practice record from the body, with the score's names and a computed star count. */
    static JsonObject save(JsonObject u, Req r, String key) {
        JsonObject sc = score(r.num("score_id", 0));
        int point = Math.max(0, Math.min(100, r.num("point", 0)));
        JsonObject rec = obj("id", ApiServer.nextId(), "score_id", intOf(sc, "score_id"), "name", strOf(sc, "name"),
                "composer", strOf(sc, "composer"), "arranger", strOf(sc, "arranger"), "poster_path", scorePoster(sc),
                "vip_type", intOf(sc, "vip_type"), "mobile", strOf(u, "mobile"), "point", point,
                "star_num", point >= 90 ? 3 : point >= 75 ? 2 : point >= 60 ? 1 : 0,
                "keyboard", r.str("keyboard", strOf(sc, "keyboard")), "play_back_path", r.str("play_back_path", ""));
        for (String k : COUNTS) {
            rec.addProperty(k, r.num(k, 0));
        }
        long done = r.lng("complete_time", 0);
        rec.addProperty("complete_time", done > 0 ? done : now());
        // the app sends no duration: one second per note played, at least half a minute
        int seconds = r.num("practice_time", Math.max(30, intOf(rec, "total_num")));
        rec.addProperty("practice_time", seconds);
        arr(u, key).add(rec);
        return rec;
    }

    /** Whose data a report shows: the mobile asked for when it is the user or one of the user's students. */
    static JsonObject target(Req r) {
        JsonObject u = r.user();
        String mobile = r.str("mobile");
        if (mobile == null || mobile.equals(strOf(u, "mobile"))) {
            return u;
        }
        JsonObject other = userByMobile(mobile);
        if (other != null && strOf(other, "teacher_mobile").equals(strOf(u, "mobile"))) {
            return other;
        }
        throw new ApiError(1, "无权查看该用户");
    }

    static long dayStart(long sec) {
        if (sec > 100000000000L) {
            sec /= 1000;
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(sec * 1000);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static List<JsonObject> between(JsonObject u, long from, long to) {
        if (from > 100000000000L) {
            from /= 1000;
            to /= 1000;
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(u, "records")) {
            long t = e.getAsJsonObject().get("complete_time").getAsLong();
            if (t >= from && t < to) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    static int seconds(JsonObject u, long from, long to) {
        int sec = 0;
        for (JsonObject rec : between(u, from, to)) {
            sec += intOf(rec, "practice_time");
        }
        return sec;
    }

    static int stars(JsonObject u) {
        Map<Integer, Integer> best = new LinkedHashMap<>();
        for (JsonElement e : arr(u, "records")) {
            JsonObject rec = e.getAsJsonObject();
            best.merge(intOf(rec, "score_id"), intOf(rec, "star_num"), Math::max);
        }
        int n = 0;
        for (int v : best.values()) {
            n += v;
        }
        return n;
    }

    /** Each user's best record of a score, best first (ScoreDetailEntity.RankListBean). */
    static JsonArray rankList(int scoreId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : userValues()) {
            JsonObject u = e.getAsJsonObject();
            JsonObject best = null;
            for (JsonElement re : arr(u, "records")) {
                JsonObject rec = re.getAsJsonObject();
                if (intOf(rec, "score_id") == scoreId && (best == null || intOf(rec, "point") > intOf(best, "point"))) {
                    best = rec;
                }
            }
            if (best != null) {
                rows.add(obj("mobile", strOf(u, "mobile"), "nick_name", strOf(u, "nick_name"), "icon", strOf(u, "icon"),
                        "level", Accounts.level(u), "score_id", scoreId, "point", intOf(best, "point"),
                        "star_num", intOf(best, "star_num"), "tempo", intOf(best, "tempo"), "keyboard", strOf(best, "keyboard"),
                        "complete_time", intOf(best, "complete_time")));
            }
        }
        rows.sort((a, b) -> Integer.compare(intOf(b, "point"), intOf(a, "point")));
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** A teacher's students ranked by practice time or by homework done in [start_time, end_time). */
    static JsonObject studentRank(Req r, boolean homework) {
        JsonObject teacher = r.user();
        long from = r.lng("start_time", 0);
        long to = r.lng("end_time", now());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject st : Social.students(teacher)) {
            JsonObject row = obj("student_mobile", strOf(st, "mobile"), "user_info", obj("mobile", strOf(st, "mobile"),
                    "nick_name", strOf(st, "nick_name"), "user_name", strOf(st, "name"), "icon", strOf(st, "icon"),
                    "level", Accounts.level(st), "point", intOf(st, "point"), "user_id", intOf(st, "user_id")));
            if (homework) {
                int[] hw = Social.homeworkBetween(st, from, to);
                row.addProperty("finish_rate", hw[0] == 0 ? 0 : hw[1] * 100 / hw[0]);
            } else {
                // seconds: StudentPracticeAdapter shows it as a duration of practice_time * 1000 ms
                row.addProperty("practice_time", seconds(st, from, to));
            }
            rows.add(row);
        }
        String key = homework ? "finish_rate" : "practice_time";
        rows.sort((a, b) -> Integer.compare(intOf(b, key), intOf(a, key)));
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return obj("student_rank_list", a);
    }
}
