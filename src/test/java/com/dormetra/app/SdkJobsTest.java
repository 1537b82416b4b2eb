/*
 * Drives app flows that go through the pay, map, avatar upload and cloud-class SDKs against the
 * local API server: each test logs in a fresh user through Servers, works the screen or the API
 * client, waits with Servers.waitFor while the main looper runs, and then checks what the server
 * holds through requests made outside the app. session() gives those requests the user's cookie
 * and get() parses their JSON answers.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.Marker;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.UserProfileEntity;
import com.dormetra.app.ui.activity.AddressActivity;
import com.dormetra.app.ui.activity.HeZuoZiXunActivity;
import com.dormetra.app.ui.activity.MyVipActivity;
import com.dormetra.app.ui.activity.UserInfoActivity;
import com.dormetra.app.utils.TUILogin;
import com.dormetra.app.utils.model.TUIRoomCore;
import com.dormetra.app.utils.model.TUIRoomCoreDef;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ServerConfig;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Jobs through the SDK stand-ins: WeChat pay, the partner map and the cloud-class room. */
@RunWith(RobolectricTestRunner.class)
// an own sandbox: ServerConfig reads dormetra.server once, and a class that ran first may have loaded it before Servers.api set it
@Config(instrumentedPackages = "com.dormetra.sdkjobs")
public class SdkJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts logged out, with the app pointed at the
        // server and the event bus and ARouter reset.
        Servers.api();
    }

    @After
    public void tearDown() {
        // Runs work the last screen posted, so it does not spill into the next test.
        ShadowLooper.idleMainLooper();
    }

    /** The user's session cookie for requests outside the app. */
    static String[] session(String mobile) throws Exception {
        // A one-element array lets http write the session cookie back into it.
        String[] cookie = new String[1];
        // Logs in with the shared password; http stores the Set-Cookie value's first part
        // (name=value) in cookie[0].
        Servers.http("POST", "/jyqf/v1/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + Servers.PASSWORD + "\"}", cookie);
        return cookie;
    }

    static JsonObject get(String path, String[] cookie) throws Exception {
        // With a null cookie, no Cookie header is sent, as for the partner map's public list.
        return JsonParser.parseString(Servers.http("GET", path, null, cookie)).getAsJsonObject();
    }

    /** Buy VIP. The order is made on the server, the WeChat pay request finds no WeChat app, and the user stays unpaid. */
    @Test
    public void vipPurchaseReachesThePayStepAndStaysUnpaid() throws Exception {
        String mobile = Servers.logIn();
        // An array so the anonymous callback can set the flag.
        boolean[] saved = {false};
        // Saves an address first, so the address list opened from the VIP screen has exactly one
        // row for this new user.
        ApiClient.requestSaveAddress(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                "{\"recipient_name\":\"张三\",\"recipient_mobile\":\"13800000000\",\"province\":\"110000\","
                        + "\"city\":\"110100\",\"area\":\"110101\",\"other_info\":\"人民路1号\"}"),
                new HttpCallback<NormalResult>() {
                    @Override
                    public void onSuccess(NormalResult result) {
                        saved[0] = true;
                    }

                    @Override
                    public void onError(String error) {
                        throw new AssertionError(error);
                    }
                });
        // waitFor keeps the main looper running until the callback has fired.
        waitFor(() -> saved[0]);

        // The controller is kept so the screen can later be paused and resumed.
        ActivityController<MyVipActivity> controller = Robolectric.buildActivity(MyVipActivity.class).setup();
        MyVipActivity vip = controller.get();
        // Both fields start unset (-1 and null) and are filled only once the screen's own requests
        // have answered.
        waitFor(() -> vip.goodsId != -1 && vip.province != null);
        // no address is the default yet: pick the one just saved from the address list
        vip.findViewById(R.id.img_select).performClick();
        // Builds the address screen from the intent the VIP screen started, as the system would.
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class,
                shadowOf(vip).getNextStartedActivity()).setup().get();
        // Exactly one row: the address saved above is this user's only one.
        waitFor(() -> addresses.adapter != null && addresses.adapter.getData().size() == 1);
        RecyclerView rv = addresses.findViewById(R.id.recyclerView);
        LibraryTest.row(rv, 0);
        // Tapping the row hands its id back to the VIP screen, which then sets addressId, and the
        // address screen finishes.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> vip.addressId != -1 && addresses.isFinishing());
        // the goods list fills the rest of the page: its rows lie on the screen
        RecyclerView goods = vip.findViewById(R.id.recyclerView);
        // Every laid-out goods row must be on screen, not just the first.
        waitFor(() -> goods.getChildCount() > 0 && IntStream.range(0, goods.getChildCount()).allMatch(i -> Servers.onScreen(goods.getChildAt(i))));
        vip.findViewById(R.id.img_buy).performClick();
        // outTradeNo is set once the server has made the order.
        waitFor(() -> vip.outTradeNo != null);
        // No WeChat app exists in this environment, so the pay request cannot go on past this
        // step.
        assertFalse(WXAPIFactory.createWXAPI(vip, "YOUR_WECHAT_APP_ID").isWXAppInstalled());

        // back from the pay step: the screen asks the server, which holds the order unpaid
        controller.pause().resume();
        waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid order leaves the VIP screen open.
        assertFalse(vip.isFinishing());
        JsonObject user = get("/jyqf/v1/profile", session(mobile)).getAsJsonObject("user_info");
        // The server has not raised the user's membership.
        assertEquals(0, user.get("member_type").getAsInt());
    }

    /** Change the avatar. The picked picture goes to the server's /oss/, and the screen and the profile show its URL. */
    @Test
    public void avatarUploadShowsTheNewPicture() throws Exception {
        String mobile = Servers.logIn();
        File picture = File.createTempFile("avatar", ".jpg");
        // A few fixed bytes, so that the uploaded file can be compared byte for byte afterwards.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});

        // the profile the Me tab hands to the screen
        UserProfileEntity[] profile = new UserProfileEntity[1];
        ApiClient.requestUserProfile(mobile, "1.0", new HttpCallback<UserProfileEntity>() {
            @Override
            public void onSuccess(UserProfileEntity result) {
                profile[0] = result;
            }

            @Override
            public void onError(String error) {
                throw new AssertionError(error);
            }
        });
        waitFor(() -> profile[0] != null);
        // Builds the screen with the user_info extra, the way the Me tab opens it.
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("userInfo", profile[0].getUser_info())).setup().get();
        screen.imgHead.performClick();
        // Tapping the avatar starts a picker for a result; its action must be ACTION_PICK.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the picker with the temporary file's URI, as if the user had picked it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits until the upload has finished and the screen's user info carries the same URL.
        waitFor(() -> screen.avatarUrl != null && screen.avatarUrl.equals(screen.userInfo.getIcon()));

        assertTrue(screen.avatarUrl.startsWith(ServerConfig.OSS_BASE_URL));
        // The server's profile holds the same URL the screen shows.
        assertEquals(screen.avatarUrl, get("/jyqf/v1/profile", session(mobile)).getAsJsonObject("user_info").get("icon").getAsString());
        try (InputStream in = new URL(screen.avatarUrl).openStream()) {
            // The file served at that URL matches the uploaded bytes exactly.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    /** The partner map shows one marker per institution the server lists, titled with its name. */
    @Test
    public void partnerMapShowsItsMarkers() throws Exception {
        Servers.logIn();
        List<String> names = new ArrayList<>();
        for (JsonElement e : get("/jyqf/v1/marker", null).getAsJsonArray("marker_list")) {
            names.add(e.getAsJsonObject().get("institution_name").getAsString());
        }
        // A non-empty list keeps the comparison below from passing with nothing on the map.
        assertFalse(names.isEmpty());

        HeZuoZiXunActivity map = Robolectric.buildActivity(HeZuoZiXunActivity.class).setup().get();
        // The map may be created after setup, so both its presence and the marker count are waited
        // for.
        waitFor(() -> map.mBaiduMap != null && map.mBaiduMap.getMarkers().size() == names.size());
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.mBaiduMap.getMarkers()) {
            titles.add(marker.getTitle());
        }
        // A list comparison, so the markers must also come in the server's order.
        assertEquals(names, titles);
    }

    /** A teacher opens the cloud-class room the server gave them, and a student joins it by its number. */
    @Test
    public void teacherOpensARoomAndAStudentJoinsByItsNumber() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String teacher = Servers.logIn();
        // The server assigns the room id for the teacher's number.
        String roomId = get("/jyqf/v1/room?telephone=" + teacher, session(teacher))
                .getAsJsonObject("room_info").get("room_id").getAsString();
        // One core instance serves both users in turn; the student's IM login below replaces the
        // teacher's.
        TUIRoomCore core = TUIRoomCore.getInstance(app);
        // Room calls need the IM login and the TUILogin fields that imLogIn sets.
        imLogIn(app, teacher);
        int[] created = {-1};
        // created starts at -1, so the wait can tell no answer yet apart from the success code 0.
        core.createRoom(roomId, TUIRoomCoreDef.SpeechMode.FREE_SPEECH, (code, msg) -> created[0] = code);
        waitFor(() -> created[0] == 0);

        String student = Servers.logIn();
        imLogIn(app, student);
        int[] entered = {-1};
        core.enterRoom(roomId, (code, msg) -> entered[0] = code);
        waitFor(() -> entered[0] == 0);
        // The room that the student entered is the one the teacher created.
        assertEquals(teacher, core.getRoomInfo().ownerId);
        // Both users are members of the same room.
        assertTrue(TRTCCloud.usersIn(roomId).contains(teacher));
        assertTrue(TRTCCloud.usersIn(roomId).contains(student));
    }

    /** What YKTPhoneCreateRoomActivity does with the server's user sig before it opens a room. */
    static void imLogIn(Context app, String mobile) throws Exception {
        // The server issues the user id and signature for the logged-in user's session.
        JsonObject sig = JsonParser.parseString(Servers.http("POST", "/jyqf/v1/generate_user_sig",
                "{\"mobile\":\"" + mobile + "\"}", session(mobile))).getAsJsonObject();
        // The response body is the failure message when user_id is missing.
        assertTrue(sig.toString(), sig.has("user_id"));
        String userId = sig.get("user_id").getAsString();
        String userSig = sig.get("user_sig").getAsString();
        boolean[] done = {false};
        V2TIMManager.getInstance().initSDK(app, 0, null, null);
        V2TIMManager.getInstance().login(userId, userSig, new com.tencent.imsdk.v2.V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The id and signature are stored only after a successful login, so later room
                // calls use a signature the SDK has accepted.
                TUILogin.setUserSig(userSig);
                TUILogin.setUserId(userId);
                done[0] = true;
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }
        });
        // Returns only once the login callback has succeeded; an error fails the test from the
        // callback.
        waitFor(() -> done[0]);
    }
}
