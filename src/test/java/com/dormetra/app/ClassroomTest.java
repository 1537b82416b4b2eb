package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velmeren.classroomserver.ClassroomServer;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.TKRoomManagerImpl;
import com.velmeren.room.TKRoomManagerObserver;
import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.TkRoomParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Job 91: a teacher and a student in one live classroom see each other, chat, draw and leave. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomTest {

    /** The room events one member's observer receives, in order: name, then arguments. */
    static class Events {
        final List<Object[]> seen = new CopyOnWriteArrayList<>();

        TKRoomManagerObserver observer() {
            return (TKRoomManagerObserver) Proxy.newProxyInstance(TKRoomManagerObserver.class.getClassLoader(),
                    new Class[]{TKRoomManagerObserver.class}, (proxy, m, args) -> {
                        if (m.getDeclaringClass() == Object.class) {
                            return m.getName().equals("equals") ? proxy == args[0]
                                    : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : "events";
                        }
                        seen.add(new Object[]{m.getName(), args == null ? new Object[0] : args});
                        return null;
                    });
        }

        Object[] last(String event) {
            for (int i = seen.size() - 1; i >= 0; i--) {
                if (seen.get(i)[0].equals(event)) {
                    return (Object[]) seen.get(i)[1];
                }
            }
            return null;
        }

        boolean has(String event) {
            return last(event) != null;
        }
    }

    @After
    public void tearDown() {
        TKRoomManager.getInstance().destroy();
        ClassroomServer.stop();
    }

    @Test
    public void teacherAndStudentShareARoom() throws Exception {
        System.setProperty("dormetra.classroom.server", "127.0.0.1:" + ClassroomServer.start(0));
        Context context = RuntimeEnvironment.getApplication();

        TKRoomManager teacher = TKRoomManager.getInstance();
        teacher.init(context, "key", new TKRoomManager.Builder());
        Events t = new Events();
        teacher.registerRoomObserver(t.observer());
        RoomParams teacherRole = new RoomParams();
        teacherRole.userRole = 0;
        assertEquals(0, teacher.joinRoomEx("room1", "Teacher", "t1", teacherRole));
        waitFor(() -> t.has("onRoomJoined"));

        TKRoomManagerImpl student = new TKRoomManagerImpl();
        student.init(context, "key", new TkRoomParams());
        Events s = new Events();
        student.registerRoomObserver(s.observer());
        RoomParams studentRole = new RoomParams();
        studentRole.userRole = 2;
        assertEquals(0, student.joinRoomEx("room1", "Student", "s1", studentRole));
        waitFor(() -> s.has("onRoomJoined") && s.has("onUserJoined") && t.has("onUserJoined"));
        assertEquals("Student", teacher.getUser("s1").getNickName());
        assertEquals(0, student.getUser("t1").getRole());

        student.sendMessage("{\"msg\":\"hello\",\"type\":0}", "__all", null);
        waitFor(() -> t.has("onMessageReceived"));
        Object[] chat = t.last("onMessageReceived");
        assertEquals("s1", ((RoomUser) chat[0]).getPeerId());
        assertEquals("hello", ((JSONObject) chat[1]).optString("msg"));

        teacher.pubMsg("SharpsChange", "line_1", "__allExceptSender", "{\"eventType\":\"shapeSaveEvent\"}", true, "ClassBegin", null);
        waitFor(() -> s.has("onRemotePubMsg"));
        Object[] stroke = s.last("onRemotePubMsg");
        assertEquals("line_1", stroke[0]);
        assertEquals("SharpsChange", stroke[1]);

        student.leaveRoom();
        waitFor(() -> s.has("onRoomLeaved") && t.has("onUserLeft"));
        assertEquals(1, teacher.getUsers().size());
    }
}
