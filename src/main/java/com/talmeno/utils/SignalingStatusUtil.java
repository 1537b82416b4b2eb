/*
 * A single global flag, false until some other code sets it.
 */
package com.talmeno.utils;

public class SignalingStatusUtil {

    public static boolean ALLTURNPAGE = false;

}
