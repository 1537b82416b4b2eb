/*
 * Wraps three room calls for the held YKTRoomCallback: updating a user's room membership, loading
 * room info for a mobile, and fetching a user signature. The update and signature calls build a
 * JSON body from their arguments, and the room info call passes the mobile directly. Each handler
 * forwards (false, message, null) or (true, null, data) to its own callback method, and only while
 * the callback is non-null.
 */
package app.presenter;

import com.dormetra.app.model.GetUserSig;
import com.dormetra.app.model.YKTRoomEntity;
import com.dormetra.app.model.YKTUserCreateRoomEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.YKTRoomCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomPresenter extends ValueHolder<YKTRoomCallback> {

    public RoomPresenter(YKTRoomCallback value) {
        super(value);
    }

    public void updateRoomUser(String roomId, String mobile, int opt) {
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");

        JSONObject jsonObject = new JSONObject();
        // For room "r1", mobile "m" and opt 2, the body is {"mobile":"m","room_id":"r1","opt":2}.
        // With Android's JSONObject, a null string value removes the key, so a null mobile or
        // roomId leaves that field out.
        try {
            jsonObject.put("mobile",mobile);
            jsonObject.put("room_id",roomId);
            jsonObject.put("opt",opt);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        // The update goes through requestYktCreateRoom, and its reply is typed
        // YKTUserCreateRoomEntity whatever opt is.
        ApiClient.requestYktCreateRoom(requestBody, new HttpCallback<YKTUserCreateRoomEntity>() {
            @Override
            public void onError(String msg) {
                if (RoomPresenter.this.value != null){
                    RoomPresenter.this.value.onYKTUserCreateRoomLoaded(false,msg,null);
                }
            }

            @Override
            public void onSuccess(YKTUserCreateRoomEntity data) {
                if (RoomPresenter.this.value != null){
                    RoomPresenter.this.value.onYKTUserCreateRoomLoaded(true,null,data);
                }
            }
        });
    }

    /**
     * The mobile number is the only input, and the reply reaches onYKTRoomLoaded.
     */
    public void getRoomInfo(String mobile){
        ApiClient.requestYktRoom(mobile, new HttpCallback<YKTRoomEntity>() {
            @Override
            public void onError(String msg) {
                if (RoomPresenter.this.value != null){
                    RoomPresenter.this.value.onYKTRoomLoaded(false,msg,null);
                }
            }

            @Override
            public void onSuccess(YKTRoomEntity data) {
                if (RoomPresenter.this.value != null){
                    RoomPresenter.this.value.onYKTRoomLoaded(true,null,data);
                }
            }
        });
    }

    public void getUserSig(String mobile){
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile",mobile);
            // env is always the fixed 1, so the body carries the mobile plus that constant. If a
            // put throws, the request still goes out with whatever fields were added before the
            // failure.
            jsonObject.put("env",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        ApiClient.requestUserSig(requestBody, new HttpCallback<GetUserSig>() {
            @Override
            public void onError(String msg) {
                if (RoomPresenter.this.value != null){
                    RoomPresenter.this.value.onUserSigLoaded(false,msg,null);
                }
            }

            @Override
            public void onSuccess(GetUserSig data) {
                if (RoomPresenter.this.value != null){
                    RoomPresenter.this.value.onUserSigLoaded(true,null,data);
                }
            }
        });
    }

}
