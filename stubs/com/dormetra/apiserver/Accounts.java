/*
 * Stand-in for the app's API server, part 3: accounts. Registration with an SMS code that the server
 * issues and prints, login with the session cookie, logout, password change and reset, profile and
 * avatar, identity (student / teacher) switch, teacher verification, check-in and daily tasks.
 */
package com.dormetra.apiserver;

import com.dormetra.apiserver.ApiServer.ApiError;
import com.dormetra.apiserver.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.dormetra.apiserver.ApiServer.SMS_CODES;
import static com.dormetra.apiserver.ApiServer.db;
import static com.dormetra.apiserver.Routes.V1;
import static com.dormetra.apiserver.Routes.arr;
import static com.dormetra.apiserver.Routes.day;
import static com.dormetra.apiserver.Routes.intOf;
import static com.dormetra.apiserver.Routes.keep;
import static com.dormetra.apiserver.Routes.now;
import static com.dormetra.apiserver.Routes.obj;
import static com.dormetra.apiserver.Routes.on;
import static com.dormetra.apiserver.Routes.require;
import static com.dormetra.apiserver.Routes.strOf;
import static com.dormetra.apiserver.Routes.userByMobile;
import static com.dormetra.apiserver.Routes.users;

class Accounts {

    static void register() {
        // SMS code: issued (and logged) by GET, checked by POST
        on("GET", V1 + "smscode", r -> {
            String mobile = require(r, "mobile", "手机号");
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError(1, "手机号格式不正确");
            }
            String code = String.format("%06d", ApiServer.RANDOM.nextInt(1000000));
            SMS_CODES.put(mobile, code);
            System.out.println("[apiserver] SMS code for " + mobile + " (msg_type " + r.str("msg_type", "0") + "): " + code);
            return null;
        });
        on("POST", V1 + "smscode", r -> {
            checkCode(r.str("mobile"), r.str("code"), false);
            return null;
        });
        on("GET", V1 + "check_code", r -> {
            for (String c : SMS_CODES.values()) {
                if (c.equals(r.str("code"))) {
                    return null;
                }
            }
            throw new ApiError(1, "验证码错误");
        });
        on("POST", V1 + "check_register", r -> obj("is_exist", userByMobile(r.str("mobile")) == null ? 0 : 1));
        on("POST", V1 + "register", r -> {
            String mobile = require(r, "mobile", "手机号");
            String password = require(r, "password", "密码");
            if (userByMobile(mobile) != null) {
                throw new ApiError(1, "该手机号已注册");
            }
            checkCode(mobile, r.str("code"), true);
            JsonObject u = new JsonObject();
            u.addProperty("user_id", ApiServer.nextId());
            u.addProperty("mobile", mobile);
            u.addProperty("password", ApiServer.hash(password));
            u.addProperty("nick_name", r.str("nick_name", "用户" + mobile.substring(mobile.length() - 4)));
            u.addProperty("name", r.str("nick_name", ""));
            u.addProperty("user_type", r.num("user_type", 0));
            u.addProperty("gender", 0);
            u.addProperty("icon", "");
            u.addProperty("point", 0);
            u.addProperty("wallet", 0);
            u.addProperty("experience", 0);
            u.addProperty("play_mode", 0);
            u.addProperty("download_num", ApiServer.catalogue.get("download_quota").getAsInt());
            u.addProperty("vip_expire_time", 0);
            u.addProperty("create_time", now());
            users().add(mobile, u);
            System.out.println("[apiserver] registered " + mobile);
            return null;
        });
        on("POST", V1 + "login", r -> {
            JsonObject u = checkPassword(r);
            // one device at a time: the user's other sessions end (their next request gets status 111)
            JsonObject sessions = db.getAsJsonObject("sessions");
            for (String t : new java.util.ArrayList<>(sessions.keySet())) {
                if (sessions.get(t).getAsString().equals(strOf(u, "mobile")) && !t.equals(r.token)) {
                    sessions.remove(t);
                    db.getAsJsonObject("kicked").addProperty(t, strOf(u, "mobile"));
                }
            }
            sessions.remove(r.token == null ? "" : r.token);
            String token = ApiServer.newToken();
            sessions.addProperty(token, strOf(u, "mobile"));
            u.addProperty("login_time", now());
            u.addProperty("uuid", r.str("uuid", ""));
            r.setCookie = ApiServer.COOKIE + "=" + token + "; Max-Age=2592000; Path=/; HttpOnly";
            return obj("user_info", userInfo(u, token));
        });
        on("POST", V1 + "check_password", r -> {
            checkPassword(r);
            return null;
        });
        on("POST", V1 + "logout", r -> {
            if (r.token != null) {
                db.getAsJsonObject("sessions").remove(r.token);
            }
            r.setCookie = ApiServer.COOKIE + "=; Max-Age=0; Path=/";
            return null;
        });
        on("POST", V1 + "retrievepassword", r -> {
            String mobile = require(r, "mobile", "手机号");
            JsonObject u = userByMobile(mobile);
            if (u == null) {
                throw new ApiError(1, "该手机号未注册");
            }
            checkCode(mobile, r.str("code"), true);
            u.addProperty("password", ApiServer.hash(require(r, "password", "新密码")));
            return obj("user_info", userInfo(u, ""));
        });
        on("POST", V1 + "modifypassword", r -> {
            JsonObject u = r.user();
            if (!ApiServer.hash(r.str("old_password", "")).equals(strOf(u, "password"))) {
                throw new ApiError(1, "原密码错误");
            }
            u.addProperty("password", ApiServer.hash(require(r, "new_password", "新密码")));
            return null;
        });
        on("GET", V1 + "profile", r -> profile(r.user()));
        on("POST", V1 + "profile", r -> {
            JsonObject u = r.user();
            for (String k : new String[]{"nick_name", "name", "gender"}) {
                if (r.str(k) != null) {
                    u.addProperty(k, r.str(k));
                }
            }
            return null;
        });
        on("POST", V1 + "icon", r -> {
            r.user().addProperty("icon", require(r, "url", "头像地址"));
            return null;
        });
        on("POST", V1 + "bind_phone", r -> {
            JsonObject u = r.user();
            String mobile = require(r, "mobile", "手机号");
            if (userByMobile(mobile) != null) {
                throw new ApiError(1, "该手机号已注册");
            }
            checkCode(mobile, r.str("code"), true);
            users().remove(strOf(u, "mobile"));
            u.addProperty("mobile", mobile);
            users().add(mobile, u);
            db.getAsJsonObject("sessions").addProperty(r.token, mobile);
            return null;
        });
        // identity switch student (0) / teacher (1)
        on("POST", V1 + "change_role", r -> {
            JsonObject u = r.user();
            u.addProperty("user_type", r.num("user_type", intOf(u, "user_type") == 0 ? 1 : 0));
            return null;
        });
        on("POST", V1 + "change_play_mode", r -> {
            r.user().addProperty("play_mode", r.num("play_mode", 0));
            return null;
        });
        on("POST", V1 + "delete_account", r -> {
            JsonObject u = r.user();
            if (r.num("clear_data", 0) == 1) {
                for (String k : new String[]{"records", "favorites", "downloads", "search_records", "homework"}) {
                    u.add(k, new JsonArray());
                }
                return null;
            }
            users().remove(strOf(u, "mobile"));
            db.getAsJsonObject("sessions").remove(r.token);
            return null;
        });
        on("POST", V1 + "user_location", r -> {
            JsonObject u = r.userOrNull();
            if (u != null) {
                u.add("location", r.body.deepCopy());
            }
            return null;
        });
        on("POST", V1 + "device_info", r -> {
            keep(r.user(), "devices", r);
            return null;
        });
        on("POST", V1 + "push_token", r -> {
            r.user().addProperty("push_token", r.str("token", r.body.toString()));
            return null;
        });
        on("POST", V1 + "setting", r -> {
            r.user().add("setting", r.body.deepCopy());
            return null;
        });
        on("GET", V1 + "user_yyjs_info", r -> {
            JsonObject u = r.user();
            return obj("user_yyjs_info", obj("mobile", strOf(u, "mobile"), "coin_num", intOf(u, "point"),
                    "wallet", u.get("wallet").getAsDouble(), "download_num", intOf(u, "download_num")));
        });
        // VIP activation code: codes are only those a teacher handed out (teacher_active_code_list)
        on("POST", V1 + "activevip", r -> {
            JsonObject u = r.user();
            // a teacher hands a code to one of the students (ActiveCodeFragment sends the recipient's mobile)
            if (r.str("mobile") != null && userByMobile(r.str("mobile")) != null) {
                u = userByMobile(r.str("mobile"));
            }
            String code = require(r, "code_value", "激活码");
            for (JsonElement e : Routes.userValues()) {
                for (JsonElement c : arr(e.getAsJsonObject(), "active_codes")) {
                    JsonObject ac = c.getAsJsonObject();
                    // "status" as TeacherActiveCodeEntity reads it (its statusX field): 0 unused, 1 used
                    if (strOf(ac, "code_value").equals(code) && intOf(ac, "status") == 0) {
                        ac.addProperty("status", 1);
                        ac.addProperty("active_user", strOf(u, "mobile"));
                        ac.addProperty("active_time", now());
                        long base = Math.max(now(), u.get("vip_expire_time").getAsLong());
                        u.addProperty("vip_expire_time", base + 365L * 86400);
                        return null;
                    }
                }
            }
            throw new ApiError(1, "激活码无效");
        });
        // teacher verification
        on("GET", V1 + "teacherverify", r -> {
            JsonObject u = r.user();
            JsonObject v = u.has("verify") ? u.getAsJsonObject("verify").deepCopy() : obj("verify_status", -1);
            v.addProperty("mobile", strOf(u, "mobile"));
            v.addProperty("nick_name", strOf(u, "nick_name"));
            return obj("verify_info", v);
        });
        on("POST", "/jyqf/v2/teacherverify", r -> {
            JsonObject u = r.user();
            JsonObject v = r.body.deepCopy();
            v.addProperty("Id", ApiServer.nextId());
            // 2: waiting for review (TeacherIdentifyActivity: 0 refused, 1 verified, 2 waiting)
            v.addProperty("verify_status", 2);
            v.addProperty("create_time", now());
            u.add("verify", v);
            return null;
        });
        on("PUT", V1 + "teacher_protocal_confirm", r -> {
            JsonObject u = r.user();
            if (!u.has("verify")) {
                throw new ApiError(1, "请先提交教师认证");
            }
            u.getAsJsonObject("verify").addProperty("protocol_confirmed", 1);
            return null;
        });
        on("GET", V1 + "angel_info", r -> {
            JsonObject u = r.user();
            return obj("angel_info", u.has("angel") ? u.get("angel") : obj("angel_status", -1));
        });
        // an application to the angel plan: this stand-in's review takes it at once (angel_status 1, the app's "joined") with a member number
        on("POST", V1 + "angel_info", r -> {
            JsonObject a = r.body.deepCopy();
            a.addProperty("angel_status", 1);
            a.addProperty("angel_no", String.format("TS%06d", intOf(r.user(), "user_id")));
            a.addProperty("create_time", now());
            r.user().add("angel", a);
            return null;
        });
        // check-in and daily tasks
        on("GET", V1 + "checkin", r -> {
            JsonObject u = r.user();
            JsonArray days = arr(u, "checkins");
            String today = day(now());
            // the home tab calls this on every visit: after the first check-in of the day it gives 0 points
            for (JsonElement d : days) {
                if (d.getAsString().equals(today)) {
                    return obj("point", 0);
                }
            }
            days.add(today);
            int p = ApiServer.catalogue.get("checkin_point").getAsInt();
            addPoint(u, p, "签到");
            return obj("point", p);
        });
        on("POST", V1 + "checkin", r -> {
            JsonObject u = r.user();
            String today = day(now());
            for (JsonElement d : arr(u, "checkins")) {
                if (d.getAsString().equals(today)) {
                    return null;
                }
            }
            arr(u, "checkins").add(today);
            addPoint(u, ApiServer.catalogue.get("checkin_point").getAsInt(), "签到");
            return null;
        });
        on("GET", V1 + "task", r -> task(r.user()));
        on("POST", V1 + "task_point", r -> {
            JsonObject u = r.user();
            int taskId = r.num("task_id", 0);
            JsonObject list = task(u);
            for (JsonElement e : list.getAsJsonArray("task_list")) {
                JsonObject t = e.getAsJsonObject();
                if (intOf(t, "task_id") == taskId) {
                    if (intOf(t, "get_point") == 1) {
                        throw new ApiError(1, "奖励已领取");
                    }
                    if (intOf(t, "finish_num") < intOf(t, "total_num")) {
                        throw new ApiError(1, "任务未完成");
                    }
                    arr(u, "task_claims").add(day(now()) + "#" + taskId);
                    addPoint(u, intOf(t, "point"), strOf(t, "name"));
                    return null;
                }
            }
            throw new ApiError(1, "任务不存在");
        });
    }

    static void checkCode(String mobile, String code, boolean consume) {
        String issued = mobile == null ? null : SMS_CODES.get(mobile);
        if (issued == null) {
            throw new ApiError(1, "请先获取验证码");
        }
        if (!issued.equals(code)) {
            throw new ApiError(1, "验证码错误");
        }
        if (consume) {
            SMS_CODES.remove(mobile);
        }
    }

    static JsonObject checkPassword(Req r) {
        String mobile = require(r, "mobile", "手机号");
        JsonObject u = userByMobile(mobile);
        if (u == null) {
            throw new ApiError(1, "该手机号未注册");
        }
        if (!ApiServer.hash(r.str("password", "")).equals(strOf(u, "password"))) {
            throw new ApiError(1, "密码错误");
        }
        return u;
    }

    static void addPoint(JsonObject u, int point, String why) {
        u.addProperty("point", intOf(u, "point") + point);
        arr(u, "point_log").add(obj("point", point, "desc", why, "create_time", now()));
    }

    static int level(JsonObject u) {
        return 1 + intOf(u, "experience") / 100;
    }

    static boolean teacherVerified(JsonObject u) {
        return u.has("verify") && intOf(u.getAsJsonObject("verify"), "verify_status") == 1;
    }

    /** The session user in the shape of com.dormetra.app.model.User. */
    static JsonObject userInfo(JsonObject u, String token) {
        return obj("user_id", intOf(u, "user_id"), "name", strOf(u, "name"), "icon", strOf(u, "icon"),
                "nick_name", strOf(u, "nick_name"), "accessToken", token, "mobile", strOf(u, "mobile"),
                "gender", intOf(u, "gender"), "set_id", intOf(u, "set_id"), "left_num", intOf(u, "download_num"),
                "active_code_num", Routes.arr(u, "active_codes").size(), "isIdentify", teacherVerified(u),
                "is_yyjs_user", 0, "is_general_white_user", 0, "member_type", vip(u) ? 1 : 0,
                "teacher_verify_id", u.has("verify") ? intOf(u.getAsJsonObject("verify"), "Id") : 0,
                "vip_expire_time", u.get("vip_expire_time").getAsLong(), "user_type", intOf(u, "user_type"),
                "set_end_time", intOf(u, "set_end_time"));
    }

    static boolean vip(JsonObject u) {
        return u.get("vip_expire_time").getAsLong() > now();
    }

    /** com.dormetra.app.model.UserProfileEntity */
    static JsonObject profile(JsonObject u) {
        int used = arr(u, "downloads").size();
        JsonObject info = obj("user_id", intOf(u, "user_id"), "Id", intOf(u, "user_id"), "mobile", strOf(u, "mobile"),
                "icon", strOf(u, "icon"), "name", strOf(u, "name"), "nick_name", strOf(u, "nick_name"),
                "gender", intOf(u, "gender"), "create_time", intOf(u, "create_time"), "login_time", intOf(u, "login_time"),
                "level", level(u), "experience", intOf(u, "experience"), "next_level_experience", level(u) * 100,
                "point", intOf(u, "point"), "wallet", u.get("wallet").getAsDouble(),
                "user_type", intOf(u, "user_type"), "cur_user_type", intOf(u, "user_type"),
                "member_type", vip(u) ? 1 : 0, "vip_expire_time", u.get("vip_expire_time").getAsLong(),
                "set_id", intOf(u, "set_id"), "download_num", intOf(u, "download_num"),
                "left_download_num", Math.max(0, intOf(u, "download_num") - used), "left_num", intOf(u, "download_num") - used,
                "teacher_mobile", strOf(u, "teacher_mobile"), "active_code_num", arr(u, "active_codes").size(),
                "star_num", Practice.stars(u), "is_yyjs_user", 0, "is_general_white_user", 0,
                "teacher_verify_id", u.has("verify") ? intOf(u.getAsJsonObject("verify"), "Id") : 0);
        if (u.has("angel")) {
            info.add("angel_info", obj("angel_status", intOf(u.getAsJsonObject("angel"), "angel_status"),
                    "angel_type", intOf(u.getAsJsonObject("angel"), "angel_type")));
        }
        // MeFragment shows the agent entry (QFDLActivity) only to agents
        info.addProperty("is_qfzs_agent", u.has("qfzs") ? 1 : 0);
        JsonObject teacher = userByMobile(strOf(u, "teacher_mobile"));
        if (teacher != null) {
            info.addProperty("teacher_nick_name", strOf(teacher, "nick_name"));
        }
        // the teacher package's end (seconds), which MeFragment keeps for MainActivity's expiry warning
        JsonObject jtc = obj("verify_status", u.has("verify") ? intOf(u.getAsJsonObject("verify"), "verify_status") : -1,
                "jtc_status", 0, "set_end_time", intOf(u, "set_end_time"));
        String today = day(now());
        int mark = 0;
        for (JsonElement d : arr(u, "checkins")) {
            if (d.getAsString().equals(today)) {
                mark = 1;
            }
        }
        return obj("user_info", info, "user_jtc_info", jtc, "task_daily_have_mark", mark);
    }

    /** com.dormetra.app.model.TaskInfoEntity: today's progress computed from records and favourites. */
    static JsonObject task(JsonObject u) {
        String today = day(now());
        int practiced = 0;
        java.util.Set<Integer> scores = new java.util.HashSet<>();
        for (JsonElement e : arr(u, "records")) {
            JsonObject rec = e.getAsJsonObject();
            if (day(rec.get("complete_time").getAsLong()).equals(today)) {
                practiced++;
                scores.add(intOf(rec, "score_id"));
            }
        }
        int favToday = 0;
        for (JsonElement e : arr(u, "favorite_log")) {
            if (day(e.getAsLong()).equals(today)) {
                favToday++;
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : ApiServer.catalogue.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            int total = intOf(t, "total_num");
            int done = "favorite".equals(strOf(t, "kind")) ? favToday
                    : (total == 1 ? Math.min(1, scores.size()) : practiced);
            boolean claimed = false;
            for (JsonElement c : arr(u, "task_claims")) {
                if (c.getAsString().equals(today + "#" + intOf(t, "task_id"))) {
                    claimed = true;
                }
            }
            list.add(obj("task_id", intOf(t, "task_id"), "Id", intOf(t, "task_id"), "user_task_id", intOf(t, "task_id"),
                    "name", strOf(t, "name"), "point", intOf(t, "point"), "seq", intOf(t, "seq"), "total_num", total,
                    "finish_num", Math.min(done, total), "get_point", claimed ? 1 : 0,
                    "status", done >= total ? 1 : 0, "mobile", strOf(u, "mobile"), "date_time", now()));
        }
        JsonArray days = arr(u, "checkins");
        boolean todayIn = false;
        JsonArray calendar = new JsonArray();
        for (JsonElement d : days) {
            todayIn |= d.getAsString().equals(today);
            calendar.add(obj("date", d.getAsString(), "point", String.valueOf(ApiServer.catalogue.get("checkin_point").getAsInt())));
        }
        long t = todayIn ? now() : now() - 86400L;
        int keep = 0;
        while (contains(days, day(t - keep * 86400L))) {
            keep++;
        }
        JsonObject checkin = obj("have_checkin", todayIn ? 1 : 0, "total_checkin", days.size(), "keep_checkin", keep,
                "mobile", strOf(u, "mobile"), "calendar_list", calendar);
        return obj("checkin_info", checkin, "task_list", list);
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }
}
