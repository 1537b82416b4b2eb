/*
 * Stand-in for ShareSDK's Weibo platform name (cn.sharesdk.sina.weibo.SinaWeibo).
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
