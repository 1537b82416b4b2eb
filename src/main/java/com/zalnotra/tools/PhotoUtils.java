/*
 * Lets an activity pick an image from the gallery or take a photo, then uploads that file to the
 * room server and acts on the reply according to an upload type. openAlbum and openCamera start
 * activities with request codes 2 and 1, and the host activity gets the results in its
 * activity-result callback. The returned Intent then goes to uploadAlbumImage or
 * uploadCaremaImage, which resolve it to a file path and post it with the room serial and local
 * user fields. On a result of 0, type 101 sends the file as an image-only chat message and any
 * other type adds it to the whiteboard document list. The camera route relies on imageUri, static
 * state written by openCamera.
 */
package com.zalnotra.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.loopj.android.http.RequestParams;
import com.talmeno.Config;
import com.talmeno.bean.ShareDoc;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.manage.WhiteBoradManager;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * 拍照/相册选图并上传到教室服务。
 * 上传类型: 101 聊天图片(上传后作为图片消息发出), 102 课件(上传后加入课件列表)。
 */
public class PhotoUtils {

    /** 拍照输出 */
    public static Uri imageUri;

    /**
     * 2 有相机权限, 1 没有
     */
    public static int cameraIsCanUse(Activity activity) {
        // Only checks whether the CAMERA runtime permission is already granted; it neither
        // requests the permission nor probes the hardware.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ? 2 : 1;
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Request code 2 marks gallery results when they come back to the activity.
        activity.startActivityForResult(intent, 2);
    }

    public static void openCamera(Activity activity) {
        // The millisecond timestamp in the name gives each capture its own file, so a new photo
        // does not overwrite the path of an earlier one.
        File file = new File(FileUtils.getFilePath(activity, "photo/camera_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android7.0以上,使用FileProvider获取Uri
            imageUri = FileProvider.getUriForFile(activity, "com.dormetra.app.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(file);
        }
        // With EXTRA_OUTPUT set, the camera writes the full image to imageUri, and many camera
        // apps then return no data Intent; uploadCaremaImage falls back to imageUri for that case.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, 1);
    }

    public static void uploadAlbumImage(Activity activity, Intent data, int type) {
        // A cancelled pick returns no data, and nothing is uploaded.
        if (data == null || data.getData() == null) {
            return;
        }
        upload(activity, PersonInfo_ImageUtils.getFileUri(data.getData(), activity), type);
    }

    public static void uploadCaremaImage(Activity activity, int requestCode, Intent data) {
        // Prefers a Uri carried in the result, otherwise the output Uri stored by the last
        // openCamera call. requestCode is not read, and the type is fixed at 102, so camera photos
        // always go to the document list.
        Uri uri = data != null && data.getData() != null ? data.getData() : imageUri;
        upload(activity, PersonInfo_ImageUtils.getFileUri(uri, activity), 102);
    }

    private static void upload(final Activity activity, Uri uri, final int type) {
        String path = PersonInfo_ImageUtils.getRealFilePath(activity, uri);
        // Returns silently when no file path can be resolved or there is no local user, because
        // the request needs the local peer id and nickname.
        if (path == null || TKRoomManager.getInstance().getMySelf() == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("userid", TKRoomManager.getInstance().getMySelf().getPeerId());
        params.put("sender", TKRoomManager.getInstance().getMySelf().getNickName());
        params.put("conversion", 1);
        params.put("isconversiondone", 0);
        // writedb is 1 only for courseware uploads (type 102); chat images send 0.
        params.put("writedb", type == 102 ? 1 : 0);
        // Adding a File that does not exist throws FileNotFoundException, and the upload is then
        // dropped without any message to the user.
        try {
            params.put("filedata", new File(path));
        } catch (FileNotFoundException e) {
            return;
        }
        // The endpoint is built from the RoomVariable host and port as they stand at call time.
        String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/uploaddocument";
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject response) {
                // A missing body or any result other than 0 is routed to failure, so a server-side
                // rejection shows the same toast as a transport error.
                if (response == null || response.optInt("result", -1) != 0) {
                    failure(statusCode, null, response);
                    return;
                }
                onUploaded(response, type);
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject response) {
                // The toast is posted through runOnUiThread because the callback is not assumed to
                // run on the main thread.
                activity.runOnUiThread(() -> Toast.makeText(activity, "upload failed", Toast.LENGTH_SHORT).show());
            }
        });
    }

    private static void onUploaded(JSONObject answer, int type) {
        // Accepts both reply shapes, with the fields nested under data or at the top level.
        JSONObject response = answer.optJSONObject("data") != null ? answer.optJSONObject("data") : answer;
        if (type == 101) {
            Map<String, Object> atts = new HashMap<>();
            atts.put("type", 0);
            atts.put("msgtype", "onlyimg");
            atts.put("fileid", response.optLong("fileid"));
            // The file name becomes the message text, and the attributes mark it as an image-only
            // message with its file id; it is sent with the target __all.
            TKRoomManager.getInstance().sendMessage(response.optString("filename"), "__all", atts);
            return;
        }
        ShareDoc doc = new ShareDoc();
        doc.fileid = response.optLong("fileid");
        doc.filename = response.optString("filename");
        doc.filetype = response.optString("filetype");
        doc.swfpath = response.optString("swfpath");
        // When the server omits them, pagenum defaults to 1 and fileprop to 0.
        doc.pagenum = response.optInt("pagenum", 1);
        doc.fileprop = response.optInt("fileprop", 0);
        WhiteBoradManager.getInstance().addDocList(doc);
        // Other participants are told of the new document only once class has begun; before that,
        // it is added to the local list alone.
        if (RoomSession.isClassBegin) {
            TKRoomManager.getInstance().pubMsg("DocumentChange", "DocumentChange", "__allExceptSender",
                    response.toString(), false, null, null);
        }
    }
}
