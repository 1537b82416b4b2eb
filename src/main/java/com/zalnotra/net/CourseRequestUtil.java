/*
 * Singleton that posts course-library requests to the classroom web service and reports back
 * through one listener. Each public method fills RequestParams and hands them to post, which
 * builds the URL, checks the result code, and then either runs an endpoint-specific handler or
 * routes the failure to fail. Listing and binding report success; unbinding and renaming report
 * only failures.
 */
package com.zalnotra.net;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.talmeno.Config;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.entity.SearchCourseBean;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomVariable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 课件库请求：搜索/分页取课件、绑定到教室、取消绑定、重命名。
 * 教室服务接口(POST): /ClientAPI/getCourseList, /ClientAPI/bindCourse, /ClientAPI/unbindCourse, /ClientAPI/renameCourse
 */
public class CourseRequestUtil {

    public interface onResponseCall {
        void onBindSuccess();

        void onSuccess(List<SearchCourseBean> list, int limit);

        void onFailure(boolean showError, String msg);
    }

    private static volatile CourseRequestUtil mInstance;

    /**
     * One listener serves all requests and is read when each response arrives, so replacing it
     * redirects replies to requests already in flight, and null silently drops them.
     */
    private onResponseCall responseCall;

    public static CourseRequestUtil getmInstance() {
        if (mInstance == null) {
            synchronized (CourseRequestUtil.class) {
                if (mInstance == null) {
                    mInstance = new CourseRequestUtil();
                }
            }
        }
        return mInstance;
    }

    public void setOnResponseCall(onResponseCall responseCall) {
        this.responseCall = responseCall;
    }

    private static String url(String path) {
        // Host and port are read from RoomVariable on every call, so a server change applies to
        // the next request.
        return Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + path;
    }

    /**
     * With no listener the failure is dropped; both callers in this class pass showError true.
     */
    private void fail(boolean showError, String msg) {
        if (responseCall != null) {
            responseCall.onFailure(showError, msg);
        }
    }

    private interface OnResult {
        void ok(JSONObject response);
    }

    /**
     * POST到教室服务：result为0时交给onResult（可为null），否则经fail报告
     */
    private void post(String path, RequestParams params, final OnResult onResult) {
        HttpHelp.getInstance().post(url(path), params, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject response) {
                // A missing result key reads as -1 and counts as failure; a null body reports an
                // empty message.
                if (response == null || response.optInt("result", -1) != 0) {
                    fail(true, response == null ? "" : response.optString("msg"));
                    return;
                }
                if (onResult != null) {
                    onResult.ok(response);
                }
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject response) {
                // Transport errors report the throwable's message, or an empty string when there
                // is none; the error body is ignored.
                fail(true, error == null ? "" : error.getMessage());
            }
        });
    }

    /**
     * 取一页课件
     *
     * @param key      搜索关键字
     * @param index    分页标记(空为第一页)
     * @param pageNum  每页条数
     * @param pid      文件夹 id(空为根目录)
     * @param personal 个人资源
     */
    public void onGetCourse(String key, String index, final int pageNum, String pid, boolean personal) {
        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("companyid", RoomInfo.getInstance().getCompanyid());
        params.put("key", key == null ? "" : key);
        params.put("index", index == null ? "" : index);
        params.put("pagesize", pageNum);
        params.put("pid", pid == null ? "" : pid);
        params.put("personal", personal ? 1 : 0);
        // userid is added only when the local peer is known; otherwise the request is sent without
        // it.
        if (TKRoomManager.getInstance().getMySelf() != null) {
            params.put("userid", TKRoomManager.getInstance().getMySelf().getPeerId());
        }
        post("/ClientAPI/getCourseList", params, response -> {
            List<SearchCourseBean> list = new ArrayList<>();
            JSONArray data = response.optJSONArray("data");
            Gson gson = new Gson();
            // A missing data array or non-object entries yield a shorter or empty list rather than
            // an error.
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    if (item != null) {
                        list.add(gson.fromJson(item.toString(), SearchCourseBean.class));
                    }
                }
            }
            if (responseCall != null) {
                // limit is the requested page size, not the number of items received; e.g.
                // pagesize 20 with 7 results passes 20.
                responseCall.onSuccess(list, pageNum);
            }
        });
    }

    /**
     * 把课件/目录绑定到本教室(逐个绑定)
     */
    public void onBindCourse(List<JSONObject> files, List<JSONObject> catalogs, int courseformat) {
        // Both lists must be non-null, since the copy constructor and addAll throw
        // NullPointerException on null; files are queued before catalogs.
        List<JSONObject> all = new ArrayList<>(files);
        all.addAll(catalogs);
        for (JSONObject item : all) {
            // One request per item, so onBindSuccess may fire several times; e.g. two files and
            // one catalog give up to three calls, with any failures reported separately.
            bind(item, courseformat);
        }
    }

    private void bind(JSONObject item, int courseformat) {
        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("fileid", item.optString("fileid", ""));
        params.put("catalogid", item.optString("catalogid", ""));
        params.put("companyid", item.optString("companyid", ""));
        params.put("courseformat", courseformat);
        post("/ClientAPI/bindCourse", params, response -> {
            if (responseCall != null) {
                responseCall.onBindSuccess();
            }
        });
    }

    public void onCancleBindCourse(String serial, String fileid) {
        RequestParams params = new RequestParams();
        params.put("serial", serial);
        params.put("fileid", fileid);
        // With a null handler, success is silent and only failures reach the listener; the serial
        // comes from the caller, not RoomInfo.
        post("/ClientAPI/unbindCourse", params, null);
    }

    public void onRenameCourse(long fileid, String filename) {
        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("fileid", fileid);
        params.put("filename", filename);
        post("/ClientAPI/renameCourse", params, null);
    }
}
