/*
 * Static entry point for joint-training networking: init creates one shared NsdService, and every
 * other method forwards to it. A host registers a discoverable service, opens the socket server,
 * then pushes messages to chosen student IPs. A client searches for services, connects to one by
 * name and sends messages. init must run first, because only the two close methods guard against a
 * null service.
 */
package com.dormetra.app.utils.helian;

import android.content.Context;
import android.text.TextUtils;

import com.dormetra.app.utils.helian.nsd.NsdService;

public class JointTrainingUtils {

    public static NsdService nsdService;
    /**
     * Shared static flag; getClientFlag reads this same value even though it is an instance
     * method.
     */
    public static boolean isClient;

    public static void init(Context context) {
        nsdService = new NsdService(context);
    }

    public static void setClientFlag(boolean isClient) {
        JointTrainingUtils.isClient = isClient;
    }

    public boolean getClientFlag() {
        return isClient;
    }

    /**
     * Example: jobType 2, userId 15, an empty mobile and userName abc give jyqf_2_15_abc, and a
     * non-empty mobile takes the place of the user id. A null mobile counts as empty.
     */
    public static String getWillRegisterNSDServiceName(int jobType, int userId, String mobile, String userName) {
        return TextUtils.isEmpty(mobile) ? "jyqf_" + jobType + "_" + userId + "_" + userName : "jyqf_" + jobType + "_" + mobile + "_" + userName;
    }

    /**
     * Registration comes before the server socket is opened; closeNSDService undoes both in the
     * same order.
     */
    public static void registerNSDService(String serviceName) {
        nsdService.registerService(serviceName);
        nsdService.openSocketServer();
    }

    public static void closeNSDService() {
        if (nsdService == null)
            return;
        nsdService.closeNSDRegisterService();
        nsdService.closeSocketServer();
    }

    public static void registerSearchNSDService() {
        nsdService.searchNSDService();
    }

    public static void closeSearchNSDService() {
        if (nsdService == null)
            return;
        nsdService.closeSearchNSDService();
        nsdService.closeSocketClient();
    }

    public static void connectNSDSocket(String serverName, String client_type) {
        nsdService.connectService(serverName, client_type);
    }

    public static void closeClientSocket() {
        nsdService.closeSocketClient();
    }

    public static void serverSocketMessage(String sendStr, String studentsIps) {
        nsdService.serverSendMessage(sendStr, studentsIps);
    }

    public static void clientSocketMessage(String message) {
        nsdService.clientSendMessage(message);
    }

}
