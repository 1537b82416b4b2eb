/*
 * Holds just an access_token string and, unlike its neighbours, skips NormalResult.
 */
package com.dormetra.app.model;

/**
 * 云课堂获取微信token
 */
public class YKTVXToken {
    public String access_token;
}
