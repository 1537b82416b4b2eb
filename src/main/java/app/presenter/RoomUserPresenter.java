/*
 * Builds room-membership requests and routes each outcome to one method of the held
 * TeacherClassCallback. Most methods assemble a JSONObject, post it as a UTF-8 JSON body through
 * ApiClient, and report through a callback chosen per operation: onClassReset, onClassFlagged,
 * onClassStudents, onClassCleared or onClassNormal. Each response handler reads the inherited
 * value when the response arrives and drops the outcome if it is null. The methods share no state
 * and can be called in any order.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.model.YKTUserCreateRoomEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.TeacherClassCallback;

public class RoomUserPresenter extends ValueHolder<TeacherClassCallback> {
    public RoomUserPresenter(TeacherClassCallback value) {
        super(value);
    }

    public void addMemberToRoom(String room_id, String mobile) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the stack trace is printed and the request is still sent with whichever
        // fields were added before the failure.
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("room_id", room_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(JSON, jsonObject.toString());

        // A success reports only the flag; the NormalResult itself is not passed on, so
        // onClassReset never sees its contents.
        ApiClient.requestAddRoomMember(body, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult res) {
                if (value != null) {
                    value.onClassReset(true, null);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onClassReset(false, msg);
                }
            }
        });
    }

    // 修改房间用户信息（opt = 2）
    public void updateRoomUser(int user_room_id, String mobile, boolean isLock) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("user_room_id", user_room_id);
            // opt is fixed at 2 here, and isLock is not put in the body at all.
            jsonObject.put("opt", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(JSON, jsonObject.toString());

        // The request goes through requestYktCreateRoom; isLock is echoed unchanged to
        // onClassFlagged on both success and failure, for example (false, msg, true) when a lock
        // request fails.
        ApiClient.requestYktCreateRoom(body, new HttpCallback<YKTUserCreateRoomEntity>() {
            @Override
            public void onSuccess(YKTUserCreateRoomEntity res) {
                if (value != null) {
                    value.onClassFlagged(true, null, isLock);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onClassFlagged(false, msg, isLock);
                }
            }
        });
    }

    // 加载房间学生列表
    public void loadRoomStudents(String mobile) {
        // Reuses the teacher-students request, passing mobile as the teacher's mobile.
        ApiClient.requestStudentsOfTeacherAlt(mobile, new HttpCallback<StudentsOfTeacherEntity>() {
            @Override
            public void onSuccess(StudentsOfTeacherEntity res) {
                if (value != null) {
                    value.onClassStudents(true, null, res);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onClassStudents(false, msg, null);
                }
            }
        });
    }

    public void removeRoomUser(String room_id) {
        // room_id becomes the entire body as given, not wrapped in a JSON object, though the
        // content type is still JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), room_id);

        ApiClient.requestRemoveRoomUser(body, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult res) {
                if (value != null) {
                    value.onClassCleared(true, null);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onClassCleared(false, msg);
                }
            }
        });
    }

    public void uploadRoomFile(JSONArray array, String url, String name, String size) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            // mobile_list carries the JSONArray as a nested array, so one upload names every
            // mobile in it; opt is fixed at 0, and size is sent as a string.
            jsonObject.put("mobile_list", array);
            jsonObject.put("url", url);
            jsonObject.put("opt", 0);
            jsonObject.put("name", name);
            jsonObject.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(JSON, jsonObject.toString());

        ApiClient.requestUploadRoomFile(body, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult res) {
                if (value != null) {
                    // Unlike onClassReset, onClassNormal receives the NormalResult on success and
                    // null on failure.
                    value.onClassNormal(true, null, res);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onClassNormal(false, msg, null);
                }
            }
        });
    }
}
