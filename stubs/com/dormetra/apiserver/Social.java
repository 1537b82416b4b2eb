/*
 * Stand-in for the app's API server, part 6: teachers and students. Teacher–student links (bound with
 * an SMS code sent to the student), classes, aliases, class hours, homework pushed by a teacher and
 * done by students, score annotations sent to students, custom course systems, messages, contests
 * (sign-ups) and events, video courses, cloud-class rooms and courseware.
 */
package com.dormetra.apiserver;

import com.dormetra.apiserver.ApiServer.ApiError;
import com.dormetra.apiserver.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static com.dormetra.apiserver.Routes.V1;
import static com.dormetra.apiserver.Routes.arr;
import static com.dormetra.apiserver.Routes.cat;
import static com.dormetra.apiserver.Routes.containsInt;
import static com.dormetra.apiserver.Routes.day;
import static com.dormetra.apiserver.Routes.find;
import static com.dormetra.apiserver.Routes.intOf;
import static com.dormetra.apiserver.Routes.keep;
import static com.dormetra.apiserver.Routes.now;
import static com.dormetra.apiserver.Routes.obj;
import static com.dormetra.apiserver.Routes.on;
import static com.dormetra.apiserver.Routes.removeWhere;
import static com.dormetra.apiserver.Routes.require;
import static com.dormetra.apiserver.Routes.strOf;
import static com.dormetra.apiserver.Routes.score;
import static com.dormetra.apiserver.Routes.scoreViews;
import static com.dormetra.apiserver.Routes.userByMobile;
import static com.dormetra.apiserver.Routes.userValues;

class Social {

    static void register() {
        // ---- teacher–student links ----
        on("GET", V1 + "student_bind_teacher", r -> {
            JsonObject st = r.user();
            JsonObject t = userByMobile(strOf(st, "teacher_mobile"));
            if (t == null) {
                return obj("teacher_info", null);
            }
            return obj("teacher_info", obj("Id", intOf(t, "user_id"), "teacher_name", strOf(t, "nick_name"),
                    "teacher_mobile", strOf(t, "mobile"), "student_mobile", strOf(st, "mobile"),
                    "left_num", intOf(st, "class_hour_left"), "create_time", intOf(st, "bind_time")));
        });
        // student side: with the SMS code sent to the student, bind to the teacher or (if bound) unbind
        on("POST", V1 + "student_bind_teacher", r -> {
            JsonObject st = r.user();
            String teacher = require(r, "teacher_mobile", "老师手机号");
            Accounts.checkCode(strOf(st, "mobile"), r.str("sms_code"), true);
            link(st, strOf(st, "teacher_mobile").equals(teacher) ? null : teacherOf(teacher));
            return null;
        });
        // teacher side: optype 1 binds the student with the code sent to the student (AddStudentActivity),
        // 0 unbinds one of the teacher's own students (MyStudentFragment / ClassStudentActivity send no code)
        on("POST", "/jyqf/v3/student", r -> {
            JsonObject teacher = r.user();
            JsonObject st = userByMobile(require(r, "student_mobile", "学生手机号"));
            if (st == null) {
                throw new ApiError(1, "该学生未注册");
            }
            if (r.num("optype", 0) == 1) {
                Accounts.checkCode(strOf(st, "mobile"), r.str("sms_code"), true);
                link(st, teacher);
            } else if (strOf(st, "teacher_mobile").equals(strOf(teacher, "mobile"))) {
                link(st, null);
            }
            return null;
        });
        on("POST", V1 + "student_remove", r -> {
            JsonObject teacher = r.user();
            JsonObject st = userByMobile(r.str("student_mobile"));
            if (st != null && strOf(st, "teacher_mobile").equals(strOf(teacher, "mobile"))) {
                link(st, null);
            }
            return null;
        });
        on("GET", V1 + "student_list", r -> {
            JsonObject teacher = r.user();
            JsonArray list = new JsonArray();
            for (JsonObject st : students(teacher)) {
                list.add(studentBean(st));
            }
            JsonArray classes = new JsonArray();
            for (JsonElement e : arr(teacher, "classes")) {
                JsonObject c = e.getAsJsonObject();
                JsonArray members = new JsonArray();
                for (JsonElement m : arr(c, "members")) {
                    JsonObject st = userByMobile(m.getAsString());
                    if (st != null && strOf(st, "teacher_mobile").equals(strOf(teacher, "mobile"))) {
                        members.add(studentBean(st));
                    }
                }
                classes.add(obj("class_id", intOf(c, "class_id"), "Id", intOf(c, "class_id"), "name", strOf(c, "name"),
                        "student_num", members.size(), "teacher_mobile", strOf(teacher, "mobile"), "student_list", members,
                        "create_time", intOf(c, "create_time")));
            }
            return obj("student_list", list, "class_list", classes);
        });
        // classes: opt 1 creates, 2 renames, 0 deletes (MyStudentFragment's class dialogs)
        on("POST", V1 + "class_info", r -> {
            JsonObject teacher = r.user();
            JsonArray classes = arr(teacher, "classes");
            int opt = r.num("opt", 0);
            if (opt == 1) {
                classes.add(obj("class_id", ApiServer.nextId(), "name", require(r, "name", "班级名称"),
                        "members", new JsonArray(), "create_time", now()));
                return null;
            }
            JsonObject c = find(classes, "class_id", r.num("class_id", 0));
            if (c == null) {
                throw new ApiError(1, "班级不存在");
            }
            if (opt == 2) {
                c.addProperty("name", require(r, "name", "班级名称"));
            } else {
                removeWhere(classes, "class_id", intOf(c, "class_id"));
            }
            return null;
        });
        // students into (opt 1, MyStudentFragment) or out of (opt 0, ClassStudentActivity's 移出班级) a class
        on("POST", "/jyqf/v2/class_student", r -> {
            JsonObject teacher = r.user();
            JsonObject c = find(arr(teacher, "classes"), "class_id", r.num("class_id", 0));
            if (c == null) {
                throw new ApiError(1, "班级不存在");
            }
            JsonArray members = arr(c, "members");
            for (JsonElement e : r.arr("student_list")) {
                String m = e.isJsonObject() ? strOf(e.getAsJsonObject(), "mobile") : e.getAsString();
                for (int k = members.size() - 1; k >= 0; k--) {
                    if (members.get(k).getAsString().equals(m)) {
                        members.remove(k);
                    }
                }
                if (r.num("opt", 0) == 1) {
                    members.add(m);
                }
            }
            return null;
        });
        on("POST", V1 + "alias", r -> {
            JsonObject st = ownStudent(r.user(), r.str("student_mobile"));
            st.addProperty("alias", r.str("alias", ""));
            return null;
        });
        // class hours: operation_type 1 adds operation_num hours, 0 deducts them (ClassHourManagerActivity, ClasshourRecordAdapter)
        on("POST", V1 + "course", r -> {
            JsonObject st = ownStudent(r.user(), r.str("student_mobile"));
            int num = Math.abs(r.num("operation_num", 0));
            int type = r.num("operation_type", 0);
            int left = intOf(st, "class_hour_left") + (type == 1 ? num : -num);
            if (left < 0) {
                throw new ApiError(1, "剩余课时不足");
            }
            st.addProperty("class_hour_left", left);
            long t = r.lng("operation_time", now());
            arr(st, "class_hour_log").add(obj("operation_num", num, "operation_type", type,
                    "operation_time", t > 100000000000L ? t / 1000 : t, "left_num", left));
            return null;
        });
        on("GET", V1 + "course", r -> {
            JsonObject u = r.user();
            String mobile = r.str("mobile");
            JsonObject st = mobile == null || mobile.equals(strOf(u, "mobile")) ? u : ownStudent(u, mobile);
            JsonArray log = new JsonArray();
            JsonArray own = arr(st, "class_hour_log");
            for (int k = own.size() - 1; k >= 0; k--) {
                log.add(own.get(k));
            }
            return obj("left_num", intOf(st, "class_hour_left"), "course_log", log);
        });

        // ---- homework ----
        // create: {teacher_mobile, student_list, time_list, score_list:[{score_id, mode, tempo, ...}]};
        // with push_homework_id: opt 0 replaces it by the settings sent at the top level (the edit screens), opt 1 closes it
        on("POST", "/jyqf/v3/push_homework", r -> {
            JsonObject teacher = r.user();
            JsonArray pushes = arr(teacher, "pushes");
            if (r.str("push_homework_id") != null) {
                JsonObject p = find(pushes, "push_homework_id", r.num("push_homework_id", 0));
                if (p == null) {
                    throw new ApiError(1, "作业不存在");
                }
                if (r.num("opt", 0) == 1) {
                    p.addProperty("closed", 1);
                    return null;
                }
                JsonArray scores = r.arr("score_list");
                JsonObject fresh = pushFrom(r, scores.size() > 0 ? scores.get(0).getAsJsonObject() : r.body);
                for (String k : fresh.keySet()) {
                    if (!k.equals("push_homework_id")) {
                        p.add(k, fresh.get(k));
                    }
                }
                return null;
            }
            JsonArray scores = r.arr("score_list");
            if (scores.size() == 0 || r.arr("student_list").size() == 0) {
                throw new ApiError(1, "请选择曲谱和学生");
            }
            for (JsonElement e : scores) {
                JsonObject p = pushFrom(r, e.getAsJsonObject());
                pushes.add(p);
                for (JsonElement m : p.getAsJsonArray("student_list")) {
                    JsonObject st = userByMobile(m.getAsString());
                    if (st != null) {
                        message(st, 2, strOf(teacher, "nick_name"), "新作业", "老师布置了作业：" + strOf(score(intOf(p, "score_id")), "name"));
                    }
                }
            }
            return null;
        });
        on("GET", "/jyqf/v2/push_homework_list", r -> {
            JsonObject teacher = r.user();
            int scoreId = r.num("score_id", 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(teacher, "pushes")) {
                JsonObject p = e.getAsJsonObject();
                if ((scoreId == 0 || intOf(p, "score_id") == scoreId) && intOf(p, "closed") == 0) {
                    JsonObject v = p.deepCopy();
                    v.addProperty("Id", intOf(p, "push_homework_id"));
                    JsonArray sts = new JsonArray();
                    int finished = 0;
                    for (JsonElement m : p.getAsJsonArray("student_list")) {
                        JsonObject st = userByMobile(m.getAsString());
                        if (st != null) {
                            sts.add(obj("mobile", strOf(st, "mobile"), "student_name", strOf(st, "nick_name"), "alias", strOf(st, "alias"),
                                    "icon", strOf(st, "icon"), "push_homework_id", intOf(p, "push_homework_id")));
                            finished += doneFor(st, p, 0, Long.MAX_VALUE) ? 1 : 0;
                        }
                    }
                    v.add("student_list", sts);
                    v.addProperty("finish_num", finished);
                    JsonObject sc = score(intOf(p, "score_id"));
                    v.addProperty("score_keyboard", strOf(sc, "keyboard"));
                    v.addProperty("score_tempo", intOf(sc, "tempo"));
                    list.add(v);
                }
            }
            return obj("push_homework_list", list);
        });
        on("GET", "/jyqf/v4/homework", r -> {
            JsonObject st = Practice.target(r);
            long from = r.lng("start_time", 0);
            long to = r.lng("end_time", Long.MAX_VALUE / 2);
            if (from > 100000000000L) {
                from /= 1000;
                to /= 1000;
            }
            JsonArray days = new JsonArray();
            boolean range = r.str("start_time") != null && r.str("end_time") != null;
            long last = range ? Practice.dayStart(to) : Long.MAX_VALUE;
            java.util.TreeMap<Long, JsonArray> byDay = new java.util.TreeMap<>();
            for (JsonObject[] item : homeworkOf(st)) {
                JsonObject p = item[0];
                long t = item[1].get("time").getAsLong();
                if (t < (range ? Practice.dayStart(from) : from) || Practice.dayStart(t) > last) {
                    continue;
                }
                JsonObject sc = score(intOf(p, "score_id"));
                int practiced = countFor(st, intOf(item[1], "homework_id"));
                JsonObject info = obj("homework_id", intOf(item[1], "homework_id"), "push_homework_id", intOf(p, "push_homework_id"),
                        "score_id", intOf(p, "score_id"), "score_name", strOf(sc, "name"), "vip_type", intOf(sc, "vip_type"),
                        "have_pay_score", Library.canPlay(st, sc) ? 1 : 0, "mode", intOf(p, "mode"), "tempo", intOf(p, "tempo"),
                        "keyboard", strOf(p, "keyboard"), "point", intOf(p, "point"), "practice_num", intOf(p, "practice_num"),
                        "finish_num", practiced, "practice_count", practiced, "segment_start", intOf(p, "segment_start"),
                        "segment_end", intOf(p, "segment_end"), "play_back", intOf(p, "play_back"),
                        "have_report", practiced > 0 ? 1 : 0, "price", String.valueOf(strOf(sc, "price")),
                        "time_list", p.get("time_list"));
                byDay.computeIfAbsent(Practice.dayStart(t), k -> new JsonArray()).add(info);
            }
            // one entry a day from the first day to the last of the range: the screens pair entry i with day i
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(Practice.dayStart(from) * 1000);
            for (int k = 0; range && k < 62 && c.getTimeInMillis() / 1000 <= last; k++, c.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
                byDay.putIfAbsent(c.getTimeInMillis() / 1000, new JsonArray());
            }
            for (java.util.Map.Entry<Long, JsonArray> e : byDay.entrySet()) {
                if (e.getValue().size() == 0) {
                    // 2: no homework that day (only 0 and 1 are marked on the calendars)
                    days.add(obj("homework_time", e.getKey(), "homework_status", 2, "homework_info", e.getValue()));
                    continue;
                }
                boolean done = true;
                for (JsonElement h : e.getValue()) {
                    done &= intOf(h.getAsJsonObject(), "finish_num") >= Math.max(1, intOf(h.getAsJsonObject(), "practice_num"));
                }
                days.add(obj("homework_time", e.getKey(), "homework_status", done ? 1 : 0, "homework_info", e.getValue()));
            }
            return obj("teacher_mobile", strOf(st, "teacher_mobile"), "homework_list", days);
        });
        on("POST", V1 + "homeworkdelete", r -> {
            JsonObject teacher = r.user();
            int id = r.num("homework_id", 0);
            for (JsonElement e : arr(teacher, "pushes")) {
                JsonObject p = e.getAsJsonObject();
                if (id / 1000 == intOf(p, "push_homework_id")) {
                    arr(p, "deleted").add(id);
                    return null;
                }
            }
            throw new ApiError(1, "作业不存在");
        });

        // ---- score annotations (签批) ----
        // type 0 makes a sign for student_list; with sign_id, type 1 deletes it and type 2 sends it to student_list too
        on("POST", V1 + "sign", r -> {
            JsonObject teacher = r.user();
            int type = r.num("type", 0);
            JsonObject sign;
            if (type == 1 || type == 2) {
                sign = find(arr(teacher, "signs"), "sign_id", r.num("sign_id", 0));
                if (sign == null) {
                    throw new ApiError(1, "签批不存在");
                }
                if (type == 1) {
                    arr(teacher, "signs").remove(sign);
                    return null;
                }
            } else {
                sign = obj("sign_id", ApiServer.nextId(), "score_id", r.num("score_id", 0),
                        "name", r.str("name", ""), "url", r.str("url", ""), "teacher_mobile", strOf(teacher, "mobile"),
                        "type", type, "create_time", String.valueOf(now()));
                arr(teacher, "signs").add(sign);
            }
            JsonArray students = r.arr("student_list");
            arr(sign, "student_list").addAll(students);
            for (JsonElement m : students) {
                JsonObject st = userByMobile(m.isJsonObject() ? strOf(m.getAsJsonObject(), "mobile") : m.getAsString());
                if (st != null) {
                    JsonObject copy = sign.deepCopy();
                    copy.addProperty("student_mobile", strOf(st, "mobile"));
                    arr(st, "received_signs").add(copy);
                    message(st, 2, strOf(teacher, "nick_name"), "新签批", "老师发来了曲谱签批");
                }
            }
            return null;
        });
        on("GET", V1 + "sign", r -> {
            JsonObject teacher = r.user();
            int scoreId = r.num("score_id", 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(teacher, "signs")) {
                JsonObject sg = e.getAsJsonObject();
                if (scoreId == 0 || intOf(sg, "score_id") == scoreId) {
                    JsonObject v = sg.deepCopy();
                    v.addProperty("Id", intOf(sg, "sign_id"));
                    v.addProperty("mobile", strOf(teacher, "mobile"));
                    v.addProperty("nick_name", strOf(teacher, "nick_name"));
                    v.addProperty("icon", strOf(teacher, "icon"));
                    list.add(v);
                }
            }
            return obj("sign_list", list);
        });
        on("POST", V1 + "studentsign", r -> {
            JsonObject st = userByMobile(require(r, "student_mobile", "学生手机号"));
            if (st == null) {
                throw new ApiError(1, "该学生未注册");
            }
            JsonObject copy = r.body.deepCopy();
            copy.addProperty("Id", ApiServer.nextId());
            copy.addProperty("teacher_mobile", strOf(r.user(), "mobile"));
            copy.addProperty("create_time", now());
            arr(st, "received_signs").add(copy);
            return null;
        });
        on("GET", V1 + "studentsign", r -> {
            JsonObject st = r.user();
            int scoreId = r.num("score_id", 0);
            JsonObject last = null;
            for (JsonElement e : arr(st, "received_signs")) {
                if (intOf(e.getAsJsonObject(), "score_id") == scoreId) {
                    last = e.getAsJsonObject();
                }
            }
            if (last == null) {
                throw new ApiError(1, "暂无签批");
            }
            return obj("sign_info", last);
        });
        on("GET", V1 + "signdailywords", r -> obj("daily_words_list", cat("sign_words")));

        // ---- custom course systems and their courses ----
        on("GET", V1 + "coursesystem", r -> {
            JsonObject u = r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(u, "course_systems")) {
                JsonObject cs = e.getAsJsonObject().deepCopy();
                cs.addProperty("course_num", arr(cs, "courses").size());
                cs.addProperty("name", strOf(cs, "course_system_name"));
                // the teacher's own system (user_type 1), open to the package (set_id 2) it was made with
                cs.addProperty("user_type", 1);
                arr(cs, "set_list").add(2);
                cs.remove("courses");
                list.add(cs);
            }
            JsonArray books = new JsonArray();
            for (JsonElement e : cat("books")) {
                books.add(Routes.bookView(e.getAsJsonObject()));
            }
            return obj("course_system", list, "book_list", books);
        });
        on("POST", V1 + "coursesystem", r -> {
            arr(r.user(), "course_systems").add(obj("course_system_id", ApiServer.nextId(),
                    "course_system_name", require(r, "course_system_name", "课程名称"),
                    "course_system_desc", r.str("course_system_desc", ""), "courses", new JsonArray()));
            return null;
        });
        on("PUT", V1 + "coursesystem", r -> {
            JsonObject cs = courseSystem(r.user(), r.num("course_system_id", 0));
            cs.addProperty("course_system_name", r.str("course_system_name", strOf(cs, "course_system_name")));
            cs.addProperty("course_system_desc", r.str("course_system_desc", strOf(cs, "course_system_desc")));
            return null;
        });
        on("DELETE", V1 + "coursesystem", r -> {
            if (!removeWhere(arr(r.user(), "course_systems"), "course_system_id", r.num("course_system_id", 0))) {
                throw new ApiError(1, "课程不存在");
            }
            return null;
        });
        on("POST", V1 + "coursesystemcopy", r -> {
            JsonObject cs = courseSystem(r.user(), r.num("course_system_id", 0)).deepCopy();
            cs.addProperty("course_system_id", ApiServer.nextId());
            cs.addProperty("course_system_name", r.str("course_system_name", strOf(cs, "course_system_name")));
            // the copy's class hours are its own
            for (JsonElement e : arr(cs, "courses")) {
                e.getAsJsonObject().addProperty("course_id", ApiServer.nextId());
            }
            arr(r.user(), "course_systems").add(cs);
            return null;
        });
        on("GET", V1 + "diycourse", r -> {
            JsonObject cs = courseSystem(r.user(), r.num("course_system_id", 0));
            // DIYCourseInfoEntity's rows: the class hour's name, its place and how many scores it holds
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(cs, "courses")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("name", strOf(c, "course_name"));
                c.addProperty("order", list.size() + 1);
                c.addProperty("score_num", arr(c, "score_list").size());
                list.add(c);
            }
            return obj("course_system_info", cs, "course_list", list);
        });
        // a class hour in a course system: {course_name, course_desc, course_id (the system), score_list}
        on("POST", V1 + "diycourse", r -> {
            JsonObject u = r.user();
            int courseId = r.num("course_id", 0);
            JsonObject existing = findCourse(u, courseId);
            if (existing != null) {
                if (r.body.has("score_list")) {
                    existing.add("score_list", r.arr("score_list"));
                }
                if (r.str("course_name") != null) {
                    existing.addProperty("course_name", r.str("course_name"));
                }
                return null;
            }
            JsonObject cs = courseSystem(u, r.num("course_system_id", courseId));
            arr(cs, "courses").add(obj("course_id", ApiServer.nextId(), "course_name", require(r, "course_name", "课时名称"),
                    "course_desc", r.str("course_desc", ""), "score_list", r.arr("score_list")));
            return null;
        });
        on("DELETE", V1 + "diycourse", r -> {
            for (JsonElement e : arr(r.user(), "course_systems")) {
                if (removeWhere(arr(e.getAsJsonObject(), "courses"), "course_id", r.num("course_id", 0))) {
                    return null;
                }
            }
            throw new ApiError(1, "课时不存在");
        });
        on("POST", V1 + "diycourse_copy", r -> {
            JsonObject u = r.user();
            JsonObject target = courseSystem(u, r.num("course_system_id", 0));
            JsonObject course = findCourse(u, r.num("course_id", 0));
            JsonObject copy = course == null ? obj("score_list", new JsonArray()) : course.deepCopy();
            copy.addProperty("course_id", ApiServer.nextId());
            copy.addProperty("course_name", r.str("course_system_name", strOf(copy, "course_name")));
            arr(target, "courses").add(copy);
            return null;
        });
        on("GET", V1 + "coursescore", r -> {
            JsonObject course = findCourse(r.user(), r.num("course_id", 0));
            if (course == null) {
                throw new ApiError(1, "课时不存在");
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : arr(course, "score_list")) {
                l.add(score(e.isJsonObject() ? intOf(e.getAsJsonObject(), "score_id") : e.getAsInt()));
            }
            return obj("score_list", scoreViews(l));
        });

        // ---- messages: opt 1 deletes msg_id_list, 2 clears the kinds in msg_receiver_list, 3 marks msg_id read ----
        on("GET", V1 + "msg_list", r -> {
            JsonObject u = r.userOrNull();
            if (u == null) {
                return obj("msg_list", new JsonArray());
            }
            return obj("notice", latest(u, 1), "sys_msg", latest(u, 2), "msg_list", new JsonArray());
        });
        on("GET", V1 + "msg", r -> {
            JsonObject u = r.user();
            int type = r.num("msg_type", 0);
            JsonArray list = new JsonArray();
            JsonArray all = arr(u, "messages");
            for (int k = all.size() - 1; k >= 0; k--) {
                JsonObject m = all.get(k).getAsJsonObject();
                if (intOf(m, "msg_type") == type) {
                    list.add(m);
                }
            }
            return obj("msg_list", list);
        });
        on("POST", V1 + "msg", r -> {
            JsonObject u = r.user();
            JsonArray all = arr(u, "messages");
            int opt = r.num("opt", 0);
            if (opt == 1) {
                for (JsonElement id : r.arr("msg_id_list")) {
                    removeWhere(all, "msg_id", id.getAsInt());
                }
            } else if (opt == 2) {
                for (JsonElement kind : r.arr("msg_receiver_list")) {
                    int type = "notice".equals(kind.getAsString()) ? 1 : 2;
                    for (int k = all.size() - 1; k >= 0; k--) {
                        if (intOf(all.get(k).getAsJsonObject(), "msg_type") == type) {
                            all.remove(k);
                        }
                    }
                }
            } else {
                for (JsonElement e : all) {
                    JsonObject m = e.getAsJsonObject();
                    if (r.str("msg_id") == null || intOf(m, "msg_id") == r.num("msg_id", 0)) {
                        m.addProperty("status", 1);
                        m.addProperty("read_time", now());
                    }
                }
            }
            return null;
        });

        // ---- contests: settings and categories from the catalogue, sign-ups kept per user ----
        for (String v : new String[]{"v3", "v4"}) {
            // each contest its own categories: the app opens the ensemble form for category 6 (v3) or 11 (v4)
            String matches = v.equals("v3") ? "matches" : "matches_v4";
            // the intro screens show the sign-up period as the setting's title
            on("GET", "/jyqf/" + v + "/match_setting", r -> obj("match_setting", obj("start_time", now() - 86400,
                    "end_time", now() + 30 * 86400L, "status", 1,
                    "title", "报名时间：" + day(now() - 86400) + " 至 " + day(now() + 30 * 86400L))));
            on("GET", "/jyqf/" + v + "/match_list", r -> {
                JsonObject u = r.userOrNull();
                JsonArray list = new JsonArray();
                for (JsonElement e : cat(matches)) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    m.addProperty("have_sign_up", u != null && signUp(u, intOf(m, "match_category_id")) != null ? 1 : 0);
                    // ZJXSignUpTypeEntity: the category's name and the user's status, -1 before signing up, 0 in review
                    m.addProperty("match_category_name", strOf(m, "name"));
                    m.addProperty("status", intOf(m, "have_sign_up") - 1);
                    list.add(m);
                }
                return obj("user_match_list", list);
            });
            // the app's ZJXSignUpInfo: the contest regions, the category's age groups and the user's sign-up (null before it)
            on("GET", "/jyqf/" + v + "/match_info", r -> {
                int category = r.num("match_category_id", 0);
                JsonArray groups = new JsonArray();
                for (JsonElement e : cat("match_groups")) {
                    JsonObject g = e.getAsJsonObject().deepCopy();
                    g.addProperty("match_category_id", category);
                    groups.add(g);
                }
                // each region's fee payment codes (WeChat, Alipay), which the form needs to open the pay screen
                JsonArray regions = new JsonArray();
                for (JsonElement e : cat("match_regions")) {
                    JsonObject g = e.getAsJsonObject().deepCopy();
                    g.addProperty("wx_path", Extras.picture("match/wx.png", 200, 200, java.awt.Color.GREEN, "微信"));
                    g.addProperty("zfb_path", Extras.picture("match/zfb.png", 200, 200, java.awt.Color.CYAN, "支付宝"));
                    regions.add(g);
                }
                return obj("match_region", regions, "match_category_group", groups,
                        "user_match_info", signUp(r.user(), category));
            });
            on("POST", "/jyqf/" + v + "/match_info", r -> {
                JsonObject u = r.user();
                int cat = r.num("match_category_id", 0);
                if (find(cat(matches), "match_category_id", cat) == null) {
                    throw new ApiError(1, "报名类别不存在");
                }
                JsonArray sus = arr(u, "signups");
                removeWhere(sus, "match_category_id", cat);
                JsonObject su = r.body.deepCopy();
                su.addProperty("Id", ApiServer.nextId());
                su.addProperty("pay_status", 0);
                su.addProperty("create_time", now());
                sus.add(su);
                return null;
            });
        }
        // teacher events: activities with pictures, videos and performers
        // the app reads the list and each id as "activtiy_list" / "activtiy_id"
        on("GET", V1 + "jgzs_activity_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(r.user(), "activities")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("activtiy_id", intOf(a, "activity_id"));
                arr(a, "pic_list");
                arr(a, "video_list");
                arr(a, "actor_list");
                list.add(a);
            }
            return obj("activtiy_list", list);
        });
        on("POST", V1 + "jgzs_activity", r -> {
            JsonObject u = r.user();
            // opt 2 deletes the activity
            if (r.num("opt", 0) == 2) {
                if (!removeWhere(arr(u, "activities"), "activity_id", r.num("activity_id", 0))) {
                    throw new ApiError(1, "活动不存在");
                }
                return null;
            }
            JsonObject a = r.str("activity_id") == null ? null : find(arr(u, "activities"), "activity_id", r.num("activity_id", 0));
            if (a == null) {
                a = r.body.deepCopy();
                a.addProperty("activity_id", ApiServer.nextId());
                a.addProperty("create_time", now());
                arr(u, "activities").add(a);
            } else {
                for (String k : r.body.keySet()) {
                    a.add(k, r.body.get(k));
                }
            }
            return null;
        });
        on("POST", V1 + "jgzs_activity_pic", r -> activityPart(r, "pic_list", "pic_name"));
        on("POST", V1 + "jgzs_activity_video", r -> activityPart(r, "video_list", "video_name"));
        on("POST", V1 + "jgzs_activity_actor", r -> activityPart(r, "actor_list", "mobile"));
        // the teacher (id as check_top_teacher_permission gives it, points summed over the students) and the students
        on("GET", V1 + "top_teacher_student", r -> {
            JsonObject u = r.user();
            int point = 0;
            for (JsonElement e : arr(u, "top_students")) {
                point += intOf(e.getAsJsonObject(), "point");
            }
            return obj("top_teacher_info", obj("Id", intOf(u, "user_id"), "name", strOf(u, "nick_name"), "mobile", strOf(u, "mobile"),
                    "type", 0, "point", point), "top_student_list", arr(u, "top_students"));
        });
        on("POST", V1 + "top_teacher_student", r -> {
            JsonObject u = r.user();
            removeWhere(arr(u, "top_students"), "top_teacher_id", -1);
            JsonObject st = keep(u, "top_students", r);
            st.addProperty("top_student_id", intOf(st, "Id"));
            return null;
        });
        on("DELETE", V1 + "top_teacher_student", r -> {
            JsonArray list = arr(r.user(), "top_students");
            for (int k = list.size() - 1; k >= 0; k--) {
                JsonObject o = list.get(k).getAsJsonObject();
                if (strOf(o, "student_mobile").equals(r.str("student_mobile")) && strOf(o, "year").equals(r.str("year", strOf(o, "year")))) {
                    list.remove(k);
                    return null;
                }
            }
            throw new ApiError(1, "未找到报名");
        });
        // a student's picture for one activity: a new one replaces the old
        on("POST", V1 + "top_student_info", r -> {
            JsonObject st = find(arr(r.user(), "top_students"), "top_student_id", r.num("top_teacher_student_id", 0));
            if (st == null) {
                throw new ApiError(1, "学员不存在");
            }
            JsonArray pics = arr(st, "pic_list");
            removeWhere(pics, "activity_id", r.num("activity_id", 0));
            JsonObject pic = r.body.deepCopy();
            pic.addProperty("Id", ApiServer.nextId());
            pic.addProperty("create_time", now());
            pics.add(pic);
            return null;
        });

        // ---- video courses ----
        on("GET", V1 + "video_course_list", r -> {
            JsonObject u = r.userOrNull();
            int type = r.num("course_type", 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : cat("video_courses")) {
                if (type == 0 || intOf(e.getAsJsonObject(), "course_type") == type) {
                    list.add(courseView(e.getAsJsonObject(), u));
                }
            }
            return obj("video_course_list", list);
        });
        on("GET", V1 + "favorite_video_course", r -> courseList(r.user(), "favorite_courses"));
        on("GET", V1 + "video_course_payed_list", r -> courseList(r.user(), "paid_courses"));
        on("GET", V1 + "vcvideo_homework_list", r -> courseList(r.user(), "paid_courses"));
        // {mobile, optype 1 add / 0 remove, video_course_list: id or [ids]}
        on("POST", V1 + "favorite_video_course", r -> {
            JsonObject u = r.user();
            JsonArray ids = r.arr("video_course_list");
            if (ids.size() == 0 && r.str("video_course_list") != null) {
                ids.add(r.num("video_course_list", 0));
            }
            JsonArray fav = arr(u, "favorite_courses");
            for (JsonElement e : ids) {
                removeWhere(fav, "", e.getAsInt());
                if (r.num("optype", 1) == 1) {
                    fav.add(e.getAsInt());
                }
            }
            return null;
        });
        on("GET", V1 + "video_course_info", r -> {
            JsonObject c = find(cat("video_courses"), "video_course_id", r.num("video_course_id", 0));
            if (c == null) {
                throw new ApiError(1, "课程不存在");
            }
            return obj("video_course_info", courseView(c, r.userOrNull()));
        });
        on("GET", V1 + "vcvideo_list", r -> {
            JsonObject u = r.userOrNull();
            JsonObject c = find(cat("video_courses"), "video_course_id", r.num("video_course_id", 0));
            if (c == null) {
                throw new ApiError(1, "课程不存在");
            }
            JsonArray list = new JsonArray();
            int seq = 0;
            for (JsonElement e : c.getAsJsonArray("hours")) {
                JsonObject h = e.getAsJsonObject().deepCopy();
                h.addProperty("Id", intOf(h, "vcvideo_id"));
                h.addProperty("video_course_id", intOf(c, "video_course_id"));
                h.addProperty("video_name", strOf(h, "name"));
                h.addProperty("video_title", strOf(h, "name"));
                h.addProperty("seq", ++seq);
                // the app's learn_rate: 0 not started, 1 under way (opened), 2 done (the player sent a rate of 100%)
                int rate = u != null && containsInt(arr(u, "watched_vcvideos"), intOf(h, "vcvideo_id")) ? 1 : 0;
                for (JsonElement w : u == null ? new JsonArray() : arr(u, "video_rates")) {
                    if (intOf(w.getAsJsonObject(), "vcvideo_id") == intOf(h, "vcvideo_id") && intOf(w.getAsJsonObject(), "rate") >= 100) {
                        rate = 2;
                    }
                }
                h.addProperty("learn_rate", rate);
                list.add(h);
            }
            return obj("vcvideo_list", list, "have_pay_course", u != null && paidCourse(u, c) ? 1 : 0);
        });
        on("GET", V1 + "vcvideo_info", r -> {
            int id = r.num("vcvideo_id", 0);
            for (JsonElement e : cat("video_courses")) {
                JsonObject h = find(e.getAsJsonObject().getAsJsonArray("hours"), "vcvideo_id", id);
                if (h != null) {
                    JsonObject u = r.userOrNull();
                    if (u != null && !containsInt(arr(u, "watched_vcvideos"), id)) {
                        arr(u, "watched_vcvideos").add(id);
                    }
                    JsonObject v = h.deepCopy();
                    v.addProperty("video_course_id", intOf(e.getAsJsonObject(), "video_course_id"));
                    v.addProperty("video_title", strOf(h, "name"));
                    // the hour's homework: scores to play and a quiz; both lists are empty when it has none
                    arr(v, "play_homework_list");
                    if (!v.has("test_homework_list")) {
                        v.add("test_homework_list", obj("test_list", new JsonArray()));
                    }
                    // the user's quiz result: done once a record was sent, max_point the best one
                    int best = -1;
                    for (JsonElement t : u == null ? new JsonArray() : arr(u, "test_records")) {
                        if (intOf(t.getAsJsonObject(), "vcvideo_id") == id) {
                            best = Math.max(best, intOf(t.getAsJsonObject(), "point"));
                        }
                    }
                    v.getAsJsonObject("test_homework_list").addProperty("have_done", best >= 0 ? 1 : 0);
                    v.getAsJsonObject("test_homework_list").addProperty("max_point", Math.max(best, 0));
                    return obj("vcvideo_info", v);
                }
            }
            throw new ApiError(1, "视频不存在");
        });
        on("POST", V1 + "vcvideo_info", r -> {
            keep(r.user(), "video_rates", r);
            return null;
        });

        // ---- cloud-class rooms and courseware ----
        on("GET", V1 + "room", r -> {
            JsonObject u = r.user();
            if (!u.has("room")) {
                u.add("room", obj("room_id", String.valueOf(100000 + ApiServer.nextId()), "mobile", strOf(u, "mobile"), "member_list", new JsonArray()));
            }
            // YKTRoomEntity reads the number as "roomid"
            return obj("room_info", u.get("room"), "roomid", strOf(u.getAsJsonObject("room"), "room_id"));
        });
        // {mobile, room_id | user_room_id, opt}: opt 0 the teacher opens the room, 1 a student joins, 2 updates a member
        on("POST", V1 + "user_room", r -> {
            JsonObject u = r.user();
            String mobile = r.str("mobile", strOf(u, "mobile"));
            JsonObject owner = null;
            for (JsonElement e : userValues()) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("room") && (strOf(o.getAsJsonObject("room"), "room_id").equals(r.str("room_id"))
                        || strOf(o.getAsJsonObject("room"), "room_id").equals(r.str("user_room_id")))) {
                    owner = o;
                }
            }
            if (owner == null) {
                throw new ApiError(1, "房间不存在");
            }
            JsonArray members = arr(owner.getAsJsonObject("room"), "member_list");
            if (r.num("opt", 0) != 2 && !members.contains(new JsonPrimitive(mobile))) {
                members.add(mobile);
            }
            classRecord(owner, r.num("opt", 0), mobile);
            // the app keeps user_room_id for its later updates (opt 2), which name the room by it
            return obj("room_info", owner.get("room"), "user_room_id", Integer.parseInt(strOf(owner.getAsJsonObject("room"), "room_id")));
        });
        on("POST", V1 + "dismiss_room", r -> {
            JsonObject u = r.user();
            if (u.has("room")) {
                u.getAsJsonObject("room").add("member_list", new JsonArray());
            }
            return null;
        });
        on("GET", V1 + "courseware", r -> {
            JsonArray list = new JsonArray();
            arr(r.user(), "courseware").forEach(list::add);
            return obj("courseware_list", list);
        });
        // {url, name, size, opt 0 (upload, for mobile_list)} or {courseware_id, opt 1 delete / 2 send to mobile}
        on("POST", V1 + "courseware", r -> {
            JsonObject u = r.user();
            int opt = r.num("opt", 0);
            if (opt == 0) {
                keep(u, "courseware", r).addProperty("courseware_id", ApiServer.nextId());
                return null;
            }
            JsonObject cw = find(arr(u, "courseware"), "courseware_id", r.num("courseware_id", 0));
            if (cw == null) {
                throw new ApiError(1, "课件不存在");
            }
            if (opt == 1) {
                removeWhere(arr(u, "courseware"), "courseware_id", intOf(cw, "courseware_id"));
            } else {
                JsonObject to = userByMobile(r.str("mobile"));
                if (to == null) {
                    throw new ApiError(1, "该用户未注册");
                }
                arr(to, "courseware").add(cw.deepCopy());
            }
            return null;
        });
    }

    // ---- helpers ----

    /**
     * The owner's class history (teacher_room_record): the owner opening the room (opt 0) starts a class, a student
     * joining (opt 1) is counted in it, and a member's update (opt 2, sent when the teacher ends the class) ends it.
     */
    static void classRecord(JsonObject owner, int opt, String mobile) {
        JsonArray records = arr(owner, "room_records");
        JsonObject last = records.size() == 0 ? null : records.get(records.size() - 1).getAsJsonObject();
        if (opt == 0 && mobile.equals(strOf(owner, "mobile"))) {
            int room = Integer.parseInt(strOf(owner.getAsJsonObject("room"), "room_id"));
            records.add(obj("Id", ApiServer.nextId(), "room_id", room, "user_room_id", room, "mobile", mobile,
                    "start_time", now(), "end_time", now(), "time_long", 0, "student_num", 0, "students", new JsonArray(),
                    "create_time", now()));
        } else if (last != null && opt == 1 && !arr(last, "students").contains(new JsonPrimitive(mobile))) {
            arr(last, "students").add(mobile);
            last.addProperty("student_num", arr(last, "students").size());
        } else if (last != null && opt == 2) {
            last.addProperty("end_time", now());
            last.addProperty("time_long", (now() - intOf(last, "start_time")) / 60);
        }
    }

    static JsonObject teacherOf(String mobile) {
        JsonObject t = userByMobile(mobile);
        if (t == null) {
            throw new ApiError(1, "该老师未注册");
        }
        return t;
    }

    static void link(JsonObject student, JsonObject teacher) {
        if (teacher == null) {
            student.addProperty("teacher_mobile", "");
            return;
        }
        if (strOf(teacher, "mobile").equals(strOf(student, "mobile"))) {
            throw new ApiError(1, "不能绑定自己");
        }
        student.addProperty("teacher_mobile", strOf(teacher, "mobile"));
        student.addProperty("bind_time", now());
        message(student, 2, strOf(teacher, "nick_name"), "绑定老师", "你已绑定老师 " + strOf(teacher, "nick_name"));
    }

    static List<JsonObject> students(JsonObject teacher) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : userValues()) {
            JsonObject u = e.getAsJsonObject();
            if (strOf(u, "teacher_mobile").equals(strOf(teacher, "mobile")) && !strOf(teacher, "mobile").isEmpty()) {
                l.add(u);
            }
        }
        return l;
    }

    static JsonObject ownStudent(JsonObject teacher, String mobile) {
        JsonObject st = userByMobile(mobile);
        if (st == null || !strOf(st, "teacher_mobile").equals(strOf(teacher, "mobile"))) {
            throw new ApiError(1, "不是你的学生");
        }
        return st;
    }

    static JsonObject studentBean(JsonObject st) {
        return obj("Id", intOf(st, "user_id"), "mobile", strOf(st, "mobile"), "nick_name", strOf(st, "nick_name"),
                "name", strOf(st, "name"), "alias", strOf(st, "alias"), "icon", strOf(st, "icon"),
                "member_type", Accounts.vip(st) ? 1 : 0, "vip_status", Accounts.vip(st) ? 1 : 0,
                "left_num", intOf(st, "class_hour_left"), "teacher_mobile", strOf(st, "teacher_mobile"),
                "create_time", intOf(st, "bind_time"));
    }

    static JsonObject pushFrom(Req r, JsonObject sc) {
        score(intOf(sc, "score_id"));
        JsonObject p = obj("push_homework_id", ApiServer.nextId(), "teacher_mobile", r.str("teacher_mobile", ""),
                "create_time", r.lng("create_time", now()), "student_list", r.arr("student_list"),
                "time_list", r.arr("time_list"));
        for (String k : new String[]{"score_id", "play_back", "practice_num", "mode", "tempo", "point", "segment_end", "segment_start"}) {
            p.addProperty(k, intOf(sc, k));
        }
        p.addProperty("keyboard", strOf(sc, "keyboard"));
        long start = Long.MAX_VALUE;
        long end = 0;
        for (JsonElement t : p.getAsJsonArray("time_list")) {
            start = Math.min(start, t.getAsLong());
            end = Math.max(end, t.getAsLong());
        }
        p.addProperty("start_time", start == Long.MAX_VALUE ? now() : start);
        p.addProperty("end_time", end == 0 ? now() : end);
        return p;
    }

    /** A student's homework: [push, {homework_id, time}] for each day of each open push. */
    static List<JsonObject[]> homeworkOf(JsonObject st) {
        List<JsonObject[]> l = new ArrayList<>();
        JsonObject teacher = userByMobile(strOf(st, "teacher_mobile"));
        if (teacher == null) {
            return l;
        }
        for (JsonElement e : arr(teacher, "pushes")) {
            JsonObject p = e.getAsJsonObject();
            boolean mine = false;
            for (JsonElement m : p.getAsJsonArray("student_list")) {
                mine |= m.getAsString().equals(strOf(st, "mobile"));
            }
            if (!mine || intOf(p, "closed") == 1) {
                continue;
            }
            JsonArray times = p.getAsJsonArray("time_list");
            if (times.size() == 0) {
                times = new JsonArray();
                times.add(p.get("create_time").getAsLong());
            }
            for (int k = 0; k < times.size(); k++) {
                int hid = intOf(p, "push_homework_id") * 1000 + k;
                if (!containsInt(arr(p, "deleted"), hid)) {
                    long t = times.get(k).getAsLong();
                    l.add(new JsonObject[]{p, obj("homework_id", hid, "time", t > 100000000000L ? t / 1000 : t)});
                }
            }
        }
        return l;
    }

    static int countFor(JsonObject st, int homeworkId) {
        int n = 0;
        for (JsonElement e : arr(st, "records")) {
            if (intOf(e.getAsJsonObject(), "homework_id") == homeworkId) {
                n++;
            }
        }
        return n;
    }

    static boolean doneFor(JsonObject st, JsonObject push, long from, long to) {
        for (JsonObject[] h : homeworkOf(st)) {
            long t = h[1].get("time").getAsLong();
            if (h[0] == push && t >= from && t < to && countFor(st, intOf(h[1], "homework_id")) >= Math.max(1, intOf(push, "practice_num"))) {
                return true;
            }
        }
        return false;
    }

    /** [total, finished] homework of the day starting at dayStart. */
    static int[] homeworkToday(JsonObject st, long dayStart) {
        return homeworkBetween(st, dayStart, dayStart + 86400L);
    }

    static int[] homeworkBetween(JsonObject st, long from, long to) {
        if (from > 100000000000L) {
            from /= 1000;
            to /= 1000;
        }
        int total = 0;
        int done = 0;
        for (JsonObject[] h : homeworkOf(st)) {
            long t = h[1].get("time").getAsLong();
            if (t >= from && t < to) {
                total++;
                if (countFor(st, intOf(h[1], "homework_id")) >= Math.max(1, intOf(h[0], "practice_num"))) {
                    done++;
                }
            }
        }
        return new int[]{total, done};
    }

    /** type 1 notice (消息公告), 2 system reminder (系统提醒): the msg_type values InnerMessageActivity lists. */
    static void message(JsonObject to, int type, String sender, String title, String text) {
        int id = ApiServer.nextId();
        arr(to, "messages").add(obj("Id", id, "msg_id", id, "msg_type", type, "sender", sender,
                "receiver", strOf(to, "mobile"), "title", title, "msg", text, "send_time", now(), "create_time", now(),
                "read_time", 0, "status", 0, "is_del", 0));
    }

    static JsonObject latest(JsonObject u, int type) {
        JsonObject last = null;
        int unread = 0;
        for (JsonElement e : arr(u, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (intOf(m, "msg_type") == type) {
                last = m;
                unread += intOf(m, "status") == 0 ? 1 : 0;
            }
        }
        if (last == null) {
            return null;
        }
        JsonObject v = last.deepCopy();
        v.addProperty("unread_num", unread);
        v.addProperty("statusX", intOf(last, "status"));
        return v;
    }

    static JsonObject courseSystem(JsonObject u, int id) {
        JsonObject cs = find(arr(u, "course_systems"), "course_system_id", id);
        if (cs == null) {
            throw new ApiError(1, "课程不存在");
        }
        return cs;
    }

    static JsonObject findCourse(JsonObject u, int courseId) {
        for (JsonElement e : arr(u, "course_systems")) {
            JsonObject c = find(arr(e.getAsJsonObject(), "courses"), "course_id", courseId);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    static JsonObject signUp(JsonObject u, int category) {
        return find(arr(u, "signups"), "match_category_id", category);
    }

    /** Adds a picture, video or performer to an activity; opt 2 removes the one whose nameKey matches. */
    static JsonObject activityPart(Req r, String key, String nameKey) {
        JsonObject u = r.user();
        JsonObject a = find(arr(u, "activities"), "activity_id", r.num("activity_id", 0));
        if (a == null) {
            throw new ApiError(1, "活动不存在");
        }
        JsonArray parts = arr(a, key);
        if (r.num("opt", 0) == 2) {
            for (int k = parts.size() - 1; k >= 0; k--) {
                if (strOf(parts.get(k).getAsJsonObject(), nameKey).equals(r.str(nameKey, ""))) {
                    parts.remove(k);
                    return null;
                }
            }
            throw new ApiError(1, "未找到");
        }
        JsonObject part = r.body.deepCopy();
        part.remove("opt");
        part.addProperty("Id", ApiServer.nextId());
        arr(a, key).add(part);
        return null;
    }

    static boolean paidCourse(JsonObject u, JsonObject c) {
        return Routes.intOf(c, "price") == 0 || containsInt(arr(u, "paid_courses"), intOf(c, "video_course_id"));
    }

    static JsonObject courseView(JsonObject c, JsonObject u) {
        JsonObject v = c.deepCopy();
        v.remove("hours");
        v.addProperty("Id", intOf(c, "video_course_id"));
        v.addProperty("course_name", strOf(c, "name"));
        v.addProperty("course_desc", strOf(c, "description"));
        v.addProperty("status", 1);
        v.addProperty("have_pay_course", u != null && paidCourse(u, c) ? 1 : 0);
        v.addProperty("have_favorite_video_course", u != null && containsInt(arr(u, "favorite_courses"), intOf(c, "video_course_id")) ? 1 : 0);
        v.addProperty("homework_total", c.getAsJsonArray("hours").size());
        int done = 0;
        if (u != null) {
            for (JsonElement h : c.getAsJsonArray("hours")) {
                done += containsInt(arr(u, "watched_vcvideos"), intOf(h.getAsJsonObject(), "vcvideo_id")) ? 1 : 0;
            }
        }
        v.addProperty("homework_have_done", done);
        return v;
    }

    static JsonObject courseList(JsonObject u, String key) {
        JsonArray list = new JsonArray();
        for (JsonElement e : cat("video_courses")) {
            JsonObject c = e.getAsJsonObject();
            boolean in = containsInt(arr(u, key), intOf(c, "video_course_id")) || (key.equals("paid_courses") && paidCourse(u, c));
            if (in) {
                list.add(courseView(c, u));
            }
        }
        return obj("video_course_list", list);
    }

    static String today() {
        return day(now());
    }
}
